package com.star.starchat

import android.app.Activity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper

/**
 * Acts on the Compose content of an activity the app started, through its semantics (what a compose rule does,
 * without the rule's wait for the whole app to be idle, which an endless View spinner elsewhere never lets happen).
 * Without a compose rule an endless Compose animation (e.g. the browser's loading spinner) never lets the main
 * looper idle: screens that show one need the rule (createEmptyComposeRule), whose recomposer holds it back.
 */
object ComposeNodes {
    private fun tree(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { tree(it) }

    /** Every (unmerged) semantics node of the activity's window. */
    fun all(activity: Activity): List<SemanticsNode> =
        TestApp.views(activity.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { tree(it.semanticsOwner.unmergedRootSemanticsNode) }

    /** The texts shown (Text nodes). */
    fun texts(activity: Activity): List<String> =
        all(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun find(activity: Activity, label: String): SemanticsNode? = all(activity).firstOrNull { n ->
        n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true ||
            n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true
    }

    /** Taps the node showing [label] (text or content description): the nearest clickable one holding it. */
    fun click(activity: Activity, label: String) {
        var node = find(activity, label) ?: error("no node \"$label\" in ${texts(activity)}")
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent ?: error("\"$label\" is not clickable")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** Types [text] into the [index]-th text field, replacing its content. */
    fun type(activity: Activity, index: Int, text: String) {
        all(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle()
    }

    /** Runs a few frames (recomposition) and lets background work finish. */
    fun settle(frames: Int = 10) = repeat(frames) {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }

    /** Waits (bounded) until [cond] holds, running frames meanwhile. */
    fun waitUntil(what: String, cond: () -> Boolean) {
        repeat(100) { if (cond()) return; settle(1) }
        check(cond()) { what }
    }
}
