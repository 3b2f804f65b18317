/*
 * Holds four static int drawable identifiers; being non-final, they are not compile-time
 * constants.
 */
package com.star.starchat;

public final class R$drawable {
    public static int firstIconId = 2131165328;
    public static int fourthIconId = 2131165421;
    public static int secondIconId = 2131165329;
    public static int thirdIconId = 2131165330;
}
