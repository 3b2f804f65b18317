/*
 * Lets the signed-in user edit their nickname, gender and avatar, and sign out. initView wires the
 * clicks, starts the observers and asks the view model to load user info; the uiState collector
 * fills in the loaded nickname and avatar, then calls consumeUserInfo. Changing the avatar is a
 * chain: a permission check, a rationale dialog shown once per process, an overlay plus the system
 * permission request, the GetContent picker, a square uCrop into the cache directory, and then
 * viewModel.handleCropImage. Upload results come back through uploadState, and the finish button
 * calls updateUserInfo with the typed nickname.
 */
package com.ai.bussiness.profile.edit

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ai.common.ActivityStack
import com.ai.profile.databinding.ActivityEditUserBinding
import com.privelor.commonui.widget.ConfirmActionDialog
import com.privelor.commonui.widget.dismissPermissionOverlay
import com.privelor.commonui.widget.showPermissionOverlay
import com.privelor.media.image.InsetAwareUCropActivity
import com.privelor.network.HttpUtil
import com.privelor.utility.ToastUtils
import com.privelor.utility.app.AppDataManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.yalantis.ucrop.UCrop
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.R

/**
 * 编辑用户信息Activity - 使用Hilt依赖注入
 */
@AndroidEntryPoint
class EditUserActivity : Hilt_EditUserActivity<ActivityEditUserBinding, EditUserViewModel>() {
    
    /**
     * Edge-to-edge is turned on before super.onCreate, so the window is configured before the base
     * class runs its own onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Enable edge-to-edge content behind system bars
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
    }

    // 图片选择launcher
    private val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        handleImageSelectionResult(uri)
    }

    // 权限请求launcher
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        handlePermissionResult(isGranted)
    }

    // 裁剪Activity结果launcher
    private val cropImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleCropResult(result)
    }



    override fun initView() {
        // 使用edge-to-edge时，需要正确处理系统栏
        // 让根布局处理系统栏区域
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Padding the root by the system-bar insets keeps content out from under the status
            // and navigation bars. The insets are returned unconsumed, so child views still
            // receive them.
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // 设置点击监听器
        binding.backButton.setOnClickListener { finish() }
        binding.finishButton.setOnClickListener {
            val nicknameText = binding.nicknameEditText.text.toString()
            // The edited text is copied into the view model before the update call, so the request
            // carries what the user typed. The screen closes only when updateUserInfo invokes this
            // callback.
            viewModel.username = nicknameText
            viewModel.updateUserInfo {
                finish()
            }
        }
        // Female maps to 1 and male to 0, the same codes the uiState collector uses to pick the
        // checked icons.
        binding.llFemale.setOnClickListener { viewModel.setGender(1) }
        binding.llMale.setOnClickListener { viewModel.setGender(0) }

        // Preselects 1 (female), so one option is highlighted from the start instead of the
        // EditUserUiState default of -1, which highlights neither.
        viewModel.setGender(1)

        // 设置上传图片监听器
        binding.uploadButton.setOnClickListener {
            onSelectImageClick(it)
        }

        // 设置头像点击监听器
        binding.userAvatar.setOnClickListener {
            onSelectImageClick(it)
        }

        // 设置注销监听器
        binding.logout.setOnClickListener { logout() }

        // 设置数据绑定
        setupObservers()
        // The load is started after setupObservers, and its result reaches the screen through
        // uiState.
        viewModel.getUserInfo()
    }

    /**
     * 处理图片选择完成的回调
     */
    private fun handleImageSelectionResult(uri: Uri?) {
        // The uri is null when the user leaves the picker without choosing, and nothing happens
        // then.
        uri?.let {
            // 使用uCrop裁剪图片
            startCrop(it)
        }
    }

    /**
     * 处理权限请求的回调
     */
    private fun handlePermissionResult(isGranted: Boolean) {
        // The overlay shown in requestPermissions is removed whatever the user answered.
        dismissPermissionOverlay()

        if (isGranted) {
            pickImageLauncher.launch("image/*")
        } else {
            showPermissionDeniedDialog()
        }
    }

