// Stand-in for the portal client framework's Versioned interface, which cannot be had; only the
// members this project calls.
package candle.kjr.util;

public interface Versioned {

  public Object getVersion();

  public int compareVersion(Object targetVersion);
}
