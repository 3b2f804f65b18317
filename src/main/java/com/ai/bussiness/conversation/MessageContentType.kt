/*
 * Kinds of message content; Message picks VOICE or TEXT by default.
 */
package com.ai.bussiness.conversation

enum class MessageContentType {
    TEXT,
    VOICE,
    IMAGE,
    EMOJI
}
