/*
 * Wraps the CCMID terminal service in suspend functions that register, validate, suspend and
 * re-enable PIN, PUK and biometric authentication factors on transactions, and that keep track of
 * whether a keyring is registered. Public methods take a transaction id and resolve it through the
 * shared transactionCache or the terminal's pending list via findTransaction. They then check that
 * the factor is available and not locked, and call the terminal through invokeOnTerminal, which
 * suspends until the continuation handed to IdemiaCcmidAction is resumed. The keyring id and
 * server URL live in storage: registration writes them, invalidateAppSession clears them, and
 * isRegistered clears them whenever the app instance check fails. Terminal errors become
 * IdemiaException values in wrapIdemiaException, which looks at the message text first and the
 * error code second.
 */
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
import com.ixdebex.eq.idemia.models.DataModel.AuthenticationFactor.AuthenticationFactorType
import com.ixdebex.eq.idemia.models.DataModel.IdemiaErrorType
import com.ixdebex.eq.idemia.models.DataModel.StatusType
import java.security.Signature
import morpho.ccmid.android.sdk.network.responses.IEnrolmentData
import morpho.ccmid.android.sdk.service.ICcmidBasicTerminalService
import morpho.ccmid.android.sdk.util.AcodeUtil
import morpho.ccmid.api.error.ErrorCode
import morpho.ccmid.api.error.exceptions.CcmidException
import morpho.ccmid.sdk.data.AuthenticationTransaction
import morpho.ccmid.sdk.data.RoamingTransaction
import morpho.ccmid.sdk.data.SignatureTransaction
import morpho.ccmid.sdk.data.authenticators.DeviceOnlyAuthenticatorFactor
import androidx.biometric.BiometricPrompt

class IdemiaService(private val context: Context) {
    /**
     * Keyring id, server URL and notification token settings that the methods below read and
     * write; isRegistered, the retrieve methods, findTransaction and handleNotificationToken all
     * depend on what it holds.
     */
    internal var storage = SafeStorage(context)

    /**
     * Uses up the remaining fingerprint attempts of the update transaction so that the
     * fingerprint authentication factor becomes blocked.
     */
    @Throws(IdemiaException::class)
    private suspend fun blockBiometricAuthenticationFactor() {
        // With no update transaction there is nothing to block, so the method returns quietly;
        // this includes an unregistered keyring, because retrieveIdemiaUpdateTransaction then
        // returns null.
        val transaction = retrieveIdemiaUpdateTransaction() ?: return

        // The count comes from the last FINGER_DEVICE factor met across all combinations; for
        // example, fingerprint factors with 2 and then 3 attempts leave 3.
        var remainingAttempts = 0
        for (combination in transaction.listAuthenticatorFactorCombination()) {
            for (factor in combination.getAuthenticationFactors()) {
                if (factor.type == IAuthenticatorFactor.TYPE.FINGER_DEVICE) {
                    remainingAttempts = factor.remainingAuthenticationAttempts
                }
            }
        }

        // Zero or negative attempts means the factor has nothing left to use up, so no validation
        // is sent.
        if (remainingAttempts <= 0) {
            return
        }

        // Validations are sent with no authentication result, so a null signature reaches the
        // terminal. The lock check inside internalValidateBiometricAuthenticationFactor may also
        // throw, and that exception is swallowed the same way.
        for (attempt in 0..remainingAttempts) {
            try {
                internalValidateBiometricAuthenticationFactor(
                    transaction,
                    DataModel.AuthenticationFactor.AuthenticationFactorType.FINGER,
                    IAuthenticatorFactor.TYPE.FINGER_DEVICE,
                    null
                )
            } catch (exception: IdemiaException) {
                // Each failed validation uses up one attempt, so the loop goes on.
            }
        }
    }

    @Throws(
        IdemiaException::class,
        IOException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        CertificateException::class
    )
    /**
     * Called at the start of getPendingTransactions and retrieveUpdateTransaction, so a changed
     * biometric set gets blocked before any transaction is fetched for display.
     */
    private suspend fun checkForInvalidateBiometric() {
        // A missing keyring id is reported as OTHER_ERROR_TYPE rather than USER_NOT_ONBOARDED;
        // getPendingTransactions passes it on unchanged.
        val storedKeyringId = getKeyringId()
            ?: throw IdemiaException(DataModel.IdemiaErrorType.OTHER_ERROR_TYPE, null, null)

        // When BiometricService reports a change for this keyring id, the fingerprint factor is
        // blocked by using up its attempts on the update transaction.
        if (BiometricService.instance.hasBiometricsChanged(storedKeyringId)) {
            blockBiometricAuthenticationFactor()
        }
    }

    /**
     * Re-enables a factor by setting its status to VALID. On non-registration transactions
     * updateAuthenticationFactorStatus first checks availability, so an unavailable factor throws
     * AUTHENTICATION_FACTOR_UNAVAILABLE instead.
     */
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

    /**
     * Resolves an id from the shared cache first and asks the terminal for pending transactions
     * only on a miss, so a cached transaction is returned as stored and is not fetched again.
     */
    private suspend fun findTransaction(transactionId: String?): Transaction? {
        val cachedTransaction = transactionCache[transactionId]

        if (cachedTransaction != null) {
            return cachedTransaction
        }

        // A null list from the terminal yields null. Public callers turn that into false, a silent
        // return, PUK_UNSUCCESSFUL or TRANSACTION_NOT_FOUND, depending on the method.
        val pendingTransactions =
            invokeOnTerminal<List<Transaction>?> { service, callback ->
                service.retrievePendingTransactions(
                    storage.getKeyringId(),
                    storage.getServerUrl(),
                    callback
                )
            } ?: return null

        // Caching the whole list lets later lookups of any of these ids skip the terminal round
        // trip.
        for (transaction in pendingTransactions) {
            transactionCache[transaction.id] = transaction
        }

        // null when no pending transaction has this id; the others stay cached.
        return pendingTransactions.firstOrNull { transaction ->
            transaction.id.equals(transactionId)
        }
    }

    /**
     * Completes a registration after its PIN step. Registration transactions are activated through
     * internalFinishRegistration, update transactions need nothing further, and any other type
     * raises a plain Exception; both callers pass only registration or update transactions.
     */
    private suspend fun finishRegistration(transaction: Transaction) {
        when (transaction) {
            is UpdateTransaction -> Unit
            is RegistrationTransaction ->
                internalFinishRegistration(transaction)

            else ->
                throw Exception("Invalid argument type for registrationTransaction")
        }
    }

