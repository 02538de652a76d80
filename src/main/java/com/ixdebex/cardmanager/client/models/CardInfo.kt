package com.ixdebex.cardmanager.client.models

import com.ixdebex.cardmanagerv2.models.DynamicSecurityCodeResponse

/**
 * The data class CardInfo
 *
 * @property pan the pan
 * @property expiryData the expiry date
 * @property securityCode the security code
 * @property status the status
 * @property pin the pin
 * @property dynamicSecurityCode the dynamic security code
 */
data class CardInfo(
    val pan: String? = null,
    val expiryData: String? = null,
    val securityCode: String? = null,
    val status: String? = null,
    val pin: String? = null,
    val dynamicSecurityCode: DynamicSecurityCodeResponse? = null
)
