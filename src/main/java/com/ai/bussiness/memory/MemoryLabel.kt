/*
 * One memory label: its id and name, plus content and the chosen, system and recommendation flags.
 */
package com.ai.bussiness.memory

data class MemoryLabel(
    val labelId: Long,
    val label: String,
    val content: String = "",
    val choose: Boolean = false,
    val system: Boolean = false,
    val needRecommend: Boolean = false
)