    /**
     * Derives the model status of one factor type, starting from NOT_ENROLLED, which stays the
     * result when nothing matches or the combination list is null.
     */
    private fun getAuthenticationFactorStatus(
        transaction: Transaction,
        authenticationType: IAuthenticatorFactor.TYPE
    ): DataModel.StatusType {
        val combinationList = transaction.listAuthenticatorFactorCombination()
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
                        // Later matches overwrite earlier ones, so the last matching factor in
                        // combination order decides; for example, a LOCKED fingerprint followed by
                        // a VALID one yields VALID. A factor is considered when either instance id
                        // is null or empty, or when the two ids are equal.
                        if (factor.type == authenticationType) {
                            status = toModelStatusCode(factor.status)
                        }
                    }
                }
            }
        }

        return status
    }

    /**
     * Builds the transaction summary sent to the app: defaults are filled in first and then
     * overwritten by whatever the transaction's factors report.
     */
    private fun getTransactionDetailBuilder(transaction: Transaction): DataModel.TransactionDetail.Builder {
        val transactionDetail = DataModel.TransactionDetail
            .newBuilder()
            .setTransactionId(transaction.id)

        val transactionDescription = transaction.getDescription()
        if (transactionDescription != null) {
            transactionDetail.setDescription(transactionDescription)
        }

        // Only registration transactions carry a roaming flag and only pending transactions an
        // out-of-band flag; any other type reports false for each.
        transactionDetail.setIsRoaming((transaction as? RegistrationTransaction)?.isRoamingKeyring() ?: false)
        transactionDetail.setIsOutOfBand((transaction as? PendingTransaction)?.isOutOfBand() ?: false)
        // The PIN status stays UNKNOWN unless a PIN_SRP factor turns up in the loop below.
        transactionDetail.setPinAuthenticationFactorStatus(DataModel.StatusType.UNKNOWN)

        // Missing dates are replaced so the summary always has both; they are written as ISO-8601
        // UTC text by Instant.toString.
        val creationDate = transaction.getCreationDate() ?: Date()
        transactionDetail.setDateCreated(creationDate.toInstant().toString())

        // A transaction without an expiry gets 300 × 1000 ms = 300,000 ms, which is five minutes
        // from now.
        val expirationDate = transaction.getExpirationDate() ?: Date(System.currentTimeMillis() + (300L * 1000L))
        transactionDetail.setExpirationDate(expirationDate.toInstant().toString())

        // The default biometric status depends on the device: NOT_ENROLLED when it supports
        // fingerprint, otherwise UNKNOWN. Any FINGER_DEVICE factor in the loop below replaces it.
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

        // Unlike getAuthenticationFactorStatus, this loop does not filter factors by application
        // instance id; the last FINGER_DEVICE factor and the last PIN_SRP factor win.
        for (combination in transaction.listAuthenticatorFactorCombination()) {
            for (factor in combination.getAuthenticationFactors()) {
                if (factor.type == IAuthenticatorFactor.TYPE.FINGER_DEVICE) {
                    transactionDetail.setBiometricAuthenticationFactorStatus(toModelStatusCode(factor.status))
                } else if(factor.type == IAuthenticatorFactor.TYPE.PIN_SRP) {
                    transactionDetail.setPinAuthenticationFactorStatus(toModelStatusCode(factor.status))
                }
            }
        }

        return transactionDetail
    }

    /**
     * Registers the stored push token with the terminal for the stored server URL. With no server
     * URL it does nothing. internalFinishRegistration calls it again right after saving the URL,
     * so a token set before registration is sent at that point.
     */
    private fun handleNotificationToken() {
        val url = storage.getServerUrl()
        val notificationToken = storage.getNotificationToken()

        if (url == null) {
            return
        }

        // An absent or empty token is sent as "-", so the bundle always carries a value under the
        // token key.
        val notificationId: String = if (notificationToken.isNullOrEmpty()) {
            "-"
        } else {
            notificationToken
        }

        val bundle = Bundle()

        // The terminal receives the server URL as a one-element list under URLS.
        bundle.putStringArrayList("URLS", arrayListOf(url))

        // The token goes under the key for its push service. Any other token type throws a plain
        // Exception; raised from internalFinishRegistration, it surfaces as OTHER_ERROR_TYPE after
        // the keyring id and server URL have already been saved.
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

        // This call goes straight to the terminal instance without invokeOnTerminal and takes no
        // callback, so the method does not suspend.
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
        // Only FACE_DEVICE and FINGER are checked against the device; FACE_SERVER, PIN and every
        // other type fall through to true.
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


    // region Registration
    private suspend fun internalFinishRegistration(transaction: RegistrationTransaction): IEnrolmentData {
        // The order matters. DeviceOnly credentials are registered before activation, activation
        // must succeed before the keyring id and server URL are saved, and the URL must be saved
        // before handleNotificationToken reads it from storage.
        try {
            registerDeviceOnly(transaction)
            return invokeOnTerminal<IEnrolmentData> { terminal, action ->
                terminal.activate(transaction, action)
            }.also { data ->
                saveRegistrationData(
                    transaction.keyring.id,
                    transaction.sessionContext.authenticationContext.serverUrl
                )
                handleNotificationToken()
            }
        } catch (exception: CcmidException) {
            // Errors are sorted three ways. Terminal errors go through wrapIdemiaException with no
            // transaction or factor, IdemiaException passes through untouched, and anything else
            // becomes OTHER_ERROR_TYPE.
            throw wrapIdemiaException(exception, null, null)
        } catch (exception: IdemiaException) {
            throw exception
        } catch (exception: Exception) {
            throw IdemiaException(IdemiaErrorType.OTHER_ERROR_TYPE, exception, null)
        }
    }
    // endregion

    // region Authentication
    /**
     * @return true : if there is a registered factor of the given type.
     */
    private fun internalHasAuthenticationFactor(transaction: Transaction, authenticationType: AuthenticationFactorType): Boolean {
        // Update transactions only look at what is enrolled on this device
        if (transaction is UpdateTransaction) {
            // Update transactions skip the factor list entirely, so the answer depends only on
            // device support.
            return hasAuthenticationFactorEnrolledOnDevice(authenticationType)
        }

        // Only the null check matters here; getAuthenticationFactorStatus reads the list again
        // itself.
        transaction.listAuthenticatorFactorCombination() ?: return false
        // Face types are looked up as FINGER_DEVICE because of the conversion, so face and
        // fingerprint share one status.
        val idemiaAuthenticationFactorType = toIdemiaAuthenticationFactorType(authenticationType)
        val authenticationFactorStatus = getAuthenticationFactorStatus(transaction, idemiaAuthenticationFactorType)

        if (authenticationType == AuthenticationFactorType.PIN_SRP) {
            // For pin case, any known status counts as registered
            return authenticationFactorStatus != StatusType.UNKNOWN
        }

        // Non-PIN factors need both device support and a VALID status; for example, a SUSPENDED
        // fingerprint on a device with fingerprint support yields false.
        return hasAuthenticationFactorEnrolledOnDevice(authenticationType) &&
            authenticationFactorStatus == StatusType.VALID
    }

    /**
     * Sends a registration request carrying the code as UTF-8 bytes, or no bytes when code is null
     * as it is for biometric factors, and returns the terminal's result as is.
     */
    private suspend fun internalRegisterAuthenticationFactor(
        transaction: Transaction,
        authenticationType: AuthenticationFactorType,
        code: String?
    ): Void? = invokeOnTerminal { terminal, action ->
        terminal.registerAuthenticatorFactor(
            transaction,
            code?.toByteArray(),
            toIdemiaAuthenticationFactorType(authenticationType),
            null,
            action
        )
    }

    /**
     * Biometric Authentication Factors
     */
    private suspend fun internalRegisterBiometricAuthenticationFactor(
        transaction: Transaction,
        authenticationType: AuthenticationFactorType
    ): Boolean {
        try {
            val ccmidAuthenticationType = toIdemiaAuthenticationFactorType(authenticationType)
            // Both status checks read the same transaction object; face types read the
            // FINGER_DEVICE status because of the conversion.
            val biometricAfRegisteredAndBlocked = isBiometricAfRegisteredAndBlocked(transaction, ccmidAuthenticationType)
            // A registered but not valid factor is re-enabled unless it is blocked; otherwise it is registered anew
            if (isBiometricAFRegisteredAndNotValid(transaction, ccmidAuthenticationType) && !biometricAfRegisteredAndBlocked) {
                // SUSPENDED, LOCKED, REGISTRATION_LOCKED and REGISTRATION_BLOCKED factors take
                // this path and are set back to VALID.
                enableAuthenticationFactor(transaction, authenticationType)
            } else {
                // BLOCKED, VALID, NOT_ENROLLED and the remaining statuses are registered afresh
                // with no code.
                internalRegisterAuthenticationFactor(transaction, authenticationType, null)
            }
            // Every path that completes returns true; failures arrive as exceptions, never as
            // false.
            return true
        } catch (exception: CcmidException) {
            throw wrapIdemiaException(exception, transaction, authenticationType)
        } catch (exception: IdemiaException) {
            throw exception
        } catch (exception: Exception) {
            throw IdemiaException(IdemiaErrorType.OTHER_ERROR_TYPE, exception, null)
        }
    }

    /**
     * Pin Authentication Factors
     */

    private suspend fun internalRegisterPinAuthenticationFactor(
        transaction: Transaction,
        authenticationType: AuthenticationFactorType,
        code: String
    ) {
        // The value is null for any non-registration transaction, so update transactions always
        // take the register branch below.
        val isRoamingKeyType = (transaction as? RegistrationTransaction)?.isRoamingKeyring
        val ccmidAuthenticationType = toIdemiaAuthenticationFactorType(authenticationType)

        // Update transactions skip the lock and PIN-state check, so a MUST_CHANGE or NOT_ENROLED
        // PIN can still be registered through them.
        if (transaction !is UpdateTransaction) {
            throwIfAuthenticationFactorLockedOrBlocked(transaction, ccmidAuthenticationType)
        }

        // A registration on a roaming keyring validates the entered PIN in VALIDATE_ROAMING mode
        // instead of registering a new factor.
        if(isRoamingKeyType == true) {
            invokeOnTerminal<Any?> { terminal, action ->
                terminal.validateAuthenticationFactor(
                    transaction,
                    code.toByteArray(),
                    ccmidAuthenticationType,
                    ICcmidBasicTerminalService.AuthenticationMode.VALIDATE_ROAMING,
                    null,
                    action
                )
            }
        } else {
            // Every other case registers the code as a new factor of the converted type.
            invokeOnTerminal<Any?> { terminal, action ->
                terminal.registerAuthenticatorFactor(
                    transaction,
                    code.toByteArray(),
                    ccmidAuthenticationType,
                    null,
                    action
                )
            }
        }
    }

    /**
     * The lock check runs before the try, so its IdemiaException reaches the caller unchanged
     * instead of being rewrapped as OTHER_ERROR_TYPE by the generic catch.
     */
    @Throws(IdemiaException::class)
    private suspend fun internalValidateBiometricAuthenticationFactor(
        transaction: Transaction,
        authenticationType: AuthenticationFactorType,
        ccmidAuthenticationType: IAuthenticatorFactor.TYPE,
        authenticationResult: BiometricPrompt.AuthenticationResult?
    ) {
        throwIfAuthenticationFactorLockedOrBlocked(transaction, ccmidAuthenticationType)
        try {
            invokeOnTerminal<Void?> { terminal, action ->
                val mode = ICcmidBasicTerminalService.AuthenticationMode.NORMAL
                // Signature of the crypto object unlocked by the biometric prompt, if any
                val signature: Signature? = authenticationResult?.cryptoObject?.signature
                // No code bytes are sent for a biometric validation; the signature is null when
                // the prompt had no crypto object and when blockBiometricAuthenticationFactor
                // calls this method.
                terminal.validateAuthenticationFactor(
                    transaction,
                    null,
                    ccmidAuthenticationType,
                    mode,
                    signature,
                    null,
                    action
                )
            }
        } catch (exception: CcmidException) {
            throw wrapIdemiaException(exception, transaction, authenticationType)
        } catch (exception: Exception) {
            throw IdemiaException(IdemiaErrorType.OTHER_ERROR_TYPE, exception, null)
        }
    }
    // endregion

    private suspend fun internalValidatePinAuthenticationFactor(
        transaction: Transaction,
        authenticationFactor: DataModel.AuthenticationFactor.AuthenticationFactorType,
        authenticationType: IAuthenticatorFactor.TYPE,
        pin: String
    ): Boolean {
        // As in the biometric path, the lock check sits outside the try; here the catch also
        // passes IdemiaException through unchanged.
        throwIfAuthenticationFactorLockedOrBlocked(transaction, authenticationType)
        try {
            // Roaming mode applies to roaming transactions and to registration transactions on a
            // roaming keyring; everything else validates in NORMAL mode.
            var isRoaming = transaction is RoamingTransaction
            if (transaction is RegistrationTransaction) {
                isRoaming = transaction.isRoamingKeyring
            }
            invokeOnTerminal<Void?> { terminal, callback ->
                terminal.validateAuthenticationFactor(
                    transaction,
                    pin.toByteArray(),
                    authenticationType,
                    if (isRoaming) ICcmidBasicTerminalService.AuthenticationMode.VALIDATE_ROAMING
                    else ICcmidBasicTerminalService.AuthenticationMode.NORMAL,
                    null,
                    null,
                    callback
                )
            }
            // A roaming keyring registration is completed right after the PIN has been validated
            if (transaction is RegistrationTransaction && transaction.isRoamingKeyring) {
                // finishRegistration saves the keyring id and server URL, which lets the
                // isRegistered check inside the update-transaction lookup below pass for a new
                // roaming keyring.
                finishRegistration(transaction)
            }
            // A pending update transaction is validated with the same PIN
            val updateTransaction = retrieveIdemiaUpdateTransaction()
            // When there is no update transaction, or the keyring is not registered, only the
            // first validation is sent. If this second validation fails, the whole call fails even
            // though the first one succeeded.
            if (updateTransaction != null) {
                invokeOnTerminal<Void?> { terminal, callback ->
                    terminal.validateAuthenticationFactor(
                        updateTransaction,
                        pin.toByteArray(),
                        authenticationType,
                        if (isRoaming) ICcmidBasicTerminalService.AuthenticationMode.VALIDATE_ROAMING
                        else ICcmidBasicTerminalService.AuthenticationMode.NORMAL,
                        null,
                        null,
                        callback
                    )
                }
            }
            return true
        } catch (e: CcmidException) {
            throw wrapIdemiaException(e, transaction, authenticationFactor)
        } catch (e: IdemiaException) {
            throw e
        } catch (e: Exception) {
            throw IdemiaException(DataModel.IdemiaErrorType.OTHER_ERROR_TYPE, e, null)
        }
    }

    /**
     * Builds the lock or block error for a factor. Only LOCKED and REGISTRATION_LOCKED statuses
     * get a time, taken as the absolute distance in milliseconds between now and lockedUntil.
     */
    private fun internalWrapCredentialsLockedWithTimeout(authFactor: IAuthenticatorFactor, ex: CcmidException?): IdemiaException {
        var lockedTime = if (authFactor.status == IAuthenticatorFactor.STATUS.LOCKED
            || authFactor.status == IAuthenticatorFactor.STATUS.REGISTRATION_LOCKED
        ) {
            Math.abs(Date().time - authFactor.lockedUntil.time)
        } else {
            0L
        }
        // milliseconds to seconds
        if (lockedTime > 0L) {
            // Integer division drops the remainder: 90,500 ms gives 90 s, and anything under 1,000
            // ms gives 0.
            lockedTime /= 1000
        }
        // A positive time yields CREDENTIALS_LOCKED with the seconds left. Other statuses, and
        // locks that round down to 0, yield CREDENTIALS_BLOCKED; both carry the factor's remaining
        // attempts.
        return IdemiaException(
            if (lockedTime > 0L) DataModel.IdemiaErrorType.CREDENTIALS_LOCKED else DataModel.IdemiaErrorType.CREDENTIALS_BLOCKED,
            ex,
            authFactor.remainingAuthenticationAttempts,
            lockedTime.toInt()
        )
    }

    /**
     * Bridges the callback-based terminal API to coroutines. The block must start a terminal call
     * that reports to the supplied IdemiaCcmidAction, and the caller stays suspended until the
     * continuation given to that action is resumed. A null terminal instance raises
     * NullPointerException before any call is made.
     */
    private suspend fun <T> invokeOnTerminal(block: (CcmidTerminalService, IdemiaCcmidAction<T>) -> Unit): T {
        val terminal = CcmidTerminalService.getInstance(context)
        return suspendCoroutine { continuation ->
            block(terminal!!, IdemiaCcmidAction(continuation))
        }
    }

    /**
     * Checks the stored server URL with the terminal; a null result from checkAppInstance is what
     * counts as valid.
     */
    private fun isAppInstanceValid(): Boolean {
        // A missing server URL counts as an invalid instance.
        if (storage.serverUrl == null) {
            return false
        }
        return CcmidTerminalService.getInstance(context).checkAppInstance(storage.serverUrl) == null
    }

    /**
     * True for the five statuses in which a factor exists but cannot be used; any other status
     * gives false.
     */
    private fun isBiometricAFRegisteredAndNotValid(transaction: Transaction, authenticationFactorType: IAuthenticatorFactor.TYPE): Boolean {
        return when (getAuthenticationFactorStatus(transaction, authenticationFactorType)) {
            DataModel.StatusType.SUSPENDED,
            DataModel.StatusType.LOCKED,
            DataModel.StatusType.REGISTRATION_LOCKED,
            DataModel.StatusType.BLOCKED,
            DataModel.StatusType.REGISTRATION_BLOCKED -> true
            else -> false
        }
    }

    /**
     * Only BLOCKED counts. REGISTRATION_BLOCKED does not, so
     * internalRegisterBiometricAuthenticationFactor re-enables a factor in that state rather than
     * registering it anew.
     */
    private fun isBiometricAfRegisteredAndBlocked(transaction: Transaction, authenticationFactorType: IAuthenticatorFactor.TYPE): Boolean {
        return getAuthenticationFactorStatus(transaction, authenticationFactorType) == DataModel.StatusType.BLOCKED
    }

    /**
     * True for a transaction of none of the four listed types; hasAuthenticationType treats such
     * transactions, like update and roaming ones, as allowing every factor type.
     */
    private fun isDefaultTransaction(transaction: Transaction): Boolean {
        return transaction !is AuthenticationTransaction && transaction !is RegistrationTransaction
                && transaction !is RoamingTransaction && transaction !is SignatureTransaction
    }

    /**
     * If the registrationTransaction allows usage of DeviceOnly credentials this function will register
     * them. This allows execution of the subsequent actions that require user authentication.
     *
     * @return The result of the registration, or null if DeviceOnly is not offered by the transaction.
     *
     * @throws [IdemiaException]
     */
    private suspend fun registerDeviceOnly(registrationTransaction: RegistrationTransaction): Any? {
        // With no combination list, no DeviceOnly factor can be on offer.
        if (registrationTransaction.listAuthenticatorFactorCombination() == null)
            return null

        var isDeviceOnly = false
        // A single DeviceOnlyAuthenticatorFactor in any combination is enough to register
        // DEVICE_ONLY, and it is registered once.
        for (combination in registrationTransaction.listAuthenticatorFactorCombination()) {
            for (factor in combination.authenticationFactors) {
                if (factor is DeviceOnlyAuthenticatorFactor)
                    isDeviceOnly = true
            }
        }

        if (!isDeviceOnly)
            return null

        try {
            // No code is sent. The generic type is inferred as Any?, so the terminal's result is
            // returned untyped.
            return invokeOnTerminal { service, action ->
                service.registerAuthenticatorFactor(
                    registrationTransaction,
                    null,
                    IAuthenticatorFactor.TYPE.DEVICE_ONLY,
                    null,
                    action,
                )
            }

        } catch (ex: CcmidException) {
            throw wrapIdemiaException(ex, registrationTransaction, AuthenticationFactorType.DEVICE_ONLY)

        } catch (ex: Exception) {
            throw IdemiaException(DataModel.IdemiaErrorType.OTHER_ERROR_TYPE, ex, null)
        }
    }

    /**
     * This function retrieves delete account transaction from Idemia's SDK and caches it.
     *
     * @return [Transaction] The retrieved transaction or null
     */
    private suspend fun retrieveIdemiaDeleteTransaction(): Transaction? {
        // isRegistered may clear the stored session as a side effect before this returns null.
        if (!isRegistered)
            return null

        val transaction: Transaction? =
            invokeOnTerminal { service, action ->
                service.retrieveDeleteTransaction(
                    /*keyringId =*/ storage.keyringId,
                    /*serverUrl =*/ storage.serverUrl,
                    action,
                )
            }

        // The transaction is cached so later id lookups through findTransaction resolve without
        // another request.
        if (transaction != null) {
            transactionCache[transaction.id] = transaction
            return transaction
        }
        return null
    }

    /**
     * This function retrieves update transaction from Idemia's SDK and caches it.
     *
     * @return [Transaction] The retrieved transaction or null
     */
    private suspend fun retrieveIdemiaUpdateTransaction(): Transaction? {
        // Callers such as blockBiometricAuthenticationFactor and
        // internalValidatePinAuthenticationFactor fetch afresh on every call; the cache entry only
        // helps id-based lookups.
        if (!isRegistered)
            return null

        val transaction: Transaction? =
            invokeOnTerminal { service, action ->
                service.retrieveUpdateTransaction(
                    /*keyringId =*/ storage.keyringId,
                    /*serverUrl =*/ storage.serverUrl,
                    action,
                )
            }

        if (transaction != null) {
            transactionCache[transaction.id] = transaction
            return transaction
        }
        return null
    }

    /**
     * isRegistered and the retrieve methods read this pair back, and invalidateAppSession clears
     * both.
     */
    private fun saveRegistrationData(keyringId: String, serverUrl: String) {
        storage.keyringId = keyringId
        storage.serverUrl = serverUrl
    }

    /**
     * This function tests if an authentication factor is locked or blocked.
     *
     * @param transaction The transaction to be tested.
     * @param authenticationFactor The value indicating what authentication factor to test.
     *
     * @throws [IdemiaException] If the authentication factor is locked or blocked,
     * or if a PIN factor must be changed or is not enrolled.
     */
    private fun throwIfAuthenticationFactorLockedOrBlocked(
        transaction: Transaction,
        authenticationFactor: IAuthenticatorFactor.TYPE
    ) {
        // A factor type that the transaction does not contain passes without error.
        val authFactor = transaction.getAuthenticatorFactor(authenticationFactor)
        if (authFactor != null) {
            if (authFactor.status == IAuthenticatorFactor.STATUS.BLOCKED ||
                authFactor.status == IAuthenticatorFactor.STATUS.LOCKED ||
                authFactor.status == IAuthenticatorFactor.STATUS.REGISTRATION_BLOCKED ||
                authFactor.status == IAuthenticatorFactor.STATUS.REGISTRATION_LOCKED
            ) {
                // No terminal exception exists at this point, so the wrapped error is built with a
                // null cause.
                throw internalWrapCredentialsLockedWithTimeout(authFactor, null)
            } else if (authenticationFactor == IAuthenticatorFactor.TYPE.PIN_SRP &&
                (authFactor.status == IAuthenticatorFactor.STATUS.MUST_CHANGE ||
                        authFactor.status == IAuthenticatorFactor.STATUS.NOT_ENROLED)
            ) {
                // Only PIN_SRP is checked for MUST_CHANGE and NOT_ENROLED; a biometric factor in
                // those states passes.
                throw IdemiaException(DataModel.IdemiaErrorType.PIN_CHANGED_ON_OTHER_APP_INSTANCE, null, true)
            }
        }
    }

    /**
     * This function tests if an authentication factor is available on a transaction.
     * Registration transactions are not tested.
     *
     * @param transaction The transaction to be tested.
     * @param authenticationFactor The value indicating what authentication factor to test.
     *
     * @throws [IdemiaException] If the authentication factor is unavailable.
     */
    private fun throwIfAuthenticationFactorUnavailable(
        transaction: Transaction,
        authenticationFactor: AuthenticationFactorType,
    ) {
        if (transaction is RegistrationTransaction)
            return

        // Availability comes from internalHasAuthenticationFactor, so for update transactions this
        // is only a device-support check.
        if (!internalHasAuthenticationFactor(transaction, authenticationFactor))
            throw IdemiaException(DataModel.IdemiaErrorType.AUTHENTICATION_FACTOR_UNAVAILABLE, null, null)
    }

    /**
     * This function converts the model's authentication factor type to Idemia's authentication factor type.
     * Face and finger authentication factor types are all converted to the finger device type.
     *
     * @param authenticationFactor The value indicating what authentication factor to convert.
     */
    internal fun toIdemiaAuthenticationFactorType(authenticationFactor: AuthenticationFactorType) =
        when (authenticationFactor) {
            // All three face and finger types share FINGER_DEVICE, so a status read or written for
            // one applies to the others.
            AuthenticationFactorType.FACE_DEVICE,
            AuthenticationFactorType.FACE_SERVER,
            AuthenticationFactorType.FINGER ->
                IAuthenticatorFactor.TYPE.FINGER_DEVICE

            AuthenticationFactorType.PASSWORD ->
                IAuthenticatorFactor.TYPE.PASSWORD_SRP

            AuthenticationFactorType.PIN_SRP ->
                IAuthenticatorFactor.TYPE.PIN_SRP

            AuthenticationFactorType.UNKNOWN ->
                IAuthenticatorFactor.TYPE.UNKNOWN

            AuthenticationFactorType.OTP ->
                IAuthenticatorFactor.TYPE.OTP

            AuthenticationFactorType.PUK_SRP ->
                IAuthenticatorFactor.TYPE.PUK_SRP

            AuthenticationFactorType.SENSOR ->
                IAuthenticatorFactor.TYPE.SENSOR_DEVICE

            // UNRECOGNIZED maps to UNKNOWN, which hasAuthenticationType rejects outright.
            AuthenticationFactorType.UNRECOGNIZED ->
                IAuthenticatorFactor.TYPE.UNKNOWN

            AuthenticationFactorType.DEVICE_ONLY ->
                IAuthenticatorFactor.TYPE.DEVICE_ONLY
        }

    /**
     * This function converts the model's status value to a Idemia's status value.
     *
     * @param status Value indicating what status to convert.
     */
    internal fun toIdemiaStatusCode(status: StatusType) =
        when (status) {
            StatusType.SUSPENDED -> IAuthenticatorFactor.STATUS.SUSPENDED
            StatusType.LOCKED -> IAuthenticatorFactor.STATUS.LOCKED
            StatusType.REGISTRATION_LOCKED -> IAuthenticatorFactor.STATUS.REGISTRATION_LOCKED
            StatusType.BLOCKED -> IAuthenticatorFactor.STATUS.BLOCKED
            StatusType.REGISTRATION_BLOCKED -> IAuthenticatorFactor.STATUS.REGISTRATION_BLOCKED
            StatusType.VALID -> IAuthenticatorFactor.STATUS.VALID
            StatusType.NOT_ENROLLED -> IAuthenticatorFactor.STATUS.NOT_ENROLED
            StatusType.SKIPPED -> IAuthenticatorFactor.STATUS.SKIPPED
            StatusType.MUST_CHANGE -> IAuthenticatorFactor.STATUS.MUST_CHANGE
            StatusType.UNKNOWN -> IAuthenticatorFactor.STATUS.UNKNOWN
            // UNRECOGNIZED has no terminal counterpart and is sent as UNKNOWN; toModelStatusCode
            // turns that back into UNKNOWN, so the round trip does not keep UNRECOGNIZED.
            StatusType.UNRECOGNIZED -> IAuthenticatorFactor.STATUS.UNKNOWN
        }

    /**
     * This function converts the Idemia's status value to a model's status value.
     *
     * @param status Value indicating what status to convert.
     */
    private fun toModelStatusCode(status: IAuthenticatorFactor.STATUS) =
        when (status) {
            // The when covers the terminal's status enum with no else branch, so a status added to
            // that enum stops this from compiling rather than falling through silently.
            IAuthenticatorFactor.STATUS.VALID -> StatusType.VALID
            IAuthenticatorFactor.STATUS.SUSPENDED -> StatusType.SUSPENDED
            IAuthenticatorFactor.STATUS.LOCKED -> StatusType.LOCKED
            IAuthenticatorFactor.STATUS.BLOCKED -> StatusType.BLOCKED
            IAuthenticatorFactor.STATUS.REGISTRATION_LOCKED -> StatusType.REGISTRATION_LOCKED
            IAuthenticatorFactor.STATUS.REGISTRATION_BLOCKED -> StatusType.REGISTRATION_BLOCKED
            IAuthenticatorFactor.STATUS.NOT_ENROLED -> StatusType.NOT_ENROLLED
            IAuthenticatorFactor.STATUS.SKIPPED -> StatusType.SKIPPED
            IAuthenticatorFactor.STATUS.MUST_CHANGE -> StatusType.MUST_CHANGE
            IAuthenticatorFactor.STATUS.UNKNOWN -> StatusType.UNKNOWN
        }

    /**
     * This function updates the status of an authentication factor.
     *
     * @param transaction The transaction on which the update should be processed.
     * @param authenticationFactorType The value indicating what authentication factor to update.
     * @param status The value indicating what status should be applied to the authentication factor.
     */
    private suspend fun updateAuthenticationFactorStatus(
        transaction: Transaction,
        authenticationFactorType: AuthenticationFactorType,
        status: StatusType,
    ) {
        // The availability check runs outside the try, so AUTHENTICATION_FACTOR_UNAVAILABLE
        // reaches the caller unchanged.
        throwIfAuthenticationFactorUnavailable(transaction, authenticationFactorType)

        val authenticatorFactorType = toIdemiaAuthenticationFactorType(authenticationFactorType)

        try {
            // Face and finger types both update the shared FINGER_DEVICE factor.
            invokeOnTerminal<Void?> { service, action ->
                service.updateAuthenticatorFactorStatus(
                    transaction,
                    authenticatorFactorType,
                    toIdemiaStatusCode(status),
                    action,
                )
            }

        } catch (ex: CcmidException) {
            throw wrapIdemiaException(ex, transaction, authenticationFactorType)

        } catch (ex: Exception) {
            throw IdemiaException(DataModel.IdemiaErrorType.OTHER_ERROR_TYPE, ex, null)
        }
    }


    /**
     * Requires a registered keyring. The transaction returned by getAuthenticationTransaction is
     * cached so the id-based methods can find it, then summarised.
     */
    suspend fun createAuthenticationTransaction(): DataModel.TransactionDetail {
        if (!isRegistered) {
            throw IdemiaException(DataModel.IdemiaErrorType.USER_NOT_ONBOARDED, null, null)
        }

        val transaction = invokeOnTerminal<Transaction?> { terminalService, listener ->
            terminalService.getAuthenticationTransaction(listener)
        }
            ?: throw IdemiaException(DataModel.IdemiaErrorType.TRANSACTION_NOT_FOUND, null, null)

        transactionCache[transaction.id] = transaction
        return getTransactionDetailBuilder(transaction).build()
    }

    /**
     * Always returns a result and never throws for terminal failures: any exception becomes
     * PUK_UNSUCCESSFUL unless the terminal message names an inactive keyring.
     */
    private suspend fun validatePukAuthenticationFactor(
        transaction: Transaction,
        puk: String
    ): DataModel.PukAuthenticationResult {
        return try {
            // The PUK is validated as a PUK_SRP factor in VALIDATE_RESET mode, with both trailing
            // optional arguments null.
            invokeOnTerminal { terminal: CcmidTerminalService, callback: IdemiaCcmidAction<Any?> ->
                terminal.validateAuthenticationFactor(
                    transaction,
                    puk.toByteArray(),
                    IAuthenticatorFactor.TYPE.PUK_SRP,
                    ICcmidBasicTerminalService.AuthenticationMode.VALIDATE_RESET,
                    null,
                    null,
                    callback
                )
            }
            DataModel.PukAuthenticationResult.PUK_SUCCESSFUL
        } catch (ex: CcmidException) {
            // An inactive keyring is reported separately from a wrong PUK
            if (ex.message?.contains("Keyring is not active.") == true) {
                DataModel.PukAuthenticationResult.PUK_KEYRING_NOT_VALID
            } else {
                DataModel.PukAuthenticationResult.PUK_UNSUCCESSFUL
            }
        } catch (ex: Exception) {
            DataModel.PukAuthenticationResult.PUK_UNSUCCESSFUL
        }
    }

    /**
     * Falls back to CREDENTIALS_LOCKED with 0 when the factor type is null or the transaction
     * lacks that factor; otherwise the factor's status decides between locked with a time and
     * blocked.
     */
    private fun wrapCredentialsLockedWithTimeout(
        ex: CcmidException,
        transaction: Transaction,
        authenticationFactor: DataModel.AuthenticationFactor.AuthenticationFactorType?
    ): IdemiaException {
        if (authenticationFactor == null) {
            return IdemiaException(DataModel.IdemiaErrorType.CREDENTIALS_LOCKED, ex, 0)
        }

        val factor =
            transaction.getAuthenticatorFactor(toIdemiaAuthenticationFactorType(authenticationFactor))
        if (factor == null) {
            return IdemiaException(DataModel.IdemiaErrorType.CREDENTIALS_LOCKED, ex, 0)
        }

        return internalWrapCredentialsLockedWithTimeout(factor, ex)
    }

    /**
     * The message text is checked before the error code, so a message match wins even when the
     * code would map elsewhere; each of the first three phrases means the registration is gone and
     * yields REGISTRATION_ERASED.
     */
    private fun wrapIdemiaException(
        ex: CcmidException,
        transaction: Transaction? = null,
        authenticationFactor: DataModel.AuthenticationFactor.AuthenticationFactorType? = null
    ): IdemiaException {
        if (ex.message?.contains("The AppInstance not suitable for this operation") == true) {
            return IdemiaException(DataModel.IdemiaErrorType.REGISTRATION_ERASED, ex, true)
        }

        if (ex.message?.contains("The AppInstance session can not be found or is expired") == true){
            return IdemiaException(DataModel.IdemiaErrorType.REGISTRATION_ERASED, ex, true)
        }

        if (ex.message?.contains("App instance can not be found.") == true){
            return IdemiaException(DataModel.IdemiaErrorType.REGISTRATION_ERASED, ex, true)
        }

        // Limit and device-registration failures keep the terminal message in the exception.
        if (ex.message?.contains(
                "max appInstance limit reached"
            ) == true
        ) {
            return IdemiaException(
                DataModel.IdemiaErrorType.MAX_APP_INSTANCE_COUNT_REACHED,
                ex,
                ex.message
            )
        }
        if (ex.message?.contains(
                "Internal error processing the device registration request"
            ) == true
        ) {
            return IdemiaException(
                DataModel.IdemiaErrorType.DEVICE_REGISTRATION_FAILURE,
                ex,
                ex.message
            )
        }

        // Unmatched messages fall through to the error code from Helper.getErrorCode. The default
        // null transaction and factor steer credential and lock errors to their generic forms.
        val errorCode = Helper.getErrorCode(ex)

        return when (errorCode) {
            // Request validation, connection and device authentication failures are all reported
            // as SERVICE_UNAVAILABLE.
            ErrorCode.REQUEST_VALIDATION_FAILURE,
            ErrorCode.CONNECTION_LOST,
            ErrorCode.DEVICE_AUTHENTICATION_FAILURE ->
                IdemiaException(DataModel.IdemiaErrorType.SERVICE_UNAVAILABLE, ex, ex.message)

            // The remaining attempts on the factor decide between INVALID_CREDENTIALS and a
            // blocked error.
            ErrorCode.INVALID_CREDENTIALS -> wrapInvalidCredentialsException(
                ex,
                transaction,
                authenticationFactor
            )

            // The factor type picks the error: PIN_SRP becomes CREDENTIALS_BLOCKED, and any other
            // type, or a null factor, becomes AUTHENTICATION_FACTOR_BLOCKED.
            ErrorCode.REGISTRATION_BLOCKED, ErrorCode.CREDENTIALS_BLOCKED -> {
                if (authenticationFactor == DataModel.AuthenticationFactor.AuthenticationFactorType.PIN_SRP) {
                    IdemiaException(DataModel.IdemiaErrorType.CREDENTIALS_BLOCKED, ex, ex.message)
                } else {
                    IdemiaException(
                        DataModel.IdemiaErrorType.AUTHENTICATION_FACTOR_BLOCKED,
                        ex,
                        ex.message
                    )
                }
            }

            // A lock time can be computed only when both the transaction and the factor type are
            // known.
            ErrorCode.REGISTRATION_LOCKED, ErrorCode.CREDENTIALS_LOCKED -> {
                if (transaction == null || authenticationFactor == null) {
                    IdemiaException(DataModel.IdemiaErrorType.CREDENTIALS_LOCKED, ex, ex.message)
                } else {
                    wrapCredentialsLockedWithTimeout(ex, transaction, authenticationFactor)
                }
            }

            ErrorCode.POLICY_NOT_FOUND,
            ErrorCode.APP_INSTANCE_SRP_NOT_SUPPORTED -> IdemiaException(
                DataModel.IdemiaErrorType.CONFIGURATION_ISSUE,
                ex,
                ex.message
            )

            ErrorCode.UNAUTHORIZED_STATE -> IdemiaException(
                DataModel.IdemiaErrorType.UNAUTHORIZED_STATE,
                ex,
                ex.message
            )

            ErrorCode.TRANSACTION_NOT_FOUND -> IdemiaException(
                DataModel.IdemiaErrorType.TRANSACTION_NOT_FOUND,
                ex,
                ex.message
            )

            ErrorCode.INVALID_REGISTRATION_SESSION,
            ErrorCode.APP_INSTANCE_ALREADY_ASSOCIATED ->
                IdemiaException(DataModel.IdemiaErrorType.ALREADY_REGISTERED, ex, ex.message)

            // Each code that means the instance, session or keyring no longer exists maps to
            // REGISTRATION_ERASED, like the message matches above.
            ErrorCode.APP_INSTANCE_NOT_FOUND,
            ErrorCode.UNAUTHORIZED_OPERATION,
            ErrorCode.INVALID_APP_INSTANCE_SESSION,
            ErrorCode.KEYRING_NOT_FOUND,
            ErrorCode.KEYRING_NOT_ACTIVE,
            ErrorCode.DEVICE_AUTHENTICATOR_DATA_NOT_FOUND ->
                IdemiaException(DataModel.IdemiaErrorType.REGISTRATION_ERASED, ex, true)

            ErrorCode.KEYRING_ROAM_MAX_APPINSTANCE -> IdemiaException(
                DataModel.IdemiaErrorType.MAX_APP_INSTANCE_COUNT_REACHED,
                ex,
                ex.message
            )

            else -> {
                // Unmapped codes get one more message check: a READ_PHONE_STATE permission error
                // is reported as ALREADY_REGISTERED, and anything else as OTHER_ERROR_TYPE.
                if (ex.message?.contains("nor current process has android.permission.READ_PHONE_STATE") == true) {
                    IdemiaException(DataModel.IdemiaErrorType.ALREADY_REGISTERED, ex, ex.message)
                } else {
                    IdemiaException(DataModel.IdemiaErrorType.OTHER_ERROR_TYPE, ex, ex.message)
                }
            }
        }
    }

    /**
     * Reads the factor on the given transaction to report remaining attempts. Without a factor
     * type, a transaction or a matching factor, it returns INVALID_CREDENTIALS with 0.
     */
    private fun wrapInvalidCredentialsException(
        ex: CcmidException,
        transaction: Transaction?,
        authenticationFactor: DataModel.AuthenticationFactor.AuthenticationFactorType?
    ): IdemiaException {
        if (authenticationFactor == null) {
            return IdemiaException(DataModel.IdemiaErrorType.INVALID_CREDENTIALS, ex, 0)
        }

        val factor =
            toIdemiaAuthenticationFactorType(authenticationFactor)
        if (transaction == null) {
            return IdemiaException(DataModel.IdemiaErrorType.INVALID_CREDENTIALS, ex, 0)
        }

        val authenticatorFactor = transaction.getAuthenticatorFactor(factor)
        if (authenticatorFactor == null) {
            return IdemiaException(DataModel.IdemiaErrorType.INVALID_CREDENTIALS, ex, 0)
        }

        val remainingAuthenticationAttempts =
            authenticatorFactor.remainingAuthenticationAttempts
        // Zero attempts left means the factor is used up: a PIN with 0 becomes CREDENTIALS_BLOCKED
        // and a fingerprint with 0 becomes AUTHENTICATION_FACTOR_BLOCKED, while a PIN with 2 left
        // becomes INVALID_CREDENTIALS carrying 2.
        return when {
            remainingAuthenticationAttempts == 0 -> if (authenticationFactor == DataModel.AuthenticationFactor.AuthenticationFactorType.PIN_SRP) {
                IdemiaException(DataModel.IdemiaErrorType.CREDENTIALS_BLOCKED, ex, 0)
            } else {
                IdemiaException(DataModel.IdemiaErrorType.AUTHENTICATION_FACTOR_BLOCKED, ex, 0)
            }

            else ->
                IdemiaException(
                    DataModel.IdemiaErrorType.INVALID_CREDENTIALS,
                    ex,
                    remainingAuthenticationAttempts
                )
        }
    }

    /**
     * Deletes the keyring after a PUK check and reports the outcome as a Boolean. Every failure,
     * including a missing delete transaction, gives false and leaves the stored session in place.
     */
    suspend fun deleteKeyring(puk: String): Boolean {
        return try {
            val deleteTransaction = retrieveIdemiaDeleteTransaction() ?: return false
            // The PUK is validated first, so a wrong PUK stops the sequence before resetKeyring
            // runs.
            invokeOnTerminal { terminalService: CcmidTerminalService, listener: IdemiaCcmidAction<Any?> ->
                terminalService.validatePukAuthenticator(deleteTransaction, puk, listener)
            }
            invokeOnTerminal { terminalService: CcmidTerminalService, listener: IdemiaCcmidAction<Any?> ->
                terminalService.resetKeyring(deleteTransaction, listener)
            }
            // Stored credentials are cleared only after the reset has succeeded.
            invalidateAppSession()
            true
        } catch (ex: CcmidException) {
            false
        } catch (ex: Exception) {
            false
        }
    }

    /**
     * Read by checkForInvalidateBiometric; it is null before registration and after
     * invalidateAppSession.
     */
    fun getKeyringId(): String? {
        return storage.getKeyringId()
    }


    /**
     * Gets the list of pending CCMID transactions.
     *
     * @return The list of pending CCMID transactions.
     */
    suspend fun getPendingTransactions(): DataModel.PendingTransactionDetails {
        // The biometric check runs first, so when it throws, no list is fetched.
        try {
            // Invalidate biometric if required / check latest biometric

            checkForInvalidateBiometric()

            // Get all pending items

            val transactions = invokeOnTerminal<List<Transaction>?> { service, action -> service.getTransactionList(action) }

            // Build transaction list

            val transactionsBuilder =
                DataModel.PendingTransactionDetails.newBuilder()
            // A null list from the terminal yields an empty result. Each listed transaction is
            // cached so the id-based methods can find it without another fetch.
            transactions?.forEach {
                transactionCache[it.id] = it

                val builder = getTransactionDetailBuilder(it)
                transactionsBuilder.addList(builder)
            }
            return transactionsBuilder.build()
        }
        catch (ce: CcmidException) {
            // No transaction or factor is known here, so only the generic mappings in
            // wrapIdemiaException apply.
            throw wrapIdemiaException(ce)
        }
        catch (ie: IdemiaException) {
            throw ie
        }
        catch (ex: Exception) {
            throw IdemiaException(DataModel.IdemiaErrorType.OTHER_ERROR_TYPE, ex)
        }
    }

    /**
     * Determines whether the transaction may be approved using
     * the device (on app level).
     */
    suspend fun hasAuthenticationFactor(transactionId: String, type: DataModel.AuthenticationFactor.AuthenticationFactorType): Boolean {
        // Unlike hasAuthenticationType, an unknown id is an error here rather than false.
        val transaction = findTransaction(transactionId) ?: throw IdemiaException(DataModel.IdemiaErrorType.TRANSACTION_NOT_FOUND)
        return internalHasAuthenticationFactor(transaction, type)
    }

    /**
    * Determines whether the transaction may be approved using
    * the given authentication type of the transaction's
    * application instance.
    */
    suspend fun hasAuthenticationType(transactionId: String, type: DataModel.AuthenticationFactor.AuthenticationFactorType): Boolean {
        // An unknown id gives false without an error.
        val transaction = findTransaction(transactionId) ?: return (false)
        if (transaction is UpdateTransaction || transaction is RoamingTransaction || isDefaultTransaction(transaction)) {
            // Don't bother checking if selected
            return (true)
        }

        // Find a matching application instance factor in any
        // of the combinations.

        val idemiaType = toIdemiaAuthenticationFactorType(type)
        // UNKNOWN and UNRECOGNIZED both convert to UNKNOWN and never match.
        if (idemiaType == IAuthenticatorFactor.TYPE.UNKNOWN) {(
                return (false)
        )}

        // Flattens all combinations and requires exactly equal application instance ids; unlike
        // getAuthenticationFactorStatus, a factor with an empty id does not match a transaction
        // that has a non-empty one.
        val factors = mutableListOf<IAuthenticatorFactor>()
        transaction.listAuthenticatorFactorCombination().forEach {
            factors.addAll(it.authenticationFactors)
        }

        return factors.any { (
            it.applicationInstanceId == transaction.getApplicationInstance().getId() && (it.type == idemiaType)
        )}
    }


    /**
     * Invalidate the app session, i.e. forget credentials.
     */
    fun invalidateAppSession() {
        // Clearing these makes isRegistered false, because isAppInstanceValid fails without a
        // server URL.
        storage.keyringId = null
        storage.serverUrl = null
    }

    /**
     * Checks if the PUK authentication factor matches.
     *
     * @param transactionId CCMID transaction ID.
     * @param pukCode The code provided by the user.
     * @return The result of the PUK authentication.
     */
    suspend fun isPukCodeMatching(transactionId: String, pukCode: String): DataModel.PukAuthenticationResult {
        // An unknown id is reported as PUK_UNSUCCESSFUL, the same result as a wrong PUK.
        val transaction =
            findTransaction(transactionId) ?: return DataModel.PukAuthenticationResult.PUK_UNSUCCESSFUL

        try {
            return validatePukAuthenticationFactor(transaction, pukCode)
        }
        catch (ce: CcmidException) {
            throw wrapIdemiaException(ce, transaction)
        }
        catch (ie: IdemiaException) {
            throw ie
        }
        catch (ex: Exception) {
            throw IdemiaException(DataModel.IdemiaErrorType.OTHER_ERROR_TYPE, ex)
        }
    }

    /**
     * Determines whether a Keyring instance is fully registered.
     * Invalidates the app session if the app instance is not valid.
     */
    val isRegistered: Boolean get() {
        // Every read asks the terminal to check the app instance, and a failed check erases the
        // stored keyring id and server URL.
        val isInstanceValid = isAppInstanceValid()
        if (!isInstanceValid) {
            invalidateAppSession()
            return (false)
        }

        // Strictly speaking, can also check if EncryptedStorage is populated

        return true
    }

    /**
     * Create and register a new biometric authentication factor.
     *
     * Returns false if the transaction is not found, and the
     * result of the registration otherwise.
     */
    suspend fun registerBiometricAuthenticationFactor(transactionId: String, type: DataModel.AuthenticationFactor.AuthenticationFactorType): Any {
        // Returns Any: false as a Boolean when the id is unknown, otherwise the true from the
        // internal registration. Errors arrive as exceptions.
        val transaction = findTransaction(transactionId) ?: return false
        throwIfAuthenticationFactorUnavailable(transaction, type)

        return internalRegisterBiometricAuthenticationFactor(transaction, type)
    }


    suspend fun registerPinAuthenticationFactor(
        transactionId: String,
        authenticationType: DataModel.AuthenticationFactor.AuthenticationFactorType,
        pin: String
    ): Boolean {
        // Only registration and update transactions accept a PIN here; other types give false
        // without any terminal call.
        var transaction = findTransaction(transactionId) ?: return false
        when (transaction) {
            is RegistrationTransaction -> {
                throwIfAuthenticationFactorUnavailable(transaction, authenticationType);
                internalRegisterPinAuthenticationFactor(
                    transaction,
                    authenticationType,
                    pin
                );
            }

            is UpdateTransaction -> {
                internalRegisterPinAuthenticationFactor(
                    transaction,
                    authenticationType,
                    pin
                );
            }

            else -> {
                return false
            }
        }
        // Runs after the PIN step: a registration transaction is then activated and its keyring
        // saved, while an update transaction needs nothing more.
        finishRegistration(transaction);
        return true;
    }

    suspend fun rejectTransaction(transactionId: String): Boolean {
        var transaction = findTransaction(transactionId) ?: return false
        try {
            // A rejected transaction stays in the shared cache; removeTransactionFromCache is the
            // only way entries leave it.
            invokeOnTerminal(RejectTransactionAction(transaction))
        } catch (ex: CcmidException) {
            // With a null factor, credential and lock errors map to their generic forms.
            throw wrapIdemiaException(ex, transaction, null)
        } catch (ex: Exception) {
            throw IdemiaException(
                DataModel.IdemiaErrorType.OTHER_ERROR_TYPE,
                ex,
                null
            );
        }
        return true;
    }

    /**
     * Removing an id that is not cached has no effect.
     */
    fun removeTransactionFromCache(transactionId: String) {
        transactionCache.remove(transactionId)
    }

    /**
     * Needs no registered keyring. A QR code that cannot be decoded is reported as
     * INVALID_CREDENTIALS, and a missing transaction as TRANSACTION_NOT_FOUND.
     */
    suspend fun retrieveRegistrationTransaction(qrCode: String): DataModel.TransactionDetail {
        AcodeUtil.decodeQrCodeData(
            qrCode
        )?.also { data ->
            val transaction: RegistrationTransaction? = invokeOnTerminal(RetrieveRegistrationTransactionAction(data))
            // The return inside also leaves the whole function, which Kotlin allows because also
            // is inline.
            if (transaction != null) {
                transactionCache.put(transaction.id, transaction)
                return getTransactionDetailBuilder(transaction).build()
            }
            throw IdemiaException(DataModel.IdemiaErrorType.TRANSACTION_NOT_FOUND, null, null);
        }
        throw IdemiaException(DataModel.IdemiaErrorType.INVALID_CREDENTIALS, null, null)
    }

    /**
     * The registration check comes first, then the biometric change check, which may block the
     * fingerprint factor, then the fetch, so any blocking happens before the transaction is read.
     */
    suspend fun retrieveUpdateTransaction(): DataModel.TransactionDetail {
        if (!isRegistered) {
            throw IdemiaException(DataModel.IdemiaErrorType.USER_NOT_ONBOARDED, null, null)
        }

        checkForInvalidateBiometric();
        val transaction: Transaction? = invokeOnTerminal(RetrieveUpdateTransactionAction(this))
        // return@retrieveUpdateTransaction leaves the function from inside also; reaching the
        // throw below means the terminal returned null.
        transaction?.also  {
            transactionCache.put(it.id, transaction)
            return@retrieveUpdateTransaction getTransactionDetailBuilder(transaction).build()
        }
        throw IdemiaException(DataModel.IdemiaErrorType.TRANSACTION_NOT_FOUND, null, null)
    }

    /**
     * The token is stored before it is sent, so a token set before registration is still sent
     * later by internalFinishRegistration.
     */
    fun setNotificationToken(token: DataModel.UpdatePushNotificationToken) {
        storage.setNotificationToken(token.notificationToken);
        storage.setNotificationTokenType(token.tokenType);

        handleNotificationToken();
    }

    /**
     * An unknown id is ignored without error; otherwise the factor is set to SUSPENDED after the
     * availability check.
     */
    suspend fun suspendAuthenticationFactor(
        transactionId: String,
        type: DataModel.AuthenticationFactor.AuthenticationFactorType
    ) {
        val transaction = findTransaction(transactionId) ?: return
        updateAuthenticationFactorStatus(transaction, type, DataModel.StatusType.SUSPENDED);
    }

    /**
     * Unlike the PIN path, an unknown id throws TRANSACTION_NOT_FOUND here.
     */
    suspend fun validateBiometricAuthenticationFactor(
        transactionId: String,
        authenticationFactorType: DataModel.AuthenticationFactor.AuthenticationFactorType,
        biometricRequest: BiometricPrompt.AuthenticationResult?
    ) {
        val transaction = findTransaction(transactionId) ?: throw IdemiaException(
            DataModel.IdemiaErrorType.TRANSACTION_NOT_FOUND, null, null
        );
        // Face types validate against the FINGER_DEVICE factor.
        val idemiaAuthFactorType = toIdemiaAuthenticationFactorType(authenticationFactorType);

        throwIfAuthenticationFactorUnavailable(transaction, authenticationFactorType);

        internalValidateBiometricAuthenticationFactor(transaction, authenticationFactorType,
            idemiaAuthFactorType, biometricRequest);
    }


    /**
     * An unknown id gives false. Otherwise availability is checked and the PIN validated, which
     * either returns true or throws.
     */
    suspend fun validatePinAuthenticationFactor(
        transactionId: String,
        type: DataModel.AuthenticationFactor.AuthenticationFactorType,
        pin: String,
    ): Boolean {
        val transaction = findTransaction(transactionId) ?: return false

        val idemiaType = toIdemiaAuthenticationFactorType(type)

        throwIfAuthenticationFactorUnavailable(transaction, type)

        return internalValidatePinAuthenticationFactor(transaction, type, idemiaType, pin)
    }

    /**
     * Public counterpart of the private enableAuthenticationFactor that resolves the id first;
     * unknown ids are ignored.
     */
    suspend fun enableAuthenticationFactor(
        transactionId: String,
        type: DataModel.AuthenticationFactor.AuthenticationFactorType,
    ) {
        val transaction = findTransaction(transactionId) ?: return

        updateAuthenticationFactorStatus(transaction, type, DataModel.StatusType.VALID)
    }
    /**
     * The cache lives in the companion object, so all IdemiaService instances in the process share
     * it. Entries are added by each fetch and lookup and removed only by
     * removeTransactionFromCache.
     */
    companion object {
        /**
         * Transactions already fetched from the terminal service, keyed by transaction id.
         */
        private val transactionCache = hashMapOf<String, Transaction>()
    }
}

