package com.ai.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.privelor.commonui.BaseActivity
import com.privelor.commonui.SwipeBackLayout

/**
 * 支持滑动返回的 BaseActivity
 *
 * 功能：
 * 1. 继承 BaseActivity 的所有功能
 * 2. 支持滑动退出当前 Activity
 *
 * 使用方法：
 * - 继承 BaseSwipeBackActivity 并重写抽象方法
 * - 滑动返回功能会自动启用
 *
 * @param VB ViewBinding 类型
 */
abstract class BaseSwipeBackActivity<VB : ViewBinding> : BaseActivity() {

  /**
   * Reading binding before onCreate throws, because this is only assigned there.
   */
  private lateinit var _binding: VB

  /**
   * 返回 ViewBinding 实例
   */
  abstract fun getViewBinding(inflater: LayoutInflater): VB

  /**
   * 初始化操作，在布局设置完成后调用
   */
  abstract fun initialize()

  /**
   * 配置滑动返回行为
   * 子类可重写此方法来自定义滑动返回的行为
   */
  open fun configureSwipeBack(swipeBackLayout: SwipeBackLayout) {
    // 默认不做任何配置，使用默认值
  }

  /**
   * 获取 ViewBinding 实例
   */
  val binding: VB
    get() = _binding

  /**
   * The binding root goes inside the swipe container before setContentView. initialize runs last
   * so subclasses can already use binding.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // 创建滑动返回布局（外层容器）
    val swipeBackLayout = SwipeBackLayout(this).apply {
      layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
      )
      // 调用配置方法
      configureSwipeBack(this)
    }

    // 设置滑动退出监听器
    swipeBackLayout.setOnSwipeListener(object : SwipeBackLayout.OnSwipeListener {
      override fun onSwipeFinish() {
        finish()
        // Zero resource ids turn off the exit animation after a swipe finishes the activity.
        overridePendingTransition(0, 0)
      }
    })

    // 初始化 ViewBinding
    _binding = getViewBinding(layoutInflater)

    // 将子布局添加到滑动容器中
    swipeBackLayout.addView(binding.root)

    // 设置最外层容器为 ContentView
    setContentView(swipeBackLayout)

    // 执行初始化
    initialize()
  }
}
