/*
 * Holds one static non-final int identifier for a menu resource.
 */
package com.star.starchat;

public final class R$menu {
    public static int mainMenuId = 2131623936;
}
