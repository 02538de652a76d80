/*
 * Builds and edits immutable DataModel.DigitizationDetail messages, which hold two string fields,
 * fPanId and dPanId. digitizationDetail starts from a new builder and copy starts from an existing
 * message's toBuilder. Both wrap that builder in Dsl via _create, run the block, then call _build.
 */
package com.ixdebex.eq.payment_provision.models

@kotlin.jvm.JvmName("-initializedigitizationDetail")
inline fun digitizationDetail(block: com.ixdebex.eq.payment_provision.models.DigitizationDetailKt.Dsl.() -> kotlin.Unit): com.ixdebex.eq.payment_provision.models.DataModel.DigitizationDetail =
  com.ixdebex.eq.payment_provision.models.DigitizationDetailKt.Dsl._create(com.ixdebex.eq.payment_provision.models.DataModel.DigitizationDetail.newBuilder()).apply { block() }._build()
object DigitizationDetailKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.ixdebex.eq.payment_provision.models.DataModel.DigitizationDetail.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.ixdebex.eq.payment_provision.models.DataModel.DigitizationDetail.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.ixdebex.eq.payment_provision.models.DataModel.DigitizationDetail = _builder.build()

    /**
     * Neither string field here has a has-method, so an unset field and one set to its default
     * cannot be told apart. clearFPanId and clearDPanId just return their field to that default.
     */
    var fPanId: kotlin.String
      @JvmName("getFPanId")
      get() = _builder.getFPanId()
      @JvmName("setFPanId")
      set(value) {
        _builder.setFPanId(value)
      }
    fun clearFPanId() {
      _builder.clearFPanId()
    }

    var dPanId: kotlin.String
      @JvmName("getDPanId")
      get() = _builder.getDPanId()
      @JvmName("setDPanId")
      set(value) {
        _builder.setDPanId(value)
      }
    fun clearDPanId() {
      _builder.clearDPanId()
    }
  }
}
/**
 * Leaves the receiver untouched: copy { dPanId = "x" } returns a new message with the old fPanId
 * and the new dPanId.
 */
@kotlin.jvm.JvmSynthetic
inline fun com.ixdebex.eq.payment_provision.models.DataModel.DigitizationDetail.copy(block: com.ixdebex.eq.payment_provision.models.DigitizationDetailKt.Dsl.() -> kotlin.Unit): com.ixdebex.eq.payment_provision.models.DataModel.DigitizationDetail =
  com.ixdebex.eq.payment_provision.models.DigitizationDetailKt.Dsl._create(this.toBuilder()).apply { block() }._build()
