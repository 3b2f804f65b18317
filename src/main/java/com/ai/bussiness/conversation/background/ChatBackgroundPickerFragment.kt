/*
 * Lets the user choose, upload and delete chat backgrounds in a three-column Compose grid hosted
 * by a fragment. The fragment reads a chat id from its arguments, passes it to the view model, and
 * renders the view model's ui state through ChatBackgroundPickerScreen. A tile tap goes back to
 * the view model as a choice, or to a local id set when delete mode is on. Delete mode and its
 * selection live in Compose state on the fragment, and the host toolbar action is swapped each
 * time the mode changes. Selection and delete events from the view model become activity results
 * through setResult extras.
 */
package com.ai.bussiness.conversation.background

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.ai.common.ui.FragmentContainerActivity
import com.ai.vip.api.IVipEntryPoint
import com.bumptech.glide.Glide
import com.privelor.commonui.StatusBarUtil
import com.privelor.commonui.widget.ConfirmActionDialog
import com.privelor.media.image.ImageUtils
import com.privelor.utility.ToastUtils
import com.privelor.utility.app.AppDataManager
import com.privelor.utility.uriToFile
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.FontResources
import unnamed.ImageResources
import unnamed.VipNavigator

/**
 * Expects ARG_CHAT_ID in its arguments, as built by args; without it, an empty chat id is passed
 * to the view model.
 */
@AndroidEntryPoint
class ChatBackgroundPickerFragment : Hilt_ChatBackgroundPickerFragment<ChatBackgroundPickerViewModel>() {

    @Inject
    lateinit var vipEntryPoint: IVipEntryPoint

    /**
     * Compose state, so flipping it recomposes ComposeContent and switches the grid between
     * choosing and marking. It is kept apart from the view model's ui state.
     */
    private var deleteMode by mutableStateOf(false)
    /**
     * Ids of tiles marked for deletion. It is a snapshot list so that changes recompose, and a set
     * copy of it goes to the screen on each composition.
     */
    private val selectedDeleteIds = mutableStateListOf<Long>()

