/*
 * Fetches the personal info statement for a fixed channel, returned untyped as Any?.
 */
package com.garnevan.zwyqjjcs.viewmodel

import com.garnevan.zwyqjjcs.net.ApiClient

suspend fun getPersonalInfoStatementResponse(): Any? {
    return ApiClient.getApiService().getPersonalInfoStatement(
        mapOf(
            "channel" to "yqfzcl_oppo"
        )
    )
}
