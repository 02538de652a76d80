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
 * Holds the descriptor and field accessor table for CardInfo; the message and its builder both
 * read them from here.
 */
public final class DataModel {
    private static final Descriptors.b internal_static_CardInfo_descriptor;
    private static final z.d internal_static_CardInfo_fieldAccessorTable;

    public static final class CardInfo extends z implements CardInfoOrBuilder {
        private int bitField0_;
        private DigitizationDetails digitizationDetails_;
        private volatile Object panSuffix_ = "";
        private volatile Object cardHolderName_ = "";

        public static final class Builder extends z.b implements CardInfoOrBuilder {
            private int bitField0_;
            private d1 digitizationDetailsBuilder_;
            private DigitizationDetails digitizationDetails_;
            /**
             * Holds either a String or a com.google.protobuf.g. The getters convert between the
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
                    d1 fieldBuilder = this.digitizationDetailsBuilder_;
                    // Once a nested builder exists it holds the current value and
                    // digitizationDetails_ is null, so the builder must be read first.
                    info.digitizationDetails_ = fieldBuilder == null ? this.digitizationDetails_
                            : (DigitizationDetails) fieldBuilder.b();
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
                CardInfo.access$6876(info, presentBits);
            }

            public static final Descriptors.b getDescriptor() {
                return DataModel.internal_static_CardInfo_descriptor;
            }

            private d1 getDigitizationDetailsFieldBuilder() {
                if (this.digitizationDetailsBuilder_ == null) {
                    // The current value moves into the new nested builder and the plain field is
                    // nulled. From then on every reader goes through the builder.
                    this.digitizationDetailsBuilder_ = new d1(getDigitizationDetails(), getParentForChildren(), isClean());
                    this.digitizationDetails_ = null;
                }
                return this.digitizationDetailsBuilder_;
            }

            private void maybeForceBuilderInitialization() {
                // When the flag checked here is set, the nested builder is created as the builder
                // is constructed rather than on first use.
                if (CardInfo.access$6300()) {
                    getDigitizationDetailsFieldBuilder();
                }
            }

            public com.google.protobuf.a.a_2 clear_3() {
                return clear();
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
                d1 fieldBuilder = this.digitizationDetailsBuilder_;
                if (fieldBuilder != null) {
                    fieldBuilder.c();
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
                    String s = ((com.google.protobuf.g) obj).J();
                    this.cardHolderName_ = s;
                    return s;
                }
                return (String) obj;
            }

            @Override
            // com.ixdebex.eq.payment_provision.models.DataModel.CardInfoOrBuilder
            public com.google.protobuf.g getCardHolderNameBytes() {
                Object obj = this.cardHolderName_;
                if (obj instanceof String) {
                    // Converts the String once and keeps the converted form in place of the
                    // String.
                    com.google.protobuf.g bytes = com.google.protobuf.g.n((String) obj);
                    this.cardHolderName_ = bytes;
                    return bytes;
                }
                return (com.google.protobuf.g) obj;
            }

            @Override
            public Descriptors.b getDescriptorForType() {
                return DataModel.internal_static_CardInfo_descriptor;
            }

            @Override
            // com.ixdebex.eq.payment_provision.models.DataModel.CardInfoOrBuilder
            public DigitizationDetails getDigitizationDetails() {
                d1 fieldBuilder = this.digitizationDetailsBuilder_;
                if (fieldBuilder == null) {
                    // An unset field reads as the default instance, never null.
                    DigitizationDetails digitizationDetails = this.digitizationDetails_;
                    return digitizationDetails == null ? DigitizationDetails.getDefaultInstance() : digitizationDetails;
                }
                return (DigitizationDetails) fieldBuilder.e();
            }

            public DigitizationDetails.Builder getDigitizationDetailsBuilder() {
                // Asking for the nested builder marks the field present even if nothing is then
                // set on it.
                this.bitField0_ |= 1;
                onChanged();
                return (DigitizationDetails.Builder) getDigitizationDetailsFieldBuilder().d();
            }

            @Override
            // com.ixdebex.eq.payment_provision.models.DataModel.CardInfoOrBuilder
            public DigitizationDetailsOrBuilder getDigitizationDetailsOrBuilder() {
                d1 fieldBuilder = this.digitizationDetailsBuilder_;
                if (fieldBuilder != null) {
                    return (DigitizationDetailsOrBuilder) fieldBuilder.f();
                }
                DigitizationDetails digitizationDetails = this.digitizationDetails_;
                return digitizationDetails == null ? DigitizationDetails.getDefaultInstance() : digitizationDetails;
            }

            @Override
            // com.ixdebex.eq.payment_provision.models.DataModel.CardInfoOrBuilder
            public String getPanSuffix() {
                Object obj = this.panSuffix_;
                if (!(obj instanceof String)) {
                    String s = ((com.google.protobuf.g) obj).J();
                    this.panSuffix_ = s;
                    return s;
                }
                return (String) obj;
            }

            @Override
            // com.ixdebex.eq.payment_provision.models.DataModel.CardInfoOrBuilder
            public com.google.protobuf.g getPanSuffixBytes() {
                Object obj = this.panSuffix_;
                if (obj instanceof String) {
                    com.google.protobuf.g bytes = com.google.protobuf.g.n((String) obj);
                    this.panSuffix_ = bytes;
                    return bytes;
                }
                return (com.google.protobuf.g) obj;
            }

            @Override
            public boolean hasDigitizationDetails() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public z.d internalGetFieldAccessorTable() {
                return DataModel.internal_static_CardInfo_fieldAccessorTable.d(CardInfo.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeDigitizationDetails(DigitizationDetails digitizationDetails) {
                d1 fieldBuilder = this.digitizationDetailsBuilder_;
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
                    fieldBuilder.g(digitizationDetails);
                }
                // This sets the presence bit only when a plain value was stored. On the path
                // above, getDigitizationDetailsBuilder has already set it.
                if (this.digitizationDetails_ != null) {
                    this.bitField0_ |= 1;
                    onChanged();
                }
                return this;
            }

            @Override
            public com.google.protobuf.a.a_2 mergeFrom_4(com.google.protobuf.h input, q extensionRegistry) throws IOException {
                return mergeFrom_22(input, extensionRegistry);
            }

            public Builder mergeFrom_22(com.google.protobuf.h input, q extensionRegistry) throws IOException {
                // Throws NullPointerException on a null registry before any input is read.
                extensionRegistry.getClass();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            // A tag of 0 ends the input. Each tag is the field number shifted left
                            // by 3, OR'd with the wire type. For example, 10 is field 1 with wire
                            // type 2 (length-delimited), 18 is field 2 and 26 is field 3.
                            int tag = input.K();
                            if (tag != 0) {
                                if (tag == 10) {
                                    // The nested message is read straight into its builder, so
                                    // repeated occurrences of field 1 merge rather than replace.
                                    input.B(getDigitizationDetailsFieldBuilder().d(), extensionRegistry);
                                    this.bitField0_ |= 1;
                                    continue;
                                }
                                if (tag == 18) {
                                    // Stored in the form the reader returns. The getters convert
                                    // it to a String when it is first read.
                                    this.panSuffix_ = input.J();
                                    this.bitField0_ |= 2;
                                    continue;
                                }
                                if (tag == 26) {
                                    this.cardHolderName_ = input.J();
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
                            throw e.m();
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

            public Builder setCardHolderNameBytes(com.google.protobuf.g bytes) {
                // A null value throws NullPointerException before any state changes.
                bytes.getClass();
                CardInfo.access$7000(bytes);
                this.cardHolderName_ = bytes;
                this.bitField0_ |= 4;
                onChanged();
                return this;
            }

            public Builder setDigitizationDetails(DigitizationDetails digitizationDetails) {
                d1 fieldBuilder = this.digitizationDetailsBuilder_;
                if (fieldBuilder == null) {
                    // On this path a null argument throws NullPointerException before the field is
                    // touched.
                    digitizationDetails.getClass();
                    this.digitizationDetails_ = digitizationDetails;
                } else {
                    fieldBuilder.i(digitizationDetails);
                }
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder setDigitizationDetails(DigitizationDetails.Builder builder) {
                d1 fieldBuilder = this.digitizationDetailsBuilder_;
                if (fieldBuilder == null) {
                    // The builder is built now, so later changes to it do not reach this field.
                    this.digitizationDetails_ = builder.build();
                } else {
                    fieldBuilder.i(builder.build());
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

            public Builder setPanSuffixBytes(com.google.protobuf.g bytes) {
                bytes.getClass();
                CardInfo.access$6900(bytes);
                this.panSuffix_ = bytes;
                this.bitField0_ |= 2;
                onChanged();
                return this;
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

            private Builder() {
                maybeForceBuilderInitialization();
            }

            @Override
            public Builder addRepeatedField(Descriptors.f field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public CardInfo build() {
                // isInitialized is always true for this type, so this never throws for a CardInfo.
                CardInfo info = buildPartial();
                if (!info.isInitialized()) {
                    throw com.google.protobuf.a.a_2.newUninitializedMessageException(info);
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
            public CardInfo getDefaultInstanceForType() {
                return CardInfo.getDefaultInstance();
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

            private Builder(z.c parent) {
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
                d1 fieldBuilder = this.digitizationDetailsBuilder_;
                if (fieldBuilder != null) {
                    fieldBuilder.c();
                    this.digitizationDetailsBuilder_ = null;
                }
                this.panSuffix_ = "";
                this.cardHolderName_ = "";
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
                // A CardInfo takes the typed merge below. Any other message goes through the
                // superclass's generic merge.
                if (other instanceof CardInfo) {
                    return mergeFrom((CardInfo) other);
                }
                super.mergeFrom_12(other);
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
    public interface CardInfoOrBuilder extends r0 {
        List findInitializationErrors();

        @Override
        Map<Descriptors.f, Object> getAllFields();

        String getCardHolderName();

        com.google.protobuf.g getCardHolderNameBytes();

        DigitizationDetails getDigitizationDetails();

        DigitizationDetailsOrBuilder getDigitizationDetailsOrBuilder();

        String getPanSuffix();

        com.google.protobuf.g getPanSuffixBytes();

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

        boolean hasDigitizationDetails();

        @Override
        boolean hasField(Descriptors.f field);

        boolean hasOneof(Descriptors.k oneof);

        @Override
        boolean isInitialized();
    }
}