    // Compresses the picked image off the main thread, then uploads it
    private val imagePicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri ?: return@registerForActivityResult
        // Runs in the view lifecycle scope, so the work is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val source = withContext(Dispatchers.IO) {
                    ImageUtils.compressImage(requireContext(), requireContext().uriToFile(uri))
                }
                viewModel.uploadBackground(source)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any other failure from converting the uri, compressing the file or the upload
                // call shows the exception message, or a fixed fallback text when the message is
                // null.
                ToastUtils.showToast(e.message ?: "图片处理失败")
            }
        }
    }

    override fun initView() {
        activity?.let { act ->
            StatusBarUtil.setImmersiveStatusBar(act, false)
            StatusBarUtil.setNavigationBarColor(act, android.graphics.Color.parseColor("#130122"))
        }
        val chatId = arguments?.getString(ARG_CHAT_ID).orEmpty()
        viewModel.init(chatId)
        // Tied to the view lifecycle owner, so the callback goes away with the view. In delete
        // mode, back only leaves delete mode. Otherwise the callback disables itself and
        // re-dispatches, so the press reaches the dispatcher's other handlers instead of looping
        // back here.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (deleteMode) {
                        exitDeleteMode()
                    } else {
                        isEnabled = false
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }
            },
        )
        // Installs the toolbar action for the starting state, which is not delete mode.
        updateToolbarAction()
        // collectLatest cancels the handling of an event if a newer one arrives before the
        // handling finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collectLatest { event ->
                when (event) {
                    is ChatBackgroundPickerEvent.Toast -> ToastUtils.showToast(event.message)
                    is ChatBackgroundPickerEvent.BackgroundSelected -> {
                        // Only records the result; the caller receives the url once the activity
                        // finishes.
                        requireActivity().setResult(
                            Activity.RESULT_OK,
                            Intent().putExtra(EXTRA_SELECTED_BACKGROUND_URL, event.backgroundImageUrl),
                        )
                    }
                    is ChatBackgroundPickerEvent.DeleteSucceeded -> {
                        // When the chosen background was among those deleted, the result tells the
                        // caller to use the icon image background instead of a url. A later
                        // selection event replaces this result, since setResult keeps only the
                        // last call.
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
        // Reading the collected state here subscribes the composition, so each new ui state
        // recomposes the screen.
        val uiState = viewModel.uiState.collectAsStateWithLifecycle().value
        ChatBackgroundPickerScreen(
            uiState = uiState,
            onErrorClick = viewModel::refresh,
            onAddMore = ::handleAddMore,
            onChoose = viewModel::chooseBackground,
            deleteMode = deleteMode,
            selectedDeleteIds = selectedDeleteIds.toSet(),
            onToggleDelete = ::toggleDeleteSelection,
        )
    }

    private fun handleAddMore() {
        // Non-VIP users go to the VIP page instead of the image picker. This check runs for the
        // add tile and also for taps on backgrounds without rights, which route here.
        if (!AppDataManager.isVIP()) {
            VipNavigator.openVipPage(vipEntryPoint, requireContext())
            return
        }
        imagePicker.launch("image/*")
    }

    /**
     * Entering clears any stale marks before the delete toolbar action appears. Leaving goes
     * through exitDeleteMode, so both ways out reset the same state.
     */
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
        // Marks are frozen while a delete request runs, so the grid keeps showing the ids that
        // were sent.
        if (viewModel.uiState.value.isDeleting) {
            return
        }
        if (!item.canDelete) {
            ToastUtils.showToast("该背景无法删除")
            return
        }
        // An id that is already selected is removed by a second tap.
        if (!selectedDeleteIds.remove(item.backgroundImageUrlId)) {
            selectedDeleteIds.add(item.backgroundImageUrlId)
        }
    }

    private fun exitDeleteMode() {
        // Does nothing when not in delete mode, so the back handler and the delete success event
        // can both call it freely.
        if (!deleteMode) {
            return
        }
        deleteMode = false
        selectedDeleteIds.clear()
        updateToolbarAction()
    }

    private fun updateToolbarAction() {
        // Only a FragmentContainerActivity host gets a toolbar action. In any other host this
        // returns, and delete mode can't be entered from the toolbar.
        val act = activity as? FragmentContainerActivity ?: return
        if (deleteMode) {
            // In delete mode, the action is a delete icon that opens the confirmation dialog.
            // Otherwise it is a text action that enters delete mode.
            act.setToolbarAction(ImageResources.ic_delete_dark_bg, "删除背景", ::showDeleteConfirmDialog)
        } else {
            act.setToolbarTextAction("编辑", "进入删除模式") { toggleDeleteMode() }
        }
    }

    private fun showDeleteConfirmDialog() {
        ConfirmActionDialog(
            context = requireContext(),
            title = "确认删除选中的聊天背景?",
            content = "",
            confirmText = "删除",
            cancelText = "取消",
        ) {
            deleteSelected()
        }.show()
    }

    private fun deleteSelected() {
        // With nothing marked, confirming sends no request and shows no message.
        if (selectedDeleteIds.isEmpty()) {
            return
        }
        // A list copy is sent, so later toggles don't change the request.
        viewModel.deleteBackgrounds(selectedDeleteIds.toList())
    }

    companion object {
        const val EXTRA_SELECTED_BACKGROUND_URL = "selected_background_url"
        const val EXTRA_USE_ICON_IMAGE_BACKGROUND = "use_icon_image_background"
        private const val ARG_CHAT_ID = "chat_id"

        /**
         * Builds the bundle that initView reads, with the same key it looks up.
         */
        fun args(chatId: String): Bundle {
            return Bundle().apply {
                putString(ARG_CHAT_ID, chatId)
            }
        }
    }
}

@Composable
private fun AddMoreTile(
    family: FontFamily,
    onClick: () -> Unit
) {
    // A square tile the width of its grid cell; the whole tile is clickable.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .clip(RoundedCornerShape(8.dp))
            .background(Color(0xFF281D3D))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        BasicText(
            text = "+",
            style = TextStyle(
                color = Color(0xFF876CB9),
                fontSize = 50.sp,
                fontFamily = family,
                textAlign = TextAlign.Center
            )
        )
    }
}

@Composable
private fun BackgroundTile(
    item: ChatBackgroundItem,
    isSelecting: Boolean,
    family: FontFamily,
    deleteMode: Boolean,
    selected: Boolean,
    onClick: () -> Unit
) {
    // The tile is clickable only when no choice is in flight for it, and either delete mode is on
    // or the item isn't already chosen. Example: the chosen item outside delete mode gives false;
    // the same item in delete mode gives true.
    val canAct = !isSelecting && (deleteMode || !item.hasChoose)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .clip(RoundedCornerShape(8.dp))
            .clickable(enabled = canAct, onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        GlideImage(
            url = item.coverImageUrl,
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(8.dp))
        )
        // The badge means chosen outside delete mode and marked inside it. A chosen but unmarked
        // item in delete mode shows no badge. The in-progress overlay shows only when there is no
        // badge.
        val showBadge = (!deleteMode && item.hasChoose) || (deleteMode && selected)
        if (showBadge) {
            Image(
                painter = painterResource(id = ImageResources.selectedBadge),
                contentDescription = "已选择",
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 6.dp, bottom = 6.dp)
                    .size(14.dp)
            )
        } else {
            if (isSelecting) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.4f)),
                    contentAlignment = Alignment.Center
                ) {
                    BasicText(
                        text = "设置中",
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 14.sp,
                            fontFamily = family
                        )
                    )
                }
            }
        }
    }
}

