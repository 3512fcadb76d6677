package com.garnevan.zwyqjjcs.viewmodel

import com.garnevan.zwyqjjcs.net.ApiClient

suspend fun obtainArticleData(): Any? {
    val validChannel = "yqfzcl_oppo"
    // Only channel is sent, and the result is returned untyped as Any?.
    val response = ApiClient.getApiService().obtainArticleData(
        mapOf("channel" to validChannel)
    )
    return response
}
