/*
 * Creates Retrofit service proxies for the v2 and v5 APIs and caches one Retrofit per version in
 * two maps. One map holds instances with 50-second timeouts, and the other holds instances with
 * 180-second timeouts for streaming v5 calls. Each Retrofit gets its own OkHttpClient carrying the
 * header interceptor and then the 401 interceptor, and it converts bodies with oneGson. Both cache
 * getters are synchronized, and a cached instance is rebuilt when its base URL no longer equals
 * the current one.
 */
package com.privelor.network

import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitUtils {
    private const val DEFAULT_TIMEOUT_SECONDS = 50L
    private const val LONG_STREAM_TIMEOUT_SECONDS = 180L   //流式接口最长等待三分钟
    private val retrofitInstances = mutableMapOf<String, Retrofit>()
    private val streamRetrofitInstances = mutableMapOf<String, Retrofit>()

    @Synchronized
    private fun getRetrofitInstance(version: String = HttpConstants.API_VERSION_V2): Retrofit {
        // A cached instance whose base URL no longer matches (the server setting changed) is rebuilt.
        val retrofitInstance = retrofitInstances[version]?.takeIf { it.baseUrl().toString() == HttpUtil.getBaseUrl(version) }
        if (retrofitInstance == null) {
            val retrofit = buildRetrofit(version, DEFAULT_TIMEOUT_SECONDS)
            retrofitInstances[version] = retrofit
            return retrofit
        }
        return retrofitInstance
    }

    @Synchronized
    private fun getStreamRetrofitInstance(version: String): Retrofit {
        val retrofitInstance = streamRetrofitInstances[version]?.takeIf { it.baseUrl().toString() == HttpUtil.getBaseUrl(version) }
        if (retrofitInstance == null) {
            val retrofit = buildRetrofit(version, LONG_STREAM_TIMEOUT_SECONDS)
            streamRetrofitInstances[version] = retrofit
            return retrofit
        }
        return retrofitInstance
    }

    private fun buildRetrofit(version: String, timeoutSeconds: Long): Retrofit {
        // HeaderInterceptor runs before HttpErrorInterceptor, so the headers are on the request
        // before the 401 check sees its response; unlike HttpUtil's client, no call timeout is
        // set.
        val builder = OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(HttpErrorInterceptor())
            .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
        val client = builder.build()
        return Retrofit.Builder()
            .baseUrl(HttpUtil.getBaseUrl(version))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(oneGson))
            .build()
    }

    /**
     * Each call makes a new service proxy from the cached Retrofit; any version other than v5
     * still maps to the v2 base URL but gets its own cache entry.
     */
    fun <T : Any> createService(serviceClass: KClass<T>, version: String = HttpConstants.API_VERSION_V2): T {
        return getRetrofitInstance(version).create(serviceClass.java)
    }

    fun <T : Any> createV5Service(serviceClass: KClass<T>): T {
        return createService(serviceClass, HttpConstants.API_VERSION_V5)
    }

    fun <T : Any> createV5StreamService(serviceClass: KClass<T>): T {
        return getStreamRetrofitInstance(HttpConstants.API_VERSION_V5).create(serviceClass.java)
    }

    class HeaderInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // headers() replaces any headers the service method declared with the common set, and
            // the fixed headers are added after it.
            val newRequest = request.newBuilder()
                .headers(HttpUtil.getCommonHeaders())
                .addHeader("Authorization", "")
                .addHeader("Accept", "application/json")
                .addHeader("User-Agent", "Retrofit-Sample-App")
                .build()
            return chain.proceed(newRequest)
        }
    }
}
