/*
 * Builds and edits immutable DataModel.GooglePayCardInfo messages, which bundle three nested
 * messages: CardInfo, CardDigitizationResponse and UserProfile. googlePayCardInfo and copy wrap a
 * builder in Dsl, run the block, then build once. Each nested field has a setter, a clear method,
 * a has-method and an OrNull property. The Dsl's OrNull properties forward to the top-level ones
 * at the end, which read from any GooglePayCardInfoOrBuilder, builder included.
 */
package com.ixdebex.eq.payment_provision.models

@kotlin.jvm.JvmName("-initializegooglePayCardInfo")
inline fun googlePayCardInfo(block: com.ixdebex.eq.payment_provision.models.GooglePayCardInfoKt.Dsl.() -> kotlin.Unit): com.ixdebex.eq.payment_provision.models.DataModel.GooglePayCardInfo =
  com.ixdebex.eq.payment_provision.models.GooglePayCardInfoKt.Dsl._create(com.ixdebex.eq.payment_provision.models.DataModel.GooglePayCardInfo.newBuilder()).apply { block() }._build()
object GooglePayCardInfoKt {
  // ProtoDslMarker stops a nested block from silently setting fields of the outer Dsl through an
  // implicit receiver. For example, cardInfo { } written inside googlePayCardInfo { } cannot reach
  // the outer fields.
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.ixdebex.eq.payment_provision.models.DataModel.GooglePayCardInfo.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.ixdebex.eq.payment_provision.models.DataModel.GooglePayCardInfo.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.ixdebex.eq.payment_provision.models.DataModel.GooglePayCardInfo = _builder.build()

    /**
     * Assigning replaces the whole nested message. To change a single field of an existing value,
     * assign cardInfo = cardInfo.copy { ... } instead.
     */
    var cardInfo: com.ixdebex.eq.payment_provision.models.DataModel.CardInfo
      @JvmName("getCardInfo")
      get() = _builder.getCardInfo()
      @JvmName("setCardInfo")
      set(value) {
        _builder.setCardInfo(value)
      }
    /**
     * After clearing, hasCardInfo returns false and cardInfoOrNull returns null, while the
     * cardInfo getter still returns a default instance.
     */
    fun clearCardInfo() {
      _builder.clearCardInfo()
    }
    /**
     * @return Whether the cardInfo field is set.
     */
    fun hasCardInfo(): kotlin.Boolean {
      return _builder.hasCardInfo()
    }
    val com.ixdebex.eq.payment_provision.models.GooglePayCardInfoKt.Dsl.cardInfoOrNull: com.ixdebex.eq.payment_provision.models.DataModel.CardInfo?
      get() = this._builder.cardInfoOrNull

    /**
     * Reading this while it is unset gives a default instance rather than null, as with the other
     * two nested fields.
     */
    var cardDigitizationResponse: com.ixdebex.eq.payment_provision.models.DataModel.CardDigitizationResponse
      @JvmName("getCardDigitizationResponse")
      get() = _builder.getCardDigitizationResponse()
      @JvmName("setCardDigitizationResponse")
      set(value) {
        _builder.setCardDigitizationResponse(value)
      }
    fun clearCardDigitizationResponse() {
      _builder.clearCardDigitizationResponse()
    }
    /**
     * @return Whether the cardDigitizationResponse field is set.
     */
    fun hasCardDigitizationResponse(): kotlin.Boolean {
      return _builder.hasCardDigitizationResponse()
    }
    val com.ixdebex.eq.payment_provision.models.GooglePayCardInfoKt.Dsl.cardDigitizationResponseOrNull: com.ixdebex.eq.payment_provision.models.DataModel.CardDigitizationResponse?
      get() = this._builder.cardDigitizationResponseOrNull

    var userProfile: com.ixdebex.eq.payment_provision.models.DataModel.UserProfile
      @JvmName("getUserProfile")
      get() = _builder.getUserProfile()
      @JvmName("setUserProfile")
      set(value) {
        _builder.setUserProfile(value)
      }
    fun clearUserProfile() {
      _builder.clearUserProfile()
    }
    /**
     * @return Whether the userProfile field is set.
     */
    fun hasUserProfile(): kotlin.Boolean {
      return _builder.hasUserProfile()
    }
    val com.ixdebex.eq.payment_provision.models.GooglePayCardInfoKt.Dsl.userProfileOrNull: com.ixdebex.eq.payment_provision.models.DataModel.UserProfile?
      get() = this._builder.userProfileOrNull
  }
}
/**
 * Builds from this.toBuilder(), so nested messages not touched in block carry over unchanged into
 * the result.
 */
@kotlin.jvm.JvmSynthetic
inline fun com.ixdebex.eq.payment_provision.models.DataModel.GooglePayCardInfo.copy(block: com.ixdebex.eq.payment_provision.models.GooglePayCardInfoKt.Dsl.() -> kotlin.Unit): com.ixdebex.eq.payment_provision.models.DataModel.GooglePayCardInfo =
  com.ixdebex.eq.payment_provision.models.GooglePayCardInfoKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Returns null exactly when hasCardInfo() is false. For a message built as googlePayCardInfo {
 * userProfile = p }, this yields null while userProfileOrNull yields p.
 */
val com.ixdebex.eq.payment_provision.models.DataModel.GooglePayCardInfoOrBuilder.cardInfoOrNull: com.ixdebex.eq.payment_provision.models.DataModel.CardInfo?
  get() = if (hasCardInfo()) getCardInfo() else null

val com.ixdebex.eq.payment_provision.models.DataModel.GooglePayCardInfoOrBuilder.cardDigitizationResponseOrNull: com.ixdebex.eq.payment_provision.models.DataModel.CardDigitizationResponse?
  get() = if (hasCardDigitizationResponse()) getCardDigitizationResponse() else null

val com.ixdebex.eq.payment_provision.models.DataModel.GooglePayCardInfoOrBuilder.userProfileOrNull: com.ixdebex.eq.payment_provision.models.DataModel.UserProfile?
  get() = if (hasUserProfile()) getUserProfile() else null
