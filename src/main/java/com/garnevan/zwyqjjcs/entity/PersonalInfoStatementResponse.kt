package com.garnevan.zwyqjjcs.entity

/** The personal-info statement of a channel. [code] is 0 on success; otherwise [msg] says why. */
class PersonalInfoStatementResponse(val code: Int, val msg: String?, val title: String?, val content: String?)
