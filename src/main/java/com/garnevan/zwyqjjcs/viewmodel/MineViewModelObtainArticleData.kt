/*
 * Fetches article data for a fixed channel, returned untyped as Any?.
 */
package com.garnevan.zwyqjjcs.viewmodel

import com.garnevan.zwyqjjcs.net.ApiClient

suspend fun obtainArticleData(): Any? {
    return ApiClient.getApiService().obtainArticleData(
        mapOf("channel" to "yqfzcl_oppo")
    )
}
