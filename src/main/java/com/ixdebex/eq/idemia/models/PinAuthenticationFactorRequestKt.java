/*
 * Wraps a DataModel.PinAuthenticationFactorRequest.Builder in a Dsl whose accessors forward
 * straight to that builder, so a caller can set the authentication type, transaction id and PIN
 * and then call _build. A Dsl is obtained through the static Companion's _create, which the
 * helpers in PinAuthenticationFactorRequestKtKt call with either a new builder or one taken from
 * an existing request. The Dsl keeps no values of its own: every get, set and clear goes to the
 * one builder stored at construction, and _build reads that same builder.
 */
package com.ixdebex.eq.idemia.models;

import util.runtime.CipherState;
import util.runtime.ResponseParser;

public final class PinAuthenticationFactorRequestKt {
  /**
   * The outer class holds no state; its constructor is private, so INSTANCE is the only object of
   * this type.
   */
  public static final PinAuthenticationFactorRequestKt INSTANCE = new PinAuthenticationFactorRequestKt();

  private PinAuthenticationFactorRequestKt() {
  }

  public static final class Dsl {
    /**
     * Built with a null marker, so it goes through the public constructor and then into the
     * private no-argument one.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Set once and never replaced; the Dsl stores the builder it is given rather than a copy, so
     * the creator and the Dsl share it.
     */
    private final DataModel.PinAuthenticationFactorRequest.Builder _builder;

    // The marker argument is unused; it only tells this public constructor apart from the private one.
    public Dsl(DataModel.PinAuthenticationFactorRequest.Builder builder, CipherState marker) {
      this(builder);
    }

    /**
     * Asks the builder for the finished message and passes the result to
     * ResponseParser.checkExpressionValue, labelled with the call text, before returning it.
     */
    public final DataModel.PinAuthenticationFactorRequest _build() {
      DataModel.PinAuthenticationFactorRequest request = _builder.build();
      ResponseParser.checkExpressionValue(request, "_builder.build()");
      return request;
    }

    /**
     * Numeric view of the authentication type; the int goes to the builder unchecked, while the
     * typed setter below checks its argument first.
     */
    public final int getAuthenticationTypeValue() {
      return _builder.getAuthenticationTypeValue();
    }

    public final void setAuthenticationTypeValue(int value) {
      _builder.setAuthenticationTypeValue(value);
    }

    public final void clearAuthenticationType() {
      _builder.clearAuthenticationType();
    }

    public final DataModel.AuthenticationFactor.AuthenticationFactorType getAuthenticationType() {
      DataModel.AuthenticationFactor.AuthenticationFactorType _v = _builder.getAuthenticationType();
      ResponseParser.checkExpressionValue(_v, "_builder.getAuthenticationType()");
      return _v;
    }

    public final void setAuthenticationType(DataModel.AuthenticationFactor.AuthenticationFactorType value) {
      // The check runs under the label "value" before the builder is touched.
      ResponseParser.checkParameter(value, "value");
      _builder.setAuthenticationType(value);
    }

    public final void clearTransactionId() {
      _builder.clearTransactionId();
    }

    public final String getTransactionId() {
      String _v = _builder.getTransactionId();
      ResponseParser.checkExpressionValue(_v, "_builder.getTransactionId()");
      return _v;
    }

    public final void setTransactionId(String value) {
      ResponseParser.checkParameter(value, "value");
      _builder.setTransactionId(value);
    }

    public final void clearPin() {
      _builder.clearPin();
    }

    public final String getPin() {
      String _v = _builder.getPin();
      ResponseParser.checkExpressionValue(_v, "_builder.getPin()");
      return _v;
    }

    public final void setPin(String value) {
      ResponseParser.checkParameter(value, "value");
      _builder.setPin(value);
    }

    /**
     * Only this constructor stores the builder; the public two-argument one delegates here.
     */
    private Dsl(DataModel.PinAuthenticationFactorRequest.Builder builder) {
      _builder = builder;
    }

    public static final class Companion {
      public Companion(CipherState marker) {
        this();
      }

      /**
       * Checks the builder under the label "builder", then calls the public constructor with a
       * null marker, which chains to the private one.
       */
      public final Dsl _create(DataModel.PinAuthenticationFactorRequest.Builder _builder) {
        ResponseParser.checkParameter(_builder, "builder");
        return new Dsl(_builder, null);
      }

      private Companion() {
      }
    }
  }
}
