/*
 * Plain JUnit tests, with no Robolectric runner, that call the view model request functions
 * directly inside runBlocking against TestBackend. Each test checks one request's answer. reset
 * runs first, so a token or oaid left by an earlier test cannot leak in.
 */
package com.garnevan.zwyqjjcs

import com.garnevan.zwyqjjcs.config.AppRuntimeData
import com.garnevan.zwyqjjcs.entity.PersonalInfoStatementResponse
import com.garnevan.zwyqjjcs.viewmodel.active
import com.garnevan.zwyqjjcs.viewmodel.getAgreement
import com.garnevan.zwyqjjcs.viewmodel.getInitConfig
import com.garnevan.zwyqjjcs.viewmodel.getPersonalInfoStatementResponse
import com.garnevan.zwyqjjcs.viewmodel.loginByVerifyCode
import com.garnevan.zwyqjjcs.viewmodel.obtainArticleData
import com.garnevan.zwyqjjcs.viewmodel.obtainHomeData
import com.garnevan.zwyqjjcs.viewmodel.sendVerifyCode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class RequestsTest {

    @Before
    fun setUp() = TestBackend.reset()

    @Test
    fun initConfigIsTheChannelsForTheBundleId() = runBlocking {
        assertEquals("Loan Assistant", getInitConfig().initConfig!!.appName)
    }

    @Test
    fun agreementAndStatementAreTheChannels() = runBlocking {
        assertEquals("User Agreement", getAgreement().title)
        val statement = getPersonalInfoStatementResponse() as PersonalInfoStatementResponse
        assertEquals("Personal Information Statement", statement.title)
    }

    @Test
    fun activeSendsTheOaidOnlyWhenSet() = runBlocking {
        // Before AppRuntimeData.oaid is set, the activation answer has no oaid key; after setting
        // it, the answer holds the same value.
        assertFalse((active() as Map<*, *>).containsKey("oaid"))
        AppRuntimeData.oaid = "oaid-1"
        assertEquals("oaid-1", (active() as Map<*, *>)["oaid"])
    }

    @Test
    fun theSentCodeLogsInAndAWrongOneIsRefused() = runBlocking {
        assertEquals(0, sendVerifyCode("13800000001").code)
        // The code is read from the SMS log, the way a user would read the message.
        val code = TestBackend.lastCode("13800000001")!!
        // Picks a six-digit code that surely differs from the real one: 000000, unless that is the
        // real code, in which case 111111.
        val wrong = if (code == "000000") "111111" else "000000"
        val refused = loginByVerifyCode("13800000001", wrong)
        assertEquals(1, refused.code)
        assertNull(refused.token)
        val login = loginByVerifyCode("13800000001", code)
        assertEquals(0, login.code)
        assertTrue(login.token!!.isNotEmpty())
    }

    @Test
    fun homeDataHoldsWayMethodAndApplyInfo() = runBlocking {
        val home = obtainHomeData()
        assertEquals("Apply online in three steps", home.wayMethod!!.title)
        assertEquals("Apply now", home.applyInfo!!.title)
    }

    @Test
    fun articleDataListsTheMinePagesArticles() = runBlocking {
        // Typed Any, so the answer arrives as maps and lists; only the first article's title is
        // checked.
        val articles = (obtainArticleData() as Map<*, *>)["list"] as List<*>
        assertEquals("How to keep your credit good", (articles[0] as Map<*, *>)["title"])
    }
}
