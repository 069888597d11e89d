/*
 * Defines Protocol Buffers messages for live position sharing: LiveConnectionTrackPoint carries
 * one reported sample (session id, timestamp, position, speed, heading, activity type), and
 * LiveConnectionUserTrackPoint wraps such a sample with a display name and a messaging flag.
 * Messages are immutable. Values are assembled in a Builder, whose buildPartial copies fields and
 * their presence bits into a new message, and are read back through the OrBuilder interfaces that
 * both message and builder implement. Bytes come in through the static parseFrom methods, which
 * delegate to PARSER, or through Builder.mergeFrom, which parses a whole message and then merges
 * it field by field. Presence of each field is tracked in an int bit mask, not inferred from the
 * value.
 */
package com.garmin.proto.generated;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

/**
 * Holder class only: it groups the nested message types and their interfaces and has no state of
 * its own.
 */
public final class GDIGroupLiveTrack {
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
            return this == DEFAULT_INSTANCE ? new LiveConnectionTrackPoint.Builder(0) : (new LiveConnectionTrackPoint.Builder(0)).mergeFrom(this);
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
            return new LiveConnectionTrackPoint.Builder(parent, 0);
        }
        @Override
        public LiveConnectionTrackPoint getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }
    /**
     * Read-only view shared by the message and its builder, so code can read a sample without
     * knowing which of the two it holds; each has* reports presence separately from the value its
     * matching getter returns.
     */
    public interface LiveConnectionTrackPointOrBuilder extends MessageOrBuilder {
        boolean hasReportedTimestamp();
        long getReportedTimestamp();
        boolean hasSessionId();
        String getSessionId();
        ByteString getSessionIdBytes();
        boolean hasPosition();
        GDIDataTypes.ScPoint getPosition();
        GDIDataTypes.ScPointOrBuilder getPositionOrBuilder();
        boolean hasSpeedMps();
        double getSpeedMps();
        boolean hasHeadingSc();
        int getHeadingSc();
        boolean hasActivityType();
        /**
         * Returns the enum form, while the message stores the raw int.
         */
        FitnessPointData.ActivityType getActivityType();
    }
    /**
     * Message that pairs a user's display name with one LiveConnectionTrackPoint and a
     * messaging-availability flag; Builder.isInitialized treats the display name as required.
     */
    public static final class LiveConnectionUserTrackPoint
        extends GeneratedMessageV3
        implements LiveConnectionUserTrackPointOrBuilder {
        /**
         * Bit 1 is the display name, bit 2 the track point and bit 4 the messaging flag;
         * buildPartial writes the copied mask here through setBitField0.
         */
        private int bitField0_;
        /**
         * Holds a String or a ByteString, with the same dual storage the builder uses.
         */
        private volatile java.lang.Object userDisplayName_;
        private LiveConnectionTrackPoint trackPoint_;
        private boolean isLivetrackMessagingAvailable_;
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
                return getLiveConnectionUserTrackPointFieldAccessorTable().a(LiveConnectionUserTrackPoint.class, LiveConnectionUserTrackPoint.Builder.class);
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
                if (LiveConnectionUserTrackPoint.alwaysUseFieldBuilders()) {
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
                    this.trackPointBuilder_.c();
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
                LiveConnectionUserTrackPoint.setUserDisplayNameValue(result, this.userDisplayName_);
                if ((from_bitField0_ & 2) != 0) {
                    // Takes the value from the field builder when one exists, since trackPoint_ is
                    // null in that case.
                    if (this.trackPointBuilder_ == null) {
                        LiveConnectionUserTrackPoint.setTrackPointValue(result, this.trackPoint_);
                    } else {
                        LiveConnectionUserTrackPoint.setTrackPointValue(result, this.trackPointBuilder_.b());
                    }
                    to_bitField0_ |= 2;
                }
                if ((from_bitField0_ & 4) != 0) {
                    LiveConnectionUserTrackPoint.setIsLivetrackMessagingAvailableValue(result, this.isLivetrackMessagingAvailable_);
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
                        this.userDisplayName_ = LiveConnectionUserTrackPoint.getUserDisplayNameValue(other);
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
                        parsedMessage = (LiveConnectionUserTrackPoint)e.b();
                        throw e.n();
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
                    String s = bs.s();
                    if (bs.l()) {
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
                    ByteString b = ByteString.a((String)ref);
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
                return this.trackPointBuilder_ == null ? (this.trackPoint_ == null ? LiveConnectionTrackPoint.getDefaultInstance() : this.trackPoint_) : this.trackPointBuilder_.f();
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
                    this.trackPointBuilder_.b(value);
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
                    this.trackPointBuilder_.b(builderForValue.build());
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
                    this.trackPointBuilder_.a(value);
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
                    this.trackPointBuilder_.c();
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
                return this.getTrackPointFieldBuilder().e();
            }
            @Override
            public LiveConnectionTrackPointOrBuilder getTrackPointOrBuilder() {
                return this.trackPointBuilder_ != null ? this.trackPointBuilder_.g() : (this.trackPoint_ == null ? LiveConnectionTrackPoint.getDefaultInstance() : this.trackPoint_);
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
     * Read view shared by LiveConnectionUserTrackPoint and its Builder; getTrackPointOrBuilder
     * lets callers read the nested sample without forcing a build.
     */
    public interface LiveConnectionUserTrackPointOrBuilder extends MessageOrBuilder {
        boolean hasUserDisplayName();
        String getUserDisplayName();
        ByteString getUserDisplayNameBytes();
        boolean hasTrackPoint();
        LiveConnectionTrackPoint getTrackPoint();
        LiveConnectionTrackPointOrBuilder getTrackPointOrBuilder();
        boolean hasIsLivetrackMessagingAvailable();
        boolean getIsLivetrackMessagingAvailable();
    }
}
