/*
 * A screen for creating a new AI profile or editing an existing one, with the form state held in
 * AiProfileEditorViewModel. Arguments built by editArgs prefill the view model and the inputs
 * once, and the text fields are copied into the view model only when the user submits. The view
 * model is also placed in SharedViewModelManager under one key, so the tag picker and voice
 * library screens can reach the same instance; the entry is removed in onDestroy. An avatar is
 * chosen through a permission check, an optional permission request, the system content picker and
 * a square crop, and the cropped file is handed to the view model for upload.
 */
package com.ai.bussiness.aiprofile.editor

import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ai.aiprofile.databinding.FragmentAiProfileEditorBinding
import com.ai.bussiness.explore.model.AiProfileItem
import com.ai.bussiness.voice.IVoiceLibraryEntryPoint
import com.ai.bussiness.voice.VoiceConfigPayload
import com.ai.common.ui.FragmentContainerActivity
import com.ai.profile.api.IUserSessionService
import com.privelor.commonui.widget.PermissionOverlayType
import com.privelor.commonui.widget.dismissPermissionOverlay
import com.privelor.commonui.widget.showPermissionOverlay
import com.privelor.media.image.InsetAwareUCropActivity
import com.privelor.network.getOneGson
import com.privelor.utility.BundleUtils
import com.privelor.utility.ToastUtils
import com.privelor.utility.viewmodel.SharedViewModelManager
import com.bumptech.glide.Glide
import com.yalantis.ucrop.UCrop
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * AI 角色设置界面（创建/编辑）
 */
@AndroidEntryPoint
class AiProfileEditorFragment : Hilt_AiProfileEditorFragment<FragmentAiProfileEditorBinding, AiProfileEditorViewModel>() {

    @Inject
    lateinit var voiceLibraryEntryPoint: IVoiceLibraryEntryPoint

    @Inject
    lateinit var userSessionService: IUserSessionService

    private var profileType = 0

