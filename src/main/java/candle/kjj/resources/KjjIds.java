/*
 * Declares shared String constants; KJJ1000's value is its own name.
 */
package candle.kjj.resources;

public interface KjjIds {

    public static final String DUMMY_ENTRY = "SOME_VALUE";

    public static final String KJJ1000 = "KJJ1000";

}
