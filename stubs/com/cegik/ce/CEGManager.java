// Stand-in for the CEG SDK, which no registry serves here: it never shows content of its own.
package com.cegik.ce;

public class CEGManager {
    public static boolean inspect() {
        return false;
    }

    public static boolean onBackPress() {
        return false;
    }
}
