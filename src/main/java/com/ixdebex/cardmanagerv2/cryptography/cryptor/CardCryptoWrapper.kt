package com.ixdebex.cardmanagerv2.cryptography.cryptor

import com.ixdebex.cardmanager.client.models.CardInfo
import com.ixdebex.cardmanagerv2.ServerPublicKey
import com.ixdebex.cardmanagerv2.cryptography.HASH_ALGO
import com.ixdebex.cardmanagerv2.cryptography.KeyConverter
import com.ixdebex.cardmanagerv2.cryptography.RSA_LENGTH
import com.ixdebex.cardmanagerv2.cryptography.byteArrayToSecretKey

import com.ixdebex.cardmanagerv2.cryptography.hexStringToByteArray
import com.ixdebex.cardmanagerv2.cryptography.toUTFString
import com.ixdebex.cardmanagerv2.cryptography.cryptor.aes.AesCrypto
import com.ixdebex.cardmanagerv2.cryptography.cryptor.aes.EncryptResult
import com.ixdebex.cardmanagerv2.cryptography.cryptor.rsa.RsaCrypto
import com.ixdebex.cardmanagerv2.models.DecryptedCardInfo
import com.ixdebex.cardmanagerv2.models.PayloadPaytech
import com.ixdebex.cardmanagerv2.models.PinGetData
import com.google.gson.Gson
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.PublicKey
import java.security.SecureRandom
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Class responsible for creating cryptographic data, decrypting retrieved cryptographic data
 */
class CardCryptoWrapper {
    private val rsaCrypto = RsaCrypto()
    private val aesCrypto = AesCrypto()
    private val signatureWrapper = SignatureWrapper()

    /**
     * init sets clientKeyPair and clientSymmetricKey; serverPublicKey stays null until one of the
     * setters runs.
     */
    var clientKeyPair: KeyPair? = null
    var clientSymmetricKey: SecretKey? = null
    private var serverPublicKey: PublicKey? = null

    /**
     * Initializes this wrapper by creating RSA public and private keypair, AES key
     */
    init {
        initialize()
    }

    /**
     * Replaces clientSymmetricKey with the key unwrapped from the payload, so later encryptAes and
     * decryptAes calls use that key. The unwrap must run first because decryptAes reads the field.
     * Returns an empty string when no key is available.
     */
    private fun decryptPaytech(payloadPaytech: PayloadPaytech): String {
        val iv = payloadPaytech.iv.hexStringToByteArray()
        clientSymmetricKey =
            unWrapServerSymmetricKey(encryptedKey = payloadPaytech.encryptionKey.hexStringToByteArray())
        val payload = decryptAes(
            input = payloadPaytech.encryptedData.hexStringToByteArray(),
            iv = iv
        )
        return payload?.toUTFString() ?: ""
    }

    private fun generateClientRsaKeys(): KeyPair {
        val kpg: KeyPairGenerator = KeyPairGenerator.getInstance("RSA")
        kpg.initialize(RSA_LENGTH, SecureRandom())
        return kpg.genKeyPair()
    }

    /**
     * Hashes 32 random bytes with SHA-256, giving a 32-byte key for AES-256.
     */
    private fun generateClientSecretKey(): SecretKeySpec {
        val digest = MessageDigest.getInstance(HASH_ALGO)
        val bytes = ByteArray(32)
        SecureRandom().nextBytes(bytes)
        digest.update(bytes, 0, bytes.size)
        val key = digest.digest()
        return SecretKeySpec(key, "AES")
    }

    private fun initialize() {
        clientSymmetricKey = generateClientSecretKey()
        clientKeyPair = generateClientRsaKeys()
    }

    /**
     * Without a client key pair the current symmetric key is left unchanged and returned.
     */
    private fun unWrapServerSymmetricKey(encryptedKey: ByteArray): SecretKey? {
        val keyPair = clientKeyPair
        if (keyPair != null) {
            clientSymmetricKey =
                rsaCrypto.decrypt(keyPair.private, encryptedKey).byteArrayToSecretKey()
        }
        return clientSymmetricKey
    }

