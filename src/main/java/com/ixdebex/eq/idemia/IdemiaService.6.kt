package com.ixdebex.eq.idemia

import com.ixdebex.eq.idemia.models.DataModel
import morpho.ccmid.api.error.exceptions.CcmidException
import morpho.ccmid.sdk.data.RoamingTransaction
import morpho.ccmid.sdk.data.Transaction
import morpho.ccmid.sdk.data.UpdateTransaction
import morpho.ccmid.sdk.data.authenticators.IAuthenticatorFactor

class IdemiaService {
    companion object {
        /**
         * Shared by every IdemiaService instance and keyed by transaction id, so a later listing
         * that repeats an id replaces the earlier entry.
         */
        private val transactionCache = HashMap<String, Transaction>()
    }

    /**
     * Must be assigned before invalidateAppSession or isRegistered runs, or the access throws.
     */
    private lateinit var storage: SafeStorage

    /**
     * Gets the list of pending CCMID transactions.
     *
     * @return The list of pending CCMID transactions.
     */
    suspend fun getPendingTransactions(): DataModel.PendingTransactionDetails {
        try {
            // Invalidate biometric if required / check latest biometric

            checkForInvalidateBiometric()

            // Get all pending items

            val transactions = invokeOnTerminal { service, action -> service.getTransactionList(action) }

            // Build transaction list

            val transactionsBuilder =
                DataModel.PendingTransactionDetails.newBuilder()
            // A null result produces empty details rather than an error.
            transactions?.forEach {
                transactionCache[it.id] = it

                val builder = getTransactionDetailBuilder(it)
                transactionsBuilder.addList(builder)
            }
            return transactionsBuilder.build()
        }
        catch (ce: CcmidException) {
            throw wrapIdemiaException(ce)
        }
        catch (ie: IdemiaException) {
            // This catch comes before the generic one so an IdemiaException keeps its own error
            // type instead of being re-wrapped as OTHER_ERROR_TYPE.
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
        val transaction = findTransaction(transactionId) ?: throw IdemiaException(DataModel.IdemiaErrorType.TRANSACTION_NOT_FOUND)
        return internalHasAuthenticationFactor(transaction, type)
    }

    /**
    * Determines whether the transaction may be approved using
    * the given authentication type of the transaction's
    * application instance.
    */
    suspend fun hasAuthenticationType(transactionId: String, type: DataModel.AuthenticationFactor.AuthenticationFactorType): Boolean {
        // An unknown id gives false here, whereas hasAuthenticationFactor throws
        // TRANSACTION_NOT_FOUND.
        val transaction = findTransaction(transactionId) ?: return (false)
        if (transaction is UpdateTransaction || transaction is RoamingTransaction || isDefaultTransaction(transaction)) {
            // Don't bother checking if selected
            return (true)
        }

        // Find a matching application instance factor in any
        // of the combinations.

        val idemiaType = toIdemiaAuthenticationFactorType(type)
        // An unknown type cannot match any factor, so the factor scan is skipped.
        if (idemiaType == IAuthenticatorFactor.TYPE.UNKNOWN) {(
                return (false)
        )}

        val factors = mutableListOf<IAuthenticatorFactor>()
        transaction.listAuthenticatorFactorCombination().forEach {
            factors.addAll(it.authenticationFactors)
        }

        // Only factors of the transaction's own application instance count, even if another
        // instance offers the same type.
        return factors.any { (
            it.applicationInstanceId == transaction.getApplicationInstance() && (it.type == idemiaType)
        )}
    }


    /**
     * Invalidate the app session, i.e. forget credentials.
     */
    fun invalidateAppSession() {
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
        // Because the lookup sits outside the try, its exceptions reach the caller unwrapped. An
        // unknown id counts as a failed PUK attempt, not an error.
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
        val isInstanceValid = isAppInstanceValid()
        // Reading this property has a side effect: an invalid app instance clears keyringId and
        // serverUrl before false is returned.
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
        // The return value is false for an unknown id and the registration result otherwise. An
        // unavailable factor throws before any registration.
        val transaction = findTransaction(transactionId) ?: return false
        throwIfAuthenticationFactorUnavailable(transaction, type)

        return internalRegisterBiometricAuthenticationFactor(transaction, type)
    }

}
