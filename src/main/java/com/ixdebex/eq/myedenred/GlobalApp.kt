package com.ixdebex.eq.myedenred

import android.app.Application
import android.content.Context
import com.ixdebex.eq.myedenred.epay.SdkHelper
import com.ixdebex.eq.myedenred.epay.utils.EPayLogger

/**
 * The application. Code without a context of its own reads [GlobalApp.applicationContext].
 */
class GlobalApp : Application() {

    companion object {
        lateinit var applicationContext: Context
    }

    override fun onCreate() {
        super.onCreate()
        GlobalApp.applicationContext = this
        SdkHelper.instance.init(this)
        FcmService.init(this)
        PushInit.fetchPushNotificationToken(this) { EPayLogger.d("GlobalApp", "Push token: $it") }
    }
}
