// Plays the portal client's part: registers the label bundle, then prints the label of each key
// given on the command line through the registered bundle.
import candle.kjj.resources.DocKjjBundle;
import candle.kjr.resource.Bundle;
import candle.kjr.resource.BundleManager;

import java.util.MissingResourceException;

public class ShowLabels {

  public static void main(String[] args) {
    DocKjjBundle.getBundle();
    Bundle bundle = BundleManager.getBundle("dockjj");
    for (int i = 0; i < args.length; i++) {
      try {
        System.out.println(args[i] + " = " + bundle.getString(args[i]));
      }
      catch (MissingResourceException e) {
        System.out.println(args[i] + " has no label");
      }
    }
  }
}
