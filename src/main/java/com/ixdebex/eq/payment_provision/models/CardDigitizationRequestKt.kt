/*
 * Provides a Kotlin builder DSL for CardDigitizationRequest. Dsl wraps a single builder, and every
 * property, clear call and list operation writes straight into it, so changes made in a block
 * appear in the message that _build returns. The repeated wspCertificates field is exposed as a
 * DslList. Its add, set and clear extensions are members of Dsl and typed by WspCertificatesProxy,
 * so they work only inside a Dsl block and only on this field's list.
 */
package com.ixdebex.eq.payment_provision.models

import com.google.protobuf.kotlin.DslList
import com.google.protobuf.kotlin.DslProxy

// Standard DSL support
object CardDigitizationRequestKt {
  /**
   * Constructed only through _create, which cardDigitizationRequest and copy call with either a
   * new builder or a copied one.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker class Dsl private constructor(
    private val _builder: com.ixdebex.eq.payment_provision.models.DataModel.CardDigitizationRequest.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.ixdebex.eq.payment_provision.models.DataModel.CardDigitizationRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.ixdebex.eq.payment_provision.models.DataModel.CardDigitizationRequest = _builder.build()

    /**
     * Typed view of the enum field; walletValue below reads and writes the same field as its raw
     * number, which can also hold numbers that have no ContactLessPayment constant.
     */
    var wallet: com.ixdebex.eq.payment_provision.models.DataModel.ContactLessPayment
      @JvmName("getWallet")
      get() = _builder.getWallet()
      @JvmName("setWallet")
      set(value) {
        _builder.setWallet(value)
      }
    fun clearWallet() {
      _builder.clearWallet()
    }
    var walletValue: kotlin.Int
      @JvmName("getWalletValue")
      get() = _builder.getWalletValue()
      @JvmName("setWalletValue")
      set(value) {
        _builder.setWalletValue(value)
      }

    var nonce: kotlin.String
      @JvmName("getNonce")
      get() = _builder.getNonce()
      @JvmName("setNonce")
      set(value) {
        _builder.setNonce(value)
      }
    fun clearNonce() {
      _builder.clearNonce()
    }

    /**
     * nonce and nonceSignature are separate string fields, and the DSL sets and clears each one on
     * its own.
     */
    var nonceSignature: kotlin.String
      @JvmName("getNonceSignature")
      get() = _builder.getNonceSignature()
      @JvmName("setNonceSignature")
      set(value) {
        _builder.setNonceSignature(value)
      }
    fun clearNonceSignature() {
      _builder.clearNonceSignature()
    }

    // Marker type that scopes the list extensions below to wspCertificates
    class WspCertificatesProxy private constructor() : DslProxy()

     /**
      * Each read wraps the builder's current list in a new DslList(...). The add, set and clear
      * extensions below change _builder, not that wrapper.
      */
     val wspCertificates: DslList<kotlin.String, com.ixdebex.eq.payment_provision.models.CardDigitizationRequestKt.Dsl.WspCertificatesProxy>
     @kotlin.jvm.JvmSynthetic
     get() = DslList(
       _builder.getWspCertificatesList()
     )
      /**
       * @param value The wspCertificates to add.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.jvm.JvmName("addWspCertificates")
      fun DslList<kotlin.String, com.ixdebex.eq.payment_provision.models.CardDigitizationRequestKt.Dsl.WspCertificatesProxy>.add(value: kotlin.String) {
        /**
         * Appends to the builder's list whichever DslList the call is made on; for example,
         * add("a") then add("b") leaves two entries in that order.
         */
        _builder.addWspCertificates(value)
      }
      /**
       * @param value The wspCertificates to add.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.jvm.JvmName("plusAssignWspCertificates")
      @Suppress("NOTHING_TO_INLINE")
      inline operator fun DslList<kotlin.String, com.ixdebex.eq.payment_provision.models.CardDigitizationRequestKt.Dsl.WspCertificatesProxy>.plusAssign(value: kotlin.String) {
        // Lets wspCertificates += value append one entry through add.
        add(value)
      }
      /**
       * @param values The wspCertificates to add.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.jvm.JvmName("addAllWspCertificates")
      fun DslList<kotlin.String, com.ixdebex.eq.payment_provision.models.CardDigitizationRequestKt.Dsl.WspCertificatesProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
        _builder.addAllWspCertificates(values)
      }
      /**
       * @param values The wspCertificates to add.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.jvm.JvmName("plusAssignAllWspCertificates")
      @Suppress("NOTHING_TO_INLINE")
      inline operator fun DslList<kotlin.String, com.ixdebex.eq.payment_provision.models.CardDigitizationRequestKt.Dsl.WspCertificatesProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
        // The Iterable overload of +=, so wspCertificates += listOf("a", "b") appends both entries
        // through addAll.
        addAll(values)
      }
      /**
       * @param index The index to set the value at.
       * @param value The wspCertificates to set.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.jvm.JvmName("setWspCertificates")
      operator fun DslList<kotlin.String, com.ixdebex.eq.payment_provision.models.CardDigitizationRequestKt.Dsl.WspCertificatesProxy>.set(index: kotlin.Int, value: kotlin.String) {
        // Replaces the entry at an existing index rather than inserting one; with entries a and b,
        // setting index 0 to c gives c and b.
        _builder.setWspCertificates(index, value)
      }  @kotlin.jvm.JvmSynthetic
      /**
       * Empties the builder's list, so a fresh read of wspCertificates afterwards returns an empty
       * DslList.
       */
      @kotlin.jvm.JvmName("clearWspCertificates")
      fun DslList<kotlin.String, com.ixdebex.eq.payment_provision.models.CardDigitizationRequestKt.Dsl.WspCertificatesProxy>.clear() {
        _builder.clearWspCertificates()
      }
  }
}
