/*
 * Serves as the conversation entry point. It hands out the conversation list screen, opens a chat
 * for an AI profile unless the youth usage policy blocks it, and fills the shared emoji store from
 * the repository.
 */
package com.ai.bussiness.conversation

import android.content.Context
import androidx.fragment.app.Fragment
import com.ai.bussiness.conversation.list.ConversationListFragment
import com.ai.bussiness.conversation.repository.ConversationRepository
import com.ai.bussiness.explore.model.AiProfileItem
import com.ai.conversation.api.IConversationEntryPoint
import com.ai.profile.api.IUserSessionService
import com.privelor.utility.ToastUtils
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ConversationEntryPointImpl @Inject constructor(
    private val userSessionService: IUserSessionService,
    private val conversationRepository: ConversationRepository,
) : IConversationEntryPoint {

    override fun createConversationListFragment(): Fragment {
        return ConversationListFragment()
    }

    override fun openConversation(context: Context, aiProfile: AiProfileItem) {
        // When the policy blocks, a toast is shown and no activity is started.
        if (YouthConversationUsagePolicy.shouldBlockConversation(userSessionService)) {
            ToastUtils.showToast("青少年模式禁止使用该功能")
            return
        }
        ConversationActivity.startFromAiChat(context, aiProfile)
    }

    override suspend fun preloadEmojiList() {
        // If the repository throws, the exception reaches the caller and EmojiStore.update is
        // never called.
        EmojiStore.update(conversationRepository.getEmojiList())
    }
}
