package com.ixdebex.connect.internal.di

import com.ixdebex.connect.internal.services.network.helpers.ClientBuilderHelper
import com.ixdebex.connect.internal.services.network.helpers.RequestBuilderHelper
import com.ixdebex.connect.internal.services.network.helpers.SignatureChecker
import org.koin.dsl.module

/**
 * A Koin module to provide dependencies for various helper classes.
 *
 * This module defines singletons for:
 * - [ClientBuilderHelper]
 * - [RequestBuilderHelper]
 * - [SignatureChecker], built from the registered Logger and Security
 */
internal val helpersModule = module {
    // Created lazily once and shared by all consumers.
    single { ClientBuilderHelper() }
    single { RequestBuilderHelper() }
    // Both arguments are resolved by type; resolution fails if either is unregistered.
    single { SignatureChecker(get(), get()) }
}
