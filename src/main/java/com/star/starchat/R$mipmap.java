/*
 * Empty final class with no mipmap identifiers or other members.
 */
package com.star.starchat;

public final class R$mipmap {
}
