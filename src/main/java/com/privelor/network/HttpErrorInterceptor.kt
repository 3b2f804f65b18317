package com.privelor.network

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.privelor.utility.app.ContextUtils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 全局拦截 HTTP 401：在主线程跳转一次登录页，并抛出 UnauthorizedException 中断上层处理。
 */
class HttpErrorInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == 401) {
            // Only the first 401 schedules a redirect; later ones just throw until the flag is
            // cleared. The test and the set are one step, so two threads' 401s can't both pass.
            val first = synchronized(Companion) { (!isRedirecting).also { isRedirecting = true } }
            if (first) {
                Handler(Looper.getMainLooper()).post {
                    val context = ContextUtils.context
                    if (!NetworkConfig.privacyOk()) {
                        // Clear the flag when skipping so a later 401 can try again.
                        isRedirecting = false
                        return@post
                    }
                    // 首个 Activity 尚未 resume 时跳过本次跳转
                    if (!NetworkConfig.hasFirstResumed()) {
                        Log.w(
                            "HttpErrorInterceptor",
                            "401 命中但首个 Activity 尚未 resume,跳过登录跳转"
                        )
                        isRedirecting = false
                        return@post
                    }
                    // The flag stays set after this; only resetRedirecting allows another
                    // redirect.
                    context?.let { NetworkConfig.startLogin(context = it, fromUnauthorized = true) }
                }
            }
            // Close the body before throwing, since no caller receives this response.
            response.close()
            throw UnauthorizedException("HTTP 401 Unauthorized, redirecting to login")

        }
        return response
    }

    companion object {
        /** Also set by a screen that opens login itself, so a 401 meanwhile opens no second one. */
        @Volatile
        var isRedirecting = false

        fun resetRedirecting() {
            isRedirecting = false
        }
    }
}
