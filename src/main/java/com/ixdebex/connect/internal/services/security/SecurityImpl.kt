package com.ixdebex.connect.internal.services.security

import com.ixdebex.connect.internal.features.initialize.models.response.JsonWebKey
import com.ixdebex.connect.internal.features.token.models.response.JwtClaims
import com.ixdebex.connect.internal.features.token.models.response.JwtHeaders
import com.ixdebex.connect.internal.services.cache.Cache
import com.ixdebex.connect.internal.services.logging.Logger
import com.ixdebex.connect.internal.services.network.models.SignatureInfo
import com.ixdebex.connect.internal.services.security.helper.DerSignatureHelper
import com.ixdebex.connect.internal.services.security.manager.ClientKeysManager
import com.ixdebex.connect.internal.services.security.manager.ServerKeyManager
import com.ixdebex.connect.internal.utils.createIv
import com.ixdebex.connect.internal.utils.decodeNoWrap
import com.ixdebex.connect.internal.utils.decodeUrlSafe
import com.ixdebex.connect.internal.utils.encodeNoWrap
import com.ixdebex.connect.internal.utils.toHash

import com.google.gson.Gson

import io.jsonwebtoken.Jwts

import java.security.MessageDigest
import java.security.PublicKey
import java.util.UUID

import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * SecurityImpl class
 *
 * This class implements the Security interface and provides encryption, decryption, and key management functionality.
 *
 */
internal class SecurityImpl : Security, KoinComponent {
    /** Cache instance used for the Connect SDK. */
    private val cache: Cache by inject()

    /** Logger instance used for the Connect SDK. */
    private val logger: Logger by inject()

    /**
     * The Gson instance used to convert between JSON and Kotlin objects.
     */
    private val gson = Gson()

    /** The tag used to identify the log messages for this class. */
    private val tag = Security::class.java.simpleName

    /** An instance of the KeyAgreement class used for key exchange. */
    private lateinit var keyAgreement: KeyAgreement

    /** An instance of the ClientKeysManager class used to manage client keys. */
    private var clientKeysManager = ClientKeysManager()

    /** An instance of the ServerKeyManager class used to manage server keys. */
    var serverKeyManager = ServerKeyManager()

    /**
     * Initializes a new instance of the SecurityImpl class.
     */
    init {
        // Runs once per instance. If key agreement setup fails, keyAgreement stays unassigned, and
        // any later use throws; the catch blocks in the callers log that and return null.
        initKeyAgreements()
    }

    /**
     * Derives a secret key using the client's private key and the server's public key.
     * This key is used for encrypting and decrypting data during communication between the client and the server.
     *
     * @return The derived secret key, or null if an error occurs during the key derivation process.
     */
    private fun deriveKey(): SecretKey? {
        // Called again on every encrypt and decrypt, so each call redoes the ECDH step. SHA-256 of
        // the shared secret always gives 32 bytes, so the result is an AES-256 key.
        try {
            // Convert the server's public key into a secret key using the client's private key.
            val secretKey = serverKeyManager.jwkToPuk()?.let { generateSecret(it) } ?: return null

            // Compute the SHA-256 hash of the shared secret key.
            val digest = MessageDigest.getInstance("SHA-256").apply { update(secretKey) }
            // Retrieve the computed SHA-256 hash.
            val aesKeyBytes = digest.digest()
            // Create and return a SecretKey object using the AES algorithm and the computed SHA-256 hash as the key bytes.
            return SecretKeySpec(aesKeyBytes, 0, aesKeyBytes.size, "AES")

        } catch (ex: Exception) {
            logger.error(tag, 2022, ex.localizedMessage)
        }
        // Return null if an error occurred.
        return null
    }

    /**
     * Generates a secret key using the client's private key and the server's public key.
     * The secret key is then stored in the `keyAgreement` object and returned.
     *
     * @param publicKey the server's public key.
     * @return the generated secret key, or null if an error occurred.
     */
    private fun generateSecret(publicKey: PublicKey): ByteArray? {
        // lastPhase is true because ECDH has only one phase. After generateSecret, a JCA
        // KeyAgreement resets to its initialised state, so the same instance can be reused on the
        // next call.
        try {
            // Convert the server's public key into a secret key using the client's private key.
            keyAgreement.doPhase(publicKey, true)
            // Generate the secret key for this client/server pair.
            return keyAgreement.generateSecret()

        } catch (ex: Exception) {
            logger.error(tag, 2032, ex.localizedMessage)
        }
        // Return null if an error occurred.
        return null
    }

