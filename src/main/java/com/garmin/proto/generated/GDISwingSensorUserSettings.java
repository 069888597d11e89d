/*
 * Protocol buffer message classes for reading and changing a swing sensor's user settings. There
 * are five messages: an empty get request, a get response and a set request that both hold one
 * UserSettings, a set response holding a status enum, and UserSettings itself with gender and
 * handedness enums. Each message class pairs with a Builder that collects values. Bytes come in
 * through the static parseFrom and parseDelimitedFrom methods, which all go through the class's
 * PARSER into a private stream constructor, and go out through writeTo and getSerializedSize. The
 * outer class holds the file descriptor and, per message, a descriptor taken by position plus a
 * FieldAccessorTable used by the library's reflective access. Fields a message does not declare,
 * and enum numbers it does not list, are kept in its unknown field set and written back on
 * serialization.
 */
package com.garmin.proto.generated;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.EnumDescriptor;
import com.google.protobuf.Descriptors.EnumValueDescriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.Descriptors.OneofDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;
import com.google.protobuf.Internal.EnumLiteMap;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

public final class GDISwingSensorUserSettings {
    /**
     * These descriptor and accessor-table fields are blank finals filled in by the static block
     * near the end of the class. Java runs static initializers and static blocks in textual order,
     * so they are assigned after the file descriptor and the UserSettings pair below exist.
     */
    private static final Descriptor internal_static_GDI_Proto_SwingSensorUserSettings_GetUserSettingsRequest_descriptor;
    private static final FieldAccessorTable internal_static_GDI_Proto_SwingSensorUserSettings_GetUserSettingsRequest_fieldAccessorTable;
    private static final Descriptor internal_static_GDI_Proto_SwingSensorUserSettings_GetUserSettingsResponse_descriptor;
    private static final FieldAccessorTable internal_static_GDI_Proto_SwingSensorUserSettings_GetUserSettingsResponse_fieldAccessorTable;
    /**
     * The file descriptor from which every message descriptor here is taken by position in
     * getMessageTypes(). It is declared before the UserSettings initializers and the static block
     * because both read it through getDescriptor(), and static initialization follows source
     * order.
     */
    private static FileDescriptor descriptor = FileDescriptor.internalBuildGeneratedFileFrom(new String[]{""}, new FileDescriptor[0]);
    private static final Descriptor internal_static_GDI_Proto_SwingSensorUserSettings_SetUserSettingsRequest_descriptor;
    private static final FieldAccessorTable internal_static_GDI_Proto_SwingSensorUserSettings_SetUserSettingsRequest_fieldAccessorTable;
    private static final Descriptor internal_static_GDI_Proto_SwingSensorUserSettings_SetUserSettingsResponse_descriptor;
    private static final FieldAccessorTable internal_static_GDI_Proto_SwingSensorUserSettings_SetUserSettingsResponse_fieldAccessorTable;
    /**
     * UserSettings is message type 0 in the file descriptor. The nested classes never look it up
     * themselves; they all read this field, so the index here decides which descriptor
     * UserSettings reflection uses.
     */
    private static final Descriptor internal_static_GDI_Proto_SwingSensorUserSettings_UserSettings_descriptor = (Descriptor) getDescriptor().getMessageTypes().get(0);
    /**
     * The property names Gender and Handedness are listed in field order. When
     * ensureFieldAccessorsInitialized is first called, FieldAccessorTable uses them to find the
     * matching getX, hasX and setX methods on the message and builder classes by reflection, so
     * renaming those methods breaks reflective access.
     */
    private static final FieldAccessorTable internal_static_GDI_Proto_SwingSensorUserSettings_UserSettings_fieldAccessorTable = new FieldAccessorTable(internal_static_GDI_Proto_SwingSensorUserSettings_UserSettings_descriptor, new String[]{"Gender", "Handedness"});

    /**
     * Read-only view shared by GetUserSettingsRequest and its Builder; it adds no accessors
     * because the message declares no fields.
     */
    public interface GetUserSettingsRequestOrBuilder extends MessageOrBuilder {
    }

