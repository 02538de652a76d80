/*
 * Offers a Kotlin builder DSL for CardDetail messages. Dsl wraps one CardDetail.Builder: its
 * properties and clear calls read and write that builder directly, and _build produces the
 * finished message. Instances come only from _create, which cardDetail and copy call with either a
 * new builder or a copied one.
 */
package com.ixdebex.eq.payment_provision.models

// Standard DSL support
object CardDetailKt {
  /**
   * The private constructor means a Dsl is created only through _create; ProtoDslMarker stops an
   * inner DSL block from silently calling the members of an outer one.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker class Dsl private constructor(
    private val _builder: com.ixdebex.eq.payment_provision.models.DataModel.CardDetail.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.ixdebex.eq.payment_provision.models.DataModel.CardDetail.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.ixdebex.eq.payment_provision.models.DataModel.CardDetail = _builder.build()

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

    var digitizationDetails: com.ixdebex.eq.payment_provision.models.DataModel.DigitizationDetails
      @JvmName("getDigitizationDetails")
      get() = _builder.getDigitizationDetails()
      @JvmName("setDigitizationDetails")
      set(value) {
        _builder.setDigitizationDetails(value)
      }
    /**
     * Resets digitizationDetails, so hasDigitizationDetails returns false afterwards.
     */
    fun clearDigitizationDetails() {
      _builder.clearDigitizationDetails()
    }
    /**
     * @return Whether the digitizationDetails field is set.
     */
    fun hasDigitizationDetails(): kotlin.Boolean {
      return _builder.hasDigitizationDetails()
    }
    // Null when the receiver's builder has no digitizationDetails set
    val com.ixdebex.eq.payment_provision.models.CardDetailKt.Dsl.digitizationDetailsOrNull: com.ixdebex.eq.payment_provision.models.DataModel.DigitizationDetails?
      get() = _builder.digitizationDetailsOrNull
  }
}
