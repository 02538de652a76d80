/*
 * Gives a Kotlin DSL over a DataModel.DeleteKeyringRequest builder whose only field is code. The
 * deleteKeyringRequest and copy functions create the Dsl with _create, run the caller's block,
 * then call _build.
 */
package com.ixdebex.eq.idemia.models

public object DeleteKeyringRequestKt {
    public class Dsl private constructor(
        private val _builder: com.ixdebex.eq.idemia.models.DataModel.DeleteKeyringRequest.Builder
    ) {
        public companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: com.ixdebex.eq.idemia.models.DataModel.DeleteKeyringRequest.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): com.ixdebex.eq.idemia.models.DataModel.DeleteKeyringRequest = _builder.build()

        /**
         * Forwards straight to the builder. A non-null String, so null cannot be assigned from
         * Kotlin.
         */
        public var code: kotlin.String
          @JvmName("getCode")
          get() = _builder.getCode()
          @JvmName("setCode")
          set(value) {
            _builder.setCode(value)
          }
        public fun clearCode() {
          _builder.clearCode()
        }
    }
}
