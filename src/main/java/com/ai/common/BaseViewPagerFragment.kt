/*
 * Builds a tabbed pager from page configs that a subclass registers through addPage inside
 * initPageConfigs. On every onViewCreated the list is cleared and rebuilt, then a
 * FragmentStateAdapter reading that list is attached to the subclass's ViewPager2. If getTabLayout
 * returns a tab bar, a TabLayoutMediator links it to the pager. A page-change callback keeps
 * currentPosition in step and forwards to onPageChanged, and the swipe and offscreen-limit hooks
 * are read once during setup.
 */
package com.ai.common

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * BaseViewPagerFragment
 * - 封装ViewPager2和TabLayout的常用逻辑
 * - 允许子类添加多个Page
 * - 支持显示/隐藏TabLayout
 * - 支持设置预加载页面数量
 * - 支持禁止滑动
 */
abstract class BaseViewPagerFragment<VB : ViewBinding, VM : BaseViewPagerViewModel> :
    BaseAutoBindingFragment<VB, VM>() {

    // 定义一个Page数据类,用于存储页面的基本信息
    data class PageConfig(
        val title: String, // 页面标题
        val iconResId: Int = 0, // 页面图标,0表示不显示图标
        val fragmentCreator: () -> Fragment // Fragment创建函数
    )

    // 存储所有的Page配置
    private val pageConfigs: MutableList<PageConfig> = mutableListOf()

    // 当前选中的页面索引
    private var currentPosition: Int = 0

    // ViewPager2的适配器
    private var pagerAdapter: FragmentStateAdapter? = null

    /**
     * 返回用于承载页面的ViewPager2
     */
    abstract fun getViewPager(): ViewPager2

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // 初始化页面配置
        pageConfigs.clear()
        // The list is cleared first because the field outlives the view, so a recreated view would
        // otherwise register every page twice.
        initPageConfigs()
        
        // 设置ViewPager2的Adapter
        setupViewPager()
        
        // 设置TabLayout
        setupTabLayout()
    }

    /**
     * 初始化页面配置
     * 子类需要重写这个方法来添加页面
     */
    abstract fun initPageConfigs()

    /**
     * 设置ViewPager2
     * 配置适配器、监听器等
     */
    private fun setupViewPager() {
        // Passing the fragment makes the adapter use this fragment's child fragment manager and
        // lifecycle for the pages.
        pagerAdapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                // The creator runs whenever the adapter needs a fresh page fragment, so it must
                // return a new instance on each call.
                return pageConfigs[position].fragmentCreator.invoke()
            }

            override fun getItemCount(): Int {
                return pageConfigs.size
            }
        }

        // Inside apply the qualified receiver is needed, since an unqualified
        // getOffscreenPageLimit would read the pager's own value. ViewPager2 rejects limits below
        // 1 other than its default constant. Disabling user input blocks only swipes;
        // setCurrentPage still moves the pager.
        getViewPager().apply {
            adapter = pagerAdapter
            // 设置页面滑动监听
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Starts at 0 and changes only through this callback, so getCurrentPosition
                    // reflects the pager's last reported selection.
                    currentPosition = position
                    onPageChanged(position)
                }
            })
            // 设置是否允许滑动
            isUserInputEnabled = isSwipeEnabled()
            // 设置预加载的页面数量
            offscreenPageLimit = this@BaseViewPagerFragment.getOffscreenPageLimit()
        }
    }

    /**
     * 返回与ViewPager2联动的TabLayout
     * 返回null表示不显示TabLayout
     */
    open fun getTabLayout(): TabLayout? {
        // The default null means no tab bar is linked and setupTabLayout does nothing.
        return null
    }

    /**
     * 设置TabLayout与ViewPager2的联动
     */
    private fun setupTabLayout() {
        val tabLayout = getTabLayout()
        tabLayout?.let {
            // attach needs the pager to already have an adapter, which is why setupTabLayout runs
            // after setupViewPager; the lambda runs once per tab.
            TabLayoutMediator(it, getViewPager()) { tab, position ->
                tab.text = pageConfigs[position].title
                // A zero resource ID means text-only tabs.
                if (pageConfigs[position].iconResId != 0) {
                    tab.setIcon(pageConfigs[position].iconResId)
                }
            }.attach()
        }
    }

    /**
     * 添加一个新的Page
     * @param title 页面标题
     * @param iconResId 页面图标资源ID,0表示不显示图标
     * @param fragmentCreator Fragment创建函数
     */
    fun addPage(
        title: String,
        iconResId: Int = 0,
        fragmentCreator: () -> Fragment
    ) {
        // This method does not notify the adapter, so pages take effect when added from
        // initPageConfigs, before the adapter is attached.
        pageConfigs.add(PageConfig(title, iconResId, fragmentCreator))
    }

    /**
     * 获取当前选中的页面位置
     * @return 当前页面位置索引
     */
    fun getCurrentPosition(): Int = currentPosition

    /**
     * 设置当前显示的页面
     * @param position 目标页面位置
     * @param smoothScroll 是否平滑滚动
     */
    fun setCurrentPage(position: Int, smoothScroll: Boolean = true) {
        // Out-of-range positions are ignored silently; with 3 pages, position 2 is accepted and 3
        // is not.
        if (position >= 0 && position < pageConfigs.size) {
            getViewPager().setCurrentItem(position, smoothScroll)
        }
    }

    /**
     * 页面滑动回调
     * 子类可以重写这个方法来监听页面变化
     * @param position 新选中的页面位置
     */
    open fun onPageChanged(position: Int) {
        // 基类默认实现为空，由子类按需重写
    }

    /**
     * 是否允许滑动页面
     * 子类可以重写这个方法来控制是否允许滑动
     * @return true表示允许滑动，false表示禁止滑动
     */
    open fun isSwipeEnabled(): Boolean = true

    /**
     * 获取预加载的页面数量
     * 子类可以重写这个方法来设置预加载页面数量
     * @return 预加载的页面数量
     */
    open fun getOffscreenPageLimit(): Int = 1

    /**
     * 获取页面总数
     * @return 页面总数
     */
    fun getPageCount(): Int = pageConfigs.size
}
