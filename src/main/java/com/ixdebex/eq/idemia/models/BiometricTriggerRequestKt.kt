/*
 * Gives a Kotlin DSL over a DataModel.BiometricTriggerRequest builder with four text fields:
 * title, subTitle, okButton and description. Each property forwards directly to the wrapped
 * builder. The biometricTriggerRequest and copy functions create the Dsl with _create, run the
 * caller's block, then call _build.
 */
package com.ixdebex.eq.idemia.models

public object BiometricTriggerRequestKt {
    public class Dsl private constructor(
        private val _builder: com.ixdebex.eq.idemia.models.DataModel.BiometricTriggerRequest.Builder
    ) {
        public companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: com.ixdebex.eq.idemia.models.DataModel.BiometricTriggerRequest.Builder): Dsl = Dsl(builder)
        }

        /**
         * Turns the builder's final state into the message once the block has returned.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): com.ixdebex.eq.idemia.models.DataModel.BiometricTriggerRequest = _builder.build()

        /**
         * Reads and writes the builder's title. A non-null String, so null cannot be assigned from
         * Kotlin.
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
         * Independent of title. Each text field has its own getter, setter and clear method.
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
         * Forwarded unchanged to the builder, with no checks in the Dsl.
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
         * Last text field, forwarded to the builder like the other three.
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
