/*
 * Checks the label bundle four ways: lookup through the standard ResourceBundle loader by class
 * name, the set of keys it enumerates, registration with the portal's BundleManager, and version
 * comparison. Only the static BundleManager registry outlives a test, and the registration test
 * calls getBundle itself.
 */
package candle.kjj.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import candle.kjr.resource.Bundle;
import candle.kjr.resource.BundleManager;

import java.util.Collections;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;

class DocKjjBundleTest {

  private static final String BUNDLE_NAME = "candle.kjj.resources.DocKjjBundle";

  @Test
  void looksUpLabelsByKey() {
    ResourceBundle labels = ResourceBundle.getBundle(BUNDLE_NAME);
    assertEquals("IFA on General\nCPU Time", labels.getString("CPU.IFACPTM"));
    assertEquals("OPTTHRUPUT", labels.getString("GCSUMM.GCMODE.ENUM.3"));
    // A key with no label throws MissingResourceException rather than yielding null.
    assertThrows(MissingResourceException.class, () -> labels.getString("THREADS.STATE.ENUM.0"));
    assertThrows(NullPointerException.class, () -> new DocKjjBundle().handleGetObject(null));
  }

  @Test
  void enumeratesTheKeysOfEveryTable() {
    List keys = Collections.list(new DocKjjBundle().getKeys());
    // 222 is the key count over all tables together, so adding or removing any label changes it.
    assertEquals(222, keys.size());
    String[] tables = {"AUTO", "CPU", "ENVDET", "ENVIRON", "GCSUMM", "HEALTH", "LOCKS", "OVERVIEW", "THREADS"};
    for (int i = 0; i < tables.length; i++) {
      // The table name is passed as the failure message, so a failure shows which table is missing
      // its TABLE.<name>.OBJECT key.
      assertTrue(keys.contains("TABLE." + tables[i] + ".OBJECT"), tables[i]);
    }
  }

  @Test
  void registersOneBundleWithThePortal() {
    Bundle bundle = DocKjjBundle.getBundle();
    assertSame(bundle, DocKjjBundle.getBundle());
    // The same object comes back from repeated getBundle calls and is what BundleManager holds
    // under the id dockjj.
    assertSame(bundle, BundleManager.getBundle("dockjj"));
    assertEquals("General\nCPU %", bundle.getString("CPU.CPUPN"));
  }

  @Test
  void comparesItsVersion() {
    DocKjjBundle labels = new DocKjjBundle();
    assertEquals(100, labels.getVersion());
    assertEquals(0, labels.compareVersion(100));
    // Comparing version 100 with 99 gives a positive result, meaning this bundle is newer.
    assertTrue(labels.compareVersion(99) > 0);
  }
}
