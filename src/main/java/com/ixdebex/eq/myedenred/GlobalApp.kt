package com.ixdebex.eq.myedenred

import android.app.Application
import android.content.Context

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
    }
}
