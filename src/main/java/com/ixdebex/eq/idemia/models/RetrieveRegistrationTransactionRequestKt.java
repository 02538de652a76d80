/*
 * Wraps a DataModel.RetrieveRegistrationTransactionRequest.Builder in a Dsl whose only field is
 * the binding code, with get, set and clear forwarded to that builder. Companion._create is how
 * RetrieveRegistrationTransactionRequestKtKt gets a Dsl for a new or copied builder. Once the
 * caller has written to the Dsl, _build produces the request.
 */
package com.ixdebex.eq.idemia.models;

import util.runtime.CipherState;
import util.runtime.ResponseParser;

public final class RetrieveRegistrationTransactionRequestKt {
  public static final RetrieveRegistrationTransactionRequestKt INSTANCE = new RetrieveRegistrationTransactionRequestKt();

  private RetrieveRegistrationTransactionRequestKt() {
  }

  public static final class Dsl {
    public static final Companion Companion = new Companion(null);
    /**
     * Holds the builder passed to _create for the Dsl's whole life; it is not copied.
     */
    private final DataModel.RetrieveRegistrationTransactionRequest.Builder _builder;

    // The marker argument is unused; it only tells this public constructor apart from the private one.
    public Dsl(DataModel.RetrieveRegistrationTransactionRequest.Builder builder, CipherState marker) {
      this(builder);
    }

    /**
     * Each call builds again from the builder and passes the result to
     * ResponseParser.checkExpressionValue.
     */
    public final DataModel.RetrieveRegistrationTransactionRequest _build() {
      DataModel.RetrieveRegistrationTransactionRequest request = _builder.build();
      ResponseParser.checkExpressionValue(request, "_builder.build()");
      return request;
    }

    public final void clearBindingCode() {
      _builder.clearBindingCode();
    }

    public final String getBindingCode() {
      String _v = _builder.getBindingCode();
      ResponseParser.checkExpressionValue(_v, "_builder.getBindingCode()");
      return _v;
    }

    /**
     * Checks the value under "value", then writes it to the builder; clearBindingCode above
     * forwards to the builder unchecked.
     */
    public final void setBindingCode(String value) {
      ResponseParser.checkParameter(value, "value");
      _builder.setBindingCode(value);
    }

    private Dsl(DataModel.RetrieveRegistrationTransactionRequest.Builder builder) {
      _builder = builder;
    }

    public static final class Companion {
      public Companion(CipherState marker) {
        this();
      }

      /**
       * Checks the builder under "builder", then uses the public constructor with a null marker,
       * which reaches the private one.
       */
      public final Dsl _create(DataModel.RetrieveRegistrationTransactionRequest.Builder _builder) {
        ResponseParser.checkParameter(_builder, "builder");
        return new Dsl(_builder, null);
      }

      private Companion() {
      }
    }
  }
}
