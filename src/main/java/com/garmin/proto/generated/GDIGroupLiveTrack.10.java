/*
 * Holds an immutable request message with an optional position, an optional radius and a repeated
 * list of activity types, and covers its wire-format parsing, size calculation, writing, equality
 * and hashing. Bytes enter through the static parseFrom overloads, which hand off to PARSER. The
 * private stream constructor reads the tags, fills the fields and records which optional fields
 * are present in bitField0_. Getters, getSerializedSize, writeTo, equals and hashCode all check
 * those presence bits, so absent fields are skipped rather than treated as zero. Activity types
 * are stored as raw ints and turned into enum values on read through activityType_converter_.
 */
package com.garmin.proto.generated;

import app.bridge.HashCombiner;
import app.bridge.RepeatedFieldWriter;
import protosizes.LogFormat;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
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
    * Bit 1 of bitField0_ marks that a position is present and bit 2 marks a radius; the activity
    * list has no presence bit, and an empty list means none.
    */
   public static final class GetLiveTrackConnectionsRequest extends GeneratedMessageV3 implements com.garmin.proto.generated.GDIGroupLiveTrack.GetLiveTrackConnectionsRequestOrBuilder {
      /**
       * Has an empty list and no presence bits set; toBuilder treats it specially, and
       * getDefaultInstance returns it.
       */
      private static final GDIGroupLiveTrack.GetLiveTrackConnectionsRequest DEFAULT_INSTANCE = new GDIGroupLiveTrack.GetLiveTrackConnectionsRequest();
      /**
       * Holds raw enum numbers, not enum objects; during parsing only numbers known to
       * FitnessPointData.ActivityType land here.
       */
      private List<Integer> activityType_;
      private int bitField0_;
      /**
       * -1 means not yet checked, 0 means not initialised and 1 means initialised.
       */
      private byte memoizedIsInitialized = -1;
      private GDIDataTypes.ScPoint position_;
      private int radius_;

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
                        radius_ = input.E();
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
               size += CodedOutputStream.l(2, this.radius_);
            }

            int dataSize = 0;

            for(int i = 0; i < this.activityType_.size(); ++i) {
               dataSize = LogFormat.computeSize(dataSize, this.activityType_.get(i));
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
            output.c(2, this.radius_);
         }

         // The writer returns the index of the next element
         for(int i = 0; i < this.activityType_.size(); i = RepeatedFieldWriter.writeElement(this.activityType_.get(i), output, 3, i, 1)) {
         }

         // Unknown fields, including unrecognised activity-type numbers saved during parsing, are
         // written last, so they survive a parse-and-write round trip.
         this.unknownFields.writeTo(output);
      }
   }

   /**
    * The read-only accessors implemented by GetLiveTrackConnectionsRequest; getActivityTypeList
    * and getActivityType return enum values, not the stored ints.
    */
   public interface GetLiveTrackConnectionsRequestOrBuilder extends MessageOrBuilder {
      FitnessPointData.ActivityType getActivityType(int index);

      int getActivityTypeCount();

      List<FitnessPointData.ActivityType> getActivityTypeList();

      GDIDataTypes.ScPoint getPosition();

      GDIDataTypes.ScPointOrBuilder getPositionOrBuilder();

      int getRadius();

      boolean hasPosition();

      boolean hasRadius();
   }
}
