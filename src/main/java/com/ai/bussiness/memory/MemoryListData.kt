/*
 * Holds a list of memory labels, which is empty by default.
 */
package com.ai.bussiness.memory

data class MemoryListData(
    val labelList: List<MemoryLabel> = emptyList()
)
