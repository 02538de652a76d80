package com.ixdebex.eq.idemia

import com.ixdebex.eq.idemia.models.DataModel
import morpho.ccmid.android.sdk.service.CcmidTerminalService
import morpho.ccmid.android.sdk.service.ICcmidBasicTerminalService
import morpho.ccmid.api.error.ErrorCode
import morpho.ccmid.api.error.exceptions.CcmidException
import morpho.ccmid.sdk.data.Transaction
import morpho.ccmid.sdk.data.authenticators.IAuthenticatorFactor

class IdemiaService {
    private lateinit var storage: SafeStorage

    suspend fun createAuthenticationTransaction(): DataModel.TransactionDetail {
        // Checked before contacting the terminal, so an unregistered user gets USER_NOT_ONBOARDED
        // rather than a terminal error.
        if (!isRegistered()) {
            throw IdemiaException(DataModel.IdemiaErrorType.USER_NOT_ONBOARDED, null, null)
        }

        val transaction = invokeOnTerminal { terminalService, listener ->
            terminalService.getAuthenticationTransaction(listener)
        }
            ?: throw IdemiaException(DataModel.IdemiaErrorType.TRANSACTION_NOT_FOUND, null, null)

        // Cached so later steps can find the transaction by id.
        transactionCache[transaction.id] = transaction
        return getTransactionDetailBuilder(transaction).build()
    }

    private suspend fun validatePukAuthenticationFactor(
        transaction: Transaction,
        puk: String
    ): DataModel.PukAuthenticationResult {
        // Never throws. Every failure is folded into a PukAuthenticationResult.
        return try {
            // The PUK is sent as UTF-8 bytes, the default charset of Kotlin's toByteArray().
            invokeOnTerminal { terminal: CcmidTerminalService, callback: IdemiaCcmidAction ->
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

    private fun wrapCredentialsLockedWithTimeout(
        ex: CcmidException,
        transaction: Transaction,
        authenticationFactor: DataModel.AuthenticationFactor.AuthenticationFactorType?
    ): IdemiaException {
        // Falls back to a lock with timeout 0 when the factor is absent or not present on the
        // transaction.
        if (authenticationFactor == null) {
            return IdemiaException(DataModel.IdemiaErrorType.CREDENTIALS_LOCKED, ex, 0)
        }

        val factor =
            transaction.getAuthenticatorFactor(authenticationFactor.toIdemiaAuthenticationFactorType())
        if (factor == null) {
            return IdemiaException(DataModel.IdemiaErrorType.CREDENTIALS_LOCKED, ex, 0)
        }

        return internalWrapCredentialsLockedWithTimeout(factor, ex)
    }

    private fun wrapIdemiaException(
        ex: CcmidException,
        transaction: Transaction?,
        authenticationFactor: DataModel.AuthenticationFactor.AuthenticationFactorType?
    ): IdemiaException {
        // Message checks run before the error-code mapping, so a matching message wins over
        // whatever code the exception carries. Reordering them changes the resulting error type.
        if (ex.message?.contains("The AppInstance not suitable for this operation") == true) {
            return IdemiaException(DataModel.IdemiaErrorType.REGISTRATION_ERASED, ex, true)
        }

        if (ex.message?.contains("The AppInstance session can not be found or is expired") == true){
            return IdemiaException(DataModel.IdemiaErrorType.REGISTRATION_ERASED, ex, true)
        }

        if (ex.message?.contains("App instance can not be found.") == true){
            return IdemiaException(DataModel.IdemiaErrorType.REGISTRATION_ERASED, ex, true)
        }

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

        val errorCode = Helper.getErrorCode(ex)

        return when (errorCode) {
            ErrorCode.REQUEST_VALIDATION_FAILURE,
            ErrorCode.CONNECTION_LOST,
            ErrorCode.DEVICE_AUTHENTICATION_FAILURE ->
                IdemiaException(DataModel.IdemiaErrorType.SERVICE_UNAVAILABLE, ex, ex.message)

            ErrorCode.INVALID_CREDENTIALS -> wrapInvalidCredentialsException(
                ex,
                transaction,
                authenticationFactor
            )

            // A null factor also takes the AUTHENTICATION_FACTOR_BLOCKED branch, because only
            // PIN_SRP maps to CREDENTIALS_BLOCKED.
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

            ErrorCode.REGISTRATION_LOCKED, ErrorCode.CREDENTIALS_LOCKED -> {
                // The lock timeout is read from the transaction's factor, so both are required;
                // otherwise a plain lock error is returned.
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
                // Codes not mapped above can still be classified by this message text.
                if (ex.message?.contains("nor current process has android.permission.READ_PHONE_STATE") == true) {
                    IdemiaException(DataModel.IdemiaErrorType.ALREADY_REGISTERED, ex, ex.message)
                } else {
                    IdemiaException(DataModel.IdemiaErrorType.OTHER_ERROR_TYPE, ex, ex.message)
                }
            }
        }
    }

    private fun wrapInvalidCredentialsException(
        ex: CcmidException,
        transaction: Transaction?,
        authenticationFactor: DataModel.AuthenticationFactor.AuthenticationFactorType?
    ): IdemiaException {
        if (authenticationFactor == null) {
            // Without a factor, transaction or matching authenticator the remaining count is
            // unknown, so 0 is reported.
            return IdemiaException(DataModel.IdemiaErrorType.INVALID_CREDENTIALS, ex, 0)
        }

        val factor =
            authenticationFactor.toIdemiaAuthenticationFactorType()
        if (transaction == null) {
            return IdemiaException(DataModel.IdemiaErrorType.INVALID_CREDENTIALS, ex, 0)
        }

        val authenticatorFactor = transaction.getAuthenticatorFactor(factor)
        if (authenticatorFactor == null) {
            return IdemiaException(DataModel.IdemiaErrorType.INVALID_CREDENTIALS, ex, 0)
        }

        // Zero remaining attempts means the factor is now blocked. Any other count is passed on so
        // the caller can show how many tries are left.
        val remainingAuthenticationAttempts =
            authenticatorFactor.remainingAuthenticationAttempts
        return when {
            // PIN_SRP maps to CREDENTIALS_BLOCKED. Every other factor maps to
            // AUTHENTICATION_FACTOR_BLOCKED.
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

    suspend fun deleteKeyring(puk: String): Boolean {
        return try {
            // No delete transaction means nothing is attempted and the result is false.
            val deleteTransaction = retrieveIdemiaDeleteTransaction() ?: return false
            // The PUK must validate before the reset. If validation throws, the reset and session
            // invalidation are skipped and false is returned.
            invokeOnTerminal { terminalService: CcmidTerminalService, listener: IdemiaCcmidAction ->
                terminalService.validatePukAuthenticator(deleteTransaction, puk, listener)
            }
            invokeOnTerminal { terminalService: CcmidTerminalService, listener: IdemiaCcmidAction ->
                terminalService.resetKeyring(deleteTransaction, listener)
            }
            // Runs only after the keyring reset has completed without throwing.
            invalidateAppSession()
            true
        } catch (ex: CcmidException) {
            false
        } catch (ex: Exception) {
            false
        }
    }

    fun getKeyringId(): String? {
        // Throws UninitializedPropertyAccessException if storage has not been assigned yet.
        return storage.getKeyringId()
    }

    companion object {
        /**
         * Shared by every IdemiaService instance, keyed by transaction id. A repeated id replaces
         * the earlier entry.
         */
        private val transactionCache = hashMapOf<String, Transaction>()
    }
}
