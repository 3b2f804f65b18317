/*
 * Helpers that set system bar colors, icon contrast and visibility on an Activity window, and that
 * fit views to the bar and keyboard areas. The public setters change window flags and colors
 * directly. The inset helpers register a View listener whose private apply functions rewrite
 * padding, margin or height from the current WindowInsetsCompat on each dispatch. For these
 * listeners to see bar insets, decor fitting must be turned off first; otherwise the decor pads
 * content away from the bars itself. Each registration replaces any earlier inset listener on the
 * same view.
 */
package com.privelor.commonui

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

object StatusBarUtil {
    
    /**
     * 初始化透明状态栏
     * @param activity Activity
     */
    fun setTransparentStatusBar(activity: Activity) {
        // Lets content draw behind the status bar; without this, the transparent color would only
        // show the window background above the content.
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        
        // 设置状态栏背景色
        setStatusBarColorCompat(activity, Color.TRANSPARENT)
    }

    /**
     * 透明系统栏：同时让状态栏和导航栏可用于前景内容
     * 导航栏按钮亮度由 darkNavigationText 决定。
     */
    fun setTransparentSystemBars(
        activity: Activity,
        darkStatusText: Boolean = false,
        darkNavigationText: Boolean = false
    ) {
        val window = activity.window
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Clears both translucent flags so the transparent colors take effect on both bars.
        setSystemBarColorsCompat(activity, Color.TRANSPARENT, Color.TRANSPARENT)
        // From Android Q the system may draw a contrast scrim behind transparent bars; turning
        // enforcement off keeps them fully transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isStatusBarContrastEnforced = false
            window.isNavigationBarContrastEnforced = false
        }

