/*
 * Robolectric tests that drive a character chat against the test server. Each test signs in its
 * own account, opens a chat from the home list through ChatSteps, acts on the real views, and then
 * checks up to three places: what the chat list shows, what the server recorded (its requests and
 * chat history), and the rows the local database holds. ChatSteps keeps no state; every helper
 * reads the current server through TestApp and polls with until, so a test must sign in before it
 * opens a chat. Tests that expect text replies call textReplies before sending. A test that lowers
 * the server's limits restores them in finally, so later tests start from the same limits.
 */
package com.ai.bussiness.conversation

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.content.IntentCompat
import com.ai.bussiness.conversation.ChatSteps.chatId
import com.ai.bussiness.conversation.ChatSteps.click
import com.ai.bussiness.conversation.ChatSteps.holders
import com.ai.bussiness.conversation.ChatSteps.lastAiText
import com.ai.bussiness.conversation.ChatSteps.menu
import com.ai.bussiness.conversation.ChatSteps.morePanel
import com.ai.bussiness.conversation.ChatSteps.openChat
import com.ai.bussiness.conversation.ChatSteps.rows
import com.ai.bussiness.conversation.ChatSteps.sendAndWait
import com.ai.bussiness.conversation.ChatSteps.shown
import com.ai.bussiness.conversation.ChatSteps.textReplies
import com.ai.bussiness.conversation.settings.ConversationSettingsRepository
import com.ai.bussiness.database.AppDatabase
import com.ai.bussiness.database.entity.ChatMessageEntity
import com.ai.bussiness.explore.AiProfileListFragment
import com.ai.bussiness.memory.MemoryListFragment
import com.ai.common.ui.FragmentContainerActivity
import com.ai.conversation.databinding.ItemConversationMoreOptionBinding
import com.ai.home.HomeFragment
import com.ai.vip.BuyVipActivity
import com.privelor.utility.app.AppDataManager
import com.star.starchat.TestApp
import com.star.starchat.TestServer
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.star.starchat.TestApp.until
import com.star.starchat.TestApp.views

@RunWith(RobolectricTestRunner::class)
class ConversationJobsTest {
    companion object {
        /**
         * Reads TestServer.server once before the first test, so whatever its first access sets up
         * is done before any test runs.
         */
        @BeforeClass @JvmStatic fun server() { TestServer.server }
    }

    /**
     * A getter, so each use reads TestApp.server afresh instead of keeping the first value.
     */
    private val server get() = TestApp.server

    /** Text of the shown inner-thought dialog, if any. */
    private fun thoughtDialog(): String? = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .firstNotNullOfOrNull { it.findViewById<TextView>(unnamed.R.id.contentText)?.text?.toString() }

    @Test
    fun exploreCardOpensChatWithIntroHintGreetingThenStoredHistory() {
        TestApp.loginAs("13800000081")
        val chat = openChat("林夏")
        assertEquals("林夏", chat.binding.nickName.text.toString())
        assertTrue(chat.binding.avatarImageView.isShown)
        until("intro, hint and greeting") {
            shown(chat).containsAll(listOf("图书馆里总会给你留座位的学姐", "注意：人物所说的一切都是由AI生成的", "林夏：图书馆里总会给你留座位的学姐。"))
        }
        // Three stored rows, one for each of the intro, the hint and the greeting waited for
        // above.
        assertEquals(3, rows(chatId(chat)).size)

        // The next open shows the stored history, seeded once.
        chat.finish()
        val again = openChat("林夏")
        until("stored history") { shown(again).contains("林夏：图书馆里总会给你留座位的学姐。") }
        // Counting the greeting catches a second seeding: on reopen the stored greeting must
        // appear exactly once, and the row count must stay at three.
        assertEquals(1, shown(again).count { it == "林夏：图书馆里总会给你留座位的学姐。" })
        assertEquals(3, rows(chatId(again)).size)
    }

