/*
 * Provides a Kotlin builder DSL for CardDigitizationResponse, which has three string fields. Dsl
 * wraps one builder, and each property getter, setter and clear call goes straight to it. _build
 * returns the message built from the builder's state at the moment it is called.
 */
package com.ixdebex.eq.payment_provision.models

// Standard DSL support
object CardDigitizationResponseKt {
  /**
   * Created only by _create, which cardDigitizationResponse and copy call with either a new
   * builder or a copied one.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker class Dsl private constructor(
    private val _builder: com.ixdebex.eq.payment_provision.models.DataModel.CardDigitizationResponse.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.ixdebex.eq.payment_provision.models.DataModel.CardDigitizationResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.ixdebex.eq.payment_provision.models.DataModel.CardDigitizationResponse = _builder.build()

    var authenticationData: kotlin.String
      @JvmName("getAuthenticationData")
      get() = _builder.getAuthenticationData()
      @JvmName("setAuthenticationData")
      set(value) {
        _builder.setAuthenticationData(value)
      }
    /**
     * Resets authenticationData to its default value; the other two fields follow the same
     * pattern.
     */
    fun clearAuthenticationData() {
      _builder.clearAuthenticationData()
    }

    var encryptedPassData: kotlin.String
      @JvmName("getEncryptedPassData")
      get() = _builder.getEncryptedPassData()
      @JvmName("setEncryptedPassData")
      set(value) {
        _builder.setEncryptedPassData(value)
      }
    fun clearEncryptedPassData() {
      _builder.clearEncryptedPassData()
    }

    var ephemeralPublicKey: kotlin.String
      @JvmName("getEphemeralPublicKey")
      get() = _builder.getEphemeralPublicKey()
      @JvmName("setEphemeralPublicKey")
      set(value) {
        _builder.setEphemeralPublicKey(value)
      }
    fun clearEphemeralPublicKey() {
      _builder.clearEphemeralPublicKey()
    }
  }
}
