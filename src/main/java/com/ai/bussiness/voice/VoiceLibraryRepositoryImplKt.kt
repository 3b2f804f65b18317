/*
 * Gson helpers that read fields leniently and return null or 0 instead of throwing. Also holds the
 * line unwrapping and hex decoding used by the repository's stream parser. getString treats blank
 * values as absent.
 */
package com.ai.bussiness.voice

import com.google.gson.JsonElement
import com.privelor.utility.ToastUtils

internal fun JsonElement.asStringOrNull(): String? = runCatching {
    if (isJsonPrimitive) asString else null
}.getOrNull()

internal fun JsonElement.asJsonObjectOrNull(): com.google.gson.JsonObject? = runCatching {
    if (isJsonObject) asJsonObject else null
}.getOrNull()

internal fun com.google.gson.JsonObject.getString(name: String): String? {
    val value = get(name) ?: return null
    return value.asStringOrNull()?.takeIf { it.isNotBlank() }
}

internal fun com.google.gson.JsonObject.getInt(name: String): Int = runCatching {
    get(name)?.asInt ?: 0
}.getOrDefault(0)

internal fun com.google.gson.JsonObject.getObject(name: String) = get(name)?.asJsonObjectOrNull()

/**
 * Repeated "data:" prefixes are all stripped, e.g. "data: data: {…}" gives "{…}". Unprefixed lines
 * survive only if they start with "{", so "event: x" becomes "" and is filtered out.
 */
internal fun String.ssePayload(): String {
    val value = trim()
    var hasDataPrefix = false
    var payload = value
    while (payload.startsWith("data:")) {
        hasDataPrefix = true
        payload = payload.removePrefix("data:").trimStart()
    }
    return when {
        hasDataPrefix -> payload
        payload.startsWith("{") -> payload
        else -> ""
    }
}

/**
 * Decodes two hex digits per byte in either case, e.g. "1aFF" gives [0x1A, 0xFF]. Each failure
 * shows a toast before returning null.
 */
internal fun String.hexToBytes(): ByteArray? {
    val hex = trim()
    if (hex.length % 2 != 0) {
        ToastUtils.showToast("语音音频数据格式错误")
        return null
    }
    val bytes = ByteArray(hex.length / 2)
    for (index in bytes.indices) {
        val start = index * 2
        val high = Character.digit(hex[start], 16)
        val low = Character.digit(hex[start + 1], 16)
        if (high < 0 || low < 0) {
            ToastUtils.showToast("语音音频数据格式错误")
            return null
        }
        bytes[index] = ((high shl 4) + low).toByte()
    }
    return bytes
}
