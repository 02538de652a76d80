/*
 * Wraps an AuthenticationFactor builder in a Dsl object that the AuthenticationFactorKtKt
 * functions hand to a caller's block. Dsl instances are made through the static Companion's
 * _create. _build then turns the builder, with any changes, into the finished message.
 */
package com.ixdebex.eq.idemia.models;

import util.runtime.CipherState;

import static util.runtime.ResponseParser.checkNotNullExpressionValue;
import static util.runtime.ResponseParser.checkNotNullParameter;

public final class AuthenticationFactorKt {
  public static final AuthenticationFactorKt INSTANCE = new AuthenticationFactorKt();

  private AuthenticationFactorKt() {
  }

  public static final class Dsl {
    public static final Dsl.Companion Companion = new Dsl.Companion(null);

    /**
     * The one builder every call on this Dsl reads or mutates; it is never replaced, so _build
     * reflects all earlier changes made through this object.
     */
    private final DataModel.AuthenticationFactor.Builder _builder;

    private Dsl(DataModel.AuthenticationFactor.Builder _builder) {
      this._builder = _builder;
    }

    // Used by Companion._create; the marker argument is never read.
    public Dsl(DataModel.AuthenticationFactor.Builder builder, CipherState marker) {
      this(builder);
    }

    public final DataModel.AuthenticationFactor _build() {
      DataModel.AuthenticationFactor _value = this._builder.build();
      checkNotNullExpressionValue(_value, "_builder.build()");
      return _value;
    }

    public static final class Companion {
      private Companion() {
      }

      // The marker argument is never read.
      public Companion(CipherState marker) {
        this();
      }

      public final AuthenticationFactorKt.Dsl _create(DataModel.AuthenticationFactor.Builder builder) {
        checkNotNullParameter(builder, "builder");
        return new AuthenticationFactorKt.Dsl(builder, null);
      }
    }
  }
}
