/*
 * Saves the floating event's icon and URL as two settings through MMKVUtils. It reads them back as
 * a config only when both values are present.
 */
package com.ai.home

import com.privelor.utility.storage.MMKVUtils

object FloatingEventConfigStore {
    private const val KEY_ICON = "home_floating_event_icon"
    private const val KEY_URL = "home_floating_event_url"

    fun get(): FloatingEventConfig? {
        val icon = MMKVUtils.getMMKV(null).getString(KEY_ICON, "") as String
        val url = MMKVUtils.getMMKV(null).getString(KEY_URL, "") as String
        // An empty or whitespace-only value for either key returns null, and the controller then
        // hides the entry.
        return FloatingEventConfig(icon, url).takeIf { it.icon.isNotBlank() && it.url.isNotBlank() }
    }

    fun update(icon: String, url: String) {
        MMKVUtils.putSettings(KEY_ICON, icon)
        MMKVUtils.putSettings(KEY_URL, url)
    }
}
