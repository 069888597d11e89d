/*
 * Holds the LiveConnectionUserTrackPoint protobuf message, which pairs a user display name (field
 * 1, required), an optional nested LiveConnectionTrackPoint (field 2) and an optional messaging
 * flag (field 3). The private stream constructor decodes wire tags into private fields and records
 * which fields were seen in bitField0_. isInitialized, writeTo, getSerializedSize, equals and
 * hashCode all consult those bits, so a field counts only when its bit is set. The display name is
 * kept as either String or ByteString and converted lazily by its getters. Static setters write
 * fields directly and leave the presence bits to the caller.
 */
package com.garmin.proto.generated;

import app.bridge.HashCombiner;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

public final class GDIGroupLiveTrack {
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{""}, new Descriptors.FileDescriptor[]{GDIDataTypes.getDescriptor(), FitnessPointData.getDescriptor()});
    private static final Descriptors.Descriptor internal_static_GDI_Proto_GroupLiveTrack_GroupLiveTrackService_descriptor = getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_GroupLiveTrack_GroupLiveTrackService_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_GroupLiveTrack_GroupLiveTrackService_descriptor, new String[]{"GetLiveTrackConnectionsRequest", "GetLiveTrackConnectionsResponse", "GetLastKnownLocationRequest", "GetLastKnownLocationResponse"});
    private static final Descriptors.Descriptor internal_static_GDI_Proto_GroupLiveTrack_GetLiveTrackConnectionsRequest_descriptor = getDescriptor().getMessageTypes().get(1);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_GroupLiveTrack_GetLiveTrackConnectionsRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_GroupLiveTrack_GetLiveTrackConnectionsRequest_descriptor, new String[]{"Position", "Radius", "ActivityType"});
    private static final Descriptors.Descriptor internal_static_GDI_Proto_GroupLiveTrack_GetLiveTrackConnectionsResponse_descriptor = getDescriptor().getMessageTypes().get(2);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_GroupLiveTrack_GetLiveTrackConnectionsResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_GroupLiveTrack_GetLiveTrackConnectionsResponse_descriptor, new String[]{"GroupTrackResponse", "TrackPoints", "CallInterval"});
    private static final Descriptors.Descriptor internal_static_GDI_Proto_GroupLiveTrack_GetLastKnownLocationRequest_descriptor = getDescriptor().getMessageTypes().get(3);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_GroupLiveTrack_GetLastKnownLocationRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_GroupLiveTrack_GetLastKnownLocationRequest_descriptor, new String[]{"SessionId", "UserProfilePk"});
    private static final Descriptors.Descriptor internal_static_GDI_Proto_GroupLiveTrack_GetLastKnownLocationResponse_descriptor = getDescriptor().getMessageTypes().get(4);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_GroupLiveTrack_GetLastKnownLocationResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_GroupLiveTrack_GetLastKnownLocationResponse_descriptor, new String[]{"GroupTrackResponse", "TrackPoints", "CallInterval", "Dirty"});
    private static final Descriptors.Descriptor internal_static_GDI_Proto_GroupLiveTrack_GroupTrackResponse_descriptor = getDescriptor().getMessageTypes().get(5);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_GroupLiveTrack_GroupTrackResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_GroupLiveTrack_GroupTrackResponse_descriptor, new String[]{"Success", "FailureStatus"});
    private static final Descriptors.Descriptor internal_static_GDI_Proto_GroupLiveTrack_LiveConnectionUserTrackPoint_descriptor = getDescriptor().getMessageTypes().get(6);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_GroupLiveTrack_LiveConnectionUserTrackPoint_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_GroupLiveTrack_LiveConnectionUserTrackPoint_descriptor, new String[]{"UserDisplayName", "TrackPoint", "IsLivetrackMessagingAvailable"});
    private static final Descriptors.Descriptor internal_static_GDI_Proto_GroupLiveTrack_LiveConnectionTrackPoint_descriptor = getDescriptor().getMessageTypes().get(7);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_GroupLiveTrack_LiveConnectionTrackPoint_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_GroupLiveTrack_LiveConnectionTrackPoint_descriptor, new String[]{"SessionId", "ReportedTimestamp", "Position", "SpeedMps", "HeadingSc", "ActivityType"});

    private GDIGroupLiveTrack() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static Descriptors.Descriptor getGroupLiveTrackServiceDescriptor() {
        return internal_static_GDI_Proto_GroupLiveTrack_GroupLiveTrackService_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getGroupLiveTrackServiceFieldAccessorTable() {
        return internal_static_GDI_Proto_GroupLiveTrack_GroupLiveTrackService_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getGetLiveTrackConnectionsRequestDescriptor() {
        return internal_static_GDI_Proto_GroupLiveTrack_GetLiveTrackConnectionsRequest_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getGetLiveTrackConnectionsRequestFieldAccessorTable() {
        return internal_static_GDI_Proto_GroupLiveTrack_GetLiveTrackConnectionsRequest_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getGetLiveTrackConnectionsResponseDescriptor() {
        return internal_static_GDI_Proto_GroupLiveTrack_GetLiveTrackConnectionsResponse_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getGetLiveTrackConnectionsResponseFieldAccessorTable() {
        return internal_static_GDI_Proto_GroupLiveTrack_GetLiveTrackConnectionsResponse_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getGetLastKnownLocationRequestDescriptor() {
        return internal_static_GDI_Proto_GroupLiveTrack_GetLastKnownLocationRequest_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getGetLastKnownLocationRequestFieldAccessorTable() {
        return internal_static_GDI_Proto_GroupLiveTrack_GetLastKnownLocationRequest_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getGetLastKnownLocationResponseDescriptor() {
        return internal_static_GDI_Proto_GroupLiveTrack_GetLastKnownLocationResponse_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getGetLastKnownLocationResponseFieldAccessorTable() {
        return internal_static_GDI_Proto_GroupLiveTrack_GetLastKnownLocationResponse_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getGroupTrackResponseDescriptor() {
        return internal_static_GDI_Proto_GroupLiveTrack_GroupTrackResponse_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getGroupTrackResponseFieldAccessorTable() {
        return internal_static_GDI_Proto_GroupLiveTrack_GroupTrackResponse_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getLiveConnectionUserTrackPointDescriptor() {
        return internal_static_GDI_Proto_GroupLiveTrack_LiveConnectionUserTrackPoint_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getLiveConnectionUserTrackPointFieldAccessorTable() {
        return internal_static_GDI_Proto_GroupLiveTrack_LiveConnectionUserTrackPoint_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getLiveConnectionTrackPointDescriptor() {
        return internal_static_GDI_Proto_GroupLiveTrack_LiveConnectionTrackPoint_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getLiveConnectionTrackPointFieldAccessorTable() {
        return internal_static_GDI_Proto_GroupLiveTrack_LiveConnectionTrackPoint_fieldAccessorTable;
    }

    public interface GroupLiveTrackServiceOrBuilder extends MessageOrBuilder {
        boolean hasGetLiveTrackConnectionsRequest();

        GetLiveTrackConnectionsRequest getGetLiveTrackConnectionsRequest();

        GetLiveTrackConnectionsRequestOrBuilder getGetLiveTrackConnectionsRequestOrBuilder();

        boolean hasGetLiveTrackConnectionsResponse();

        GetLiveTrackConnectionsResponse getGetLiveTrackConnectionsResponse();

        GetLiveTrackConnectionsResponseOrBuilder getGetLiveTrackConnectionsResponseOrBuilder();

        boolean hasGetLastKnownLocationRequest();

        GetLastKnownLocationRequest getGetLastKnownLocationRequest();

        GetLastKnownLocationRequestOrBuilder getGetLastKnownLocationRequestOrBuilder();

        boolean hasGetLastKnownLocationResponse();

        GetLastKnownLocationResponse getGetLastKnownLocationResponse();

        GetLastKnownLocationResponseOrBuilder getGetLastKnownLocationResponseOrBuilder();
    }


    /**
     * Read accessors implemented by LiveConnectionUserTrackPoint; in that class each has* method
     * reads a presence bit, while the matching getter returns a value even when the bit is clear.
     */
    public interface LiveConnectionUserTrackPointOrBuilder extends MessageOrBuilder {
        boolean getIsLivetrackMessagingAvailable();

        LiveConnectionTrackPoint getTrackPoint();

        LiveConnectionTrackPointOrBuilder getTrackPointOrBuilder();

        String getUserDisplayName();

        ByteString getUserDisplayNameBytes();

        boolean hasIsLivetrackMessagingAvailable();

        boolean hasTrackPoint();

        boolean hasUserDisplayName();
    }

    /**
     * Read accessors for the track point nested in field 2 of LiveConnectionUserTrackPoint, with a
     * has* method beside each getter so an unset field can be told apart from one holding a zero
     * or empty value.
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

    public static final class LiveConnectionUserTrackPoint extends GeneratedMessageV3
            implements LiveConnectionUserTrackPointOrBuilder {
        /**
         * Shared empty message returned by getDefaultInstance; its bitField0_ is zero, so every
         * has* method on it returns false.
         */
        private static final LiveConnectionUserTrackPoint DEFAULT_INSTANCE = 
            new LiveConnectionUserTrackPoint();

        /**
         * Caches isInitialized: -1 means not yet checked, 0 means missing required data, 1 means
         * complete.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Holds either a String or a ByteString; the getters swap one form for the other, and
         * volatile makes the swapped value visible to other threads.
         */
        private volatile Object userDisplayName_;

        private LiveConnectionTrackPoint trackPoint_;

        private boolean isLivetrackMessagingAvailable_;

        /**
         * Presence bits: bit 0 is userDisplayName_, bit 1 trackPoint_, bit 2
         * isLivetrackMessagingAvailable_.
         */
        private int bitField0_;

        @Deprecated
        public static final Parser<LiveConnectionUserTrackPoint> PARSER = new AbstractParser<LiveConnectionUserTrackPoint>() {
            @Override
            public LiveConnectionUserTrackPoint parsePartialFrom(CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new LiveConnectionUserTrackPoint(input, extensionRegistry);
            }
        };

        private LiveConnectionUserTrackPoint(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private LiveConnectionUserTrackPoint() {
            this.userDisplayName_ = "";
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(LiveConnectionUserTrackPoint prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public LiveConnectionUserTrackPoint getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        private LiveConnectionUserTrackPoint(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // A null registry is rejected up front rather than failing later inside readMessage
            // for field 2.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }

            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
                boolean done = false;
                while (!done) {
                    // Each tag is (field number << 3) | wire type, so 10 is field 1
                    // length-delimited, 18 is field 2 length-delimited, 24 is field 3 varint, and
                    // 0 marks the end of input.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Stores the raw bytes without UTF-8 validation; getUserDisplayName
                        // decodes them on first use.
                        case 10: {
                            ByteString bytes = input.readBytes();
                            bitField0_ |= 1 << 0;
                            userDisplayName_ = bytes;
                            break;
                        }
                        case 18: {
                            LiveConnectionTrackPoint.Builder subBuilder = null;
                            // If field 2 already appeared earlier in the stream, the new
                            // occurrence is merged into the previous one instead of replacing it,
                            // following protobuf's rule for repeated singular message fields.
                            if ((bitField0_ & (1 << 1)) == 1 << 1) {
                                subBuilder = trackPoint_.toBuilder();
                            }
                            trackPoint_ = input.readMessage(LiveConnectionTrackPoint.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(trackPoint_);
                                trackPoint_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 1 << 1;
                            break;
                        }
                        // The presence bit is set before the read, so if readBool throws, the
                        // partial message already reports field 3 as present.
                        case 24: {
                            bitField0_ |= 1 << 2;
                            isLivetrackMessagingAvailable_ = input.readBool();
                            break;
                        }
                        default: {
                            // Unrecognised tags are kept in unknownFields; parseUnknownField
                            // returns false on an end-group tag, which stops the loop just like
                            // tag 0.
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the fields decoded so far, so a caller catching the exception can
                // inspect the partial message.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so the message handed to
                // setUnfinishedMessage still has its unknown fields set.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static LiveConnectionUserTrackPoint parseFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static LiveConnectionUserTrackPoint parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static LiveConnectionUserTrackPoint parseFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDIGroupLiveTrack.getLiveConnectionUserTrackPointDescriptor();
        }

        public static LiveConnectionUserTrackPoint getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<LiveConnectionUserTrackPoint> parser() {
            return PARSER;
        }

        public static boolean isAlwaysUseFieldBuilders() {
            return GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        // Static accessors to the private fields of a message.
        public static Object getUserDisplayNameObject(LiveConnectionUserTrackPoint point) {
            // Returns the stored form as is, a String or a ByteString depending on which getter
            // last converted it.
            return point.userDisplayName_;
        }

        public static void setBitField0(int bitField0_, LiveConnectionUserTrackPoint point) {
            // Replaces all three presence bits at once; for example passing 5 marks fields 1 and 3
            // present and field 2 absent.
            point.bitField0_ = bitField0_;
        }

        public static void setIsLivetrackMessagingAvailable(LiveConnectionUserTrackPoint point,
                boolean isLivetrackMessagingAvailable_) {
            // Does not touch bitField0_, so writeTo, equals and getSerializedSize ignore this
            // value unless bit 2 is also set through setBitField0.
            point.isLivetrackMessagingAvailable_ = isLivetrackMessagingAvailable_;
        }

        public static void setTrackPoint(LiveConnectionUserTrackPoint point, LiveConnectionTrackPoint trackPoint_) {
            // A null here is allowed: getTrackPoint then returns the default instance, while
            // hasTrackPoint still follows bit 1.
            point.trackPoint_ = trackPoint_;
        }

        public static void setUserDisplayName(LiveConnectionUserTrackPoint point, Object userDisplayName_) {
            // The value must be a String or a ByteString, because getUserDisplayName casts
            // anything that is not a String to ByteString.
            point.userDisplayName_ = userDisplayName_;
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

            // userDisplayName is the only required field; a message lacking it is incomplete
            // whatever else it holds.
            if (!hasUserDisplayName()) {
                memoizedIsInitialized = 0;
                return false;
            }
            // An absent track point is acceptable, but a present one must itself be complete.
            if (hasTrackPoint() && !getTrackPoint().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new LiveConnectionUserTrackPoint();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fields are written in field-number order and only when their presence bit is set, so
            // a field holding a default value but with its bit clear is left out of the output.
            if ((bitField0_ & (1 << 0)) == 1 << 0) {
                GeneratedMessageV3.writeString(output, 1, userDisplayName_);
            }
            if ((bitField0_ & (1 << 1)) == 1 << 1) {
                output.writeMessage(2, getTrackPoint());
            }
            if ((bitField0_ & (1 << 2)) == 1 << 2) {
                output.writeBool(3, isLivetrackMessagingAvailable_);
            }
            // Unknown fields kept from parsing are written back after the known ones, so
            // re-encoding preserves them.
            unknownFields.writeTo(output);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof LiveConnectionUserTrackPoint)) {
                // Other message types are handed to the base class comparison rather than being
                // rejected here.
                return super.equals(obj);
            }
            LiveConnectionUserTrackPoint other = (LiveConnectionUserTrackPoint) obj;

            // Presence must match before values are compared, so an unset name differs from a name
            // set to the empty string.
            if (hasUserDisplayName() != other.hasUserDisplayName()) {
                return false;
            }
            if (hasUserDisplayName()) {
                if (!getUserDisplayName().equals(other.getUserDisplayName())) {
                    return false;
                }
            }

            if (hasTrackPoint() != other.hasTrackPoint()) {
                return false;
            }
            if (hasTrackPoint()) {
                if (!getTrackPoint().equals(other.getTrackPoint())) {
                    return false;
                }
            }

            if (hasIsLivetrackMessagingAvailable() != other.hasIsLivetrackMessagingAvailable()) {
                return false;
            }
            if (hasIsLivetrackMessagingAvailable()) {
                if (getIsLivetrackMessagingAvailable() != other.getIsLivetrackMessagingAvailable()) {
                    return false;
                }
            }

            // Two messages with equal known fields still differ if they carried different
            // unrecognised fields.
            if (!unknownFields.equals(other.unknownFields)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Zero means not yet computed; a hash that genuinely works out to 0 is therefore
            // recomputed on every call.
            int memoizedHashCode = this.memoizedHashCode;
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }

            int hash = 779;
            // Adding the descriptor hash makes equal field values in different message types tend
            // to hash differently.
            hash += getDescriptor().hashCode();
            if (hasUserDisplayName()) {
                // The field number (1, 2 or 3) goes into HashCombiner before the field's own hash
                // is added, so the same value in different fields contributes differently.
                hash = HashCombiner.combine(hash, 37, 1, 53) + getUserDisplayName().hashCode();
            }
            if (hasTrackPoint()) {
                hash = HashCombiner.combine(hash, 37, 2, 53) + getTrackPoint().hashCode();
            }
            if (hasIsLivetrackMessagingAvailable()) {
                hash = HashCombiner.combine(hash, 37, 3, 53) + Internal.hashBoolean(getIsLivetrackMessagingAvailable());
            }
            // Unknown fields are folded in last, in line with equals comparing them.
            hash *= 29;
            hash += unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            // Binds reflection accessors for this class and its Builder the first time they are
            // needed.
            return GDIGroupLiveTrack.getLiveConnectionUserTrackPointFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(LiveConnectionUserTrackPoint.class,
                            Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        @Override
        public boolean hasUserDisplayName() {
            return (bitField0_ & (1 << 0)) == 1 << 0;
        }

        @Override
        public String getUserDisplayName() {
            // Returns the cached String when there is one; otherwise it decodes the ByteString
            // stored by the parser.
            Object ref = userDisplayName_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            // The decoded String is cached only for valid UTF-8; for invalid bytes the decode is
            // repeated on each call, so getUserDisplayNameBytes still returns the original bytes.
            if (bs.isValidUtf8()) {
                userDisplayName_ = s;
            }
            return s;
        }

        @Override
        public ByteString getUserDisplayNameBytes() {
            Object ref = userDisplayName_;
            if (ref instanceof String) {
                // Encodes once and caches the bytes in place of the String, so later serialization
                // and byte reads reuse them.
                ByteString b = ByteString.copyFromUtf8((String) ref);
                userDisplayName_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public boolean hasTrackPoint() {
            return (bitField0_ & (1 << 1)) == 1 << 1;
        }

        @Override
        public LiveConnectionTrackPoint getTrackPoint() {
            // Never returns null, so callers must use hasTrackPoint to tell a missing point from
            // an empty one.
            if (trackPoint_ == null) {
                return LiveConnectionTrackPoint.getDefaultInstance();
            }
            return trackPoint_;
        }

        @Override
        public LiveConnectionTrackPointOrBuilder getTrackPointOrBuilder() {
            if (trackPoint_ == null) {
                return LiveConnectionTrackPoint.getDefaultInstance();
            }
            return trackPoint_;
        }

        @Override
        public boolean hasIsLivetrackMessagingAvailable() {
            return (bitField0_ & (1 << 2)) == 1 << 2;
        }

        @Override
        public boolean getIsLivetrackMessagingAvailable() {
            return isLivetrackMessagingAvailable_;
        }

        @Override
        public Parser<LiveConnectionUserTrackPoint> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed; the result is cached on first call, so any field changed
            // afterwards through the static setters is not counted.
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if ((bitField0_ & (1 << 0)) == 1 << 0) {
                // computeStringSize accepts the field in either stored form, so no String-to-bytes
                // swap happens here.
                size += GeneratedMessageV3.computeStringSize(1, userDisplayName_);
            }
            if ((bitField0_ & (1 << 1)) == 1 << 1) {
                size += CodedOutputStream.computeMessageSize(2, getTrackPoint());
            }
            if ((bitField0_ & (1 << 2)) == 1 << 2) {
                size += CodedOutputStream.computeBoolSize(3, isLivetrackMessagingAvailable_);
            }
            // Includes the unknown fields so the total matches exactly what writeTo emits.
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }
        /**
         * Mutable builder whose presence bits mirror the message's. The nested track point lives
         * either in trackPoint_ or, once a field builder exists, in trackPointBuilder_, and never
         * in both.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<LiveConnectionUserTrackPoint.Builder> implements LiveConnectionUserTrackPointOrBuilder {
            private int bitField0_;
            private java.lang.Object userDisplayName_ = "";
            private LiveConnectionTrackPoint trackPoint_;
            /**
             * Created lazily by getTrackPointFieldBuilder; while it is non-null, every track point
             * accessor reads and writes through it and trackPoint_ stays null.
             */
            private SingleFieldBuilderV3<LiveConnectionTrackPoint, LiveConnectionTrackPoint.Builder, LiveConnectionTrackPointOrBuilder> trackPointBuilder_;
            private boolean isLivetrackMessagingAvailable_;
            public static final Descriptors.Descriptor getDescriptor() {
                return getLiveConnectionUserTrackPointDescriptor();
            }
            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                // Reflection-based operations such as setField, clearField and the repeated-field
                // methods below resolve their fields through this table.
                return getLiveConnectionUserTrackPointFieldAccessorTable().ensureFieldAccessorsInitialized(LiveConnectionUserTrackPoint.class, LiveConnectionUserTrackPoint.Builder.class);
            }
            // Public entry points for the enclosing message; the int argument is ignored.
            public Builder(int i) {
                this();
            }
            public Builder(GeneratedMessageV3.BuilderParent parent, int i) {
                this(parent);
            }
            private Builder() {
                // Field initialisers have already run, so an eager field builder is seeded from
                // the current default track point.
                maybeForceBuilderInitialization();
            }
            private Builder(GeneratedMessageV3.BuilderParent parent) {
                // Registers the parent so that edits here can reach it, then applies the same
                // eager-builder check.
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                // When the library flag asks for it, the nested track point field builder is
                // created at once instead of on first use.
                if (LiveConnectionUserTrackPoint.isAlwaysUseFieldBuilders()) {
                    this.getTrackPointFieldBuilder();
                }
            }
            @Override
            public LiveConnectionUserTrackPoint.Builder clear() {
                super.clear();
                this.userDisplayName_ = "";
                // Each field is reset together with its presence bit, so has* and the getter never
                // disagree after a clear.
                this.bitField0_ &= ~1;
                // The nested track point is cleared through whichever storage currently owns it.
                if (this.trackPointBuilder_ == null) {
                    this.trackPoint_ = null;
                } else {
                    this.trackPointBuilder_.clear();
                }
                this.bitField0_ &= ~2;
                this.isLivetrackMessagingAvailable_ = false;
                this.bitField0_ &= ~4;
                return this;
            }
            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return getLiveConnectionUserTrackPointDescriptor();
            }
            @Override
            public LiveConnectionUserTrackPoint getDefaultInstanceForType() {
                return LiveConnectionUserTrackPoint.getDefaultInstance();
            }
            @Override
            public LiveConnectionUserTrackPoint build() {
                // Fails with an uninitialized-message exception if the display name was never set
                // or if a present track point is itself incomplete; buildPartial skips this check.
                LiveConnectionUserTrackPoint result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }
            @Override
            public LiveConnectionUserTrackPoint buildPartial() {
                LiveConnectionUserTrackPoint result = new LiveConnectionUserTrackPoint(this);
                // Only set bits are carried over. For example, a mask of 5 (name and messaging
                // flag) gives to_bitField0_ = 5, and the track point is not copied at all.
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    to_bitField0_ |= 1;
                }
                // The name is copied whether or not it is set, because the presence bit, not the
                // value, decides whether it counts as present.
                LiveConnectionUserTrackPoint.setUserDisplayName(result, this.userDisplayName_);
                if ((from_bitField0_ & 2) != 0) {
                    // Takes the value from the field builder when one exists, since trackPoint_ is
                    // null in that case.
                    if (this.trackPointBuilder_ == null) {
                        LiveConnectionUserTrackPoint.setTrackPoint(result, this.trackPoint_);
                    } else {
                        LiveConnectionUserTrackPoint.setTrackPoint(result, this.trackPointBuilder_.build());
                    }
                    to_bitField0_ |= 2;
                }
                if ((from_bitField0_ & 4) != 0) {
                    LiveConnectionUserTrackPoint.setIsLivetrackMessagingAvailable(result, this.isLivetrackMessagingAvailable_);
                    to_bitField0_ |= 4;
                }
                LiveConnectionUserTrackPoint.setBitField0(to_bitField0_, result);
                this.onBuilt();
                return result;
            }
            @Override
            public LiveConnectionUserTrackPoint.Builder clone() {
                return super.clone();
            }
            @Override
            public LiveConnectionUserTrackPoint.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }
            @Override
            public LiveConnectionUserTrackPoint.Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }
            @Override
            public LiveConnectionUserTrackPoint.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }
            @Override
            public LiveConnectionUserTrackPoint.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }
            @Override
            public LiveConnectionUserTrackPoint.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }
            @Override
            public LiveConnectionUserTrackPoint.Builder mergeFrom(Message other) {
                // Uses the typed merge when it can; any other Message goes through the
                // superclass's descriptor-driven merge.
                if (other instanceof LiveConnectionUserTrackPoint) {
                    return this.mergeFrom((LiveConnectionUserTrackPoint)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }
            public LiveConnectionUserTrackPoint.Builder mergeFrom(LiveConnectionUserTrackPoint other) {
                // Merging the default instance changes nothing, and the identity check avoids
                // walking its fields.
                if (other == LiveConnectionUserTrackPoint.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasUserDisplayName()) {
                        this.bitField0_ |= 1;
                        // Copies the raw stored object, String or ByteString, so no decoding
                        // happens during the merge.
                        this.userDisplayName_ = LiveConnectionUserTrackPoint.getUserDisplayNameObject(other);
                        this.onChanged();
                    }
                    if (other.hasTrackPoint()) {
                        // Merges rather than replaces the nested sample, so fields set here but
                        // absent in other survive.
                        this.mergeTrackPoint(other.getTrackPoint());
                    }
                    if (other.hasIsLivetrackMessagingAvailable()) {
                        this.setIsLivetrackMessagingAvailable(other.getIsLivetrackMessagingAvailable());
                    }
                    // Unknown fields from other are kept alongside this builder's own.
                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }
            @Override
            public final boolean isInitialized() {
                // The display name is required. A present track point must itself be complete,
                // while an absent one does not block initialisation.
                if (!this.hasUserDisplayName()) {
                    return false;
                } else {
                    return this.hasTrackPoint() ? this.getTrackPoint().isInitialized() : true;
                }
            }
            @Override
            public LiveConnectionUserTrackPoint.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                try {
                    LiveConnectionUserTrackPoint parsedMessage = null;
                    try {
                        // Parses into a separate message and merges it afterwards. The finally
                        // block merges parsedMessage whenever it is non-null, including a value
                        // assigned in the catch block, before the error propagates.
                        parsedMessage = LiveConnectionUserTrackPoint.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (LiveConnectionUserTrackPoint)e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    } finally {
                        if (parsedMessage != null) {
                            this.mergeFrom(parsedMessage);
                        }
                    }
                } catch (Throwable thrown) {
                    // Rethrows any failure unchanged, including a checked IOException that the
                    // method signature does not declare.
                    throw rethrow(thrown);
                }
                return this;
            }
            @Override
            public boolean hasUserDisplayName() {
                return (this.bitField0_ & 1) != 0;
            }
            @Override
            public String getUserDisplayName() {
                java.lang.Object ref = this.userDisplayName_;
                // A ByteString is stored after a merge of raw bytes or after
                // setUserDisplayNameBytes. It is decoded on demand, and the String is cached only
                // when the check on the bytes passes; otherwise it is decoded again on each call.
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.userDisplayName_ = s;
                    }
                    return s;
                } else {
                    return (String)ref;
                }
            }
            @Override
            public ByteString getUserDisplayNameBytes() {
                java.lang.Object ref = this.userDisplayName_;
                if (ref instanceof String) {
                    // The reverse conversion is cached too, so alternating calls to
                    // getUserDisplayName and getUserDisplayNameBytes can switch the stored form
                    // back and forth.
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.userDisplayName_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }
            @Override
            public boolean hasTrackPoint() {
                return (this.bitField0_ & 2) != 0;
            }
            public LiveConnectionUserTrackPoint.Builder setUserDisplayName(String value) {
                // Null is rejected up front; clearUserDisplayName is the way to unset the field.
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.userDisplayName_ = value;
                    this.bitField0_ |= 1;
                    this.onChanged();
                    return this;
                }
            }
            public LiveConnectionUserTrackPoint.Builder setUserDisplayNameBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    // The bytes are stored without any check here, and decoding happens later in
                    // getUserDisplayName.
                    this.userDisplayName_ = value;
                    this.bitField0_ |= 1;
                    this.onChanged();
                    return this;
                }
            }
            public LiveConnectionUserTrackPoint.Builder clearUserDisplayName() {
                this.bitField0_ &= ~1;
                // Restores the default value, not null, so the getters keep working after a clear.
                this.userDisplayName_ = getDefaultInstance().getUserDisplayName();
                this.onChanged();
                return this;
            }
            @Override
            public LiveConnectionTrackPoint getTrackPoint() {
                // Never returns null: with neither a field builder nor a stored value, it falls
                // back to the shared default instance.
                return this.trackPointBuilder_ == null ? (this.trackPoint_ == null ? LiveConnectionTrackPoint.getDefaultInstance() : this.trackPoint_) : this.trackPointBuilder_.getMessage();
            }
            public LiveConnectionUserTrackPoint.Builder setTrackPoint(LiveConnectionTrackPoint value) {
                if (this.trackPointBuilder_ == null) {
                    // Null is rejected only on this path; when a field builder exists, the value
                    // is passed straight to it.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.trackPoint_ = value;
                    this.onChanged();
                } else {
                    this.trackPointBuilder_.setMessage(value);
                }
                this.bitField0_ |= 2;
                return this;
            }
            public LiveConnectionUserTrackPoint.Builder setTrackPoint(LiveConnectionTrackPoint.Builder builderForValue) {
                if (this.trackPointBuilder_ == null) {
                    // The given builder is built immediately, so later changes to it do not reach
                    // this builder; a null argument fails with NullPointerException on the call.
                    this.trackPoint_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.trackPointBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 2;
                return this;
            }
            public LiveConnectionUserTrackPoint.Builder mergeTrackPoint(LiveConnectionTrackPoint value) {
                if (this.trackPointBuilder_ == null) {
                    // Merges field by field only when a real, non-default value is already
                    // present; for example, an existing sample with speed merged with one carrying
                    // heading keeps both. buildPartial is used so the merge never fails on an
                    // incomplete sample, and otherwise value simply replaces the stored one.
                    if ((this.bitField0_ & 2) != 0 && this.trackPoint_ != null && this.trackPoint_ != LiveConnectionTrackPoint.getDefaultInstance()) {
                        this.trackPoint_ = LiveConnectionTrackPoint.newBuilder(this.trackPoint_).mergeFrom(value).buildPartial();
                    } else {
                        this.trackPoint_ = value;
                    }
                    this.onChanged();
                } else {
                    this.trackPointBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 2;
                return this;
            }
            public LiveConnectionUserTrackPoint.Builder clearTrackPoint() {
                if (this.trackPointBuilder_ == null) {
                    // Drops the stored value; bit 2 is cleared on both paths.
                    this.trackPoint_ = null;
                    this.onChanged();
                } else {
                    this.trackPointBuilder_.clear();
                }
                this.bitField0_ &= ~2;
                return this;
            }
            public LiveConnectionTrackPoint.Builder getTrackPointBuilder() {
                // Marks the track point present before any edit, so even an untouched nested
                // builder makes hasTrackPoint true and puts the track point into the built
                // message.
                this.bitField0_ |= 2;
                this.onChanged();
                return this.getTrackPointFieldBuilder().getBuilder();
            }
            @Override
            public LiveConnectionTrackPointOrBuilder getTrackPointOrBuilder() {
                return this.trackPointBuilder_ != null ? this.trackPointBuilder_.getMessageOrBuilder() : (this.trackPoint_ == null ? LiveConnectionTrackPoint.getDefaultInstance() : this.trackPoint_);
            }
            private SingleFieldBuilderV3<LiveConnectionTrackPoint, LiveConnectionTrackPoint.Builder, LiveConnectionTrackPointOrBuilder> getTrackPointFieldBuilder() {
                if (this.trackPointBuilder_ == null) {
                    // Seeds the field builder with the current value and nulls trackPoint_, so the
                    // field builder owns the track point from then on; no code here resets
                    // trackPointBuilder_.
                    this.trackPointBuilder_ = new SingleFieldBuilderV3<>(this.getTrackPoint(), this.getParentForChildren(), this.isClean());
                    this.trackPoint_ = null;
                }
                return this.trackPointBuilder_;
            }
            @Override
            public boolean hasIsLivetrackMessagingAvailable() {
                return (this.bitField0_ & 4) != 0;
            }
            @Override
            public boolean getIsLivetrackMessagingAvailable() {
                // Returns false when unset, because of the Java default and the resets in clear
                // and clearIsLivetrackMessagingAvailable; hasIsLivetrackMessagingAvailable tells
                // unset apart from an explicit false.
                return this.isLivetrackMessagingAvailable_;
            }
            public LiveConnectionUserTrackPoint.Builder setIsLivetrackMessagingAvailable(boolean value) {
                this.bitField0_ |= 4;
                this.isLivetrackMessagingAvailable_ = value;
                this.onChanged();
                return this;
            }
            public LiveConnectionUserTrackPoint.Builder clearIsLivetrackMessagingAvailable() {
                this.bitField0_ &= ~4;
                this.isLivetrackMessagingAvailable_ = false;
                this.onChanged();
                return this;
            }
            @Override
            public final LiveConnectionUserTrackPoint.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }
            @Override
            public final LiveConnectionUserTrackPoint.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
            // Throws a checked exception without declaring it.
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // The unchecked cast lets callers write throw rethrow(t) while T is inferred as
                // RuntimeException.
                throw (T) thrown;
            }
        }
            }
    /**
     * Immutable message for a single live sample; the wire numbers are the *_FIELD_NUMBER
     * constants, so session id is field 1 even though the timestamp is declared first.
     */
    public static final class LiveConnectionTrackPoint
        extends GeneratedMessageV3
        implements LiveConnectionTrackPointOrBuilder {
        /**
         * Shared empty instance built with the no-argument constructor; toBuilder compares against
         * it by identity, and getDefaultInstanceForType returns it.
         */
        private static final LiveConnectionTrackPoint DEFAULT_INSTANCE = new LiveConnectionTrackPoint();
        /**
         * Marked deprecated, yet every static parse method of this class still routes through it;
         * it reads without enforcing required fields.
         */
        @Deprecated
        public static final Parser<LiveConnectionTrackPoint> PARSER = new AbstractParser<LiveConnectionTrackPoint>() {
            @Override
            public LiveConnectionTrackPoint parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Each call constructs a fresh message straight from the stream; the trailing 0
                // only selects the public constructor overload.
                return new LiveConnectionTrackPoint(input, extensionRegistry, 0);
            }
        };
        private static final long serialVersionUID = 0L;
        private byte memoizedIsInitialized = -1;
        /**
         * One bit per optional field, so presence is recorded apart from the value and an explicit
         * 0 can be told from an absent field.
         */
        private int bitField0_;
        public static final int REPORTED_TIMESTAMP_FIELD_NUMBER = 2;
        private long reportedTimestamp_;
        public static final int SESSION_ID_FIELD_NUMBER = 1;
        /**
         * Holds either a String or a ByteString, depending on which form was last produced;
         * volatile so that a conversion cached by one thread is seen by other threads reading the
         * same message.
         */
        private volatile java.lang.Object sessionId_;
        public static final int POSITION_FIELD_NUMBER = 3;
        /**
         * Left null by the no-argument constructor, so the default instance carries no position
         * object.
         */
        private GDIDataTypes.ScPoint position_;
        public static final int SPEED_MPS_FIELD_NUMBER = 4;
        private double speedMps_;
        public static final int HEADING_SC_FIELD_NUMBER = 5;
        private int headingSc_;
        public static final int ACTIVITY_TYPE_FIELD_NUMBER = 6;
        /**
         * Stored as an int wire number, while LiveConnectionTrackPointOrBuilder exposes it as
         * FitnessPointData.ActivityType, so reads convert between the two forms.
         */
        private int activityType_;
        // Public entry point for the builder; the cast selects the private constructor below.
        public LiveConnectionTrackPoint(LiveConnectionTrackPoint.Builder builder) {
            this((GeneratedMessageV3.Builder<?>) builder);
        }
        /**
         * Used by builders; field values are not taken from the builder here and are assigned
         * after construction.
         */
        private LiveConnectionTrackPoint(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }
        /**
         * Used for DEFAULT_INSTANCE; it sets the empty session id and activity type 0, so the
         * default instance holds those values instead of null.
         */
        private LiveConnectionTrackPoint() {
            this.sessionId_ = "";
            this.activityType_ = 0;
        }
        // Public entry point for the parser; the int argument is ignored.
        public LiveConnectionTrackPoint(CodedInputStream input, ExtensionRegistryLite extensionRegistry, int i)
                throws InvalidProtocolBufferException {
            this(input, extensionRegistry);
        }
        /**
         * The ByteBuffer, ByteString and byte[] overloads all parse the complete input as one
         * message and throw InvalidProtocolBufferException on malformed data; the registry
         * variants only add extension lookup.
         */
        public static LiveConnectionTrackPoint parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static LiveConnectionTrackPoint parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static LiveConnectionTrackPoint parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static LiveConnectionTrackPoint parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static LiveConnectionTrackPoint parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static LiveConnectionTrackPoint parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        /**
         * The InputStream variants go through GeneratedMessageV3 helpers, so read failures surface
         * as IOException.
         */
        public static LiveConnectionTrackPoint parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }
        /**
         * The delimited variants read a varint length prefix first, so several messages can be
         * read one after another from the same stream.
         */
        public static LiveConnectionTrackPoint parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }
        public static LiveConnectionTrackPoint parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        /**
         * Starts from the default instance, which gives a fresh empty builder because toBuilder
         * special-cases it.
         */
        public static LiveConnectionTrackPoint.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Copies the prototype's set fields into a new builder, so editing the builder never
         * changes the prototype.
         */
        public static LiveConnectionTrackPoint.Builder newBuilder(LiveConnectionTrackPoint prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        @Override
        public LiveConnectionTrackPoint.Builder toBuilder() {
            // The default instance has nothing to copy, so the merge is skipped for it; any other
            // instance is merged into a new builder that is independent of this message.
            return this == DEFAULT_INSTANCE ? new LiveConnectionTrackPoint.Builder() : (new LiveConnectionTrackPoint.Builder()).mergeFrom(this);
        }
        @Override
        public LiveConnectionTrackPoint.Builder newBuilderForType() {
            return newBuilder();
        }
        @Override
        public LiveConnectionTrackPoint.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            // Builder attached to a parent builder, used when this message is edited in place as a
            // nested field, for example through
            // LiveConnectionUserTrackPoint.Builder.getTrackPointBuilder.
            return new LiveConnectionTrackPoint.Builder(parent);
        }
        @Override
        public LiveConnectionTrackPoint getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    private LiveConnectionTrackPoint(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Runs the no-argument constructor first so every field starts at its default before the
      // stream is read.
      this();
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // Each tag is the field number shifted left by three, ORed with the wire type, so 10 is
          // field 1 length-delimited and 16 is field 2 varint; a tag of 0 marks the end of input.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000001;
              sessionId_ = bs;
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              reportedTimestamp_ = input.readUInt64();
              break;
            }
            // Tag 26 is field 3 length-delimited. When a position was already read, the new one is
            // merged into it rather than replacing it, so two partial position records combine.
            case 26: {
              GDIDataTypes.ScPoint.Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) != 0)) {
                subBuilder = position_.toBuilder();
              }
              position_ = input.readMessage(GDIDataTypes.ScPoint.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(position_);
                position_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000004;
              break;
            }
            // Tag 33 is field 4 with the fixed 64-bit wire type used for doubles.
            case 33: {
              bitField0_ |= 0x00000008;
              speedMps_ = input.readDouble();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              headingSc_ = input.readInt32();
              break;
            }
            case 48: {
              int rawValue = input.readEnum();
              // Values that are not known activity types are kept as unknown fields.
              if (FitnessPointData.ActivityType.valueOf(rawValue) == null) {
                unknownFieldsBuilder.mergeVarintField(6, rawValue);
              } else {
                bitField0_ |= 0x00000020;
                activityType_ = rawValue;
              }
              break;
            }
            default: {
              // parseUnknownField returns false on an end-group tag, which ends this message; any
              // other unknown tag is stored and the loop continues.
              if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly built message to the exception so callers can inspect whatever was
        // read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
      } finally {
        // Runs in finally so unknownFields is set even when parsing throws, keeping the unfinished
        // message usable.
        this.unknownFields = unknownFieldsBuilder.build();
        makeExtensionsImmutable();
      }
    }

    public static LiveConnectionTrackPoint parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static LiveConnectionTrackPoint parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static LiveConnectionTrackPoint parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static LiveConnectionTrackPoint getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return GDIGroupLiveTrack.getLiveConnectionTrackPointDescriptor();
    }

    public static com.google.protobuf.Parser<LiveConnectionTrackPoint> parser() {
      return PARSER;
    }

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof LiveConnectionTrackPoint)) {
        // Objects of another type are left to the superclass comparison instead of returning false
        // here.
        return super.equals(obj);
      }
      LiveConnectionTrackPoint other = (LiveConnectionTrackPoint) obj;

      // Presence must match before values are compared, so an unset field never equals one
      // explicitly set to its default.
      if (hasSessionId() != other.hasSessionId()) return false;
      if (hasSessionId()) {
        if (!getSessionId().equals(other.getSessionId())) return false;
      }
      if (hasReportedTimestamp() != other.hasReportedTimestamp()) return false;
      if (hasReportedTimestamp()) {
        if (getReportedTimestamp() != other.getReportedTimestamp()) return false;
      }
      if (hasPosition() != other.hasPosition()) return false;
      if (hasPosition()) {
        if (!getPosition().equals(other.getPosition())) return false;
      }
      if (hasSpeedMps() != other.hasSpeedMps()) return false;
      if (hasSpeedMps()) {
        // Comparing bit patterns makes NaN equal to NaN but 0.0 unequal to -0.0, which stays
        // consistent with hashCode.
        if (Double.doubleToLongBits(getSpeedMps())
            != Double.doubleToLongBits(other.getSpeedMps())) return false;
      }
      if (hasHeadingSc() != other.hasHeadingSc()) return false;
      if (hasHeadingSc()) {
        if (getHeadingSc() != other.getHeadingSc()) return false;
      }
      if (hasActivityType() != other.hasActivityType()) return false;
      if (hasActivityType()) {
        // Compares the raw stored numbers, not the enum returned by the getter.
        if (activityType_ != other.activityType_) return false;
      }
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public FitnessPointData.ActivityType getActivityType() {
      FitnessPointData.ActivityType result = FitnessPointData.ActivityType.valueOf(activityType_);
      // When the stored number maps to no ActivityType constant, CYCLING is returned in its place;
      // hasActivityType still reports whether field 6 was actually read.
      return result == null ? FitnessPointData.ActivityType.CYCLING : result;
    }

    @Override
    public int getHeadingSc() {
      return headingSc_;
    }

    @Override
    public Parser<LiveConnectionTrackPoint> getParserForType() {
      return PARSER;
    }

    @Override
    public GDIDataTypes.ScPoint getPosition() {
      // Never returns null: an absent position yields the ScPoint default instance.
      return position_ == null ? GDIDataTypes.ScPoint.getDefaultInstance() : position_;
    }

    @Override
    public GDIDataTypes.ScPointOrBuilder getPositionOrBuilder() {
      return position_ == null ? GDIDataTypes.ScPoint.getDefaultInstance() : position_;
    }

    @Override
    public long getReportedTimestamp() {
      return reportedTimestamp_;
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      // memoizedSize is -1 until first computed; the message is immutable, so the cached value
      // stays valid.
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        size += GeneratedMessageV3.computeStringSize(1, sessionId_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += CodedOutputStream.computeUInt64Size(2, reportedTimestamp_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        size += CodedOutputStream.computeMessageSize(3, getPosition());
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        size += CodedOutputStream.computeDoubleSize(4, speedMps_);
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        size += CodedOutputStream.computeInt32Size(5, headingSc_);
      }
      if (((bitField0_ & 0x00000020) != 0)) {
        size += CodedOutputStream.computeEnumSize(6, activityType_);
      }
      // Unknown fields are counted so the size matches exactly what writeTo emits.
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public java.lang.String getSessionId() {
      Object ref = sessionId_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        // Only valid UTF-8 is cached as a String; invalid bytes stay as the ByteString and are
        // decoded again on every call, so getSessionIdBytes still returns the original bytes.
        if (bs.isValidUtf8()) {
          sessionId_ = s;
        }
        return s;
      }
    }

    @Override
    public com.google.protobuf.ByteString
        getSessionIdBytes() {
      Object ref = sessionId_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        // Caches the encoded form so later byte requests and serialization skip re-encoding.
        sessionId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    @Override
    public double getSpeedMps() {
      return speedMps_;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return unknownFields;
    }

    @Override
    public boolean hasActivityType() {
      return ((bitField0_ & 0x00000020) != 0);
    }

    @Override
    public boolean hasHeadingSc() {
      return ((bitField0_ & 0x00000010) != 0);
    }

    @Override
    public boolean hasPosition() {
      return ((bitField0_ & 0x00000004) != 0);
    }

    @Override
    public boolean hasReportedTimestamp() {
      return ((bitField0_ & 0x00000002) != 0);
    }

    @Override
    public boolean hasSessionId() {
      return ((bitField0_ & 0x00000001) != 0);
    }

    @Override
    public boolean hasSpeedMps() {
      return ((bitField0_ & 0x00000008) != 0);
    }

    @Override
    public int hashCode() {
      // A memoized value of 0 means not yet computed, so a hash that really comes out as 0 is
      // recomputed on each call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Starting from the descriptor's hash keeps messages of different types with equal fields
      // from colliding.
      int hash = getDescriptor().hashCode() + 779;
      // Each present field mixes its field number and then its value into the hash.
      if (hasSessionId()) {
        hash = HashCombiner.combine(hash, 37, 1, 53) + getSessionId().hashCode();
      }
      if (hasReportedTimestamp()) {
        hash = HashCombiner.combine(hash, 37, 2, 53) + Internal.hashLong(getReportedTimestamp());
      }
      if (hasPosition()) {
        hash = HashCombiner.combine(hash, 37, 3, 53) + getPosition().hashCode();
      }
      if (hasSpeedMps()) {
        hash = HashCombiner.combine(hash, 37, 4, 53)
            + Internal.hashLong(Double.doubleToLongBits(getSpeedMps()));
      }
      if (hasHeadingSc()) {
        hash = HashCombiner.combine(hash, 37, 5, 53) + getHeadingSc();
      }
      if (hasActivityType()) {
        hash = HashCombiner.combine(hash, 37, 6, 53) + activityType_;
      }
      // Unknown fields take part in the hash, just as equals compares them.
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      // Binds reflective field access for this message and its Builder; it is initialised on first
      // use.
      return GDIGroupLiveTrack.getLiveConnectionTrackPointFieldAccessorTable()
          .ensureFieldAccessorsInitialized(
              LiveConnectionTrackPoint.class, LiveConnectionTrackPoint.Builder.class);
    }

    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // session_id is the only required field: any message without it fails the check, and the
      // result is cached as 0.
      if (!hasSessionId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      // A position that is present must itself be initialized; an absent position is not checked.
      if (hasPosition()) {
        if (!getPosition().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
      // Called by the protobuf runtime to create an empty instance without exposing the private
      // constructor.
      return new LiveConnectionTrackPoint();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // Fields are written in field-number order and only when their presence bit is set,
      // mirroring getSerializedSize; skipping a bit in one place but not the other would make the
      // computed size wrong.
      if (((bitField0_ & 0x00000001) != 0)) {
        GeneratedMessageV3.writeString(output, 1, sessionId_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        output.writeUInt64(2, reportedTimestamp_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        output.writeMessage(3, getPosition());
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        output.writeDouble(4, speedMps_);
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        output.writeInt32(5, headingSc_);
      }
      if (((bitField0_ & 0x00000020) != 0)) {
        output.writeEnum(6, activityType_);
      }
      // Writes preserved unknown fields last, so unrecognised data read by the parser is carried
      // through unchanged.
      unknownFields.writeTo(output);
    }

		public static final class Builder
				extends GeneratedMessageV3.Builder<Builder>
				implements
				LiveConnectionTrackPointOrBuilder {
			/**
			 * Presence bits for the Builder's fields; clear() resets them in two masks, 0x03 for
			 * the first two fields and 0x3c for the remaining four.
			 */
			private int bitField0_;

			private Object sessionId_ = "";

			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(GeneratedMessageV3.BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
				// When field builders are forced, the nested position builder is created up front,
				// so later position calls go through positionBuilder_ rather than position_.
				if (GeneratedMessageV3.alwaysUseFieldBuilders) {
					getPositionFieldBuilder();
				}
			}

			@Override
			public boolean hasSessionId() {
				return ((bitField0_ & 0x00000001) != 0);
			}

			@Override
			public String getSessionId() {
				Object ref = sessionId_;
				// A ByteString is decoded on every call, but the decoded String is cached only
				// when the bytes are valid UTF-8, so invalid bytes keep their exact form for
				// getSessionIdBytes.
				if (!(ref instanceof String)) {
					ByteString bs = (ByteString) ref;
					String s = bs.toStringUtf8();
					if (bs.isValidUtf8()) {
						sessionId_ = s;
					}
					return s;
				} else {
					return (String) ref;
				}
			}

			@Override
			public ByteString getSessionIdBytes() {
				Object ref = sessionId_;
				if (ref instanceof String) {
					// The encoded bytes replace the String, so a later getSessionId decodes again
					// and caches the String back.
					ByteString b = ByteString.copyFromUtf8((String) ref);
					sessionId_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			public Builder setSessionId(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				sessionId_ = value;
				bitField0_ |= 0x00000001;
				onChanged();
				return this;
			}

			public Builder clearSessionId() {
				// Takes the default instance's session id rather than a literal, so a cleared
				// Builder matches an unset message.
				sessionId_ = getDefaultInstance().getSessionId();
				bitField0_ = (bitField0_ & ~0x00000001);
				onChanged();
				return this;
			}

			public Builder setSessionIdBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				// The bytes are stored without a UTF-8 check; getSessionId deals with invalid
				// content when it reads them.
				sessionId_ = value;
				bitField0_ |= 0x00000001;
				onChanged();
				return this;
			}

			private long reportedTimestamp_;

			@Override
			public boolean hasReportedTimestamp() {
				return ((bitField0_ & 0x00000002) != 0);
			}

			@Override
			public long getReportedTimestamp() {
				return reportedTimestamp_;
			}

			public Builder setReportedTimestamp(long value) {
				bitField0_ |= 0x00000002;
				reportedTimestamp_ = value;
				onChanged();
				return this;
			}

			public Builder clearReportedTimestamp() {
				bitField0_ = (bitField0_ & ~0x00000002);
				reportedTimestamp_ = 0L;
				onChanged();
				return this;
			}

			private GDIDataTypes.ScPoint position_;
			private SingleFieldBuilderV3<
					GDIDataTypes.ScPoint, GDIDataTypes.ScPoint.Builder, GDIDataTypes.ScPointOrBuilder> positionBuilder_;

			@Override
			public boolean hasPosition() {
				return ((bitField0_ & 0x00000004) != 0);
			}

			@Override
			public GDIDataTypes.ScPoint getPosition() {
				if (positionBuilder_ == null) {
					// With no nested builder and nothing set, the shared default ScPoint is
					// returned rather than null.
					return position_ == null ? GDIDataTypes.ScPoint.getDefaultInstance() : position_;
				} else {
					return positionBuilder_.getMessage();
				}
			}

			public Builder setPosition(GDIDataTypes.ScPoint value) {
				if (positionBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					position_ = value;
					onChanged();
				} else {
					positionBuilder_.setMessage(value);
				}
				bitField0_ |= 0x00000004;
				return this;
			}

			public Builder setPosition(
					GDIDataTypes.ScPoint.Builder builderForValue) {
				if (positionBuilder_ == null) {
					position_ = builderForValue.build();
					onChanged();
				} else {
					positionBuilder_.setMessage(builderForValue.build());
				}
				bitField0_ |= 0x00000004;
				return this;
			}

			public Builder mergePosition(GDIDataTypes.ScPoint value) {
				if (positionBuilder_ == null) {
					// Field-wise merging happens only when a real, non-default position is already
					// present; otherwise the incoming value simply replaces it, e.g. merging into
					// an empty Builder just stores value.
					if (((bitField0_ & 0x00000004) != 0) &&
							position_ != null &&
							position_ != GDIDataTypes.ScPoint.getDefaultInstance()) {
						position_ = GDIDataTypes.ScPoint.newBuilder(position_).mergeFrom(value).buildPartial();
					} else {
						position_ = value;
					}
					onChanged();
				} else {
					positionBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x00000004;
				return this;
			}

			public Builder clearPosition() {
				if (positionBuilder_ == null) {
					position_ = null;
					onChanged();
				} else {
					positionBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000004);
				return this;
			}

			public GDIDataTypes.ScPoint.Builder getPositionBuilder() {
				// The presence bit is set before any edit, so asking for the builder alone makes
				// hasPosition() true and the position is included by buildPartial.
				bitField0_ |= 0x00000004;
				onChanged();
				return getPositionFieldBuilder().getBuilder();
			}

			@Override
			public GDIDataTypes.ScPointOrBuilder getPositionOrBuilder() {
				if (positionBuilder_ != null) {
					return positionBuilder_.getMessageOrBuilder();
				} else {
					return position_ == null ? GDIDataTypes.ScPoint.getDefaultInstance() : position_;
				}
			}

			// Lazily creates the nested builder; from then on it holds the position instead of position_.
			private SingleFieldBuilderV3<
					GDIDataTypes.ScPoint, GDIDataTypes.ScPoint.Builder, GDIDataTypes.ScPointOrBuilder> getPositionFieldBuilder() {
				if (positionBuilder_ == null) {
					// getPosition() runs while positionBuilder_ is still null, so the new builder
					// starts from the current position_ or the default ScPoint.
					positionBuilder_ = new SingleFieldBuilderV3<GDIDataTypes.ScPoint, GDIDataTypes.ScPoint.Builder, GDIDataTypes.ScPointOrBuilder>(
							getPosition(),
							getParentForChildren(),
							isClean());
					position_ = null;
				}
				return positionBuilder_;
			}

			private double speedMps_;

			@Override
			public boolean hasSpeedMps() {
				return ((bitField0_ & 0x00000008) != 0);
			}

			@Override
			public double getSpeedMps() {
				return speedMps_;
			}

			public Builder setSpeedMps(double value) {
				bitField0_ |= 0x00000008;
				speedMps_ = value;
				onChanged();
				return this;
			}

			public Builder clearSpeedMps() {
				bitField0_ = (bitField0_ & ~0x00000008);
				speedMps_ = 0D;
				onChanged();
				return this;
			}

			private int headingSc_;

			@Override
			public boolean hasHeadingSc() {
				return ((bitField0_ & 0x00000010) != 0);
			}

			@Override
			public int getHeadingSc() {
				return headingSc_;
			}

			public Builder setHeadingSc(int value) {
				bitField0_ |= 0x00000010;
				headingSc_ = value;
				onChanged();
				return this;
			}

			public Builder clearHeadingSc() {
				bitField0_ = (bitField0_ & ~0x00000010);
				headingSc_ = 0;
				onChanged();
				return this;
			}

			private int activityType_ = 0;

			@Override
			public boolean hasActivityType() {
				return ((bitField0_ & 0x00000020) != 0);
			}

			@Override
			public FitnessPointData.ActivityType getActivityType() {
				// valueOf returns null for a number with no matching constant, and the getter then
				// reports CYCLING instead.
				FitnessPointData.ActivityType result = FitnessPointData.ActivityType
						.valueOf(activityType_);
				return result == null ? FitnessPointData.ActivityType.CYCLING
						: result;
			}

			public Builder setActivityType(FitnessPointData.ActivityType value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000020;
				// The enum's wire number is stored, not the constant, which is why getActivityType
				// must map it back.
				activityType_ = value.getNumber();
				onChanged();
				return this;
			}

			public Builder clearActivityType() {
				bitField0_ = (bitField0_ & ~0x00000020);
				activityType_ = 0;
				onChanged();
				return this;
			}

			public static final Descriptors.Descriptor getDescriptor() {
				return getLiveConnectionTrackPointDescriptor();
			}

			@Override
			public Descriptors.Descriptor getDescriptorForType() {
				return getLiveConnectionTrackPointDescriptor();
			}

			@Override
			public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
				return getLiveConnectionTrackPointFieldAccessorTable()
						.ensureFieldAccessorsInitialized(LiveConnectionTrackPoint.class, Builder.class);
			}

			@Override
			public Builder clear() {
				super.clear();
				sessionId_ = "";
				reportedTimestamp_ = 0L;
				// Clears only the session id and timestamp bits; the other four bits are cleared
				// after their values are reset.
				bitField0_ = (bitField0_ & ~0x00000003);
				if (positionBuilder_ == null) {
					position_ = null;
				} else {
					positionBuilder_.clear();
				}
				speedMps_ = 0D;
				headingSc_ = 0;
				activityType_ = 0;
				bitField0_ = (bitField0_ & ~0x0000003c);
				return this;
			}

			@Override
			public LiveConnectionTrackPoint getDefaultInstanceForType() {
				return LiveConnectionTrackPoint.getDefaultInstance();
			}

			@Override
			public LiveConnectionTrackPoint build() {
				LiveConnectionTrackPoint result = buildPartial();
				// The only required field is the session id, so a Builder without one fails here
				// while buildPartial would still succeed.
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			@Override
			public LiveConnectionTrackPoint buildPartial() {
				LiveConnectionTrackPoint result = new LiveConnectionTrackPoint(this);
				// Copies each presence bit from the Builder into to_bitField0_; the positions
				// happen to be identical, so a Builder with bits 0x05 yields a message with 0x05.
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) != 0)) {
					to_bitField0_ |= 0x00000001;
				}
				// The session id is passed over whether or not its bit is set, so an unset Builder
				// still gives the message its empty default.
				result.sessionId_ = sessionId_;
				if (((from_bitField0_ & 0x00000002) != 0)) {
					result.reportedTimestamp_ = reportedTimestamp_;
					to_bitField0_ |= 0x00000002;
				}
				if (((from_bitField0_ & 0x00000004) != 0)) {
					if (positionBuilder_ == null) {
						result.position_ = position_;
					} else {
						// A live nested builder is built at this point, so later edits through it
						// do not change this result.
						result.position_ = positionBuilder_.build();
					}
					to_bitField0_ |= 0x00000004;
				}
				if (((from_bitField0_ & 0x00000008) != 0)) {
					result.speedMps_ = speedMps_;
					to_bitField0_ |= 0x00000008;
				}
				if (((from_bitField0_ & 0x00000010) != 0)) {
					result.headingSc_ = headingSc_;
					to_bitField0_ |= 0x00000010;
				}
				if (((from_bitField0_ & 0x00000020) != 0)) {
					to_bitField0_ |= 0x00000020;
				}
				// Like the session id, the activity number is passed unconditionally; only the
				// presence bit depends on whether it was set.
				result.activityType_ = activityType_;
				result.bitField0_ = to_bitField0_;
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

			@Override
			public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
				return super.setUnknownFields(unknownFields);
			}

			@Override
			public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
				return super.mergeUnknownFields(unknownFields);
			}

			@Override
			public Builder mergeFrom(Message other) {
				// Same-type messages take the typed path below, which honours presence bits; any
				// other message goes through the reflective merge in the superclass.
				if (other instanceof LiveConnectionTrackPoint) {
					return mergeFrom((LiveConnectionTrackPoint) other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(LiveConnectionTrackPoint other) {
				// Merging the shared empty instance changes nothing, so it returns at once.
				if (other == LiveConnectionTrackPoint.getDefaultInstance())
					return this;
				if (other.hasSessionId()) {
					bitField0_ |= 0x00000001;
					// Copies the other message's raw String or ByteString as is, avoiding a decode
					// or encode step.
					sessionId_ = other.sessionId_;
					onChanged();
				}
				if (other.hasReportedTimestamp()) {
					setReportedTimestamp(other.getReportedTimestamp());
				}
				if (other.hasPosition()) {
					// Position merges field by field through mergePosition, unlike the scalar
					// fields, which overwrite.
					mergePosition(other.getPosition());
				}
				if (other.hasSpeedMps()) {
					setSpeedMps(other.getSpeedMps());
				}
				if (other.hasHeadingSc()) {
					setHeadingSc(other.getHeadingSc());
				}
				if (other.hasActivityType()) {
					// Goes through getActivityType, so an unrecognised number in the other message
					// arrives here as CYCLING.
					setActivityType(other.getActivityType());
				}
				// Unknown fields from the other message are kept alongside the known ones.
				this.mergeUnknownFields(other.unknownFields);
				onChanged();
				return this;
			}

			@Override
			public final boolean isInitialized() {
				// Without a session id the point is incomplete, whatever else is set.
				if (!hasSessionId()) {
					return false;
				}
				if (hasPosition()) {
					// A present position must itself be initialized; an absent one is not checked.
					if (!getPosition().isInitialized()) {
						return false;
					}
				}
				return true;
			}

			// On a parse failure the partially read message is merged before the error is rethrown.
			@Override
			public Builder mergeFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry) {
				try {
					LiveConnectionTrackPoint unfinished = null;
					LiveConnectionTrackPoint parsed;
					try {
						try {
							parsed = LiveConnectionTrackPoint.PARSER.parsePartialFrom(input, extensionRegistry);
						} catch (InvalidProtocolBufferException e) {
							unfinished = (LiveConnectionTrackPoint) e.getUnfinishedMessage();
							// Unwraps so the caller sees the underlying IOException when the parse
							// failure came from the stream itself.
							throw e.unwrapIOException();
						}
					} catch (Throwable e) {
						if (unfinished != null) {
							// Fields read before the failure stay merged into this Builder even
							// though the error still propagates.
							mergeFrom(unfinished);
						}
						throw e;
					}
					if (parsed != null) {
						mergeFrom(parsed);
					}
					return this;
				} catch (Throwable undeclared) {
					// Rethrows the exact throwable, checked or not, without wrapping it in another
					// exception.
					throw sneakyThrow(undeclared);
				}
			}

			// Rethrows any throwable, checked ones included, without declaring it.
			private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
				// Generic erasure turns this cast into a no-op at runtime, so the original
				// throwable is thrown unchanged and the declared return value is never produced.
				throw (T) thrown;
			}
				}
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

        @Deprecated
        public static final Parser<GetLastKnownLocationResponse> PARSER = new AbstractParser<GetLastKnownLocationResponse>() {
            @Override
            public GetLastKnownLocationResponse parsePartialFrom(CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new GetLastKnownLocationResponse(input, extensionRegistry);
            }
        };

        private GetLastKnownLocationResponse(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private GetLastKnownLocationResponse() {
            this.trackPoints_ = Collections.emptyList();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GetLastKnownLocationResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public GetLastKnownLocationResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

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
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag != 10) {
                                if (tag == 18) {
                                    // The list is created on the first track point, and later ones
                                    // are appended in wire order.
                                    if ((mutableBitField0 & 2) == 0) {
                                        this.trackPoints_ = new ArrayList<>();
                                        mutableBitField0 |= 2;
                                    }
                                    this.trackPoints_.add(input.readMessage(LiveConnectionTrackPoint.PARSER, extensionRegistry));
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
                                        this.dirty_ = input.readBool();
                                    }
                                } else {
                                    this.bitField0_ |= 2;
                                    this.callInterval_ = input.readUInt32();
                                }
                            } else {
                                // If field 1 appears more than once, the new value is merged into
                                // the earlier one rather than replacing it, so a first copy with
                                // success set and a second with only failure status yields a
                                // message with both set.
                                GroupTrackResponse.Builder builder = (this.bitField0_ & 1) != 0 ? this.groupTrackResponse_.toBuilder() : null;
                                GroupTrackResponse groupTrackResponse = input.readMessage(GroupTrackResponse.PARSER, extensionRegistry);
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
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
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
            return GDIGroupLiveTrack.getGetLastKnownLocationResponseDescriptor();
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
            int size = (this.bitField0_ & 1) != 0 ? 0 + CodedOutputStream.computeMessageSize(1, getGroupTrackResponse()) : 0;
            for (int index = 0; index < this.trackPoints_.size(); index++) {
                size += CodedOutputStream.computeMessageSize(2, this.trackPoints_.get(index));
            }
            if ((this.bitField0_ & 2) != 0) {
                size += CodedOutputStream.computeUInt32Size(3, this.callInterval_);
            }
            if ((this.bitField0_ & 4) != 0) {
                size += CodedOutputStream.computeBoolSize(4, this.dirty_);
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
                hashCode = HashCombiner.combine(hashCode, 37, 4, 53) + Internal.hashBoolean(getDirty());
            }
            int hashCode2 = (hashCode * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIGroupLiveTrack.getGetLastKnownLocationResponseFieldAccessorTable().ensureFieldAccessorsInitialized(GetLastKnownLocationResponse.class, Builder.class);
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
                output.writeMessage(1, getGroupTrackResponse());
            }
            for (int index = 0; index < this.trackPoints_.size(); index++) {
                output.writeMessage(2, this.trackPoints_.get(index));
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeUInt32(3, this.callInterval_);
            }
            if ((this.bitField0_ & 4) != 0) {
                output.writeBool(4, this.dirty_);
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
                    trackPointsBuilder.addMessage(trackPoint);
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
                return getTrackPointsFieldBuilder().addBuilder(LiveConnectionTrackPoint.getDefaultInstance());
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
                        GetLastKnownLocationResponse.setGroupTrackResponseOf(result, groupTrackResponseBuilder.build());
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
                    GetLastKnownLocationResponse.setTrackPointsOf(result, trackPointsBuilder.build());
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
                    groupTrackResponseBuilder.clear();
                }
                this.bitField0_ &= -2;
                RepeatedFieldBuilderV3<LiveConnectionTrackPoint, LiveConnectionTrackPoint.Builder, LiveConnectionTrackPointOrBuilder> trackPointsBuilder = this.trackPointsBuilder_;
                if (trackPointsBuilder == null) {
                    this.trackPoints_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                } else {
                    trackPointsBuilder.clear();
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
                    groupTrackResponseBuilder.setMessage(groupTrackResponse);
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
                    trackPointsBuilder.setMessage(index, trackPoint);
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
                return getTrackPointsFieldBuilder().addBuilder(index, LiveConnectionTrackPoint.getDefaultInstance());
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

            private void maybeForceBuilderInitialization() {
                if (GetLastKnownLocationResponse.shouldForceFieldBuilders()) {
                    getGroupTrackResponseFieldBuilder();
                    getTrackPointsFieldBuilder();
                }
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIGroupLiveTrack.getGetLastKnownLocationResponseFieldAccessorTable().ensureFieldAccessorsInitialized(GetLastKnownLocationResponse.class, Builder.class);
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIGroupLiveTrack.getGetLastKnownLocationResponseDescriptor();
            }

            public Builder mergeFrom(GetLastKnownLocationResponse other) {
                if (other == GetLastKnownLocationResponse.getDefaultInstance()) {
                    return this;
                }
                if (other.hasGroupTrackResponse()) {
                    mergeGroupTrackResponse(other.getGroupTrackResponse());
                }
                if (this.trackPointsBuilder_ == null) {
                    if (!other.trackPoints_.isEmpty()) {
                        if (this.trackPoints_.isEmpty()) {
                            this.trackPoints_ = other.trackPoints_;
                            this.bitField0_ &= -3;
                        } else {
                            ensureTrackPointsIsMutable();
                            this.trackPoints_.addAll(other.trackPoints_);
                        }
                        onChanged();
                    }
                } else if (!other.trackPoints_.isEmpty()) {
                    this.trackPointsBuilder_.addAllMessages(other.trackPoints_);
                }
                if (other.hasCallInterval()) {
                    setCallInterval(other.getCallInterval());
                }
                if (other.hasDirty()) {
                    setDirty(other.getDirty());
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                GetLastKnownLocationResponse parsedMessage = null;
                try {
                    parsedMessage = GetLastKnownLocationResponse.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (GetLastKnownLocationResponse) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (!hasGroupTrackResponse() || !getGroupTrackResponse().isInitialized()) {
                    return false;
                }
                for (int index = 0; index < getTrackPointsCount(); index++) {
                    if (!getTrackPoints(index).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public boolean hasGroupTrackResponse() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public GroupTrackResponse getGroupTrackResponse() {
                if (this.groupTrackResponseBuilder_ == null) {
                    return this.groupTrackResponse_ == null ? GroupTrackResponse.getDefaultInstance() : this.groupTrackResponse_;
                }
                return this.groupTrackResponseBuilder_.getMessage();
            }

            @Override
            public GroupTrackResponseOrBuilder getGroupTrackResponseOrBuilder() {
                if (this.groupTrackResponseBuilder_ != null) {
                    return this.groupTrackResponseBuilder_.getMessageOrBuilder();
                }
                return this.groupTrackResponse_ == null ? GroupTrackResponse.getDefaultInstance() : this.groupTrackResponse_;
            }

            public Builder mergeGroupTrackResponse(GroupTrackResponse value) {
                if (this.groupTrackResponseBuilder_ == null) {
                    if ((this.bitField0_ & 1) != 0 && this.groupTrackResponse_ != null && this.groupTrackResponse_ != GroupTrackResponse.getDefaultInstance()) {
                        this.groupTrackResponse_ = GroupTrackResponse.newBuilder(this.groupTrackResponse_).mergeFrom(value).buildPartial();
                    } else {
                        this.groupTrackResponse_ = value;
                    }
                    onChanged();
                } else {
                    this.groupTrackResponseBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 1;
                return this;
            }

            private SingleFieldBuilderV3<GroupTrackResponse, GroupTrackResponse.Builder, GroupTrackResponseOrBuilder> getGroupTrackResponseFieldBuilder() {
                if (this.groupTrackResponseBuilder_ == null) {
                    this.groupTrackResponseBuilder_ = new SingleFieldBuilderV3<>(getGroupTrackResponse(), getParentForChildren(), isClean());
                    this.groupTrackResponse_ = null;
                }
                return this.groupTrackResponseBuilder_;
            }

            private void ensureTrackPointsIsMutable() {
                if ((this.bitField0_ & 2) == 0) {
                    this.trackPoints_ = new ArrayList<>(this.trackPoints_);
                    this.bitField0_ |= 2;
                }
            }

            private RepeatedFieldBuilderV3<LiveConnectionTrackPoint, LiveConnectionTrackPoint.Builder, LiveConnectionTrackPointOrBuilder> getTrackPointsFieldBuilder() {
                if (this.trackPointsBuilder_ == null) {
                    this.trackPointsBuilder_ = new RepeatedFieldBuilderV3<>(this.trackPoints_, (this.bitField0_ & 2) != 0, getParentForChildren(), isClean());
                    this.trackPoints_ = null;
                }
                return this.trackPointsBuilder_;
            }

            @Override
            public List<LiveConnectionTrackPoint> getTrackPointsList() {
                return this.trackPointsBuilder_ == null ? Collections.unmodifiableList(this.trackPoints_) : this.trackPointsBuilder_.getMessageList();
            }

            @Override
            public int getTrackPointsCount() {
                return this.trackPointsBuilder_ == null ? this.trackPoints_.size() : this.trackPointsBuilder_.getCount();
            }

            @Override
            public LiveConnectionTrackPoint getTrackPoints(int index) {
                return this.trackPointsBuilder_ == null ? this.trackPoints_.get(index) : this.trackPointsBuilder_.getMessage(index);
            }

            @Override
            public LiveConnectionTrackPointOrBuilder getTrackPointsOrBuilder(int index) {
                return this.trackPointsBuilder_ == null ? this.trackPoints_.get(index) : this.trackPointsBuilder_.getMessageOrBuilder(index);
            }

            @Override
            public List<? extends LiveConnectionTrackPointOrBuilder> getTrackPointsOrBuilderList() {
                return this.trackPointsBuilder_ != null ? this.trackPointsBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.trackPoints_);
            }

            @Override
            public boolean hasCallInterval() {
                return (this.bitField0_ & 4) != 0;
            }

            @Override
            public int getCallInterval() {
                return this.callInterval_;
            }

            public Builder setCallInterval(int value) {
                this.callInterval_ = value;
                this.bitField0_ |= 4;
                onChanged();
                return this;
            }

            @Override
            public boolean hasDirty() {
                return (this.bitField0_ & 8) != 0;
            }

            @Override
            public boolean getDirty() {
                return this.dirty_;
            }

            public Builder setDirty(boolean value) {
                this.dirty_ = value;
                this.bitField0_ |= 8;
                onChanged();
                return this;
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
                    trackPointsBuilder.addMessage(index, trackPoint);
                }
                return this;
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return super.clearField(fieldDescriptor);
            }
        }
    }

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
        public static GetLastKnownLocationRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetLastKnownLocationRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
            return GDIGroupLiveTrack.getGroupTrackResponseDescriptor();
        }

        /**
         * ensureFieldAccessorsInitialized binds the reflective accessors to this class and its
         * Builder on first use; later calls reuse that binding.
         */
        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            return GDIGroupLiveTrack.getGroupTrackResponseFieldAccessorTable()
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
                return GDIGroupLiveTrack.getGroupTrackResponseDescriptor();
            }

            @Override
            public FieldAccessorTable
            internalGetFieldAccessorTable() {
                return GDIGroupLiveTrack.getGroupTrackResponseFieldAccessorTable()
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
                return GDIGroupLiveTrack.getGroupTrackResponseDescriptor();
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
    private GetLiveTrackConnectionsResponse() {
      // Every message starts with the shared empty immutable list, so a message that never sees a
      // field 2 entry keeps that list rather than allocating one.
      trackPoints_ = java.util.Collections.emptyList();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    // Reads fields by tag until the end of input or an unknown field that ends the message.
    private GetLiveTrackConnectionsResponse(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // A null registry is rejected up front, before any bytes are read.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // Local bit 0x2 records that trackPoints_ has been swapped for a private ArrayList during
      // this parse; it is separate from bitField0_, which records field presence.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // Each value from input.D() is matched as a tag: field number shifted left by three plus
          // the wire type, and 0 ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2); if field 1 has already been read,
            // the new occurrence is merged into the earlier one rather than replacing it.
            case 10: {
              GroupTrackResponse.Builder subBuilder = null;
              if (((bitField0_ & 0x00000001) != 0)) {
                subBuilder = groupTrackResponse_.toBuilder();
              }
              groupTrackResponse_ = input.readMessage(GroupTrackResponse.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(groupTrackResponse_);
                groupTrackResponse_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            // Tag 18 is field 2 with wire type 2; each occurrence appends one track point, and the
            // first one replaces the shared empty list with a new ArrayList.
            case 18: {
              if (!((mutable_bitField0_ & 0x00000002) != 0)) {
                trackPoints_ = new java.util.ArrayList<LiveConnectionUserTrackPoint>();
                mutable_bitField0_ |= 0x00000002;
              }
              trackPoints_.add(
                  input.readMessage(LiveConnectionUserTrackPoint.PARSER, extensionRegistry));
              break;
            }
            // Tag 24 is field 3 with wire type 0 (3 << 3 | 0); a later occurrence overwrites an
            // earlier value.
            case 24: {
              bitField0_ |= 0x00000002;
              callInterval_ = input.readUInt32();
              break;
            }
            default: {
              // Tags this message does not know are kept in unknownFields so they survive
              // re-serialization; the loop stops only when parseUnknownField returns false.
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly filled message is attached to the exception so callers can inspect what was
        // read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike. The list is frozen only if this parse created it,
        // because the shared empty list from the constructor is already immutable.
        if (((mutable_bitField0_ & 0x00000002) != 0)) {
          trackPoints_ = java.util.Collections.unmodifiableList(trackPoints_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    /**
     * These static accessors reach straight into the fields without touching memoizedSize or
     * memoizedHashCode; in the shown code, buildPartial calls the setters only on its fresh
     * result, before that result is returned.
     */
    public static List getTrackPointsField(GetLiveTrackConnectionsResponse response) {
      return response.trackPoints_;
    }

    public static void setBitField0(GetLiveTrackConnectionsResponse response, int bitField0_) {
      response.bitField0_ = bitField0_;
    }

    public static void setCallInterval(GetLiveTrackConnectionsResponse response, int callInterval_) {
      response.callInterval_ = callInterval_;
    }

    public static void setGroupTrackResponseField(GetLiveTrackConnectionsResponse response,
        GroupTrackResponse groupTrackResponse_) {
      response.groupTrackResponse_ = groupTrackResponse_;
    }

    public static void setTrackPointsField(GetLiveTrackConnectionsResponse response, List trackPoints_) {
      response.trackPoints_ = trackPoints_;
    }

    public static final Descriptors.Descriptor
        getDescriptor() {
      return GDIGroupLiveTrack.getGetLiveTrackConnectionsResponseDescriptor();
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return GDIGroupLiveTrack.getGetLiveTrackConnectionsResponseFieldAccessorTable()
          .ensureFieldAccessorsInitialized(
              GetLiveTrackConnectionsResponse.class, Builder.class);
    }
    @Override
    public boolean hasGroupTrackResponse() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @Override
    public GroupTrackResponse getGroupTrackResponse() {
      // A null field means field 1 was never set; the default instance is returned instead, so
      // this getter never yields null and hasGroupTrackResponse is the only way to tell the two
      // cases apart.
      return groupTrackResponse_ == null ? GroupTrackResponse.getDefaultInstance() : groupTrackResponse_;
    }
    @Override
    public GroupTrackResponseOrBuilder getGroupTrackResponseOrBuilder() {
      return groupTrackResponse_ == null ? GroupTrackResponse.getDefaultInstance() : groupTrackResponse_;
    }
    @Override
    public List<LiveConnectionUserTrackPoint> getTrackPointsList() {
      return trackPoints_;
    }
    @Override
    public List<? extends LiveConnectionUserTrackPointOrBuilder>
        getTrackPointsOrBuilderList() {
      return trackPoints_;
    }
    @Override
    public int getTrackPointsCount() {
      return trackPoints_.size();
    }
    @Override
    public LiveConnectionUserTrackPoint getTrackPoints(int index) {
      return trackPoints_.get(index);
    }
    @Override
    public LiveConnectionUserTrackPointOrBuilder getTrackPointsOrBuilder(
        int index) {
      return trackPoints_.get(index);
    }
    @Override
    public boolean hasCallInterval() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    @Override
    public int getCallInterval() {
      return callInterval_;
    }
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // Field 1 is required, so a message without it, such as the default instance, reports itself
      // incomplete. Field 3 is never checked, and track points are checked only for their own
      // completeness.
      if (!hasGroupTrackResponse()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!getGroupTrackResponse().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      for (int i = 0; i < getTrackPointsCount(); i++) {
        if (!getTrackPoints(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new GetLiveTrackConnectionsResponse();
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fields are written in field-number order 1, 2, 3, followed by any unknown fields. Field 2
      // is written once per element, so an empty list writes nothing.
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeMessage(1, getGroupTrackResponse());
      }
      for (int i = 0; i < trackPoints_.size(); i++) {
        output.writeMessage(2, trackPoints_.get(i));
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        // Guarded by the presence bit rather than the value, so an explicitly set 0 is written
        // while an absent field is not.
        output.writeUInt32(3, callInterval_);
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // memoizedSize of -1 means not yet computed. The sum below must cover exactly the fields
      // that writeTo emits, under the same presence checks.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        size += CodedOutputStream
          .computeMessageSize(1, getGroupTrackResponse());
      }
      for (int i = 0; i < trackPoints_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(2, trackPoints_.get(i));
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += CodedOutputStream
          .computeUInt32Size(3, callInterval_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      // Presence is compared before values, so a message with field 3 absent is not equal to one
      // with field 3 set to 0, even though both getters return 0.
      if (obj == this) {
       return true;
      }
      // Objects of any other type fall back to the superclass comparison instead of returning
      // false directly.
      if (!(obj instanceof GetLiveTrackConnectionsResponse)) {
        return super.equals(obj);
      }
      GetLiveTrackConnectionsResponse other = (GetLiveTrackConnectionsResponse) obj;

      if (hasGroupTrackResponse() != other.hasGroupTrackResponse()) return false;
      if (hasGroupTrackResponse()) {
        if (!getGroupTrackResponse()
            .equals(other.getGroupTrackResponse())) return false;
      }
      if (!getTrackPointsList()
          .equals(other.getTrackPointsList())) return false;
      if (hasCallInterval() != other.hasCallInterval()) return false;
      if (hasCallInterval()) {
        if (getCallInterval()
            != other.getCallInterval()) return false;
      }
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // A memoizedHashCode of 0 means not yet computed, so a hash that really works out to 0 is
      // recomputed on every call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // The hash starts from 41 and the descriptor hash, then mixes in each present field together
      // with its field number through HashCombiner.combine. An empty track list is skipped, which
      // agrees with equals, since two empty lists compare equal.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasGroupTrackResponse()) {
        hash = HashCombiner.combine(hash, 37, 1, 53) + getGroupTrackResponse().hashCode();
      }
      if (getTrackPointsCount() > 0) {
        hash = HashCombiner.combine(hash, 37, 2, 53) + getTrackPointsList().hashCode();
      }
      if (hasCallInterval()) {
        hash = HashCombiner.combine(hash, 37, 3, 53) + getCallInterval();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Every overload delegates to PARSER. The InputStream and CodedInputStream forms go through
     * parseWithIOException, so plain I/O errors reach the caller as IOException.
     */
    public static GetLiveTrackConnectionsResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GetLiveTrackConnectionsResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GetLiveTrackConnectionsResponse parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static GetLiveTrackConnectionsResponse parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static GetLiveTrackConnectionsResponse parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static GetLiveTrackConnectionsResponse parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent, 0);
      return builder;
    }
    /**
     * Mutable counterpart of the message. Fields collect here, either directly or through nested
     * field builders once those exist, and build or buildPartial copy them into a new immutable
     * message.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        GetLiveTrackConnectionsResponseOrBuilder {
      // The int parameter only selects this constructor.
      public Builder(int i) {
        this();
      }

      // The int parameter only selects this constructor.
      public Builder(GeneratedMessageV3.BuilderParent parent, int i) {
        this(parent);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * Each field is reset through its nested builder when one exists and directly otherwise. The
       * presence bits are cleared so buildPartial will leave those fields absent.
       */
      @Override
      public Builder clear() {
        super.clear();
        if (groupTrackResponseBuilder_ == null) {
          groupTrackResponse_ = null;
        } else {
          groupTrackResponseBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        if (trackPointsBuilder_ == null) {
          trackPoints_ = java.util.Collections.emptyList();
          // Bit 0x2 is cleared only on the direct path; when trackPointsBuilder_ exists, the list
          // is reset through trackPointsBuilder_.c() instead.
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          trackPointsBuilder_.clear();
        }
        callInterval_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      @Override
      public GetLiveTrackConnectionsResponse getDefaultInstanceForType() {
        return GetLiveTrackConnectionsResponse.getDefaultInstance();
      }

      @Override
      public GetLiveTrackConnectionsResponse build() {
        // Fails when the required field 1 is missing or incomplete; for example, building right
        // after clear() throws, while buildPartial would return the incomplete message.
        GetLiveTrackConnectionsResponse result = buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public GetLiveTrackConnectionsResponse buildPartial() {
        GetLiveTrackConnectionsResponse result = new GetLiveTrackConnectionsResponse(this);
        // Builder bits are 0x1 for field 1, 0x2 for trackPoints_ still being the builder's own
        // changeable list, and 0x4 for field 3. They map onto the message as 0x1 to 0x1 and 0x4 to
        // 0x2; for example, builder bits 0x7 produce message bits 0x3.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          if (groupTrackResponseBuilder_ == null) {
            GetLiveTrackConnectionsResponse.setGroupTrackResponseField(result, groupTrackResponse_);
          } else {
            GetLiveTrackConnectionsResponse.setGroupTrackResponseField(result, groupTrackResponseBuilder_.build());
          }
          to_bitField0_ |= 0x00000001;
        }
        // Field 2 is always copied, with no presence bit, because an empty list already means
        // absent.
        if (trackPointsBuilder_ == null) {
          if (((bitField0_ & 0x00000002) != 0)) {
            // The same list object now goes to the result, so it is frozen here, and bit 0x2 is
            // cleared to record that the builder no longer holds it as its own changeable copy.
            trackPoints_ = java.util.Collections.unmodifiableList(trackPoints_);
            bitField0_ = (bitField0_ & ~0x00000002);
          }
          GetLiveTrackConnectionsResponse.setTrackPointsField(result, trackPoints_);
        } else {
          GetLiveTrackConnectionsResponse.setTrackPointsField(result, trackPointsBuilder_.build());
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          GetLiveTrackConnectionsResponse.setCallInterval(result, callInterval_);
          to_bitField0_ |= 0x00000002;
        }
        GetLiveTrackConnectionsResponse.setBitField0(result, to_bitField0_);
        // Called after the result is filled so the base builder can update its own state.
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
      @Override
      public Builder mergeFrom(Message other) {
        // A message of this exact type goes to the typed mergeFrom overload; any other message
        // takes the superclass merge path.
        if (other instanceof GetLiveTrackConnectionsResponse) {
          return mergeFrom((GetLiveTrackConnectionsResponse)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      private int bitField0_;

      /**
       * Used only while groupTrackResponseBuilder_ is null; once that builder exists, the value is
       * held by it instead.
       */
      private GroupTrackResponse groupTrackResponse_;
      private SingleFieldBuilderV3<
          GroupTrackResponse, GroupTrackResponse.Builder, GroupTrackResponseOrBuilder> groupTrackResponseBuilder_;
      /**
       * Null is rejected only on the direct path; on the nested-builder path the value is passed
       * to groupTrackResponseBuilder_.b. Bit 0x1 is set either way.
       */
      public Builder setGroupTrackResponse(GroupTrackResponse value) {
        if (groupTrackResponseBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          groupTrackResponse_ = value;
          onChanged();
        } else {
          groupTrackResponseBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }

      private List<LiveConnectionUserTrackPoint> trackPoints_ =
        java.util.Collections.emptyList();

      private RepeatedFieldBuilderV3<
          LiveConnectionUserTrackPoint, LiveConnectionUserTrackPoint.Builder, LiveConnectionUserTrackPointOrBuilder> trackPointsBuilder_;

      /**
       * Replaces an existing entry, so the index must already be in range; java.util.List.set
       * throws IndexOutOfBoundsException otherwise. ensureTrackPointsIsMutable runs first because
       * trackPoints_ may still be the shared immutable list.
       */
      public Builder setTrackPoints(
          int index, LiveConnectionUserTrackPoint value) {
        if (trackPointsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureTrackPointsIsMutable();
          trackPoints_.set(index, value);
          onChanged();
        } else {
          trackPointsBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder addTrackPoints(LiveConnectionUserTrackPoint value) {
        if (trackPointsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureTrackPointsIsMutable();
          trackPoints_.add(value);
          onChanged();
        } else {
          trackPointsBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * Unlike setTrackPoints, an index equal to the current size is accepted here and appends at
       * the end.
       */
      public Builder addTrackPoints(
          int index, LiveConnectionUserTrackPoint value) {
        if (trackPointsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureTrackPointsIsMutable();
          trackPoints_.add(index, value);
          onChanged();
        } else {
          trackPointsBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * Hands the default track point to getTrackPointsFieldBuilder().a, which switches the
       * builder onto the nested-builder path for field 2.
       */
      public LiveConnectionUserTrackPoint.Builder addTrackPointsBuilder() {
        return getTrackPointsFieldBuilder().addBuilder(
            LiveConnectionUserTrackPoint.getDefaultInstance());
      }
      public LiveConnectionUserTrackPoint.Builder addTrackPointsBuilder(
          int index) {
        return getTrackPointsFieldBuilder().addBuilder(
            index, LiveConnectionUserTrackPoint.getDefaultInstance());
      }

      /**
       * Builder copy of field 3; clear resets it to 0, and buildPartial copies it only when
       * builder bit 0x4 is set.
       */
      private int callInterval_ ;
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
      public static final Descriptors.Descriptor
          getDescriptor() {
        return GDIGroupLiveTrack.getGetLiveTrackConnectionsResponseDescriptor();
      }

      @Override
      public GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return GDIGroupLiveTrack.getGetLiveTrackConnectionsResponseFieldAccessorTable()
            .ensureFieldAccessorsInitialized(
                GetLiveTrackConnectionsResponse.class, Builder.class);
      }

      /**
       * When the library's alwaysUseFieldBuilders flag is on, both nested field builders are
       * created at once, so every accessor afterwards takes its field builder branch.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
          getGroupTrackResponseFieldBuilder();
          getTrackPointsFieldBuilder();
        }
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return GDIGroupLiveTrack.getGetLiveTrackConnectionsResponseDescriptor();
      }

      /**
       * Merges another response into this builder; the default instance is skipped because it has
       * nothing to add. The group status is merged field by field, track points are appended and a
       * set call interval overwrites the current one. Example: with 2 owned points here and 3 in
       * other, the list ends with 5. If this list is empty, other's list is adopted without
       * copying, and bit 0x2 is cleared so the first later edit copies it.
       */
      public Builder mergeFrom(GetLiveTrackConnectionsResponse other) {
        if (other == GetLiveTrackConnectionsResponse.getDefaultInstance()) return this;
        if (other.hasGroupTrackResponse()) {
          mergeGroupTrackResponse(other.getGroupTrackResponse());
        }
        if (trackPointsBuilder_ == null) {
          if (!getTrackPointsField(other).isEmpty()) {
            if (trackPoints_.isEmpty()) {
              trackPoints_ = getTrackPointsField(other);
              bitField0_ = (bitField0_ & ~0x00000002);
            } else {
              ensureTrackPointsIsMutable();
              trackPoints_.addAll(getTrackPointsField(other));
            }
            onChanged();
          }
        } else {
          if (!getTrackPointsField(other).isEmpty()) {
            // An empty field builder is thrown away and rebuilt around other's list instead of
            // receiving 3 messages one by one; it is recreated right away only when
            // alwaysUseFieldBuilders is on.
            if (trackPointsBuilder_.isEmpty()) {
              trackPointsBuilder_.dispose();
              trackPointsBuilder_ = null;
              trackPoints_ = getTrackPointsField(other);
              bitField0_ = (bitField0_ & ~0x00000002);
              trackPointsBuilder_ =
                GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getTrackPointsFieldBuilder() : null;
            } else {
              trackPointsBuilder_.addAllMessages(getTrackPointsField(other));
            }
          }
        }
        if (other.hasCallInterval()) {
          setCallInterval(other.getCallInterval());
        }
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // The group status acts as required: the builder is incomplete until it is set and itself
        // initialized, and so is every track point.
        if (!hasGroupTrackResponse()) {
          return false;
        }
        if (!getGroupTrackResponse().isInitialized()) {
          return false;
        }
        for (int i = 0; i < getTrackPointsCount(); i++) {
          if (!getTrackPoints(i).isInitialized()) {
            return false;
          }
        }
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        GetLiveTrackConnectionsResponse parsedMessage = null;
        try {
          // parsePartialFrom skips the required-field check, so a message without a group status
          // still parses here; completeness is left to isInitialized.
          parsedMessage = GetLiveTrackConnectionsResponse.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // Keep whatever was read before the failure.
          parsedMessage = (GetLiveTrackConnectionsResponse) e.getUnfinishedMessage();
          // unwrapIOException rethrows the stream's own IOException when that caused the failure.
          // The finally block still merges the partial message before the exception leaves.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      @Override
      public boolean hasGroupTrackResponse() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      @Override
      public GroupTrackResponse getGroupTrackResponse() {
        // Never returns null: an unset status reads as the default instance.
        if (groupTrackResponseBuilder_ == null) {
          return groupTrackResponse_ == null ? GroupTrackResponse.getDefaultInstance() : groupTrackResponse_;
        } else {
          return groupTrackResponseBuilder_.getMessage();
        }
      }
      /**
       * The given builder is built at once, so later edits to builderForValue do not reach this
       * response.
       */
      public Builder setGroupTrackResponse(
          GroupTrackResponse.Builder builderForValue) {
        if (groupTrackResponseBuilder_ == null) {
          groupTrackResponse_ = builderForValue.build();
          onChanged();
        } else {
          groupTrackResponseBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * An existing non-default status is combined with value through a copy builder; buildPartial
       * is used so a status still missing required fields is kept rather than rejected. Otherwise
       * value simply replaces the current one.
       */
      public Builder mergeGroupTrackResponse(GroupTrackResponse value) {
        if (groupTrackResponseBuilder_ == null) {
          if (((bitField0_ & 0x00000001) != 0) &&
            groupTrackResponse_ != null &&
            groupTrackResponse_ != GroupTrackResponse.getDefaultInstance()) {
            groupTrackResponse_ =
              GroupTrackResponse.newBuilder(groupTrackResponse_).mergeFrom(value).buildPartial();
          } else {
            groupTrackResponse_ = value;
          }
          onChanged();
        } else {
          groupTrackResponseBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      public Builder clearGroupTrackResponse() {
        if (groupTrackResponseBuilder_ == null) {
          groupTrackResponse_ = null;
          onChanged();
        } else {
          groupTrackResponseBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      /**
       * Marks the status as present even if the caller never edits it, and switches this field to
       * field builder mode for good.
       */
      public GroupTrackResponse.Builder getGroupTrackResponseBuilder() {
        bitField0_ |= 0x00000001;
        onChanged();
        return getGroupTrackResponseFieldBuilder().getBuilder();
      }
      @Override
      public GroupTrackResponseOrBuilder getGroupTrackResponseOrBuilder() {
        if (groupTrackResponseBuilder_ != null) {
          return groupTrackResponseBuilder_.getMessageOrBuilder();
        } else {
          return groupTrackResponse_ == null ?
              GroupTrackResponse.getDefaultInstance() : groupTrackResponse_;
        }
      }
      /**
       * The field builder is seeded with the current value, the parent for change notices and the
       * clean flag. groupTrackResponse_ is then nulled so the value lives in one place only.
       */
      private SingleFieldBuilderV3<
          GroupTrackResponse, GroupTrackResponse.Builder, GroupTrackResponseOrBuilder>
          getGroupTrackResponseFieldBuilder() {
        if (groupTrackResponseBuilder_ == null) {
          groupTrackResponseBuilder_ = new SingleFieldBuilderV3<
              GroupTrackResponse, GroupTrackResponse.Builder, GroupTrackResponseOrBuilder>(
                  getGroupTrackResponse(),
                  getParentForChildren(),
                  isClean());
          groupTrackResponse_ = null;
        }
        return groupTrackResponseBuilder_;
      }
      // Bit 0x2 marks trackPoints_ as this builder's own mutable copy.
      private void ensureTrackPointsIsMutable() {
        // Example: after mergeFrom adopts another message's list, the bit is clear, so the first
        // add copies into a new ArrayList and the other message's list stays untouched.
        if (!((bitField0_ & 0x00000002) != 0)) {
          trackPoints_ = new ArrayList<LiveConnectionUserTrackPoint>(trackPoints_);
          bitField0_ |= 0x00000002;
         }
      }

      @Override
      public List<LiveConnectionUserTrackPoint> getTrackPointsList() {
        if (trackPointsBuilder_ == null) {
          // Wrapped as unmodifiable so callers cannot edit the builder's list without going
          // through the setters that call onChanged.
          return Collections.unmodifiableList(trackPoints_);
        } else {
          return trackPointsBuilder_.getMessageList();
        }
      }
      @Override
      public int getTrackPointsCount() {
        if (trackPointsBuilder_ == null) {
          return trackPoints_.size();
        } else {
          return trackPointsBuilder_.getCount();
        }
      }
      @Override
      public LiveConnectionUserTrackPoint getTrackPoints(int index) {
        if (trackPointsBuilder_ == null) {
          return trackPoints_.get(index);
        } else {
          return trackPointsBuilder_.getMessage(index);
        }
      }
      /**
       * index must name an existing element; the element is built immediately, as with
       * setGroupTrackResponse.
       */
      public Builder setTrackPoints(
          int index, LiveConnectionUserTrackPoint.Builder builderForValue) {
        if (trackPointsBuilder_ == null) {
          ensureTrackPointsIsMutable();
          trackPoints_.set(index, builderForValue.build());
          onChanged();
        } else {
          trackPointsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addTrackPoints(
          LiveConnectionUserTrackPoint.Builder builderForValue) {
        if (trackPointsBuilder_ == null) {
          ensureTrackPointsIsMutable();
          trackPoints_.add(builderForValue.build());
          onChanged();
        } else {
          trackPointsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addTrackPoints(
          int index, LiveConnectionUserTrackPoint.Builder builderForValue) {
        if (trackPointsBuilder_ == null) {
          ensureTrackPointsIsMutable();
          trackPoints_.add(index, builderForValue.build());
          onChanged();
        } else {
          trackPointsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Copies the elements of values into the owned list, so later changes to values do not reach
       * this builder.
       */
      public Builder addAllTrackPoints(
          Iterable<? extends LiveConnectionUserTrackPoint> values) {
        if (trackPointsBuilder_ == null) {
          ensureTrackPointsIsMutable();
          AbstractMessageLite.Builder.addAll(
              values, trackPoints_);
          onChanged();
        } else {
          trackPointsBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * Returns to the shared empty list with the ownership bit cleared, so the next add makes a
       * fresh copy instead of writing into the shared list.
       */
      public Builder clearTrackPoints() {
        if (trackPointsBuilder_ == null) {
          trackPoints_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
          onChanged();
        } else {
          trackPointsBuilder_.clear();
        }
        return this;
      }
      public Builder removeTrackPoints(int index) {
        if (trackPointsBuilder_ == null) {
          ensureTrackPointsIsMutable();
          trackPoints_.remove(index);
          onChanged();
        } else {
          trackPointsBuilder_.remove(index);
        }
        return this;
      }
      /**
       * Forces the whole list into field builder mode, so that edits made through the returned
       * builder show up in this response.
       */
      public LiveConnectionUserTrackPoint.Builder getTrackPointsBuilder(
          int index) {
        return getTrackPointsFieldBuilder().getBuilder(index);
      }
      @Override
      public LiveConnectionUserTrackPointOrBuilder getTrackPointsOrBuilder(
          int index) {
        if (trackPointsBuilder_ == null) {
          // In list mode the stored immutable message itself serves as the read view.
          return trackPoints_.get(index);  } else {
          return trackPointsBuilder_.getMessageOrBuilder(index);
        }
      }
      @Override
      public List<? extends LiveConnectionUserTrackPointOrBuilder>
           getTrackPointsOrBuilderList() {
        if (trackPointsBuilder_ != null) {
          return trackPointsBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(trackPoints_);
        }
      }
      public List<LiveConnectionUserTrackPoint.Builder>
           getTrackPointsBuilderList() {
        return getTrackPointsFieldBuilder().getBuilderList();
      }
      /**
       * Passes bit 0x2 so the field builder knows whether it may change trackPoints_ in place or
       * must copy it first; the plain list is then nulled, as with the status field.
       */
      private RepeatedFieldBuilderV3<
          LiveConnectionUserTrackPoint, LiveConnectionUserTrackPoint.Builder, LiveConnectionUserTrackPointOrBuilder>
          getTrackPointsFieldBuilder() {
        if (trackPointsBuilder_ == null) {
          trackPointsBuilder_ = new RepeatedFieldBuilderV3<
              LiveConnectionUserTrackPoint, LiveConnectionUserTrackPoint.Builder, LiveConnectionUserTrackPointOrBuilder>(
                  trackPoints_,
                  ((bitField0_ & 0x00000002) != 0),
                  getParentForChildren(),
                  isClean());
          trackPoints_ = null;
        }
        return trackPointsBuilder_;
      }
      @Override
      public boolean hasCallInterval() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      @Override
      public int getCallInterval() {
        return callInterval_;
      }
      /**
       * Any int is accepted, including 0; bit 0x4 tells an explicit 0 apart from an unset
       * interval.
       */
      public Builder setCallInterval(int value) {

        callInterval_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }
      /**
       * Clears the presence bit and resets the value, so hasCallInterval is false and
       * getCallInterval returns 0.
       */
      public Builder clearCallInterval() {
        bitField0_ = (bitField0_ & ~0x00000004);
        callInterval_ = 0;
        onChanged();
        return this;
      }
        }

    public static GetLiveTrackConnectionsResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<GetLiveTrackConnectionsResponse> parser() {
      return PARSER;
    }

    @Override
    public Parser<GetLiveTrackConnectionsResponse> getParserForType() {
      return PARSER;
    }
    }
  /**
   * Read view of the request: an optional position and radius, plus a repeated list of activity
   * types with count and indexed access.
   */
  public interface GetLiveTrackConnectionsRequestOrBuilder extends
      MessageOrBuilder {

    boolean hasPosition();

    GDIDataTypes.ScPoint getPosition();

    GDIDataTypes.ScPointOrBuilder getPositionOrBuilder();

    boolean hasRadius();

    int getRadius();

    List<FitnessPointData.ActivityType> getActivityTypeList();

    int getActivityTypeCount();

    FitnessPointData.ActivityType getActivityType(int index);
      }
  /**
   * Request message: field 1 is the position, field 2 the radius and field 3 the repeated activity
   * types. The request has no shown required fields.
   */
  public static final class GetLiveTrackConnectionsRequest extends
      GeneratedMessageV3 implements
      GetLiveTrackConnectionsRequestOrBuilder {
    public static final int ACTIVITY_TYPE_FIELD_NUMBER = 3;
    public static final int POSITION_FIELD_NUMBER = 1;
    public static final int RADIUS_FIELD_NUMBER = 2;
  private static final long serialVersionUID = 0L;
    // Unknown activity numbers read as CYCLING.
    private static final Internal.ListAdapter.Converter<
        Integer, FitnessPointData.ActivityType> activityType_converter_ =
            new Internal.ListAdapter.Converter<
                Integer, FitnessPointData.ActivityType>() {
              @Override
              public FitnessPointData.ActivityType convert(Integer from) {
                // Because of this fallback the converter never returns null, so lists read through
                // it hold no null entries.
                FitnessPointData.ActivityType result = FitnessPointData.ActivityType.valueOf(from.intValue());
                return result == null ? FitnessPointData.ActivityType.CYCLING : result;
              }
            };
    /**
     * Shared empty request; newBuilder starts from it, so a fresh builder has every field unset.
     */
    private static final GetLiveTrackConnectionsRequest DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new GetLiveTrackConnectionsRequest();
    }

    @Deprecated
    public static final Parser<GetLiveTrackConnectionsRequest>
        PARSER = new AbstractParser<GetLiveTrackConnectionsRequest>() {
      @Override
      public GetLiveTrackConnectionsRequest parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // The unused int argument only picks the public constructor, which forwards to the
        // stream-reading one.
        return new GetLiveTrackConnectionsRequest(input, extensionRegistry, 0);
      }
    };
    /**
     * Caches the result of the initialization check: -1 means it has not been computed yet.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Activity types are stored as raw numbers and turned into enum values on read through
     * activityType_converter_.
     */
    private List<Integer> activityType_;
    private int bitField0_;
    private int radius_;
    private GDIDataTypes.ScPoint position_;

    /**
     * The cast selects the private constructor that copies the builder's state through the
     * superclass.
     */
    public GetLiveTrackConnectionsRequest(GetLiveTrackConnectionsRequest.Builder builder) {
      this((GeneratedMessageV3.Builder<?>) builder);
    }

    public GetLiveTrackConnectionsRequest(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry,
        int unused)
        throws InvalidProtocolBufferException {
      this(input, extensionRegistry);
    }

    private GetLiveTrackConnectionsRequest(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }

    public static GetLiveTrackConnectionsRequest.Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from the empty default and merges prototype in, giving a builder that holds a copy of
     * every set field.
     */
    public static GetLiveTrackConnectionsRequest.Builder newBuilder(GetLiveTrackConnectionsRequest prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Treats the whole buffer as one message and throws InvalidProtocolBufferException on
     * malformed input.
     */
    public static GetLiveTrackConnectionsRequest parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static GetLiveTrackConnectionsRequest parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several requests can be
     * read from one stream in turn; stream errors come out as IOException.
     */
    public static GetLiveTrackConnectionsRequest parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static GetLiveTrackConnectionsRequest parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

      private GetLiveTrackConnectionsRequest() {
         // The shared empty list cannot be modified, so parsing swaps in an ArrayList before the
         // first add.
         activityType_ = Collections.emptyList();
      }

      private GetLiveTrackConnectionsRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         // Throws NullPointerException at once if no registry is given.
         extensionRegistry.getClass();
         UnknownFieldSet.Builder unknownFields_ = UnknownFieldSet.newBuilder();
         boolean done = false;
         // Bit 4 records that activityType_ was replaced by a mutable ArrayList during this parse,
         // so it is wrapped as unmodifiable exactly once at the end.
         int mutableBitField0_ = 0;
         while (!done) {
            try {
               try {
                  int tag = input.readTag();
                  if (tag != 0) {
                     // A tag is the field number shifted left by three, OR'd with the wire type,
                     // so 10 is field 1 with a length-delimited value (1<<3|2).
                     if (tag == 10) {
                        GDIDataTypes.ScPoint.Builder subBuilder;
                        // A second occurrence of position is merged into the earlier value instead
                        // of replacing it: fields set in the new one win and the others are kept.
                        if ((bitField0_ & 1) != 0) {
                           subBuilder = position_.toBuilder();
                        } else {
                           subBuilder = null;
                        }
                        GDIDataTypes.ScPoint point = position_ = input.readMessage(GDIDataTypes.ScPoint.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                           subBuilder.mergeFrom(point);
                           position_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 1;
                        continue;
                     }
                     // 16 is field 2 with a varint value (2<<3|0).
                     if (tag == 16) {
                        bitField0_ |= 2;
                        radius_ = input.readUInt32();
                        continue;
                     }
                     // 24 is field 3 as a single unpacked varint (3<<3|0), which carries one
                     // element per tag.
                     if (tag == 24) {
                        int rawValue = input.readEnum();
                        // Unrecognised enum values are kept as unknown fields
                        if (FitnessPointData.ActivityType.valueOf(rawValue) == null) {
                           unknownFields_.mergeVarintField(3, rawValue);
                           continue;
                        }
                        if ((mutableBitField0_ & 4) == 0) {
                           activityType_ = new ArrayList<>();
                           mutableBitField0_ = 4;
                        }
                        activityType_.add(rawValue);
                        continue;
                     }
                     // 26 is field 3 with a length prefix; for example, a length of 2 followed by
                     // two one-byte enum varints adds two entries.
                     if (tag == 26) {
                        // Packed encoding of the repeated enum field
                        int oldLimit = input.pushLimit(input.readRawVarint32());
                        // pushLimit caps reads at the declared length, so this loop stops at the
                        // end of the packed block, and popLimit then restores the outer limit.
                        while (input.getBytesUntilLimit() > 0) {
                           int rawValue = input.readEnum();
                           if (FitnessPointData.ActivityType.valueOf(rawValue) == null) {
                              unknownFields_.mergeVarintField(3, rawValue);
                              continue;
                           }
                           if ((mutableBitField0_ & 4) == 0) {
                              activityType_ = new ArrayList<>();
                              mutableBitField0_ = 4;
                           }
                           activityType_.add(rawValue);
                        }
                        input.popLimit(oldLimit);
                        continue;
                     }
                     // Unknown tags are kept so they survive re-serialisation; a false return, as
                     // for an end-group tag, ends the parse.
                     if (parseUnknownField(input, unknownFields_, extensionRegistry, tag)) {
                        continue;
                     }
                  }
                  // Reached on tag 0, which marks the end of input, or when parseUnknownField
                  // declines the tag.
                  done = true;
               } catch (InvalidProtocolBufferException e) {
                  // Attaching this message lets callers recover whatever was parsed before the
                  // failure.
                  throw e.setUnfinishedMessage(this);
               } catch (IOException e) {
                  throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
               }
            } catch (Throwable e) {
               // Even on failure the list is frozen and the unknown fields are built, so the
               // partial message attached to the exception is in a consistent state.
               if ((mutableBitField0_ & 4) != 0) {
                  activityType_ = Collections.unmodifiableList(activityType_);
               }
               unknownFields = unknownFields_.build();
               makeExtensionsImmutable();
               throw e;
            }
         }
         if ((mutableBitField0_ & 4) != 0) {
            activityType_ = Collections.unmodifiableList(activityType_);
         }
         unknownFields = unknownFields_.build();
         makeExtensionsImmutable();
      }

      public static GDIGroupLiveTrack.GetLiveTrackConnectionsRequest getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return GDIGroupLiveTrack.getGetLiveTrackConnectionsRequestDescriptor();
      }

      public static GDIGroupLiveTrack.GetLiveTrackConnectionsRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static GDIGroupLiveTrack.GetLiveTrackConnectionsRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static GDIGroupLiveTrack.GetLiveTrackConnectionsRequest parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static GDIGroupLiveTrack.GetLiveTrackConnectionsRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static GDIGroupLiveTrack.GetLiveTrackConnectionsRequest parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static GDIGroupLiveTrack.GetLiveTrackConnectionsRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static GDIGroupLiveTrack.GetLiveTrackConnectionsRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static GDIGroupLiveTrack.GetLiveTrackConnectionsRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static boolean isAlwaysUseFieldBuilders() {
         return GeneratedMessageV3.alwaysUseFieldBuilders;
      }

      // Static field accessors used by the builder
      public static List activityTypeOf(GDIGroupLiveTrack.GetLiveTrackConnectionsRequest request) {
         return request.activityType_;
      }

      /**
       * These setters write the fields directly and leave bitField0_ alone, so after setPositionOf
       * or setRadiusOf alone, hasPosition and hasRadius stay false until setBitField0Of sets bit 1
       * or 2.
       */
      public static void setActivityTypeOf(GDIGroupLiveTrack.GetLiveTrackConnectionsRequest request, List activityType) {
         request.activityType_ = activityType;
      }

      public static void setBitField0Of(GDIGroupLiveTrack.GetLiveTrackConnectionsRequest request, int bitField0) {
         request.bitField0_ = bitField0;
      }

      public static void setPositionOf(GDIGroupLiveTrack.GetLiveTrackConnectionsRequest request, GDIDataTypes.ScPoint position) {
         request.position_ = position;
      }

      public static void setRadiusOf(GDIGroupLiveTrack.GetLiveTrackConnectionsRequest request, int radius) {
         request.radius_ = radius;
      }

      public static Internal.ListAdapter.Converter activityTypeConverter() {
         return activityType_converter_;
      }

      public static Parser<GDIGroupLiveTrack.GetLiveTrackConnectionsRequest> parser() {
         return PARSER;
      }

      @Override
      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new GDIGroupLiveTrack.GetLiveTrackConnectionsRequest();
      }

      @Override
      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof GDIGroupLiveTrack.GetLiveTrackConnectionsRequest)) {
            // Objects of other types are handed to the superclass comparison.
            return super.equals(obj);
         } else {
            GDIGroupLiveTrack.GetLiveTrackConnectionsRequest other = (GDIGroupLiveTrack.GetLiveTrackConnectionsRequest)obj;
            boolean result;
            // Presence is compared before values, so an absent radius differs from an explicit
            // radius of 0.
            if (this.hasPosition() != other.hasPosition()) {
               result = false;
            } else if (this.hasPosition() && !this.getPosition().equals(other.getPosition())) {
               result = false;
            } else if (this.hasRadius() != other.hasRadius()) {
               result = false;
            } else if (this.hasRadius() && this.getRadius() != other.getRadius()) {
               result = false;
            } else if (!this.activityType_.equals(other.activityType_)) {
               result = false;
            } else if (!this.unknownFields.equals(other.unknownFields)) {
               result = false;
            } else {
               result = true;
            }

            return result;
         }
      }

      @Override
      public GDIGroupLiveTrack.GetLiveTrackConnectionsRequest getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      @Override
      public FitnessPointData.ActivityType getActivityType(int index) {
         // The index must lie between 0 and getActivityTypeCount() minus 1; the stored int is
         // converted to the enum only at this point.
         return activityType_converter_.convert(this.activityType_.get(index));
      }

      @Override
      public int getActivityTypeCount() {
         return this.activityType_.size();
      }

      @Override
      public List<FitnessPointData.ActivityType> getActivityTypeList() {
         // Wraps the stored list and converts each element when it is accessed, instead of
         // building a new list of enums.
         return new Internal.ListAdapter<>(this.activityType_, activityType_converter_);
      }

      @Override
      public Parser<GDIGroupLiveTrack.GetLiveTrackConnectionsRequest> getParserForType() {
         return PARSER;
      }

      @Override
      public GDIDataTypes.ScPoint getPosition() {
         // An absent position reads as the ScPoint default instance, never as null.
         return this.position_ == null ? GDIDataTypes.ScPoint.getDefaultInstance() : this.position_;
      }

      @Override
      public GDIDataTypes.ScPointOrBuilder getPositionOrBuilder() {
         return this.getPosition();
      }

      @Override
      public int getRadius() {
         return this.radius_;
      }

      @Override
      public int getSerializedSize() {
         // -1 means the size has not been computed yet; once computed it is kept in memoizedSize
         // and returned on later calls.
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
               size = 0 + CodedOutputStream.computeMessageSize(1, this.getPosition());
            }

            if ((this.bitField0_ & 2) != 0) {
               size += CodedOutputStream.computeUInt32Size(2, this.radius_);
            }

            int dataSize = 0;

            for(int i = 0; i < this.activityType_.size(); ++i) {
               dataSize += CodedOutputStream.computeEnumSizeNoTag(this.activityType_.get(i));
            }

            // dataSize holds the summed element sizes, and each element adds one more byte for its
            // own field-3 tag, because writeTo writes elements individually and tag 24 fits in one
            // byte.
            size += dataSize + this.activityType_.size();
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      @Override
      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      @Override
      public boolean hasPosition() {
         return (this.bitField0_ & 1) != 0;
      }

      @Override
      public boolean hasRadius() {
         return (this.bitField0_ & 2) != 0;
      }

      @Override
      public int hashCode() {
         // 0 means not yet computed, so a hash that happens to come out as 0 is recomputed on
         // every call.
         int memoizedHashCode = this.memoizedHashCode;
         if (memoizedHashCode != 0) {
            return memoizedHashCode;
         } else {
            // Each present field passes its field number (1, 2 or 3) to HashCombiner.combine, so
            // the same value under different fields hashes differently.
            int hash = 779 + getDescriptor().hashCode();
            if (this.hasPosition()) {
               hash = HashCombiner.combine(hash, 37, 1, 53) + this.getPosition().hashCode();
            }

            if (this.hasRadius()) {
               hash = HashCombiner.combine(hash, 37, 2, 53) + this.getRadius();
            }

            // An empty list adds nothing, in line with equals, where two empty lists match.
            if (this.getActivityTypeCount() > 0) {
               hash = HashCombiner.combine(hash, 37, 3, 53) + this.activityType_.hashCode();
            }

            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      @Override
      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return GDIGroupLiveTrack.getGetLiveTrackConnectionsRequestFieldAccessorTable().ensureFieldAccessorsInitialized(GDIGroupLiveTrack.GetLiveTrackConnectionsRequest.class, GDIGroupLiveTrack.GetLiveTrackConnectionsRequest.Builder.class);
      }

      @Override
      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         boolean result = true;
         if (isInitialized == 1) {
            return result;
         } else if (isInitialized == 0) {
            return false;
         } else {
            // Only the nested position is checked, and only when present; the answer is kept in
            // memoizedIsInitialized so later calls skip the check.
            if (this.hasPosition() && !this.getPosition().isInitialized()) {
               this.memoizedIsInitialized = 0;
               result = false;
            } else {
               this.memoizedIsInitialized = 1;
            }

            return result;
         }
      }

      @Override
      public GDIGroupLiveTrack.GetLiveTrackConnectionsRequest.Builder newBuilderForType() {
         return newBuilder();
      }

      @Override
      public GDIGroupLiveTrack.GetLiveTrackConnectionsRequest.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new GDIGroupLiveTrack.GetLiveTrackConnectionsRequest.Builder(parent, 0);
      }

      @Override
      public GDIGroupLiveTrack.GetLiveTrackConnectionsRequest.Builder toBuilder() {
         // The default instance gets a blank builder directly, because merging it would add
         // nothing.
         return this == DEFAULT_INSTANCE ? new GDIGroupLiveTrack.GetLiveTrackConnectionsRequest.Builder(0) : (new GDIGroupLiveTrack.GetLiveTrackConnectionsRequest.Builder(0)).mergeFrom(this);
      }

      @Override
      public void writeTo(CodedOutputStream output) throws IOException {
         // Fields are written in order 1, 2, 3 and then unknown fields, the same parts that
         // getSerializedSize adds up.
         if ((this.bitField0_ & 1) != 0) {
            output.writeMessage(1, this.getPosition());
         }

         if ((this.bitField0_ & 2) != 0) {
            output.writeUInt32(2, this.radius_);
         }

         for(int i = 0; i < this.activityType_.size(); ++i) {
            output.writeEnum(3, this.activityType_.get(i));
         }

         // Unknown fields, including unrecognised activity-type numbers saved during parsing, are
         // written last, so they survive a parse-and-write round trip.
         this.unknownFields.writeTo(output);
      }

    /**
     * Mutable accumulator for a request. A position value lives either in position_ or in
     * positionBuilder_, never both, and the activity list is copied on write.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        GetLiveTrackConnectionsRequestOrBuilder {
      // bit 1: position, bit 2: radius, bit 4: activity type list is mutable
      private int bitField0_;
      /**
       * Created lazily. Once it exists it owns the position value and position_ is kept null.
       */
      private SingleFieldBuilderV3<
          GDIDataTypes.ScPoint, GDIDataTypes.ScPoint.Builder, GDIDataTypes.ScPointOrBuilder> positionBuilder_;
      /**
       * Holds the position only while no field builder exists; null means unset.
       */
      private GDIDataTypes.ScPoint position_;
      private int radius_ ;
      /**
       * Starts as the shared immutable empty list. It is replaced by an ArrayList copy before the
       * first in-place write.
       */
      private List<Integer> activityType_ = Collections.emptyList();

      /**
       * The int argument is ignored. It only separates this public constructor from the private
       * no-argument one.
       */
      public Builder(int i) {
        this();
      }

      /**
       * The int argument is ignored. The parent is told when this builder changes, so nested edits
       * reach the enclosing builder.
       */
      public Builder(GeneratedMessageV3.BuilderParent parent, int i) {
        this(parent);
      }

      public static final Descriptors.Descriptor
          getDescriptor() {
        return GDIGroupLiveTrack.getGetLiveTrackConnectionsRequestDescriptor();
      }

      /**
       * Binds the reflective field accessors to this message and builder class on first use.
       */
      @Override
      public GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return GDIGroupLiveTrack.getGetLiveTrackConnectionsRequestFieldAccessorTable()
            .ensureFieldAccessorsInitialized(GetLiveTrackConnectionsRequest.class, GetLiveTrackConnectionsRequest.Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      /**
       * When field builders are in use, the position builder is created up front, so nested edits
       * are tracked from the start.
       */
      private void maybeForceBuilderInitialization() {
        if (GetLiveTrackConnectionsRequest.isAlwaysUseFieldBuilders()) {
          getPositionFieldBuilder();
        }
      }

      /**
       * Resets every field and its presence bit. The activity list is replaced rather than cleared
       * in place, because the old list may be shared with a message built earlier.
       */
      @Override
      public Builder clear() {
        super.clear();
        if (positionBuilder_ == null) {
          position_ = null;
        } else {
          positionBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        radius_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        activityType_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      @Override
      public Descriptors.Descriptor getDescriptorForType() {
        return GDIGroupLiveTrack.getGetLiveTrackConnectionsRequestDescriptor();
      }

      @Override
      public GetLiveTrackConnectionsRequest getDefaultInstanceForType() {
        return GetLiveTrackConnectionsRequest.getDefaultInstance();
      }

      /**
       * Fails only when a position is present and that point reports itself uninitialized.
       * buildPartial skips this check.
       */
      @Override
      public GetLiveTrackConnectionsRequest build() {
        GetLiveTrackConnectionsRequest result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies only fields whose bits are set. For example, bitField0_ 0x6 (radius set, list
       * mutable) gives to_bitField0_ 0x2: the position stays unset and the radius is copied.
       */
      @Override
      public GetLiveTrackConnectionsRequest buildPartial() {
        GetLiveTrackConnectionsRequest result = new GetLiveTrackConnectionsRequest(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          if (positionBuilder_ == null) {
            GetLiveTrackConnectionsRequest.setPositionOf(result, position_);
          } else {
            GetLiveTrackConnectionsRequest.setPositionOf(result, positionBuilder_.build());
          }
          to_bitField0_ |= 0x00000001;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          GetLiveTrackConnectionsRequest.setRadiusOf(result, radius_);
          to_bitField0_ |= 0x00000002;
        }
        // Freezes the list and drops the mutable bit, so the built message and this builder share
        // one unmodifiable list. The next builder write makes its own copy first.
        if (((bitField0_ & 0x00000004) != 0)) {
          activityType_ = Collections.unmodifiableList(activityType_);
          bitField0_ = (bitField0_ & ~0x00000004);
        }
        // The list is always handed over, even when empty, so the message never holds a null list.
        GetLiveTrackConnectionsRequest.setActivityTypeOf(result, activityType_);
        GetLiveTrackConnectionsRequest.setBitField0Of(result, to_bitField0_);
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
      @Override
      public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }
      @Override
      public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }
      /**
       * A message of the same type takes the field-by-field path below. Any other message goes
       * through the generic reflective merge.
       */
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof GetLiveTrackConnectionsRequest) {
          return mergeFrom((GetLiveTrackConnectionsRequest)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Merging the shared default instance changes nothing and returns at once. A set position is
       * merged field by field, a set radius overwrites, and activity types are appended.
       */
      public Builder mergeFrom(GetLiveTrackConnectionsRequest other) {
        if (other == GetLiveTrackConnectionsRequest.getDefaultInstance()) return this;
        if (other.hasPosition()) {
          mergePosition(other.getPosition());
        }
        if (other.hasRadius()) {
          setRadius(other.getRadius());
        }
        if (!GetLiveTrackConnectionsRequest.activityTypeOf(other).isEmpty()) {
          // With an empty local list, the other message's list is adopted directly. The mutable
          // bit is cleared so that a later add copies it instead of changing the other message's
          // list: [] merged with [1,2] shares [1,2], and an add then yields a new list [1,2,x].
          if (activityType_.isEmpty()) {
            activityType_ = GetLiveTrackConnectionsRequest.activityTypeOf(other);
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            ensureActivityTypeIsMutable();
            activityType_.addAll(GetLiveTrackConnectionsRequest.activityTypeOf(other));
          }
          onChanged();
        }
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      /**
       * Only a present position can make the builder uninitialized. Radius and activity types
       * never do.
       */
      @Override
      public final boolean isInitialized() {
        if (hasPosition()) {
          if (!getPosition().isInitialized()) {
            return false;
          }
        }
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry) {
        // Whatever was parsed before a failure is still merged in the finally block, so fields
        // read before a bad byte are kept before the exception moves on.
        try {
          GetLiveTrackConnectionsRequest parsedMessage = null;
          try {
            parsedMessage = GetLiveTrackConnectionsRequest.PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            parsedMessage = (GetLiveTrackConnectionsRequest) e.getUnfinishedMessage();
            throw e.unwrapIOException();
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        } catch (Throwable thrown) {
          // The method declares no checked exceptions, so an IOException from the parser is thrown
          // through rethrow.
          throw rethrow(thrown);
        }
      }

      // lets a checked exception pass without declaring it
      @SuppressWarnings("unchecked")
      private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
      }

      @Override
      public boolean hasPosition() {
        return ((bitField0_ & 0x00000001) != 0);
      }

      /**
       * Never returns null. An unset position reads as the ScPoint default instance.
       */
      @Override
      public GDIDataTypes.ScPoint getPosition() {
        if (positionBuilder_ == null) {
          return position_ == null ? GDIDataTypes.ScPoint.getDefaultInstance() : position_;
        } else {
          return positionBuilder_.getMessage();
        }
      }

      /**
       * With no field builder, a null value is rejected here. Otherwise the value goes to the
       * field builder, and the presence bit is set in both cases.
       */
      public Builder setPosition(GDIDataTypes.ScPoint value) {
        if (positionBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          position_ = value;
          onChanged();
        } else {
          positionBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }

      /**
       * The supplied builder is built at once, so later changes to builderForValue do not reach
       * this request.
       */
      public Builder setPosition(
          GDIDataTypes.ScPoint.Builder builderForValue) {
        if (positionBuilder_ == null) {
          position_ = builderForValue.build();
          onChanged();
        } else {
          positionBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
      }

      /**
       * Combines field by field only when a non-default position is already set. Otherwise value
       * replaces it. The presence bit is set even when value is the default point.
       */
      public Builder mergePosition(GDIDataTypes.ScPoint value) {
        if (positionBuilder_ == null) {
          if (((bitField0_ & 0x00000001) != 0)
              && position_ != null
              && position_ != GDIDataTypes.ScPoint.getDefaultInstance()) {
            position_ =
              GDIDataTypes.ScPoint.newBuilder(position_).mergeFrom(value).buildPartial();
          } else {
            position_ = value;
          }
          onChanged();
        } else {
          positionBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }

      /**
       * Clears whichever storage currently holds the position, along with its presence bit.
       */
      public Builder clearPosition() {
        if (positionBuilder_ == null) {
          position_ = null;
          onChanged();
        } else {
          positionBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      /**
       * Asking for the nested builder marks the position as present, even if nothing is written to
       * it. From then on the position lives in the field builder.
       */
      public GDIDataTypes.ScPoint.Builder getPositionBuilder() {
        bitField0_ |= 0x00000001;
        onChanged();
        return getPositionFieldBuilder().getBuilder();
      }

      @Override
      public GDIDataTypes.ScPointOrBuilder getPositionOrBuilder() {
        if (positionBuilder_ != null) {
          return positionBuilder_.getMessageOrBuilder();
        } else {
          return position_ == null ?
              GDIDataTypes.ScPoint.getDefaultInstance() : position_;
        }
      }

      /**
       * The new field builder is seeded with getPosition(), which is the default point when unset.
       * position_ is then nulled so positionBuilder_ is the only holder.
       */
      private SingleFieldBuilderV3<
          GDIDataTypes.ScPoint, GDIDataTypes.ScPoint.Builder, GDIDataTypes.ScPointOrBuilder>
          getPositionFieldBuilder() {
        if (positionBuilder_ == null) {
          positionBuilder_ = new SingleFieldBuilderV3<
              GDIDataTypes.ScPoint, GDIDataTypes.ScPoint.Builder, GDIDataTypes.ScPointOrBuilder>(
                  getPosition(),
                  getParentForChildren(),
                  isClean());
          position_ = null;
        }
        return positionBuilder_;
      }

      @Override
      public boolean hasRadius() {
        return ((bitField0_ & 0x00000002) != 0);
      }

      @Override
      public int getRadius() {
        return radius_;
      }

      /**
       * Setting 0 still raises the presence bit, so hasRadius can tell an explicit zero from an
       * unset radius.
       */
      public Builder setRadius(int value) {
        bitField0_ |= 0x00000002;
        radius_ = value;
        onChanged();
        return this;
      }

      /**
       * Resets both the value and its presence bit, so hasRadius returns false afterwards.
       */
      public Builder clearRadius() {
        bitField0_ = (bitField0_ & ~0x00000002);
        radius_ = 0;
        onChanged();
        return this;
      }

      /**
       * Copy-on-write guard. While bit 0x4 is clear the list may be the shared empty list or one
       * shared with a built or merged message, so it is copied into a new ArrayList before any
       * change.
       */
      private void ensureActivityTypeIsMutable() {
        if ((bitField0_ & 0x00000004) == 0) {
          activityType_ = new ArrayList<Integer>(activityType_);
          bitField0_ |= 0x00000004;
        }
      }

      /**
       * Returns an adapter over the stored numbers that converts each element when it is read,
       * rather than a converted copy.
       */
      @Override
      public List<FitnessPointData.ActivityType> getActivityTypeList() {
        return new Internal.ListAdapter<>(activityType_, GetLiveTrackConnectionsRequest.activityTypeConverter());
      }

      @Override
      public int getActivityTypeCount() {
        return activityType_.size();
      }

      /**
       * An index outside 0 to size minus 1 fails in List.get.
       */
      @Override
      public FitnessPointData.ActivityType getActivityType(int index) {
        return (FitnessPointData.ActivityType) GetLiveTrackConnectionsRequest.activityTypeConverter()
            .convert(activityType_.get(index));
      }

      /**
       * Replaces an existing entry by its enum number. The index must already exist in the list.
       */
      public Builder setActivityType(
          int index, FitnessPointData.ActivityType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureActivityTypeIsMutable();
        activityType_.set(index, value.getNumber());
        onChanged();
        return this;
      }

      public Builder addActivityType(FitnessPointData.ActivityType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureActivityTypeIsMutable();
        activityType_.add(value.getNumber());
        onChanged();
        return this;
      }

      /**
       * Elements are not null-checked one by one. A null element fails at getNumber, and the
       * elements added before it stay in the list.
       */
      public Builder addAllActivityType(
          Iterable<? extends FitnessPointData.ActivityType> values) {
        ensureActivityTypeIsMutable();
        for (FitnessPointData.ActivityType value : values) {
          activityType_.add(value.getNumber());
        }
        onChanged();
        return this;
      }

      /**
       * Swaps in the shared empty list and clears the mutable bit, so the next add copies it
       * first.
       */
      public Builder clearActivityType() {
        activityType_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
        return this;
      }
        }
      }

  /**
   * Wrapper message whose fields carry live track connection and last-known-location payloads.
   * Instances come from parsing, from the default instance, or from a Builder.
   */
  public static final class GroupLiveTrackService extends
      GeneratedMessageV3 implements
      GroupLiveTrackServiceOrBuilder {
    /**
     * Wire field numbers: connections request 1, connections response 2, location request 3,
     * location response 4.
     */
    public static final int GET_LAST_KNOWN_LOCATION_REQUEST_FIELD_NUMBER = 3;
    public static final int GET_LAST_KNOWN_LOCATION_RESPONSE_FIELD_NUMBER = 4;
    public static final int GET_LIVE_TRACK_CONNECTIONS_REQUEST_FIELD_NUMBER = 1;
    public static final int GET_LIVE_TRACK_CONNECTIONS_RESPONSE_FIELD_NUMBER = 2;
    private static final long serialVersionUID = 0L;
    /**
     * Shared empty instance. toBuilder and newBuilder start from it.
     */
    private static final GroupLiveTrackService DEFAULT_INSTANCE = new GroupLiveTrackService();
    /**
     * Every parse entry point below goes through this parser. It builds the message through the
     * stream constructor, and the trailing 0 is ignored.
     */
    @Deprecated public static final Parser<GroupLiveTrackService>
        PARSER = new AbstractParser<GroupLiveTrackService>() {
      @Override
      public GroupLiveTrackService parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new GroupLiveTrackService(input, extensionRegistry, 0);
      }
    };
    private byte memoizedIsInitialized = -1;
    private GetLastKnownLocationResponse getLastKnownLocationResponse_;
    private int bitField0_;
    private GetLastKnownLocationRequest getLastKnownLocationRequest_;
    private GetLiveTrackConnectionsResponse getLiveTrackConnectionsResponse_;
    private GetLiveTrackConnectionsRequest getLiveTrackConnectionsRequest_;

    /**
     * The cast selects the private builder constructor, so this call does not recurse into itself.
     */
    public GroupLiveTrackService(GroupLiveTrackService.Builder builder) {
      this((GeneratedMessageV3.Builder<?>) builder);
    }

    /**
     * Because toBuilder on the default instance skips merging, this always returns an empty
     * Builder.
     */
    public static GroupLiveTrackService.Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Reads one length-prefixed message, so several messages can be read in turn from one stream.
     */
    public static GroupLiveTrackService parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static GroupLiveTrackService parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    /**
     * The int argument is ignored, and the stream is read by the two-argument constructor.
     */
    public GroupLiveTrackService(CodedInputStream input, ExtensionRegistryLite extensionRegistry, int i)
        throws InvalidProtocolBufferException {
      this(input, extensionRegistry);
    }

    /**
     * Copies the prototype's fields into a fresh Builder, so changes to the builder leave the
     * prototype as it was.
     */
    public static GroupLiveTrackService.Builder newBuilder(GroupLiveTrackService prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static GroupLiveTrackService parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    private GroupLiveTrackService(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }

    public static GroupLiveTrackService parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static GroupLiveTrackService parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    @Override
    public GroupLiveTrackService getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    /**
     * The default instance has nothing to copy, so it skips the merge and returns a fresh Builder.
     */
    @Override
    public GroupLiveTrackService.Builder toBuilder() {
      if (this == DEFAULT_INSTANCE) {
        return new GroupLiveTrackService.Builder(0);
      }
      return new GroupLiveTrackService.Builder(0).mergeFrom(this);
    }

    public static GroupLiveTrackService parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    @Override
    public GroupLiveTrackService.Builder newBuilderForType() {
      return newBuilder();
    }

    /**
     * Used only to create DEFAULT_INSTANCE.
     */
    private GroupLiveTrackService() {
    }

    public static GroupLiveTrackService parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    /**
     * The builder reports its changes to the given parent, so it can be edited as a nested field
     * of an enclosing builder.
     */
    @Override
    public GroupLiveTrackService.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      return new GroupLiveTrackService.Builder(parent, 0);
    }

    /**
     * Malformed input throws InvalidProtocolBufferException and returns no partial message.
     */
    public static GroupLiveTrackService parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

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

            /**
             * Stores a ready message in place of the current connections response and marks bit 2
             * either way, so hasGetLiveTrackConnectionsResponse reports true afterwards.
             */
            public GroupLiveTrackService.Builder setGetLiveTrackConnectionsResponse(GetLiveTrackConnectionsResponse getLiveTrackConnectionsResponse_) {
                SingleFieldBuilderV3<GetLiveTrackConnectionsResponse, GetLiveTrackConnectionsResponse.Builder, GetLiveTrackConnectionsResponseOrBuilder> getLiveTrackConnectionsResponseBuilder_ = this.getLiveTrackConnectionsResponseBuilder_;
                if (getLiveTrackConnectionsResponseBuilder_ == null) {
                    // getClass() throws NullPointerException on a null argument, so a null
                    // response is rejected before the field is written.
                    getLiveTrackConnectionsResponse_.getClass();
                    this.getLiveTrackConnectionsResponse_ = getLiveTrackConnectionsResponse_;
                    onChanged();
                } else {
                    // Once a field builder exists, the value goes through it instead of the plain
                    // field, which is no longer read.
                    getLiveTrackConnectionsResponseBuilder_.setMessage(getLiveTrackConnectionsResponse_);
                }
                bitField0_ |= 2;
                return this;
            }

            /**
             * Public entry that ignores its int argument and delegates to the private parent
             * constructor.
             */
            public Builder(GeneratedMessageV3.BuilderParent parent, int unused) {
                this(parent);
            }

            /**
             * Standalone builder with no parent; field builders are created here only when forced.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            @Override
            public GroupLiveTrackService.Builder addRepeatedField(Descriptors.FieldDescriptor descriptor, Object value) {
                return super.addRepeatedField(descriptor, value);
            }

            @Override
            public GroupLiveTrackService build() {
                // buildPartial does the copying, and this method only adds the check, so a message
                // built from a builder with missing required parts fails here rather than later.
                GroupLiveTrackService service = buildPartial();
                if (!service.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(service);
                }
                return service;
            }

            @Override
            public GroupLiveTrackService buildPartial() {
                // Rebuilds the message's presence mask in i from the builder's mask, one bit at a
                // time. For example, with bitField0_ = 5 (bits 1 and 4), only the connections
                // request and the last-known-location request are copied, i ends as 1 | 4 = 5, and
                // the other two fields stay unset with their bits clear.
                GroupLiveTrackService service = new GroupLiveTrackService(this);
                int bitField0_ = this.bitField0_;
                int i;
                if ((bitField0_ & 1) != 0) {
                    SingleFieldBuilderV3<GetLiveTrackConnectionsRequest, GetLiveTrackConnectionsRequest.Builder, GetLiveTrackConnectionsRequestOrBuilder> getLiveTrackConnectionsRequestBuilder_ = this.getLiveTrackConnectionsRequestBuilder_;
                    // Without a field builder the plain field holds the value; with one, the value
                    // is taken from the builder, since the plain field was nulled when the builder
                    // was created.
                    if (getLiveTrackConnectionsRequestBuilder_ == null) {
                        GroupLiveTrackService.setGetLiveTrackConnectionsRequest2(service, getLiveTrackConnectionsRequest_);
                    } else {
                        GroupLiveTrackService.setGetLiveTrackConnectionsRequest2(service, getLiveTrackConnectionsRequestBuilder_.build());
                    }
                    i = 1;
                } else {
                    i = 0;
                }
                if ((bitField0_ & 2) != 0) {
                    SingleFieldBuilderV3<GetLiveTrackConnectionsResponse, GetLiveTrackConnectionsResponse.Builder, GetLiveTrackConnectionsResponseOrBuilder> getLiveTrackConnectionsResponseBuilder_ = this.getLiveTrackConnectionsResponseBuilder_;
                    if (getLiveTrackConnectionsResponseBuilder_ == null) {
                        GroupLiveTrackService.setGetLiveTrackConnectionsResponse2(service, getLiveTrackConnectionsResponse_);
                    } else {
                        GroupLiveTrackService.setGetLiveTrackConnectionsResponse2(service, getLiveTrackConnectionsResponseBuilder_.build());
                    }
                    i |= 2;
                }
                if ((bitField0_ & 4) != 0) {
                    SingleFieldBuilderV3<GetLastKnownLocationRequest, GetLastKnownLocationRequest.Builder, GetLastKnownLocationRequestOrBuilder> getLastKnownLocationRequestBuilder_ = this.getLastKnownLocationRequestBuilder_;
                    if (getLastKnownLocationRequestBuilder_ == null) {
                        GroupLiveTrackService.setGetLastKnownLocationRequest2(service, getLastKnownLocationRequest_);
                    } else {
                        GroupLiveTrackService.setGetLastKnownLocationRequest2(service, getLastKnownLocationRequestBuilder_.build());
                    }
                    i |= 4;
                }
                if ((bitField0_ & 8) != 0) {
                    SingleFieldBuilderV3<GetLastKnownLocationResponse, GetLastKnownLocationResponse.Builder, GetLastKnownLocationResponseOrBuilder> getLastKnownLocationResponseBuilder_ = this.getLastKnownLocationResponseBuilder_;
                    if (getLastKnownLocationResponseBuilder_ == null) {
                        GroupLiveTrackService.setGetLastKnownLocationResponse2(service, getLastKnownLocationResponse_);
                    } else {
                        GroupLiveTrackService.setGetLastKnownLocationResponse2(service, getLastKnownLocationResponseBuilder_.build());
                    }
                    i |= 8;
                }
                // The mask is stored last, after all four fields are copied, so the message's
                // has-methods agree with the fields that were actually copied.
                GroupLiveTrackService.setBitField0(service, i);
                // Called after the new message exists, so the builder can tell it has been built.
                onBuilt();
                return service;
            }

            @Override
            public GroupLiveTrackService.Builder clearField(Descriptors.FieldDescriptor descriptor) {
                return super.clearField(descriptor);
            }

            @Override
            public GroupLiveTrackService getDefaultInstanceForType() {
                return GroupLiveTrackService.getDefaultInstance();
            }

            @Override
            public GroupLiveTrackService.Builder setField(Descriptors.FieldDescriptor descriptor, Object value) {
                return super.setField(descriptor, value);
            }

            @Override
            public GroupLiveTrackService.Builder setRepeatedField(Descriptors.FieldDescriptor descriptor, int index,
                    Object value) {
                return super.setRepeatedField(descriptor, index, value);
            }

            @Override
            public final GroupLiveTrackService.Builder setUnknownFields(UnknownFieldSet set) {
                return super.setUnknownFields(set);
            }

            @Override
            public GroupLiveTrackService.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public final GroupLiveTrackService.Builder mergeUnknownFields(UnknownFieldSet set) {
                return super.mergeUnknownFields(set);
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * Resets every field to unset: a plain value is dropped, or an existing field builder
             * is cleared through its own call, and in both cases the matching bit is removed from
             * the mask.
             */
            @Override
            public GroupLiveTrackService.Builder clear() {
                super.clear();
                SingleFieldBuilderV3<GetLiveTrackConnectionsRequest, GetLiveTrackConnectionsRequest.Builder, GetLiveTrackConnectionsRequestOrBuilder> getLiveTrackConnectionsRequestBuilder_ = this.getLiveTrackConnectionsRequestBuilder_;
                if (getLiveTrackConnectionsRequestBuilder_ == null) {
                    getLiveTrackConnectionsRequest_ = null;
                } else {
                    getLiveTrackConnectionsRequestBuilder_.clear();
                }
                bitField0_ &= ~1;
                SingleFieldBuilderV3<GetLiveTrackConnectionsResponse, GetLiveTrackConnectionsResponse.Builder, GetLiveTrackConnectionsResponseOrBuilder> getLiveTrackConnectionsResponseBuilder_ = this.getLiveTrackConnectionsResponseBuilder_;
                if (getLiveTrackConnectionsResponseBuilder_ == null) {
                    getLiveTrackConnectionsResponse_ = null;
                } else {
                    getLiveTrackConnectionsResponseBuilder_.clear();
                }
                bitField0_ &= ~2;
                SingleFieldBuilderV3<GetLastKnownLocationRequest, GetLastKnownLocationRequest.Builder, GetLastKnownLocationRequestOrBuilder> getLastKnownLocationRequestBuilder_ = this.getLastKnownLocationRequestBuilder_;
                if (getLastKnownLocationRequestBuilder_ == null) {
                    getLastKnownLocationRequest_ = null;
                } else {
                    getLastKnownLocationRequestBuilder_.clear();
                }
                bitField0_ &= ~4;
                SingleFieldBuilderV3<GetLastKnownLocationResponse, GetLastKnownLocationResponse.Builder, GetLastKnownLocationResponseOrBuilder> getLastKnownLocationResponseBuilder_ = this.getLastKnownLocationResponseBuilder_;
                if (getLastKnownLocationResponseBuilder_ == null) {
                    getLastKnownLocationResponse_ = null;
                } else {
                    getLastKnownLocationResponseBuilder_.clear();
                }
                bitField0_ &= ~8;
                return this;
            }

            @Override
            public GroupLiveTrackService.Builder clone() {
                return super.clone();
            }

            @Override
            public GroupLiveTrackService.Builder mergeFrom(Message message) {
                // Messages of the same type take the typed field-by-field merge below; anything
                // else falls back to the generic merge in the superclass.
                if (message instanceof GroupLiveTrackService) {
                    return mergeFrom((GroupLiveTrackService) message);
                }
                super.mergeFrom(message);
                return this;
            }

            /**
             * The passed builder is built right away, so later edits to it do not reach this
             * field; bit 4 marks the request as present.
             */
            public GroupLiveTrackService.Builder setGetLastKnownLocationRequest(GetLastKnownLocationRequest.Builder builder) {
                SingleFieldBuilderV3<GetLastKnownLocationRequest, GetLastKnownLocationRequest.Builder, GetLastKnownLocationRequestOrBuilder> getLastKnownLocationRequestBuilder_ = this.getLastKnownLocationRequestBuilder_;
                if (getLastKnownLocationRequestBuilder_ == null) {
                    getLastKnownLocationRequest_ = builder.build();
                    onChanged();
                } else {
                    getLastKnownLocationRequestBuilder_.setMessage(builder.build());
                }
                bitField0_ |= 4;
                return this;
            }

            /**
             * Same pattern for the last-known-location response, marked by bit 8.
             */
            public GroupLiveTrackService.Builder setGetLastKnownLocationResponse(GetLastKnownLocationResponse.Builder builder) {
                SingleFieldBuilderV3<GetLastKnownLocationResponse, GetLastKnownLocationResponse.Builder, GetLastKnownLocationResponseOrBuilder> getLastKnownLocationResponseBuilder_ = this.getLastKnownLocationResponseBuilder_;
                if (getLastKnownLocationResponseBuilder_ == null) {
                    getLastKnownLocationResponse_ = builder.build();
                    onChanged();
                } else {
                    getLastKnownLocationResponseBuilder_.setMessage(builder.build());
                }
                bitField0_ |= 8;
                return this;
            }

            /**
             * Same pattern for the connections request, marked by bit 1.
             */
            public GroupLiveTrackService.Builder setGetLiveTrackConnectionsRequest(GetLiveTrackConnectionsRequest.Builder builder) {
                SingleFieldBuilderV3<GetLiveTrackConnectionsRequest, GetLiveTrackConnectionsRequest.Builder, GetLiveTrackConnectionsRequestOrBuilder> getLiveTrackConnectionsRequestBuilder_ = this.getLiveTrackConnectionsRequestBuilder_;
                if (getLiveTrackConnectionsRequestBuilder_ == null) {
                    getLiveTrackConnectionsRequest_ = builder.build();
                    onChanged();
                } else {
                    getLiveTrackConnectionsRequestBuilder_.setMessage(builder.build());
                }
                bitField0_ |= 1;
                return this;
            }

            /**
             * Same pattern for the connections response, marked by bit 2, matching the
             * message-taking overload above.
             */
            public GroupLiveTrackService.Builder setGetLiveTrackConnectionsResponse(GetLiveTrackConnectionsResponse.Builder builder) {
                SingleFieldBuilderV3<GetLiveTrackConnectionsResponse, GetLiveTrackConnectionsResponse.Builder, GetLiveTrackConnectionsResponseOrBuilder> getLiveTrackConnectionsResponseBuilder_ = this.getLiveTrackConnectionsResponseBuilder_;
                if (getLiveTrackConnectionsResponseBuilder_ == null) {
                    getLiveTrackConnectionsResponse_ = builder.build();
                    onChanged();
                } else {
                    getLiveTrackConnectionsResponseBuilder_.setMessage(builder.build());
                }
                bitField0_ |= 2;
                return this;
            }

            public GroupLiveTrackService.Builder mergeFrom(GroupLiveTrackService service) {
                // Compared by identity: merging the shared default instance returns at once
                // without calling onChanged.
                if (service == GroupLiveTrackService.getDefaultInstance()) {
                    return this;
                }
                // Only fields set on the source are merged, so unset fields there never wipe
                // values already in this builder; each set submessage is merged through its own
                // merge method rather than replacing the current one.
                if (service.hasGetLiveTrackConnectionsRequest()) {
                    mergeGetLiveTrackConnectionsRequest(service.getGetLiveTrackConnectionsRequest());
                }
                if (service.hasGetLiveTrackConnectionsResponse()) {
                    mergeGetLiveTrackConnectionsResponse(service.getGetLiveTrackConnectionsResponse());
                }
                if (service.hasGetLastKnownLocationRequest()) {
                    mergeGetLastKnownLocationRequest(service.getGetLastKnownLocationRequest());
                }
                if (service.hasGetLastKnownLocationResponse()) {
                    mergeGetLastKnownLocationResponse(service.getGetLastKnownLocationResponse());
                }
                // Unknown fields from the source are kept as well, so data this schema does not
                // know about is carried through.
                mergeUnknownFields(service.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public GroupLiveTrackService.Builder mergeFrom(CodedInputStream stream, ExtensionRegistryLite lite) {
                try {
                    GroupLiveTrackService service = null;
                    GroupLiveTrackService service1;
                    try {
                        try {
                            // Parses a complete message from the stream; the merge into this
                            // builder happens only after parsing returns.
                            service1 = GroupLiveTrackService.PARSER.parsePartialFrom(stream, lite);
                        } catch (InvalidProtocolBufferException e) {
                            // Keep whatever was parsed before the failure so it can still be merged.
                            service = (GroupLiveTrackService) e.getUnfinishedMessage();
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable e) {
                        // On any failure, a partially parsed message, if one was captured, is
                        // merged before the exception is rethrown, so the builder can hold fields
                        // from a stream that did not parse fully.
                        if (service != null) {
                            mergeFrom(service);
                        }
                        throw e;
                    }
                    // Merged only when the parser returned a message; a null result leaves the
                    // builder untouched.
                    if (service1 != null) {
                        mergeFrom(service1);
                    }
                    return this;
                } catch (Throwable exception) {
                    // The method declares no checked exceptions, so every failure leaves as
                    // whatever rethrowUnchecked returns.
                    throw rethrowUnchecked(exception);
                }
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return GDIGroupLiveTrack.getGroupLiveTrackServiceDescriptor();
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIGroupLiveTrack.getGroupLiveTrackServiceFieldAccessorTable().ensureFieldAccessorsInitialized(GroupLiveTrackService.class, Builder.class);
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIGroupLiveTrack.getGroupLiveTrackServiceDescriptor();
            }

            @Override
            public final boolean isInitialized() {
                if (hasGetLiveTrackConnectionsRequest() && !getGetLiveTrackConnectionsRequest().isInitialized()) {
                    return false;
                }
                if (hasGetLiveTrackConnectionsResponse() && !getGetLiveTrackConnectionsResponse().isInitialized()) {
                    return false;
                }
                return !hasGetLastKnownLocationResponse() || getGetLastKnownLocationResponse().isInitialized();
            }

            private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
                throw (T) thrown;
            }

            @Override
            public boolean hasGetLiveTrackConnectionsRequest() {
                return (bitField0_ & 1) != 0;
            }

            @Override
            public GetLiveTrackConnectionsRequest getGetLiveTrackConnectionsRequest() {
                if (getLiveTrackConnectionsRequestBuilder_ == null) {
                    return getLiveTrackConnectionsRequest_ == null ? GetLiveTrackConnectionsRequest.getDefaultInstance() : getLiveTrackConnectionsRequest_;
                }
                return getLiveTrackConnectionsRequestBuilder_.getMessage();
            }

            @Override
            public GetLiveTrackConnectionsRequestOrBuilder getGetLiveTrackConnectionsRequestOrBuilder() {
                if (getLiveTrackConnectionsRequestBuilder_ != null) {
                    return getLiveTrackConnectionsRequestBuilder_.getMessageOrBuilder();
                }
                return getLiveTrackConnectionsRequest_ == null ? GetLiveTrackConnectionsRequest.getDefaultInstance() : getLiveTrackConnectionsRequest_;
            }

            public Builder mergeGetLiveTrackConnectionsRequest(GetLiveTrackConnectionsRequest value) {
                if (getLiveTrackConnectionsRequestBuilder_ == null) {
                    if ((bitField0_ & 1) != 0 && getLiveTrackConnectionsRequest_ != null && getLiveTrackConnectionsRequest_ != GetLiveTrackConnectionsRequest.getDefaultInstance()) {
                        getLiveTrackConnectionsRequest_ = GetLiveTrackConnectionsRequest.newBuilder(getLiveTrackConnectionsRequest_).mergeFrom(value).buildPartial();
                    } else {
                        getLiveTrackConnectionsRequest_ = value;
                    }
                    onChanged();
                } else {
                    getLiveTrackConnectionsRequestBuilder_.mergeFrom(value);
                }
                bitField0_ |= 1;
                return this;
            }

            @Override
            public boolean hasGetLiveTrackConnectionsResponse() {
                return (bitField0_ & 2) != 0;
            }

            @Override
            public GetLiveTrackConnectionsResponse getGetLiveTrackConnectionsResponse() {
                if (getLiveTrackConnectionsResponseBuilder_ == null) {
                    return getLiveTrackConnectionsResponse_ == null ? GetLiveTrackConnectionsResponse.getDefaultInstance() : getLiveTrackConnectionsResponse_;
                }
                return getLiveTrackConnectionsResponseBuilder_.getMessage();
            }

            @Override
            public GetLiveTrackConnectionsResponseOrBuilder getGetLiveTrackConnectionsResponseOrBuilder() {
                if (getLiveTrackConnectionsResponseBuilder_ != null) {
                    return getLiveTrackConnectionsResponseBuilder_.getMessageOrBuilder();
                }
                return getLiveTrackConnectionsResponse_ == null ? GetLiveTrackConnectionsResponse.getDefaultInstance() : getLiveTrackConnectionsResponse_;
            }

            public Builder mergeGetLiveTrackConnectionsResponse(GetLiveTrackConnectionsResponse value) {
                if (getLiveTrackConnectionsResponseBuilder_ == null) {
                    if ((bitField0_ & 2) != 0 && getLiveTrackConnectionsResponse_ != null && getLiveTrackConnectionsResponse_ != GetLiveTrackConnectionsResponse.getDefaultInstance()) {
                        getLiveTrackConnectionsResponse_ = GetLiveTrackConnectionsResponse.newBuilder(getLiveTrackConnectionsResponse_).mergeFrom(value).buildPartial();
                    } else {
                        getLiveTrackConnectionsResponse_ = value;
                    }
                    onChanged();
                } else {
                    getLiveTrackConnectionsResponseBuilder_.mergeFrom(value);
                }
                bitField0_ |= 2;
                return this;
            }

            @Override
            public boolean hasGetLastKnownLocationRequest() {
                return (bitField0_ & 4) != 0;
            }

            @Override
            public GetLastKnownLocationRequest getGetLastKnownLocationRequest() {
                if (getLastKnownLocationRequestBuilder_ == null) {
                    return getLastKnownLocationRequest_ == null ? GetLastKnownLocationRequest.getDefaultInstance() : getLastKnownLocationRequest_;
                }
                return getLastKnownLocationRequestBuilder_.getMessage();
            }

            @Override
            public GetLastKnownLocationRequestOrBuilder getGetLastKnownLocationRequestOrBuilder() {
                if (getLastKnownLocationRequestBuilder_ != null) {
                    return getLastKnownLocationRequestBuilder_.getMessageOrBuilder();
                }
                return getLastKnownLocationRequest_ == null ? GetLastKnownLocationRequest.getDefaultInstance() : getLastKnownLocationRequest_;
            }

            public Builder mergeGetLastKnownLocationRequest(GetLastKnownLocationRequest value) {
                if (getLastKnownLocationRequestBuilder_ == null) {
                    if ((bitField0_ & 4) != 0 && getLastKnownLocationRequest_ != null && getLastKnownLocationRequest_ != GetLastKnownLocationRequest.getDefaultInstance()) {
                        getLastKnownLocationRequest_ = GetLastKnownLocationRequest.newBuilder(getLastKnownLocationRequest_).mergeFrom(value).buildPartial();
                    } else {
                        getLastKnownLocationRequest_ = value;
                    }
                    onChanged();
                } else {
                    getLastKnownLocationRequestBuilder_.mergeFrom(value);
                }
                bitField0_ |= 4;
                return this;
            }

            @Override
            public boolean hasGetLastKnownLocationResponse() {
                return (bitField0_ & 8) != 0;
            }

            @Override
            public GetLastKnownLocationResponse getGetLastKnownLocationResponse() {
                if (getLastKnownLocationResponseBuilder_ == null) {
                    return getLastKnownLocationResponse_ == null ? GetLastKnownLocationResponse.getDefaultInstance() : getLastKnownLocationResponse_;
                }
                return getLastKnownLocationResponseBuilder_.getMessage();
            }

            @Override
            public GetLastKnownLocationResponseOrBuilder getGetLastKnownLocationResponseOrBuilder() {
                if (getLastKnownLocationResponseBuilder_ != null) {
                    return getLastKnownLocationResponseBuilder_.getMessageOrBuilder();
                }
                return getLastKnownLocationResponse_ == null ? GetLastKnownLocationResponse.getDefaultInstance() : getLastKnownLocationResponse_;
            }

            public Builder mergeGetLastKnownLocationResponse(GetLastKnownLocationResponse value) {
                if (getLastKnownLocationResponseBuilder_ == null) {
                    if ((bitField0_ & 8) != 0 && getLastKnownLocationResponse_ != null && getLastKnownLocationResponse_ != GetLastKnownLocationResponse.getDefaultInstance()) {
                        getLastKnownLocationResponse_ = GetLastKnownLocationResponse.newBuilder(getLastKnownLocationResponse_).mergeFrom(value).buildPartial();
                    } else {
                        getLastKnownLocationResponse_ = value;
                    }
                    onChanged();
                } else {
                    getLastKnownLocationResponseBuilder_.mergeFrom(value);
                }
                bitField0_ |= 8;
                return this;
            }

            /**
             * Created lazily, starting from the current value; the plain field is then nulled so
             * the field builder becomes the only holder, and from here on every setter and clear
             * for this field takes its field-builder branch.
             */
            private SingleFieldBuilderV3<GetLastKnownLocationRequest, GetLastKnownLocationRequest.Builder, GetLastKnownLocationRequestOrBuilder> getGetLastKnownLocationRequestFieldBuilder() {
                if (getLastKnownLocationRequestBuilder_ == null) {
                    getLastKnownLocationRequestBuilder_ = new SingleFieldBuilderV3<>(getGetLastKnownLocationRequest(),
                            getParentForChildren(), isClean());
                    getLastKnownLocationRequest_ = null;
                }
                return getLastKnownLocationRequestBuilder_;
            }

            /**
             * Same lazy creation for the last-known-location response field builder.
             */
            private SingleFieldBuilderV3<GetLastKnownLocationResponse, GetLastKnownLocationResponse.Builder, GetLastKnownLocationResponseOrBuilder> getGetLastKnownLocationResponseFieldBuilder() {
                if (getLastKnownLocationResponseBuilder_ == null) {
                    getLastKnownLocationResponseBuilder_ = new SingleFieldBuilderV3<>(getGetLastKnownLocationResponse(),
                            getParentForChildren(), isClean());
                    getLastKnownLocationResponse_ = null;
                }
                return getLastKnownLocationResponseBuilder_;
            }

            /**
             * Same lazy creation for the connections request field builder.
             */
            private SingleFieldBuilderV3<GetLiveTrackConnectionsRequest, GetLiveTrackConnectionsRequest.Builder, GetLiveTrackConnectionsRequestOrBuilder> getGetLiveTrackConnectionsRequestFieldBuilder() {
                if (getLiveTrackConnectionsRequestBuilder_ == null) {
                    getLiveTrackConnectionsRequestBuilder_ = new SingleFieldBuilderV3<>(getGetLiveTrackConnectionsRequest(),
                            getParentForChildren(), isClean());
                    getLiveTrackConnectionsRequest_ = null;
                }
                return getLiveTrackConnectionsRequestBuilder_;
            }

            /**
             * Same lazy creation for the connections response field builder.
             */
            private SingleFieldBuilderV3<GetLiveTrackConnectionsResponse, GetLiveTrackConnectionsResponse.Builder, GetLiveTrackConnectionsResponseOrBuilder> getGetLiveTrackConnectionsResponseFieldBuilder() {
                if (getLiveTrackConnectionsResponseBuilder_ == null) {
                    getLiveTrackConnectionsResponseBuilder_ = new SingleFieldBuilderV3<>(getGetLiveTrackConnectionsResponse(),
                            getParentForChildren(), isClean());
                    getLiveTrackConnectionsResponse_ = null;
                }
                return getLiveTrackConnectionsResponseBuilder_;
            }

            /**
             * When shouldForceBuilderInitialization reports true, all four field builders are
             * created at construction, in field order, so every later access goes through them.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getGetLiveTrackConnectionsRequestFieldBuilder();
                    getGetLiveTrackConnectionsResponseFieldBuilder();
                    getGetLastKnownLocationRequestFieldBuilder();
                    getGetLastKnownLocationResponseFieldBuilder();
                }
            }

            /**
             * Drops the last-known-location request, either the plain value or through its field
             * builder, and clears bit 4 so the next buildPartial leaves the field unset.
             */
            public GroupLiveTrackService.Builder clearGetLastKnownLocationRequest() {
                SingleFieldBuilderV3<GetLastKnownLocationRequest, GetLastKnownLocationRequest.Builder, GetLastKnownLocationRequestOrBuilder> getLastKnownLocationRequestBuilder_ = this.getLastKnownLocationRequestBuilder_;
                if (getLastKnownLocationRequestBuilder_ == null) {
                    getLastKnownLocationRequest_ = null;
                    onChanged();
                } else {
                    getLastKnownLocationRequestBuilder_.clear();
                }
                bitField0_ &= ~4;
                return this;
            }

            /**
             * Same as above for the last-known-location response and bit 8.
             */
            public GroupLiveTrackService.Builder clearGetLastKnownLocationResponse() {
                SingleFieldBuilderV3<GetLastKnownLocationResponse, GetLastKnownLocationResponse.Builder, GetLastKnownLocationResponseOrBuilder> getLastKnownLocationResponseBuilder_ = this.getLastKnownLocationResponseBuilder_;
                if (getLastKnownLocationResponseBuilder_ == null) {
                    getLastKnownLocationResponse_ = null;
                    onChanged();
                } else {
                    getLastKnownLocationResponseBuilder_.clear();
                }
                bitField0_ &= ~8;
                return this;
            }

            /**
             * Same as above for the connections request and bit 1.
             */
            public GroupLiveTrackService.Builder clearGetLiveTrackConnectionsRequest() {
                SingleFieldBuilderV3<GetLiveTrackConnectionsRequest, GetLiveTrackConnectionsRequest.Builder, GetLiveTrackConnectionsRequestOrBuilder> getLiveTrackConnectionsRequestBuilder_ = this.getLiveTrackConnectionsRequestBuilder_;
                if (getLiveTrackConnectionsRequestBuilder_ == null) {
                    getLiveTrackConnectionsRequest_ = null;
                    onChanged();
                } else {
                    getLiveTrackConnectionsRequestBuilder_.clear();
                }
                bitField0_ &= ~1;
                return this;
            }

            /**
             * Same as above for the connections response and bit 2.
             */
            public GroupLiveTrackService.Builder clearGetLiveTrackConnectionsResponse() {
                SingleFieldBuilderV3<GetLiveTrackConnectionsResponse, GetLiveTrackConnectionsResponse.Builder, GetLiveTrackConnectionsResponseOrBuilder> getLiveTrackConnectionsResponseBuilder_ = this.getLiveTrackConnectionsResponseBuilder_;
                if (getLiveTrackConnectionsResponseBuilder_ == null) {
                    getLiveTrackConnectionsResponse_ = null;
                    onChanged();
                } else {
                    getLiveTrackConnectionsResponseBuilder_.clear();
                }
                bitField0_ &= ~2;
                return this;
            }
        }
      }
}
