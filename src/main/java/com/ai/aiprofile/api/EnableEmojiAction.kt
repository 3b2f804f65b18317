/*
 * Pairs DISABLE and ENABLE with the integers 0 and 1 held in value.
 */
package com.ai.aiprofile.api

enum class EnableEmojiAction(val value: Int) {
    DISABLE(0),
    ENABLE(1)
}
