/*
 * Gives the device id only after privacy is accepted, and an empty string otherwise. The id from
 * AppDataManager is cached, but a null or empty value is fetched again on the next call.
 */
package com.privelor.utility.app

import android.text.TextUtils

object DeviceUtil {

    private var DEVICE_ID: String? = null

    fun getDid(): String {
        if (!AppDataManager.isPrivacyOk()) return ""
        if (TextUtils.isEmpty(DEVICE_ID)) {
            DEVICE_ID = AppDataManager.getDid()
        }
        return DEVICE_ID ?: ""
    }

    /** Property form of [getDid]. */
    @get:JvmName("didValue")
    val did: String
        get() = getDid()

}
