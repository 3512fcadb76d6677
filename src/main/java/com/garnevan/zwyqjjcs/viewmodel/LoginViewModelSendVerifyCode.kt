/*
 * Asks the server to send a verification code to the given phone number, for use with
 * loginByVerifyCode.
 */
package com.garnevan.zwyqjjcs.viewmodel

import com.garnevan.zwyqjjcs.entity.SendCodeResponse
import com.garnevan.zwyqjjcs.net.ApiClient

/**
 * 发送验证码
 */
suspend fun sendVerifyCode(phone: String): SendCodeResponse {
    return ApiClient.getApiService().sendVerifyCode(
        mapOf(
            "phone" to phone, "type" to "1",
            "channel" to "yqfzcl_oppo"
        )
    )
}
