/*
 * One home entry holding an icon URL, a title, an integer type and an opt string.
 */
package com.privelor.home.api

data class DataItem(
    val iconUrl: String,
    val opt: String,
    val title: String,
    val type: Int,
)
