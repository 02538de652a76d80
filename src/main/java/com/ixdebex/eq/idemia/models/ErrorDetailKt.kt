/*
 * Gives a Kotlin DSL over a DataModel.ErrorDetail builder. It holds an error type of kind
 * IdemiaErrorType together with lockedUntil, invalidatedRequested, remainAttempt, stackTrace and
 * message. Every property reads or writes the wrapped builder directly. The errorDetail and copy
 * functions create the Dsl with _create, run the caller's block, then call _build, so only the
 * values held when the block returns reach the message.
 */
package com.ixdebex.eq.idemia.models

public object ErrorDetailKt {
    public class Dsl private constructor(
        private val _builder: com.ixdebex.eq.idemia.models.DataModel.ErrorDetail.Builder
    ) {
        public companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: com.ixdebex.eq.idemia.models.DataModel.ErrorDetail.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): com.ixdebex.eq.idemia.models.DataModel.ErrorDetail = _builder.build()

        /**
         * Enum view of the error type field. Assigning a constant stores that constant in the
         * builder.
         */
        public var errorType: com.ixdebex.eq.idemia.models.DataModel.IdemiaErrorType
          @JvmName("getErrorType")
          get() = _builder.getErrorType()
          @JvmName("setErrorType")
          set(value) {
            _builder.setErrorType(value)
          }
        /**
         * Same field as errorType, exposed as a raw Int, so a number with no matching
         * IdemiaErrorType constant can still be set and read.
         */
        public var errorTypeValue: kotlin.Int
          @JvmName("getErrorTypeValue")
          get() = _builder.getErrorTypeValue()
          @JvmName("setErrorTypeValue")
          set(value) {
            _builder.setErrorTypeValue(value)
          }
        /**
         * Clears the single field behind both errorType and errorTypeValue.
         */
        public fun clearErrorType() {
          _builder.clearErrorType()
        }

        /**
         * Plain Int forwarded to the builder. The Dsl applies no range check, so negative values
         * pass through unchanged.
         */
        public var lockedUntil: kotlin.Int
          @JvmName("getLockedUntil")
          get() = _builder.getLockedUntil()
          @JvmName("setLockedUntil")
          set(value) {
            _builder.setLockedUntil(value)
          }
        public fun clearLockedUntil() {
          _builder.clearLockedUntil()
        }

        /**
         * Boolean forwarded to the builder, with no coupling in the Dsl to the other fields.
         */
        public var invalidatedRequested: kotlin.Boolean
          @JvmName("getInvalidatedRequested")
          get() = _builder.getInvalidatedRequested()
          @JvmName("setInvalidatedRequested")
          set(value) {
            _builder.setInvalidatedRequested(value)
          }
        public fun clearInvalidatedRequested() {
          _builder.clearInvalidatedRequested()
        }

        /**
         * Int forwarded to the builder without bounds checks, so zero and negative counts are
         * stored as given.
         */
        public var remainAttempt: kotlin.Int
          @JvmName("getRemainAttempt")
          get() = _builder.getRemainAttempt()
          @JvmName("setRemainAttempt")
          set(value) {
            _builder.setRemainAttempt(value)
          }
        public fun clearRemainAttempt() {
          _builder.clearRemainAttempt()
        }

        /**
         * Text forwarded unchanged to the builder. The Dsl neither trims nor limits its length.
         */
        public var stackTrace: kotlin.String
          @JvmName("getStackTrace")
          get() = _builder.getStackTrace()
          @JvmName("setStackTrace")
          set(value) {
            _builder.setStackTrace(value)
          }
        public fun clearStackTrace() {
          _builder.clearStackTrace()
        }

        /**
         * Text forwarded unchanged to the builder. It is separate from stackTrace, and clearing
         * one leaves the other intact.
         */
        public var message: kotlin.String
          @JvmName("getMessage")
          get() = _builder.getMessage()
          @JvmName("setMessage")
          set(value) {
            _builder.setMessage(value)
          }
        public fun clearMessage() {
          _builder.clearMessage()
        }
    }
}
