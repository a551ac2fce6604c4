package com.elvolor.photo.ui.faceshape

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** The Compose texts under [root] (merged semantics), for finding what a screen shows. */
fun texts(root: View): List<String> = nodes(root).flatMap { n ->
    n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
}

/** Clicks the clickable Compose node whose merged text is [text], as a tap would; false if none. */
fun click(root: View, text: String): Boolean {
    val node = nodes(root).firstOrNull { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } &&
            n.config.getOrNull(SemanticsActions.OnClick) != null
    } ?: return false
    return node.config[SemanticsActions.OnClick].action?.invoke() ?: false
}

internal fun nodes(root: View): List<SemanticsNode> {
    val out = mutableListOf<SemanticsNode>()
    fun walk(v: View) {
        if (v is ViewRootForTest && v.isShown) {
            fun add(n: SemanticsNode) { out += n; n.children.forEach(::add) }
            add(v.semanticsOwner.rootSemanticsNode)
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    return out
}

/**
 * Runs the main looper with its clock moving (Compose frames and delays need time to pass), letting
 * background threads work, until [done] holds or [ms] of looper time pass.
 */
fun runUntil(ms: Long = 20_000, done: () -> Boolean): Boolean {
    val looper = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper())
    var left = ms
    while (left > 0) {
        looper.idleFor(java.time.Duration.ofMillis(50))
        if (done()) return true
        Thread.sleep(10)
        left -= 50
    }
    return done()
}
