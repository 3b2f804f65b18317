/*
 * Enumerates the three actions a message bubble can trigger.
 */
package com.ai.bussiness.conversation

enum class MessageBubbleAction {
    COPY,
    REPEAT,
    DELETE
}