    @Test
    fun textSendGetsReplyStoredAndShownAfterReopen_quotaMarksFailedAndOpensVip() {
        val uid = TestApp.loginAs("13800000082")
        val chat = openChat("林夏")
        textReplies(chat)
        val input = chat.binding.sendAskBlock.inputYourQuest

        // An empty message is not sent (the button turns to hold-to-talk; a second tap goes back).
        input.setText("  ")
        // Pressed twice on a blank input; the existing comment above gives what each tap does.
        chat.binding.sendAskBlock.homeIconSend.performClick()
        chat.binding.sendAskBlock.homeIconSend.performClick()
        TestApp.idle()
        // The server is shared by the whole class, so only requests carrying this user's uid
        // header count as sends from this test.
        assertTrue(server.requests("xy/user/sendMsg").none { it.header("uid") == uid.toString() })

        // sendAndWait returns only after the server's history ends with this message and a reply,
        // and that reply is shown.
        val reply = sendAndWait(chat, uid, "今天下雨了")
        assertTrue(server.lastRequest("xy/user/sendMsg")!!.body.contains("今天下雨了"))
        assertTrue(shown(chat).containsAll(listOf("今天下雨了", reply)))
        // Storing runs apart from showing, so the rows are polled rather than read once.
        until("both stored") { rows(chatId(chat)).map { it.content }.containsAll(listOf("今天下雨了", reply)) }
        chat.finish()
        val again = openChat("林夏")
        until("stored messages after reopen") { shown(again).containsAll(listOf("今天下雨了", reply)) }

        // Out of free messages: the bubble is marked failed and the VIP page opens.
        server.setDailyLimits(1, 10, 20)
        // The lowered limits are set back in finally even when a wait times out, so the following
        // tests are not capped.
        try {
            textReplies(again)
            again.binding.sendAskBlock.inputYourQuest.setText("再聊一会儿")
            again.binding.sendAskBlock.homeIconSend.performClick()
            // peekNextStartedActivity leaves the intent in place, so repeated polls of this
            // condition do not consume it.
            until("VIP page") { shadowOf(TestApp.app).peekNextStartedActivity()?.component?.className == BuyVipActivity::class.java.name }
            until("the last bubble marked failed") {
                holders<MyMessageViewHolder>(again).last().binding.let { it.messageTextView.text.toString() == "再聊一会儿" && it.sendFailedIcon.isShown }
            }
            // single also proves the failed message was stored exactly once.
            assertTrue(rows(chatId(again)).single { it.content == "再聊一会儿" }.sendFailed)
        } finally {
            server.setDailyLimits(50, 10, 20)
        }
    }

    @Test
    fun bubbleMenuCopiesRepeatsLatestReplyAndDeletes() {
        val uid = TestApp.loginAs("13800000083")
        val chat = openChat("林夏")
        textReplies(chat)
        val reply = sendAndWait(chat, uid, "我今天去了图书馆")

        // Long-presses the newest reply bubble and picks the copy entry from its popup.
        menu(holders<AIMessageViewHolder>(chat).last().binding.bubbleContainer, "复制")
        // The system clipboard is read back to compare its first item with the reply text.
        val clip = (TestApp.app.getSystemService(ClipboardManager::class.java)).primaryClip!!
        assertEquals(reply, clip.getItemAt(0).text.toString())

        menu(holders<AIMessageViewHolder>(chat).last().binding.bubbleContainer, "重说")
        // Both sides must change: the server's last history entry is no longer the old reply, and
        // neither is the newest shown AI bubble.
        until("repeated reply") { server.chatHistory(uid, chatId(chat)).last() != "ai: $reply" && lastAiText(chat) != reply }
        assertTrue(server.lastRequest("xy/user/sendMsg")!!.body.contains("\"repeat\":true"))
        val newReply = server.chatHistory(uid, chatId(chat)).last().removePrefix("ai: ")
        assertEquals(newReply, lastAiText(chat))
        // A repeat replaces the stored reply instead of adding one: the new text is present and
        // the old one gone.
        until("stored replacement") { rows(chatId(chat)).map { it.content }.let { newReply in it && reply !in it } }

        menu(holders<MyMessageViewHolder>(chat).last().binding.bubbleContainer, "删除")
        // Deleting the user's bubble must remove both the shown text and every row with that
        // content.
        until("bubble and row gone") { "我今天去了图书馆" !in shown(chat) && rows(chatId(chat)).none { it.content == "我今天去了图书馆" } }
    }

