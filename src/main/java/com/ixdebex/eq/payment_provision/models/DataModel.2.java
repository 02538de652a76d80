package com.ixdebex.eq.payment_provision.models;
import com.google.protobuf.Descriptors;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.d1;
import com.google.protobuf.j1;
import com.google.protobuf.p0;
import com.google.protobuf.q;
import com.google.protobuf.q0;
import com.google.protobuf.r0;
import com.google.protobuf.z;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Holder for the GooglePayCardInfo message, its read interface and its builder, plus the
 * descriptor and field accessor table they share.
 */
public final class DataModel {

  /**
   * Read view shared by the GooglePayCardInfo message and its Builder, so callers can read either
   * one through a single type.
   */
  public interface GooglePayCardInfoOrBuilder
      extends com.google.protobuf.r0 {

    List findInitializationErrors();

    @Override
    Map getAllFields();

    CardDigitizationResponse getCardDigitizationResponse();

    CardDigitizationResponseOrBuilder getCardDigitizationResponseOrBuilder();

    CardInfo getCardInfo();

    CardInfoOrBuilder getCardInfoOrBuilder();

    @Override
    p0 getDefaultInstanceForType();

    @Override
    q0 getDefaultInstanceForType_2();

    @Override
    Descriptors.b getDescriptorForType();

    @Override
    Object getField(Descriptors.f field);

    String getInitializationErrorString();

    Descriptors.f getOneofFieldDescriptor(Descriptors.k oneof);

    Object getRepeatedField(Descriptors.f field, int index);

    int getRepeatedFieldCount(Descriptors.f field);

    @Override
    j1 getUnknownFields();

    UserProfile getUserProfile();

    UserProfileOrBuilder getUserProfileOrBuilder();

    boolean hasCardDigitizationResponse();

    boolean hasCardInfo();

    @Override
    boolean hasField(Descriptors.f field);

    boolean hasOneof(Descriptors.k oneof);

    boolean hasUserProfile();

    @Override
    boolean isInitialized();
  }

