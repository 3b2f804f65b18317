/*
 * Minimal API whose ping has a default body returning the fixed string "pong".
 */
package com.privelor.home.api

public interface IHomeApi {
    public fun ping(): String = "pong"
}
