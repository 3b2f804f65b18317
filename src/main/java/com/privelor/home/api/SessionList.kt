/*
 * Groups a list of sessions together under a single title.
 */
package com.privelor.home.api

data class SessionList(
    val sessionList: List<Session>,
    val title: String
)
