/*
 * Gives a block typed access to an AuthenticationFactorRequest builder holding two fields, an
 * authentication type and a transaction id. Companion._create wraps a builder in a Dsl. The block
 * reads and writes through the getters, setters and clear methods, which all act directly on the
 * wrapped builder, and _build produces the message once the block is done.
 */
package com.ixdebex.eq.idemia.models;

import util.runtime.CipherState;

import static util.runtime.ResponseParser.checkNotNullExpressionValue;
import static util.runtime.ResponseParser.checkNotNullParameter;

public final class AuthenticationFactorRequestKt {
  public static final AuthenticationFactorRequestKt INSTANCE = new AuthenticationFactorRequestKt();

  private AuthenticationFactorRequestKt() {
  }

  public static final class Dsl {
    public static final Dsl.Companion Companion = new Dsl.Companion(null);

    /**
     * Shared by all accessors; the Dsl holds no other state.
     */
    private final DataModel.AuthenticationFactorRequest.Builder _builder;

    private Dsl(DataModel.AuthenticationFactorRequest.Builder _builder) {
      this._builder = _builder;
    }

    // Used by Companion._create; the marker argument is never read.
    public Dsl(DataModel.AuthenticationFactorRequest.Builder builder, CipherState marker) {
      this(builder);
    }

    public final DataModel.AuthenticationFactorRequest _build() {
      DataModel.AuthenticationFactorRequest _value = this._builder.build();
      checkNotNullExpressionValue(_value, "_builder.build()");
      return _value;
    }

    /**
     * Reads the current value from the builder each time, so a read after setAuthenticationType in
     * the same block sees the new value; the result goes through checkNotNullExpressionValue
     * before it is returned.
     */
    public final DataModel.AuthenticationFactor.AuthenticationFactorType getAuthenticationType() {
      DataModel.AuthenticationFactor.AuthenticationFactorType _value = this._builder.getAuthenticationType();
      checkNotNullExpressionValue(_value, "_builder.getAuthenticationType()");
      return _value;
    }

    public final void setAuthenticationType(DataModel.AuthenticationFactor.AuthenticationFactorType value) {
      checkNotNullParameter(value, "value");
      this._builder.setAuthenticationType(value);
    }

    public final void clearAuthenticationType() {
      this._builder.clearAuthenticationType();
    }

    /**
     * Int counterpart of getAuthenticationType, read straight from the builder's
     * getAuthenticationTypeValue with no null check since the result is a primitive.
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

    /**
     * Passes value through checkNotNullParameter before handing it to the builder.
     */
    public final void setTransactionId(String value) {
      checkNotNullParameter(value, "value");
      this._builder.setTransactionId(value);
    }

    public final void clearTransactionId() {
      this._builder.clearTransactionId();
    }

    public static final class Companion {
      private Companion() {
      }

      // The marker argument is never read.
      public Companion(CipherState marker) {
        this();
      }

      public final AuthenticationFactorRequestKt.Dsl _create(DataModel.AuthenticationFactorRequest.Builder builder) {
        checkNotNullParameter(builder, "builder");
        return new AuthenticationFactorRequestKt.Dsl(builder, null);
      }
    }
  }
}
