/*
 * Builds and caches the common request headers and a plain OkHttpClient, and formats GET query
 * strings. getCommonHeaders lazily builds one Headers value under the companion's lock and then
 * reuses it. updateHeader clears the cache and rebuilds it, so a new ticket or user id reaches
 * only requests made after that call. The ticket comes from mTicket once updateHeader(ticket) has
 * set it, and otherwise from AppDataManager. getBaseUrl forwards to HttpConstants.
 */
package com.privelor.network

import android.os.Build
import com.privelor.utility.app.AppDataManager
import com.privelor.utility.app.BuildConfigBase
import com.privelor.utility.app.DeviceUtil
import okhttp3.Headers
import okhttp3.OkHttpClient
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

class HttpUtil private constructor() {

    companion object {
        const val KEY_LOG_ID: String = "x-log-id"
        val baseRegionUrl: String
            get() = HttpConstants.regionUrl

        const val REGION_NAME_CN: String = "cn"// 国内

        @Volatile
        private var okHttpClient: OkHttpClient? = null

        @Volatile
        private var mTicket: String? = null

        /**
         * Double-checked lazy init: the volatile read skips the lock once the client is built, and
         * the second check inside the lock stops two threads from building two clients. This
         * client has 15-second timeouts and no interceptors, so it sends neither the common
         * headers nor the 401 handling.
         */
        fun provideClient(): OkHttpClient {
            return okHttpClient ?: run {
                synchronized(this) {
                    okHttpClient ?: OkHttpClient.Builder()
                        .callTimeout(15, TimeUnit.SECONDS)
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(15, TimeUnit.SECONDS)
                        .writeTimeout(15, TimeUnit.SECONDS)
                        .build()
                        .also {
                            okHttpClient = it
                        }
                }
            }
        }

        private fun getNewCommonHeaders(withLogin: Boolean): Headers {
            val headersBuilder = Headers.Builder()
            if (withLogin) {
                // Until updateHeader sets it, the ticket saved by an earlier run is sent.
                (mTicket ?: AppDataManager.getTicket()).let {
                    if (it.isNotEmpty())
                        headersBuilder.add("ticket", it)
                }
            }
            // uid is added only when a user id exists, and the ticket only when withLogin is true
            // and the ticket is non-empty.
            AppDataManager.userId.takeIf { it.isNotEmpty() }?.apply {
                headersBuilder.add("uid", this)
            }
            headersBuilder
                .add("system_version", Build.VERSION.SDK_INT.toString())
                .add("app_version", BuildConfigBase.VERSION_CODE.toString())
                .add("platform", "2")
                .add("app_id", BuildConfigBase.APP_ID.toString())
                .add("device_id", DeviceUtil.did)
                .add("channel", BuildConfigBase.BC_CHANNEL)
                .add("language", "zh")
                .add("device_model", BuildConfigBase.D_MODULE)

            return headersBuilder.build()

        }

        // 检查并更新headers
        fun getCommonHeaders(): Headers {
            synchronized(this) {
                if (commonHeaders == null) {
                    commonHeaders = getNewCommonHeaders(true)
                }
                // The cached device_model is compared with the current value, so a changed
                // D_MODULE forces a rebuild; updateHeader re-enters this lock, which works because
                // JVM monitors are reentrant.
                if (commonHeaders?.get("device_model") != BuildConfigBase.D_MODULE) {
                    updateHeader()
                }
            }
            return commonHeaders ?: Headers.Builder().build()
        }

        // 全局 Headers 实例，添加 @Volatile 保证可见性
        @Volatile
        private var commonHeaders: Headers? = null

        // 更新 header 的方法
        fun updateHeader(ticket: String?) {
            // A null ticket falls back to AppDataManager's saved ticket, while an empty string
            // sends no ticket header at all.
            mTicket = ticket
            commonHeaders = null // 强制刷新 headers
            getCommonHeaders() // 触发重新构建
        }

        fun updateHeader() {
            commonHeaders = null // 强制刷新 headers
            getCommonHeaders() // 触发重新构建
        }

        // 将参数拼接为 GET 请求的查询串
        fun getAPIUrlForGet(baseAPIUrl: String, parameters: Map<String, Any>?): String {
            if (parameters.isNullOrEmpty()) {
                return baseAPIUrl
            }
            val stringBuilders = StringBuilder(baseAPIUrl).append("?")
            parameters.forEach { entry ->
                if (entry.key.isNotEmpty())
                    // Keys and values are appended URL-encoded, and empty keys are skipped. For
                    // example, {a=1, b=x} gives base?a=1&b=x.
                    stringBuilders.append(URLEncoder.encode(entry.key, "UTF-8") + "=" + URLEncoder.encode(entry.value.toString(), "UTF-8") + "&")
            }
            // dropLast removes the trailing &; if every key is empty, only the ? remains and is
            // removed, so {""=1} gives the bare base URL.
            return stringBuilders.toString().dropLast(1)
        }

        /**
         * 获取基础 API 地址
         * @param version API 版本（默认 v2）
         * @return baseUrl
         */
        fun getBaseUrl(version: String = HttpConstants.API_VERSION_V2): String {
            return HttpConstants.getAPIUrl(version)
        }
    }
}
