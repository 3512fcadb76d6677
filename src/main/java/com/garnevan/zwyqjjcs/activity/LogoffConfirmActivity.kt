/*
 * Inflates the logoff layout and wires its send-code control to
 * AppRuntimeData.logoffSendVerifyCode. That call's callback is the only place the status text is
 * set.
 */
package com.garnevan.zwyqjjcs.activity

import android.os.Bundle
import android.widget.TextView
import androidx.core.app.ActivityCompat
import app.resources.ResourceIds
import com.garnevan.zwyqjjcs.R
import com.garnevan.zwyqjjcs.base.BaseActivity
import com.garnevan.zwyqjjcs.config.AppRuntimeData

/**
 * Confirms an account's logoff: its send-code control asks for the logoff code and shows that
 * it was sent.
 */
class LogoffConfirmActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds.activity_logoff_confirm)
        ActivityCompat.requireViewById<TextView>(this, R.id.send_code).setOnClickListener {
            // Each click sends a new request. The status changes only when the callback runs, and
            // ScreensTest expects it to stay unchanged while logged out.
            AppRuntimeData.logoffSendVerifyCode(this) {
                ActivityCompat.requireViewById<TextView>(this, R.id.code_status).setText(R.string.logoff_code_sent)
            }
        }
    }
}