    @Test
    fun emojiPanelShowsPreloadedListAndSendsSticker() {
        val uid = TestApp.loginAs("13800000084")
        // A cold start of home is what triggers the emoji preload checked next, before any chat is
        // opened.
        val home = TestApp.startHome()
        until("emoji list preloaded at cold launch") { server.requests("eif/list").isNotEmpty() && EmojiStore.items.value.isNotEmpty() }
        // Passes the already started home, so the chat is opened from that same screen rather than
        // a second one.
        val chat = openChat("林夏", home.get())
        textReplies(chat)
        chat.binding.sendAskBlock.homeIconEmoji.performClick()
        val grid = chat.binding.conversationEmojiPanel.conversationEmojiList
        // Lets the grid lay out, so the view holder at position 0 exists below.
        TestApp.idle()
        assertTrue(chat.binding.conversationEmojiPanel.root.isShown)
        // The grid shows every preloaded item, no more and no fewer.
        assertEquals(EmojiStore.items.value.size, grid.adapter!!.itemCount)
        val first = grid.findViewHolderForAdapterPosition(0)!!.itemView
        // The sticker's content description is its title, which the sent request body must
        // contain.
        val title = first.contentDescription.toString()
        // Counts earlier sends so the wait below can spot one new request.
        val before = server.requests("xy/user/sendMsg").size
        first.performClick()
        until("sticker sent and answered") {
            // A history of size two means the sticker message and one reply, and nothing more.
            server.requests("xy/user/sendMsg").size > before && server.chatHistory(uid, chatId(chat)).size == 2
        }
        assertTrue(server.lastRequest("xy/user/sendMsg")!!.body.contains(title))
        // Tapping the input closes the panel; the sticker bubble and the reply are in the list.
        chat.binding.sendAskBlock.inputYourQuest.performClick()
        assertFalse(chat.binding.conversationEmojiPanel.root.isShown)
        val reply = server.chatHistory(uid, chatId(chat)).last().removePrefix("ai: ")
        until("sticker bubble and reply") {
            reply in shown(chat) && holders<MyMessageViewHolder>(chat).lastOrNull()?.binding?.messageImageView?.isShown == true
        }
    }

