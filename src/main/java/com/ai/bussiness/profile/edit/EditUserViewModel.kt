/*
 * Backs a profile edit screen. It loads the user's info into a UI state flow, lets the screen
 * change gender, and turns a cropped image URI into a compressed file that is uploaded, with
 * progress on a separate upload flow. A successful upload stores the returned URL in userImageUrl.
 * updateUserInfo then sends that URL with username and the current gender, reloads the profile,
 * copies avatar and name into AppDataManager and runs the callback. The screen calls
 * consumeUserInfo after applying userInfoData.
 */
package com.ai.bussiness.profile.edit

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ai.bussiness.profile.repository.UserRepository
import com.privelor.commonui.uikit.launch
import com.privelor.media.image.ImageUtils
import com.privelor.network.io
import com.privelor.utility.ToastUtils
import com.privelor.utility.app.AppDataManager
import com.privelor.utility.uriToFile
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import javax.inject.Inject

class EditUserViewModel @Inject constructor(
    private val repository: UserRepository
) : ViewModel() {
    private val _uiState = MutableStateFlow(EditUserUiState())
    val uiState: StateFlow<EditUserUiState> = _uiState.asStateFlow()
    /**
     * Stays empty until an upload succeeds, and updateUserInfo sends whatever it holds when
     * called; username is only written from outside this class.
     */
    var userImageUrl = ""
    var username = ""
    private val _uploadState = MutableStateFlow<UploadState>(UploadState.Idle)
    val uploadState: StateFlow<UploadState> = _uploadState.asStateFlow()

    sealed class UploadState {
        object Idle : UploadState()
        object Loading : UploadState()
        data class Success(val imageUrl: String) : UploadState() // 直接存储图片URL
        data class Error(val message: String) : UploadState()    // 错误信息
    }


    /**
     * Sets Loading first, then Error when the returned URL is null or empty, otherwise Success,
     * and keeps the URL for the next save.
     */
    private suspend fun uploadAvatar(compressedFile: File) {
        withContext(Dispatchers.IO) {
            _uploadState.value = UploadState.Loading
            val imageUrl = ImageUtils.uploadImage(compressedFile)
            if (imageUrl.isNullOrEmpty()) {
                _uploadState.value = UploadState.Error("上传失败")
            } else {
                _uploadState.value = UploadState.Success(imageUrl)
                userImageUrl = imageUrl
            }
        }
    }

    fun getUserInfo() {
        launch {
            val userInfo = io {
                repository.getUserInfo()
            }
            // State changes only when both data and its userInfo are non-null; otherwise the
            // previous state is kept.
            userInfo.data?.userInfo?.let { data ->
                _uiState.update {
                    it.copy(
                        gender = data.gender,
                        userInfoData = userInfo.data
                    )
                }
            }
        }
    }

    /**
     * Clearing the response once the screen has applied it makes it a one-shot signal; the gender
     * set with it stays. (Cleared right after setting, the StateFlow would drop the value before
     * the screen saw it.)
     */
    fun consumeUserInfo() {
        _uiState.update {
            it.copy(
                userInfoData = null
            )
        }
    }

    /**
     * Conversion, compression and upload all run on IO, and an exception from any of them becomes
     * an Error state, with a fallback message when the exception carries none.
     */
    fun handleCropImage(context: Context, uri: Uri) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // 1. 转换URI为文件
                val originalFile = context.uriToFile(uri)
                // 2. 压缩图片
                val compressedFile = ImageUtils.compressImage(
                    context = context,
                    originalFile = originalFile,
                )
                uploadAvatar(compressedFile)

            } catch (e: Exception) {
                _uploadState.value = UploadState.Error(e.message ?: "文件处理失败")
            }
        }
    }

    /**
     * The gender held here is the one updateUserInfo sends.
     */
    fun setGender(gender: Int) {
        _uiState.update { currentState ->
            currentState.copy(gender = gender)
        }
    }

    fun updateUserInfo(finishCallback: () -> Unit) {
        launch {
            val data = io {
                repository.updateUserInfo(userImageUrl, username, _uiState.value.gender)
            }
            // The toast appears only when msg equals "ok" exactly; the profile is reloaded either
            // way.
            if (data.msg == "ok") {
                ToastUtils.showToast("修改成功")
            }
            val userInfo = io {
                repository.getUserInfo()
            }
            userInfo.data?.userInfo?.let { data ->
                _uiState.update {
                    it.copy(
                        gender = data.gender,
                        userInfoData = userInfo.data
                    )
                }
                // Avatar and name come from the reloaded response, not from the values just sent.
                AppDataManager.setAvatarUrl(data.iconImage)
                AppDataManager.setUserName(data.username)
                // 更新 success 后 然后置空 success
                _uiState.update {
                    it.copy(
                        userInfoData = null
                    )
                }
            }
            // Runs after the reload whether or not the save reported "ok".
            finishCallback()
        }
    }
}