    /**
     * Returns null when no symmetric key is set.
     */
    fun decryptAes(input: ByteArray, iv: ByteArray): ByteArray? {
        val key = clientSymmetricKey
        return if (key != null) {
            aesCrypto.decrypt(key = key, dataToDecrypt = input, ivBytes = iv)
        } else {
            null
        }
    }

    /**
     * Only the PAN and securityCode2 are carried over into CardInfo.
     */
    fun decryptCardInfo(paytech: PayloadPaytech): CardInfo {
        val decrypted = decryptPaytech(payloadPaytech = paytech)
        val decryptedCardInfo = Gson().fromJson(decrypted, DecryptedCardInfo::class.java)
        return CardInfo(
            pan = decryptedCardInfo.pan,
            securityCode = decryptedCardInfo.securityData.securityCode2
        )
    }

    fun decryptPinInfo(paytech: PayloadPaytech): PinGetData {
        val decrypted = decryptPaytech(payloadPaytech = paytech)
        return Gson().fromJson(decrypted, PinGetData::class.java)
    }

    fun encryptAes(input: ByteArray): EncryptResult? {
        val key = clientSymmetricKey
        return if (key != null) {
            aesCrypto.encrypt(key = key, input = input)
        } else {
            null
        }
    }

    /**
     * Returns the server public key, or null if none has been set or if n or e was missing.
     */
    fun get(): PublicKey? {
        return serverPublicKey
    }

    fun getClientPublicKey(): PublicKey? {
        val keyPair = clientKeyPair ?: return null
        return keyPair.public
    }

    /**
     * A helper method for testing that uses the client's public key as the server public key,
     * so data encrypted for the server can be decrypted with the client's private key
     */
    fun setMockServerPublicKey() {
        this.serverPublicKey = clientKeyPair?.public
    }

    /**
     * Set current server public key based on input information
     *
     * @param serverPublicKey The information about the server public key. If it's null nothing
     * changes. If its modulus or exponent is null then the serverPublicKey in this class will be
     * set to null.
     */
    fun setServerPublicKey(serverPublicKey: ServerPublicKey?) {
        if (serverPublicKey == null) return

        // Both modulus n and exponent e are required; filterNotNull keeps their order, so key is n
        // and value is e.
        val values = arrayOf(serverPublicKey.n, serverPublicKey.e)
        if (values.any { it == null }) {
            this.serverPublicKey = null
            return
        }
        val (key, value) = values.filterNotNull()

        // If conversion throws, the exception propagates and the previous key stays in place.
        this.serverPublicKey = KeyConverter.toRSAPublicKey(key, value)
    }

    /**
     * Signs a given input with a client's private key
     *
     * @param data input to sign
     * @return signed data if no input values are null. Otherwise return null.
     */
    fun sign(data: ByteArray): ByteArray? {
        return signatureWrapper.sign(data, clientKeyPair?.private)
    }

    /**
     * Verifies the given signed data was signed with the given input values
     *
     * @param data original input data to verify
     * @param publicKey public key to verify signature against
     * @param signature signed data to verify against original input data and the given public key
     * @return true if input data was signed with the given public key. Otherwise false.
     */
    fun verify(data: ByteArray, publicKey: PublicKey, signature: ByteArray): Boolean {
        return signatureWrapper.verify(data, publicKey, signature)
    }

    /**
     * Returns null unless both a server public key and a symmetric key are set; otherwise the raw
     * AES key bytes are encrypted with the server public key.
     */
    fun wrapClientSymmetricKey(): ByteArray? {
        val values = arrayOf(
            serverPublicKey,
            clientSymmetricKey?.encoded
        )
        if (values.any { it == null }) return null
        val (publicKey, symmetricKeyBytes) = values.filterNotNull()
        return rsaCrypto.encrypt(publicKey as PublicKey, symmetricKeyBytes as ByteArray)
    }

    /**
     * This overload stores the key directly, with no conversion.
     */
    fun setServerPublicKey(serverPublicKey: PublicKey) {
        this.serverPublicKey = serverPublicKey
    }
}
