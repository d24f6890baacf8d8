// Stand-in for the portal client framework's IntegerVersion class, which cannot be had; only the
// members this project calls.
package candle.kjr.util;

public class IntegerVersion implements Versioned {

  private final Integer version;

  public IntegerVersion(int version) {
    this.version = Integer.valueOf(version);
  }

  public Object getVersion() {
    return version;
  }

  /**
   * targetVersion is the Integer that a getVersion() gives; the result is negative, 0 or positive
   * as this version is older than, the same as or newer than it.
   */
  public int compareVersion(Object targetVersion) {
    return version.compareTo((Integer)targetVersion);
  }
}
