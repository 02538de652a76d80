package com.ixdebex.eq.idemia

import com.ixdebex.eq.idemia.models.DataModel

/**
 * Unless additionalMessage is given, the message is the error type's name. The Int and Boolean
 * constructors pass no message, and fields they leave unset stay at 0 or false.
 */
class IdemiaException: Exception{
    val errorType: DataModel.IdemiaErrorType
    val causes: Throwable?
    var additionalMessage: String?
    var remainAttempt: Int = 0
    var lockedUntil: Int = 0
    var invalidateRequired: Boolean = false

    companion object {
        internal fun getErrorMessage(erType: DataModel.IdemiaErrorType): String {

            return erType.toString()
        }
    }

    constructor(errorType: DataModel.IdemiaErrorType, causes: Throwable?, invalidate: Boolean): this(errorType, causes, null as String?) {
        this.invalidateRequired = invalidate
    }

    constructor(errorType: DataModel.IdemiaErrorType, causes: Throwable?, remainAttempt: Int): this(errorType, causes, null as String?) {
        this.remainAttempt = remainAttempt
    }

    constructor(errorType: DataModel.IdemiaErrorType, causes: Throwable?, remainAttempt: Int, lockedUntil: Int): this(errorType, causes, null as String?) {
        this.remainAttempt = remainAttempt
        this.lockedUntil = lockedUntil
    }

    constructor(errorType: DataModel.IdemiaErrorType, causes: Throwable? = null, additionalMessage: String? = null):
            super(additionalMessage ?: getErrorMessage(errorType), causes) {
        this.errorType = errorType
        this.causes = causes
        this.additionalMessage = additionalMessage
    }
}
