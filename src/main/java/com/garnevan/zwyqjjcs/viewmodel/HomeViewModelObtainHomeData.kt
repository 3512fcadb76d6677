package com.garnevan.zwyqjjcs.viewmodel

import com.garnevan.zwyqjjcs.entity.HomeDataResponse
import com.garnevan.zwyqjjcs.net.ApiClient

suspend fun obtainHomeData(): HomeDataResponse {
    val validChannel = "yqfzcl_oppo"
    // The channel and bundle id are fixed literals, repeated in each request function.
    val response = ApiClient.getApiService().obtainHomeData(mapOf("channel" to validChannel, "app_bundle_id" to "com.shgzl.yqfzcl"))
    return response
}
