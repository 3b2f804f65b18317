/*
 * Holds the shared emoji list as a StateFlow that starts empty and can be collected by observers.
 */
package com.ai.bussiness.conversation

import com.ai.bussiness.conversation.api.EmojiItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object EmojiStore {
    private val _items = MutableStateFlow<List<EmojiItem>>(emptyList())
    val items: StateFlow<List<EmojiItem>> = _items.asStateFlow()

    fun update(items: List<EmojiItem>) {
        // An empty list never replaces the current one, so the last non-empty list is kept.
        if (items.isNotEmpty()) {
            _items.value = items
        }
    }
}
