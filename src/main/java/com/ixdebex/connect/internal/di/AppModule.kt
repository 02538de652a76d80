/*
 * Builds a Koin module that provides the given Context and one lenient Gson instance as
 * singletons.
 */
package com.ixdebex.connect.internal.di

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.koin.dsl.module

internal fun appModule(context: Context) = module {
    single<Context> { context }
    single<Gson> { GsonBuilder().setLenient().create() }
}
