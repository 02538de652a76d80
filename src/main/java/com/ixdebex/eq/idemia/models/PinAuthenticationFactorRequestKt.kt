/*
 * Creates PinAuthenticationFactorRequest messages from a Kotlin block: the factory starts from an
 * empty builder, wraps it in a Dsl, runs the block and builds the message. Each Dsl property reads
 * or writes one field of that builder directly, so a read inside the block sees earlier
 * assignments, and any field the block never sets keeps its default.
 */
package com.ixdebex.eq.idemia.models

/**
 * Protobuf type `PinAuthenticationFactorRequest`
 */
@kotlin.jvm.JvmName("_initializepinAuthenticationFactorRequest")
@kotlin.jvm.JvmSynthetic
public inline fun PinAuthenticationFactorRequest(block: com.ixdebex.eq.idemia.models.PinAuthenticationFactorRequestKt.Dsl.() -> kotlin.Unit): com.ixdebex.eq.idemia.models.DataModel.PinAuthenticationFactorRequest =
  com.ixdebex.eq.idemia.models.PinAuthenticationFactorRequestKt.Dsl._create(com.ixdebex.eq.idemia.models.DataModel.PinAuthenticationFactorRequest.newBuilder()).apply { block() }._build()
public object PinAuthenticationFactorRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.ixdebex.eq.idemia.models.DataModel.PinAuthenticationFactorRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.ixdebex.eq.idemia.models.DataModel.PinAuthenticationFactorRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.ixdebex.eq.idemia.models.DataModel.PinAuthenticationFactorRequest = _builder.build()

    /**
     * `.AuthenticationFactorType authentication_type`
     */
    public var authenticationType: com.ixdebex.eq.idemia.models.DataModel.AuthenticationFactor.AuthenticationFactorType
      /**
       * authenticationType and authenticationTypeValue are two views of one field; after the
       * number is set to one with no matching constant, this getter reads UNRECOGNIZED.
       */
      @JvmName("getAuthenticationType")
      get() = _builder.getAuthenticationType()
      @JvmName("setAuthenticationType")
      set(value) {
        _builder.setAuthenticationType(value)
      }
    /**
     * `.AuthenticationFactorType authentication_type`
     */
    public fun clearAuthenticationType() {
      // Resets the field to number 0, which also resets authenticationTypeValue, since the Int
      // view has no clear of its own.
      _builder.clearAuthenticationType()
    }

    /**
     * `.AuthenticationFactorType authentication_type`
     */
    public var authenticationTypeValue: kotlin.Int
      @JvmName("getAuthenticationTypeValue")
      get() = _builder.getAuthenticationTypeValue()
      @JvmName("setAuthenticationTypeValue")
      set(value) {
        _builder.setAuthenticationTypeValue(value)
      }

    /**
     * `string pin`
     */
    public var pin: kotlin.String
      /**
       * pin carries no presence flag, so after clearPin the message is the same as one where pin
       * was never assigned.
       */
      @JvmName("getPin")
      get() = _builder.getPin()
      @JvmName("setPin")
      set(value) {
        _builder.setPin(value)
      }
    /**
     * `string pin`
     */
    public fun clearPin() {
      _builder.clearPin()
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
      // Same rule as pin: there is no has method, so a cleared id cannot be told from an unset
      // one.
      _builder.clearTransactionId()
    }
  }
}
