/*
 * Exposes the passed ConnectConfiguration through Koin; each factory resolution returns that same
 * captured instance.
 */
package com.ixdebex.connect.internal.di

import com.ixdebex.connect.client.utils.ConnectConfiguration
import org.koin.dsl.module

internal fun configurationModule(configuration: ConnectConfiguration) = module {
    factory { configuration }
}
