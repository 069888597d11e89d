/*
 * Defines protobuf message types for group live tracking: request and response views for
 * live-track connections and last known locations, plus an envelope message that carries up to one
 * of each as optional fields 1 to 4. The envelope's parsing constructor reads length-delimited
 * fields from a CodedInputStream, merges repeated occurrences and records presence in a bit mask.
 * getSerializedSize, writeTo, equals, hashCode and isInitialized all read that mask, walking the
 * fields in the same order. Getters return the type's default instance for an unset field, so only
 * the has-methods tell absence from an empty sub-message. The Builder keeps each field as a plain
 * message or a nested field builder and sets the same presence bits.
 */
package com.garmin.proto.generated;

import app.bridge.HashCombiner;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

/**
 * Outer holder class: every message and OrBuilder type is a static member, and the envelope
 * reaches its descriptor and field accessor table through static methods on this class.
 */
public final class GDIGroupLiveTrack {

    /**
     * Read-only view shared by the connections request and its builder: a repeated activity-type
     * list, readable by index or whole, plus optional position and radius. Presence of those two
     * is reported by hasPosition and hasRadius rather than by the getters.
     */
    public interface GetLiveTrackConnectionsRequestOrBuilder extends MessageOrBuilder {
        /**
         * Indexes into the list that getActivityTypeList returns, so valid indices run from zero
         * to getActivityTypeCount() minus one.
         */
        FitnessPointData.ActivityType getActivityType(int index);

        int getActivityTypeCount();

        List<FitnessPointData.ActivityType> getActivityTypeList();

        GDIDataTypes.ScPoint getPosition();

        /**
         * The OrBuilder form lets a builder expose its nested position without building a message
         * first.
         */
        GDIDataTypes.ScPointOrBuilder getPositionOrBuilder();

        int getRadius();

        boolean hasPosition();

        boolean hasRadius();
    }

    /**
     * View over the connections response: an optional call interval, an optional nested
     * group-track response, and a repeated list of user track points readable as messages or as
     * OrBuilder views.
     */
    public interface GetLiveTrackConnectionsResponseOrBuilder extends MessageOrBuilder {
        int getCallInterval();

        GroupTrackResponse getGroupTrackResponse();

        GroupTrackResponseOrBuilder getGroupTrackResponseOrBuilder();

        LiveConnectionUserTrackPoint getTrackPoints(int index);

        int getTrackPointsCount();

        List<LiveConnectionUserTrackPoint> getTrackPointsList();

        LiveConnectionUserTrackPointOrBuilder getTrackPointsOrBuilder(int index);

        /**
         * Wildcard element type lets a builder return live nested builders and a message return
         * built points through the same method.
         */
        List<? extends LiveConnectionUserTrackPointOrBuilder> getTrackPointsOrBuilderList();

        boolean hasCallInterval();

        boolean hasGroupTrackResponse();
    }

    /**
     * View over the last-known-location request: a repeated list of session ids, each readable as
     * a String or as its UTF-8 ByteString, plus an optional numeric profile key with its own
     * presence check.
     */
    public interface GetLastKnownLocationRequestOrBuilder extends MessageOrBuilder {
        String getSessionId(int index);

        ByteString getSessionIdBytes(int index);

        int getSessionIdCount();

        List<String> getSessionIdList();

        long getUserProfilePk();

        boolean hasUserProfilePk();
    }

    /**
     * View over the last-known-location response. It has the same call-interval, group-track and
     * track-point layout as the connections response, plus an optional dirty flag whose hasDirty
     * check is needed to tell an unset flag from false.
     */
    public interface GetLastKnownLocationResponseOrBuilder extends MessageOrBuilder {
        int getCallInterval();

        boolean getDirty();

        GroupTrackResponse getGroupTrackResponse();

        GroupTrackResponseOrBuilder getGroupTrackResponseOrBuilder();

        LiveConnectionTrackPoint getTrackPoints(int index);

        int getTrackPointsCount();

        List<LiveConnectionTrackPoint> getTrackPointsList();

        LiveConnectionTrackPointOrBuilder getTrackPointsOrBuilder(int index);

        List<? extends LiveConnectionTrackPointOrBuilder> getTrackPointsOrBuilderList();

        boolean hasCallInterval();

        boolean hasDirty();

        boolean hasGroupTrackResponse();
    }

