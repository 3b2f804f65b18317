/*
 * Serializable message-source tag whose AI_CHAT object stays a singleton after deserialization.
 */
package com.ai.bussiness.conversation

import java.io.Serializable

sealed class MessageSource : Serializable {
    object AI_CHAT : MessageSource() {
        private fun readResolve(): Any = AI_CHAT
    }
}
