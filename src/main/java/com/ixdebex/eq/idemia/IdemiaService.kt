package com.ixdebex.eq.idemia

import android.content.Context
import android.os.Bundle

import com.ixdebex.eq.idemia.models.DataModel

import java.io.IOException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import morpho.ccmid.android.sdk.service.CcmidTerminalService
import morpho.ccmid.sdk.data.PendingTransaction
import morpho.ccmid.sdk.data.RegistrationTransaction
import morpho.ccmid.sdk.data.Transaction
import morpho.ccmid.sdk.data.UpdateTransaction
import morpho.ccmid.sdk.data.authenticators.IAuthenticatorFactor

class IdemiaService(private val context: Context) {
    private var storage = SafeStorage(context)
    /**
     * The getter always reads from storage, so the initial empty string is never returned.
     */
    var keyringId: String? = ""
        get() = storage.getKeyringId()
        private set

    /**
     * Suspends until the terminal callback fires: a non-OK status resumes with IdemiaException,
     * otherwise the result is cast unchecked to T. A wrong T therefore fails where the value is
     * used, not here. The callback must fire only once, since a second resume of the same
     * continuation throws IllegalStateException.
     */
    private suspend fun <T> invokeOnTerminal(
        block: (CcmidTerminalService, IdemiaCcmidAction) -> Unit
    ): T {
        val service = CcmidTerminalService.getInstance(context)

        return suspendCoroutine { continuation ->
            block(service, IdemiaCcmidAction { status, result, _ ->
                if (!status.isOK) {
                    continuation.resumeWithException(IdemiaException(status))
                    return@IdemiaCcmidAction
                }

                @Suppress("UNCHECKED_CAST")
                continuation.resume(result as T)
            })
        }
    }

    private fun throwIfAuthenticationFactorUnavailable(
        transaction: Transaction,
        authenticationType: DataModel.AuthenticationFactor.AuthenticationFactorType
    ) {
        val status = getAuthenticationFactorStatus(
            transaction,
            toIdemiaAuthenticationFactorType(authenticationType)
        )

        // Only these four statuses are rejected; VALID and any other status let the caller
        // continue.
        when (status) {
            DataModel.StatusType.BLOCKED -> throw IdemiaException(
                DataModel.IdemiaErrorType.AUTHENTICATION_FACTOR_BLOCKED_TYPE
            )

            DataModel.StatusType.REVOKED -> throw IdemiaException(
                DataModel.IdemiaErrorType.AUTHENTICATION_FACTOR_REVOKED_TYPE
            )

            DataModel.StatusType.NOT_ENROLLED -> throw IdemiaException(
                DataModel.IdemiaErrorType.AUTHENTICATION_FACTOR_NOT_ENROLLED_TYPE
            )

            DataModel.StatusType.DISABLED -> throw IdemiaException(
                DataModel.IdemiaErrorType.AUTHENTICATION_FACTOR_DISABLED_TYPE
            )

            else -> Unit
        }
    }

    /**
     * Uses up the remaining fingerprint attempts of the update transaction so that the
     * fingerprint authentication factor becomes blocked.
     */
    @Throws(IdemiaException::class)
    private suspend fun blockBiometricAuthenticationFactor() {
        // Without an update transaction there are no attempts to use up, so nothing is blocked.
        val transaction = retrieveIdemiaUpdateTransaction() ?: return

        var remainingAttempts = 0
        // If several combinations hold a FINGER_DEVICE factor, the last one seen sets the count.
        for (combination in transaction.listAuthenticatorFactorCombination()) {
            for (factor in combination.getAuthenticationFactors()) {
                if (factor.type == IAuthenticatorFactor.TYPE.FINGER_DEVICE) {
                    remainingAttempts = factor.remainingAuthenticationAttempts
                }
            }
        }

        if (remainingAttempts <= 0) {
            return
        }

        // The range is inclusive, so this calls validation remainingAttempts + 1 times; for
        // example, 3 remaining attempts gives 4 calls.
        for (attempt in 0..remainingAttempts) {
            internalValidateBiometricAuthenticationFactor(
                transaction,
                DataModel.AuthenticationFactor.AuthenticationFactorType.FINGER,
                IAuthenticatorFactor.TYPE.FINGER_DEVICE,
                null
            )
        }
    }

