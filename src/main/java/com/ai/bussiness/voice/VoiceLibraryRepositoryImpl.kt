/*
 * Turns text into playable preview audio by posting a request to a streamed service and parsing
 * the response body. textToVoice builds the request and checks the HTTP status. It then reads the
 * whole body and hands it to parsePreviewAudio, which walks it line by line and uses
 * parseStreamPayload to turn each payload into a ParsedVoiceStreamEvent. The service proxy is
 * created lazily on first use. A quota payload anywhere in the stream aborts parsing at once with
 * VoiceQuotaRequiredException.
 */
package com.ai.bussiness.voice

import com.privelor.network.BaseResponse
import com.privelor.network.RetrofitUtils
import com.google.gson.JsonParser
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VoiceLibraryRepositoryImpl @Inject constructor() : VoiceLibraryRepository {

    private val api: IVoiceLibraryApi by lazy {
        RetrofitUtils.createV5StreamService(IVoiceLibraryApi::class)
    }

    override suspend fun getVoiceList(): BaseResponse<VoiceListData> = api.getVoiceList(100, 0)

    override suspend fun textToVoice(
        voiceConfig: VoiceConfigPayload?,
        text: String,
        chatId: String?,
        scene: Int?,
    ): VoicePreviewAudio {
        // A non-blank chatId replaces the voiceConfig mix with scene plus chat id. A non-numeric
        // id such as "abc" becomes null through toLongOrNull, so that request carries neither chat
        // id nor voiceConfig.
        val request = if (chatId.isNullOrBlank()) {
            TextToVoiceRequest(voiceConfig = voiceConfig, text = text)
        } else {
            TextToVoiceRequest(text = text, scene = scene, chatId = chatId.toLongOrNull())
        }
        val response = api.textToVoiceStream(request)
        // A non-2xx status fails with the HTTP code. A blank body fails with its own message.
        if (!response.isSuccessful) {
            throw IOException("语音生成失败(${response.code()})")
        }
        // The streamed body is read off the main thread.
        val body = withContext(Dispatchers.IO) { response.body()?.string().orEmpty() }
        if (body.isBlank()) {
            throw IOException("试听响应为空")
        }
        return parsePreviewAudio(body)
    }

    /**
     * Sends only the mix and the request's default sample sentence, so no chat id is involved.
     */
    override suspend fun previewVoice(voiceConfig: VoiceConfigPayload): VoicePreviewAudio =
        textToVoice(voiceConfig = voiceConfig, text = TextToVoiceRequest().text, chatId = null)

    /**
     * Later events override earlier ones. If two events carry audio, the last one is returned, and
     * a missing format falls back to mp3. serviceError keeps the last non-blank status message,
     * which is only used when no audio arrived at all.
     */
    private fun parsePreviewAudio(body: String): VoicePreviewAudio {
        var audioFormat = DEFAULT_AUDIO_FORMAT
        var audio: String? = null
        var serviceError: String? = null
        body.lineSequence()
            .map { it.ssePayload() }
            .filter { it.isNotBlank() }
            .forEach { payload ->
                val parsed = parseStreamPayload(payload) ?: return@forEach
                if (parsed.quotaRequired) {
                    throw VoiceQuotaRequiredException()
                }
                if (!parsed.serviceError.isNullOrBlank()) {
                    serviceError = parsed.serviceError
                }
                parsed.audioFormat?.let { audioFormat = it }
                parsed.audio?.let { audio = it }
            }
        // hexToBytes returns null for odd-length or non-hex text, and that null becomes an
        // IOException here.
        val hex = audio ?: throw IOException(serviceError ?: "语音生成失败")
        val bytes = hex.hexToBytes() ?: throw IOException("语音音频数据格式错误")
        return VoicePreviewAudio(bytes = bytes, format = audioFormat)
    }

    /**
     * Returns null for payloads that are not valid JSON or are arrays, and the caller skips those
     * lines.
     */
    private fun parseStreamPayload(payload: String): ParsedVoiceStreamEvent? {
        if (payload == VOICE_QUOTA_REQUIRED_PAYLOAD) {
            return ParsedVoiceStreamEvent(quotaRequired = true)
        }
        // The exact quota constant is caught before JSON parsing. A quoted or padded form of it is
        // caught by the trimmed primitive check below.
        val element = runCatching { JsonParser.parseString(payload) }.getOrNull() ?: return null
        if (element.isJsonPrimitive) {
            val message = element.asStringOrNull()?.trim().orEmpty()
            if (message == VOICE_QUOTA_REQUIRED_PAYLOAD) {
                return ParsedVoiceStreamEvent(quotaRequired = true)
            }
            // A bare string payload carries the audio data itself.
            return if (message.isBlank()) null else ParsedVoiceStreamEvent(audio = message)
        }
        val json = element.asJsonObjectOrNull() ?: return null
        val baseResp = json.getObject("base_resp")
        // A missing base_resp or status_code reads as 0 and counts as success. The resulting empty
        // serviceError is then ignored by the isNullOrBlank check in the caller.
        val statusCode = baseResp?.getInt("status_code") ?: 0
        val serviceError = (if (statusCode == 0) null else baseResp?.getString("status_msg")).orEmpty()
        val extraInfo = json.getObject("extra_info")
        val format = extraInfo?.getString("audio_format")
        val data = json.getObject("data")
        val audio = data?.getString("audio")
        // The quota signal can also arrive inside data.audio, not only as a bare payload.
        val quotaRequired = audio?.trim() == VOICE_QUOTA_REQUIRED_PAYLOAD
        return ParsedVoiceStreamEvent(quotaRequired, serviceError, format, audio)
    }

    companion object {
        private const val DEFAULT_AUDIO_FORMAT = "mp3"
        private const val VOICE_QUOTA_REQUIRED_PAYLOAD = "10000"
    }
}
