/*
 * Keeps one long-lived P-256 key pair for this client. On construction it restores the encoded
 * pair from SafeStore or generates and stores a new one, then initialises an ECDH KeyAgreement
 * with the private key, and builds and saves KeyParameters when none were stored. Peers send their
 * public keys as raw affine x and y values, which are rebuilt on this key's curve either to derive
 * a shared secret or to verify an ECDSA signature. getParameters attaches a freshly signed JWT to
 * the shared KeyParameters object on every call.
 */
package com.ixdebex.connect.core.security

import com.ixdebex.connect.client.AuthProvider
import com.ixdebex.connect.core.generateKeyId
import com.ixdebex.connect.core.network.models.SignatureInfo
import java.math.BigInteger
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.PublicKey
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.Signature
import java.security.SignatureException
import java.security.interfaces.ECPrivateKey
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import java.security.spec.ECParameterSpec
import java.security.spec.ECPoint
import java.security.spec.ECPublicKeySpec
import java.security.spec.InvalidKeySpecException
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.KeyAgreement
import util.bf.k
import util.cf.g
import util.wf.d

internal class ECKeyGenerator : Generator {

    private val safeStore = SafeStore()
    private var keyParameters: KeyParameters?
    private var pubKey: PublicKey? = null
    private var ecPublicKey: ECPublicKey? = null
    private var prvKey: PrivateKey? = null
    private var ecPrivateKey: ECPrivateKey? = null
    /**
     * Set only by initAgreement during init; generateSecret reuses this single instance for every
     * derivation.
     */
    private lateinit var keyAgreement: KeyAgreement

    /**
     * loadKeys must run before generateParameters, because the coordinates are read from
     * ecPublicKey; if it ran later, they would fall back to zero. After init, keyParameters is
     * never null.
     */
    init {
        keyParameters = safeStore.getKeyParameters()
        if (keyParameters != null) {
            loadKeys()
            initAgreement()
        } else {
            loadKeys()
            initAgreement()
            keyParameters = generateParameters()
        }
    }

    /**
     * Fixed to the named curve secp256r1, so each coordinate fits in EXPECTED_LENGTH bytes. The
     * new pair is persisted before the caller receives it.
     */
    private fun generateKeys(): k<PrivateKey, PublicKey> {
        val gen = KeyPairGenerator.getInstance("EC")
        gen.initialize(ECGenParameterSpec("secp256r1"))
        val kp = gen.generateKeyPair()
        val keys = k(kp.private, kp.public)
        storeKeys(keys)
        SafeStore().setRegister(false)
        return keys
    }

    private fun generateParameters(): KeyParameters {
        val params = KeyParameters(
            kid = generateKeyId(20),
            xCord = getPublicKeyXCoordinate(),
            yCord = getPublicKeyYCoordinate(),
        )
        safeStore.saveKeyParameters(params)
        return params

    }

    private fun generatePrivateKey(encoded: ByteArray): PrivateKey {
        val kf = KeyFactory.getInstance("EC")
        val keySpec = PKCS8EncodedKeySpec(encoded)
        return kf.generatePrivate(keySpec)
    }

    private fun generatePublicKey(encoded: ByteArray): PublicKey {
        val kf = KeyFactory.getInstance("EC")
        val keySpec = X509EncodedKeySpec(encoded)
        return kf.generatePublic(keySpec)
    }

    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    private fun generatePublicKeyFromXY(x: BigInteger, y: BigInteger): PublicKey {
        val ecPoint = ECPoint(x, y)
        val keySpec = ECPublicKeySpec(ecPoint, getSpecParams())
        return KeyFactory.getInstance("EC").generatePublic(keySpec)
    }

    private fun generateSecret(publicKey: PublicKey): ByteArray? {
        var secretBytes: ByteArray? = null
        try {
            // Passing true for the last phase, then calling generateSecret, lets the same
            // KeyAgreement be reused. On InvalidKeyException the caller gets null instead of an
            // exception.
            keyAgreement.doPhase(publicKey, true)
            secretBytes = keyAgreement.generateSecret()
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
        }
        return secretBytes
    }

    private fun getPublicKeyXCoordinate(): ByteArray {
        // The zero fallback yields 32 zero bytes after padding.
        val xCord = ecPublicKey?.w?.affineX?.toByteArray() ?: BigInteger.valueOf(0).toByteArray()
        return padOrTruncate(xCord)
    }

    private fun getPublicKeyYCoordinate(): ByteArray {
        val yCord = ecPublicKey?.w?.affineY?.toByteArray() ?: BigInteger.valueOf(0).toByteArray()
        return padOrTruncate(yCord)
    }

    private fun getSpecParams(): ECParameterSpec {
        return ecPublicKey?.params ?: getSpecParams()
    }