    @Throws(
        IdemiaException::class,
        IOException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        CertificateException::class
    )
    private suspend fun checkForInvalidateBiometric() {
        val storedKeyringId = keyringId
            ?: throw IdemiaException(DataModel.IdemiaErrorType.OTHER_ERROR_TYPE, null, null)

        // When the device biometrics no longer match the stored keyring, the fingerprint factor is
        // used up until it is blocked.
        if (BiometricService.instance.hasBiometricsChanged(storedKeyringId)) {
            blockBiometricAuthenticationFactor()
        }
    }

    private suspend fun enableAuthenticationFactor(
        transaction: Transaction,
        authenticationType: DataModel.AuthenticationFactor.AuthenticationFactorType
    ) {
        updateAuthenticationFactorStatus(
            transaction,
            authenticationType,
            DataModel.StatusType.VALID
        )
    }

    private suspend fun findTransaction(transactionId: String?): Transaction? {
        // The cache lives in the companion object, so it is shared by every IdemiaService
        // instance. Nothing here removes entries.
        val cachedTransaction = transactionCache[transactionId]

        if (cachedTransaction != null) {
            return cachedTransaction
        }

        val pendingTransactions =
            invokeOnTerminal<List<Transaction>?> { service, callback ->
                service.retrievePendingTransactions(
                    storage.getKeyringId(),
                    storage.getServerUrl(),
                    callback
                )
            } ?: return null

        for (transaction in pendingTransactions) {
            // Every pending transaction is cached before the lookup, including those not asked
            // for.
            transactionCache[transaction.id] = transaction
        }

        // first throws NoSuchElementException when no pending transaction has this id; the others
        // stay cached.
        return pendingTransactions.first { transaction ->
            transaction.id.equals(transactionId)
        }
    }

    private suspend fun finishRegistration(transaction: Transaction) {
        // An UpdateTransaction needs no finishing step.
        when (transaction) {
            is UpdateTransaction -> Unit
            is RegistrationTransaction ->
                internalFinishRegistration(transaction)

            else ->
                throw Exception("Invalid argument type for registrationTransaction")
        }
    }

    private fun getAuthenticationFactorStatus(
        transaction: Transaction,
        authenticationType: IAuthenticatorFactor.TYPE
    ): DataModel.StatusType {
        val combinationList = transaction.listAuthenticatorFactorCombination()
        // Stays NOT_ENROLLED when no combination holds a factor of the requested type. If several
        // match, the last one wins.
        var status = DataModel.StatusType.NOT_ENROLLED

        if (combinationList != null) {
            for (combination in combinationList) {
                for (factor in combination.getAuthenticationFactors()) {
                    // Valid combination's application instance id should match the transaction's
                    // application instance id.

                    if (transaction.getApplicationInstance().getId()
                            .isNullOrEmpty() || factor.getApplicationInstanceId()
                            .isNullOrEmpty() || factor.getApplicationInstanceId()
                            .equals(transaction.getApplicationInstance().getId())
                    ) {
                        if (factor.type == authenticationType) {
                            status = factor.status.toModelStatusCode()
                        }
                    }
                }
            }
        }

        return status
    }