    /**
     * Retrieves the header information for a given JWT token.
     *
     * @param jwtToken The JWT token to extract the header information from.
     * @return The header information for the JWT token, or null if it cannot be retrieved or no parser can be built for its signing key.
     */
    private fun getJwtHeaders(jwtToken: String?): JwtHeaders? {
        // Check if the JWT token is null, return null if it is.
        if (jwtToken == null) {
            return null
        }
        // Split the JWT token into its three components: header, payload, and signature.
        val parts = jwtToken.split(".")
        // If the JWT token does not have exactly three components, return null.
        if (parts.size != 3) {
            return null
        }

        // The header is decoded with URL-safe Base64, as JWT segments use. The parser is built
        // only to require a signing key for the header's kid; any failure returns null.
        try {
            // Get the header component of the JWT token and decode it from base64.
            val jsonHeader: String = parts.first().let { it.decodeUrlSafe().toString(Charsets.UTF_8) }
            // Parse the header component as JSON and return it as a JwtHeaders object.
            val headers = gson.fromJson(jsonHeader, JwtHeaders::class.java)
            // Get the signing key for the JWT token and build a parser with it.
            return Jwts.parser().verifyWith(signingKey(headers.keyId)).build().let { headers }

        } catch (ex: Exception) {
            logger.error(tag, 6113, ex.localizedMessage)
        }
        // Return null if an exception occurred.
        return null
    }

    /**
     * Initializes the key agreement protocol for the client.
     * The key agreement protocol is used to establish a shared secret between the client and server.
     * This shared secret is then used to generate a secret key for encrypting and decrypting data.
     */
    private fun initKeyAgreements() {
        // The agreement is bound to the client's private key for the life of this instance. Errors
        // are only logged here.
        try {
            // Create a new KeyAgreement instance for the client.
            keyAgreement = KeyAgreement.getInstance("ECDH")
            // Initialize the KeyAgreement instance with the client's private key.
            keyAgreement.init(clientKeysManager.privateKey)

        } catch (ex: Exception) {
            logger.error(tag, 2000, ex.localizedMessage)
        }
    }

    /**
     * Decrypts a Base64-encoded encrypted string using the derived encryption key.
     *
     * @param value The Base64-encoded encrypted string to be decrypted.
     * @return The decrypted string, or null if the decryption fails or the data format is invalid.
     */
    override fun decrypt(value: String): String? {
        try {
            // 1. Base64 Decode and Basic Validation
            val combinedBytes = value.decodeNoWrap()
            // The wire format starts with three header bytes: version, IV length and tag length.
            // Shorter input returns an empty string, while every other failure path returns null.
            if (combinedBytes.size < 3) { // Need at least version, iv_len, tag_len
                return "" // Handle empty/invalid
            }

            // 2. Parse Header
            val version = combinedBytes[0]
            // A byte is signed, so an IV length above 127 reads as negative. copyOfRange then
            // throws, and the catch below returns null.
            val ivLength = combinedBytes[1].toInt()
            val tagLengthBytes = combinedBytes[2]

            // Any version byte other than 0 is refused before a key is derived.
            if (version != 0.toByte()) { // Only version 0 is supported
                logger.error(tag, 2004, "Unsupported algorithm/version byte: $version")
                return null
            }

            // 3. Extract Components
            val ivAndEncryptedData = combinedBytes.copyOfRange(3, combinedBytes.size)
            // The input must hold at least the IV, or slicing the IV would throw.
            if (ivAndEncryptedData.size < ivLength) { // Should contain at least the IV
                return null
            }
            val iv = ivAndEncryptedData.copyOfRange(0, ivLength)

            // Everything after the IV is ciphertext with the GCM tag appended at its end, which is
            // how JCA emits and expects it.
            val encryptedDataWithTag = ivAndEncryptedData.copyOfRange(ivLength, ivAndEncryptedData.size)
            // The rest is encrypted AES data + tag

            // 4. Decrypt AES part
            // Note: GCM automatically handles the tag during decryption

            val aesCipher = Cipher.getInstance("AES/GCM/NoPadding")
            // The header stores the tag length in bytes, and GCMParameterSpec wants bits. For
            // example, 16 becomes 128.
            val aesGcmParameterSpec = GCMParameterSpec(tagLengthBytes * 8, iv) // Tag length in bits

            // Use the derived key
            aesCipher.init(Cipher.DECRYPT_MODE, deriveKey(), aesGcmParameterSpec)
            // A wrong key, a wrong tag length or altered data throws AEADBadTagException here. It
            // is caught and null is returned.
            val finalDecryptedBytes = aesCipher.doFinal(encryptedDataWithTag)

            // 5. Convert the final decrypted bytes back to a UTF-8 string
            return finalDecryptedBytes.toString(Charsets.UTF_8)

        } catch (ex: Exception) {
            logger.error(tag, 2003, ex.localizedMessage)
        }

        // Return null if an error occurred.
        return null
    }

