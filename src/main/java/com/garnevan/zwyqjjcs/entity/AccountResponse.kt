package com.garnevan.zwyqjjcs.entity

/** The logged-in account. [code] is 0 on success; otherwise [msg] says why. */
class AccountResponse(val code: Int, val msg: String?, val phone: String?, val gatherInfoList: List<GatherInfo>?) {

    /** One field of the information that the user has filled in. */
    class GatherInfo(val name: String?, val value: String?)
}
