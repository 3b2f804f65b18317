package com.ai.bussiness.aiprofile

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.recyclerview.widget.RecyclerView
import com.ai.bussiness.conversation.ConversationActivity
import com.ai.common.ui.FragmentContainerActivity
import com.ai.home.HomeActivity
import com.star.starchat.TestApp
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.R
import com.star.starchat.TestApp.views

/** Steps the character and memory job tests share: reaching a chat from the explore tab, finding and tapping views. */
internal object JobSteps {
    /** The compose rule of the running test: it drives the frames of the app's Compose screens. */
    var compose: ComposeTestRule? = null

    /** Lets the main looper, background work and Compose frames settle. */
    fun settle(millis: Long = 300) {
        TestApp.idle(millis)
        compose?.waitForIdle()
    }

    /** The shown view whose text or content description is exactly [text]. */
    fun find(root: View, text: String): View? = views(root).firstOrNull {
        it.isShown && ((it is TextView && it.text.toString() == text) || it.contentDescription?.toString() == text)
    }

    /** Taps the view showing [text] (or its nearest clickable parent), then lets the work it starts finish. */
    fun click(root: View, text: String) {
        var v: View = find(root, text) ?: error("nothing shows '$text' in ${views(root).mapNotNull { (it as? TextView)?.text }}")
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        settle()
    }

    /** The intent the app starts while [action] runs (earlier ones are dropped). */
    fun started(action: () -> Unit): Intent {
        while (shadowOf(TestApp.app).nextStartedActivity != null) Unit
        action()
        settle()
        return shadowOf(TestApp.app).nextStartedActivity ?: error("no activity started")
    }

    fun fragmentOf(intent: Intent): String? = intent.getStringExtra("fragment_class")

    /** Opens a FragmentContainerActivity the app asked for, checking it hosts [fragment]. */
    fun follow(intent: Intent, fragment: Class<*>): ActivityController<FragmentContainerActivity> {
        check(fragmentOf(intent) == fragment.name) { "started ${fragmentOf(intent)} instead of ${fragment.name}" }
        return TestApp.follow(FragmentContainerActivity::class.java, intent)
    }

    /** Waits (bounded) until [cond] holds while the main looper and background work run. */
    fun until(what: String, cond: () -> Boolean) {
        repeat(150) { if (cond()) return; settle(100) }
        check(cond()) { "timed out waiting for $what" }
    }

    /** The cards of a home list page (0 = recommended, 1 = my companions) as (name, card) pairs. */
    fun cards(home: HomeActivity, page: Int): List<Pair<String, View>> {
        val homeFragment = home.supportFragmentManager.fragments.first { it.childFragmentManager.findFragmentByTag("f0") != null }
        val list = homeFragment.childFragmentManager.findFragmentByTag("f$page")!!.requireView()
        val rv = views(list).filterIsInstance<RecyclerView>().first()
        return (0 until rv.childCount).map { rv.getChildAt(it) }
            .map { card -> card.findViewById<TextView>(R.id.tvUsername).text.toString() to card }
    }

    /** Taps a card of the home list (by name, or the first one) and opens the chat screen it starts. */
    fun openChat(home: ActivityController<HomeActivity>, page: Int = 0, name: String? = null): ConversationActivity {
        lateinit var cards: List<Pair<String, View>>
        until("cards on page $page") { cards = cards(home.get(), page); cards.any { name == null || it.first == name } }
        val card = cards.first { name == null || it.first == name }.second
        val intent = started { card.performClick() }
        return TestApp.follow(ConversationActivity::class.java, intent).get()
    }

    /** From the chat screen's header (the name) to the character's detail page. */
    fun openDetail(chat: Activity): ActivityController<FragmentContainerActivity> =
        follow(started { chat.findViewById<View>(R.id.nickName).performClick() }, com.ai.bussiness.aiprofile.detail.AiProfileDetailFragment::class.java)

    /** A top-level field of a JSON object (a request body or a server state dump), as a string. */
    fun json(body: String, field: String): String? =
        com.google.gson.JsonParser.parseString(body).asJsonObject[field]?.takeUnless { it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }

    /** A character the signed-in user made earlier, as the server holds it (posted the way the app posts it); its chatId. */
    fun createOnServer(body: String): String {
        val request = okhttp3.Request.Builder().url(TestApp.server.origin() + "/v5/xy/ai/createOrUpdate")
            .header("ticket", com.privelor.utility.app.AppDataManager.ticket).header("uid", com.privelor.utility.app.AppDataManager.userId)
            .post(body.toRequestBody("application/json".toMediaType())).build()
        return okhttp3.OkHttpClient().newCall(request).execute().use { json(json(it.body!!.string(), "data")!!, "chatId")!! }
    }

    fun root(activity: Activity): View = activity.window.decorView

    /** The (merged) semantics nodes of the Compose screens in [activity]. */
    fun nodes(activity: Activity): List<SemanticsNode> {
        settle(50)
        return views(root(activity)).filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
    }

    fun label(n: SemanticsNode): String =
        (n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty())
            .joinToString(" ")

    /** Texts the Compose screens in [activity] show. */
    fun texts(activity: Activity): List<String> = nodes(activity).map(::label).filter { it.isNotEmpty() }

    /** Nodes that take a click, in screen order. */
    fun clickables(activity: Activity): List<SemanticsNode> = nodes(activity).filter { SemanticsActions.OnClick in it.config }

    fun tap(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** Taps the clickable Compose node labelled [text]. */
    fun tap(activity: Activity, text: String) =
        tap(clickables(activity).firstOrNull { label(it) == text } ?: error("no clickable '$text' in ${clickables(activity).map(::label)}"))
}
