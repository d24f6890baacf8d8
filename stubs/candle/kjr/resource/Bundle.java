// Stand-in for the portal client framework's Bundle class, which cannot be had; only the members
// this project calls.
package candle.kjr.resource;

import java.util.Locale;
import java.util.ResourceBundle;

public class Bundle {

  // read by BundleManager, which keeps the bundle under it
  final String id;

  private final String name;

  private final Locale locale;

  public Bundle(String id, String name, Locale locale) {
    this.id = id;
    this.name = name;
    this.locale = locale;
  }

  /**
   * Reads the label through the resource bundle of this name and locale; a missing key throws
   * MissingResourceException.
   */
  public String getString(String key) {
    return ResourceBundle.getBundle(name, locale).getString(key);
  }
}
