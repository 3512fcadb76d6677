/*
 * Fetches home data from the API service, sending a fixed channel and bundle id.
 */
package com.garnevan.zwyqjjcs.viewmodel

import com.garnevan.zwyqjjcs.entity.HomeDataResponse
import com.garnevan.zwyqjjcs.net.ApiClient

suspend fun obtainHomeData(): HomeDataResponse {
    return ApiClient.getApiService().obtainHomeData(mapOf("channel" to "yqfzcl_oppo", "app_bundle_id" to "com.shgzl.yqfzcl"))
}
