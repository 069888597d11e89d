/*
 * Defines a protocol buffer message with a repeated string field 1 (sessionId) and an optional
 * int64 field 2 (userProfilePk), along with its builder, parser and a read-only interface that
 * both of them implement. Bytes come in through the static parseFrom overloads or PARSER, which
 * run the stream constructor. New messages are put together in Builder, whose buildPartial hands
 * its list and its set value to a new immutable message. The builder and the message use presence
 * bits differently: in the builder, bit 0x1 marks a list the builder owns and may change, and bit
 * 0x2 marks userProfilePk as set, while in the message bit 0x1 marks userProfilePk as present.
 */
package com.garmin.proto.generated;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.UnknownFieldSet;

/**
 * Holder class whose only members are the message type and its read-only interface; it has no
 * state of its own.
 */
public final class GDIGroupLiveTrack {

    /**
     * Immutable message whose fields are set only while parsing or in buildPartial; after that,
     * the instance is read by the accessors, writeTo and the memoized size and hash.
     */
    public static final class GetLastKnownLocationRequest extends GeneratedMessageV3
            implements GetLastKnownLocationRequestOrBuilder {
        /**
         * Field numbers as they appear on the wire; they match the tags decoded in the stream
         * constructor (1<<3|2 = 10 and 2<<3|0 = 16).
         */
        public static final int SESSION_ID_FIELD_NUMBER = 1;
        public static final int USER_PROFILE_PK_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0L;
        /**
         * Shared empty instance; toBuilder checks against it by identity, and mergeFrom skips it
         * because it has nothing to add.
         */
        private static final GetLastKnownLocationRequest DEFAULT_INSTANCE = new GetLastKnownLocationRequest();
        /**
         * Parser used by every static parseFrom; it builds through the stream constructor, so on
         * bad input the exception carries whatever was read up to that point.
         */
        @Deprecated
        public static final Parser<GetLastKnownLocationRequest> PARSER = new AbstractParser<GetLastKnownLocationRequest>() {
            @Override
            public GetLastKnownLocationRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new GetLastKnownLocationRequest(input, extensionRegistry);
            }
        };
        /**
         * Tri-state cache for isInitialized: -1 means not computed yet and 1 means initialized.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Holds String or ByteString entries; after construction it is either the shared EMPTY
         * list or an unmodifiable view, so the message never changes it.
         */
        private LazyStringList sessionId_;
        /**
         * Bit 0x1 set means userProfilePk was present on the wire or was set in the builder; this
         * is how an explicit 0 is told apart from an absent value.
         */
        private int bitField0_;
        private long userProfilePk_;

        /**
         * Used by buildPartial, which fills the fields directly after this call.
         */
        private GetLastKnownLocationRequest(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            memoizedIsInitialized = (byte) -1;
        }

        /**
         * Starts with the shared empty list, so messages with no session ids do not each allocate
         * a list.
         */
        private GetLastKnownLocationRequest() {
            memoizedIsInitialized = (byte) -1;
            sessionId_ = LazyStringArrayList.EMPTY;
        }

