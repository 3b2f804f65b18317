/*
 * Voice library events: a message, a URL to play, or synthesized preview audio.
 */
package com.ai.bussiness.voice

sealed class VoiceLibraryEvent {
    data class Message(val message: String) : VoiceLibraryEvent()
    data class PlayUrl(val url: String) : VoiceLibraryEvent()
    data class Play(val audio: VoicePreviewAudio) : VoiceLibraryEvent()
}
