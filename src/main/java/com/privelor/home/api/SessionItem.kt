/*
 * Holds one session item's titles, background URL, id, opt value and data items.
 */
package com.privelor.home.api

data class SessionItem(
    val backgroundUrl: String,
    val datas: List<DataItem>,
    val itemId: Int,
    val opt: String,
    val subTitle: String,
    val title: String
)
