/*
 * Provides a Kotlin builder DSL for CardDigitizationResult. Dsl wraps one builder, and all its
 * properties and clear calls act on that builder directly; _build returns the message. The member
 * digitizationDetailOrNull reuses the top-level extension of the same name on the builder, which
 * implements the OrBuilder interface.
 */
package com.ixdebex.eq.payment_provision.models

// Standard DSL support
object CardDigitizationResultKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker class Dsl private constructor(
    private val _builder: com.ixdebex.eq.payment_provision.models.DataModel.CardDigitizationResult.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.ixdebex.eq.payment_provision.models.DataModel.CardDigitizationResult.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.ixdebex.eq.payment_provision.models.DataModel.CardDigitizationResult = _builder.build()

    /**
     * The getter returns a default DigitizationDetail when the field is unset, so use
     * hasDigitizationDetail or digitizationDetailOrNull to tell an unset field from an empty one.
     */
    var digitizationDetail: com.ixdebex.eq.payment_provision.models.DataModel.DigitizationDetail
      @JvmName("getDigitizationDetail")
      get() = _builder.getDigitizationDetail()
      @JvmName("setDigitizationDetail")
      set(value) {
        _builder.setDigitizationDetail(value)
      }
    fun clearDigitizationDetail() {
      _builder.clearDigitizationDetail()
    }
    /**
     * @return Whether the digitizationDetail field is set.
     */
    fun hasDigitizationDetail(): kotlin.Boolean {
      return _builder.hasDigitizationDetail()
    }
    // Null when the receiver's builder has no digitizationDetail set
    val com.ixdebex.eq.payment_provision.models.CardDigitizationResultKt.Dsl.digitizationDetailOrNull: com.ixdebex.eq.payment_provision.models.DataModel.DigitizationDetail?
      get() = _builder.digitizationDetailOrNull

    /**
     * A plain boolean field; clearSuccess resets it to false.
     */
    var success: kotlin.Boolean
      @JvmName("getSuccess")
      get() = _builder.getSuccess()
      @JvmName("setSuccess")
      set(value) {
        _builder.setSuccess(value)
      }
    fun clearSuccess() {
      _builder.clearSuccess()
    }

    /**
     * Typed enum view of the status field; statusValue below reads and writes the same field as a
     * raw number, so setting one changes what the other returns.
     */
    var status: com.ixdebex.eq.payment_provision.models.DataModel.DigitalCardStatus
      @JvmName("getStatus")
      get() = _builder.getStatus()
      @JvmName("setStatus")
      set(value) {
        _builder.setStatus(value)
      }
    fun clearStatus() {
      _builder.clearStatus()
    }
    var statusValue: kotlin.Int
      @JvmName("getStatusValue")
      get() = _builder.getStatusValue()
      @JvmName("setStatusValue")
      set(value) {
        _builder.setStatusValue(value)
      }
  }
}
