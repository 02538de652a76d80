/*
 * Pairs authentication data with encrypted pass data; both are required strings.
 */
package com.ixdebex.eq.myedenred.epay.model

data class DigitizationData(val authenticationData: String, val encryptedPassData: String)