    /**
     * A message with no declared fields. Its only content is whatever unknown fields arrive on the
     * wire, and those are kept so that writeTo emits them again, and equals and hashCode depend
     * only on them.
     */
    public static final class GetUserSettingsRequest extends GeneratedMessageV3 implements GetUserSettingsRequestOrBuilder {
        /**
         * Shared empty instance returned by getDefaultInstance. toBuilder and Builder.mergeFrom
         * compare against it by identity to skip needless copying.
         */
        private static final GetUserSettingsRequest DEFAULT_INSTANCE = new GetUserSettingsRequest();
        @Deprecated
        public static final Parser<GetUserSettingsRequest> PARSER = new AbstractParser<GetUserSettingsRequest>() {
            public GetUserSettingsRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new GetUserSettingsRequest(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        /**
         * Caches the isInitialized answer: -1 means not yet computed, 0 means false, 1 means true.
         */
        private byte memoizedIsInitialized;

        /**
         * Goes through DEFAULT_INSTANCE.toBuilder(), which returns a fresh empty Builder rather
         * than merging the default instance into one.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts from an empty builder and merges the prototype into it, so the prototype's
         * unknown fields are copied.
         */
        public static Builder newBuilder(GetUserSettingsRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static GetUserSettingsRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GetUserSettingsRequest> parser() {
            return PARSER;
        }

        public static Descriptor getDescriptor() {
            return GDISwingSensorUserSettings.internal_static_GDI_Proto_SwingSensorUserSettings_GetUserSettingsRequest_descriptor;
        }

        public static GetUserSettingsRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetUserSettingsRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * be read one after another from the same stream. The plain parseFrom(InputStream)
         * overloads instead consume the stream to its end.
         */
        public static GetUserSettingsRequest parseDelimitedFrom(InputStream input) throws IOException {
            return (GetUserSettingsRequest) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        /**
         * Used only by Builder.buildPartial. The superclass constructor takes the builder's
         * unknown fields, so this message's state is fixed once construction returns.
         */
        private GetUserSettingsRequest(Builder builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        private GetUserSettingsRequest() {
            this.memoizedIsInitialized = (byte) -1;
        }

        /**
         * Wraps the stream for the parser and reports read failures as IOException rather than
         * InvalidProtocolBufferException.
         */
        public static GetUserSettingsRequest parseFrom(InputStream input) throws IOException {
            return (GetUserSettingsRequest) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static GetUserSettingsRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (GetUserSettingsRequest) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static GetUserSettingsRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (GetUserSettingsRequest) PARSER.parseFrom(data);
        }

        public static GetUserSettingsRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetUserSettingsRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetUserSettingsRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (GetUserSettingsRequest) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static GetUserSettingsRequest parseFrom(CodedInputStream input) throws IOException {
            return (GetUserSettingsRequest) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static GetUserSettingsRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (GetUserSettingsRequest) PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetUserSettingsRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (GetUserSettingsRequest) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads tags until tag 0, which readTag returns at end of input, or until
         * parseUnknownField returns false. With no declared fields, every nonzero tag is handed to
         * parseUnknownField and stored. A null registry triggers the throw null, which raises
         * NullPointerException before any bytes are read.
         */
        private GetUserSettingsRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw null;
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly built message to the exception so that Builder.mergeFrom can
                // still merge whatever fields were read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                // Plain I/O failures are wrapped so that every failure leaving this constructor is
                // an InvalidProtocolBufferException carrying the unfinished message.
                throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure, so even a partly parsed message has a built,
                // non-null unknown field set.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public Parser<GetUserSettingsRequest> getParserForType() {
            return PARSER;
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }

        /**
         * The default instance has nothing to copy, so a fresh builder is returned. Any other
         * instance is merged into a new builder, and editing that builder never changes this
         * message.
         */
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public GetUserSettingsRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Called by the protobuf runtime when it needs a blank instance of this type; it bypasses
         * the shared default instance.
         */
        public Object newInstance(UnusedPrivateParameter unused) {
            return new GetUserSettingsRequest();
        }

        public FieldAccessorTable internalGetFieldAccessorTable() {
            return GDISwingSensorUserSettings.internal_static_GDI_Proto_SwingSensorUserSettings_GetUserSettingsRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(GetUserSettingsRequest.class, Builder.class);
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * With no required fields, the first call stores 1 and every later call returns true from
         * the cache. The branch returning false is only reached if 0 had been stored, which this
         * class never does.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        /**
         * Only unknown fields are written. A message parsed from bytes carrying field 5, for
         * example, writes that field back unchanged.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            this.unknownFields.writeTo(output);
        }

        /**
         * A memoizedSize of -1 means not yet computed. Messages are not modified after
         * construction, so the first computed size is reused by later calls and by writeTo callers
         * that need the length up front.
         */
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        /**
         * Another GetUserSettingsRequest is equal exactly when its unknown fields are equal.
         * Objects of other types fall back to the superclass comparison.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof GetUserSettingsRequest)) {
                return super.equals(obj);
            }
            return this.unknownFields.equals(((GetUserSettingsRequest) obj).unknownFields);
        }

        /**
         * 0 marks not yet computed. The hash starts from the descriptor's hash plus 779 and folds
         * in the unknown fields with factor 29. A result that happens to be 0 is simply recomputed
         * on each call.
         */
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = getDescriptor().hashCode() + 779;
            hash = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        /**
         * Builder for the empty request. It only accumulates unknown fields through mergeFrom or
         * setUnknownFields, and buildPartial hands them to a new message.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements GetUserSettingsRequestOrBuilder {
            private Builder() {
                // This message has no nested message fields, so the hook below has nothing to
                // create.
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptor getDescriptor() {
                return GDISwingSensorUserSettings.internal_static_GDI_Proto_SwingSensorUserSettings_GetUserSettingsRequest_descriptor;
            }

            public FieldAccessorTable internalGetFieldAccessorTable() {
                return GDISwingSensorUserSettings.internal_static_GDI_Proto_SwingSensorUserSettings_GetUserSettingsRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(GetUserSettingsRequest.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
            }

            /**
             * The superclass clear drops the accumulated unknown fields; there are no declared
             * fields to reset.
             */
            public Builder clear() {
                super.clear();
                return this;
            }

            public Descriptor getDescriptorForType() {
                return GDISwingSensorUserSettings.internal_static_GDI_Proto_SwingSensorUserSettings_GetUserSettingsRequest_descriptor;
            }

            public GetUserSettingsRequest getDefaultInstanceForType() {
                return GetUserSettingsRequest.getDefaultInstance();
            }

            /**
             * Calls buildPartial and then checks isInitialized. Because the message has no
             * required fields the check always passes, so build and buildPartial return equivalent
             * results here.
             */
            public GetUserSettingsRequest build() {
                GetUserSettingsRequest result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Creates the message directly from this builder. onBuilt tells the parent builder, if
             * any, that the value was taken.
             */
            public GetUserSettingsRequest buildPartial() {
                GetUserSettingsRequest result = new GetUserSettingsRequest(this);
                onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            /**
             * A message of the same class takes the typed merge below. Any other Message goes to
             * the superclass, which merges field by field through descriptors.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof GetUserSettingsRequest) {
                    return mergeFrom((GetUserSettingsRequest) other);
                }
                super.mergeFrom(other);
                return this;
            }

            /**
             * Merging the shared default instance is skipped, since it has no unknown fields and
             * would only fire onChanged.
             */
            public Builder mergeFrom(GetUserSettingsRequest other) {
                if (other != GetUserSettingsRequest.getDefaultInstance()) {
                    mergeUnknownFields(other.unknownFields);
                    onChanged();
                }
                return this;
            }

            /**
             * Always true, consistent with the message's isInitialized, because no field is
             * required.
             */
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a complete message first and merges it into this builder. On failure the
             * unfinished message from the exception is still merged in the finally block before
             * the cause is rethrown as IOException by unwrapIOException, so fields read before the
             * error remain in the builder.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                GetUserSettingsRequest getUserSettingsRequest = null;
                try {
                    getUserSettingsRequest = (GetUserSettingsRequest) GetUserSettingsRequest.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    getUserSettingsRequest = (GetUserSettingsRequest) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (getUserSettingsRequest != null) {
                        mergeFrom(getUserSettingsRequest);
                    }
                }
                return this;
            }
        }
    }

    /**
     * Read-only view shared by GetUserSettingsResponse and its Builder. getUserSettings returns
     * the default UserSettings when the field is absent, so callers must use hasUserSettings to
     * tell absent from empty.
     */
    public interface GetUserSettingsResponseOrBuilder extends MessageOrBuilder {
        UserSettings getUserSettings();

        UserSettingsOrBuilder getUserSettingsOrBuilder();

        boolean hasUserSettings();
    }

    /**
     * Response carrying one UserSettings in field 1. isInitialized requires that field to be
     * present, so build fails without it, while parsing through PARSER accepts messages that lack
     * it.
     */
    public static final class GetUserSettingsResponse extends GeneratedMessageV3 implements GetUserSettingsResponseOrBuilder {
        /**
         * Field number 1. Combined with wire type 2 (length-delimited), it gives the tag byte 10
         * that the stream constructor switches on.
         */
        public static final int USER_SETTINGS_FIELD_NUMBER = 1;
        private static final GetUserSettingsResponse DEFAULT_INSTANCE = new GetUserSettingsResponse();
        @Deprecated
        public static final Parser<GetUserSettingsResponse> PARSER = new AbstractParser<GetUserSettingsResponse>() {
            public GetUserSettingsResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new GetUserSettingsResponse(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        /**
         * Bit 0 (value 1) records whether userSettings_ is present; it is the only bit used.
         */
        private int bitField0_;
        private byte memoizedIsInitialized;
        /**
         * Null until a value is parsed or built in. Getters substitute
         * UserSettings.getDefaultInstance(), so readers never see null.
         */
        private UserSettings userSettings_;

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GetUserSettingsResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static GetUserSettingsResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GetUserSettingsResponse> parser() {
            return PARSER;
        }

        public static Descriptor getDescriptor() {
            return GDISwingSensorUserSettings.internal_static_GDI_Proto_SwingSensorUserSettings_GetUserSettingsResponse_descriptor;
        }

        public static GetUserSettingsResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetUserSettingsResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetUserSettingsResponse parseDelimitedFrom(InputStream input) throws IOException {
            return (GetUserSettingsResponse) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        /**
         * Used by Builder.buildPartial, which then sets userSettings_ and bitField0_ directly on
         * the new object.
         */
        private GetUserSettingsResponse(Builder builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        private GetUserSettingsResponse() {
            this.memoizedIsInitialized = (byte) -1;
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }

        public static GetUserSettingsResponse parseFrom(InputStream input) throws IOException {
            return (GetUserSettingsResponse) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static GetUserSettingsResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (GetUserSettingsResponse) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static GetUserSettingsResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (GetUserSettingsResponse) PARSER.parseFrom(data);
        }

        public static GetUserSettingsResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetUserSettingsResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetUserSettingsResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (GetUserSettingsResponse) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static GetUserSettingsResponse parseFrom(CodedInputStream input) throws IOException {
            return (GetUserSettingsResponse) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static GetUserSettingsResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (GetUserSettingsResponse) PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetUserSettingsResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (GetUserSettingsResponse) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * A fresh builder for the default instance; otherwise a copy through mergeFrom, which also
         * copies the nested UserSettings when present.
         */
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public GetUserSettingsResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Object newInstance(UnusedPrivateParameter unused) {
            return new GetUserSettingsResponse();
        }

        public FieldAccessorTable internalGetFieldAccessorTable() {
            return GDISwingSensorUserSettings.internal_static_GDI_Proto_SwingSensorUserSettings_GetUserSettingsResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(GetUserSettingsResponse.class, Builder.class);
        }

        /**
         * Same loop as the other messages, with one known tag. A null registry triggers the throw
         * null and raises NullPointerException before reading.
         */
        private GetUserSettingsResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw null;
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1 with wire type 2: (1 << 3) | 2 = 10. The same field
                        // number with another wire type falls to the default branch and lands in
                        // unknown fields.
                        case 10:
                            UserSettings.Builder subBuilder;
                            // If field 1 was already read, the previous value is kept in a
                            // sub-builder so the new occurrence can be merged into it rather than
                            // replace it. This matches protobuf's rule that a repeated singular
                            // message field merges its occurrences.
                            if ((this.bitField0_ & 1) != 0) {
                                subBuilder = this.userSettings_.toBuilder();
                            } else {
                                subBuilder = null;
                            }
                            // readMessage reads the length prefix and parses exactly that many
                            // bytes with UserSettings.PARSER, sharing the extension registry.
                            this.userSettings_ = (UserSettings) input.readMessage(UserSettings.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                // Example: a first occurrence holding gender MALE and a second
                                // holding only handedness LEFT_HANDED produce one UserSettings
                                // with both fields set, while a second gender value would
                                // overwrite the first.
                                subBuilder.mergeFrom(this.userSettings_);
                                this.userSettings_ = subBuilder.buildPartial();
                            }
                            // Presence is set even when the nested message is empty, so a
                            // zero-length field 1 still counts as present.
                            this.bitField0_ |= 1;
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * The answer is cached in memoizedIsInitialized. It is true only when field 1 is present,
         * and the nested UserSettings is not checked because it has no required fields of its own.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }
            if (hasUserSettings()) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }

        public boolean hasUserSettings() {
            return (this.bitField0_ & 1) != 0;
        }

        public Parser<GetUserSettingsResponse> getParserForType() {
            return PARSER;
        }

        /**
         * Field 1 is written whenever its presence bit is set, even if the nested message is
         * empty. Unknown fields follow the declared field.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeMessage(1, getUserSettings());
            }
            this.unknownFields.writeTo(output);
        }

        /**
         * Returns the shared default UserSettings when the field was never set, so the result is
         * never null.
         */
        public UserSettings getUserSettings() {
            return this.userSettings_ == null ? UserSettings.getDefaultInstance() : this.userSettings_;
        }

        /**
         * Cached like the other messages, with -1 meaning not computed. Example: a nested
         * UserSettings with gender 2 and handedness 2 is 4 bytes (08 02 10 02), so field 1 adds
         * one tag byte, one length byte and 4 bytes, which is 6, plus the unknown fields' size.
         */
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
                size = 0 + CodedOutputStream.computeMessageSize(1, getUserSettings());
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        public UserSettingsOrBuilder getUserSettingsOrBuilder() {
            return this.userSettings_ == null ? UserSettings.getDefaultInstance() : this.userSettings_;
        }

        /**
         * Presence must match first. When both sides have field 1, the nested messages are
         * compared with UserSettings.equals, and the unknown field sets must also be equal.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof GetUserSettingsResponse)) {
                return super.equals(obj);
            }
            GetUserSettingsResponse other = (GetUserSettingsResponse) obj;
            if (hasUserSettings() != other.hasUserSettings()) {
                return false;
            }
            if ((!hasUserSettings() || getUserSettings().equals(other.getUserSettings())) && this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        /**
         * Starting from the descriptor hash plus 779, a present field 1 folds in its field number
         * with factor 37 and its nested hash with factor 53. Unknown fields are folded in last
         * with factor 29. The value is cached in memoizedHashCode, where 0 means not computed.
         */
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = getDescriptor().hashCode() + 779;
            if (hasUserSettings()) {
                hash = (hash * 37) + 1;
                hash = (hash * 53) + getUserSettings().hashCode();
            }
            hash = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        /**
         * Holds the nested value in one of two forms: the plain userSettings_ reference, or, once
         * getUserSettingsFieldBuilder has run, the userSettingsBuilder_ that owns the value while
         * userSettings_ is left null. Every accessor checks userSettingsBuilder_ first for that
         * reason.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements GetUserSettingsResponseOrBuilder {
            private int bitField0_;
            /**
             * Created lazily. After it exists, every read and write of field 1 goes through it, so
             * edits made through getUserSettingsBuilder are seen by buildPartial.
             */
            private SingleFieldBuilderV3<UserSettings, UserSettings.Builder, UserSettingsOrBuilder> userSettingsBuilder_;
            private UserSettings userSettings_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptor getDescriptor() {
                return GDISwingSensorUserSettings.internal_static_GDI_Proto_SwingSensorUserSettings_GetUserSettingsResponse_descriptor;
            }

            public FieldAccessorTable internalGetFieldAccessorTable() {
                return GDISwingSensorUserSettings.internal_static_GDI_Proto_SwingSensorUserSettings_GetUserSettingsResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(GetUserSettingsResponse.class, Builder.class);
            }

            /**
             * The runtime's alwaysUseFieldBuilders flag forces the nested field builder to exist
             * from the start; otherwise it is created only on demand.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getUserSettingsFieldBuilder();
                }
            }

            /**
             * Seeds the field builder with the current value (or the default instance) and this
             * builder's parent hook so that nested edits call back onChanged. It then nulls
             * userSettings_ because the field builder now holds the only copy.
             */
            private SingleFieldBuilderV3<UserSettings, UserSettings.Builder, UserSettingsOrBuilder> getUserSettingsFieldBuilder() {
                if (this.userSettingsBuilder_ == null) {
                    this.userSettingsBuilder_ = new SingleFieldBuilderV3<>(getUserSettings(), getParentForChildren(), isClean());
                    this.userSettings_ = null;
                }
                return this.userSettingsBuilder_;
            }

            /**
             * Resets the nested value in whichever form currently holds it, then clears presence.
             * The field builder is emptied rather than discarded, so existing handles from
             * getUserSettingsBuilder stay attached.
             */
            public Builder clear() {
                super.clear();
                if (this.userSettingsBuilder_ == null) {
                    this.userSettings_ = null;
                } else {
                    this.userSettingsBuilder_.clear();
                }
                // -2 is all ones except bit 0, so this clears only the presence bit of field 1.
                this.bitField0_ &= -2;
                return this;
            }

            public Descriptor getDescriptorForType() {
                return GDISwingSensorUserSettings.internal_static_GDI_Proto_SwingSensorUserSettings_GetUserSettingsResponse_descriptor;
            }

            public GetUserSettingsResponse getDefaultInstanceForType() {
                return GetUserSettingsResponse.getDefaultInstance();
            }

            /**
             * Throws an UninitializedMessageException when field 1 is absent; buildPartial should
             * be used to obtain the message without that check.
             */
            public GetUserSettingsResponse build() {
                GetUserSettingsResponse result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Copies field 1 only when its presence bit is set, so a cleared field leaves the new
             * message with a null reference and bit 0 unset.
             */
            public GetUserSettingsResponse buildPartial() {
                GetUserSettingsResponse result = new GetUserSettingsResponse(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    if (this.userSettingsBuilder_ == null) {
                        result.userSettings_ = this.userSettings_;
                    } else {
                        // Building the nested field builder gives the message its own
                        // UserSettings, so later edits through this builder do not change the
                        // built message.
                        result.userSettings_ = this.userSettingsBuilder_.build();
                    }
                    to_bitField0_ = 0 | 1;
                }
                // The message's presence bits are rebuilt from scratch. Bit 0 is its only bit, so
                // other bits of the builder's field can never leak into the message.
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof GetUserSettingsResponse) {
                    return mergeFrom((GetUserSettingsResponse) other);
                }
                super.mergeFrom(other);
                return this;
            }

            /**
             * A present field 1 in other is merged into this builder's value rather than replacing
             * it, and other's unknown fields are appended. The default instance is skipped
             * outright.
             */
            public Builder mergeFrom(GetUserSettingsResponse other) {
                if (other != GetUserSettingsResponse.getDefaultInstance()) {
                    if (other.hasUserSettings()) {
                        mergeUserSettings(other.getUserSettings());
                    }
                    mergeUnknownFields(other.unknownFields);
                    onChanged();
                }
                return this;
            }

            /**
             * Mirrors the message rule: a builder is ready for build only when field 1 is present.
             */
            public final boolean isInitialized() {
                return hasUserSettings();
            }

            /**
             * Any fields parsed before a failure are merged in the finally block, so the builder
             * keeps them even though the method then throws.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                GetUserSettingsResponse getUserSettingsResponse = null;
                try {
                    getUserSettingsResponse = (GetUserSettingsResponse) GetUserSettingsResponse.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    getUserSettingsResponse = (GetUserSettingsResponse) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (getUserSettingsResponse != null) {
                        mergeFrom(getUserSettingsResponse);
                    }
                }
                return this;
            }

            public boolean hasUserSettings() {
                return (this.bitField0_ & 1) != 0;
            }

            /**
             * With a field builder present, its current message is returned; otherwise the stored
             * value or the default instance.
             */
            public UserSettings getUserSettings() {
                if (this.userSettingsBuilder_ != null) {
                    return (UserSettings) this.userSettingsBuilder_.getMessage();
                }
                return this.userSettings_ == null ? UserSettings.getDefaultInstance() : this.userSettings_;
            }

            /**
             * In the plain path a null value triggers the throw null and raises
             * NullPointerException. When a field builder exists, setMessage receives the value
             * instead. Either way bit 0 is set.
             */
            public Builder setUserSettings(UserSettings value) {
                if (this.userSettingsBuilder_ != null) {
                    this.userSettingsBuilder_.setMessage(value);
                } else if (value == null) {
                    throw null;
                } else {
                    this.userSettings_ = value;
                    onChanged();
                }
                this.bitField0_ |= 1;
                return this;
            }

            /**
             * The given builder is built immediately, so later changes to builderForValue are not
             * reflected here. Its build also throws if that nested builder is uninitialized, which
             * cannot happen for UserSettings.
             */
            public Builder setUserSettings(UserSettings.Builder builderForValue) {
                if (this.userSettingsBuilder_ == null) {
                    this.userSettings_ = builderForValue.build();
                    onChanged();
                } else {
                    this.userSettingsBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 1;
                return this;
            }

            /**
             * Replaces the value outright when field 1 is absent, null or the shared default.
             * Otherwise it merges field by field. Example: an existing gender FEMALE merged with
             * an incoming value holding only handedness RIGHT_HANDED gives both set. An incoming
             * gender would overwrite FEMALE.
             */
            public Builder mergeUserSettings(UserSettings value) {
                if (this.userSettingsBuilder_ == null) {
                    if ((this.bitField0_ & 1) == 0 || this.userSettings_ == null || this.userSettings_ == UserSettings.getDefaultInstance()) {
                        this.userSettings_ = value;
                    } else {
                        this.userSettings_ = UserSettings.newBuilder(this.userSettings_).mergeFrom(value).buildPartial();
                    }
                    onChanged();
                } else {
                    this.userSettingsBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 1;
                return this;
            }

            /**
             * Clears the nested value in whichever form holds it, notifies the parent and drops
             * presence bit 0.
             */
            public Builder clearUserSettings() {
                if (this.userSettingsBuilder_ == null) {
                    this.userSettings_ = null;
                    onChanged();
                } else {
                    this.userSettingsBuilder_.clear();
                }
                this.bitField0_ &= -2;
                return this;
            }

            /**
             * Marks field 1 present before returning the nested builder, even if the caller never
             * changes it. A later build therefore writes an empty UserSettings instead of omitting
             * the field.
             */
            public UserSettings.Builder getUserSettingsBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return (UserSettings.Builder) getUserSettingsFieldBuilder().getBuilder();
            }

            /**
             * Returns a live view through the field builder when it exists, so the result can
             * change as the nested builder is edited.
             */
            public UserSettingsOrBuilder getUserSettingsOrBuilder() {
                if (this.userSettingsBuilder_ != null) {
                    return (UserSettingsOrBuilder) this.userSettingsBuilder_.getMessageOrBuilder();
                }
                return this.userSettings_ == null ? UserSettings.getDefaultInstance() : this.userSettings_;
            }
        }
    }

    /**
     * Read-only view shared by SetUserSettingsRequest and its Builder. getUserSettings falls back
     * to the default instance when the field is absent, so hasUserSettings is the presence test.
     */
    public interface SetUserSettingsRequestOrBuilder extends MessageOrBuilder {
        UserSettings getUserSettings();

        UserSettingsOrBuilder getUserSettingsOrBuilder();

        boolean hasUserSettings();
    }

    /**
     * Request carrying the UserSettings to apply, in field 1. Its layout, required-field rule and
     * parsing match GetUserSettingsResponse, so a change to one usually belongs in both.
     */
    public static final class SetUserSettingsRequest extends GeneratedMessageV3 implements SetUserSettingsRequestOrBuilder {
        /**
         * Field number 1, written with wire type 2; the tag value 10 in the stream constructor is
         * derived from it.
         */
        public static final int USER_SETTINGS_FIELD_NUMBER = 1;
        private static final SetUserSettingsRequest DEFAULT_INSTANCE = new SetUserSettingsRequest();
        @Deprecated
        public static final Parser<SetUserSettingsRequest> PARSER = new AbstractParser<SetUserSettingsRequest>() {
            public SetUserSettingsRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new SetUserSettingsRequest(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        /**
         * Bit 0 records whether userSettings_ was set; no other bit is used.
         */
        private int bitField0_;
        private byte memoizedIsInitialized;
        private UserSettings userSettings_;

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(SetUserSettingsRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static SetUserSettingsRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SetUserSettingsRequest> parser() {
            return PARSER;
        }

        public static Descriptor getDescriptor() {
            return GDISwingSensorUserSettings.internal_static_GDI_Proto_SwingSensorUserSettings_SetUserSettingsRequest_descriptor;
        }

        public static SetUserSettingsRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SetUserSettingsRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SetUserSettingsRequest parseDelimitedFrom(InputStream input) throws IOException {
            return (SetUserSettingsRequest) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        private SetUserSettingsRequest(Builder builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        private SetUserSettingsRequest() {
            this.memoizedIsInitialized = (byte) -1;
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }

        public static SetUserSettingsRequest parseFrom(InputStream input) throws IOException {
            return (SetUserSettingsRequest) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static SetUserSettingsRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (SetUserSettingsRequest) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static SetUserSettingsRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (SetUserSettingsRequest) PARSER.parseFrom(data);
        }

        public static SetUserSettingsRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SetUserSettingsRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SetUserSettingsRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (SetUserSettingsRequest) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static SetUserSettingsRequest parseFrom(CodedInputStream input) throws IOException {
            return (SetUserSettingsRequest) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static SetUserSettingsRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (SetUserSettingsRequest) PARSER.parseFrom(data, extensionRegistry);
        }

        public static SetUserSettingsRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (SetUserSettingsRequest) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public SetUserSettingsRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Object newInstance(UnusedPrivateParameter unused) {
            return new SetUserSettingsRequest();
        }

        public FieldAccessorTable internalGetFieldAccessorTable() {
            return GDISwingSensorUserSettings.internal_static_GDI_Proto_SwingSensorUserSettings_SetUserSettingsRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(SetUserSettingsRequest.class, Builder.class);
        }

        /**
         * Reads until tag 0 or until parseUnknownField reports an end-group tag. Field 1 is the
         * only known field; everything else goes to unknown fields. A null registry triggers the
         * throw null and raises NullPointerException before anything is read.
         */
        private SetUserSettingsRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw null;
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // (1 << 3) | 2 = 10: field 1 as a length-delimited value. Repeated
                        // occurrences are merged below instead of the last one winning outright.
                        case 10:
                            UserSettings.Builder subBuilder;
                            if ((this.bitField0_ & 1) != 0) {
                                subBuilder = this.userSettings_.toBuilder();
                            } else {
                                subBuilder = null;
                            }
                            // Reads the nested bytes with UserSettings.PARSER. If a previous
                            // occurrence exists, the new one is merged over it through the saved
                            // sub-builder.
                            this.userSettings_ = (UserSettings) input.readMessage(UserSettings.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.userSettings_);
                                this.userSettings_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 1;
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The unfinished message lets Builder.mergeFrom keep any settings decoded before
                // the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * False, and cached as 0, when field 1 is absent. build therefore throws for such a
         * request, while parsing still returns it.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }
            if (hasUserSettings()) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }

        public boolean hasUserSettings() {
            return (this.bitField0_ & 1) != 0;
        }

        public Parser<SetUserSettingsRequest> getParserForType() {
            return PARSER;
        }

        /**
         * Writes field 1 when its bit is set, then the unknown fields, in the same order
         * getSerializedSize counts them.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeMessage(1, getUserSettings());
            }
            this.unknownFields.writeTo(output);
        }

        public UserSettings getUserSettings() {
            return this.userSettings_ == null ? UserSettings.getDefaultInstance() : this.userSettings_;
        }

        /**
         * Example: settings holding only gender 1 are 2 bytes (08 01), so field 1 costs 1 + 1 + 2
         * = 4 bytes before unknown fields are added.
         */
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
                size = 0 + CodedOutputStream.computeMessageSize(1, getUserSettings());
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        public UserSettingsOrBuilder getUserSettingsOrBuilder() {
            return this.userSettings_ == null ? UserSettings.getDefaultInstance() : this.userSettings_;
        }

        /**
         * Requests are equal when field 1 presence matches, the nested settings are equal when
         * present, and unknown fields are equal.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof SetUserSettingsRequest)) {
                return super.equals(obj);
            }
            SetUserSettingsRequest other = (SetUserSettingsRequest) obj;
            if (hasUserSettings() != other.hasUserSettings()) {
                return false;
            }
            if ((!hasUserSettings() || getUserSettings().equals(other.getUserSettings())) && this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        /**
         * Present field 1 mixes in its number (factor 37) and nested hash (factor 53) before the
         * unknown fields (factor 29). 0 in memoizedHashCode means not computed.
         */
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = getDescriptor().hashCode() + 779;
            if (hasUserSettings()) {
                hash = (hash * 37) + 1;
                hash = (hash * 53) + getUserSettings().hashCode();
            }
            hash = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        /**
         * Same two-form storage as the get response builder: either the plain userSettings_ or,
         * once created, the userSettingsBuilder_, which then holds the only copy.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements SetUserSettingsRequestOrBuilder {
            private int bitField0_;
            private SingleFieldBuilderV3<UserSettings, UserSettings.Builder, UserSettingsOrBuilder> userSettingsBuilder_;
            private UserSettings userSettings_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptor getDescriptor() {
                return GDISwingSensorUserSettings.internal_static_GDI_Proto_SwingSensorUserSettings_SetUserSettingsRequest_descriptor;
            }

            public FieldAccessorTable internalGetFieldAccessorTable() {
                return GDISwingSensorUserSettings.internal_static_GDI_Proto_SwingSensorUserSettings_SetUserSettingsRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(SetUserSettingsRequest.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getUserSettingsFieldBuilder();
                }
            }

            /**
             * Lazily creates the nested field builder from the current value and moves ownership
             * to it by nulling userSettings_.
             */
            private SingleFieldBuilderV3<UserSettings, UserSettings.Builder, UserSettingsOrBuilder> getUserSettingsFieldBuilder() {
                if (this.userSettingsBuilder_ == null) {
                    this.userSettingsBuilder_ = new SingleFieldBuilderV3<>(getUserSettings(), getParentForChildren(), isClean());
                    this.userSettings_ = null;
                }
                return this.userSettingsBuilder_;
            }

            /**
             * Empties the nested value in whichever form holds it and clears bit 0 with the mask
             * -2.
             */
            public Builder clear() {
                super.clear();
                if (this.userSettingsBuilder_ == null) {
                    this.userSettings_ = null;
                } else {
                    this.userSettingsBuilder_.clear();
                }
                this.bitField0_ &= -2;
                return this;
            }

            public Descriptor getDescriptorForType() {
                return GDISwingSensorUserSettings.internal_static_GDI_Proto_SwingSensorUserSettings_SetUserSettingsRequest_descriptor;
            }

            public SetUserSettingsRequest getDefaultInstanceForType() {
                return SetUserSettingsRequest.getDefaultInstance();
            }

            /**
             * Throws when no settings were set, because this request requires field 1.
             */
            public SetUserSettingsRequest build() {
                SetUserSettingsRequest result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * The presence bit and nested value are copied together. A field builder is built so
             * the message gets its own immutable UserSettings.
             */
            public SetUserSettingsRequest buildPartial() {
                SetUserSettingsRequest result = new SetUserSettingsRequest(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    if (this.userSettingsBuilder_ == null) {
                        result.userSettings_ = this.userSettings_;
                    } else {
                        result.userSettings_ = this.userSettingsBuilder_.build();
                    }
                    to_bitField0_ = 0 | 1;
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof SetUserSettingsRequest) {
                    return mergeFrom((SetUserSettingsRequest) other);
                }
                super.mergeFrom(other);
                return this;
            }

            /**
             * Merges other's field 1 into the current value when present, then its unknown fields.
             * Merging the default instance does nothing.
             */
            public Builder mergeFrom(SetUserSettingsRequest other) {
                if (other != SetUserSettingsRequest.getDefaultInstance()) {
                    if (other.hasUserSettings()) {
                        mergeUserSettings(other.getUserSettings());
                    }
                    mergeUnknownFields(other.unknownFields);
                    onChanged();
                }
                return this;
            }

            /**
             * Ready for build only once field 1 is present.
             */
            public final boolean isInitialized() {
                return hasUserSettings();
            }

            /**
             * Keeps fields parsed before an error by merging the unfinished message in the finally
             * block, then rethrows.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                SetUserSettingsRequest setUserSettingsRequest = null;
                try {
                    setUserSettingsRequest = (SetUserSettingsRequest) SetUserSettingsRequest.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    setUserSettingsRequest = (SetUserSettingsRequest) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (setUserSettingsRequest != null) {
                        mergeFrom(setUserSettingsRequest);
                    }
                }
                return this;
            }

            public boolean hasUserSettings() {
                return (this.bitField0_ & 1) != 0;
            }

            public UserSettings getUserSettings() {
                if (this.userSettingsBuilder_ != null) {
                    return (UserSettings) this.userSettingsBuilder_.getMessage();
                }
                return this.userSettings_ == null ? UserSettings.getDefaultInstance() : this.userSettings_;
            }

            /**
             * Null is rejected with NullPointerException in the plain path. With a field builder
             * present, the value is handed to setMessage. Bit 0 is set in both cases.
             */
            public Builder setUserSettings(UserSettings value) {
                if (this.userSettingsBuilder_ != null) {
                    this.userSettingsBuilder_.setMessage(value);
                } else if (value == null) {
                    throw null;
                } else {
                    this.userSettings_ = value;
                    onChanged();
                }
                this.bitField0_ |= 1;
                return this;
            }

            /**
             * Builds builderForValue at call time, so it takes a snapshot and not a live link.
             */
            public Builder setUserSettings(UserSettings.Builder builderForValue) {
                if (this.userSettingsBuilder_ == null) {
                    this.userSettings_ = builderForValue.build();
                    onChanged();
                } else {
                    this.userSettingsBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 1;
                return this;
            }

            /**
             * Absent, null or default current values are replaced; otherwise the incoming settings
             * are merged field by field, so fields absent in value keep their current setting.
             */
            public Builder mergeUserSettings(UserSettings value) {
                if (this.userSettingsBuilder_ == null) {
                    if ((this.bitField0_ & 1) == 0 || this.userSettings_ == null || this.userSettings_ == UserSettings.getDefaultInstance()) {
                        this.userSettings_ = value;
                    } else {
                        this.userSettings_ = UserSettings.newBuilder(this.userSettings_).mergeFrom(value).buildPartial();
                    }
                    onChanged();
                } else {
                    this.userSettingsBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 1;
                return this;
            }

            /**
             * Drops the nested value and presence bit so build would then fail the required-field
             * check.
             */
            public Builder clearUserSettings() {
                if (this.userSettingsBuilder_ == null) {
                    this.userSettings_ = null;
                    onChanged();
                } else {
                    this.userSettingsBuilder_.clear();
                }
                this.bitField0_ &= -2;
                return this;
            }

            /**
             * Sets presence and returns a mutable nested builder whose edits flow into this
             * builder's next build.
             */
            public UserSettings.Builder getUserSettingsBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return (UserSettings.Builder) getUserSettingsFieldBuilder().getBuilder();
            }

            public UserSettingsOrBuilder getUserSettingsOrBuilder() {
                if (this.userSettingsBuilder_ != null) {
                    return (UserSettingsOrBuilder) this.userSettingsBuilder_.getMessageOrBuilder();
                }
                return this.userSettings_ == null ? UserSettings.getDefaultInstance() : this.userSettings_;
            }
        }
    }

    /**
     * Read-only view shared by SetUserSettingsResponse and its Builder. getStatus never returns
     * null, so hasStatus is the way to tell whether a status was set.
     */
    public interface SetUserSettingsResponseOrBuilder extends MessageOrBuilder {
        SetUserSettingsResponse.ResponseStatus getStatus();

        boolean hasStatus();
    }

    /**
     * Reply to a set request carrying a single required status enum in field 1. isInitialized is
     * false until the status is present.
     */
    public static final class SetUserSettingsResponse extends GeneratedMessageV3 implements SetUserSettingsResponseOrBuilder {
        private static final SetUserSettingsResponse DEFAULT_INSTANCE = new SetUserSettingsResponse();
        @Deprecated
        public static final Parser<SetUserSettingsResponse> PARSER = new AbstractParser<SetUserSettingsResponse>() {
            public SetUserSettingsResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new SetUserSettingsResponse(input, extensionRegistry);
            }
        };
        /**
         * Field number 1, encoded as a varint, giving tag 8 in the stream constructor.
         */
        public static final int STATUS_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        /**
         * Bit 0 records whether status_ was set.
         */
        private int bitField0_;
        private byte memoizedIsInitialized;
        /**
         * Raw enum number. The stream constructor and setStatus only store numbers listed in
         * ResponseStatus.
         */
        private int status_;

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(SetUserSettingsResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static SetUserSettingsResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SetUserSettingsResponse> parser() {
            return PARSER;
        }

        public static Descriptor getDescriptor() {
            return GDISwingSensorUserSettings.internal_static_GDI_Proto_SwingSensorUserSettings_SetUserSettingsResponse_descriptor;
        }

        public static SetUserSettingsResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SetUserSettingsResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SetUserSettingsResponse parseDelimitedFrom(InputStream input) throws IOException {
            return (SetUserSettingsResponse) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        private SetUserSettingsResponse(Builder builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        /**
         * Status starts at 0, the number of UNKNOWN_RESPONSE_STATUS, with bit 0 unset, so a new
         * instance has no status.
         */
        private SetUserSettingsResponse() {
            this.status_ = 0;
            this.memoizedIsInitialized = (byte) -1;
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }

        public static SetUserSettingsResponse parseFrom(InputStream input) throws IOException {
            return (SetUserSettingsResponse) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static SetUserSettingsResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (SetUserSettingsResponse) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static SetUserSettingsResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (SetUserSettingsResponse) PARSER.parseFrom(data);
        }

        public static SetUserSettingsResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SetUserSettingsResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SetUserSettingsResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (SetUserSettingsResponse) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static SetUserSettingsResponse parseFrom(CodedInputStream input) throws IOException {
            return (SetUserSettingsResponse) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static SetUserSettingsResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (SetUserSettingsResponse) PARSER.parseFrom(data, extensionRegistry);
        }

        public static SetUserSettingsResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (SetUserSettingsResponse) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public SetUserSettingsResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Object newInstance(UnusedPrivateParameter unused) {
            return new SetUserSettingsResponse();
        }

        public FieldAccessorTable internalGetFieldAccessorTable() {
            return GDISwingSensorUserSettings.internal_static_GDI_Proto_SwingSensorUserSettings_SetUserSettingsResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(SetUserSettingsResponse.class, Builder.class);
        }

        /**
         * Reads until tag 0 or an end-group signal. Only tag 8 is handled; other tags are stored
         * unchanged as unknown fields. A null registry triggers the throw null and raises
         * NullPointerException.
         */
        private SetUserSettingsResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw null;
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 8 is (1 << 3) | 0: field 1 as a varint.
                        case 8:
                            int rawValue = input.readEnum();
                            // Only numbers that forNumber maps are stored as the status. Example:
                            // 1 becomes OK with hasStatus true.
                            if (ResponseStatus.valueOf(rawValue) != null) {
                                this.bitField0_ |= 1;
                                this.status_ = rawValue;
                                break;
                            } else {
                                // An unlisted number such as 7 is kept as a varint under field 1
                                // in the unknown fields. hasStatus stays false, but writeTo still
                                // emits the 7.
                                unknownFields.mergeVarintField(1, rawValue);
                                break;
                            }
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                // Plain I/O errors are wrapped so callers always get
                // InvalidProtocolBufferException with the partial message attached.
                throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * A response without a status is uninitialized. The answer is cached, with 1 for true and
         * 0 for false.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }
            if (hasStatus()) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }

        public boolean hasStatus() {
            return (this.bitField0_ & 1) != 0;
        }

        public Parser<SetUserSettingsResponse> getParserForType() {
            return PARSER;
        }

        /**
         * Writes the raw number with writeEnum when bit 0 is set, followed by any unknown fields
         * such as unlisted status numbers.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeEnum(1, this.status_);
            }
            this.unknownFields.writeTo(output);
        }

        /**
         * Maps the stored number back to the enum, returning UNKNOWN_RESPONSE_STATUS when the
         * number is unlisted or when no status was set, since status_ is then 0.
         */
        public ResponseStatus getStatus() {
            ResponseStatus result = ResponseStatus.valueOf(this.status_);
            return result == null ? ResponseStatus.UNKNOWN_RESPONSE_STATUS : result;
        }

        /**
         * Example: status OK costs one tag byte (08) and one varint byte (01), 2 bytes, to which
         * the unknown fields' size is added. The result is cached in memoizedSize.
         */
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
                size = 0 + CodedOutputStream.computeEnumSize(1, this.status_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        /**
         * Status numbers are compared only when both sides have one, after presence has been
         * checked. Unknown fields must also match.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof SetUserSettingsResponse)) {
                return super.equals(obj);
            }
            SetUserSettingsResponse other = (SetUserSettingsResponse) obj;
            if (hasStatus() != other.hasStatus()) {
                return false;
            }
            if ((!hasStatus() || this.status_ == other.status_) && this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        /**
         * With a status, its field number 1 is mixed with factor 37 and its raw number with factor
         * 53, on top of the descriptor hash plus 779. Unknown fields come last with factor 29.
         */
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = getDescriptor().hashCode() + 779;
            if (hasStatus()) {
                hash = (hash * 37) + 1;
                hash = (hash * 53) + this.status_;
            }
            hash = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        /**
         * Holds the status number and presence bit until buildPartial copies them. status_ starts
         * at 0, the UNKNOWN_RESPONSE_STATUS number.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements SetUserSettingsResponseOrBuilder {
            private int bitField0_;
            private int status_ = 0;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptor getDescriptor() {
                return GDISwingSensorUserSettings.internal_static_GDI_Proto_SwingSensorUserSettings_SetUserSettingsResponse_descriptor;
            }

            public FieldAccessorTable internalGetFieldAccessorTable() {
                return GDISwingSensorUserSettings.internal_static_GDI_Proto_SwingSensorUserSettings_SetUserSettingsResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(SetUserSettingsResponse.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
            }

            /**
             * Resets the status to 0 and clears bit 0 with the mask -2, after the superclass drops
             * unknown fields.
             */
            public Builder clear() {
                super.clear();
                this.status_ = 0;
                this.bitField0_ &= -2;
                return this;
            }

            public Descriptor getDescriptorForType() {
                return GDISwingSensorUserSettings.internal_static_GDI_Proto_SwingSensorUserSettings_SetUserSettingsResponse_descriptor;
            }

            public SetUserSettingsResponse getDefaultInstanceForType() {
                return SetUserSettingsResponse.getDefaultInstance();
            }

            /**
             * Throws when no status was set; buildPartial skips the check.
             */
            public SetUserSettingsResponse build() {
                SetUserSettingsResponse result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * status_ is copied even when absent, where it is 0. Presence travels only through bit
             * 0, so hasStatus on the result matches the builder.
             */
            public SetUserSettingsResponse buildPartial() {
                SetUserSettingsResponse result = new SetUserSettingsResponse(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    to_bitField0_ = 0 | 1;
                }
                result.status_ = this.status_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof SetUserSettingsResponse) {
                    return mergeFrom((SetUserSettingsResponse) other);
                }
                super.mergeFrom(other);
                return this;
            }

            /**
             * Copies other's status only when present, overwriting this builder's. Other's unknown
             * fields, such as unlisted numbers, are appended.
             */
            public Builder mergeFrom(SetUserSettingsResponse other) {
                if (other != SetUserSettingsResponse.getDefaultInstance()) {
                    if (other.hasStatus()) {
                        setStatus(other.getStatus());
                    }
                    mergeUnknownFields(other.unknownFields);
                    onChanged();
                }
                return this;
            }

            /**
             * Ready to build only when a status is present.
             */
            public final boolean isInitialized() {
                return hasStatus();
            }

            /**
             * Merges whatever was parsed before any error, then rethrows the cause.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                SetUserSettingsResponse setUserSettingsResponse = null;
                try {
                    setUserSettingsResponse = (SetUserSettingsResponse) SetUserSettingsResponse.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    setUserSettingsResponse = (SetUserSettingsResponse) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (setUserSettingsResponse != null) {
                        mergeFrom(setUserSettingsResponse);
                    }
                }
                return this;
            }

            public boolean hasStatus() {
                return (this.bitField0_ & 1) != 0;
            }

            public ResponseStatus getStatus() {
                ResponseStatus result = ResponseStatus.valueOf(this.status_);
                return result == null ? ResponseStatus.UNKNOWN_RESPONSE_STATUS : result;
            }

            /**
             * A null status triggers the throw null and raises NullPointerException. Otherwise the
             * enum's number is stored and presence set.
             */
            public Builder setStatus(ResponseStatus value) {
                if (value == null) {
                    throw null;
                }
                this.bitField0_ |= 1;
                this.status_ = value.getNumber();
                onChanged();
                return this;
            }

            /**
             * Resets to 0 and clears presence, so getStatus then reports UNKNOWN_RESPONSE_STATUS
             * and hasStatus false.
             */
            public Builder clearStatus() {
                this.bitField0_ &= -2;
                this.status_ = 0;
                onChanged();
                return this;
            }
        }

        /**
         * Status values carried on the wire by number. The declaration order must match the
         * descriptor's value order, because getValueDescriptor and valueOf(EnumValueDescriptor)
         * index by position.
         */
        public enum ResponseStatus implements ProtocolMessageEnum {
            UNKNOWN_RESPONSE_STATUS(0),
            OK(1),
            NO_REMOTE_DEVICE(2);

            public static final int NO_REMOTE_DEVICE_VALUE = 2;
            public static final int OK_VALUE = 1;
            public static final int UNKNOWN_RESPONSE_STATUS_VALUE = 0;
            /**
             * Lookup used by the protobuf runtime to turn wire numbers into constants; it
             * delegates to forNumber.
             */
            private static final EnumLiteMap<ResponseStatus> internalValueMap = new EnumLiteMap<ResponseStatus>() {
                public ResponseStatus findValueByNumber(int number) {
                    return ResponseStatus.forNumber(number);
                }
            };
            /**
             * Cached copy of values() so descriptor lookups index an array without cloning it on
             * every call.
             */
            private static final ResponseStatus[] VALUES = values();
            private final int value;

            /**
             * Same as forNumber: returns null for numbers outside 0, 1 and 2.
             */
            @Deprecated
            public static ResponseStatus valueOf(int value) {
                return forNumber(value);
            }

            /**
             * The three listed numbers map to their constants; any other number gives null.
             * Callers use that null to route unlisted values into unknown fields.
             */
            public static ResponseStatus forNumber(int value) {
                switch (value) {
                    case 0:
                        return UNKNOWN_RESPONSE_STATUS;
                    case 1:
                        return OK;
                    case 2:
                        return NO_REMOTE_DEVICE;
                    default:
                        return null;
                }
            }

            public static EnumLiteMap<ResponseStatus> internalGetValueMap() {
                return internalValueMap;
            }

            /**
             * Accepts only value descriptors of this enum type and returns the constant at the
             * descriptor's index. A descriptor of another enum raises IllegalArgumentException.
             */
            public static ResponseStatus valueOf(EnumValueDescriptor desc) {
                if (desc.getType() == getDescriptor()) {
                    return VALUES[desc.getIndex()];
                }
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }

            /**
             * The first enum type nested in the SetUserSettingsResponse message descriptor.
             */
            public static EnumDescriptor getDescriptor() {
                return (EnumDescriptor) SetUserSettingsResponse.getDescriptor().getEnumTypes().get(0);
            }

            private ResponseStatus(int value) {
                this.value = value;
            }

            public final int getNumber() {
                return this.value;
            }

            /**
             * Uses ordinal(), so a constant's position in the declaration must match its position
             * in the descriptor.
             */
            public final EnumValueDescriptor getValueDescriptor() {
                return (EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
            }

            public final EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }
        }
    }

    /**
     * Read-only view shared by UserSettings and its Builder. The getters return the UNKNOWN
     * constants when a field is absent, so the has methods tell absent from explicitly unknown.
     */
    public interface UserSettingsOrBuilder extends MessageOrBuilder {
        UserSettings.Gender getGender();

        UserSettings.Handedness getHandedness();

        boolean hasGender();

        boolean hasHandedness();
    }

    /**
     * Two optional enum fields, gender in field 1 and handedness in field 2. With nothing
     * required, every instance is initialized, and each field keeps its own presence bit.
     */
    public static final class UserSettings extends GeneratedMessageV3 implements UserSettingsOrBuilder {
        public static final int GENDER_FIELD_NUMBER = 1;
        public static final int HANDEDNESS_FIELD_NUMBER = 2;
        private static final UserSettings DEFAULT_INSTANCE = new UserSettings();
        @Deprecated
        public static final Parser<UserSettings> PARSER = new AbstractParser<UserSettings>() {
            public UserSettings parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new UserSettings(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        /**
         * Bit 0 (value 1) marks gender present and bit 1 (value 2) marks handedness present.
         */
        private int bitField0_;
        /**
         * Raw enum numbers; parsing and the builder setters only store numbers listed in the
         * matching enum.
         */
        private int gender_;
        private int handedness_;
        private byte memoizedIsInitialized;

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(UserSettings prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static UserSettings getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<UserSettings> parser() {
            return PARSER;
        }

        public static Descriptor getDescriptor() {
            return GDISwingSensorUserSettings.internal_static_GDI_Proto_SwingSensorUserSettings_UserSettings_descriptor;
        }

        public static UserSettings parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserSettings parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserSettings parseDelimitedFrom(InputStream input) throws IOException {
            return (UserSettings) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        private UserSettings(Builder builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        /**
         * Both fields start at 0 with no presence bits, so a new instance reports neither field
         * and returns the UNKNOWN constants.
         */
        private UserSettings() {
            this.gender_ = 0;
            this.handedness_ = 0;
            this.memoizedIsInitialized = (byte) -1;
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }

        public static UserSettings parseFrom(InputStream input) throws IOException {
            return (UserSettings) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static UserSettings parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (UserSettings) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static UserSettings parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (UserSettings) PARSER.parseFrom(data);
        }

        public static UserSettings parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserSettings parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserSettings parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (UserSettings) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static UserSettings parseFrom(CodedInputStream input) throws IOException {
            return (UserSettings) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static UserSettings parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (UserSettings) PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserSettings parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (UserSettings) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public UserSettings getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Object newInstance(UnusedPrivateParameter unused) {
            return new UserSettings();
        }

        public FieldAccessorTable internalGetFieldAccessorTable() {
            return GDISwingSensorUserSettings.internal_static_GDI_Proto_SwingSensorUserSettings_UserSettings_fieldAccessorTable.ensureFieldAccessorsInitialized(UserSettings.class, Builder.class);
        }

        /**
         * Reads until tag 0 or an end-group signal. Tags 8 and 16 carry the two enums, and
         * anything else is stored unchanged as an unknown field. A null registry triggers the
         * throw null and raises NullPointerException.
         */
        private UserSettings(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw null;
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    int rawValue;
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 8 is field 1 as a varint. An unlisted gender number is kept as an
                        // unknown varint under field 1 rather than stored, so hasGender stays
                        // false but the number is written back out.
                        case 8:
                            rawValue = input.readEnum();
                            if (Gender.valueOf(rawValue) == null) {
                                unknownFields.mergeVarintField(1, rawValue);
                                break;
                            } else {
                                this.bitField0_ |= 1;
                                this.gender_ = rawValue;
                                break;
                            }
                        // Tag 16 is (2 << 3) | 0: field 2 as a varint. Handedness follows the same
                        // rule, so a number such as 5 goes to unknown fields under field 2 and
                        // leaves bit 1 unset.
                        case 16:
                            rawValue = input.readEnum();
                            if (Handedness.valueOf(rawValue) == null) {
                                unknownFields.mergeVarintField(2, rawValue);
                                break;
                            }
                            // A listed handedness number sets bit 1 (value 2) and is stored; a
                            // later tag 16 overwrites it.
                            this.bitField0_ |= 2;
                            this.handedness_ = rawValue;
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * No required fields, so the first call caches 1 and returns true. The 0 branch is never
         * reached because this class never stores 0.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public boolean hasGender() {
            return (this.bitField0_ & 1) != 0;
        }

        public Parser<UserSettings> getParserForType() {
            return PARSER;
        }

        /**
         * Writes gender then handedness, each only when its bit is set, so a present field with
         * value 0 is still emitted. Unknown fields, including unlisted enum numbers, follow.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeEnum(1, this.gender_);
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeEnum(2, this.handedness_);
            }
            this.unknownFields.writeTo(output);
        }

        /**
         * An unset field holds 0, so this returns UNKNOWN_GENDER both when gender is absent and
         * when it was set to that value.
         */
        public Gender getGender() {
            Gender result = Gender.valueOf(this.gender_);
            return result == null ? Gender.UNKNOWN_GENDER : result;
        }

        /**
         * Each present field costs one tag byte plus its varint. Example: gender 1 and handedness
         * 2 give 08 01 10 02, 4 bytes, plus unknown fields. The total is cached in memoizedSize.
         */
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
                size = 0 + CodedOutputStream.computeEnumSize(1, this.gender_);
            }
            if ((this.bitField0_ & 2) != 0) {
                size += CodedOutputStream.computeEnumSize(2, this.handedness_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        public boolean hasHandedness() {
            return (this.bitField0_ & 2) != 0;
        }

        /**
         * Falls back to UNKNOWN_HANDEDNESS when the stored number is unlisted. The parser and
         * setters never store such a number, so in practice the fallback covers the 0 value.
         */
        public Handedness getHandedness() {
            Handedness result = Handedness.valueOf(this.handedness_);
            return result == null ? Handedness.UNKNOWN_HANDEDNESS : result;
        }

        /**
         * Each field's presence must match, and present values must match by raw number. Example:
         * gender absent on one side and UNKNOWN_GENDER present on the other makes them unequal
         * even though getGender returns the same value.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof UserSettings)) {
                return super.equals(obj);
            }
            UserSettings other = (UserSettings) obj;
            if (hasGender() != other.hasGender()) {
                return false;
            }
            if (hasGender() && this.gender_ != other.gender_) {
                return false;
            }
            if (hasHandedness() != other.hasHandedness()) {
                return false;
            }
            if ((!hasHandedness() || this.handedness_ == other.handedness_) && this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        /**
         * Each present field folds in its field number (factor 37) and raw value (factor 53) in
         * field order, gender first. Unknown fields are folded in last with factor 29, and the
         * result is cached with 0 meaning not computed.
         */
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = getDescriptor().hashCode() + 779;
            if (hasGender()) {
                hash = (hash * 37) + 1;
                hash = (hash * 53) + this.gender_;
            }
            if (hasHandedness()) {
                hash = (hash * 37) + 2;
                hash = (hash * 53) + this.handedness_;
            }
            hash = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        /**
         * Holds both raw enum numbers and their presence bits until buildPartial copies them into
         * a new message.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements UserSettingsOrBuilder {
            private int bitField0_;
            private int gender_ = 0;
            private int handedness_ = 0;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptor getDescriptor() {
                return GDISwingSensorUserSettings.internal_static_GDI_Proto_SwingSensorUserSettings_UserSettings_descriptor;
            }

            public FieldAccessorTable internalGetFieldAccessorTable() {
                return GDISwingSensorUserSettings.internal_static_GDI_Proto_SwingSensorUserSettings_UserSettings_fieldAccessorTable.ensureFieldAccessorsInitialized(UserSettings.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
            }

            /**
             * -2 clears bit 0 (gender) and -3 clears bit 1 (handedness); both values are reset to
             * 0.
             */
            public Builder clear() {
                super.clear();
                this.gender_ = 0;
                this.bitField0_ &= -2;
                this.handedness_ = 0;
                this.bitField0_ &= -3;
                return this;
            }

            public Descriptor getDescriptorForType() {
                return GDISwingSensorUserSettings.internal_static_GDI_Proto_SwingSensorUserSettings_UserSettings_descriptor;
            }

            public UserSettings getDefaultInstanceForType() {
                return UserSettings.getDefaultInstance();
            }

            /**
             * The required-field check always passes for UserSettings, so build never throws here.
             */
            public UserSettings build() {
                UserSettings result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Values are copied unconditionally and presence is rebuilt bit by bit. Example: a
             * builder with only handedness set gives gender_ 0, handedness_ as set, and bitField0_
             * 2.
             */
            public UserSettings buildPartial() {
                UserSettings result = new UserSettings(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    to_bitField0_ = 0 | 1;
                }
                result.gender_ = this.gender_;
                if ((from_bitField0_ & 2) != 0) {
                    to_bitField0_ |= 2;
                }
                result.handedness_ = this.handedness_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof UserSettings) {
                    return mergeFrom((UserSettings) other);
                }
                super.mergeFrom(other);
                return this;
            }

            /**
             * Only fields present in other overwrite this builder's values; absent ones leave the
             * current values untouched. Other's unknown fields, including unlisted enum numbers,
             * are appended.
             */
            public Builder mergeFrom(UserSettings other) {
                if (other != UserSettings.getDefaultInstance()) {
                    if (other.hasGender()) {
                        setGender(other.getGender());
                    }
                    if (other.hasHandedness()) {
                        setHandedness(other.getHandedness());
                    }
                    mergeUnknownFields(other.unknownFields);
                    onChanged();
                }
                return this;
            }

            /**
             * Always true, matching the message, since no field is required.
             */
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Fields decoded before a failure are merged in the finally block before the cause is
             * rethrown.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                UserSettings userSettings = null;
                try {
                    userSettings = (UserSettings) UserSettings.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    userSettings = (UserSettings) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (userSettings != null) {
                        mergeFrom(userSettings);
                    }
                }
                return this;
            }

            public boolean hasGender() {
                return (this.bitField0_ & 1) != 0;
            }

            public Gender getGender() {
                Gender result = Gender.valueOf(this.gender_);
                return result == null ? Gender.UNKNOWN_GENDER : result;
            }

            /**
             * A null gender triggers the throw null and raises NullPointerException. Otherwise the
             * enum's number is stored and bit 0 set, so even UNKNOWN_GENDER counts as present and
             * is serialized.
             */
            public Builder setGender(Gender value) {
                if (value == null) {
                    throw null;
                }
                this.bitField0_ |= 1;
                this.gender_ = value.getNumber();
                onChanged();
                return this;
            }

            /**
             * Clears bit 0 and resets the value to 0, so the field is omitted from the next
             * build's serialization.
             */
            public Builder clearGender() {
                this.bitField0_ &= -2;
                this.gender_ = 0;
                onChanged();
                return this;
            }

            public boolean hasHandedness() {
                return (this.bitField0_ & 2) != 0;
            }

            public Handedness getHandedness() {
                Handedness result = Handedness.valueOf(this.handedness_);
                return result == null ? Handedness.UNKNOWN_HANDEDNESS : result;
            }

            /**
             * A null handedness triggers the throw null and raises NullPointerException. The
             * number is stored and bit 1 set, so even UNKNOWN_HANDEDNESS is written out.
             */
            public Builder setHandedness(Handedness value) {
                if (value == null) {
                    throw null;
                }
                this.bitField0_ |= 2;
                this.handedness_ = value.getNumber();
                onChanged();
                return this;
            }

            /**
             * -3 clears only bit 1, leaving gender's presence untouched.
             */
            public Builder clearHandedness() {
                this.bitField0_ &= -3;
                this.handedness_ = 0;
                onChanged();
                return this;
            }
        }

        /**
         * Gender values by wire number. Declaration order must match the descriptor because
         * lookups by ordinal and by descriptor index rely on it.
         */
        public enum Gender implements ProtocolMessageEnum {
            UNKNOWN_GENDER(0),
            MALE(1),
            FEMALE(2);

            public static final int FEMALE_VALUE = 2;
            public static final int MALE_VALUE = 1;
            public static final int UNKNOWN_GENDER_VALUE = 0;
            private static final EnumLiteMap<Gender> internalValueMap = new EnumLiteMap<Gender>() {
                public Gender findValueByNumber(int number) {
                    return Gender.forNumber(number);
                }
            };
            private static final Gender[] VALUES = values();
            private final int value;

            @Deprecated
            public static Gender valueOf(int value) {
                return forNumber(value);
            }

            /**
             * Numbers 0 to 2 map to constants; anything else gives null, which the parser uses to
             * divert the value into unknown fields.
             */
            public static Gender forNumber(int value) {
                switch (value) {
                    case 0:
                        return UNKNOWN_GENDER;
                    case 1:
                        return MALE;
                    case 2:
                        return FEMALE;
                    default:
                        return null;
                }
            }

            public static EnumLiteMap<Gender> internalGetValueMap() {
                return internalValueMap;
            }

            /**
             * Rejects value descriptors from any other enum with IllegalArgumentException;
             * otherwise it indexes the cached VALUES array.
             */
            public static Gender valueOf(EnumValueDescriptor desc) {
                if (desc.getType() == getDescriptor()) {
                    return VALUES[desc.getIndex()];
                }
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }

            /**
             * Gender is the first enum type nested in UserSettings' descriptor and Handedness the
             * second, as the indexes 0 and 1 show.
             */
            public static EnumDescriptor getDescriptor() {
                return (EnumDescriptor) UserSettings.getDescriptor().getEnumTypes().get(0);
            }

            private Gender(int value) {
                this.value = value;
            }

            public final int getNumber() {
                return this.value;
            }

            public final EnumValueDescriptor getValueDescriptor() {
                return (EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
            }

            public final EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }
        }

        /**
         * Handedness values by wire number, kept in descriptor order for the same ordinal-based
         * lookups Gender uses.
         */
        public enum Handedness implements ProtocolMessageEnum {
            UNKNOWN_HANDEDNESS(0),
            LEFT_HANDED(1),
            RIGHT_HANDED(2);

            public static final int LEFT_HANDED_VALUE = 1;
            public static final int RIGHT_HANDED_VALUE = 2;
            public static final int UNKNOWN_HANDEDNESS_VALUE = 0;
            private static final EnumLiteMap<Handedness> internalValueMap = new EnumLiteMap<Handedness>() {
                public Handedness findValueByNumber(int number) {
                    return Handedness.forNumber(number);
                }
            };
            private static final Handedness[] VALUES = values();
            private final int value;

            @Deprecated
            public static Handedness valueOf(int value) {
                return forNumber(value);
            }

            /**
             * Numbers 0 to 2 map to constants; other numbers give null so callers can keep them as
             * unknown fields.
             */
            public static Handedness forNumber(int value) {
                switch (value) {
                    case 0:
                        return UNKNOWN_HANDEDNESS;
                    case 1:
                        return LEFT_HANDED;
                    case 2:
                        return RIGHT_HANDED;
                    default:
                        return null;
                }
            }

            public static EnumLiteMap<Handedness> internalGetValueMap() {
                return internalValueMap;
            }

            public static Handedness valueOf(EnumValueDescriptor desc) {
                if (desc.getType() == getDescriptor()) {
                    return VALUES[desc.getIndex()];
                }
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }

            public static EnumDescriptor getDescriptor() {
                // Index 1: the second enum type nested in UserSettings, after Gender.
                return (EnumDescriptor) UserSettings.getDescriptor().getEnumTypes().get(1);
            }

            private Handedness(int value) {
                this.value = value;
            }

            public final int getNumber() {
                return this.value;
            }

            public final EnumValueDescriptor getValueDescriptor() {
                return (EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
            }

            public final EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }
        }
    }

    /**
     * Only holds static descriptors and nested types, so no instance is ever created.
     */
    private GDISwingSensorUserSettings() {
    }

    /**
     * Delegates to the lite overload, which registers nothing because this file's messages use no
     * extensions.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    static {
        // Message types 1 to 4 are looked up by position here, after type 0 was taken by the field
        // initializer above. Each table names its message's properties in field order;
        // GetUserSettingsRequest's is empty because it declares no fields.
        internal_static_GDI_Proto_SwingSensorUserSettings_GetUserSettingsRequest_descriptor = (Descriptor) getDescriptor().getMessageTypes().get(1);
        internal_static_GDI_Proto_SwingSensorUserSettings_GetUserSettingsRequest_fieldAccessorTable = new FieldAccessorTable(internal_static_GDI_Proto_SwingSensorUserSettings_GetUserSettingsRequest_descriptor, new String[0]);
        internal_static_GDI_Proto_SwingSensorUserSettings_GetUserSettingsResponse_descriptor = (Descriptor) getDescriptor().getMessageTypes().get(2);
        internal_static_GDI_Proto_SwingSensorUserSettings_GetUserSettingsResponse_fieldAccessorTable = new FieldAccessorTable(internal_static_GDI_Proto_SwingSensorUserSettings_GetUserSettingsResponse_descriptor, new String[]{"UserSettings"});
        internal_static_GDI_Proto_SwingSensorUserSettings_SetUserSettingsRequest_descriptor = (Descriptor) getDescriptor().getMessageTypes().get(3);
        internal_static_GDI_Proto_SwingSensorUserSettings_SetUserSettingsRequest_fieldAccessorTable = new FieldAccessorTable(internal_static_GDI_Proto_SwingSensorUserSettings_SetUserSettingsRequest_descriptor, new String[]{"UserSettings"});
        internal_static_GDI_Proto_SwingSensorUserSettings_SetUserSettingsResponse_descriptor = (Descriptor) getDescriptor().getMessageTypes().get(4);
        internal_static_GDI_Proto_SwingSensorUserSettings_SetUserSettingsResponse_fieldAccessorTable = new FieldAccessorTable(internal_static_GDI_Proto_SwingSensorUserSettings_SetUserSettingsResponse_descriptor, new String[]{"Status"});
    }

    /**
     * Returns the shared file descriptor. Calling it from a nested class first triggers this
     * class's static initialization, so every descriptor field is set before it is read.
     */
    public static FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Public accessors return the same descriptor and table objects that the nested classes use
     * internally, so reflective code outside sees identical instances.
     */
    public static Descriptor getUserSettingsDescriptor() {
        return internal_static_GDI_Proto_SwingSensorUserSettings_UserSettings_descriptor;
    }

    public static FieldAccessorTable getUserSettingsFieldAccessorTable() {
        return internal_static_GDI_Proto_SwingSensorUserSettings_UserSettings_fieldAccessorTable;
    }

    public static Descriptor getGetUserSettingsRequestDescriptor() {
        return internal_static_GDI_Proto_SwingSensorUserSettings_GetUserSettingsRequest_descriptor;
    }

    public static FieldAccessorTable getGetUserSettingsRequestFieldAccessorTable() {
        return internal_static_GDI_Proto_SwingSensorUserSettings_GetUserSettingsRequest_fieldAccessorTable;
    }

    public static Descriptor getGetUserSettingsResponseDescriptor() {
        return internal_static_GDI_Proto_SwingSensorUserSettings_GetUserSettingsResponse_descriptor;
    }

    public static FieldAccessorTable getGetUserSettingsResponseFieldAccessorTable() {
        return internal_static_GDI_Proto_SwingSensorUserSettings_GetUserSettingsResponse_fieldAccessorTable;
    }

    public static Descriptor getSetUserSettingsRequestDescriptor() {
        return internal_static_GDI_Proto_SwingSensorUserSettings_SetUserSettingsRequest_descriptor;
    }

    public static FieldAccessorTable getSetUserSettingsRequestFieldAccessorTable() {
        return internal_static_GDI_Proto_SwingSensorUserSettings_SetUserSettingsRequest_fieldAccessorTable;
    }

    public static Descriptor getSetUserSettingsResponseDescriptor() {
        return internal_static_GDI_Proto_SwingSensorUserSettings_SetUserSettingsResponse_descriptor;
    }

    public static FieldAccessorTable getSetUserSettingsResponseFieldAccessorTable() {
        return internal_static_GDI_Proto_SwingSensorUserSettings_SetUserSettingsResponse_fieldAccessorTable;
    }
}
