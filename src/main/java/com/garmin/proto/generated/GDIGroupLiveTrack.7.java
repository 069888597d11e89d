/*
 * Defines protocol-buffer message types for a group live-track exchange. GroupTrackResponse
 * carries a required success flag and an optional failure status, and
 * GetLiveTrackConnectionsResponse holds one of those responses together with a list of track
 * points and a call interval. Each message is immutable once made, and there are two ways to make
 * one. A Builder's buildPartial copies the builder's values and presence bits into a fresh
 * instance, or the PARSER runs a private constructor that reads tagged fields from a
 * CodedInputStream. Presence bits in bitField0_ drive writeTo, getSerializedSize, equals and
 * hashCode, so unset fields are skipped everywhere. Unrecognised tags and enum numbers are kept as
 * unknown fields, so they survive a later write.
 */
package com.garmin.proto.generated;

import app.bridge.HashCombiner;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

/**
 * Serves only as a namespace for the nested message types and their read interfaces. The nested
 * classes get their descriptors and field accessor tables through static methods of this class.
 */
public final class GDIGroupLiveTrack {

    /**
     * Read-only view shared by GetLiveTrackConnectionsResponse and its builder, so callers can
     * inspect either one without knowing which they hold. The track points are exposed both as
     * built messages and as OrBuilder views, by whole list, by index and by count.
     */
    public interface GetLiveTrackConnectionsResponseOrBuilder extends MessageOrBuilder {

        boolean hasGroupTrackResponse();

        GroupTrackResponse getGroupTrackResponse();

        GroupTrackResponseOrBuilder getGroupTrackResponseOrBuilder();

        java.util.List<LiveConnectionUserTrackPoint> 
            getTrackPointsList();

        LiveConnectionUserTrackPoint getTrackPoints(int index);

        int getTrackPointsCount();

        java.util.List<? extends LiveConnectionUserTrackPointOrBuilder> 
            getTrackPointsOrBuilderList();

        LiveConnectionUserTrackPointOrBuilder getTrackPointsOrBuilder(
            int index);

        /**
         * The has/get pair lets a caller tell an interval that was never set from one explicitly
         * set to any value, zero included.
         */
        boolean hasCallInterval();

        int getCallInterval();
    }

    /**
     * Immutable message with two fields. Field 1 is a boolean success flag that isInitialized
     * treats as required. Field 2 is a ResponseFailureStatus enum, stored as its wire number.
     */
    public static final class GroupTrackResponse extends GeneratedMessageV3 implements GroupTrackResponseOrBuilder {
        private static final long serialVersionUID = 0L;

        /**
         * Entry point for buildPartial; the cast selects the private base-class constructor. Field
         * values are filled in afterwards through the static assign helpers.
         */
        public GroupTrackResponse(GroupTrackResponse.Builder builder) {
            this((GeneratedMessageV3.Builder<?>) builder);
        }

        /**
         * The int argument is ignored; this only lets PARSER reach the private stream-reading
         * constructor.
         */
        public GroupTrackResponse(CodedInputStream stream, ExtensionRegistryLite lite, int i)
                throws InvalidProtocolBufferException {
            this(stream, lite);
        }

        private GroupTrackResponse(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }
        /**
         * Used for DEFAULT_INSTANCE and newInstance. No presence bit is set, so such an instance
         * reports neither field as present.
         */
        private GroupTrackResponse() {
            failureStatus_ = 0;
        }