    /**
     * 退出登录：清空本地保存的账号信息，回到首页并清除请求头。
     */
    private fun logout() {
        // Every stored account field is blanked before the activity stack is unwound to home and
        // the HTTP header is reset.
        AppDataManager.regionName = ""
        AppDataManager.regionDomain = ""
        AppDataManager.ticket = ""
        AppDataManager.userId = ""
        AppDataManager.userPhone = ""
        AppDataManager.userName = ""
        AppDataManager.avatarUrl = ""
        ActivityStack.finishToHome()
        HttpUtil.updateHeader("")
    }


    /**
     * 观察UI状态变化
     */
    private fun setupObservers() {
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED. It is cancelled on stop
            // and restarted on start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { uiState ->
                    // 更新gender
                    val gender = uiState.gender
                    // With gender 1 only the female icon is checked, with 0 only the male icon,
                    // and with -1 neither.
                    binding.ivFemale.setImageResource(
                        if (gender == 1) R.drawable.ic_gender_female_checked
                        else R.drawable.ic_gender_female
                    )
                    binding.ivMale.setImageResource(
                        if (gender == 0) R.drawable.ic_gender_male_checked
                        else R.drawable.ic_gender_male
                    )

                    // 更新用户信息（只在真正变化时才更新，避免编辑时覆盖用户输入）
                    uiState.userInfoData?.userInfo?.let { userInfo ->
                        // 只有当编辑框内容与获取的值不同时才更新
                        val currentNickname = binding.nicknameEditText.text.toString()
                        // If the loaded name is "Amy" and the box already holds "Amy", setText is
                        // skipped, so the cursor and selection are left alone.
                        if (currentNickname != userInfo.username) {
                            binding.nicknameEditText.setText(userInfo.username)
                        }
                        // The loaded avatar URL is kept in the view model, so later code there can
                        // use the current avatar.
                        viewModel.userImageUrl = userInfo.iconImage
                        Glide.with(this@EditUserActivity).load(userInfo.iconImage).transform(CircleCrop()).into(binding.userAvatar)
                        // Called right after the data is applied. States with a null userInfoData
                        // skip this whole block, so the nickname box and avatar stay as they are.
                        viewModel.consumeUserInfo()
                    }
                }
            }
        }

        // 观察上传状态
        viewModel.uploadState
            .onEach { state ->
                when (state) {
                    is EditUserViewModel.UploadState.Idle -> {
                        // 初始状态，不做处理
                    }
                    is EditUserViewModel.UploadState.Loading -> {
                        // 显示上传中状态
                        showProgress()
                    }
                    is EditUserViewModel.UploadState.Success -> {
                        // 上传成功，显示图片
                        showImage(state.imageUrl)
                    }
                    is EditUserViewModel.UploadState.Error -> {
                        // 上传失败，显示错误
                        showError(state.message)
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    private fun showProgress() {
    }

    private fun showError(message: String) {
    }

    /**
     * Runs on UploadState.Success. It shows a toast and loads the new URL with the same CircleCrop
     * used for the loaded avatar.
     */
    private fun showImage(imageUrl: String) {
        ToastUtils.showToast("头像上传成功")
        // 使用Glide加载上传成功的图片
        Glide.with(this)
            .load(imageUrl)
            .transform(CircleCrop())
            .into(binding.userAvatar)
    }

    /**
     * 检查存储权限
     */
    private fun checkPermissions(): Boolean {
        // On API 33 and above the check is for READ_MEDIA_IMAGES, and below that for
        // READ_EXTERNAL_STORAGE. requestPermissions must ask for the same permission, or a grant
        // would never satisfy this check.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+ 使用新的权限模型
            ContextCompat.checkSelfPermission(
                this,
               Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            // Android 12 及以下使用旧的权限模型
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * The flag lives in the companion, so it is shared by all instances of this activity and
     * resets only when the process restarts.
     */
    private companion object {
        // 同一进程内只弹一次权限说明对话框
        var hasShownStoragePermissionRationaleThisSession = false
    }

    /**
     * 申请相册权限前的解释对话框。
     *
     * 规则：
     *  - 同一进程内只弹一次，之后直接回调 [onConfirm]。
     *  - 用户点 “同意” 后回调 [onConfirm]，点 “拒绝” 直接关闭对话框。
     */
    private fun showStoragePermissionRationale(onConfirm: () -> Unit) {
        // Once the flag is set, later taps go straight to onConfirm without any dialog.
        if (hasShownStoragePermissionRationaleThisSession) {
            onConfirm()
            return
        }
        // The flag is set before the dialog appears, so tapping "拒绝" also uses up the one showing.
        // The next tap then jumps directly to the permission request.
        hasShownStoragePermissionRationaleThisSession = true
        ConfirmActionDialog(
                context = this,
                title = "存储权限申请",
                content = "为正常设置个人头像,需要获取设备存储访问权限。" + "仅用于读取 / 保存头像图片,不会读取、上传相册内其他无关文件,保障您的隐私安全。",
                confirmText = "同意",
                cancelText = "拒绝",
                onConfirm = { onConfirm() }
        )
                .show()
    }

    /**
     * 请求权限
     */
    private fun requestPermissions() {
        val permission =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Manifest.permission.READ_MEDIA_IMAGES
                } else {
                    Manifest.permission.READ_EXTERNAL_STORAGE
                }
        // The overlay is shown first, and the system request is launched from its callback.
        // handlePermissionResult dismisses the overlay again.
        showPermissionOverlay(
                com.privelor.commonui.widget.PermissionOverlayType.IMAGES
        ) { requestPermissionLauncher.launch(permission) }
    }

    /**
     * 显示权限被拒绝的对话框
     */
    private fun showPermissionDeniedDialog() {
        // Shown after every denial. Only the confirm button leads to the system settings page.
        ConfirmActionDialog(
                context = this,
                title = "需要相册权限",
                content = "请前往设置-应用-权限中开启相册访问权限",
                confirmText = "去设置",
                cancelText = "取消",
                onConfirm = { openAppSettings() }
        )
                .show()
    }

    /**
     * 打开应用设置页面
     */
    private fun openAppSettings() {
        val intent =
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // The "package" scheme with this app's package name opens this app's own
                    // details page.
                    data = Uri.fromParts("package", packageName, null)
                }
        startActivity(intent)
    }

    // 在点击相册按钮时检查权限
    fun onSelectImageClick(v: View) {
        // When the permission is already granted, the rationale dialog and the overlay are both
        // skipped.
        if (checkPermissions()) {
            // 已有权限，直接选择图片
            pickImageLauncher.launch("image/*")
        } else {
            // 无权限时先弹解释对话框（只弹一次），再触发系统权限弹窗。
            showStoragePermissionRationale { requestPermissions() }
        }
    }

    private fun startCrop(sourceUri: Uri) {
        // The millisecond timestamp gives each crop its own file name in the cache directory.
        val destinationUri = File(cacheDir, "${System.currentTimeMillis()}.jpg").toUri()
        
        // Crops to a 1:1 square of at most 1188×1188. setClass swaps the target to
        // InsetAwareUCropActivity and keeps the extras that uCrop put on the intent.
        val intent = UCrop.of(sourceUri, destinationUri)
            .withAspectRatio(1f, 1f)
            .withMaxResultSize(1188, 1188)
            .getIntent(this)
            .apply {
                // 使用自定义的裁剪Activity
                setClass(this@EditUserActivity, InsetAwareUCropActivity::class.java)
            }
        
        cropImageLauncher.launch(intent)
    }

    private fun handleCropResult(result: ActivityResult) {
        // Any result other than RESULT_OK, or an output uri that is missing, is ignored, so no
        // upload starts.
        if (result.resultCode == Activity.RESULT_OK) {
            val resultUri = result.data?.let { UCrop.getOutput(it) }
            resultUri?.let {
                viewModel.handleCropImage(this@EditUserActivity, resultUri)
            }
        }
    }
}
