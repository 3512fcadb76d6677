package com.garnevan.zwyqjjcs.entity

/** Whether a verify code was sent: [code] is 0 on success; otherwise [msg] says why. */
class SendCodeResponse(val code: Int, val msg: String?)
