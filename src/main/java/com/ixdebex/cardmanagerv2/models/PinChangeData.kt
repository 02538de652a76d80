/*
 * Wraps PinSecurityData under the JSON key security_data for a PIN change.
 */
package com.ixdebex.cardmanagerv2.models

import com.google.gson.annotations.SerializedName

data class PinChangeData(
    @SerializedName("security_data") val securityCode: PinSecurityData
)
