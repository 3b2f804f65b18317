/*
 * Empty final class that declares no style identifiers or members.
 */
package com.star.starchat;

public final class R$style {
}
