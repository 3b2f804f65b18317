package com.privelor.network

import com.privelor.utility.app.BuildConfigBase

object HttpConstants {
    // debug 与 release 使用同一地址
    private const val RELEASE_API_URL = "https://api.service.example/v2/"
    private const val RELEASE_REGION_URL = "https://api.service.example/v2/"
    private const val RELEASE_V5_API_URL = "https://api.service.example/v5/"
    private const val DEBUG_API_URL = "https://api.service.example/v2/"
    private const val DEBUG_REGION_URL = "https://api.service.example/v2/"
    private const val DEBUG_V5_API_URL = "https://api.service.example/v5/"
    private const val API_V2_SUFFIX = "v2/"
    private const val API_V5_SUFFIX = "v5/"

    /**
     * Full WebSocket URL, not derived from the versioned base URLs.
     */
    val WS_ASR_URL: String get() = serverUrl("wss://api.service.example/ws")

    /**
     * System property holding the origin of a local server, e.g. http://127.0.0.1:8080. When it is
     * set, every given host URL keeps its path but goes to that origin (ws/wss URLs to ws://, or
     * wss:// for an https origin); when it is not set, the given URLs stay.
     */
    const val SERVER_PROPERTY = "starchat.server"

    fun serverUrl(url: String): String {
        val origin = System.getProperty(SERVER_PROPERTY)?.trimEnd('/')?.takeIf { it.isNotEmpty() } ?: return url
        val afterScheme = url.substringAfter("://")
        val path = if (afterScheme.contains('/')) "/" + afterScheme.substringAfter('/') else ""
        return (if (url.startsWith("ws")) origin.replaceFirst("http", "ws") else origin) + path
    }


    /**
     * Fixed when the object initializes; every URL getter below branches on it.
     */
    private var isDebug = if (BuildConfigBase.DEBUG) true else false

    const val API_VERSION_V2 = "v2"
    const val API_VERSION_V5 = "v5"

    val regionUrl: String
        get() = serverUrl(if (isDebug) DEBUG_REGION_URL else RELEASE_REGION_URL)

    // 根据版本动态获取 API URL
    fun getAPIUrl(version: String = API_VERSION_V2): String {
        // Any version other than v5, including unknown strings, falls back to the v2 base URL.
        return serverUrl(when (version) {
            API_VERSION_V5 -> if (isDebug) DEBUG_V5_API_URL else RELEASE_V5_API_URL
            else -> if (isDebug) DEBUG_API_URL else RELEASE_API_URL
        })
    }
}
