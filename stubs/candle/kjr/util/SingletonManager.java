// Stand-in for the portal client framework's SingletonManager class, which cannot be had; only the
// members this project calls.
package candle.kjr.util;

import java.util.ArrayList;
import java.util.List;

public class SingletonManager {

  private static final List singletons = new ArrayList();

  public static synchronized void add(Object singleton) {
    singletons.add(singleton);
  }
}
