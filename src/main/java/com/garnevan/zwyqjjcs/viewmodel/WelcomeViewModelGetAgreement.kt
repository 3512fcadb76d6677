/*
 * Fetches the agreement for a fixed channel from the API service as an AgreementResponse.
 */
package com.garnevan.zwyqjjcs.viewmodel

import com.garnevan.zwyqjjcs.entity.AgreementResponse
import com.garnevan.zwyqjjcs.net.ApiClient

suspend fun getAgreement(): AgreementResponse {
    return ApiClient.getApiService().getAgreement(
        mapOf(
            "channel" to "yqfzcl_oppo"
        )
    )
}
