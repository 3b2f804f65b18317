/*
 * Hosts one fragment, named by class in the launching intent, under a shared toolbar with
 * edge-to-edge status bar handling. start and createIntent pack every option into intent extras.
 * onCreate applies the transparent theme. initView then reads the extras to style the page, build
 * the toolbar, pad for window insets and create the fragment by reflection. Colours and status-bar
 * icon style come from the injected CommonUiConfigProvider, and failures are printed. Afterwards
 * the hosted fragment can hide or show the toolbar and swap its right-side icon or text action,
 * and each of those methods keeps the end spacer in step so the title stays centred.
 */
package com.ai.common.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.ai.common.EmptyViewModel
import com.ai.common.databinding.ActivityFragmentContainerBinding
import com.privelor.commonui.StatusBarUtil

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import unnamed.R

/**
 * 通用 Fragment 容器 Activity
 * 通用标题栏：返回按钮 + 页面标题
 * 统一处理沉浸式状态栏（透明背景 + 浅色/深色图标）
 * Fragment 容器：动态加载指定的 Fragment 内容
 * */
@AndroidEntryPoint
class FragmentContainerActivity : Hilt_FragmentContainerActivity<ActivityFragmentContainerBinding, EmptyViewModel>() {

    /**
     * Hilt fills this during super.onCreate, so only code that runs after that call, such as
     * initView's steps, may read it.
     */
    @Inject
    lateinit var commonUiConfigProvider: CommonUiConfigProvider

    /** 入场动画类型 */
    enum class AnimationType {
        /**
         * These travel through the intent as ordinals, so reordering the constants changes what an
         * already built intent means; e.g. SLIDE_UP is sent as 1.
         */
        SLIDE_RIGHT,  // 从右滑入（默认）
        SLIDE_UP,     // 从下滑入（模态）
        FADE,         // 淡入淡出
        NONE          // 无动画
    }

