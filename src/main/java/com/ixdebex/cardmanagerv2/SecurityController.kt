/*
 * Runs the card security steps: it proves card ownership and caches the proof, fetches the
 * server's RSA public key, builds an encrypted PIN-change payload, and decrypts card and PIN data
 * after checking a key fingerprint. Network calls run as coroutines in the provider's sdkScope and
 * report only through the onSuccess and onFailure callbacks. Ownership state lives in the shared
 * applicationConfiguration, and the server key is kept in the provider's cryptoWrapper. Decryption
 * relies on the client key already held by that wrapper.
 */
package com.ixdebex.cardmanagerv2

import android.util.Log
import com.ixdebex.cardmanager.client.models.CardInfo
import com.ixdebex.cardmanager.internal.configuration.InternalConfiguration
import com.ixdebex.cardmanager.internal.features.security.data.response.SignedProofData
import com.ixdebex.cardmanager.network.HttpTask
import com.ixdebex.cardmanager.network.enum_.Status
import com.ixdebex.cardmanager.network.response.HttpErrorParser
import com.ixdebex.cardmanager.provider.CardProvider
import com.ixdebex.cardmanager.utils.exception.CardManagerException
import com.ixdebex.cardmanager.utils.logger.ConsoleLogger
import com.ixdebex.cardmanager.utils.storage.SharedPreferencesCache
import com.ixdebex.cardmanagerv2.cryptography.cryptor.CardCryptoWrapper
import com.ixdebex.cardmanagerv2.cryptography.createPayloadBase64
import com.ixdebex.cardmanagerv2.cryptography.toPPSHexFingerPrint
import com.ixdebex.cardmanagerv2.models.GeCardInfoResponse
import com.ixdebex.cardmanagerv2.models.GetPinInfoResponse
import com.ixdebex.cardmanagerv2.models.PayloadPaytech
import com.ixdebex.cardmanagerv2.models.PinChangeData
import com.ixdebex.cardmanagerv2.models.PinSecurityData
import java.security.PublicKey
import kotlinx.coroutines.launch
import com.google.gson.Gson

internal class SecurityController {

    /**
     * Every dependency is read once, at construction, with !!, so creating this class throws
     * NullPointerException unless CardProvider.instance and its instanceBuilder are already set
     * up.
     */
    private val internalConfiguration: InternalConfiguration = CardProvider.instance?.instanceBuilder?.internalConfig!!
    private val httpTask: HttpTask = CardProvider.instance?.instanceBuilder?.httpTask!!
    private val requestFactory: NetworkSecurityRequestFactory = CardProvider.instance?.instanceBuilder?.securityRequestFactory!!
    private val responseParser: NetworkSecurityResponseParser = CardProvider.instance?.instanceBuilder?.securityResponseParser!!
    private val logger: ConsoleLogger = CardProvider.instance?.instanceBuilder?.logger!!
    val cache: SharedPreferencesCache = CardProvider.instance?.instanceBuilder?.cache!!
    private val errorParser: HttpErrorParser = CardProvider.instance?.instanceBuilder?.errorParser!!

    private val REQUEST_ID_HEADER_KEY: String = "x-request-id"
    val tag: String by lazy { "SecurityManager" }


    ///  ----------- VERIFY OWNERSHIP SECTOR ----------  ///

    private fun isVerifyOwnershipNeeded(cardId: String): Boolean {
        // True when the card differs from the last verified one or the access token has changed
        // since. For example, card "A" verified under token T1 and then asked again under T2 must
        // be verified again.
        return (cardId != internalConfiguration.applicationConfiguration.verifiedCardId) ||
                (internalConfiguration.applicationConfiguration.verifiedToken != internalConfiguration.networkConfiguration.accessToken.value)
    }

    /**
     * Records the three values isVerifyOwnershipNeeded compares; the token saved is the one
     * current at the moment of success.
     */
    private fun setVerifiedData(cardId: String, signedProof: String) {
        internalConfiguration.applicationConfiguration.verifiedCardId = cardId
        internalConfiguration.applicationConfiguration.signedProof = signedProof
        internalConfiguration.applicationConfiguration.verifiedToken = internalConfiguration.networkConfiguration.accessToken.value
    }