    /**
     * Launchers are created as property initializers so they are registered before the fragment
     * starts. The URI is null when the user cancels the picker, and then nothing happens.
     */
    private val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        uri?.let {
            startCrop(it)
        }
    }

    /**
     * The overlay opened in requestPermissions is dismissed on either answer. A denial shows a
     * dialog instead of opening the picker.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        requireActivity().dismissPermissionOverlay()

        if (isGranted) {
            pickImageLauncher.launch("image/*")
        } else {
            showPermissionDeniedDialog(requireContext(), requireActivity().packageName)
        }
    }

    /**
     * Only a RESULT_OK crop is used. If the result has no intent or no output URI, it is dropped
     * silently.
     */
    private val cropImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data ?: return@registerForActivityResult
            val uri = UCrop.getOutput(data) ?: return@registerForActivityResult
            viewModel.handleCropImage(requireContext(), uri)
        }
    }

    override fun initView() {
        setupGenderSelection()
        updatePrivacySettingDisplay()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // profileType is read before initView. initView installs the gender listener before
        // applyEditProfileArgs checks a radio button, so the prefilled gender also reaches the
        // view model through that listener.
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            profileType = BundleUtils.getInt(it, ARG_PROFILE_TYPE, 0)
        }
        initView()
        // The view model survives recreation, so once it holds the edited profile's id the
        // arguments are not applied again over the user's unsaved edits.
        if (viewModel.uiState.value.chatId == null) {
            applyEditProfileArgs()
        }
        setupClickListeners()
        observeViewModel()
        setupUploadObservers()

        // The key is set again in onResume, so it maps to this fragment's view model each time the
        // screen comes back to the foreground.
        SharedViewModelManager.putViewModel(SHARED_VIEWMODEL_KEY, viewModel)
    }

    override fun onResume() {
        super.onResume()
        SharedViewModelManager.putViewModel(SHARED_VIEWMODEL_KEY, viewModel)
    }

    /**
     * This does nothing unless an edit profile was passed. Voice config JSON that fails to parse
     * is ignored, and the rest of the prefill still runs.
     */
    private fun applyEditProfileArgs() {
        val item = arguments?.getParcelable<AiProfileItem>(ARG_EDIT_PROFILE) ?: return
        viewModel.prefillFromProfile(item)

        val voiceConfigJson = arguments?.getString(ARG_EDIT_VOICE_CONFIG)
        if (!voiceConfigJson.isNullOrBlank()) {
            val cfg = runCatching {
                getOneGson().fromJson(voiceConfigJson, VoiceConfigPayload::class.java)
            }.getOrNull()
            if (cfg != null) {
                viewModel.setVoiceConfig(cfg)
            }
        }

        binding.nicknameInput.setText(item.username.orEmpty())
        // A non-null intro wins over character, even when intro is an empty string.
        binding.characterSettingInput.setText(item.intro ?: item.character.orEmpty())
        binding.openingWordsInput.setText(item.introduction.orEmpty())
        // Any gender other than 0, 1 or 2 leaves every radio button unchecked.
        when (item.gender) {
            0 -> binding.radioFemale.isChecked = true
            1 -> binding.radioMale.isChecked = true
            2 -> binding.radioOther.isChecked = true
        }
    }

    private fun setupClickListeners() {
        binding.createAvatarButton.setOnClickListener {
            handleCreateAvatar()
        }

        binding.addTagButton.setOnClickListener {
            handleAddTag()
        }

        binding.privacySettingLayout.setOnClickListener {
            handlePrivacySetting()
        }

        binding.voiceLibraryLayout.setOnClickListener {
            handleVoiceLibrary()
        }

        binding.startJourneyButton.setOnClickListener {
            handleStartJourney()
        }
    }

    private fun setupGenderSelection() {
        // An id that matches none of the three buttons returns without touching the view model.
        // That covers -1, which the group reports when its selection is cleared.
        binding.genderRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            val gender = when (checkedId) {
                binding.radioMale.id -> 1
                binding.radioFemale.id -> 0
                binding.radioOther.id -> 2
                else -> return@setOnCheckedChangeListener
            }
            viewModel.setGender(gender)
        }
    }

    /**
     * repeatOnLifecycle cancels collection when the view drops below STARTED and restarts it on
     * return. Idle produces no toast.
     */
    private fun setupUploadObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uploadState.collect { state ->
                    when (state) {
                        is AiProfileEditorViewModel.UploadState.Loading -> {
                            requireContext().toastEditor("上传中...")
                        }
                        is AiProfileEditorViewModel.UploadState.Success -> {
                            requireContext().toastEditor("头像上传成功")
                        }
                        is AiProfileEditorViewModel.UploadState.Error -> {
                            requireContext().toastEditor(state.message)
                        }
                        is AiProfileEditorViewModel.UploadState.Idle -> {}
                    }
                }
            }
        }
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    binding.startJourneyButton.isEnabled = !state.isSubmitting
                    updateTagDisplay(state.selectedTagIds)
                    binding.privacySettingText.text = if (state.isPublic) "公开>" else "私密>"
                    // The voice label shows as set only when the config has at least one voice
                    // weight entry. A null config or an empty list counts as zero.
                    val voiceCount = state.voiceConfig?.voiceWeightList?.size ?: 0
                    binding.voiceLibraryText.text = if (voiceCount > 0) "已设置>" else "添加音色>"
                    // An empty avatarUrl restores the small placeholder button.
                    if (state.avatarUrl.isNotEmpty()) {
                        updateAvatarDisplay(state.avatarUrl)
                    } else {
                        resetToDefaultDisplay()
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    when (event) {
                        is AiProfileEditorEvent.SubmitResult -> {
                            when (val r = event.result) {
                                is AiProfileEditorViewModel.SubmitResult.Success -> {
                                    requireContext().toastEditor("AI角色创建成功!")
                                    requireActivity().finish()
                                }
                                is AiProfileEditorViewModel.SubmitResult.Error -> {
                                    requireContext().toastEditor(r.message)
                                }
                            }
                        }
                        is AiProfileEditorEvent.Toast -> {
                            requireContext().toastEditor(event.message)
                        }
                    }
                }
            }
        }
    }

    private fun handleStartJourney() {
        // Youth mode blocks only creation; edits still go through.
        if (isCreateMode() && userSessionService.isYouthModeEnabled) {
            ToastUtils.showToast(YOUTH_MODE_FORBIDDEN_TOAST)
            return
        }
        // The text fields are copied into the view model just before submitting, so the submit
        // uses the text as it is at that moment.
        collectFormData()
        viewModel.submitAiProfile()
    }

    private fun collectFormData() {
        // Null text becomes an empty string after trimming.
        val characterSetting = binding.characterSettingInput.text?.toString()?.trim()?.toString().orEmpty()
        val openingWords = binding.openingWordsInput.text?.toString()?.trim()?.toString().orEmpty()
        val nickname = binding.nicknameInput.text?.toString()?.trim()?.toString().orEmpty()

        viewModel.setCharacterSetting(characterSetting)
        viewModel.setOpeningWords(openingWords)
        viewModel.setNickname(nickname)
    }

    /**
     * Create mode means no edit profile key is present, checked by key rather than by the value.
     */
    private fun isCreateMode(): Boolean = arguments?.containsKey(ARG_EDIT_PROFILE) != true

    private fun handleVoiceLibrary() {
        // The entry is refreshed before the key is passed, so the voice library can look the view
        // model up by it.
        SharedViewModelManager.putViewModel(SHARED_VIEWMODEL_KEY, viewModel)
        voiceLibraryEntryPoint.openVoiceLibrary(requireContext(), SHARED_VIEWMODEL_KEY)
    }

    private fun handleAddTag() {
        // The picker gets the current selection and the shared key, so it can show the existing
        // choices and write changes back to the same view model.
        val selectedIds = viewModel.getCurrentSelectedTagIds()
        val bundle = BundleUtils.builder()
            .putStringArray("selected_tag_ids", selectedIds.toTypedArray())
            .putString("shared_viewmodel_key", SHARED_VIEWMODEL_KEY)
            .build()

        SharedViewModelManager.putViewModel(SHARED_VIEWMODEL_KEY, viewModel)

        FragmentContainerActivity.start(
            requireContext(),
            AiProfileTagPickerFragment::class.java,
            title = "添加标签",
            args = bundle
        )
    }

    private fun updateTagDisplay(tagIds: List<String>) {
        // For example, three selected ids show as "已选3个>". An empty list shows the add prompt.
        val text = if (tagIds.isNotEmpty()) {
            "已选${tagIds.size}个>"
        } else {
            "添加>"
        }
        binding.addTagText.text = text
    }

    private fun handleCreateAvatar() {
        if (checkPermissions()) {
            pickImageLauncher.launch("image/*")
        } else {
            requestPermissions()
        }
    }

    /**
     * On API 33 and above the check uses READ_MEDIA_IMAGES; below that it uses
     * READ_EXTERNAL_STORAGE. requestPermissions chooses between the same two, so the check and the
     * request always concern one permission.
     */
    private fun checkPermissions(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(requireContext(), "android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(requireContext(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun requestPermissions() {
        val permissionType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            "android.permission.READ_MEDIA_IMAGES"
        } else {
            "android.permission.READ_EXTERNAL_STORAGE"
        }
        // The system request starts only from the overlay's callback. The overlay is closed in the
        // permission result callback.
        requireActivity().showPermissionOverlay(PermissionOverlayType.IMAGES) {
            requestPermissionLauncher.launch(permissionType)
        }
    }

    private fun startCrop(sourceUri: Uri) {
        // A timestamped name in the cache directory gives each crop a fresh output file, so an
        // earlier crop is not overwritten.
        val destUri = Uri.fromFile(
            File(
                requireContext().cacheDir,
                "${System.currentTimeMillis()}.jpg"
            )
        )
        val output = destUri
        // The UCrop intent keeps its extras, including the 1:1 ratio and the size cap, but is sent
        // to InsetAwareUCropActivity instead of the default crop screen.
        val intent = UCrop.of(sourceUri, output)
            .withAspectRatio(1f, 1f)
            .withMaxResultSize(1188, 1188)
            .getIntent(requireContext())
            .setClass(requireContext(), InsetAwareUCropActivity::class.java)
        cropImageLauncher.launch(intent)
    }

    private fun updateAvatarDisplay(url: String) {
        binding.createAvatarButton.let { button ->
            val targetHeight = (120 * resources.displayMetrics.density).toInt()
            val params = button.layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = targetHeight
            if (params is LinearLayout.LayoutParams) {
                params.gravity = -1
            }
            button.layoutParams = params
        }
        binding.createAvatarText.visibility = View.GONE
        binding.avatarImageView.visibility = View.VISIBLE

        // Glide is tied to this fragment, so the load is cleared with the fragment's lifecycle.
        Glide.with(this)
            .load(url)
            .centerCrop()
            .into(binding.avatarImageView)
    }

    private fun resetToDefaultDisplay() {
        binding.createAvatarButton.let { button ->
            val targetHeight = (50 * resources.displayMetrics.density).toInt()
            val params = button.layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = targetHeight
            if (params is LinearLayout.LayoutParams) {
                params.gravity = -1
            }
            button.layoutParams = params
        }
        binding.createAvatarText.visibility = View.VISIBLE
        binding.avatarImageView.visibility = View.GONE
    }

    private fun handlePrivacySetting() {
        // The dialog opens with the current visibility, and the user's choice goes straight to the
        // view model.
        showPrivacySettingDialog(requireContext(), viewModel.uiState.value.isPublic) { isPublic ->
            viewModel.setPublic(isPublic)
        }
    }

    private fun updatePrivacySettingDisplay() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the entry here stops the manager from keeping this view model after the
        // fragment is gone.
        SharedViewModelManager.removeViewModel(SHARED_VIEWMODEL_KEY)
    }

    companion object {
        private const val SHARED_VIEWMODEL_KEY = "ai_profile_editor_viewmodel"
        private const val ARG_PROFILE_TYPE = "profile_type"
        private const val ARG_EDIT_PROFILE = "edit_profile"
        private const val ARG_EDIT_VOICE_CONFIG = "edit_voice_config"

        private const val YOUTH_MODE_FORBIDDEN_TOAST = "青少年模式禁止使用该功能"

        /**
         * Passing this bundle puts ARG_EDIT_PROFILE in the arguments, so isCreateMode returns
         * false. The voice config is written as JSON with the same Gson instance that
         * applyEditProfileArgs reads it with. A null config leaves the key out.
         */
        fun editArgs(profile: AiProfileItem): Bundle {
            return Bundle().apply {
                putParcelable(ARG_EDIT_PROFILE, profile)
                profile.voiceConfig?.let { cfg ->
                    putString(ARG_EDIT_VOICE_CONFIG, getOneGson().toJson(cfg))
                }
            }
        }
    }
}
