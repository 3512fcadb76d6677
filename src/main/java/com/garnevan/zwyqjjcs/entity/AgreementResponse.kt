package com.garnevan.zwyqjjcs.entity

/** The user agreement of a channel. [code] is 0 on success; otherwise [msg] says why. */
class AgreementResponse(val code: Int, val msg: String?, val title: String?, val content: String?)
