package com.ixdebex.connect.internal.di

import android.content.Context
import util.p6.e
import util.p6.f
import util.Ka.b.b as module

internal fun appModule(context: Context) = module {
    single<Context> { context }
    // Like Context, this is created on first request and reused afterwards.
    single<e> { f().c().b() }
}
