/*
 * Carries a list of scene numbers that defaults to 0 and 1 when none is passed.
 */
package com.ai.aiprofile.api

data class TagListRequest(
    val scenes: List<Int> = listOf(0, 1),
)
