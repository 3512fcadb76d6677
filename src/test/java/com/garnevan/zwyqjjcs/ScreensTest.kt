/*
 * Robolectric tests of the screens and widgets against TestBackend. Activity tests build a real
 * activity, then pump the main looper with TestBackend helpers until the background requests
 * finish. Widget tests build the home binding from views made in code, attach it as an activity's
 * content, and then feed the drag button synthetic touches or let the looper's clock drive the
 * list.
 */
package com.garnevan.zwyqjjcs

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garnevan.zwyqjjcs.activity.LogoffConfirmActivity
import com.garnevan.zwyqjjcs.activity.WelcomeActivity
import com.garnevan.zwyqjjcs.config.AppRuntimeData
import com.garnevan.zwyqjjcs.databinding.FragmentHomeBinding
import com.garnevan.zwyqjjcs.widget.AutoScrollRecyclerView
import com.garnevan.zwyqjjcs.widget.DragFloatActionButton
import com.google.android.material.imageview.ShapeableImageView
import com.lihang.ShadowLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    @Before
    fun setUp() = TestBackend.reset()

    @Test
    fun welcomeLoadsTheInitConfigAndShowsTheAgreementTitle() {
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        val title = activity.requireViewById<TextView>(R.id.agreement_title)
        // The init config and the agreement come from separate loads that may finish in either
        // order, so the test waits for both.
        TestBackend.awaitMain { title.text.isNotEmpty() && AppRuntimeData.initConfig != null }
        assertEquals("User Agreement", title.text.toString())
        assertEquals("Loan Assistant", AppRuntimeData.initConfig!!.appName)
    }

    @Test
    fun welcomeStartsWithoutTheServerAndCachesNothing() = TestBackend.offline {
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // Waits until the coroutines in the activity's lifecycleScope end; offline also fails the
        // test if anything reached the thread's exception handler meanwhile.
        TestBackend.awaitLaunched(activity)
        assertEquals("", activity.requireViewById<TextView>(R.id.agreement_title).text.toString())
        assertNull(AppRuntimeData.agreementResponse)
    }

    @Test
    fun logoffSendCodeControlSaysSentOnlyOnceTheCodeIsSent() {
        val activity = Robolectric.buildActivity(LogoffConfirmActivity::class.java).setup().get()
        val status = activity.requireViewById<TextView>(R.id.code_status)
        val sendCode = activity.requireViewById<TextView>(R.id.send_code)
        sendCode.performClick()
        // Still logged out, so once the request's coroutine ends, the status must still be empty.
        TestBackend.awaitLaunched(activity)
        assertEquals("", status.text.toString())

        runBlocking { TestBackend.login("13800000021") }
        sendCode.performClick()
        // Now logged in, a second click must fill the status and log a logoff code to this phone.
        TestBackend.awaitMain { status.text.isNotEmpty() }
        assertEquals(activity.getString(R.string.logoff_code_sent), status.text.toString())
        assertNotNull(TestBackend.lastCode("13800000021", "logoff"))
    }

    /** The home binding of real views, its root shown with the button and the list in it. */
    private fun homeBinding(): FragmentHomeBinding {
        val context = Robolectric.buildActivity(LogoffConfirmActivity::class.java).setup().get()
        // Arguments follow the generated binding's constructor order; the tests use only the root,
        // the button and the list.
        val binding = FragmentHomeBinding(
            FrameLayout(context), DragFloatActionButton(context),
            ShapeableImageView(context), ShapeableImageView(context), ShapeableImageView(context),
            ShapeableImageView(context), ShapeableImageView(context),
            AppCompatImageView(context), AppCompatImageView(context), AppCompatImageView(context),
            AppCompatImageView(context), RecyclerView(context), AutoScrollRecyclerView(context),
            ShadowLayout(context), AppCompatTextView(context), AppCompatTextView(context), AppCompatTextView(context)
        )
        // Only the list and the button join the root, so they alone are attached once it becomes
        // the content view, and attaching starts the list scrolling.
        binding.rootLayout.addView(binding.autoScrollRecyclerView, MATCH_PARENT, MATCH_PARENT)
        binding.rootLayout.addView(binding.dragButton, 100, 100)
        context.setContentView(binding.root)
        return binding
    }

    private fun touch(view: DragFloatActionButton, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        // The event goes straight to onTouchEvent, bypassing dispatch; downTime and eventTime are
        // the same instant.
        view.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    @Test
    fun homeBindingRootIsItsFrameLayoutAndTheButtonFollowsADrag() {
        val binding = homeBinding()
        assertSame(binding.rootLayout, binding.root)
        val button = binding.dragButton
        var clicks = 0
        button.setOnClickListener { clicks++ }

        touch(button, MotionEvent.ACTION_DOWN, 10f, 10f)
        touch(button, MotionEvent.ACTION_MOVE, 60f, 90f)
        touch(button, MotionEvent.ACTION_UP, 60f, 90f)
        // Offset (10, 10) from the down puts the button at (50, 80) after the move, far past the
        // slop, so the up is consumed without a click.
        assertEquals(50f to 80f, button.x to button.y)
        assertEquals(0, clicks)

        touch(button, MotionEvent.ACTION_DOWN, 20f, 20f)
        touch(button, MotionEvent.ACTION_UP, 20f, 20f)
        // The base class posts a tap's click, so the looper must run before the count changes.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, clicks)
    }

    @Test
    fun autoScrollListMovesWhileAttachedOnly() {
        val binding = homeBinding()
        val list = binding.autoScrollRecyclerView
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // 100 rows of 100 px give far more content than the view shows, leaving room to
            // scroll.
            override fun getItemCount() = 100
            override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, 100)
                }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        val looper = shadowOf(Looper.getMainLooper())
        // 500 ms of looper time allows up to about 31 steps of 2 px.
        looper.idleFor(Duration.ofMillis(500))
        val offset = list.computeVerticalScrollOffset()
        assertTrue(offset > 0)

        // Removing the list detaches it, which removes the pending step, so another 500 ms must
        // not move it.
        binding.rootLayout.removeView(list)
        looper.idleFor(Duration.ofMillis(500))
        assertEquals(offset, list.computeVerticalScrollOffset())
        assertFalse(list.isAttachedToWindow)
    }
}
