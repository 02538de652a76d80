/*
 * Card number and security data parsed from the JSON keys pan and security_data.
 */
package com.ixdebex.cardmanagerv2.models

import com.google.gson.annotations.SerializedName

data class DecryptedCardInfo(
    @SerializedName("pan") val pan: String,
    @SerializedName("security_data") val securityData: SecurityData
)
