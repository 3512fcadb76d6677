/*
 * Fetches the initial configuration from the API service, keyed by a fixed channel and bundle id.
 */
package com.garnevan.zwyqjjcs.viewmodel

import com.garnevan.zwyqjjcs.entity.InitConfigResponse
import com.garnevan.zwyqjjcs.net.ApiClient

/**
 * 获取初始配置
 */
suspend fun getInitConfig(): InitConfigResponse {
    return ApiClient.getApiService().getInitConfig(
        mapOf("channel" to "yqfzcl_oppo", "app_bundle_id" to "com.shgzl.yqfzcl")
    )
}
