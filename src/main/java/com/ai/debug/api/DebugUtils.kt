package com.ai.debug.api

import com.privelor.utility.storage.MMKVUtils

/**
 * Debug settings: the phone number the debug login uses, kept in MMKV so it survives restarts.
 */
object DebugUtils {
    private const val KV_ID = "debug_utils"
    private const val KEY_DEBUG_PHONE = "debug_phone"
    private const val DEFAULT_DEBUG_PHONE = "15500000000"

    fun getDebugPhone(): String =
        MMKVUtils.getMMKV(KV_ID).getString(KEY_DEBUG_PHONE, DEFAULT_DEBUG_PHONE) ?: DEFAULT_DEBUG_PHONE

    fun setDebugPhone(phone: String) {
        MMKVUtils.getMMKV(KV_ID).putString(KEY_DEBUG_PHONE, phone)
    }

    /** Property form of [getDebugPhone] / [setDebugPhone]. */
    @get:JvmName("debugPhoneValue") @set:JvmName("debugPhoneValue")
    var debugPhone: String
        get() = getDebugPhone()
        set(v) = setDebugPhone(v)
}
