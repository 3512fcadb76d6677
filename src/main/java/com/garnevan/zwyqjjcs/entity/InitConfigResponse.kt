/*
 * Gson fills it; WelcomeActivity keeps only initConfig, in AppRuntimeData.
 */
package com.garnevan.zwyqjjcs.entity

/** The init config of a channel and bundle id. [code] is 0 on success; otherwise [msg] says why. */
class InitConfigResponse(val code: Int, val msg: String?, val initConfig: InitConfig?) {

    class InitConfig(val appName: String?)
}
