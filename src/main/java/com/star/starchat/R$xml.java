/*
 * Empty final class holding no xml identifiers or other members.
 */
package com.star.starchat;

public final class R$xml {
}
