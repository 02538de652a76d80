/*
 * Builds and edits immutable DataModel.CardInfo messages through a receiver-lambda DSL. Both
 * cardInfo and CardInfo.copy pass a builder to Dsl._create, run the caller's block on the Dsl,
 * then call _build, so the builder never leaves that call. Every Dsl property reads and writes
 * that one builder, and digitizationDetailsOrNull turns an unset nested message into null.
 */
package com.ixdebex.eq.payment_provision.models

/**
 * Starts from an empty builder, so any field the block does not set keeps its default. For
 * example, cardInfo { panSuffix = "1234" } yields a message whose cardHolderName is still the
 * default and whose hasDigitizationDetails() is false. The hyphenated JVM name keeps this function
 * out of reach of Java callers.
 */
@kotlin.jvm.JvmName("-initializecardInfo")
inline fun cardInfo(block: com.ixdebex.eq.payment_provision.models.CardInfoKt.Dsl.() -> kotlin.Unit): com.ixdebex.eq.payment_provision.models.DataModel.CardInfo =
  com.ixdebex.eq.payment_provision.models.CardInfoKt.Dsl._create(com.ixdebex.eq.payment_provision.models.DataModel.CardInfo.newBuilder()).apply { block() }._build()
object CardInfoKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.ixdebex.eq.payment_provision.models.DataModel.CardInfo.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.ixdebex.eq.payment_provision.models.DataModel.CardInfo.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.ixdebex.eq.payment_provision.models.DataModel.CardInfo = _builder.build()

    var panSuffix: kotlin.String
      @JvmName("getPanSuffix")
      get() = _builder.getPanSuffix()
      @JvmName("setPanSuffix")
      set(value) {
        _builder.setPanSuffix(value)
      }
    fun clearPanSuffix() {
      _builder.clearPanSuffix()
    }

    var cardHolderName: kotlin.String
      @JvmName("getCardHolderName")
      get() = _builder.getCardHolderName()
      @JvmName("setCardHolderName")
      set(value) {
        _builder.setCardHolderName(value)
      }
    fun clearCardHolderName() {
      _builder.clearCardHolderName()
    }

    /**
     * Reading this while the field is unset returns the default DigitizationDetails instance, not
     * null. Check hasDigitizationDetails or use digitizationDetailsOrNull when absence matters.
     */
    var digitizationDetails: com.ixdebex.eq.payment_provision.models.DataModel.DigitizationDetails
      @JvmName("getDigitizationDetails")
      get() = _builder.getDigitizationDetails()
      @JvmName("setDigitizationDetails")
      set(value) {
        _builder.setDigitizationDetails(value)
      }
    fun clearDigitizationDetails() {
      _builder.clearDigitizationDetails()
    }
    /**
     * @return Whether the digitizationDetails field is set.
     */
    fun hasDigitizationDetails(): kotlin.Boolean {
      return _builder.hasDigitizationDetails()
    }
    val com.ixdebex.eq.payment_provision.models.CardInfoKt.Dsl.digitizationDetailsOrNull: com.ixdebex.eq.payment_provision.models.DataModel.DigitizationDetails?
      get() = this._builder.digitizationDetailsOrNull
  }
}
/**
 * Copies through toBuilder, so the receiver message stays as it was and only the fields touched in
 * block differ in the result.
 */
@kotlin.jvm.JvmSynthetic
inline fun com.ixdebex.eq.payment_provision.models.DataModel.CardInfo.copy(block: com.ixdebex.eq.payment_provision.models.CardInfoKt.Dsl.() -> kotlin.Unit): com.ixdebex.eq.payment_provision.models.DataModel.CardInfo =
  com.ixdebex.eq.payment_provision.models.CardInfoKt.Dsl._create(this.toBuilder()).apply { block() }._build()
val com.ixdebex.eq.payment_provision.models.DataModel.CardInfoOrBuilder.digitizationDetailsOrNull: com.ixdebex.eq.payment_provision.models.DataModel.DigitizationDetails?
  get() = if (hasDigitizationDetails()) getDigitizationDetails() else null
