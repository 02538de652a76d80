/*
 * Holds one EC key pair. Construction loads the pair from the CoreProvider safe store, or
 * generates and stores a new pair, and then initializes a KeyAgreement with the private key.
 * getKeyParameters publishes the key id, the public point and a JWT signed with the private key.
 * getSymmetricKeyFromCoordinate derives a shared secret with a peer point, and verifySignature
 * checks an ECDSA signature against a peer point. keyId is kept in step with the client config's
 * kid; an exception during setup is printed and not rethrown, so the keys may stay null and
 * keyAgreement unset.
 */
package com.ixdebex.core.crypto

import com.ixdebex.core.bytesFromSdkBase64
import com.ixdebex.core.crypto.api.GeneratorKeySpec
import com.ixdebex.core.crypto.api.IKeyGenerator
import com.ixdebex.core.crypto.models.KeyParameters
import com.ixdebex.core.crypto.signing.toDerSignature
import com.ixdebex.core.generateKeyId
import com.ixdebex.core.guardLet
import com.ixdebex.provider.CoreProvider

import java.math.BigInteger
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.PublicKey
import java.security.Signature
import java.security.interfaces.ECPrivateKey
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import java.security.spec.ECParameterSpec
import java.security.spec.ECPoint
import java.security.spec.ECPublicKeySpec
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec

import javax.crypto.KeyAgreement

/**
 * With regenerate true, every construction makes new keys and overwrites the stored pair and id.
 */
