/*
 * Exposes the network and application configuration holders as one source.
 */
package com.ixdebex.cardmanager.internal.configuration

internal interface ConfigurationProvider {
    val networkConfiguration: NetworkConfiguration
    val applicationConfiguration: ApplicationConfiguration
}
