/*
 * A self-reposting Runnable moves the list by STEP_PX on both axes every FRAME_MS. Attaching to a
 * window starts the chain, and detaching removes it.
 */
package com.garnevan.zwyqjjcs.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A list that scrolls itself on, a few pixels each frame, while it is attached to a window.
 */
class AutoScrollRecyclerView : RecyclerView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val scrollStep = object : Runnable {
        override fun run() {
            // Only the axis that the layout manager scrolls moves
            scrollBy(STEP_PX, STEP_PX)
            // 2 px every 16 ms is about 125 px per second; half a second gives up to about 31
            // steps, roughly 62 px.
            postDelayed(this, FRAME_MS)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        postDelayed(scrollStep, FRAME_MS)
    }

    override fun onDetachedFromWindow() {
        // Removed before the base detach so that no queued step runs on a detached view; a later
        // attach starts a fresh chain.
        removeCallbacks(scrollStep)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val STEP_PX = 2
        const val FRAME_MS = 16L
    }
}
