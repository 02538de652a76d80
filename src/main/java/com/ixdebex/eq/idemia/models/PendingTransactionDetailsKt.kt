/*
 * Builds modified copies of PendingTransactionDetails messages through a Kotlin block. copy turns
 * the message into a builder with toBuilder, wraps it in a Dsl, runs the block on it and builds a
 * new message, so the receiver stays as it was. The Dsl's only state is that builder: every list
 * operation writes straight to it, and _build runs last so the result carries every change the
 * block made.
 */
package com.ixdebex.eq.idemia.models

/**
 * Being inline, this can reach the internal _create and _build only because both are marked
 * PublishedApi.
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.ixdebex.eq.idemia.models.DataModel.PendingTransactionDetails.copy(block: com.ixdebex.eq.idemia.models.PendingTransactionDetailsKt.Dsl.() -> kotlin.Unit): com.ixdebex.eq.idemia.models.DataModel.PendingTransactionDetails =
  com.ixdebex.eq.idemia.models.PendingTransactionDetailsKt.Dsl._create(this.toBuilder()).apply { block() }._build()
public object PendingTransactionDetailsKt {
  // The DSL marker stops a nested builder block from implicitly calling this Dsl's members, so an
  // assignment in an inner block cannot land on the outer message.
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: DataModel.PendingTransactionDetails.Builder
  ) {
    /**
     * The constructor is private, so _create is the one way in; it stores the given builder
     * itself, and every later change reaches that same builder.
     */
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: DataModel.PendingTransactionDetails.Builder): Dsl = Dsl(builder)
    }

    /**
     * Calls build on the wrapped builder, so it has to run after the block has made its changes.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.ixdebex.eq.idemia.models.DataModel.PendingTransactionDetails = _builder.build()

    /**
     * `repeated .TransactionDetail list`
     */
     public val list: com.google.protobuf.kotlin.DslList<com.ixdebex.eq.idemia.models.DataModel.TransactionDetail, ListProxy>
      /**
       * Each read wraps the builder's current list in a new read-only DslList, so changes go
       * through the extension functions that follow, which act on the builder.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getListList()
      )
    /**
     * `repeated .TransactionDetail list`
     * @param value The list to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addList")
    public fun com.google.protobuf.kotlin.DslList<com.ixdebex.eq.idemia.models.DataModel.TransactionDetail, ListProxy>.add(value: com.ixdebex.eq.idemia.models.DataModel.TransactionDetail) {
      // Appends at the end; the field keeps insertion order and allows duplicates.
      _builder.addList(value)
    }
    /**
     * `repeated .TransactionDetail list`
     * @param value The list to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignList")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.ixdebex.eq.idemia.models.DataModel.TransactionDetail, ListProxy>.plusAssign(value: com.ixdebex.eq.idemia.models.DataModel.TransactionDetail) {
      // Lets list += detail append one element by forwarding to add.
      add(value)
    }
    /**
     * `repeated .TransactionDetail list`
     * @param values The list to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllList")
    public fun com.google.protobuf.kotlin.DslList<com.ixdebex.eq.idemia.models.DataModel.TransactionDetail, ListProxy>.addAll(values: kotlin.collections.Iterable<com.ixdebex.eq.idemia.models.DataModel.TransactionDetail>) {
      // Appends every element in iteration order; an empty iterable leaves the field unchanged.
      _builder.addAllList(values)
    }
    /**
     * `repeated .TransactionDetail list`
     * @param values The list to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllList")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.ixdebex.eq.idemia.models.DataModel.TransactionDetail, ListProxy>.plusAssign(values: kotlin.collections.Iterable<com.ixdebex.eq.idemia.models.DataModel.TransactionDetail>) {
      // Chosen over the single-element plusAssign when the right side is an Iterable, so list +=
      // others appends them all.
      addAll(values)
    }
    /**
     * `repeated .TransactionDetail list`
     * @param index The index to set the value at.
     * @param value The list to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setList")
    public operator fun com.google.protobuf.kotlin.DslList<com.ixdebex.eq.idemia.models.DataModel.TransactionDetail, ListProxy>.set(index: kotlin.Int, value: com.ixdebex.eq.idemia.models.DataModel.TransactionDetail) {
      // Replaces the element at index, which must lie in 0 until the current size; index 2, for
      // example, needs at least three elements.
      _builder.setList(index, value)
    }
    /**
     * `repeated .TransactionDetail list`
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearList")
    public fun com.google.protobuf.kotlin.DslList<com.ixdebex.eq.idemia.models.DataModel.TransactionDetail, ListProxy>.clear() {
      // Removes every element; later reads of list are empty.
      _builder.clearList()
    }

    /**
     * Never instantiated, since its constructor is private; it only tags the DslList type so the
     * extensions above apply to this field's list alone.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class ListProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
   }
}