    private fun getTransactionDetailBuilder(transaction: Transaction): DataModel.TransactionDetail.Builder {
        val transactionDetail = DataModel.TransactionDetail
            .newBuilder()
            .setTransactionId(transaction.id)

        val transactionDescription = transaction.getDescription()
        if (transactionDescription != null) {
            transactionDetail.setDescription(transactionDescription)
        }

        transactionDetail.setIsRoaming((transaction as? RegistrationTransaction)?.isRoamingKeyring() ?: false)
        transactionDetail.setIsOutOfBand((transaction as? PendingTransaction)?.isOutOfBand() ?: false)
        // PIN starts as UNKNOWN and biometric starts from device support; the factor loop below
        // overwrites either value when the transaction holds that factor.
        transactionDetail.setPinAuthenticationFactorStatus(DataModel.StatusType.UNKNOWN)

        val creationDate = transaction.getCreationDate() ?: Date()
        // Instant.toString gives ISO-8601 in UTC.
        transactionDetail.setDateCreated(creationDate.toInstant().toString())

        // When no expiration date is given, it defaults to 300 s × 1000 ms, which is five minutes
        // from now.
        val expirationDate = transaction.getExpirationDate() ?: Date(System.currentTimeMillis() + (300L * 1000L))
        transactionDetail.setExpirationDate(expirationDate.toInstant().toString())

        transactionDetail.setBiometricAuthenticationFactorStatus(
            if (BiometricService.instance.hasAuthenticationType(
                    context,
                    DataModel.AuthenticationFactor.AuthenticationFactorType.FINGER
                )
            )
                DataModel.StatusType.NOT_ENROLLED
            else
                DataModel.StatusType.UNKNOWN
        )

        for (combination in transaction.listAuthenticatorFactorCombination()) {
            for (factor in combination.getAuthenticationFactors()) {
                if (factor.type == IAuthenticatorFactor.TYPE.FINGER_DEVICE) {
                    transactionDetail.setBiometricAuthenticationFactorStatus(factor.status.toModelStatusCode())
                } else if(factor.type == IAuthenticatorFactor.TYPE.PIN_SRP) {
                    transactionDetail.setPinAuthenticationFactorStatus(factor.status.toModelStatusCode())
                }
            }
        }

        return transactionDetail
    }

    private fun handleNotificationToken() {
        val url = storage.getServerUrl()
        val notificationToken = storage.getNotificationToken()

        // Without a server URL, no push registration is sent.
        if (url == null) {
            return
        }

        // An empty or missing token is sent as "-" rather than skipped.
        val notificationId: String = if (notificationToken.isNullOrEmpty()) {
            "-"
        } else {
            notificationToken
        }

        val bundle = Bundle()

        bundle.putStringArrayList("URLS", arrayListOf(url))

        // An unrecognised token type throws after the bundle is built, so nothing is sent to the
        // server.
        when (storage.getNotificationTokenType()) {
            DataModel.PushNotificationServerType.GOOGLE ->
                bundle.putString(
                    "FCM_PUSH_NOTIFICATION_ID",
                    notificationId
                )

            DataModel.PushNotificationServerType.HUAWEI ->
                bundle.putString(
                    "HCM_PUSH_NOTIFICATION_ID",
                    notificationId
                )

            else -> throw Exception("Invalid notification type")
        }

        CcmidTerminalService.getInstance(context).notifyServerForPushNotification(bundle)
    }

    /**
     * This function returns whether the given authenticationType is available on the device.
     * Authentication types other than face and finger are always considered available.
     *
     * @param authenticationType to check which authentication type will be compared
     * @return true if the user device supports the given authentication type
     */
    private fun hasAuthenticationFactorEnrolledOnDevice(
        authenticationType: DataModel.AuthenticationFactor.AuthenticationFactorType
    ): Boolean {
        // Only face and finger are checked against the device; every other type returns true.
        if (authenticationType == DataModel.AuthenticationFactor.AuthenticationFactorType.FACE_DEVICE) {
            if (!BiometricService.instance.hasAuthenticationType(
                    context,
                    authenticationType
                )
            ) {
                return false
            }
        }

        if (authenticationType == DataModel.AuthenticationFactor.AuthenticationFactorType.FINGER) {
            if (!BiometricService.instance.hasAuthenticationType(
                    context,
                    authenticationType
                )
            ) {
                return false
            }
        }

        return true
    }

    companion object {
        /**
         * Transactions already fetched from the terminal service, keyed by transaction id.
         */
        private val transactionCache = hashMapOf<String, Transaction>()
    }
}
