/*
 * Handles a voice setup hint by its type: a missing voice config opens settings, and an exhausted
 * voice quota opens coin recharge.
 */
package com.ai.bussiness.conversation

internal class VoiceSetupHintHandler(
    private val activity: ConversationActivity,
) : (VoiceSetupHint) -> Unit {

    override fun invoke(hint: VoiceSetupHint) {
        when (hint.type) {
            VoiceSetupHintType.VOICE_CONFIG_MISSING -> activity.openSettingsFromHint()
            VoiceSetupHintType.VOICE_QUOTA_EXHAUSTED -> activity.openCoinRechargeFromHint()
        }
    }
}
