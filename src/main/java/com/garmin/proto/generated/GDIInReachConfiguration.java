/*
 * Defines a set of protocol buffer messages for a configure-and-status exchange, plus the enums
 * their status fields carry. The outer class builds one file descriptor that depends on
 * GDIDataTypes, and its static block picks out the five message descriptors by index and wraps
 * each in a field accessor table that the nested messages and builders reach through static
 * getters. Each message is made either by its Builder (set or merge fields, then build or
 * buildPartial, which copies values and presence bits into the message through public static
 * setters) or by its PARSER, whose private constructor reads tags from a CodedInputStream.
 * Presence bits in bitField0_ decide what writeTo, getSerializedSize, equals and hashCode look at,
 * and tags or enum numbers the code does not recognize are kept in the unknown field set and
 * written back out. Service is an envelope that can carry any or all of the other four messages at
 * once.
 */
package com.garmin.proto.generated;

import app.bridge.HashCombiner;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

/**
 * Holds only static state and nested types; the private constructor below keeps it from being
 * instantiated.
 */
public final class GDIInReachConfiguration {
    /**
     * Built once when the class loads, from the embedded descriptor data and the GDIDataTypes file
     * descriptor it depends on. Java runs static field initializers and static blocks in textual
     * order, so this assignment has to stay above the static block, which reads it through
     * getDescriptor().
     */
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
            new String[]{""}, new Descriptors.FileDescriptor[]{GDIDataTypes.getDescriptor()});
    /**
     * These descriptor and accessor-table fields are final and assigned only in the static block
     * below; the static getters further down are the way nested classes reach them.
     */
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_InReachConfiguration_ConfigureRequest_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_InReachConfiguration_ConfigureRequest_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_InReachConfiguration_ConfigureResponse_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_InReachConfiguration_ConfigureResponse_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_InReachConfiguration_Service_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_InReachConfiguration_Service_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_InReachConfiguration_StatusRequest_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_InReachConfiguration_StatusRequest_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_InReachConfiguration_StatusResponse_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_InReachConfiguration_StatusResponse_descriptor;

    static {
        // Message types are fetched by position, so indices 0 to 4 must follow the declaration
        // order in the file descriptor: Service, ConfigureRequest, ConfigureResponse,
        // StatusRequest, StatusResponse. A wrong index would pair a class with another message's
        // descriptor.
        internal_static_GDI_Proto_InReachConfiguration_Service_descriptor = getDescriptor().getMessageTypes().get(0);
        // The names are listed in field-number order and are turned into reflective accessors by
        // looking up methods such as getConfigureRequest and hasConfigureRequest, so renaming one
        // of those methods breaks reflective field access without any compile error.
        internal_static_GDI_Proto_InReachConfiguration_Service_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                internal_static_GDI_Proto_InReachConfiguration_Service_descriptor,
                new String[]{"ConfigureRequest", "ConfigureResponse", "StatusRequest", "StatusResponse"});
        internal_static_GDI_Proto_InReachConfiguration_ConfigureRequest_descriptor = getDescriptor().getMessageTypes().get(1);
        // Two names in field-number order: Uuid is field 1 and ConfigurationFile is field 2,
        // matching UUID_FIELD_NUMBER and CONFIGURATION_FILE_FIELD_NUMBER in ConfigureRequest.
        internal_static_GDI_Proto_InReachConfiguration_ConfigureRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                internal_static_GDI_Proto_InReachConfiguration_ConfigureRequest_descriptor,
                new String[]{"Uuid", "ConfigurationFile"});
        internal_static_GDI_Proto_InReachConfiguration_ConfigureResponse_descriptor = getDescriptor().getMessageTypes().get(2);
        // Single-name table for the Status enum field of ConfigureResponse.
        internal_static_GDI_Proto_InReachConfiguration_ConfigureResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                internal_static_GDI_Proto_InReachConfiguration_ConfigureResponse_descriptor,
                new String[]{"Status"});
        internal_static_GDI_Proto_InReachConfiguration_StatusRequest_descriptor = getDescriptor().getMessageTypes().get(3);
        // StatusRequest's table has only the Uuid field.
        internal_static_GDI_Proto_InReachConfiguration_StatusRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                internal_static_GDI_Proto_InReachConfiguration_StatusRequest_descriptor,
                new String[]{"Uuid"});
        internal_static_GDI_Proto_InReachConfiguration_StatusResponse_descriptor = getDescriptor().getMessageTypes().get(4);
        // StatusResponse's single Status field holds a ConfigureStatus, not the nested
        // ConfigureResponse.Status enum, even though the accessor name is the same.
        internal_static_GDI_Proto_InReachConfiguration_StatusResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                internal_static_GDI_Proto_InReachConfiguration_StatusResponse_descriptor,
                new String[]{"Status"});
        // The result is discarded; the call only makes sure the GDIDataTypes class, whose UUID and
        // DataTransferItem messages the requests embed, is initialized together with this one.
        GDIDataTypes.getDescriptor();
    }

    /**
     * Private so the holder class cannot be instantiated.
     */
    private GDIInReachConfiguration() {
    }

    /**
     * Every descriptor used by the nested enums and messages is derived from this one file
     * descriptor.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return GDIInReachConfiguration.descriptor;
    }

    /**
     * No extensions are declared here, so there is nothing to register and the body is empty.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        // The cast selects the ExtensionRegistryLite overload; without it overload resolution
        // would pick this same method again and it would recurse until the stack overflows.
        GDIInReachConfiguration.registerAllExtensions(((ExtensionRegistryLite)registry));
    }

    /**
     * Static getters like this one let nested classes and their builders reach the private
     * descriptor and accessor-table fields filled by the static block.
     */
    public static Descriptors.Descriptor getConfigureRequestDescriptor() {
        return GDIInReachConfiguration.internal_static_GDI_Proto_InReachConfiguration_ConfigureRequest_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getConfigureRequestFieldAccessorTable() {
        return GDIInReachConfiguration.internal_static_GDI_Proto_InReachConfiguration_ConfigureRequest_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getConfigureResponseDescriptor() {
        return GDIInReachConfiguration.internal_static_GDI_Proto_InReachConfiguration_ConfigureResponse_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getConfigureResponseFieldAccessorTable() {
        return GDIInReachConfiguration.internal_static_GDI_Proto_InReachConfiguration_ConfigureResponse_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getServiceDescriptor() {
        return GDIInReachConfiguration.internal_static_GDI_Proto_InReachConfiguration_Service_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getServiceFieldAccessorTable() {
        return GDIInReachConfiguration.internal_static_GDI_Proto_InReachConfiguration_Service_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getStatusRequestDescriptor() {
        return GDIInReachConfiguration.internal_static_GDI_Proto_InReachConfiguration_StatusRequest_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getStatusRequestFieldAccessorTable() {
        return GDIInReachConfiguration.internal_static_GDI_Proto_InReachConfiguration_StatusRequest_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getStatusResponseDescriptor() {
        return GDIInReachConfiguration.internal_static_GDI_Proto_InReachConfiguration_StatusResponse_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getStatusResponseFieldAccessorTable() {
        return GDIInReachConfiguration.internal_static_GDI_Proto_InReachConfiguration_StatusResponse_fieldAccessorTable;
    }

    /**
     * File-level enum used by StatusResponse; its numbers run from 1 to 7 with no constant for 0,
     * so a zero or any number above 7 has no matching constant.
     */
    public enum ConfigureStatus implements ProtocolMessageEnum {
        ERROR_UNKNOWN(1),
        ERROR_INVALID_UUID(2),
        DOWNLOADING(3),
        PARSING(4),
        PARSE_ERROR(5),
        OBJECT_ERROR(6),
        SUCCESS(7);

        /**
         * Compile-time copies of each constant's wire number, usable as int switch labels where
         * the enum constants themselves cannot be compared to an int.
         */
        public static final int DOWNLOADING_VALUE = 3;
        public static final int ERROR_INVALID_UUID_VALUE = 2;
        public static final int ERROR_UNKNOWN_VALUE = 1;
        public static final int OBJECT_ERROR_VALUE = 6;
        public static final int PARSE_ERROR_VALUE = 5;
        public static final int PARSING_VALUE = 4;
        public static final int SUCCESS_VALUE = 7;
        /**
         * Adapter the protobuf runtime uses to turn wire numbers into constants; it forwards to
         * forNumber, so unknown numbers come back as null.
         */
        private static final Internal.EnumLiteMap<ConfigureStatus> internalValueMap = new Internal.EnumLiteMap<ConfigureStatus>() {
            public ConfigureStatus findValueByNumber(int number) {
                return ConfigureStatus.forNumber(number);
            }
        };
        /**
         * values() returns a new array on each call, so it is cached once here;
         * valueOf(EnumValueDescriptor) indexes it by descriptor index.
         */
        private static final ConfigureStatus[] VALUES = values();
        /**
         * The wire number, which differs from ordinal(): ERROR_UNKNOWN has ordinal 0 but number 1.
         */
        private final int value;

        ConfigureStatus(int value) {
            this.value = value;
        }

        /**
         * Maps a wire number to its constant through an explicit switch rather than by ordinal;
         * for example 4 gives PARSING, while 0 or 8 fall to the default and return null, which
         * every caller must handle.
         */
        public static ConfigureStatus forNumber(int value) {
            switch(value) {
                case 1: {
                    return ConfigureStatus.ERROR_UNKNOWN;
                }
                case 2: {
                    return ConfigureStatus.ERROR_INVALID_UUID;
                }
                case 3: {
                    return ConfigureStatus.DOWNLOADING;
                }
                case 4: {
                    return ConfigureStatus.PARSING;
                }
                case 5: {
                    return ConfigureStatus.PARSE_ERROR;
                }
                case 6: {
                    return ConfigureStatus.OBJECT_ERROR;
                }
                case 7: {
                    return ConfigureStatus.SUCCESS;
                }
                default: {
                    return null;
                }
            }
        }

        /**
         * The first enum declared at file level is taken to be this one, so its position in the
         * file descriptor must not change.
         */
        public static final Descriptors.EnumDescriptor getDescriptor() {
            return GDIInReachConfiguration.getDescriptor().getEnumTypes().get(0);
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return ConfigureStatus.getDescriptor();
        }

        public static Internal.EnumLiteMap<ConfigureStatus> internalGetValueMap() {
            return ConfigureStatus.internalValueMap;
        }

        /**
         * Returns the wire number, e.g. DOWNLOADING gives 3; this is what StatusResponse setters
         * store and what writeEnum puts on the wire.
         */
        public final int getNumber() {
            return this.value;
        }

        /**
         * Looks the value descriptor up by ordinal, so the order of the constants above must match
         * the order of values in the enum descriptor; reordering them would return another
         * constant's descriptor.
         */
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return getDescriptor().getValues().get(this.ordinal());
        }

        /**
         * Deprecated alias that forwards to forNumber, with the same null result for unknown
         * numbers.
         */
        @Deprecated
        public static ConfigureStatus valueOf(int value) {
            return ConfigureStatus.forNumber(value);
        }

        public static ConfigureStatus valueOf(Descriptors.EnumValueDescriptor desc) {
            // The enum descriptor is compared by reference, so a value descriptor from a different
            // enum type, even one with identical names, is rejected.
            if(desc.getType() != ConfigureStatus.getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }

            // Relies on descriptor index and constant order agreeing, the same assumption
            // getValueDescriptor makes in the other direction.
            return ConfigureStatus.VALUES[desc.getIndex()];
        }
    }

    /**
     * Read-only view shared by Service and Service.Builder so callers can inspect either without
     * building; the get methods of both implementations return a default instance rather than null
     * when a field is absent.
     */
    public interface ServiceOrBuilder extends MessageOrBuilder {
        ConfigureRequest getConfigureRequest();

        ConfigureRequestOrBuilder getConfigureRequestOrBuilder();

        ConfigureResponse getConfigureResponse();

        ConfigureResponseOrBuilder getConfigureResponseOrBuilder();

        StatusRequest getStatusRequest();

        StatusRequestOrBuilder getStatusRequestOrBuilder();

        StatusResponse getStatusResponse();

        StatusResponseOrBuilder getStatusResponseOrBuilder();

        boolean hasConfigureRequest();

        boolean hasConfigureResponse();

        boolean hasStatusRequest();

        boolean hasStatusResponse();
    }

    /**
     * Envelope message with four independent optional sub-message fields numbered 1 to 4; nothing
     * here makes them exclusive, so any combination, including all four or none, can be set and
     * serialized together.
     */
    public static final class Service extends GeneratedMessageV3 implements ServiceOrBuilder {
        /**
         * Mutable counterpart of Service. Each sub-message lives either in a plain field or, once
         * a nested builder has been asked for, in a SingleFieldBuilderV3; every accessor checks
         * the field builder first, so only one of the two holds the value at a time.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ServiceOrBuilder {
            /**
             * Presence bits: 1 for the configure request, 2 for the configure response, 4 for the
             * status request, 8 for the status response.
             */
            private int bitField0_;
            /**
             * Created lazily by getConfigureRequestFieldBuilder; while it is null,
             * configureRequest_ holds the value directly.
             */
            private SingleFieldBuilderV3<ConfigureRequest, ConfigureRequest.Builder, ConfigureRequestOrBuilder> configureRequestBuilder_;
            private ConfigureRequest configureRequest_;
            private SingleFieldBuilderV3<ConfigureResponse, ConfigureResponse.Builder, ConfigureResponseOrBuilder> configureResponseBuilder_;
            private ConfigureResponse configureResponse_;
            private SingleFieldBuilderV3<StatusRequest, StatusRequest.Builder, StatusRequestOrBuilder> statusRequestBuilder_;
            private StatusRequest statusRequest_;
            private SingleFieldBuilderV3<StatusResponse, StatusResponse.Builder, StatusResponseOrBuilder> statusResponseBuilder_;
            private StatusResponse statusResponse_;

            /**
             * Starts with every field absent and creates all four field builders straight away
             * only when field builders are forced.
             */
            private Builder() {
                super();
                this.configureRequest_ = null;
                this.configureResponse_ = null;
                this.statusRequest_ = null;
                this.statusResponse_ = null;
                this.maybeForceBuilderInitialization();
            }

            /**
             * The int argument is ignored; it only gives the message classes a public overload
             * that forwards to the private constructor.
             */
            public Builder(int unused) {
                this();
            }

            /**
             * Used when this builder is nested inside another builder, so changes here are
             * reported to the parent through onChanged.
             */
            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.configureRequest_ = null;
                this.configureResponse_ = null;
                this.statusRequest_ = null;
                this.statusResponse_ = null;
                this.maybeForceBuilderInitialization();
            }

            public Builder(GeneratedMessageV3.BuilderParent parent, int unused) {
                this(parent);
            }

            /**
             * This and the other one-line overrides in the builder only forward to the base class
             * while returning this Builder type so calls can be chained.
             */
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            /**
             * Builds without checks first, then rejects the result if a present request
             * sub-message is not initialized, so build can throw where buildPartial would return.
             */
            public Service build() {
                Service result = this.buildPartial();
                if(!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }

                return result;
            }

            /**
             * Copies only the fields whose presence bit is set; for a field held in a field
             * builder it calls that builder's build(), so an uninitialized nested request can
             * throw here even though this is the unchecked variant.
             */
            public Service buildPartial() {
                Service result = new Service(this);
                // Bits are copied one at a time: with bitField0_ = 5 (bits 1 and 4) the result
                // gets the configure request and status request, and to_bitField0_ ends as 5.
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if((from_bitField0_ & 1) == 1) {
                    if(this.configureRequestBuilder_ == null) {
                        Service.setConfigureRequestField(result, this.configureRequest_);
                    }
                    else {
                        Service.setConfigureRequestField(result, this.configureRequestBuilder_.build());
                    }

                    to_bitField0_ |= 1;
                }

                if((from_bitField0_ & 2) == 2) {
                    if(this.configureResponseBuilder_ == null) {
                        Service.setConfigureResponseField(result, this.configureResponse_);
                    }
                    else {
                        Service.setConfigureResponseField(result, this.configureResponseBuilder_.build());
                    }

                    to_bitField0_ |= 2;
                }

                if((from_bitField0_ & 4) == 4) {
                    if(this.statusRequestBuilder_ == null) {
                        Service.setStatusRequestField(result, this.statusRequest_);
                    }
                    else {
                        Service.setStatusRequestField(result, this.statusRequestBuilder_.build());
                    }

                    to_bitField0_ |= 4;
                }

                if((from_bitField0_ & 8) == 8) {
                    if(this.statusResponseBuilder_ == null) {
                        Service.setStatusResponseField(result, this.statusResponse_);
                    }
                    else {
                        Service.setStatusResponseField(result, this.statusResponseBuilder_.build());
                    }

                    to_bitField0_ |= 8;
                }

                // The presence bits are written after the field values through the public static
                // setter, since the message's fields are private to Service.
                Service.setBitField0(result, to_bitField0_);
                // Tells the base builder a message has been produced, so that a later change is
                // reported again to any parent builder.
                this.onBuilt();
                return result;
            }

            /**
             * Resets each field through whichever holder owns it, clearing an existing field
             * builder rather than dropping it, and then removes that field's presence bit.
             */
            public Builder clear() {
                super.clear();
                if(this.configureRequestBuilder_ == null) {
                    this.configureRequest_ = null;
                }
                else {
                    this.configureRequestBuilder_.clear();
                }

                // -2 is the bitwise complement of 1, so this clears bit 1 and keeps the others;
                // for example 15 becomes 14.
                this.bitField0_ &= -2;
                if(this.configureResponseBuilder_ == null) {
                    this.configureResponse_ = null;
                }
                else {
                    this.configureResponseBuilder_.clear();
                }

                // -3 is the complement of 2 and clears the configure response bit; 14 becomes 12.
                this.bitField0_ &= -3;
                if(this.statusRequestBuilder_ == null) {
                    this.statusRequest_ = null;
                }
                else {
                    this.statusRequestBuilder_.clear();
                }

                // -5 is the complement of 4 and clears the status request bit; 12 becomes 8.
                this.bitField0_ &= -5;
                if(this.statusResponseBuilder_ == null) {
                    this.statusResponse_ = null;
                }
                else {
                    this.statusResponseBuilder_.clear();
                }

                // -9 is the complement of 8; after the four masks bitField0_ is 0 whatever it held
                // before.
                this.bitField0_ &= -9;
                return this;
            }

            /**
             * Drops the configure request and its presence bit; afterwards getConfigureRequest
             * returns the default instance.
             */
            public Builder clearConfigureRequest() {
                if(this.configureRequestBuilder_ == null) {
                    this.configureRequest_ = null;
                    // onChanged is called only on this plain-field path; the other branch leaves
                    // notification to the field builder's clear.
                    this.onChanged();
                }
                else {
                    this.configureRequestBuilder_.clear();
                }

                this.bitField0_ &= -2;
                return this;
            }

            /**
             * Same pattern as clearConfigureRequest, for the configure response and bit 2.
             */
            public Builder clearConfigureResponse() {
                if(this.configureResponseBuilder_ == null) {
                    this.configureResponse_ = null;
                    this.onChanged();
                }
                else {
                    this.configureResponseBuilder_.clear();
                }

                this.bitField0_ &= -3;
                return this;
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            /**
             * Same pattern, for the status request and bit 4.
             */
            public Builder clearStatusRequest() {
                if(this.statusRequestBuilder_ == null) {
                    this.statusRequest_ = null;
                    this.onChanged();
                }
                else {
                    this.statusRequestBuilder_.clear();
                }

                this.bitField0_ &= -5;
                return this;
            }

            /**
             * Same pattern, for the status response and bit 8.
             */
            public Builder clearStatusResponse() {
                if(this.statusResponseBuilder_ == null) {
                    this.statusResponse_ = null;
                    this.onChanged();
                }
                else {
                    this.statusResponseBuilder_.clear();
                }

                this.bitField0_ &= -9;
                return this;
            }

            /**
             * Returns a copy of this builder made by the base class, typed as Builder.
             */
            public Builder clone() {
                return super.clone();
            }

            /**
             * Reads from the field builder if one exists, otherwise from the plain field, and
             * falls back to the default instance when that is null, so the result is never null
             * even when hasConfigureRequest is false.
             */
            public ConfigureRequest getConfigureRequest() {
                return this.configureRequestBuilder_ == null ?
                    this.configureRequest_ == null ? ConfigureRequest.getDefaultInstance() : this.configureRequest_ :
                    this.configureRequestBuilder_.getMessage();
            }

            /**
             * Marks the field present before returning the nested builder, so merely calling this
             * makes an empty ConfigureRequest get written; its encoded cost is one tag byte plus a
             * zero length byte, 2 bytes in all.
             */
            public ConfigureRequest.Builder getConfigureRequestBuilder() {
                this.bitField0_ |= 1;
                this.onChanged();
                return this.getConfigureRequestFieldBuilder().getBuilder();
            }

            /**
             * Returns the live builder view when a field builder exists, which avoids building a
             * message just to read it.
             */
            public ConfigureRequestOrBuilder getConfigureRequestOrBuilder() {
                if(this.configureRequestBuilder_ != null) {
                    return this.configureRequestBuilder_.getMessageOrBuilder();
                }

                return this.configureRequest_ == null ? ConfigureRequest.getDefaultInstance() : this.configureRequest_;
            }

            /**
             * Same lookup order as getConfigureRequest: field builder, then plain field, then the
             * default instance.
             */
            public ConfigureResponse getConfigureResponse() {
                return this.configureResponseBuilder_ == null ?
                    this.configureResponse_ == null ? ConfigureResponse.getDefaultInstance() : this.configureResponse_ :
                    this.configureResponseBuilder_.getMessage();
            }

            /**
             * Sets bit 2 and moves this field over to a field builder, so later reads and writes
             * go through that builder.
             */
            public ConfigureResponse.Builder getConfigureResponseBuilder() {
                this.bitField0_ |= 2;
                this.onChanged();
                return this.getConfigureResponseFieldBuilder().getBuilder();
            }

            public ConfigureResponseOrBuilder getConfigureResponseOrBuilder() {
                if(this.configureResponseBuilder_ != null) {
                    return this.configureResponseBuilder_.getMessageOrBuilder();
                }

                return this.configureResponse_ == null ? ConfigureResponse.getDefaultInstance() : this.configureResponse_;
            }

            /**
             * The default instance has no fields set and is what the getters fall back to.
             */
            public Service getDefaultInstanceForType() {
                return Service.getDefaultInstance();
            }

            /**
             * Static form of the descriptor lookup; it and getDescriptorForType both read the
             * descriptor taken in the outer static block.
             */
            public static final Descriptors.Descriptor getDescriptor() {
                return GDIInReachConfiguration.getServiceDescriptor();
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return GDIInReachConfiguration.getServiceDescriptor();
            }

            /**
             * Same field builder, plain field, default instance order as the other getters.
             */
            public StatusRequest getStatusRequest() {
                return this.statusRequestBuilder_ == null ?
                    this.statusRequest_ == null ? StatusRequest.getDefaultInstance() : this.statusRequest_ :
                    this.statusRequestBuilder_.getMessage();
            }

            /**
             * Sets bit 4 even if the returned builder is never modified.
             */
            public StatusRequest.Builder getStatusRequestBuilder() {
                this.bitField0_ |= 4;
                this.onChanged();
                return this.getStatusRequestFieldBuilder().getBuilder();
            }

            public StatusRequestOrBuilder getStatusRequestOrBuilder() {
                if(this.statusRequestBuilder_ != null) {
                    return this.statusRequestBuilder_.getMessageOrBuilder();
                }

                return this.statusRequest_ == null ? StatusRequest.getDefaultInstance() : this.statusRequest_;
            }

            /**
             * Same lookup order, for the status response.
             */
            public StatusResponse getStatusResponse() {
                return this.statusResponseBuilder_ == null ?
                    this.statusResponse_ == null ? StatusResponse.getDefaultInstance() : this.statusResponse_ :
                    this.statusResponseBuilder_.getMessage();
            }

            /**
             * Sets bit 8 even if the returned builder is never modified.
             */
            public StatusResponse.Builder getStatusResponseBuilder() {
                this.bitField0_ |= 8;
                this.onChanged();
                return this.getStatusResponseFieldBuilder().getBuilder();
            }

            public StatusResponseOrBuilder getStatusResponseOrBuilder() {
                if(this.statusResponseBuilder_ != null) {
                    return this.statusResponseBuilder_.getMessageOrBuilder();
                }

                return this.statusResponse_ == null ? StatusResponse.getDefaultInstance() : this.statusResponse_;
            }

            /**
             * Presence is read only from bitField0_, not from whether a value object exists; after
             * clear() a field builder can still exist while its bit is clear.
             */
            public boolean hasConfigureRequest() {
                return (this.bitField0_ & 1) == 1;
            }

            public boolean hasConfigureResponse() {
                return (this.bitField0_ & 2) == 2;
            }

            public boolean hasStatusRequest() {
                return (this.bitField0_ & 4) == 4;
            }

            public boolean hasStatusResponse() {
                return (this.bitField0_ & 8) == 8;
            }

            /**
             * The shared accessor table is bound to the Service and Builder classes on first use;
             * later calls return it as it is.
             */
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIInReachConfiguration.getServiceFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(Service.class, Builder.class);
            }

            /**
             * Only the two request fields are checked; the response types report themselves
             * initialized unconditionally, so the builder does not consult them.
             */
            public final boolean isInitialized() {
                if(this.hasConfigureRequest() && !this.getConfigureRequest().isInitialized()) {
                    return false;
                }

                return !this.hasStatusRequest() || this.getStatusRequest().isInitialized();
            }

            /**
             * Merges into the current configure request: if the field is not set, is null or is
             * the shared default instance, the incoming value simply replaces it; otherwise the
             * two are combined field by field into a new message.
             */
            public Builder mergeConfigureRequest(ConfigureRequest value) {
                if(this.configureRequestBuilder_ == null) {
                    if((this.bitField0_ & 1) != 1 || this.configureRequest_ == null ||
                        this.configureRequest_ == ConfigureRequest.getDefaultInstance()) {
                        this.configureRequest_ = value;
                    }
                    else {
                        // Uses buildPartial so the merge itself does not fail on an uninitialized
                        // result; that check is left to build().
                        this.configureRequest_ =
                            ConfigureRequest.newBuilder(this.configureRequest_).mergeFrom(value).buildPartial();
                    }

                    this.onChanged();
                }
                else {
                    // With a field builder present the merge is delegated to it, which keeps the
                    // builder as the single owner of the value.
                    this.configureRequestBuilder_.mergeFrom(value);
                }

                // The bit is set on every path, even when value is an empty default instance, so
                // merging an empty message still makes the field present.
                this.bitField0_ |= 1;
                return this;
            }

            /**
             * Same merge rules as mergeConfigureRequest, applied to the configure response and bit
             * 2.
             */
            public Builder mergeConfigureResponse(ConfigureResponse value) {
                if(this.configureResponseBuilder_ == null) {
                    if((this.bitField0_ & 2) != 2 || this.configureResponse_ == null ||
                        this.configureResponse_ == ConfigureResponse.getDefaultInstance()) {
                        this.configureResponse_ = value;
                    }
                    else {
                        this.configureResponse_ =
                            ConfigureResponse.newBuilder(this.configureResponse_).mergeFrom(value).buildPartial();
                    }

                    this.onChanged();
                }
                else {
                    this.configureResponseBuilder_.mergeFrom(value);
                }

                this.bitField0_ |= 2;
                return this;
            }

            /**
             * Copies only the fields that other has present, merging each into what is already
             * here, then merges unknown fields; fields absent from other are left untouched.
             */
            public Builder mergeFrom(Service other) {
                // A reference check: the shared default instance is skipped outright, while a
                // different but equally empty Service still runs through the merge and triggers
                // onChanged.
                if(other == Service.getDefaultInstance()) {
                    return this;
                }

                if(other.hasConfigureRequest()) {
                    this.mergeConfigureRequest(other.getConfigureRequest());
                }

                if(other.hasConfigureResponse()) {
                    this.mergeConfigureResponse(other.getConfigureResponse());
                }

                if(other.hasStatusRequest()) {
                    this.mergeStatusRequest(other.getStatusRequest());
                }

                if(other.hasStatusResponse()) {
                    this.mergeStatusResponse(other.getStatusResponse());
                }

                // Unknown fields from other are appended, so unrecognized tags it carried are
                // written out again by the message built from this builder.
                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }

            /**
             * Only a Service takes the typed path; any other message goes to the base class's
             * generic descriptor-driven merge.
             */
            public Builder mergeFrom(Message other) {
                if(other instanceof Service) {
                    return this.mergeFrom(((Service)other));
                }

                super.mergeFrom(other);
                return this;
            }

            /**
             * Parses a Service from the stream and merges it into this builder. On a parse error
             * the partly read message is still merged in the finally block, so fields read before
             * the failure stay in the builder, and the error is then rethrown.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                try {
                    Service parsedMessage = null;
                    try {
                        // parsePartialFrom skips the initialization check, so a message with
                        // uninitialized nested requests is accepted here.
                        parsedMessage = Service.PARSER.parsePartialFrom(input, extensionRegistry);
                    }
                    catch(InvalidProtocolBufferException e) {
                        // The parsing constructor attaches itself to the exception as the
                        // unfinished message, which is what lets this recover the fields already
                        // read.
                        parsedMessage = (Service) e.getUnfinishedMessage();
                        // If the failure came from an underlying IOException, that exception is
                        // rethrown in place of the protobuf one.
                        throw e.unwrapIOException();
                    }
                    finally {
                        // Runs on success and on failure alike; on a failure with no unfinished
                        // message attached, nothing is merged.
                        if(parsedMessage != null) {
                            this.mergeFrom(parsedMessage);
                        }
                    }

                    return this;
                }
                catch(Throwable thrown) {
                    // The method declares no checked exceptions, so any throwable, including that
                    // IOException, is rethrown unchecked with its original type.
                    throw rethrowUnchecked(thrown);
                }
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            /**
             * Same merge rules as mergeConfigureRequest, for the status request and bit 4.
             */
            public Builder mergeStatusRequest(StatusRequest value) {
                if(this.statusRequestBuilder_ == null) {
                    if((this.bitField0_ & 4) != 4 || this.statusRequest_ == null ||
                        this.statusRequest_ == StatusRequest.getDefaultInstance()) {
                        this.statusRequest_ = value;
                    }
                    else {
                        this.statusRequest_ =
                            StatusRequest.newBuilder(this.statusRequest_).mergeFrom(value).buildPartial();
                    }

                    this.onChanged();
                }
                else {
                    this.statusRequestBuilder_.mergeFrom(value);
                }

                this.bitField0_ |= 4;
                return this;
            }

            /**
             * Same merge rules, for the status response and bit 8.
             */
            public Builder mergeStatusResponse(StatusResponse value) {
                if(this.statusResponseBuilder_ == null) {
                    if((this.bitField0_ & 8) != 8 || this.statusResponse_ == null ||
                        this.statusResponse_ == StatusResponse.getDefaultInstance()) {
                        this.statusResponse_ = value;
                    }
                    else {
                        this.statusResponse_ =
                            StatusResponse.newBuilder(this.statusResponse_).mergeFrom(value).buildPartial();
                    }

                    this.onChanged();
                }
                else {
                    this.statusResponseBuilder_.mergeFrom(value);
                }

                this.bitField0_ |= 8;
                return this;
            }

            /**
             * Creates the field builder on first use, seeding it with the current value or the
             * default instance and with this builder as its parent, then nulls the plain field so
             * the value has a single owner.
             */
            private SingleFieldBuilderV3<ConfigureRequest, ConfigureRequest.Builder, ConfigureRequestOrBuilder> getConfigureRequestFieldBuilder() {
                if(this.configureRequestBuilder_ == null) {
                    this.configureRequestBuilder_ = new SingleFieldBuilderV3<>(
                        this.getConfigureRequest(), this.getParentForChildren(), this.isClean());
                    // Without this, getConfigureRequest would read from the field builder while a
                    // stale copy stayed in configureRequest_.
                    this.configureRequest_ = null;
                }

                return this.configureRequestBuilder_;
            }

            /**
             * Same hand-over as getConfigureRequestFieldBuilder, for the configure response.
             */
            private SingleFieldBuilderV3<ConfigureResponse, ConfigureResponse.Builder, ConfigureResponseOrBuilder> getConfigureResponseFieldBuilder() {
                if(this.configureResponseBuilder_ == null) {
                    this.configureResponseBuilder_ = new SingleFieldBuilderV3<>(
                        this.getConfigureResponse(), this.getParentForChildren(), this.isClean());
                    this.configureResponse_ = null;
                }

                return this.configureResponseBuilder_;
            }

            /**
             * Same hand-over, for the status request.
             */
            private SingleFieldBuilderV3<StatusRequest, StatusRequest.Builder, StatusRequestOrBuilder> getStatusRequestFieldBuilder() {
                if(this.statusRequestBuilder_ == null) {
                    this.statusRequestBuilder_ = new SingleFieldBuilderV3<>(
                        this.getStatusRequest(), this.getParentForChildren(), this.isClean());
                    this.statusRequest_ = null;
                }

                return this.statusRequestBuilder_;
            }

            /**
             * Same hand-over, for the status response.
             */
            private SingleFieldBuilderV3<StatusResponse, StatusResponse.Builder, StatusResponseOrBuilder> getStatusResponseFieldBuilder() {
                if(this.statusResponseBuilder_ == null) {
                    this.statusResponseBuilder_ = new SingleFieldBuilderV3<>(
                        this.getStatusResponse(), this.getParentForChildren(), this.isClean());
                    this.statusResponse_ = null;
                }

                return this.statusResponseBuilder_;
            }

            /**
             * When the runtime flag read by useFieldBuilders is set, all four field builders are
             * created at construction instead of on first use.
             */
            private void maybeForceBuilderInitialization() {
                if(Service.useFieldBuilders()) {
                    this.getConfigureRequestFieldBuilder();
                    this.getConfigureResponseFieldBuilder();
                    this.getStatusRequestFieldBuilder();
                    this.getStatusResponseFieldBuilder();
                }
            }

            /**
             * Replaces the configure request and marks it present; the null check is made only on
             * the plain-field path, before anything is changed.
             */
            public Builder setConfigureRequest(ConfigureRequest value) {
                if(this.configureRequestBuilder_ == null) {
                    if(value == null) {
                        throw new NullPointerException();
                    }

                    this.configureRequest_ = value;
                    this.onChanged();
                }
                else {
                    this.configureRequestBuilder_.setMessage(value);
                }

                this.bitField0_ |= 1;
                return this;
            }

            /**
             * Calls build() on the given builder right away, so it throws if that request is
             * uninitialized, and later edits to builderForValue are not seen here.
             */
            public Builder setConfigureRequest(ConfigureRequest.Builder builderForValue) {
                if(this.configureRequestBuilder_ == null) {
                    this.configureRequest_ = builderForValue.build();
                    this.onChanged();
                }
                else {
                    this.configureRequestBuilder_.setMessage(builderForValue.build());
                }

                this.bitField0_ |= 1;
                return this;
            }

            /**
             * Same as setConfigureRequest, for the configure response and bit 2.
             */
            public Builder setConfigureResponse(ConfigureResponse value) {
                if(this.configureResponseBuilder_ == null) {
                    if(value == null) {
                        throw new NullPointerException();
                    }

                    this.configureResponse_ = value;
                    this.onChanged();
                }
                else {
                    this.configureResponseBuilder_.setMessage(value);
                }

                this.bitField0_ |= 2;
                return this;
            }

            /**
             * Builds the given response builder immediately; later edits to it are not reflected
             * here.
             */
            public Builder setConfigureResponse(ConfigureResponse.Builder builderForValue) {
                if(this.configureResponseBuilder_ == null) {
                    this.configureResponse_ = builderForValue.build();
                    this.onChanged();
                }
                else {
                    this.configureResponseBuilder_.setMessage(builderForValue.build());
                }

                this.bitField0_ |= 2;
                return this;
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            /**
             * Same as setConfigureRequest, for the status request and bit 4.
             */
            public Builder setStatusRequest(StatusRequest value) {
                if(this.statusRequestBuilder_ == null) {
                    if(value == null) {
                        throw new NullPointerException();
                    }

                    this.statusRequest_ = value;
                    this.onChanged();
                }
                else {
                    this.statusRequestBuilder_.setMessage(value);
                }

                this.bitField0_ |= 4;
                return this;
            }

            /**
             * Builds the given request builder immediately, which throws if it is not initialized.
             */
            public Builder setStatusRequest(StatusRequest.Builder builderForValue) {
                if(this.statusRequestBuilder_ == null) {
                    this.statusRequest_ = builderForValue.build();
                    this.onChanged();
                }
                else {
                    this.statusRequestBuilder_.setMessage(builderForValue.build());
                }

                this.bitField0_ |= 4;
                return this;
            }

            /**
             * Same as setConfigureRequest, for the status response and bit 8.
             */
            public Builder setStatusResponse(StatusResponse value) {
                if(this.statusResponseBuilder_ == null) {
                    if(value == null) {
                        throw new NullPointerException();
                    }

                    this.statusResponse_ = value;
                    this.onChanged();
                }
                else {
                    this.statusResponseBuilder_.setMessage(value);
                }

                this.bitField0_ |= 8;
                return this;
            }

            /**
             * Builds the given response builder immediately; later edits to it are not reflected
             * here.
             */
            public Builder setStatusResponse(StatusResponse.Builder builderForValue) {
                if(this.statusResponseBuilder_ == null) {
                    this.statusResponse_ = builderForValue.build();
                    this.onChanged();
                }
                else {
                    this.statusResponseBuilder_.setMessage(builderForValue.build());
                }

                this.bitField0_ |= 8;
                return this;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            // Rethrows any throwable without having to declare it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
                // The cast to T is unchecked and erased at run time, so the original throwable
                // leaves unchanged; the RuntimeException return type is never produced and only
                // lets callers write throw rethrowUnchecked(...).
                throw (T) thrown;
            }
        }

        /**
         * Field numbers 1 to 4; combined with the length-delimited wire type 2 they give the tags
         * the parser matches, e.g. (1 << 3) | 2 = 10 for the configure request.
         */
        public static final int CONFIGURE_REQUEST_FIELD_NUMBER = 1;
        public static final int CONFIGURE_RESPONSE_FIELD_NUMBER = 2;
        /**
         * Shared empty instance: no bits set and all four fields null, so its getters return the
         * nested default instances; builders and merges compare against it by reference.
         */
        private static final Service DEFAULT_INSTANCE = new Service();
        public static final int STATUS_REQUEST_FIELD_NUMBER = 3;
        public static final int STATUS_RESPONSE_FIELD_NUMBER = 4;
        private static final long serialVersionUID = 0;
        /**
         * The public constant is deprecated in favour of parser() and getParserForType(), which
         * return the same object.
         */
        @Deprecated
        public static final Parser<Service> PARSER = new AbstractParser<Service>() {
            // Every parse entry point ends up in the parsing constructor through this method.
            public Service parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Service(input, extensionRegistry, 0);
            }
        };
        /**
         * Cache for isInitialized: -1 not yet checked, 0 known false, 1 known true.
         */
        private byte memoizedIsInitialized;
        /**
         * Same bit layout as the builder's bitField0_; copied in by buildPartial or set while
         * parsing.
         */
        private int bitField0_;
        /**
         * These stay null until a value is assigned; the getters substitute default instances.
         */
        private ConfigureRequest configureRequest_;
        private ConfigureResponse configureResponse_;
        private StatusRequest statusRequest_;
        private StatusResponse statusResponse_;

        /**
         * Only hands the builder to the base class; field values and bits are filled in afterwards
         * by buildPartial through the static setters.
         */
        private Service(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        public Service(Builder builder) {
            this((GeneratedMessageV3.Builder<?>) builder);
        }

        /**
         * The int argument is ignored; it only distinguishes this public overload from the private
         * parsing constructor it forwards to.
         */
        public Service(CodedInputStream input, ExtensionRegistryLite extensionRegistry, int unused) throws InvalidProtocolBufferException {
            this(input, extensionRegistry);
        }

        /**
         * Reads tag after tag until the input ends or parseUnknownField reports a group end,
         * storing each recognized field and setting its bit, and sending everything else to the
         * unknown field set.
         */
        private Service(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            // A registry must be supplied even though no extensions are declared here.
            if(extensionRegistry == null) {
                throw new NullPointerException();
            }

            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while(!done) {
                    // The sub-builders are reset to null on every pass; at most one is used, and
                    // only when its field was already seen earlier in the input.
                    ConfigureRequest.Builder subBuilder2 = null;
                    ConfigureResponse.Builder subBuilder1 = null;
                    StatusRequest.Builder subBuilder0 = null;
                    StatusResponse.Builder subBuilder3 = null;
                    // readTag returns 0 at the end of the input, which ends the loop through case
                    // 0.
                    int tag = input.readTag();
                    switch(tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        case 10: {
                            // A message field that appears more than once is merged with the
                            // earlier copy rather than replaced, following the protobuf rule for
                            // repeated occurrences of a singular field.
                            if((this.bitField0_ & 1) == 1) {
                                subBuilder2 = this.configureRequest_.toBuilder();
                            }

                            // Reads a length-prefixed ConfigureRequest with that message's own
                            // parser.
                            this.configureRequest_ =
                                input.readMessage(ConfigureRequest.PARSER, extensionRegistry);
                            // Merging the new value into a builder of the old one means fields
                            // present in both end up with the later value, while fields only in
                            // the earlier copy survive.
                            if(subBuilder2 != null) {
                                subBuilder2.mergeFrom(this.configureRequest_);
                                this.configureRequest_ = subBuilder2.buildPartial();
                            }

                            this.bitField0_ |= 1;
                            break;
                        }
                        // Tag 18 is field 2 with wire type 2: (2 << 3) | 2.
                        case 18: {
                            if((this.bitField0_ & 2) == 2) {
                                subBuilder1 = this.configureResponse_.toBuilder();
                            }

                            this.configureResponse_ =
                                input.readMessage(ConfigureResponse.PARSER, extensionRegistry);
                            if(subBuilder1 != null) {
                                subBuilder1.mergeFrom(this.configureResponse_);
                                this.configureResponse_ = subBuilder1.buildPartial();
                            }

                            this.bitField0_ |= 2;
                            break;
                        }
                        // Tag 26 is field 3 with wire type 2: (3 << 3) | 2.
                        case 26: {
                            if((this.bitField0_ & 4) == 4) {
                                subBuilder0 = this.statusRequest_.toBuilder();
                            }

                            this.statusRequest_ =
                                input.readMessage(StatusRequest.PARSER, extensionRegistry);
                            if(subBuilder0 != null) {
                                subBuilder0.mergeFrom(this.statusRequest_);
                                this.statusRequest_ = subBuilder0.buildPartial();
                            }

                            this.bitField0_ |= 4;
                            break;
                        }
                        // Tag 34 is field 4 with wire type 2: (4 << 3) | 2.
                        case 34: {
                            if((this.bitField0_ & 8) == 8) {
                                subBuilder3 = this.statusResponse_.toBuilder();
                            }

                            this.statusResponse_ =
                                input.readMessage(StatusResponse.PARSER, extensionRegistry);
                            if(subBuilder3 != null) {
                                subBuilder3.mergeFrom(this.statusResponse_);
                                this.statusResponse_ = subBuilder3.buildPartial();
                            }

                            this.bitField0_ |= 8;
                            break;
                        }
                        // Any other tag, including a known field number sent with a different wire
                        // type, is kept in unknownFields; parseUnknownField returns false on an
                        // end-group tag, which stops the loop.
                        default: {
                            if(!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                        }
                    }
                }
            }
            catch(InvalidProtocolBufferException e) {
                // Attaches the partly built message so callers such as Builder.mergeFrom can
                // recover the fields read before the error.
                throw e.setUnfinishedMessage(this);
            }
            catch(IOException e) {
                // Other I/O failures are wrapped so the constructor only throws
                // InvalidProtocolBufferException, again carrying the partial message.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            }
            finally {
                // Runs even when parsing fails, so the unfinished message handed out with the
                // exception already has its unknown fields set.
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }

        /**
         * Used for DEFAULT_INSTANCE, by newInstance and as the first step of the parsing
         * constructor.
         */
        private Service() {
            super();
            this.memoizedIsInitialized = -1;
        }

        /**
         * Starts from the default instance, which toBuilder turns into a fresh empty builder
         * without merging anything.
         */
        public static Builder newBuilder() {
            return Service.DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype's present fields and its unknown fields into a fresh builder
         * through mergeFrom.
         */
        public static Builder newBuilder(Service prototype) {
            return Service.newBuilder().mergeFrom(prototype);
        }

        /**
         * Reads a varint length prefix and then that many bytes as one Service; it returns null
         * when the stream is already at its end.
         */
        public static Service parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(Service.PARSER, input, extensionRegistry);
        }

        public static Service parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(Service.PARSER, input);
        }

        /**
         * Parses and then checks initialization, throwing InvalidProtocolBufferException for a
         * Service whose present request is not initialized.
         */
        public static Service parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return Service.PARSER.parseFrom(data, extensionRegistry);
        }

        public static Service parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return Service.PARSER.parseFrom(data);
        }

        public static Service parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return Service.PARSER.parseFrom(data, extensionRegistry);
        }

        public static Service parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return Service.PARSER.parseFrom(data);
        }

        /**
         * Uses the same PARSER but lets underlying IOExceptions surface as themselves rather than
         * wrapped.
         */
        public static Service parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(Service.PARSER, input, extensionRegistry);
        }

        public static Service parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(Service.PARSER, input);
        }

        public static Service parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(Service.PARSER, input, extensionRegistry);
        }

        public static Service parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(Service.PARSER, input);
        }

        public static Service parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return Service.PARSER.parseFrom(data, extensionRegistry);
        }

        public static Service parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return Service.PARSER.parseFrom(data);
        }

        /**
         * Reports the runtime flag that makes builders create their field builders eagerly.
         */
        public static boolean useFieldBuilders() {
            return GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        /**
         * buildPartial uses this and the setters below to fill the private fields of a new
         * message; they write directly, with no checks, and do not reset the memoized size or
         * hash.
         */
        public static void setBitField0(Service service, int bitField0_) {
            service.bitField0_ = bitField0_;
        }

        public static void setConfigureRequestField(Service service, ConfigureRequest configureRequest_) {
            service.configureRequest_ = configureRequest_;
        }

        public static void setConfigureResponseField(Service service, ConfigureResponse configureResponse_) {
            service.configureResponse_ = configureResponse_;
        }

        public static void setStatusRequestField(Service service, StatusRequest statusRequest_) {
            service.statusRequest_ = statusRequest_;
        }

        public static void setStatusResponseField(Service service, StatusResponse statusResponse_) {
            service.statusResponse_ = statusResponse_;
        }

        /**
         * Two Services are equal when the same fields are present, each present field is equal,
         * and the unknown fields match.
         */
        public boolean equals(Object obj) {
            if(obj == this) {
                return true;
            }

            if(!(obj instanceof Service)) {
                // Anything that is not a Service is left to the base class comparison.
                return super.equals(obj);
            }

            Service other = (Service) obj;
            // Presence is compared first, so a Service with an empty configure request set is
            // unequal to one with none, even though both getters return equal empty messages.
            if(this.hasConfigureRequest() != other.hasConfigureRequest()) {
                return false;
            }

            // Values are compared only when present, so absent fields are never compared through
            // their default instances.
            if(this.hasConfigureRequest() && !this.getConfigureRequest().equals(other.getConfigureRequest())) {
                return false;
            }

            if(this.hasConfigureResponse() != other.hasConfigureResponse()) {
                return false;
            }

            if(this.hasConfigureResponse() && !this.getConfigureResponse().equals(other.getConfigureResponse())) {
                return false;
            }

            if(this.hasStatusRequest() != other.hasStatusRequest()) {
                return false;
            }

            if(this.hasStatusRequest() && !this.getStatusRequest().equals(other.getStatusRequest())) {
                return false;
            }

            if(this.hasStatusResponse() != other.hasStatusResponse()) {
                return false;
            }

            if(this.hasStatusResponse() && !this.getStatusResponse().equals(other.getStatusResponse())) {
                return false;
            }

            // Unknown fields count too, so two Services differing only in unrecognized tags are
            // unequal.
            return this.unknownFields.equals(other.unknownFields);
        }

        /**
         * Returns the default instance rather than null when the field was never set.
         */
        public ConfigureRequest getConfigureRequest() {
            return this.configureRequest_ == null ? ConfigureRequest.getDefaultInstance() : this.configureRequest_;
        }

        public ConfigureRequestOrBuilder getConfigureRequestOrBuilder() {
            return this.configureRequest_ == null ? ConfigureRequest.getDefaultInstance() : this.configureRequest_;
        }

        public ConfigureResponse getConfigureResponse() {
            return this.configureResponse_ == null ? ConfigureResponse.getDefaultInstance() : this.configureResponse_;
        }

        public ConfigureResponseOrBuilder getConfigureResponseOrBuilder() {
            return this.configureResponse_ == null ? ConfigureResponse.getDefaultInstance() : this.configureResponse_;
        }

        /**
         * The shared empty Service that builders and merges compare against by reference.
         */
        public static Service getDefaultInstance() {
            return Service.DEFAULT_INSTANCE;
        }

        public Service getDefaultInstanceForType() {
            return Service.DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDIInReachConfiguration.getServiceDescriptor();
        }

        /**
         * Accessor for the parser, preferred over the deprecated PARSER constant.
         */
        public static Parser<Service> parser() {
            return Service.PARSER;
        }

        public Parser<Service> getParserForType() {
            return Service.PARSER;
        }

        /**
         * Computes the encoded length and caches it in memoizedSize, where -1 means not yet
         * computed.
         */
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if(size != -1) {
                return size;
            }

            size = 0;
            if((this.bitField0_ & 1) == 1) {
                // Each present sub-message costs its tag, a varint length and its own size: a
                // 20-byte configure request takes 1 + 1 + 20 = 22 bytes.
                size = 0 + CodedOutputStream.computeMessageSize(1, this.getConfigureRequest());
            }

            if((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeMessageSize(2, this.getConfigureResponse());
            }

            if((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeMessageSize(3, this.getStatusRequest());
            }

            if((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeMessageSize(4, this.getStatusResponse());
            }

            // Unknown fields are written out after the known ones, so their size is added as well.
            size = this.unknownFields.getSerializedSize() + size;
            // Later calls return this cached value without recounting.
            this.memoizedSize = size;
            return size;
        }

        public StatusRequest getStatusRequest() {
            return this.statusRequest_ == null ? StatusRequest.getDefaultInstance() : this.statusRequest_;
        }

        public StatusRequestOrBuilder getStatusRequestOrBuilder() {
            return this.statusRequest_ == null ? StatusRequest.getDefaultInstance() : this.statusRequest_;
        }

        public StatusResponse getStatusResponse() {
            return this.statusResponse_ == null ? StatusResponse.getDefaultInstance() : this.statusResponse_;
        }

        public StatusResponseOrBuilder getStatusResponseOrBuilder() {
            return this.statusResponse_ == null ? StatusResponse.getDefaultInstance() : this.statusResponse_;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Presence is read from bit 1 only.
         */
        public boolean hasConfigureRequest() {
            return (this.bitField0_ & 1) == 1;
        }

        public boolean hasConfigureResponse() {
            return (this.bitField0_ & 2) == 2;
        }

        public boolean hasStatusRequest() {
            return (this.bitField0_ & 4) == 4;
        }

        public boolean hasStatusResponse() {
            return (this.bitField0_ & 8) == 8;
        }

        /**
         * Hashes the descriptor, then each present field with its field number, then the unknown
         * fields, and caches the result in memoizedHashCode.
         */
        public int hashCode() {
            int hash = this.memoizedHashCode;
            // 0 marks a hash not yet computed, so a result that happens to be 0 is recomputed on
            // each call.
            if(hash != 0) {
                return hash;
            }

            // Starting from the descriptor's hash mixes the message type in, so different message
            // types with the same present fields are likely to hash differently.
            hash = 779 + getDescriptor().hashCode();
            if(this.hasConfigureRequest()) {
                // HashCombiner.combine receives the running hash, the constants 37 and 53 and the
                // field number 1, and the configure request's own hash is added to what it
                // returns.
                hash = HashCombiner.combine(hash, 37, 1, 53) + this.getConfigureRequest().hashCode();
            }

            if(this.hasConfigureResponse()) {
                // Same step with field number 2 for the configure response.
                hash = HashCombiner.combine(hash, 37, 2, 53) + this.getConfigureResponse().hashCode();
            }

            if(this.hasStatusRequest()) {
                hash = HashCombiner.combine(hash, 37, 3, 53) + this.getStatusRequest().hashCode();
            }

            if(this.hasStatusResponse()) {
                hash = HashCombiner.combine(hash, 37, 4, 53) + this.getStatusResponse().hashCode();
            }

            // Unknown fields are mixed in last, after multiplying the running hash by 29.
            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIInReachConfiguration.getServiceFieldAccessorTable()
                .ensureFieldAccessorsInitialized(Service.class, Builder.class);
        }

        /**
         * Uses the cached answer when there is one; otherwise checks the two request fields, since
         * only they can be uninitialized here, and caches the outcome.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if(isInitialized == 1) {
                return true;
            }

            if(isInitialized == 0) {
                return false;
            }

            // An absent field needs no check; a present one must itself be initialized.
            if(this.hasConfigureRequest() && !this.getConfigureRequest().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            if(this.hasStatusRequest() && !this.getStatusRequest().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            this.memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Lets the runtime create a blank Service without going through a builder.
         */
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new Service();
        }

        public Builder newBuilderForType() {
            return Service.newBuilder();
        }

        /**
         * Used when a Service is being built as a field of another message's builder, so this
         * builder reports its changes to that parent.
         */
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent, 0);
        }

        /**
         * The default instance yields a fresh empty builder; any other Service is copied into a
         * new builder through mergeFrom.
         */
        public Builder toBuilder() {
            return this == Service.DEFAULT_INSTANCE ? new Builder(0) : new Builder(0).mergeFrom(this);
        }

        /**
         * Writes present fields in ascending field number and then the unknown fields;
         * getSerializedSize counts the same fields the same way, so the two must be changed
         * together.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if((this.bitField0_ & 1) == 1) {
                output.writeMessage(1, this.getConfigureRequest());
            }

            if((this.bitField0_ & 2) == 2) {
                output.writeMessage(2, this.getConfigureResponse());
            }

            if((this.bitField0_ & 4) == 4) {
                output.writeMessage(3, this.getStatusRequest());
            }

            if((this.bitField0_ & 8) == 8) {
                output.writeMessage(4, this.getStatusResponse());
            }

            // Unknown fields go last, which preserves tags this code did not recognize.
            this.unknownFields.writeTo(output);
        }
    }

    /**
     * Read-only view of ConfigureResponse shared with its builder.
     */
    public interface ConfigureResponseOrBuilder extends MessageOrBuilder {
        ConfigureResponse.Status getStatus();

        boolean hasStatus();
    }

    /**
     * Message with one optional enum field, number 1, holding the nested Status; the value is
     * stored as its raw int number.
     */
    public static final class ConfigureResponse extends GeneratedMessageV3 implements ConfigureResponseOrBuilder {
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ConfigureResponseOrBuilder {
            private int bitField0_;
            /**
             * Raw enum number, not a Status constant; getStatus converts it back.
             */
            private int status_;

            private Builder() {
                super();
                // 1 is ERROR_UNKNOWN's number, so an unset status reads as ERROR_UNKNOWN.
                this.status_ = 1;
                this.maybeForceBuilderInitialization();
            }

            public Builder(int unused) {
                this();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.status_ = 1;
                this.maybeForceBuilderInitialization();
            }

            public Builder(GeneratedMessageV3.BuilderParent parent, int unused) {
                this(parent);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            /**
             * isInitialized here reports true unconditionally, so build does not throw from its
             * check.
             */
            public ConfigureResponse build() {
                ConfigureResponse result = this.buildPartial();
                if(!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }

                return result;
            }

            /**
             * Copies the status number whether or not its bit is set, while only the bit decides
             * hasStatus and whether the field is written.
             */
            public ConfigureResponse buildPartial() {
                ConfigureResponse result = new ConfigureResponse(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }

                // After clearStatus this copies 1, the ERROR_UNKNOWN number, with the bit clear.
                ConfigureResponse.setStatusField(result, this.status_);
                ConfigureResponse.setBitField0(result, to_bitField0_);
                this.onBuilt();
                return result;
            }

            /**
             * Restores the default number 1 and clears bit 1 through the mask -2.
             */
            public Builder clear() {
                super.clear();
                this.status_ = 1;
                this.bitField0_ &= -2;
                return this;
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            /**
             * Clears the bit and restores number 1, so getStatus then returns ERROR_UNKNOWN and
             * hasStatus returns false.
             */
            public Builder clearStatus() {
                this.bitField0_ &= -2;
                this.status_ = 1;
                this.onChanged();
                return this;
            }

            public Builder clone() {
                return super.clone();
            }

            public ConfigureResponse getDefaultInstanceForType() {
                return ConfigureResponse.getDefaultInstance();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return GDIInReachConfiguration.getConfigureResponseDescriptor();
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return GDIInReachConfiguration.getConfigureResponseDescriptor();
            }

            /**
             * A stored number with no Status constant reads as ERROR_UNKNOWN instead of null.
             */
            public Status getStatus() {
                Status result = Status.valueOf(this.status_);
                return result == null ? Status.ERROR_UNKNOWN : result;
            }

            public boolean hasStatus() {
                return (this.bitField0_ & 1) == 1;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIInReachConfiguration.getConfigureResponseFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(ConfigureResponse.class, Builder.class);
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Copies the status only when other has it; other's number is converted to a constant
             * and back through setStatus.
             */
            public Builder mergeFrom(ConfigureResponse other) {
                if(other == ConfigureResponse.getDefaultInstance()) {
                    return this;
                }

                if(other.hasStatus()) {
                    this.setStatus(other.getStatus());
                }

                // A status number the parser did not recognize sits in other's unknown fields and
                // is carried over here.
                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }

            public Builder mergeFrom(Message other) {
                if(other instanceof ConfigureResponse) {
                    return this.mergeFrom(((ConfigureResponse)other));
                }

                super.mergeFrom(other);
                return this;
            }

            /**
             * Same partial-merge-on-failure behaviour as
             * Service.Builder.mergeFrom(CodedInputStream).
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                try {
                    ConfigureResponse parsedMessage = null;
                    try {
                        parsedMessage = ConfigureResponse.PARSER.parsePartialFrom(input, extensionRegistry);
                    }
                    catch(InvalidProtocolBufferException e) {
                        parsedMessage = (ConfigureResponse) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                    finally {
                        if(parsedMessage != null) {
                            this.mergeFrom(parsedMessage);
                        }
                    }

                    return this;
                }
                catch(Throwable thrown) {
                    throw rethrowUnchecked(thrown);
                }
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            private void maybeForceBuilderInitialization() {
                ConfigureResponse.useFieldBuilders();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            /**
             * Null is rejected before any change; the constant's wire number is what gets stored,
             * e.g. OK stores 6.
             */
            public Builder setStatus(Status value) {
                if(value == null) {
                    throw new NullPointerException();
                }

                this.bitField0_ |= 1;
                this.status_ = value.getNumber();
                this.onChanged();
                return this;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            // Rethrows any throwable without having to declare it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
                // As in the Service builder, the erased cast lets the original throwable escape
                // unchanged.
                throw (T) thrown;
            }
        }

        /**
         * Nested enum carried by ConfigureResponse, numbered 1 to 6 with no 0 constant; it is a
         * separate type from the file-level ConfigureStatus even though both start with
         * ERROR_UNKNOWN = 1 and ERROR_INVALID_UUID = 2.
         */
        public enum Status implements ProtocolMessageEnum {
            ERROR_UNKNOWN(1),
            ERROR_INVALID_UUID(2),
            ERROR_INVALID_CONFIG(3),
            ERROR_CURRENTLY_PROCESSING(4),
            ERROR_SAME_UUID(5),
            OK(6);

            public static final int ERROR_CURRENTLY_PROCESSING_VALUE = 4;
            public static final int ERROR_INVALID_CONFIG_VALUE = 3;
            public static final int ERROR_INVALID_UUID_VALUE = 2;
            public static final int ERROR_SAME_UUID_VALUE = 5;
            public static final int ERROR_UNKNOWN_VALUE = 1;
            public static final int OK_VALUE = 6;
            /**
             * Forwards to forNumber, so unknown numbers map to null.
             */
            private static final Internal.EnumLiteMap<Status> internalValueMap = new Internal.EnumLiteMap<Status>() {
                public Status findValueByNumber(int number) {
                    return Status.forNumber(number);
                }
            };
            /**
             * Cached copy of values() for valueOf(EnumValueDescriptor).
             */
            private static final Status[] VALUES = values();
            private final int value;

            Status(int value) {
                this.value = value;
            }

            /**
             * Explicit mapping from wire number to constant: 6 gives OK, while 0 or 7 return null.
             */
            public static Status forNumber(int value) {
                switch(value) {
                    case 1: {
                        return Status.ERROR_UNKNOWN;
                    }
                    case 2: {
                        return Status.ERROR_INVALID_UUID;
                    }
                    case 3: {
                        return Status.ERROR_INVALID_CONFIG;
                    }
                    case 4: {
                        return Status.ERROR_CURRENTLY_PROCESSING;
                    }
                    case 5: {
                        return Status.ERROR_SAME_UUID;
                    }
                    case 6: {
                        return Status.OK;
                    }
                    default: {
                        return null;
                    }
                }
            }

            /**
             * Found through the enclosing message's descriptor as its first nested enum, not among
             * the file-level enums.
             */
            public static final Descriptors.EnumDescriptor getDescriptor() {
                return ConfigureResponse.getDescriptor().getEnumTypes().get(0);
            }

            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return Status.getDescriptor();
            }

            public static Internal.EnumLiteMap<Status> internalGetValueMap() {
                return Status.internalValueMap;
            }

            public final int getNumber() {
                return this.value;
            }

            /**
             * Depends on the constant order matching the order of values in the enum descriptor.
             */
            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return getDescriptor().getValues().get(this.ordinal());
            }

            @Deprecated
            public static Status valueOf(int value) {
                return Status.forNumber(value);
            }

            public static Status valueOf(Descriptors.EnumValueDescriptor desc) {
                // Reference comparison against this enum's descriptor; a value descriptor from
                // ConfigureStatus is rejected.
                if(desc.getType() != Status.getDescriptor()) {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                }

                return Status.VALUES[desc.getIndex()];
            }
        }

        /**
         * Shared empty instance: status number 1 with bit 1 clear.
         */
        private static final ConfigureResponse DEFAULT_INSTANCE = new ConfigureResponse();
        public static final int STATUS_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        /**
         * Deprecated in favour of parser() and getParserForType(), which return the same object.
         */
        @Deprecated
        public static final Parser<ConfigureResponse> PARSER = new AbstractParser<ConfigureResponse>() {
            public ConfigureResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ConfigureResponse(input, extensionRegistry, 0);
            }
        };
        /**
         * Cache for isInitialized: -1 unknown, 1 true.
         */
        private byte memoizedIsInitialized;
        private int bitField0_;
        /**
         * Raw enum number; defaults to 1 in the no-argument constructor.
         */
        private int status_;

        private ConfigureResponse(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        public ConfigureResponse(Builder builder) {
            this((GeneratedMessageV3.Builder<?>) builder);
        }

        public ConfigureResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry, int unused) throws InvalidProtocolBufferException {
            this(input, extensionRegistry);
        }

        /**
         * Only tag 8 is recognized; every other tag goes to the unknown field set.
         */
        private ConfigureResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if(extensionRegistry == null) {
                throw new NullPointerException();
            }

            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while(!done) {
                    int tag = input.readTag();
                    switch(tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        // Tag 8 is field 1 with varint wire type 0: (1 << 3) | 0.
                        case 8: {
                            int rawValue = input.readEnum();
                            Status value = Status.valueOf(rawValue);
                            // A number with no Status constant, say 9, is stored as an unknown
                            // varint field 1 instead, so hasStatus stays false and getStatus
                            // returns ERROR_UNKNOWN, yet the 9 is written out again by writeTo.
                            if(value == null) {
                                unknownFields.mergeVarintField(1, rawValue);
                            }
                            else {
                                this.bitField0_ |= 1;
                                // Only recognized numbers set the bit and the field; a later
                                // occurrence of field 1 overwrites an earlier one.
                                this.status_ = rawValue;
                            }

                            break;
                        }
                        default: {
                            if(!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                        }
                    }
                }
            }
            catch(InvalidProtocolBufferException e) {
                // Hands back the partly parsed response with the exception.
                throw e.setUnfinishedMessage(this);
            }
            catch(IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            }
            finally {
                // Runs even on failure, so the unfinished message already carries any unknown
                // numbers read so far.
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }

        /**
         * Sets the status number to 1 so the default instance reads ERROR_UNKNOWN.
         */
        private ConfigureResponse() {
            super();
            this.memoizedIsInitialized = -1;
            this.status_ = 1;
        }

        public static Builder newBuilder() {
            return ConfigureResponse.DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Goes straight through DEFAULT_INSTANCE.toBuilder(), giving a fresh builder that is then
         * merged with the prototype.
         */
        public static Builder newBuilder(ConfigureResponse prototype) {
            return ConfigureResponse.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static ConfigureResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(ConfigureResponse.PARSER, input, extensionRegistry);
        }

        public static ConfigureResponse parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(ConfigureResponse.PARSER, input);
        }

        public static ConfigureResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return ConfigureResponse.PARSER.parseFrom(data, extensionRegistry);
        }

        public static ConfigureResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return ConfigureResponse.PARSER.parseFrom(data);
        }

        public static ConfigureResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return ConfigureResponse.PARSER.parseFrom(data, extensionRegistry);
        }

        public static ConfigureResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return ConfigureResponse.PARSER.parseFrom(data);
        }

        public static ConfigureResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(ConfigureResponse.PARSER, input, extensionRegistry);
        }

        public static ConfigureResponse parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(ConfigureResponse.PARSER, input);
        }

        public static ConfigureResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(ConfigureResponse.PARSER, input, extensionRegistry);
        }

        public static ConfigureResponse parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(ConfigureResponse.PARSER, input);
        }

        public static ConfigureResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return ConfigureResponse.PARSER.parseFrom(data, extensionRegistry);
        }

        public static ConfigureResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return ConfigureResponse.PARSER.parseFrom(data);
        }

        public static boolean useFieldBuilders() {
            return GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        /**
         * Used by Builder.buildPartial to write the private fields of the new message.
         */
        public static void setBitField0(ConfigureResponse response, int bitField0_) {
            response.bitField0_ = bitField0_;
        }

        public static void setStatusField(ConfigureResponse response, int status_) {
            response.status_ = status_;
        }

        /**
         * Equal when presence matches, the raw status numbers match when present, and the unknown
         * fields match.
         */
        public boolean equals(Object obj) {
            if(obj == this) {
                return true;
            }

            if(!(obj instanceof ConfigureResponse)) {
                return super.equals(obj);
            }

            ConfigureResponse other = (ConfigureResponse) obj;
            if(this.hasStatus() != other.hasStatus()) {
                return false;
            }

            // Compares raw numbers, and only when both have the status set.
            if(this.hasStatus() && this.status_ != other.status_) {
                return false;
            }

            return this.unknownFields.equals(other.unknownFields);
        }

        public static ConfigureResponse getDefaultInstance() {
            return ConfigureResponse.DEFAULT_INSTANCE;
        }

        public ConfigureResponse getDefaultInstanceForType() {
            return ConfigureResponse.DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDIInReachConfiguration.getConfigureResponseDescriptor();
        }

        public static Parser<ConfigureResponse> parser() {
            return ConfigureResponse.PARSER;
        }

        public Parser<ConfigureResponse> getParserForType() {
            return ConfigureResponse.PARSER;
        }

        /**
         * Same caching scheme as Service: -1 means the size has not been computed yet.
         */
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if(size != -1) {
                return size;
            }

            size = 0;
            if((this.bitField0_ & 1) == 1) {
                // computeEnumSize(1, 6) for OK is 1 tag byte plus 1 varint byte, 2 bytes in all;
                // any number up to 127 fits in one varint byte.
                size = CodedOutputStream.computeEnumSize(1, this.status_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        /**
         * A stored number with no constant reads as ERROR_UNKNOWN instead of null.
         */
        public Status getStatus() {
            Status result = Status.valueOf(this.status_);
            if(result == null) {
                result = Status.ERROR_UNKNOWN;
            }

            return result;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasStatus() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * Same hashing scheme as Service, except that the status contributes its raw number rather
         * than an object hash.
         */
        public int hashCode() {
            int hash;
            int hash2 = this.memoizedHashCode;
            if(hash2 != 0) {
                return hash2;
            }

            hash = 779 + getDescriptor().hashCode();
            if(this.hasStatus()) {
                // For OK this adds 6 to what HashCombiner.combine returns.
                hash = HashCombiner.combine(hash, 37, 1, 53) + this.status_;
            }

            hash2 = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash2;
            return hash2;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIInReachConfiguration.getConfigureResponseFieldAccessorTable()
                .ensureFieldAccessorsInitialized(ConfigureResponse.class, Builder.class);
        }

        /**
         * No field here can be uninitialized, so the cache only moves from -1 to 1.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if(isInitialized == 1) {
                return true;
            }

            if(isInitialized == 0) {
                return false;
            }

            this.memoizedIsInitialized = 1;
            return true;
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new ConfigureResponse();
        }

        public Builder newBuilderForType() {
            return ConfigureResponse.newBuilder();
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent, 0);
        }

        /**
         * The default instance yields a fresh builder; any other response is copied in through
         * mergeFrom.
         */
        public Builder toBuilder() {
            return this == ConfigureResponse.DEFAULT_INSTANCE ? new Builder(0) : new Builder(0).mergeFrom(this);
        }

        /**
         * For OK the encoding is the tag byte 8 followed by the varint 6.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if((this.bitField0_ & 1) == 1) {
                output.writeEnum(1, this.status_);
            }

            this.unknownFields.writeTo(output);
        }
    }

    /**
     * Read-only view of ConfigureRequest shared with its builder.
     */
    public interface ConfigureRequestOrBuilder extends MessageOrBuilder {
        GDIDataTypes.DataTransferItem getConfigurationFile();

        GDIDataTypes.DataTransferItemOrBuilder getConfigurationFileOrBuilder();

        GDIDataTypes.UUID getUuid();

        GDIDataTypes.UUIDOrBuilder getUuidOrBuilder();

        boolean hasConfigurationFile();

        boolean hasUuid();
    }

    /**
     * Request carrying a UUID as field 1 and a configuration file item as field 2, both message
     * types from GDIDataTypes; presence bits 1 and 2 follow the field numbers.
     */
    public static final class ConfigureRequest extends GeneratedMessageV3 implements ConfigureRequestOrBuilder {
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ConfigureRequestOrBuilder {
            private int bitField0_;
            /**
             * Created lazily for the configuration file; while null, configurationFile_ holds the
             * value.
             */
            private SingleFieldBuilderV3<GDIDataTypes.DataTransferItem, GDIDataTypes.DataTransferItem.Builder, GDIDataTypes.DataTransferItemOrBuilder> configurationFileBuilder_;
            private GDIDataTypes.DataTransferItem configurationFile_;
            /**
             * Created lazily for the UUID; while null, uuid_ holds the value.
             */
            private SingleFieldBuilderV3<GDIDataTypes.UUID, GDIDataTypes.UUID.Builder, GDIDataTypes.UUIDOrBuilder> uuidBuilder_;
            private GDIDataTypes.UUID uuid_;

            /**
             * Starts with both fields absent; field builders are created here only when the
             * runtime flag forces them.
             */
            private Builder() {
                super();
                this.uuid_ = null;
                this.configurationFile_ = null;
                this.maybeForceBuilderInitialization();
            }

            public Builder(int unused) {
                this();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.uuid_ = null;
                this.configurationFile_ = null;
                this.maybeForceBuilderInitialization();
            }

            public Builder(GeneratedMessageV3.BuilderParent parent, int unused) {
                this(parent);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            /**
             * Throws if a present UUID or configuration file reports itself uninitialized.
             */
            public ConfigureRequest build() {
                ConfigureRequest result = this.buildPartial();
                if(!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }

                return result;
            }

            /**
             * Copies the UUID if bit 1 is set and the file if bit 2 is set, building either one
             * from its field builder when one exists.
             */
            public ConfigureRequest buildPartial() {
                ConfigureRequest result = new ConfigureRequest(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if((from_bitField0_ & 1) == 1) {
                    if(this.uuidBuilder_ == null) {
                        ConfigureRequest.setUuidField(result, this.uuid_);
                    }
                    else {
                        ConfigureRequest.setUuidField(result, this.uuidBuilder_.build());
                    }

                    to_bitField0_ |= 1;
                }

                if((from_bitField0_ & 2) == 2) {
                    if(this.configurationFileBuilder_ == null) {
                        ConfigureRequest.setConfigurationFileField(result, this.configurationFile_);
                    }
                    else {
                        ConfigureRequest.setConfigurationFileField(result, this.configurationFileBuilder_.build());
                    }

                    to_bitField0_ |= 2;
                }

                // Bits go in last; a builder holding only the file yields bitField0_ = 2.
                ConfigureRequest.setBitField0(result, to_bitField0_);
                this.onBuilt();
                return result;
            }

            /**
             * Clears the UUID (bit 1, mask -2) and then the file (bit 2, mask -3), through
             * whichever holder owns each.
             */
            public Builder clear() {
                super.clear();
                if(this.uuidBuilder_ == null) {
                    this.uuid_ = null;
                }
                else {
                    this.uuidBuilder_.clear();
                }

                this.bitField0_ &= -2;
                if(this.configurationFileBuilder_ == null) {
                    this.configurationFile_ = null;
                }
                else {
                    this.configurationFileBuilder_.clear();
                }

                this.bitField0_ &= -3;
                return this;
            }

            /**
             * Drops the file and bit 2; getConfigurationFile then returns the default
             * DataTransferItem.
             */
            public Builder clearConfigurationFile() {
                if(this.configurationFileBuilder_ == null) {
                    this.configurationFile_ = null;
                    // onChanged is called only on this plain-field path.
                    this.onChanged();
                }
                else {
                    this.configurationFileBuilder_.clear();
                }

                this.bitField0_ &= -3;
                return this;
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            /**
             * Drops the UUID and bit 1; getUuid then returns the default UUID.
             */
            public Builder clearUuid() {
                if(this.uuidBuilder_ == null) {
                    this.uuid_ = null;
                    this.onChanged();
                }
                else {
                    this.uuidBuilder_.clear();
                }

                this.bitField0_ &= -2;
                return this;
            }

            public Builder clone() {
                return super.clone();
            }

            /**
             * Field builder first, then the plain field, then the default DataTransferItem, so the
             * result is never null.
             */
            public GDIDataTypes.DataTransferItem getConfigurationFile() {
                return this.configurationFileBuilder_ == null ?
                    this.configurationFile_ == null ? GDIDataTypes.DataTransferItem.getDefaultInstance() : this.configurationFile_ :
                    this.configurationFileBuilder_.getMessage();
            }

            /**
             * Marks the file present before handing out its builder, so an untouched builder still
             * produces an empty field 2 on the wire.
             */
            public GDIDataTypes.DataTransferItem.Builder getConfigurationFileBuilder() {
                this.bitField0_ |= 2;
                this.onChanged();
                return this.getConfigurationFileFieldBuilder().getBuilder();
            }

            /**
             * Returns the live builder view when one exists, without building.
             */
            public GDIDataTypes.DataTransferItemOrBuilder getConfigurationFileOrBuilder() {
                if(this.configurationFileBuilder_ != null) {
                    return this.configurationFileBuilder_.getMessageOrBuilder();
                }

                return this.configurationFile_ == null ? GDIDataTypes.DataTransferItem.getDefaultInstance() : this.configurationFile_;
            }

            public ConfigureRequest getDefaultInstanceForType() {
                return ConfigureRequest.getDefaultInstance();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return GDIInReachConfiguration.getConfigureRequestDescriptor();
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return GDIInReachConfiguration.getConfigureRequestDescriptor();
            }

            /**
             * Same field builder, plain field, default order for the UUID.
             */
            public GDIDataTypes.UUID getUuid() {
                return this.uuidBuilder_ == null ?
                    this.uuid_ == null ? GDIDataTypes.UUID.getDefaultInstance() : this.uuid_ :
                    this.uuidBuilder_.getMessage();
            }

            /**
             * Sets bit 1 and moves the UUID into a field builder.
             */
            public GDIDataTypes.UUID.Builder getUuidBuilder() {
                this.bitField0_ |= 1;
                this.onChanged();
                return this.getUuidFieldBuilder().getBuilder();
            }

            public GDIDataTypes.UUIDOrBuilder getUuidOrBuilder() {
                if(this.uuidBuilder_ != null) {
                    return this.uuidBuilder_.getMessageOrBuilder();
                }

                return this.uuid_ == null ? GDIDataTypes.UUID.getDefaultInstance() : this.uuid_;
            }

            /**
             * Bit 2 belongs to the file and bit 1 to the UUID, the reverse of their declaration
             * order in this builder.
             */
            public boolean hasConfigurationFile() {
                return (this.bitField0_ & 2) == 2;
            }

            public boolean hasUuid() {
                return (this.bitField0_ & 1) == 1;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIInReachConfiguration.getConfigureRequestFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(ConfigureRequest.class, Builder.class);
            }

            /**
             * Initialization depends only on whichever nested GDIDataTypes messages are present;
             * with neither field set the builder is initialized.
             */
            public final boolean isInitialized() {
                if(this.hasUuid() && !this.getUuid().isInitialized()) {
                    return false;
                }

                return !this.hasConfigurationFile() || this.getConfigurationFile().isInitialized();
            }

            /**
             * Merges into the current file: replaced outright when unset, null or the shared
             * default instance, otherwise combined field by field.
             */
            public Builder mergeConfigurationFile(GDIDataTypes.DataTransferItem value) {
                if(this.configurationFileBuilder_ == null) {
                    if((this.bitField0_ & 2) != 2 || this.configurationFile_ == null ||
                        this.configurationFile_ == GDIDataTypes.DataTransferItem.getDefaultInstance()) {
                        this.configurationFile_ = value;
                    }
                    else {
                        // The combined file is built with buildPartial, so merging does not fail
                        // on an uninitialized result.
                        this.configurationFile_ =
                            GDIDataTypes.DataTransferItem.newBuilder(this.configurationFile_).mergeFrom(value).buildPartial();
                    }

                    this.onChanged();
                }
                else {
                    // With a field builder present the merge is delegated to it.
                    this.configurationFileBuilder_.mergeFrom(value);
                }

                // Bit 2 is set on every path, even for an empty incoming file.
                this.bitField0_ |= 2;
                return this;
            }

            /**
             * Merges the UUID and then the file, each only if present in other, then unknown
             * fields.
             */
            public Builder mergeFrom(ConfigureRequest other) {
                if(other == ConfigureRequest.getDefaultInstance()) {
                    return this;
                }

                if(other.hasUuid()) {
                    this.mergeUuid(other.getUuid());
                }

                if(other.hasConfigurationFile()) {
                    this.mergeConfigurationFile(other.getConfigurationFile());
                }

                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }

            public Builder mergeFrom(Message other) {
                if(other instanceof ConfigureRequest) {
                    return this.mergeFrom(((ConfigureRequest)other));
                }

                super.mergeFrom(other);
                return this;
            }

            /**
             * Same partial-merge-on-failure behaviour as
             * Service.Builder.mergeFrom(CodedInputStream).
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                try {
                    ConfigureRequest parsedMessage = null;
                    try {
                        parsedMessage = ConfigureRequest.PARSER.parsePartialFrom(input, extensionRegistry);
                    }
                    catch(InvalidProtocolBufferException e) {
                        parsedMessage = (ConfigureRequest) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                    finally {
                        if(parsedMessage != null) {
                            this.mergeFrom(parsedMessage);
                        }
                    }

                    return this;
                }
                catch(Throwable thrown) {
                    throw rethrowUnchecked(thrown);
                }
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            /**
             * Merges into the current UUID with the same replace-or-combine rule as
             * mergeConfigurationFile.
             */
            public Builder mergeUuid(GDIDataTypes.UUID value) {
                if(this.uuidBuilder_ == null) {
                    // Replacement happens when the UUID is unset, null or the shared default
                    // instance.
                    if((this.bitField0_ & 1) != 1 || this.uuid_ == null || this.uuid_ == GDIDataTypes.UUID.getDefaultInstance()) {
                        this.uuid_ = value;
                    }
                    else {
                        // Otherwise the incoming UUID's present fields are laid over the current
                        // one in a new message.
                        this.uuid_ = GDIDataTypes.UUID.newBuilder(this.uuid_).mergeFrom(value).buildPartial();
                    }

                    this.onChanged();
                }
                else {
                    this.uuidBuilder_.mergeFrom(value);
                }

                // Bit 1 is set on every path.
                this.bitField0_ |= 1;
                return this;
            }

            /**
             * Seeds the field builder with the current file or the default one and this builder as
             * parent, then nulls the plain field so only one holder remains.
             */
            private SingleFieldBuilderV3<GDIDataTypes.DataTransferItem, GDIDataTypes.DataTransferItem.Builder, GDIDataTypes.DataTransferItemOrBuilder> getConfigurationFileFieldBuilder() {
                if(this.configurationFileBuilder_ == null) {
                    this.configurationFileBuilder_ = new SingleFieldBuilderV3<>(
                        this.getConfigurationFile(), this.getParentForChildren(), this.isClean());
                    this.configurationFile_ = null;
                }

                return this.configurationFileBuilder_;
            }

            /**
             * Same hand-over for the UUID.
             */
            private SingleFieldBuilderV3<GDIDataTypes.UUID, GDIDataTypes.UUID.Builder, GDIDataTypes.UUIDOrBuilder> getUuidFieldBuilder() {
                if(this.uuidBuilder_ == null) {
                    this.uuidBuilder_ = new SingleFieldBuilderV3<>(this.getUuid(), this.getParentForChildren(), this.isClean());
                    this.uuid_ = null;
                }

                return this.uuidBuilder_;
            }

            /**
             * With the flag set, both field builders exist from construction, UUID first.
             */
            private void maybeForceBuilderInitialization() {
                if(ConfigureRequest.useFieldBuilders()) {
                    this.getUuidFieldBuilder();
                    this.getConfigurationFileFieldBuilder();
                }
            }

            /**
             * Replaces the file and marks it present; null is rejected only on the plain-field
             * path.
             */
            public Builder setConfigurationFile(GDIDataTypes.DataTransferItem value) {
                if(this.configurationFileBuilder_ == null) {
                    if(value == null) {
                        throw new NullPointerException();
                    }

                    this.configurationFile_ = value;
                    this.onChanged();
                }
                else {
                    this.configurationFileBuilder_.setMessage(value);
                }

                this.bitField0_ |= 2;
                return this;
            }

            /**
             * Builds the given file builder immediately, which throws if it is uninitialized;
             * later edits to it are not reflected.
             */
            public Builder setConfigurationFile(GDIDataTypes.DataTransferItem.Builder builderForValue) {
                if(this.configurationFileBuilder_ == null) {
                    this.configurationFile_ = builderForValue.build();
                    this.onChanged();
                }
                else {
                    this.configurationFileBuilder_.setMessage(builderForValue.build());
                }

                this.bitField0_ |= 2;
                return this;
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            /**
             * Replaces the UUID and marks it present; null is rejected only on the plain-field
             * path.
             */
            public Builder setUuid(GDIDataTypes.UUID value) {
                if(this.uuidBuilder_ == null) {
                    if(value == null) {
                        throw new NullPointerException();
                    }

                    this.uuid_ = value;
                    this.onChanged();
                }
                else {
                    this.uuidBuilder_.setMessage(value);
                }

                this.bitField0_ |= 1;
                return this;
            }

            /**
             * Builds the given UUID builder immediately; later edits to it are not reflected.
             */
            public Builder setUuid(GDIDataTypes.UUID.Builder builderForValue) {
                if(this.uuidBuilder_ == null) {
                    this.uuid_ = builderForValue.build();
                    this.onChanged();
                }
                else {
                    this.uuidBuilder_.setMessage(builderForValue.build());
                }

                this.bitField0_ |= 1;
                return this;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            // Rethrows any throwable without having to declare it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
                // The erased cast lets the original throwable escape unchanged, as in the other
                // builders.
                throw (T) thrown;
            }
        }

        /**
         * Field 2 with wire type 2 gives tag 18; the UUID's field 1 gives tag 10.
         */
        public static final int CONFIGURATION_FILE_FIELD_NUMBER = 2;
        /**
         * Shared empty instance: both fields null and no bits set.
         */
        private static final ConfigureRequest DEFAULT_INSTANCE = new ConfigureRequest();
        public static final int UUID_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        /**
         * Deprecated in favour of parser() and getParserForType(), which return the same object.
         */
        @Deprecated
        public static final Parser<ConfigureRequest> PARSER = new AbstractParser<ConfigureRequest>() {
            public ConfigureRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ConfigureRequest(input, extensionRegistry, 0);
            }
        };
        /**
         * Cache for isInitialized: -1 unknown, 0 false, 1 true.
         */
        private byte memoizedIsInitialized;
        private int bitField0_;
        /**
         * Null until set; getters substitute the GDIDataTypes default instances.
         */
        private GDIDataTypes.DataTransferItem configurationFile_;
        private GDIDataTypes.UUID uuid_;

        private ConfigureRequest(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        public ConfigureRequest(Builder builder) {
            this((GeneratedMessageV3.Builder<?>) builder);
        }

        public ConfigureRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry, int unused) throws InvalidProtocolBufferException {
            this(input, extensionRegistry);
        }

        /**
         * Recognizes tags 10 and 18 and keeps every other tag in the unknown field set.
         */
        private ConfigureRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if(extensionRegistry == null) {
                throw new NullPointerException();
            }

            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while(!done) {
                    // subBuilder1 serves the file and subBuilder0 the UUID; both are reset on each
                    // pass and used only for a repeated occurrence.
                    GDIDataTypes.DataTransferItem.Builder subBuilder1 = null;
                    GDIDataTypes.UUID.Builder subBuilder0 = null;
                    int tag = input.readTag();
                    switch(tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        // Tag 10 is field 1 with wire type 2, the UUID.
                        case 10: {
                            // A second UUID in the same input is merged with the first rather than
                            // replacing it.
                            if((this.bitField0_ & 1) == 1) {
                                subBuilder0 = this.uuid_.toBuilder();
                            }

                            // Reads a length-prefixed UUID with that message's own parser.
                            this.uuid_ = input.readMessage(GDIDataTypes.UUID.PARSER, extensionRegistry);
                            if(subBuilder0 != null) {
                                subBuilder0.mergeFrom(this.uuid_);
                                this.uuid_ = subBuilder0.buildPartial();
                            }

                            this.bitField0_ |= 1;
                            break;
                        }
                        // Tag 18 is field 2 with wire type 2, the configuration file.
                        case 18: {
                            if((this.bitField0_ & 2) == 2) {
                                subBuilder1 = this.configurationFile_.toBuilder();
                            }

                            this.configurationFile_ =
                                input.readMessage(GDIDataTypes.DataTransferItem.PARSER, extensionRegistry);
                            if(subBuilder1 != null) {
                                subBuilder1.mergeFrom(this.configurationFile_);
                                this.configurationFile_ = subBuilder1.buildPartial();
                            }

                            this.bitField0_ |= 2;
                            break;
                        }
                        // Unrecognized tags are kept; an end-group tag stops the loop.
                        default: {
                            if(!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                        }
                    }
                }
            }
            catch(InvalidProtocolBufferException e) {
                // Hands back the partly parsed request with the exception.
                throw e.setUnfinishedMessage(this);
            }
            catch(IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            }
            finally {
                // Runs even on failure, so the unfinished message carries its unknown fields.
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }

        /**
         * Used for DEFAULT_INSTANCE, by newInstance and by the parsing constructor.
         */
        private ConfigureRequest() {
            super();
            this.memoizedIsInitialized = -1;
        }

        public static Builder newBuilder() {
            return ConfigureRequest.DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Fresh builder from the default instance, merged with the prototype's present fields and
         * unknown fields.
         */
        public static Builder newBuilder(ConfigureRequest prototype) {
            return ConfigureRequest.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Reads a varint length prefix and then one ConfigureRequest of that length; returns null
         * when the stream is already at its end.
         */
        public static ConfigureRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(ConfigureRequest.PARSER, input, extensionRegistry);
        }

        public static ConfigureRequest parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(ConfigureRequest.PARSER, input);
        }

        /**
         * The parseFrom overloads check initialization after parsing and throw
         * InvalidProtocolBufferException for an uninitialized result.
         */
        public static ConfigureRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return ConfigureRequest.PARSER.parseFrom(data, extensionRegistry);
        }

        public static ConfigureRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return ConfigureRequest.PARSER.parseFrom(data);
        }

        public static ConfigureRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return ConfigureRequest.PARSER.parseFrom(data, extensionRegistry);
        }

        public static ConfigureRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return ConfigureRequest.PARSER.parseFrom(data);
        }

        public static ConfigureRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(ConfigureRequest.PARSER, input, extensionRegistry);
        }

        public static ConfigureRequest parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(ConfigureRequest.PARSER, input);
        }

        public static ConfigureRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(ConfigureRequest.PARSER, input, extensionRegistry);
        }

        public static ConfigureRequest parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(ConfigureRequest.PARSER, input);
        }

        public static ConfigureRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return ConfigureRequest.PARSER.parseFrom(data, extensionRegistry);
        }

        public static ConfigureRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return ConfigureRequest.PARSER.parseFrom(data);
        }

        public static boolean useFieldBuilders() {
            return GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        /**
         * Used by Builder.buildPartial to write the private fields; no checks are made.
         */
        public static void setBitField0(ConfigureRequest request, int bitField0_) {
            request.bitField0_ = bitField0_;
        }

        public static void setConfigurationFileField(ConfigureRequest request, GDIDataTypes.DataTransferItem configurationFile_) {
            request.configurationFile_ = configurationFile_;
        }

        public static void setUuidField(ConfigureRequest request, GDIDataTypes.UUID uuid_) {
            request.uuid_ = uuid_;
        }

        /**
         * Equal when the same fields are present, present values are equal, and unknown fields
         * match.
         */
        public boolean equals(Object obj) {
            if(obj == this) {
                return true;
            }

            if(!(obj instanceof ConfigureRequest)) {
                return super.equals(obj);
            }

            ConfigureRequest other = (ConfigureRequest) obj;
            // A set-but-empty UUID differs from an absent one, because presence is compared before
            // values.
            if(this.hasUuid() != other.hasUuid()) {
                return false;
            }

            if(this.hasUuid() && !this.getUuid().equals(other.getUuid())) {
                return false;
            }

            if(this.hasConfigurationFile() != other.hasConfigurationFile()) {
                return false;
            }

            if(this.hasConfigurationFile() && !this.getConfigurationFile().equals(other.getConfigurationFile())) {
                return false;
            }

            // Unknown fields are part of equality.
            return this.unknownFields.equals(other.unknownFields);
        }

        /**
         * Returns the default DataTransferItem rather than null when unset.
         */
        public GDIDataTypes.DataTransferItem getConfigurationFile() {
            return this.configurationFile_ == null ? GDIDataTypes.DataTransferItem.getDefaultInstance() : this.configurationFile_;
        }

        public GDIDataTypes.DataTransferItemOrBuilder getConfigurationFileOrBuilder() {
            return this.configurationFile_ == null ? GDIDataTypes.DataTransferItem.getDefaultInstance() : this.configurationFile_;
        }

        public static ConfigureRequest getDefaultInstance() {
            return ConfigureRequest.DEFAULT_INSTANCE;
        }

        public ConfigureRequest getDefaultInstanceForType() {
            return ConfigureRequest.DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDIInReachConfiguration.getConfigureRequestDescriptor();
        }

        public static Parser<ConfigureRequest> parser() {
            return ConfigureRequest.PARSER;
        }

        public Parser<ConfigureRequest> getParserForType() {
            return ConfigureRequest.PARSER;
        }

        /**
         * Same caching scheme as Service, with -1 meaning not yet computed.
         */
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if(size != -1) {
                return size;
            }

            size = 0;
            if((this.bitField0_ & 1) == 1) {
                // A present UUID costs 1 tag byte, its varint length and its own size.
                size = 0 + CodedOutputStream.computeMessageSize(1, this.getUuid());
            }

            if((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeMessageSize(2, this.getConfigurationFile());
            }

            // Unknown fields are added because writeTo writes them after the known fields.
            size = this.unknownFields.getSerializedSize() + size;
            this.memoizedSize = size;
            return size;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public GDIDataTypes.UUID getUuid() {
            return this.uuid_ == null ? GDIDataTypes.UUID.getDefaultInstance() : this.uuid_;
        }

        public GDIDataTypes.UUIDOrBuilder getUuidOrBuilder() {
            return this.uuid_ == null ? GDIDataTypes.UUID.getDefaultInstance() : this.uuid_;
        }

        public boolean hasConfigurationFile() {
            return (this.bitField0_ & 2) == 2;
        }

        public boolean hasUuid() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * hash2 is the working value and hash the cached or returned one; 0 in memoizedHashCode
         * means not yet computed.
         */
        public int hashCode() {
            int hash2;
            int hash = this.memoizedHashCode;
            if(hash != 0) {
                return hash;
            }

            hash2 = 779 + getDescriptor().hashCode();
            if(this.hasUuid()) {
                // HashCombiner.combine gets the running hash, 37, field number 1 and 53, and the
                // UUID's own hash is added.
                hash2 = HashCombiner.combine(hash2, 37, 1, 53) + this.getUuid().hashCode();
            }

            if(this.hasConfigurationFile()) {
                // Same step with field number 2 for the file.
                hash2 = HashCombiner.combine(hash2, 37, 2, 53) + this.getConfigurationFile().hashCode();
            }

            // Unknown fields are mixed in last after multiplying by 29.
            hash = hash2 * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIInReachConfiguration.getConfigureRequestFieldAccessorTable()
                .ensureFieldAccessorsInitialized(ConfigureRequest.class, Builder.class);
        }

        /**
         * Caches the outcome of checking whichever nested GDIDataTypes messages are present.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if(isInitialized == 1) {
                return true;
            }

            if(isInitialized == 0) {
                return false;
            }

            if(this.hasUuid() && !this.getUuid().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            // A present file that is not initialized makes the whole request uninitialized.
            if(this.hasConfigurationFile() && !this.getConfigurationFile().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            this.memoizedIsInitialized = 1;
            return true;
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new ConfigureRequest();
        }

        public Builder newBuilderForType() {
            return ConfigureRequest.newBuilder();
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent, 0);
        }

        public Builder toBuilder() {
            return this == ConfigureRequest.DEFAULT_INSTANCE ? new Builder(0) : new Builder(0).mergeFrom(this);
        }

        /**
         * Writes the UUID, then the file, then unknown fields, matching what getSerializedSize
         * counts.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if((this.bitField0_ & 1) == 1) {
                output.writeMessage(1, this.getUuid());
            }

            if((this.bitField0_ & 2) == 2) {
                output.writeMessage(2, this.getConfigurationFile());
            }

            this.unknownFields.writeTo(output);
        }
    }

    /**
     * Read-only view of StatusResponse shared with its builder.
     */
    public interface StatusResponseOrBuilder extends MessageOrBuilder {
        ConfigureStatus getStatus();

        boolean hasStatus();
    }

    /**
     * Message with one optional enum field, number 1, holding a file-level ConfigureStatus stored
     * as its raw number.
     */
    public static final class StatusResponse extends GeneratedMessageV3 implements StatusResponseOrBuilder {
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements StatusResponseOrBuilder {
            private int bitField0_;
            /**
             * Raw ConfigureStatus number; getStatus converts it back.
             */
            private int status_;

            private Builder() {
                super();
                // 1 is also ERROR_UNKNOWN's number in ConfigureStatus, so an unset status reads as
                // ERROR_UNKNOWN.
                this.status_ = 1;
                this.maybeForceBuilderInitialization();
            }

            public Builder(int unused) {
                this();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.status_ = 1;
                this.maybeForceBuilderInitialization();
            }

            public Builder(GeneratedMessageV3.BuilderParent parent, int unused) {
                this(parent);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            /**
             * isInitialized here is unconditionally true, so build does not throw from its check.
             */
            public StatusResponse build() {
                StatusResponse result = this.buildPartial();
                if(!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }

                return result;
            }

            /**
             * Copies the status number whether or not its bit is set; the bit alone decides
             * hasStatus and whether it is written.
             */
            public StatusResponse buildPartial() {
                StatusResponse result = new StatusResponse(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }

                // After clearStatus this copies 1 with the bit clear.
                StatusResponse.setStatusField(result, this.status_);
                StatusResponse.setBitField0(result, to_bitField0_);
                this.onBuilt();
                return result;
            }

            /**
             * Restores number 1 and clears bit 1 through the mask -2.
             */
            public Builder clear() {
                super.clear();
                this.status_ = 1;
                this.bitField0_ &= -2;
                return this;
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            /**
             * Clears the bit and restores number 1, so getStatus then returns ERROR_UNKNOWN and
             * hasStatus returns false.
             */
            public Builder clearStatus() {
                this.bitField0_ &= -2;
                this.status_ = 1;
                this.onChanged();
                return this;
            }

            public Builder clone() {
                return super.clone();
            }

            public StatusResponse getDefaultInstanceForType() {
                return StatusResponse.getDefaultInstance();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return GDIInReachConfiguration.getStatusResponseDescriptor();
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return GDIInReachConfiguration.getStatusResponseDescriptor();
            }

            /**
             * A number with no ConfigureStatus constant reads as ERROR_UNKNOWN instead of null.
             */
            public ConfigureStatus getStatus() {
                ConfigureStatus result = ConfigureStatus.valueOf(this.status_);
                return result == null ? ConfigureStatus.ERROR_UNKNOWN : result;
            }

            public boolean hasStatus() {
                return (this.bitField0_ & 1) == 1;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIInReachConfiguration.getStatusResponseFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(StatusResponse.class, Builder.class);
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Copies the status only when other has it, then carries over other's unknown fields,
             * where unrecognized numbers are kept.
             */
            public Builder mergeFrom(StatusResponse other) {
                if(other == StatusResponse.getDefaultInstance()) {
                    return this;
                }

                if(other.hasStatus()) {
                    this.setStatus(other.getStatus());
                }

                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }

            public Builder mergeFrom(Message other) {
                if(other instanceof StatusResponse) {
                    return this.mergeFrom(((StatusResponse)other));
                }

                super.mergeFrom(other);
                return this;
            }

            /**
             * Same partial-merge-on-failure behaviour as
             * Service.Builder.mergeFrom(CodedInputStream).
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                try {
                    StatusResponse parsedMessage = null;
                    try {
                        parsedMessage = StatusResponse.PARSER.parsePartialFrom(input, extensionRegistry);
                    }
                    catch(InvalidProtocolBufferException e) {
                        parsedMessage = (StatusResponse) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                    finally {
                        if(parsedMessage != null) {
                            this.mergeFrom(parsedMessage);
                        }
                    }

                    return this;
                }
                catch(Throwable thrown) {
                    throw rethrowUnchecked(thrown);
                }
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            private void maybeForceBuilderInitialization() {
                StatusResponse.useFieldBuilders();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            /**
             * Null is rejected before any change; SUCCESS stores 7 and DOWNLOADING stores 3.
             */
            public Builder setStatus(ConfigureStatus value) {
                if(value == null) {
                    throw new NullPointerException();
                }

                this.bitField0_ |= 1;
                this.status_ = value.getNumber();
                this.onChanged();
                return this;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            // Rethrows any throwable without having to declare it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
                // The erased cast lets the original throwable escape unchanged, as in the other
                // builders.
                throw (T) thrown;
            }
        }

        /**
         * Shared empty instance: status number 1 with bit 1 clear.
         */
        private static final StatusResponse DEFAULT_INSTANCE = new StatusResponse();
        public static final int STATUS_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        @Deprecated
        public static final Parser<StatusResponse> PARSER = new AbstractParser<StatusResponse>() {
            public StatusResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                // Every parse entry point ends in the parsing constructor below.
                return new StatusResponse(input, extensionRegistry, 0);
            }
        };
        private byte memoizedIsInitialized;
        private int bitField0_;
        private int status_;

        private StatusResponse(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        public StatusResponse(Builder builder) {
            this((GeneratedMessageV3.Builder<?>) builder);
        }

        public StatusResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry, int unused) throws InvalidProtocolBufferException {
            this(input, extensionRegistry);
        }

        /**
         * Only tag 8 is recognized; every other tag goes to the unknown field set.
         */
        private StatusResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if(extensionRegistry == null) {
                throw new NullPointerException();
            }

            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while(!done) {
                    int tag = input.readTag();
                    switch(tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        // Tag 8 is field 1 with varint wire type 0.
                        case 8: {
                            int rawValue = input.readEnum();
                            // A number beyond the seven constants, say 8, returns null and is
                            // stored as an unknown varint field 1, so hasStatus stays false but
                            // the 8 is written back out by writeTo.
                            ConfigureStatus value = ConfigureStatus.valueOf(rawValue);
                            if(value == null) {
                                unknownFields.mergeVarintField(1, rawValue);
                            }
                            else {
                                this.bitField0_ |= 1;
                                // Only recognized numbers set the bit; a later occurrence of field
                                // 1 overwrites an earlier one.
                                this.status_ = rawValue;
                            }

                            break;
                        }
                        default: {
                            if(!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                        }
                    }
                }
            }
            catch(InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            }
            catch(IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            }
            finally {
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }

        /**
         * Sets the status number to 1 so the default instance reads ERROR_UNKNOWN.
         */
        private StatusResponse() {
            super();
            this.memoizedIsInitialized = -1;
            this.status_ = 1;
        }

        public static Builder newBuilder() {
            return StatusResponse.DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Fresh builder from the default instance, merged with the prototype.
         */
        public static Builder newBuilder(StatusResponse prototype) {
            return StatusResponse.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static StatusResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(StatusResponse.PARSER, input, extensionRegistry);
        }

        public static StatusResponse parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(StatusResponse.PARSER, input);
        }

        public static StatusResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return StatusResponse.PARSER.parseFrom(data, extensionRegistry);
        }

        public static StatusResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return StatusResponse.PARSER.parseFrom(data);
        }

        public static StatusResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return StatusResponse.PARSER.parseFrom(data, extensionRegistry);
        }

        public static StatusResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return StatusResponse.PARSER.parseFrom(data);
        }

        public static StatusResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(StatusResponse.PARSER, input, extensionRegistry);
        }

        public static StatusResponse parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(StatusResponse.PARSER, input);
        }

        public static StatusResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(StatusResponse.PARSER, input, extensionRegistry);
        }

        public static StatusResponse parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(StatusResponse.PARSER, input);
        }

        public static StatusResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return StatusResponse.PARSER.parseFrom(data, extensionRegistry);
        }

        public static StatusResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return StatusResponse.PARSER.parseFrom(data);
        }

        public static boolean useFieldBuilders() {
            return GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        public static void setBitField0(StatusResponse response, int bitField0_) {
            response.bitField0_ = bitField0_;
        }

        public static void setStatusField(StatusResponse response, int status_) {
            response.status_ = status_;
        }

        /**
         * Equal when presence matches, raw status numbers match when present, and unknown fields
         * match.
         */
        public boolean equals(Object obj) {
            if(obj == this) {
                return true;
            }

            if(!(obj instanceof StatusResponse)) {
                return super.equals(obj);
            }

            StatusResponse other = (StatusResponse) obj;
            if(this.hasStatus() != other.hasStatus()) {
                return false;
            }

            // Raw numbers are compared only when both sides have the status set.
            if(this.hasStatus() && this.status_ != other.status_) {
                return false;
            }

            return this.unknownFields.equals(other.unknownFields);
        }

        public static StatusResponse getDefaultInstance() {
            return StatusResponse.DEFAULT_INSTANCE;
        }

        public StatusResponse getDefaultInstanceForType() {
            return StatusResponse.DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDIInReachConfiguration.getStatusResponseDescriptor();
        }

        public static Parser<StatusResponse> parser() {
            return StatusResponse.PARSER;
        }

        public Parser<StatusResponse> getParserForType() {
            return StatusResponse.PARSER;
        }

        /**
         * Same caching scheme as the other messages, with -1 meaning not yet computed.
         */
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if(size != -1) {
                return size;
            }

            size = 0;
            if((this.bitField0_ & 1) == 1) {
                // SUCCESS, number 7, costs 1 tag byte plus 1 varint byte, 2 bytes.
                size = CodedOutputStream.computeEnumSize(1, this.status_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        /**
         * Falls back to ERROR_UNKNOWN for a stored number with no constant.
         */
        public ConfigureStatus getStatus() {
            ConfigureStatus result = ConfigureStatus.valueOf(this.status_);
            if(result == null) {
                result = ConfigureStatus.ERROR_UNKNOWN;
            }

            return result;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasStatus() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * Same scheme as ConfigureResponse.hashCode: the raw status number is added after
         * HashCombiner.combine.
         */
        public int hashCode() {
            int hash;
            int hash2 = this.memoizedHashCode;
            if(hash2 != 0) {
                return hash2;
            }

            hash = 779 + getDescriptor().hashCode();
            if(this.hasStatus()) {
                // For SUCCESS this adds 7.
                hash = HashCombiner.combine(hash, 37, 1, 53) + this.status_;
            }

            hash2 = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash2;
            return hash2;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIInReachConfiguration.getStatusResponseFieldAccessorTable()
                .ensureFieldAccessorsInitialized(StatusResponse.class, Builder.class);
        }

        /**
         * No field here can be uninitialized, so the cache only moves from -1 to 1.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if(isInitialized == 1) {
                return true;
            }

            if(isInitialized == 0) {
                return false;
            }

            this.memoizedIsInitialized = 1;
            return true;
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new StatusResponse();
        }

        public Builder newBuilderForType() {
            return StatusResponse.newBuilder();
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent, 0);
        }

        public Builder toBuilder() {
            return this == StatusResponse.DEFAULT_INSTANCE ? new Builder(0) : new Builder(0).mergeFrom(this);
        }

        /**
         * For SUCCESS the encoding is tag byte 8 followed by the varint 7.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if((this.bitField0_ & 1) == 1) {
                output.writeEnum(1, this.status_);
            }

            this.unknownFields.writeTo(output);
        }
    }

    /**
     * Read-only view of StatusRequest shared with its builder.
     */
    public interface StatusRequestOrBuilder extends MessageOrBuilder {
        GDIDataTypes.UUID getUuid();

        GDIDataTypes.UUIDOrBuilder getUuidOrBuilder();

        boolean hasUuid();
    }

    /**
     * Request carrying a single optional UUID, field 1, tracked by presence bit 1.
     */
    public static final class StatusRequest extends GeneratedMessageV3 implements StatusRequestOrBuilder {
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements StatusRequestOrBuilder {
            private int bitField0_;
            /**
             * Created lazily; while null, uuid_ holds the UUID.
             */
            private SingleFieldBuilderV3<GDIDataTypes.UUID, GDIDataTypes.UUID.Builder, GDIDataTypes.UUIDOrBuilder> uuidBuilder_;
            private GDIDataTypes.UUID uuid_;

            private Builder() {
                super();
                this.uuid_ = null;
                this.maybeForceBuilderInitialization();
            }

            public Builder(int unused) {
                this();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.uuid_ = null;
                this.maybeForceBuilderInitialization();
            }

            public Builder(GeneratedMessageV3.BuilderParent parent, int unused) {
                this(parent);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            /**
             * Throws if a present UUID reports itself uninitialized.
             */
            public StatusRequest build() {
                StatusRequest result = this.buildPartial();
                if(!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }

                return result;
            }

            /**
             * Copies the UUID only when bit 1 is set, building it from the field builder when one
             * exists.
             */
            public StatusRequest buildPartial() {
                StatusRequest result = new StatusRequest(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if((from_bitField0_ & 1) == 1) {
                    if(this.uuidBuilder_ == null) {
                        StatusRequest.setUuidField(result, this.uuid_);
                    }
                    else {
                        StatusRequest.setUuidField(result, this.uuidBuilder_.build());
                    }

                    to_bitField0_ |= 1;
                }

                // The result's bits are 1 when the UUID was present and 0 otherwise.
                StatusRequest.setBitField0(result, to_bitField0_);
                this.onBuilt();
                return result;
            }

            /**
             * Clears the UUID through whichever holder owns it and removes bit 1 with the mask -2.
             */
            public Builder clear() {
                super.clear();
                if(this.uuidBuilder_ == null) {
                    this.uuid_ = null;
                }
                else {
                    this.uuidBuilder_.clear();
                }

                this.bitField0_ &= -2;
                return this;
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            /**
             * Drops the UUID and bit 1; onChanged is called only on the plain-field path.
             */
            public Builder clearUuid() {
                if(this.uuidBuilder_ == null) {
                    this.uuid_ = null;
                    this.onChanged();
                }
                else {
                    this.uuidBuilder_.clear();
                }

                this.bitField0_ &= -2;
                return this;
            }

            public Builder clone() {
                return super.clone();
            }

            public StatusRequest getDefaultInstanceForType() {
                return StatusRequest.getDefaultInstance();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return GDIInReachConfiguration.getStatusRequestDescriptor();
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return GDIInReachConfiguration.getStatusRequestDescriptor();
            }

            /**
             * Field builder first, then the plain field, then the default UUID, so the result is
             * never null.
             */
            public GDIDataTypes.UUID getUuid() {
                return this.uuidBuilder_ == null ?
                    this.uuid_ == null ? GDIDataTypes.UUID.getDefaultInstance() : this.uuid_ :
                    this.uuidBuilder_.getMessage();
            }

            /**
             * Sets bit 1 before returning the nested builder, so an untouched builder still
             * produces an empty field 1.
             */
            public GDIDataTypes.UUID.Builder getUuidBuilder() {
                this.bitField0_ |= 1;
                this.onChanged();
                return this.getUuidFieldBuilder().getBuilder();
            }

            public GDIDataTypes.UUIDOrBuilder getUuidOrBuilder() {
                if(this.uuidBuilder_ != null) {
                    return this.uuidBuilder_.getMessageOrBuilder();
                }

                return this.uuid_ == null ? GDIDataTypes.UUID.getDefaultInstance() : this.uuid_;
            }

            public boolean hasUuid() {
                return (this.bitField0_ & 1) == 1;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIInReachConfiguration.getStatusRequestFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(StatusRequest.class, Builder.class);
            }

            /**
             * With no UUID set the builder counts as initialized; otherwise it defers to the
             * UUID's own check.
             */
            public final boolean isInitialized() {
                return !this.hasUuid() || this.getUuid().isInitialized();
            }

            /**
             * Merges the UUID only if other has it, then other's unknown fields.
             */
            public Builder mergeFrom(StatusRequest other) {
                if(other == StatusRequest.getDefaultInstance()) {
                    return this;
                }

                if(other.hasUuid()) {
                    this.mergeUuid(other.getUuid());
                }

                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }

            public Builder mergeFrom(Message other) {
                if(other instanceof StatusRequest) {
                    return this.mergeFrom(((StatusRequest)other));
                }

                super.mergeFrom(other);
                return this;
            }

            /**
             * Same partial-merge-on-failure behaviour as
             * Service.Builder.mergeFrom(CodedInputStream).
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                try {
                    StatusRequest parsedMessage = null;
                    try {
                        parsedMessage = StatusRequest.PARSER.parsePartialFrom(input, extensionRegistry);
                    }
                    catch(InvalidProtocolBufferException e) {
                        parsedMessage = (StatusRequest) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                    finally {
                        if(parsedMessage != null) {
                            this.mergeFrom(parsedMessage);
                        }
                    }

                    return this;
                }
                catch(Throwable thrown) {
                    throw rethrowUnchecked(thrown);
                }
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            /**
             * Replaces or combines the UUID following the same rule as the other merge methods.
             */
            public Builder mergeUuid(GDIDataTypes.UUID value) {
                if(this.uuidBuilder_ == null) {
                    // Replacement happens when the UUID is unset, null or the shared default
                    // instance.
                    if((this.bitField0_ & 1) != 1 || this.uuid_ == null || this.uuid_ == GDIDataTypes.UUID.getDefaultInstance()) {
                        this.uuid_ = value;
                    }
                    else {
                        // Otherwise the incoming UUID's present fields are laid over the current
                        // one with buildPartial, so the merge does not fail on an uninitialized
                        // result.
                        this.uuid_ = GDIDataTypes.UUID.newBuilder(this.uuid_).mergeFrom(value).buildPartial();
                    }

                    this.onChanged();
                }
                else {
                    this.uuidBuilder_.mergeFrom(value);
                }

                // Bit 1 is set on every path, even for an empty incoming UUID.
                this.bitField0_ |= 1;
                return this;
            }

            /**
             * Seeds the field builder with the current or default UUID, then nulls the plain field
             * so only one holder remains.
             */
            private SingleFieldBuilderV3<GDIDataTypes.UUID, GDIDataTypes.UUID.Builder, GDIDataTypes.UUIDOrBuilder> getUuidFieldBuilder() {
                if(this.uuidBuilder_ == null) {
                    this.uuidBuilder_ = new SingleFieldBuilderV3<>(this.getUuid(), this.getParentForChildren(), this.isClean());
                    this.uuid_ = null;
                }

                return this.uuidBuilder_;
            }

            /**
             * Creates the UUID field builder at construction only when the runtime flag is set.
             */
            private void maybeForceBuilderInitialization() {
                if(StatusRequest.useFieldBuilders()) {
                    this.getUuidFieldBuilder();
                }
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            /**
             * Replaces the UUID and marks it present; null is rejected only on the plain-field
             * path.
             */
            public Builder setUuid(GDIDataTypes.UUID value) {
                if(this.uuidBuilder_ == null) {
                    if(value == null) {
                        throw new NullPointerException();
                    }

                    this.uuid_ = value;
                    this.onChanged();
                }
                else {
                    this.uuidBuilder_.setMessage(value);
                }

                this.bitField0_ |= 1;
                return this;
            }

            /**
             * Builds the given UUID builder immediately, so later edits to it are not reflected.
             */
            public Builder setUuid(GDIDataTypes.UUID.Builder builderForValue) {
                if(this.uuidBuilder_ == null) {
                    this.uuid_ = builderForValue.build();
                    this.onChanged();
                }
                else {
                    this.uuidBuilder_.setMessage(builderForValue.build());
                }

                this.bitField0_ |= 1;
                return this;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            // Rethrows any throwable without having to declare it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
                // The erased cast lets the original throwable escape unchanged, as in the other
                // builders.
                throw (T) thrown;
            }
        }

        /**
         * Shared empty instance: UUID null and bit 1 clear.
         */
        private static final StatusRequest DEFAULT_INSTANCE = new StatusRequest();
        /**
         * Field 1 with wire type 2 gives the tag 10 the parser matches.
         */
        public static final int UUID_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        @Deprecated
        public static final Parser<StatusRequest> PARSER = new AbstractParser<StatusRequest>() {
            public StatusRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new StatusRequest(input, extensionRegistry, 0);
            }
        };
        private byte memoizedIsInitialized;
        private int bitField0_;
        private GDIDataTypes.UUID uuid_;

        private StatusRequest(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        public StatusRequest(Builder builder) {
            this((GeneratedMessageV3.Builder<?>) builder);
        }

        public StatusRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry, int unused) throws InvalidProtocolBufferException {
            this(input, extensionRegistry);
        }

        /**
         * Recognizes only tag 10 and keeps every other tag in the unknown field set.
         */
        private StatusRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if(extensionRegistry == null) {
                throw new NullPointerException();
            }

            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while(!done) {
                    // Reset on every pass and used only when a UUID was already read.
                    GDIDataTypes.UUID.Builder subBuilder1 = null;
                    int tag = input.readTag();
                    switch(tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        // Tag 10 is field 1 with wire type 2, the UUID.
                        case 10: {
                            if((this.bitField0_ & 1) == 1) {
                                // A repeated UUID is merged with the earlier one instead of
                                // replacing it.
                                subBuilder1 = this.uuid_.toBuilder();
                            }

                            // Reads a length-prefixed UUID with that message's own parser.
                            this.uuid_ = input.readMessage(GDIDataTypes.UUID.PARSER, extensionRegistry);
                            if(subBuilder1 != null) {
                                subBuilder1.mergeFrom(this.uuid_);
                                this.uuid_ = subBuilder1.buildPartial();
                            }

                            this.bitField0_ |= 1;
                            break;
                        }
                        // Unrecognized tags are kept; an end-group tag stops the loop.
                        default: {
                            if(!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                        }
                    }
                }
            }
            catch(InvalidProtocolBufferException e) {
                // Hands back the partly parsed request with the exception.
                throw e.setUnfinishedMessage(this);
            }
            catch(IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            }
            finally {
                // Runs even on failure, so the unfinished message carries its unknown fields.
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }

        private StatusRequest() {
            super();
            this.memoizedIsInitialized = -1;
        }

        /**
         * Starts from the default instance, which toBuilder turns into a fresh empty builder.
         */
        public static Builder newBuilder() {
            return StatusRequest.DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Fresh builder merged with the prototype's UUID and unknown fields.
         */
        public static Builder newBuilder(StatusRequest prototype) {
            return StatusRequest.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static StatusRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(StatusRequest.PARSER, input, extensionRegistry);
        }

        public static StatusRequest parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(StatusRequest.PARSER, input);
        }

        public static StatusRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return StatusRequest.PARSER.parseFrom(data, extensionRegistry);
        }

        public static StatusRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return StatusRequest.PARSER.parseFrom(data);
        }

        public static StatusRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return StatusRequest.PARSER.parseFrom(data, extensionRegistry);
        }

        public static StatusRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return StatusRequest.PARSER.parseFrom(data);
        }

        public static StatusRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(StatusRequest.PARSER, input, extensionRegistry);
        }

        public static StatusRequest parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(StatusRequest.PARSER, input);
        }

        public static StatusRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(StatusRequest.PARSER, input, extensionRegistry);
        }

        public static StatusRequest parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(StatusRequest.PARSER, input);
        }

        public static StatusRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return StatusRequest.PARSER.parseFrom(data, extensionRegistry);
        }

        public static StatusRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return StatusRequest.PARSER.parseFrom(data);
        }

        public static boolean useFieldBuilders() {
            return GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        public static void setBitField0(StatusRequest request, int bitField0_) {
            request.bitField0_ = bitField0_;
        }

        /**
         * Used by Builder.buildPartial to write the private field; no checks are made.
         */
        public static void setUuidField(StatusRequest request, GDIDataTypes.UUID uuid_) {
            request.uuid_ = uuid_;
        }

        /**
         * Equal when UUID presence matches, present UUIDs are equal, and unknown fields match.
         */
        public boolean equals(Object obj) {
            if(obj == this) {
                return true;
            }

            if(!(obj instanceof StatusRequest)) {
                return super.equals(obj);
            }

            StatusRequest other = (StatusRequest) obj;
            // Presence is compared before values, so a set-but-empty UUID differs from an absent
            // one.
            if(this.hasUuid() != other.hasUuid()) {
                return false;
            }

            if(this.hasUuid() && !this.getUuid().equals(other.getUuid())) {
                return false;
            }

            return this.unknownFields.equals(other.unknownFields);
        }

        public static StatusRequest getDefaultInstance() {
            return StatusRequest.DEFAULT_INSTANCE;
        }

        public StatusRequest getDefaultInstanceForType() {
            return StatusRequest.DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDIInReachConfiguration.getStatusRequestDescriptor();
        }

        public static Parser<StatusRequest> parser() {
            return StatusRequest.PARSER;
        }

        public Parser<StatusRequest> getParserForType() {
            return StatusRequest.PARSER;
        }

        /**
         * Same caching scheme as the other messages, with -1 meaning not yet computed.
         */
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if(size != -1) {
                return size;
            }

            size = 0;
            if((this.bitField0_ & 1) == 1) {
                // A present UUID costs 1 tag byte, its varint length and its own size.
                size = 0 + CodedOutputStream.computeMessageSize(1, this.getUuid());
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public GDIDataTypes.UUID getUuid() {
            return this.uuid_ == null ? GDIDataTypes.UUID.getDefaultInstance() : this.uuid_;
        }

        public GDIDataTypes.UUIDOrBuilder getUuidOrBuilder() {
            return this.uuid_ == null ? GDIDataTypes.UUID.getDefaultInstance() : this.uuid_;
        }

        public boolean hasUuid() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * Hashes the descriptor, then the UUID with field number 1 if present, then the unknown
         * fields, caching the result.
         */
        public int hashCode() {
            int hash = this.memoizedHashCode;
            if(hash != 0) {
                return hash;
            }

            hash = 779 + getDescriptor().hashCode();
            if(this.hasUuid()) {
                // HashCombiner.combine gets the running hash, 37, field number 1 and 53, and the
                // UUID's hash is added.
                hash = HashCombiner.combine(hash, 37, 1, 53) + this.getUuid().hashCode();
            }

            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIInReachConfiguration.getStatusRequestFieldAccessorTable()
                .ensureFieldAccessorsInitialized(StatusRequest.class, Builder.class);
        }

        /**
         * Caches the result of checking the UUID, the only field that can be uninitialized here.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if(isInitialized == 1) {
                return true;
            }

            if(isInitialized == 0) {
                return false;
            }

            // A present but uninitialized UUID makes the request uninitialized and is cached as 0.
            if(this.hasUuid() && !this.getUuid().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            this.memoizedIsInitialized = 1;
            return true;
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new StatusRequest();
        }

        public Builder newBuilderForType() {
            return StatusRequest.newBuilder();
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent, 0);
        }

        public Builder toBuilder() {
            return this == StatusRequest.DEFAULT_INSTANCE ? new Builder(0) : new Builder(0).mergeFrom(this);
        }

        /**
         * Writes the UUID if present, then unknown fields, matching what getSerializedSize counts.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if((this.bitField0_ & 1) == 1) {
                output.writeMessage(1, this.getUuid());
            }

            this.unknownFields.writeTo(output);
        }
    }
}
