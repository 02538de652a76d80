package com.ixdebex.connect.internal.services.security.helper

import com.ixdebex.connect.internal.services.logging.Logger
import com.ixdebex.connect.internal.utils.decodeNoWrap
import java.security.PublicKey
import java.security.Signature
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Utility helper responsible for verifying ECDSA signatures and handling key identity validations
 */
internal object DerSignatureHelper : KoinComponent {

    val logger: Logger by inject()
    private val tag = DerSignatureHelper::class.java.simpleName

    /**
     * Builds a DER INTEGER as tag 0x02, a one-byte length, then the value bytes. An empty input is
     * rejected because there is no first byte to test.
     */
    private fun encodeInteger(input: ByteArray): ByteArray {
        if (input.isEmpty()) {
            logger.error(tag = tag, code = 1034, message = "Input byte arra must not be empty.")
            throw IllegalArgumentException(Unit.toString())
        }

        // DER integers are signed, so a first byte with the high bit set would read as negative. A
        // 0x00 is prepended in that case, e.g. a 32-byte R starting 0x9A becomes 02 21 00 9A ...,
        // 35 bytes in all.
        // Leading zero bytes are skipped so the value is minimal, keeping at least one byte.
        val start = input.indexOfFirst { it.toInt() != 0 }.let { if (it < 0) input.size - 1 else it }
        val prependZero = input[start].toInt().and(0x80) != 0
        val len = input.size - start + if (prependZero) 1 else 0
        val res = ByteArray(2 + len)

        res[0] = 0x02
        // The length fits in a single byte (short form), so len must stay below 128.
        res[1] = len.toByte()

        var offset = 2

        if (prependZero) {
            res[offset++] = 0x00
        }

        System.arraycopy(input, start, res, offset, input.size - start)
        return res
    }

    private fun wrapDerSequence(data: ByteArray): ByteArray {
        val res = ByteArray(2 + data.size)
        res[0] = 0x30
        // Also a single length byte. Two P-256 integers of at most 35 bytes each give a body of at
        // most 70 bytes.
        res[1] = data.size.toByte()
        System.arraycopy(data, 0, res, 2, data.size)
        return res
    }

    /**
     * Decodes a Base64-encoded signature and converts it to DER format
     *
     * @param base64Signature The Base64-encoded signature string
     * @return DER-encoded signature as a ByteArray
     */
    internal fun decodeAndFormatSignature(base64Signature: String): ByteArray {
        val sig = base64Signature.decodeNoWrap()
        return toDerSignature(sig)
    }

    /**
     * Converts a raw concatenated ECDSA signature into a DER-encoded ASN.1 signature
     * @param rawSignature Raw signature bytes containing R and S concatenated values
     * @return Signature bytes encoded as DER sequence of INTEGER fields
     */
    internal fun toDerSignature(rawSignature: ByteArray): ByteArray {
        // The raw form is R followed by S in equal halves, so 64 bytes give a 32-byte R and a
        // 32-byte S. With an odd length the extra byte goes to S. An empty input makes
        // encodeInteger throw.
        val keyLen = rawSignature.size / 2
        val r = rawSignature.copyOfRange(0, keyLen)
        val s = rawSignature.copyOfRange(keyLen, rawSignature.size)
        return wrapDerSequence(encodeInteger(r) + encodeInteger(s))
    }

    /**
     * Validates that two keyIds match, logging an error on mismatch
     *
     * @param expectedKeyId The expected keyId
     * @param receivedKeyId The keyId to compare against the expected one
     * @return true if both keyIds match, false otherwise
     */
    internal fun isKeyIdMatching(expectedKeyId: String, receivedKeyId: String): Boolean {
        // This is plain, case-sensitive string equality.
        val isMatching = (expectedKeyId == receivedKeyId)
        if (!isMatching) {
            logger.error(tag = tag, code = 1032, message = "KeyID mismatch detected.")
        }
        return isMatching
    }

    /**
     * Cryptographically verifies an ECDSA signature using SHA256withECDSA
     *
     * @param data The raw data bytes to verify
     * @param signature The signature bytes in DER format
     * @param publicKey The public key used for verification
     * @return true if the signature is valid, false otherwise
     */
    internal fun verifyECDSASignature(
        data: ByteArray, signature: ByteArray, publicKey: PublicKey?,
    ): Boolean {
        val sig = Signature.getInstance("SHA256withECDSA")
        // verify expects DER input, so a raw R||S signature must go through toDerSignature first.
        sig.initVerify(publicKey)
        sig.update(data)
        return sig.verify(signature)
    }
}
