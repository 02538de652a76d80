/*
 * Creates and holds the SDK's networking, parsing, logging, storage and crypto objects, all built
 * from one configuration. Most are created eagerly in declaration order, including the cache on
 * encrypted preferences and the HTTP request builder that both request factories share. The
 * security controller, API request factory, response parser and card crypto wrapper stay null
 * until injectInstances runs, so it must be called before they are used.
 */
package com.ixdebex.cardmanagerv2

import com.ixdebex.cardmanager.client.configuration.CardManagerConfiguration
import com.ixdebex.cardmanager.internal.configuration.InternalConfiguration
import com.ixdebex.cardmanager.network.HttpTask
import com.ixdebex.cardmanager.network.response.HttpErrorParser
import com.ixdebex.cardmanager.network.response.HttpResponseParser
import com.ixdebex.cardmanager.utils.logger.ConsoleLogger
import com.ixdebex.cardmanager.utils.storage.SharedPreferencesCache
import com.ixdebex.cardmanagerv2.cryptography.cryptor.CardCryptoWrapper
import com.ixdebex.cardmanagerv2.cryptography.getEncryptedSharedPreferences
import java.security.NoSuchAlgorithmException
import kotlinx.coroutines.Dispatchers

internal open class InstanceBuilder(config: CardManagerConfiguration) {

    var internalConfig: InternalConfiguration = InternalConfiguration(config)
    /**
     * HTTP work is dispatched on the IO dispatcher.
     */
    val httpTask: HttpTask = HttpTask(Dispatchers.IO, HttpResponseParser())
    var apiRequestFactory: NetworkRequestFactory? = null
    var apiResponseParser: NetworkResponseParser? = null
    /**
     * Declared after internalConfig, so the network configuration already exists when this
     * initializer runs.
     */
    private val httpRequestFactory: HttpRequestBuilder =
        HttpRequestBuilder(internalConfig.networkConfiguration)
    var securityController: SecurityController? = null
    val securityRequestFactory: NetworkSecurityRequestFactory = NetworkSecurityRequestFactory(httpRequestFactory)
    val securityResponseParser: NetworkSecurityResponseParser = NetworkSecurityResponseParser()
    val logger: ConsoleLogger = ConsoleLogger(internalConfig.applicationConfiguration)
    val cache: SharedPreferencesCache =
        SharedPreferencesCache(getEncryptedSharedPreferences())
    var cardCryptoWrapper: CardCryptoWrapper? = null
    val errorParser: HttpErrorParser = HttpErrorParser()

    /**
     * Declared to throw NoSuchAlgorithmException; calling it again replaces each injected object
     * with a new instance.
     */
    @Throws(NoSuchAlgorithmException::class)
    fun injectInstances() {
        securityController = SecurityController()
        apiRequestFactory = NetworkRequestFactory(httpRequestFactory)
        apiResponseParser = NetworkResponseParser()
        cardCryptoWrapper = CardCryptoWrapper()
    }
}
