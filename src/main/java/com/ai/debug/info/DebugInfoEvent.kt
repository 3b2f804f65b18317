/*
 * One-off events from the debug view model; Toast carries the message the fragment shows.
 */
package com.ai.debug.info

sealed interface DebugInfoEvent {
    data class Toast(val message: String) : DebugInfoEvent
}
