/*
 * Creates TransactionDetail messages from a Kotlin block through a Dsl that forwards every
 * property to one builder, then builds the message when the block returns. The fields fall into
 * two kinds: those declared optional have a has method that tells an explicit default apart from
 * no value, and clearing one makes has return false; transaction_id and is_roaming have no such
 * method, so a default value and an unset field look alike. Each of the two status enums also has
 * an Int view over the same field.
 */
package com.ixdebex.eq.idemia.models

/**
 * Protobuf type `TransactionDetail`
 */
@kotlin.jvm.JvmName("_initializetransactionDetail")
@kotlin.jvm.JvmSynthetic
public inline fun TransactionDetail(block: com.ixdebex.eq.idemia.models.TransactionDetailKt.Dsl.() -> kotlin.Unit): com.ixdebex.eq.idemia.models.DataModel.TransactionDetail =
  com.ixdebex.eq.idemia.models.TransactionDetailKt.Dsl._create(com.ixdebex.eq.idemia.models.DataModel.TransactionDetail.newBuilder()).apply { block() }._build()
public object TransactionDetailKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.ixdebex.eq.idemia.models.DataModel.TransactionDetail.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.ixdebex.eq.idemia.models.DataModel.TransactionDetail.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.ixdebex.eq.idemia.models.DataModel.TransactionDetail = _builder.build()

    /**
     * `optional StatusType biometric_authentication_factor_status`
     */
    public var biometricAuthenticationFactorStatus: com.ixdebex.eq.idemia.models.DataModel.StatusType
      /**
       * When unset, this reads the enum constant numbered 0; check
       * hasBiometricAuthenticationFactorStatus to tell that apart from a value set on purpose.
       */
      @JvmName("getBiometricAuthenticationFactorStatus")
      get() = _builder.getBiometricAuthenticationFactorStatus()
      @JvmName("setBiometricAuthenticationFactorStatus")
      set(value) {
        _builder.setBiometricAuthenticationFactorStatus(value)
      }
    /**
     * `optional StatusType biometric_authentication_factor_status`
     */
    public fun clearBiometricAuthenticationFactorStatus() {
      // Drops both the value and its presence, so has returns false afterward.
      _builder.clearBiometricAuthenticationFactorStatus()
    }
    /**
     * `optional StatusType biometric_authentication_factor_status`
     * @return Whether the biometricAuthenticationFactorStatus field is set.
     */
    public fun hasBiometricAuthenticationFactorStatus(): kotlin.Boolean {
      // True after any assignment, even of the constant numbered 0, until the field is cleared.
      return _builder.hasBiometricAuthenticationFactorStatus()
    }

    /**
     * `optional StatusType biometric_authentication_factor_status`
     */
    public var biometricAuthenticationFactorStatusValue: kotlin.Int
      /**
       * The same field as biometricAuthenticationFactorStatus, seen as its number; a number with
       * no matching constant reads back through the enum property as UNRECOGNIZED.
       */
      @JvmName("getBiometricAuthenticationFactorStatusValue")
      get() = _builder.getBiometricAuthenticationFactorStatusValue()
      @JvmName("setBiometricAuthenticationFactorStatusValue")
      set(value) {
        // Assigning here marks the field as present as well.
        _builder.setBiometricAuthenticationFactorStatusValue(value)
      }

    /**
     * `optional string date_created`
     */
    public var dateCreated: kotlin.String
      /**
       * Stored exactly as given, with no date format checked here; when unset it reads as the
       * default, so use hasDateCreated to tell the cases apart.
       */
      @JvmName("getDateCreated")
      get() = _builder.getDateCreated()
      @JvmName("setDateCreated")
      set(value) {
        _builder.setDateCreated(value)
      }
    /**
     * `optional string date_created`
     */
    public fun clearDateCreated() {
      _builder.clearDateCreated()
    }
    /**
     * `optional string date_created`
     * @return Whether the dateCreated field is set.
     */
    public fun hasDateCreated(): kotlin.Boolean {
      return _builder.hasDateCreated()
    }

    /**
     * `optional string description`
     */
    public var description: kotlin.String
      /**
       * Optional like dateCreated: presence is tracked apart from the value.
       */
      @JvmName("getDescription")
      get() = _builder.getDescription()
      @JvmName("setDescription")
      set(value) {
        _builder.setDescription(value)
      }
    /**
     * `optional string description`
     */
    public fun clearDescription() {
      _builder.clearDescription()
    }
    /**
     * `optional string description`
     * @return Whether the description field is set.
     */
    public fun hasDescription(): kotlin.Boolean {
      return _builder.hasDescription()
    }

    /**
     * `optional string expiration_date`
     */
    public var expirationDate: kotlin.String
      /**
       * Like dateCreated, kept as a plain string with no parsing or comparison here.
       */
      @JvmName("getExpirationDate")
      get() = _builder.getExpirationDate()
      @JvmName("setExpirationDate")
      set(value) {
        _builder.setExpirationDate(value)
      }
    /**
     * `optional string expiration_date`
     */
    public fun clearExpirationDate() {
      _builder.clearExpirationDate()
    }
    /**
     * `optional string expiration_date`
     * @return Whether the expirationDate field is set.
     */
    public fun hasExpirationDate(): kotlin.Boolean {
      return _builder.hasExpirationDate()
    }

    /**
     * `optional bool is_out_of_band`
     */
    public var isOutOfBand: kotlin.Boolean
      /**
       * Worked case: setting isOutOfBand = false makes hasIsOutOfBand() true while the getter
       * still reads false; after clearIsOutOfBand() both read false.
       */
      @JvmName("getIsOutOfBand")
      get() = _builder.getIsOutOfBand()
      @JvmName("setIsOutOfBand")
      set(value) {
        _builder.setIsOutOfBand(value)
      }
    /**
     * `optional bool is_out_of_band`
     */
    public fun clearIsOutOfBand() {
      _builder.clearIsOutOfBand()
    }
    /**
     * `optional bool is_out_of_band`
     * @return Whether the isOutOfBand field is set.
     */
    public fun hasIsOutOfBand(): kotlin.Boolean {
      return _builder.hasIsOutOfBand()
    }

    /**
     * `bool is_roaming`
     */
    public var isRoaming: kotlin.Boolean
      /**
       * There is no has method here, so isRoaming = false and never setting it give the same
       * message, unlike isOutOfBand.
       */
      @JvmName("getIsRoaming")
      get() = _builder.getIsRoaming()
      @JvmName("setIsRoaming")
      set(value) {
        _builder.setIsRoaming(value)
      }
    /**
     * `bool is_roaming`
     */
    public fun clearIsRoaming() {
      _builder.clearIsRoaming()
    }

    /**
     * `optional StatusType pin_authentication_factor_status`
     */
    public var pinAuthenticationFactorStatus: com.ixdebex.eq.idemia.models.DataModel.StatusType
      /**
       * Follows the same rules as the biometric status: it defaults to the constant numbered 0,
       * with presence tracked separately.
       */
      @JvmName("getPinAuthenticationFactorStatus")
      get() = _builder.getPinAuthenticationFactorStatus()
      @JvmName("setPinAuthenticationFactorStatus")
      set(value) {
        _builder.setPinAuthenticationFactorStatus(value)
      }
    /**
     * `optional StatusType pin_authentication_factor_status`
     */
    public fun clearPinAuthenticationFactorStatus() {
      _builder.clearPinAuthenticationFactorStatus()
    }
    /**
     * `optional StatusType pin_authentication_factor_status`
     * @return Whether the pinAuthenticationFactorStatus field is set.
     */
    public fun hasPinAuthenticationFactorStatus(): kotlin.Boolean {
      return _builder.hasPinAuthenticationFactorStatus()
    }

    /**
     * `optional StatusType pin_authentication_factor_status`
     */
    public var pinAuthenticationFactorStatusValue: kotlin.Int
      /**
       * An Int view over pinAuthenticationFactorStatus; clearPinAuthenticationFactorStatus also
       * resets this number to 0.
       */
      @JvmName("getPinAuthenticationFactorStatusValue")
      get() = _builder.getPinAuthenticationFactorStatusValue()
      @JvmName("setPinAuthenticationFactorStatusValue")
      set(value) {
        _builder.setPinAuthenticationFactorStatusValue(value)
      }

    /**
     * `string transaction_id`
     */
    public var transactionId: kotlin.String
      /**
       * Carries no presence, so a cleared id and one never assigned are the same.
       */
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
