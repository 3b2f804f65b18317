package com.privelor.utility.speech

import java.io.File

/**
 * A finished recording: the audio file and its length in whole seconds (at least 1).
 */
data class RecordedVoice(
    val file: File,
    val durationSeconds: Int,
)
