/*
 * Maps string keys to lists of TagItem values, holding one list per key.
 */
package com.ai.aiprofile.api

data class TagListResponse(
    val tagsMap: Map<String, List<TagItem>>,
)
