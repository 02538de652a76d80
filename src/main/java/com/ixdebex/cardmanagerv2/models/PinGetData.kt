/*
 * Wraps the PIN data that Gson reads from a JSON "security_data" object.
 */
package com.ixdebex.cardmanagerv2.models

import com.google.gson.annotations.SerializedName

data class PinGetData(
    @SerializedName("security_data") val securityCode: PinSecurityData
)
