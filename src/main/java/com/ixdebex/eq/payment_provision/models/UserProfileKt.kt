/*
 * Builds and edits immutable DataModel.UserProfile messages made of eight string fields for a
 * name, a phone number and a postal address. userProfile and copy wrap a builder in Dsl, run the
 * block and build once. Unlike the fields of DigitizationDetail, every field here has a
 * has-method. That means a field that was explicitly set, even to its default, can be told apart
 * from one that was never set.
 */
package com.ixdebex.eq.payment_provision.models

/**
 * Starts from an empty builder. After userProfile { countryCode = "US" }, hasCountryCode() is true
 * and the other seven has-methods are false.
 */
@kotlin.jvm.JvmName("-initializeuserProfile")
inline fun userProfile(block: com.ixdebex.eq.payment_provision.models.UserProfileKt.Dsl.() -> kotlin.Unit): com.ixdebex.eq.payment_provision.models.DataModel.UserProfile =
  com.ixdebex.eq.payment_provision.models.UserProfileKt.Dsl._create(com.ixdebex.eq.payment_provision.models.DataModel.UserProfile.newBuilder()).apply { block() }._build()
object UserProfileKt {
  // Each property setter writes straight into _builder. Each clear method resets the value and
  // also drops its presence, so the matching has-method turns false again.
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.ixdebex.eq.payment_provision.models.DataModel.UserProfile.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.ixdebex.eq.payment_provision.models.DataModel.UserProfile.Builder): Dsl = Dsl(builder)
    }

    /**
     * Called once by the inline userProfile and copy functions after the block has run.
     * PublishedApi lets those public inline bodies reach this internal member.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.ixdebex.eq.payment_provision.models.DataModel.UserProfile = _builder.build()

    var address1: kotlin.String
      @JvmName("getAddress1")
      get() = _builder.getAddress1()
      @JvmName("setAddress1")
      set(value) {
        _builder.setAddress1(value)
      }
    /**
     * Clearing address1 leaves address2 and the other fields as they are, because each clear
     * method touches only its own field.
     */
    fun clearAddress1() {
      _builder.clearAddress1()
    }
    /**
     * @return Whether the address1 field is set.
     */
    fun hasAddress1(): kotlin.Boolean {
      return _builder.hasAddress1()
    }

    var address2: kotlin.String
      @JvmName("getAddress2")
      get() = _builder.getAddress2()
      @JvmName("setAddress2")
      set(value) {
        _builder.setAddress2(value)
      }
    fun clearAddress2() {
      _builder.clearAddress2()
    }
    /**
     * @return Whether the address2 field is set.
     */
    fun hasAddress2(): kotlin.Boolean {
      return _builder.hasAddress2()
    }

    var administrativeArea: kotlin.String
      @JvmName("getAdministrativeArea")
      get() = _builder.getAdministrativeArea()
      @JvmName("setAdministrativeArea")
      set(value) {
        _builder.setAdministrativeArea(value)
      }
    fun clearAdministrativeArea() {
      _builder.clearAdministrativeArea()
    }
    /**
     * @return Whether the administrativeArea field is set.
     */
    fun hasAdministrativeArea(): kotlin.Boolean {
      return _builder.hasAdministrativeArea()
    }

    var countryCode: kotlin.String
      @JvmName("getCountryCode")
      get() = _builder.getCountryCode()
      @JvmName("setCountryCode")
      set(value) {
        _builder.setCountryCode(value)
      }
    fun clearCountryCode() {
      _builder.clearCountryCode()
    }
    /**
     * @return Whether the countryCode field is set.
     */
    fun hasCountryCode(): kotlin.Boolean {
      return _builder.hasCountryCode()
    }

    /**
     * Reading fullName while hasFullName() is false gives the field's default value. Use
     * hasFullName to tell an unset name from a set one.
     */
    var fullName: kotlin.String
      @JvmName("getFullName")
      get() = _builder.getFullName()
      @JvmName("setFullName")
      set(value) {
        _builder.setFullName(value)
      }
    fun clearFullName() {
      _builder.clearFullName()
    }
    /**
     * @return Whether the fullName field is set.
     */
    fun hasFullName(): kotlin.Boolean {
      return _builder.hasFullName()
    }

    var localityName: kotlin.String
      @JvmName("getLocalityName")
      get() = _builder.getLocalityName()
      @JvmName("setLocalityName")
      set(value) {
        _builder.setLocalityName(value)
      }
    fun clearLocalityName() {
      _builder.clearLocalityName()
    }
    /**
     * @return Whether the localityName field is set.
     */
    fun hasLocalityName(): kotlin.Boolean {
      return _builder.hasLocalityName()
    }

    /**
     * phoneNumber is held as a plain string, and this setter passes any text straight to the
     * builder without checking its format.
     */
    var phoneNumber: kotlin.String
      @JvmName("getPhoneNumber")
      get() = _builder.getPhoneNumber()
      @JvmName("setPhoneNumber")
      set(value) {
        _builder.setPhoneNumber(value)
      }
    fun clearPhoneNumber() {
      _builder.clearPhoneNumber()
    }
    /**
     * @return Whether the phoneNumber field is set.
     */
    fun hasPhoneNumber(): kotlin.Boolean {
      return _builder.hasPhoneNumber()
    }

    var postalCode: kotlin.String
      @JvmName("getPostalCode")
      get() = _builder.getPostalCode()
      @JvmName("setPostalCode")
      set(value) {
        _builder.setPostalCode(value)
      }
    fun clearPostalCode() {
      _builder.clearPostalCode()
    }
    /**
     * @return Whether the postalCode field is set.
     */
    fun hasPostalCode(): kotlin.Boolean {
      return _builder.hasPostalCode()
    }
  }
}
/**
 * Returns a new UserProfile. For example, p.copy { clearPostalCode() } keeps all other fields of p
 * and reports hasPostalCode() as false, while p itself is unchanged.
 */
@kotlin.jvm.JvmSynthetic
inline fun com.ixdebex.eq.payment_provision.models.DataModel.UserProfile.copy(block: com.ixdebex.eq.payment_provision.models.UserProfileKt.Dsl.() -> kotlin.Unit): com.ixdebex.eq.payment_provision.models.DataModel.UserProfile =
  com.ixdebex.eq.payment_provision.models.UserProfileKt.Dsl._create(this.toBuilder()).apply { block() }._build()
