/*
 * Robolectric tests that drive AppRuntimeData's loaders against TestBackend and watch their
 * callbacks. Each test starts from cleared shared state. The received helper separates two cases:
 * a load answered synchronously, which must come from a cache, and a load that needs a request,
 * which must not answer before the main looper runs.
 */
package com.garnevan.zwyqjjcs

import account.SessionHolder
import com.garnevan.zwyqjjcs.activity.LogoffConfirmActivity
import com.garnevan.zwyqjjcs.activity.WelcomeActivity
import com.garnevan.zwyqjjcs.config.AppRuntimeData
import com.garnevan.zwyqjjcs.entity.AccountResponse
import com.garnevan.zwyqjjcs.entity.AgreementResponse
import com.garnevan.zwyqjjcs.entity.PersonalInfoStatementResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The loaders that screens call, each with a real activity of the app as its owner. */
@RunWith(RobolectricTestRunner::class)
class AppRuntimeDataTest {

    private lateinit var activity: LogoffConfirmActivity

    @Before
    fun setUp() {
        // Shared state lives in objects that outlast a single test, so it is cleared first.
        TestBackend.reset()
        activity = Robolectric.buildActivity(LogoffConfirmActivity::class.java).setup().get()
    }

    /**
     * Calls [call] with a callback and returns what it got: at once, or if [wait], only after a
     * request.
     */
    private fun received(wait: Boolean = true, call: ((Any?) -> Unit) -> Unit): Any? {
        val got = mutableListOf<Any?>()
        call { got += it }
        if (wait) {
            // Nothing may arrive before the looper runs; this proves the answer needed a request
            // and did not come from a cache.
            assertTrue(got.isEmpty())
            TestBackend.awaitMain { got.isNotEmpty() }
        }
        // Exactly one callback is allowed, so a loader that answers twice fails here.
        assertEquals(1, got.size)
        return got[0]
    }

    @Test
    fun agreementIsLoadedOnceThenAnsweredFromTheCache() {
        val loaded = received { AppRuntimeData.INSTANCE.obtainAgreementResponse(activity, it) } as AgreementResponse
        assertEquals("User Agreement", loaded.title)
        // With wait = false, the answer must arrive inside the call itself, as the same instance
        // as the first load.
        assertSame(loaded, received(wait = false) { AppRuntimeData.INSTANCE.obtainAgreementResponse(activity, it) })
    }

    @Test
    fun statementIsLoadedOnceThenAnsweredFromTheCache() {
        val loaded = received { AppRuntimeData.INSTANCE.obtainPersonalInfoStatementResponse(activity, it) }
        assertEquals("Personal Information Statement", (loaded as PersonalInfoStatementResponse).title)
        assertSame(loaded, received(wait = false) { AppRuntimeData.INSTANCE.obtainPersonalInfoStatementResponse(activity, it) })
    }

    @Test
    fun userInfoFetchesTheLoggedInAccountIntoTheSession() {
        runBlocking { TestBackend.login("13800000011") }
        // Logging in first sets the token that the user/info request sends.
        val account = received { AppRuntimeData.obtainUserInfo(activity, false, it) } as AccountResponse
        assertEquals("13800000011", account.phone)
        assertSame(account, SessionHolder.session.account)
    }

    @Test
    fun gatherInfoListIsNullWhenLoggedOut() {
        // While logged out, the list is answered at once as null, with no request to wait for.
        assertNull(received(wait = false) { AppRuntimeData.obtainGatherInfoList(activity, it) })
    }

    @Test
    fun gatherInfoListIsFetchedWhileEmptyAndCachedOnceUpdated() {
        runBlocking { TestBackend.login("13800000012") }
        assertEquals(emptyList<Any>(), received { AppRuntimeData.obtainGatherInfoList(activity, it) })
        // An empty list is not cached, so the second call must request again.
        assertEquals(emptyList<Any>(), received { AppRuntimeData.obtainGatherInfoList(activity, it) })

        val account = received { AppRuntimeData.updateUserInfo(activity, mapOf("name" to "Li Lei"), it) } as AccountResponse
        val saved = account.gatherInfoList!!.single()
        assertEquals("name" to "Li Lei", saved.name to saved.value)
        // After the update, the saved list is answered at once, as the very list from the update's
        // account.
        assertSame(account.gatherInfoList, received(wait = false) { AppRuntimeData.obtainGatherInfoList(activity, it) })
    }

    @Test
    fun logoffCodeGoesToTheAccountsPhoneThenTheCallbackRuns() {
        runBlocking { TestBackend.login("13800000013") }
        var ran = false
        AppRuntimeData.logoffSendVerifyCode(activity) { ran = true }
        // Waits for the callback, then checks the SMS log for a logoff code sent to the logged-in
        // phone.
        TestBackend.awaitMain { ran }
        assertNotNull(TestBackend.lastCode("13800000013", "logoff"))
    }

    @Test
    fun landingPageListIsHandedOn() {
        // getLandingPageList takes a BaseViewModelActivity, which WelcomeActivity is and
        // LogoffConfirmActivity is not.
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        val pages = received { AppRuntimeData.getLandingPageList(welcome, false, it) } as Map<*, *>
        assertTrue((pages["list"] as List<*>).isNotEmpty())
    }
}
