/*
 * Creates UpdatePushNotificationToken messages from a Kotlin block: the factory wraps an empty
 * builder in a Dsl, runs the block, and builds the message once it returns. Every property reads
 * or writes the builder directly. The token type is reachable both as an enum and as its raw
 * number, and both views share one field.
 */
package com.ixdebex.eq.idemia.models

/**
 * Protobuf type `UpdatePushNotificationToken`
 */
@kotlin.jvm.JvmName("_initializeupdatePushNotificationToken")
@kotlin.jvm.JvmSynthetic
public inline fun UpdatePushNotificationToken(block: com.ixdebex.eq.idemia.models.UpdatePushNotificationTokenKt.Dsl.() -> kotlin.Unit): com.ixdebex.eq.idemia.models.DataModel.UpdatePushNotificationToken =
  com.ixdebex.eq.idemia.models.UpdatePushNotificationTokenKt.Dsl._create(com.ixdebex.eq.idemia.models.DataModel.UpdatePushNotificationToken.newBuilder()).apply { block() }._build()
public object UpdatePushNotificationTokenKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.ixdebex.eq.idemia.models.DataModel.UpdatePushNotificationToken.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.ixdebex.eq.idemia.models.DataModel.UpdatePushNotificationToken.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.ixdebex.eq.idemia.models.DataModel.UpdatePushNotificationToken = _builder.build()

    /**
     * `string notification_token`
     */
    public var notificationToken: kotlin.String
      /**
       * Reads the builder's current value; the field has no presence flag, so a cleared token
       * matches one never set.
       */
      @JvmName("getNotificationToken")
      get() = _builder.getNotificationToken()
      @JvmName("setNotificationToken")
      set(value) {
        _builder.setNotificationToken(value)
      }
    /**
     * `string notification_token`
     */
    public fun clearNotificationToken() {
      _builder.clearNotificationToken()
    }

    /**
     * `.PushNotificationServerType token_type`
     */
    public var tokenType: com.ixdebex.eq.idemia.models.DataModel.PushNotificationServerType
      /**
       * Shares its field with tokenTypeValue; if that number has no matching constant, this getter
       * reads UNRECOGNIZED.
       */
      @JvmName("getTokenType")
      get() = _builder.getTokenType()
      @JvmName("setTokenType")
      set(value) {
        _builder.setTokenType(value)
      }
    /**
     * `.PushNotificationServerType token_type`
     */
    public fun clearTokenType() {
      // Resets the field to number 0, which also resets tokenTypeValue.
      _builder.clearTokenType()
    }

    /**
     * `.PushNotificationServerType token_type`
     */
    public var tokenTypeValue: kotlin.Int
      /**
       * Lets a number be stored even when no enum constant has it, for example one read from a
       * newer peer, without going through the enum type.
       */
      @JvmName("getTokenTypeValue")
      get() = _builder.getTokenTypeValue()
      @JvmName("setTokenTypeValue")
      set(value) {
        _builder.setTokenTypeValue(value)
      }
  }
}
