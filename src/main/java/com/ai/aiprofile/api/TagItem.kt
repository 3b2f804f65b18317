/*
 * Pairs an integer tag id with its name, and data-class equality compares both fields.
 */
package com.ai.aiprofile.api

data class TagItem(
    val tagId: Int,
    val tagName: String,
)