  public static final class GooglePayCardInfo extends
      com.google.protobuf.z
      implements GooglePayCardInfoOrBuilder {
    /**
     * Presence bits: 0x1 is cardInfo, 0x2 cardDigitizationResponse, 0x4 userProfile. A field
     * counts as present only when its bit is set, whatever its slot holds.
     */
    private int bitField0_;
    private CardDigitizationResponse cardDigitizationResponse_;
    private CardInfo cardInfo_;
    private UserProfile userProfile_;

    public static final class Builder extends
        com.google.protobuf.z.b implements
        GooglePayCardInfoOrBuilder {
      /**
       * Same bit layout as the message. Each field lives either in its plain slot or in its field
       * builder, never both at once.
       */
      private int bitField0_;
      private d1 cardDigitizationResponseBuilder_;
      private CardDigitizationResponse cardDigitizationResponse_;
      private d1 cardInfoBuilder_;
      private CardInfo cardInfo_;
      private d1 userProfileBuilder_;
      private UserProfile userProfile_;

      // Copies the fields set on this builder into the message and carries over their presence bits.
      private void buildPartial0(GooglePayCardInfo info) {
        int fromBits = bitField0_;
        int toBits = 0;
        if ((fromBits & 0x00000001) != 0) {
          info.cardInfo_ = cardInfoBuilder_ == null ? cardInfo_ : (CardInfo) cardInfoBuilder_.b();
          toBits |= 0x00000001;
        }
        if ((fromBits & 0x00000002) != 0) {
          info.cardDigitizationResponse_ = cardDigitizationResponseBuilder_ == null
              ? cardDigitizationResponse_
              : (CardDigitizationResponse) cardDigitizationResponseBuilder_.b();
          toBits |= 0x00000002;
        }
        if ((fromBits & 0x00000004) != 0) {
          info.userProfile_ = userProfileBuilder_ == null ? userProfile_ : (UserProfile) userProfileBuilder_.b();
          toBits |= 0x00000004;
        }
        GooglePayCardInfo.access$10276(info, toBits);
      }

      public static final com.google.protobuf.Descriptors.b
          getDescriptor() {
        return DataModel.internal_static_GooglePayCardInfo_descriptor;
      }

      /**
       * When the check is true, all three nested field builders are created up front, so the plain
       * slots are already moved into them before any accessor runs.
       */
      private void maybeForceBuilderInitialization() {
        if (GooglePayCardInfo.access$9700()) {
          getCardInfoFieldBuilder();
          getCardDigitizationResponseFieldBuilder();
          getUserProfileFieldBuilder();
        }
      }

      @Override
      public boolean hasCardInfo() {
        return ((bitField0_ & 0x00000001) != 0);
      }

      @Override
      public CardInfo getCardInfo() {
        // An unset field reads as the default instance, never null.
        if (cardInfoBuilder_ == null) {
          return cardInfo_ == null ? CardInfo.getDefaultInstance() : cardInfo_;
        } else {
          return (CardInfo) cardInfoBuilder_.e();
        }
      }

      public Builder setCardInfo(CardInfo value) {
        if (cardInfoBuilder_ == null) {
          // The explicit null check covers only the path without a field builder; once
          // cardInfoBuilder_ exists the value is passed straight to it.
          if (value == null) {
            throw new NullPointerException();
          }
          cardInfo_ = value;
        } else {
          cardInfoBuilder_.i(value);
        }
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }

      public Builder setCardInfo(
          CardInfo.Builder builderForValue) {
        if (cardInfoBuilder_ == null) {
          // A null builderForValue fails here with a NullPointerException before any state
          // changes.
          cardInfo_ = builderForValue.build();
        } else {
          cardInfoBuilder_.i(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }

      public Builder mergeCardInfo(CardInfo value) {
        if (cardInfoBuilder_ == null) {
          // Merges into the current value only when the field is present and holds a non-default
          // value; otherwise value simply replaces it.
          if (((bitField0_ & 0x00000001) != 0) &&
            cardInfo_ != null &&
            cardInfo_ != CardInfo.getDefaultInstance()) {
            getCardInfoBuilder().mergeFrom(value);
          } else {
            cardInfo_ = value;
          }
        } else {
          cardInfoBuilder_.g(value);
        }
        // On the replace path a null value leaves the field absent, because the bit is set only
        // when cardInfo_ ends up non-null.
        if (cardInfo_ != null) {
          bitField0_ |= 0x00000001;
          onChanged();
        }
        return this;
      }

      public Builder clearCardInfo() {
        // Clears both the bit and both storage slots, so the next access starts from the default
        // instance with a fresh field builder.
        bitField0_ = (bitField0_ & ~0x00000001);
        cardInfo_ = null;
        if (cardInfoBuilder_ != null) {
          cardInfoBuilder_.c();
          cardInfoBuilder_ = null;
        }
        onChanged();
        return this;
      }

      public CardInfo.Builder getCardInfoBuilder() {
        // Asking for the nested builder marks the field present even if the caller never changes
        // it.
        bitField0_ |= 0x00000001;
        onChanged();
        return (CardInfo.Builder) getCardInfoFieldBuilder().d();
      }

      @Override
      public CardInfoOrBuilder getCardInfoOrBuilder() {
        if (cardInfoBuilder_ != null) {
          return (CardInfoOrBuilder) cardInfoBuilder_.f();
        } else {
          return cardInfo_ == null ?
              CardInfo.getDefaultInstance() : cardInfo_;
        }
      }

      private com.google.protobuf.d1
          getCardInfoFieldBuilder() {
        // Created lazily and seeded from getCardInfo() first; cardInfo_ is nulled only afterwards,
        // so the current value moves into the builder instead of being lost. From then on every
        // accessor reads through cardInfoBuilder_.
        if (cardInfoBuilder_ == null) {
          cardInfoBuilder_ = new com.google.protobuf.d1(
                  getCardInfo(), getParentForChildren(), isClean());
          cardInfo_ = null;
        }
        return cardInfoBuilder_;
      }

      @Override
      public boolean hasCardDigitizationResponse() {
        return ((bitField0_ & 0x00000002) != 0);
      }

      @Override
      public CardDigitizationResponse getCardDigitizationResponse() {
        // Same storage rule as cardInfo: plain slot until a field builder exists, default instance
        // when unset.
        if (cardDigitizationResponseBuilder_ == null) {
          return cardDigitizationResponse_ == null ? CardDigitizationResponse.getDefaultInstance() : cardDigitizationResponse_;
        } else {
          return (CardDigitizationResponse) cardDigitizationResponseBuilder_.e();
        }
      }

      public Builder setCardDigitizationResponse(CardDigitizationResponse value) {
        if (cardDigitizationResponseBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          cardDigitizationResponse_ = value;
        } else {
          cardDigitizationResponseBuilder_.i(value);
        }
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }

      public Builder setCardDigitizationResponse(
          CardDigitizationResponse.Builder builderForValue) {
        if (cardDigitizationResponseBuilder_ == null) {
          cardDigitizationResponse_ = builderForValue.build();
        } else {
          cardDigitizationResponseBuilder_.i(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }

      public Builder mergeCardDigitizationResponse(CardDigitizationResponse value) {
        if (cardDigitizationResponseBuilder_ == null) {
          // Same merge rule as mergeCardInfo, using presence bit 0x2.
          if (((bitField0_ & 0x00000002) != 0) &&
            cardDigitizationResponse_ != null &&
            cardDigitizationResponse_ != CardDigitizationResponse.getDefaultInstance()) {
            getCardDigitizationResponseBuilder().mergeFrom(value);
          } else {
            cardDigitizationResponse_ = value;
          }
        } else {
          cardDigitizationResponseBuilder_.g(value);
        }
        if (cardDigitizationResponse_ != null) {
          bitField0_ |= 0x00000002;
          onChanged();
        }
        return this;
      }

      /**
       * Drops the value, the bit and any field builder for cardDigitizationResponse.
       */
      public Builder clearCardDigitizationResponse() {
        bitField0_ = (bitField0_ & ~0x00000002);
        cardDigitizationResponse_ = null;
        if (cardDigitizationResponseBuilder_ != null) {
          cardDigitizationResponseBuilder_.c();
          cardDigitizationResponseBuilder_ = null;
        }
        onChanged();
        return this;
      }

      public CardDigitizationResponse.Builder getCardDigitizationResponseBuilder() {
        // Marks cardDigitizationResponse present as soon as its nested builder is requested.
        bitField0_ |= 0x00000002;
        onChanged();
        return (CardDigitizationResponse.Builder) getCardDigitizationResponseFieldBuilder().d();
      }

      @Override
      public CardDigitizationResponseOrBuilder getCardDigitizationResponseOrBuilder() {
        if (cardDigitizationResponseBuilder_ != null) {
          return (CardDigitizationResponseOrBuilder) cardDigitizationResponseBuilder_.f();
        } else {
          return cardDigitizationResponse_ == null ?
              CardDigitizationResponse.getDefaultInstance() : cardDigitizationResponse_;
        }
      }

      private com.google.protobuf.d1
          getCardDigitizationResponseFieldBuilder() {
        // Seeds the new builder from the current value before nulling the plain slot.
        if (cardDigitizationResponseBuilder_ == null) {
          cardDigitizationResponseBuilder_ = new com.google.protobuf.d1(
                  getCardDigitizationResponse(), getParentForChildren(), isClean());
          cardDigitizationResponse_ = null;
        }
        return cardDigitizationResponseBuilder_;
      }

      @Override
      public boolean hasUserProfile() {
        return ((bitField0_ & 0x00000004) != 0);
      }

      @Override
      public UserProfile getUserProfile() {
        if (userProfileBuilder_ == null) {
          return userProfile_ == null ? UserProfile.getDefaultInstance() : userProfile_;
        } else {
          return (UserProfile) userProfileBuilder_.e();
        }
      }

      public Builder setUserProfile(UserProfile value) {
        if (userProfileBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          userProfile_ = value;
        } else {
          userProfileBuilder_.i(value);
        }
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }

      public Builder setUserProfile(
          UserProfile.Builder builderForValue) {
        if (userProfileBuilder_ == null) {
          userProfile_ = builderForValue.build();
        } else {
          userProfileBuilder_.i(builderForValue.build());
        }
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }

      public Builder mergeUserProfile(UserProfile value) {
        if (userProfileBuilder_ == null) {
          // Same merge rule as mergeCardInfo, using presence bit 0x4.
          if (((bitField0_ & 0x00000004) != 0) &&
            userProfile_ != null &&
            userProfile_ != UserProfile.getDefaultInstance()) {
            getUserProfileBuilder().mergeFrom(value);
          } else {
            userProfile_ = value;
          }
        } else {
          userProfileBuilder_.g(value);
        }
        if (userProfile_ != null) {
          bitField0_ |= 0x00000004;
          onChanged();
        }
        return this;
      }

      /**
       * Drops the value, the bit and any field builder for userProfile.
       */
      public Builder clearUserProfile() {
        bitField0_ = (bitField0_ & ~0x00000004);
        userProfile_ = null;
        if (userProfileBuilder_ != null) {
          userProfileBuilder_.c();
          userProfileBuilder_ = null;
        }
        onChanged();
        return this;
      }

      public UserProfile.Builder getUserProfileBuilder() {
        // Marks userProfile present as soon as its nested builder is requested.
        bitField0_ |= 0x00000004;
        onChanged();
        return (UserProfile.Builder) getUserProfileFieldBuilder().d();
      }

      @Override
      public UserProfileOrBuilder getUserProfileOrBuilder() {
        if (userProfileBuilder_ != null) {
          return (UserProfileOrBuilder) userProfileBuilder_.f();
        } else {
          return userProfile_ == null ?
              UserProfile.getDefaultInstance() : userProfile_;
        }
      }

      private com.google.protobuf.d1
          getUserProfileFieldBuilder() {
        // Seeds the new builder from the current value before nulling the plain slot.
        if (userProfileBuilder_ == null) {
          userProfileBuilder_ = new com.google.protobuf.d1(
                  getUserProfile(), getParentForChildren(), isClean());
          userProfile_ = null;
        }
        return userProfileBuilder_;
      }

      /**
       * The numbered clear, clone, clearField, clearOneof and mergeFrom variants only forward to
       * the typed methods, so every supertype signature acts on this same builder.
       */
      public com.google.protobuf.a.a_2 clear_3() {
        return clear();
      }

      @Override
      public Descriptors.b getDescriptorForType() {
        return DataModel.internal_static_GooglePayCardInfo_descriptor;
      }

      @Override
      public z.d internalGetFieldAccessorTable() {
        return DataModel.internal_static_GooglePayCardInfo_fieldAccessorTable.d(GooglePayCardInfo.class,
            Builder.class);
      }

      @Override
      public com.google.protobuf.a.a_2 mergeFrom_4(com.google.protobuf.h input, q extensionRegistry) throws IOException {
        return mergeFrom_22(input, extensionRegistry);
      }

      @Override
      public p0.a clearField(Descriptors.f field) {
        return clearField_2(field);
      }

      @Override
      public z.b clearOneof_3(Descriptors.k oneof) {
        return clearOneof(oneof);
      }

      @Override
      public com.google.protobuf.b.a clone_2() {
        return clone();
      }

      @Override
      public q0 getDefaultInstanceForType_2() {
        return getDefaultInstanceForType();
      }

      @Override
      public z.b mergeUnknownFields_2(j1 unknownFields) {
        return mergeUnknownFields(unknownFields);
      }

      @Override
      public p0.a setRepeatedField(Descriptors.f field, int index, Object value) {
        return setRepeatedField_2(field, index, value);
      }

      @Override
      public Builder addRepeatedField(Descriptors.f field, Object value) {
        return (Builder) super.addRepeatedField(field, value);
      }

      @Override
      public GooglePayCardInfo build() {
        // The check uses the built message's isInitialized, not this builder's.
        GooglePayCardInfo info = buildPartial();
        if (!info.isInitialized()) {
          throw com.google.protobuf.a.a_2.newUninitializedMessageException(info);
        }
        return info;
      }

      @Override
      public GooglePayCardInfo buildPartial() {
        GooglePayCardInfo info = new GooglePayCardInfo(this);
        // With no bits set buildPartial0 is skipped, so every field of the new message stays
        // absent.
        if (bitField0_ != 0) {
          buildPartial0(info);
        }
        onBuilt();
        return info;
      }

      public p0.a clear_4() {
        return clear();
      }

      @Override
      public Builder clearField_2(Descriptors.f field) {
        return (Builder) super.clearField_2(field);
      }

      @Override
      public p0.a clearOneof_2(Descriptors.k oneof) {
        return clearOneof(oneof);
      }

      @Override
      public z.b clone_5() {
        return clone();
      }

      @Override
      public GooglePayCardInfo getDefaultInstanceForType() {
        return GooglePayCardInfo.getDefaultInstance();
      }

      @Override
      public Builder setField(Descriptors.f field, Object value) {
        return (Builder) super.setField(field, value);
      }

      @Override
      public Builder setRepeatedField_2(Descriptors.f field, int index, Object value) {
        return (Builder) super.setRepeatedField_2(field, index, value);
      }

      @Override
      public final Builder setUnknownFields(j1 unknownFields) {
        return (Builder) super.setUnknownFields(unknownFields);
      }

      public q0.a clear_5() {
        return clear();
      }

      @Override
      public Builder clearOneof(Descriptors.k oneof) {
        return (Builder) super.clearOneof_3(oneof);
      }

      @Override
      public p0.a clone_3() {
        return clone();
      }

      public p0.a mergeFrom(com.google.protobuf.h input, q extensionRegistry) throws IOException {
        return mergeFrom_22(input, extensionRegistry);
      }

      @Override
      public final Builder mergeUnknownFields(j1 unknownFields) {
        return (Builder) super.mergeUnknownFields_2(unknownFields);
      }

      @Override
      public Builder clear() {
        // Resets the superclass state first, then all three fields together with their presence
        // bits and any field builders.
        super.clear();
        bitField0_ = 0;
        cardInfo_ = null;
        if (cardInfoBuilder_ != null) {
          cardInfoBuilder_.c();
          cardInfoBuilder_ = null;
        }
        cardDigitizationResponse_ = null;
        if (cardDigitizationResponseBuilder_ != null) {
          cardDigitizationResponseBuilder_.c();
          cardDigitizationResponseBuilder_ = null;
        }
        userProfile_ = null;
        if (userProfileBuilder_ != null) {
          userProfileBuilder_.c();
          userProfileBuilder_ = null;
        }
        return this;
      }

      @Override
      public q0.a clone_4() {
        return clone();
      }

      @Override
      public p0.a mergeFrom(p0 other) {
        return mergeFrom_12(other);
      }

      @Override
      public Builder clone() {
        return (Builder) super.clone_5();
      }

      @Override
      public Builder mergeFrom_12(p0 other) {
        // A GooglePayCardInfo goes through the field-by-field merge below. Any other message type
        // falls back to the superclass merge.
        if (other instanceof GooglePayCardInfo) {
          return mergeFrom((GooglePayCardInfo) other);
        }
        super.mergeFrom_12(other);
        return this;
      }

      public Builder mergeFrom(GooglePayCardInfo other) {
        // Merging the shared default instance changes nothing, so it returns early without marking
        // the builder changed.
        if (other == GooglePayCardInfo.getDefaultInstance()) {
          return this;
        }
        // Only fields present in other are merged, so an absent field there never clears a value
        // here.
        if (other.hasCardInfo()) {
          mergeCardInfo(other.getCardInfo());
        }
        if (other.hasCardDigitizationResponse()) {
          mergeCardDigitizationResponse(other.getCardDigitizationResponse());
        }
        if (other.hasUserProfile()) {
          mergeUserProfile(other.getUserProfile());
        }
        // Unknown fields from other are carried over along with the known ones.
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      // Reads the wire format: tag 10 is cardInfo, 18 cardDigitizationResponse, 26 userProfile; 0 ends the input.
      public Builder mergeFrom_22(com.google.protobuf.h input, q extensionRegistry) throws IOException {
        // A null registry is rejected before any input is read.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            int tag = input.K();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Each tag is field number times 8 plus wire type 2 (length-delimited): 1*8+2 = 10,
              // 2*8+2 = 18, 3*8+2 = 26.
              case 10:
                input.B(getCardInfoFieldBuilder().d(), extensionRegistry);
                // The bit is set only after the nested read returns. If that read throws, the bit
                // stays as it was, though the field builder has already been created.
                bitField0_ |= 0x00000001;
                break;
              case 18:
                input.B(getCardDigitizationResponseFieldBuilder().d(), extensionRegistry);
                bitField0_ |= 0x00000002;
                break;
              case 26:
                input.B(getUserProfileFieldBuilder().d(), extensionRegistry);
                bitField0_ |= 0x00000004;
                break;
              default:
                // A field this message does not know is kept as an unknown field. When the handler
                // returns false, reading stops as if the input had ended.
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true;
                }
                break;
            }
          }
        } catch (InvalidProtocolBufferException e) {
          throw e.m();
        } finally {
          // Runs on both success and failure, so fields read before an error stay in the builder.
          onChanged();
        }
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // This builder reports itself initialized no matter which fields are set.
        return true;
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.z.c parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
    }
  }

  public static final class UserProfile extends
      com.google.protobuf.z implements
      UserProfileOrBuilder {
    /**
     * Wire field numbers for the UserProfile fields. Changing or reusing one breaks compatibility
     * with data already encoded under it.
     */
    public static final int ADDRESS1_FIELD_NUMBER = 2;
    public static final int ADDRESS2_FIELD_NUMBER = 3;
    public static final int ADMINISTRATIVEAREA_FIELD_NUMBER = 6;
    public static final int COUNTRYCODE_FIELD_NUMBER = 7;
    public static final int FULLNAME_FIELD_NUMBER = 1;
    public static final int LOCALITYNAME_FIELD_NUMBER = 5;
    public static final int PHONENUMBER_FIELD_NUMBER = 4;
    public static final int POSTALCODE_FIELD_NUMBER = 8;

    private static final long serialVersionUID = 0L;
    /**
     * Built once at class load and shared by every caller that asks for the default UserProfile.
     */
    private static final UserProfile DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new UserProfile();
    }
  }

  private static final com.google.protobuf.Descriptors.b
    internal_static_GooglePayCardInfo_descriptor;
  private static final 
    com.google.protobuf.z.d
      internal_static_GooglePayCardInfo_fieldAccessorTable;
}
