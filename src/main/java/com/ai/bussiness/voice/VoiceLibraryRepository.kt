/*
 * Data source for the voice library. It fetches the voice list and synthesizes preview audio,
 * either from given text with an optional chat id and scene or from default text. Both synthesis
 * calls declare IOException.
 */
package com.ai.bussiness.voice

import com.privelor.network.BaseResponse
import java.io.IOException

interface VoiceLibraryRepository {

    /**
     * 查询音色列表。
     */
    suspend fun getVoiceList(): BaseResponse<VoiceListData>

    /**
     * 按音色配置将文本合成为试听音频。
     */
    @Throws(IOException::class)
    suspend fun textToVoice(
        voiceConfig: VoiceConfigPayload?,
        text: String,
        chatId: String?,
        scene: Int? = null
    ): VoicePreviewAudio

    /**
     * 按音色配置合成默认试听文本，不带聊天 id。
     */
    @Throws(IOException::class)
    suspend fun previewVoice(voiceConfig: VoiceConfigPayload): VoicePreviewAudio

    /**
     * Shared constants for voice list paging: offset 0 and count 100.
     */
    companion object {
        const val VOICE_LIST_OFFSET = 0
        const val VOICE_LIST_COUNT = 100
    }
}
