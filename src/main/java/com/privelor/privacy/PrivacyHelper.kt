/*
 * Holds app-wide privacy consent state and queues work that must wait for consent. Queued
 * callbacks run in insertion order once onAgreed() is called, and reset() discards them.
 */
package com.privelor.privacy

import com.privelor.utility.app.AppDataManager

class PrivacyHelper private constructor(){
    companion object {
        val instance by lazy { PrivacyHelper() }
    }

    private val pendingCallbacks = mutableListOf<() -> Unit>()
    /**
     * Seeded once from the persisted flag when the lazy instance is first created.
     */
    var isPrivacyOk: Boolean =AppDataManager.isPrivacyOk()

    fun executeAfterAgree(callback: () -> Unit) {
        if (isPrivacyOk) {
            callback()
        } else {
            pendingCallbacks.add(callback)
        }
    }

    fun onAgreed() {
        isPrivacyOk = true
        pendingCallbacks.forEach { it.invoke() }
        pendingCallbacks.clear()
    }

    fun reset() {
        isPrivacyOk = false
        pendingCallbacks.clear()
    }
}
