/*
 * Pairs a key, matched against the selected key, with its display label.
 */
package com.ai.common.composable

data class TabItem(
    val key: String,
    val label: String
)
