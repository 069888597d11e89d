/*
 * Defines protocol buffer messages for a group live-tracking exchange. The first is a request for
 * live track connections, holding an optional position point, an optional integer radius and a
 * repeated list of activity types. The second is a wrapper message with fields for four request
 * and response payloads, numbered 1 to 4. A request is filled in through its Builder, where each
 * setter raises a presence bit, and buildPartial copies those bits and values into the immutable
 * message. Activity types are stored as enum numbers and turned back into enum values on read. The
 * wrapper is parsed from bytes, buffers, streams or ByteStrings through one shared PARSER, and
 * toBuilder copies a message into a fresh Builder.
 */
package com.garmin.proto.generated;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

public final class GDIGroupLiveTrack {
  /**
   * Immutable request message. Its fields are written only by the Builder through the static
   * assign helpers during buildPartial.
   */
  public static final class GetLiveTrackConnectionsRequest extends
      GeneratedMessageV3 implements
      GetLiveTrackConnectionsRequestOrBuilder {
    // activity types kept as their raw enum numbers
    private List<Integer> activityType_;
    /**
     * Presence bits copied from the Builder: 0x1 marks position as set and 0x2 marks radius as
     * set. The list mutability bit 0x4 is never carried over.
     */
    private int bitField0_;
    /**
     * Only meaningful when bit 0x2 is set; otherwise it stays 0.
     */
    private int radius_;
    private GDIDataTypes.ScPoint position_;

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
        if (GetLiveTrackConnectionsRequest.usesFieldBuilders()) {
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
            GetLiveTrackConnectionsRequest.assignPosition(result, position_);
          } else {
            GetLiveTrackConnectionsRequest.assignPosition(result, positionBuilder_.build());
          }
          to_bitField0_ |= 0x00000001;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          GetLiveTrackConnectionsRequest.assignRadius(result, radius_);
          to_bitField0_ |= 0x00000002;
        }
        // Freezes the list and drops the mutable bit, so the built message and this builder share
        // one unmodifiable list. The next builder write makes its own copy first.
        if (((bitField0_ & 0x00000004) != 0)) {
          activityType_ = Collections.unmodifiableList(activityType_);
          bitField0_ = (bitField0_ & ~0x00000004);
        }
        // The list is always handed over, even when empty, so the message never holds a null list.
        GetLiveTrackConnectionsRequest.assignActivityTypes(result, activityType_);
        GetLiveTrackConnectionsRequest.assignBitField0(result, to_bitField0_);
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
        if (!GetLiveTrackConnectionsRequest.activityTypesOf(other).isEmpty()) {
          // With an empty local list, the other message's list is adopted directly. The mutable
          // bit is cleared so that a later add copies it instead of changing the other message's
          // list: [] merged with [1,2] shares [1,2], and an add then yields a new list [1,2,x].
          if (activityType_.isEmpty()) {
            activityType_ = GetLiveTrackConnectionsRequest.activityTypesOf(other);
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            ensureActivityTypeIsMutable();
            activityType_.addAll(GetLiveTrackConnectionsRequest.activityTypesOf(other));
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
   * Read accessors shared by the request message and its Builder, so callers can read from either
   * one.
   */
  public interface GetLiveTrackConnectionsRequestOrBuilder extends
      MessageOrBuilder {

    FitnessPointData.ActivityType getActivityType(int index);

    int getActivityTypeCount();

    List<FitnessPointData.ActivityType> getActivityTypeList();

    GDIDataTypes.ScPoint getPosition();

    GDIDataTypes.ScPointOrBuilder getPositionOrBuilder();

    int getRadius();

    boolean hasPosition();

    boolean hasRadius();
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
  }
}