    /**
     * Encrypts a given string using the derived encryption key.
     *
     * @param value The string to be encrypted.
     * @return The encrypted string, or null if the encryption fails.
     */
    override fun encrypt(value: String): String? {
        try {
            // Convert the string to a UTF-8 byte array.
            val dataBytes = value.toByteArray(Charsets.UTF_8)
            // Generate a random 12-byte IV.
            val ivBytes = createIv(12)

            // The header below hard-codes an IV length of 12, so a shorter IV cannot be framed and
            // no encryption is attempted.
            if (ivBytes.size < 12) { // Check if IV generation failed or returned wrong size
                return ByteArray(0).encodeNoWrap()
            }

            // 3. Encrypt with AES-GCM
            val aesCipher = Cipher.getInstance("AES/GCM/NoPadding")
            // 128 bits is written to the header as 16 bytes, which is the value decrypt reads
            // back.
            val tagLengthBits = 128
            // Use the derived key
            aesCipher.init(
                Cipher.ENCRYPT_MODE,
                deriveKey(),
                GCMParameterSpec(tagLengthBits, ivBytes)
            )
            // With GCM, doFinal returns the ciphertext followed by the 16-byte tag, so its length
            // is the plaintext length plus 16.
            val cipherText = aesCipher.doFinal(dataBytes)

            // 4. Construct Combined Data String
            val headerBytes = byteArrayOf(
                0.toByte(),                // Version
                12.toByte(),               // IV Length
                (tagLengthBits / 8).toByte() // Tag Length (in bytes)
            )
            // Layout is [0][12][16] + 12-byte IV + ciphertext+tag. For a 5-byte plaintext, that is
            // 3 + 12 + 5 + 16 = 36 bytes, which Base64 turns into 48 characters.
            val aesCombinedDataBytes = headerBytes + ivBytes + cipherText

            // 5. Base64 Encode the final combined string
            return aesCombinedDataBytes.encodeNoWrap()

        } catch (ex: Exception) {
            logger.error(tag, 2002, ex.localizedMessage)
        }

        return null
    }

    /**
     * Generates a JSON Web Token (JWT) from a given string.
     *
     * @param value The string to be included in the JWT, typically the request body.
     * @returns The Base64-encoded JWT, or null if the JWT cannot be generated.
     */
    override fun generateJwt(value: String): String? {
        // iat, nbf and exp are in epoch seconds, and exp is 3600 s after iat. b_hash ties the
        // token to the given body, and the random nonce makes each token differ. ES256 needs a
        // P-256 EC private key; a key that does not fit makes signWith throw, which is caught and
        // gives null.
        try {
            // Get the current time in seconds since the epoch.
            val currentTime = System.currentTimeMillis() / 1000
            // Generate a random UUID to use as the nonce.
            val nonce = UUID.randomUUID().toString()
            // The client's private key used to sign the JWT.
            val privateKey = clientKeysManager.privateKey

            // Generate the JWT using the Jwts.builder() method.
            return Jwts.builder()
                // Set the JWT header
                .header()
                .keyId(clientKeysManager.keyId()) // Use the key ID of the client's key pair.
                .type("JWT")
                // Set the JWT payload
                .and()
                .claims()
                .add("client_id", cache.configuration?.clientId) // The client ID.
                .add("iat", currentTime) // The current time.
                .add("exp", currentTime + 3600) // The token expiration time, one hour from now.
                .add("nbf", currentTime) // The token is valid starting from the current time.
                .add("nonce", nonce) // The nonce is a random string used to ensure the uniqueness of the JWT.
                .add("b_hash", value.toHash()) // The hash of the request body.
                // Set the JWT signature
                .and()
                .signWith(
                    privateKey, // Sign the JWT with the client's private key.
                    Jwts.SIG.ES256 // Use the ECDSA with P-256 algorithm to sign the JWT.
                )
                // Serialize the JWT to a string and return it.
                .compact()

        } catch (ex: Exception) {
            logger.error(tag, 1002, ex.localizedMessage)
        }

        // Return null if an error occurs.
        return null
    }

