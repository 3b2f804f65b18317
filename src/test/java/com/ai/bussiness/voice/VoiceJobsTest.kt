/*
 * Robolectric tests cover voice in chat: hold-to-talk recording and recognition, AI voice replies
 * with their bubbles and transcripts, the hints shown when voice is not set up or its quota is
 * spent, and the voice library picker reached from the character editor. Recording is simulated by
 * writing a WAV file to the path the chat's recorder holds, found by reflection. Touches are raw
 * MotionEvents sent to the talk button. Playback is checked through ShadowMediaPlayer: players
 * created during voiceLibraryFromTheEditor are collected in players and queried by started.
 * Compose controls without text are located by node bounds in root coordinates, then clicked or
 * dragged.
 */
package com.ai.bussiness.voice

import android.Manifest
import android.content.pm.PackageManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import com.ai.bussiness.aiprofile.JobSteps
import com.ai.bussiness.aiprofile.editor.AiProfileEditorFragment
import com.ai.bussiness.conversation.settings.ConversationSettingsFragment
import com.ai.bussiness.profile.settings.CoinRechargeFragment
import com.ai.bussiness.conversation.AIMessage
import com.ai.bussiness.conversation.ChatVoicePlaybackManager
import com.ai.bussiness.conversation.ConversationActivity
import com.ai.bussiness.conversation.MyMessage
import com.ai.bussiness.conversation.AIMessageViewHolder
import com.ai.bussiness.conversation.settings.ChatSteps
import com.ai.bussiness.conversation.settings.ConversationSettingsRepository
import com.ai.common.ui.FragmentContainerActivity
import com.ai.home.HomeFragment
import com.privelor.commonui.widget.PermissionOverlayView
import com.star.starchat.TestApp
import com.star.starchat.TestServer
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class VoiceJobsTest {
    companion object {
        /**
         * Reads TestServer.server once before any test in the class runs.
         */
        @BeforeClass @JvmStatic fun server() { TestServer.server }
    }

    @get:Rule val compose = createEmptyComposeRule()

    private val server get() = TestApp.server

    /**
     * Sends a single-pointer event with x 10 and rawY as its y. Callers pass 10000 for a press on
     * the button and -1 for a slide upward.
     */
    private fun touch(view: View, action: Int, rawY: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10f, rawY, 0))
    }

    /** The file the chat's recorder was given (the device's microphone would write it). */
    private fun recordingFile(chat: ConversationActivity): File {
        // Reads a declared field by name through reflection, whatever its visibility.
        fun field(obj: Any, name: String): Any? = obj.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(obj)
        // Follows chat.voiceInputController.voiceRecorder.outputFile. If any of these field names
        // changes, getDeclaredField throws.
        return field(field(field(chat, "voiceInputController")!!, "voiceRecorder")!!, "outputFile") as File
    }

    /** 16 kHz mono 16-bit WAV: a 440 Hz tone of that loudness (0 = silence). */
    private fun writeWav(file: File, amplitude: Int, millis: Int = 1200) {
        // 16 samples per millisecond at 16 kHz, so the default 1200 ms gives 19200 samples.
        val samples = 16 * millis
        val out = java.io.ByteArrayOutputStream()
        // Writes the low n bytes of v, least significant first, which is the byte order WAV uses.
        fun le(v: Int, n: Int) = repeat(n) { out.write(v shr (8 * it) and 0xff) }
        // The RIFF size counts the 36 header bytes after it plus 2 bytes per sample: 36 + 38400 =
        // 38436 for 1200 ms.
        out.write("RIFF".toByteArray()); le(36 + samples * 2, 4); out.write("WAVEfmt ".toByteArray())
        // fmt chunk values: size 16, PCM format 1, one channel, 16000 Hz, byte rate 16000 × 2 =
        // 32000, block align 2, 16 bits per sample.
        le(16, 4); le(1, 2); le(1, 2); le(16000, 4); le(32000, 4); le(2, 2); le(16, 2)
        out.write("data".toByteArray()); le(samples * 2, 4)
        // Sample i is amplitude × sin(2π·440·i/16000), truncated to an Int and written as two
        // bytes. Amplitude 8000 stays within the 16-bit range, and 0 gives all zeros.
        repeat(samples) { le((amplitude * Math.sin(2 * Math.PI * 440 * it / 16000)).toInt(), 2) }
        file.writeBytes(out.toByteArray())
    }

    /**
     * Reads messages from the view model's state, not from the rendered list.
     */
    private fun messages(chat: ConversationActivity) = chat.viewModel.uiState.value.messages

    @Test
    fun holdToTalk() {
        val chat = ChatSteps.openChat("13900000011").get()
        val input = chat.binding.sendAskBlock
        input.homeIconSend.performClick() // empty input: switches to hold-to-talk
        assertEquals(View.VISIBLE, input.voiceInputButton.visibility)

        // First press: the permission overlay, then the system request; the user grants it.
        touch(input.voiceInputButton, MotionEvent.ACTION_DOWN, 10000f)
        // The first press shows a PermissionOverlayView on the decor view while the system request
        // is pending.
        val decor = chat.window.decorView as ViewGroup
        assertTrue((0 until decor.childCount).any { decor.getChildAt(it) is PermissionOverlayView })
        // waitFor polls until lastRequestedPermission is non-null and returns it.
        val asked = ChatSteps.waitFor("the permission request") { shadowOf(chat).lastRequestedPermission }
        touch(input.voiceInputButton, MotionEvent.ACTION_UP, 10000f)
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.RECORD_AUDIO))
        shadowOf(TestApp.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The grant is delivered by calling onRequestPermissionsResult with the captured request
        // code. After that the overlay must be gone.
        chat.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertFalse((0 until decor.childCount).any { decor.getChildAt(it) is PermissionOverlayView })

        // Hold, speak, release: recognised over the speech WebSocket, sent as a voice bubble and answered.
        touch(input.voiceInputButton, MotionEvent.ACTION_DOWN, 10000f)
        // The recording hint is visible while the button is held.
        assertEquals(View.VISIBLE, input.voiceRecordingHint.visibility)
        // The WAV is written to the recorder's output file between press and release, so the
        // release finds audio in it.
        writeWav(recordingFile(chat), 8000)
        touch(input.voiceInputButton, MotionEvent.ACTION_UP, 10000f)
        // The server keeps the texts it recognised over its speech socket. The last one must then
        // appear in a sendMsg body.
        val text = ChatSteps.waitFor("recognition") { server.recognizedTexts().lastOrNull() }
        assertTrue(text.isNotBlank())
        val sent = ChatSteps.waitFor("sendMsg") { server.requests("xy/user/sendMsg").lastOrNull { it.body.contains(text) } }
        assertTrue(sent.body, sent.body.contains("\"voice\":true"))
        val bubble = messages(chat).filterIsInstance<MyMessage>().single()
        // There must be exactly one voice bubble. Its audio file exists, and a 1200 ms recording
        // gives audioDurationSeconds 2.
        assertTrue(bubble.isVoice && File(bubble.audioPath!!).exists() && bubble.audioDurationSeconds == 2)
        // A reply counts only if its timestamp is later than the bubble's.
        ChatSteps.waitFor("the reply") { messages(chat).filterIsInstance<AIMessage>().lastOrNull { it.timestamp > bubble.timestamp } }

        // Slide up and release: cancelled, nothing recognised or sent.
        val wsFrames = server.requests("/ws").size
        touch(input.voiceInputButton, MotionEvent.ACTION_DOWN, 10000f)
        val cancelled = recordingFile(chat)
        writeWav(cancelled, 8000)
        // Moving to y -1 before release takes the cancel path. The recording file must then be
        // deleted.
        touch(input.voiceInputButton, MotionEvent.ACTION_MOVE, -1f)
        touch(input.voiceInputButton, MotionEvent.ACTION_UP, -1f)
        TestApp.idle()
        assertFalse(cancelled.exists())
        assertEquals(wsFrames, server.requests("/ws").size)

        // Silence: recognised as empty, a toast, and no message.
        val sends = server.requests("xy/user/sendMsg").size
        touch(input.voiceInputButton, MotionEvent.ACTION_DOWN, 10000f)
        writeWav(recordingFile(chat), 0)
        touch(input.voiceInputButton, MotionEvent.ACTION_UP, 10000f)
        // takeIf turns any other toast into null, so waitFor keeps polling.
        ChatSteps.waitFor("the empty-result toast") { ShadowToast.getTextOfLatestToast()?.takeIf { it == "语音识别结果为空" } }
        assertEquals(sends, server.requests("xy/user/sendMsg").size)
        // Only the bubble from the first recording exists.
        assertEquals(1, messages(chat).filterIsInstance<MyMessage>().size)
    }

    /**
     * Sets text and taps the same button. With text present it sends instead of switching to
     * hold-to-talk.
     */
    private fun sendText(chat: ConversationActivity, text: String) {
        chat.binding.sendAskBlock.inputYourQuest.setText(text)
        chat.binding.sendAskBlock.homeIconSend.performClick()
    }

    private fun rowViews(chat: ConversationActivity): List<View> {
        val list = chat.binding.recyclerView
        // Measures with an exact width of 1080 and up to 100000 in height, then lays out. This
        // makes the RecyclerView create row views without a real window.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The last AI voice bubble's row on screen. */
    private fun lastAiVoiceRow(chat: ConversationActivity): View = rowViews(chat).last {
        // Keeps AI rows whose voiceLayout is visible and takes the last of them. last throws if
        // there is none.
        chat.binding.recyclerView.getChildViewHolder(it) is AIMessageViewHolder &&
            it.findViewById<View>(unnamed.R.id.voiceLayout).visibility == View.VISIBLE
    }

    /**
     * Depth-first search for a TextView with exactly this text. isShown is false if the view or
     * any ancestor is not visible, so hidden transcripts do not count.
     */
    private fun findText(view: View, text: String): TextView? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text && it.isShown }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun aiVoiceRepliesAndBubbles() {
        // Every media source reports 1500 ms with no preparation delay, so players can prepare any
        // file.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1500, 0) }
        // Auto-expand is off, so the first chat's transcript starts hidden.
        ConversationSettingsRepository().setAutoExpandVoiceTranscriptEnabled(false)
        val chat = ChatSteps.openChat("13900000012").get()
        sendText(chat, "今天天气不错")
        val reply = ChatSteps.waitFor("a voice reply") { messages(chat).filterIsInstance<AIMessage>().lastOrNull { it.isVoice } }
        val tts = server.lastRequest("xy/textToVoice")
        // The text-to-voice request must carry scene 1 and the reply's text.
        assertTrue(tts.body, tts.body.contains("\"scene\":1") && tts.body.contains(reply.content))
        val clip = File(reply.audioPath!!)
        // The clip must be larger than 44 bytes, the size of a bare WAV header, and at least a
        // second long.
        assertTrue(clip.length() > 44 && reply.audioDurationSeconds >= 1)

        // The bubble: its duration, a tap plays it, "to text" shows the transcript (auto-expand is off).
        val row = lastAiVoiceRow(chat)
        // The duration label is the seconds followed by a double quote, for example 2" for two
        // seconds.
        assertNotNull(findText(row, "${reply.audioDurationSeconds}\""))
        assertEquals(null, findText(row, reply.content))
        val bubble = row.findViewById<View>(unnamed.R.id.bubbleContainer)
        bubble.performClick()
        // takeIf maps false to null, so waitFor polls until the clip is playing.
        ChatSteps.waitFor("playback") { ChatVoicePlaybackManager.isPlaying(clip.absolutePath).takeIf { it } }
        bubble.performLongClick()
        // The long press opens a popup, and its content view is searched for "转文字".
        val menu = shadowOf(TestApp.app).latestPopupWindow.contentView
        findText(menu, "转文字")!!.performClick()
        // The same row view now shows the transcript.
        assertNotNull(findText(row, reply.content))

        // With auto-expand on, a new AI voice bubble shows its transcript at once.
        ConversationSettingsRepository().setAutoExpandVoiceTranscriptEnabled(true)
        // Auto-expand was turned on above. The chat is opened again with the same account, and the
        // stored voice reply shows its transcript without a tap.
        val reopened = ChatSteps.openChat("13900000012").get()
        val stored = ChatSteps.waitFor("history") { messages(reopened).filterIsInstance<AIMessage>().lastOrNull { it.isVoice } }
        assertNotNull(findText(lastAiVoiceRow(reopened), stored.content))
    }

    /**
     * Looks only at the last row after layout. Returns the view with that id if it is shown, else
     * null, which waitFor treats as not yet.
     */
    private fun hintAction(chat: ConversationActivity, id: Int): TextView? =
        rowViews(chat).lastOrNull()?.findViewById<TextView>(id)?.takeIf { it.isShown }

    @Test
    fun voiceReplyHints() {
        // A character of the user's own with no voice: the set-up hint, whose actions open the
        // settings or switch this chat to text replies.
        TestApp.loginAs("13900000014")
        // Creates a character for this user with public set to false and no voice settings in the
        // request.
        JobSteps.createOnServer("""{"username":"无声","intro":"没有声音的角色","introduction":"你好","tagIds":["2"],"gender":1,"public":false,"type":1,"aiType":"AI互动"}""")
        // Opens the chat with the character named "无声" from home, passing page 1.
        val silent = JobSteps.openChat(TestApp.startHome(), page = 1, name = "无声")
        val setUp = ChatSteps.waitFor("the set-up hint") { hintAction(silent, unnamed.R.id.voiceSetupHintAction) }
        assertEquals(silent.getString(unnamed.R.string.voice_config_missing_action), setUp.text.toString())
        setUp.performClick()
        val settings = shadowOf(TestApp.app).nextStartedActivity
        assertEquals(ConversationSettingsFragment::class.java.name, settings.getStringExtra("fragment_class"))
        // Switching this chat to text replies removes the set-up hint.
        hintAction(silent, unnamed.R.id.voiceSetupHintTextModeAction)!!.performClick()
        TestApp.idle()
        assertEquals(null, hintAction(silent, unnamed.R.id.voiceSetupHintAction))
        sendText(silent, "你好")
        val sent = ChatSteps.waitFor("sendMsg") { server.requests("xy/user/sendMsg").lastOrNull { it.body.contains("\"content\":\"你好\"") } }
        // The next message asks for a text reply.
        assertTrue(sent.body, sent.body.contains("\"voice\":false"))

        // Voice quota used up: the reply is dropped and the recharge hint shows; its action opens recharge.
        val chat = ChatSteps.openChat("13900000015").get()
        // The third daily limit drops to 0, which this test treats as a spent voice quota. finally
        // restores 50, 10, 20 for later tests on the shared server.
        server.setDailyLimits(50, 10, 0)
        try {
            sendText(chat, "再说一句")
            val hint = ChatSteps.waitFor("the quota hint") { hintAction(chat, unnamed.R.id.voiceSetupHintAction) }
            assertEquals(chat.getString(unnamed.R.string.voice_quota_exhausted_action), hint.text.toString())
            hint.performClick()
            val recharge = shadowOf(TestApp.app).nextStartedActivity
            assertEquals(CoinRechargeFragment::class.java.name, recharge.getStringExtra("fragment_class"))
        } finally {
            server.setDailyLimits(50, 10, 20)
        }
    }

    @Test
    fun voiceLibraryFromTheEditor() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1500, 0) }
        // Each MediaPlayer created from here on has its shadow added to players, which started
        // reads.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        // Emptying the shared store means the wait below can only pass on a preload done by this
        // launch.
        VoiceLibraryStore.updateVoices(emptyList())
        TestApp.loginAs("13900000013")
        val home = TestApp.startHome().get()
        // Cold launch preloads the voice list into the shared store.
        ChatSteps.waitFor("the preloaded voices") { VoiceLibraryStore.voices.value.takeIf { it.isNotEmpty() } }
        // Cold launch preloads the voice list into the store. Counting list calls after the
        // preload shows that the picker below makes none of its own.
        val listCalls = server.requests("xy/voice/list").size

        val homeFragment = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        // The add button opens the character editor in a container screen.
        homeFragment.requireView().findViewById<View>(unnamed.R.id.addButton).performClick()
        val editorPage = TestApp.follow(FragmentContainerActivity::class.java).get()
        val editor = editorPage.supportFragmentManager.fragments.filterIsInstance<AiProfileEditorFragment>().single()
        // The voice library row opens another container screen for the picker. The compose rule
        // then queries that screen.
        editor.requireView().findViewById<View>(unnamed.R.id.voiceLibraryLayout).performClick()
        TestApp.follow(FragmentContainerActivity::class.java)
        compose.waitUntil(5000) { compose.onAllNodesWithText("温柔学姐").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(listCalls, server.requests("xy/voice/list").size) // the store served it

        // Filter: English shows English voices only; the gender chip narrows further.
        compose.onNodeWithText("英语").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
        // With the English filter on, "温柔学姐" disappears.
        assertTrue(compose.onAllNodesWithText("温柔学姐").fetchSemanticsNodes().isEmpty())
        // OnClick through semantics runs the click handler directly, without a touch at the node's
        // position.
        compose.onNodeWithText("男").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
        assertTrue(compose.onAllNodesWithText("Emma").fetchSemanticsNodes().isEmpty())
        // With English and "男" both set, Emma is filtered out and Oliver remains.
        assertFalse(compose.onAllNodesWithText("Oliver").fetchSemanticsNodes().isEmpty())

        // Play a sample: the play dot left of the name streams its sample.
        clickBeside("Oliver", left = true)
        // started returns null until a player on the server's sample URL has started or completed.
        ChatSteps.waitFor("the sample playing") { started(server.origin() + "/files/builtin/voice-10.wav") }

        // Mix two voices, move the first one's weight, the pitch and the speed.
        clickBeside("Oliver", left = false)
        // The clickable right of Oliver adds it to the mix. The filter is then reset with "全部" so
        // that Grace can be found and added as the second voice.
        compose.onNodeWithText("全部").performSemanticsAction(SemanticsActions.OnClick)
        clickBeside("Grace", left = false)
        // Waits up to 3 seconds for the "音高" label of the mix controls.
        compose.waitUntil(3000) { compose.onAllNodesWithText("音高").fetchSemanticsNodes().isNotEmpty() }
        val mixName = compose.onAllNodesWithText("Oliver").fetchSemanticsNodes().first().area()
        val weightText = compose.onAllNodesWithText("50%").fetchSemanticsNodes().first().area()
        // The weight drag runs from midway between Oliver's name and the first "50%" to the name's
        // left edge, moving leftward. The confirmed first weight must then differ from 50.
        dragBetween((mixName.left + weightText.left) / 2, mixName.left, "50%", first = true)
        // The pitch slider lies between its "-12" and "12" labels. The drag runs from 10 px right
        // of -12 to 2 px short of 12, and the preview must then carry pitch 12.
        dragBetween(bounds("-12").right + 10f, bounds("12").left - 2f, "-12")
        // The speed drag moves from 10 to 40 px right of the "0.5" label. The confirmed mix must
        // then have a speed below 1.
        dragBetween(bounds("0.5").right + 10f, bounds("0.5").right + 40f, "0.5")

        // Preview: the mix is synthesised (xy/textToVoice with the voice config) and played.
        compose.onNodeWithText("点击试听").performSemanticsAction(SemanticsActions.OnClick)
        // The preview is the text-to-voice request that carries voiceConfig, with both voice ids,
        // pitch 12 and language en.
        val preview = ChatSteps.waitFor("the preview request") { server.requests("xy/textToVoice").lastOrNull { it.body.contains("voiceConfig") } }
        assertTrue(preview.body, preview.body.contains("\"voiceId\":10") && preview.body.contains("\"voiceId\":11"))
        assertTrue(preview.body, preview.body.contains("\"pitch\":12") && preview.body.contains("\"voiceLanguage\":\"en\""))
        ChatSteps.waitFor("preview playback") { startedPreview() }

        // Confirm hands the mix back to the editor.
        compose.onNodeWithText("确定").performSemanticsAction(SemanticsActions.OnClick)
        // The confirmed mix goes back to the editor, whose view model and label are checked after
        // idling.
        TestApp.idle()
        val mix = editor.viewModel.uiState.value.voiceConfig!!
        // The voice ids keep the order in which they were added: 10, then 11.
        assertEquals(listOf(10L, 11L), mix.voiceWeightList.map { it.voiceId })
        assertTrue("$mix", mix.voiceWeightList.first().weight != 50 && mix.pitch == 12 && mix.speed < 1f)
        assertEquals("已设置>", editor.requireView().findViewById<TextView>(unnamed.R.id.voiceLibraryText).text.toString())
    }

    /** Where a node lies in its root, whether or not it is scrolled into view. */
    private fun SemanticsNode.area() = Rect(positionInRoot, size.toSize())

    /**
     * Area of the last node with that text in fetch order.
     */
    private fun bounds(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().last().area()

    /** Taps the clickable node on the same row as the (last) text, left or right of it. */
    private fun clickBeside(text: String, left: Boolean) {
        val b = bounds(text)
        val nodes = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        // Takes the first clickable whose vertical span overlaps the text's and which lies wholly
        // to its left or right. For b.top 100 and b.bottom 140, a node from 90 to 130 overlaps.
        val index = nodes.indexOfFirst {
            val n = it.area()
            n.top < b.bottom && n.bottom > b.top && (if (left) n.right <= b.left else n.left >= b.right)
        }
        assertTrue("nothing beside $text at $b in ${nodes.map { it.area() }}", index >= 0)
        // The index is reused on a fresh query with the same matcher, so it relies on the node
        // list not changing in between.
        compose.onAllNodes(hasClickAction())[index].performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
    }

    /** Drags along a slider on the row of the anchor text, from x1 to x2 (root coordinates). */
    private fun dragBetween(x1: Float, x2: Float, anchor: String, first: Boolean = false) {
        val nodes = compose.onAllNodesWithText(anchor)
        // The anchor's bounds are taken before scrolling. Touch offsets subtract b.left to become
        // local to the anchor node: x1 300 with b.left 200 gives a touch at local x 100.
        val b = nodes.fetchSemanticsNodes().let { if (first) it.first() else it.last() }.area()
        // x1/x2 were taken before scrolling: only the vertical position moves.
        (if (first) nodes.onFirst() else nodes.onLast()).performScrollTo()
        // The anchor found above is scrolled into view, and the test waits for idle before
        // touching it.
        compose.waitForIdle()
        (if (first) nodes.onFirst() else nodes.onLast()).performTouchInput {
            // The first-match drag uses the node's vertical middle, and the other case touches 4
            // px above its bottom edge.
            val y = if (first) height / 2f else height - 4f
            // A press, a move to the midpoint, a move to the end, then a release.
            down(Offset(x1 - b.left, y)); moveTo(Offset((x1 + x2) / 2 - b.left, y)); moveTo(Offset(x2 - b.left, y)); up()
        }
        compose.waitForIdle()
    }

    /**
     * Filled by the create listener set in voiceLibraryFromTheEditor. JUnit makes a new instance
     * per test, so each test starts with an empty list.
     */
    private val players = mutableListOf<ShadowMediaPlayer>()

    /** Whether a player was started on that source (the device's decoder is Robolectric's stand-in). */
    private fun started(source: String): Boolean? = players.any {
        // A player counts if its data source equals the one built from source and it is started or
        // has completed. The result is true or null, never false, so waitFor can poll it.
        it.dataSource == DataSource.toDataSource(source) &&
            it.state in setOf(ShadowMediaPlayer.State.STARTED, ShadowMediaPlayer.State.PLAYBACK_COMPLETED)
    }.takeIf { it }

    /**
     * Preview clips are looked for in cacheDir/voice_preview. orEmpty covers a null from
     * listFiles, and any file there that a player has started counts.
     */
    private fun startedPreview(): Boolean? =
        File(TestApp.app.cacheDir, "voice_preview").listFiles().orEmpty().any { started(it.absolutePath) == true }.takeIf { it }
}
