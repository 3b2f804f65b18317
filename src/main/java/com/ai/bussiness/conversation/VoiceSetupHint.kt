/*
 * List item telling the hint row which voice-setup message to show.
 */
package com.ai.bussiness.conversation

import com.privelor.commonui.uikit.BaseHolderItem

internal class VoiceSetupHint(
    val type: VoiceSetupHintType = VoiceSetupHintType.VOICE_CONFIG_MISSING
) : BaseHolderItem(5)
