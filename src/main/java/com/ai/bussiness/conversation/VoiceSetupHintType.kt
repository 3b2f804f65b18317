/*
 * The two reasons a voice-setup hint row can be shown.
 */
package com.ai.bussiness.conversation

internal enum class VoiceSetupHintType {
    VOICE_CONFIG_MISSING,
    VOICE_QUOTA_EXHAUSTED
}
