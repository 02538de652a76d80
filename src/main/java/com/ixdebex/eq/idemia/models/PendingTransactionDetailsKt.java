/*
 * Gives a block typed access to a PendingTransactionDetails builder whose only field shown is a
 * repeated list of TransactionDetail entries. Companion._create wraps the builder, and getList
 * hands out a DslList view of the list. The add, set, clear and plusAssign methods take that
 * DslList as a receiver but make their change on the builder. _build is called last to produce the
 * message.
 */
package com.ixdebex.eq.idemia.models;

import java.util.List;

import util.dsl.AbstractDslList;
import util.dsl.DslList;
import util.runtime.CipherState;

import static util.runtime.ResponseParser.checkNotNullExpressionValue;
import static util.runtime.ResponseParser.checkNotNullParameter;

public final class PendingTransactionDetailsKt {
  public static final PendingTransactionDetailsKt INSTANCE = new PendingTransactionDetailsKt();

  private PendingTransactionDetailsKt() {
  }

  public static final class Dsl {
    public static final Dsl.Companion Companion = new Dsl.Companion(null);

    private final DataModel.PendingTransactionDetails.Builder _builder;

    private Dsl(DataModel.PendingTransactionDetails.Builder _builder) {
      this._builder = _builder;
    }

    // Used by Companion._create; the marker argument is never read.
    public Dsl(DataModel.PendingTransactionDetails.Builder builder, CipherState marker) {
      this(builder);
    }

    public static final class ListProxy extends AbstractDslList {
      private ListProxy() {
      }
    }

    public final DataModel.PendingTransactionDetails _build() {
      DataModel.PendingTransactionDetails _value = this._builder.build();
      checkNotNullExpressionValue(_value, "_builder.build()");
      return _value;
    }

    /**
     * Creates a new DslList around _builder.getListList() on every call; it is the receiver the
     * list methods below expect.
     */
    public final DslList getList() {
      List<DataModel.TransactionDetail> list = this._builder.getListList();
      checkNotNullExpressionValue(list, "_builder.getListList()");
      return new DslList(list);
    }

    /**
     * The list argument is only checked with checkNotNullParameter and then ignored; the value is
     * appended through _builder.addList.
     */
    public final void addList(DslList list,
        DataModel.TransactionDetail value) {
      checkNotNullParameter(list, "<this>");
      checkNotNullParameter(value, "value");
      this._builder.addList(value);
    }

    /**
     * index is passed to the builder unchecked; no bounds check happens in this Dsl.
     */
    public final void setList(DslList list, int index,
        DataModel.TransactionDetail value) {
      checkNotNullParameter(list, "<this>");
      checkNotNullParameter(value, "value");
      this._builder.setList(index, value);
    }

    /**
     * Clears the whole repeated field on the builder.
     */
    public final void clearList(DslList list) {
      checkNotNullParameter(list, "<this>");
      this._builder.clearList();
    }

    /**
     * values is a raw Iterable handed straight to _builder.addAllList, with no element-by-element
     * checks here.
     */
    public final void addAllList(DslList list,
        Iterable values) {
      checkNotNullParameter(list, "<this>");
      checkNotNullParameter(values, "values");
      this._builder.addAllList(values);
    }

    /**
     * Operator-style alias: it checks its arguments, then calls addList, which checks them again.
     */
    public final void plusAssignList(DslList list,
        DataModel.TransactionDetail value) {
      checkNotNullParameter(list, "<this>");
      checkNotNullParameter(value, "value");
      addList(list, value);
    }

    /**
     * Same as addAllList after its own argument checks.
     */
    public final void plusAssignAllList(DslList list,
        Iterable<DataModel.TransactionDetail> values) {
      checkNotNullParameter(list, "<this>");
      checkNotNullParameter(values, "values");
      addAllList(list, values);
    }

    public static final class Companion {
      private Companion() {
      }

      // The marker argument is never read.
      public Companion(CipherState marker) {
        this();
      }

      public final PendingTransactionDetailsKt.Dsl _create(DataModel.PendingTransactionDetails.Builder builder) {
        checkNotNullParameter(builder, "builder");
        return new PendingTransactionDetailsKt.Dsl(builder, null);
      }
    }
  }
}