        val controller = WindowCompat.getInsetsController(window, window.decorView)
        // isAppearanceLightStatusBars true means dark icons for a light background, which is why
        // it takes darkStatusText directly.
        controller.isAppearanceLightStatusBars = darkStatusText
        // Light navigation bar icons exist only from API 26, so older versions keep their default
        // icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            controller.isAppearanceLightNavigationBars = darkNavigationText
        }
    }
    
    /**
     * 设置状态栏颜色
     */
    private fun setStatusBarColorCompat(activity: Activity, color: Int) {
        val window = activity.window
        // FLAG_TRANSLUCENT_STATUS overrides statusBarColor, and the color is drawn only while
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so both flags are adjusted before the color is
        // assigned.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }

    /**
     * 设置导航栏颜色
     */
    private fun setNavigationBarColorCompat(activity: Activity, color: Int) {
        // Sets only the color; the translucent navigation flag is left as it is, unlike
        // setSystemBarColorsCompat, which clears it.
        activity.window.navigationBarColor = color
    }

    /**
     * 同时设置状态栏和导航栏颜色
     */
    private fun setSystemBarColorsCompat(
        activity: Activity,
        statusBarColor: Int,
        navigationBarColor: Int
    ) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = statusBarColor
        window.navigationBarColor = navigationBarColor
    }
    
    /**
     * 设置状态栏透明（半透明效果）
     */
    private fun setTranslucentStatusBarCompat(activity: Activity) {
        val window = activity.window
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }
    
    /**
     * 获取状态栏高度
     */
    fun getStatusBarHeight(activity: Activity): Int {
        // Reads the framework dimension by name, so the result is the configured height rather
        // than the live inset, and it does not become 0 when the bar is hidden. getIdentifier
        // returns 0 when the name is missing, which maps to a height of 0.
        val resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            activity.resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    /**
     * 获取导航栏高度
     */
    fun getNavigationBarHeight(activity: Activity): Int {
        // Same lookup as getStatusBarHeight but for the navigation bar dimension, with the same
        // fallback to 0.
        val resourceId = activity.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            activity.resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }
    
    /**
     * 设置状态栏颜色
     * @param activity Activity
     * @param color 状态栏颜色
     * @param darkText 状态栏文字/图标是否为深色（用于浅色背景）
     */
    fun setStatusBarColor(activity: Activity, color: Int, darkText: Boolean = true) {
        // Sets the color first, then the icon appearance. darkText defaults to true, so callers
        // passing only a color get dark icons.
        setStatusBarColorCompat(activity, color)
        setStatusBarTextColor(activity, darkText)
    }

    /**
     * 设置导航栏颜色（底部手势/按钮区域）。
     */
    fun setNavigationBarColor(activity: Activity, color: Int) {
        setNavigationBarColorCompat(activity, color)
    }
    
    /**
     * 设置状态栏文字颜色（亮色/暗色）
     * @param activity Activity
     * @param darkText true-深色文字/图标，false-浅色文字/图标
     */
    fun setStatusBarTextColor(activity: Activity, darkText: Boolean) {
        val window = activity.window
        val decorView = window.decorView

        val insetsController = WindowCompat.getInsetsController(window, decorView)
        insetsController.isAppearanceLightStatusBars = darkText
    }
    
    /**
     * 设置状态栏沉浸式（透明状态栏+状态栏文字颜色）
     */
    fun setImmersiveStatusBar(activity: Activity, darkText: Boolean = false) {
        val window = activity.window
        
        // 1. 设置透明状态栏
        setTransparentStatusBar(activity)

        // 2. 设置状态栏文字颜色
        setStatusBarTextColor(activity, darkText)
        
        // 3. 布局全屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }
    }
    
    /**
     * 为 View 添加状态栏高度的 Padding（防止内容被状态栏遮挡）
     */
    fun setStatusBarPadding(view: View, activity: Activity) {
        val statusBarHeight = getStatusBarHeight(activity)
        // Adds to the current top padding, so each call stacks: 8 px of padding and a 24 px bar
        // give 32 px, and a second call gives 56 px.
        view.setPadding(
            view.paddingLeft,
            view.paddingTop + statusBarHeight,
            view.paddingRight,
            view.paddingBottom
        )
    }

    fun setStatusBarPaddingWithInsets(view: View) {
        // Unlike setStatusBarPadding, the listener overwrites left, top and right with the current
        // insets on every dispatch. Repeated dispatches therefore don't stack, but the view's own
        // padding on those three sides is lost.
        ViewCompat.setOnApplyWindowInsetsListener(view) { view, insets ->
            applyStatusBarPaddingTop(view, insets)
        }
    }
    
    /**
     * 隐藏状态栏（全屏效果）
     */
    fun hideStatusBar(activity: Activity) {
        val window = activity.window
        
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        // After hiding, a swipe from the screen edge shows the bar temporarily instead of
        // restoring it for good.
        insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        insetsController.hide(WindowInsetsCompat.Type.statusBars())
    }
    
    /**
     * 显示状态栏
     */
    fun showStatusBar(activity: Activity) {
        val window = activity.window
        
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        // Shows the status bar again without changing the swipe behavior that hideStatusBar set.
        insetsController.show(WindowInsetsCompat.Type.statusBars())
    }
    
    // ==================== WindowInsets 动态适配方法 ====================

    private fun applyStatusBarPaddingTop(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(
            systemBarsInsets.left,
            systemBarsInsets.top,
            systemBarsInsets.right,
            view.paddingBottom
        )
        return insets
    }

    /**
     * 将安全区域入参写入底部受保护控件的 margin，避免 Insets 回调反复叠加间距。
     */
    private fun applyProtectedViewsInsets(
        rootView: View,
        rootPaddingLeft: Int,
        rootPaddingTop: Int,
        rootPaddingRight: Int,
        rootPaddingBottom: Int,
        topProtectedView: View?,
        topPaddingLeft: Int,
        topPaddingTop: Int,
        topPaddingRight: Int,
        topPaddingBottom: Int,
        bottomProtectedView: View?,
        bottomMarginBase: Int,
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // The root is reset each time to the padding captured at setup, so it never absorbs insets
        // itself. The top view gets its captured padding plus the bar insets. Starting from
        // captured values keeps repeated dispatches from adding up.
        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())

        rootView.setPadding(
            rootPaddingLeft,
            rootPaddingTop,
            rootPaddingRight,
            rootPaddingBottom
        )

        topProtectedView?.setPadding(
            topPaddingLeft + systemBarsInsets.left,
            topPaddingTop + systemBarsInsets.top,
            topPaddingRight + systemBarsInsets.right,
            topPaddingBottom
        )

        // Only views with MarginLayoutParams are moved. Example: a base margin of 16, a navigation
        // inset of 48 and a keyboard inset of 300 give 316; with the keyboard closed the ime inset
        // is 0, giving 64.
        bottomProtectedView?.layoutParams?.let { layoutParams ->
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.bottomMargin = bottomMarginBase + maxOf(
                    systemBarsInsets.bottom,
                    imeInsets.bottom
                )
                bottomProtectedView?.layoutParams = layoutParams
            }
        }

        // Insets are returned unconsumed, so children still receive them.
        return insets
    }

    private fun applyNavigationBarPadding(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // The bottom padding is replaced by the navigation bar inset, not added to; the other
        // sides keep their current padding.
        val navigationBarsInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        view.setPadding(
            view.paddingLeft,
            view.paddingTop,
            view.paddingRight,
            navigationBarsInsets.bottom
        )
        return insets
    }

    private fun applyNavigationBarMargin(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val navigationBarsInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        view.layoutParams.let { layoutParams ->
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                // Replaces the bottom margin outright, so any margin set in layout is lost; views
                // without MarginLayoutParams are left unchanged.
                layoutParams.bottomMargin = navigationBarsInsets.bottom
                view.layoutParams = layoutParams
            }
        }
        return insets
    }

    private fun applyBottomNavigationPadding(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val navigationBarsInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        view.setPadding(
            view.paddingLeft,
            view.paddingTop,
            view.paddingRight,
            navigationBarsInsets.bottom
        )
        // Unlike applyNavigationBarPadding, this consumes the insets, so children of the container
        // receive none.
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * 按原始高度（dp）加上导航栏高度调整 View 高度，并设置底部内边距
     */
    private fun applyStatusBarHeightAdjust(
        originalHeightDp: Int,
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val navigationBarsInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        // Example: 56 dp at density 3 is 168 px, and adding a 48 px inset gives 216 px; the
        // matching bottom padding keeps the content area at 168 px. The dp conversion truncates
        // toward zero.
        val height = (originalHeightDp * view.context.resources.displayMetrics.density).toInt() +
            navigationBarsInsets.bottom
        val layoutParams = view.layoutParams
        layoutParams.height = height
        view.layoutParams = layoutParams
        view.setPadding(
            view.paddingLeft,
            view.paddingTop,
            view.paddingRight,
            navigationBarsInsets.bottom
        )
        return insets
    }

    private fun applySystemBarsPadding(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Combining the two types gives, for each side, the larger of the bar and keyboard insets.
        // With a 48 px navigation bar and an 800 px keyboard, the bottom padding is 800 px.
        val systemBarsInsets = insets.getInsets(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()
        )
        view.setPadding(
            systemBarsInsets.left,
            systemBarsInsets.top,
            systemBarsInsets.right,
            systemBarsInsets.bottom
        )
        return insets
    }

    private fun applyStatusBarAndNavigationPadding(
        includeStatusBar: Boolean,
        includeNavigationBar: Boolean,
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        
        // When a side is excluded, the view keeps its current padding there; left and right always
        // take the insets.
        val topPadding = if (includeStatusBar) {
            systemBarsInsets.top
        } else {
            view.paddingTop
        }
        
        val bottomPadding = if (includeNavigationBar) {
            systemBarsInsets.bottom
        } else {
            view.paddingBottom
        }
        
        view.setPadding(
            systemBarsInsets.left,
            topPadding,
            systemBarsInsets.right,
            bottomPadding
        )
        
        return insets
    }

    /**
     * 为底部导航栏设置与系统导航栏高度相同的底部外边距
     */
    fun setBottomNavigationBarMarginWithInsets(bottomNavView: View) {
        ViewCompat.setOnApplyWindowInsetsListener(bottomNavView) { view, insets ->
            applyNavigationBarMargin(view, insets)
        }
    }

    /**
     * 为底部导航栏设置内边距，确保其在系统导航栏上方
     * 适用于将底部导航栏放在屏幕底部的情况
     */
    fun setBottomNavigationBarPaddingWithHeightAdjust(
        bottomNavView: View,
        originalHeightDp: Int
    ) {
        // The height is recomputed from originalHeightDp on every dispatch, so repeated dispatches
        // replace the layout height rather than grow it.
        ViewCompat.setOnApplyWindowInsetsListener(bottomNavView) { view, insets ->
            applyStatusBarHeightAdjust(originalHeightDp, view, insets)
        }
    }
    
    /**
     * 同时设置状态栏和底部导航栏间距
     */
    fun setSystemBarsPaddingWithInsets(
        view: View,
        includeStatusBar: Boolean = true,
        includeNavigationBar: Boolean = true
    ) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { view, insets ->
            applyStatusBarAndNavigationPadding(
                includeStatusBar,
                includeNavigationBar,
                view,
                insets
            )
        }
    }

    /**
     * 为底部导航容器统一设置底部安全区、背景色和导航栏颜色。
     */
    fun setupBottomNavigationContainer(
        container: View,
        backgroundColor: Int
    ) {
        // as? yields null when the view's context is not itself an Activity, such as a wrapper; in
        // that case only the background and padding are applied.
        val activity = container.context as? Activity
        container.setBackgroundColor(backgroundColor)
        if (activity != null) {
            setNavigationBarColor(activity, backgroundColor)
        }
        ViewCompat.setOnApplyWindowInsetsListener(container) { view, insets ->
            applyBottomNavigationPadding(view, insets)
        }
    }

    /**
     * 设置填充导航栏
     * 自动为 View 添加导航栏高度的 Padding
     */
    fun setNavigationBarPaddingWithInsets(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { view, insets ->
            applyNavigationBarPadding(view, insets)
        }
    }

    /**
     * 设置同时适配系统栏和输入法
     * 自动为 View 添加系统栏与输入法区域的 Padding
     */
    fun setPaddingWithSystemBarsAndIme(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { view, insets ->
            applySystemBarsPadding(view, insets)
        }
    }

    /**
     * 对普通容器和底部浮层分别注入状态栏或导航栏安全区，避免双重留白。
     */
    fun setupEdgeToEdgeForegroundInsets(
        activity: Activity,
        rootView: View,
        topProtectedView: View? = null,
        bottomProtectedView: View? = null,
        darkStatusText: Boolean = false,
        darkNavigationText: Boolean = false
    ) {
        setTransparentSystemBars(activity, darkStatusText, darkNavigationText)

        // Captured before the listener is registered, so every dispatch starts from the layout's
        // own values. bottomMarginBase is 0 when the bottom view is absent or lacks
        // MarginLayoutParams.
        val rootPaddingLeft = rootView.paddingLeft
        val rootPaddingTop = rootView.paddingTop
        val rootPaddingRight = rootView.paddingRight
        val rootPaddingBottom = rootView.paddingBottom
        val topPaddingLeft = topProtectedView?.paddingLeft ?: 0
        val topPaddingTop = topProtectedView?.paddingTop ?: 0
        val topPaddingRight = topProtectedView?.paddingRight ?: 0
        val topPaddingBottom = topProtectedView?.paddingBottom ?: 0
        val bottomMarginBase = (bottomProtectedView?.layoutParams as? ViewGroup.MarginLayoutParams)
            ?.bottomMargin
            ?: 0

        // Registered on rootView only, so both protected views are updated whenever rootView
        // receives insets.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
            applyProtectedViewsInsets(
                rootView,
                rootPaddingLeft,
                rootPaddingTop,
                rootPaddingRight,
                rootPaddingBottom,
                topProtectedView,
                topPaddingLeft,
                topPaddingTop,
                topPaddingRight,
                topPaddingBottom,
                bottomProtectedView,
                bottomMarginBase,
                view,
                insets
            )
        }
    }

    /**
     * 替代原有的 FitsSystemWindows 属性
     */
    fun setFitsSystemWindows(activity: Activity, fits: Boolean) {
        // true lets the decor pad content away from the bars again; false lets content extend
        // under them.
        WindowCompat.setDecorFitsSystemWindows(activity.window, fits)
    }
    
    /**
     * 一键设置沉浸式状态栏（推荐使用）
     * 自动处理：透明状态栏、颜色、文字颜色、布局适配
     */
    fun setupImmersiveLayout(
        activity: Activity,
        rootView: View,
        darkText: Boolean = false,
        handleBottomNavigation: Boolean = true
    ) {
        // 设置沉浸式状态栏
        setImmersiveStatusBar(activity, darkText)
        
        // 设置布局全屏
        setFitsSystemWindows(activity, false)
        
        // 顶部不额外适配状态栏，底部按需适配导航栏
        setSystemBarsPaddingWithInsets(rootView, includeStatusBar = false, includeNavigationBar = handleBottomNavigation)
    }
}
