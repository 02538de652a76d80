/*
 * Holds the values that Gson maps from the JSON "security_code_2" and "pin" fields.
 */
package com.ixdebex.cardmanagerv2.models

import com.google.gson.annotations.SerializedName

data class SecurityData(
    @SerializedName("security_code_2") val securityCode2: String,
    @SerializedName("pin") val pin: String,
)
