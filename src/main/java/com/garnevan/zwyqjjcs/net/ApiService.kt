/*
 * Retrofit turns each suspend method into a POST to its path resolved against ApiClient's base
 * URL, for example api/home under a base that ends in a slash. Gson writes the map as the body and
 * parses the answer into the declared type. A failed connection surfaces as an exception thrown
 * from the suspend call.
 */
package com.garnevan.zwyqjjcs.net

import com.garnevan.zwyqjjcs.entity.AccountResponse
import com.garnevan.zwyqjjcs.entity.AgreementResponse
import com.garnevan.zwyqjjcs.entity.HomeDataResponse
import com.garnevan.zwyqjjcs.entity.InitConfigResponse
import com.garnevan.zwyqjjcs.entity.OauthResponse
import com.garnevan.zwyqjjcs.entity.PersonalInfoStatementResponse
import com.garnevan.zwyqjjcs.entity.SendCodeResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The server's calls. Each takes its parameters as a JSON object; the calls under user/ act on
 * the account of the token that [ApiClient] sends.
 */
interface ApiService {

    @POST("api/init_config")
    suspend fun getInitConfig(@Body params: Map<String, String>): InitConfigResponse

    @POST("api/agreement")
    suspend fun getAgreement(@Body params: Map<String, String>): AgreementResponse

    @POST("api/personal_info_statement")
    suspend fun getPersonalInfoStatement(@Body params: Map<String, String>): PersonalInfoStatementResponse

    /**
     * Typed Any, so Gson hands back the raw JSON tree; RequestsTest reads it as a map.
     */
    @POST("api/active")
    suspend fun active(@Body params: Map<String, String>): Any

    @POST("api/send_code")
    suspend fun sendVerifyCode(@Body params: Map<String, String>): SendCodeResponse

    /**
     * A wrong code answers code 1 with a null token, as RequestsTest checks.
     */
    @POST("api/login")
    suspend fun loginByVerifyCode(@Body params: Map<String, String>): OauthResponse

    @POST("api/home")
    suspend fun obtainHomeData(@Body params: Map<String, String>): HomeDataResponse

    @POST("api/articles")
    suspend fun obtainArticleData(@Body params: Map<String, String>): Any

    @POST("api/landing_pages")
    suspend fun getLandingPageList(@Body params: Map<String, String>): Any

    /**
     * There is no body: the account comes only from the token header.
     */
    @POST("api/user/info")
    suspend fun getUserInfo(): AccountResponse

    @POST("api/user/update")
    suspend fun updateUserInfo(@Body params: Map<String, String>): Any

    /**
     * There is no phone parameter: the code goes to the phone of the token's account, which
     * AppRuntimeDataTest checks in the SMS log.
     */
    @POST("api/user/logoff_code")
    suspend fun logoffSendVerifyCode(): SendCodeResponse
}
