/*
 * Signs and verifies byte arrays with SHA512withRSA through java.security.Signature. Each call
 * creates its own Signature instance, so no state is shared between calls. A null data or key
 * argument yields null from sign and false from verify, before any Signature work starts.
 */
package com.ixdebex.cardmanagerv2.cryptography.cryptor

import com.ixdebex.cardmanagerv2.cryptography.signingAlgo
import java.security.PrivateKey
import java.security.PublicKey
import java.security.Signature

class SignatureWrapper {
    fun sign(data: ByteArray?, privateKey: PrivateKey?): ByteArray? {
        // Putting the values in an Array<Any?> loses their types, so the casts below restore them
        // after the null check.
        val values = arrayOf(data, privateKey)
        if (values.any { it == null }) return null
        val (checkedData, checkedKey) = values.filterNotNull()

        val signature = Signature.getInstance(signingAlgo)
        signature.initSign(checkedKey as PrivateKey)
        signature.update(checkedData as ByteArray)
        return signature.sign()
    }

    fun verify(data: ByteArray?, publicKey: PublicKey?, signature: ByteArray?): Boolean {
        // The signature argument is not part of this null check and goes to verify unchanged.
        val values = arrayOf(data, publicKey)
        if (values.any { it == null }) return false
        val (checkedData, checkedKey) = values.filterNotNull()
        val verify = Signature.getInstance(signingAlgo)
        verify.initVerify(checkedKey as PublicKey)
        verify.update(checkedData as ByteArray)
        return verify.verify(signature)
    }
}
