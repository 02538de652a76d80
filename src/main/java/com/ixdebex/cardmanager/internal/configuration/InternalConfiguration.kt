/*
 * Joins a NetworkConfiguration and an ApplicationConfiguration and exposes their values through
 * both EnvironmentProvider and ConfigurationProvider. It can be built from the two holders
 * directly, or from a CardManagerConfiguration that supplies them. Nothing is copied: every
 * property getter reads the holder on each access, so callers see later changes to the mutable
 * fields of ApplicationConfiguration.
 */
package com.ixdebex.cardmanager.internal.configuration

import android.content.Context

import com.ixdebex.cardmanager.client.configuration.CardManagerConfiguration
import com.ixdebex.cardmanager.client.models.AccessToken

internal class InternalConfiguration(
    override val networkConfiguration: NetworkConfiguration,
    override val applicationConfiguration: ApplicationConfiguration
) : EnvironmentProvider, ConfigurationProvider {

    constructor(configuration: CardManagerConfiguration) : this(
        networkConfiguration = configuration.getNetworkConfig(),
        applicationConfiguration = configuration.getApplicationConfig()
    )

    /**
     * Getters are used instead of stored values so this view stays in step with the holders.
     */
    override val basePciUrl: String
        get() = networkConfiguration.basePciUrl

    override val baseNoPciUrl: String
        get() = networkConfiguration.baseNoPciUrl

    override val accessToken: AccessToken
        get() = networkConfiguration.accessToken

    override val context: Context
        get() = applicationConfiguration.context

    override val verifiedToken: String?
        get() = applicationConfiguration.verifiedToken

    override val verifiedCardId: String?
        get() = applicationConfiguration.verifiedCardId

    override val signedProof: String?
        get() = applicationConfiguration.signedProof

    override fun toString() =
        "InternalConfiguration" +
                " = " + "basePciUrl" +
                " : $basePciUrl" +
                "baseNoPciUrl" +
                " : $baseNoPciUrl" +
                ", Access Token: ${accessToken.value}" +
                ", Context: " + context
}