// 函数说明：全屏居中文本提示（用于加载、错误提示）
@Composable
private fun CenterMessage(
    text: String,
    family: FontFamily,
    onClick: (() -> Unit)? = null
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer { alpha = 0.98f },
        contentAlignment = Alignment.Center
    ) {
        val style = TextStyle(
            color = Color.White,
            fontSize = 16.sp,
            fontFamily = family,
            textAlign = TextAlign.Center
        )
        // Only the error state passes onClick, which makes the text a retry target. The padding
        // applied after it widens the tap area.
        val modifier = if (onClick != null) {
            Modifier.clickable(onClick = onClick)
        } else {
            Modifier
        }
        BasicText(
            text = text,
            modifier = modifier.padding(24.dp),
            style = style
        )
    }
}

// 函数说明：背景图选择页面容器；加载、错误态与列表统一处理
@Composable
internal fun ChatBackgroundPickerScreen(
    uiState: ChatBackgroundPickerUiState,
    onErrorClick: () -> Unit,
    onAddMore: () -> Unit,
    onChoose: (ChatBackgroundItem) -> Unit,
    deleteMode: Boolean,
    selectedDeleteIds: Set<Long>,
    onToggleDelete: (ChatBackgroundItem) -> Unit
) {
    // Rebuilt on each composition; all text on the screen uses this one family.
    val regular = FontFamily(Font(FontResources.regular))
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF130122)),
        contentAlignment = Alignment.TopStart
    ) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The add tile is left out in delete mode, which shifts every grid position by one.
            // The keyed items keep each background's tile state tied to its id across that shift.
            if (!deleteMode) {
                item { AddMoreTile(regular, onAddMore) }
            }
            items(
                count = uiState.items.size,
                key = { index -> uiState.items[index].backgroundImageUrlId },
                contentType = { null }
            ) { index ->
                val item = uiState.items[index]
                // selectingId marks the item whose choice request is in flight. That drives its
                // in-progress overlay and disables its clicks.
                val selecting = uiState.selectingId == item.backgroundImageUrlId
                val selected = selectedDeleteIds.contains(item.backgroundImageUrlId)
                // Click routing: in delete mode a tap toggles the mark. Otherwise, items with
                // rights are chosen, and items without rights go to the add flow, where non-VIP
                // users are sent to the VIP page.
                BackgroundTile(
                    item = item,
                    isSelecting = selecting,
                    family = regular,
                    deleteMode = deleteMode,
                    selected = selected,
                    onClick = {
                        if (deleteMode) onToggleDelete(item) else if (item.hasRight) onChoose(item) else onAddMore()
                    }
                )
            }
        }
        // Center messages appear only over an empty list. Once items are shown, loading or an
        // error leaves the grid as it is. Loading takes priority when both apply.
        if (uiState.isLoading && uiState.items.isEmpty()) {
            CenterMessage("加载中...", regular)
        } else if (uiState.errorMessage != null && uiState.items.isEmpty()) {
            CenterMessage(uiState.errorMessage, regular, onClick = onErrorClick)
        }
        // Upload and delete share one overlay, with the upload text shown if both flags are set.
        // It is drawn last, so it covers the grid and any center message.
        if (uiState.isUploading || uiState.isDeleting) {
            LoadingOverlay(text = if (uiState.isUploading) "上传中..." else "删除中...", family = regular)
        }
    }
}

// function description: Glide 图片加载（Compose 适配）
@Composable
private fun GlideImage(
    url: String,
    modifier: Modifier = Modifier
) {
    // The ImageView is created once. update reruns Glide with the current url on each
    // recomposition that reaches it. Center crop is set on both the view and the request.
    AndroidView(
        factory = { context ->
            ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
        },
        modifier = modifier,
        update = { imageView ->
            Glide.with(imageView).load(url).centerCrop().into(imageView)
        }
    )
}

// function description: 全屏加载遮罩
@Composable
private fun LoadingOverlay(
    text: String,
    family: FontFamily
) {
    // Dims the whole area behind a centered label and adds no click handling of its own.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.6f)),
        contentAlignment = Alignment.Center
    ) {
        BasicText(
            text = text,
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontFamily = family
            )
        )
    }
}
