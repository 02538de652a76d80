/*
 * Creates RetrieveRegistrationTransactionRequest messages from a Kotlin block: the factory wraps
 * an empty builder in a Dsl, runs the block, then builds the message. The Dsl keeps no state
 * besides that builder, and its single property reads and writes the builder's one field directly.
 */
package com.ixdebex.eq.idemia.models

/**
 * Protobuf type `RetrieveRegistrationTransactionRequest`
 */
@kotlin.jvm.JvmName("_initializeretrieveRegistrationTransactionRequest")
@kotlin.jvm.JvmSynthetic
public inline fun RetrieveRegistrationTransactionRequest(block: com.ixdebex.eq.idemia.models.RetrieveRegistrationTransactionRequestKt.Dsl.() -> kotlin.Unit): com.ixdebex.eq.idemia.models.DataModel.RetrieveRegistrationTransactionRequest =
  com.ixdebex.eq.idemia.models.RetrieveRegistrationTransactionRequestKt.Dsl._create(com.ixdebex.eq.idemia.models.DataModel.RetrieveRegistrationTransactionRequest.newBuilder()).apply { block() }._build()
public object RetrieveRegistrationTransactionRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.ixdebex.eq.idemia.models.DataModel.RetrieveRegistrationTransactionRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.ixdebex.eq.idemia.models.DataModel.RetrieveRegistrationTransactionRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.ixdebex.eq.idemia.models.DataModel.RetrieveRegistrationTransactionRequest = _builder.build()

    /**
     * `string binding_code`
     */
    public var bindingCode: kotlin.String
      /**
       * Reads the builder's current value, so it reflects any earlier assignment in the same
       * block.
       */
      @JvmName("getBindingCode")
      get() = _builder.getBindingCode()
      @JvmName("setBindingCode")
      set(value) {
        _builder.setBindingCode(value)
      }
    /**
     * `string binding_code`
     */
    public fun clearBindingCode() {
      // The field has no presence flag, so after clearing it the message matches one where it was
      // never set.
      _builder.clearBindingCode()
    }
  }
}
