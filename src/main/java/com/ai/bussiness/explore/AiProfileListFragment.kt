package com.ai.bussiness.explore

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ai.aiprofile.api.AiProfileRefreshable
import com.ai.aiprofile.databinding.FragmentAiProfileListBinding
import com.ai.bussiness.explore.model.AiProfileItem
import com.ai.bussiness.explore.viewholder.AiProfileViewHolder
import com.ai.conversation.api.IConversationEntryPoint
import com.privelor.utility.dpInt
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.R

/**
 * AI档案列表 Fragment
 * 显示档案网格，以双列瀑布流方式进行展示
 */
@AndroidEntryPoint
class AiProfileListFragment : Hilt_AiProfileListFragment<FragmentAiProfileListBinding, AiProfileListViewModel, AiProfileItem>(), AiProfileRefreshable {

    // Inject conversation entry point for navigation
    @Inject
    lateinit var conversationEntryPoint: IConversationEntryPoint

    /**
     * Each AiProfileItem is its own holder item, since AiProfileItem itself is the registered view
     * type.
     */
    override fun convertToHolderItems(data: List<AiProfileItem>): List<AiProfileItem> = data

    private fun observeData() {
        // ViewModel已通过BasePagingViewModel处理数据观察
    }


    // 场景类型
    private var sceneType: Int = SCENE_RECOMMEND
    private var tabType: Int = TAB_RECOMMEND
    /**
     * The first onResume follows onViewCreated, which has already started a load through
     * initialize, so that resume is skipped.
     */
    private var isFirstResume = true

    /**
     * 获取列表RecyclerView
     */
    override val recyclerView: androidx.recyclerview.widget.RecyclerView
        get() = binding.listContainer.recyclerView

    /**
     * 获取下拉刷新布局
     */
    override val swipeRefreshLayout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout
        get() = binding.listContainer.swipeRefreshLayout.apply {
            // 设置刷新动画颜色
            setColorSchemeResources(R.color.swipe_refresh_color)
        }

    override val emptyView: View
        get() = binding.listContainer.emptyView

    override val errorView: View
        get() = binding.listContainer.errorView

    /**
     * 设置RecyclerView为双列瀑布流布局 (read by BaseNetworkLoadingFragment.onViewCreated)
     */
    override val layoutManager: RecyclerView.LayoutManager
        get() {
            val staggeredLayoutManager = StaggeredGridLayoutManager(
                2, // 列数
                StaggeredGridLayoutManager.VERTICAL
            )
            // 允许在列之间移动条目以填补间隙
            staggeredLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS

            // Items fill from the top down, so adapter position 0 is at the top and scrolling
            // down to the end loads the next page.
            staggeredLayoutManager.reverseLayout = false
            return staggeredLayoutManager
        }

