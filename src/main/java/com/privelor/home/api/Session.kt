/*
 * Holds one session's id, type, title and its list of items.
 */
package com.privelor.home.api

data class Session(
    val sessionId: Int,
    val sessionItems: List<SessionItem>,
    val sessionType: Int,
    val title: String
)
