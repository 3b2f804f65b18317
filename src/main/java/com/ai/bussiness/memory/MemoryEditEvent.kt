package com.ai.bussiness.memory

/**
 * One-off events from MemoryEditViewModel to the screen.
 */
sealed interface MemoryEditEvent {
    data class Toast(val message: String) : MemoryEditEvent

    data object Finish : MemoryEditEvent
}
