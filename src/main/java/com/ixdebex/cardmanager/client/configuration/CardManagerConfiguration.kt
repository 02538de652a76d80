package com.ixdebex.cardmanager.client.configuration

import android.content.Context

import com.ixdebex.cardmanager.client.models.AccessToken
import com.ixdebex.cardmanager.internal.configuration.ApplicationConfiguration
import com.ixdebex.cardmanager.internal.configuration.NetworkConfiguration
import com.ixdebex.cardmanager.utils.exception.CardManagerException

/**
 * The CardManagerConfiguration class
 *
 * @property networkConfig the NetworkConfiguration
 * @property applicationConfig the ApplicationConfiguration
 */
class CardManagerConfiguration{
    /**
     * Both values are fixed once constructed; there are no setters.
     */
    private val networkConfig : NetworkConfiguration
    private val applicationConfig: ApplicationConfiguration

    constructor(networkConfig: NetworkConfiguration, applicationConfig: ApplicationConfiguration){
        this.networkConfig = networkConfig
        this.applicationConfig = applicationConfig
    }

    /**
     * Internal visibility keeps the token and URLs readable inside this module but not from client
     * apps.
     */
    internal fun getNetworkConfig() : NetworkConfiguration{
        return this.networkConfig
    }

    internal fun getApplicationConfig() : ApplicationConfiguration {
        return this.applicationConfig
    }

    /**
     * The Builder class
     *
     * @property context the Context
     */
    class Builder (private val context: Context) {

        private var accessToken: AccessToken? = null

        private var isLogEnabled: Boolean = false

        /**
         * An empty string and null both mean "not set", because build() rejects either through
         * isNullOrEmpty.
         */
        private var basePciUrl: String? = ""

        private var baseNoPciUrl: String? = ""

        /**
         * Enable log
         *
         * @param isLogEnabled the flag for enabling logging console
         * @return the Builder
         */
        fun enableLog(isLogEnabled: Boolean): Builder {
            this.isLogEnabled = isLogEnabled
            return this
        }

        /**
         * Sets the access token
         *
         * @param accessToken the Access Token
         * @return the Builder
         */
        fun setAccessToken(accessToken: AccessToken?): Builder{
            this.accessToken = accessToken
            return this
        }

        /**
         * Sets the Card Services URL
         *
         * @param url the Card Services URL
         * @return the Builder
         */
        fun setCardServicesUrl(url: String?) : Builder{
            // Services URL becomes the non-PCI base; setCardUrl below sets the PCI base.
            this.baseNoPciUrl = url
            return this
        }

        /**
         * Sets the Card URL
         *
         * @param url the Card URL
         * @return the Builder
         */
        fun setCardUrl(url: String?) : Builder{
            // Setters accept null and do no checking; the last call wins, and build() validates
            // the values.
            this.basePciUrl = url
            return this
        }

        /**
         * Build the CardManagerConfiguration
         *
         * @return the CardManagerConfiguration
         * @throws CardManagerException
         */
        @Throws(CardManagerException::class)
        fun build(): CardManagerConfiguration {
            // Checks run in this order, so when several values are missing the exception names
            // only the first one: token, then PCI URL, then non-PCI URL.
            if (accessToken == null) {
                throw CardManagerException(exception = IllegalArgumentException("No Access Token provided !"))
            }
            if (basePciUrl.isNullOrEmpty()) {
                throw CardManagerException(exception = IllegalArgumentException("No Base URL provided (PCI) !"))
            }

            if (baseNoPciUrl.isNullOrEmpty()) {
                throw CardManagerException(exception = IllegalArgumentException("No Base URL provided (No PCI) !"))
            }

            // These non-null assertions cannot throw, because the checks above already rejected
            // null values.
            val networkConfiguration = NetworkConfiguration(accessToken!!, basePciUrl!!, baseNoPciUrl!!, "")

            val applicationConfiguration = ApplicationConfiguration(
                context = context,
                isEnabledLog = isLogEnabled
            )

            return CardManagerConfiguration(
                networkConfig = networkConfiguration,
                applicationConfig = applicationConfiguration,
            )
        }
    }
}
