/*
 * Contract for showing, relabeling and hiding a loading indicator; LoadingDialog implements it.
 */
package com.privelor.commonui.ui

/**
 * 扩展性接口
 */
interface ILoadingController {
    fun showLoading(message: String = "加载中...")
    fun updateMessage(message: String)
    fun hideLoading()
}
