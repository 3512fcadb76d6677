/*
 * Gson fills these from the home answer; either nested part is null when the answer omits it.
 */
package com.garnevan.zwyqjjcs.entity

/** The home page's data. [code] is 0 on success; otherwise [msg] says why. */
class HomeDataResponse(val code: Int, val msg: String?, val wayMethod: WayMethod?, val applyInfo: ApplyInfo?) {

    class WayMethod(val title: String?)

    class ApplyInfo(val title: String?)
}
