/*
 * Defines a protocol buffer message that holds a required nested response message, a repeated list
 * of track point messages, an optional call interval and an optional dirty flag. It also defines
 * read interfaces for that message, for the track point and for the nested response. Bytes become
 * a message either through the parsing constructor, which fills the fields and presence bits
 * straight from tagged input, or through the Builder, whose buildPartial copies its fields and
 * maps its presence bits into the message layout. The message caches its size, hash and
 * initialization check, and writeTo emits fields in the same order that getSerializedSize counts
 * them.
 */
package com.garmin.proto.generated;

import app.bridge.HashCombiner;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.protobuf.AbstractMessage;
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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

/**
 * Outer holder for the message types and their read interfaces; descriptor and accessor table
 * lookups in the nested types go through static methods of this class.
 */
public final class GDIGroupLiveTrack {

    /**
     * Read view shared by a track point message and its builder: each optional field pairs a has
     * method for presence with a getter, and the session id is available both as text and as raw
     * bytes.
     */
    public interface LiveConnectionTrackPointOrBuilder extends MessageOrBuilder {
        FitnessPointData.ActivityType getActivityType();

        int getHeadingSc();

        GDIDataTypes.ScPoint getPosition();

        GDIDataTypes.ScPointOrBuilder getPositionOrBuilder();

        long getReportedTimestamp();

        String getSessionId();

        ByteString getSessionIdBytes();

        double getSpeedMps();

        boolean hasActivityType();

        boolean hasHeadingSc();

        boolean hasPosition();

        boolean hasReportedTimestamp();

        boolean hasSessionId();

        boolean hasSpeedMps();
    }

    /**
     * Read view shared by GetLastKnownLocationResponse and its Builder; track points can be
     * reached by index, by count or as a whole list, and the nested response both as a message and
     * as a read view.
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
     * Read view of the nested status message: a success flag and a failure status, each with its
     * own presence check.
     */
    public interface GroupTrackResponseOrBuilder extends MessageOrBuilder {
        ResponseFailureStatus getFailureStatus();

        boolean getSuccess();

        boolean hasFailureStatus();

        boolean hasSuccess();
    }

    /**
     * Immutable message whose bitField0_ uses bit 1 for the nested response, bit 2 for the call
     * interval and bit 4 for dirty; track points have no presence bit and count as present only
     * when the list is non-empty.
     */
    public static final class GetLastKnownLocationResponse extends GeneratedMessageV3 implements GetLastKnownLocationResponseOrBuilder {
        private static final GetLastKnownLocationResponse DEFAULT_INSTANCE = new GetLastKnownLocationResponse();
        private int bitField0_;
        private int callInterval_;
        private boolean dirty_;
        private GroupTrackResponse groupTrackResponse_;
        /**
         * Cache for isInitialized, where -1 means not yet checked, 0 means false and 1 means true.
         */
        private byte memoizedIsInitialized = -1;
        private List<LiveConnectionTrackPoint> trackPoints_;

