/*
 * An introduction message from the AI that is never a user message and carries a mutable expanded
 * flag.
 */
package com.ai.bussiness.conversation

class AIIntroMessage(
    content: String,
    var isExpanded: Boolean = false,
    id: String = System.nanoTime().toString(),
    timestamp: Long = System.currentTimeMillis()
) : Message(
    id = id,
    content = content,
    isUser = false,
    timestamp = timestamp
)
