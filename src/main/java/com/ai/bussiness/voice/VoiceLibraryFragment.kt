/*
 * Hosts the voice library screen by wiring each UI callback to a view-model method and turning
 * one-off view-model events into toasts or audio playback through one lazily built preview player.
 * When the view is created, it seeds the view model from the current config of a shared host,
 * found by a key in the fragment arguments, and then collects events for the view's lifetime.
 * Confirming writes the built config back to that host and finishes the activity.
 */
package com.ai.bussiness.voice

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.ai.bussiness.voice.audio.PreviewPlayer
import com.ai.bussiness.voice.ui.component.VoiceLibraryScreen
import com.privelor.utility.viewmodel.SharedViewModelManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class VoiceLibraryFragment :
    Hilt_VoiceLibraryFragment<VoiceLibraryViewModel>() {

    companion object {
        /**
         * The string stored under this argument names the shared view model that acts as the voice
         * config host. Without it, restore receives null and confirm only shows a message.
         */
        const val ARG_SHARED_VIEWMODEL_KEY = "shared_viewmodel_key"
    }

    /**
     * Lazy so the context is only required on first use, and given the application context rather
     * than the fragment's.
     */
    private val previewPlayer: PreviewPlayer by lazy {
        PreviewPlayer(requireContext().applicationContext)
    }

    @Composable
    override fun ComposeContent() {
        val state by viewModel.uiState.collectAsStateWithLifecycle()
        VoiceLibraryScreen(
            state = state,
            onLanguageSelected = viewModel::setLanguage,
            onGenderFilterSelected = viewModel::setGenderFilter,
            onVoiceConfigSelected = viewModel::addVoice,
            onVoiceIdSelected = viewModel::removeVoice,
            onSelectedVoiceChanged = viewModel::updateWeight,
            onPitchChanged = viewModel::updatePitch,
            onSpeedChanged = viewModel::updateSpeed,
            onRefresh = viewModel::toggleExpanded,
            onPreview = viewModel::preview,
            onVoiceConfigApplied = viewModel::playVoiceSample,
            onConfirm = ::confirmSelection
        )
    }

    override fun onDestroyView() {
        previewPlayer.release()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a recreated view re-seeds the view model from the host;
        // a missing host passes null.
        restoreExistingConfig()
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels an unfinished handler when a newer event arrives, and
            // collection ends with the view lifecycle.
            viewModel.events.collectLatest { event ->
                when (event) {
                    is VoiceLibraryEvent.Message -> {
                        Toast.makeText(requireContext(), event.message, Toast.LENGTH_SHORT).show()
                    }

                    is VoiceLibraryEvent.Play -> {
                        // Playback errors go back to the view model, which decides how to report
                        // them.
                        previewPlayer.play(event.audio.bytes, event.audio.format) { error ->
                            viewModel.onPreviewError(error.message)
                        }
                    }

                    is VoiceLibraryEvent.PlayUrl -> {
                        previewPlayer.playUrl(event.url) { error ->
                            viewModel.onPreviewError(error.message)
                        }
                    }
                }
            }
        }
    }

    private fun confirmSelection() {
        val host = sharedVoiceConfigHost()
        // Both a missing key and an object that isn't a VoiceConfigHost end here, and the screen
        // stays open.
        if (host == null) {
            viewModel.showMessage("选择结果回传失败")
            return
        }
        host.setVoiceConfig(viewModel.buildVoiceConfig())

        // Closes the whole activity, not just this fragment, once the config is handed over.
        requireActivity().finish()
    }

    private fun restoreExistingConfig() {
        viewModel.restoreVoiceConfig(sharedVoiceConfigHost()?.getCurrentVoiceConfig())
    }

    private fun sharedVoiceConfigHost(): VoiceConfigHost? {
        val key = arguments?.getString(ARG_SHARED_VIEWMODEL_KEY) ?: return null
        // as? yields null instead of throwing when the stored object has another type.
        return SharedViewModelManager.getViewModel(key) as? VoiceConfigHost
    }
}
