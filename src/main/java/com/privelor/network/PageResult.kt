/*
 * Holds one page of items, whether more exist, and the next offset.
 */
package com.privelor.network

data class PageResult<T>(
    val result: List<T>,
    val hasMore: Boolean,
    val nextOffset: Int,
)
