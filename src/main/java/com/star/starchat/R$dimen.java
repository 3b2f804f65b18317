/*
 * Empty final class; it holds no dimension identifiers at all.
 */
package com.star.starchat;

public final class R$dimen {
}
