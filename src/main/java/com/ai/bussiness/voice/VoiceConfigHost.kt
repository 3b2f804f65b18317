/*
 * Contract for reading the current voice payload, which may be null, and for replacing it.
 */
package com.ai.bussiness.voice

interface VoiceConfigHost {
    fun getCurrentVoiceConfig(): VoiceConfigPayload?
    fun setVoiceConfig(config: VoiceConfigPayload)
}
