/*
 * Holds three static int view identifiers, left mutable because they lack final.
 */
package com.star.starchat;

public final class R$id {
    public static int firstViewId = 2131296716;
    public static int secondViewId = 2131296728;
    public static int thirdViewId = 2131296729;
}
