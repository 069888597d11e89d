/*
 * Defines two protocol buffer message types on the protobuf-java runtime: AnalyticEvent, which has
 * an EventType string, a nested ScaledValue TimeStamp, a ZippedPayload bytes field and a
 * JsonPayload string, and GenericAnalyticEvents, which holds a repeated list of AnalyticEvent. The
 * outer class builds one file descriptor during static initialization and derives each message's
 * descriptor and reflective accessor table from it. Each message is immutable once created, either
 * by its PARSER, which reads tagged fields from a CodedInputStream, or by its nested builder,
 * whose buildPartial copies values and presence bits into a fresh instance through public static
 * setters. Serialization, size, equality and hashing of AnalyticEvent all depend on presence bits,
 * so a field set to its default value still counts as present.
 */
package com.garmin.health;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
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
 * Holder for the file descriptor and both message classes; the private constructor means it is
 * never instantiated and is used only through its static members and nested types.
 */
public final class AnalyticEventsProto {
  /**
   * The descriptor is built with the ScaledValueProto file as its one dependency, so the TimeStamp
   * field can resolve its message type. Static field initializers and static blocks run in textual
   * order, so this must stay above the static block that reads it through getDescriptor5.
   */
  private static Descriptors.FileDescriptor descriptor =
      Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
          new String[] {""},
          new Descriptors.FileDescriptor[] {
            com.garmin.health.ScaledValueProto.getFileDescriptor()
          });
  /**
   * These four are assigned exactly once in the static block below and are shared by every
   * message, builder and reflective accessor of the two message types.
   */
  private static final Descriptors.Descriptor analyticEventDescriptor;
  private static final GeneratedMessageV3.FieldAccessorTable analyticEventFieldAccessorTable;
  private static final Descriptors.Descriptor genericAnalyticEventsDescriptor;
  private static final GeneratedMessageV3.FieldAccessorTable genericAnalyticEventsFieldAccessorTable;

  private AnalyticEventsProto() {}

  /**
   * The body is empty, so calling this leaves the registry unchanged.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {}

  /**
   * The cast selects the ExtensionRegistryLite overload; without it this call would resolve to
   * this same method and recurse until the stack overflows.
   */
  public static void registerAllExtensions(ExtensionRegistry registry) {
    registerAllExtensions((ExtensionRegistryLite) registry);
  }

  /**
   * Returns the descriptor assigned at the field initializer above; the static block depends on it
   * already being set.
   */
  public static Descriptors.FileDescriptor getDescriptor5() {
    return descriptor;
  }

  public static Descriptors.Descriptor getAnalyticEventDescriptor() {
    return analyticEventDescriptor;
  }

  public static GeneratedMessageV3.FieldAccessorTable getAnalyticEventFieldAccessorTable() {
    return analyticEventFieldAccessorTable;
  }

  public static Descriptors.Descriptor getGenericAnalyticEventsDescriptor() {
    return genericAnalyticEventsDescriptor;
  }

  public static GeneratedMessageV3.FieldAccessorTable getGenericAnalyticEventsFieldAccessorTable() {
    return genericAnalyticEventsFieldAccessorTable;
  }

  static {
    // Message types are taken by position, index 0 for AnalyticEvent and index 1 for
    // GenericAnalyticEvents, so these indexes must match the order of messages in the descriptor.
    analyticEventDescriptor = getDescriptor5().getMessageTypes().get(0);
    // The accessor table resolves these camel-case names against the get, set, has and clear
    // methods of the message and builder classes when ensureFieldAccessorsInitialized first runs.
    String[] analyticEventFieldNames = {
      "EventType", "TimeStamp", "ZippedPayload", "JsonPayload", "EventType", "TimeStamp", "ZippedPayload", "JsonPayload"
    };
    analyticEventFieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            analyticEventDescriptor,
            analyticEventFieldNames);
    genericAnalyticEventsDescriptor = getDescriptor5().getMessageTypes().get(1);
    String[] genericAnalyticEventsFieldNames = {
      "GenericAnalyticEvents"
    };
    genericAnalyticEventsFieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            genericAnalyticEventsDescriptor,
            genericAnalyticEventsFieldNames);
    com.garmin.health.ScaledValueProto.getFileDescriptor();
  }

  /**
   * Read-only view shared by AnalyticEvent and its builder, so code that only reads fields can
   * accept either a built message or a builder still being filled.
   */
  public interface AnalyticEventOrBuilder extends MessageOrBuilder {
    /**
     * Reports the presence bit, not whether the value differs from its default: after
     * setEventType("") this still returns true.
     */
    boolean hasEventType();

    String getEventType();
    /**
     * Returns the UTF-8 encoding of the same value that getEventType returns as text.
     */
    ByteString getEventTypeBytes();

    boolean hasTimeStamp();

    ScaledValueProto.ScaledValue getTimeStamp();
    /**
     * Lets a caller read the nested time stamp from a builder without building it into a message
     * first.
     */
    ScaledValueProto.ScaledValueOrBuilder getTimeStampOrBuilder();

    boolean hasZippedPayload();

    /**
     * Absent and empty are only distinguishable through hasZippedPayload, since both read back as
     * an empty ByteString.
     */
    ByteString getZippedPayload();

    boolean hasJsonPayload();

    String getJsonPayload();
    /**
     * Like getEventTypeBytes, this returns the UTF-8 form of the string value.
     */
    ByteString getJsonPayloadBytes();
  }

  /**
   * Immutable message with four optional fields; presence is kept in bitField0_ with bit 0x1 for
   * EventType, 0x2 for TimeStamp, 0x4 for ZippedPayload and 0x8 for JsonPayload. The two string
   * fields are held as Object so each can hold either a String or a ByteString and switch form
   * lazily.
   */
  public static final class AnalyticEvent extends GeneratedMessageV3 implements AnalyticEventOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Used only by the builder's buildPartial; field values and the presence mask are filled in
     * afterwards through the static setters below.
     */
    private AnalyticEvent(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }

    /**
     * Starts every field at its default with no presence bits set; timeStamp_ stays null and the
     * getters map null to the ScaledValue default instance.
     */
    private AnalyticEvent() {
      eventType_ = "";
      zippedPayload_ = ByteString.EMPTY;
      jsonPayload_ = "";
    }

    /**
     * Lets the GeneratedMessageV3 base create an empty instance of this type without reflection on
     * the private constructor.
     */
    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new AnalyticEvent();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return unknownFields;
    }

    /**
     * Parsing constructor: starts from defaults through this(), then reads tags until tag 0 marks
     * the end of input or an unknown-field read signals an end-group tag. A null registry is
     * rejected before any input is consumed.
     */
    private AnalyticEvent(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A tag packs the field number and wire type as (number << 3) | wireType; readTag
          // returns 0 at end of input.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // The place of default in the switch does not affect matching; every tag not listed
            // below is stored in the unknown field set, kept, and written back out by writeTo.
            // parseUnknownField returns false on an end-group tag, which ends the loop.
            default:
              {
                if (!parseUnknownField(
                    input, unknownFields, extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
            // Tag 10 is field 1 with wire type 2, since (1 << 3) | 2 = 10. readStringRequireUtf8
            // throws on invalid UTF-8, so a parsed eventType_ always holds valid text, and a
            // repeated occurrence replaces the earlier one.
            case 10:
              {
                String s = input.readStringRequireUtf8();
                bitField0_ |= 0x00000001;
                eventType_ = s;
                break;
              }
            // Tag 18 is field 2, length-delimited: (2 << 3) | 2 = 18. If the field appears twice,
            // the second value is merged into the first instead of replacing it, so fields set
            // only in the first occurrence survive.
            case 18:
              {
                ScaledValueProto.ScaledValue.Builder subBuilder = null;
                if (((bitField0_ & 0x00000002) != 0)) {
                  subBuilder = timeStamp_.toBuilder();
                }
                // The nested message is parsed with the ScaledValue parser and the same registry,
                // so unknown fields inside it are kept in the nested message.
                timeStamp_ = input.readMessage(ScaledValueProto.ScaledValue.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeScaledValue(timeStamp_);
                  timeStamp_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000002;
                break;
              }
            // Tag 26 is field 3: (3 << 3) | 2 = 26. The bytes are stored as read with no encoding
            // check, and a later occurrence replaces an earlier one.
            case 26:
              {
                bitField0_ |= 0x00000004;
                zippedPayload_ = input.readBytes();
                break;
              }
            // Tag 34 is field 4: (4 << 3) | 2 = 34, given the same UTF-8 check and last-one-wins
            // rule as field 1.
            case 34:
              {
                String s = input.readStringRequireUtf8();
                bitField0_ |= 0x00000008;
                jsonPayload_ = s;
                break;
              }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaching this partly filled instance lets callers such as the builder's mergeFrom still
        // merge whatever fields were read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Any other IOException is wrapped so the constructor only ever throws
        // InvalidProtocolBufferException, while the unfinished message is still attached.
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure, so even the unfinished message handed out above has a
        // non-null unknown field set.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    /**
     * Same descriptor the outer class took at index 0; the builder's getDescriptor returns the
     * same object.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return AnalyticEventsProto.getAnalyticEventDescriptor();
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Both the message and builder classes are passed because reflective accessors are looked up
      // on each; the binding happens once and later calls reuse it.
      return AnalyticEventsProto.getAnalyticEventFieldAccessorTable().ensureFieldAccessorsInitialized(
              AnalyticEvent.class, AnalyticEvent.AnalyticEventBuilder.class);
    }

    // Field access used by the builder.
    public static UnknownFieldSet unknownFieldsOf(AnalyticEvent message) {
      // Exposes the message's unknown fields so a builder can merge them in mergeFrom2.
      return message.unknownFields;
    }

    public static void checkEventTypeIsUtf8(ByteString value) {
      // Throws an IllegalArgumentException for bytes that are not valid UTF-8, letting
      // setEventTypeBytes reject input before changing the builder.
      AbstractMessageLite.checkByteStringIsUtf8(value);
    }

    public static void checkJsonPayloadIsUtf8(ByteString value) {
      // Same UTF-8 check as above, used by setJsonPayloadBytes.
      AbstractMessageLite.checkByteStringIsUtf8(value);
    }

    public static Object eventTypeOf(AnalyticEvent message) {
      // Returns the stored form, String or ByteString, so mergeFrom2 can copy it without forcing a
      // conversion.
      return message.eventType_;
    }

    public static Object jsonPayloadOf(AnalyticEvent message) {
      return message.jsonPayload_;
    }

    public static void setBitField0(int bits, AnalyticEvent message) {
      // Replaces the whole presence mask at once; buildPartial calls it last, after all values are
      // copied.
      message.bitField0_ = bits;
    }

    public static void setEventType(AnalyticEvent message, Object value) {
      // Takes Object so the builder can pass along whichever form, String or ByteString, it
      // currently holds.
      message.eventType_ = value;
    }

    public static void setTimeStamp(AnalyticEvent message, ScaledValueProto.ScaledValue value) {
      // Stores the reference as given; a null here reads back as the ScaledValue default instance.
      message.timeStamp_ = value;
    }

    public static void setZippedPayload(AnalyticEvent message, ByteString value) {
      // Used by buildPartial; the bytes value is immutable and shared with the builder.
      message.zippedPayload_ = value;
    }

    public static void setJsonPayload(AnalyticEvent message, Object value) {
      // Like setEventType, this accepts either a String or a ByteString.
      message.jsonPayload_ = value;
    }

    /**
     * Presence mask for the four fields, using the bit assignment listed on the class; zero means
     * nothing is set.
     */
    private int bitField0_;
    public static final int EVENTTYPE_FIELD_NUMBER = 1;
    /**
     * Volatile so a String or ByteString cached by one thread's getter is seen by other threads
     * reading the same message.
     */
    private volatile Object eventType_;
    @Override
    public boolean hasEventType() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @Override
    public String getEventType() {
      // Reads the field once into a local, so the type check and the cast act on the same object
      // even if another thread swaps the cached form.
      Object ref = eventType_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        // Converts once and caches the String, so later calls take the fast branch. Parsing and
        // setEventTypeBytes both check UTF-8, so the conversion yields the same text.
        String s = bs.toStringUtf8();
        eventType_ = s;
        return s;
      }
    }
    @Override
    public ByteString getEventTypeBytes() {
      Object ref = eventType_;
      if (ref instanceof String) {
        // Encodes once and caches the ByteString; the field flips between the two forms depending
        // on which getter ran last, which does not change the value.
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        eventType_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int TIMESTAMP_FIELD_NUMBER = 2;
    private ScaledValueProto.ScaledValue timeStamp_;
    @Override
    public boolean hasTimeStamp() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    @Override
    public ScaledValueProto.ScaledValue getTimeStamp() {
      // Never returns null: an absent time stamp reads as the ScaledValue default instance, so
      // callers must use hasTimeStamp to tell absent from empty.
      return timeStamp_ == null ? ScaledValueProto.ScaledValue.getDefaultInstance() : timeStamp_;
    }
    @Override
    public ScaledValueProto.ScaledValueOrBuilder getTimeStampOrBuilder() {
      return timeStamp_ == null ? ScaledValueProto.ScaledValue.getDefaultInstance() : timeStamp_;
    }

    public static final int ZIPPEDPAYLOAD_FIELD_NUMBER = 3;
    private ByteString zippedPayload_;
    @Override
    public boolean hasZippedPayload() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    @Override
    public ByteString getZippedPayload() {
      // Returns ByteString.EMPTY when the field was never set, from the default constructor.
      return zippedPayload_;
    }

    public static final int JSONPAYLOAD_FIELD_NUMBER = 4;
    private volatile Object jsonPayload_;
    @Override
    public boolean hasJsonPayload() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    @Override
    public String getJsonPayload() {
      // Same lazy String caching as getEventType, applied to jsonPayload_.
      Object ref = jsonPayload_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        jsonPayload_ = s;
        return s;
      }
    }
    @Override
    public ByteString getJsonPayloadBytes() {
      // Same lazy ByteString caching as getEventTypeBytes.
      Object ref = jsonPayload_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        jsonPayload_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Cached result: -1 means not yet computed, 1 true, 0 false.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) {
        return true;
      }
      if (isInitialized == 0) {
        return false;
      }

      // No field is checked, so the first call stores 1 and every call returns true.
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
      // Fields are written in field-number order, and only those whose presence bit is set;
      // writeString accepts either stored form of the string.
      if (((bitField0_ & 0x00000001) != 0)) {
        GeneratedMessageV3.writeString(output, 1, eventType_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        output.writeMessage(2, getTimeStamp());
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        output.writeBytes(3, zippedPayload_);
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        GeneratedMessageV3.writeString(output, 4, jsonPayload_);
      }
      // Unknown fields from parsing are written last, so values this class does not recognise
      // survive a parse and write round trip.
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // memoizedSize is -1 until the first call; the message never changes, so the cached value
      // stays valid.
      int size = memoizedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        // Example: an EventType of "abc" alone adds one tag byte, one length byte and three data
        // bytes, for a size of 5.
        size += GeneratedMessageV3.computeStringSize(1, eventType_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        // The nested message size includes its own tag and length prefix as well as its serialized
        // body.
        size += CodedOutputStream.computeMessageSize(2, getTimeStamp());
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        size += CodedOutputStream.computeBytesSize(3, zippedPayload_);
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        size += GeneratedMessageV3.computeStringSize(4, jsonPayload_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      // Presence is compared before values, so a message with EventType set to "" is not equal to
      // one where it is unset.
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof AnalyticEvent)) {
        // A non-AnalyticEvent argument is handed to the base class comparison.
        return super.equals(obj);
      }
      AnalyticEvent other = (AnalyticEvent) obj;

      if (hasEventType() != other.hasEventType()) return false;
      if (hasEventType()) {
        // Both sides are compared as String, so a String-backed and a ByteString-backed field with
        // the same text are equal.
        if (!getEventType()
            .equals(other.getEventType())) return false;
      }
      if (hasTimeStamp() != other.hasTimeStamp()) return false;
      if (hasTimeStamp()) {
        if (!getTimeStamp()
            .equals(other.getTimeStamp())) return false;
      }
      if (hasZippedPayload() != other.hasZippedPayload()) return false;
      if (hasZippedPayload()) {
        if (!getZippedPayload()
            .equals(other.getZippedPayload())) return false;
      }
      if (hasJsonPayload() != other.hasJsonPayload()) return false;
      if (hasJsonPayload()) {
        if (!getJsonPayload()
            .equals(other.getJsonPayload())) return false;
      }
      // Messages that differ only in unknown fields are unequal.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // A cached value of 0 means not computed, so a hash that works out to exactly 0 is
      // recomputed on each call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Each present field mixes in its field number and then its value hash, so the same value in
      // a different field gives a different hash. With no fields set, the result is 29 * (19 * 41
      // + d) + u, where d and u are the descriptor and unknown-field hashes.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasEventType()) {
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getEventType().hashCode();
      }
      if (hasTimeStamp()) {
        hash = (37 * hash) + 2;
        hash = (53 * hash) + getTimeStamp().hashCode();
      }
      if (hasZippedPayload()) {
        hash = (37 * hash) + 3;
        hash = (53 * hash) + getZippedPayload().hashCode();
      }
      if (hasJsonPayload()) {
        hash = (37 * hash) + 4;
        hash = (53 * hash) + getJsonPayload().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * All parseFrom overloads go through PARSER; the in-memory forms throw
     * InvalidProtocolBufferException, while the stream forms below go through parseWithIOException
     * and can also throw plain IOException.
     */
    public static AnalyticEvent parseFrom(
        java.nio.ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static AnalyticEvent parseFrom(
        java.nio.ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AnalyticEvent parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static AnalyticEvent parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AnalyticEvent parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static AnalyticEvent parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AnalyticEvent parseFrom(java.io.InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static AnalyticEvent parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix before the message, so several messages written one after
     * another with length prefixes can be read from one stream in turn.
     */
    public static AnalyticEvent parseDelimitedFrom(java.io.InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static AnalyticEvent parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads from an existing CodedInputStream, parsing fields until the end of that stream's input
     * or an end-group tag.
     */
    public static AnalyticEvent parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static AnalyticEvent parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public AnalyticEvent.AnalyticEventBuilder newBuilderForType() { return newBuilder(); }
    public static AnalyticEvent.AnalyticEventBuilder newBuilder() {
      // The default instance's toBuilder returns a plain new builder, so this is an empty builder
      // with no presence bits set.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static AnalyticEvent.AnalyticEventBuilder newBuilder(AnalyticEvent prototype) {
      // Copies only the prototype's present fields and its unknown fields into a new builder.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom2(prototype);
    }
    @Override
    public AnalyticEvent.AnalyticEventBuilder toBuilder() {
      // The default instance has nothing to copy; any other instance is copied field by field
      // through mergeFrom2.
      return this == DEFAULT_INSTANCE
          ? new AnalyticEvent.AnalyticEventBuilder() : new AnalyticEvent.AnalyticEventBuilder().mergeFrom2(this);
    }

    @Override
    public AnalyticEvent.AnalyticEventBuilder newBuilderForType(
        BuilderParent parent) {
      // The parent receives change notifications when this child builder is modified, which is how
      // nested builders stay in sync with an enclosing builder.
      AnalyticEvent.AnalyticEventBuilder builder = new AnalyticEvent.AnalyticEventBuilder(parent);
      return builder;
    }
    /**
     * Mutable builder with its own presence mask using the same bits as the message. The time
     * stamp lives either in timeStamp_ or, once getTimeStampFieldBuilder has run, in
     * timeStampBuilder_; after that switch timeStamp_ is null and every accessor checks the field
     * builder first.
     */
    public static final class AnalyticEventBuilder extends
        GeneratedMessageV3.Builder<AnalyticEvent.AnalyticEventBuilder> implements
            AnalyticEventOrBuilder {
      private int bitField0_;

      public static final Descriptors.Descriptor
          getDescriptor() {
        return AnalyticEventsProto.getAnalyticEventDescriptor();
      }

      @Override
      public GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return AnalyticEventsProto.getAnalyticEventFieldAccessorTable()
              .ensureFieldAccessorsInitialized(AnalyticEvent.class, AnalyticEvent.AnalyticEventBuilder.class);
      }

      private AnalyticEventBuilder() {
        // Both constructors run this so field builder creation follows the runtime's
        // alwaysUseFieldBuilders flag the same way.
        maybeForceBuilderInitialization();
      }

      private AnalyticEventBuilder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // When the runtime flag is on, the time stamp field builder is created up front instead of
        // on first use.
        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
          getTimeStampFieldBuilder();
        }
      }
      @Override
      public AnalyticEvent.AnalyticEventBuilder clear() {
        // Resets each field to its default and clears its bit; an existing time stamp field
        // builder is cleared but kept instead of being dropped.
        super.clear();
        eventType_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        if (timeStampBuilder_ == null) {
          timeStamp_ = null;
        } else {
          timeStampBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        zippedPayload_ = ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000004);
        jsonPayload_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }


      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return AnalyticEventsProto.getAnalyticEventDescriptor();
      }


      @Override
      public AnalyticEvent getDefaultInstanceForType() {
        return AnalyticEvent.getDefaultInstance();
      }

      @Override
      public AnalyticEvent build() {
        // isInitialized always returns true here, so build never throws and returns the same
        // result as buildPartial.
        AnalyticEvent result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public AnalyticEvent buildPartial() {
        // Copies both string fields and the bytes field unconditionally, using their defaults when
        // unset, but presence comes only from the copied bits. The time stamp is copied only when
        // its bit is set, so otherwise the message's timeStamp_ stays null.
        AnalyticEvent result = new AnalyticEvent(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          to_bitField0_ |= 0x00000001;
        }
        AnalyticEvent.setEventType(result, eventType_);
        if (((from_bitField0_ & 0x00000002) != 0)) {
          if (timeStampBuilder_ == null) {
            AnalyticEvent.setTimeStamp(result, timeStamp_);
          } else {
            // The nested builder builds its value at this point, so later changes to that nested
            // builder do not reach this message.
            AnalyticEvent.setTimeStamp(result, timeStampBuilder_.build());
          }
          to_bitField0_ |= 0x00000002;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          to_bitField0_ |= 0x00000004;
        }
        AnalyticEvent.setZippedPayload(result, zippedPayload_);
        if (((from_bitField0_ & 0x00000008) != 0)) {
          to_bitField0_ |= 0x00000008;
        }
        AnalyticEvent.setJsonPayload(result, jsonPayload_);
        // The mask is installed only after every value is in place, so the finished message's has
        // methods match its stored values.
        AnalyticEvent.setBitField0(to_bitField0_, result);
        // Tells the base builder that a message was built from the current state.
        onBuilt();
        return result;
      }

      @Override
      public AnalyticEvent.AnalyticEventBuilder clone() {
        return super.clone();
      }
      @Override
      public AnalyticEvent.AnalyticEventBuilder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public AnalyticEvent.AnalyticEventBuilder clearField(
          Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public AnalyticEvent.AnalyticEventBuilder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public AnalyticEvent.AnalyticEventBuilder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public AnalyticEvent.AnalyticEventBuilder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public AnalyticEvent.AnalyticEventBuilder mergeFrom(Message other) {
        // A same-type argument takes the typed path; any other Message is merged reflectively by
        // the base class through field descriptors.
        if (other instanceof AnalyticEvent) {
          return mergeFrom2((AnalyticEvent)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Fields present in other overwrite this builder's values, the time stamp merges into any
       * existing one, and unknown fields are added to this builder's set. Example: a builder with
       * EventType "a" merged with another holding "b" ends with "b", while merging one with no
       * EventType leaves "a".
       */
      public AnalyticEvent.AnalyticEventBuilder mergeFrom2(AnalyticEvent other) {
        // Compared by identity; the default instance has no fields set, so returning early skips
        // the work and the change notification.
        if (other == AnalyticEvent.getDefaultInstance()) return this;
        if (other.hasEventType()) {
          bitField0_ |= 0x00000001;
          // Copies the stored form directly, so no String or ByteString conversion happens during
          // a merge.
          eventType_ = AnalyticEvent.eventTypeOf(other);
          onChanged();
        }
        if (other.hasTimeStamp()) {
          mergeTimeStamp(other.getTimeStamp());
        }
        if (other.hasZippedPayload()) {
          // Goes through the public setter, which also sets bit 0x4 and calls onChanged.
          setZippedPayload(other.getZippedPayload());
        }
        if (other.hasJsonPayload()) {
          bitField0_ |= 0x00000008;
          jsonPayload_ = AnalyticEvent.jsonPayloadOf(other);
          onChanged();
        }
        // Unknown fields from other are merged into this builder's set, not used to replace it.
        this.mergeUnknownFields(AnalyticEvent.unknownFieldsOf(other));
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public AnalyticEvent.AnalyticEventBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Parses a whole message first and then merges it. On a parse error the unfinished message
        // is still merged in the finally block before the exception propagates, so fields read
        // before the error stay in the builder.
        AnalyticEvent parsedMessage = null;
        try {
          parsedMessage = (AnalyticEvent) AnalyticEvent.getParser().parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (AnalyticEvent) e.getUnfinishedMessage();
          // unwrapIOException rethrows the underlying IOException if the parse error wrapped one,
          // and this exception otherwise.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom2(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Holds a String or a ByteString like the message field, and starts as an empty String with
       * bit 0x1 clear.
       */
      private Object eventType_ = "";
      @Override
        public boolean hasEventType() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      @Override
      public String getEventType() {
        Object ref = eventType_;
        // Converts stored bytes to text once and caches the String for later calls.
        if (! (ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          eventType_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      @Override
      public ByteString getEventTypeBytes() {
        Object ref = eventType_;
        // Encodes the stored String once and caches the ByteString for later calls.
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          eventType_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public AnalyticEvent.AnalyticEventBuilder setEventType(
          String value) {
        // Null is rejected before any state changes; an empty string is accepted and still marks
        // the field present.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        eventType_ = value;
        onChanged();
        return this;
      }
      public AnalyticEvent.AnalyticEventBuilder clearEventType() {
        // Clears presence and restores the default value taken from the default instance, so the
        // field is no longer serialized.
        bitField0_ = (bitField0_ & ~0x00000001);
        eventType_ = AnalyticEvent.getDefaultInstance().getEventType();
        onChanged();
        return this;
      }
      public AnalyticEvent.AnalyticEventBuilder setEventTypeBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // The UTF-8 check runs before the bit and value change, so invalid bytes throw and leave the
  // builder as it was.
  AnalyticEvent.checkEventTypeIsUtf8(value);
        bitField0_ |= 0x00000001;
        eventType_ = value;
        onChanged();
        return this;
      }

      /**
       * Holds the time stamp only while no field builder exists; null means unset or handed over
       * to timeStampBuilder_.
       */
      private ScaledValueProto.ScaledValue timeStamp_;
      private SingleFieldBuilderV3<
          ScaledValueProto.ScaledValue, ScaledValueProto.ScaledValue.Builder, ScaledValueProto.ScaledValueOrBuilder> timeStampBuilder_;
      public boolean hasTimeStamp() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      public ScaledValueProto.ScaledValue getTimeStamp() {
        // The field builder, when present, owns the value, since timeStamp_ was set to null when
        // it was created.
        if (timeStampBuilder_ == null) {
          return timeStamp_ == null ? ScaledValueProto.ScaledValue.getDefaultInstance() : timeStamp_;
        } else {
          return timeStampBuilder_.getMessage();
        }
      }
      public AnalyticEvent.AnalyticEventBuilder setTimeStamp(ScaledValueProto.ScaledValue value) {
        if (timeStampBuilder_ == null) {
          // In the plain path null is refused here, before any state changes.
          if (value == null) {
            throw new NullPointerException();
          }
          timeStamp_ = value;
          onChanged();
        } else {
          // With a field builder present, the value is stored in it instead of in timeStamp_.
          timeStampBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      public AnalyticEvent.AnalyticEventBuilder setTimeStamp(
          ScaledValueProto.ScaledValue.Builder builderForValue) {
        if (timeStampBuilder_ == null) {
          // The given builder is built right away, so later changes to builderForValue do not
          // affect this builder.
          timeStamp_ = builderForValue.build();
          onChanged();
        } else {
          timeStampBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      public AnalyticEvent.AnalyticEventBuilder mergeTimeStamp(ScaledValueProto.ScaledValue value) {
        if (timeStampBuilder_ == null) {
          // Merges only into a value that is present and not the shared default instance; in every
          // other case the argument simply replaces it. Example: an existing time stamp with one
          // field set merged with a value setting another field keeps both fields.
          if (((bitField0_ & 0x00000002) != 0) &&
              timeStamp_ != null &&
              timeStamp_ != ScaledValueProto.ScaledValue.getDefaultInstance()) {
            timeStamp_ =
              ScaledValueProto.ScaledValue.newBuilder(timeStamp_).mergeScaledValue(value).buildPartial();
          } else {
            timeStamp_ = value;
          }
          onChanged();
        } else {
          // With a field builder present, the merge happens inside it and its nested builder state
          // is kept.
          timeStampBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      public AnalyticEvent.AnalyticEventBuilder clearTimeStamp() {
        if (timeStampBuilder_ == null) {
          timeStamp_ = null;
          onChanged();
        } else {
          timeStampBuilder_.clear();
        }
        // Presence is cleared in both paths, whether the value was plain or held by the field
        // builder.
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      public ScaledValueProto.ScaledValue.Builder getTimeStampBuilder() {
        // Marks the time stamp present before returning its builder, so even if the caller changes
        // nothing the built message reports hasTimeStamp true with a default value.
        bitField0_ |= 0x00000002;
        onChanged();
        // Calling this switches the builder permanently to field-builder mode for the time stamp.
        return getTimeStampFieldBuilder().getBuilder();
      }
      public ScaledValueProto.ScaledValueOrBuilder getTimeStampOrBuilder() {
        // Returns a live view from the field builder when one exists, so reads reflect later
        // changes made through it.
        if (timeStampBuilder_ != null) {
          return timeStampBuilder_.getMessageOrBuilder();
        } else {
          return timeStamp_ == null ?
              ScaledValueProto.ScaledValue.getDefaultInstance() : timeStamp_;
        }
      }
      private SingleFieldBuilderV3<
          ScaledValueProto.ScaledValue, ScaledValueProto.ScaledValue.Builder, ScaledValueProto.ScaledValueOrBuilder> 
          getTimeStampFieldBuilder() {
        // Created lazily and seeded with the current value; timeStamp_ is then set to null so the
        // field builder is the only owner. No code sets timeStampBuilder_ back to null, so the
        // switch is one-way for this builder.
        if (timeStampBuilder_ == null) {
          timeStampBuilder_ = new SingleFieldBuilderV3<
              ScaledValueProto.ScaledValue, ScaledValueProto.ScaledValue.Builder, ScaledValueProto.ScaledValueOrBuilder>(
                  getTimeStamp(),
                  getParentForChildren(),
                  isClean());
          timeStamp_ = null;
        }
        return timeStampBuilder_;
      }

      /**
       * Bytes have no encoding check; the field starts as ByteString.EMPTY with bit 0x4 clear.
       */
      private ByteString zippedPayload_ = ByteString.EMPTY;
      public boolean hasZippedPayload() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      public ByteString getZippedPayload() {
        return zippedPayload_;
      }
      public AnalyticEvent.AnalyticEventBuilder setZippedPayload(ByteString value) {
        if (value == null) {
    // Null is refused before the presence bit changes.
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        zippedPayload_ = value;
        onChanged();
        return this;
      }
      public AnalyticEvent.AnalyticEventBuilder clearZippedPayload() {
        bitField0_ = (bitField0_ & ~0x00000004);
        // Restores the default instance's value, ByteString.EMPTY, and clears presence.
        zippedPayload_ = AnalyticEvent.getDefaultInstance().getZippedPayload();
        onChanged();
        return this;
      }

      /**
       * Same String or ByteString storage as eventType_, with bit 0x8 tracking presence.
       */
      private Object jsonPayload_ = "";
      public boolean hasJsonPayload() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      public String getJsonPayload() {
        Object ref = jsonPayload_;
        // Converts stored bytes to text once and caches the String.
        if (! (ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          jsonPayload_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString getJsonPayloadBytes() {
        Object ref = jsonPayload_;
        // Encodes the stored String once and caches the ByteString.
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          jsonPayload_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public AnalyticEvent.AnalyticEventBuilder setJsonPayload(
          String value) {
        // Null is rejected before any state changes; an empty string still marks the field
        // present.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        jsonPayload_ = value;
        onChanged();
        return this;
      }
      public AnalyticEvent.AnalyticEventBuilder clearJsonPayload() {
        bitField0_ = (bitField0_ & ~0x00000008);
        // Restores the default instance's value, an empty string, and clears presence.
        jsonPayload_ = AnalyticEvent.getDefaultInstance().getJsonPayload();
        onChanged();
        return this;
      }
      public AnalyticEvent.AnalyticEventBuilder setJsonPayloadBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // UTF-8 is checked before any state changes, so invalid bytes throw and leave the builder as it
  // was.
  AnalyticEvent.checkJsonPayloadIsUtf8(value);
        bitField0_ |= 0x00000008;
        jsonPayload_ = value;
        onChanged();
        return this;
      }
      @Override
      public final AnalyticEvent.AnalyticEventBuilder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Overridden only to return this builder type, so calls can be chained without a cast.
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final AnalyticEvent.AnalyticEventBuilder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Overridden only to return this builder type, so calls can be chained without a cast.
        return super.mergeUnknownFields(unknownFields);
      }

    }

    /**
     * Shared empty instance with no presence bits set; toBuilder and mergeFrom2 recognise it by
     * identity.
     */
    private static final AnalyticEvent DEFAULT_INSTANCE;
    static {
      // Created when the class initializes, so getDefaultInstance never returns null.
      DEFAULT_INSTANCE = new AnalyticEvent();
    }

    public static AnalyticEvent getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<AnalyticEvent>
        PARSER = new AbstractParser<AnalyticEvent>() {
      @Override
      public AnalyticEvent parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new AnalyticEvent(input, extensionRegistry);
      }
    };

    /**
     * Raw Parser type; the builder's mergeFrom uses it and casts the parsed result back to
     * AnalyticEvent.
     */
    public static Parser getParser() {
      return PARSER;
    }

    /**
     * Typed form of the same PARSER object, used by the parseFrom methods and by
     * GenericAnalyticEvents when it parses each element.
     */
    public static Parser<AnalyticEvent> parser() {
      return PARSER;
    }

    @Override
    public Parser<AnalyticEvent> getParserForType() {
      // Instance-level access to the same shared PARSER, so any instance can parse another of its
      // type.
      return PARSER;
    }

    @Override
    public AnalyticEvent getDefaultInstanceForType() {
      // Returns the shared empty instance, never one derived from this instance's values.
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read-only view shared by GenericAnalyticEvents and its builder; indexed accessors throw for an
   * index outside 0 to getEventsCount() - 1.
   */
  public interface GenericAnalyticEventsOrBuilder extends MessageOrBuilder {
    List<AnalyticEvent>
        getEventsList();
    AnalyticEvent getEvents(int index);
    int getEventsCount();
    List<? extends AnalyticEventOrBuilder>
        getEventsOrBuilderList();
    AnalyticEventOrBuilder getEventsOrBuilder(
        int index);
  }

  /**
   * Message holding one repeated field of AnalyticEvent values, whose list is never changed after
   * construction. It has no presence bits, and an empty list means no events.
   */
  public static final class GenericAnalyticEvents extends GeneratedMessageV3 implements GenericAnalyticEventsOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Used only by buildPartial; the list is installed afterwards through setEvents.
     */
    private GenericAnalyticEvents(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }

    private GenericAnalyticEvents() {
      // Starts with the shared immutable empty list, so messages without events allocate no list.
      events_ = Collections.EMPTY_LIST;
    }

    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
      // Lets the GeneratedMessageV3 base create an empty instance without reflection on the
      // private constructor.
      return new GenericAnalyticEvents();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      // Returns the unknown fields kept from parsing, or an empty set for built messages.
      return unknownFields;
    }

    /**
     * Parsing constructor: reads tags until the end of input or an end-group tag, appending each
     * field 1 record as one event in the order it arrives.
     */
    private GenericAnalyticEvents(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // Bit 0x1 records that events_ has been replaced with this parse's own ArrayList, so the
      // first element allocates it and later ones append to it.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default:
              {
                if (!parseUnknownField(
                    input, unknownFields, extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
            case 10:
              {
                // Example: three tag 10 records in a row give one allocation on the first and a
                // list of three events at the end.
                if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                  events_ = new ArrayList<AnalyticEvent>();
                  mutable_bitField0_ |= 0x00000001;
                }
                events_.add(
                    input.readMessage(AnalyticEvent.parser(), extensionRegistry));
                break;
              }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly built message handed out here holds events parsed before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Wraps any other IOException so the constructor only throws
        // InvalidProtocolBufferException.
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Wraps the list only when one was allocated, so callers of getEventsList cannot change
        // the message, even one returned unfinished after an error.
        if (((mutable_bitField0_ & 0x00000001) != 0)) {
          events_ = Collections.unmodifiableList(events_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    public static final Descriptors.Descriptor
        getDescriptor() {
      return AnalyticEventsProto.getGenericAnalyticEventsDescriptor();
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Both the message and builder classes are passed so reflective accessors can be bound for
      // each of them.
      return AnalyticEventsProto.getGenericAnalyticEventsFieldAccessorTable()
              .ensureFieldAccessorsInitialized(GenericAnalyticEvents.class, GenericAnalyticEvents.GenericAnalyticEventsBuilder.class);
    }

    // Field access used by the builder.
    public static UnknownFieldSet unknownFieldsOf(GenericAnalyticEvents message) {
      // Exposes the message's unknown fields so the builder can merge them in mergeFrom3.
      return message.unknownFields;
    }

    public static List eventsOf(GenericAnalyticEvents message) {
      // Returns the list itself, not a copy; mergeFrom3 relies on this to share the list without
      // copying.
      return message.events_;
    }

    public static void setEvents(GenericAnalyticEvents message, List events) {
      // Stores the list reference as given, so the caller decides whether it is wrapped.
      message.events_ = events;
    }

    public static final int EVENTS_FIELD_NUMBER = 1;
    /**
     * Either the shared empty list or a list that is never changed after construction.
     */
    private List<AnalyticEvent> events_;
    @Override
    public List<AnalyticEvent> getEventsList() {
      // Hands out the stored list directly, with no copy made.
      return events_;
    }
    @Override
    public List<? extends AnalyticEventOrBuilder>
        getEventsOrBuilderList() {
      return events_;
    }
    @Override
    public int getEventsCount() {
      // Count of events, zero when none were parsed or added.
      return events_.size();
    }
    @Override
    public AnalyticEvent getEvents(int index) {
      // List.get throws IndexOutOfBoundsException for an index outside the list.
      return events_.get(index);
    }
    @Override
    public AnalyticEventOrBuilder getEventsOrBuilder(
        int index) {
      return events_.get(index);
    }

    private byte memoizedIsInitialized = -1;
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
    public void writeTo(CodedOutputStream output)
        throws IOException {
      // Each event is written as its own field 1 record, in list order, which is the form the
      // parsing constructor reads back.
      for (int i = 0; i < events_.size(); i++) {
        output.writeMessage(1, events_.get(i));
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // Cached in memoizedSize, where -1 means not computed; the list never changes, so the cache
      // stays valid.
      int size = memoizedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      for (int i = 0; i < events_.size(); i++) {
        // Example: two events whose bodies are 5 bytes each cost one tag byte, one length byte and
        // 5 bytes apiece, 7 + 7 = 14 in total.
        size += CodedOutputStream.computeMessageSize(1, events_.get(i));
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
      // A non-GenericAnalyticEvents argument is handed to the base class comparison.
      if (!(obj instanceof GenericAnalyticEvents)) {
        return super.equals(obj);
      }
      GenericAnalyticEvents other = (GenericAnalyticEvents) obj;

      // Uses List.equals, so equal messages need the same events in the same order.
      if (!getEventsList()
          .equals(other.getEventsList())) return false;
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // A cached 0 means not computed, so a hash equal to 0 is recomputed on each call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      // The list only contributes when it is non-empty, so any two messages with no events and
      // equal unknown fields hash the same.
      if (getEventsCount() > 0) {
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getEventsList().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * All parseFrom overloads go through PARSER; the in-memory forms throw
     * InvalidProtocolBufferException and the stream forms below may also throw IOException.
     */
    public static GenericAnalyticEvents parseFrom(
        java.nio.ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GenericAnalyticEvents parseFrom(
        java.nio.ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GenericAnalyticEvents parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GenericAnalyticEvents parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GenericAnalyticEvents parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GenericAnalyticEvents parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GenericAnalyticEvents parseFrom(java.io.InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static GenericAnalyticEvents parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, so consecutive length-prefixed messages can be read from
     * one stream.
     */
    public static GenericAnalyticEvents parseDelimitedFrom(java.io.InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static GenericAnalyticEvents parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads from an existing CodedInputStream until its input ends or an end-group tag appears.
     */
    public static GenericAnalyticEvents parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static GenericAnalyticEvents parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public GenericAnalyticEvents.GenericAnalyticEventsBuilder newBuilderForType() { return newBuilder(); }
    public static GenericAnalyticEvents.GenericAnalyticEventsBuilder newBuilder() {
      // The default instance's toBuilder returns a plain new builder with an empty list.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static GenericAnalyticEvents.GenericAnalyticEventsBuilder newBuilder(GenericAnalyticEvents prototype) {
      // Starts empty and merges the prototype, sharing its event list until the builder first
      // changes it.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom3(prototype);
    }
    @Override
    public GenericAnalyticEvents.GenericAnalyticEventsBuilder toBuilder() {
      // Identity check: only the shared default instance skips the merge, and merging it would add
      // nothing anyway.
      return this == DEFAULT_INSTANCE
          ? new GenericAnalyticEvents.GenericAnalyticEventsBuilder() : new GenericAnalyticEvents.GenericAnalyticEventsBuilder().mergeFrom3(this);
    }

    @Override
    public GenericAnalyticEvents.GenericAnalyticEventsBuilder newBuilderForType(
        BuilderParent parent) {
      // The parent is notified when this nested builder changes.
      GenericAnalyticEvents.GenericAnalyticEventsBuilder builder = new GenericAnalyticEvents.GenericAnalyticEventsBuilder(parent);
      return builder;
    }
    /**
     * Mutable builder whose events live either in events_ or, once getEventsFieldBuilder has run,
     * in eventsBuilder_ with events_ set to null. Bit 0x1 of bitField0_ means events_ is an
     * ArrayList owned by this builder; when it is clear, the list may be shared and must be copied
     * before any change.
     */
    public static final class GenericAnalyticEventsBuilder extends
        GeneratedMessageV3.Builder<GenericAnalyticEvents.GenericAnalyticEventsBuilder> implements
            GenericAnalyticEventsOrBuilder {
      private int bitField0_;

      public static final Descriptors.Descriptor
          getDescriptor() {
        return AnalyticEventsProto.getGenericAnalyticEventsDescriptor();
      }

      @Override
      public GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return AnalyticEventsProto.getGenericAnalyticEventsFieldAccessorTable()
            .ensureFieldAccessorsInitialized(GenericAnalyticEvents.class, GenericAnalyticEvents.GenericAnalyticEventsBuilder.class);
      }

      private GenericAnalyticEventsBuilder() {
        // Both constructors apply the alwaysUseFieldBuilders flag the same way.
        maybeForceBuilderInitialization();
      }

      private GenericAnalyticEventsBuilder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // When the runtime flag is on, the repeated field builder is created up front.
        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
          getEventsFieldBuilder();
        }
      }
      @Override
      public GenericAnalyticEvents.GenericAnalyticEventsBuilder clear() {
        // In the plain path the list reference is replaced instead of cleared, so a list shared
        // with a built message stays as it was.
        super.clear();
        if (eventsBuilder_ == null) {
          events_ = Collections.EMPTY_LIST;
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          eventsBuilder_.clear();
        }
        return this;
      }


      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return AnalyticEventsProto.getGenericAnalyticEventsDescriptor();
      }


      @Override
      public GenericAnalyticEvents getDefaultInstanceForType() {
        return GenericAnalyticEvents.getDefaultInstance();
      }

      @Override
      public GenericAnalyticEvents build() {
        GenericAnalyticEvents result = buildPartial();
        // isInitialized always returns true, so build returns the same result as buildPartial.
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public GenericAnalyticEvents buildPartial() {
        // Builds a message from the current events without checking initialization.
        GenericAnalyticEvents result = new GenericAnalyticEvents(this);
        int from_bitField0_ = bitField0_;
        if (eventsBuilder_ == null) {
          // If the builder owns a mutable list, it is wrapped unmodifiable and the ownership bit
          // cleared; the message and builder then share it, and the builder's next change copies
          // first, so the built message never changes.
          if (((from_bitField0_ & 0x00000001) != 0)) {
            events_ = Collections.unmodifiableList(events_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          GenericAnalyticEvents.setEvents(result, events_);
        } else {
          // The field builder produces the message's list from its current elements.
          GenericAnalyticEvents.setEvents(result, eventsBuilder_.build());
        }
        // Tells the base builder that a message was built from the current state.
        onBuilt();
        return result;
      }

      @Override
      public GenericAnalyticEvents.GenericAnalyticEventsBuilder clone() {
        return super.clone();
      }
      @Override
      public GenericAnalyticEvents.GenericAnalyticEventsBuilder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public GenericAnalyticEvents.GenericAnalyticEventsBuilder clearField(
          Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public GenericAnalyticEvents.GenericAnalyticEventsBuilder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public GenericAnalyticEvents.GenericAnalyticEventsBuilder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public GenericAnalyticEvents.GenericAnalyticEventsBuilder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public GenericAnalyticEvents.GenericAnalyticEventsBuilder mergeFrom(Message other) {
        // A same-type argument takes the typed path; other messages are merged reflectively by
        // field descriptor.
        if (other instanceof GenericAnalyticEvents) {
          return mergeFrom3((GenericAnalyticEvents)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Appends the other message's events after this builder's own and merges its unknown fields.
       * Example: a builder with events [a] merged with one holding [b, c] ends with [a, b, c].
       */
      public GenericAnalyticEvents.GenericAnalyticEventsBuilder mergeFrom3(GenericAnalyticEvents other) {
        if (other == GenericAnalyticEvents.getDefaultInstance()) return this;
        if (eventsBuilder_ == null) {
          if (!GenericAnalyticEvents.eventsOf(other).isEmpty()) {
            // When this builder has no events yet, the other message's list is adopted by
            // reference and the ownership bit cleared, so no copy is made until this builder next
            // changes it.
            if (events_.isEmpty()) {
              events_ = GenericAnalyticEvents.eventsOf(other);
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              // Copies before appending when the current list is shared, so the other message's
              // list is never modified.
              ensureEventsIsMutable();
              events_.addAll(GenericAnalyticEvents.eventsOf(other));
            }
            onChanged();
          }
        } else {
          if (!GenericAnalyticEvents.eventsOf(other).isEmpty()) {
            // An empty field builder is dropped in favour of adopting the other list by reference;
            // it is only recreated when the runtime flag demands field builders.
            if (eventsBuilder_.isEmpty()) {
              eventsBuilder_.dispose();
              eventsBuilder_ = null;
              events_ = GenericAnalyticEvents.eventsOf(other);
              bitField0_ = (bitField0_ & ~0x00000001);
              eventsBuilder_ = 
                GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getEventsFieldBuilder() : null;
            } else {
              // A non-empty field builder appends the other message's events after its own.
              eventsBuilder_.addAllMessages(GenericAnalyticEvents.eventsOf(other));
            }
          }
        }
        this.mergeUnknownFields(GenericAnalyticEvents.unknownFieldsOf(other));
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // Always true: no element is checked before building.
        return true;
      }

      @Override
      public GenericAnalyticEvents.GenericAnalyticEventsBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Merges whatever was parsed, even when parsing fails partway, before the exception
        // propagates; unwrapIOException rethrows an underlying IOException if there was one.
        GenericAnalyticEvents parsedMessage = null;
        try {
          parsedMessage = (GenericAnalyticEvents) GenericAnalyticEvents.getParser().parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (GenericAnalyticEvents) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom3(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Starts as the shared immutable empty list with bit 0x1 clear, so the first change must
       * copy it.
       */
      private List<AnalyticEvent> events_ =
        Collections.EMPTY_LIST;
      private void ensureEventsIsMutable() {
        // Copy on write: only when the list is not owned is it copied into a new ArrayList; later
        // calls find the bit set and do nothing. Example: after adopting another message's two
        // events, the first addEvents copies both and then appends, leaving that message's list
        // alone.
        if (!((bitField0_ & 0x00000001) != 0)) {
          events_ = new ArrayList<AnalyticEvent>(events_);
          bitField0_ |= 0x00000001;
         }
      }

      /**
       * Null until getEventsFieldBuilder runs; after that it holds every element and events_ is
       * null.
       */
      private RepeatedFieldBuilderV3<
          AnalyticEvent, AnalyticEvent.AnalyticEventBuilder, AnalyticEventOrBuilder> eventsBuilder_;

      public List<AnalyticEvent> getEventsList() {
        if (eventsBuilder_ == null) {
          // An unmodifiable view over the live list, so callers see later changes made through
          // this builder but cannot make changes through the view.
          return Collections.unmodifiableList(events_);
        } else {
          return eventsBuilder_.getMessageList();
        }
      }
      public int getEventsCount() {
        if (eventsBuilder_ == null) {
          // Count from whichever store currently holds the events.
          return events_.size();
        } else {
          return eventsBuilder_.getCount();
        }
      }
      public AnalyticEvent getEvents(int index) {
        if (eventsBuilder_ == null) {
          // List.get throws IndexOutOfBoundsException for an index outside the list.
          return events_.get(index);
        } else {
          return eventsBuilder_.getMessage(index);
        }
      }
      public GenericAnalyticEvents.GenericAnalyticEventsBuilder setEvents(
          int index, AnalyticEvent value) {
        if (eventsBuilder_ == null) {
          // In the plain path null is rejected before any copy or change is made.
          if (value == null) {
            throw new NullPointerException();
          }
          ensureEventsIsMutable();
          // The copy step runs first, so replacing an element never writes into a list shared with
          // a built message.
          events_.set(index, value);
          onChanged();
        } else {
          eventsBuilder_.setMessage(index, value);
        }
        return this;
      }
      public GenericAnalyticEvents.GenericAnalyticEventsBuilder setEvents(
          int index, AnalyticEvent.AnalyticEventBuilder builderForValue) {
        if (eventsBuilder_ == null) {
          ensureEventsIsMutable();
          // The given builder is built now, so later changes to it are not reflected here.
          events_.set(index, builderForValue.build());
          onChanged();
        } else {
          eventsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      public GenericAnalyticEvents.GenericAnalyticEventsBuilder addEvents(AnalyticEvent value) {
        if (eventsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          // Copies the list first if shared, then appends at the end.
          ensureEventsIsMutable();
          events_.add(value);
          onChanged();
        } else {
          eventsBuilder_.addMessage(value);
        }
        return this;
      }
      public GenericAnalyticEvents.GenericAnalyticEventsBuilder addEvents(
          int index, AnalyticEvent value) {
        if (eventsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureEventsIsMutable();
          // Inserts at index, shifting later events right; List.add throws for an index outside 0
          // to the current count.
          events_.add(index, value);
          onChanged();
        } else {
          eventsBuilder_.addMessage(index, value);
        }
        return this;
      }
      public GenericAnalyticEvents.GenericAnalyticEventsBuilder addEvents(
          AnalyticEvent.AnalyticEventBuilder builderForValue) {
        if (eventsBuilder_ == null) {
          ensureEventsIsMutable();
          // Builds builderForValue at the time of the call and appends the result.
          events_.add(builderForValue.build());
          onChanged();
        } else {
          eventsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public GenericAnalyticEvents.GenericAnalyticEventsBuilder addEvents(
          int index, AnalyticEvent.AnalyticEventBuilder builderForValue) {
        if (eventsBuilder_ == null) {
          ensureEventsIsMutable();
          // Builds builderForValue at the time of the call and inserts the result at index.
          events_.add(index, builderForValue.build());
          onChanged();
        } else {
          eventsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public GenericAnalyticEvents.GenericAnalyticEventsBuilder addAllEvents(
          Iterable<? extends AnalyticEvent> values) {
        if (eventsBuilder_ == null) {
          ensureEventsIsMutable();
          // Appends every value in iteration order to the owned mutable list.
          AbstractMessageLite.Builder.addAll(
              values, events_);
          onChanged();
        } else {
          eventsBuilder_.addAllMessages(values);
        }
        return this;
      }
      public GenericAnalyticEvents.GenericAnalyticEventsBuilder clearEvents() {
        if (eventsBuilder_ == null) {
          // Drops the reference instead of clearing in place, so a list shared with a built
          // message is untouched.
          events_ = Collections.EMPTY_LIST;
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          eventsBuilder_.clear();
        }
        return this;
      }
      public GenericAnalyticEvents.GenericAnalyticEventsBuilder removeEvents(int index) {
        if (eventsBuilder_ == null) {
          // Copies first if shared, then removes; List.remove throws for an index outside the
          // list.
          ensureEventsIsMutable();
          events_.remove(index);
          onChanged();
        } else {
          eventsBuilder_.remove(index);
        }
        return this;
      }
      public AnalyticEvent.AnalyticEventBuilder getEventsBuilder(
          int index) {
        // Switches this builder permanently to field-builder mode and returns a live builder for
        // the event at index.
        return getEventsFieldBuilder().getBuilder(index);
      }
      public AnalyticEventOrBuilder getEventsOrBuilder(
          int index) {
        if (eventsBuilder_ == null) {
          // Returns the stored message itself in plain mode, with no field builder created.
          return events_.get(index);  } else {
          return eventsBuilder_.getMessageOrBuilder(index);
        }
      }
      public List<? extends AnalyticEventOrBuilder>
           getEventsOrBuilderList() {
        if (eventsBuilder_ != null) {
          // In field-builder mode the view reflects pending changes in nested builders.
          return eventsBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(events_);
        }
      }
      public AnalyticEvent.AnalyticEventBuilder addEventsBuilder() {
        // Appends a default AnalyticEvent and returns its builder; edits made through it show up
        // in this builder's list and in later builds.
        return getEventsFieldBuilder().addBuilder(
            AnalyticEvent.getDefaultInstance());
      }
      public AnalyticEvent.AnalyticEventBuilder addEventsBuilder(
          int index) {
        // Inserts a default AnalyticEvent at index and returns its builder, also switching to
        // field-builder mode.
        return getEventsFieldBuilder().addBuilder(
            index, AnalyticEvent.getDefaultInstance());
      }
      public List<AnalyticEvent.AnalyticEventBuilder>
           getEventsBuilderList() {
        // Returns builders for every element, switching to field-builder mode if not already in
        // it.
        return getEventsFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilderV3<
          AnalyticEvent, AnalyticEvent.AnalyticEventBuilder, AnalyticEventOrBuilder>
          getEventsFieldBuilder() {
        if (eventsBuilder_ == null) {
          // The field builder takes the current list together with the ownership bit, so it knows
          // whether it must copy the list before changing it.
          eventsBuilder_ = new RepeatedFieldBuilderV3<
              AnalyticEvent, AnalyticEvent.AnalyticEventBuilder, AnalyticEventOrBuilder>(
                  events_,
                  ((bitField0_ & 0x00000001) != 0),
                  getParentForChildren(),
                  isClean());
          // From here on eventsBuilder_ is the only store; nothing sets it back to null except the
          // adoption path in mergeFrom3.
          events_ = null;
        }
        return eventsBuilder_;
      }
      @Override
      public final GenericAnalyticEvents.GenericAnalyticEventsBuilder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Overridden only to return this builder type for chaining.
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final GenericAnalyticEvents.GenericAnalyticEventsBuilder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Overridden only to return this builder type for chaining.
        return super.mergeUnknownFields(unknownFields);
      }

    }

    /**
     * Shared instance with an empty event list; toBuilder and mergeFrom3 recognise it by identity.
     */
    private static final GenericAnalyticEvents DEFAULT_INSTANCE;
    static {
      // Created when the class initializes, so getDefaultInstance never returns null.
      DEFAULT_INSTANCE = new GenericAnalyticEvents();
    }

    public static GenericAnalyticEvents getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<GenericAnalyticEvents>
        PARSER = new AbstractParser<GenericAnalyticEvents>() {
      @Override
      public GenericAnalyticEvents parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new GenericAnalyticEvents(input, extensionRegistry);
      }
    };

    /**
     * Raw Parser type; the builder's mergeFrom casts its result back to GenericAnalyticEvents.
     */
    public static Parser getParser() {
      return PARSER;
    }

    public static Parser<GenericAnalyticEvents> parser() {
      // Typed form of the same PARSER, used by the parseFrom methods.
      return PARSER;
    }

    @Override
    public Parser<GenericAnalyticEvents> getParserForType() {
      // Instance-level access to the shared PARSER.
      return PARSER;
    }

    @Override
    public GenericAnalyticEvents getDefaultInstanceForType() {
      // Returns the shared empty instance regardless of this instance's contents.
      return DEFAULT_INSTANCE;
    }

  }

}
