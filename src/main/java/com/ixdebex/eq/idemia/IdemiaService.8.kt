package com.ixdebex.eq.idemia

import com.ixdebex.eq.idemia.models.DataModel

class IdemiaService {

    suspend fun validatePinAuthenticationFactor(
        transactionId: String,
        type: DataModel.AuthenticationFactor.AuthenticationFactorType,
        pin: String,
    ): Boolean {
        // An unknown transaction returns false instead of throwing, so callers cannot tell it
        // apart from a rejected PIN.
        val transaction = findTransaction(transactionId) ?: return false

        val idemiaType = toIdemiaAuthenticationFactorType(type)

        throwIfAuthenticationFactorUnavailable(transaction, type)

        return internalValidatePinAuthenticationFactor(transaction, type, idemiaType, pin)
    }

    suspend fun enableAuthenticationFactor(
        transactionId: String,
        type: DataModel.AuthenticationFactor.AuthenticationFactorType,
    ) {
        // An unknown transaction is silently ignored and no status changes.
        val transaction = findTransaction(transactionId) ?: return

        updateAuthenticationFactorStatus(transaction, type, DataModel.StatusType.VALID)
    }

    companion object
}