    /**
     * On a cache hit onVerified runs at once on the caller's thread. Otherwise both callbacks run
     * later inside the sdkScope coroutine, and the proof is stored before onVerified is called.
     */
    fun verifyCardOwnership(cardId: String, pin: String?, onVerified: () -> Unit, onFailure: (CardManagerException) -> Unit) {
        logger.info(tag, "Verifying card ownership for specified card")

        if (!isVerifyOwnershipNeeded(cardId)) {
            onVerified()
            return
        }

        logger.info(tag, "Getting PIN code.")
        verifyCardOwnerShip(
            cardId,
            pin,
            onSuccess = { signedProof ->
                setVerifiedData(cardId, signedProof.signedProof)
                onVerified()
            },
            onFailure = { exception ->
                logger.error(tag, exception)
                onFailure(exception)
            })
    }

    /**
     * If CardProvider.instance or its sdkScope is null, nothing is launched and neither callback
     * is ever called.
     */
    private fun verifyCardOwnerShip(cardId: String, pin: String?, onSuccess: (SignedProofData) -> Unit, onFailure: (CardManagerException) -> Unit) {
        val request = requestFactory.verifyOwnershipCardRequest(cardId, pin)

        CardProvider.instance?.sdkScope?.launch {
            val response = httpTask.run(request)

            // A non-null exception from errorParser ends the coroutine; the body is parsed only
            // when the response has no HTTP-level error.
            errorParser.parseError("getVerifyCardOwnerShip()", response)
                ?.let { exception ->
                    onFailure(exception)
                    return@launch
                }

            try {
                val serverResponse = responseParser.parseSignedProofResponse(response)
                // Success needs meta.status to equal Status.succeeded as a string; otherwise the
                // first message supplies code and text, and either may be null.
                if (serverResponse.meta?.status == Status.succeeded.toString()) {
                    // A succeeded response without data throws here and reaches the catch below as
                    // UNEXPECTED_ERROR.
                    onSuccess(serverResponse.data!!)
                } else {
                    val error = serverResponse.meta?.messages?.firstOrNull()
                    logger.error(tag, error?.text)
                    onFailure(CardManagerException(tag, error?.code, error?.text))
                }
            } catch (exception: Exception) {
                onFailure(
                    CardManagerException(
                        tag = tag,
                        code = "UNEXPECTED_ERROR",
                        message = exception.localizedMessage ?: "An unexpected error occurred"
                    )
                )
            }
        }
    }

    /**
     * Accepts only a key whose kty is "RSA", caching it before onSuccess runs. A null parse result
     * or any other key type goes to onFailure.
     */
    fun getServerPublicKey(id: String?, onSuccess: (ServerPublicKey) -> Unit, onFailure: (CardManagerException) -> Unit) {
        val request = requestFactory.serverPublicKeyRequest(id)

        CardProvider.instance?.sdkScope?.launch {
            val response = httpTask.run(request)

            errorParser.parseError("getServerPublicKey()", response)
                ?.let { exception ->
                    logger.error(tag, exception)
                    onFailure(exception)
                    return@launch
                }

            try {
                val serverResponse = responseParser.parseServerPublicKeyResponse(response)
                if (serverResponse?.kty == "RSA") {
                    cache.putPublicServerKey(serverResponse)
                    onSuccess(serverResponse)
                } else {
                    val exception = CardManagerException(tag = tag, message = "Enable to get server params")
                    logger.error(tag, exception)
                    onFailure(exception)
                }
            } catch (exception: Exception) {
                onFailure(
                    CardManagerException(
                        tag = tag,
                        code = "UNEXPECTED_ERROR",
                        message = exception.localizedMessage ?: "An unexpected error occurred"
                    )
                )
            }
        }
    }

    ///  ------------ CHANGE PIN SECTOR -------------  ///