class ECKeyGenerator(
    private val generatorKeySpec: GeneratorKeySpec = GeneratorKeySpec.P256,
    private val regenerate: Boolean = false
) :
    IKeyGenerator {

    private var prvKey: PrivateKey? = null
    private var pubKey: PublicKey? = null

    private var ecPrivateKey: ECPrivateKey? = null
    private var ecPublicKey: ECPublicKey? = null
    private lateinit var keyAgreement: KeyAgreement
    /**
     * Starts as the config's kid, or "" without config; it is replaced by a stored id or a newly
     * generated one.
     */
    private var keyId: String = ""

    /**
     * keyId must be read first so loading can overwrite it, and initAgreement needs the prvKey
     * that loadKeys sets.
     */
    init {
        keyId = getID()
        try {
            loadKeys()
            initAgreement()
        } catch (e: Exception) {
            print(e)
        }
    }

    private fun generatePrivateKey(privateKey: ByteArray): PrivateKey {
        val keyFactory = KeyFactory.getInstance(generatorKeySpec.algo)
        return keyFactory.generatePrivate(PKCS8EncodedKeySpec(privateKey))
    }

    private fun generatePublicKey(publicKey: ByteArray): PublicKey {
        val keyFactory = KeyFactory.getInstance(generatorKeySpec.algo)
        return keyFactory.generatePublic(X509EncodedKeySpec(publicKey))
    }

    /**
     * Uses this key's curve parameters, so it needs ecPublicKey loaded; otherwise getSpecParams
     * throws.
     */
    private fun generatePublicKeyFromXY(x: BigInteger, y: BigInteger): PublicKey {
        val point = ECPoint(x, y)
        val pubSpec = ECPublicKeySpec(point, getSpecParams())
        return KeyFactory.getInstance(generatorKeySpec.algo).generatePublic(pubSpec)
    }

    /**
     * Besides returning the pair, this sets a new 20-byte id in the config and store and calls
     * setRegister(false).
     */
    private fun generateKeys(): Pair<PrivateKey, PublicKey> {
        val keyPairGenerator = KeyPairGenerator.getInstance(generatorKeySpec.algo)

        val params = ECGenParameterSpec(generatorKeySpec.curve).also {
            keyPairGenerator.initialize(it)
        }
        val keyPair = keyPairGenerator.generateKeyPair()
        val keyRepresentation =
            Pair(keyPair.private, keyPair.public)

        // The id must be set before storeKeys, which saves it next to the keys.
        keyId = generateKeyId(20)
        CoreProvider.getInstance()?.getClientConfig()?.kid = keyId
        storeKeys(keyRepresentation)
        CoreProvider.getInstance()?.setRegister(false)

        return keyRepresentation

    }

    /**
     * Returns null when either stored key is missing or no provider exists, which makes loadKeys
     * generate. A stored id replaces keyId only when present.
     */
    private fun retrieveKeys(): Pair<PrivateKey, PublicKey>? {
        val safeStore = CoreProvider.getInstance()?.getSafeStore()

        val keysTmp = arrayOf(
            safeStore?.getByteArray(KEY_STORE_PRIVATE),
            safeStore?.getByteArray(KEY_STORE_PUBLIC)
        )

        return guardLet(*keysTmp) {
            return null
        }.let {
            val keyPrivate = it[0]
            val keyPublic = it[1]
            val generateKeyPair = Pair(generatePrivateKey(keyPrivate), generatePublicKey(keyPublic))
            val kidString = safeStore?.getString(KEY_ID)

            kidString?.let { kid ->
                keyId = kid
                CoreProvider.getInstance()?.getClientConfig()?.kid = kidString
            }
            return@let generateKeyPair
        }
    }

    /**
     * Saves each key's encoded form, which generatePrivateKey and generatePublicKey read back as
     * PKCS8 and X509 specs.
     */
    private fun storeKeys(keyPair: Pair<PrivateKey, PublicKey>) {
        val safeStore = CoreProvider.getInstance()?.getSafeStore()
        safeStore?.putByteArray(KEY_STORE_PRIVATE, keyPair.first.encoded)
        safeStore?.putByteArray(KEY_STORE_PUBLIC, keyPair.second.encoded)
        safeStore?.putString(KEY_ID, keyId)
    }

    /**
     * The JWT is "" when no private key is loaded; a missing client id is sent as "".
     */
    override fun getKeyParameters(bHash: String?): KeyParameters {
        var jwt = ""
        this.prvKey?.let {
            val jwtGenerator = generatorKeySpec.jwtGenerator()
            jwt =
                jwtGenerator.createJWT(it, keyId, CoreProvider.getInstance()?.getClientConfig()?.clientId ?: "", bHash)
        }

        return KeyParameters(keyId, generatorKeySpec.algo, generatorKeySpec, getX(), getY(), jwt)
    }

    private fun getID(): String {
        return CoreProvider.getInstance()?.getClientConfig()?.kid ?: ""
    }

    /**
     * The peer point is read with this key's curve parameters. Throws when the agreement rejects
     * the key. generateSecret resets the KeyAgreement, so it can be reused for each peer.
     */
    override fun getSymmetricKeyFromCoordinate(x: BigInteger, y: BigInteger): ByteArray {
        // generateSecret either throws or returns a value, so the non-null assertion holds.
        return generateSecret(
                generatePublicKey(
                    generatePublicKeyFromXY(x, y).encoded
                )
            )!!
    }

    override fun verifySignature(toVerify: ByteArray, signature: String, x: BigInteger, y: BigInteger): Boolean {
        // The signature arrives as standard Base64 and goes through toDerSignature;
        // SHA256withECDSA is used whatever generatorKeySpec says.
        val signed = signature.bytesFromSdkBase64().toDerSignature()
        val publicKey = generatePublicKeyFromXY(x, y)
        val sign = Signature.getInstance(SignAlgorithm.SHA256withECDSA.transformation)

        sign.initVerify(publicKey)
        sign.update(toVerify)

        return sign.verify(signed)
    }

    private fun loadKeys() {
        if (regenerate) {
            val newKeys = generateKeys()
            this.prvKey = newKeys.first
            this.pubKey = newKeys.second
        } else {
            val keys = retrieveKeys() ?: generateKeys()
            this.prvKey = keys.first
            this.pubKey = keys.second
        }

        // These casts throw if the spec's algorithm does not yield EC keys; init catches and
        // prints that.
        this.ecPrivateKey = prvKey as ECPrivateKey
        this.ecPublicKey = pubKey as ECPublicKey
    }

    private fun initAgreement() {
        keyAgreement = KeyAgreement.getInstance(generatorKeySpec.transformation)
        keyAgreement.init(prvKey)
    }

    private fun generateSecret(pubKey: PublicKey): ByteArray? {
        var secret: ByteArray? = null
        try {
            // lastPhase true completes a two-party agreement in one step.
            keyAgreement.doPhase(pubKey, true)
            secret = keyAgreement.generateSecret()
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
            throw e
        }
        return secret
    }

    /**
     * getX and getY give zero when no public key was loaded.
     */
    private fun getX(): BigInteger = this.ecPublicKey?.w?.affineX ?: BigInteger.valueOf(0)

    private fun getY(): BigInteger = this.ecPublicKey?.w?.affineY ?: BigInteger.valueOf(0)

    private fun getSpecParams(): ECParameterSpec = this.ecPublicKey!!.params

    /**
     * Safe store keys under which the id and the two encoded keys are saved.
     */
    companion object {
        private const val KEY_ID = "key_id"
        private const val KEY_STORE_PRIVATE = "prv_ec_key"
        private const val KEY_STORE_PUBLIC = "pub_ec_key"
    }
}
