/*
 * Top-level home response that wraps a SessionList in one data field.
 */
package com.privelor.home.api

data class BaseHomeResponse(
    val data: SessionList,
)
