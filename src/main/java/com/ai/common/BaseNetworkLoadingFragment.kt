package com.ai.common

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.ai.common.viewmodel.BasePagingViewModel
import com.privelor.commonui.uikit.BaseHolderItem
import com.privelor.commonui.uikit.MultiTypeAdapter
import com.privelor.commonui.widget.EmptyView
import com.privelor.network.UnauthorizedException
import kotlinx.coroutines.launch

/**
 * Base Fragment class that provides network loading capabilities with automatic data binding,
 * pagination support, and error handling. This class handles common UI patterns for network-based
 * content loading including loading states, empty states, error states, and infinite scrolling.
 * 
 * @param VB The view binding type for the fragment layout
 * @param VM The ViewModel type that extends BasePagingViewModel for handling paginated network operations
 * @param T The data type that the ViewModel manages
 */
abstract class BaseNetworkLoadingFragment<VB : ViewBinding, VM : BasePagingViewModel<T>, T>
    : BaseAutoBindingFragment<VB, VM>() {

    /** MultiTypeAdapter instance for displaying heterogeneous RecyclerView items */
    val adapter: MultiTypeAdapter = MultiTypeAdapter()

    /** 
     * RecyclerView instance for displaying the list content.
     * Must be implemented by subclasses to provide the actual RecyclerView reference.
     */
    abstract val recyclerView: RecyclerView

    /** Indicates whether pull-to-refresh functionality is enabled. Defaults to true. */
    open val enableRefresh = true

    /** Indicates whether infinite scrolling (load more) functionality is enabled. Defaults to true. */
    open val enableLoadMore = true

    /**
     * Abstract method that must be implemented by subclasses to register different item types
     * with the MultiTypeAdapter. This allows the adapter to handle different view types properly.
     */
    abstract fun registerItemTypes()

    /**
     * Converts the list of data items of type T to a list of BaseHolderItem objects
     * that can be displayed in the RecyclerView.
     * 
     * @param data List of data items of type T
     * @return List of BaseHolderItem objects ready for display
     */
    abstract fun convertToHolderItems(data: List<T>): List<BaseHolderItem>

    /**
     * Called when the fragment becomes visible again. Automatically refreshes data
     * if there was an error (except UnauthorizedException which should prevent retry).
     */
    override fun onResume() {
        super.onResume()

        val currentError = viewModel.error.value
        // Every resume with a pending error starts a refresh. UnauthorizedException is excluded so
        // a failed authorization is not retried on each return to the screen.
        if (currentError != null && currentError !is UnauthorizedException) {
            viewModel.refresh()
        }
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so detach it to drop the old RecyclerView as observer.
        recyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * Called when the view hierarchy is created. Sets up all UI components including
     * RecyclerView, SwipeRefreshLayout, retry button, and observes ViewModel data changes.
     * 
     * @param view The fragment's root view
     * @param savedInstanceState Saved instance state bundle
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // RecyclerView setup
        recyclerView.apply {
            // The getter builds a new LayoutManager on each read, so a recreated view gets its own
            // instance. A LayoutManager cannot be attached to two RecyclerViews at once.
            layoutManager = this@BaseNetworkLoadingFragment.layoutManager
            adapter = this@BaseNetworkLoadingFragment.adapter
            if (enableLoadMore) {
                // Add scroll listener for infinite scrolling
                // When user scrolls to the bottom, automatically load next page
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    // RecyclerView also calls onScrolled with dy of 0 after a layout pass, so the
                    // dy > 0 check keeps a short first page from paging by itself. While the user
                    // keeps scrolling at the bottom, this fires on every scroll event, so
                    // loadNextPage must tolerate repeated calls.
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // !canScrollVertically(1): Check if user has reached bottom of list
                        // dy > 0: Ensure user is scrolling down
                        if (!recyclerView.canScrollVertically(1) && dy > 0) {
                            // Trigger load more data operation
                            viewModel.loadNextPage()
                        }
                    }
                })
            }
        }

        // SwipeRefreshLayout setup for pull-to-refresh
        if (enableRefresh) {
            swipeRefreshLayout?.setOnRefreshListener {
                // Refresh data from the beginning
                viewModel.refresh()
            }
        }

        // Retry button click handler
        // Create a click handler that can be reused for any retry button
        val onRetryClick = View.OnClickListener {
            viewModel.refresh()
        }
        
        // Set click listener for retry button if it exists
        getRetryButton()?.setOnClickListener(onRetryClick)
        
        // Set click listener for EmptyView if it's the current error view
        (errorView as? EmptyView)?.setOnRetryClickListener(onRetryClick)

        // Register item types for the adapter
        registerItemTypes()

        // Start observing data changes
        observeData()
    }

    /**
     * Observes ViewModel data changes and updates UI accordingly.
     * Handles refresh state, loading state, data changes, and error state.
     */
    private fun observeData() {
        // Quan sát trạng thái refresh âm thầm
        // Handle refresh state
        viewLifecycleOwner.lifecycleScope.launch {
            var pendingHide: Runnable? = null
            // Collection is cancelled whenever the view drops below STARTED and restarts on each
            // return. The four collectors therefore run independently, in no fixed order relative
            // to each other.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isRefreshing.collect { isRefreshing ->
                    val refreshLayout = swipeRefreshLayout
                    if (isRefreshing) {
                        // Show SwipeRefreshLayout spinner when refreshing
                        pendingHide?.let { refreshLayout?.removeCallbacks(it) }
                        refreshLayout?.isRefreshing = true
                    } else if (refreshLayout != null) {
                        // Hide the spinner after a short delay
                        val hide = Runnable {
                            // The hide runs 180 ms later, by which time the fragment may be
                            // detached. The isAdded check keeps the runnable from touching a dead
                            // view.
                            if (isAdded()) {
                                // Check if Fragment is still alive before updating UI
                                refreshLayout.isRefreshing = false
                            }
                        }
                        pendingHide = hide
                        refreshLayout.postDelayed(hide, 180L)
                    }
                }
            }
        }

        // Quan sát trạng thái tải dữ liệu
        // Handle main loading state for showing/hiding loading indicators
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The loading UI appears only over an empty list, so refresh and next-page loads
                // do not hide content that is already on screen.
                viewModel.isLoading.collect { isLoading ->
                    if (isLoading && adapter.itemCount == 0) {
                        // Show loading UI only when loading and no data displayed yet
                        showLoading()
                    } else {
                        // Hide loading UI if already have data or not loading
                        hideLoading()
                    }

                    // Once loading completes, show or hide the empty view
                    if (!isLoading) {
                        if (viewModel.items.value.isEmpty()) {
                            // An empty list with an error is a failed load rather than a real
                            // empty state, so it is left to the error collector to show.
                            if (viewModel.error.value == null) {
                                // Only show empty view if no error (real empty vs. failed to load)
                                showEmptyView()
                            }
                        } else {
                            // Hide empty view if have data
                            hideEmptyView()
                        }
                    }
                }
            }
        }

        // Observe data changes and update RecyclerView
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.items.collect { items ->
                    // Convert data items to holder items for display
                    val holderItems = convertToHolderItems(items)

                    // The first load replaces everything. Any later emission is treated as a
                    // longer version of the list already shown, with earlier positions assumed
                    // unchanged. For this to work, registerItemTypes must have run before this
                    // collector, which is why onViewCreated calls it before observeData.
                    val isFirstLoad = viewModel.isFirstLoadData.value
                    
                    // Update strategy:
                    // - First load or refresh: replace all items (setItems)
                    // - Otherwise: add only the items beyond the current count (addItems)
                    if (isFirstLoad) {
                        adapter.setItems(holderItems)
                    } else {
                        val currentCount = adapter.itemCount
                        // If new list is larger, add only new items
                        val newItems = if (holderItems.size > currentCount) {
                            // Only the tail past what the adapter already holds is appended. For
                            // example, with 20 items shown and 30 emitted, subList(20, 30) adds
                            // 10. Items at existing positions are never re-bound here.
                            holderItems.subList(currentCount, holderItems.size)
                        } else {
                            // A list of the same size or shorter leaves the adapter as it is, so
                            // removals and in-place changes are not reflected on this path.
                            emptyList() // Keep existing items if new list is same size or smaller
                        }

                        if (newItems.isNotEmpty()) {
                            adapter.addItems(newItems)
                        }
                    }

                    // Switch between empty view and content view based on data availability
                    val isLoading = viewModel.isLoading.value
                    // The current loading flag is read here so an empty emission during a load
                    // does not flash the empty view.
                    if (items.isEmpty() && !isLoading) {
                        // Show empty view only when no data and not loading
                        showEmptyView()
                    } else {
                        // Hide empty view otherwise
                        hideEmptyView()
                    }
                }
            }
        }

        // Handle error state - show error view only if no data is displayed
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.error.collect { error ->
                    // Show error view only when there is an error and no items are displayed
                    // Otherwise hide the error view
                    if (error != null && adapter.itemCount == 0) {
                        showErrorView(error)
                    } else {
                        hideErrorView()
                    }
                }
            }
        }
    }

    /** 
     * Layout manager for the RecyclerView. 
     * Defaults to LinearLayoutManager but can be overridden for GridLayoutManager, StaggeredGridLayoutManager, etc.
     */
    open val layoutManager: RecyclerView.LayoutManager
        get() = LinearLayoutManager(context)

    /** SwipeRefreshLayout component for pull-to-refresh functionality. Can be null if not needed. */
    abstract val swipeRefreshLayout: SwipeRefreshLayout?
    
    /** View shown when there is no data. */
    abstract val emptyView: View?

    /** View shown when loading fails. */
    abstract val errorView: View?

    /**
     * Show loading state UI. Called when data is being loaded for the first time.
     * Default implementation hides empty and error views.
     */
    open fun showLoading() {
        // Both state views are cleared so a stale empty or error state does not sit over the
        // loading UI.
        hideEmptyView()
        hideErrorView()
    }

    /**
     * Hide loading state UI. Called when loading is complete.
     * Override this method to implement custom loading UI hiding logic.
     */
    open fun hideLoading() {
    }
    
    /** Button for retrying failed operations. Can be null if not needed. */
    open fun getRetryButton(): View? = null

    /** Show empty state view when no data is available. */
    open fun showEmptyView() {
        emptyView?.visibility = View.VISIBLE
        // The empty view and the error view are kept mutually exclusive.
        hideErrorView() // Hide error view when showing empty view
    }

    /** Hide empty state view. */
    open fun hideEmptyView() {
        emptyView?.visibility = View.GONE
    }

    /**
     * Show error state view when network errors occur.
     * 
     * @param error The throwable that caused the error
     */
    open fun showErrorView(error: Throwable) {
        errorView?.visibility = View.VISIBLE
        // This mirrors showEmptyView, so at most one of the two state views is visible.
        hideEmptyView() // Hide empty view when showing error view
    }

    /** Hide error state view. */
    open fun hideErrorView() {
        errorView?.visibility = View.GONE
    }
}
