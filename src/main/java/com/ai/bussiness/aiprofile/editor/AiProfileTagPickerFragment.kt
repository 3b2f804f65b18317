/*
 * Shows two groups of selectable tags, background and personality, laid out three per row, and
 * passes the chosen tag IDs to a shared editor view model on confirm. On view creation it reads
 * preselected IDs and a view model key from the arguments, clears both groups, wires the confirm
 * button, then collects the view model's UI state while started. Each emission rebuilds both
 * groups from scratch and marks views selected from the single selectedTagIds set, which both
 * groups share. Tapping a tag toggles its ID in that set, and confirm pushes the set as a list and
 * finishes the host activity.
 */
package com.ai.bussiness.aiprofile.editor

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ai.aiprofile.api.TagItem
import com.ai.aiprofile.databinding.FragmentAiProfileTagPickerBinding
import com.privelor.utility.viewmodel.SharedViewModelManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import unnamed.TagDrawables

@AndroidEntryPoint
class AiProfileTagPickerFragment :
    Hilt_AiProfileTagPickerFragment<FragmentAiProfileTagPickerBinding, AiProfileTagPickerViewModel>() {

    /**
     * Outlives every rebuild of the tag views, so earlier taps stay selected when new state
     * arrives.
     */
    private val selectedTagIds = mutableSetOf<String>()
    /**
     * Stays null when no key argument is given, and then confirm only closes the activity.
     */
    private var sharedViewModel: AiProfileEditorViewModel? = null

    companion object {
        // Fragment 参数键
        const val ARG_SELECTED_TAG_IDS = "selected_tag_ids"
        const val ARG_SHARED_VIEWMODEL_KEY = "shared_viewmodel_key"

    }

    override fun initView() {
        // 初始化背景标签和性格标签
        binding.backgroundTagsGroup.removeAllViews()
        binding.personalityTagsGroup.removeAllViews()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // 解析 Fragment 参数
        arguments?.let { args ->
            args.getStringArray(ARG_SELECTED_TAG_IDS)?.let { tagIds ->
                selectedTagIds.addAll(tagIds.toList())
            }
            args.getString(ARG_SHARED_VIEWMODEL_KEY)?.let { key ->
                sharedViewModel = SharedViewModelManager.getViewModel(key) as AiProfileEditorViewModel?
            }
        }
        
        // Runs after the arguments are parsed, so selectedTagIds is filled before any tag view
        // reads it.
        initView()
        setupClickListeners()
        observeViewModel()
    }
    
    private fun setupClickListeners() {
        // 确定按钮点击事件
        binding.confirmButton.setOnClickListener {
            // 将选中的标签 ID 返回到原始 ViewModel
            sharedViewModel?.updateSelectedTagIds(selectedTagIds.toList())
            // 关闭当前 Activity
            requireActivity().finish()
        }
    }

    private fun createTagRow(): LinearLayout {
        val rowLayout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Gives an 8dp gap below each row; at density 2 that is 16px.
                bottomMargin = (8 * resources.displayMetrics.density).toInt()
            }
        }
        return rowLayout
    }

    private fun createTagTextView(tagName: String, hasMargin: Boolean): TextView {
        val screenWidth = resources.displayMetrics.widthPixels
        val xml_margin = (16 * resources.displayMetrics.density).toInt()
        val innerMargin = (8 * resources.displayMetrics.density).toInt()
        // Fits three items and two inner gaps between 16dp side margins; at 1080px and density 3
        // this is (1080 - 96 - 48) / 3 = 312px.
        val itemWidth = (screenWidth - xml_margin * 2 - innerMargin * 2) / 3
        val paddingHorizontal = (16 * resources.displayMetrics.density).toInt()
        val paddingVertical = (10 * resources.displayMetrics.density).toInt()
        
        return TextView(requireContext()).apply {
            text = tagName
            layoutParams = LinearLayout.LayoutParams(
                itemWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Only items before the last one in a row get an end gap, so a full row uses
                // exactly two gaps. A row with one or two tags keeps the same item width and
                // leaves the rest of the row empty.
                setMargins(0, 0, if (hasMargin) innerMargin else 0, 0)
            }
            gravity = android.view.Gravity.CENTER
            textSize = 15f
            isClickable = true
            isFocusable = true
            setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
            setBackgroundResource(TagDrawables.TAG_BACKGROUND) // 使用通用的 drawable 资源
            setTextColor(android.graphics.Color.WHITE)
        }
    }

    fun setupBackgroundTags(tags: List<TagItem>) {
        binding.backgroundTagsGroup.removeAllViews()
        // With an empty list the group stays cleared.
        if (tags.isEmpty()) return

        // For example, seven tags become rows of 3, 3 and 1.
        val rows = tags.chunked(3)
        rows.forEachIndexed { _, rowTags ->
            val rowLayout = createTagRow()
            rowTags.forEachIndexed { index, tag ->
                val tagView = createTagTextView(tag.tagName, index < rowTags.lastIndex).apply {
                    val tagId = tag.tagId.toString()
                    // Restores the selection from the shared set, so rebuilt views show earlier
                    // taps.
                    isSelected = selectedTagIds.contains(tagId)
                    setOnClickListener {
                        // Toggles the ID in the set and mirrors the new state on this view only.
                        val newSelected = !selectedTagIds.contains(tagId)
                        if (newSelected) selectedTagIds.add(tagId)
                        else selectedTagIds.remove(tagId)
                        this.isSelected = newSelected
                    }
                }
                rowLayout.addView(tagView)
            }
            binding.backgroundTagsGroup.addView(rowLayout)
        }
    }

    /**
     * Works like setupBackgroundTags on the personality group and uses the same set. If an ID
     * appears in both groups, only the tapped view updates until the next rebuild.
     */
    fun setupPersonalityTags(tags: List<TagItem>) {
        binding.personalityTagsGroup.removeAllViews()
        if (tags.isEmpty()) return

        val rows = tags.chunked(3)
        rows.forEachIndexed { _, rowTags ->
            val rowLayout = createTagRow()
            rowTags.forEachIndexed { index, tag ->
                val tagView = createTagTextView(tag.tagName, index < rowTags.lastIndex).apply {
                    val tagId = tag.tagId.toString()
                    isSelected = selectedTagIds.contains(tagId)
                    setOnClickListener {
                        val newSelected = !selectedTagIds.contains(tagId)
                        if (newSelected) selectedTagIds.add(tagId)
                        else selectedTagIds.remove(tagId)
                        this.isSelected = newSelected
                    }
                }
                rowLayout.addView(tagView)
            }
            binding.personalityTagsGroup.addView(rowLayout)
        }
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, and every emission rebuilds
            // both groups.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    setupBackgroundTags(state.backgroundTags)
                    setupPersonalityTags(state.personalityTags)
                    // Each emission that carries a non-null error shows a toast.
                    state.error?.let { error ->
                        Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
