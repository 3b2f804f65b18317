package com.ai.conversation.api

import android.content.Context
import androidx.fragment.app.Fragment
import com.ai.bussiness.explore.model.AiProfileItem

/**
 * Entry into the conversation module: the chat list tab, opening a chat with a character, and
 * warming the emoji list after a cold launch.
 */
interface IConversationEntryPoint {
    fun createConversationListFragment(): Fragment

    fun openConversation(context: Context, aiProfile: AiProfileItem)

    suspend fun preloadEmojiList()
}
