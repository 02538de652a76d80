/*
 * Holds the PIN string that Gson maps from a JSON "pin" field.
 */
package com.ixdebex.cardmanagerv2.models

import com.google.gson.annotations.SerializedName

data class PinSecurityData(
    @SerializedName("pin") val pin: String
)