    /**
     * Envelope message with four optional sub-message fields. Each field's presence is one bit of
     * bitField0_, and a getter returns the default instance of its type when the stored reference
     * is null.
     */
    public static final class GroupLiveTrackService extends GeneratedMessageV3 implements GroupLiveTrackServiceOrBuilder {
        /**
         * Shared empty instance returned by getDefaultInstance; it is built by the no-argument
         * constructor, so every presence bit is clear.
         */
        private static final GroupLiveTrackService DEFAULT_INSTANCE = new GroupLiveTrackService();
        /**
         * Tri-state cache for isInitialized: -1 means not yet computed, 0 means known false, 1
         * means known true.
         */
        private byte memoizedIsInitialized = -1;
        private GetLastKnownLocationRequest getLastKnownLocationRequest_;
        private GetLastKnownLocationResponse getLastKnownLocationResponse_;
        private GetLiveTrackConnectionsRequest getLiveTrackConnectionsRequest_;
        private GetLiveTrackConnectionsResponse getLiveTrackConnectionsResponse_;
        /**
         * Presence mask: bit 1 is the live-track-connections request (field 1), bit 2 its response
         * (field 2), bit 4 the last-known-location request (field 3), bit 8 its response (field
         * 4).
         */
        private int bitField0_;

        // Reads fields 1-4 from the stream, merging repeated occurrences and keeping unknown fields.
        private GroupLiveTrackService(CodedInputStream stream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            // Rejects a null registry before any bytes are read.
            Objects.requireNonNull(extensionRegistry);
            // Collects fields with unrecognized tags so they are written back by writeTo and take
            // part in equals and hashCode.
            UnknownFieldSet.Builder unknownFieldSet_builder = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    // A tag of zero means end of input and ends the loop.
                    int tag = stream.readTag();
                    if (tag != 0) {
                        // All four builders start as null on each pass; one is filled only when
                        // the same field already arrived earlier in the stream.
                        GetLastKnownLocationResponse.Builder subBuilder = null;
                        GetLastKnownLocationRequest.Builder subBuilder_GetLastKnownLocationRequest = null;
                        GetLiveTrackConnectionsResponse.Builder subBuilder_GetLiveTrackConnectionsResponse = null;
                        GetLiveTrackConnectionsRequest.Builder subBuilder_GetLiveTrackConnectionsRequest = null;
                        // Each tag is the field number shifted left by three plus wire type 2
                        // (length-delimited): 10 is field 1, 18 is field 2, 26 is field 3 and 34
                        // is field 4.
                        if (tag == 10) {
                            // If field 1 was already read, a builder of the earlier value is kept
                            // so the new occurrence is merged into it instead of replacing it.
                            if ((this.bitField0_ & 1) != 0) {
                                subBuilder_GetLiveTrackConnectionsRequest = this.getLiveTrackConnectionsRequest_.toBuilder();
                            }
                            this.getLiveTrackConnectionsRequest_ = stream.readMessage(GetLiveTrackConnectionsRequest.PARSER, extensionRegistry);
                            if (subBuilder_GetLiveTrackConnectionsRequest != null) {
                                // mergeFrom overlays the newly read message onto the earlier one,
                                // as protobuf does for repeated occurrences of a singular message
                                // field. buildPartial skips the required-field check, so partial
                                // data is still kept.
                                subBuilder_GetLiveTrackConnectionsRequest.mergeFrom(this.getLiveTrackConnectionsRequest_);
                                this.getLiveTrackConnectionsRequest_ = subBuilder_GetLiveTrackConnectionsRequest.buildPartial();
                            }
                            // The field 1 presence bit is set whether or not a merge took place.
                            this.bitField0_ |= 1;
                        } else if (tag == 18) {
                            // Same merge-on-repeat handling as field 1, using presence bit 2.
                            if ((this.bitField0_ & 2) != 0) {
                                subBuilder_GetLiveTrackConnectionsResponse = this.getLiveTrackConnectionsResponse_.toBuilder();
                            }
                            this.getLiveTrackConnectionsResponse_ = stream.readMessage(GetLiveTrackConnectionsResponse.PARSER, extensionRegistry);
                            if (subBuilder_GetLiveTrackConnectionsResponse != null) {
                                subBuilder_GetLiveTrackConnectionsResponse.mergeFrom(this.getLiveTrackConnectionsResponse_);
                                this.getLiveTrackConnectionsResponse_ = subBuilder_GetLiveTrackConnectionsResponse.buildPartial();
                            }
                            this.bitField0_ |= 2;
                        } else if (tag == 26) {
                            // Same merge-on-repeat handling, using presence bit 4 for field 3.
                            if ((this.bitField0_ & 4) != 0) {
                                subBuilder_GetLastKnownLocationRequest = this.getLastKnownLocationRequest_.toBuilder();
                            }
                            this.getLastKnownLocationRequest_ = stream.readMessage(GetLastKnownLocationRequest.PARSER, extensionRegistry);
                            if (subBuilder_GetLastKnownLocationRequest != null) {
                                subBuilder_GetLastKnownLocationRequest.mergeFrom(this.getLastKnownLocationRequest_);
                                this.getLastKnownLocationRequest_ = subBuilder_GetLastKnownLocationRequest.buildPartial();
                            }
                            this.bitField0_ |= 4;
                        } else if (tag == 34) {
                            // Same merge-on-repeat handling, using presence bit 8 for field 4.
                            if ((this.bitField0_ & 8) != 0) {
                                subBuilder = this.getLastKnownLocationResponse_.toBuilder();
                            }
                            this.getLastKnownLocationResponse_ = stream.readMessage(GetLastKnownLocationResponse.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.getLastKnownLocationResponse_);
                                this.getLastKnownLocationResponse_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 8;
                        } else if (!parseUnknownField(stream, unknownFieldSet_builder, extensionRegistry, tag)) {
                            done = true;
                        }
                    } else {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message so callers can see what was read before the
                // error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                // Other I/O failures are wrapped, so this constructor only ever throws
                // InvalidProtocolBufferException.
                throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
            } finally {
                // Runs on failure as well, so the unfinished message attached above still carries
                // the unknown fields gathered so far.
                this.unknownFields = unknownFieldSet_builder.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Parses the whole stream as one message, and IOException from the stream reaches the
         * caller as an IOException.
         */
        public static GroupLiveTrackService parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static GroupLiveTrackService parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static GroupLiveTrackService parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static GroupLiveTrackService parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Overwrites the whole presence mask. The static setters below change only field
         * references, so a caller using them must set the matching bit here, or the has-methods,
         * writeTo and getSerializedSize will treat the field as absent.
         */
        public static void setBitField0(GroupLiveTrackService message, int bitField0) {
            message.bitField0_ = bitField0;
        }

        /**
         * Stores the reference without touching bitField0_. Values already cached by
         * getSerializedSize or hashCode are left as they are.
         */
        public static void setGetLastKnownLocationRequest2(GroupLiveTrackService message, GetLastKnownLocationRequest getLastKnownLocationRequest) {
            message.getLastKnownLocationRequest_ = getLastKnownLocationRequest;
        }

        public static void setGetLastKnownLocationResponse2(GroupLiveTrackService message, GetLastKnownLocationResponse getLastKnownLocationResponse) {
            message.getLastKnownLocationResponse_ = getLastKnownLocationResponse;
        }

        public static void setGetLiveTrackConnectionsRequest2(GroupLiveTrackService message, GetLiveTrackConnectionsRequest getLiveTrackConnectionsRequest) {
            message.getLiveTrackConnectionsRequest_ = getLiveTrackConnectionsRequest;
        }

        public static void setGetLiveTrackConnectionsResponse2(GroupLiveTrackService message, GetLiveTrackConnectionsResponse getLiveTrackConnectionsResponse) {
            message.getLiveTrackConnectionsResponse_ = getLiveTrackConnectionsResponse;
        }

        public static Parser<GroupLiveTrackService> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(Object obj) {
            // Identity short-cut.
            if (obj == this) {
                return true;
            }
            // An object of another type is handed to the base class comparison.
            if (!(obj instanceof GroupLiveTrackService)) {
                return super.equals(obj);
            }
            GroupLiveTrackService other = (GroupLiveTrackService) obj;
            // Each field compares presence first and value only when both sides have it, so an
            // unset field and one set to the default instance are unequal.
            if (hasGetLiveTrackConnectionsRequest() != other.hasGetLiveTrackConnectionsRequest()) {
                return false;
            }
            if (hasGetLiveTrackConnectionsRequest() && !getGetLiveTrackConnectionsRequest().equals(other.getGetLiveTrackConnectionsRequest())) {
                return false;
            }
            if (hasGetLiveTrackConnectionsResponse() != other.hasGetLiveTrackConnectionsResponse()) {
                return false;
            }
            if (hasGetLiveTrackConnectionsResponse() && !getGetLiveTrackConnectionsResponse().equals(other.getGetLiveTrackConnectionsResponse())) {
                return false;
            }
            if (hasGetLastKnownLocationRequest() != other.hasGetLastKnownLocationRequest()) {
                return false;
            }
            if (hasGetLastKnownLocationRequest() && !getGetLastKnownLocationRequest().equals(other.getGetLastKnownLocationRequest())) {
                return false;
            }
            if (hasGetLastKnownLocationResponse() != other.hasGetLastKnownLocationResponse()) {
                return false;
            }
            if (hasGetLastKnownLocationResponse() && !getGetLastKnownLocationResponse().equals(other.getGetLastKnownLocationResponse())) {
                return false;
            }
            // Fields unknown to this schema must match as well.
            return this.unknownFields.equals(other.unknownFields);
        }

        public static GroupLiveTrackService getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDIGroupLiveTrack.getGroupLiveTrackServiceDescriptor();
        }

        @Override
        public GetLastKnownLocationRequest getGetLastKnownLocationRequest() {
            GetLastKnownLocationRequest getLastKnownLocationRequest = this.getLastKnownLocationRequest_;
            // Null means never set. Returning the default instance lets callers chain getters
            // without null checks but hides absence, so use hasGetLastKnownLocationRequest to test
            // presence.
            return getLastKnownLocationRequest == null ? GetLastKnownLocationRequest.getDefaultInstance() : getLastKnownLocationRequest;
        }

        @Override
        public GetLastKnownLocationRequestOrBuilder getGetLastKnownLocationRequestOrBuilder() {
            GetLastKnownLocationRequest getLastKnownLocationRequest = this.getLastKnownLocationRequest_;
            // The stored message itself serves as the OrBuilder view, with the same
            // default-instance fallback.
            return getLastKnownLocationRequest == null ? GetLastKnownLocationRequest.getDefaultInstance() : getLastKnownLocationRequest;
        }

        @Override
        public GetLastKnownLocationResponse getGetLastKnownLocationResponse() {
            GetLastKnownLocationResponse getLastKnownLocationResponse = this.getLastKnownLocationResponse_;
            return getLastKnownLocationResponse == null ? GetLastKnownLocationResponse.getDefaultInstance() : getLastKnownLocationResponse;
        }

        @Override
        public GetLastKnownLocationResponseOrBuilder getGetLastKnownLocationResponseOrBuilder() {
            GetLastKnownLocationResponse getLastKnownLocationResponse = this.getLastKnownLocationResponse_;
            return getLastKnownLocationResponse == null ? GetLastKnownLocationResponse.getDefaultInstance() : getLastKnownLocationResponse;
        }

        @Override
        public GetLiveTrackConnectionsRequest getGetLiveTrackConnectionsRequest() {
            GetLiveTrackConnectionsRequest getLiveTrackConnectionsRequest = this.getLiveTrackConnectionsRequest_;
            return getLiveTrackConnectionsRequest == null ? GetLiveTrackConnectionsRequest.getDefaultInstance() : getLiveTrackConnectionsRequest;
        }

        @Override
        public GetLiveTrackConnectionsRequestOrBuilder getGetLiveTrackConnectionsRequestOrBuilder() {
            GetLiveTrackConnectionsRequest getLiveTrackConnectionsRequest = this.getLiveTrackConnectionsRequest_;
            return getLiveTrackConnectionsRequest == null ? GetLiveTrackConnectionsRequest.getDefaultInstance() : getLiveTrackConnectionsRequest;
        }

        @Override
        public GetLiveTrackConnectionsResponse getGetLiveTrackConnectionsResponse() {
            GetLiveTrackConnectionsResponse getLiveTrackConnectionsResponse = this.getLiveTrackConnectionsResponse_;
            return getLiveTrackConnectionsResponse == null ? GetLiveTrackConnectionsResponse.getDefaultInstance() : getLiveTrackConnectionsResponse;
        }

        @Override
        public GetLiveTrackConnectionsResponseOrBuilder getGetLiveTrackConnectionsResponseOrBuilder() {
            GetLiveTrackConnectionsResponse getLiveTrackConnectionsResponse = this.getLiveTrackConnectionsResponse_;
            return getLiveTrackConnectionsResponse == null ? GetLiveTrackConnectionsResponse.getDefaultInstance() : getLiveTrackConnectionsResponse;
        }

        @Override
        public Parser<GroupLiveTrackService> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            // A memoizedSize of -1 means not yet computed. Later calls return the cached value,
            // even if the static setters have since changed fields.
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) != 0) {
                // Each present field costs its tag, a length varint and the sub-message's own
                // size. For example, a 5-byte field 1 message adds 1 + 1 + 5 = 7 bytes.
                size2 = 0 + CodedOutputStream.computeMessageSize(1, getGetLiveTrackConnectionsRequest());
            }
            if ((this.bitField0_ & 2) != 0) {
                size2 += CodedOutputStream.computeMessageSize(2, getGetLiveTrackConnectionsResponse());
            }
            if ((this.bitField0_ & 4) != 0) {
                size2 += CodedOutputStream.computeMessageSize(3, getGetLastKnownLocationRequest());
            }
            if ((this.bitField0_ & 8) != 0) {
                size2 += CodedOutputStream.computeMessageSize(4, getGetLastKnownLocationResponse());
            }
            // Unknown fields are counted last, matching the order in which writeTo emits them.
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public boolean hasGetLastKnownLocationRequest() {
            // Bit 4 belongs to field 3, not to the field numbered 4.
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public boolean hasGetLastKnownLocationResponse() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override
        public boolean hasGetLiveTrackConnectionsRequest() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public boolean hasGetLiveTrackConnectionsResponse() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public int hashCode() {
            int h;
            // Zero marks an uncomputed hash, so a hash that really is zero is recomputed on every
            // call.
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            // The seed comes from the descriptor's hash plus 779, which ties the result to this
            // message type.
            int hash = getDescriptor().hashCode() + 779;
            if (hasGetLiveTrackConnectionsRequest()) {
                // Only present fields contribute, each mixed with its field number through
                // HashCombiner using 37 and 53. Since equals also ignores absent fields, messages
                // that are equal produce equal hashes.
                h = HashCombiner.combine(hash, 37, 1, 53) + getGetLiveTrackConnectionsRequest().hashCode();
            } else {
                h = hash;
            }
            if (hasGetLiveTrackConnectionsResponse()) {
                h = HashCombiner.combine(h, 37, 2, 53) + getGetLiveTrackConnectionsResponse().hashCode();
            }
            if (hasGetLastKnownLocationRequest()) {
                h = HashCombiner.combine(h, 37, 3, 53) + getGetLastKnownLocationRequest().hashCode();
            }
            if (hasGetLastKnownLocationResponse()) {
                h = HashCombiner.combine(h, 37, 4, 53) + getGetLastKnownLocationResponse().hashCode();
            }
            // Unknown fields are folded in last, because equals compares them too.
            int hash2 = (h * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash2;
            return hash2;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            // Binds the reflection accessors to this class and its Builder the first time they are
            // needed.
            return GDIGroupLiveTrack.getGroupLiveTrackServiceFieldAccessorTable().ensureFieldAccessorsInitialized(GroupLiveTrackService.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            // Returns the cached verdict when one exists.
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            // Nested messages are checked only when present. Fields 1, 2 and 4 are checked, and
            // the first that fails caches 0.
            if (hasGetLiveTrackConnectionsRequest() && !getGetLiveTrackConnectionsRequest().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (hasGetLiveTrackConnectionsResponse() && !getGetLiveTrackConnectionsResponse().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasGetLastKnownLocationResponse() || getGetLastKnownLocationResponse().isInitialized()) {
                this.memoizedIsInitialized = 1;
                return true;
            } else {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            // Gives the reflection machinery a blank instance; it is a new object, not
            // DEFAULT_INSTANCE.
            return new GroupLiveTrackService();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Present fields are written in ascending field number, the same set and order
            // getSerializedSize measures, so the written length matches the computed size.
            if ((this.bitField0_ & 1) != 0) {
                output.writeMessage(1, getGetLiveTrackConnectionsRequest());
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeMessage(2, getGetLiveTrackConnectionsResponse());
            }
            if ((this.bitField0_ & 4) != 0) {
                output.writeMessage(3, getGetLastKnownLocationRequest());
            }
            if ((this.bitField0_ & 8) != 0) {
                output.writeMessage(4, getGetLastKnownLocationResponse());
            }
            // Unknown fields follow the known ones, so unrecognized data read by the parsing
            // constructor is written back out.
            this.unknownFields.writeTo(output);
        }

        /**
         * Mutable counterpart of the envelope. Each field is held either as a plain message or
         * inside a SingleFieldBuilderV3, the setters route through whichever one is active, and
         * presence bits use the same masks as the message.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements GroupLiveTrackServiceOrBuilder {
            /**
             * Presence mask with the message's layout: 1, 2, 4 and 8 for fields 1 to 4.
             */
            private int bitField0_;
            /**
             * Nested builder for field 3. When it is non-null the setter hands values to it and
             * leaves the plain reference below alone.
             */
            private SingleFieldBuilderV3<GetLastKnownLocationRequest, GetLastKnownLocationRequest.Builder, GetLastKnownLocationRequestOrBuilder> getLastKnownLocationRequestBuilder_;
            private GetLastKnownLocationRequest getLastKnownLocationRequest_;
            private SingleFieldBuilderV3<GetLastKnownLocationResponse, GetLastKnownLocationResponse.Builder, GetLastKnownLocationResponseOrBuilder> getLastKnownLocationResponseBuilder_;
            private GetLastKnownLocationResponse getLastKnownLocationResponse_;
            private SingleFieldBuilderV3<GetLiveTrackConnectionsRequest, GetLiveTrackConnectionsRequest.Builder, GetLiveTrackConnectionsRequestOrBuilder> getLiveTrackConnectionsRequestBuilder_;
            private GetLiveTrackConnectionsRequest getLiveTrackConnectionsRequest_;
            private SingleFieldBuilderV3<GetLiveTrackConnectionsResponse, GetLiveTrackConnectionsResponse.Builder, GetLiveTrackConnectionsResponseOrBuilder> getLiveTrackConnectionsResponseBuilder_;
            private GetLiveTrackConnectionsResponse getLiveTrackConnectionsResponse_;

            // The argument is ignored; delegates to the no-argument constructor.
            public Builder(int i) {
                this();
            }

            public Builder setGetLastKnownLocationRequest(GetLastKnownLocationRequest value) {
                // With no nested builder the value is stored directly and onChanged notifies
                // listeners. Otherwise setMessage passes it to the nested builder.
                SingleFieldBuilderV3<GetLastKnownLocationRequest, GetLastKnownLocationRequest.Builder, GetLastKnownLocationRequestOrBuilder> getLastKnownLocationRequest_b = this.getLastKnownLocationRequestBuilder_;
                if (getLastKnownLocationRequest_b == null) {
                    // A null value throws NullPointerException here, before any state changes.
                    Objects.requireNonNull(value);
                    this.getLastKnownLocationRequest_ = value;
                    onChanged();
                } else {
                    getLastKnownLocationRequest_b.setMessage(value);
                }
                // Bit 4 marks field 3 present in either branch.
                this.bitField0_ |= 4;
                return this;
            }

            public Builder setGetLastKnownLocationResponse(GetLastKnownLocationResponse value) {
                // Same routing as the field 3 setter, for field 4.
                SingleFieldBuilderV3<GetLastKnownLocationResponse, GetLastKnownLocationResponse.Builder, GetLastKnownLocationResponseOrBuilder> getLastKnownLocationResponse_b = this.getLastKnownLocationResponseBuilder_;
                if (getLastKnownLocationResponse_b == null) {
                    Objects.requireNonNull(value);
                    this.getLastKnownLocationResponse_ = value;
                    onChanged();
                } else {
                    getLastKnownLocationResponse_b.setMessage(value);
                }
                // Bit 8 marks field 4 present.
                this.bitField0_ |= 8;
                return this;
            }

            public Builder setGetLiveTrackConnectionsRequest(GetLiveTrackConnectionsRequest value) {
                // Same routing as the field 3 setter, for field 1.
                SingleFieldBuilderV3<GetLiveTrackConnectionsRequest, GetLiveTrackConnectionsRequest.Builder, GetLiveTrackConnectionsRequestOrBuilder> getLiveTrackConnectionsRequest_b = this.getLiveTrackConnectionsRequestBuilder_;
                if (getLiveTrackConnectionsRequest_b == null) {
                    Objects.requireNonNull(value);
                    this.getLiveTrackConnectionsRequest_ = value;
                    onChanged();
                } else {
                    getLiveTrackConnectionsRequest_b.setMessage(value);
                }
                // Bit 1 marks field 1 present; returning this allows setter calls to be chained.
                this.bitField0_ |= 1;
                return this;
            }
        }
    }

}
