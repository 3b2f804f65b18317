/*
 * Holds callbacks that the host module installs through init, and the network code calls them
 * through wrappers. Until init runs, privacyOk returns false, startLogin and goVipPage do nothing,
 * and hasFirstResumed returns true. Calling init again replaces all four callbacks.
 */
package com.privelor.network

import android.content.Context

/**
 * 网络模块与宿主模块解耦：把"隐私同意"、"登录跳转"、"VIP 促销页跳转"、"首个 Activity 就绪
 * 状态" 注入。
 */
object NetworkConfig {

    const val EXTRA_FROM_UNAUTHORIZED: String = "extra_from_unauthorized"

    private var privacyChecker: (() -> Boolean)? = null

    private var loginAction: ((Context, Boolean) -> Unit)? = null

    private var goVipAction: ((String?) -> Unit)? = null

    private var firstResumedChecker: (() -> Boolean)? = null

    /**
     * firstResumedChecker defaults to always true, so a host that omits it never makes the 401
     * handler skip the login redirect.
     */
    fun init(
        privacyChecker: () -> Boolean,
        loginAction: (Context, Boolean) -> Unit,
        goVipAction: (String?) -> Unit,
        firstResumedChecker: () -> Boolean = { true }
    ) {
        this.privacyChecker = privacyChecker
        this.loginAction = loginAction
        this.goVipAction = goVipAction
        this.firstResumedChecker = firstResumedChecker
    }

    fun privacyOk(): Boolean = privacyChecker?.invoke() ?: false

    fun startLogin(context: Context, fromUnauthorized: Boolean = false) {
        loginAction?.invoke(context, fromUnauthorized)
    }

    fun goVipPage(toastMessage: String? = null) {
        goVipAction?.invoke(toastMessage)
    }

    /**
     * 首个 Activity 是否处于 RESUMED 状态。未注入时默认放行。
     */
    fun hasFirstResumed(): Boolean = firstResumedChecker?.invoke() ?: true
}
