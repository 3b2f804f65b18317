/*
 * Opens the voice library screen by hosting VoiceLibraryFragment in FragmentContainerActivity. The
 * caller's shared view-model key is passed in the argument bundle.
 */
package com.ai.bussiness.voice

import android.content.Context
import android.os.Bundle
import com.ai.common.ui.FragmentContainerActivity
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VoiceLibraryEntryPointImpl @Inject constructor() : IVoiceLibraryEntryPoint {
    override fun openVoiceLibrary(context: Context, sharedViewModelKey: String) {
        // The key is stored under "shared_viewmodel_key", so any code that reads it back must use
        // that exact name.
        FragmentContainerActivity.start(
            context,
            VoiceLibraryFragment::class.java,
            "音色库",
            true,
            Bundle().apply { putString("shared_viewmodel_key", sharedViewModelKey) }
        )
    }
}