        // Reads the fields from the wire; enum values that are not known go into the unknown fields.
        private GroupTrackResponse(CodedInputStream stream, ExtensionRegistryLite lite)
                throws InvalidProtocolBufferException {
            // Running the no-arg constructor first guarantees failureStatus_ starts at 0 before
            // any tag is read.
            this();
            // A null registry is rejected before any bytes are consumed.
            if (lite == null) {
                throw new NullPointerException();
            }
            // Collects every field this message does not recognise; it is turned into
            // unknownFields in the finally block.
            UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // A tag is the field number shifted left three bits ORed with the wire type,
                    // and readTag returns 0 at end of input. So 8 is field 1 as a varint (1<<3|0)
                    // and 16 is field 2 as a varint (2<<3|0).
                    int tag = stream.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            bitField0_ |= 1;
                            success_ = stream.readBool();
                            break;
                        case 16: {
                            int rawValue = stream.readEnum();
                            // For a number with no ResponseFailureStatus constant, say 99, the
                            // value goes into the unknown set under field 2 and hasFailureStatus
                            // stays false. writeTo still emits it through unknownFields, so it is
                            // not lost on re-serialisation.
                            if (ResponseFailureStatus.valueOf(rawValue) == null) {
                                builder.mergeVarintField(2, rawValue);
                            } else {
                                bitField0_ |= 2;
                                failureStatus_ = rawValue;
                            }
                            break;
                        }
                        default:
                            // Any other tag, including a known field arriving with an unexpected
                            // wire type, is stored as unknown. A false return from the helper ends
                            // the loop.
                            if (!parseUnknownField(stream, builder, lite, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaching the partly filled message lets Builder.mergeFrom recover whatever was
                // read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Plain I/O failures are wrapped so callers of the parser deal with a single
                // exception type, still carrying the partial message.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and failure alike, so even an unfinished message handed out with
                // an exception has its unknown fields set.
                unknownFields = builder.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Called by the protobuf runtime when it needs a blank instance of this type.
         */
        @Override
        public Object newInstance(
                UnusedPrivateParameter unused) {
            return new GroupTrackResponse();
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }
        /**
         * The same descriptor is returned by the Builder, so reflection sees one type for both.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return GDIGroupLiveTrack.groupTrackResponseDescriptor();
        }

        /**
         * ensureFieldAccessorsInitialized binds the reflective accessors to this class and its
         * Builder on first use; later calls reuse that binding.
         */
        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            return GDIGroupLiveTrack.groupTrackResponseFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(
                            GroupTrackResponse.class, GroupTrackResponse.Builder.class);
        }

        /**
         * Builder.maybeForceBuilderInitialization discards this result. The message has only a
         * boolean and an enum field, so there are no nested field builders to create.
         */
        public static boolean usesFieldBuilders() {
            return GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        /**
         * Used by Builder.buildPartial to fill the new message. Each assign helper writes one
         * field directly and touches no other state. Presence therefore comes only from
         * assignBitField0, which must be called with the matching bits.
         */
        public static void assignBitField0(GroupTrackResponse response, int bitField0_) {
            response.bitField0_ = bitField0_;
        }

        public static void assignFailureStatus(GroupTrackResponse response, int failureStatus_) {
            response.failureStatus_ = failureStatus_;
        }

        public static void assignSuccess(GroupTrackResponse response, boolean success_) {
            response.success_ = success_;
        }

        /**
         * Bit 0x1 marks success as present and bit 0x2 marks failureStatus as present. The getters
         * return the stored values whether or not the bit is set.
         */
        private int bitField0_;
        public static final int SUCCESS_FIELD_NUMBER = 1;
        private boolean success_;
        @Override
        public boolean hasSuccess() {
            return ((bitField0_ & 0x00000001) != 0);
        }
        @Override
        public boolean getSuccess() {
            return success_;
        }

        public static final int FAILURESTATUS_FIELD_NUMBER = 2;
        /**
         * Holds the enum's wire number rather than the enum object. It is 0 when the field is
         * unset.
         */
        private int failureStatus_;
        @Override public boolean hasFailureStatus() {
            return ((bitField0_ & 0x00000002) != 0);
        }
        @Override public ResponseFailureStatus getFailureStatus() {
            // valueOf gives null for numbers without a constant, and the fallback to UNDEFINED
            // means this getter never returns null.
            ResponseFailureStatus result = ResponseFailureStatus.valueOf(failureStatus_);
            return result == null ? ResponseFailureStatus.UNDEFINED : result;
        }

        /**
         * Three-state cache: -1 not yet computed, 0 known false, 1 known true. Caching is possible
         * because the message cannot change after construction.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // success is the only required field. A message carrying just a failure status fails
            // this check, so build() and the checking parse methods reject it.
            if (!hasSuccess()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                            throws IOException {
            // Fields go out in field-number order and only when their bit is set, followed by any
            // unknown fields. Unrecognised enum values saved during parsing are among those
            // unknown fields.
            if (((bitField0_ & 0x00000001) != 0)) {
                output.writeBool(1, success_);
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                output.writeEnum(2, failureStatus_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 means the size has not been computed yet. For example, success true plus failure
            // status 1 gives 2 bytes per field (one tag byte and one value byte), so 4 bytes plus
            // any unknown fields.
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) != 0)) {
                size += CodedOutputStream
                        .computeBoolSize(1, success_);
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                size += CodedOutputStream
                        .computeEnumSize(2, failureStatus_);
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
            if (!(obj instanceof GroupTrackResponse)) {
                return super.equals(obj);
            }
            GroupTrackResponse other = (GroupTrackResponse) obj;

            // Presence is compared before values. An unset success and an explicit false are
            // therefore unequal, even though both getters return false.
            if (hasSuccess() != other.hasSuccess()) return false;
            if (hasSuccess()) {
                if (getSuccess()
                        != other.getSuccess()) return false;
            }
            if (hasFailureStatus() != other.hasFailureStatus()) return false;
            if (hasFailureStatus()) {
                // Raw numbers are compared, so two values with no enum constant still compare
                // correctly.
                if (failureStatus_ != other.failureStatus_) return false;
            }
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // 0 doubles as "not computed", so a hash that truly comes out as 0 is recomputed on
            // every call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasSuccess()) {
                // Only present fields are mixed in, which keeps hashCode consistent with equals,
                // since equals ignores the values of unset fields.
                hash = HashCombiner.combine(hash, 37, SUCCESS_FIELD_NUMBER, 53) + Internal.hashBoolean(
                        getSuccess());
            }
            if (hasFailureStatus()) {
                hash = HashCombiner.combine(hash, 37, FAILURESTATUS_FIELD_NUMBER, 53) + failureStatus_;
            }
            // Unknown fields take part in the hash, just as they take part in equals.
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Every parseFrom overload goes through PARSER, which checks the required success field
         * after reading and throws if it is missing.
         */
        public static GroupTrackResponse parseFrom(
                java.nio.ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static GroupTrackResponse parseFrom(
                java.nio.ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static GroupTrackResponse parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static GroupTrackResponse parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static GroupTrackResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static GroupTrackResponse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        /**
         * The stream-based overloads use parseWithIOException so an underlying I/O failure
         * surfaces as an IOException instead of a protocol-buffer exception.
         */
        public static GroupTrackResponse parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static GroupTrackResponse parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix first and parses only that many bytes, so several messages
         * can be read one after another from the same stream.
         */
        public static GroupTrackResponse parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }
        public static GroupTrackResponse parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        public static GroupTrackResponse parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static GroupTrackResponse parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * The default instance has no fields set, so its builder starts empty.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(GroupTrackResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        @Override
        public Builder toBuilder() {
            // Copying from the default instance would change nothing, so that case skips the
            // merge.
            return this == DEFAULT_INSTANCE
                    ? new Builder(0) : new Builder(0).mergeFrom(this);
        }

        /**
         * A builder created with a parent reports its changes to that parent through onChanged.
         */
        @Override
        public Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent, 0);
            return builder;
        }

        /**
         * Mutable counterpart of GroupTrackResponse that mirrors its fields and presence bits.
         * Setters mark a field present, clear methods unmark it and reset its value, and build or
         * buildPartial produce a new immutable message.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                GroupTrackResponseOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return GDIGroupLiveTrack.groupTrackResponseDescriptor();
            }

            @Override
            public FieldAccessorTable
            internalGetFieldAccessorTable() {
                return GDIGroupLiveTrack.groupTrackResponseFieldAccessorTable()
                        .ensureFieldAccessorsInitialized(
                                GroupTrackResponse.class, Builder.class);
            }

            /**
             * The int argument is ignored; the constructor only exposes the private no-arg one.
             */
            public Builder(int i) {
                this();
            }

            public Builder(BuilderParent parent, int i) {
                this(parent);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                GroupTrackResponse.usesFieldBuilders();
            }
            /**
             * Values and presence bits are reset together, so a build after clear() sees default
             * values as well as unset fields.
             */
            @Override
            public Builder clear() {
                super.clear();
                success_ = false;
                bitField0_ = (bitField0_ & ~0x00000001);
                failureStatus_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return GDIGroupLiveTrack.groupTrackResponseDescriptor();
            }

            @Override
            public GroupTrackResponse getDefaultInstanceForType() {
                return GroupTrackResponse.getDefaultInstance();
            }

            /**
             * Unlike buildPartial, this refuses to return a message whose success field is unset.
             */
            @Override
            public GroupTrackResponse build() {
                GroupTrackResponse result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public GroupTrackResponse buildPartial() {
                // Presence bits are rebuilt from the builder's bits rather than copied as a whole,
                // so only the two known bits can reach the message.
                GroupTrackResponse result = new GroupTrackResponse(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    GroupTrackResponse.assignSuccess(result, success_);
                    to_bitField0_ |= 0x00000001;
                }
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    to_bitField0_ |= 0x00000002;
                }
                // The number is copied whether or not its bit is set. An unset field still reads
                // as default because clear and clearFailureStatus reset the builder's value to 0.
                GroupTrackResponse.assignFailureStatus(result, failureStatus_);
                GroupTrackResponse.assignBitField0(result, to_bitField0_);
                // Tells the base builder that its state has been handed out, which governs later
                // change notifications to a parent.
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }
            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }
            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }
            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }
            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }
            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }
            /**
             * Other message types go through the base class's reflective merge.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof GroupTrackResponse) {
                    return mergeFrom((GroupTrackResponse)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(GroupTrackResponse other) {
                // The default instance has no fields set, so merging it would be a no-op.
                if (other == GroupTrackResponse.getDefaultInstance()) return this;
                // Only fields present in other overwrite this builder. Scalar values replace the
                // current ones, and fields absent in other stay untouched.
                if (other.hasSuccess()) {
                    setSuccess(other.getSuccess());
                }
                if (other.hasFailureStatus()) {
                    // The enum round-trips through getFailureStatus and setFailureStatus. A
                    // present number with no constant would arrive here as UNDEFINED.
                    setFailureStatus(other.getFailureStatus());
                }
                // Unknown fields from other are added to this builder's unknown fields.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            /**
             * Not cached as on the message, because a builder can still change between calls.
             */
            @Override
            public final boolean isInitialized() {
                if (!hasSuccess()) {
                    return false;
                }
                return true;
            }

            // Whatever was read before a parse error is still merged into this builder.
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // parsePartialFrom skips the required-field check, so this can leave the builder
                // without success; build() catches that later.
                GroupTrackResponse parsedMessage = null;
                try {
                    parsedMessage = GroupTrackResponse.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The partly read message is merged in the finally block before the exception
                    // leaves. unwrapIOException hands back the original IOException when one was
                    // wrapped.
                    parsedMessage = (GroupTrackResponse) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            private int bitField0_;

            private boolean success_ ;
            @Override
            public boolean hasSuccess() {
                return ((bitField0_ & 0x00000001) != 0);
            }
            @Override
            public boolean getSuccess() {
                return success_;
            }
            /**
             * Setting false still sets the presence bit, so an explicit false remains
             * distinguishable from an unset field.
             */
            public Builder setSuccess(boolean value) {

                success_ = value;
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }
            public Builder clearSuccess() {
                bitField0_ = (bitField0_ & ~0x00000001);
                success_ = false;
                onChanged();
                return this;
            }

            private int failureStatus_ = 0;
            @Override public boolean hasFailureStatus() {
                return ((bitField0_ & 0x00000002) != 0);
            }
            @Override
            public ResponseFailureStatus getFailureStatus() {
                ResponseFailureStatus result = ResponseFailureStatus.valueOf(failureStatus_);
                return result == null ? ResponseFailureStatus.UNDEFINED : result;
            }
            /**
             * A null enum is refused; the constant is stored by its wire number.
             */
            public Builder setFailureStatus(ResponseFailureStatus value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                failureStatus_ = value.getNumber();
                onChanged();
                return this;
            }
            public Builder clearFailureStatus() {
                bitField0_ = (bitField0_ & ~0x00000002);
                failureStatus_ = 0;
                onChanged();
                return this;
            }

            /**
             * These overrides only narrow the return type to this Builder, so calls can be
             * chained.
             */
            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        /**
         * Has no fields set. It serves as the starting point for newBuilder and as the shortcut
         * case in toBuilder and mergeFrom.
         */
        private static final GroupTrackResponse DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new GroupTrackResponse();
        }

        public static GroupTrackResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Builds messages through the three-argument constructor. parsePartialFrom does not check
         * required fields, but the parseFrom methods inherited from AbstractParser do.
         */
        @Deprecated public static final Parser<GroupTrackResponse>
        PARSER = new AbstractParser<GroupTrackResponse>() {
            @Override
            public GroupTrackResponse parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new GroupTrackResponse(input, extensionRegistry, 0);
            }
        };

        public static Parser<GroupTrackResponse> parser() {
            return PARSER;
        }

        @Override
        public Parser<GroupTrackResponse> getParserForType() {
            return PARSER;
        }

        @Override
        public GroupTrackResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Read-only view implemented by both GroupTrackResponse and its Builder, so callers can read
     * from either.
     */
    public interface GroupTrackResponseOrBuilder extends MessageOrBuilder {

        boolean hasSuccess();

        boolean getSuccess();

        boolean hasFailureStatus();

        ResponseFailureStatus getFailureStatus();
    }

    /**
     * Immutable message with three fields. Field 1 is a nested GroupTrackResponse, field 2 is a
     * repeated list of track points, and field 3 is an int call interval.
     */
    public static final class GetLiveTrackConnectionsResponse extends GeneratedMessageV3 implements GetLiveTrackConnectionsResponseOrBuilder {
        private static final long serialVersionUID = 0L;

        public static final int GROUP_TRACK_RESPONSE_FIELD_NUMBER = 1;
        private GroupTrackResponse groupTrackResponse_;

        public static final int TRACK_POINTS_FIELD_NUMBER = 2;
        private List<LiveConnectionUserTrackPoint> trackPoints_;

        public static final int CALL_INTERVAL_FIELD_NUMBER = 3;
        private int callInterval_;

        private int bitField0_;

        /**
         * Same three-state cache as in GroupTrackResponse: -1 not computed, 0 false, 1 true.
         */
        private byte memoizedIsInitialized = -1;

        public GetLiveTrackConnectionsResponse(GetLiveTrackConnectionsResponse.Builder builder) {
            this((GeneratedMessageV3.Builder<?>) builder);
        }

        /**
         * The int argument is ignored; this only lets PARSER reach the two-argument stream-reading
         * constructor.
         */
        public GetLiveTrackConnectionsResponse(CodedInputStream stream, ExtensionRegistryLite lite, int i)
                throws InvalidProtocolBufferException {
            this(stream, lite);
        }

        private GetLiveTrackConnectionsResponse(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * All these overloads go through PARSER, so the result is checked against this message's
         * isInitialized before it is returned.
         */
        public static GetLiveTrackConnectionsResponse parseFrom(
                java.nio.ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static GetLiveTrackConnectionsResponse parseFrom(
                java.nio.ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static GetLiveTrackConnectionsResponse parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static GetLiveTrackConnectionsResponse parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static GetLiveTrackConnectionsResponse parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }
        public static GetLiveTrackConnectionsResponse parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public GetLiveTrackConnectionsResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(GetLiveTrackConnectionsResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        @Override
        public Builder toBuilder() {
            // The default instance gives a fresh empty builder; any other instance is copied into
            // one.
            return this == DEFAULT_INSTANCE
                    ? new Builder(0) : new Builder(0).mergeFrom(this);
        }

        private static final GetLiveTrackConnectionsResponse DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new GetLiveTrackConnectionsResponse();
        }

        /**
         * parsePartialFrom reads without checking required fields. The inherited parseFrom methods
         * perform that check after reading.
         */
        @Deprecated public static final Parser<GetLiveTrackConnectionsResponse>
        PARSER = new AbstractParser<GetLiveTrackConnectionsResponse>() {
            @Override
            public GetLiveTrackConnectionsResponse parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new GetLiveTrackConnectionsResponse(input, extensionRegistry, 0);
            }
        };

    }

}
