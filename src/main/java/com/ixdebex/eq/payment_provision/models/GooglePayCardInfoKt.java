/*
 * Wraps a GooglePayCardInfo builder in a Dsl that covers three nested messages: the card
 * digitization response, the card info and the user profile. A caller's block sets, reads, tests
 * or clears each one through the Dsl, and _build turns the builder into a GooglePayCardInfo. Each
 * nested field has its own has method, so presence can be checked before reading.
 */
package com.ixdebex.eq.payment_provision.models;

import util.internal.CipherState;
import util.internal.ResponseParser;

public final class GooglePayCardInfoKt {
  public static final GooglePayCardInfoKt INSTANCE = new GooglePayCardInfoKt();

  private GooglePayCardInfoKt() {
  }

  public static final class Dsl {
    public static final Companion Companion = new Companion(null);

    /**
     * The one builder behind every accessor; changes made through it stay until _build is called.
     */
    private final DataModel.GooglePayCardInfo.Builder _builder;

    public Dsl(DataModel.GooglePayCardInfo.Builder builder, CipherState cipherState) {
      this(builder);
    }

    /**
     * Mirrors the builder at the moment of the call, so call it once all the needed nested fields
     * are in place.
     */
    public final DataModel.GooglePayCardInfo _build() {
      DataModel.GooglePayCardInfo info = this._builder.build();
      ResponseParser.d(info, "_builder.build()");
      return info;
    }

    public final void clearCardDigitizationResponse() {
      this._builder.clearCardDigitizationResponse();
    }

    public final void clearCardInfo() {
      this._builder.clearCardInfo();
    }

    public final void clearUserProfile() {
      this._builder.clearUserProfile();
    }

    /**
     * Check hasCardDigitizationResponse first to tell a set response from an unset one;
     * getCardDigitizationResponseOrNull in GooglePayCardInfoKtKt combines that check with the
     * read.
     */
    public final DataModel.CardDigitizationResponse getCardDigitizationResponse() {
      DataModel.CardDigitizationResponse cardDigitizationResponse = this._builder.getCardDigitizationResponse();
      ResponseParser.d(cardDigitizationResponse, "_builder.getCardDigitizationResponse()");
      return cardDigitizationResponse;
    }

    public final DataModel.CardInfo getCardInfo() {
      DataModel.CardInfo cardInfo = this._builder.getCardInfo();
      ResponseParser.d(cardInfo, "_builder.getCardInfo()");
      return cardInfo;
    }

    public final DataModel.UserProfile getUserProfile() {
      DataModel.UserProfile userProfile = this._builder.getUserProfile();
      ResponseParser.d(userProfile, "_builder.getUserProfile()");
      return userProfile;
    }

    public final boolean hasCardDigitizationResponse() {
      return this._builder.hasCardDigitizationResponse();
    }

    public final boolean hasCardInfo() {
      return this._builder.hasCardInfo();
    }

    public final boolean hasUserProfile() {
      return this._builder.hasUserProfile();
    }

    public final void setCardDigitizationResponse(DataModel.CardDigitizationResponse value) {
      ResponseParser.e(value, "value");
      this._builder.setCardDigitizationResponse(value);
    }

    /**
     * To change a single field of the nested card info, build a changed CardInfo, for example with
     * CardInfoKtKt.copy, and pass that CardInfo here.
     */
    public final void setCardInfo(DataModel.CardInfo value) {
      ResponseParser.e(value, "value");
      this._builder.setCardInfo(value);
    }

    /**
     * The whole UserProfile is passed in at once; a profile can be built beforehand with the
     * UserProfileKt Dsl.
     */
    public final void setUserProfile(DataModel.UserProfile value) {
      ResponseParser.e(value, "value");
      this._builder.setUserProfile(value);
    }

    private Dsl(DataModel.GooglePayCardInfo.Builder builder) {
      this._builder = builder;
    }

    public static final class Companion {
      public Companion(CipherState cipherState) {
        this();
      }

      private Companion() {
      }

      /**
       * Wraps the given builder, not a copy of it.
       */
      public final Dsl _create(DataModel.GooglePayCardInfo.Builder builder) {
        ResponseParser.e(builder, "builder");
        return new Dsl(builder, null);
      }
    }
  }
}