    companion object {
        /**
         * These keys are shared by the writers (start, createIntent) and the readers (onCreate,
         * applyTheme, setupToolbar, loadFragment). A key changed on only one side makes the reader
         * fall back to its default.
         */
        private const val EXTRA_FRAGMENT_CLASS = "fragment_class"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_SHOW_BACK = "show_back"
        private const val EXTRA_SHOW_TOOLBAR_DIVIDER = "show_toolbar_divider"
        private const val EXTRA_BACKGROUND_RES = "background_res"
        private const val EXTRA_FRAGMENT_ARGS = "fragment_args"
        private const val EXTRA_TRANSPARENT = "extra_transparent"
        private const val EXTRA_ANIMATION_TYPE = "animation_type"

        /**
         * 启动容器Activity
         * @param context 上下文
         * @param fragmentClass Fragment类
         * @param title 标题
         * @param showBack 是否显示返回按钮
         * @param args Fragment参数
         * @param animationType 入场动画类型
         */
        fun start(
            context: Context,
            fragmentClass: Class<out Fragment>,
            title: String = "",
            showBack: Boolean = true,
            args: Bundle? = null,
            animationType: AnimationType = AnimationType.SLIDE_RIGHT,
            transparent: Boolean = false,
            showToolbarDivider: Boolean = true,
            backgroundRes: Int = 0 // 页面专属背景
        ) {
            // The fragment is sent as a class name rather than an instance and is rebuilt in
            // loadFragment, so it needs a public no-argument constructor. Its arguments ride along
            // as a nested Bundle.
            val intent = Intent(context, FragmentContainerActivity::class.java).apply {
                // 基础参数
                putExtra(EXTRA_FRAGMENT_CLASS, fragmentClass.name)
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_SHOW_BACK, showBack)
                putExtra(EXTRA_SHOW_TOOLBAR_DIVIDER, showToolbarDivider)
                // 背景
                putExtra(EXTRA_BACKGROUND_RES, backgroundRes)
                // 动画
                putExtra(EXTRA_ANIMATION_TYPE, animationType.ordinal)
                // 透明 UI 层的 Activity
                putExtra(EXTRA_TRANSPARENT, transparent)
                // 参数传递
                args?.let { putExtra(EXTRA_FRAGMENT_ARGS, it) }
                // 添加标志以支持在后台组件中启动Activity
                if (context !is Activity) {
                    // Starting an activity from a non-Activity context, such as an application or
                    // service context, throws unless a new task is requested.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
        }

        /**
         * 创建启动Intent
         * @param context 上下文
         * @param fragmentClass Fragment类
         * @param title 标题
         * @param showBack 是否显示返回按钮
         * @param args Fragment参数
         * @param animationType 入场动画类型
         */
        fun createIntent(
            context: Context,
            fragmentClass: Class<out Fragment>,
            title: String = "",
            showBack: Boolean = true,
            args: Bundle? = null,
            animationType: AnimationType = AnimationType.SLIDE_RIGHT,
            showToolbarDivider: Boolean = true,
            backgroundRes: Int = 0
        ): Intent {
            // Builds the launch intent and leaves launching to the caller. The extras match
            // start's except transparency, which is not written, so onCreate reads false.
            return Intent(context, FragmentContainerActivity::class.java).apply {
                putExtra(EXTRA_FRAGMENT_CLASS, fragmentClass.name)
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_SHOW_BACK, showBack)
                putExtra(EXTRA_SHOW_TOOLBAR_DIVIDER, showToolbarDivider)
                putExtra(EXTRA_BACKGROUND_RES, backgroundRes)
                putExtra(EXTRA_ANIMATION_TYPE, animationType.ordinal)
                args?.let { putExtra(EXTRA_FRAGMENT_ARGS, it) }
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
        }
    }

    /**
     * Replaced in setupToolbar from the intent extra; SLIDE_RIGHT holds until then.
     */
    private var animationType = AnimationType.SLIDE_RIGHT

    override fun onCreate(savedInstanceState: Bundle?) {
        // 在 super.onCreate 之前设置透明主题，如果需要透明 UI 层的 Activity
        val isTransparent = intent.getBooleanExtra(EXTRA_TRANSPARENT, false)
        // setTheme only affects the window and views created after it, so it has to come before
        // super.onCreate.
        if (isTransparent) {
            setTheme(R.style.Theme_Transparent)
        }
        super.onCreate(savedInstanceState)
        // The decor and window backgrounds are cleared too, so nothing opaque shows behind a
        // transparent layout.
        if (isTransparent) {
            // 进一步确保整个 Window 都是透明的
            window.decorView.setBackgroundColor(android.graphics.Color.TRANSPARENT)
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun inflateBinding() = ActivityFragmentContainerBinding.inflate(layoutInflater)

    override val viewModel: EmptyViewModel
        get() = ViewModelProvider(this)[EmptyViewModel::class.java]

    /**
     * loadFragment runs last and may call finish when the class name is missing or the class
     * cannot be created.
     */
    override fun initView() {
        setupImmersiveStatusBar()
        applyTheme()
        setupToolbar()
        loadFragment()
    }

    /** UI 外观逻辑 */
    private fun applyTheme() {
        val isTransparent = intent.getBooleanExtra(EXTRA_TRANSPARENT, false)
        val backgroundRes = intent.getIntExtra(EXTRA_BACKGROUND_RES, 0)

        // A transparent page hides the toolbar row, background image and divider, and skips the
        // theme colours entirely, leaving only the fragment over whatever lies beneath.
        if (isTransparent) {
            binding.root.setBackgroundColor(android.graphics.Color.TRANSPARENT)
            binding.toolbarContainer.setBackgroundColor(android.graphics.Color.TRANSPARENT)
            binding.pageBackground.visibility = View.GONE
            binding.toolbar.visibility = View.GONE
            binding.toolbarDivider.visibility = View.GONE
            return
        }

        // A provider failure, or a resource id that does not resolve, throws here. The exception
        // is printed and the remaining styling is skipped, so the layout's defaults stay.
        try {
            val theme = commonUiConfigProvider.commonThemeConfig
            // A non-zero backgroundRes shows that image behind the page and clears the toolbar
            // colour so the image shows through. 0, start's default, means no image, and the
            // toolbar takes theme.toolbarBackground.
            if (backgroundRes != 0) {
                binding.pageBackground.setImageResource(backgroundRes)
                binding.pageBackground.visibility = View.VISIBLE
                binding.toolbarContainer.setBackgroundColor(android.graphics.Color.TRANSPARENT)
            } else {
                binding.pageBackground.visibility = View.GONE
                binding.toolbarContainer.setBackgroundColor(ContextCompat.getColor(this, theme.toolbarBackground))
            }
            binding.toolbarTitle.setTextColor(ContextCompat.getColor(this, theme.textPrimary))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 设置沉浸式状态栏
     * 由容器Activity决定是否使用边到边布局
     */
    private fun setupImmersiveStatusBar() {
        try {
            val theme = commonUiConfigProvider.commonThemeConfig
            // darkText follows isLightStatusBar, so a light status bar gets dark icons.
            StatusBarUtil.setupImmersiveLayout(
                activity = this,
                rootView = binding.root,
                darkText = theme.isLightStatusBar,
                // The fragment container pads itself for the navigation bar (setupToolbar).
                handleBottomNavigation = false
            )
        } catch (e: Exception) {
            // Reached when the provider or the setup call throws. This fallback does not depend on
            // the theme config.
            e.printStackTrace()
            // 如果获取配置失败，使用默认实现
            StatusBarUtil.setImmersiveStatusBar(this, false)
        }
    }

    /**
     * 设置标题栏
     */
    private fun setupToolbar() {
        val title = intent.getStringExtra(EXTRA_TITLE) ?: ""
        val showBack = intent.getBooleanExtra(EXTRA_SHOW_BACK, true)
        val showToolbarDivider = intent.getBooleanExtra(EXTRA_SHOW_TOOLBAR_DIVIDER, true)
        val animationTypeOrdinal = intent.getIntExtra(EXTRA_ANIMATION_TYPE, AnimationType.SLIDE_RIGHT.ordinal)
        // The ordinal indexes values(), e.g. 2 gives FADE. Any value outside 0..3 throws
        // ArrayIndexOutOfBoundsException here.
        animationType = AnimationType.values()[animationTypeOrdinal]

        // 设置标题
        binding.toolbarTitle.text = title

        // 设置返回按钮
        if (showBack) {
            binding.backButton.visibility = View.VISIBLE
            binding.backButton.setOnClickListener {
                // The back button takes the same path as the system back key, through the
                // activity's default back handling.
                onBackPressed()
            }
        } else {
            binding.backButton.visibility = View.GONE
        }

        // The divider shows by default. The end spacer set next mirrors the icon action: while no
        // icon is visible, the spacer fills the right slot so the title stays centred.
        binding.toolbarDivider.visibility = if (showToolbarDivider) View.VISIBLE else View.GONE

        // 右侧没有图标按钮时显示占位，保持标题居中
        binding.toolbarEndSpacer.visibility =
            if (binding.toolbarActionButton.visibility == View.GONE) View.VISIBLE else View.GONE

        // 如果没有标题且不显示返回，隐藏整个标题栏
        if (title.isEmpty() && !showBack) {
            // The row disappears only when the title is empty and back is hidden. Inset padding is
            // still applied below, so showToolbar later brings the row back clear of the status
            // bar.
            binding.toolbarContainer.visibility = View.GONE
        }

        // 使用统一的 WindowInsets 工具类处理状态栏和导航栏的间距
        // 标题栏 Padding 顶部（状态栏间距）
        StatusBarUtil.setStatusBarPaddingWithInsets(binding.toolbarContainer)
        // Fragment 容器 Padding （底部导航栏间距）
        StatusBarUtil.setSystemBarsPaddingWithInsets(
            binding.fragmentContainer,
            includeStatusBar = false,
            includeNavigationBar = true
        )
    }

    /**
     * 加载Fragment
     */
    private fun loadFragment() {
        val fragmentClassName = intent.getStringExtra(EXTRA_FRAGMENT_CLASS)
        val args = intent.getBundleExtra(EXTRA_FRAGMENT_ARGS)
        // A fragment restored from saved state is kept as is.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) != null) return

        // A missing class name, an unknown class, a class that is not a Fragment, or one that
        // cannot be created with no arguments each ends in finish, so a bad intent closes the
        // activity instead of leaving an empty container.
        if (fragmentClassName != null) {
            try {
                val fragmentClass = Class.forName(fragmentClassName)
                // 反射创建Fragment实例
                val fragment = fragmentClass.newInstance() as Fragment
                // 设置参数
                if (args != null) {
                    // Arguments are set before the fragment enters the transaction. For routes
                    // opened by RouterUtils, every value is a String.
                    fragment.arguments = args
                }
                // 添加到容器
                supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
            } catch (e: Exception) {
                e.printStackTrace()
                finish()
            }
        } else {
            finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * 隐藏标题栏（用于Fragment控制UI）
     */
    fun hideToolbar() {
        // Hides the whole row, including title, back button and actions. The container keeps its
        // inset padding for when the row is shown again.
        binding.toolbarContainer.visibility = View.GONE
    }

    /**
     * 显示标题栏
     */
    fun showToolbar() {
        binding.toolbarContainer.visibility = View.VISIBLE
    }

    /**
     * 设置标题栏右侧按钮（图标）
     * @param iconRes 图标资源ID
     * @param contentDescription 无障碍描述
     * @param onClick 点击回调
     */
    fun setToolbarAction(
        iconRes: Int,
        contentDescription: String,
        onClick: () -> Unit
    ) {
        // 显示图标按钮，隐藏文字按钮
        binding.toolbarActionButton.apply {
            // Icon and text actions share the right slot, so showing one hides the other. The
            // spacer is hidden because the action now fills that slot.
            visibility = View.VISIBLE
            setImageResource(iconRes)
            this.contentDescription = contentDescription
            setOnClickListener { onClick() }
        }
        binding.toolbarActionText.visibility = View.GONE
        binding.toolbarEndSpacer.visibility = View.GONE
    }

    /**
     * 设置标题栏右侧按钮（文字）
     * @param text 按钮文字
     * @param contentDescription 无障碍描述
     * @param onClick 点击回调
     */
    fun setToolbarTextAction(
        text: String,
        contentDescription: String,
        onClick: () -> Unit
    ) {
        // 显示文字按钮，隐藏图标按钮
        binding.toolbarActionButton.visibility = View.GONE
        // This is the text-label form of setToolbarAction; calling either one replaces whatever
        // action was there.
        binding.toolbarActionText.apply {
            visibility = View.VISIBLE
            this.text = text
            this.contentDescription = contentDescription
            setOnClickListener { onClick() }
        }
        binding.toolbarEndSpacer.visibility = View.GONE
    }

    /**
     * 清除标题栏右侧按钮
     */
    fun clearToolbarAction() {
        // Returns the row to the state setupToolbar sets when there is no action: both actions
        // hidden and the spacer visible so the title stays centred.
        binding.toolbarActionButton.apply {
            visibility = View.GONE
            setOnClickListener(null)
        }
        binding.toolbarActionText.visibility = View.GONE
        binding.toolbarEndSpacer.visibility = View.VISIBLE
    }

    /**
     * 获取标题栏是否可见
     */
    fun isToolbarVisible(): Boolean {
        // INVISIBLE counts as not visible. This class only ever sets the row to VISIBLE or GONE.
        return binding.toolbarContainer.visibility == View.VISIBLE
    }

}