        /**
         * Reads tags until it reads 0 or parseUnknownField returns false; tags follow the protobuf
         * rule (field number << 3) | wire type, so 10 is field 1 length-delimited, 18 is field 2
         * length-delimited, 24 is field 3 varint and 32 is field 4 varint.
         */
        private GetLastKnownLocationResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            // Calling getClass on a null registry throws NullPointerException before any input is
            // read.
            extensionRegistry.getClass();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            // Local bit 2 records that trackPoints_ now holds a list created during this parse, so
            // only that list is wrapped as unmodifiable at the end.
            int mutableBitField0 = 0;
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.D();
                        if (tag != 0) {
                            if (tag != 10) {
                                if (tag == 18) {
                                    // The list is created on the first track point, and later ones
                                    // are appended in wire order.
                                    if ((mutableBitField0 & 2) == 0) {
                                        this.trackPoints_ = new ArrayList<>();
                                        mutableBitField0 |= 2;
                                    }
                                    this.trackPoints_.add(input.a(LiveConnectionTrackPoint.PARSER, extensionRegistry));
                                } else if (tag != 24) {
                                    if (tag != 32) {
                                        // Unrecognised tags are kept in unknownFieldsBuilder, so
                                        // writeTo can emit them again; a false return ends the
                                        // loop the same way tag 0 does.
                                        if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                            done = true;
                                        }
                                    } else {
                                        this.bitField0_ |= 4;
                                        this.dirty_ = input.g();
                                    }
                                } else {
                                    this.bitField0_ |= 2;
                                    this.callInterval_ = input.E();
                                }
                            } else {
                                // If field 1 appears more than once, the new value is merged into
                                // the earlier one rather than replacing it, so a first copy with
                                // success set and a second with only failure status yields a
                                // message with both set.
                                GroupTrackResponse.Builder builder = (this.bitField0_ & 1) != 0 ? this.groupTrackResponse_.toBuilder() : null;
                                GroupTrackResponse groupTrackResponse = input.a(GroupTrackResponse.PARSER, extensionRegistry);
                                this.groupTrackResponse_ = groupTrackResponse;
                                if (builder != null) {
                                    builder.mergeFrom(groupTrackResponse);
                                    this.groupTrackResponse_ = builder.buildPartial();
                                }
                                this.bitField0_ |= 1;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Both catch paths throw an InvalidProtocolBufferException built with this
                        // partly parsed instance; a plain IOException is wrapped first.
                        throw e.a(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).a(this);
                    }
                } catch (Throwable t) {
                    // Even on failure the list is frozen and the unknown fields are stored before
                    // rethrowing, so the partial instance has the same shape as a complete one.
                    if ((mutableBitField0 & 2) != 0) {
                        this.trackPoints_ = Collections.unmodifiableList(this.trackPoints_);
                    }
                    this.unknownFields = unknownFieldsBuilder.build();
                    makeExtensionsImmutable();
                    throw t;
                }
            }
            // On normal completion the same finishing steps run as on the failure path.
            if ((mutableBitField0 & 2) != 0) {
                this.trackPoints_ = Collections.unmodifiableList(this.trackPoints_);
            }
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }

        public static GetLastKnownLocationResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Delegates to the outer class, which owns the schema descriptors.
         */
        public static final Descriptors.Descriptor getDescriptor() {
            return GDIGroupLiveTrack.getLastKnownLocationResponseDescriptor();
        }

        /**
         * Each parseFrom overload delegates to PARSER through GeneratedMessageV3 helpers, so input
         * failures surface as IOException.
         */
        public static GetLastKnownLocationResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistry);
        }

        public static GetLastKnownLocationResponse parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static GetLastKnownLocationResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        // Exposes GeneratedMessageV3.alwaysUseFieldBuilders to the builder.
        public static boolean shouldUseFieldBuilders() {
            return GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        // Exposes GeneratedMessageV3.alwaysUseFieldBuilders to the builder.
        public static boolean shouldForceFieldBuilders() {
            return GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        // Field accessors used by the builder.
        public static List getTrackPointsOf(GetLastKnownLocationResponse response) {
            return response.trackPoints_;
        }

        /**
         * Takes bits in the message layout (1, 2, 4), not the builder layout (1, 2, 4, 8);
         * buildPartial does the conversion before calling this.
         */
        public static void setBitField0Of(GetLastKnownLocationResponse response, int bitField0) {
            response.bitField0_ = bitField0;
        }

        public static void setCallIntervalOf(GetLastKnownLocationResponse response, int callInterval) {
            response.callInterval_ = callInterval;
        }

        public static void setDirtyOf(GetLastKnownLocationResponse response, boolean dirty) {
            response.dirty_ = dirty;
        }

        public static void setGroupTrackResponseOf(GetLastKnownLocationResponse response, GroupTrackResponse groupTrackResponse) {
            response.groupTrackResponse_ = groupTrackResponse;
        }

        /**
         * Stores the list reference as given; buildPartial passes either the builder's
         * unmodifiable list or the list from the repeated field builder.
         */
        public static void setTrackPointsOf(GetLastKnownLocationResponse response, List trackPoints) {
            response.trackPoints_ = trackPoints;
        }

        public static Parser<GetLastKnownLocationResponse> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof GetLastKnownLocationResponse)) {
                return super.equals(obj);
            }
            GetLastKnownLocationResponse other = (GetLastKnownLocationResponse) obj;
            if (hasGroupTrackResponse() != other.hasGroupTrackResponse()) {
                return false;
            }
            if ((!hasGroupTrackResponse() || getGroupTrackResponse().equals(other.getGroupTrackResponse())) && getTrackPointsList().equals(other.getTrackPointsList()) && hasCallInterval() == other.hasCallInterval()) {
                if ((!hasCallInterval() || getCallInterval() == other.getCallInterval()) && hasDirty() == other.hasDirty()) {
                    return (!hasDirty() || getDirty() == other.getDirty()) && this.unknownFields.equals(other.unknownFields);
                }
                return false;
            }
            return false;
        }

        @Override
        public int getCallInterval() {
            return this.callInterval_;
        }

        @Override
        public boolean getDirty() {
            return this.dirty_;
        }

        @Override
        public GroupTrackResponse getGroupTrackResponse() {
            GroupTrackResponse groupTrackResponse = this.groupTrackResponse_;
            return groupTrackResponse == null ? GroupTrackResponse.getDefaultInstance() : groupTrackResponse;
        }

        @Override
        public GroupTrackResponseOrBuilder getGroupTrackResponseOrBuilder() {
            GroupTrackResponse groupTrackResponse = this.groupTrackResponse_;
            return groupTrackResponse == null ? GroupTrackResponse.getDefaultInstance() : groupTrackResponse;
        }

        @Override
        public Parser<GetLastKnownLocationResponse> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int memoizedSize = this.memoizedSize;
            if (memoizedSize != -1) {
                return memoizedSize;
            }
            int size = (this.bitField0_ & 1) != 0 ? 0 + CodedOutputStream.c(1, getGroupTrackResponse()) : 0;
            for (int index = 0; index < this.trackPoints_.size(); index++) {
                size += CodedOutputStream.c(2, this.trackPoints_.get(index));
            }
            if ((this.bitField0_ & 2) != 0) {
                size += CodedOutputStream.l(3, this.callInterval_);
            }
            if ((this.bitField0_ & 4) != 0) {
                size += CodedOutputStream.b(4, this.dirty_);
            }
            int serializedSize = size + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public LiveConnectionTrackPoint getTrackPoints(int index) {
            return this.trackPoints_.get(index);
        }

        @Override
        public int getTrackPointsCount() {
            return this.trackPoints_.size();
        }

        @Override
        public List<LiveConnectionTrackPoint> getTrackPointsList() {
            return this.trackPoints_;
        }

        @Override
        public LiveConnectionTrackPointOrBuilder getTrackPointsOrBuilder(int index) {
            return this.trackPoints_.get(index);
        }

        @Override
        public List<? extends LiveConnectionTrackPointOrBuilder> getTrackPointsOrBuilderList() {
            return this.trackPoints_;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public boolean hasCallInterval() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public boolean hasDirty() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public boolean hasGroupTrackResponse() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public int hashCode() {
            int memoizedHashCode = this.memoizedHashCode;
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            if (hasGroupTrackResponse()) {
                hashCode = HashCombiner.combine(hashCode, 37, 1, 53) + getGroupTrackResponse().hashCode();
            }
            if (getTrackPointsCount() > 0) {
                hashCode = HashCombiner.combine(hashCode, 37, 2, 53) + getTrackPointsList().hashCode();
            }
            if (hasCallInterval()) {
                hashCode = HashCombiner.combine(hashCode, 37, 3, 53) + getCallInterval();
            }
            if (hasDirty()) {
                hashCode = HashCombiner.combine(hashCode, 37, 4, 53) + Internal.a(getDirty());
            }
            int hashCode2 = (hashCode * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIGroupLiveTrack.getLastKnownLocationResponseFieldAccessorTable().a(GetLastKnownLocationResponse.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            if (!hasGroupTrackResponse()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
            if (!getGroupTrackResponse().isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
            for (int index = 0; index < getTrackPointsCount(); index++) {
                if (!getTrackPoints(index).isInitialized()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new GetLastKnownLocationResponse();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.e(1, getGroupTrackResponse());
            }
            for (int index = 0; index < this.trackPoints_.size(); index++) {
                output.e(2, this.trackPoints_.get(index));
            }
            if ((this.bitField0_ & 2) != 0) {
                output.c(3, this.callInterval_);
            }
            if ((this.bitField0_ & 4) != 0) {
                output.a(4, this.dirty_);
            }
            this.unknownFields.writeTo(output);
        }

        /**
         * The builder's bitField0_ uses bit 1 for the nested response, bit 2 for owning a mutable
         * track point list, bit 4 for the call interval and bit 8 for dirty. Each message field is
         * held either directly or through its field builder once one exists, and every mutator
         * checks which of the two is in use.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements GetLastKnownLocationResponseOrBuilder {
            private int bitField0_;
            private int callInterval_;
            private boolean dirty_;
            private SingleFieldBuilderV3<GroupTrackResponse, GroupTrackResponse.Builder, GroupTrackResponseOrBuilder> groupTrackResponseBuilder_;
            private GroupTrackResponse groupTrackResponse_;
            private RepeatedFieldBuilderV3<LiveConnectionTrackPoint, LiveConnectionTrackPoint.Builder, LiveConnectionTrackPointOrBuilder> trackPointsBuilder_;
            /**
             * Starts as the shared empty list; the direct-path mutators call
             * ensureTrackPointsIsMutable before changing it.
             */
            private List<LiveConnectionTrackPoint> trackPoints_ = Collections.emptyList();

            // The int argument only tells this constructor apart from the private one.
            public Builder(int marker) {
                this();
            }

            // The int argument only tells this constructor apart from the private one.
            public Builder(GeneratedMessageV3.BuilderParent parent, int marker) {
                this(parent);
            }

            public Builder addTrackPoints(LiveConnectionTrackPoint trackPoint) {
                // Without a repeated field builder, a null point is rejected by getClass, the
                // point is appended to the list, and onChanged is called; otherwise the point is
                // handed to trackPointsBuilder instead.
                RepeatedFieldBuilderV3<LiveConnectionTrackPoint, LiveConnectionTrackPoint.Builder, LiveConnectionTrackPointOrBuilder> trackPointsBuilder = this.trackPointsBuilder_;
                if (trackPointsBuilder == null) {
                    trackPoint.getClass();
                    ensureTrackPointsIsMutable();
                    this.trackPoints_.add(trackPoint);
                    onChanged();
                } else {
                    trackPointsBuilder.b(trackPoint);
                }
                return this;
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
                return super.addRepeatedField(fieldDescriptor, value);
            }

            /**
             * Appends a builder seeded from the default track point through
             * getTrackPointsFieldBuilder, so that element is managed by the repeated field
             * builder.
             */
            public LiveConnectionTrackPoint.Builder addTrackPointsBuilder() {
                return getTrackPointsFieldBuilder().a(LiveConnectionTrackPoint.getDefaultInstance());
            }

            @Override
            public GetLastKnownLocationResponse build() {
                GetLastKnownLocationResponse result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            @Override
            public GetLastKnownLocationResponse buildPartial() {
                int toBitField0;
                GetLastKnownLocationResponse result = new GetLastKnownLocationResponse(this);
                int fromBitField0 = this.bitField0_;
                if ((fromBitField0 & 1) != 0) {
                    SingleFieldBuilderV3<GroupTrackResponse, GroupTrackResponse.Builder, GroupTrackResponseOrBuilder> groupTrackResponseBuilder = this.groupTrackResponseBuilder_;
                    if (groupTrackResponseBuilder == null) {
                        GetLastKnownLocationResponse.setGroupTrackResponseOf(result, this.groupTrackResponse_);
                    } else {
                        GetLastKnownLocationResponse.setGroupTrackResponseOf(result, groupTrackResponseBuilder.b());
                    }
                    toBitField0 = 1;
                } else {
                    toBitField0 = 0;
                }
                RepeatedFieldBuilderV3<LiveConnectionTrackPoint, LiveConnectionTrackPoint.Builder, LiveConnectionTrackPointOrBuilder> trackPointsBuilder = this.trackPointsBuilder_;
                if (trackPointsBuilder == null) {
                    if ((this.bitField0_ & 2) != 0) {
                        // Freezes the list and clears bit 2 (-3 is the complement of 2), so the
                        // builder and the result share one unmodifiable list and the builder no
                        // longer treats it as its own mutable list.
                        this.trackPoints_ = Collections.unmodifiableList(this.trackPoints_);
                        this.bitField0_ &= -3;
                    }
                    GetLastKnownLocationResponse.setTrackPointsOf(result, this.trackPoints_);
                } else {
                    GetLastKnownLocationResponse.setTrackPointsOf(result, trackPointsBuilder.b());
                }
                if ((fromBitField0 & 4) != 0) {
                    GetLastKnownLocationResponse.setCallIntervalOf(result, this.callInterval_);
                    toBitField0 |= 2;
                }
                if ((fromBitField0 & 8) != 0) {
                    GetLastKnownLocationResponse.setDirtyOf(result, this.dirty_);
                    toBitField0 |= 4;
                }
                GetLastKnownLocationResponse.setBitField0Of(result, toBitField0);
                onBuilt();
                return result;
            }

            @Override
            public Builder clear() {
                // Resets each field to its default and clears its bit; -2, -3, -5 and -9 are the
                // complements of bits 1, 2, 4 and 8. Field builders that exist are cleared in
                // place rather than dropped.
                super.clear();
                SingleFieldBuilderV3<GroupTrackResponse, GroupTrackResponse.Builder, GroupTrackResponseOrBuilder> groupTrackResponseBuilder = this.groupTrackResponseBuilder_;
                if (groupTrackResponseBuilder == null) {
                    this.groupTrackResponse_ = null;
                } else {
                    groupTrackResponseBuilder.c();
                }
                this.bitField0_ &= -2;
                RepeatedFieldBuilderV3<LiveConnectionTrackPoint, LiveConnectionTrackPoint.Builder, LiveConnectionTrackPointOrBuilder> trackPointsBuilder = this.trackPointsBuilder_;
                if (trackPointsBuilder == null) {
                    this.trackPoints_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                } else {
                    trackPointsBuilder.c();
                }
                this.callInterval_ = 0;
                this.bitField0_ &= -5;
                this.dirty_ = false;
                this.bitField0_ &= -9;
                return this;
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public GetLastKnownLocationResponse getDefaultInstanceForType() {
                return GetLastKnownLocationResponse.getDefaultInstance();
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.mergeUnknownFields(unknownFieldSet);
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof GetLastKnownLocationResponse) {
                    return mergeFrom((GetLastKnownLocationResponse) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder setGroupTrackResponse(GroupTrackResponse groupTrackResponse) {
                // Sets bit 1 on both paths; only the direct path rejects a null value here through
                // getClass.
                SingleFieldBuilderV3<GroupTrackResponse, GroupTrackResponse.Builder, GroupTrackResponseOrBuilder> groupTrackResponseBuilder = this.groupTrackResponseBuilder_;
                if (groupTrackResponseBuilder == null) {
                    groupTrackResponse.getClass();
                    this.groupTrackResponse_ = groupTrackResponse;
                    onChanged();
                } else {
                    groupTrackResponseBuilder.b(groupTrackResponse);
                }
                this.bitField0_ |= 1;
                return this;
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
                return super.setField(fieldDescriptor, value);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object value) {
                return super.setRepeatedField(fieldDescriptor, index, value);
            }

            public Builder setTrackPoints(int index, LiveConnectionTrackPoint trackPoint) {
                // Replaces the element at index, which must name an existing element; null values
                // and the field builder path are handled as in addTrackPoints.
                RepeatedFieldBuilderV3<LiveConnectionTrackPoint, LiveConnectionTrackPoint.Builder, LiveConnectionTrackPointOrBuilder> trackPointsBuilder = this.trackPointsBuilder_;
                if (trackPointsBuilder == null) {
                    trackPoint.getClass();
                    ensureTrackPointsIsMutable();
                    this.trackPoints_.set(index, trackPoint);
                    onChanged();
                } else {
                    trackPointsBuilder.c(index, trackPoint);
                }
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
            }

            /**
             * Inserts a builder seeded from the default track point at index, through the repeated
             * field builder.
             */
            public LiveConnectionTrackPoint.Builder addTrackPointsBuilder(int index) {
                return getTrackPointsFieldBuilder().a(index, LiveConnectionTrackPoint.getDefaultInstance());
            }

            /**
             * Both private constructors run maybeForceBuilderInitialization; the parent variant
             * attaches the builder to a parent so that its changes are reported upward.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * Inserts at index and shifts later points back by one; null values and the field
             * builder path are handled as in the appending overload.
             */
            public Builder addTrackPoints(int index, LiveConnectionTrackPoint trackPoint) {
                RepeatedFieldBuilderV3<LiveConnectionTrackPoint, LiveConnectionTrackPoint.Builder, LiveConnectionTrackPointOrBuilder> trackPointsBuilder = this.trackPointsBuilder_;
                if (trackPointsBuilder == null) {
                    trackPoint.getClass();
                    ensureTrackPointsIsMutable();
                    this.trackPoints_.add(index, trackPoint);
                    onChanged();
                } else {
                    trackPointsBuilder.b(index, trackPoint);
                }
                return this;
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return super.clearField(fieldDescriptor);
            }
        }
    }
}
