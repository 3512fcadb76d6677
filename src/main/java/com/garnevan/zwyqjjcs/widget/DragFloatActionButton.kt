/*
 * Every down event resets the drag state: the finger's offset from the button, and whether the
 * gesture has become a drag. Moves then set x and y so that offset stays fixed under the finger.
 */
package com.garnevan.zwyqjjcs.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlin.math.hypot

/**
 * A floating action button that follows the finger once it is dragged past the touch slop; a
 * tap without a drag still clicks.
 */
class DragFloatActionButton : FloatingActionButton {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    // The finger's offset from the button's position at the down event
    private var offsetX = 0f
    private var offsetY = 0f
    private var dragging = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                offsetX = event.rawX - x
                offsetY = event.rawY - y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val newX = event.rawX - offsetX
                val newY = event.rawY - offsetY
                // The slop applies only until the first move past it; after that, every move is
                // followed. For example, with the button at (0, 0), a down at raw (10, 10) gives
                // offset (10, 10), and a move to (60, 90) targets (50, 80), about 94 px away.
                if (dragging || hypot(newX - x, newY - y) > touchSlop) {
                    dragging = true
                    x = newX
                    y = newY
                }
            }
            // Consuming the up of a drag keeps the base class from firing a click; a tap's up goes
            // on to super, which clicks.
            MotionEvent.ACTION_UP -> if (dragging) {
                isPressed = false
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
