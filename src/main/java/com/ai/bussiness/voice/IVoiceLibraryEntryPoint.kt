/*
 * Opens the voice library from a Context, passing a key string through.
 */
package com.ai.bussiness.voice

import android.content.Context

interface IVoiceLibraryEntryPoint {
    fun openVoiceLibrary(context: Context, sharedViewModelKey: String)
}
