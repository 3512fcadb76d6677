/*
 * onCreate starts two independent loads: a lifecycleScope coroutine that stores the init config in
 * AppRuntimeData and then reports activation, and an agreement load through AppRuntimeData whose
 * callback fills the title view. The two may finish in either order, and neither waits for the
 * other.
 */
package com.garnevan.zwyqjjcs.activity

import android.os.Bundle
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import app.resources.ResourceIds
import com.garnevan.zwyqjjcs.R
import com.garnevan.zwyqjjcs.base.BaseViewModelActivity
import com.garnevan.zwyqjjcs.config.AppRuntimeData
import com.garnevan.zwyqjjcs.entity.AgreementResponse
import com.garnevan.zwyqjjcs.viewmodel.active
import com.garnevan.zwyqjjcs.viewmodel.getInitConfig
import kotlinx.coroutines.launch
import java.io.IOException

/**
 * The launcher: loads the init config, reports the activation and shows the agreement's title.
 */
class WelcomeActivity : BaseViewModelActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds.activity_welcome)
        lifecycleScope.launch {
            try {
                AppRuntimeData.initConfig = getInitConfig().initConfig
                // Runs only after the init config has been stored, so if that request throws, no
                // activation is reported on this start.
                active()
            } catch (e: IOException) {
                // The server can't be reached: nothing is kept, and the next start asks again
            }
        }
        AppRuntimeData.INSTANCE.obtainAgreementResponse(this) { response ->
            ActivityCompat.requireViewById<TextView>(this, R.id.agreement_title).text = (response as AgreementResponse).title
        }
    }
}
