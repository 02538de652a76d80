package com.ixdebex.eq.idemia

import com.ixdebex.eq.idemia.models.DataModel.AuthenticationFactor.AuthenticationFactorType
import com.ixdebex.eq.idemia.models.DataModel.IdemiaErrorType
import com.ixdebex.eq.idemia.models.DataModel.StatusType
import java.security.Signature
import morpho.ccmid.android.sdk.network.responses.IEnrolmentData
import morpho.ccmid.android.sdk.service.ICcmidBasicTerminalService
import morpho.ccmid.api.error.exceptions.CcmidException
import morpho.ccmid.sdk.data.RegistrationTransaction
import morpho.ccmid.sdk.data.Transaction
import morpho.ccmid.sdk.data.UpdateTransaction
import morpho.ccmid.sdk.data.authenticators.IAuthenticatorFactor
import util.t.f

class IdemiaService {

    // region Registration
    private suspend fun internalFinishRegistration(transaction: RegistrationTransaction): IEnrolmentData {
        // Order matters: the device is registered before activation, and the registration data and
        // notification token are handled in also, so they run only after activate succeeds.
        try {
            registerDeviceOnly(transaction)
            return invokeOnTerminal { terminal, action ->
                terminal.activate(transaction, action)
            }.also { data ->
                saveRegistrationData(
                    transaction.keyring.id,
                    transaction.sessionContext.authenticationContext.serverUrl
                )
                handleNotificationToken()
            }
        } catch (exception: CcmidException) {
            // No transaction or factor type is passed because a registration failure is not tied
            // to a single factor.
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
            return hasAuthenticationFactorEnrolledOnDevice(authenticationType)
        }

        // The result is used only as a null check: with no combination list, no factor counts as
        // registered.
        transaction.listAuthenticatorFactorCombination() ?: return false
        val idemiaAuthenticationFactorType = toIdemiaAuthenticationFactorType(authenticationType)
        val authenticationFactorStatus = getAuthenticationFactorStatus(transaction, idemiaAuthenticationFactorType)

        if (authenticationType == AuthenticationFactorType.PIN_SRP) {
            // For pin case, any known status counts as registered
            return authenticationFactorStatus != StatusType.UNKNOWN
        }

        // Non-PIN factors need both enrolment on this device and a VALID status on the
        // transaction.
        return hasAuthenticationFactorEnrolledOnDevice(authenticationType) &&
            authenticationFactorStatus == StatusType.VALID
    }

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
            val biometricAfRegisteredAndBlocked = isBiometricAfRegisteredAndBlocked(transaction, ccmidAuthenticationType)
            // A registered but not valid factor is re-enabled unless it is blocked; otherwise it is registered anew
            if (isBiometricAFRegisteredAndNotValid(transaction, ccmidAuthenticationType) && !biometricAfRegisteredAndBlocked) {
                enableAuthenticationFactor(transaction, authenticationType)
            } else {
                internalRegisterAuthenticationFactor(transaction, authenticationType, null)
            }
            // Success always returns true. Every failure throws, so false is never returned.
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
        // This is null for non-registration transactions, so only a registration transaction with
        // a roaming keyring takes the validate branch.
        val isRoamingKeyType = (transaction as? RegistrationTransaction)?.isRoamingKeyring
        val ccmidAuthenticationType = toIdemiaAuthenticationFactorType(authenticationType)

        // The lock and block check is skipped for update transactions.
        if (transaction !is UpdateTransaction) {
            throwIfAuthenticationFactorLockedOrBlocked(transaction, ccmidAuthenticationType)
        }

        if(isRoamingKeyType == true) {
            // For a roaming keyring, the PIN is validated against the existing factor in
            // VALIDATE_ROAMING mode rather than registered again.
            invokeOnTerminal { terminal, action ->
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
            invokeOnTerminal { terminal, action ->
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

    @Throws(IdemiaException::class)
    private suspend fun internalValidateBiometricAuthenticationFactor(
        transaction: Transaction,
        authenticationType: AuthenticationFactorType,
        ccmidAuthenticationType: IAuthenticatorFactor.TYPE,
        authenticationResult: f.b?
    ) {
        // This runs outside the try, so its exceptions reach the caller without being re-wrapped.
        throwIfAuthenticationFactorLockedOrBlocked(transaction, ccmidAuthenticationType)
        try {
            invokeOnTerminal<Void?> { terminal, action ->
                val mode = ICcmidBasicTerminalService.AuthenticationMode.NORMAL
                // Signature of the crypto object unlocked by the biometric prompt, if any
                val signature: Signature? = authenticationResult?.b()?.d()
                // No code bytes are sent for biometrics. The signature is null when no
                // authentication result was given.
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
}
