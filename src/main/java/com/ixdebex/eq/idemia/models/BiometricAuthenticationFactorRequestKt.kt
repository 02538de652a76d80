/*
 * Gives a Kotlin DSL over a DataModel.BiometricAuthenticationFactorRequest builder. It carries the
 * same transactionId and authenticationType fields as the plain authentication factor request,
 * plus four text fields: title, subTitle, okButton and description. Every property forwards
 * directly to the wrapped builder. The top-level biometricAuthenticationFactorRequest and copy
 * functions create the Dsl with _create, run the caller's block, then call _build. Properties can
 * be assigned in any order within the block; only the last value assigned to a field reaches the
 * message.
 */
package com.ixdebex.eq.idemia.models

public object BiometricAuthenticationFactorRequestKt {
    public class Dsl private constructor(
        private val _builder: com.ixdebex.eq.idemia.models.DataModel.BiometricAuthenticationFactorRequest.Builder
    ) {
        public companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: com.ixdebex.eq.idemia.models.DataModel.BiometricAuthenticationFactorRequest.Builder): Dsl = Dsl(builder)
        }

        /**
         * Builds the message from the builder's state after the block has finished.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): com.ixdebex.eq.idemia.models.DataModel.BiometricAuthenticationFactorRequest = _builder.build()

        /**
         * Pass-through to the builder. The type is a non-null String, so null cannot be assigned
         * from Kotlin.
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
         * Enum view of the authentication type field. Assigning a constant stores that constant in
         * the builder.
         */
        public var authenticationType: com.ixdebex.eq.idemia.models.DataModel.AuthenticationFactor.AuthenticationFactorType
          @JvmName("getAuthenticationType")
          get() = _builder.getAuthenticationType()
          @JvmName("setAuthenticationType")
          set(value) {
            _builder.setAuthenticationType(value)
          }
        /**
         * Same field as authenticationType, exposed as a raw Int, so numbers without a matching
         * constant can still be set and read.
         */
        public var authenticationTypeValue: kotlin.Int
          @JvmName("getAuthenticationTypeValue")
          get() = _builder.getAuthenticationTypeValue()
          @JvmName("setAuthenticationTypeValue")
          set(value) {
            _builder.setAuthenticationTypeValue(value)
          }
        /**
         * Clears the single field shared by authenticationType and authenticationTypeValue.
         */
        public fun clearAuthenticationType() {
          _builder.clearAuthenticationType()
        }

        /**
         * Text field forwarded to the builder like the others. The Dsl itself checks neither
         * length nor content.
         */
        public var title: kotlin.String
          @JvmName("getTitle")
          get() = _builder.getTitle()
          @JvmName("setTitle")
          set(value) {
            _builder.setTitle(value)
          }
        public fun clearTitle() {
          _builder.clearTitle()
        }

        /**
         * Separate from title. Clearing one leaves the other as it was.
         */
        public var subTitle: kotlin.String
          @JvmName("getSubTitle")
          get() = _builder.getSubTitle()
          @JvmName("setSubTitle")
          set(value) {
            _builder.setSubTitle(value)
          }
        public fun clearSubTitle() {
          _builder.clearSubTitle()
        }

        /**
         * Forwarded to the builder unchanged. Reading it inside a copy block returns the
         * receiver's value until it is reassigned.
         */
        public var okButton: kotlin.String
          @JvmName("getOkButton")
          get() = _builder.getOkButton()
          @JvmName("setOkButton")
          set(value) {
            _builder.setOkButton(value)
          }
        public fun clearOkButton() {
          _builder.clearOkButton()
        }

        /**
         * Last text field. Like the others, it is read and written on the builder, with no
         * validation in the Dsl.
         */
        public var description: kotlin.String
          @JvmName("getDescription")
          get() = _builder.getDescription()
          @JvmName("setDescription")
          set(value) {
            _builder.setDescription(value)
          }
        public fun clearDescription() {
          _builder.clearDescription()
        }
    }
}
