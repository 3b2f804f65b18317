package com.privelor.utility.speech

import android.content.Context
import com.privelor.utility.app.ContextUtils
import java.io.File

/**
 * Where chat voice clips live: <filesDir>/chat_voice/<chatId>/<messageId>.<extension>.
 */
object ChatVoiceFileStore {
    private const val DIR_NAME = "chat_voice"

    /** A null context falls back to the application context. The directory is created. */
    fun createOutputFile(context: Context?, chatId: String, messageId: String, extension: String): File {
        val ctx = context ?: ContextUtils.context ?: throw IllegalStateException("No context for chat voice files")
        val dir = File(File(ctx.filesDir, DIR_NAME), chatId.ifBlank { "unknown" })
        dir.mkdirs()
        return File(dir, "$messageId.${extension.trimStart('.')}")
    }
}
