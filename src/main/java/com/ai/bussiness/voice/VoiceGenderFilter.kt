/*
 * Gender choices for filtering voices, each carrying its display label.
 */
package com.ai.bussiness.voice

enum class VoiceGenderFilter(val label: String) {
    ALL("全部"),
    MALE("男"),
    FEMALE("女");
}
