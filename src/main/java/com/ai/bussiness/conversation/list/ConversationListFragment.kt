/*
 * Shows the user's chat list and forwards swipe, tap and long-press actions to MessageViewModel. A
 * UI state collector pushes the message list into the adapter and recomputes the unread badge. An
 * event collector turns NavigateConversation events into a chat screen launch, after a youth-mode
 * check. Both collectors are tied to the view lifecycle, and the list is reloaded on every resume
 * and on pull-to-refresh.
 */
package com.ai.bussiness.conversation.list

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ai.bussiness.conversation.ConversationActivity
import com.ai.bussiness.conversation.YouthConversationUsagePolicy
import com.ai.bussiness.explore.model.AiProfileItem
import com.ai.conversation.databinding.FragmentMessageBinding
import com.ai.conversation.databinding.StarchatItemMessageBinding
import com.ai.profile.api.IUserSessionService
import com.privelor.commonui.uikit.MultiTypeAdapter
import com.privelor.commonui.uikit.register
import com.privelor.utility.ToastUtils
import com.privelor.utility.dpInt
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The chat tab: the user's chats, pinned first and then newest first, each with its last message
 * and time. A swipe reveals pin / hide / clear; a tap reopens the chat; pulling down reloads.
 */
@AndroidEntryPoint
class ConversationListFragment : Hilt_ConversationListFragment<FragmentMessageBinding, MessageViewModel>() {

    @Inject
    lateinit var userSessionService: IUserSessionService

    private val adapter = MultiTypeAdapter()

    /**
     * Swipe actions go straight to the view model, which reloads or updates the state the
     * collector renders.
     */
    private val swipeActionListener = object : StarchatMessageViewHolder.OnSwipeActionListener {
        override fun onTop(item: MessageItem, position: Int) {
            viewModel.topMessage(item)
        }

        override fun onHide(item: MessageItem, position: Int) {
            viewModel.hideMessage(item)
        }

        override fun onClear(item: MessageItem, position: Int) {
            viewModel.deleteMessage(item)
        }
    }

    override fun initView() {
        adapter.register<MessageItem> { inflater, parent ->
            StarchatMessageViewHolder(StarchatItemMessageBinding.inflate(inflater, parent, false)).apply {
                onSwipeActionListener = swipeActionListener
                onItemClickListener = { item -> viewModel.onMessageClick(item) }
                onItemLongClickListener = { item -> viewModel.onMessageLongClick(item) }
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.addItemDecoration(MessageItemDecoration(dpInt(12)))
        binding.recyclerView.adapter = adapter
        // Pull-to-refresh only triggers the load; the spinner is cleared by the state collector
        // once loading ends.
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.loadMessages() }

        // Scoped to the view lifecycle, so collection stops when the view is destroyed while the
        // fragment may still exist.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                if (!state.isLoading) {
                    // The spinner is only switched off here, never on, so the swipe gesture alone
                    // shows it.
                    binding.swipeRefreshLayout.isRefreshing = false
                }
                adapter.setItems(state.messages)
                // The badge sums unread counts across all chats. For example, counts 100 and 50
                // give 150, which shows as "99+"; a total of 0 hides it.
                val unread = state.messages.sumOf { it.unreadCount }
                binding.tvBadge.isVisible = unread > 0
                binding.tvBadge.text = if (unread > 99) "99+" else unread.toString()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect { event ->
                when (event) {
                    is MessageEvent.NavigateConversation -> openConversation(event.aiProfile)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Chats opened or written to on the chat screen show up when the tab is visible again.
        viewModel.loadMessages()
    }

    /**
     * Same youth-mode rule as the entry point: a blocked user gets the toast and stays here.
     */
    private fun openConversation(aiProfile: AiProfileItem) {
        // A blocked user only sees the toast and stays on this list.
        if (YouthConversationUsagePolicy.shouldBlockConversation(userSessionService)) {
            ToastUtils.showToast(YouthConversationUsagePolicy.FORBIDDEN_TOAST)
            return
        }
        ConversationActivity.startFromAiChat(requireContext(), aiProfile)
    }
}
