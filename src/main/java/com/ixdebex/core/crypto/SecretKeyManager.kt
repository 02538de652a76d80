/*
 * Keeps an RSA key pair in the Android keystore and uses it to wrap a symmetric key that is stored
 * in app SharedPreferences. The constructor loads the keystore, creates the pair under a fixed
 * alias when it is missing, and caches both keys. wrap encrypts a key with the public key and
 * saves the result as a string; unwrap reads that string back and decrypts it with the private
 * key. One cipher instance is shared, so each call must put it into its own mode before use.
 */
package com.ixdebex.core.crypto

import android.annotation.TargetApi
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.ixdebex.provider.CoreProvider
import java.math.BigInteger
import java.security.GeneralSecurityException
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.util.Calendar
import java.util.GregorianCalendar
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.security.auth.x500.X500Principal
import util.di.c

class SecretKeyManager {
    private val cipher: Cipher

    private val keyPair: KeyPair

    /**
     * Null when CoreProvider or its appContext is null; then wrap saves nothing and unwrap returns
     * null.
     */
    private val sharedPref: SharedPreferences? = CoreProvider.instance?.appContext?.getSharedPreferences("AppPref", Context.MODE_PRIVATE)

    /**
     * Preference key under which the wrapped key string is stored and read.
     */
    private val keyName = "sbase64"

    companion object {
        const val KEYSTORE_PROVIDER = "AndroidKeyStore"
        private const val KEY_ALIAS = "android_secretkey"
    }

    init {
        cipher = Cipher.getInstance(SpecAlgorithm.RSAECBPKCS1PADDING.transformation)
        val keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER)

        // load android keystore
        keyStore.load(null)

        // The pair is generated only once per alias; later instances reuse the stored pair.
        if (!keyStore.containsAlias(KEY_ALIAS)) {
            generateWrapperKeys()
        }

        // The pair is read back from the keystore because neither generator function returns it.
        val keyEntry = keyStore.getEntry(KEY_ALIAS, null) as KeyStore.PrivateKeyEntry

        keyPair = KeyPair(keyEntry.certificate.publicKey, keyEntry.privateKey)
    }

    /**
     * The pair stays in the keystore under KEY_ALIAS and can encrypt and decrypt only with PKCS#1
     * padding.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Throws(GeneralSecurityException::class)
    private fun generateKeyPair() {
        val validityTime = getValidityTime()

        val keyPairGenerator = KeyPairGenerator.getInstance("RSA", KEYSTORE_PROVIDER)

        val purpose = KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT

        val builder = KeyGenParameterSpec.Builder(KEY_ALIAS, purpose)
            .setCertificateSubject(X500Principal("CN=$KEY_ALIAS"))
            .setCertificateSerialNumber(BigInteger.ONE)
            .setKeyValidityStart(validityTime.first.time)
            .setKeyValidityEnd(validityTime.second.time)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
            .build()

        keyPairGenerator.initialize(builder)

        keyPairGenerator.generateKeyPair()
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Throws(GeneralSecurityException::class)
    private fun generateKeyPairLegacy() {
        val validityTime = getValidityTime()

        // Throws NullPointerException if CoreProvider or its context is null.
        val appContext = CoreProvider.instance?.context!!
        val builder = KeyPairGeneratorSpec.Builder(appContext)

        val keySpecs = builder
            .setAlias(KEY_ALIAS)
            .setSubject(X500Principal("CN=$KEY_ALIAS"))
            .setSerialNumber(BigInteger.ONE)
            .setStartDate(validityTime.first.time)
            .setEndDate(validityTime.second.time)
            .build()

        val keyGen = KeyPairGenerator.getInstance(SpecAlgorithm.RSA.transformation, KEYSTORE_PROVIDER)
        keyGen.initialize(keySpecs)

        keyGen.generateKeyPair()
    }

    private fun generateWrapperKeys() {
        // API 23 and later use KeyGenParameterSpec; older devices use KeyPairGeneratorSpec.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            generateKeyPair()
        else
            generateKeyPairLegacy()
    }

    /**
     * The key validity runs from now to 30 years later; for example, generated on 1 March 2020, it
     * is valid until 1 March 2050.
     */
    private fun getValidityTime(): Pair<Calendar, Calendar> {
        val start = GregorianCalendar()
        val end = GregorianCalendar()
        // Years
        end.add(Calendar.YEAR, 30)

        return start to end
    }

    @Throws(GeneralSecurityException::class)
    fun unwrap(): SecretKey? {
        // Bytes are rebuilt with c.g, the same argument wrap uses to build the string, so the two
        // must match.
        val secretEncrypted = sharedPref?.getString(keyName, null)?.toByteArray(c.g)

        return unwrap(secretEncrypted)
    }

    @Throws(GeneralSecurityException::class)
    fun wrap(key: SecretKey): ByteArray? {
        // Re-initialized on every call because unwrap may have left the shared cipher in unwrap
        // mode.
        cipher.init(Cipher.WRAP_MODE, keyPair.public)
        val wrappedKey = cipher.wrap(key)
        val edit = sharedPref?.edit()
        edit?.putString(keyName, String(wrappedKey, c.g))
        // apply writes in the background; the wrapped bytes are returned even when nothing was
        // stored.
        edit?.apply()
        return wrappedKey
    }

    @Throws(GeneralSecurityException::class)
    private fun unwrap(wrappedKey: ByteArray?): SecretKey? {
        // No stored key gives null rather than an exception.
        if (wrappedKey == null) return null

        cipher.init(Cipher.UNWRAP_MODE, keyPair.private)
        // Throws GeneralSecurityException if the bytes were not wrapped with this pair's public
        // key.
        return cipher.unwrap(wrappedKey, SpecAlgorithm.AES.transformation, Cipher.SECRET_KEY) as SecretKey
    }
}
