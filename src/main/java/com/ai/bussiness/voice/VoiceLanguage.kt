/*
 * Links a language code to its display label and detects a language in free text by keyword.
 */
package com.ai.bussiness.voice

enum class VoiceLanguage(
    val label: String,
    val code: String,
    private val keywords: List<String>
) {
    ZH("中文", "zh", listOf("中文", "汉语", "普通话")),
    EN("英语", "en", listOf("英语", "英文", "English")),
    JA("日语", "ja", listOf("日语", "日文", "Japanese")),
    KO("韩语", "ko", listOf("韩语", "韩文", "Korean"));

    /**
     * Returns true when any keyword appears in the text, ignoring case. Each entry checks on its
     * own, so one text can match several languages.
     */
    fun matches(description: String): Boolean =
        keywords.any { description.contains(it, ignoreCase = true) }

    companion object {
        /**
         * Any code that matches no entry falls back to ZH.
         */
        fun fromCode(code: String): VoiceLanguage =
            entries.firstOrNull { it.code == code } ?: ZH
    }
}
