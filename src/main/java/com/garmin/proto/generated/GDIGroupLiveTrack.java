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
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

public final class GDIGroupLiveTrack {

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

    }
}