    @Test
    fun pickedImageIsCompressedUploadedAndShownAsImageBubble() {
        TestApp.loginAs("13800000085")
        val chat = openChat("林夏")
        // The image option starts a picker for a result; the next line takes the intent it
        // started.
        morePanel(chat, "图片")
        val pick = shadowOf(chat).nextStartedActivityForResult
        val image = File(chat.cacheDir, "photo.png")
        // Writes a real 120 by 90 PNG into the cache so the app has a file to read, compress and
        // upload.
        image.outputStream().use { Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Returns the picked file to the chat as the picker would, with RESULT_OK and the file's
        // Uri as data.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        until("image bubble") { holders<MyMessageViewHolder>(chat).lastOrNull()?.binding?.messageImageView?.isShown == true }
        // The upload is the last POST to the root path or to /upload.
        val upload = server.requests().last { it.method == "POST" && (it.path == "/" || it.path == "/upload") }
        // More than 100 bytes shows that image data was sent, not an empty body.
        assertTrue(upload.bodyBytes.size > 100)
        val stored = rows(chatId(chat)).single { it.imageUrl != null }
        // The stored row keeps the bitmap's own size, 120 by 90.
        assertEquals(120 to 90, stored.imageWidth to stored.imageHeight)
    }

    @Test
    fun innerThoughtLoadsOnceStoredUnderOwnIdAndShowsDialog() {
        val uid = TestApp.loginAs("13800000086")
        val chat = openChat("林夏")
        textReplies(chat)
        val reply = sendAndWait(chat, uid, "你平时喜欢看什么书")
        // The thought chip is its own row type, added after the reply.
        until("thought chip") { holders<InnerThoughtViewHolder>(chat).isNotEmpty() }
        holders<InnerThoughtViewHolder>(chat).last().itemView.performClick()
        until("thought dialog") { thoughtDialog() != null }
        val thought = thoughtDialog()!!
        assertTrue(thought.contains("心里话"))
        // Exactly one generateChatThink request for this user shows the thought was fetched once.
        assertEquals(1, server.requests("xy/generateChatThink").count { it.header("uid") == uid.toString() })
        until("stored thought") { rows(chatId(chat)).any { it.innerContent == thought } }
        val stored = rows(chatId(chat))
        val replyRow = stored.single { it.itemType == ChatMessageEntity.ITEM_TYPE_MESSAGE && it.content == reply }
        // The thought row's id is built from its reply row's id: a reply row with id 42 gives
        // inner_thought_42.
        assertEquals("inner_thought_${replyRow.id}", stored.single { it.itemType == ChatMessageEntity.ITEM_TYPE_INNER_THOUGHT }.id)

        // Reopened, the chip shows the stored thought without asking the server again.
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        chat.finish()
        val again = openChat("林夏")
        until("chip after reopen") { holders<InnerThoughtViewHolder>(again).isNotEmpty() && reply in shown(again) }
        holders<InnerThoughtViewHolder>(again).last().itemView.performClick()
        // The reopened chip must show the same text as before.
        until("dialog again") { thoughtDialog() == thought }
        // Still one request: the thought came from the stored row, not from the server.
        assertEquals(1, server.requests("xy/generateChatThink").count { it.header("uid") == uid.toString() })
    }

    @Test
    fun restartAfterConfirmShowsHintAndKeepsHistory() {
        val uid = TestApp.loginAs("13800000087")
        val chat = openChat("林夏")
        textReplies(chat)
        val reply = sendAndWait(chat, uid, "记住我喜欢猫")
        morePanel(chat, "重启对话")
        val dialog = ShadowDialog.getLatestDialog()
        // Confirms the restart in the dialog by tapping the TextView that reads 重启.
        click(dialog.window!!.decorView, "重启")
        until("restart hint") { "AI已重启" in shown(chat) }
        // The regex takes the chatId whether it was sent quoted or not: both "chatId":"123" and
        // "chatId":123 give 123.
        assertEquals(chatId(chat), server.lastRequest("xy/clearMessage")!!.body.let { Regex("\"chatId\":\"?(\\d+)").find(it)!!.groupValues[1] })
        // The server's history for this chat is empty after the restart, while the local messages
        // stay shown.
        assertTrue(server.chatHistory(uid, chatId(chat)).isEmpty())
        assertTrue(shown(chat).containsAll(listOf("记住我喜欢猫", reply)))
    }

    @Test
    fun longMemoryOnOffWithHint_onlyOneChatOn_needsVip() {
        val uid = TestApp.loginAs("13800000088")
        val first = openChat("林夏")
        // Without VIP the server refuses and the VIP page opens; no hint.
        morePanel(first, "长记忆")
        // Before VIP is granted, turning long memory on must open the VIP page and add no on hint.
        click(ShadowDialog.getLatestDialog().window!!.decorView, "开启")
        until("VIP page") { shadowOf(TestApp.app).peekNextStartedActivity()?.component?.className == BuyVipActivity::class.java.name }
        assertFalse("长记忆开启" in shown(first))

        // With VIP granted, the same steps must now succeed and send action 1.
        server.grantVip(uid, 30)
        morePanel(first, "长记忆")
        click(ShadowDialog.getLatestDialog().window!!.decorView, "开启")
        until("on hint") { "长记忆开启" in shown(first) }
        assertTrue(server.lastRequest("xy/setLongMemory")!!.body.contains("\"action\":1"))
        first.finish()

        // Turning long memory on in a second chat is what switches it off in the first, as the
        // next block checks.
        val second = openChat("陆沉")
        morePanel(second, "长记忆")
        click(ShadowDialog.getLatestDialog().window!!.decorView, "开启")
        until("on hint in the second chat") { "长记忆开启" in shown(second) }
        second.finish()

        // The first chat is off now: its dialog offers to turn it on, then off again.
        val again = openChat("林夏")
        morePanel(again, "长记忆")
        click(ShadowDialog.getLatestDialog().window!!.decorView, "开启")
        // Exactly one on hint must be shown, and the last setLongMemory request must carry action
        // 1.
        until("on again") { shown(again).count { it == "长记忆开启" } == 1 && server.lastRequest("xy/setLongMemory")!!.body.contains("\"action\":1") }
        morePanel(again, "长记忆")
        // Turning it off must show the off hint and send action 0.
        click(ShadowDialog.getLatestDialog().window!!.decorView, "关闭")
        until("off hint") { "长记忆关闭" in shown(again) }
        assertTrue(server.lastRequest("xy/setLongMemory")!!.body.contains("\"action\":0"))
    }

    @Test
    fun memoryListOpensForThisCharacter() {
        TestApp.loginAs("13800000089")
        val chat = openChat("林夏")
        morePanel(chat, "记忆")
        // Follows the screen the memory option started and checks that it hosts the memory list.
        val screen = TestApp.follow(FragmentContainerActivity::class.java).get()
        assertTrue(screen.supportFragmentManager.fragments.any { it is MemoryListFragment })
        // The character's chatUid is read from the server's JSON for this chat and must reach the
        // memory list request.
        val chatUid = server.characterJson(chatId(chat), 0)!!.let { Regex("\"chatUid\":(\\d+)").find(it)!!.groupValues[1] }
        // The uid is accepted either as the uniqueId query parameter or anywhere in the body.
        until("memory list request") { server.lastRequest("xy/memory/list")?.let { it.query["uniqueId"] == chatUid || it.body.contains(chatUid) } == true }
    }
}

/** Steps shared by the chat job tests: open a chat from an explore card, send, read what is shown and stored. */
internal object ChatSteps {
    /**
     * Read on each use, like the getter in the test class.
     */
    private val server get() = TestApp.server


