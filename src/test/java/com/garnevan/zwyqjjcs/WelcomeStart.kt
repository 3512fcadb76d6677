/*
 * Builds WelcomeActivity through setup(), then waits until some TextView under the content root
 * has non-empty text, and prints every text found in view-tree order.
 */
package com.garnevan.zwyqjjcs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garnevan.zwyqjjcs.activity.WelcomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The host's part of the start, run by the README's start command (not one of the tests): starts
 * the backend stand-in, launches the launcher activity under Robolectric, lets its requests
 * answer, and prints the text that its screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomeStart {

    /**
     * Depth-first: a TextView, Button included, yields its text even when empty, a ViewGroup
     * yields its children's texts in child order, and any other view yields nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun start() {
        TestBackend.reset()
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        val content = activity.requireViewById<View>(android.R.id.content)
        TestBackend.awaitMain { texts(content).any { it.isNotEmpty() } }
        texts(content).forEach { println("WelcomeActivity shows: $it") }
    }
}
