/*
 * Wraps a DataModel.AuthenticationFactor builder in a DSL receiver for the authenticationFactor
 * and copy functions. It exposes no properties, so a block can only build the message from
 * whatever the builder already holds.
 */
package com.ixdebex.eq.idemia.models

public object AuthenticationFactorKt {
    public class Dsl private constructor(
        private val _builder: com.ixdebex.eq.idemia.models.DataModel.AuthenticationFactor.Builder
    ) {
        public companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: com.ixdebex.eq.idemia.models.DataModel.AuthenticationFactor.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): com.ixdebex.eq.idemia.models.DataModel.AuthenticationFactor = _builder.build()

    }
}
