/*
 * Each class is a coroutine body or callback that AppRuntimeData launches. The Obtain tasks
 * request data, store it in AppRuntimeData or the shared session, then pass it to the callback.
 * UpdateUserInfoTask saves and then reuses ObtainUserInfoTask, so the session and the callback
 * both see the account as it is after the save. GatherInfoListCallback narrows an account result
 * to its list. Storing always comes before the callback, and when a request throws, nothing after
 * it runs.
 */
package com.garnevan.zwyqjjcs.config

import account.SessionHolder
import androidx.lifecycle.LifecycleOwner
import com.garnevan.zwyqjjcs.activity.LogoffConfirmActivity
import com.garnevan.zwyqjjcs.base.BaseActivity
import com.garnevan.zwyqjjcs.base.BaseViewModelActivity
import com.garnevan.zwyqjjcs.entity.AccountResponse
import com.garnevan.zwyqjjcs.entity.PersonalInfoStatementResponse
import com.garnevan.zwyqjjcs.net.ApiClient
import com.garnevan.zwyqjjcs.viewmodel.getAgreement
import com.garnevan.zwyqjjcs.viewmodel.getPersonalInfoStatementResponse
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The coroutine bodies and callbacks that AppRuntimeData's loaders launch. Each body takes the
// arguments AppRuntimeData passes, the continuation last (null).

/** Loads the agreement, keeps it in [AppRuntimeData.agreementResponse] and hands it on. */
class ObtainAgreementResponseTask(
    owner: LifecycleOwner,
    data: AppRuntimeData,
    private val callback: (Any?) -> Unit,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = getAgreement()
        // Stored before the callback runs; AppRuntimeDataTest expects a later load to get this
        // same object back at once.
        AppRuntimeData.agreementResponse = response
        callback.invoke(response)
    }
}

/** Loads the personal-info statement, keeps it in AppRuntimeData and hands it on. */
class ObtainPersonalInfoStatementResponseTask(
    activity: BaseActivity,
    data: AppRuntimeData,
    private val callback: (Any?) -> Unit,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A result of any other type throws ClassCastException here, before anything is stored or
        // handed on.
        val response = getPersonalInfoStatementResponse() as PersonalInfoStatementResponse
        AppRuntimeData.personalInfoStatementResponse = response
        callback.invoke(response)
    }
}

/** Fetches the token's account into the session and hands it on. */
class ObtainUserInfoTask(
    activity: BaseActivity,
    z: Boolean,
    private val callback: (Any?) -> Unit,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val account = ApiClient.getApiService().getUserInfo()
        // The session is overwritten on every successful fetch; if getUserInfo throws, the session
        // keeps its previous account.
        SessionHolder.session.account = account
        callback.invoke(account)
    }
}

/** Hands on the gather info list of the account it receives. */
class GatherInfoListCallback(private val callback: (Any?) -> Unit) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A null account, or one without a list, hands on null.
        callback.invoke((value as AccountResponse?)?.gatherInfoList)
    }
}

/** Saves [map] as the user's info, then fetches the account into the session and hands it on. */
class UpdateUserInfoTask(
    private val activity: BaseActivity,
    private val z: Boolean,
    private val map: Map<String, String>,
    private val callback: (Any?) -> Unit,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ApiClient.getApiService().updateUserInfo(map)
        // Fetched after the update in the same coroutine, so the callback receives the whole saved
        // account rather than only its gather info list.
        ObtainUserInfoTask(activity, z, callback, null).invoke(scope)
    }
}

/** Asks for a logoff code for the logged-in account's phone, then runs [callback] if it was sent. */
class LogoffSendVerifyCodeTask(
    activity: LogoffConfirmActivity,
    private val callback: () -> Unit,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any other code drops the answer silently, and the callback does not run.
        if (ApiClient.getApiService().logoffSendVerifyCode().code == 0) {
            callback.invoke()
        }
    }
}

/** Loads the landing page list and hands it on. */
class GetLandingPageListTask(
    activity: BaseViewModelActivity,
    z: Boolean,
    private val callback: (Any?) -> Unit,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The result is whatever Gson made of the JSON answer; AppRuntimeDataTest reads it as a
        // map that holds a list.
        callback.invoke(ApiClient.getApiService().getLandingPageList(mapOf("channel" to "yqfzcl_oppo")))
    }
}
