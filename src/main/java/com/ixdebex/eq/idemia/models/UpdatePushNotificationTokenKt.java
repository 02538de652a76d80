/*
 * Wraps a DataModel.UpdatePushNotificationToken.Builder in a Dsl for two fields: a token type of
 * DataModel.PushNotificationServerType, also reachable as a raw int, and a notification token
 * string. Every accessor forwards to the builder stored once at construction. Companion._create
 * supplies the Dsl to UpdatePushNotificationTokenKtKt, which calls _build after the caller's block
 * has written to it.
 */
package com.ixdebex.eq.idemia.models;

import util.runtime.CipherState;
import util.runtime.ResponseParser;

public final class UpdatePushNotificationTokenKt {
  public static final UpdatePushNotificationTokenKt INSTANCE = new UpdatePushNotificationTokenKt();

  private UpdatePushNotificationTokenKt() {
  }

  public static final class Dsl {
    public static final Companion Companion = new Companion(null);
    /**
     * Final and not copied; writes through the Dsl land in the builder given to _create.
     */
    private final DataModel.UpdatePushNotificationToken.Builder _builder;

    // The marker argument is unused; it only tells this public constructor apart from the private one.
    public Dsl(DataModel.UpdatePushNotificationToken.Builder builder, CipherState marker) {
      this(builder);
    }

    /**
     * Builds from the builder and passes the result to ResponseParser.checkExpressionValue,
     * labelled with the call text, before returning it.
     */
    public final DataModel.UpdatePushNotificationToken _build() {
      DataModel.UpdatePushNotificationToken token = _builder.build();
      ResponseParser.checkExpressionValue(token, "_builder.build()");
      return token;
    }

    /**
     * The int view of the token type; set and get here skip the checks that the typed accessors
     * below perform.
     */
    public final int getTokenTypeValue() {
      return _builder.getTokenTypeValue();
    }

    public final void setTokenTypeValue(int value) {
      _builder.setTokenTypeValue(value);
    }

    public final void clearTokenType() {
      _builder.clearTokenType();
    }

    public final DataModel.PushNotificationServerType getTokenType() {
      DataModel.PushNotificationServerType _v = _builder.getTokenType();
      ResponseParser.checkExpressionValue(_v, "_builder.getTokenType()");
      return _v;
    }

    /**
     * The enum is checked under "value" before the builder is changed.
     */
    public final void setTokenType(DataModel.PushNotificationServerType value) {
      ResponseParser.checkParameter(value, "value");
      _builder.setTokenType(value);
    }

    public final void clearNotificationToken() {
      _builder.clearNotificationToken();
    }

    public final String getNotificationToken() {
      String _v = _builder.getNotificationToken();
      ResponseParser.checkExpressionValue(_v, "_builder.getNotificationToken()");
      return _v;
    }

    /**
     * The string is checked under "value", then stored in the builder.
     */
    public final void setNotificationToken(String value) {
      ResponseParser.checkParameter(value, "value");
      _builder.setNotificationToken(value);
    }

    private Dsl(DataModel.UpdatePushNotificationToken.Builder builder) {
      _builder = builder;
    }

    public static final class Companion {
      public Companion(CipherState marker) {
        this();
      }

      /**
       * Checks the builder under "builder", then creates the Dsl with a null marker through the
       * public constructor.
       */
      public final Dsl _create(DataModel.UpdatePushNotificationToken.Builder _builder) {
        ResponseParser.checkParameter(_builder, "builder");
        return new Dsl(_builder, null);
      }

      private Companion() {
      }
    }
  }
}
