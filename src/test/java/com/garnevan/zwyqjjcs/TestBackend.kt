/*
 * One backend server at a time, started on a free port when the object is first touched, with
 * ApiClient's base URL pointed at it. SMS messages reach smsLog through a handler on the server's
 * logger, and lastCode and login read codes back from there. reset, offline and the await helpers
 * clear shared app state, make the server unreachable and pump the main looper.
 */
package com.garnevan.zwyqjjcs

import account.SessionHolder
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import backend.BackendServer
import com.garnevan.zwyqjjcs.config.AppRuntimeData
import com.garnevan.zwyqjjcs.net.ApiClient
import com.garnevan.zwyqjjcs.viewmodel.loginByVerifyCode
import com.garnevan.zwyqjjcs.viewmodel.sendVerifyCode
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/** The backend stand-in on a free port, the app pointed at it, and what it sent by SMS. */
object TestBackend {

    private val smsLog = mutableListOf<String>()
    // Held so that the logger, and with it the handler, is not collected
    private val logger = Logger.getLogger(BackendServer::class.java.name).apply {
        addHandler(object : Handler() {
            override fun publish(record: LogRecord) = synchronized(smsLog) { smsLog += record.message }
            override fun flush() {}
            override fun close() {}
        })
    }

    /**
     * Port 0 lets the server pick a free port; that port is read back for the base URL and for
     * restarts.
     */
    private var server = BackendServer.start(0)

    init {
        // Set in the initializer, before any request builds ApiClient's lazy service, which reads
        // the property only once.
        System.setProperty(ApiClient.BASE_URL_SETTING, "http://localhost:${server.port()}/")
    }

    /**
     * Runs [block] while the backend can't be reached, then starts it again on its port. Fails if
     * an exception reached the thread's handler meanwhile, which on a device ends the app.
     */
    fun offline(block: () -> Unit) {
        val port = server.port()
        val crashes = mutableListOf<Throwable>()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        server.stop()
        try {
            block()
        } finally {
            // Restarting on the same port keeps the base URL of the already built service valid.
            server = BackendServer.start(port)
            Thread.currentThread().uncaughtExceptionHandler = null
        }
        // Checked after the finally block, so the server is back even when this assertion fails.
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** Clears what the app keeps between screens. */
    fun reset() {
        AppRuntimeData.userToken = ""
        AppRuntimeData.oaid = null
        AppRuntimeData.initConfig = null
        AppRuntimeData.agreementResponse = null
        AppRuntimeData.personalInfoStatementResponse = null
        SessionHolder.session.account = null
    }

    /** The last code of [purpose] that the SMS carried to [phone], or null. */
    fun lastCode(phone: String, purpose: String = "login"): String? = synchronized(smsLog) {
        // Only six-digit codes of the given purpose sent to this exact phone match; the last match
        // wins, so a resent code replaces an older one.
        smsLog.mapNotNull { Regex("SMS to $phone: your $purpose verify code is (\\d{6})").find(it) }
            .lastOrNull()?.groupValues?.get(1)
    }

    /** Logs [phone] in as the login screen does, keeping the token in AppRuntimeData. */
    suspend fun login(phone: String): String {
        sendVerifyCode(phone)
        return loginByVerifyCode(phone, lastCode(phone)!!).token!!.also { AppRuntimeData.userToken = it }
    }

    /** Runs the main looper until the coroutines that [owner] launched have ended. */
    fun awaitLaunched(owner: LifecycleOwner) = awaitMain { owner.lifecycleScope.coroutineContext.job.children.none() }

    /** Runs the main looper until [done] holds. */
    fun awaitMain(done: () -> Boolean) {
        // At most 1000 rounds of idling the looper and sleeping 10 ms, so about 10 s before
        // failing; the sleep gives requests on other threads time to finish.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }
}
