package com.ixdebex.eq.idemia

import com.ixdebex.eq.idemia.models.DataModel
import com.ixdebex.eq.idemia.models.DataModel.AuthenticationFactor.AuthenticationFactorType
import com.ixdebex.eq.idemia.models.DataModel.StatusType
import morpho.ccmid.api.error.exceptions.CcmidException
import morpho.ccmid.sdk.data.RegistrationTransaction
import morpho.ccmid.sdk.data.Transaction
import morpho.ccmid.sdk.data.authenticators.DeviceOnlyAuthenticatorFactor
import morpho.ccmid.sdk.data.authenticators.IAuthenticatorFactor

class IdemiaService {

    /**
     * Shared by every IdemiaService instance and keyed by transaction id. A retrieve that returns
     * an id already present replaces the earlier entry, and nothing in this class removes entries.
     */
    companion object {
        // Cache ongoing transactions
        private val transactionCache = HashMap<String, Transaction>()
    }

    // Safe storage instance
    private lateinit var storage: SafeStorage

    /**
     * If the registrationTransaction allows usage of DeviceOnly credentials this function will register
     * them. This allows execution of the subsequent actions that require user authentication.
     *
     * @return The result of the registration, or null if DeviceOnly is not offered by the transaction.
     *
     * @throws [IdemiaException]
     */
    private suspend fun registerDeviceOnly(registrationTransaction: RegistrationTransaction): Any? {
        // Without this check the loop below would fail on a null list. A null list is treated the
        // same as a transaction that offers no DeviceOnly factor.
        if (registrationTransaction.listAuthenticatorFactorCombination() == null)
            return null

        // One DeviceOnly factor in any combination is enough. The loops do not stop early, so
        // every combination is scanned.
        var isDeviceOnly = false
        for (combination in registrationTransaction.listAuthenticatorFactorCombination()) {
            for (factor in combination.authenticationFactors) {
                if (factor is DeviceOnlyAuthenticatorFactor)
                    isDeviceOnly = true
            }
        }

        if (!isDeviceOnly)
            return null

        try {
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
            // This catch must stay ahead of the generic one so that SDK errors are wrapped with
            // the transaction and factor. The IdemiaException thrown here is not caught by the
            // next clause.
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
        // Returns before touching storage, so an unregistered service never calls the SDK.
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

        // Only non-null transactions are cached. A null result leaves the cache unchanged.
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
     * storage is lateinit, so this and every storage read throw if it has not been assigned yet.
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
        // A factor the transaction does not carry is not checked, and no error is thrown.
        val authFactor = transaction.getAuthenticatorFactor(authenticationFactor)
        if (authFactor != null) {
            // SUSPENDED is not among these statuses, so a suspended factor passes this check.
            if (authFactor.status == IAuthenticatorFactor.STATUS.BLOCKED ||
                authFactor.status == IAuthenticatorFactor.STATUS.LOCKED ||
                authFactor.status == IAuthenticatorFactor.STATUS.REGISTRATION_BLOCKED ||
                authFactor.status == IAuthenticatorFactor.STATUS.REGISTRATION_LOCKED
            ) {
                throw internalWrapCredentialsLockedWithTimeout(authFactor, null)
            } else if (authenticationFactor == IAuthenticatorFactor.TYPE.PIN_SRP &&
                (authFactor.status == IAuthenticatorFactor.STATUS.MUST_CHANGE ||
                        authFactor.status == IAuthenticatorFactor.STATUS.NOT_ENROLED)
            ) {
                // Reached only for PIN_SRP factors that are not locked or blocked, because the
                // lock branch is tested first.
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
        // Registration transactions skip the check, so their factors are never reported as
        // unavailable.
        if (transaction is RegistrationTransaction)
            return

        if (!internalHasAuthenticationFactor(transaction, authenticationFactor))
            throw IdemiaException(DataModel.IdemiaErrorType.AUTHENTICATION_FACTOR_UNAVAILABLE, null, null)
    }

    /**
     * This function converts the model's authentication factor type to Idemia's authentication factor type.
     * Face and finger authentication factor types are all converted to the finger device type.
     *
     * @param authenticationFactor The value indicating what authentication factor to convert.
     */
    private fun toIdemiaAuthenticationFactorType(authenticationFactor: AuthenticationFactorType) =
        when (authenticationFactor) {
            // Face and finger types all become FINGER_DEVICE, so the original model type cannot be
            // recovered from the result. Because the when is used as an expression, a new
            // AuthenticationFactorType constant will not compile until it is mapped here.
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

            // UNRECOGNIZED and UNKNOWN both map to TYPE.UNKNOWN.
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
    private fun toIdemiaStatusCode(status: StatusType) =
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
            // This mapping loses information on a round trip. UNRECOGNIZED becomes STATUS.UNKNOWN,
            // which toModelStatusCode turns back into StatusType.UNKNOWN, not UNRECOGNIZED.
            StatusType.UNRECOGNIZED -> IAuthenticatorFactor.STATUS.UNKNOWN
        }

    /**
     * This function converts the Idemia's status value to a model's status value.
     *
     * @param status Value indicating what status to convert.
     */
    private fun toModelStatusCode(status: IAuthenticatorFactor.STATUS) =
        when (status) {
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
        // Runs before the SDK call, so an unavailable factor throws
        // AUTHENTICATION_FACTOR_UNAVAILABLE without contacting the service. The conversion below
        // is only reached for available factors.
        throwIfAuthenticationFactorUnavailable(transaction, authenticationFactorType)

        val authenticatorFactorType = toIdemiaAuthenticationFactorType(authenticationFactorType)

        try {
            // The SDK result is discarded, and success is signalled only by the absence of an
            // exception.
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
}
