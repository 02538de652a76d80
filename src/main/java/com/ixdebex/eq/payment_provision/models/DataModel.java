package com.ixdebex.eq.payment_provision.models;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.MessageLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Message;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageOrBuilder;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import com.google.protobuf.UninitializedMessageException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import com.google.protobuf.Internal;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.ProtocolMessageEnum;

public final class DataModel {

  private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new java.lang.String[] {
      "\n\027payment_provision.proto\"4\n\022Digitizatio" +
      "nDetail\022\016\n\006dPanId\030\001 \001(\t\022\016\n\006fPanId\030\002 \001(\t\"" +
      "9\n\023DigitizationDetails\022\"\n\005items\030\001 \003(\0132\023." +
      "DigitizationDetail\"\200\001\n\027CardDigitizationR" +
      "equest\022#\n\006wallet\030\001 \001(\0162\023.ContactLessPaym" +
      "ent\022\r\n\005nonce\030\002 \001(\t\022\027\n\017nonce_signature\030\003 " +
      "\001(\t\022\030\n\020wsp_certificates\030\004 \003(\t\"m\n\030CardDig" +
      "itizationResponse\022\032\n\022authenticationData\030" +
      "\001 \001(\t\022\031\n\021encryptedPassData\030\002 \001(\t\022\032\n\022ephe" +
      "meralPublicKey\030\003 \001(\t\"~\n\026CardDigitization" +
      "Result\022\017\n\007success\030\001 \001(\010\022\"\n\006status\030\002 \001(\0162" +
      "\022.DigitalCardStatus\022/\n\022digitizationDetai" +
      "l\030\003 \001(\0132\023.DigitizationDetail\"R\n\nCardDeta" +
      "il\0221\n\023digitizationDetails\030\001 \001(\0132\024.Digiti" +
      "zationDetails\022\021\n\tpanSuffix\030\002 \001(\t\"h\n\010Card" +
      "Info\0221\n\023digitizationDetails\030\001 \001(\0132\024.Digi" +
      "tizationDetails\022\021\n\tpanSuffix\030\002 \001(\t\022\026\n\016ca" +
      "rdHolderName\030\003 \001(\t\"\331\002\n\013UserProfile\022\025\n\010fu" +
      "llName\030\001 \001(\tH\000\210\001\001\022\025\n\010address1\030\002 \001(\tH\001\210\001\001" +
      "\022\025\n\010address2\030\003 \001(\tH\002\210\001\001\022\030\n\013phoneNumber\030\004" +
      " \001(\tH\003\210\001\001\022\031\n\014localityName\030\005 \001(\tH\004\210\001\001\022\037\n\022" +
      "administrativeArea\030\006 \001(\tH\005\210\001\001\022\030\n\013country" +
      "Code\030\007 \001(\tH\006\210\001\001\022\027\n\npostalCode\030\010 \001(\tH\007\210\001\001" +
      "B\013\n\t_fullNameB\013\n\t_address1B\013\n\t_address2B" +
      "\016\n\014_phoneNumberB\017\n\r_localityNameB\025\n\023_adm" +
      "inistrativeAreaB\016\n\014_countryCodeB\r\n\013_post" +
      "alCode\"\220\001\n\021GooglePayCardInfo\022\033\n\010cardInfo" +
      "\030\001 \001(\0132\t.CardInfo\022;\n\030cardDigitizationRes" +
      "ponse\030\002 \001(\0132\031.CardDigitizationResponse\022!" +
      "\n\013userProfile\030\003 \001(\0132\014.UserProfile*3\n\022Con" +
      "tactLessPayment\022\r\n\tAPPLE_PAY\020\000\022\016\n\nGOOGLE" +
      "_PAY\020\001*\201\001\n\021PaymentButtonType\022\010\n\004NONE\020\000\022\021" +
      "\n\rADD_TO_WALLET\020\001\022\020\n\014ADD_TO_PHONE\020\002\022\020\n\014A" +
      "DD_TO_WATCH\020\003\022\023\n\017ADDED_TO_WALLET\020\004\022\026\n\022AC" +
      "TIVATION_REQUIRE\020\005*{\n\021DigitalCardStatus\022" +
      "\021\n\rNOT_DIGITIZED\020\000\022\013\n\007PENDING\020\001\022\r\n\tACTIV" +
      "ATED\020\002\022\r\n\tSUSPENDED\020\003\022\017\n\013DEACTIVATED\020\004\022\027" +
      "\n\023REQUIRES_ACTIVATION\020\005B4\n\'com.ixdebex.e" +
      "q.payment_provision.modelsB\tDataModelb\006p" +
      "roto3" },
      new Descriptors.FileDescriptor[] { });
  private static final Descriptors.Descriptor
    internal_static_DigitizationDetail_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
  private static final GeneratedMessageV3.FieldAccessorTable
    internal_static_DigitizationDetail_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_DigitizationDetails_descriptor;
  private static final GeneratedMessageV3.FieldAccessorTable
    internal_static_DigitizationDetails_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_CardDigitizationRequest_descriptor;
  private static final GeneratedMessageV3.FieldAccessorTable
    internal_static_CardDigitizationRequest_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_CardDigitizationResponse_descriptor;
  private static final GeneratedMessageV3.FieldAccessorTable
    internal_static_CardDigitizationResponse_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_CardDigitizationResult_descriptor;
  private static final GeneratedMessageV3.FieldAccessorTable
    internal_static_CardDigitizationResult_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_CardDetail_descriptor;
  private static final GeneratedMessageV3.FieldAccessorTable
    internal_static_CardDetail_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_CardInfo_descriptor;
  private static final GeneratedMessageV3.FieldAccessorTable
    internal_static_CardInfo_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_UserProfile_descriptor;
  private static final GeneratedMessageV3.FieldAccessorTable
    internal_static_UserProfile_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_GooglePayCardInfo_descriptor;
  private static final GeneratedMessageV3.FieldAccessorTable
    internal_static_GooglePayCardInfo_fieldAccessorTable;

  static {
    internal_static_DigitizationDetail_fieldAccessorTable = new
        GeneratedMessageV3.FieldAccessorTable(
            internal_static_DigitizationDetail_descriptor,
            new java.lang.String[] { "DPanId", "FPanId", });
    internal_static_DigitizationDetails_descriptor =
        (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(1);
    internal_static_DigitizationDetails_fieldAccessorTable = new
        GeneratedMessageV3.FieldAccessorTable(
            internal_static_DigitizationDetails_descriptor,
            new java.lang.String[] { "Items", });
    internal_static_CardDigitizationRequest_descriptor =
        (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(2);
    internal_static_CardDigitizationRequest_fieldAccessorTable = new
        GeneratedMessageV3.FieldAccessorTable(
            internal_static_CardDigitizationRequest_descriptor,
            new java.lang.String[] { "Wallet", "Nonce", "NonceSignature", "WspCertificates", });
    internal_static_CardDigitizationResponse_descriptor =
        (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(3);
    internal_static_CardDigitizationResponse_fieldAccessorTable = new
        GeneratedMessageV3.FieldAccessorTable(
            internal_static_CardDigitizationResponse_descriptor,
            new java.lang.String[] { "AuthenticationData", "EncryptedPassData", "EphemeralPublicKey", });
    internal_static_CardDigitizationResult_descriptor =
        (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(4);
    internal_static_CardDigitizationResult_fieldAccessorTable = new
        GeneratedMessageV3.FieldAccessorTable(
            internal_static_CardDigitizationResult_descriptor,
            new java.lang.String[] { "Success", "Status", "DigitizationDetail", });
    internal_static_CardDetail_descriptor =
        (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(5);
    internal_static_CardDetail_fieldAccessorTable = new
        GeneratedMessageV3.FieldAccessorTable(
            internal_static_CardDetail_descriptor,
            new java.lang.String[] { "DigitizationDetails", "PanSuffix", });
    internal_static_CardInfo_descriptor =
        (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(6);
    internal_static_CardInfo_fieldAccessorTable = new
        GeneratedMessageV3.FieldAccessorTable(
            internal_static_CardInfo_descriptor,
            new java.lang.String[] { "DigitizationDetails", "PanSuffix", "CardHolderName", });
    internal_static_UserProfile_descriptor =
        (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(7);
    internal_static_UserProfile_fieldAccessorTable = new
        GeneratedMessageV3.FieldAccessorTable(
            internal_static_UserProfile_descriptor,
            new java.lang.String[] { "FullName", "Address1", "Address2", "PhoneNumber", "LocalityName",
                "AdministrativeArea", "CountryCode", "PostalCode", });
    internal_static_GooglePayCardInfo_descriptor =
        (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(8);
    internal_static_GooglePayCardInfo_fieldAccessorTable = new
        GeneratedMessageV3.FieldAccessorTable(
            internal_static_GooglePayCardInfo_descriptor,
            new java.lang.String[] { "CardInfo", "CardDigitizationResponse", "UserProfile", });
  }

  private DataModel() {}

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  public static final class GooglePayCardInfo extends com.google.protobuf.GeneratedMessageV3 implements
    GooglePayCardInfoOrBuilder {

    private static final long serialVersionUID = 0L;

    // bit 1: cardInfo_, bit 2: cardDigitizationResponse_, bit 4: userProfile_
    private int bitField0_;

    public static final int CARDINFO_FIELD_NUMBER = 1;
    private CardInfo cardInfo_;

    public static final int CARDDIGITIZATIONRESPONSE_FIELD_NUMBER = 2;
    private CardDigitizationResponse cardDigitizationResponse_;

    public static final int USERPROFILE_FIELD_NUMBER = 3;
    private UserProfile userProfile_;

    private byte memoizedIsInitialized = -1;

    public static int access$10276(GooglePayCardInfo info, int i) {
      return info.bitField0_ = i | info.bitField0_;
    }

    public static boolean access$9700() {
      return com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    @java.lang.Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @java.lang.Override
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeMessage(1, getCardInfo());
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        output.writeMessage(2, getCardDigitizationResponse());
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        output.writeMessage(3, getUserProfile());
      }
      getUnknownFields().writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        size += CodedOutputStream
          .computeMessageSize(1, getCardInfo());
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += CodedOutputStream
          .computeMessageSize(2, getCardDigitizationResponse());
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        size += CodedOutputStream
          .computeMessageSize(3, getUserProfile());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSize = size;
      return size;
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return DataModel.internal_static_GooglePayCardInfo_descriptor;
    }

    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof GooglePayCardInfo)) {
        return super.equals(obj);
      }
      GooglePayCardInfo other = (GooglePayCardInfo) obj;

      if (hasCardInfo() != other.hasCardInfo()) return false;
      if (hasCardInfo()) {
        if (!getCardInfo()
            .equals(other.getCardInfo())) return false;
      }
      if (hasCardDigitizationResponse() != other.hasCardDigitizationResponse()) return false;
      if (hasCardDigitizationResponse()) {
        if (!getCardDigitizationResponse()
            .equals(other.getCardDigitizationResponse())) return false;
      }
      if (hasUserProfile() != other.hasUserProfile()) return false;
      if (hasUserProfile()) {
        if (!getUserProfile()
            .equals(other.getUserProfile())) return false;
      }
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @java.lang.Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
       return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasCardInfo()) {
        hash = (37 * hash) + CARDINFO_FIELD_NUMBER;
        hash = (53 * hash) + getCardInfo().hashCode();
      }
      if (hasCardDigitizationResponse()) {
        hash = (37 * hash) + CARDDIGITIZATIONRESPONSE_FIELD_NUMBER;
        hash = (53 * hash) + getCardDigitizationResponse().hashCode();
      }
      if (hasUserProfile()) {
        hash = (37 * hash) + USERPROFILE_FIELD_NUMBER;
        hash = (53 * hash) + getUserProfile().hashCode();
      }
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static GooglePayCardInfo parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return (GooglePayCardInfo) PARSER.parseFrom(data);
    }
    public static GooglePayCardInfo parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return (GooglePayCardInfo) PARSER.parseFrom(data, extensionRegistry);
    }
    public static GooglePayCardInfo parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return (GooglePayCardInfo) PARSER.parseFrom(data);
    }
    public static GooglePayCardInfo parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return (GooglePayCardInfo) PARSER.parseFrom(data, extensionRegistry);
    }
    public static GooglePayCardInfo parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return (GooglePayCardInfo) PARSER.parseFrom(data);
    }
    public static GooglePayCardInfo parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return (GooglePayCardInfo) PARSER.parseFrom(data, extensionRegistry);
    }
    public static GooglePayCardInfo parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return (GooglePayCardInfo) com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static GooglePayCardInfo parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return (GooglePayCardInfo) com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static GooglePayCardInfo parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return (GooglePayCardInfo) com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }
    public static GooglePayCardInfo parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return (GooglePayCardInfo) com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static GooglePayCardInfo parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return (GooglePayCardInfo) com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static GooglePayCardInfo parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return (GooglePayCardInfo) com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @java.lang.Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(GooglePayCardInfo prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @java.lang.Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    public Builder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    private GooglePayCardInfo(GeneratedMessageV3.Builder builder) {
      super(builder);
    }
    private GooglePayCardInfo() {
    }

    public Object newInstance(
        GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new GooglePayCardInfo();
    }

    @java.lang.Override
    public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return DataModel.internal_static_GooglePayCardInfo_fieldAccessorTable
          .ensureFieldAccessorsInitialized(GooglePayCardInfo.class, Builder.class);
    }

    @java.lang.Override
    public boolean hasCardInfo() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @java.lang.Override
    public CardInfo getCardInfo() {
      return cardInfo_ == null ? CardInfo.getDefaultInstance() : cardInfo_;
    }
    @java.lang.Override
    public CardInfoOrBuilder getCardInfoOrBuilder() {
      return cardInfo_ == null ? CardInfo.getDefaultInstance() : cardInfo_;
    }

    @java.lang.Override
    public boolean hasCardDigitizationResponse() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    @java.lang.Override
    public CardDigitizationResponse getCardDigitizationResponse() {
      return cardDigitizationResponse_ == null ? CardDigitizationResponse.getDefaultInstance() : cardDigitizationResponse_;
    }
    @java.lang.Override
    public CardDigitizationResponseOrBuilder getCardDigitizationResponseOrBuilder() {
      return cardDigitizationResponse_ == null ? CardDigitizationResponse.getDefaultInstance() : cardDigitizationResponse_;
    }

    @java.lang.Override
    public boolean hasUserProfile() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    @java.lang.Override
    public UserProfile getUserProfile() {
      return userProfile_ == null ? UserProfile.getDefaultInstance() : userProfile_;
    }
    @java.lang.Override
    public UserProfileOrBuilder getUserProfileOrBuilder() {
      return userProfile_ == null ? UserProfile.getDefaultInstance() : userProfile_;
    }

    @java.lang.Override
    public GooglePayCardInfo getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    private static final GooglePayCardInfo DEFAULT_INSTANCE;

    static {
      DEFAULT_INSTANCE = new GooglePayCardInfo();
    }

    public static GooglePayCardInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final com.google.protobuf.Parser<GooglePayCardInfo> PARSER =
      new com.google.protobuf.AbstractParser<GooglePayCardInfo>() {
        @java.lang.Override
        public GooglePayCardInfo parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
          Builder builder = GooglePayCardInfo.newBuilder();
          try {
            builder.mergeFrom(input, extensionRegistry);
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(builder.buildPartial());
          } catch (com.google.protobuf.UninitializedMessageException e) {
            throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
          } catch (java.io.IOException e) {
            throw new com.google.protobuf.InvalidProtocolBufferException(e)
                .setUnfinishedMessage(builder.buildPartial());
          }
          return builder.buildPartial();
        }
      };

    public static com.google.protobuf.Parser<GooglePayCardInfo> parser() {
      return PARSER;
    }

    @java.lang.Override
    public com.google.protobuf.Parser<GooglePayCardInfo> getParserForType() {
      return PARSER;
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        GooglePayCardInfoOrBuilder {
      /**
       * Same bit layout as the message. Each field lives either in its plain slot or in its field
       * builder, never both at once.
       */
      private int bitField0_;
      private SingleFieldBuilderV3 cardDigitizationResponseBuilder_;
      private CardDigitizationResponse cardDigitizationResponse_;
      private SingleFieldBuilderV3 cardInfoBuilder_;
      private CardInfo cardInfo_;
      private SingleFieldBuilderV3 userProfileBuilder_;
      private UserProfile userProfile_;

      // Copies the fields set on this builder into the message and carries over their presence bits.
      private void buildPartial0(GooglePayCardInfo info) {
        int fromBits = bitField0_;
        int toBits = 0;
        if ((fromBits & 0x00000001) != 0) {
          info.cardInfo_ = cardInfoBuilder_ == null ? cardInfo_ : (CardInfo) cardInfoBuilder_.build();
          toBits |= 0x00000001;
        }
        if ((fromBits & 0x00000002) != 0) {
          info.cardDigitizationResponse_ = cardDigitizationResponseBuilder_ == null
              ? cardDigitizationResponse_
              : (CardDigitizationResponse) cardDigitizationResponseBuilder_.build();
          toBits |= 0x00000002;
        }
        if ((fromBits & 0x00000004) != 0) {
          info.userProfile_ = userProfileBuilder_ == null ? userProfile_ : (UserProfile) userProfileBuilder_.build();
          toBits |= 0x00000004;
        }
        GooglePayCardInfo.access$10276(info, toBits);
      }

      public static final com.google.protobuf.Descriptors.Descriptor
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
          return (CardInfo) cardInfoBuilder_.getMessage();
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
          cardInfoBuilder_.setMessage(value);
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
          cardInfoBuilder_.setMessage(builderForValue.build());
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
          cardInfoBuilder_.mergeFrom(value);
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
          cardInfoBuilder_.clear();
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
        return (CardInfo.Builder) getCardInfoFieldBuilder().getBuilder();
      }

      @Override
      public CardInfoOrBuilder getCardInfoOrBuilder() {
        if (cardInfoBuilder_ != null) {
          return (CardInfoOrBuilder) cardInfoBuilder_.getMessageOrBuilder();
        } else {
          return cardInfo_ == null ?
              CardInfo.getDefaultInstance() : cardInfo_;
        }
      }

      private com.google.protobuf.SingleFieldBuilderV3
          getCardInfoFieldBuilder() {
        // Created lazily and seeded from getCardInfo() first; cardInfo_ is nulled only afterwards,
        // so the current value moves into the builder instead of being lost. From then on every
        // accessor reads through cardInfoBuilder_.
        if (cardInfoBuilder_ == null) {
          cardInfoBuilder_ = new com.google.protobuf.SingleFieldBuilderV3(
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
          return (CardDigitizationResponse) cardDigitizationResponseBuilder_.getMessage();
        }
      }

      public Builder setCardDigitizationResponse(CardDigitizationResponse value) {
        if (cardDigitizationResponseBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          cardDigitizationResponse_ = value;
        } else {
          cardDigitizationResponseBuilder_.setMessage(value);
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
          cardDigitizationResponseBuilder_.setMessage(builderForValue.build());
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
          cardDigitizationResponseBuilder_.mergeFrom(value);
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
          cardDigitizationResponseBuilder_.clear();
          cardDigitizationResponseBuilder_ = null;
        }
        onChanged();
        return this;
      }

      public CardDigitizationResponse.Builder getCardDigitizationResponseBuilder() {
        // Marks cardDigitizationResponse present as soon as its nested builder is requested.
        bitField0_ |= 0x00000002;
        onChanged();
        return (CardDigitizationResponse.Builder) getCardDigitizationResponseFieldBuilder().getBuilder();
      }

      @Override
      public CardDigitizationResponseOrBuilder getCardDigitizationResponseOrBuilder() {
        if (cardDigitizationResponseBuilder_ != null) {
          return (CardDigitizationResponseOrBuilder) cardDigitizationResponseBuilder_.getMessageOrBuilder();
        } else {
          return cardDigitizationResponse_ == null ?
              CardDigitizationResponse.getDefaultInstance() : cardDigitizationResponse_;
        }
      }

      private com.google.protobuf.SingleFieldBuilderV3
          getCardDigitizationResponseFieldBuilder() {
        // Seeds the new builder from the current value before nulling the plain slot.
        if (cardDigitizationResponseBuilder_ == null) {
          cardDigitizationResponseBuilder_ = new com.google.protobuf.SingleFieldBuilderV3(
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
          return (UserProfile) userProfileBuilder_.getMessage();
        }
      }

      public Builder setUserProfile(UserProfile value) {
        if (userProfileBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          userProfile_ = value;
        } else {
          userProfileBuilder_.setMessage(value);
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
          userProfileBuilder_.setMessage(builderForValue.build());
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
          userProfileBuilder_.mergeFrom(value);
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
          userProfileBuilder_.clear();
          userProfileBuilder_ = null;
        }
        onChanged();
        return this;
      }

      public UserProfile.Builder getUserProfileBuilder() {
        // Marks userProfile present as soon as its nested builder is requested.
        bitField0_ |= 0x00000004;
        onChanged();
        return (UserProfile.Builder) getUserProfileFieldBuilder().getBuilder();
      }

      @Override
      public UserProfileOrBuilder getUserProfileOrBuilder() {
        if (userProfileBuilder_ != null) {
          return (UserProfileOrBuilder) userProfileBuilder_.getMessageOrBuilder();
        } else {
          return userProfile_ == null ?
              UserProfile.getDefaultInstance() : userProfile_;
        }
      }

      private com.google.protobuf.SingleFieldBuilderV3
          getUserProfileFieldBuilder() {
        // Seeds the new builder from the current value before nulling the plain slot.
        if (userProfileBuilder_ == null) {
          userProfileBuilder_ = new com.google.protobuf.SingleFieldBuilderV3(
                  getUserProfile(), getParentForChildren(), isClean());
          userProfile_ = null;
        }
        return userProfileBuilder_;
      }

      @Override
      public Descriptors.Descriptor getDescriptorForType() {
        return DataModel.internal_static_GooglePayCardInfo_descriptor;
      }

      @Override
      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return DataModel.internal_static_GooglePayCardInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(GooglePayCardInfo.class,
            Builder.class);
      }

      @Override
      public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
        return (Builder) super.addRepeatedField(field, value);
      }

      @Override
      public GooglePayCardInfo build() {
        // The check uses the built message's isInitialized, not this builder's.
        GooglePayCardInfo info = buildPartial();
        if (!info.isInitialized()) {
          throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(info);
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

      @Override
      public Builder clearField(Descriptors.FieldDescriptor field) {
        return (Builder) super.clearField(field);
      }

      @Override
      public GooglePayCardInfo getDefaultInstanceForType() {
        return GooglePayCardInfo.getDefaultInstance();
      }

      @Override
      public Builder setField(Descriptors.FieldDescriptor field, Object value) {
        return (Builder) super.setField(field, value);
      }

      @Override
      public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
        return (Builder) super.setRepeatedField(field, index, value);
      }

      @Override
      public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
        return (Builder) super.setUnknownFields(unknownFields);
      }

      @Override
      public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
        return (Builder) super.clearOneof(oneof);
      }

      @Override
      public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
        return (Builder) super.mergeUnknownFields(unknownFields);
      }

      @Override
      public Builder clear() {
        // Resets the superclass state first, then all three fields together with their presence
        // bits and any field builders.
        super.clear();
        bitField0_ = 0;
        cardInfo_ = null;
        if (cardInfoBuilder_ != null) {
          cardInfoBuilder_.clear();
          cardInfoBuilder_ = null;
        }
        cardDigitizationResponse_ = null;
        if (cardDigitizationResponseBuilder_ != null) {
          cardDigitizationResponseBuilder_.clear();
          cardDigitizationResponseBuilder_ = null;
        }
        userProfile_ = null;
        if (userProfileBuilder_ != null) {
          userProfileBuilder_.clear();
          userProfileBuilder_ = null;
        }
        return this;
      }

      @Override
      public Builder clone() {
        return (Builder) super.clone();
      }

      @Override
      public Builder mergeFrom(Message other) {
        // A GooglePayCardInfo goes through the field-by-field merge below. Any other message type
        // falls back to the superclass merge.
        if (other instanceof GooglePayCardInfo) {
          return mergeFrom((GooglePayCardInfo) other);
        }
        super.mergeFrom(other);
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
      public Builder mergeFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        // A null registry is rejected before any input is read.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Each tag is field number times 8 plus wire type 2 (length-delimited): 1*8+2 = 10,
              // 2*8+2 = 18, 3*8+2 = 26.
              case 10:
                input.readMessage(getCardInfoFieldBuilder().getBuilder(), extensionRegistry);
                // The bit is set only after the nested read returns. If that read throws, the bit
                // stays as it was, though the field builder has already been created.
                bitField0_ |= 0x00000001;
                break;
              case 18:
                input.readMessage(getCardDigitizationResponseFieldBuilder().getBuilder(), extensionRegistry);
                bitField0_ |= 0x00000002;
                break;
              case 26:
                input.readMessage(getUserProfileFieldBuilder().getBuilder(), extensionRegistry);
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
          throw e.unwrapIOException();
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
          com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
    }
  }

  /**
   * Read view shared by the GooglePayCardInfo message and its Builder, so callers can read either
   * one through a single type.
   */
  public interface GooglePayCardInfoOrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    List findInitializationErrors();

    @Override
    Map getAllFields();

    CardDigitizationResponse getCardDigitizationResponse();

    CardDigitizationResponseOrBuilder getCardDigitizationResponseOrBuilder();

    CardInfo getCardInfo();

    CardInfoOrBuilder getCardInfoOrBuilder();

    @Override
    Message getDefaultInstanceForType();

    @Override
    Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(Descriptors.FieldDescriptor field);

    String getInitializationErrorString();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

    Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

    @Override
    UnknownFieldSet getUnknownFields();

    UserProfile getUserProfile();

    UserProfileOrBuilder getUserProfileOrBuilder();

    boolean hasCardDigitizationResponse();

    boolean hasCardInfo();

    @Override
    boolean hasField(Descriptors.FieldDescriptor field);

    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    boolean hasUserProfile();

    @Override
    boolean isInitialized();
  }

  public static final class UserProfile extends
      com.google.protobuf.GeneratedMessageV3 implements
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
        public static final Descriptors.Descriptor getDescriptor() {
            return DataModel.internal_static_UserProfile_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_UserProfile_fieldAccessorTable.ensureFieldAccessorsInitialized(
                    UserProfile.class, Builder.class);
        }

        /**
         * The argument is ignored. The result is an empty instance with no fields present.
         */
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new UserProfile();
        }

        private UserProfile(GeneratedMessageV3.Builder builder) {
            super(builder);
        }

        /**
         * Used only for DEFAULT_INSTANCE and newInstance. All values are "" and bitField0_ stays
         * 0, so every has* method returns false.
         */
        private UserProfile() {
            fullName_ = "";
            address1_ = "";
            address2_ = "";
            phoneNumber_ = "";
            localityName_ = "";
            administrativeArea_ = "";
            countryCode_ = "";
            postalCode_ = "";
        }

        /**
         * Presence flags for the eight optional fields, one bit each, bits 0 to 7. Left at 0 by
         * the private no-argument constructor, so nothing is marked present on the default
         * instance. writeTo, getSerializedSize, equals and hashCode all test these bits, not the
         * stored values.
         */
        private int bitField0_;

        /**
         * Each string field holds either a String or a com.google.protobuf.ByteString. getFullName() and
         * getFullNameBytes() each store back the form they return, so repeated calls of the same
         * kind convert only once. Alternating calls convert every time. The field is volatile so a
         * replaced reference is seen by other threads.
         */
        private volatile Object fullName_ = "";

        /**
         * <code>optional string fullName = 1;</code>
         */
        @Override
        public boolean hasFullName() {
            // Bit n-1 of bitField0_ is the presence flag for field number n. For example, fullName
            // = 1 uses 0x01 and postalCode = 8 uses 0x80. A getter therefore returns "" both for
            // an unset field and for one explicitly set to ""; only this check tells the two
            // apart.
            return ((bitField0_ & 0x00000001) != 0);
        }

        /**
         * <code>optional string fullName = 1;</code>
         */
        @Override
        public String getFullName() {
            // If the field already holds a String it is returned as is. Otherwise the converted
            // String replaces the stored value, so later calls take this fast path.
            final Object ref = fullName_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
            final String s = bs.toStringUtf8();
            fullName_ = s;
            return s;
        }

        /**
         * <code>optional string fullName = 1;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getFullNameBytes() {
            // If the field holds a String, the com.google.protobuf.ByteString built from it replaces the
            // stored value. getFullName() will then convert it again on its next call.
            final Object ref = fullName_;
            if (ref instanceof String) {
                final com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                fullName_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private volatile Object address1_ = "";

        /**
         * <code>optional string address1 = 2;</code>
         */
        @Override
        public boolean hasAddress1() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        /**
         * <code>optional string address1 = 2;</code>
         */
        @Override
        public String getAddress1() {
            final Object ref = address1_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
            final String s = bs.toStringUtf8();
            address1_ = s;
            return s;
        }

        /**
         * <code>optional string address1 = 2;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getAddress1Bytes() {
            final Object ref = address1_;
            if (ref instanceof String) {
                final com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                address1_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private volatile Object address2_ = "";

        /**
         * <code>optional string address2 = 3;</code>
         */
        @Override
        public boolean hasAddress2() {
            return ((bitField0_ & 0x00000004) != 0);
        }

        /**
         * <code>optional string address2 = 3;</code>
         */
        @Override
        public String getAddress2() {
            final Object ref = address2_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
            final String s = bs.toStringUtf8();
            address2_ = s;
            return s;
        }

        /**
         * <code>optional string address2 = 3;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getAddress2Bytes() {
            final Object ref = address2_;
            if (ref instanceof String) {
                final com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                address2_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private volatile Object phoneNumber_ = "";

        /**
         * <code>optional string phoneNumber = 4;</code>
         */
        @Override
        public boolean hasPhoneNumber() {
            return ((bitField0_ & 0x00000008) != 0);
        }

        /**
         * <code>optional string phoneNumber = 4;</code>
         */
        @Override
        public String getPhoneNumber() {
            final Object ref = phoneNumber_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
            final String s = bs.toStringUtf8();
            phoneNumber_ = s;
            return s;
        }

        /**
         * <code>optional string phoneNumber = 4;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getPhoneNumberBytes() {
            final Object ref = phoneNumber_;
            if (ref instanceof String) {
                final com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                phoneNumber_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private volatile Object localityName_ = "";

        /**
         * <code>optional string localityName = 5;</code>
         */
        @Override
        public boolean hasLocalityName() {
            return ((bitField0_ & 0x00000010) != 0);
        }

        /**
         * <code>optional string localityName = 5;</code>
         */
        @Override
        public String getLocalityName() {
            final Object ref = localityName_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
            final String s = bs.toStringUtf8();
            localityName_ = s;
            return s;
        }

        /**
         * <code>optional string localityName = 5;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getLocalityNameBytes() {
            final Object ref = localityName_;
            if (ref instanceof String) {
                final com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                localityName_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private volatile Object administrativeArea_ = "";

        /**
         * <code>optional string administrativeArea = 6;</code>
         */
        @Override
        public boolean hasAdministrativeArea() {
            return ((bitField0_ & 0x00000020) != 0);
        }

        /**
         * <code>optional string administrativeArea = 6;</code>
         */
        @Override
        public String getAdministrativeArea() {
            final Object ref = administrativeArea_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
            final String s = bs.toStringUtf8();
            administrativeArea_ = s;
            return s;
        }

        /**
         * <code>optional string administrativeArea = 6;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getAdministrativeAreaBytes() {
            final Object ref = administrativeArea_;
            if (ref instanceof String) {
                final com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                administrativeArea_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private volatile Object countryCode_ = "";

        /**
         * <code>optional string countryCode = 7;</code>
         */
        @Override
        public boolean hasCountryCode() {
            return ((bitField0_ & 0x00000040) != 0);
        }

        /**
         * <code>optional string countryCode = 7;</code>
         */
        @Override
        public String getCountryCode() {
            final Object ref = countryCode_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
            final String s = bs.toStringUtf8();
            countryCode_ = s;
            return s;
        }

        /**
         * <code>optional string countryCode = 7;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getCountryCodeBytes() {
            final Object ref = countryCode_;
            if (ref instanceof String) {
                final com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                countryCode_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private volatile Object postalCode_ = "";

        /**
         * <code>optional string postalCode = 8;</code>
         */
        @Override
        public boolean hasPostalCode() {
            return ((bitField0_ & 0x00000080) != 0);
        }

        /**
         * <code>optional string postalCode = 8;</code>
         */
        @Override
        public String getPostalCode() {
            final Object ref = postalCode_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
            final String s = bs.toStringUtf8();
            postalCode_ = s;
            return s;
        }

        /**
         * <code>optional string postalCode = 8;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getPostalCodeBytes() {
            final Object ref = postalCode_;
            if (ref instanceof String) {
                final com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                postalCode_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            // Tri-state cache: -1 not yet checked, 0 false, 1 true. This message has no fields to
            // check, so the first call stores 1 and returns true.
            final byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Only fields whose presence bit is set are written, in ascending field number. A set
            // field holding "" is still written, and an unset one is skipped whatever it holds.
            if (((bitField0_ & 0x00000001) != 0)) {
                GeneratedMessageV3.writeString(output, 1, fullName_);
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                GeneratedMessageV3.writeString(output, 2, address1_);
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                GeneratedMessageV3.writeString(output, 3, address2_);
            }
            if (((bitField0_ & 0x00000008) != 0)) {
                GeneratedMessageV3.writeString(output, 4, phoneNumber_);
            }
            if (((bitField0_ & 0x00000010) != 0)) {
                GeneratedMessageV3.writeString(output, 5, localityName_);
            }
            if (((bitField0_ & 0x00000020) != 0)) {
                GeneratedMessageV3.writeString(output, 6, administrativeArea_);
            }
            if (((bitField0_ & 0x00000040) != 0)) {
                GeneratedMessageV3.writeString(output, 7, countryCode_);
            }
            if (((bitField0_ & 0x00000080) != 0)) {
                GeneratedMessageV3.writeString(output, 8, postalCode_);
            }
            // Unknown fields are written after the known ones, so data this class does not model
            // is kept when the message is written out again.
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 means the size has not been computed yet. The sum below must test exactly the
            // same bits as writeTo, or the cached size will not match the bytes actually written.
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) != 0)) {
                size += GeneratedMessageV3.computeStringSize(1, fullName_);
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                size += GeneratedMessageV3.computeStringSize(2, address1_);
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                size += GeneratedMessageV3.computeStringSize(3, address2_);
            }
            if (((bitField0_ & 0x00000008) != 0)) {
                size += GeneratedMessageV3.computeStringSize(4, phoneNumber_);
            }
            if (((bitField0_ & 0x00000010) != 0)) {
                size += GeneratedMessageV3.computeStringSize(5, localityName_);
            }
            if (((bitField0_ & 0x00000020) != 0)) {
                size += GeneratedMessageV3.computeStringSize(6, administrativeArea_);
            }
            if (((bitField0_ & 0x00000040) != 0)) {
                size += GeneratedMessageV3.computeStringSize(7, countryCode_);
            }
            if (((bitField0_ & 0x00000080) != 0)) {
                size += GeneratedMessageV3.computeStringSize(8, postalCode_);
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
            if (!(obj instanceof UserProfile)) {
                // Any object that is not a UserProfile is handed to the superclass comparison
                // instead of returning false here.
                return super.equals(obj);
            }
            final UserProfile other = (UserProfile) obj;

            // Presence is compared before value, so a message with a field set to "" is not equal
            // to one where that field is unset.
            if (hasFullName() != other.hasFullName()) {
                return false;
            }
            if (hasFullName()) {
                if (!getFullName()
                        .equals(other.getFullName())) {
                    return false;
                }
            }
            if (hasAddress1() != other.hasAddress1()) {
                return false;
            }
            if (hasAddress1()) {
                if (!getAddress1()
                        .equals(other.getAddress1())) {
                    return false;
                }
            }
            if (hasAddress2() != other.hasAddress2()) {
                return false;
            }
            if (hasAddress2()) {
                if (!getAddress2()
                        .equals(other.getAddress2())) {
                    return false;
                }
            }
            if (hasPhoneNumber() != other.hasPhoneNumber()) {
                return false;
            }
            if (hasPhoneNumber()) {
                if (!getPhoneNumber()
                        .equals(other.getPhoneNumber())) {
                    return false;
                }
            }
            if (hasLocalityName() != other.hasLocalityName()) {
                return false;
            }
            if (hasLocalityName()) {
                if (!getLocalityName()
                        .equals(other.getLocalityName())) {
                    return false;
                }
            }
            if (hasAdministrativeArea() != other.hasAdministrativeArea()) {
                return false;
            }
            if (hasAdministrativeArea()) {
                if (!getAdministrativeArea()
                        .equals(other.getAdministrativeArea())) {
                    return false;
                }
            }
            if (hasCountryCode() != other.hasCountryCode()) {
                return false;
            }
            if (hasCountryCode()) {
                if (!getCountryCode()
                        .equals(other.getCountryCode())) {
                    return false;
                }
            }
            if (hasPostalCode() != other.hasPostalCode()) {
                return false;
            }
            if (hasPostalCode()) {
                if (!getPostalCode()
                        .equals(other.getPostalCode())) {
                    return false;
                }
            }
            // Unknown fields count toward equality, so two messages with the same eight fields can
            // still differ.
            if (!getUnknownFields().equals(other.getUnknownFields())) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // 0 stands for "not yet computed". A hash that happens to come out as 0 is therefore
            // recomputed on every call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Each present field mixes in its field number before its value, so the same text in
            // different fields gives different hashes. Only present fields take part, which
            // matches equals. For example, the start is 41, then 19 * 41 = 779 plus the
            // descriptor's hash. Overflow wraps silently in int arithmetic.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasFullName()) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getFullName().hashCode();
            }
            if (hasAddress1()) {
                hash = (37 * hash) + 2;
                hash = (53 * hash) + getAddress1().hashCode();
            }
            if (hasAddress2()) {
                hash = (37 * hash) + 3;
                hash = (53 * hash) + getAddress2().hashCode();
            }
            if (hasPhoneNumber()) {
                hash = (37 * hash) + 4;
                hash = (53 * hash) + getPhoneNumber().hashCode();
            }
            if (hasLocalityName()) {
                hash = (37 * hash) + 5;
                hash = (53 * hash) + getLocalityName().hashCode();
            }
            if (hasAdministrativeArea()) {
                hash = (37 * hash) + 6;
                hash = (53 * hash) + getAdministrativeArea().hashCode();
            }
            if (hasCountryCode()) {
                hash = (37 * hash) + 7;
                hash = (53 * hash) + getCountryCode().hashCode();
            }
            if (hasPostalCode()) {
                hash = (37 * hash) + 8;
                hash = (53 * hash) + getPostalCode().hashCode();
            }
            // Unknown fields are mixed in last, since equals also compares them.
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * All parseFrom and parseDelimitedFrom overloads go through PARSER. The ByteBuffer, byte[]
         * and com.google.protobuf.ByteString forms report bad input as InvalidProtocolBufferException. The
         * InputStream and com.google.protobuf.CodedInputStream forms can also throw IOException.
         */
        public static UserProfile parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return (UserProfile) PARSER.parseFrom(data);
        }

        public static UserProfile parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return (UserProfile) PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserProfile parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return (UserProfile) PARSER.parseFrom(data);
        }

        public static UserProfile parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return (UserProfile) PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserProfile parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return (UserProfile) PARSER.parseFrom(data);
        }

        public static UserProfile parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return (UserProfile) PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserProfile parseFrom(InputStream input)
                throws IOException {
            return (UserProfile) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static UserProfile parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return (UserProfile) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static UserProfile parseDelimitedFrom(InputStream input)
                throws IOException {
            return (UserProfile) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static UserProfile parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return (UserProfile) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static UserProfile parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws IOException {
            return (UserProfile) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static UserProfile parseFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return (UserProfile) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(UserProfile prototype) {
            // Starts from an empty builder and then merges the prototype, so only the prototype's
            // present fields end up set.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // The default instance has nothing to copy, so it gets a plain new Builder and skips
            // the merge.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            final Builder builder = new Builder(parent);
            return builder;
        }

        public static UserProfile getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public UserProfile getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        private static final com.google.protobuf.Parser<UserProfile>
                PARSER = new
                com.google.protobuf.AbstractParser<UserProfile>() {
                            @Override
                            public UserProfile parsePartialFrom(
                                    com.google.protobuf.CodedInputStream input,
                                    ExtensionRegistryLite extensionRegistry)
                                    throws InvalidProtocolBufferException {
                                // Parsing fills a fresh builder. On every failure path the fields
                                // read so far are passed along with the exception via
                                // buildPartial().
                                Builder builder = newBuilder();
                                try {
                                    builder.mergeFrom(input, extensionRegistry);
                                } catch (InvalidProtocolBufferException e) {
                                    throw e.setUnfinishedMessage(builder.buildPartial());
                                } catch (UninitializedMessageException e) {
                                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                                } catch (IOException e) {
                                    // A plain IOException is wrapped so that every failure leaves
                                    // this method as InvalidProtocolBufferException.
                                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                                }
                                // buildPartial() is used on success too, so no initialization
                                // check runs here.
                                return builder.buildPartial();
                            }
                        };

        public static com.google.protobuf.Parser<UserProfile> parser() {
            return PARSER;
        }

        @Override
        public com.google.protobuf.Parser<UserProfile> getParserForType() {
            return PARSER;
        }

        /**
         * Mutable counterpart of UserProfile. Getters return the stored value whatever the
         * presence bit says, so an unset field reads as the empty string; the has methods tell
         * unset apart from set-to-empty.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements UserProfileOrBuilder {
            /**
             * Uses the same bit layout as UserProfile.bitField0_. buildPartial0 copies bits across
             * one for one, so the masks in both classes must stay identical.
             */
            private int bitField0_;

            /**
             * Each field starts as the empty string and holds either a String or a
             * com.google.protobuf.ByteString, depending on which getter ran last.
             */
            private Object fullName_ = "";

            private Object address1_ = "";

            private Object address2_ = "";

            private Object phoneNumber_ = "";

            private Object localityName_ = "";

            private Object administrativeArea_ = "";

            private Object countryCode_ = "";

            private Object postalCode_ = "";

            // Copies the fields that are set, together with their presence bits, into the built message.
            private void buildPartial0(UserProfile result) {
                // Only fields whose bit is set in the builder are copied. The others keep the
                // initial values result was created with.
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    result.fullName_ = fullName_;
                    to_bitField0_ |= 0x00000001;
                }
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    result.address1_ = address1_;
                    to_bitField0_ |= 0x00000002;
                }
                if (((from_bitField0_ & 0x00000004) != 0)) {
                    result.address2_ = address2_;
                    to_bitField0_ |= 0x00000004;
                }
                if (((from_bitField0_ & 0x00000008) != 0)) {
                    result.phoneNumber_ = phoneNumber_;
                    to_bitField0_ |= 0x00000008;
                }
                if (((from_bitField0_ & 0x00000010) != 0)) {
                    result.localityName_ = localityName_;
                    to_bitField0_ |= 0x00000010;
                }
                if (((from_bitField0_ & 0x00000020) != 0)) {
                    result.administrativeArea_ = administrativeArea_;
                    to_bitField0_ |= 0x00000020;
                }
                if (((from_bitField0_ & 0x00000040) != 0)) {
                    result.countryCode_ = countryCode_;
                    to_bitField0_ |= 0x00000040;
                }
                if (((from_bitField0_ & 0x00000080) != 0)) {
                    result.postalCode_ = postalCode_;
                    to_bitField0_ |= 0x00000080;
                }
                // A bit is in to_bitField0_ only if its field was copied above. These bits are
                // or-ed into result.bitField0_.
                result.bitField0_ |= to_bitField0_;
            }

            /**
             * Static form of getDescriptorForType; both return
             * internal_static_UserProfile_descriptor.
             */
            public static final Descriptors.Descriptor getDescriptor() {
                return internal_static_UserProfile_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return internal_static_UserProfile_fieldAccessorTable.ensureFieldAccessorsInitialized(UserProfile.class, Builder.class);
            }

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            /**
             * The superclass clear runs first; then every field goes back to the empty string and
             * all eight presence bits are cleared.
             */
            public Builder clear() {
                super.clear();
                bitField0_ = 0;
                fullName_ = "";
                address1_ = "";
                address2_ = "";
                phoneNumber_ = "";
                localityName_ = "";
                administrativeArea_ = "";
                countryCode_ = "";
                postalCode_ = "";
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return internal_static_UserProfile_descriptor;
            }

            public UserProfile getDefaultInstanceForType() {
                return UserProfile.getDefaultInstance();
            }

            /**
             * When result.isInitialized() is false, this throws the exception from
             * newUninitializedMessageException. buildPartial returns the same kind of message
             * without that check.
             */
            public UserProfile build() {
                UserProfile result = buildPartial();
                if (!result.isInitialized()) {
                    throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * The message is built from the current builder state, and onBuilt is called only
             * after the copy.
             */
            public UserProfile buildPartial() {
                UserProfile result = new UserProfile(this);
                // With no presence bits set there is nothing to copy, and result keeps the
                // empty-string initial values of its fields.
                if (bitField0_ != 0) buildPartial0(result);
                onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }

            public Builder mergeFrom(Message other) {
                // Only a UserProfile takes the field-by-field path below; any other message type
                // is merged by the superclass.
                if (other instanceof UserProfile) {
                    return mergeFrom((UserProfile) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(UserProfile other) {
                // Merging the default instance changes nothing; the builder's fields and bits stay
                // as they are.
                if (other == UserProfile.getDefaultInstance()) return this;
                // Only fields present in other overwrite this builder. Fields absent there keep
                // their current values here, and a merge never clears a presence bit.
                if (other.hasFullName()) {
                    fullName_ = other.fullName_;
                    bitField0_ |= 0x00000001;
                    onChanged();
                }
                if (other.hasAddress1()) {
                    address1_ = other.address1_;
                    bitField0_ |= 0x00000002;
                    onChanged();
                }
                if (other.hasAddress2()) {
                    address2_ = other.address2_;
                    bitField0_ |= 0x00000004;
                    onChanged();
                }
                if (other.hasPhoneNumber()) {
                    phoneNumber_ = other.phoneNumber_;
                    bitField0_ |= 0x00000008;
                    onChanged();
                }
                if (other.hasLocalityName()) {
                    localityName_ = other.localityName_;
                    bitField0_ |= 0x00000010;
                    onChanged();
                }
                if (other.hasAdministrativeArea()) {
                    administrativeArea_ = other.administrativeArea_;
                    bitField0_ |= 0x00000020;
                    onChanged();
                }
                if (other.hasCountryCode()) {
                    countryCode_ = other.countryCode_;
                    bitField0_ |= 0x00000040;
                    onChanged();
                }
                if (other.hasPostalCode()) {
                    postalCode_ = other.postalCode_;
                    bitField0_ |= 0x00000080;
                    onChanged();
                }
                // Unknown fields of other are merged after the known fields.
                this.mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            /**
             * Always true: no field in this builder has to be set before building.
             */
            public final boolean isInitialized() {
                return true;
            }

            // Reads length-delimited fields 1..8 by wire tag until the end of input or an unhandled tag.
            public Builder mergeFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                // Calling getClass() on the registry throws NullPointerException when it is null,
                // so a null registry fails before any input is consumed.
                extensionRegistry.getClass();
                boolean done = false;
                try {
                    while (!done) {
                        int tag = input.readTag();
                        // The case values follow the protobuf wire format, which is the field
                        // number shifted left three bits plus wire type 2 for length-delimited
                        // data. Field 1 gives (1 << 3) | 2 = 10 and field 8 gives (8 << 3) | 2 =
                        // 66. A value of 0 stops the loop.
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                    // When a field occurs more than once in the input, each
                                    // occurrence overwrites the previous value, so the last one
                                    // wins. The presence bit is set either way.
                                    fullName_ = input.readStringRequireUtf8();
                                    bitField0_ |= 0x00000001;
                                    break;
                                }
                            case 18: {
                                    address1_ = input.readStringRequireUtf8();
                                    bitField0_ |= 0x00000002;
                                    break;
                                }
                            case 26: {
                                    address2_ = input.readStringRequireUtf8();
                                    bitField0_ |= 0x00000004;
                                    break;
                                }
                            case 34: {
                                    phoneNumber_ = input.readStringRequireUtf8();
                                    bitField0_ |= 0x00000008;
                                    break;
                                }
                            case 42: {
                                    localityName_ = input.readStringRequireUtf8();
                                    bitField0_ |= 0x00000010;
                                    break;
                                }
                            case 50: {
                                    administrativeArea_ = input.readStringRequireUtf8();
                                    bitField0_ |= 0x00000020;
                                    break;
                                }
                            case 58: {
                                    countryCode_ = input.readStringRequireUtf8();
                                    bitField0_ |= 0x00000040;
                                    break;
                                }
                            case 66: {
                                    postalCode_ = input.readStringRequireUtf8();
                                    bitField0_ |= 0x00000080;
                                    break;
                                }
                            // Any other tag goes to super.parseUnknownField. A false result stops
                            // reading; otherwise the loop continues with the next tag.
                            default: {
                                    if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    // This runs even when parsing throws, so fields read before the failure stay
                    // in the builder with their presence bits set.
                    onChanged();
                }
                return this;
            }

            public boolean hasFullName() {
                return ((bitField0_ & 0x00000001) != 0);
            }

            public boolean hasAddress1() {
                return ((bitField0_ & 0x00000002) != 0);
            }

            public boolean hasAddress2() {
                return ((bitField0_ & 0x00000004) != 0);
            }

            public boolean hasPhoneNumber() {
                return ((bitField0_ & 0x00000008) != 0);
            }

            public boolean hasLocalityName() {
                return ((bitField0_ & 0x00000010) != 0);
            }

            public boolean hasAdministrativeArea() {
                return ((bitField0_ & 0x00000020) != 0);
            }

            public boolean hasCountryCode() {
                return ((bitField0_ & 0x00000040) != 0);
            }

            public boolean hasPostalCode() {
                return ((bitField0_ & 0x00000080) != 0);
            }

            public String getFullName() {
                // Each field holds either a String or a com.google.protobuf.ByteString. A non-String value
                // is converted with toStringUtf8() once and the String is stored back, so later calls return
                // it without converting again.
                Object ref = fullName_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    fullName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString getFullNameBytes() {
                // This is the reverse of getFullName: a String is converted with ByteString.copyFromUtf8 and cached in
                // its place. The field therefore keeps whichever form was last requested, while
                // the text it represents stays the same.
                Object ref = fullName_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    fullName_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setFullName(String value) {
                // Null is rejected because a null field would fail later: the getter would cast it
                // to com.google.protobuf.ByteString and call toStringUtf8() on null.
                if (value == null) {
                    throw new NullPointerException();
                }
                fullName_ = value;
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }

            public Builder clearFullName() {
                // Both the value and the bit are reset. Resetting only the bit would leave
                // getFullName returning the old text while hasFullName reports false.
                fullName_ = getDefaultInstance().getFullName();
                bitField0_ = (bitField0_ & ~0x00000001);
                onChanged();
                return this;
            }

            public Builder setFullNameBytes(com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Each Bytes setter checks that the value is UTF-8 before storing it; the String
                // setters do not.
                checkByteStringIsUtf8(value);
                fullName_ = value;
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }

            public String getAddress1() {
                Object ref = address1_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    address1_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString getAddress1Bytes() {
                Object ref = address1_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    address1_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setAddress1(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                address1_ = value;
                bitField0_ |= 0x00000002;
                onChanged();
                return this;
            }

            public Builder clearAddress1() {
                address1_ = getDefaultInstance().getAddress1();
                bitField0_ = (bitField0_ & ~0x00000002);
                onChanged();
                return this;
            }

            public Builder setAddress1Bytes(com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);
                address1_ = value;
                bitField0_ |= 0x00000002;
                onChanged();
                return this;
            }

            public String getAddress2() {
                Object ref = address2_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    address2_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString getAddress2Bytes() {
                Object ref = address2_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    address2_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setAddress2(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                address2_ = value;
                bitField0_ |= 0x00000004;
                onChanged();
                return this;
            }

            public Builder clearAddress2() {
                address2_ = getDefaultInstance().getAddress2();
                bitField0_ = (bitField0_ & ~0x00000004);
                onChanged();
                return this;
            }

            public Builder setAddress2Bytes(com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);
                address2_ = value;
                bitField0_ |= 0x00000004;
                onChanged();
                return this;
            }

            public String getPhoneNumber() {
                Object ref = phoneNumber_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    phoneNumber_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString getPhoneNumberBytes() {
                Object ref = phoneNumber_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    phoneNumber_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setPhoneNumber(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                phoneNumber_ = value;
                bitField0_ |= 0x00000008;
                onChanged();
                return this;
            }

            public Builder clearPhoneNumber() {
                phoneNumber_ = getDefaultInstance().getPhoneNumber();
                bitField0_ = (bitField0_ & ~0x00000008);
                onChanged();
                return this;
            }

            public Builder setPhoneNumberBytes(com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);
                phoneNumber_ = value;
                bitField0_ |= 0x00000008;
                onChanged();
                return this;
            }

            public String getLocalityName() {
                Object ref = localityName_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    localityName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString getLocalityNameBytes() {
                Object ref = localityName_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    localityName_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setLocalityName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                localityName_ = value;
                bitField0_ |= 0x00000010;
                onChanged();
                return this;
            }

            public Builder clearLocalityName() {
                localityName_ = getDefaultInstance().getLocalityName();
                bitField0_ = (bitField0_ & ~0x00000010);
                onChanged();
                return this;
            }

            public Builder setLocalityNameBytes(com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);
                localityName_ = value;
                bitField0_ |= 0x00000010;
                onChanged();
                return this;
            }

            public String getAdministrativeArea() {
                Object ref = administrativeArea_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    administrativeArea_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString getAdministrativeAreaBytes() {
                Object ref = administrativeArea_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    administrativeArea_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setAdministrativeArea(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                administrativeArea_ = value;
                bitField0_ |= 0x00000020;
                onChanged();
                return this;
            }

            public Builder clearAdministrativeArea() {
                administrativeArea_ = getDefaultInstance().getAdministrativeArea();
                bitField0_ = (bitField0_ & ~0x00000020);
                onChanged();
                return this;
            }

            public Builder setAdministrativeAreaBytes(com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);
                administrativeArea_ = value;
                bitField0_ |= 0x00000020;
                onChanged();
                return this;
            }

            public String getCountryCode() {
                Object ref = countryCode_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    countryCode_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString getCountryCodeBytes() {
                Object ref = countryCode_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    countryCode_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setCountryCode(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                countryCode_ = value;
                bitField0_ |= 0x00000040;
                onChanged();
                return this;
            }

            public Builder clearCountryCode() {
                countryCode_ = getDefaultInstance().getCountryCode();
                bitField0_ = (bitField0_ & ~0x00000040);
                onChanged();
                return this;
            }

            public Builder setCountryCodeBytes(com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);
                countryCode_ = value;
                bitField0_ |= 0x00000040;
                onChanged();
                return this;
            }

            public String getPostalCode() {
                Object ref = postalCode_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    postalCode_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString getPostalCodeBytes() {
                Object ref = postalCode_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    postalCode_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setPostalCode(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                postalCode_ = value;
                bitField0_ |= 0x00000080;
                onChanged();
                return this;
            }

            public Builder clearPostalCode() {
                postalCode_ = getDefaultInstance().getPostalCode();
                bitField0_ = (bitField0_ & ~0x00000080);
                onChanged();
                return this;
            }

            public Builder setPostalCodeBytes(com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);
                postalCode_ = value;
                bitField0_ |= 0x00000080;
                onChanged();
                return this;
            }
        }
    }

    /**
     * Each profile field has a String getter, a getter returning com.google.protobuf.ByteString and a has
     * method. The has method lets an unset field be told apart from one whose getter returns a
     * value.
     */
    public interface UserProfileOrBuilder extends
            MessageOrBuilder {

        String getFullName();

        com.google.protobuf.ByteString
                getFullNameBytes();

        String getAddress1();

        com.google.protobuf.ByteString
                getAddress1Bytes();

        String getAddress2();

        com.google.protobuf.ByteString
                getAddress2Bytes();

        String getLocalityName();

        com.google.protobuf.ByteString
                getLocalityNameBytes();

        String getAdministrativeArea();

        com.google.protobuf.ByteString
                getAdministrativeAreaBytes();

        String getPostalCode();

        com.google.protobuf.ByteString
                getPostalCodeBytes();

        String getCountryCode();

        com.google.protobuf.ByteString
                getCountryCodeBytes();

        String getPhoneNumber();

        com.google.protobuf.ByteString
                getPhoneNumberBytes();

        boolean hasFullName();

        boolean hasAddress1();

        boolean hasAddress2();

        boolean hasLocalityName();

        boolean hasAdministrativeArea();

        boolean hasPostalCode();

        boolean hasCountryCode();

        boolean hasPhoneNumber();

        List findInitializationErrors();

        @Override
        Map getAllFields();

        @Override
        Message getDefaultInstanceForType();

        @Override
        Descriptors.Descriptor getDescriptorForType();

        @Override
        Object getField(Descriptors.FieldDescriptor field);

        String getInitializationErrorString();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

        Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

        @Override
        UnknownFieldSet getUnknownFields();

        @Override
        boolean hasField(Descriptors.FieldDescriptor field);

        boolean hasOneof(Descriptors.OneofDescriptor oneof);

        @Override
        boolean isInitialized();
    }

    /**
     * Protobuf type {@code CardInfo}
     */
    public static final class CardInfo extends
            GeneratedMessageV3
            implements CardInfoOrBuilder {
        private static final long serialVersionUID = 0L;

        public static final com.google.protobuf.Descriptors.Descriptor
                getDescriptor() {
            return com.ixdebex.eq.payment_provision.models.DataModel.internal_static_CardInfo_descriptor;
        }

        private CardInfo(
                GeneratedMessageV3.Builder builder) {
            super(builder);
        }

        /**
         * Only the default instance and newInstance use this constructor. Both strings start as
         * "", so the string getters never return null.
         */
        private CardInfo() {
            panSuffix_ = "";
            cardHolderName_ = "";
        }

        private int bitField0_;

        public static final int DIGITIZATIONDETAILS_FIELD_NUMBER = 1;
        private DigitizationDetails digitizationDetails_;

        @Override
        public boolean hasDigitizationDetails() {
            return ((bitField0_ & 0x00000001) != 0);
        }


        @Override
        public DigitizationDetails getDigitizationDetails() {
            // When no details are stored, the shared default instance is returned instead of null,
            // so calls can be chained. Presence is reported by hasDigitizationDetails, not by this
            // null check.
            return digitizationDetails_ == null ? DigitizationDetails.getDefaultInstance() : digitizationDetails_;
        }

        @Override
        public DigitizationDetailsOrBuilder getDigitizationDetailsOrBuilder() {
            return digitizationDetails_ == null ? DigitizationDetails.getDefaultInstance() : digitizationDetails_;
        }

        public static final int PANSUFFIX_FIELD_NUMBER = 2;
        /**
         * Holds either a String or a com.google.protobuf.ByteString. Each getter below stores back the form
         * it returns, so repeated calls to the same getter convert only once. The field is
         * volatile so a form cached by one thread is visible to others.
         */
        private volatile Object panSuffix_ = "";

        @Override
        public String getPanSuffix() {
            // The field is read once into a local, so the instanceof check and the cast act on the
            // same object even if another thread swaps the field in between.
            Object ref = panSuffix_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                // The String form replaces the stored value, so a later getPanSuffixBytes call
                // converts back again. Alternating between the two getters converts every time.
                panSuffix_ = s;
                return s;
            }
        }


        @Override
        public com.google.protobuf.ByteString
                getPanSuffixBytes() {
            Object ref = panSuffix_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                panSuffix_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }


        public static final int CARDHOLDERNAME_FIELD_NUMBER = 3;
        private volatile Object cardHolderName_ = "";

        @Override
        public String getCardHolderName() {
            Object ref = cardHolderName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                cardHolderName_ = s;
                return s;
            }
        }


        @Override
        public com.google.protobuf.ByteString
                getCardHolderNameBytes() {
            Object ref = cardHolderName_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                cardHolderName_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }


        /**
         * -1 means not yet checked, 1 means initialized, 0 means not. This message checks no
         * required fields, so the first call always stores and returns 1.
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
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Field 1 is written only when bit 0 of bitField0_ is set, not when
            // digitizationDetails_ happens to be non-null. The string fields have no presence bit:
            // an empty string is left out entirely and reads back as "".
            if (((bitField0_ & 0x00000001) != 0)) {
                output.writeMessage(1, getDigitizationDetails());
            }
            if (!GeneratedMessageV3.isStringEmpty(panSuffix_)) {
                GeneratedMessageV3.writeString(output, 2, panSuffix_);
            }
            if (!GeneratedMessageV3.isStringEmpty(cardHolderName_)) {
                GeneratedMessageV3.writeString(output, 3, cardHolderName_);
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // memoizedSize of -1 means not yet computed. Once cached, the size is never
            // recomputed. The conditions here must match writeTo exactly, or a length prefix taken
            // from this size will disagree with the bytes written.
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) != 0)) {
                size += CodedOutputStream
                        .computeMessageSize(1, getDigitizationDetails());
            }
            if (!GeneratedMessageV3.isStringEmpty(panSuffix_)) {
                size += GeneratedMessageV3.computeStringSize(2, panSuffix_);
            }
            if (!GeneratedMessageV3.isStringEmpty(cardHolderName_)) {
                size += GeneratedMessageV3.computeStringSize(3, cardHolderName_);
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
            if (!(obj instanceof com.ixdebex.eq.payment_provision.models.DataModel.CardInfo)) {
                // Any object that is not a CardInfo is passed to the superclass comparison instead
                // of returning false outright.
                return super.equals(obj);
            }
            com.ixdebex.eq.payment_provision.models.DataModel.CardInfo other = (com.ixdebex.eq.payment_provision.models.DataModel.CardInfo) obj;

            // Nested details are compared only when both sides have them. The strings are compared
            // in String form, so a value cached as a com.google.protobuf.ByteString still equals the same
            // text held as a String.
            if (hasDigitizationDetails() != other.hasDigitizationDetails()) return false;
            if (hasDigitizationDetails()) {
                if (!getDigitizationDetails()
                        .equals(other.getDigitizationDetails())) return false;
            }
            if (!getPanSuffix()
                    .equals(other.getPanSuffix())) return false;
            if (!getCardHolderName()
                    .equals(other.getCardHolderName())) return false;
            if (!getUnknownFields().equals(other.getUnknownFields())) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // memoizedHashCode of 0 means not yet computed. A hash that really comes out as 0 is
            // recomputed on every call, which is slower but still correct.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // The hash starts from 41; the first step gives 19 * 41 = 779 plus the descriptor's
            // hash. It mixes in the same fields that equals compares, including unknown fields, so
            // equal messages hash equally.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasDigitizationDetails()) {
                hash = (37 * hash) + DIGITIZATIONDETAILS_FIELD_NUMBER;
                hash = (53 * hash) + getDigitizationDetails().hashCode();
            }
            hash = (37 * hash) + PANSUFFIX_FIELD_NUMBER;
            hash = (53 * hash) + getPanSuffix().hashCode();
            hash = (37 * hash) + CARDHOLDERNAME_FIELD_NUMBER;
            hash = (53 * hash) + getCardHolderName().hashCode();
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static com.ixdebex.eq.payment_provision.models.DataModel.CardInfo parseFrom(
                java.nio.ByteBuffer data)
                throws InvalidProtocolBufferException {
            return (CardInfo) PARSER.parseFrom(data);
        }

        public static com.ixdebex.eq.payment_provision.models.DataModel.CardInfo parseFrom(
                java.nio.ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return (CardInfo) PARSER.parseFrom(data, extensionRegistry);
        }

        public static com.ixdebex.eq.payment_provision.models.DataModel.CardInfo parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return (CardInfo) PARSER.parseFrom(data);
        }

        public static com.ixdebex.eq.payment_provision.models.DataModel.CardInfo parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return (CardInfo) PARSER.parseFrom(data, extensionRegistry);
        }

        public static com.ixdebex.eq.payment_provision.models.DataModel.CardInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return (CardInfo) PARSER.parseFrom(data);
        }

        public static com.ixdebex.eq.payment_provision.models.DataModel.CardInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return (CardInfo) PARSER.parseFrom(data, extensionRegistry);
        }

        public static com.ixdebex.eq.payment_provision.models.DataModel.CardInfo parseFrom(InputStream input)
                throws IOException {
            return (CardInfo) GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static com.ixdebex.eq.payment_provision.models.DataModel.CardInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return (CardInfo) GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static com.ixdebex.eq.payment_provision.models.DataModel.CardInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            return (CardInfo) GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static com.ixdebex.eq.payment_provision.models.DataModel.CardInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return (CardInfo) GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static com.ixdebex.eq.payment_provision.models.DataModel.CardInfo parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws IOException {
            return (CardInfo) GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static com.ixdebex.eq.payment_provision.models.DataModel.CardInfo parseFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return (CardInfo) GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            // Every new builder starts from DEFAULT_INSTANCE, so fields not set on the builder
            // keep their default values.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(com.ixdebex.eq.payment_provision.models.DataModel.CardInfo prototype) {
            // Fields from the prototype are merged over a fresh default builder. The prototype
            // itself is not changed.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // The default instance has nothing to copy, so it gets a plain new Builder without a
            // merge.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        private static final com.ixdebex.eq.payment_provision.models.DataModel.CardInfo DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new com.ixdebex.eq.payment_provision.models.DataModel.CardInfo();
        }

        public static com.ixdebex.eq.payment_provision.models.DataModel.CardInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final com.google.protobuf.Parser<CardInfo>
                PARSER = new com.google.protobuf.AbstractParser<CardInfo>() {
            @Override
            public CardInfo parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Each failure path throws an exception built with builder.buildPartial(), so the
                // fields read before the error go with it. The method declares only
                // InvalidProtocolBufferException, so a plain IOException is wrapped in one.
                Builder builder = newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e)
                            .setUnfinishedMessage(builder.buildPartial());
                }
                // This returns buildPartial() with no initialization check.
                return builder.buildPartial();
            }
        };

        public static com.google.protobuf.Parser<CardInfo> parser() {
            return PARSER;
        }

        @Override
        public com.google.protobuf.Parser<CardInfo> getParserForType() {
            return PARSER;
        }

        @Override
        public com.ixdebex.eq.payment_provision.models.DataModel.CardInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return com.ixdebex.eq.payment_provision.models.DataModel.internal_static_CardInfo_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(com.ixdebex.eq.payment_provision.models.DataModel.CardInfo.class, Builder.class);
        }

        /**
         * The argument is ignored. Each call returns a new, empty CardInfo.
         */
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new CardInfo();
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements CardInfoOrBuilder {
            private int bitField0_;
            private SingleFieldBuilderV3 digitizationDetailsBuilder_;
            private DigitizationDetails digitizationDetails_;
            /**
             * Holds either a String or a com.google.protobuf.ByteString. The getters convert between the
             * two and store the converted form back, so either type may be found here at any time.
             */
            private Object panSuffix_ = "";
            private Object cardHolderName_ = "";

            // Copies the fields marked as set in this builder into the message and passes on the presence bits.
            private void buildPartial0(CardInfo info) {
                int setBits = this.bitField0_;
                // Only digitizationDetails has a presence bit in the message. Bits 2 and 4 decide
                // whether the strings are copied but are not passed on.
                int presentBits;
                if ((setBits & 1) != 0) {
                    SingleFieldBuilderV3 fieldBuilder = this.digitizationDetailsBuilder_;
                    // Once a nested builder exists it holds the current value and
                    // digitizationDetails_ is null, so the builder must be read first.
                    info.digitizationDetails_ = fieldBuilder == null ? this.digitizationDetails_
                            : (DigitizationDetails) fieldBuilder.build();
                    presentBits = 1;
                } else {
                    presentBits = 0;
                }
                if ((setBits & 2) != 0) {
                    info.panSuffix_ = this.panSuffix_;
                }
                if ((setBits & 4) != 0) {
                    info.cardHolderName_ = this.cardHolderName_;
                }
                info.bitField0_ |= presentBits;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return DataModel.internal_static_CardInfo_descriptor;
            }

            private SingleFieldBuilderV3 getDigitizationDetailsFieldBuilder() {
                if (this.digitizationDetailsBuilder_ == null) {
                    // The current value moves into the new nested builder and the plain field is
                    // nulled. From then on every reader goes through the builder.
                    this.digitizationDetailsBuilder_ = new SingleFieldBuilderV3(getDigitizationDetails(), getParentForChildren(), isClean());
                    this.digitizationDetails_ = null;
                }
                return this.digitizationDetailsBuilder_;
            }

            private void maybeForceBuilderInitialization() {
                // When the flag checked here is set, the nested builder is created as the builder
                // is constructed rather than on first use.
                if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getDigitizationDetailsFieldBuilder();
                }
            }

            public Builder clearCardHolderName() {
                // Resets to the default instance's value and clears bit 4, so a later mergeFrom or
                // build treats the name as unset.
                this.cardHolderName_ = CardInfo.getDefaultInstance().getCardHolderName();
                this.bitField0_ &= ~4;
                onChanged();
                return this;
            }

            public Builder clearDigitizationDetails() {
                // Both the plain value and the nested builder are dropped, so the next read gives
                // the default instance rather than the old value.
                this.bitField0_ &= ~1;
                this.digitizationDetails_ = null;
                SingleFieldBuilderV3 fieldBuilder = this.digitizationDetailsBuilder_;
                if (fieldBuilder != null) {
                    fieldBuilder.clear();
                    this.digitizationDetailsBuilder_ = null;
                }
                onChanged();
                return this;
            }

            public Builder clearPanSuffix() {
                this.panSuffix_ = CardInfo.getDefaultInstance().getPanSuffix();
                this.bitField0_ &= ~2;
                onChanged();
                return this;
            }

            @Override
            // com.ixdebex.eq.payment_provision.models.DataModel.CardInfoOrBuilder
            public String getCardHolderName() {
                Object obj = this.cardHolderName_;
                if (!(obj instanceof String)) {
                    // Converts the stored form to a String and keeps it, so later calls return it
                    // directly.
                    String s = ((com.google.protobuf.ByteString) obj).toStringUtf8();
                    this.cardHolderName_ = s;
                    return s;
                }
                return (String) obj;
            }

            @Override
            // com.ixdebex.eq.payment_provision.models.DataModel.CardInfoOrBuilder
            public com.google.protobuf.ByteString getCardHolderNameBytes() {
                Object obj = this.cardHolderName_;
                if (obj instanceof String) {
                    // Converts the String once and keeps the converted form in place of the
                    // String.
                    com.google.protobuf.ByteString bytes = com.google.protobuf.ByteString.copyFromUtf8((String) obj);
                    this.cardHolderName_ = bytes;
                    return bytes;
                }
                return (com.google.protobuf.ByteString) obj;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return DataModel.internal_static_CardInfo_descriptor;
            }

            @Override
            // com.ixdebex.eq.payment_provision.models.DataModel.CardInfoOrBuilder
            public DigitizationDetails getDigitizationDetails() {
                SingleFieldBuilderV3 fieldBuilder = this.digitizationDetailsBuilder_;
                if (fieldBuilder == null) {
                    // An unset field reads as the default instance, never null.
                    DigitizationDetails digitizationDetails = this.digitizationDetails_;
                    return digitizationDetails == null ? DigitizationDetails.getDefaultInstance() : digitizationDetails;
                }
                return (DigitizationDetails) fieldBuilder.getMessage();
            }

            public DigitizationDetails.Builder getDigitizationDetailsBuilder() {
                // Asking for the nested builder marks the field present even if nothing is then
                // set on it.
                this.bitField0_ |= 1;
                onChanged();
                return (DigitizationDetails.Builder) getDigitizationDetailsFieldBuilder().getBuilder();
            }

            @Override
            // com.ixdebex.eq.payment_provision.models.DataModel.CardInfoOrBuilder
            public DigitizationDetailsOrBuilder getDigitizationDetailsOrBuilder() {
                SingleFieldBuilderV3 fieldBuilder = this.digitizationDetailsBuilder_;
                if (fieldBuilder != null) {
                    return (DigitizationDetailsOrBuilder) fieldBuilder.getMessageOrBuilder();
                }
                DigitizationDetails digitizationDetails = this.digitizationDetails_;
                return digitizationDetails == null ? DigitizationDetails.getDefaultInstance() : digitizationDetails;
            }

            @Override
            // com.ixdebex.eq.payment_provision.models.DataModel.CardInfoOrBuilder
            public String getPanSuffix() {
                Object obj = this.panSuffix_;
                if (!(obj instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) obj).toStringUtf8();
                    this.panSuffix_ = s;
                    return s;
                }
                return (String) obj;
            }

            @Override
            // com.ixdebex.eq.payment_provision.models.DataModel.CardInfoOrBuilder
            public com.google.protobuf.ByteString getPanSuffixBytes() {
                Object obj = this.panSuffix_;
                if (obj instanceof String) {
                    com.google.protobuf.ByteString bytes = com.google.protobuf.ByteString.copyFromUtf8((String) obj);
                    this.panSuffix_ = bytes;
                    return bytes;
                }
                return (com.google.protobuf.ByteString) obj;
            }

            @Override
            public boolean hasDigitizationDetails() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return DataModel.internal_static_CardInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(CardInfo.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeDigitizationDetails(DigitizationDetails digitizationDetails) {
                SingleFieldBuilderV3 fieldBuilder = this.digitizationDetailsBuilder_;
                if (fieldBuilder == null) {
                    if ((this.bitField0_ & 1) != 0) {
                        DigitizationDetails current = this.digitizationDetails_;
                        // An unset or default current value is replaced outright. A real value is
                        // merged field by field through the nested builder.
                        if (current != null && current != DigitizationDetails.getDefaultInstance()) {
                            getDigitizationDetailsBuilder().mergeFrom(digitizationDetails);
                        } else {
                            this.digitizationDetails_ = digitizationDetails;
                        }
                    } else {
                        this.digitizationDetails_ = digitizationDetails;
                    }
                } else {
                    fieldBuilder.mergeFrom(digitizationDetails);
                }
                // This sets the presence bit only when a plain value was stored. On the path
                // above, getDigitizationDetailsBuilder has already set it.
                if (this.digitizationDetails_ != null) {
                    this.bitField0_ |= 1;
                    onChanged();
                }
                return this;
            }

            public Builder mergeFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                // Throws NullPointerException on a null registry before any input is read.
                extensionRegistry.getClass();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            // A tag of 0 ends the input. Each tag is the field number shifted left
                            // by 3, OR'd with the wire type. For example, 10 is field 1 with wire
                            // type 2 (length-delimited), 18 is field 2 and 26 is field 3.
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 10) {
                                    // The nested message is read straight into its builder, so
                                    // repeated occurrences of field 1 merge rather than replace.
                                    input.readMessage(getDigitizationDetailsFieldBuilder().getBuilder(), extensionRegistry);
                                    this.bitField0_ |= 1;
                                    continue;
                                }
                                if (tag == 18) {
                                    // Stored in the form the reader returns. The getters convert
                                    // it to a String when it is first read.
                                    this.panSuffix_ = input.readStringRequireUtf8();
                                    this.bitField0_ |= 2;
                                    continue;
                                }
                                if (tag == 26) {
                                    this.cardHolderName_ = input.readStringRequireUtf8();
                                    this.bitField0_ |= 4;
                                    continue;
                                }
                                // Unrecognised fields are kept as unknown fields. A false result
                                // stops the loop the same way a zero tag does.
                                if (super.parseUnknownField(input, extensionRegistry, tag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable th) {
                        // Runs even when parsing fails, because fields read before the failure
                        // have already changed this builder.
                        onChanged();
                        throw th;
                    }
                }
                onChanged();
                return this;
            }

            public Builder setCardHolderName(String value) {
                // A null value throws NullPointerException before any state changes.
                value.getClass();
                this.cardHolderName_ = value;
                this.bitField0_ |= 4;
                onChanged();
                return this;
            }

            public Builder setCardHolderNameBytes(com.google.protobuf.ByteString bytes) {
                // A null value throws NullPointerException before any state changes.
                bytes.getClass();
                checkByteStringIsUtf8(bytes);
                this.cardHolderName_ = bytes;
                this.bitField0_ |= 4;
                onChanged();
                return this;
            }

            public Builder setDigitizationDetails(DigitizationDetails digitizationDetails) {
                SingleFieldBuilderV3 fieldBuilder = this.digitizationDetailsBuilder_;
                if (fieldBuilder == null) {
                    // On this path a null argument throws NullPointerException before the field is
                    // touched.
                    digitizationDetails.getClass();
                    this.digitizationDetails_ = digitizationDetails;
                } else {
                    fieldBuilder.setMessage(digitizationDetails);
                }
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder setDigitizationDetails(DigitizationDetails.Builder builder) {
                SingleFieldBuilderV3 fieldBuilder = this.digitizationDetailsBuilder_;
                if (fieldBuilder == null) {
                    // The builder is built now, so later changes to it do not reach this field.
                    this.digitizationDetails_ = builder.build();
                } else {
                    fieldBuilder.setMessage(builder.build());
                }
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder setPanSuffix(String value) {
                value.getClass();
                this.panSuffix_ = value;
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            public Builder setPanSuffixBytes(com.google.protobuf.ByteString bytes) {
                bytes.getClass();
                checkByteStringIsUtf8(bytes);
                this.panSuffix_ = bytes;
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public CardInfo build() {
                // isInitialized is always true for this type, so this never throws for a CardInfo.
                CardInfo info = buildPartial();
                if (!info.isInitialized()) {
                    throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(info);
                }
                return info;
            }

            @Override
            public CardInfo buildPartial() {
                CardInfo info = new CardInfo(this);
                // With no bits set there is nothing to copy, and the message keeps its default
                // values.
                if (this.bitField0_ != 0) {
                    buildPartial0(info);
                }
                onBuilt();
                return info;
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public CardInfo getDefaultInstanceForType() {
                return CardInfo.getDefaultInstance();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            @Override
            public Builder clear() {
                super.clear();
                // Returns every field to its default and drops any nested builder, matching a
                // fresh builder.
                this.bitField0_ = 0;
                this.digitizationDetails_ = null;
                SingleFieldBuilderV3 fieldBuilder = this.digitizationDetailsBuilder_;
                if (fieldBuilder != null) {
                    fieldBuilder.clear();
                    this.digitizationDetailsBuilder_ = null;
                }
                this.panSuffix_ = "";
                this.cardHolderName_ = "";
                return this;
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder mergeFrom(Message other) {
                // A CardInfo takes the typed merge below. Any other message goes through the
                // superclass's generic merge.
                if (other instanceof CardInfo) {
                    return mergeFrom((CardInfo) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(CardInfo cardInfo) {
                // Merging the default instance changes nothing, so it returns early without
                // calling onChanged.
                if (cardInfo == CardInfo.getDefaultInstance()) {
                    return this;
                }
                if (cardInfo.hasDigitizationDetails()) {
                    // digitizationDetails is merged only when the source marks it present.
                    mergeDigitizationDetails(cardInfo.getDigitizationDetails());
                }
                // An empty string counts as unset and does not overwrite. A merge can therefore
                // never clear a string field.
                if (!cardInfo.getPanSuffix().isEmpty()) {
                    // The raw stored form is copied as is, String or bytes, with no conversion
                    // here.
                    this.panSuffix_ = cardInfo.panSuffix_;
                    this.bitField0_ |= 2;
                    onChanged();
                }
                if (!cardInfo.getCardHolderName().isEmpty()) {
                    this.cardHolderName_ = cardInfo.cardHolderName_;
                    this.bitField0_ |= 4;
                    onChanged();
                }
                // The source's unknown fields are merged in as well, so they survive a merge.
                mergeUnknownFields(cardInfo.getUnknownFields());
                onChanged();
                return this;
            }
        }
    }

    /**
     * Read-only view shared by CardInfo and its Builder, so callers can read fields from either
     * one.
     */
    public interface CardInfoOrBuilder extends MessageOrBuilder {
        List findInitializationErrors();

        @Override
        Map<Descriptors.FieldDescriptor, Object> getAllFields();

        String getCardHolderName();

        com.google.protobuf.ByteString getCardHolderNameBytes();

        DigitizationDetails getDigitizationDetails();

        DigitizationDetailsOrBuilder getDigitizationDetailsOrBuilder();

        String getPanSuffix();

        com.google.protobuf.ByteString getPanSuffixBytes();

        @Override
        Message getDefaultInstanceForType();

        @Override
        Descriptors.Descriptor getDescriptorForType();

        @Override
        Object getField(Descriptors.FieldDescriptor field);

        String getInitializationErrorString();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

        Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

        @Override
        UnknownFieldSet getUnknownFields();

        boolean hasDigitizationDetails();

        @Override
        boolean hasField(Descriptors.FieldDescriptor field);

        boolean hasOneof(Descriptors.OneofDescriptor oneof);

        @Override
        boolean isInitialized();
    }

    /**
     * Message with an optional nested DigitizationDetails (field 1) and a string panSuffix (field
     * 2).
     */
    public static final class CardDetail extends GeneratedMessageV3 implements
            CardDetailOrBuilder {
        private static final long serialVersionUID = 0L;
        public static final int DIGITIZATIONDETAILS_FIELD_NUMBER = 1;
        private DigitizationDetails digitizationDetails_;
        public static final int PANSUFFIX_FIELD_NUMBER = 2;
        private volatile Object panSuffix_ = "";

        private byte memoizedIsInitialized = -1;
        private CardDetail(GeneratedMessageV3.Builder builder) {
            super(builder);
        }
        private CardDetail() {
            this.panSuffix_ = "";
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new CardDetail();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return DataModel.internal_static_CardDetail_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return DataModel.internal_static_CardDetail_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            CardDetail.class, Builder.class);
        }

        /**
         * Only bit 0x1 is used, for presence of digitizationDetails_.
         */
        private int bitField0_;
        public boolean hasDigitizationDetails() {
            return ((bitField0_ & 0x00000001) != 0);
        }
        public DigitizationDetails getDigitizationDetails() {
            return digitizationDetails_ == null ? DigitizationDetails.getDefaultInstance() : digitizationDetails_;
        }
        public DigitizationDetailsOrBuilder getDigitizationDetailsOrBuilder() {
            return digitizationDetails_ == null ? DigitizationDetails.getDefaultInstance() : digitizationDetails_;
        }
        public String getPanSuffix() {
            // panSuffix_ holds either a String or a ByteString. The first read in the other form converts
            // it and stores the result back, so later reads of that form skip the conversion.
            Object ref = panSuffix_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                panSuffix_ = s;
                return s;
            }
        }
        public com.google.protobuf.ByteString
        getPanSuffixBytes() {
            // The reverse of getPanSuffix: a String is converted once and the ByteString form is stored
            // back.
            Object ref = panSuffix_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                panSuffix_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public final boolean isInitialized() {
            // -1 means not yet checked, 1 valid, 0 invalid. This class always records 1.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fields are written in field-number order, then the unknown fields. Each field uses
            // the same condition as getSerializedSize, so changing one condition without the other
            // makes the memoized size wrong.
            if (((bitField0_ & 0x00000001) != 0)) {
                output.writeMessage(1, getDigitizationDetails());
            }
            // An empty suffix is not written, so it parses back as "".
            if (!GeneratedMessageV3.isStringEmpty(panSuffix_)) {
                GeneratedMessageV3.writeString(output, 2, panSuffix_);
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 marks a size not yet computed. The first result is kept for later calls.
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) != 0)) {
                size += CodedOutputStream
                        .computeMessageSize(1, getDigitizationDetails());
            }
            if (!GeneratedMessageV3.isStringEmpty(panSuffix_)) {
                size += GeneratedMessageV3.computeStringSize(2, panSuffix_);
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
            if (!(obj instanceof CardDetail)) {
                return super.equals(obj);
            }
            CardDetail other = (CardDetail) obj;

            // Presence must match, so an unset field differs from one set to an empty message.
            if (hasDigitizationDetails() != other.hasDigitizationDetails()) return false;
            if (hasDigitizationDetails()) {
                if (!getDigitizationDetails()
                        .equals(other.getDigitizationDetails())) return false;
            }
            // Compared as text, so a suffix held as String equals the same suffix held as ByteString.
            if (!getPanSuffix()
                    .equals(other.getPanSuffix())) return false;
            if (!getUnknownFields().equals(other.getUnknownFields())) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // 0 means not yet computed, so a hash that happens to come out as 0 is recomputed on
            // every call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Each present field mixes in its field number (times 37) and then its value (times
            // 53). Equal values in different fields therefore hash differently. Unknown fields
            // count too, as they do in equals.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasDigitizationDetails()) {
                hash = (37 * hash) + DIGITIZATIONDETAILS_FIELD_NUMBER;
                hash = (53 * hash) + getDigitizationDetails().hashCode();
            }
            hash = (37 * hash) + PANSUFFIX_FIELD_NUMBER;
            hash = (53 * hash) + getPanSuffix().hashCode();
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static CardDetail parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return (CardDetail) PARSER.parseFrom(data);
        }
        public static CardDetail parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return (CardDetail) PARSER.parseFrom(data, extensionRegistry);
        }
        public static CardDetail parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return (CardDetail) PARSER.parseFrom(data);
        }
        public static CardDetail parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return (CardDetail) PARSER.parseFrom(data, extensionRegistry);
        }
        public static CardDetail parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return (CardDetail) PARSER.parseFrom(data);
        }
        public static CardDetail parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return (CardDetail) PARSER.parseFrom(data, extensionRegistry);
        }
        public static CardDetail parseFrom(InputStream input)
                throws IOException {
            return (CardDetail) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }
        public static CardDetail parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return (CardDetail) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }
        public static CardDetail parseDelimitedFrom(InputStream input)
                throws IOException {
            return (CardDetail) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }
        public static CardDetail parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return (CardDetail) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        public static CardDetail parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws IOException {
            return (CardDetail) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }
        public static CardDetail parseFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return (CardDetail) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(CardDetail prototype) {
            // The prototype is merged into a fresh builder, so the prototype itself is left
            // unchanged.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        @Override
        public Builder toBuilder() {
            // The default instance needs nothing merged, so it gets a plain new builder.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                CardDetailOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return DataModel.internal_static_CardDetail_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return DataModel.internal_static_CardDetail_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(CardDetail.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                // When alwaysUseFieldBuilders is set, the nested field builder is created at once,
                // so from then on the value lives only there.
                if (com.google.protobuf.GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                    getDigitizationDetailsFieldBuilder();
                }
            }
            @Override
            public Builder clear() {
                super.clear();
                bitField0_ = 0;
                // Both holders of the nested value are reset, so neither carries over into the
                // next build.
                digitizationDetails_ = null;
                if (digitizationDetailsBuilder_ != null) {
                    digitizationDetailsBuilder_.clear();
                    digitizationDetailsBuilder_ = null;
                }
                panSuffix_ = "";
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return DataModel.internal_static_CardDetail_descriptor;
            }

            @Override
            public CardDetail getDefaultInstanceForType() {
                return CardDetail.getDefaultInstance();
            }

            @Override
            public CardDetail build() {
                CardDetail result = buildPartial();
                // build() throws when isInitialized is false; buildPartial never does.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public CardDetail buildPartial() {
                CardDetail result = new CardDetail(this);
                // With no bits set the result keeps its defaults, so the copy is skipped.
                if (bitField0_ != 0) { buildPartial0(result); }
                onBuilt();
                return result;
            }

            /**
             * Only fields whose builder bit is set are copied. The result tracks presence only for
             * digitizationDetails_ (bit 0x1). Whether panSuffix_ is set is judged by emptiness
             * alone.
             */
            private void buildPartial0(CardDetail result) {
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    result.digitizationDetails_ = digitizationDetailsBuilder_ == null
                            ? digitizationDetails_
                            : (DigitizationDetails) digitizationDetailsBuilder_.build();
                    to_bitField0_ |= 0x00000001;
                }
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    result.panSuffix_ = panSuffix_;
                }
                result.bitField0_ |= to_bitField0_;
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }
            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.setField(field, value);
            }
            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }
            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }
            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }
            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }
            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }
            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof CardDetail) {
                    return mergeFrom((CardDetail)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(CardDetail other) {
                // Merging the default instance changes nothing, so it returns early without
                // calling onChanged.
                if (other == CardDetail.getDefaultInstance()) return this;
                if (other.hasDigitizationDetails()) {
                    mergeDigitizationDetails(other.getDigitizationDetails());
                }
                // An empty suffix in other never clears a non-empty one here, because an empty
                // string counts as unset. The raw field is copied, so neither side converts
                // between String and ByteString.
                if (!other.getPanSuffix().isEmpty()) {
                    panSuffix_ = other.panSuffix_;
                    bitField0_ |= 0x00000002;
                    onChanged();
                }
                this.mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // A null registry is rejected up front, even when the input holds no extensions.
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            // A tag of 0 ends the loop.
                            case 0:
                                done = true;
                                break;
                            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10). The nested
                            // message is read into the field builder, which is created here if it
                            // does not exist yet.
                            case 10: {
                                input.readMessage(
                                        getDigitizationDetailsFieldBuilder().getBuilder(),
                                        extensionRegistry);
                                bitField0_ |= 0x00000001;
                                break;
                            } // case 10
                            // Tag 18 is field 2 with wire type 2 (2 << 3 | 2 = 18). A later
                            // occurrence overwrites an earlier one.
                            case 18: {
                                panSuffix_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00000002;
                                break;
                            } // case 18
                            default: {
                                // Unrecognised tags are kept as unknown fields, so they are
                                // written out again by writeTo.
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true; // was an endgroup tag
                                }
                                break;
                            } // default:
                        } // switch (tag)
                    } // while (!done)
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    // This runs even when parsing throws, so fields read before the failure stay
                    // in the builder and the change is still reported.
                    onChanged();
                } // finally
                return this;
            }
            /**
             * Bit 0x1 marks digitizationDetails_ as set, bit 0x2 marks panSuffix_.
             */
            private int bitField0_;

            private DigitizationDetails digitizationDetails_;
            private SingleFieldBuilderV3 digitizationDetailsBuilder_;

            public boolean hasDigitizationDetails() {
                return ((bitField0_ & 0x00000001) != 0);
            }
            /**
             * Never returns null; an unset field reads as the default instance.
             */
            public DigitizationDetails getDigitizationDetails() {
                if (digitizationDetailsBuilder_ == null) {
                    return digitizationDetails_ == null ? DigitizationDetails.getDefaultInstance() : digitizationDetails_;
                } else {
                    return (DigitizationDetails) digitizationDetailsBuilder_.getMessage();
                }
            }
            /**
             * Without a field builder a null value is rejected here. Otherwise the value is handed
             * to the field builder.
             */
            public Builder setDigitizationDetails(DigitizationDetails value) {
                if (digitizationDetailsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    digitizationDetails_ = value;
                } else {
                    digitizationDetailsBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }
            /**
             * The argument is built at once, so later changes to builderForValue are not seen.
             */
            public Builder setDigitizationDetails(
                    DigitizationDetails.Builder builderForValue) {
                if (digitizationDetailsBuilder_ == null) {
                    digitizationDetails_ = builderForValue.build();
                } else {
                    digitizationDetailsBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }
            public Builder mergeDigitizationDetails(DigitizationDetails value) {
                if (digitizationDetailsBuilder_ == null) {
                    // A value that is already set and is not the default instance is merged field
                    // by field through the sub-builder. An unset or default value is simply
                    // replaced by the argument.
                    if (((bitField0_ & 0x00000001) != 0) &&
                            digitizationDetails_ != null &&
                            digitizationDetails_ !=
                                    DigitizationDetails.getDefaultInstance()) {
                        getDigitizationDetailsBuilder().mergeFrom(value);
                    } else {
                        digitizationDetails_ = value;
                    }
                } else {
                    digitizationDetailsBuilder_.mergeFrom(value);
                }
                if (digitizationDetails_ != null) {
                    bitField0_ |= 0x00000001;
                    onChanged();
                }
                return this;
            }
            public Builder clearDigitizationDetails() {
                // The presence bit and both holders are cleared together, so
                // hasDigitizationDetails and getDigitizationDetails agree afterwards.
                bitField0_ = (bitField0_ & ~0x00000001);
                digitizationDetails_ = null;
                if (digitizationDetailsBuilder_ != null) {
                    digitizationDetailsBuilder_.clear();
                    digitizationDetailsBuilder_ = null;
                }
                onChanged();
                return this;
            }
            /**
             * Asking for the builder marks the field present even if nothing is then set on it.
             */
            public DigitizationDetails.Builder getDigitizationDetailsBuilder() {
                bitField0_ |= 0x00000001;
                onChanged();
                return (DigitizationDetails.Builder) getDigitizationDetailsFieldBuilder().getBuilder();
            }
            public DigitizationDetailsOrBuilder getDigitizationDetailsOrBuilder() {
                if (digitizationDetailsBuilder_ != null) {
                    return (DigitizationDetailsOrBuilder) digitizationDetailsBuilder_.getMessageOrBuilder();
                } else {
                    return digitizationDetails_ == null ?
                            DigitizationDetails.getDefaultInstance() : digitizationDetails_;
                }
            }
            private SingleFieldBuilderV3
            getDigitizationDetailsFieldBuilder() {
                if (digitizationDetailsBuilder_ == null) {
                    digitizationDetailsBuilder_ =
                            new SingleFieldBuilderV3(
                                    getDigitizationDetails(),
                                    getParentForChildren(),
                                    isClean());
                    // Once the field builder exists, digitizationDetails_ is kept null and the
                    // builder is the only holder of the value. Every accessor therefore checks
                    // digitizationDetailsBuilder_ first.
                    digitizationDetails_ = null;
                }
                return digitizationDetailsBuilder_;
            }

            private Object panSuffix_ = "";
            public String getPanSuffix() {
                Object ref = panSuffix_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    panSuffix_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public com.google.protobuf.ByteString
            getPanSuffixBytes() {
                Object ref = panSuffix_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    panSuffix_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }
            public Builder setPanSuffix(
                    String value) {
                // Null is rejected; an empty string is accepted and still sets the presence bit.
                if (value == null) { throw new NullPointerException(); }
                panSuffix_ = value;
                bitField0_ |= 0x00000002;
                onChanged();
                return this;
            }
            public Builder clearPanSuffix() {
                // Resets to the default instance's value, "", and clears the presence bit.
                panSuffix_ = CardDetail.getDefaultInstance().getPanSuffix();
                bitField0_ = (bitField0_ & ~0x00000002);
                onChanged();
                return this;
            }
            public Builder setPanSuffixBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                // A value that fails checkByteStringIsUtf8 never reaches panSuffix_ or the
                // presence bit.
                com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
                panSuffix_ = value;
                bitField0_ |= 0x00000002;
                onChanged();
                return this;
            }

        }

        /**
         * Shared empty message: panSuffix_ is "" and digitizationDetails_ is null.
         */
        private static final CardDetail DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new CardDetail();
        }

        public static CardDetail getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final com.google.protobuf.Parser<CardDetail>
                PARSER = new com.google.protobuf.AbstractParser<CardDetail>() {
            @Override
            public CardDetail parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Any failure still builds what was read so far and hands it to the exception. A
                // plain IOException is first wrapped as InvalidProtocolBufferException.
                Builder builder = newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e)
                            .setUnfinishedMessage(builder.buildPartial());
                }
                // buildPartial skips the isInitialized check that build() makes.
                return builder.buildPartial();
            }
        };

        public static com.google.protobuf.Parser<CardDetail> parser() {
            return PARSER;
        }

        @Override
        public com.google.protobuf.Parser<CardDetail> getParserForType() {
            return PARSER;
        }

        @Override
        public CardDetail getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    public interface CardDetailOrBuilder extends
            MessageOrBuilder {

        List findInitializationErrors();
        @Override
        Map getAllFields();
        @Override
        Message getDefaultInstanceForType();
        @Override
        Descriptors.Descriptor getDescriptorForType();
        DigitizationDetails getDigitizationDetails();
        DigitizationDetailsOrBuilder getDigitizationDetailsOrBuilder();
        @Override
        Object getField(Descriptors.FieldDescriptor field);
        String getInitializationErrorString();
        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);
        String getPanSuffix();
        com.google.protobuf.ByteString
        getPanSuffixBytes();
        Object getRepeatedField(Descriptors.FieldDescriptor field, int index);
        int getRepeatedFieldCount(Descriptors.FieldDescriptor field);
        @Override
        UnknownFieldSet getUnknownFields();
        boolean hasDigitizationDetails();
        @Override
        boolean hasField(Descriptors.FieldDescriptor field);
        boolean hasOneof(Descriptors.OneofDescriptor oneof);
        @Override
        boolean isInitialized();
    }

    /**
     * Protobuf interface {@code DigitizationDetail}
     */
    public interface DigitizationDetailOrBuilder extends
            MessageOrBuilder {

        /**
         * Read accessors for DigitizationDetail; the digitizationDetail getters of
         * CardDigitizationResult and its Builder return this type.
         */
        List findInitializationErrors();

        @Override
        Map getAllFields();

        String getDPanId();

        com.google.protobuf.ByteString
        getDPanIdBytes();

        @Override
        Message getDefaultInstanceForType();

        @Override
        Descriptors.Descriptor getDescriptorForType();

        String getFPanId();

        com.google.protobuf.ByteString
        getFPanIdBytes();

        @Override
        Object getField(Descriptors.FieldDescriptor field);

        String getInitializationErrorString();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

        Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

        @Override
        UnknownFieldSet getUnknownFields();

        @Override
        boolean hasField(Descriptors.FieldDescriptor field);

        boolean hasOneof(Descriptors.OneofDescriptor oneof);

        @Override
        boolean isInitialized();
    }

    /**
     * Protobuf type {@code CardDigitizationResult}
     */
    public static final class CardDigitizationResult extends
            GeneratedMessageV3 implements
            CardDigitizationResultOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use CardDigitizationResult.newBuilder() to construct.
        private CardDigitizationResult(GeneratedMessageV3.Builder builder) {
            super(builder);
            status_ = 0;
            memoizedIsInitialized = -1;
        }

        private CardDigitizationResult() {
            memoizedIsInitialized = -1;
            status_ = 0;
        }

        public Object newInstance(
                GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new CardDigitizationResult();
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return DataModel.internal_static_CardDigitizationResult_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return DataModel.internal_static_CardDigitizationResult_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            CardDigitizationResult.class, Builder.class);
        }

        private int bitField0_;
        public static final int SUCCESS_FIELD_NUMBER = 1;
        private boolean success_ = false;

        /**
         * <code>bool success = 1;</code>
         *
         * @return The success.
         */
        @Override
        public boolean getSuccess() {
            return success_;
        }

        public static final int STATUS_FIELD_NUMBER = 2;
        private int status_ = 0;

        /**
         * <code>.DigitalCardStatus status = 2;</code>
         *
         * @return The enum numeric value on the wire for status.
         */
        @Override
        public int getStatusValue() {
            return status_;
        }

        /**
         * <code>.DigitalCardStatus status = 2;</code>
         *
         * @return The status.
         */
        @Override
        public DigitalCardStatus getStatus() {
            // Numbers not known to DigitalCardStatus come back as UNRECOGNIZED. getStatusValue
            // still returns the raw number.
            DigitalCardStatus result = DigitalCardStatus.forNumber(status_);
            return result == null ? DigitalCardStatus.UNRECOGNIZED : result;
        }

        public static final int DIGITIZATIONDETAIL_FIELD_NUMBER = 3;
        private DigitizationDetail digitizationDetail_;

        /**
         * <code>.DigitizationDetail digitizationDetail = 3;</code>
         *
         * @return Whether the digitizationDetail field is set.
         */
        @Override
        public boolean hasDigitizationDetail() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        /**
         * <code>.DigitizationDetail digitizationDetail = 3;</code>
         *
         * @return The digitizationDetail.
         */
        @Override
        public DigitizationDetail getDigitizationDetail() {
            // An unset field reads as the shared default instance, never null; use
            // hasDigitizationDetail to tell unset from empty.
            return digitizationDetail_ == null ? DigitizationDetail.getDefaultInstance() : digitizationDetail_;
        }

        /**
         * <code>.DigitizationDetail digitizationDetail = 3;</code>
         */
        @Override
        public DigitizationDetailOrBuilder getDigitizationDetailOrBuilder() {
            return digitizationDetail_ == null ? DigitizationDetail.getDefaultInstance() : digitizationDetail_;
        }

        private byte memoizedIsInitialized;

        /**
         * memoizedIsInitialized is -1 until the first call. This message has no required fields,
         * so the first call always caches 1 and returns true.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Follows proto3 rules: success is written only when true, status only when it differs
         * from NOT_DIGITIZED's number, and the detail only when its presence bit is set. Fields go
         * out in field-number order, then any unknown fields.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (success_ != false) {
                output.writeBool(1, success_);
            }
            if (status_ != DigitalCardStatus.NOT_DIGITIZED.getNumber()) {
                output.writeEnum(2, status_);
            }
            if (((bitField0_ & 0x00000001) != 0)) {
                output.writeMessage(3, getDigitizationDetail());
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (success_ != false) {
                size += CodedOutputStream
                        .computeBoolSize(1, success_);
            }
            if (status_ != DigitalCardStatus.NOT_DIGITIZED.getNumber()) {
                size += CodedOutputStream
                        .computeEnumSize(2, status_);
            }
            if (((bitField0_ & 0x00000001) != 0)) {
                size += CodedOutputStream.computeMessageSize(3, getDigitizationDetail());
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
            if (!(obj instanceof CardDigitizationResult)) {
                return super.equals(obj);
            }
            CardDigitizationResult other = (CardDigitizationResult) obj;

            if (getSuccess()
                    != other.getSuccess()) return false;
            // Compares the raw numbers, so two different unrecognized status values are not equal
            // even though getStatus returns UNRECOGNIZED for both.
            if (status_ != other.status_) return false;
            if (hasDigitizationDetail() != other.hasDigitizationDetail()) return false;
            if (hasDigitizationDetail()) {
                if (!getDigitizationDetail()
                        .equals(other.getDigitizationDetail())) return false;
            }
            if (!getUnknownFields().equals(other.getUnknownFields())) return false;
            return true;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + SUCCESS_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashBoolean(
                    getSuccess());
            hash = (37 * hash) + STATUS_FIELD_NUMBER;
            hash = (53 * hash) + status_;
            if (hasDigitizationDetail()) {
                hash = (37 * hash) + DIGITIZATIONDETAIL_FIELD_NUMBER;
                hash = (53 * hash) + getDigitizationDetail().hashCode();
            }
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static CardDigitizationResult parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return (CardDigitizationResult) PARSER.parseFrom(data);
        }

        public static CardDigitizationResult parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return (CardDigitizationResult) PARSER.parseFrom(data, extensionRegistry);
        }

        public static CardDigitizationResult parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return (CardDigitizationResult) PARSER.parseFrom(data);
        }

        public static CardDigitizationResult parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return (CardDigitizationResult) PARSER.parseFrom(data, extensionRegistry);
        }

        public static CardDigitizationResult parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return (CardDigitizationResult) PARSER.parseFrom(data);
        }

        public static CardDigitizationResult parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return (CardDigitizationResult) PARSER.parseFrom(data, extensionRegistry);
        }

        public static CardDigitizationResult parseFrom(InputStream input)
                throws IOException {
            return (CardDigitizationResult) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static CardDigitizationResult parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return (CardDigitizationResult) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static CardDigitizationResult parseDelimitedFrom(InputStream input)
                throws IOException {
            return (CardDigitizationResult) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static CardDigitizationResult parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return (CardDigitizationResult) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static CardDigitizationResult parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws IOException {
            return (CardDigitizationResult) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static CardDigitizationResult parseFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return (CardDigitizationResult) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(CardDigitizationResult prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // The default instance gets a fresh builder, which skips merging an empty message.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code CardDigitizationResult}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                CardDigitizationResultOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return DataModel.internal_static_CardDigitizationResult_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return DataModel.internal_static_CardDigitizationResult_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                CardDigitizationResult.class, Builder.class);
            }

            // Construct using DataModel.CardDigitizationResult.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * When alwaysUseFieldBuilders is set, the nested detail builder is created eagerly
             * in the constructor instead of on first use.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                    getDigitizationDetailFieldBuilder();
                }
            }

            /**
             * Clears presence bits and values, and discards any nested builder so the next access
             * starts from the default instance again.
             */
            @Override
            public Builder clear() {
                super.clear();
                bitField0_ = 0;
                success_ = false;
                status_ = 0;
                digitizationDetail_ = null;
                if (digitizationDetailBuilder_ != null) {
                    digitizationDetailBuilder_.clear();
                    digitizationDetailBuilder_ = null;
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return DataModel.internal_static_CardDigitizationResult_descriptor;
            }

            @Override
            public CardDigitizationResult getDefaultInstanceForType() {
                return CardDigitizationResult.getDefaultInstance();
            }

            @Override
            public CardDigitizationResult build() {
                CardDigitizationResult result = buildPartial();
                if (!result.isInitialized()) {
                    throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public CardDigitizationResult buildPartial() {
                CardDigitizationResult result = new CardDigitizationResult(this);
                // When no presence bit is set, the result keeps the defaults from the constructor.
                if (bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            /**
             * Builder presence bits map onto message bits: builder 0x1 is success, 0x2 status, 0x4
             * digitizationDetail, while the message keeps a bit only for digitizationDetail, at
             * 0x1. For example, a builder with bitField0_ = 0x6 copies status and the detail and
             * leaves the result with bitField0_ = 0x1. success and status are copied only when
             * their bits are set, so unset ones keep the constructor values false and 0.
             */
            private void buildPartial0(CardDigitizationResult result) {
                int from_bitField0_ = bitField0_;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    result.success_ = success_;
                }
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    result.status_ = status_;
                }
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000004) != 0)) {
                    result.digitizationDetail_ = digitizationDetailBuilder_ == null
                            ? digitizationDetail_
                            : (DigitizationDetail) digitizationDetailBuilder_.build();
                    to_bitField0_ |= 0x00000001;
                }
                result.bitField0_ |= to_bitField0_;
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof CardDigitizationResult) {
                    return mergeFrom((CardDigitizationResult) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Merging the default instance is a no-op. Otherwise only non-default scalars
             * overwrite this builder's values, and the detail is merged rather than replaced.
             * Unknown fields are combined.
             */
            public Builder mergeFrom(CardDigitizationResult other) {
                if (other == CardDigitizationResult.getDefaultInstance()) return this;
                if (other.getSuccess() != false) {
                    setSuccess(other.getSuccess());
                }
                // A status of 0 in other is treated as unset and never overwrites this builder's
                // status.
                if (other.status_ != 0) {
                    setStatusValue(other.getStatusValue());
                }
                if (other.hasDigitizationDetail()) {
                    mergeDigitizationDetail(other.getDigitizationDetail());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Reads tags until end of input or an end-group tag. Tags follow protobuf's field
             * number << 3 | wire type, so 8 is field 1 varint, 16 is field 2 varint and 26 is
             * field 3 length-delimited. Any other tag, including ones from newer schemas, is kept
             * as an unknown field rather than dropped.
             */
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // A null registry is rejected before any bytes are consumed.
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            // Tag 0 means the input is exhausted.
                            case 0:
                                done = true;
                                break;
                            case 8: {
                                success_ = input.readBool();
                                bitField0_ |= 0x00000001;
                                break;
                            } // case 8
                            case 16: {
                                // The raw number is stored without checking it against
                                // DigitalCardStatus, so values this build does not know survive a
                                // round trip.
                                status_ = input.readEnum();
                                bitField0_ |= 0x00000002;
                                break;
                            } // case 16
                            case 26: {
                                input.readMessage(
                                        getDigitizationDetailFieldBuilder().getBuilder(),
                                        extensionRegistry);
                                bitField0_ |= 0x00000004;
                                break;
                            } // case 26
                            default: {
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true; // was an endgroup tag
                                }
                                break;
                            } // default:
                        } // switch (tag)
                    } // while (!done)
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    onChanged();
                } // finally
                return this;
            }

            private int bitField0_;

            private boolean success_;

            /**
             * <code>bool success = 1;</code>
             *
             * @return The success.
             */
            @Override
            public boolean getSuccess() {
                return success_;
            }

            /**
             * <code>bool success = 1;</code>
             *
             * @param value The success to set.
             * @return This builder for chaining.
             */
            public Builder setSuccess(boolean value) {

                success_ = value;
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }

            /**
             * <code>bool success = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearSuccess() {
                // Clearing drops the presence bit as well as the value.
                bitField0_ = (bitField0_ & ~0x00000001);
                success_ = false;
                onChanged();
                return this;
            }

            private int status_ = 0;

            /**
             * <code>.DigitalCardStatus status = 2;</code>
             *
             * @return The enum numeric value on the wire for status.
             */
            @Override
            public int getStatusValue() {
                return status_;
            }

            /**
             * <code>.DigitalCardStatus status = 2;</code>
             *
             * @param value The enum numeric value on the wire for status to set.
             * @return This builder for chaining.
             */
            public Builder setStatusValue(int value) {
                status_ = value;
                bitField0_ |= 0x00000002;
                onChanged();
                return this;
            }

            /**
             * <code>.DigitalCardStatus status = 2;</code>
             *
             * @return The status.
             */
            @Override
            public DigitalCardStatus getStatus() {
                DigitalCardStatus result = DigitalCardStatus.forNumber(status_);
                return result == null ? DigitalCardStatus.UNRECOGNIZED : result;
            }

            /**
             * <code>.DigitalCardStatus status = 2;</code>
             *
             * @param value The status to set.
             * @return This builder for chaining.
             */
            public Builder setStatus(DigitalCardStatus value) {
                // Enum values cannot be null; an unknown number can be set with setStatusValue
                // instead.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                status_ = value.getNumber();
                onChanged();
                return this;
            }

            /**
             * <code>.DigitalCardStatus status = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearStatus() {
                // Resets to 0, the value that mergeFrom treats as unset.
                bitField0_ = (bitField0_ & ~0x00000002);
                status_ = 0;
                onChanged();
                return this;
            }

            private DigitizationDetail digitizationDetail_;
            private SingleFieldBuilderV3 digitizationDetailBuilder_;

            /**
             * <code>.DigitizationDetail digitizationDetail = 3;</code>
             *
             * @return Whether the digitizationDetail field is set.
             */
            @Override
            public boolean hasDigitizationDetail() {
                return ((bitField0_ & 0x00000004) != 0);
            }

            /**
             * <code>.DigitizationDetail digitizationDetail = 3;</code>
             *
             * @return The digitizationDetail.
             */
            @Override
            public DigitizationDetail getDigitizationDetail() {
                // Reads from the nested builder once one exists, since digitizationDetail_ is null
                // from then on.
                if (digitizationDetailBuilder_ == null) {
                    return digitizationDetail_ == null ? DigitizationDetail.getDefaultInstance() : digitizationDetail_;
                } else {
                    return (DigitizationDetail) digitizationDetailBuilder_.getMessage();
                }
            }

            /**
             * <code>.DigitizationDetail digitizationDetail = 3;</code>
             */
            public Builder setDigitizationDetail(DigitizationDetail value) {
                if (digitizationDetailBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    digitizationDetail_ = value;
                } else {
                    digitizationDetailBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000004;
                onChanged();
                return this;
            }

            /**
             * <code>.DigitizationDetail digitizationDetail = 3;</code>
             */
            public Builder setDigitizationDetail(
                    DigitizationDetail.Builder builderForValue) {
                // builderForValue is built at once, so later changes to that builder do not affect
                // this field.
                if (digitizationDetailBuilder_ == null) {
                    digitizationDetail_ = builderForValue.build();
                } else {
                    digitizationDetailBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000004;
                onChanged();
                return this;
            }

            /**
             * <code>.DigitizationDetail digitizationDetail = 3;</code>
             */
            public Builder mergeDigitizationDetail(DigitizationDetail value) {
                // Merging only goes field by field when a non-default value is already present;
                // otherwise the incoming value simply replaces the field.
                if (digitizationDetailBuilder_ == null) {
                    if (((bitField0_ & 0x00000004) != 0)
                            && digitizationDetail_ != null
                            && digitizationDetail_ != DigitizationDetail.getDefaultInstance()) {
                        getDigitizationDetailBuilder().mergeFrom(value);
                    } else {
                        digitizationDetail_ = value;
                    }
                } else {
                    digitizationDetailBuilder_.mergeFrom(value);
                }
                if (digitizationDetail_ != null) {
                    bitField0_ |= 0x00000004;
                    onChanged();
                }
                return this;
            }

            /**
             * Calling this marks the field present even if the returned builder is never changed,
             * so a later build writes field 3.
             */
            public DigitizationDetail.Builder getDigitizationDetailBuilder() {
                bitField0_ |= 0x00000004;
                onChanged();
                return (DigitizationDetail.Builder) getDigitizationDetailFieldBuilder().getBuilder();
            }

            /**
             * <code>.DigitizationDetail digitizationDetail = 3;</code>
             */
            @Override
            public DigitizationDetailOrBuilder getDigitizationDetailOrBuilder() {
                // Gives a read view without building; the nested builder's current state is used
                // when it exists.
                if (digitizationDetailBuilder_ != null) {
                    return (DigitizationDetailOrBuilder) digitizationDetailBuilder_.getMessageOrBuilder();
                } else {
                    return digitizationDetail_ == null ?
                            DigitizationDetail.getDefaultInstance() : digitizationDetail_;
                }
            }

            /**
             * <code>.DigitizationDetail digitizationDetail = 3;</code>
             */
            private SingleFieldBuilderV3
            getDigitizationDetailFieldBuilder() {
                // Creates the nested builder lazily, seeded from the current value, and then nulls
                // digitizationDetail_. From then on the nested builder is the only holder of the
                // value, which is why every getter and setter checks digitizationDetailBuilder_
                // first. Code that reads digitizationDetail_ directly after this point sees null.
                if (digitizationDetailBuilder_ == null) {
                    digitizationDetailBuilder_ = new SingleFieldBuilderV3(
                            getDigitizationDetail(), getParentForChildren(), isClean());
                    digitizationDetail_ = null;
                }
                return digitizationDetailBuilder_;
            }

            /**
             * The nested builder is discarded as well as the value, so a later
             * getDigitizationDetailBuilder starts fresh rather than reusing the old state.
             */
            public Builder clearDigitizationDetail() {
                bitField0_ = (bitField0_ & ~0x00000004);
                digitizationDetail_ = null;
                if (digitizationDetailBuilder_ != null) {
                    digitizationDetailBuilder_.clear();
                    digitizationDetailBuilder_ = null;
                }
                onChanged();
                return this;
            }

        }

        /**
         * One immutable empty instance is shared by getDefaultInstance, newBuilder and unset
         * detail getters.
         */
        private static final CardDigitizationResult DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new CardDigitizationResult();
        }

        public static CardDigitizationResult getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final com.google.protobuf.Parser<CardDigitizationResult>
                PARSER = new com.google.protobuf.AbstractParser<CardDigitizationResult>() {
            // Every failure leaves as an InvalidProtocolBufferException carrying the builder's
            // partial state. A plain IOException is wrapped so callers see one exception type.
            // buildPartial is used rather than build, so the partial message is returned without
            // an initialization check.
            @Override
            public CardDigitizationResult parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                Builder builder = newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e)
                            .setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };

        public static com.google.protobuf.Parser<CardDigitizationResult> parser() {
            return PARSER;
        }

        @Override
        public com.google.protobuf.Parser<CardDigitizationResult> getParserForType() {
            return PARSER;
        }

        @Override
        public CardDigitizationResult getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

  public interface CardDigitizationResultOrBuilder extends MessageOrBuilder {

    List findInitializationErrors();

    @Override
    Map getAllFields();

    @Override
    Message getDefaultInstanceForType();

    @Override
    Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(Descriptors.FieldDescriptor field);

    String getInitializationErrorString();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

    Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

    @Override
    UnknownFieldSet getUnknownFields();

    @Override
    boolean hasField(Descriptors.FieldDescriptor field);

    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    @Override
    boolean isInitialized();

    boolean getSuccess();

    DigitizationDetail getDigitizationDetail();

    DigitizationDetailOrBuilder getDigitizationDetailOrBuilder();

    boolean hasDigitizationDetail();

    int getStatusValue();

    DigitalCardStatus getStatus();
  }

  /**
   * Immutable message with three string fields numbered 1 to 3. An instance is built through
   * Builder or a parse method; DEFAULT_INSTANCE stands for the message with every field empty.
   */
  public static final class CardDigitizationResponse extends
      GeneratedMessageV3 implements
      CardDigitizationResponseOrBuilder {
    private static final long serialVersionUID = 0L;
    private CardDigitizationResponse(GeneratedMessageV3.Builder builder) {
      super(builder);
    }

    /**
     * All three fields start as empty strings, so an unset field reads as "" and never as null.
     */
    private CardDigitizationResponse() {
      authenticationData_ = "";
      encryptedPassData_ = "";
      ephemeralPublicKey_ = "";
    }

    /**
     * Creates a blank instance on demand, with every field set to "".
     */
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new CardDigitizationResponse();
    }

    public static final Descriptors.Descriptor
        getDescriptor() {
      return DataModel.internal_static_CardDigitizationResponse_descriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return DataModel.internal_static_CardDigitizationResponse_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              CardDigitizationResponse.class, Builder.class);
    }

    /**
     * Field numbers are the tags written on the wire. Changing one makes data encoded earlier
     * decode into a different field or into unknown fields.
     */
    public static final int AUTHENTICATIONDATA_FIELD_NUMBER = 1;
    /**
     * Holds either a String or the value returned by getAuthenticationDataBytes. Each getter
     * stores the form it produced, so repeat calls of the same kind skip conversion. Volatile so
     * another thread sees the replaced reference.
     */
    private volatile Object authenticationData_ = "";

    @Override
    public String getAuthenticationData() {
      Object ref = authenticationData_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        authenticationData_ = s;
        return s;
      }
    }

    @Override
    public com.google.protobuf.ByteString
        getAuthenticationDataBytes() {
      Object ref = authenticationData_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        authenticationData_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int ENCRYPTEDPASSDATA_FIELD_NUMBER = 2;
    private volatile Object encryptedPassData_ = "";

    @Override
    public String getEncryptedPassData() {
      Object ref = encryptedPassData_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        encryptedPassData_ = s;
        return s;
      }
    }

    @Override
    public com.google.protobuf.ByteString
        getEncryptedPassDataBytes() {
      Object ref = encryptedPassData_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        encryptedPassData_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int EPHEMERALPUBLICKEY_FIELD_NUMBER = 3;
    private volatile Object ephemeralPublicKey_ = "";

    @Override
    public String getEphemeralPublicKey() {
      Object ref = ephemeralPublicKey_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        ephemeralPublicKey_ = s;
        return s;
      }
    }

    @Override
    public com.google.protobuf.ByteString
        getEphemeralPublicKeyBytes() {
      Object ref = ephemeralPublicKey_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        ephemeralPublicKey_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    /**
     * -1 means not yet computed, 0 false, 1 true. This message has no checks, so the first call
     * always stores 1.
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
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Empty strings are not written, so a field set to "" and an unset field produce the same
      // bytes and both read back as "". Fields go out in ascending number order, with unknown
      // fields kept from parsing written last.
      if (!GeneratedMessageV3.isStringEmpty(authenticationData_)) {
        GeneratedMessageV3.writeString(output, 1, authenticationData_);
      }
      if (!GeneratedMessageV3.isStringEmpty(encryptedPassData_)) {
        GeneratedMessageV3.writeString(output, 2, encryptedPassData_);
      }
      if (!GeneratedMessageV3.isStringEmpty(ephemeralPublicKey_)) {
        GeneratedMessageV3.writeString(output, 3, ephemeralPublicKey_);
      }
      getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // memoizedSize is -1 until first computed. The skip rules below must mirror writeTo exactly,
      // or the cached size will disagree with the bytes written.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (!GeneratedMessageV3.isStringEmpty(authenticationData_)) {
        size += GeneratedMessageV3.computeStringSize(1, authenticationData_);
      }
      if (!GeneratedMessageV3.isStringEmpty(encryptedPassData_)) {
        size += GeneratedMessageV3.computeStringSize(2, encryptedPassData_);
      }
      if (!GeneratedMessageV3.isStringEmpty(ephemeralPublicKey_)) {
        size += GeneratedMessageV3.computeStringSize(3, ephemeralPublicKey_);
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
      // Any other type is handed to the superclass comparison instead of returning false outright.
      if (!(obj instanceof CardDigitizationResponse)) {
        return super.equals(obj);
      }
      CardDigitizationResponse other = (CardDigitizationResponse) obj;

      // Compares through the String getters, so two messages holding the same text in different
      // stored forms are still equal.
      if (!getAuthenticationData()
          .equals(other.getAuthenticationData())) return false;
      if (!getEncryptedPassData()
          .equals(other.getEncryptedPassData())) return false;
      if (!getEphemeralPublicKey()
          .equals(other.getEphemeralPublicKey())) return false;
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // 0 marks "not computed". A message whose hash really is 0 recomputes it on every call,
      // which is slower but gives the same result.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Each field adds its number and then its value, using different multipliers. Swapping
      // values between fields therefore usually changes the hash. Uses the same fields as equals,
      // so equal messages hash alike.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + AUTHENTICATIONDATA_FIELD_NUMBER;
      hash = (53 * hash) + getAuthenticationData().hashCode();
      hash = (37 * hash) + ENCRYPTEDPASSDATA_FIELD_NUMBER;
      hash = (53 * hash) + getEncryptedPassData().hashCode();
      hash = (37 * hash) + EPHEMERALPUBLICKEY_FIELD_NUMBER;
      hash = (53 * hash) + getEphemeralPublicKey().hashCode();
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static CardDigitizationResponse parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return (CardDigitizationResponse) PARSER.parseFrom(data);
    }
    public static CardDigitizationResponse parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return (CardDigitizationResponse) PARSER.parseFrom(data, extensionRegistry);
    }
    public static CardDigitizationResponse parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return (CardDigitizationResponse) PARSER.parseFrom(data);
    }
    public static CardDigitizationResponse parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return (CardDigitizationResponse) PARSER.parseFrom(data, extensionRegistry);
    }
    public static CardDigitizationResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return (CardDigitizationResponse) PARSER.parseFrom(data);
    }
    public static CardDigitizationResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return (CardDigitizationResponse) PARSER.parseFrom(data, extensionRegistry);
    }
    public static CardDigitizationResponse parseFrom(InputStream input)
        throws IOException {
      return (CardDigitizationResponse) GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static CardDigitizationResponse parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return (CardDigitizationResponse) GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static CardDigitizationResponse parseDelimitedFrom(InputStream input)
        throws IOException {
      return (CardDigitizationResponse) GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static CardDigitizationResponse parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return (CardDigitizationResponse) GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static CardDigitizationResponse parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws IOException {
      return (CardDigitizationResponse) GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static CardDigitizationResponse parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return (CardDigitizationResponse) GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from the empty default, so the builder holds no values.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(CardDigitizationResponse prototype) {
      // The prototype's set fields are merged over an empty builder. Fields left empty in the
      // prototype stay empty.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // The default instance has nothing to copy, so the merge is skipped for it.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    @Override
    public CardDigitizationResponse getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    private static final CardDigitizationResponse DEFAULT_INSTANCE;
    static {
      // Created once when the class loads and shared by every caller. It must never be changed.
      DEFAULT_INSTANCE = new CardDigitizationResponse();
    }

    public static CardDigitizationResponse
        getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    // Parses through a builder so that a partially read message is attached to any failure.
    private static final com.google.protobuf.Parser<CardDigitizationResponse>
        PARSER = new com.google.protobuf.AbstractParser<CardDigitizationResponse>() {
      @Override
      public CardDigitizationResponse parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        Builder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (UninitializedMessageException e) {
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (IOException e) {
          throw new InvalidProtocolBufferException(
              e).setUnfinishedMessage(builder.buildPartial());
        }
        // Builds without checking initialization. This matches isInitialized, which always reports
        // true here.
        return builder.buildPartial();
      }
    };

    public static com.google.protobuf.Parser<CardDigitizationResponse> parser() {
      return PARSER;
    }

    @Override
    public com.google.protobuf.Parser<CardDigitizationResponse> getParserForType() {
      return PARSER;
    }

        /**
         * Protobuf type {@code CardDigitizationResponse}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                CardDigitizationResponseOrBuilder {
            public static final Descriptors.Descriptor
                getDescriptor() {
                return DataModel.internal_static_CardDigitizationResponse_descriptor;
            }

            /**
             * Must name the same message and builder classes as the descriptor returned by
             * getDescriptorForType, or reflective field access resolves against the wrong types.
             */
            @Override
            public GeneratedMessageV3.FieldAccessorTable
                internalGetFieldAccessorTable() {
                return DataModel.internal_static_CardDigitizationResponse_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                        CardDigitizationResponse.class, Builder.class);
            }

            private Builder() {
            }

            private Builder(
                GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            /**
             * Resets every field to "" and drops all set bits, so a later build yields a message
             * equal to the default instance.
             */
            @Override
            public Builder clear() {
                super.clear();
                bitField0_ = 0;
                authenticationData_ = "";
                encryptedPassData_ = "";
                ephemeralPublicKey_ = "";
                return this;
            }

            @Override
            public Descriptors.Descriptor
                getDescriptorForType() {
                return DataModel.internal_static_CardDigitizationResponse_descriptor;
            }

            @Override
            public CardDigitizationResponse getDefaultInstanceForType() {
                return CardDigitizationResponse.getDefaultInstance();
            }

            /**
             * isInitialized is always true here because the message has no required fields, so
             * this throw cannot fire for this type.
             */
            @Override
            public CardDigitizationResponse build() {
                CardDigitizationResponse result = buildPartial();
                if (!result.isInitialized()) {
                    throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public CardDigitizationResponse buildPartial() {
                CardDigitizationResponse result = new CardDigitizationResponse(this);
                // With no bits set the copy is skipped and the result keeps its own "" defaults
                // for all three fields.
                if (bitField0_ != 0) { buildPartial0(result); }
                onBuilt();
                return result;
            }

            /**
             * Copies the stored object as it is, String or byte form. Each field goes across only
             * if its bit is set, so a cleared field never overwrites the result's default.
             */
            private void buildPartial0(CardDigitizationResponse result) {
                int from_bitField0_ = bitField0_;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    result.authenticationData_ = authenticationData_;
                }
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    result.encryptedPassData_ = encryptedPassData_;
                }
                if (((from_bitField0_ & 0x00000004) != 0)) {
                    result.ephemeralPublicKey_ = ephemeralPublicKey_;
                }
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(
                Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            /**
             * Any other message type falls back to the generic descriptor-based merge in the
             * superclass.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof CardDigitizationResponse) {
                    return mergeFrom((CardDigitizationResponse) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Follows proto3 rules. An empty string in other counts as unset and does not
             * overwrite a value already in this builder. Merging the default instance is a no-op,
             * checked by identity.
             */
            public Builder mergeFrom(CardDigitizationResponse other) {
                if (other == CardDigitizationResponse.getDefaultInstance()) return this;
                if (!other.getAuthenticationData().isEmpty()) {
                    authenticationData_ = other.authenticationData_;
                    bitField0_ |= 0x00000001;
                    onChanged();
                }
                if (!other.getEncryptedPassData().isEmpty()) {
                    encryptedPassData_ = other.encryptedPassData_;
                    bitField0_ |= 0x00000002;
                    onChanged();
                }
                if (!other.getEphemeralPublicKey().isEmpty()) {
                    ephemeralPublicKey_ = other.ephemeralPublicKey_;
                    bitField0_ |= 0x00000004;
                    onChanged();
                }
                // Unknown fields from other are kept and merged, so data from newer schema
                // versions survives a copy.
                this.mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            /**
             * No required fields, so any state of this builder can be built.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Reads tags until end of input or an end-group tag, then stores each known string
             * field and sets its bit. A null extensionRegistry is rejected before any input is
             * read.
             */
            public Builder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        // A tag is (field number << 3) | wire type. Length-delimited strings use
                        // wire type 2, so field 1 gives 10, field 2 gives 18 and field 3 gives 26.
                        int tag = input.readTag();
                        switch (tag) {
                            // Tag 0 marks the end of the input.
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                authenticationData_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00000001;
                                break;
                            } // case 10
                            case 18: {
                                encryptedPassData_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00000002;
                                break;
                            } // case 18
                            case 26: {
                                ephemeralPublicKey_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00000004;
                                break;
                            } // case 26
                            // Unrecognized tags are kept as unknown fields instead of being
                            // dropped. A false return means an end-group tag closed this message.
                            default: {
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true; // was an endgroup tag
                                }
                                break;
                            } // default:
                        } // switch (tag)
                    } // while (!done)
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    onChanged();
                } // finally
                return this;
            }
            /**
             * Set bits for the three string fields, in the layout described on the class.
             */
            private int bitField0_;

            private Object authenticationData_ = "";
            /**
             * <code>string authenticationData = 1;</code>
             * @return The authenticationData.
             */
            @Override
            public String getAuthenticationData() {
                Object ref = authenticationData_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    authenticationData_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>string authenticationData = 1;</code>
             * @return The bytes for authenticationData.
             */
            @Override
            public com.google.protobuf.ByteString
                getAuthenticationDataBytes() {
                Object ref = authenticationData_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
                    authenticationData_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }
            /**
             * <code>string authenticationData = 1;</code>
             * @param value The authenticationData to set.
             * @return This builder for chaining.
             */
            public Builder setAuthenticationData(
                String value) {
                // Null is rejected. Use clearAuthenticationData to unset the field.
                if (value == null) { throw new NullPointerException(); }
                authenticationData_ = value;
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }
            /**
             * <code>string authenticationData = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearAuthenticationData() {
                // Takes the default instance's value, which is "", and drops the set bit so
                // buildPartial0 leaves the result's default in place.
                authenticationData_ = getDefaultInstance().getAuthenticationData();
                bitField0_ = (bitField0_ & ~0x00000001);
                onChanged();
                return this;
            }
            /**
             * <code>string authenticationData = 1;</code>
             * @param value The bytes for authenticationData to set.
             * @return This builder for chaining.
             */
            public Builder setAuthenticationDataBytes(
                com.google.protobuf.ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                // The check runs before the field is assigned, so if it throws the builder is left
                // unchanged.
                checkByteStringIsUtf8(value);
                authenticationData_ = value;
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }

            private Object encryptedPassData_ = "";
            /**
             * <code>string encryptedPassData = 2;</code>
             * @return The encryptedPassData.
             */
            @Override
            public String getEncryptedPassData() {
                Object ref = encryptedPassData_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    encryptedPassData_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>string encryptedPassData = 2;</code>
             * @return The bytes for encryptedPassData.
             */
            @Override
            public com.google.protobuf.ByteString
                getEncryptedPassDataBytes() {
                Object ref = encryptedPassData_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
                    encryptedPassData_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }
            /**
             * <code>string encryptedPassData = 2;</code>
             * @param value The encryptedPassData to set.
             * @return This builder for chaining.
             */
            public Builder setEncryptedPassData(
                String value) {
                // Null is rejected. Use clearEncryptedPassData to unset the field.
                if (value == null) { throw new NullPointerException(); }
                encryptedPassData_ = value;
                bitField0_ |= 0x00000002;
                onChanged();
                return this;
            }
            /**
             * <code>string encryptedPassData = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearEncryptedPassData() {
                // Resets to the default instance's value and drops bit 0x2.
                encryptedPassData_ = getDefaultInstance().getEncryptedPassData();
                bitField0_ = (bitField0_ & ~0x00000002);
                onChanged();
                return this;
            }
            /**
             * <code>string encryptedPassData = 2;</code>
             * @param value The bytes for encryptedPassData to set.
             * @return This builder for chaining.
             */
            public Builder setEncryptedPassDataBytes(
                com.google.protobuf.ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                // The check runs before assignment, so if it throws the builder keeps its previous
                // value.
                checkByteStringIsUtf8(value);
                encryptedPassData_ = value;
                bitField0_ |= 0x00000002;
                onChanged();
                return this;
            }

            private Object ephemeralPublicKey_ = "";
            /**
             * <code>string ephemeralPublicKey = 3;</code>
             * @return The ephemeralPublicKey.
             */
            @Override
            public String getEphemeralPublicKey() {
                Object ref = ephemeralPublicKey_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    ephemeralPublicKey_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>string ephemeralPublicKey = 3;</code>
             * @return The bytes for ephemeralPublicKey.
             */
            @Override
            public com.google.protobuf.ByteString
                getEphemeralPublicKeyBytes() {
                Object ref = ephemeralPublicKey_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
                    ephemeralPublicKey_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }
            /**
             * <code>string ephemeralPublicKey = 3;</code>
             * @param value The ephemeralPublicKey to set.
             * @return This builder for chaining.
             */
            public Builder setEphemeralPublicKey(
                String value) {
                // Null is rejected. Use clearEphemeralPublicKey to unset the field.
                if (value == null) { throw new NullPointerException(); }
                ephemeralPublicKey_ = value;
                bitField0_ |= 0x00000004;
                onChanged();
                return this;
            }
            /**
             * <code>string ephemeralPublicKey = 3;</code>
             * @return This builder for chaining.
             */
            public Builder clearEphemeralPublicKey() {
                // Resets to the default instance's value and drops bit 0x4.
                ephemeralPublicKey_ = getDefaultInstance().getEphemeralPublicKey();
                bitField0_ = (bitField0_ & ~0x00000004);
                onChanged();
                return this;
            }
            /**
             * <code>string ephemeralPublicKey = 3;</code>
             * @param value The bytes for ephemeralPublicKey to set.
             * @return This builder for chaining.
             */
            public Builder setEphemeralPublicKeyBytes(
                com.google.protobuf.ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                // The check runs before assignment, so if it throws the builder keeps its previous
                // value.
                checkByteStringIsUtf8(value);
                ephemeralPublicKey_ = value;
                bitField0_ |= 0x00000004;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }
            @Override
            public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }
    }

    /**
     * Read access shared by a CardDigitizationResponse message and its Builder, so code that only
     * reads fields can accept either one.
     */
    public interface CardDigitizationResponseOrBuilder extends MessageOrBuilder {

        List findInitializationErrors();

        @Override
        Map getAllFields();

        /**
         * <code>string authenticationData = 1;</code>
         * @return The authenticationData.
         */
        String getAuthenticationData();
        /**
         * <code>string authenticationData = 1;</code>
         * @return The bytes for authenticationData.
         */
        com.google.protobuf.ByteString
            getAuthenticationDataBytes();

        @Override
        Message getDefaultInstanceForType();

        @Override
        Descriptors.Descriptor getDescriptorForType();

        /**
         * <code>string encryptedPassData = 2;</code>
         * @return The encryptedPassData.
         */
        String getEncryptedPassData();
        /**
         * <code>string encryptedPassData = 2;</code>
         * @return The bytes for encryptedPassData.
         */
        com.google.protobuf.ByteString
            getEncryptedPassDataBytes();

        /**
         * <code>string ephemeralPublicKey = 3;</code>
         * @return The ephemeralPublicKey.
         */
        String getEphemeralPublicKey();
        /**
         * <code>string ephemeralPublicKey = 3;</code>
         * @return The bytes for ephemeralPublicKey.
         */
        com.google.protobuf.ByteString
            getEphemeralPublicKeyBytes();

        @Override
        Object getField(Descriptors.FieldDescriptor field);

        String getInitializationErrorString();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

        Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

        @Override
        UnknownFieldSet getUnknownFields();

        @Override
        boolean hasField(Descriptors.FieldDescriptor field);

        boolean hasOneof(Descriptors.OneofDescriptor oneof);

        @Override
        boolean isInitialized();
    }

    /**
     * Protobuf type {@code CardDigitizationRequest}
     */
    public static final class CardDigitizationRequest extends
            GeneratedMessageV3 implements
            CardDigitizationRequestOrBuilder {

        private static final long serialVersionUID = 0L;

        // Use CardDigitizationRequest.newBuilder() to construct.
        private CardDigitizationRequest(GeneratedMessageV3.Builder builder) {
            super(builder);
        }

        /**
         * Each rejects a byte string that is not valid UTF-8 by throwing IllegalArgumentException.
         */
        public static void access$2500(com.google.protobuf.ByteString value) throws IllegalArgumentException {
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        }

        public static void access$2600(com.google.protobuf.ByteString value) throws IllegalArgumentException {
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        }

        public static void access$2700(com.google.protobuf.ByteString value) throws IllegalArgumentException {
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        }

        @SuppressWarnings({"unused"})
        public Object newInstance(
                GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new CardDigitizationRequest();
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return DataModel.internal_static_CardDigitizationRequest_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return DataModel.internal_static_CardDigitizationRequest_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            CardDigitizationRequest.class, Builder.class);
        }

        public static final int WALLET_FIELD_NUMBER = 1;
        /**
         * The raw enum number is stored, so values this schema does not know are kept and written
         * back out as they came in.
         */
        private int wallet_ = 0;
        /**
         * <code>.ContactLessPayment wallet = 1;</code>
         * @return The wallet.
         */
        @Override
        public ContactLessPayment getWallet() {
            // Numbers with no matching constant come back as UNRECOGNIZED, never null. The raw
            // value in wallet_ is still what gets serialized and compared.
            ContactLessPayment result = ContactLessPayment.forNumber(wallet_);
            return result == null ? ContactLessPayment.UNRECOGNIZED : result;
        }

        public static final int NONCE_FIELD_NUMBER = 2;
        /**
         * Holds either a String or its byte form. The getters below cache whichever form they
         * produce.
         */
        @SuppressWarnings("serial")
        private volatile Object nonce_ = "";
        /**
         * <code>string nonce = 2;</code>
         * @return The nonce.
         */
        @Override
        public String getNonce() {
            Object ref = nonce_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                nonce_ = s;
                return s;
            }
        }
        /**
         * <code>string nonce = 2;</code>
         * @return The bytes for nonce.
         */
        @Override
        public com.google.protobuf.ByteString
            getNonceBytes() {
            Object ref = nonce_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                        (String) ref);
                nonce_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int NONCESIGNATURE_FIELD_NUMBER = 3;
        @SuppressWarnings("serial")
        private volatile Object nonceSignature_ = "";
        /**
         * <code>string nonceSignature = 3;</code>
         * @return The nonceSignature.
         */
        @Override
        public String getNonceSignature() {
            Object ref = nonceSignature_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                nonceSignature_ = s;
                return s;
            }
        }
        /**
         * <code>string nonceSignature = 3;</code>
         * @return The bytes for nonceSignature.
         */
        @Override
        public com.google.protobuf.ByteString
            getNonceSignatureBytes() {
            Object ref = nonceSignature_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                        (String) ref);
                nonceSignature_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int WSPCERTIFICATES_FIELD_NUMBER = 4;
        @SuppressWarnings("serial")
        private LazyStringArrayList wspCertificates_ =
                LazyStringArrayList.emptyList();
        /**
         * <code>repeated string wspCertificates = 4;</code>
         * @return A list containing the wspCertificates.
         */
        @Override
        public ProtocolStringList getWspCertificatesList() {
            return wspCertificates_;
        }
        /**
         * <code>repeated string wspCertificates = 4;</code>
         * @return The wspCertificates at the given index.
         */
        @Override
        public String getWspCertificates(int index) {
            return wspCertificates_.get(index);
        }
        /**
         * <code>repeated string wspCertificates = 4;</code>
         * @return The bytes of the wspCertificates at the given index.
         */
        @Override
        public com.google.protobuf.ByteString
        getWspCertificatesBytes(int index) {
            return wspCertificates_.getByteString(index);
        }
        /**
         * <code>repeated string wspCertificates = 4;</code>
         * @return The count of wspCertificates.
         */
        @Override
        public int getWspCertificatesCount() {
            return wspCertificates_.size();
        }

        /**
         * -1 marks the value as not yet computed.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Field order and skip rules must match getSerializedSize exactly, or the cached size will
         * not equal the bytes written.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // A wallet equal to APPLE_PAY's number is not written at all. getSerializedSize
            // applies the same test.
            if (wallet_ != ContactLessPayment.APPLE_PAY.getNumber()) {
                output.writeEnum(1, wallet_);
            }
            // Empty strings are omitted, following proto3 rules for unset scalar fields.
            if (!GeneratedMessageV3.isStringEmpty(nonce_)) {
                GeneratedMessageV3.writeString(output, 2, nonce_);
            }
            if (!GeneratedMessageV3.isStringEmpty(nonceSignature_)) {
                GeneratedMessageV3.writeString(output, 3, nonceSignature_);
            }
            // Each certificate is written as its own field 4 entry, in list order, including empty
            // strings.
            for (int i = 0; i < wspCertificates_.size(); i++) {
                GeneratedMessageV3.writeString(output, 4, wspCertificates_.getRaw(i));
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed. Once computed, the size is cached and reused on every
            // later call.
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (wallet_ != ContactLessPayment.APPLE_PAY.getNumber()) {
                size += CodedOutputStream
                    .computeEnumSize(1, wallet_);
            }
            if (!GeneratedMessageV3.isStringEmpty(nonce_)) {
                size += GeneratedMessageV3.computeStringSize(2, nonce_);
            }
            if (!GeneratedMessageV3.isStringEmpty(nonceSignature_)) {
                size += GeneratedMessageV3.computeStringSize(3, nonceSignature_);
            }
            {
                int dataSize = 0;
                for (int i = 0; i < wspCertificates_.size(); i++) {
                    dataSize += GeneratedMessageV3.computeStringSizeNoTag(wspCertificates_.getRaw(i));
                }
                size += dataSize;
                // One tag byte per certificate, because the field 4 tag (4 << 3) | 2 = 34 is below
                // 128 and fits in one varint byte. Three certificates add 3 bytes on top of their
                // data sizes.
                size += 1 * getWspCertificatesList().size();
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
            // Objects of any other type fall back to the superclass comparison.
            if (!(obj instanceof CardDigitizationRequest)) {
                return super.equals(obj);
            }
            CardDigitizationRequest other = (CardDigitizationRequest) obj;

            if (wallet_ != other.wallet_) return false;
            // Strings are compared through the getters, so a field held as bytes and the same
            // field held as a String compare equal.
            if (!getNonce()
                .equals(other.getNonce())) return false;
            if (!getNonceSignature()
                .equals(other.getNonceSignature())) return false;
            if (!getWspCertificatesList()
                .equals(other.getWspCertificatesList())) return false;
            if (!getUnknownFields().equals(other.getUnknownFields()))
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            // 0 means not yet computed. A message whose hash really is 0 gets recomputed on each
            // call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + WALLET_FIELD_NUMBER;
            hash = (53 * hash) + wallet_;
            hash = (37 * hash) + NONCE_FIELD_NUMBER;
            hash = (53 * hash) + getNonce().hashCode();
            hash = (37 * hash) + NONCESIGNATURE_FIELD_NUMBER;
            hash = (53 * hash) + getNonceSignature().hashCode();
            // An empty certificate list adds nothing to the hash, so it hashes the same as a list
            // that was never set.
            if (getWspCertificatesCount() > 0) {
                hash = (37 * hash) + WSPCERTIFICATES_FIELD_NUMBER;
                hash = (53 * hash) + getWspCertificatesList().hashCode();
            }
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static CardDigitizationRequest parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return (CardDigitizationRequest) PARSER.parseFrom(data);
        }
        public static CardDigitizationRequest parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return (CardDigitizationRequest) PARSER.parseFrom(data, extensionRegistry);
        }
        public static CardDigitizationRequest parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return (CardDigitizationRequest) PARSER.parseFrom(data);
        }
        public static CardDigitizationRequest parseDelimitedFrom(InputStream input)
                throws IOException {
            return (CardDigitizationRequest) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }
        public static CardDigitizationRequest parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return (CardDigitizationRequest) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Every builder starts from the shared default instance. newBuilder(prototype) then
            // merges the prototype's fields on top.
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(CardDigitizationRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        private static final CardDigitizationRequest DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new CardDigitizationRequest();
        }

        private static final com.google.protobuf.Parser<CardDigitizationRequest>
        PARSER = new com.google.protobuf.AbstractParser<CardDigitizationRequest>() {
            @Override
            public CardDigitizationRequest parsePartialFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
                Builder builder = CardDigitizationRequest.newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e)
                        .setUnfinishedMessage(builder.buildPartial());
                }
                // The result is built without an initialization check. This message has no
                // required fields to enforce.
                return builder.buildPartial();
            }
        };

        public static com.google.protobuf.Parser<CardDigitizationRequest> parser() {
            return PARSER;
        }

        @Override
        public com.google.protobuf.Parser<CardDigitizationRequest> getParserForType() {
            return PARSER;
        }

        @Override
        public CardDigitizationRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    @Override
    public Builder toBuilder() {
      // The default instance has nothing to merge, so it yields a fresh builder directly.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * These assignments match the field initializers, so a new instance equals the defaults
     * regardless of initializer order.
     */
    private CardDigitizationRequest() {
      wallet_ = 0;
      nonce_ = "";
      nonceSignature_ = "";
      wspCertificates_ = LazyStringArrayList.emptyList();
    }

    public static CardDigitizationRequest parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return (CardDigitizationRequest) PARSER.parseFrom(data, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
      return newBuilder();
    }

    public static CardDigitizationRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return (CardDigitizationRequest) PARSER.parseFrom(data);
    }

    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      return new Builder(parent);
    }

    public static CardDigitizationRequest parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return (CardDigitizationRequest) PARSER.parseFrom(data, extensionRegistry);
    }

    public static CardDigitizationRequest parseFrom(InputStream input)
        throws IOException {
      return (CardDigitizationRequest) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static CardDigitizationRequest parseFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return (CardDigitizationRequest) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static CardDigitizationRequest parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws IOException {
      return (CardDigitizationRequest) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static CardDigitizationRequest parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return (CardDigitizationRequest) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static CardDigitizationRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * <code>.ContactLessPayment wallet = 1;</code>
     * @return The enum numeric value on the wire for wallet.
     */
    @Override public int getWalletValue() {
      return wallet_;
    }

    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        CardDigitizationRequestOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return internal_static_CardDigitizationRequest_descriptor;
      }

      @Override
      public GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_CardDigitizationRequest_fieldAccessorTable
            .ensureFieldAccessorsInitialized(CardDigitizationRequest.class, Builder.class);
      }

      private Builder() {

      }

      private Builder(GeneratedMessageV3.BuilderParent parent) {
        super(parent);
      }

      @Override
      public Builder clear() {
        super.clear();
        // Resetting the mask makes a following buildPartial copy nothing from this builder.
        bitField0_ = 0;
        wallet_ = 0;
        nonce_ = "";
        nonceSignature_ = "";
        wspCertificates_ = LazyStringArrayList.emptyList();
        return this;
      }

      @Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return internal_static_CardDigitizationRequest_descriptor;
      }

      @Override
      public CardDigitizationRequest getDefaultInstanceForType() {
        return CardDigitizationRequest.getDefaultInstance();
      }

      @Override
      public CardDigitizationRequest build() {
        CardDigitizationRequest result = buildPartial();
        // An uninitialized result is reported by throwing rather than returned.
        if (!result.isInitialized()) {
          throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public CardDigitizationRequest buildPartial() {
        // The message is built from this builder, then only the fields whose bit is set in
        // bitField0_ are copied over. Fields never set keep the message's constructor defaults.
        // For example, after only setNonce("a"), bitField0_ is 0x2, so wallet_ stays 0 and
        // wspCertificates_ stays empty.
        CardDigitizationRequest result = new CardDigitizationRequest(this);
        if (bitField0_ != 0) { buildPartial0(result); }
        onBuilt();
        return result;
      }

      private void buildPartial0(CardDigitizationRequest result) {
        int from_bitField0_ = bitField0_;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          result.wallet_ = wallet_;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          result.nonce_ = nonce_;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          result.nonceSignature_ = nonceSignature_;
        }
        if (((from_bitField0_ & 0x00000008) != 0)) {
          // After this the built message and the builder hold the same list object. Every builder
          // method that adds or sets an element calls ensureWspCertificatesIsMutable first, and
          // clearWspCertificates assigns a new list rather than emptying this one.
          wspCertificates_.makeImmutable();
          result.wspCertificates_ = wspCertificates_;
        }
      }

      @Override
      public Builder clone() {
        return (Builder) super.clone();
      }
      @Override
      public Builder setField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.setField(field, value);
      }
      @Override
      public Builder clearField(
          com.google.protobuf.Descriptors.FieldDescriptor field) {
        return (Builder) super.clearField(field);
      }
      @Override
      public Builder clearOneof(
          com.google.protobuf.Descriptors.OneofDescriptor oneof) {
        return (Builder) super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          int index, Object value) {
        return (Builder) super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.addRepeatedField(field, value);
      }
      @Override
      public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
        return (Builder) super.setUnknownFields(unknownFields);
      }
      @Override
      public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
        return (Builder) super.mergeUnknownFields(unknownFields);
      }
      @Override
      public Builder mergeFrom(com.google.protobuf.Message other) {
        // Instances of this type take the typed field-by-field merge. Anything else is handed to
        // the superclass's mergeFrom.
        if (other instanceof CardDigitizationRequest) {
          return mergeFrom((CardDigitizationRequest)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Scalar and string fields are taken from other only when they differ from their defaults. A
       * wallet of 0 or an empty nonce in other leaves this builder's value untouched. Certificates
       * are appended after the existing ones rather than replacing them.
       */
      public Builder mergeFrom(CardDigitizationRequest other) {
        // This is an identity check. A different instance with all default values still falls
        // through, has its unknown fields merged and fires onChanged.
        if (other == CardDigitizationRequest.getDefaultInstance()) return this;
        if (other.wallet_ != 0) {
          setWalletValue(other.getWalletValue());
        }
        if (!other.getNonce().isEmpty()) {
          nonce_ = other.nonce_;
          bitField0_ |= 0x00000002;
          onChanged();
        }
        if (!other.getNonceSignature().isEmpty()) {
          nonceSignature_ = other.nonceSignature_;
          bitField0_ |= 0x00000004;
          onChanged();
        }
        if (!other.wspCertificates_.isEmpty()) {
          // An empty builder list adopts other's list object without copying it. Any later add or
          // set here goes through ensureWspCertificatesIsMutable, so this list is not written to
          // directly.
          if (wspCertificates_.isEmpty()) {
            wspCertificates_ = other.wspCertificates_;
            bitField0_ |= 0x00000008;
          } else {
            ensureWspCertificatesIsMutable();
            wspCertificates_.addAll(other.wspCertificates_);
          }
          onChanged();
        }
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // A null registry is rejected before any input is read.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          // Each tag packs the field number and wire type as (field << 3) | type. For example, 8 =
          // (1 << 3) | 0 for wallet, and 18, 26 and 34 are fields 2, 3 and 4 with type 2. A tag of
          // 0 stops the loop.
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8: {
                // If wallet, nonce or nonceSignature appears more than once, the last occurrence
                // wins. Each wsp_certificates occurrence appends one element in input order.
                wallet_ = input.readEnum();
                bitField0_ |= 0x00000001;
                break;
              } // case 8
              case 18: {
                nonce_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000002;
                break;
              } // case 18
              case 26: {
                nonceSignature_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000004;
                break;
              } // case 26
              case 34: {
                String s = input.readStringRequireUtf8();
                ensureWspCertificatesIsMutable();
                wspCertificates_.add(s);
                break;
              } // case 34
              default: {
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          throw e.unwrapIOException();
        } finally {
          // This runs even when parsing throws, so fields read before the failure stay in the
          // builder with their bits set.
          onChanged();
        } // finally
        return this;
      }

      /**
       * One bit per field: 0x1 wallet, 0x2 nonce, 0x4 nonceSignature, 0x8 wspCertificates. A clear
       * bit means buildPartial0 skips that field.
       */
      private int bitField0_;

      private int wallet_ = 0;
      /**
       * <code>.ContactLessPayment wallet = 1;</code>
       * @return The enum numeric value on the wire for wallet.
       */
      @Override public int getWalletValue() {
        return wallet_;
      }
      /**
       * <code>.ContactLessPayment wallet = 1;</code>
       * @param value The enum numeric value on the wire for wallet to set.
       * @return This builder for chaining.
       */
      public Builder setWalletValue(int value) {
        // Any int is accepted here, including numbers with no ContactLessPayment constant.
        // setWallet rejects null instead.
        wallet_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }
      /**
       * <code>.ContactLessPayment wallet = 1;</code>
       * @return The wallet.
       */
      @Override
      public ContactLessPayment getWallet() {
        // Numbers with no matching constant come back as UNRECOGNIZED, never null. getWalletValue
        // still returns the raw number.
        ContactLessPayment result = ContactLessPayment.forNumber(wallet_);
        return result == null ? ContactLessPayment.UNRECOGNIZED : result;
      }
      /**
       * <code>.ContactLessPayment wallet = 1;</code>
       * @param value The wallet to set.
       * @return This builder for chaining.
       */
      public Builder setWallet(ContactLessPayment value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        wallet_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>.ContactLessPayment wallet = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearWallet() {
        // Clearing the bit means a later build leaves wallet at the message default instead of
        // copying 0 from here.
        bitField0_ = (bitField0_ & ~0x00000001);
        wallet_ = 0;
        onChanged();
        return this;
      }

      private Object nonce_ = "";
      /**
       * <code>string nonce = 2;</code>
       * @return The nonce.
       */
      @Override
      public String getNonce() {
        // nonce_ holds either a String or a ByteString. A ByteString is converted once and stored back as a String,
        // so later calls return it directly.
        Object ref = nonce_;
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          nonce_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string nonce = 2;</code>
       * @return The bytes for nonce.
       */
      @Override
      public com.google.protobuf.ByteString
          getNonceBytes() {
        // The reverse conversion is also cached, so nonce_ keeps whichever form was requested
        // last.
        Object ref = nonce_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8((String) ref);
          nonce_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>string nonce = 2;</code>
       * @param value The nonce to set.
       * @return This builder for chaining.
       */
      public Builder setNonce(
          String value) {
        if (value == null) { throw new NullPointerException(); }
        nonce_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }
      /**
       * <code>string nonce = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearNonce() {
        // The value is reset to the default instance's nonce, and the bit is cleared so
        // buildPartial0 does not copy it.
        nonce_ = getDefaultInstance().getNonce();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
        return this;
      }
      /**
       * <code>string nonce = 2;</code>
       * @param value The bytes for nonce to set.
       * @return This builder for chaining.
       */
      public Builder setNonceBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        CardDigitizationRequest.access$2500(value);
        nonce_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }

      private Object nonceSignature_ = "";
      /**
       * <code>string nonce_signature = 3;</code>
       * @return The nonceSignature.
       */
      @Override
      public String getNonceSignature() {
        // nonceSignature_ uses the same String-or-g caching as nonce_.
        Object ref = nonceSignature_;
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          nonceSignature_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string nonce_signature = 3;</code>
       * @return The bytes for nonceSignature.
       */
      @Override
      public com.google.protobuf.ByteString
          getNonceSignatureBytes() {
        Object ref = nonceSignature_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8((String) ref);
          nonceSignature_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>string nonce_signature = 3;</code>
       * @param value The nonceSignature to set.
       * @return This builder for chaining.
       */
      public Builder setNonceSignature(
          String value) {
        if (value == null) { throw new NullPointerException(); }
        nonceSignature_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }
      /**
       * <code>string nonce_signature = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearNonceSignature() {
        nonceSignature_ = getDefaultInstance().getNonceSignature();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
        return this;
      }
      /**
       * <code>string nonce_signature = 3;</code>
       * @param value The bytes for nonceSignature to set.
       * @return This builder for chaining.
       */
      public Builder setNonceSignatureBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        CardDigitizationRequest.access$2600(value);
        nonceSignature_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }

      private LazyStringArrayList wspCertificates_ =
          LazyStringArrayList.emptyList();
      /**
       * When isModifiable() is false, the list is replaced by a new LazyStringArrayList built from it. Bit 0x8 is set even if
       * the caller then adds nothing, so addAllWspCertificates with an empty iterable still marks
       * the field as set.
       */
      private void ensureWspCertificatesIsMutable() {
        if (!wspCertificates_.isModifiable()) {
          wspCertificates_ = new LazyStringArrayList(wspCertificates_);
        }
        bitField0_ |= 0x00000008;
      }
      /**
       * <code>repeated string wsp_certificates = 4;</code>
       * @return A list containing the wspCertificates.
       */
      @Override
      public ProtocolStringList
          getWspCertificatesList() {
        // The returned list is the builder's own field object, not a separate list.
        wspCertificates_.makeImmutable();
        return wspCertificates_;
      }
      /**
       * <code>repeated string wsp_certificates = 4;</code>
       * @return The count of wspCertificates.
       */
      @Override
      public int getWspCertificatesCount() {
        return wspCertificates_.size();
      }
      /**
       * <code>repeated string wsp_certificates = 4;</code>
       * @param index The index of the element to return.
       * @return The wspCertificates at the given index.
       */
      @Override
      public String getWspCertificates(int index) {
        return wspCertificates_.get(index);
      }
      /**
       * <code>repeated string wsp_certificates = 4;</code>
       * @param index The index of the value to return.
       * @return The bytes of the wspCertificates at the given index.
       */
      @Override
      public com.google.protobuf.ByteString
          getWspCertificatesBytes(int index) {
        return wspCertificates_.getByteString(index);
      }
      /**
       * <code>repeated string wsp_certificates = 4;</code>
       * @param index The index to set the value at.
       * @param value The wspCertificates to set.
       * @return This builder for chaining.
       */
      public Builder setWspCertificates(
          int index, String value) {
        if (value == null) { throw new NullPointerException(); }
        ensureWspCertificatesIsMutable();
        wspCertificates_.set(index, value);
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }
      /**
       * <code>repeated string wsp_certificates = 4;</code>
       * @param value The wspCertificates to add.
       * @return This builder for chaining.
       */
      public Builder addWspCertificates(
          String value) {
        if (value == null) { throw new NullPointerException(); }
        ensureWspCertificatesIsMutable();
        wspCertificates_.add(value);
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }
      /**
       * <code>repeated string wsp_certificates = 4;</code>
       * @param values The wspCertificates to add.
       * @return This builder for chaining.
       */
      public Builder addAllWspCertificates(
          Iterable<String> values) {
        // values is not checked for null here before being handed to AbstractMessageLite.Builder.addAll.
        ensureWspCertificatesIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, wspCertificates_);
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }
      /**
       * <code>repeated string wsp_certificates = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearWspCertificates() {
        // A fresh list is assigned instead of emptying the current one, so a message that shares
        // the old list keeps its elements.
        wspCertificates_ =
          LazyStringArrayList.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
        onChanged();
        return this;
      }
      /**
       * <code>repeated string wsp_certificates = 4;</code>
       * @param value The bytes of the wspCertificates to add.
       * @return This builder for chaining.
       */
      public Builder addWspCertificatesBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        CardDigitizationRequest.access$2700(value);
        ensureWspCertificatesIsMutable();
        wspCertificates_.add(value);
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }
    }
  }

  /**
   * These are the read accessors shared by the message and its Builder, so callers can read either
   * one through this type.
   */
  public interface CardDigitizationRequestOrBuilder extends
      com.google.protobuf.MessageOrBuilder {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    @Override
    Message getDefaultInstanceForType();

    @Override
    com.google.protobuf.Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(com.google.protobuf.Descriptors.FieldDescriptor field);

    String getInitializationErrorString();

    String getNonce();

    com.google.protobuf.ByteString getNonceBytes();

    String getNonceSignature();

    com.google.protobuf.ByteString getNonceSignatureBytes();

    com.google.protobuf.Descriptors.FieldDescriptor getOneofFieldDescriptor(com.google.protobuf.Descriptors.OneofDescriptor oneof);

    Object getRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(com.google.protobuf.Descriptors.FieldDescriptor field);

    @Override
    UnknownFieldSet getUnknownFields();

    ContactLessPayment getWallet();

    int getWalletValue();

    String getWspCertificates(int index);

    com.google.protobuf.ByteString getWspCertificatesBytes(int index);

    int getWspCertificatesCount();

    List<String> getWspCertificatesList();

    @Override
    boolean hasField(com.google.protobuf.Descriptors.FieldDescriptor field);

    boolean hasOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof);

    @Override
    boolean isInitialized();
  }
  /**
   * Protobuf type {@code DigitizationDetails}
   */
  public static final class DigitizationDetails extends
      GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:DigitizationDetails)
      DigitizationDetailsOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use DigitizationDetails.newBuilder() to construct.
    private DigitizationDetails(GeneratedMessageV3.Builder builder) {
      super(builder);
    }
    private DigitizationDetails() {
      // The default instance and parsed messages start with a non-null empty list, so size and get
      // never meet a null items_.
      items_ = java.util.Collections.emptyList();
    }

    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new DigitizationDetails();
    }

    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return DataModel.internal_static_DigitizationDetails_descriptor;
    }

    @SuppressWarnings({"rawtypes"})
    @Override
    public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return DataModel.internal_static_DigitizationDetails_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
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
        output.writeMessage(1, items_.get(i));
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
          .computeMessageSize(1, items_.get(i));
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
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return (DigitizationDetails) PARSER.parseFrom(data, extensionRegistry);
    }
    public static DigitizationDetails parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return (DigitizationDetails) PARSER.parseFrom(data);
    }
    public static DigitizationDetails parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return (DigitizationDetails) PARSER.parseFrom(data, extensionRegistry);
    }
    public static DigitizationDetails parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return (DigitizationDetails) PARSER.parseFrom(data);
    }
    public static DigitizationDetails parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return (DigitizationDetails) PARSER.parseFrom(data, extensionRegistry);
    }
    public static DigitizationDetails parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return (DigitizationDetails) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static DigitizationDetails parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return (DigitizationDetails) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static DigitizationDetails parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return (DigitizationDetails) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }
    public static DigitizationDetails parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return (DigitizationDetails) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static DigitizationDetails parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return (DigitizationDetails) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static DigitizationDetails parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return (DigitizationDetails) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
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
        GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code DigitizationDetails}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:DigitizationDetails)
        DigitizationDetailsOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return DataModel.internal_static_DigitizationDetails_descriptor;
      }

      @Override
      public GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return DataModel.internal_static_DigitizationDetails_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                DigitizationDetails.class, Builder.class);
      }

      // Construct using DataModel.DigitizationDetails.newBuilder()
      private Builder() {

      }

      private Builder(
          GeneratedMessageV3.BuilderParent parent) {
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
          itemsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      @Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return DataModel.internal_static_DigitizationDetails_descriptor;
      }

      @Override
      public DigitizationDetails getDefaultInstanceForType() {
        return DigitizationDetails.getDefaultInstance();
      }

      @Override
      public DigitizationDetails build() {
        DigitizationDetails result = buildPartial();
        // isInitialized on this type always ends up true, so build never throws here and behaves
        // like buildPartial.
        if (!result.isInitialized()) {
          throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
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
          result.items_ = itemsBuilder_.build();
        }
      }

      private void buildPartial0(DigitizationDetails result) {
      }

      @Override
      public Builder clone() {
        return (Builder) super.clone();
      }
      @Override
      public Builder setField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.setField(field, value);
      }
      @Override
      public Builder clearField(
          com.google.protobuf.Descriptors.FieldDescriptor field) {
        return (Builder) super.clearField(field);
      }
      @Override
      public Builder clearOneof(
          com.google.protobuf.Descriptors.OneofDescriptor oneof) {
        return (Builder) super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          int index, Object value) {
        return (Builder) super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.addRepeatedField(field, value);
      }
      @Override
      public Builder mergeFrom(Message other) {
        // Only another DigitizationDetails takes the typed path that can share its list; any other
        // message goes through the superclass merge.
        if (other instanceof DigitizationDetails) {
          return mergeFrom((DigitizationDetails)other);
        } else {
          super.mergeFrom(other);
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
            // not owned. A new itemsBuilder_ is created only when alwaysUseFieldBuilders is set;
            // otherwise the builder goes back to plain-list mode.
            if (itemsBuilder_.isEmpty()) {
              itemsBuilder_.dispose();
              itemsBuilder_ = null;
              items_ = other.items_;
              bitField0_ = (bitField0_ & ~0x00000001);
              itemsBuilder_ = 
                GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getItemsFieldBuilder() : null;
            } else {
              itemsBuilder_.addAllMessages(other.items_);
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

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        // A null registry is rejected up front, even though this message declares no extensions.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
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
                    (DigitizationDetail) input.readMessage(
                        DigitizationDetail.parser(),
                        extensionRegistry);
                if (itemsBuilder_ == null) {
                  ensureItemsIsMutable();
                  items_.add(m);
                } else {
                  itemsBuilder_.addMessage(m);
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
          throw e.unwrapIOException();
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

      private RepeatedFieldBuilderV3 itemsBuilder_;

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
          return itemsBuilder_.getMessageList();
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
          return itemsBuilder_.getCount();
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
          return (DigitizationDetail) itemsBuilder_.getMessage(index);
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
          itemsBuilder_.setMessage(index, value);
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
          itemsBuilder_.setMessage(index, builderForValue.build());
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
          itemsBuilder_.addMessage(value);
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
          itemsBuilder_.addMessage(index, value);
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
          itemsBuilder_.addMessage(builderForValue.build());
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
          itemsBuilder_.addMessage(index, builderForValue.build());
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
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, items_);
          onChanged();
        } else {
          itemsBuilder_.addAllMessages(values);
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
          itemsBuilder_.clear();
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
          itemsBuilder_.remove(index);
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
        return (DigitizationDetail.Builder) getItemsFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .DigitizationDetail items = 1;</code>
       */
      @Override
      public DigitizationDetailOrBuilder getItemsOrBuilder(
          int index) {
        if (itemsBuilder_ == null) {
          return items_.get(index);  } else {
          return (DigitizationDetailOrBuilder) itemsBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .DigitizationDetail items = 1;</code>
       */
      @Override
      public java.util.List<? extends DigitizationDetailOrBuilder> 
           getItemsOrBuilderList() {
        if (itemsBuilder_ != null) {
          return itemsBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(items_);
        }
      }
      /**
       * <code>repeated .DigitizationDetail items = 1;</code>
       */
      public DigitizationDetail.Builder addItemsBuilder() {
        return (DigitizationDetail.Builder) getItemsFieldBuilder().addBuilder(
            DigitizationDetail.getDefaultInstance());
      }
      /**
       * <code>repeated .DigitizationDetail items = 1;</code>
       */
      public DigitizationDetail.Builder addItemsBuilder(
          int index) {
        return (DigitizationDetail.Builder) getItemsFieldBuilder().addBuilder(
            index, DigitizationDetail.getDefaultInstance());
      }
      /**
       * <code>repeated .DigitizationDetail items = 1;</code>
       */
      public List<DigitizationDetail.Builder> 
           getItemsBuilderList() {
        return getItemsFieldBuilder().getBuilderList();
      }
      /**
       * Once this runs, itemsBuilder_ holds the items and items_ stays null. Every accessor then
       * takes its itemsBuilder_ branch. The ownership bit is passed along so a list this builder
       * does not own is not treated as its own.
       */
      private RepeatedFieldBuilderV3 
          getItemsFieldBuilder() {
        if (itemsBuilder_ == null) {
          itemsBuilder_ = new RepeatedFieldBuilderV3(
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
          final UnknownFieldSet unknownFields) {
        return (Builder) super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return (Builder) super.mergeUnknownFields(unknownFields);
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

    private static final com.google.protobuf.Parser<DigitizationDetails>
        PARSER = new com.google.protobuf.AbstractParser<DigitizationDetails>() {
      @Override
      public DigitizationDetails parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        Builder builder = newBuilder();
        try {
          // Every failure is rethrown as an InvalidProtocolBufferException, carrying the message
          // built from whatever was merged so far.
          builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (UninitializedMessageException e) {
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (java.io.IOException e) {
          throw new InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
      }
    };

    public static com.google.protobuf.Parser<DigitizationDetails> parser() {
      return PARSER;
    }

    @Override
    public com.google.protobuf.Parser<DigitizationDetails> getParserForType() {
      return PARSER;
    }

    @Override
    public DigitizationDetails getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

    /**
     * Read contract for a message that holds a list of DigitizationDetail items. getItems(index)
     * and getItemsOrBuilder(index) index into the same list whose size getItemsCount reports.
     */
    public interface DigitizationDetailsOrBuilder extends MessageOrBuilder {
        List findInitializationErrors();

        @Override
        Map getAllFields();

        @Override
        Message getDefaultInstanceForType();

        @Override
        Descriptors.Descriptor getDescriptorForType();

        @Override
        Object getField(Descriptors.FieldDescriptor field);

        String getInitializationErrorString();

        DigitizationDetail getItems(int index);

        int getItemsCount();

        List<DigitizationDetail> getItemsList();

        DigitizationDetailOrBuilder getItemsOrBuilder(int index);

        List<? extends DigitizationDetailOrBuilder> getItemsOrBuilderList();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

        Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

        @Override
        UnknownFieldSet getUnknownFields();

        @Override
        boolean hasField(Descriptors.FieldDescriptor field);

        boolean hasOneof(Descriptors.OneofDescriptor oneof);

        @Override
        boolean isInitialized();
    }

/**
 * Protobuf type {@code DigitizationDetail}
 */
    public static final class DigitizationDetail extends
            GeneratedMessageV3 implements
            DigitizationDetailOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use DigitizationDetail.newBuilder() to construct.
        private DigitizationDetail(GeneratedMessageV3.Builder builder) {
            // Field values arrive later through buildPartial0, which copies only the fields whose
            // builder bits are set. Unset fields keep the empty-string initializers.
            super(builder);
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return internal_static_DigitizationDetail_descriptor;
        }
        /**
         * Used for DEFAULT_INSTANCE and newInstance. Both string fields start as "", which is the
         * value writeTo treats as absent.
         */
        private DigitizationDetail() {
            dPanId_ = "";
            fPanId_ = "";
        }

        public Object newInstance(
                GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new DigitizationDetail();
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return DataModel.internal_static_DigitizationDetail_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(DigitizationDetail.class, Builder.class);
        }

        public Builder toBuilder() {
            // The default instance has nothing to copy, so it gets a fresh Builder and skips
            // mergeFrom.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }


        public static final int DPANID_FIELD_NUMBER = 1;
        /**
         * Holds either a String or a ByteString and is swapped between the two forms on demand. It is
         * volatile so a swapped value written by one thread is seen whole by another; a race only
         * repeats the conversion, because both forms carry the same text.
         */
        @SuppressWarnings("serial")
        private volatile Object dPanId_ = "";

        /**
         * <code>string dPanId = 1;</code>
         * @return The dPanId.
         */
        @Override
        public String getDPanId() {
            // The first String read converts a stored ByteString once with toStringUtf8() and keeps the String, so
            // later reads return it directly.
            Object ref = dPanId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                dPanId_ = s;
                return s;
            }
        }
        /**
         * <code>string dPanId = 1;</code>
         * @return The bytes for dPanId.
         */
        @Override
        public com.google.protobuf.ByteString getDPanIdBytes() {
            // Mirror of getDPanId: a stored String is converted once with ByteString.copyFromUtf8 and the result
            // replaces it for later byte reads.
            Object ref = dPanId_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                dPanId_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Field 2 is a length-delimited string, so its wire tag is (2 << 3) | 2 = 18, matching
         * case 18 in mergeFrom.
         */
        public static final int FPANID_FIELD_NUMBER = 2;
        @SuppressWarnings("serial")
        private volatile Object fPanId_ = "";

        /**
         * <code>string fPanId = 2;</code>
         * @return The fPanId.
         */
        @Override
        public String getFPanId() {
            Object ref = fPanId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                fPanId_ = s;
                return s;
            }
        }
        /**
         * <code>string fPanId = 2;</code>
         * @return The bytes for fPanId.
         */
        @Override
        public com.google.protobuf.ByteString getFPanIdBytes() {
            Object ref = fPanId_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                fPanId_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Values are -1 = not yet checked, 1 = initialized, 0 = not initialized. No field here is
         * required, so the check always stores and returns 1.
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
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Empty strings are not written at all. Parsing the output leaves the field at its ""
            // default, so an empty value and an absent value look the same after a round trip.
            if (!GeneratedMessageV3.isStringEmpty(dPanId_)) {
                GeneratedMessageV3.writeString(output, 1, dPanId_);
            }
            if (!GeneratedMessageV3.isStringEmpty(fPanId_)) {
                GeneratedMessageV3.writeString(output, 2, fPanId_);
            }
            // Unknown fields kept from parsing are written after the known ones, so data this
            // class does not model survives re-serialization.
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 means the size has not been computed yet. The message is immutable, so the first
            // result can be cached.
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            // The skips must stay the same as in writeTo, otherwise the reported size would not
            // match the bytes written.
            if (!GeneratedMessageV3.isStringEmpty(dPanId_)) {
                size += GeneratedMessageV3.computeStringSize(1, dPanId_);
            }
            if (!GeneratedMessageV3.isStringEmpty(fPanId_)) {
                size += GeneratedMessageV3.computeStringSize(2, fPanId_);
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
            if (!(obj instanceof DigitizationDetail)) {
                // Objects of any other type are left to the superclass comparison.
                return super.equals(obj);
            }
            DigitizationDetail other = (DigitizationDetail) obj;

            // Compared through the getters so that a String on one side and a ByteString on the other still
            // compare by text.
            if (!getDPanId()
                    .equals(other.getDPanId())) return false;
            if (!getFPanId()
                    .equals(other.getFPanId())) return false;
            if (!getUnknownFields().equals(other.getUnknownFields())) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // 0 stands for "not computed", so a hash that works out to exactly 0 is recomputed on
            // every call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Each step multiplies by a prime before adding the next part; the first step gives 41
            // * 19 = 779 plus the descriptor hash. Field numbers are mixed in so that equal
            // strings in different fields give different hashes.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + DPANID_FIELD_NUMBER;
            hash = (53 * hash) + getDPanId().hashCode();
            hash = (37 * hash) + FPANID_FIELD_NUMBER;
            hash = (53 * hash) + getFPanId().hashCode();
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static DigitizationDetail parseFrom(
                java.nio.ByteBuffer data)
                throws InvalidProtocolBufferException {
            return (DigitizationDetail) PARSER.parseFrom(data);
        }
        public static DigitizationDetail parseFrom(
                java.nio.ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return (DigitizationDetail) PARSER.parseFrom(data, extensionRegistry);
        }
        public static DigitizationDetail parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return (DigitizationDetail) PARSER.parseFrom(data);
        }
        public static DigitizationDetail parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return (DigitizationDetail) PARSER.parseFrom(data, extensionRegistry);
        }
        public static DigitizationDetail parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return (DigitizationDetail) PARSER.parseFrom(data);
        }
        public static DigitizationDetail parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return (DigitizationDetail) PARSER.parseFrom(data, extensionRegistry);
        }
        public static DigitizationDetail parseFrom(java.io.InputStream input)
                throws IOException {
            // Stream overloads go through parseWithIOException, so they declare IOException,
            // while the buffer and array overloads declare InvalidProtocolBufferException.
            return (DigitizationDetail) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }
        public static DigitizationDetail parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return (DigitizationDetail) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }
        public static DigitizationDetail parseDelimitedFrom(java.io.InputStream input)
                throws IOException {
            // Reads one length-prefixed message, so several messages can be read one after another
            // from the same stream.
            return (DigitizationDetail) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static DigitizationDetail parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return (DigitizationDetail) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        public static DigitizationDetail parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws IOException {
            return (DigitizationDetail) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }
        public static DigitizationDetail parseFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return (DigitizationDetail) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder() {
            // Every new builder starts from the default instance, so all fields begin as "" with
            // no bits set.
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(DigitizationDetail prototype) {
            // The prototype's non-empty fields are copied on top of the defaults; an empty field
            // stays unset.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }
        /**
         * Protobuf type {@code DigitizationDetail}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                DigitizationDetailOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return DataModel.internal_static_DigitizationDetail_descriptor;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return DataModel.internal_static_DigitizationDetail_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return DataModel.internal_static_DigitizationDetail_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(DigitizationDetail.class, Builder.class);
            }

            // Construct using DataModel.DigitizationDetail.newBuilder()
            private Builder() {
            }

            private Builder(
                    GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }
            @Override
            @SuppressWarnings("CatchAndPrintStackTrace")
            public Builder clear() {
                super.clear();
                // The bits must be cleared together with the values, otherwise buildPartial0 would
                // still copy the reset fields.
                bitField0_ = 0;
                dPanId_ = "";
                fPanId_ = "";
                return this;
            }

            @Override
            public DigitizationDetail getDefaultInstanceForType() {
                return DigitizationDetail.getDefaultInstance();
            }

            @Override
            public DigitizationDetail build() {
                DigitizationDetail result = buildPartial();
                // Can never throw here, because isInitialized always returns true for this type,
                // but the check keeps build() consistent with buildPartial().
                if (!result.isInitialized()) {
                    throw com.google.protobuf.AbstractMessage.Builder
                            .newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public DigitizationDetail buildPartial() {
                DigitizationDetail result = new DigitizationDetail(this);
                // With no bits set the result keeps the constructor defaults, so the copy is
                // skipped entirely.
                if (bitField0_ != 0) { buildPartial0(result); }
                onBuilt();
                return result;
            }

            private void buildPartial0(DigitizationDetail result) {
                int from_bitField0_ = bitField0_;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    // The stored object is shared as it is, String or ByteString, so no conversion happens
                    // at build time.
                    result.dPanId_ = dPanId_;
                }
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    result.fPanId_ = fPanId_;
                }
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.setField(field, value);
            }
            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }

            @Override
            public Builder mergeFrom(Message other) {
                // Only a DigitizationDetail takes the typed path; any other message goes to the
                // superclass's general merge.
                if (other instanceof DigitizationDetail) {
                    return mergeFrom((DigitizationDetail)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(DigitizationDetail other) {
                // Merging the default instance can change nothing, so it returns early.
                if (other == DigitizationDetail.getDefaultInstance()) return this;
                // Empty strings in other never overwrite a value here, so a merge cannot clear a
                // field. Use clearDPanId or clearFPanId for that.
                if (!other.getDPanId().isEmpty()) {
                    // The raw field is copied rather than the getter's result, so a ByteString is not
                    // converted just to be merged.
                    dPanId_ = other.dPanId_;
                    bitField0_ |= 0x00000001;
                    onChanged();
                }
                if (!other.getFPanId().isEmpty()) {
                    fPanId_ = other.fPanId_;
                    bitField0_ |= 0x00000002;
                    onChanged();
                }
                this.mergeUnknownFields(other.getUnknownFields());
                // Called even when only unknown fields changed, so listeners see every merge.
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // A null registry is rejected before any input is read.
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        // A tag of 0 means the end of input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 10 is field 1 with the length-delimited wire type: (1 << 3) | 2.
                            case 10: {
                                dPanId_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00000001;
                                break;
                            } // case 10
                            case 18: {
                                fPanId_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00000002;
                                break;
                            } // case 18
                            default: {
                                // Tags this class does not know are kept as unknown fields. A
                                // false result stops the loop, the same as end of input.
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            } // default:
                        } // switch (tag)
                    } // while (!done)
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    // Runs on success and on failure, so fields read before an error are still
                    // reported as changed.
                    onChanged();
                } // finally
                return this;
            }

            private int bitField0_;

            /**
             * Same String-or-g form as the message field, converted lazily by the getters below.
             */
            private Object dPanId_ = "";
            /**
             * <code>string dPanId = 1;</code>
             * @return The dPanId.
             */
            @SuppressWarnings({"CatchAndPrintStackTrace", "unused"})
            public String getDPanId() {
                Object ref = dPanId_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    dPanId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>string dPanId = 1;</code>
             * @return The bytes for dPanId.
             */
            public com.google.protobuf.ByteString getDPanIdBytes() {
                Object ref = dPanId_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    dPanId_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }
            /**
             * <code>string dPanId = 1;</code>
             * @param value The dPanId to set.
             * @return This builder for chaining.
             */
            public Builder setDPanId(
                    String value) {
                // Null is rejected; to reset the field use clearDPanId, which stores "".
                if (value == null) { throw new NullPointerException(); }
                dPanId_ = value;
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }
            /**
             * <code>string dPanId = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearDPanId() {
                // Resetting to the default instance's value gives "". Clearing bit 1 means
                // buildPartial0 does not copy it.
                dPanId_ = getDefaultInstance().getDPanId();
                bitField0_ = (bitField0_ & ~0x00000001);
                onChanged();
                return this;
            }
            /**
             * <code>string dPanId = 1;</code>
             * @param value The bytes for dPanId to set.
             * @return This builder for chaining.
             */
            public Builder setDPanIdBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                // Bytes that are not valid UTF-8 are rejected here, so getDPanId can always turn
                // the stored value back into a String.
                checkByteStringIsUtf8(value);
                dPanId_ = value;
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }

            private Object fPanId_ = "";
            /**
             * <code>string fPanId = 2;</code>
             * @return The fPanId.
             */
            @SuppressWarnings({"CatchAndPrintStackTrace", "unused"})
            public String getFPanId() {
                Object ref = fPanId_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    fPanId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>string fPanId = 2;</code>
             * @return The bytes for fPanId.
             */
            public com.google.protobuf.ByteString getFPanIdBytes() {
                Object ref = fPanId_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    fPanId_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }
            /**
             * <code>string fPanId = 2;</code>
             * @param value The fPanId to set.
             * @return This builder for chaining.
             */
            public Builder setFPanId(
                    String value) {
                // Null is rejected; to reset the field use clearFPanId, which stores "".
                if (value == null) { throw new NullPointerException(); }
                fPanId_ = value;
                bitField0_ |= 0x00000002;
                onChanged();
                return this;
            }
            /**
             * <code>string fPanId = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearFPanId() {
                // Resets to "" and clears bit 2, so buildPartial0 leaves the built field at its
                // default.
                fPanId_ = getDefaultInstance().getFPanId();
                bitField0_ = (bitField0_ & ~0x00000002);
                onChanged();
                return this;
            }
            /**
             * <code>string fPanId = 2;</code>
             * @param value The bytes for fPanId to set.
             * @return This builder for chaining.
             */
            public Builder setFPanIdBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                // Rejects bytes that are not valid UTF-8 before they are stored.
                checkByteStringIsUtf8(value);
                fPanId_ = value;
                bitField0_ |= 0x00000002;
                onChanged();
                return this;
            }
        }

        /**
         * Shared empty message. toBuilder, newBuilder and the builder's mergeFrom check for it by
         * identity.
         */
        private static final DigitizationDetail DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new DigitizationDetail();
        }

        public static DigitizationDetail getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final com.google.protobuf.Parser<DigitizationDetail>
                PARSER = new com.google.protobuf.AbstractParser<DigitizationDetail>() {
            @Override
            @SuppressWarnings("CatchAndPrintStackTrace")
            public DigitizationDetail parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // A fresh builder per call, so concurrent parses never share state.
                Builder builder = newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // On each failure path the exception is rethrown together with buildPartial()
                    // of the fields read so far, and any other IOException is wrapped into an
                    // InvalidProtocolBufferException first.
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e)
                            .setUnfinishedMessage(builder.buildPartial());
                }
                // buildPartial, not build, so no initialization check is made; for this type the
                // check could not fail anyway.
                return builder.buildPartial();
            }
        };

        public static com.google.protobuf.Parser<DigitizationDetail> parser() {
            return PARSER;
        }

        @Override
        public com.google.protobuf.Parser<DigitizationDetail> getParserForType() {
            return PARSER;
        }

        @Override
        public DigitizationDetail getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Status of a card, with wire numbers 0 to 5. Each constant's ordinal equals its wire number,
     * because the constants are declared in numeric order.
     */
    public enum DigitalCardStatus
            implements ProtocolMessageEnum {
        /**
         * <code>NOT_DIGITIZED = 0;</code>
         */
        NOT_DIGITIZED(0),
        /**
         * <code>PENDING = 1;</code>
         */
        PENDING(1),
        /**
         * <code>ACTIVATED = 2;</code>
         */
        ACTIVATED(2),
        /**
         * <code>SUSPENDED = 3;</code>
         */
        SUSPENDED(3),
        /**
         * <code>DEACTIVATED = 4;</code>
         */
        DEACTIVATED(4),
        /**
         * <code>REQUIRES_ACTIVATION = 5;</code>
         */
        REQUIRES_ACTIVATION(5),
        /**
         * Stands for any wire number outside 0 to 5. It is declared last, so its ordinal (6) never
         * matches a real entry. forNumber never returns it, and getNumber and getValueDescriptor
         * reject it.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>NOT_DIGITIZED = 0;</code>
         */
        public static final int NOT_DIGITIZED_VALUE = 0;
        /**
         * <code>PENDING = 1;</code>
         */
        public static final int PENDING_VALUE = 1;
        /**
         * <code>ACTIVATED = 2;</code>
         */
        public static final int ACTIVATED_VALUE = 2;
        /**
         * <code>SUSPENDED = 3;</code>
         */
        public static final int SUSPENDED_VALUE = 3;
        /**
         * <code>DEACTIVATED = 4;</code>
         */
        public static final int DEACTIVATED_VALUE = 4;
        /**
         * <code>REQUIRES_ACTIVATION = 5;</code>
         */
        public static final int REQUIRES_ACTIVATION_VALUE = 5;

        /**
         * Throws for UNRECOGNIZED rather than returning -1, so -1 is never handed out as a wire
         * number.
         */
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static DigitalCardStatus valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static DigitalCardStatus forNumber(int value) {
            // Each case must match both the constructor argument and the matching _VALUE constant.
            // For example, 3 maps to SUSPENDED, and SUSPENDED_VALUE is 3.
            switch (value) {
                case 0:
                    return NOT_DIGITIZED;
                case 1:
                    return PENDING;
                case 2:
                    return ACTIVATED;
                case 3:
                    return SUSPENDED;
                case 4:
                    return DEACTIVATED;
                case 5:
                    return REQUIRES_ACTIVATION;
                // Unknown numbers such as 6 or -1 give null, not UNRECOGNIZED, so callers must
                // check for null.
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<DigitalCardStatus>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Delegates to forNumber, so a lookup of an unknown number also yields null.
         */
        private static final Internal.EnumLiteMap<
                DigitalCardStatus> internalValueMap =
                new Internal.EnumLiteMap<DigitalCardStatus>() {
                    public DigitalCardStatus findValueByNumber(int number) {
                        return DigitalCardStatus.forNumber(number);
                    }
                };

        /**
         * Throws IllegalStateException here, whereas getNumber throws IllegalArgumentException for
         * the same constant.
         */
        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException(
                        "Can't get the descriptor of an unrecognized enum value.");
            }
            // Uses the declaration position. Reordering the constants would pair each one with a
            // different entry unless that list is reordered the same way.
            return getDescriptor().getValues().get(ordinal());
        }

        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            // Position 2. ContactLessPayment uses 0 and PaymentButtonType uses 1.
            return DataModel.getDescriptor().getEnumTypes().get(2);
        }

        /**
         * Cached once, because values() builds a new array on every call. The array is in
         * declaration order, so index n is the constant with ordinal n.
         */
        private static final DigitalCardStatus[] VALUES = values();

        /**
         * Rejects a descriptor belonging to another type before any lookup is done.
         */
        public static DigitalCardStatus valueOf(
                Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            // -1 is mapped to UNRECOGNIZED here, because indexing VALUES with it would throw
            // ArrayIndexOutOfBoundsException.
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            // Any other value is used directly as an index into VALUES. It must lie between 0 and
            // 6 to avoid an exception.
            return VALUES[desc.getIndex()];
        }

        private final int value;

        private DigitalCardStatus(int value) {
            this.value = value;
        }
    }

    /**
     * Button state, with wire numbers 0 to 5 in declaration order. The lookup, number and
     * descriptor rules are the same as in DigitalCardStatus.
     */
    public enum PaymentButtonType
            implements ProtocolMessageEnum {
        /**
         * <code>NONE = 0;</code>
         */
        NONE(0),
        /**
         * <code>ADD_TO_WALLET = 1;</code>
         */
        ADD_TO_WALLET(1),
        /**
         * <code>ADD_TO_PHONE = 2;</code>
         */
        ADD_TO_PHONE(2),
        /**
         * <code>ADD_TO_WATCH = 3;</code>
         */
        ADD_TO_WATCH(3),
        /**
         * <code>ADDED_TO_WALLET = 4;</code>
         */
        ADDED_TO_WALLET(4),
        /**
         * <code>ACTIVATION_REQUIRE = 5;</code>
         */
        ACTIVATION_REQUIRE(5),
        /**
         * Declared last with ordinal 6. It is never returned by forNumber, and getNumber rejects
         * it.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>NONE = 0;</code>
         */
        public static final int NONE_VALUE = 0;
        /**
         * <code>ADD_TO_WALLET = 1;</code>
         */
        public static final int ADD_TO_WALLET_VALUE = 1;
        /**
         * <code>ADD_TO_PHONE = 2;</code>
         */
        public static final int ADD_TO_PHONE_VALUE = 2;
        /**
         * <code>ADD_TO_WATCH = 3;</code>
         */
        public static final int ADD_TO_WATCH_VALUE = 3;
        /**
         * <code>ADDED_TO_WALLET = 4;</code>
         */
        public static final int ADDED_TO_WALLET_VALUE = 4;
        /**
         * <code>ACTIVATION_REQUIRE = 5;</code>
         */
        public static final int ACTIVATION_REQUIRE_VALUE = 5;

        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static PaymentButtonType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static PaymentButtonType forNumber(int value) {
            switch (value) {
                case 0:
                    return NONE;
                case 1:
                    return ADD_TO_WALLET;
                case 2:
                    return ADD_TO_PHONE;
                case 3:
                    return ADD_TO_WATCH;
                case 4:
                    return ADDED_TO_WALLET;
                case 5:
                    return ACTIVATION_REQUIRE;
                default:
                    // Numbers outside 0 to 5 give null.
                    return null;
            }
        }

        public static Internal.EnumLiteMap<PaymentButtonType>
        internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                PaymentButtonType> internalValueMap =
                new Internal.EnumLiteMap<PaymentButtonType>() {
                    public PaymentButtonType findValueByNumber(int number) {
                        return PaymentButtonType.forNumber(number);
                    }
                };

        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException(
                        "Can't get the descriptor of an unrecognized enum value.");
            }
            return getDescriptor().getValues().get(ordinal());
        }

        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            // Position 1 of the same list used by the other two enums.
            return DataModel.getDescriptor().getEnumTypes().get(1);
        }

        private static final PaymentButtonType[] VALUES = values();

        public static PaymentButtonType valueOf(
                Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }

        private final int value;

        private PaymentButtonType(int value) {
            this.value = value;
        }
    }

    /**
     * Payment option, with wire numbers 0 and 1. The ordinal equals the wire number, as in the
     * other two enums.
     */
    public enum ContactLessPayment
            implements ProtocolMessageEnum {
        /**
         * <code>APPLE_PAY = 0;</code>
         */
        APPLE_PAY(0),
        /**
         * <code>GOOGLE_PAY = 1;</code>
         */
        GOOGLE_PAY(1),
        /**
         * Ordinal 2, which sits past both real entries. Only valueOf(Descriptors.EnumValueDescriptor) returns it,
         * and only for -1.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>APPLE_PAY = 0;</code>
         */
        public static final int APPLE_PAY_VALUE = 0;
        /**
         * <code>GOOGLE_PAY = 1;</code>
         */
        public static final int GOOGLE_PAY_VALUE = 1;

        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static ContactLessPayment valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static ContactLessPayment forNumber(int value) {
            switch (value) {
                case 0:
                    return APPLE_PAY;
                case 1:
                    return GOOGLE_PAY;
                default:
                    // Any number other than 0 or 1 gives null.
                    return null;
            }
        }

        public static Internal.EnumLiteMap<ContactLessPayment>
        internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                ContactLessPayment> internalValueMap =
                new Internal.EnumLiteMap<ContactLessPayment>() {
                    public ContactLessPayment findValueByNumber(int number) {
                        return ContactLessPayment.forNumber(number);
                    }
                };

        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException(
                        "Can't get the descriptor of an unrecognized enum value.");
            }
            return getDescriptor().getValues().get(ordinal());
        }

        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            // Position 0 of the same list.
            return DataModel.getDescriptor().getEnumTypes().get(0);
        }

        private static final ContactLessPayment[] VALUES = values();

        public static ContactLessPayment valueOf(
                Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }

        private final int value;

        private ContactLessPayment(int value) {
            this.value = value;
        }
    }
}
