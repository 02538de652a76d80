/*
 * Wraps a UserProfile builder in a Dsl with get, set, has and clear methods for eight string
 * fields: full name, two address lines, locality, administrative area, postal code, country code
 * and phone number. A caller's block fills these fields through the methods, and _build produces
 * the UserProfile. Every string field here has a has method, so an unset field can be told apart
 * from one that holds a value.
 */
package com.ixdebex.eq.payment_provision.models;

import util.internal.CipherState;
import util.internal.ResponseParser;

public final class UserProfileKt {
  /**
   * The sole instance; the private constructor below prevents any other from being made.
   */
  public static final UserProfileKt INSTANCE = new UserProfileKt();

  private UserProfileKt() {
  }

  public static final class Dsl {
    /**
     * Created once with the class; its _create method is how callers get a Dsl over a builder.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Every field method works on this one builder, so values stay in place between calls until
     * _build.
     */
    private final DataModel.UserProfile.Builder _builder;

    public Dsl(DataModel.UserProfile.Builder builder, CipherState cipherState) {
      this(builder);
    }

    /**
     * Builds from whatever the eight fields hold at this moment, so call it after the last set or
     * clear.
     */
    public final DataModel.UserProfile _build() {
      DataModel.UserProfile profile = this._builder.build();
      ResponseParser.d(profile, "_builder.build()");
      return profile;
    }

    /**
     * Each clear method passes straight to the builder's matching clear for one named field.
     */
    public final void clearAddress1() {
      this._builder.clearAddress1();
    }

    public final void clearAddress2() {
      this._builder.clearAddress2();
    }

    public final void clearAdministrativeArea() {
      this._builder.clearAdministrativeArea();
    }

    public final void clearCountryCode() {
      this._builder.clearCountryCode();
    }

    public final void clearFullName() {
      this._builder.clearFullName();
    }

    public final void clearLocalityName() {
      this._builder.clearLocalityName();
    }

    public final void clearPhoneNumber() {
      this._builder.clearPhoneNumber();
    }

    public final void clearPostalCode() {
      this._builder.clearPostalCode();
    }

    /**
     * Reads address line one from the builder; pair it with hasAddress1 when an unset line must be
     * told apart from a set one.
     */
    public final String getAddress1() {
      String address1 = this._builder.getAddress1();
      ResponseParser.d(address1, "_builder.getAddress1()");
      return address1;
    }

    public final String getAddress2() {
      String address2 = this._builder.getAddress2();
      ResponseParser.d(address2, "_builder.getAddress2()");
      return address2;
    }

    public final String getAdministrativeArea() {
      String administrativeArea = this._builder.getAdministrativeArea();
      ResponseParser.d(administrativeArea, "_builder.getAdministrativeArea()");
      return administrativeArea;
    }

    public final String getCountryCode() {
      String countryCode = this._builder.getCountryCode();
      ResponseParser.d(countryCode, "_builder.getCountryCode()");
      return countryCode;
    }

    public final String getFullName() {
      String fullName = this._builder.getFullName();
      ResponseParser.d(fullName, "_builder.getFullName()");
      return fullName;
    }

    public final String getLocalityName() {
      String localityName = this._builder.getLocalityName();
      ResponseParser.d(localityName, "_builder.getLocalityName()");
      return localityName;
    }

    public final String getPhoneNumber() {
      String phoneNumber = this._builder.getPhoneNumber();
      ResponseParser.d(phoneNumber, "_builder.getPhoneNumber()");
      return phoneNumber;
    }

    public final String getPostalCode() {
      String postalCode = this._builder.getPostalCode();
      ResponseParser.d(postalCode, "_builder.getPostalCode()");
      return postalCode;
    }

    /**
     * The eight presence tests, one per field, each delegate to the builder; call the matching one
     * before a getter when absence matters.
     */
    public final boolean hasAddress1() {
      return this._builder.hasAddress1();
    }

    public final boolean hasAddress2() {
      return this._builder.hasAddress2();
    }

    public final boolean hasAdministrativeArea() {
      return this._builder.hasAdministrativeArea();
    }

    public final boolean hasCountryCode() {
      return this._builder.hasCountryCode();
    }

    public final boolean hasFullName() {
      return this._builder.hasFullName();
    }

    public final boolean hasLocalityName() {
      return this._builder.hasLocalityName();
    }

    public final boolean hasPhoneNumber() {
      return this._builder.hasPhoneNumber();
    }

    public final boolean hasPostalCode() {
      return this._builder.hasPostalCode();
    }

    /**
     * Each setter hands its single value to the builder for one field; when a block sets the same
     * field twice, the builder receives both values in order and the second is the last to reach
     * it.
     */
    public final void setAddress1(String value) {
      ResponseParser.e(value, "value");
      this._builder.setAddress1(value);
    }

    public final void setAddress2(String value) {
      ResponseParser.e(value, "value");
      this._builder.setAddress2(value);
    }

    public final void setAdministrativeArea(String value) {
      ResponseParser.e(value, "value");
      this._builder.setAdministrativeArea(value);
    }

    public final void setCountryCode(String value) {
      ResponseParser.e(value, "value");
      this._builder.setCountryCode(value);
    }

    public final void setFullName(String value) {
      ResponseParser.e(value, "value");
      this._builder.setFullName(value);
    }

    public final void setLocalityName(String value) {
      ResponseParser.e(value, "value");
      this._builder.setLocalityName(value);
    }

    public final void setPhoneNumber(String value) {
      ResponseParser.e(value, "value");
      this._builder.setPhoneNumber(value);
    }

    public final void setPostalCode(String value) {
      ResponseParser.e(value, "value");
      this._builder.setPostalCode(value);
    }

    /**
     * Keeps the builder reference itself; this constructor is reached through the public
     * constructor or through Companion._create.
     */
    private Dsl(DataModel.UserProfile.Builder builder) {
      this._builder = builder;
    }

    public static final class Companion {
      public Companion(CipherState cipherState) {
        this();
      }

      private Companion() {
      }

      /**
       * Entry point for getting a Dsl over an existing UserProfile builder; the builder is
       * wrapped, not copied, so the Dsl's changes show in it.
       */
      public final Dsl _create(DataModel.UserProfile.Builder builder) {
        ResponseParser.e(builder, "builder");
        return new Dsl(builder, null);
      }
    }
  }
}
