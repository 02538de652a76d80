package com.ixdebex.eq.payment_provision.models;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.a1;
import com.google.protobuf.j1;
import com.google.protobuf.p0;
import com.google.protobuf.q;
import com.google.protobuf.q0;
import com.google.protobuf.r0;
import com.google.protobuf.x;
import com.google.protobuf.z;

import java.util.List;
import java.util.Map;

/**
 * Holds the descriptor and field accessor table that both DigitizationDetails and its Builder
 * return. The message and builder therefore always report the same type.
 */
public final class DataModel {
  private static final com.google.protobuf.Descriptors.b
    internal_static_DigitizationDetails_descriptor;
  private static final com.google.protobuf.z.d
    internal_static_DigitizationDetails_fieldAccessorTable;

  /**
   * Read-only view of a DigitizationDetail, used where either a built item or its builder may be
   * returned.
   */
  public interface DigitizationDetailOrBuilder extends r0 {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    String getDPanId();

    com.google.protobuf.g getDPanIdBytes();

    @Override
    p0 getDefaultInstanceForType();

    @Override
    q0 getDefaultInstanceForType_2();

    @Override
    Descriptors.b getDescriptorForType();

    String getFPanId();

    com.google.protobuf.g getFPanIdBytes();

    @Override
    Object getField(Descriptors.f field);

    String getInitializationErrorString();

    Descriptors.f getOneofFieldDescriptor(Descriptors.k oneof);

    Object getRepeatedField(Descriptors.f field, int index);

    int getRepeatedFieldCount(Descriptors.f field);

    @Override
    j1 getUnknownFields();

    @Override
    boolean hasField(Descriptors.f field);

    boolean hasOneof(Descriptors.k oneof);

    @Override
    boolean isInitialized();
  }
  /**
   * Protobuf type {@code DigitizationDetails}
   */
  public static final class DigitizationDetails extends
      z implements
      // @@protoc_insertion_point(message_implements:DigitizationDetails)
      DigitizationDetailsOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use DigitizationDetails.newBuilder() to construct.
    private DigitizationDetails(z.b builder) {
      super(builder);
    }
    private DigitizationDetails() {
      // The default instance and parsed messages start with a non-null empty list, so size and get
      // never meet a null items_.
      items_ = java.util.Collections.emptyList();
    }

    public Object newInstance(z.e unused) {
      return new DigitizationDetails();
    }

    public static final com.google.protobuf.Descriptors.b
        getDescriptor() {
      return DataModel.internal_static_DigitizationDetails_descriptor;
    }

    @SuppressWarnings({"rawtypes"})
    @Override
    public z.d
        internalGetFieldAccessorTable() {
      return DataModel.internal_static_DigitizationDetails_fieldAccessorTable
          .d(
              DigitizationDetails.class, Builder.class);
    }

    /**
     * Field number 1 is also used as the hash mixing constant for items in hashCode.
     */
    public static final int ITEMS_FIELD_NUMBER = 1;
    @SuppressWarnings("serial")
    private java.util.List<DigitizationDetail> items_;
    /**
     * <code>repeated .DigitizationDetail items = 1;</code>
     */
    @Override
    public java.util.List<DigitizationDetail> getItemsList() {
      return items_;
    }
    /**
     * <code>repeated .DigitizationDetail items = 1;</code>
     */
    @Override
    public java.util.List<? extends DigitizationDetailOrBuilder> 
        getItemsOrBuilderList() {
      return items_;
    }
    /**
     * <code>repeated .DigitizationDetail items = 1;</code>
     */
    @Override
    public int getItemsCount() {
      return items_.size();
    }
    /**
     * <code>repeated .DigitizationDetail items = 1;</code>
     */
    @Override
    public DigitizationDetail getItems(int index) {
      return items_.get(index);
    }
    /**
     * <code>repeated .DigitizationDetail items = 1;</code>
     */
    @Override
    public DigitizationDetailOrBuilder getItemsOrBuilder(
        int index) {
      return items_.get(index);
    }

