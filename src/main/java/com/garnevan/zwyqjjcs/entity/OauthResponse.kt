package com.garnevan.zwyqjjcs.entity

/** The result of a login: the [token] on success ([code] 0), otherwise [msg] says why. */
class OauthResponse(val code: Int, val msg: String?, val token: String?)