    /**
     * 初始化视图
     */
    override fun initView() {
        // 设置根容器背景颜色
        binding.root.background = ContextCompat.getDrawable(
            requireContext(),
            R.color.list_background
        )

        // 列表容器左右各留16dp内边距
        val listSidePadding = dpInt(16)
        // Only the sides change; the container's existing top and bottom padding is kept.
        binding.listContainer.root.setPadding(
            listSidePadding,
            binding.listContainer.root.paddingTop,
            listSidePadding,
            binding.listContainer.root.paddingBottom
        )

        // The staggered grid comes from layoutManager below; BaseNetworkLoadingFragment sets it
        // and the adapter after initView.
        recyclerView.adapter = adapter

        // 针对StaggeredGridLayoutManager的特殊优化
        recyclerView.setHasFixedSize(true) // 固定大小优化
        recyclerView.itemAnimator = null // 禁用动画以减少布局计算

        // 设置更大的缓存池来减少重建
        recyclerView.setItemViewCacheSize(20) // 缓存更多ViewHolder

        // 添加网格间距装饰
        recyclerView.addItemDecoration(ProfileGridSpacingDecoration())



        // Set up scroll listener to pause/resume Glide loading
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Scrolling has stopped - resume Glide requests
                        Glide.with(requireContext()).resumeRequests()
                    }
                    else -> {
                        // User is actively scrolling - pause Glide requests
                        Glide.with(requireContext()).pauseRequests()
                    }
                }
            }
        })
    }

    /**
     * onViewCreated adds a new scroll listener each time it runs, so clearing here keeps listeners
     * from piling up.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Clear scroll listeners to prevent memory leaks
        binding.listContainer.recyclerView.clearOnScrollListeners()
    }

    /**
     * 注册ViewHolder类型
     */
    override fun registerItemTypes() {
        // 注册AI档案ViewHolder
        adapter.registerViewType(AiProfileItem::class.java) { inflater, parent ->
            AiProfileViewHolder.create(inflater, parent) { aiProfile ->
                // Navigate to conversation screen using IConversationEntryPoint
                conversationEntryPoint.openConversation(requireContext(), aiProfile)
            }
        }
    }

    /**
     * 更新场景类型
     */
    fun updateScene(scene: Int) {
        (viewModel as? AiProfileListViewModel)?.updateScene(scene)
    }

    /**
     * 更新标签类型
     */
    fun updateTab(tab: Int) {
        (viewModel as? AiProfileListViewModel)?.updateTab(tab)
    }


    /**
     * 执行搜索
     */
    fun performSearch(keyword: String) {
        (viewModel as? AiProfileListViewModel)?.performSearch(keyword)
    }

    /**
     * 清除搜索
     */
    fun clearSearch() {
        (viewModel as? AiProfileListViewModel)?.clearSearch()
    }

    /**
     * Arguments are read before updateViewModelParams, so initialize receives them; a missing
     * argument falls back to the recommend scene and tab.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Get scene and tab parameters
        arguments?.let { args ->
            sceneType = args.getInt(ARG_SCENE_TYPE, SCENE_RECOMMEND)
            tabType = args.getInt(ARG_TAB_TYPE, TAB_RECOMMEND)
        }
        
        // initView already ran in BaseAutoBindingFragment.onViewCreated
        // Start observing data
        observeData()
        // Update ViewModel parameters
        updateViewModelParams()
    }

    /**
     * Only the My Stars tab reloads on resume, and it checks tabType, not sceneType.
     */
    override fun onResume() {
        super.onResume()
        // If this is the "My Stars" tab and not the first resume, refresh the data
        if (tabType == TAB_MY_STARS) {
            // Skip the refresh on first resume
            if (isFirstResume) {
                isFirstResume = false
                return
            }
            refreshProfiles()
        }
    }

    /**
     * An offscreen page is first resumed only when its tab is picked. If another screen was open
     * before that (e.g. the editor that created a character), that first resume reloads too.
     */
    override fun onStop() {
        super.onStop()
        isFirstResume = false
    }


    /**
     * Does nothing if the view model is not an AiProfileListViewModel.
     */
    override fun refreshProfiles() {
        (viewModel as? AiProfileListViewModel)?.refresh()
    }
    
    /**
     * The view model must be an AiProfileListViewModel here; any other type throws
     * ClassCastException.
     */
    private fun updateViewModelParams() {
        // Update the ViewModel's scene and tab type
        (viewModel as AiProfileListViewModel).initialize(sceneType, tabType)
    }

    // ---------------- Grid Spacing Decoration ----------------

    /**
     * Item decoration for 2-column grid, compatible with StaggeredGridLayoutManager.
     */
    class ProfileGridSpacingDecoration : RecyclerView.ItemDecoration() {
        /**
         * Outer spacing is 0dp because the list container already has 16dp side padding.
         */
        private val outerHorizontalSpacing = dpInt(0)
        private val innerHorizontalSpacing = dpInt(4)
        private val verticalSpacing = dpInt(2)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val adapterPosition = parent.getChildAdapterPosition(view)
            // A view that is being removed has no adapter position; it is left with zero offsets.
            if (adapterPosition == RecyclerView.NO_POSITION) return

            // The column comes from the span the layout manager assigned to the item.
            val layoutParams = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams
            val isLeftColumn = layoutParams?.spanIndex?.let { it == 0 } ?: (adapterPosition % 2 == 0)

            // Left-column items get 0dp outside and 4dp inside, right-column items the reverse, so two
            // neighbouring items end up 8dp apart.
            outRect.left = if (isLeftColumn) outerHorizontalSpacing else innerHorizontalSpacing
            outRect.right = if (isLeftColumn) innerHorizontalSpacing else outerHorizontalSpacing
            // 2dp above and below each item gives 4dp between items stacked in a column.
            outRect.top = verticalSpacing
            outRect.bottom = verticalSpacing
        }
    }

    companion object {
        private const val ARG_SCENE_TYPE = "scene_type"
        private const val ARG_TAB_TYPE = "tab_type"

        // Scene constants
        const val SCENE_RECOMMEND = 0
        /**
         * Scene values start at 0 and match AiProfileScene, while tab values start at 1 and match
         * AiProfileTab; keep both sets in step.
         */
        const val SCENE_MY_STARS = 1
        const val SCENE_XY_RECOMMEND = 2
        const val SCENE_SEARCH = 3

        // Tab constants
        const val TAB_RECOMMEND = 1
        const val TAB_MY_STARS = 2
        
        /**
         * Values are stored in arguments so they survive fragment recreation.
         */
        fun newInstance(sceneType: Int, tabType: Int): AiProfileListFragment {
            return AiProfileListFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_SCENE_TYPE, sceneType)
                    putInt(ARG_TAB_TYPE, tabType)
                }
            }
        }
    }
}
