/*
 * Keeps process-wide session and server data in static fields, and offers helpers that answer from
 * that cache or fetch over a coroutine. The agreement and personal info statement helpers call
 * back at once with a cached value; when it is null they start a task in the caller's lifecycle
 * scope, which gets the callback instead. Every other helper always starts its own task in that
 * scope, so the work is tied to the activity's lifecycle. obtainGatherInfoList builds on
 * obtainUserInfo: a logged-in user whose cached list is missing or empty gets user info fetched
 * first.
 */
package com.garnevan.zwyqjjcs.config;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.garnevan.zwyqjjcs.activity.LogoffConfirmActivity;
import com.garnevan.zwyqjjcs.base.BaseActivity;
import com.garnevan.zwyqjjcs.base.BaseViewModelActivity;
import com.garnevan.zwyqjjcs.entity.AccountResponse;
import com.garnevan.zwyqjjcs.entity.AgreementResponse;
import com.garnevan.zwyqjjcs.entity.HomeDataResponse;
import com.garnevan.zwyqjjcs.entity.InitConfigResponse;
import com.garnevan.zwyqjjcs.entity.PersonalInfoStatementResponse;

import java.util.Collection;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import coroutine.CoroutineLauncher;

import account.SessionHolder;
import account.UserSession;

public final class AppRuntimeData {

    /**
     * Single shared instance; obtainAgreementResponse and obtainPersonalInfoStatementResponse are
     * instance methods and pass it into their tasks.
     */
    public static final AppRuntimeData INSTANCE = new AppRuntimeData();

    /**
     * An empty token counts as logged out: obtainGatherInfoList tests its length before touching
     * the session account.
     */
    public static String userToken = "";

    public static String userId = "";

    /**
     * The device's advertising id once known; requests leave it out while it is null.
     */
    @Nullable
    public static String oaid = null;

    @Nullable
    public static Integer versionCode = null;

    /**
     * Null until set elsewhere; nothing in this class reads or writes it.
     */
    @Nullable
    public static InitConfigResponse.InitConfig initConfig = null;

    /**
     * Cache read by obtainAgreementResponse; while null, each call starts a fresh fetch task.
     */
    @Nullable
    public static AgreementResponse agreementResponse = null;

    /**
     * Cache read by obtainPersonalInfoStatementResponse; while null, each call starts a fetch
     * task.
     */
    @Nullable
    public static PersonalInfoStatementResponse personalInfoStatementResponse = null;

    @Nullable
    public static HomeDataResponse.WayMethod wayMethod = null;

    @Nullable
    public static HomeDataResponse.ApplyInfo applyInfo = null;

    /**
     * The callback may run right away with the cached value or later from the task, so callers
     * must handle both timings.
     */
    public final void obtainAgreementResponse(LifecycleOwner lifecycleOwner, Function1<Object, Unit> callback) {
        AgreementResponse agreementResponse = AppRuntimeData.agreementResponse;
        if (agreementResponse != null) {
            callback.invoke(agreementResponse);
        } else {
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), null, new ObtainAgreementResponseTask(lifecycleOwner, this, callback, null), 3);
        }
    }

    /**
     * Three outcomes: logged out gives the callback null; a logged-in user with a non-empty list
     * gets it at once; otherwise user info is fetched and the callback arrives through a
     * GatherInfoListCallback wrapper.
     */
    public static void obtainGatherInfoList(BaseActivity activity, Function1<Object, Unit> callback) {
        UserSession session = SessionHolder.session;
        Collection gatherInfoList = null;
        // A logged-in user without a cached list gets the user info refreshed first
        if (AppRuntimeData.userToken.length() > 0) {
            AccountResponse account = session.account;
            if (account != null) {
                gatherInfoList = account.getGatherInfoList();
            }
            // An empty list is treated the same as a missing one and triggers a refresh.
            if (gatherInfoList == null || gatherInfoList.isEmpty()) {
                obtainUserInfo(activity, true, new GatherInfoListCallback(callback));
                return;
            }
        }
        // Reached only when logged out or when a non-empty list was found; in the logged-out case
        // the value is null.
        callback.invoke(gatherInfoList);
    }

    public final void obtainPersonalInfoStatementResponse(BaseActivity activity, Function1<Object, Unit> callback) {
        PersonalInfoStatementResponse personalInfoStatementResponse = AppRuntimeData.personalInfoStatementResponse;
        if (personalInfoStatementResponse != null) {
            callback.invoke(personalInfoStatementResponse);
        } else {
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, new ObtainPersonalInfoStatementResponseTask(activity, this, callback, null), 3);
        }
    }

    /**
     * Always starts a task and never checks a cache; the callback gets no result value.
     */
    public static void logoffSendVerifyCode(LogoffConfirmActivity lifecycleOwner, Function0<Unit> callback) {
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), null, new LogoffSendVerifyCodeTask(lifecycleOwner, callback, null), 3);
    }

    /**
     * Always passes true as the task flag, while obtainUserInfo forwards the caller's flag.
     */
    public static void updateUserInfo(BaseActivity activity, Map map, Function1<Object, Unit> callback) {
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, new UpdateUserInfoTask(activity, true, map, callback, null), 3);
    }

    public static void obtainUserInfo(BaseActivity activity, boolean z, Function1<Object, Unit> callback) {
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, new ObtainUserInfoTask(activity, z, callback, null), 3);
    }

    public static void getLandingPageList(BaseViewModelActivity activity, boolean z, Function1<Object, Unit> callback) {
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, new GetLandingPageListTask(activity, z, callback, null), 3);
    }
}
