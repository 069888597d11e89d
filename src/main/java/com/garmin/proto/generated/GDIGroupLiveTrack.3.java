/*
 * Defines a protocol buffer message for one live-tracking point: a required session id plus an
 * optional timestamp, position, speed, heading and activity type. The private stream constructor
 * reads the wire format, setting one bit in bitField0_ per field it sees, and stores the values.
 * Unrecognised tags and unknown activity numbers go into unknownFields so they survive
 * re-serialization. The has*() methods, equals, hashCode, getSerializedSize and writeTo all
 * consult the same bits, so a field counts as present only when its bit is set, whatever its
 * stored value.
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
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

/**
 * Outer holder class that groups the track-point interface and message and supplies their
 * descriptor and field accessor table.
 */
public final class GDIGroupLiveTrack {
  /**
   * Read-only view shared by the message and its builder; each field has a has method reporting
   * presence and a getter returning the stored or default value.
   */
  public interface LiveConnectionTrackPointOrBuilder extends
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>session_id = 1</code>
     */
    boolean hasSessionId();
    /**
     * <code>session_id = 1</code>
     */
    java.lang.String getSessionId();
    /**
     * <code>session_id = 1</code>
     */
    com.google.protobuf.ByteString
        getSessionIdBytes();

    /**
     * <code>reported_timestamp = 2</code>
     */
    boolean hasReportedTimestamp();
    /**
     * <code>reported_timestamp = 2</code>
     */
    long getReportedTimestamp();

    /**
     * <code>position = 3</code>
     */
    boolean hasPosition();
    /**
     * <code>position = 3</code>
     */
    GDIDataTypes.ScPoint getPosition();
    /**
     * <code>position = 3</code>
     */
    GDIDataTypes.ScPointOrBuilder getPositionOrBuilder();

    /**
     * <code>speed_mps = 4</code>
     */
    boolean hasSpeedMps();
    /**
     * <code>speed_mps = 4</code>
     */
    double getSpeedMps();

    /**
     * <code>heading_sc = 5</code>
     */
    boolean hasHeadingSc();
    /**
     * <code>heading_sc = 5</code>
     */
    int getHeadingSc();

    /**
     * <code>activity_type = 6</code>
     */
    boolean hasActivityType();
    /**
     * <code>activity_type = 6</code>
     */
    FitnessPointData.ActivityType getActivityType();
  }

  /**
   * Immutable once parsed; presence bits are 0x01 session id, 0x02 timestamp, 0x04 position, 0x08
   * speed, 0x10 heading and 0x20 activity type.
   */
  public  static final class LiveConnectionTrackPoint extends
      com.google.protobuf.GeneratedMessageV3 implements
      LiveConnectionTrackPointOrBuilder {

    /**
     * Shared empty message returned by getDefaultInstance; it has no presence bits set.
     */
    private static final LiveConnectionTrackPoint DEFAULT_INSTANCE = new LiveConnectionTrackPoint();

    /**
     * Caches isInitialized: -1 not yet checked, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Holds either a String or a ByteString; the getters swap one for the other on demand, and
     * volatile makes the swapped reference visible to other threads.
     */
    private volatile Object sessionId_;
    private int activityType_;
    private int bitField0_;
    private int headingSc_;
    private double speedMps_;
    private GDIDataTypes.ScPoint position_;
    private long reportedTimestamp_;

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
              reportedTimestamp_ = input.F();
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
              headingSc_ = input.z();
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
        size += CodedOutputStream.j(2, reportedTimestamp_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        size += CodedOutputStream.computeMessageSize(3, getPosition());
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        size += CodedOutputStream.computeDoubleSize(4, speedMps_);
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        size += CodedOutputStream.k(5, headingSc_);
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
        output.a(2, reportedTimestamp_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        output.writeMessage(3, getPosition());
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        output.writeDouble(4, speedMps_);
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        output.f(5, headingSc_);
      }
      if (((bitField0_ & 0x00000020) != 0)) {
        output.writeEnum(6, activityType_);
      }
      // Writes preserved unknown fields last, so unrecognised data read by the parser is carried
      // through unchanged.
      unknownFields.writeTo(output);
    }
  }

}
