/*
 * Response body that carries the signed proof under the JSON key signed_proof.
 */
package com.ixdebex.cardmanager.internal.features.security.data.response

import com.google.gson.annotations.SerializedName

internal data class SignedProofData(
    @SerializedName("signed_proof")
    val signedProof: String,
)
