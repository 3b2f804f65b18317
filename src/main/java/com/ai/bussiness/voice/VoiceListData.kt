package com.ai.bussiness.voice

/**
 * 声音列表数据
 */
data class VoiceListData(
    val voiceConfigList: List<VoiceConfig> = emptyList()
)
