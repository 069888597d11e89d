/*
 * Defines a protocol buffer message that carries an optional nested group-track result, a repeated
 * list of per-user track points and an optional integer call interval, plus read-only views of the
 * nested message types. Bytes come in through the parseFrom methods, which hand them to PARSER,
 * and the tag-reading constructor fills the fields and the presence bits. writeTo and
 * getSerializedSize emit the fields back in field-number order. A message can also be assembled in
 * the nested Builder, whose buildPartial copies its fields into a fresh message through the static
 * setters and translates the builder's presence bits into the message's. Presence of the two
 * singular fields lives only in bitField0_, so callers must check the has-methods before trusting
 * the getters.
 */
package com.garmin.proto.generated;

import app.bridge.HashCombiner;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

/**
 * Outer holder with no instance state; it groups the message, its builder and the read-only
 * interfaces, and its static helpers supply the descriptor and field accessor table the message
 * uses.
 */
public final class GDIGroupLiveTrack {

  /**
   * An immutable response message once built: fields are set only by the parsing constructor or by
   * Builder.buildPartial through the static setters, and size and hash are cached on first use.
   */
  public static final class GetLiveTrackConnectionsResponse extends
      GeneratedMessageV3 implements
      GetLiveTrackConnectionsResponseOrBuilder {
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
          int tag = input.D();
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
              callInterval_ = input.E();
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
      return GDIGroupLiveTrack.getLiveTrackConnectionsResponseDescriptor();
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return GDIGroupLiveTrack.getLiveTrackConnectionsResponseFieldAccessorTable()
          .ensureFieldAccessorsInitialized(
              GetLiveTrackConnectionsResponse.class, Builder.class);
    }

    /**
     * Message presence bits: 0x1 means field 1 was set and 0x2 means field 3 was set.
     * Builder.bitField0_ uses a different layout.
     */
    private int bitField0_;
    private GroupTrackResponse groupTrackResponse_;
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

    private List<LiveConnectionUserTrackPoint> trackPoints_;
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

    /**
     * Holds 0 when field 3 is absent, so getCallInterval alone cannot tell absent from an explicit
     * zero.
     */
    private int callInterval_;
    @Override
    public boolean hasCallInterval() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    @Override
    public int getCallInterval() {
      return callInterval_;
    }

    /**
     * Tri-state cache: -1 means not yet checked, 0 means known incomplete, 1 means known complete.
     */
    private byte memoizedIsInitialized = -1;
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
        output.e(1, getGroupTrackResponse());
      }
      for (int i = 0; i < trackPoints_.size(); i++) {
        output.e(2, trackPoints_.get(i));
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        // Guarded by the presence bit rather than the value, so an explicitly set 0 is written
        // while an absent field is not.
        output.c(3, callInterval_);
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
          .c(1, getGroupTrackResponse());
      }
      for (int i = 0; i < trackPoints_.size(); i++) {
        size += CodedOutputStream
          .c(2, trackPoints_.get(i));
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += CodedOutputStream
          .l(3, callInterval_);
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
          groupTrackResponseBuilder_.c();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        if (trackPointsBuilder_ == null) {
          trackPoints_ = java.util.Collections.emptyList();
          // Bit 0x2 is cleared only on the direct path; when trackPointsBuilder_ exists, the list
          // is reset through trackPointsBuilder_.c() instead.
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          trackPointsBuilder_.c();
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
            GetLiveTrackConnectionsResponse.setGroupTrackResponseField(result, groupTrackResponseBuilder_.b());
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
          GetLiveTrackConnectionsResponse.setTrackPointsField(result, trackPointsBuilder_.b());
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
          groupTrackResponseBuilder_.b(value);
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
          trackPointsBuilder_.c(index, value);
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
          trackPointsBuilder_.b(value);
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
          trackPointsBuilder_.b(index, value);
        }
        return this;
      }
      /**
       * Hands the default track point to getTrackPointsFieldBuilder().a, which switches the
       * builder onto the nested-builder path for field 2.
       */
      public LiveConnectionUserTrackPoint.Builder addTrackPointsBuilder() {
        return getTrackPointsFieldBuilder().a(
            LiveConnectionUserTrackPoint.getDefaultInstance());
      }
      public LiveConnectionUserTrackPoint.Builder addTrackPointsBuilder(
          int index) {
        return getTrackPointsFieldBuilder().a(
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
    }

    /**
     * Created by the no-argument constructor, so it has no presence bits, an empty track list and
     * a null field 1. It is therefore incomplete under isInitialized.
     */
    private static final GetLiveTrackConnectionsResponse DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new GetLiveTrackConnectionsResponse();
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
   * Read-only view shared by the message and its Builder. Singular fields pair a has-method with a
   * getter, and field 2 is exposed as a list, by index, and as a count.
   */
  public interface GetLiveTrackConnectionsResponseOrBuilder extends
      MessageOrBuilder {

    boolean hasGroupTrackResponse();
    GroupTrackResponse getGroupTrackResponse();
    GroupTrackResponseOrBuilder getGroupTrackResponseOrBuilder();

    List<LiveConnectionUserTrackPoint>
        getTrackPointsList();
    LiveConnectionUserTrackPoint getTrackPoints(int index);
    int getTrackPointsCount();
    List<? extends LiveConnectionUserTrackPointOrBuilder>
        getTrackPointsOrBuilderList();
    LiveConnectionUserTrackPointOrBuilder getTrackPointsOrBuilder(
        int index);

    boolean hasCallInterval();
    int getCallInterval();
  }

  /**
   * Read-only view of the nested group-track result: an optional success flag and an optional
   * failure status, each with its own presence check.
   */
  public interface GroupTrackResponseOrBuilder extends
      MessageOrBuilder {

    boolean hasSuccess();
    boolean getSuccess();

    boolean hasFailureStatus();
    ResponseFailureStatus getFailureStatus();
  }

  /**
   * Read-only view of one per-user track point: a display name readable as a String or as raw
   * bytes, a nested track point, and a messaging-availability flag, each with its own presence
   * check.
   */
  public interface LiveConnectionUserTrackPointOrBuilder extends
      MessageOrBuilder {

    boolean hasUserDisplayName();
    String getUserDisplayName();
    ByteString
        getUserDisplayNameBytes();

    boolean hasTrackPoint();
    LiveConnectionTrackPoint getTrackPoint();
    LiveConnectionTrackPointOrBuilder getTrackPointOrBuilder();

    boolean hasIsLivetrackMessagingAvailable();
    boolean getIsLivetrackMessagingAvailable();
  }
}
