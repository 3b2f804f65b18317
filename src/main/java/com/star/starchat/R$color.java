/*
 * Empty final class that defines no color identifiers or other members.
 */
package com.star.starchat;

public final class R$color {
}