        /**
         * Reads tags until end of input (tag 0) or an end-group tag. Repeated field 1 values are
         * appended in order, a repeated field 2 keeps the last value, and any other tag is kept in
         * unknownFields so that writeTo can emit it again.
         */
        private GetLastKnownLocationRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            // Local flag for whether this parse has replaced EMPTY with its own list; it is
            // separate from bitField0_, which tracks only field 2.
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        ByteString bs = input.readBytes();
                        // Replaces EMPTY with a new list on the first string, because the shared
                        // EMPTY list must not be added to.
                        if ((mutable_bitField0_ & 0x00000001) == 0) {
                            sessionId_ = new LazyStringArrayList();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        sessionId_.add(bs);
                    } else if (tag == 16) {
                        bitField0_ |= 0x00000001;
                        userProfilePk_ = input.readInt64();
                    } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message so callers such as Builder.mergeFrom can
                // still merge what was read.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 0x00000001) != 0) {
                    sessionId_ = sessionId_.getUnmodifiableView();
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return getGetLastKnownLocationRequestDescriptor();
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            // Lazily binds reflective accessors for this class and its Builder on first use.
            return getGetLastKnownLocationRequestFieldAccessorTable().ensureFieldAccessorsInitialized(GetLastKnownLocationRequest.class, Builder.class);
        }

        public static Parser<GetLastKnownLocationRequest> parser() {
            return PARSER;
        }

        @Override
        public Parser<GetLastKnownLocationRequest> getParserForType() {
            return PARSER;
        }

        @Override
        public GetLastKnownLocationRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static GetLastKnownLocationRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the stored list itself, which no caller can change because it is EMPTY or an
         * unmodifiable view.
         */
        @Override
        public ProtocolStringList getSessionIdList() {
            return sessionId_;
        }

        @Override
        public int getSessionIdCount() {
            return sessionId_.size();
        }

        @Override
        public String getSessionId(int index) {
            // Decodes the stored bytes to a String on access; an out-of-range index fails with the
            // list's exception.
            return sessionId_.get(index);
        }

        @Override
        public ByteString getSessionIdBytes(int index) {
            return sessionId_.getByteString(index);
        }

        @Override
        public boolean hasUserProfilePk() {
            // True only when field 2 was seen during parsing or set on the builder;
            // getUserProfilePk returns 0 when it is absent.
            return (bitField0_ & 0x00000001) != 0;
        }

        @Override
        public long getUserProfilePk() {
            return userProfilePk_;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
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
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < sessionId_.size(); i++) {
                GeneratedMessageV3.writeString(output, 1, sessionId_.getRaw(i));
            }
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeInt64(2, userProfilePk_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            {
                int dataSize = 0;
                for (int i = 0; i < sessionId_.size(); i++) {
                    dataSize += GeneratedMessageV3.computeStringSizeNoTag(sessionId_.getRaw(i));
                }
                size += dataSize;
                // Each field 1 tag (10) fits in one varint byte, so the tags add one byte per
                // entry.
                size += 1 * getSessionIdList().size();
            }
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputStream.computeInt64Size(2, userProfilePk_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            // An object of another type goes to the superclass comparison instead of returning
            // false at once.
            if (!(obj instanceof GetLastKnownLocationRequest)) {
                return super.equals(obj);
            }
            GetLastKnownLocationRequest other = (GetLastKnownLocationRequest) obj;
            if (!getSessionIdList()
                    .equals(other.getSessionIdList())) {
                return false;
            }
            // Comparing presence first makes an explicitly set 0 unequal to an unset field, even
            // though both getters return 0.
            if (hasUserProfilePk() != other.hasUserProfilePk()) {
                return false;
            }
            if (hasUserProfilePk()) {
                if (getUserProfilePk() != other.getUserProfilePk()) return false;
            }
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (getSessionIdCount() > 0) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getSessionIdList().hashCode();
            }
            if (hasUserProfilePk()) {
                hash = (37 * hash) + 2;
                hash = (53 * hash) + Internal.hashLong(getUserProfilePk());
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static GetLastKnownLocationRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetLastKnownLocationRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetLastKnownLocationRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetLastKnownLocationRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Byte-array variants that delegate to PARSER like the other overloads.
         */
        public static GetLastKnownLocationRequest parseFrom(byte[] data) {
            return PARSER.parseFrom(data);
        }

        public static GetLastKnownLocationRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetLastKnownLocationRequest parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static GetLastKnownLocationRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first, which lets several messages follow one another on
         * one stream.
         */
        public static GetLastKnownLocationRequest parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static GetLastKnownLocationRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static GetLastKnownLocationRequest parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static GetLastKnownLocationRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public GetLastKnownLocationRequest.Builder newBuilderForType() {
            return newBuilder();
        }

        public static GetLastKnownLocationRequest.Builder newBuilder() {
            // Same as toBuilder on the default instance, which returns a fresh empty builder.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static GetLastKnownLocationRequest.Builder newBuilder(GetLastKnownLocationRequest prototype) {
            // Starts from an empty builder and merges the prototype; the list is shared, not
            // copied, until the builder first changes it.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public GetLastKnownLocationRequest.Builder toBuilder() {
            // Skips the merge for the default instance, since it has nothing to copy.
            return this == DEFAULT_INSTANCE ? new GetLastKnownLocationRequest.Builder() : new GetLastKnownLocationRequest.Builder().mergeFrom(this);
        }

        @Override
        public GetLastKnownLocationRequest.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new GetLastKnownLocationRequest.Builder(parent);
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new GetLastKnownLocationRequest();
        }

        /**
         * Mutable staging area for one message; every setter calls onChanged so a parent builder,
         * if there is one, learns of the edit.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder>
                implements GetLastKnownLocationRequestOrBuilder {
            private int bitField0_;
            /**
             * Starts as the shared EMPTY list; ensureSessionIdIsMutable copies it before the first
             * write, and bit 0x1 records that the copy belongs to this builder.
             */
            private LazyStringList sessionId_ = LazyStringArrayList.EMPTY;
            private long userProfilePk_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return getGetLastKnownLocationRequestDescriptor();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return getGetLastKnownLocationRequestFieldAccessorTable().ensureFieldAccessorsInitialized(GetLastKnownLocationRequest.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public GetLastKnownLocationRequest.Builder clear() {
                super.clear();
                sessionId_ = LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000001);
                userProfilePk_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return getGetLastKnownLocationRequestDescriptor();
            }

            @Override
            public GetLastKnownLocationRequest getDefaultInstanceForType() {
                return GetLastKnownLocationRequest.getDefaultInstance();
            }

            @Override
            public GetLastKnownLocationRequest build() {
                GetLastKnownLocationRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public GetLastKnownLocationRequest buildPartial() {
                GetLastKnownLocationRequest result = new GetLastKnownLocationRequest(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                // Freezes the owned list and clears the ownership bit, so the next builder edit
                // copies it and never changes the message's list.
                if ((bitField0_ & 0x00000001) != 0) {
                    sessionId_ = sessionId_.getUnmodifiableView();
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.sessionId_ = sessionId_;
                if ((from_bitField0_ & 0x00000002) != 0) {
                    result.userProfilePk_ = userProfilePk_;
                    to_bitField0_ |= 0x00000001;
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public GetLastKnownLocationRequest.Builder clone() {
                return super.clone();
            }

            @Override
            public GetLastKnownLocationRequest.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public GetLastKnownLocationRequest.Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public GetLastKnownLocationRequest.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public GetLastKnownLocationRequest.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public GetLastKnownLocationRequest.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public GetLastKnownLocationRequest.Builder mergeFrom(Message other) {
                if (other instanceof GetLastKnownLocationRequest) {
                    return mergeFrom((GetLastKnownLocationRequest) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public GetLastKnownLocationRequest.Builder mergeFrom(GetLastKnownLocationRequest other) {
                if (other == GetLastKnownLocationRequest.getDefaultInstance()) return this;
                // When this builder's list is empty, it takes the other list without copying and
                // clears ownership, so a later add copies first; otherwise it appends to an owned
                // copy, keeping this builder's entries ahead of the other's.
                if (!other.sessionId_.isEmpty()) {
                    if (sessionId_.isEmpty()) {
                        sessionId_ = other.sessionId_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        ensureSessionIdIsMutable();
                        sessionId_.addAll(other.sessionId_);
                    }
                    onChanged();
                }
                // A present userProfilePk overwrites this one; an absent one leaves it unchanged.
                if (other.hasUserProfilePk()) {
                    setUserProfilePk(other.getUserProfilePk());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public GetLastKnownLocationRequest.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                try {
                    GetLastKnownLocationRequest parsedMessage = null;
                    try {
                        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (GetLastKnownLocationRequest) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                } catch (Throwable e) {
                    throw rethrowUnchecked(e);
                }
                return this;
            }

            /**
             * Copy-on-write guard: this is the only place the builder takes a private copy, so
             * every path that changes the list calls it first.
             */
            private void ensureSessionIdIsMutable() {
                if ((bitField0_ & 0x00000001) == 0) {
                    sessionId_ = new LazyStringArrayList(sessionId_);
                    bitField0_ |= 0x00000001;
                }
            }

            @Override
            public ProtocolStringList getSessionIdList() {
                // Gives a read-only view so callers cannot change the builder's list without going
                // through its setters.
                return sessionId_.getUnmodifiableView();
            }

            @Override
            public int getSessionIdCount() {
                return sessionId_.size();
            }

            @Override
            public String getSessionId(int index) {
                return sessionId_.get(index);
            }

            @Override
            public ByteString getSessionIdBytes(int index) {
                return sessionId_.getByteString(index);
            }

            /**
             * Rejects null before copying; an index outside the current size fails in the list's
             * set.
             */
            public GetLastKnownLocationRequest.Builder setSessionId(int index, String value) {
                Objects.requireNonNull(value);
                ensureSessionIdIsMutable();
                sessionId_.set(index, value);
                onChanged();
                return this;
            }

            public GetLastKnownLocationRequest.Builder addSessionId(String value) {
                Objects.requireNonNull(value);
                ensureSessionIdIsMutable();
                sessionId_.add(value);
                onChanged();
                return this;
            }

            /**
             * Appends each value in iteration order to the owned list.
             */
            public GetLastKnownLocationRequest.Builder addAllSessionId(Iterable<String> values) {
                ensureSessionIdIsMutable();
                AbstractMessageLite.Builder.addAll(values, sessionId_);
                onChanged();
                return this;
            }

            public GetLastKnownLocationRequest.Builder clearSessionId() {
                // Points back to the shared EMPTY list rather than clearing it in place, so a list
                // already handed to a built message is left as it is.
                sessionId_ = LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000001);
                onChanged();
                return this;
            }

            /**
             * Stores the ByteString as it is; it is decoded only when read as a String.
             */
            public GetLastKnownLocationRequest.Builder addSessionIdBytes(ByteString value) {
                Objects.requireNonNull(value);
                ensureSessionIdIsMutable();
                sessionId_.add(value);
                onChanged();
                return this;
            }

            @Override
            public boolean hasUserProfilePk() {
                return (bitField0_ & 0x00000002) != 0;
            }

            @Override
            public long getUserProfilePk() {
                return userProfilePk_;
            }

            /**
             * Sets bit 0x2, so buildPartial copies the value and the built message reports it as
             * present, even when the value is 0.
             */
            public GetLastKnownLocationRequest.Builder setUserProfilePk(long value) {
                bitField0_ |= 0x00000002;
                userProfilePk_ = value;
                onChanged();
                return this;
            }

            /**
             * Clears both the bit and the value, so a later build reports the field as absent.
             */
            public GetLastKnownLocationRequest.Builder clearUserProfilePk() {
                bitField0_ = (bitField0_ & ~0x00000002);
                userProfilePk_ = 0L;
                onChanged();
                return this;
            }

            @Override
            public final GetLastKnownLocationRequest.Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final GetLastKnownLocationRequest.Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            // Rethrows any throwable, checked ones included, without declaring it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    /**
     * Read access shared by the message and its builder, so code that only reads can take either
     * one.
     */
    public interface GetLastKnownLocationRequestOrBuilder extends MessageOrBuilder {
        /**
         * The message returns its frozen list here, and the builder returns an unmodifiable view.
         */
        List<String> getSessionIdList();

        int getSessionIdCount();

        String getSessionId(int index);

        ByteString getSessionIdBytes(int index);

        /**
         * Present-or-not check for field 2; an absent value reads as 0 through getUserProfilePk.
         */
        boolean hasUserProfilePk();

        long getUserProfilePk();
    }
}