    private fun initAgreement() {
        keyAgreement = KeyAgreement.getInstance("ECDH")
        keyAgreement.init(prvKey)
    }

    private fun loadKeys() {
        // Casting to the EC key interfaces throws ClassCastException if the stored bytes decode to
        // a non-EC key.
        val keys = retrieveKeys() ?: generateKeys()
        prvKey = keys.c()
        ecPrivateKey = prvKey as ECPrivateKey
        pubKey = keys.d()
        ecPublicKey = pubKey as ECPublicKey
    }

    // Left-pads short coordinates with zeros, keeps the last bytes of long ones
    private fun padOrTruncate(input: ByteArray): ByteArray {
        // BigInteger.toByteArray adds a leading 0x00 sign byte when the top bit is set, so a
        // 32-byte coordinate can arrive as 33 bytes and is cut to the last 32. A coordinate with
        // leading zero bytes can arrive as 31 bytes and is right-aligned into 32.
        return if (input.size != EXPECTED_LENGTH) {
            if (input.size < EXPECTED_LENGTH) {
                ByteArray(EXPECTED_LENGTH).apply {
                    System.arraycopy(input, 0, this, EXPECTED_LENGTH - input.size, input.size)
                }
            } else {
                ByteArray(EXPECTED_LENGTH).apply {
                    System.arraycopy(input, input.size - EXPECTED_LENGTH, this, 0, EXPECTED_LENGTH)
                }
            }
        } else {
            input
        }
    }

    private fun retrieveKeys(): k<PrivateKey, PublicKey>? {
        val store1 = safeStore.getByteArray(KEY_STORE_PRIVATE)
        val store2 = safeStore.getByteArray(KEY_STORE_PUBLIC)
        val keys = arrayOf(store1, store2)
        // If either stored array is missing, no partial restore happens, and loadKeys generates a
        // fresh pair.
        for (key in keys) if (key == null) return null
        val restores = g.q(keys)
        val restorePrivate = restores[0] as ByteArray
        val restorePublic = restores[1] as ByteArray
        // The stored bytes are the keys' encoded forms, PKCS#8 for the private key and X.509 for
        // the public key, so they are parsed with the matching specs.
        val prv = generatePrivateKey(restorePrivate)
        val pub = generatePublicKey(restorePublic)
        return k(prv, pub)
    }

    private fun storeKeys(keys: k<PrivateKey, PublicKey>) {
        val encodedPrv = keys.c().encoded
        safeStore.putByteArray(KEY_STORE_PRIVATE, encodedPrv)
        val encodedPublic = keys.d().encoded
        safeStore.putByteArray(KEY_STORE_PUBLIC, encodedPublic)
    }

    fun getParameters(
        accessToken: String?,
        clientId: String? = AuthProvider.getInstance().clientConfig.clientId
    ): KeyParameters? {
        // Overwrites jwt on the shared object on each call. A null clientId or prvKey throws
        // NullPointerException.
        keyParameters?.let {
            val jwt = JwtWebTokenGenerator()
            val kid = it.kid
            it.jwt = jwt.createJWT(prvKey!!, kid, clientId!!, toHash(accessToken))
            return it
        }
        return null
    }

    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    override fun getSymmetricKeyFromCoordinate(x: BigInteger, y: BigInteger): ByteArray? {
        // The peer point takes its curve parameters from this client's own public key. The secret
        // is the raw ECDH output, 32 bytes on this curve.
        val sdkPubKey = generatePublicKeyFromXY(x, y)
        val encoded = sdkPubKey.encoded
        val pubKey = generatePublicKey(encoded)
        return generateSecret(pubKey)
    }

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        SignatureException::class,
        InvalidKeySpecException::class
    )
    override fun verifySignature(
        toVerify: String,
        signatureInfo: SignatureInfo,
        x: BigInteger,
        y: BigInteger
    ): Boolean {
        // The signed text is lowercased before hashing, so the signer must have lowercased it the
        // same way.
        val dataBytes = toVerify.lowercase().toByteArray(d.b)
        // JCA's SHA256withECDSA verify expects a DER-encoded signature, so the decoded bytes are
        // converted first.
        val sigBytes =  toDerSignature(bytesFromSdkBase64(signatureInfo.signature))
        val sdkPubKey = generatePublicKeyFromXY(x, y)
        val sig = Signature.getInstance("SHA256withECDSA")
        sig.initVerify(sdkPubKey)
        sig.update(dataBytes)
        return sig.verify(sigBytes)
    }

    companion object {
        private const val KEY_STORE_PRIVATE = "com.ixdebex.connect.core.private.key"
        private const val KEY_STORE_PUBLIC = "com.ixdebex.connect.core.public.key"
        /**
         * Byte length of one P-256 coordinate: 256 bits divided by 8 gives 32.
         */
        private const val EXPECTED_LENGTH = 32
    }
}
