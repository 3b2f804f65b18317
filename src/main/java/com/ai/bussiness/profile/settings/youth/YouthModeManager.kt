package com.ai.bussiness.profile.settings.youth

import com.privelor.utility.storage.MMKVUtils

/**
 * Local youth-mode state: whether it is on and the password that turns it off, kept in MMKV so
 * both survive restarts. There is no server side.
 */
object YouthModeManager {
    private const val KV_ID = "youth_mode"
    private const val KEY_ENABLED = "enabled"
    private const val KEY_PASSWORD = "password"

    private val kv get() = MMKVUtils.getMMKV(KV_ID)

    var password: String
        get() = kv.getString(KEY_PASSWORD, "") ?: ""
        set(value) {
            kv.putString(KEY_PASSWORD, value)
        }

    var isEnabled: Boolean
        get() = kv.getBoolean(KEY_ENABLED, false)
        set(value) {
            kv.putBoolean(KEY_ENABLED, value)
        }

    /** True only when a password is set and [input] is exactly that password. */
    fun verify(input: String): Boolean {
        val saved = password
        return saved.isNotEmpty() && saved == input
    }
}

/** Whether youth mode is on; the purchase, chat and creation gates read this. */
fun isYouthModeEnabled(): Boolean = YouthModeManager.isEnabled
