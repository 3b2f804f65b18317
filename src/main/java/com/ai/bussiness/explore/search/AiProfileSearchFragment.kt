/*
 * Hosts a search screen for AI profiles: a search bar on top and a child AiProfileListFragment
 * that does the listing and filtering. Typed text is trimmed and held for 300 ms before it goes to
 * the child's performSearch. Clearing the field calls clearSearch at once, and the keyboard action
 * searches immediately. The add button opens the profile editor unless the injected session
 * service reports youth mode. While the view exists the host activity's toolbar is hidden.
 */
package com.ai.bussiness.explore.search

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.ai.aiprofile.databinding.FragmentAiProfileSearchBinding
import com.ai.bussiness.aiprofile.editor.AiProfileEditorFragment
import com.ai.bussiness.explore.AiProfileListFragment
import com.ai.common.EmptyViewModel
import com.ai.common.ui.FragmentContainerActivity
import com.ai.profile.api.IUserSessionService
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.privelor.utility.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AiProfileSearchFragment : Hilt_AiProfileSearchFragment<FragmentAiProfileSearchBinding, EmptyViewModel>() {

    @Inject
    lateinit var userSessionService: IUserSessionService

    /**
     * Pending delayed search, kept so a newer keystroke or onDestroyView can remove it from the
     * edit text's queue before it runs.
     */
    private var searchRunnable: Runnable? = null
    /**
     * Receives the search and clear calls; null until loadAiProfileListFragment runs, so the ?.
     * calls below do nothing before then.
     */
    private var aiProfileListFragment: AiProfileListFragment? = null

    override fun initView() {
        applySearchBarInsets()
        setupSearchBar()
        binding.searchBar.backButton.setVisibility(View.VISIBLE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 隐藏导航栏
        hideNavigationBar()

        // initView already ran in BaseAutoBindingFragment.onViewCreated
        setupClickListeners()

        // 加载 AiProfileListFragment
        loadAiProfileListFragment()
    }

    private fun setupSearchBar() {
        binding.searchBar.searchEditText.requestFocus()

        // 显示软键盘
        val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(binding.searchBar.searchEditText, 0)
    }

    private fun applySearchBarInsets() {
        // 固定间距设置，而不是基于初始值累加
        val rootView = binding.searchBar.root
        // Padding is read once, before any insets are applied, so each later dispatch starts from
        // the layout values; e.g. a base top of 8 px with a 24 px status bar gives 32 px every
        // time instead of 32, 56, 80.
        val baseStartPadding = rootView.paddingLeft
        val baseTopPadding = rootView.paddingTop
        val baseEndPadding = rootView.paddingRight
        val baseBottomPadding = rootView.paddingBottom

        // Only the left, top and right system-bar insets are added; the bottom keeps its base
        // padding.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, windowInsets ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

            // 基于基础padding和系统insets重新计算，而不是累加
            view.setPadding(
                baseStartPadding + systemBars.left,
                baseTopPadding + systemBars.top,
                baseEndPadding + systemBars.right,
                baseBottomPadding
            )

            // Insets are returned unconsumed, so other views still receive them.
            windowInsets
        }

        // Asks for a new dispatch so the listener runs even if insets were delivered before it was
        // set.
        ViewCompat.requestApplyInsets(rootView)
    }

    private fun loadAiProfileListFragment() {
        // replace, not add, keeps a single list in the container; the reference is kept for the
        // search calls.
        aiProfileListFragment = AiProfileListFragment.newInstance(3, 1)

        childFragmentManager.beginTransaction()
            .replace(binding.fragmentContainer.id, aiProfileListFragment!!)
            .commit()
    }

    private fun setupClickListeners() {
        // 返回按钮
        binding.searchBar.backButton.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // 搜索框容器点击
        binding.searchBar.searchContainer.setOnClickListener {
            // 确保搜索框获得焦点并显示键盘
            binding.searchBar.searchEditText.requestFocus()
            val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(binding.searchBar.searchEditText, 0)
        }

        // 搜索输入监听
        binding.searchBar.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only input trims to empty and so clears the search instead of
                // searching for spaces.
                val keyword = s?.toString()?.trim() ?: ""
                handleSearch(keyword)
            }
        })

        // 键盘搜索按钮
        binding.searchBar.searchEditText.setOnEditorActionListener { _, _, _ ->
            val keyword = binding.searchBar.searchEditText.text.toString().trim()
            // Any editor action lands here because the action id is ignored; returning true
            // consumes it even when the keyword is empty.
            if (keyword.isNotEmpty()) {
                performSearch(keyword)
            }
            true
        }

        // 添加按钮
        binding.searchBar.addButton.setOnClickListener {
            handleAddButtonClick()
        }
    }

    private fun handleSearch(keyword: String) {
        if (keyword.isNotEmpty()) {
            performSearchWithDelay(keyword)
        } else {
            // 清空搜索时恢复原始状态
            aiProfileListFragment?.clearSearch()
        }
    }

    private fun performSearchWithDelay(keyword: String) {
        // 取消之前的搜索任务
        searchRunnable?.let { binding.searchBar.searchEditText.removeCallbacks(it) }

        // Each call replaces the previous runnable, so typing "a" then "ab" within 300 ms runs
        // only the search for "ab", 300 ms after the last change.
        searchRunnable = Runnable {
            performSearch(keyword)
        }

        // 延迟300ms执行搜索
        binding.searchBar.searchEditText.postDelayed(searchRunnable!!, 300)
    }

    private fun performSearch(keyword: String) {
        Log.d("AiProfileSearchFragment", "执行搜索: $keyword")
        aiProfileListFragment?.performSearch(keyword)
    }

    private fun handleAddButtonClick() {
        // 检查青少年模式
        if (userSessionService.isYouthModeEnabled) {
            // Youth mode stops creation before any navigation starts.
            ToastUtils.showToast(YOUTH_MODE_FORBIDDEN_TOAST)
            return
        }

        // 前往创建页面
        FragmentContainerActivity.start(
            requireContext(),
            AiProfileEditorFragment::class.java,
            "创建星伴",
            true,
            null,
            FragmentContainerActivity.AnimationType.SLIDE_RIGHT
        )
    }

    private fun hideNavigationBar() {
        (activity as? FragmentContainerActivity)?.hideToolbar()
    }

    private fun showNavigationBar() {
        (activity as? FragmentContainerActivity)?.showToolbar()
    }

    /**
     * Undoes the setup from onViewCreated: the pending search is removed so it cannot reach the
     * list after the view is gone, and the hidden toolbar is shown again.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // 清理资源
        searchRunnable?.let { binding.searchBar.searchEditText.removeCallbacks(it) }

        // 隐藏软键盘
        val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding.searchBar.searchEditText.windowToken, 0)

        // 恢复导航栏
        showNavigationBar()
    }

    companion object {
        private const val YOUTH_MODE_FORBIDDEN_TOAST = "青少年模式禁止使用该功能"
        fun newInstance(): AiProfileSearchFragment = AiProfileSearchFragment()
    }
}
