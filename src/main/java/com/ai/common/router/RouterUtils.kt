package com.ai.common.router

import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.ai.common.ui.FragmentContainerActivity
import com.ai.common.webview.WebViewActivity
import com.privelor.utility.app.ContextUtils

/**
 * 路由工具类, 支持Fragment路由.
 * - Fragment路由: quin://fragment/coin/assets/detail?coin_id=xxx
 *   - 自动合并注册路由中的defaultParams与URL中的参数
 */
object RouterUtils {
    private val fragmentRoutes: Map<String, FragmentRoute> = mapOf()

    /**
     * Fragment路由
     * @param fragmentClass Fragment类
     * @param title 标题
     * @param showBack 是否显示返回按钮
     * @param defaultParams 默认参数
     */
    data class FragmentRoute(
        val fragmentClass: Class<out Fragment>,
        val title: String = "",
        val showBack: Boolean = true,
        val defaultParams: Map<String, String> = emptyMap()
    )

    /**
     * 构建URL参数(注册路由的默认参数与URL中的参数合并)
     */
    private fun buildRouteParams(uri: Uri): Map<String, String> {
        val baseUri = uri.buildUpon().clearQuery().build()
        val baseUriString = baseUri.toString()
        // 获取注册路由中的默认参数
        val defaultParams = fragmentRoutes[baseUriString]?.defaultParams ?: emptyMap()
        // 获取URL参数
        val urlParams: Map<String, String> = buildMap {
            // For a repeated key, getQueryParameter yields only the first decoded value. In the
            // merge below the URL value wins because the right side of + overrides, e.g. default
            // coin_id=1 with ?coin_id=7 gives 7.
            uri.queryParameterNames.forEach { key ->
                uri.getQueryParameter(key)?.let { value ->
                    put(key, value)
                }
            }
        }
        // 合并
        return defaultParams + urlParams
    }

    /**
     * 跳转 quin:// 协议的路由
     */
    private fun openQuinRoute(uri: Uri) {
        val context = ContextUtils.context ?: return
        val path = uri.buildUpon().clearQuery().build().toString()
        val params = buildRouteParams(uri)

        // 尝试查找Fragment路由
        fragmentRoutes[path]?.let { route ->
            FragmentContainerActivity.start(
                context = context,
                fragmentClass = route.fragmentClass,
                title = route.title,
                showBack = route.showBack,
                args = params.toBundle()
            )
            return
        }
        println("Route not found: $path")
    }

    /** Map转Bundle */
    private fun Map<String, String>.toBundle(): Bundle {
        val bundle = Bundle()
        forEach { (key, value) ->
            bundle.putString(key, value)
        }
        return bundle
    }

    /**
     * 智能跳转
     */
    fun open(url: String) {
        openWithParth(url)
    }

    /**
     * 解析 URL
     */
    fun openWithParth(url: String) {
        val uri = Uri.parse(url)
        when (uri.scheme) {
            "quin" -> openQuinRoute(uri)
            "http", "https" -> {
                val context = ContextUtils.context ?: return
                WebViewActivity.start(context, url, "")
            }

            else -> println("Not a valid quin:// URL.")
        }
    }

}
