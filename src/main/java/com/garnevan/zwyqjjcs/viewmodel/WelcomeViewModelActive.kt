/*
 * Sends an activation request with the oaid, channel and bundle id, and returns the untyped
 * response.
 */
package com.garnevan.zwyqjjcs.viewmodel

import com.garnevan.zwyqjjcs.config.AppRuntimeData
import com.garnevan.zwyqjjcs.net.ApiClient

suspend fun active(): Any? {
    // AppRuntimeData.oaid is read at call time.
    return ApiClient.getApiService().active(
        listOf(
            "oaid" to AppRuntimeData.oaid,
            "channel" to "yqfzcl_oppo",
            "app_bundle_id" to "com.shgzl.yqfzcl"
        ).mapNotNull { (key, value) -> value?.let { key to it } }.toMap() // entries with a null value are left out
    )
}
