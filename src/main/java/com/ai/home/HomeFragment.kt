/*
 * Shows a two-page ViewPager2, linked to a TabLayout, whose pages come from the injected AI
 * profile entry point, with header controls for creating a profile and for searching. initView
 * sets up the floating event controller, the pager with its tab styling, and the background
 * scaling. onViewCreated then applies the status bar and click listeners. Two fields carry state
 * between callbacks: currentTab is written by the page callback and read by handleSearch, and
 * isInitializing blocks tab restyling until the posted initial styling has run.
 * refreshProfileLists asks every child fragment that implements AiProfileRefreshable to reload.
 */
package com.ai.home

import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.ai.aiprofile.api.AiProfileRefreshable
import com.ai.aiprofile.api.IAiProfileEntryPoint
import com.ai.common.EmptyViewModel
import com.ai.home.databinding.FragmentStarchatViewpagerBinding
import com.ai.profile.api.IUserSessionService
import com.privelor.commonui.StatusBarUtil
import com.privelor.utility.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.ErrorLogger

/**
 * 主页Fragment - 作为星聊功能的导航中心
 */
@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment<FragmentStarchatViewpagerBinding, EmptyViewModel>() {

    /**
     * Injected by Hilt. It supplies both page fragments and opens the create-profile and search
     * screens.
     */
    @Inject
    lateinit var aiProfileEntryPoint: IAiProfileEntryPoint

    /**
     * Read only to check youth mode before profile creation is opened.
     */
    @Inject
    lateinit var userSessionService: IUserSessionService

    /**
     * Assigned in setupViewPager. handleSearch can only run from a click listener set in
     * onViewCreated, so the adapter is in place by then.
     */
    private lateinit var viewPagerAdapter: StarchatPagerAdapter

    // tab index
    private var currentTab = 0

    /**
     * The order matters because setupViewPager registers the tab listeners and pager callback that
     * depend on the binding views being ready.
     */
    override fun initView() {
        setupFloatingEventController()
        setupViewPager()
        setupFragmentContainer()
    }

    private fun setupFragmentContainer() {
        // Scales the background image to fill the container width. Example: a 1080px container and
        // a 540px intrinsic width give scale 2.0, applied to both axes so the aspect ratio is
        // kept.
        binding.ivBackground.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, 
                left: Int, 
                top: Int, 
                right: Int, 
                bottom: Int, 
                oldLeft: Int, 
                oldTop: Int, 
                oldRight: Int, 
                oldBottom: Int
            ) {
                val containerWidth = right - left
                if (containerWidth > 0) {
                    binding.ivBackground.drawable?.let { drawable ->
                        val intrinsicWidth = drawable.intrinsicWidth
                        if (intrinsicWidth > 0) {
                            // Removed only once both widths are positive. If the drawable is
                            // missing or its width is zero, the listener stays and tries again on
                            // a later layout pass.
                            binding.ivBackground.removeOnLayoutChangeListener(this)
                            val scale = containerWidth.toFloat() / intrinsicWidth
                            val matrix = Matrix() 
                            matrix.setScale(scale, scale) 
                            binding.ivBackground.imageMatrix = matrix
                        }
                    }
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so the binding already exists.
        setupImmersiveStatusBar()
        // initView already ran in BaseAutoBindingFragment.onViewCreated
        setupClickListeners()
    }

    /**
     * Set in setupFloatingEventController during initView.
     */
    private lateinit var floatingEventController: FloatingEventController

    private fun setupFloatingEventController() {
        floatingEventController = FloatingEventController(binding)
        floatingEventController.bind()
    }

    private fun setupViewPager() {
        viewPagerAdapter = StarchatPagerAdapter(this)
        binding.viewPager.adapter = viewPagerAdapter
        binding.viewPager.isUserInputEnabled = true
        // With only two pages, a limit of 1 keeps both pages alive once either has been shown.
        binding.viewPager.offscreenPageLimit = 1
        
        // Change the tab font size when the selection changes
        setupTabTextSizeChange()
        
        // Setup ViewPager2 with TabLayout synchronization
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position ->
            tab.text = when (position) {
                // Tab titles are chosen by adapter position. The empty fallback is never reached
                // while getItemCount returns 2.
                TAB_RECOMMEND -> "推荐"
                TAB_MY_STARS -> "我的星伴"
                else -> ""
            }
        }.attach()

        // Stores the visible page index so handleSearch knows which tab is current.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentTab = position
            }
        })
    }

    /**
     * Selected tabs get 18sp bold text and unselected tabs get 16sp normal text. Events are
     * ignored until the posted block styles tab 0 and clears isInitializing.
     */
    private fun setupTabTextSizeChange() {
        // Set font size for individual tab items without adding click listeners
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Skip font size changes during initialization
                if (isInitializing) return
                
                // Set 18sp font size for selected tab
                tab?.let { selectedTab ->
                    val textView = getTabTextView(selectedTab)
                    textView?.textSize = 18f
                    // Make it bold when selected
                    textView?.setTypeface(textView.typeface, android.graphics.Typeface.BOLD)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Skip font size changes during initialization
                if (isInitializing) return
                
                // Set 16sp font size for unselected tabs
                tab?.let { unselectedTab ->
                    val textView = getTabTextView(unselectedTab)
                    textView?.textSize = 16f
                    // Make it normal when unselected
                    textView?.setTypeface(textView.typeface, android.graphics.Typeface.NORMAL)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        
        // Set initial font size for selected tab after layout is ready
        binding.tabLayout.post {
            // Set initial font size without triggering the font change
            val initialTab = binding.tabLayout.getTabAt(0)
            // Styles tab 0 directly instead of going through the listener. The flag is cleared
            // afterwards even if tab 0 or its text view is missing.
            initialTab?.let { selectedTab ->
                val textView = getTabTextView(selectedTab)
                textView?.textSize = 18f
                textView?.setTypeface(textView.typeface, android.graphics.Typeface.BOLD)
            }
            // Mark initialization as complete
            isInitializing = false
        }
    }

    /**
     * Starts true when the fragment is constructed and is set to false only inside the posted
     * block in setupTabTextSizeChange.
     */
    private var isInitializing = true

    /**
     * Assumes the label is the tab view's child at index 1. A different view type, a missing child
     * or any exception gives null, and the callers' safe calls then skip the styling.
     */
    private fun getTabTextView(tab: TabLayout.Tab): TextView? {
        return try {
            val tabView = tab.view
            // The text view is the second child (index 1) of the tab view
            val textView = tabView.getChildAt(1) as? TextView
            textView
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Does nothing when the fragment is not attached to an activity.
     */
    private fun setupImmersiveStatusBar() {
        activity?.let { hostActivity ->
            // 设置沉浸式状态栏
            StatusBarUtil.setImmersiveStatusBar(hostActivity, darkText = false)

            // 为顶部容器添加状态栏高度的padding
            StatusBarUtil.setStatusBarPaddingWithInsets(binding.topContainer)
        }
    }

    private fun setupClickListeners() {
        binding.addButton.setOnClickListener {
            // In youth mode a toast replaces the create-profile screen.
            if (userSessionService.isYouthModeEnabled) {
                ToastUtils.showToast(YOUTH_MODE_FORBIDDEN_TOAST)
            } else {
                aiProfileEntryPoint.openCreateProfile(requireContext())
            }
        }
        
        // Tapping the field opens the separate search screen.
        binding.searchEditText.setOnClickListener {
            aiProfileEntryPoint.openSearch(requireContext())
        }
        // Returns true on every editor action, so the action is consumed. A blank or
        // whitespace-only query is dropped before reaching handleSearch.
        binding.searchEditText.setOnEditorActionListener { _, _, _ -> 
            val query = binding.searchEditText.text.toString().trim()
            if (query.isNotEmpty()) {
                handleSearch(query)
            }
            true
        }
    }

    /**
     * Looks up the cached fragment for currentTab, which is null if this adapter instance never
     * created that page.
     */
    private fun handleSearch(query: String) {
        // 获取当前页面的Fragment
        viewPagerAdapter.getFragment(currentTab)
    }

    /**
     * ViewPager2适配器
     */
    inner class StarchatPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        
        /**
         * Filled only by createFragment. Pages that FragmentStateAdapter restores from saved state
         * are absent until they are created again.
         */
        private val fragments = mutableMapOf<Int, Fragment>()
        
        /**
         * One page each for TAB_RECOMMEND and TAB_MY_STARS.
         */
        override fun getItemCount(): Int = 2

        /**
         * Positions outside the two tabs are logged and get an empty Fragment that is not cached.
         */
        override fun createFragment(position: Int): Fragment {
            // Valid positions get a new fragment from the entry point on every call, which
            // replaces the cached entry.
            val fragment: Fragment = when (position) {
                TAB_RECOMMEND -> aiProfileEntryPoint.createRecommendListFragment()
                TAB_MY_STARS -> aiProfileEntryPoint.createMyStarsListFragment()
                else -> { 
                    ErrorLogger.logE("Invalid position: ", position)
                    return Fragment()
                }
            }
            
            // 缓存Fragment实例
            fragments[position] = fragment
            return fragment
        }
        
        fun getFragment(position: Int): Fragment? {
            return fragments[position]
        }
    }
    
    /**
     * 刷新各子页面的列表数据
     */
    fun refreshProfileLists() {
        // 遍历子Fragment并刷新支持刷新的页面。
        childFragmentManager.fragments.filterIsInstance<AiProfileRefreshable>()
            .forEach { refreshable ->
                refreshable.refreshProfiles()
            }
    }
    
    /**
     * These indices serve as both adapter positions and tab-title keys.
     */
    companion object {
        private const val TAB_RECOMMEND = 0
        private const val TAB_MY_STARS = 1
        private const val YOUTH_MODE_FORBIDDEN_TOAST = "青少年模式禁止使用该功能"
    }
}
