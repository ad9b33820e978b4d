// Stand-in for the Umeng share SDK (com.umeng.socialize, not served): global share switches.
package com.umeng.socialize;

public class Config {
    private static volatile boolean miniTest;

    /**
     * Mini-program cards are shared as the test (preview) version from now on.
     */
    public static void setMiniTest() {
        miniTest = true;
    }

    /** Stand-in getter: whether setMiniTest() was called. */
    public static boolean isMiniTest() {
        return miniTest;
    }
}
