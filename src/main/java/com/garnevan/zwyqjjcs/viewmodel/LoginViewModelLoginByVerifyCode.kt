/*
 * Logs a user in with a phone number and the verification code sent to it, and returns the
 * server's auth response.
 */
package com.garnevan.zwyqjjcs.viewmodel

import com.garnevan.zwyqjjcs.config.AppRuntimeData
import com.garnevan.zwyqjjcs.entity.OauthResponse
import com.garnevan.zwyqjjcs.net.ApiClient

suspend fun loginByVerifyCode(phone: String, verifyCode: String): OauthResponse {
    // The code is sent under the key captcha, and oaid is read at call time.
    return ApiClient.getApiService().loginByVerifyCode(
        listOf(
            "phone" to phone, "captcha" to verifyCode, "nickname" to "",
            "channel" to "yqfzcl_oppo",
            "app_bundle_id" to "com.shgzl.yqfzcl",
            "oaid" to AppRuntimeData.oaid,
            "app_version" to "1.0.3"
        ).mapNotNull { (key, value) -> value?.let { key to it } }.toMap() // entries with a null value are left out
    )
}