    /** Home (explore tab) -> the card of [name] -> the chat screen the app starts. */
    fun openChat(name: String, home: com.ai.home.HomeActivity = TestApp.startHome().get()): ConversationActivity {
        // Taps the named card, then follows the chat activity the tap started.
        tapCard(name, home)
        val chat = TestApp.follow(ConversationActivity::class.java).get()
        // Waits until the adapter has at least one item, so callers always get a chat with content
        // loaded.
        until("chat loaded") { chat.adapter.itemCount > 0 }
        return chat
    }

    fun tapCard(name: String, home: com.ai.home.HomeActivity) {
        // Exactly one HomeFragment is expected; from its children, the list whose tab_type
        // argument is 1 is taken.
        val list = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<AiProfileListFragment>()
            .first { it.requireArguments().getInt("tab_type") == 1 }
        until("card $name") {
            // When the name is not loaded yet, a large scroll to the end lets the list load more
            // before the next poll.
            list.viewModel.items.value.any { it.displayName == name }.also { if (!it) list.recyclerView.scrollBy(0, 100_000) }
        }
        val position = list.viewModel.items.value.indexOfFirst { it.displayName == name }
        // Scrolls the card into view and lets it lay out, so findViewHolderForAdapterPosition
        // finds a bound holder.
        list.recyclerView.scrollToPosition(position)
        TestApp.idle()
        list.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * The chat id comes from the ConversationParams extra the chat was started with; the test
     * fails here when the extra or its id is missing.
     */
    fun chatId(chat: ConversationActivity): String =
        IntentCompat.getParcelableExtra(chat.intent, ConversationActivity.EXTRA_PARAMS, ConversationParams::class.java)!!.chatId!!

    /** Replies as text: the chat's "默认发送文字消息" switch, in the store the settings screen writes. */
    fun textReplies(chat: ConversationActivity) =
        ConversationSettingsRepository().setDefaultTextMessageEnabled(chatId(chat), true)

    /** Types and sends [text]; returns the reply the server made, once it is shown. */
    fun sendAndWait(chat: ConversationActivity, uid: Int, text: String): String {
        // Clicks the send button rather than calling the send code directly, so the app's full
        // send path runs.
        chat.binding.sendAskBlock.inputYourQuest.setText(text)
        chat.binding.sendAskBlock.homeIconSend.performClick()
        until("reply to $text") {
            // The last two history entries must be this message and then a reply, for example
            // "user: 今天下雨了" followed by "ai: ...".
            server.chatHistory(uid, chatId(chat)).takeLast(2).let { it.size == 2 && it[0] == "user: $text" && it[1].startsWith("ai: ") }
        }
        val reply = server.chatHistory(uid, chatId(chat)).last().removePrefix("ai: ")
        // The server can answer before the reply is drawn, so the shown list is polled separately.
        until("reply shown") { reply in shown(chat) }
        return reply
    }

    fun morePanel(chat: ConversationActivity, title: String) {
        chat.binding.sendAskBlock.homeIconMore.performClick()
        val panel = chat.binding.conversationMorePanel.root
        val option = (0 until panel.childCount).map { panel.getChildAt(it) }
            .single { ItemConversationMoreOptionBinding.bind(it).optionTitle.text.toString() == title }
        option.performClick()
        TestApp.idle()
    }

    /** Long-presses a bubble and taps [label] in its menu. */
    fun menu(bubble: View, label: String) {
        // performLongClick returns true only when a listener handled the press, so a bubble
        // without a menu fails here.
        assertTrue(bubble.performLongClick())
        // The menu is the latest popup window the app shows.
        val popup = shadowOf(TestApp.app).latestPopupWindow
        click(popup.contentView, label)
        TestApp.idle()
    }

    fun click(root: View, text: String) {
        // Clicks the first TextView with exactly this text; unlike JobSteps.click, it does not
        // climb to a clickable parent.
        views(root).filterIsInstance<TextView>().first { it.text.toString() == text }.performClick()
        TestApp.idle()
    }

    /**
     * reified lets filterIsInstance keep only holders of type H, and only attached children are
     * read, so holders scrolled off and recycled are left out.
     */
    inline fun <reified H> holders(chat: ConversationActivity): List<H> {
        val rv = chat.binding.recyclerView
        return (0 until rv.childCount).map { rv.getChildViewHolder(rv.getChildAt(it)) }.filterIsInstance<H>()
    }

    fun lastAiText(chat: ConversationActivity) =
        holders<AIMessageViewHolder>(chat).lastOrNull()?.binding?.message?.text?.toString()

    /**
     * Visible, non-blank texts inside the chat's list only, with no text from the rest of the
     * screen.
     */
    fun shown(chat: ConversationActivity): List<String> = texts(chat.binding.recyclerView)

    /**
     * Blocks on the DAO query for this chat and the signed-in user, so rows of other accounts are
     * not returned.
     */
    fun rows(chatId: String): List<ChatMessageEntity> = runBlocking {
        AppDatabase.getInstance().chatMessageDao().getMessagesByChatId(chatId, AppDataManager.getUserId())
    }

    fun texts(v: View): List<String> =
        views(v).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.filter { it.isNotBlank() }
}
