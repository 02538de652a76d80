/*
 * Declares Koin singletons for the cache, network, security and logging services, each registered
 * under its interface type. It also declares one auth-result bridge that serves as both source and
 * sink.
 */
package com.ixdebex.connect.internal.di

import com.ixdebex.connect.internal.services.authorize.AuthResultSink
import com.ixdebex.connect.internal.services.authorize.AuthResultSource
import com.ixdebex.connect.internal.services.authorize.BusAuthResultBridge
import com.ixdebex.connect.internal.services.cache.Cache
import com.ixdebex.connect.internal.services.cache.CacheImpl
import com.ixdebex.connect.internal.services.logging.Logger
import com.ixdebex.connect.internal.services.logging.LoggerImpl
import com.ixdebex.connect.internal.services.network.Network
import com.ixdebex.connect.internal.services.network.NetworkImpl
import com.ixdebex.connect.internal.services.security.Security
import com.ixdebex.connect.internal.services.security.SecurityImpl
import org.koin.dsl.module
import org.koin.dsl.binds as bind

internal val componentsModule = module {
    single<Cache> { CacheImpl() }
    single<Network> { NetworkImpl() }
    single<Security> { SecurityImpl() }
    single<Logger> { LoggerImpl() }
    // A single BusAuthResultBridge instance is bound to both AuthResultSource and AuthResultSink.
    // Code resolving the sink and code resolving the source therefore share the same object.
    single { BusAuthResultBridge() } bind arrayOf(
        AuthResultSource::class,
        AuthResultSink::class
    )
}
