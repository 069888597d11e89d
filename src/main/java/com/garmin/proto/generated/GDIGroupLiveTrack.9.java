/*
 * Holds protocol buffer message types for group live tracking: a request for a position, a radius
 * and activity types, and a response that carries a group status, a list of users' track points
 * and a call interval. Each message pairs an immutable object with a Builder. The Builder keeps a
 * field either as a plain value or list, or, once requested, inside a library field builder. Every
 * accessor checks which of the two currently holds the data. Presence and list ownership are
 * tracked as bits in bitField0_, and parsing always goes through PARSER and then mergeFrom.
 */
package com.garmin.proto.generated;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;

/**
 * Outer holder for the message classes and their read-only interfaces; the builders below fetch
 * their descriptor and field accessor table from static methods on this class.
 */
public final class GDIGroupLiveTrack {
  /**
   * Read view shared by the track point message and its builder: has* reports whether an optional
   * field was set, and get* returns its value or the default when unset.
   */
  public interface LiveConnectionUserTrackPointOrBuilder extends
      MessageOrBuilder {

    boolean hasUserDisplayName();

    String getUserDisplayName();

    /**
     * Returns the display name as raw bytes, alongside the String form from getUserDisplayName.
     */
    ByteString
        getUserDisplayNameBytes();

    boolean hasTrackPoint();

    LiveConnectionTrackPoint getTrackPoint();

    LiveConnectionTrackPointOrBuilder getTrackPointOrBuilder();

    boolean hasIsLivetrackMessagingAvailable();

    boolean getIsLivetrackMessagingAvailable();
  }
  /**
   * Read view of a group status: a success flag plus a failure status, each with its own presence
   * check.
   */
  public interface GroupTrackResponseOrBuilder extends
      MessageOrBuilder {

    boolean hasSuccess();

    boolean getSuccess();

    boolean hasFailureStatus();

    ResponseFailureStatus getFailureStatus();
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
   * Response message: a group status that isInitialized requires, any number of user track points,
   * and an optional call interval.
   */
  public static final class GetLiveTrackConnectionsResponse extends
      GeneratedMessageV3 implements
      GetLiveTrackConnectionsResponseOrBuilder {
    private List<LiveConnectionUserTrackPoint> trackPoints_;
    private int bitField0_;
    private int callInterval_;
    private GroupTrackResponse groupTrackResponse_;

    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        GetLiveTrackConnectionsResponseOrBuilder {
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
          if (!getTrackPointsOf(other).isEmpty()) {
            if (trackPoints_.isEmpty()) {
              trackPoints_ = getTrackPointsOf(other);
              bitField0_ = (bitField0_ & ~0x00000002);
            } else {
              ensureTrackPointsIsMutable();
              trackPoints_.addAll(getTrackPointsOf(other));
            }
            onChanged();
          }
        } else {
          if (!getTrackPointsOf(other).isEmpty()) {
            // An empty field builder is thrown away and rebuilt around other's list instead of
            // receiving 3 messages one by one; it is recreated right away only when
            // alwaysUseFieldBuilders is on.
            if (trackPointsBuilder_.isEmpty()) {
              trackPointsBuilder_.dispose();
              trackPointsBuilder_ = null;
              trackPoints_ = getTrackPointsOf(other);
              bitField0_ = (bitField0_ & ~0x00000002);
              trackPointsBuilder_ =
                GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getTrackPointsFieldBuilder() : null;
            } else {
              trackPointsBuilder_.addAllMessages(getTrackPointsOf(other));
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
      /**
       * Builder state bits: 0x1 marks the group status as set, 0x2 marks trackPoints_ as an owned
       * mutable list, 0x4 marks the call interval as set.
       */
      private int bitField0_;

      private GroupTrackResponse groupTrackResponse_;
      private SingleFieldBuilderV3<
          GroupTrackResponse, GroupTrackResponse.Builder, GroupTrackResponseOrBuilder> groupTrackResponseBuilder_;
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

      private List<LiveConnectionUserTrackPoint> trackPoints_ =
        Collections.emptyList();
      // Bit 0x2 marks trackPoints_ as this builder's own mutable copy.
      private void ensureTrackPointsIsMutable() {
        // Example: after mergeFrom adopts another message's list, the bit is clear, so the first
        // add copies into a new ArrayList and the other message's list stays untouched.
        if (!((bitField0_ & 0x00000002) != 0)) {
          trackPoints_ = new ArrayList<LiveConnectionUserTrackPoint>(trackPoints_);
          bitField0_ |= 0x00000002;
         }
      }

      private RepeatedFieldBuilderV3<
          LiveConnectionUserTrackPoint, LiveConnectionUserTrackPoint.Builder, LiveConnectionUserTrackPointOrBuilder> trackPointsBuilder_;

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

      private int callInterval_ ;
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

  }
  /**
   * Read view of the response shared by the message and its builder; list accessors come in
   * message, count, indexed and OrBuilder forms.
   */
  public interface GetLiveTrackConnectionsResponseOrBuilder extends
      MessageOrBuilder {

    int getCallInterval();

    GroupTrackResponse getGroupTrackResponse();

    GroupTrackResponseOrBuilder getGroupTrackResponseOrBuilder();

    LiveConnectionUserTrackPoint getTrackPoints(int index);

    int getTrackPointsCount();

    List<LiveConnectionUserTrackPoint> getTrackPointsList();

    LiveConnectionUserTrackPointOrBuilder getTrackPointsOrBuilder(int index);

    List<? extends LiveConnectionUserTrackPointOrBuilder> getTrackPointsOrBuilderList();

    boolean hasCallInterval();

    boolean hasGroupTrackResponse();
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

  }

}