    /**
     * Meaning of the value: -1 not yet checked, 1 initialized, 0 not initialized. This type has no
     * checks, so the first call stores 1 and 0 is never stored.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws java.io.IOException {
      for (int i = 0; i < items_.size(); i++) {
        output.G0(1, items_.get(i));
      }
      // Unknown fields go after the items, so fields outside this schema that were kept while
      // parsing are written back out.
      getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // -1 means not yet computed. The message does not change after it is built, so the size is
      // computed once and reused.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < items_.size(); i++) {
        size += CodedOutputStream
          .G(1, items_.get(i));
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof DigitizationDetails)) {
        return super.equals(obj);
      }
      DigitizationDetails other = (DigitizationDetails) obj;

      if (!getItemsList()
          .equals(other.getItemsList())) return false;
      // Unknown fields count, so two messages with equal items but different unknown fields are
      // not equal.
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // 0 means not yet computed. A hash that really comes out as 0 is simply recomputed on each
      // call, giving the same result.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Example: 41 becomes 19 * 41 = 779 plus the descriptor hash. The items step runs only for a
      // non-empty list, so an empty message hashes from the descriptor and unknown fields alone.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (getItemsCount() > 0) {
        hash = (37 * hash) + ITEMS_FIELD_NUMBER;
        hash = (53 * hash) + getItemsList().hashCode();
      }
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static DigitizationDetails parseFrom(
        java.nio.ByteBuffer data)
        throws InvalidProtocolBufferException {
      return (DigitizationDetails) PARSER.parseFrom(data);
    }
    public static DigitizationDetails parseFrom(
        java.nio.ByteBuffer data,
        q extensionRegistry)
        throws InvalidProtocolBufferException {
      return (DigitizationDetails) PARSER.parseFrom(data, extensionRegistry);
    }
    public static DigitizationDetails parseFrom(
        com.google.protobuf.g data)
        throws InvalidProtocolBufferException {
      return (DigitizationDetails) PARSER.parseFrom(data);
    }
    public static DigitizationDetails parseFrom(
        com.google.protobuf.g data,
        q extensionRegistry)
        throws InvalidProtocolBufferException {
      return (DigitizationDetails) PARSER.parseFrom(data, extensionRegistry);
    }
    public static DigitizationDetails parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return (DigitizationDetails) PARSER.parseFrom(data);
    }
    public static DigitizationDetails parseFrom(
        byte[] data,
        q extensionRegistry)
        throws InvalidProtocolBufferException {
      return (DigitizationDetails) PARSER.parseFrom(data, extensionRegistry);
    }
    public static DigitizationDetails parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return (DigitizationDetails) x.parseWithIOException(PARSER, input);
    }
    public static DigitizationDetails parseFrom(
        java.io.InputStream input,
        q extensionRegistry)
        throws java.io.IOException {
      return (DigitizationDetails) x.parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static DigitizationDetails parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return (DigitizationDetails) x.parseDelimitedWithIOException(PARSER, input);
    }
    public static DigitizationDetails parseDelimitedFrom(
        java.io.InputStream input,
        q extensionRegistry)
        throws java.io.IOException {
      return (DigitizationDetails) x.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static DigitizationDetails parseFrom(
        com.google.protobuf.h input)
        throws java.io.IOException {
      return (DigitizationDetails) x.parseWithIOException(PARSER, input);
    }
    public static DigitizationDetails parseFrom(
        com.google.protobuf.h input,
        q extensionRegistry)
        throws java.io.IOException {
      return (DigitizationDetails) x.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(DigitizationDetails prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // The default instance has nothing to copy, so it gets a fresh empty builder without a
      // merge.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
        z.c parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code DigitizationDetails}
     */
    public static final class Builder extends
        z.b implements
        // @@protoc_insertion_point(builder_implements:DigitizationDetails)
        DigitizationDetailsOrBuilder {
      public static final com.google.protobuf.Descriptors.b
          getDescriptor() {
        return DataModel.internal_static_DigitizationDetails_descriptor;
      }

      @Override
      public z.d
          internalGetFieldAccessorTable() {
        return DataModel.internal_static_DigitizationDetails_fieldAccessorTable
            .d(
                DigitizationDetails.class, Builder.class);
      }

      // Construct using DataModel.DigitizationDetails.newBuilder()
      private Builder() {

      }

      private Builder(
          z.c parent) {
        super(parent);

      }
      @Override
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        if (itemsBuilder_ == null) {
          // In list mode the shared empty list is restored. In itemsBuilder_ mode items_ stays
          // null and itemsBuilder_ is emptied instead, so the builder keeps its mode.
          items_ = java.util.Collections.emptyList();
        } else {
          items_ = null;
          itemsBuilder_.h();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      public com.google.protobuf.a.a_2 clear_3() {
        return clear();
      }

      public p0.a clear_4() {
        return clear();
      }

      public q0.a clear_5() {
        return clear();
      }

      @Override
      public com.google.protobuf.Descriptors.b
          getDescriptorForType() {
        return DataModel.internal_static_DigitizationDetails_descriptor;
      }

      @Override
      public DigitizationDetails getDefaultInstanceForType() {
        return DigitizationDetails.getDefaultInstance();
      }

      @Override
      public q0 getDefaultInstanceForType_2() {
        return getDefaultInstanceForType();
      }

      @Override
      public DigitizationDetails build() {
        DigitizationDetails result = buildPartial();
        // isInitialized on this type always ends up true, so build never throws here and behaves
        // like buildPartial.
        if (!result.isInitialized()) {
          throw com.google.protobuf.a.a_2.newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public DigitizationDetails buildPartial() {
        DigitizationDetails result = new DigitizationDetails(this);
        buildPartialRepeatedFields(result);
        if (bitField0_ != 0) { buildPartial0(result); }
        onBuilt();
        return result;
      }

      private void buildPartialRepeatedFields(DigitizationDetails result) {
        // In list mode, an owned list is wrapped unmodifiable and the ownership bit cleared. The
        // built message and this builder then share one list that neither can change, and a later
        // add on the builder copies it first.
        if (itemsBuilder_ == null) {
          if (((bitField0_ & 0x00000001) != 0)) {
            items_ = java.util.Collections.unmodifiableList(items_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.items_ = items_;
        } else {
          result.items_ = itemsBuilder_.g();
        }
      }

      private void buildPartial0(DigitizationDetails result) {
      }

      @Override
      public Builder clone() {
        return (Builder) super.clone_5();
      }
      @Override
      public com.google.protobuf.b.a clone_2() {
        return clone();
      }
      @Override
      public p0.a clone_3() {
        return clone();
      }
      @Override
      public q0.a clone_4() {
        return clone();
      }
      @Override
      public z.b clone_5() {
        return clone();
      }
      @Override
      public Builder setField(
          com.google.protobuf.Descriptors.f field,
          Object value) {
        return (Builder) super.setField(field, value);
      }
      @Override
      public p0.a clearField(
          com.google.protobuf.Descriptors.f field) {
        return clearField_2(field);
      }
      @Override
      public Builder clearField_2(
          com.google.protobuf.Descriptors.f field) {
        return (Builder) super.clearField_2(field);
      }
      @Override
      public Builder clearOneof(
          com.google.protobuf.Descriptors.k oneof) {
        return (Builder) super.clearOneof_3(oneof);
      }
      @Override
      public p0.a clearOneof_2(
          com.google.protobuf.Descriptors.k oneof) {
        return clearOneof(oneof);
      }
      @Override
      public z.b clearOneof_3(
          com.google.protobuf.Descriptors.k oneof) {
        return clearOneof(oneof);
      }
      @Override
      public p0.a setRepeatedField(
          com.google.protobuf.Descriptors.f field,
          int index, Object value) {
        return setRepeatedField_2(field, index, value);
      }
      @Override
      public Builder setRepeatedField_2(
          com.google.protobuf.Descriptors.f field,
          int index, Object value) {
        return (Builder) super.setRepeatedField_2(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          com.google.protobuf.Descriptors.f field,
          Object value) {
        return (Builder) super.addRepeatedField(field, value);
      }
      @Override
      public p0.a mergeFrom(p0 other) {
        return mergeFrom_12(other);
      }
      @Override
      public Builder mergeFrom_12(p0 other) {
        // Only another DigitizationDetails takes the typed path that can share its list; any other
        // message goes through the superclass merge.
        if (other instanceof DigitizationDetails) {
          return mergeFrom((DigitizationDetails)other);
        } else {
          super.mergeFrom_12(other);
          return this;
        }
      }

      public Builder mergeFrom(DigitizationDetails other) {
        // Merging the shared default instance changes nothing and does not mark the builder
        // changed.
        if (other == DigitizationDetails.getDefaultInstance()) return this;
        if (itemsBuilder_ == null) {
          if (!other.items_.isEmpty()) {
            if (items_.isEmpty()) {
              // When this builder has no items, the other message's list is adopted without
              // copying and marked not owned. The next add or set then copies it first, so the
              // other message never changes.
              items_ = other.items_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureItemsIsMutable();
              items_.addAll(other.items_);
            }
            onChanged();
          }
        } else {
          if (!other.items_.isEmpty()) {
            // In this branch the current itemsBuilder_ is dropped and the other list adopted as
            // not owned. A new itemsBuilder_ is created only when x.alwaysUseFieldBuilders is set;
            // otherwise the builder goes back to plain-list mode.
            if (itemsBuilder_.u()) {
              itemsBuilder_.i();
              itemsBuilder_ = null;
              items_ = other.items_;
              bitField0_ = (bitField0_ & ~0x00000001);
              itemsBuilder_ = 
                x.alwaysUseFieldBuilders ?
                   getItemsFieldBuilder() : null;
            } else {
              itemsBuilder_.b(other.items_);
            }
          }
        }
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public com.google.protobuf.a.a_2 mergeFrom_4(
          com.google.protobuf.h input,
          q extensionRegistry)
          throws java.io.IOException {
        return mergeFrom_22(input, extensionRegistry);
      }

      public p0.a mergeFrom(
          com.google.protobuf.h input,
          q extensionRegistry)
          throws java.io.IOException {
        return mergeFrom_22(input, extensionRegistry);
      }

      public Builder mergeFrom_22(
          com.google.protobuf.h input,
          q extensionRegistry)
          throws java.io.IOException {
        // A null registry is rejected up front, even though this message declares no extensions.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            int tag = input.K();
            switch (tag) {
              // A tag of 0 means the input has no more bytes, which ends the loop normally.
              case 0:
                done = true;
                break;
              // Tag 10 is field 1 with the length-delimited wire type: (1 << 3) | 2 = 10. It must
              // stay in step with ITEMS_FIELD_NUMBER and the 1 used in writeTo and
              // getSerializedSize.
              case 10: {
                DigitizationDetail m =
                    (DigitizationDetail) input.A(
                        DigitizationDetail.parser(),
                        extensionRegistry);
                if (itemsBuilder_ == null) {
                  ensureItemsIsMutable();
                  items_.add(m);
                } else {
                  itemsBuilder_.f(m);
                }
                break;
              } // case 10
              default: {
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (InvalidProtocolBufferException e) {
          throw e.m();
        } finally {
          // This runs on failure too, so items parsed before a bad tag stay in the builder.
          onChanged();
        } // finally
        return this;
      }
      /**
       * Only bit 0x1 is used. It tracks whether items_ is owned by this builder; see
       * ensureItemsIsMutable.
       */
      private int bitField0_;

      private java.util.List<DigitizationDetail> items_ =
        java.util.Collections.emptyList();
      /**
       * Bit 0x1 of bitField0_ set means items_ is an ArrayList this builder created and may
       * change. Clear means items_ may be the shared empty list or another message's list, so it
       * is copied before the first change. Every mutating list branch calls this first.
       */
      private void ensureItemsIsMutable() {
        if (!((bitField0_ & 0x00000001) != 0)) {
          items_ = new java.util.ArrayList<DigitizationDetail>(items_);
          bitField0_ |= 0x00000001;
        }
      }

      private a1 itemsBuilder_;

      /**
       * <code>repeated .DigitizationDetail items = 1;</code>
       */
      @Override
      public java.util.List<DigitizationDetail> getItemsList() {
        if (itemsBuilder_ == null) {
          // Wrapped so callers cannot change the builder's list without going through the
          // ownership check.
          return java.util.Collections.unmodifiableList(items_);
        } else {
          return itemsBuilder_.q();
        }
      }
      /**
       * <code>repeated .DigitizationDetail items = 1;</code>
       */
      @Override
      public int getItemsCount() {
        if (itemsBuilder_ == null) {
          return items_.size();
        } else {
          return itemsBuilder_.n();
        }
      }
      /**
       * <code>repeated .DigitizationDetail items = 1;</code>
       */
      @Override
      public DigitizationDetail getItems(int index) {
        if (itemsBuilder_ == null) {
          return items_.get(index);
        } else {
          return (DigitizationDetail) itemsBuilder_.o(index);
        }
      }
      /**
       * <code>repeated .DigitizationDetail items = 1;</code>
       */
      public Builder setItems(
          int index, DigitizationDetail value) {
        if (itemsBuilder_ == null) {
          // A null item is rejected before the list is copied or changed.
          if (value == null) {
            throw new NullPointerException();
          }
          ensureItemsIsMutable();
          items_.set(index, value);
          onChanged();
        } else {
          itemsBuilder_.x(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .DigitizationDetail items = 1;</code>
       */
      public Builder setItems(
          int index, DigitizationDetail.Builder builderForValue) {
        if (itemsBuilder_ == null) {
          ensureItemsIsMutable();
          items_.set(index, builderForValue.build());
          onChanged();
        } else {
          itemsBuilder_.x(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .DigitizationDetail items = 1;</code>
       */
      public Builder addItems(DigitizationDetail value) {
        if (itemsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureItemsIsMutable();
          items_.add(value);
          onChanged();
        } else {
          itemsBuilder_.f(value);
        }
        return this;
      }
      /**
       * <code>repeated .DigitizationDetail items = 1;</code>
       */
      public Builder addItems(
          int index, DigitizationDetail value) {
        if (itemsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureItemsIsMutable();
          items_.add(index, value);
          onChanged();
        } else {
          itemsBuilder_.e(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .DigitizationDetail items = 1;</code>
       */
      public Builder addItems(
          DigitizationDetail.Builder builderForValue) {
        if (itemsBuilder_ == null) {
          ensureItemsIsMutable();
          items_.add(builderForValue.build());
          onChanged();
        } else {
          itemsBuilder_.f(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .DigitizationDetail items = 1;</code>
       */
      public Builder addItems(
          int index, DigitizationDetail.Builder builderForValue) {
        if (itemsBuilder_ == null) {
          ensureItemsIsMutable();
          items_.add(index, builderForValue.build());
          onChanged();
        } else {
          itemsBuilder_.e(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .DigitizationDetail items = 1;</code>
       */
      public Builder addAllItems(
          Iterable<? extends DigitizationDetail> values) {
        if (itemsBuilder_ == null) {
          ensureItemsIsMutable();
          // The list is made owned before the add, because items_ may still be another message's
          // list.
          com.google.protobuf.b.a.addAll(
              values, items_);
          onChanged();
        } else {
          itemsBuilder_.b(values);
        }
        return this;
      }
      /**
       * <code>repeated .DigitizationDetail items = 1;</code>
       */
      public Builder clearItems() {
        if (itemsBuilder_ == null) {
          // The shared empty list is not owned, so the bit is cleared and the next add copies it
          // into a new ArrayList.
          items_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          itemsBuilder_.h();
        }
        return this;
      }
      /**
       * <code>repeated .DigitizationDetail items = 1;</code>
       */
      public Builder removeItems(int index) {
        if (itemsBuilder_ == null) {
          ensureItemsIsMutable();
          items_.remove(index);
          onChanged();
        } else {
          itemsBuilder_.w(index);
        }
        return this;
      }
      /**
       * <code>repeated .DigitizationDetail items = 1;</code>
       */
      public DigitizationDetail.Builder getItemsBuilder(
          int index) {
        // Calling this, addItemsBuilder or getItemsBuilderList moves the builder into
        // itemsBuilder_ mode for the rest of its use.
        return (DigitizationDetail.Builder) getItemsFieldBuilder().l(index);
      }
      /**
       * <code>repeated .DigitizationDetail items = 1;</code>
       */
      @Override
      public DigitizationDetailOrBuilder getItemsOrBuilder(
          int index) {
        if (itemsBuilder_ == null) {
          return items_.get(index);  } else {
          return (DigitizationDetailOrBuilder) itemsBuilder_.r(index);
        }
      }
      /**
       * <code>repeated .DigitizationDetail items = 1;</code>
       */
      @Override
      public java.util.List<? extends DigitizationDetailOrBuilder> 
           getItemsOrBuilderList() {
        if (itemsBuilder_ != null) {
          return itemsBuilder_.s();
        } else {
          return java.util.Collections.unmodifiableList(items_);
        }
      }
      /**
       * <code>repeated .DigitizationDetail items = 1;</code>
       */
      public DigitizationDetail.Builder addItemsBuilder() {
        return (DigitizationDetail.Builder) getItemsFieldBuilder().d(
            DigitizationDetail.getDefaultInstance());
      }
      /**
       * <code>repeated .DigitizationDetail items = 1;</code>
       */
      public DigitizationDetail.Builder addItemsBuilder(
          int index) {
        return (DigitizationDetail.Builder) getItemsFieldBuilder().c(
            index, DigitizationDetail.getDefaultInstance());
      }
      /**
       * <code>repeated .DigitizationDetail items = 1;</code>
       */
      public List<DigitizationDetail.Builder> 
           getItemsBuilderList() {
        return getItemsFieldBuilder().m();
      }
      /**
       * Once this runs, itemsBuilder_ holds the items and items_ stays null. Every accessor then
       * takes its itemsBuilder_ branch. The ownership bit is passed along so a list this builder
       * does not own is not treated as its own.
       */
      private a1 
          getItemsFieldBuilder() {
        if (itemsBuilder_ == null) {
          itemsBuilder_ = new a1(
                  items_,
                  ((bitField0_ & 0x00000001) != 0),
                  getParentForChildren(),
                  isClean());
          items_ = null;
        }
        return itemsBuilder_;
      }
      @Override
      public final Builder setUnknownFields(
          final j1 unknownFields) {
        return (Builder) super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final j1 unknownFields) {
        return (Builder) super.mergeUnknownFields_2(unknownFields);
      }

      @Override
      public z.b mergeUnknownFields_2(
          j1 unknownFields) {
        return mergeUnknownFields(unknownFields);
      }


      // @@protoc_insertion_point(builder_scope:DigitizationDetails)
    }

    // @@protoc_insertion_point(class_scope:DigitizationDetails)
    private static final DigitizationDetails DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new DigitizationDetails();
    }

    public static DigitizationDetails getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final util.ed.z
        PARSER = new com.google.protobuf.c() {
      @Override
      public DigitizationDetails parsePartialFrom(
          com.google.protobuf.h input,
          q extensionRegistry)
          throws InvalidProtocolBufferException {
        Builder builder = newBuilder();
        try {
          // Every failure is rethrown as an InvalidProtocolBufferException, carrying the message
          // built from whatever was merged so far.
          builder.mergeFrom_22(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          throw e.j(builder.buildPartial());
        } catch (UninitializedMessageException e) {
          throw e.a().j(builder.buildPartial());
        } catch (java.io.IOException e) {
          throw new InvalidProtocolBufferException(e)
              .j(builder.buildPartial());
        }
        return builder.buildPartial();
      }
    };

    public static util.ed.z parser() {
      return PARSER;
    }

    @Override
    public util.ed.z getParserForType() {
      return PARSER;
    }

    @Override
    public DigitizationDetails getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    @Override
    public q0 getDefaultInstanceForType_2() {
      return getDefaultInstanceForType();
    }

  }
}
