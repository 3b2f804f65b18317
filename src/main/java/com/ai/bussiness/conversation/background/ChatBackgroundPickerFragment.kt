package com.ai.bussiness.conversation.background

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateSetOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ai.common.ui.FragmentContainerActivity
import com.ai.vip.api.IVipEntryPoint
import com.privelor.commonui.StatusBarUtil
import com.privelor.commonui.widget.ConfirmActionDialog
import com.privelor.media.image.ImageUtils
import com.privelor.utility.ToastUtils
import com.privelor.utility.app.AppDataManager
import com.privelor.utility.uriToFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import unnamed.HiltEntryPoint
import unnamed.ImageResources
import unnamed.ns1
import unnamed.VipNavigator

@HiltEntryPoint
class ChatBackgroundPickerFragment : Hilt_ChatBackgroundPickerFragment<ChatBackgroundPickerViewModel>() {

    @ns1
    lateinit var vipEntryPoint: IVipEntryPoint

    private var deleteMode by mutableStateOf(false)
    private val selectedDeleteIds = mutableStateSetOf<Long>()

    // Compresses the picked image off the main thread, then uploads it
    private val imagePicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri ?: return@registerForActivityResult
        // Tied to the view lifecycle, so the work is cancelled if the view is destroyed before the
        // upload starts.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val source = withContext(Dispatchers.IO) {
                    ImageUtils.compressImage(requireContext(), requireContext().uriToFile(uri))
                }
                viewModel.uploadBackground(source)
            } catch (e: Exception) {
                ToastUtils.showToast(e.message ?: "图片处理失败")
            }
        }
    }

    override fun initView() {
        activity?.let { act ->
            StatusBarUtil.setImmersiveStatusBar(act, false)
            StatusBarUtil.setNavigationBarColor(act, Color.parseColor("#130122"))
        }
        // A missing chat id reaches the view model as an empty string.
        val chatId = arguments?.getString(ARG_CHAT_ID).orEmpty()
        viewModel.init(chatId)
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (deleteMode) {
                        exitDeleteMode()
                    } else {
                        // Disabling this callback first lets the re-dispatched back press reach
                        // the next handler; if it stayed enabled, the dispatcher would call this
                        // method again and never leave the screen.
                        isEnabled = false
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }
            },
        )
        updateToolbarAction()
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collectLatest { event ->
                when (event) {
                    is ChatBackgroundPickerEvent.Toast -> ToastUtils.showToast(event.message)
                    is ChatBackgroundPickerEvent.BackgroundSelected -> {
                        // This only sets the result. The caller receives it when the activity
                        // closes, so later events can overwrite it.
                        requireActivity().setResult(
                            Activity.RESULT_OK,
                            Intent().putExtra(EXTRA_SELECTED_BACKGROUND_URL, event.backgroundImageUrl),
                        )
                    }
                    is ChatBackgroundPickerEvent.DeleteSucceeded -> {
                        // The caller is told to fall back to the icon image background only when
                        // the deleted set held the background currently in use.
                        if (event.selectedBackgroundDeleted) {
                            requireActivity().setResult(
                                Activity.RESULT_OK,
                                Intent().putExtra(EXTRA_USE_ICON_IMAGE_BACKGROUND, true),
                            )
                        }
                        exitDeleteMode()
                        ToastUtils.showToast("删除成功")
                    }
                }
            }
        }
    }

    @Composable
    override fun ComposeContent() {
        val uiState = viewModel.uiState.collectAsStateWithLifecycle().value
        ChatBackgroundPickerScreen(
            uiState = uiState,
            onRefresh = viewModel::refresh,
            onAddMore = ::handleAddMore,
            onChooseBackground = viewModel::chooseBackground,
            deleteMode = deleteMode,
            selectedDeleteIds = selectedDeleteIds,
            onToggleDeleteSelection = ::toggleDeleteSelection,
        )
    }

    private fun handleAddMore() {
        // Non-VIP users go to the VIP page, and the image picker is not opened.
        if (!AppDataManager.isVIP()) {
            VipNavigator.openVipPage(vipEntryPoint, requireContext())
            return
        }
        imagePicker.launch("image/*")
    }

    private fun toggleDeleteMode() {
        if (deleteMode) {
            exitDeleteMode()
        } else {
            deleteMode = true
            selectedDeleteIds.clear()
            updateToolbarAction()
        }
    }

    private fun toggleDeleteSelection(item: ChatBackgroundItem) {
        // Selection is frozen while a delete is in flight, so the ids being deleted cannot change
        // under the request.
        if (viewModel.uiState.value.isDeleting) {
            return
        }
        if (!item.canDelete) {
            ToastUtils.showToast("该背景无法删除")
            return
        }
        // A false result from add means the id was already selected, so a second tap removes it.
        if (!selectedDeleteIds.add(item.backgroundImageUrlId)) {
            selectedDeleteIds.remove(item.backgroundImageUrlId)
        }
    }

    private fun exitDeleteMode() {
        // The early return lets back presses and successful deletes call this without touching
        // state that is already reset.
        if (!deleteMode) {
            return
        }
        deleteMode = false
        selectedDeleteIds.clear()
        updateToolbarAction()
    }

    private fun updateToolbarAction() {
        // The toolbar action is skipped when the host is not a FragmentContainerActivity.
        val act = activity as? FragmentContainerActivity ?: return
        if (deleteMode) {
            act.setToolbarAction(ImageResources.ic_delete_dark_bg, "删除背景", ::showDeleteConfirmDialog)
        } else {
            act.setToolbarTextAction("编辑", "进入删除模式") { toggleDeleteMode() }
        }
    }

    private fun showDeleteConfirmDialog() {
        ConfirmActionDialog(
            activity = requireContext(),
            title = "确认删除选中的聊天背景?",
            content = "",
            ok = "删除",
            cancel = "取消",
        ) {
            deleteSelected()
        }.show()
    }

    private fun deleteSelected() {
        // Confirming with nothing selected does nothing.
        if (selectedDeleteIds.isEmpty()) {
            return
        }
        // The list is a copy, so clearing the selection afterwards does not alter the ids already
        // passed on.
        viewModel.deleteBackgrounds(selectedDeleteIds.toList())
    }

    companion object {
        const val EXTRA_SELECTED_BACKGROUND_URL = "selected_background_url"
        const val EXTRA_USE_ICON_IMAGE_BACKGROUND = "use_icon_image_background"
        private const val ARG_CHAT_ID = "chat_id"

        fun args(chatId: String): Bundle {
            return Bundle().apply {
                putString(ARG_CHAT_ID, chatId)
            }
        }
    }
}
