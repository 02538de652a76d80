package com.ixdebex.eq.idemia

import com.ixdebex.eq.idemia.models.DataModel
import morpho.ccmid.android.sdk.util.AcodeUtil
import morpho.ccmid.api.error.exceptions.CcmidException
import morpho.ccmid.sdk.data.RegistrationTransaction
import morpho.ccmid.sdk.data.Transaction
import morpho.ccmid.sdk.data.UpdateTransaction
import util.t.f

class IdemiaService {

    /**
     * lateinit, so setNotificationToken throws UninitializedPropertyAccessException if it runs
     * before storage is assigned.
     */
    private lateinit var storage: SafeStorage

    companion object {
        /**
         * Shared by every IdemiaService instance, keyed by transaction id. An entry stays until
         * removeTransactionFromCache removes it or a later put with the same id replaces it.
         */
        private val transactionCache = HashMap<String, Transaction>()
    }

    suspend fun registerPinAuthenticationFactor(
        transactionId: String,
        authenticationType: DataModel.AuthenticationFactor.AuthenticationFactorType,
        pin: String
    ): Boolean {
        // An unknown id returns false here, while validateBiometricAuthenticationFactor throws
        // TRANSACTION_NOT_FOUND.
        var transaction = findTransaction(transactionId) ?: return false
        when (transaction) {
            is RegistrationTransaction -> {
                // Only registration transactions check that the factor is available. Update
                // transactions go straight to registering the PIN.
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
        // Runs for both registration and update transactions, and only after the PIN step returns
        // without throwing.
        finishRegistration(transaction);
        return true;
    }

    suspend fun rejectTransaction(transactionId: String): Boolean {
        var transaction = findTransaction(transactionId) ?: return false
        try {
            invokeOnTerminal<Any?> { service, action ->
                rejectOnTerminal(transaction, service, action)
            }
        } catch (ex: CcmidException) {
            // This handler comes before the general one, so SDK errors are wrapped with the
            // transaction instead of being reported as OTHER_ERROR_TYPE.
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

    fun removeTransactionFromCache(transactionId: String) {
        transactionCache.remove(transactionId)
    }

    suspend fun retrieveRegistrationTransaction(qrCode: String): DataModel.TransactionDetail {
        AcodeUtil.decodeQrCodeData(
            qrCode
        )?.also { data ->
            val transaction: RegistrationTransaction? = invokeOnTerminal { service, action ->
                scanQrOnTerminal(data, service, action)
            }
            if (transaction != null) {
                transactionCache.put(transaction.id, transaction)
                return getTransactionDetailBuilder(transaction).build()
            }
            throw IdemiaException(DataModel.IdemiaErrorType.TRANSACTION_NOT_FOUND, null, null);
        }
        // A QR code that fails to decode is reported as INVALID_CREDENTIALS. A decoded code with
        // no transaction is reported as TRANSACTION_NOT_FOUND.
        throw IdemiaException(DataModel.IdemiaErrorType.INVALID_CREDENTIALS, null, null)
    }

    suspend fun retrieveUpdateTransaction(): DataModel.TransactionDetail {
        if (!isRegistered) {
            throw IdemiaException(DataModel.IdemiaErrorType.USER_NOT_ONBOARDED, null, null)
        }

        checkForInvalidateBiometric();
        val transaction: Transaction? = invokeOnTerminal { service, action ->
            updateOnTerminal(this, service, action)
        }
        transaction?.also  {
            transactionCache.put(it.id, transaction)
            // The labeled return leaves the whole function from inside the inline also block, so
            // the throw below only runs when transaction is null.
            return@retrieveUpdateTransaction getTransactionDetailBuilder(transaction).build()
        }
        throw IdemiaException(DataModel.IdemiaErrorType.TRANSACTION_NOT_FOUND, null, null)
    }

    fun setNotificationToken(token: DataModel.UpdatePushNotificationToken) {
        storage.setNotificationToken(token.notificationToken);
        storage.setNotificationTokenType(token.tokenType);

        handleNotificationToken();
    }

    suspend fun suspendAuthenticationFactor(
        transactionId: String,
        type: DataModel.AuthenticationFactor.AuthenticationFactorType
    ) {
        // An unknown id is ignored silently, without an error.
        val transaction = findTransaction(transactionId) ?: return
        updateAuthenticationFactorStatus(transaction, type, DataModel.StatusType.SUSPENDED);
    }

    suspend fun validateBiometricAuthenticationFactor(
        transactionId: String,
        authenticationFactorType: DataModel.AuthenticationFactor.AuthenticationFactorType,
        biometricRequest: f.b
    ) {
        val transaction = findTransaction(transactionId) ?: throw IdemiaException(
            DataModel.IdemiaErrorType.TRANSACTION_NOT_FOUND, null, null
        );
        val idemiaAuthFactorType = toIdemiaAuthenticationFactorType(authenticationFactorType);

        throwIfAuthenticationFactorUnavailable(transaction, authenticationFactorType);

        internalValidateBiometricAuthenticationFactor(transaction, authenticationFactorType,
            idemiaAuthFactorType, biometricRequest);
    }
}
