package com.ixdebex.eq.idemia

import android.content.Context
import com.ixdebex.eq.idemia.models.DataModel
import java.util.Date
import kotlin.coroutines.suspendCoroutine
import morpho.ccmid.android.sdk.service.CcmidTerminalService
import morpho.ccmid.android.sdk.service.ICcmidBasicTerminalService
import morpho.ccmid.api.error.exceptions.CcmidException
import morpho.ccmid.sdk.data.AuthenticationTransaction
import morpho.ccmid.sdk.data.RegistrationTransaction
import morpho.ccmid.sdk.data.RoamingTransaction
import morpho.ccmid.sdk.data.SignatureTransaction
import morpho.ccmid.sdk.data.Transaction
import morpho.ccmid.sdk.data.authenticators.IAuthenticatorFactor

class IdemiaService {

    private val context: Context
    private lateinit var storage: SafeStorage

    constructor(context: Context) {
        this.context = context
    }

    private suspend fun internalValidatePinAuthenticationFactor(
        transaction: Transaction,
        authenticationFactor: DataModel.AuthenticationFactor.AuthenticationFactorType,
        authenticationType: IAuthenticatorFactor.TYPE,
        pin: String
    ): Boolean {
        // Runs before any terminal call, so a locked or blocked factor fails without the PIN being
        // sent.
        throwIfAuthenticationFactorLockedOrBlocked(transaction, authenticationType)
        try {
            var isRoaming = transaction is RoamingTransaction
            // For a registration, the keyring flag replaces the type check when choosing the
            // validation mode.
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
                finishRegistration(transaction)
            }
            // A pending update transaction is validated with the same PIN
            val updateTransaction = retrieveIdemiaUpdateTransaction()
            if (updateTransaction != null) {
                // Reuses the mode worked out for the main transaction, not one derived from the
                // update transaction.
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
            // Rethrown as is, so the generic handler below does not rewrap it as OTHER_ERROR_TYPE.
            throw e
        } catch (e: Exception) {
            throw IdemiaException(DataModel.IdemiaErrorType.OTHER_ERROR_TYPE, e, null)
        }
    }

    private fun internalWrapCredentialsLockedWithTimeout(authFactor: IAuthenticatorFactor, ex: CcmidException): IdemiaException {
        var lockedTime = if (authFactor.status == IAuthenticatorFactor.STATUS.LOCKED
            || authFactor.status == IAuthenticatorFactor.STATUS.REGISTRATION_LOCKED
        ) {
            // Absolute gap in milliseconds between now and lockedUntil; for example, 90,500 ms
            // becomes 90 seconds below.
            Math.abs(Date().time - authFactor.lockedUntil.time)
        } else {
            0L
        }
        // milliseconds to seconds
        if (lockedTime > 0L) {
            // Integer division truncates, so anything under 1,000 ms becomes 0 and is then
            // reported as blocked rather than locked.
            lockedTime /= 1000
        }
        // Any status other than LOCKED or REGISTRATION_LOCKED gives 0 seconds here, so it is
        // always reported as CREDENTIALS_BLOCKED.
        return IdemiaException(
            if (lockedTime > 0L) DataModel.IdemiaErrorType.CREDENTIALS_LOCKED else DataModel.IdemiaErrorType.CREDENTIALS_BLOCKED,
            ex,
            authFactor.remainingAuthenticationAttempts,
            lockedTime.toInt()
        )
    }

    private suspend fun <T> invokeOnTerminal(block: (CcmidTerminalService, IdemiaCcmidAction<T>) -> Unit): T {
        val terminal = CcmidTerminalService.getInstance(context)
        // Suspends until the terminal callback resumes the wrapped continuation.
        return suspendCoroutine { continuation ->
            block(terminal!!, IdemiaCcmidAction(continuation))
        }
    }

    private fun isAppInstanceValid(): Boolean {
        // storage must be initialised before this call; a missing server URL counts as an invalid
        // instance.
        if (storage.serverUrl == null) {
            return false
        }
        // A null result from checkAppInstance means the instance is valid.
        return CcmidTerminalService.getInstance(context).checkAppInstance(storage.serverUrl) == null
    }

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

    private fun isBiometricAfRegisteredAndBlocked(transaction: Transaction, authenticationFactorType: IAuthenticatorFactor.TYPE): Boolean {
        return getAuthenticationFactorStatus(transaction, authenticationFactorType) == DataModel.StatusType.BLOCKED
    }

    private fun isDefaultTransaction(transaction: Transaction): Boolean {
        // True for any Transaction outside the four handled subtypes.
        return transaction !is AuthenticationTransaction && transaction !is RegistrationTransaction
                && transaction !is RoamingTransaction && transaction !is SignatureTransaction
    }

}