    /**
     * Retrieves the claims from a given JSON Web Token (JWT).
     *
     * @param jwt The JWT to retrieve the claims from.
     * @returns The claims, or null if the JWT cannot be parsed or verified.
     */
    override fun getJwtClaims(jwt: String?): JwtClaims? {
        // Check if the JWT is null.
        if (jwt == null) {
            return null
        }

        // Retrieve the headers from the JWT.
        val headers = getJwtHeaders(jwt)

        // Check if the headers are null.
        if (headers == null) {
            logger.error(tag, 6013, "Could not retrieve jwt headers.")
            return null
        }

        // parseSignedClaims checks the signature with the server key for the header's kid. It also
        // checks exp and nbf with 60 s of leeway for clock differences. Any failure throws and
        // yields null. The Gson round-trip maps the claims map onto JwtClaims.
        try {
            // Get the signing key from the headers.
            val signingKey: PublicKey? = signingKey(headers.keyId) ?: run {
                // If the signing key is null, log an error and return null.
                logger.error(tag, 6113, "Signing key not found for kid = ${headers.keyId}")
                // This returns from getJwtClaims itself, not just from the run block.
                return null
            }

            // Parse the JWT and retrieve the claims.
            // Allow a 60-second clock skew when checking if the token has expired.
            val claims = Jwts.parser().clockSkewSeconds(60).verifyWith(signingKey).build()
                .parseSignedClaims(jwt).payload

            // Convert the claims to a JSON string and then to a JwtClaims object.
            return gson.fromJson(gson.toJson(claims), JwtClaims::class.java)

        } catch (ex: Exception) {
            logger.error(tag, 6023, ex.localizedMessage)
            logger.error(tag, 6023, "${ex.localizedMessage}")
        }

        // Return null if the claims cannot be retrieved or verified.
        return null
    }

    /**
     * Converts the client's key object to a JWK object.
     *
     * @return The JWK object.
     */
    override fun keyToJwk(): JsonWebKey? {
        return clientKeysManager.ecToJwk()
    }

    /**
     * Returns the signing key with the given key ID.
     *
     * @param keyId The key ID of the signing key.
     * @return The signing key, or null if the key ID is not provided or the key cannot be found.
     */
    override fun signingKey(keyId: String?): PublicKey? {
        // A null keyId returns null without consulting the server key manager.
        return keyId?.let {
            // Retrieve the signing key from the server's key manager using the provided key ID.
            serverKeyManager.getSigningKey(it)
        }
    }

    // This method verifies the digital signature of a given message.
    //
    // @param value - The message that was signed and needs to be verified.
    // @param signatureInfo - An object containing the key ID of the signing key and the Base64-encoded signature.
    //
    // @returns True if the signature is valid for the given message and key ID, false otherwise.
    override fun verifySignature(value: String, signatureInfo: SignatureInfo): Boolean {
        // The message is lowercased before its bytes are checked, so the signer must have signed
        // the lowercase form. The signature is rejected unless its key ID matches the server JWK's
        // kid. The DER signature is converted to raw form before verification. Any exception
        // yields false.
        try {
            // Retrieve the matching key ID from the JsonWebKey.
            val keyId = serverKeyManager.ecJwk()?.keyId ?: run {
                // Without a server JWK or its kid, no signature can be matched, so verification
                // fails.
                logger.error(tag, 1031, "Missing expected key ID from JWK")
                return false
            }

            // Check if the key ID in the signature matches the one from the server's key.
            if (!DerSignatureHelper.isKeyIdMatching(keyId, signatureInfo.keyId)) return false

            // Convert the message to a byte array in UTF-8 encoding.
            val messageBytes = value.lowercase().toByteArray(Charsets.UTF_8)

            // Decode the signature and convert it from DER format to a raw byte array.
            // This is required for the verification step.
            val formattedSignature = DerSignatureHelper.decodeAndFormatSignature(signatureInfo.signature)
            // Get the public key from the JsonWebKey.
            val serverPublicKey = serverKeyManager.jwkToPuk()
            // Verify the ECDSA signature using the converted raw signature and the public key.
            return DerSignatureHelper.verifyECDSASignature(messageBytes, formattedSignature, serverPublicKey)

        } catch (ex: Exception) {
            logger.error(
                tag,
                1033,
                ex.localizedMessage ?: "Unknown error during signature verification"
            )
            return false
        }
    }

}
