/*
 * Creates PukCodeMatchingRequest messages from a Kotlin block: the factory starts an empty
 * builder, the Dsl forwards each property read or write to it, and _build turns it into the
 * finished message once the block returns. Fields the block never assigns keep their defaults.
 */
package com.ixdebex.eq.idemia.models

/**
 * Protobuf type `PukCodeMatchingRequest`
 */
@kotlin.jvm.JvmName("_initializepukCodeMatchingRequest")
@kotlin.jvm.JvmSynthetic
public inline fun PukCodeMatchingRequest(block: com.ixdebex.eq.idemia.models.PukCodeMatchingRequestKt.Dsl.() -> kotlin.Unit): com.ixdebex.eq.idemia.models.DataModel.PukCodeMatchingRequest =
  com.ixdebex.eq.idemia.models.PukCodeMatchingRequestKt.Dsl._create(com.ixdebex.eq.idemia.models.DataModel.PukCodeMatchingRequest.newBuilder()).apply { block() }._build()
public object PukCodeMatchingRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.ixdebex.eq.idemia.models.DataModel.PukCodeMatchingRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.ixdebex.eq.idemia.models.DataModel.PukCodeMatchingRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.ixdebex.eq.idemia.models.DataModel.PukCodeMatchingRequest = _builder.build()

    /**
     * `string code`
     */
    public var code: kotlin.String
      /**
       * Reads the builder's current value, so a read inside the block sees assignments made
       * earlier in that block.
       */
      @JvmName("getCode")
      get() = _builder.getCode()
      @JvmName("setCode")
      set(value) {
        _builder.setCode(value)
      }
    /**
     * `string code`
     */
    public fun clearCode() {
      // Neither field tracks presence, so clearing one leaves the message the same as never
      // setting it.
      _builder.clearCode()
    }

    /**
     * `string transaction_id`
     */
    public var transactionId: kotlin.String
      @JvmName("getTransactionId")
      get() = _builder.getTransactionId()
      @JvmName("setTransactionId")
      set(value) {
        _builder.setTransactionId(value)
      }
    /**
     * `string transaction_id`
     */
    public fun clearTransactionId() {
      _builder.clearTransactionId()
    }
  }
}
