/*
 * Gives a block typed access to a BiometricAuthenticationFactorRequest builder, which carries an
 * authentication type and transaction id plus four display strings: title, subtitle, description
 * and OK button text. Companion._create wraps a builder in a Dsl. The block then uses the get, set
 * and clear methods, each of which goes straight to the wrapped builder with no caching in
 * between. _build, called last, turns the builder's current state into the message.
 */
package com.ixdebex.eq.idemia.models;

import util.runtime.CipherState;

import static util.runtime.ResponseParser.checkNotNullExpressionValue;
import static util.runtime.ResponseParser.checkNotNullParameter;

public final class BiometricAuthenticationFactorRequestKt {
  public static final BiometricAuthenticationFactorRequestKt INSTANCE = new BiometricAuthenticationFactorRequestKt();

  private BiometricAuthenticationFactorRequestKt() {
  }

  public static final class Dsl {
    public static final Dsl.Companion Companion = new Dsl.Companion(null);

    /**
     * Single mutable builder behind every accessor; because getters read it live, values set
     * earlier in the same block are what later getters return.
     */
    private final DataModel.BiometricAuthenticationFactorRequest.Builder _builder;

    private Dsl(DataModel.BiometricAuthenticationFactorRequest.Builder _builder) {
      this._builder = _builder;
    }

    // Used by Companion._create; the marker argument is never read.
    public Dsl(DataModel.BiometricAuthenticationFactorRequest.Builder builder, CipherState marker) {
      this(builder);
    }

    /**
     * The KtKt functions call this only after block.invoke returns, so it sees every edit the
     * block made.
     */
    public final DataModel.BiometricAuthenticationFactorRequest _build() {
      DataModel.BiometricAuthenticationFactorRequest _value = this._builder.build();
      checkNotNullExpressionValue(_value, "_builder.build()");
      return _value;
    }

    /**
     * Object-valued getters all follow this shape: fetch from the builder, pass the result to
     * checkNotNullExpressionValue with the builder call's text as the label, then return it.
     */
    public final DataModel.AuthenticationFactor.AuthenticationFactorType getAuthenticationType() {
      DataModel.AuthenticationFactor.AuthenticationFactorType _value = this._builder.getAuthenticationType();
      checkNotNullExpressionValue(_value, "_builder.getAuthenticationType()");
      return _value;
    }

    /**
     * Enum and string setters pass value to checkNotNullParameter before calling the builder;
     * clear methods take no argument and call the builder's matching clear method.
     */
    public final void setAuthenticationType(DataModel.AuthenticationFactor.AuthenticationFactorType value) {
      checkNotNullParameter(value, "value");
      this._builder.setAuthenticationType(value);
    }

    public final void clearAuthenticationType() {
      this._builder.clearAuthenticationType();
    }

    /**
     * Int view of the authentication type, returned directly since an int cannot be null;
     * setAuthenticationTypeValue below writes through the builder's int setter without any null
     * check.
     */
    public final int getAuthenticationTypeValue() {
      return this._builder.getAuthenticationTypeValue();
    }

    public final void setAuthenticationTypeValue(int value) {
      this._builder.setAuthenticationTypeValue(value);
    }

    public final String getTransactionId() {
      String _value = this._builder.getTransactionId();
      checkNotNullExpressionValue(_value, "_builder.getTransactionId()");
      return _value;
    }

    public final void setTransactionId(String value) {
      checkNotNullParameter(value, "value");
      this._builder.setTransactionId(value);
    }

    public final void clearTransactionId() {
      this._builder.clearTransactionId();
    }

    /**
     * The four display-string fields (title, subtitle, description, OK button) use the same get,
     * set and clear pattern as transactionId.
     */
    public final String getTitle() {
      String _value = this._builder.getTitle();
      checkNotNullExpressionValue(_value, "_builder.getTitle()");
      return _value;
    }

    public final void setTitle(String value) {
      checkNotNullParameter(value, "value");
      this._builder.setTitle(value);
    }

    public final void clearTitle() {
      this._builder.clearTitle();
    }

    public final String getSubTitle() {
      String _value = this._builder.getSubTitle();
      checkNotNullExpressionValue(_value, "_builder.getSubTitle()");
      return _value;
    }

    public final void setSubTitle(String value) {
      checkNotNullParameter(value, "value");
      this._builder.setSubTitle(value);
    }

    public final void clearSubTitle() {
      this._builder.clearSubTitle();
    }

    public final String getDescription() {
      String _value = this._builder.getDescription();
      checkNotNullExpressionValue(_value, "_builder.getDescription()");
      return _value;
    }

    public final void setDescription(String value) {
      checkNotNullParameter(value, "value");
      this._builder.setDescription(value);
    }

    public final void clearDescription() {
      this._builder.clearDescription();
    }

    public final String getOkButton() {
      String _value = this._builder.getOkButton();
      checkNotNullExpressionValue(_value, "_builder.getOkButton()");
      return _value;
    }

    public final void setOkButton(String value) {
      checkNotNullParameter(value, "value");
      this._builder.setOkButton(value);
    }

    public final void clearOkButton() {
      this._builder.clearOkButton();
    }

    public static final class Companion {
      private Companion() {
      }

      // The marker argument is never read.
      public Companion(CipherState marker) {
        this();
      }

      public final BiometricAuthenticationFactorRequestKt.Dsl _create(DataModel.BiometricAuthenticationFactorRequest.Builder builder) {
        checkNotNullParameter(builder, "builder");
        return new BiometricAuthenticationFactorRequestKt.Dsl(builder, null);
      }
    }
  }
}
