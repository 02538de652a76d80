/*
 * Gives a Kotlin DSL over a DataModel.AuthenticationFactorRequest builder: each property reads or
 * writes the wrapped builder directly, and _build turns it into a message. The top-level
 * authenticationFactorRequest and copy functions create the Dsl with _create, run the caller's
 * block on it, and only then call _build. Changes made in the block therefore show up in the
 * returned message. Reading a property inside the block returns the builder's current value,
 * including values set earlier in the same block.
 */
package com.ixdebex.eq.idemia.models

public object AuthenticationFactorRequestKt {
    public class Dsl private constructor(
        private val _builder: com.ixdebex.eq.idemia.models.DataModel.AuthenticationFactorRequest.Builder
    ) {
        public companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: com.ixdebex.eq.idemia.models.DataModel.AuthenticationFactorRequest.Builder): Dsl = Dsl(builder)
        }

        /**
         * Called once, after the block has run, to produce the message from everything set on the
         * builder.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): com.ixdebex.eq.idemia.models.DataModel.AuthenticationFactorRequest = _builder.build()

        /**
         * Forwards straight to the builder's getter and setter. The type is a non-null String, so
         * Kotlin rejects a null assignment at compile time.
         */
        public var transactionId: kotlin.String
          @JvmName("getTransactionId")
          get() = _builder.getTransactionId()
          @JvmName("setTransactionId")
          set(value) {
            _builder.setTransactionId(value)
          }
        public fun clearTransactionId() {
          _builder.clearTransactionId()
        }

        /**
         * Typed view of the enum field. Assigning a constant stores that constant in the builder.
         */
        public var authenticationType: com.ixdebex.eq.idemia.models.DataModel.AuthenticationFactor.AuthenticationFactorType
          @JvmName("getAuthenticationType")
          get() = _builder.getAuthenticationType()
          @JvmName("setAuthenticationType")
          set(value) {
            _builder.setAuthenticationType(value)
          }
        /**
         * Reads and writes the same field as authenticationType, but as a raw Int. This lets a
         * caller set or see numbers that have no matching enum constant.
         */
        public var authenticationTypeValue: kotlin.Int
          @JvmName("getAuthenticationTypeValue")
          get() = _builder.getAuthenticationTypeValue()
          @JvmName("setAuthenticationTypeValue")
          set(value) {
            _builder.setAuthenticationTypeValue(value)
          }
        /**
         * Clears the single field behind both authenticationType and authenticationTypeValue, so
         * call it once rather than once per view.
         */
        public fun clearAuthenticationType() {
          _builder.clearAuthenticationType()
        }
    }
}
