/*
 * Holds the cipher, hash and signing constants and the helpers that convert between byte arrays,
 * hex, Base64 and key objects. createPayloadBase64 builds the outgoing payload: it hex-encodes the
 * ciphertext, wrapped key and IV, adds a SHA-256 fingerprint of the server public key, and encodes
 * the result through PayloadPaytech's toBase64. getEncryptedSharedPreferences opens an encrypted
 * preferences store and needs CardProvider's app context to be set first.
 */
package com.ixdebex.cardmanagerv2.cryptography

import android.content.SharedPreferences
import com.ixdebex.cardmanager.provider.CardProvider
import com.ixdebex.cardmanager.utils.toSdkBase64
import com.ixdebex.cardmanagerv2.models.PayloadPaytech
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.security.MessageDigest
import java.security.PublicKey
import java.security.SecureRandom
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

const val AES_PATTERN_TRANSFORMATION = "AES/CBC/PKCS5PADDING"
const val RSA_PATTERN_TRANSFORMATION = "RSA/ECB/OAEPWithSHA-512AndMGF1Padding"
const val RSA_LENGTH = 2048
const val HASH_ALGO = "SHA-256"
const val signingAlgo = "SHA512withRSA"

fun generateRandomBytes(length: Int): ByteArray {
    // Each byte lies in 0..127
    val random = SecureRandom()
    return ByteArray(length) { random.nextInt(128).toByte() }
}

/**
 * Output is two lowercase hex characters per byte, with negative bytes taken as unsigned: byte -1
 * gives "ff" and byte 10 gives "0a".
 */
fun ByteArray.toHex(): String {
    val sb = StringBuilder()
    for (b in this) {
        sb.append(String.format("%02x", b))
    }
    return sb.toString()
}

/**
 * Expects an even number of hex digits, read in pairs from the start: "0aff" yields bytes 10 and
 * -1.
 */
fun String.hexStringToByteArray(): ByteArray {
    val len = this.length
    val data = ByteArray(len / 2)
    var i = 0
    while (i < len) {
        data[i / 2] = ((Character.digit(this[i], 16) shl 4) + Character.digit(
            this[i + 1],
            16
        )).toByte()
        i += 2
    }
    return data
}

/**
 * The whole array becomes AES key material, and its length is not checked here.
 */
fun ByteArray.byteArrayToSecretKey(): SecretKey {
    return SecretKeySpec(this, 0, size, "AES")
}

fun ByteArray.toBase64(): String {
    return this.toSdkBase64()
}

/**
 * Each byte becomes one char of the same numeric value, with no charset decoding.
 */
fun ByteArray.toUTFString(): String {
    val s = StringBuilder()
    for (i in this) {
        s.append(i.toChar())
    }
    return s.toString()
}

fun PublicKey.toBase64(): String {
    return encoded.toBase64()
}

/**
 * The !! throws NullPointerException if CardProvider.instance or its appContext is null.
 * Preference keys are encrypted with AES256_SIV and values with AES256_GCM.
 */
fun getEncryptedSharedPreferences(): SharedPreferences {
    val masterKey = MasterKey.Builder(CardProvider.instance?.appContext!!)
        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        .build()
    return EncryptedSharedPreferences.create(
        CardProvider.instance?.appContext!!,
        "card_manager_sdk + _storage_file",
        masterKey,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )
}

/**
 * The result is "SHA-256:" followed by 64 hex characters of the digest of the key's encoded form.
 */
fun toPPSHexFingerPrint(publicKey: PublicKey): String {
    val digest = MessageDigest.getInstance(HASH_ALGO).digest(publicKey.encoded)
    return "$HASH_ALGO:${digest.toHex()}"
}

private fun toPaylodJson(
    encryptedData: String,
    encryptedKey: String,
    iv: String,
    publicKeyFP: String
): String {
    return PayloadPaytech(
        encryptedData = encryptedData,
        encryptionKey = encryptedKey,
        iv = iv,
        publicKeyFingerprint = publicKeyFP
    ).toBase64()
}

fun createPayloadBase64(
    encryptedData: ByteArray,
    encryptedKey: ByteArray,
    iv: ByteArray,
    serverPublicKey: PublicKey
): String {
    return toPaylodJson(
        encryptedData = encryptedData.toHex(),
        encryptedKey = encryptedKey.toHex(),
        iv = iv.toHex(),
        publicKeyFP = toPPSHexFingerPrint(serverPublicKey)
    )
}
