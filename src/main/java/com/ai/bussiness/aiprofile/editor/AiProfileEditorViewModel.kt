/*
 * Holds the form state of the AI profile editor, checks it, sends it to the repository and uploads
 * a cropped avatar. Setters, prefillFromProfile and the voice host methods all write into one
 * state flow. validateForm and createAiProfileRequest read from that flow, and submitAiProfile
 * reports its outcome as one-off events. The avatar path goes handleCropImage, then uploadAvatar,
 * and ends by writing avatarUrl into the same state. The upload therefore has to succeed before a
 * submit can carry the new avatar.
 */
package com.ai.bussiness.aiprofile.editor

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ai.aiprofile.api.AiProfileCreateRequest
import com.ai.bussiness.aiprofile.repository.AiProfileManageRepository
import com.ai.bussiness.explore.model.AiProfileItem
import com.ai.bussiness.voice.VoiceConfigHost
import com.ai.bussiness.voice.VoiceConfigPayload
import com.privelor.media.image.ImageUtils
import com.privelor.utility.uriToFile
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * The class implements VoiceConfigHost, so a voice settings screen reads and writes voiceConfig in
 * the same state that the submit request is built from.
 */
class AiProfileEditorViewModel @Inject constructor(
    private val repository: AiProfileManageRepository
) : ViewModel(), VoiceConfigHost {

    /**
     * This is the only store of form values, and every setter replaces it with a copy through
     * update.
     */
    private val _uiState = MutableStateFlow(AiProfileEditorUiState())
    val uiState: StateFlow<AiProfileEditorUiState> = _uiState.asStateFlow()

    /**
     * There is no replay or buffer, so an event emitted while no collector is active is dropped
     * and not delivered later.
     */
    private val _events = MutableSharedFlow<AiProfileEditorEvent>()
    val events: SharedFlow<AiProfileEditorEvent> = _events.asSharedFlow()

    /**
     * Upload progress is kept apart from the form state and keeps its last outcome until the next
     * upload starts.
     */
    private val _uploadState = MutableStateFlow<UploadState>(UploadState.Idle)
    val uploadState: StateFlow<UploadState> = _uploadState.asStateFlow()

    sealed class SubmitResult {
        data class Success(val chatId: Long) : SubmitResult()
        data class Error(val message: String) : SubmitResult()
    }

    sealed class UploadState {
        object Idle : UploadState()
        object Loading : UploadState()
        data class Success(val imageUrl: String) : UploadState()
        data class Error(val message: String) : UploadState()
    }


    /**
     * 当前选中的标签ID
     */
    fun getCurrentSelectedTagIds(): List<String> {
        return uiState.value.selectedTagIds
    }

    fun setGender(gender: Int) {
        _uiState.update { it.copy(selectedGender = gender) }
    }

    fun setOpeningWords(words: String) {
        _uiState.update { it.copy(openingWords = words) }
    }

    fun setCharacterSetting(setting: String) {
        _uiState.update { it.copy(characterSetting = setting) }
    }

    fun setNickname(name: String) {
        _uiState.update { it.copy(nickname = name) }
    }

    fun setPublic(isPublic: Boolean) {
        _uiState.update { it.copy(isPublic = isPublic) }
    }

    fun updateSelectedTagIds(tagIds: List<String>) {
        _uiState.update { it.copy(selectedTagIds = tagIds) }
    }

    fun clearSubmitResult() {}

    /**
     * The checks run in a fixed order and return the first failing message, or null when the form
     * is valid. With a blank nickname and no gender, only the nickname message comes back. A tag
     * list of ["", " "] counts as no tags.
     */
    fun validateForm(): String? {
        val state = _uiState.value
        if (state.nickname.trim().isEmpty()) return "请输入昵称"
        if (state.selectedGender == null) return "请选择性别"
        if (state.characterSetting.trim().isEmpty()) return "请输入角色设定"
        if (state.openingWords.trim().isEmpty()) return "请输入开场白"
        if (state.selectedTagIds.isNullOrEmpty() || state.selectedTagIds.all { it.isBlank() }) {
            return "请选择标签"
        }
        return null
    }

    fun submitAiProfile() {
        val errorMsg = validateForm()
        // A failed check sends only a Toast event, with no SubmitResult, and nothing is sent to
        // the repository.
        if (errorMsg != null) {
            // 校验失败，直接发送 Toast 事件
            viewModelScope.launch {
                _events.emit(AiProfileEditorEvent.Toast(errorMsg))
            }
            return
        }

        val requestParam = createAiProfileRequest()
        submitAiProfile(requestParam)
    }
    /**
     * 把编辑页面的数据组装成请求参数
     */
    fun createAiProfileRequest(): AiProfileCreateRequest {
        val state = _uiState.value

        return AiProfileCreateRequest(
            state.isPublic,
            state.characterSetting.trim(),
            state.openingWords.trim(),
            "",
            state.avatarUrl,
            1,
            getCurrentSelectedTagIds().filter { it.isNotBlank() },
            state.nickname.trim(),
            false,
            state.character,
            state.selectedGender ?: 0,
            "AI互动",
            state.voiceConfig,
            state.chatId,
            state.voiceLanguage
        )
    }

    /**
     * 提交编辑后的角色资料
     */
    fun submitAiProfile(data: AiProfileCreateRequest) {
        // The call returns early while a submission is running, and the flag is set inside the
        // coroutine.
        if (_uiState.value.isSubmitting) return

        viewModelScope.launch {
            try {
                _uiState.update { it.copy(isSubmitting = true) }
                // 调用Repository
                val result = repository.createOrUpdateAiProfile(data)
                // 根据结果发送响应事件，携带cid信息
                if (result.code == 0) {
                    // A success with no data still reports chatId 0.
                    val cid = result.data?.chatId ?: 0L
                    _events.emit(
                        AiProfileEditorEvent.SubmitResult(
                            SubmitResult.Success(
                                chatId = cid
                            )
                        )
                    )
                } else {
                    _events.emit(
                        AiProfileEditorEvent.SubmitResult(
                            SubmitResult.Error(result.msg),
                        )
                    )
                }
            } catch (e: Exception) {
                // An exception sends both a Toast and a SubmitResult.Error. Each uses its own
                // fallback text when the exception has no message.
                val errorMsg = e.message ?: "网络错误，请稍后重试"
                _events.emit(AiProfileEditorEvent.Toast(errorMsg))
                _events.emit(
                    AiProfileEditorEvent.SubmitResult(
                        SubmitResult.Error(e.message ?: "网络错误"),
                    )
                )
            } finally {
                // The flag is cleared on success, on a server error, on an exception and on
                // cancellation.
                _uiState.update { it.copy(isSubmitting = false) }
            }
        }
    }

    /**
     * 处理裁剪后的图片
     * 将裁剪后的文件压缩后上传到服务器
     */
    fun handleCropImage(context: Context, uri: Uri) {
        // This runs on IO. An exception from conversion, compression or upload becomes
        // UploadState.Error, and Loading appears only once the upload step begins.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // 1. 将Uri转换为File
                val file = uriToFile(context, uri)
                // 2. 压缩
                val file2 = ImageUtils.compressImage(context, file)
                // 3. 调用上传逻辑
                uploadAvatar(file2)
            } catch (e: Exception) {
                // 处理转换失败（如权限问题、文件损坏等）
                _uploadState.value = UploadState.Error(e.message ?: "文件处理失败")
            }

        }
    }

    /**
     * 上传头像文件
     */
    private suspend fun uploadAvatar(file: File) = withContext(Dispatchers.IO) {
        _uploadState.value = UploadState.Loading
        val imageUrl = ImageUtils.uploadImage(file)
        // A null or empty URL counts as failure. On success the URL is also copied into the form
        // state so the next request includes it.
        if (!imageUrl.isNullOrEmpty()) {
            _uploadState.value = UploadState.Success(imageUrl)
            // 更新 ViewModel 状态
            _uiState.update { state -> state.copy(avatarUrl = imageUrl) }
        } else {
            _uploadState.value = UploadState.Error("上传失败")
        }
    }

    /**
     * 将编辑页面的数据更新到UI 页面
     */
    fun prefillFromProfile(profile: AiProfileItem) {
        // All listed fields are overwritten. Tag ids come from tagVos when present and otherwise
        // from tagIdList. The character setting prefers intro, then character. The id string is
        // parsed, so "42" gives 42L and a non-numeric id gives null.
        _uiState.update {
            it.copy(
                avatarUrl = profile.avatarUrl ?: "", // 如果没有头像 传默认值
                selectedTagIds = profile.tagVos?.map { tagVo -> tagVo.tagId.toString() } ?: profile.tagIdList,
                selectedGender = profile.gender,
                isPublic = profile.`public`,
                characterSetting = profile.intro ?: profile.character ?: "",
                openingWords = profile.introduction ?: "",
                nickname = profile.username ?: "",
                voiceConfig = profile.voiceConfig,
                chatId = profile.id?.toLongOrNull(),
                voiceLanguage = profile.voiceLanguage,
                character = profile.character ?: ""
            )
        }
    }

    override fun getCurrentVoiceConfig(): VoiceConfigPayload? {
        return uiState.value.voiceConfig
    }

    override fun setVoiceConfig(config: VoiceConfigPayload) {
        _uiState.update { it.copy(voiceConfig = config) }
    }
}
