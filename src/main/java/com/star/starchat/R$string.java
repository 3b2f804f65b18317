/*
 * Empty final class; it defines no string identifiers whatsoever.
 */
package com.star.starchat;

public final class R$string {
}