    suspend fun encrypt(newPin: String,
                        serverKeyId: String,
                        onSuccess: suspend (String) -> Unit,
                        onError: suspend (CardManagerException) -> Unit
    ) {
        // Gets the server key by id, sets it on the wrapper, wraps the client symmetric key,
        // AES-encrypts the PIN JSON and packs everything into a base64 payload. Although it
        // suspends, it returns once the key request is launched, and results arrive later in
        // separate coroutines.
        logger.info(tag, "Encrypting.")

        // Only synchronous work, such as building the key request, can throw into this catch.
        try {
            getServerPublicKey(
                id = serverKeyId,
                onSuccess = { serverKey ->
                    val sdkScope = CardProvider.instance?.sdkScope ?: return@getServerPublicKey
                    sdkScope.launch {
                        try {
                            val cardCryptoWrapper: CardCryptoWrapper = CardProvider.instance?.cryptoWrapper ?: return@launch
                            cardCryptoWrapper.setServerPublicKey(serverKey)

                            val ppsPublicKey = cardCryptoWrapper.get()!!
                            val paytechClientKey = cardCryptoWrapper.wrapClientSymmetricKey()!!

                            // Gson nests the new PIN as PinChangeData(PinSecurityData(pin));
                            // toByteArray uses UTF-8 by default.
                            val json = Gson().toJson(PinChangeData(PinSecurityData(newPin)))
                            val paytechData = cardCryptoWrapper.encryptAes(json.toByteArray())!!
                            // The payload combines the ciphertext, the wrapped client key, the IV
                            // and the PPS public key.
                            val encryptedPayload =
                                createPayloadBase64(paytechData.encrypted, paytechClientKey, paytechData.iv, ppsPublicKey)
                            onSuccess(encryptedPayload)
                        } catch (exception: Exception) {
                            // A key, wrapped key or ciphertext that the wrapper could not make
                            // (null) ends here too, in this coroutine, not in the outer try.
                            onError(CardManagerException(tag, exception))
                        }
                    }
                },
                onFailure = { error ->
                    CardProvider.instance?.cryptoWrapper?.setServerPublicKey(null)
                    CardProvider.instance?.sdkScope?.launch { onError(error) }
                }
            )
        } catch (exception: Exception) {
            onError(CardManagerException(tag, exception))
        }
    }

    ///  ----------- DECRYPT DATA AND VERIFY SIGNATURE SECTOR ---------  ///

    private fun verifyServerSignature(signature: String, key: PublicKey) {
        // The fingerprint computed from the local client public key must match the one the server
        // put in the payload. A mismatch throws, and the callers' catch blocks turn it into
        // onFailure.
        if (toPPSHexFingerPrint(key) != signature) {
            Log.d(tag, "PPS Signature verification failed")
            throw CardManagerException(tag, message = "PPS Signature verification failed")
        }
    }

    /**
     * Runs synchronously on the caller's thread: it converts the response, checks the fingerprint,
     * decrypts, then overwrites expiryData, status and dynamicSecurityCode with the response's
     * plain fields.
     */
    fun decryptCardInfo(response: GeCardInfoResponse, onSuccess: (CardInfo) -> Unit, onFailure: (CardManagerException) -> Unit) {
        val cardCryptoWrapper: CardCryptoWrapper = CardProvider.instance?.cryptoWrapper ?: run {
            onFailure(CardManagerException(tag, message = "cardCryptoWrapper=null"))
            return
        }

        try {
            val paytechData: PayloadPaytech = response.toPayloadPaytech()
            val localPublicKey: PublicKey = cardCryptoWrapper.getClientPublicKey() ?: run {
                onFailure(CardManagerException(tag, message = "Signature verification failed"))
                return
            }
            verifyServerSignature(paytechData.publicKeyFingerprint, localPublicKey)

            // Reads the wrapper from CardProvider again instead of using the local value, so if it
            // became null here cardData is null.
            val cardData = CardProvider.instance?.cryptoWrapper
                ?.decryptCardInfo(paytechData)
                ?.copy(expiryData = response.expiryDate)
                ?.copy(status = response.status)
                ?.copy(dynamicSecurityCode = response.dynamicSecurityCode)

            // A null cardData throws at !! and is reported through onFailure by the catch.
            onSuccess(cardData!!)
        } catch (exception: Exception) {
            onFailure(CardManagerException(tag, exception))
        }
    }

    /**
     * Follows the same fingerprint check as decryptCardInfo but returns only the decrypted PIN
     * string.
     */
    fun decryptPin(response: GetPinInfoResponse, onSuccess: (String) -> Unit, onFailure: (CardManagerException) -> Unit) {
        try {
            // With no wrapper this returns without calling either callback.
            val cardCryptoWrapper: CardCryptoWrapper = CardProvider.instance?.cryptoWrapper ?: return
            val paytechData: PayloadPaytech = response.toPayloadPaytech()
            val localPublicKey: PublicKey = cardCryptoWrapper.getClientPublicKey() ?: run {
                onFailure(CardManagerException(tag, message = "Signature verification failed"))
                return
            }
            verifyServerSignature(paytechData.publicKeyFingerprint, localPublicKey)
            // A wrong key or a damaged payload makes decryptPinInfo throw, and the catch passes it
            // on wrapped in a CardManagerException.
            val decrypt = cardCryptoWrapper.decryptPinInfo(paytechData)
            onSuccess(decrypt.securityCode.pin)
        } catch (exception: Exception) {
            onFailure(CardManagerException(tag, exception))
        }
    }
}
