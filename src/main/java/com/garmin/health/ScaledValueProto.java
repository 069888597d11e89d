/*
 * Defines a protocol-buffer message carrying a signed 64-bit value plus a time-unit scale, with
 * its immutable message class, mutable builder, parser and unit enum. Bytes enter through the
 * parseFrom overloads, which all reach PARSER, whose parsePartialFrom runs the stream constructor
 * that reads tags into value_, scale_ and a presence bitmask. Output goes the other way through
 * getSerializedSize and writeTo, which emit only fields whose presence bit is set, followed by any
 * unknown fields kept from parsing. Builders track presence with the same bit layout, and
 * buildPartial copies their state into a new message. Reflection goes through a descriptor and
 * field accessor table that the static block at the end of the outer class fills in.
 */
package com.garmin.health;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;

public final class ScaledValueProto {

  /**
   * Read view shared by the message and its builder; each has method reports a presence bit, and
   * getScaleNumber returns the raw int even when no enum constant matches it.
   */
  public interface ScaledValueOrBuilder extends MessageOrBuilder {
    boolean hasValue();
    long getValue();

    boolean hasScale();
    TimeUnit2 getScale();
    int getScaleNumber();
  }
  /**
   * Immutable message: after construction its fields only change inside its own constructors or
   * buildPartial, and hashCode and getSerializedSize cache their results on that basis.
   */
  public static final class ScaledValue extends GeneratedMessageV3 implements ScaledValueOrBuilder {
    public static final int SCALE_FIELD_NUMBER = 2;
    public static final int VALUE_FIELD_NUMBER = 1;
    /**
     * Has no fields set; newBuilder starts from it, and toBuilder tests identity against it to
     * skip a needless merge.
     */
    private static final ScaledValue DEFAULT_INSTANCE = new ScaledValue();
    private static final Parser<ScaledValue> PARSER = new ScaledValueParser();
    private static final long serialVersionUID = 0L;
    /**
     * Tri-state cache for isInitialized: -1 not yet computed, 1 initialized, 0 not initialized.
     */
    private byte memoizedIsInitialized = -1;
    private int scale_;
    /**
     * Presence mask: bit 0x1 means value was set or parsed, bit 0x2 means scale was, so a zero
     * value can still count as present.
     */
    private int bitField0_;
    private long value_;

    private ScaledValue(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }

    private ScaledValue() {
      scale_ = 0;
    }

    /**
     * A tag packs field number and wire type as (number << 3) | type, so field 1 as a varint is (1
     * << 3) | 0 = 8 and field 2 as a varint is (2 << 3) | 0 = 16.
     */
    private ScaledValue(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this();
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
      boolean done = false;
      try {
        while (!done) {
          int tag = input.readTag();
          // Tag 0 marks the end of the input.
          if (tag == 0) {
            done = true;
          } else if (tag == 8) {
            // A repeated tag 8 simply overwrites value_, so the last occurrence in the input wins.
            bitField0_ |= 0x00000001;
            value_ = input.readInt64();
          } else if (tag == 16) {
            // The number is stored even if TimeUnit2 has no constant for it, so an unknown unit
            // such as 7 survives a parse and re-serialize unchanged.
            int rawValue = input.readEnum();
            bitField0_ |= 0x00000002;
            scale_ = rawValue;
          } else if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
            done = true;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly filled message travels with the exception so Builder.mergeFrom can keep the
        // fields read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
      } finally {
        // Runs on failure as well, so the unfinished message handed out above still carries its
        // unknown fields.
        this.unknownFields = unknownFieldsBuilder.build();
        makeExtensionsImmutable();
      }
    }

    public static Parser<ScaledValue> parser() {
      return PARSER;
    }

    /**
     * Returns the raw type so Builder.mergeFrom can call parsePartialFrom and cast the result
     * itself.
     */
    public static Parser getRawParser() {
      return PARSER;
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies only the fields that other has present; absent ones stay at their defaults in the new
     * builder.
     */
    public static Builder newBuilder(ScaledValue other) {
      return DEFAULT_INSTANCE.toBuilder().mergeScaledValue(other);
    }

    public static ScaledValue getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return ScaledValueProto.getMessageDescriptor();
    }

    /**
     * The ByteBuffer, ByteString and byte[] overloads report bad input as
     * InvalidProtocolBufferException, while the stream overloads below go through
     * parseWithIOException and may also throw plain IOException from the stream.
     */
    public static ScaledValue parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return parser().parseFrom(data);
    }

    public static ScaledValue parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return parser().parseFrom(data, extensionRegistry);
    }

    public static ScaledValue parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return parser().parseFrom(data);
    }

    public static ScaledValue parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return parser().parseFrom(data, extensionRegistry);
    }

    public static ScaledValue parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ScaledValue parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static ScaledValue parseFrom(InputStream input) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ScaledValue parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then parses exactly that many bytes, so several messages
     * can be written back to back on one stream.
     */
    public static ScaledValue parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static ScaledValue parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static ScaledValue parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static ScaledValue parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public boolean hasScale() {
      return ((bitField0_ & 0x00000002) != 0);
    }

    public int getScaleNumber() {
      return scale_;
    }

    /**
     * A number forNumber does not know, e.g. 7, yields UNRECOGNIZED here while getScaleNumber
     * still returns 7; an unset scale reads as 0, which is DAYS, so only hasScale tells absent
     * from DAYS.
     */
    public TimeUnit2 getScale() {
      TimeUnit2 result = TimeUnit2.fromNumber(scale_);
      return result == null ? TimeUnit2.UNRECOGNIZED : result;
    }

    /**
     * Two messages are equal only when the same fields are present with the same values and their
     * unknown fields match; scale is compared as a raw number, so two distinct unknown units are
     * unequal.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof ScaledValue)) {
        return super.equals(obj);
      }
      ScaledValue other = (ScaledValue) obj;

      if (hasValue() != other.hasValue()) return false;
      if (hasValue()) {
        if (getValue()
            != other.getValue()) return false;
      }
      if (hasScale() != other.hasScale()) return false;
      if (hasScale()) {
        if (scale_ != other.scale_) return false;
      }
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public Parser<ScaledValue> getParserForType() {
      return PARSER;
    }

    /**
     * memoizedSize is -1 until first computed. Example: value 5 and scale 3 each take one tag byte
     * plus one varint byte, so the size is 2 + 2 = 4 plus any unknown-field bytes.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        size += CodedOutputStream
          .computeInt64Size(1, value_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += CodedOutputStream
          .computeEnumSize(2, scale_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    public long getValue() {
      return value_;
    }

    public boolean hasValue() {
      return ((bitField0_ & 0x00000001) != 0);
    }

    /**
     * Mixing each field number in before its value keeps a message with only value 2 from hashing
     * like one with only scale 2; a cached 0 counts as not computed, so that hash would be
     * recomputed on each call.
     */
    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasValue()) {
        hash = (37 * hash) + 1;
        hash = (53 * hash) + Internal.hashLong(
            getValue());
      }
      if (hasScale()) {
        hash = (37 * hash) + 2;
        hash = (53 * hash) + scale_;
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return ScaledValueProto.getFieldAccessorTable()
          .ensureFieldAccessorsInitialized(
              ScaledValue.class, Builder.class);
    }

    /**
     * The message has no required fields, so the first call stores 1 and every later call returns
     * true from the cache.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public ScaledValue getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    @Override
    public Builder newBuilderForType() {
      return newBuilder();
    }

    @Override
    public Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    @Override
    public Object newInstance(UnusedPrivateParameter unused) {
      return new ScaledValue();
    }

    /**
     * Produces a builder holding a copy of this message's present fields; edits to the builder
     * never touch this instance.
     */
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeScaledValue(this);
    }

    /**
     * Writes field 1, then field 2, then unknown fields, covering exactly the bytes that
     * getSerializedSize counts.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeInt64(1, value_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        output.writeEnum(2, scale_);
      }
      unknownFields.writeTo(output);
    }

    private static final class ScaledValueParser extends AbstractParser<ScaledValue> {
      @Override
      public ScaledValue parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new ScaledValue(input, extensionRegistry);
      }
    }

    /**
     * Mutable counterpart to ScaledValue with its own presence mask in the same bit layout;
     * onChanged calls after each edit notify a parent builder when one was passed in.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ScaledValueOrBuilder {
      private int bitField0_;
      private int scale_ = 0;
      private long value_;

      public static final Descriptors.Descriptor getDescriptor() {
        return ScaledValueProto.getMessageDescriptor();
      }

      @Override
      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return ScaledValueProto.getFieldAccessorTable()
            .ensureFieldAccessorsInitialized(
                ScaledValue.class, Builder.class);
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Resets both fields to their defaults and drops both presence bits, leaving the builder
       * equal to a fresh one apart from whatever super.clear resets.
       */
      @Override
      public Builder clear() {
        super.clear();
        value_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        scale_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      @Override
      public Builder clearField(
          final Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }

      @Override
      public Builder setField(
          final Descriptors.FieldDescriptor field, final Object value) {
        return super.setField(field, value);
      }

      @Override
      public Builder clearOneof(
          final Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }

      @Override
      public Builder setRepeatedField(
          final Descriptors.FieldDescriptor field, int index, final Object value) {
        return super.setRepeatedField(field, index, value);
      }

      @Override
      public Builder addRepeatedField(
          final Descriptors.FieldDescriptor field, final Object value) {
        return super.addRepeatedField(field, value);
      }

      /**
       * Clearing both the bit and the number means a later buildPartial, which copies scale_
       * unconditionally, yields 0 with hasScale false.
       */
      public Builder clearScale() {
        bitField0_ = (bitField0_ & ~0x00000002);
        scale_ = 0;
        onChanged();
        return this;
      }

      /**
       * Drops the presence bit so getSerializedSize and writeTo skip field 1, and zeroes the
       * stored value.
       */
      public Builder clearValue() {
        bitField0_ = (bitField0_ & ~0x00000001);
        value_ = 0L;
        onChanged();
        return this;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }

      @Override
      public ScaledValue getDefaultInstanceForType() {
        return ScaledValue.getDefaultInstance();
      }

      @Override
      public Descriptors.Descriptor getDescriptorForType() {
        return ScaledValueProto.getMessageDescriptor();
      }

      public TimeUnit2 getScale() {
        TimeUnit2 result = TimeUnit2.fromNumber(scale_);
        return result == null ? TimeUnit2.UNRECOGNIZED : result;
      }

      public boolean hasScale() {
        return ((bitField0_ & 0x00000002) != 0);
      }

      public int getScaleNumber() {
        return scale_;
      }

      public long getValue() {
        return value_;
      }

      public boolean hasValue() {
        return ((bitField0_ & 0x00000001) != 0);
      }

      /**
       * Since isInitialized always returns true for this type, the exception branch cannot be
       * taken here.
       */
      @Override
      public ScaledValue build() {
        ScaledValue result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * value_ is copied only when its bit is set, so the result otherwise keeps the default 0;
       * scale_ is copied either way because an unset builder scale is already 0.
       */
      @Override
      public ScaledValue buildPartial() {
        ScaledValue result = new ScaledValue(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          result.value_ = value_;
          to_bitField0_ |= 0x00000001;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          to_bitField0_ |= 0x00000002;
        }
        result.scale_ = scale_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      /**
       * Messages of this exact type take the field-by-field merge below; any other Message goes to
       * the reflective merge in the superclass.
       */
      @Override
      public Builder mergeFrom(
          Message other) {
        if (other instanceof ScaledValue) {
          return mergeScaledValue((ScaledValue)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Present fields in other overwrite this builder's values and absent ones leave them as they
       * are; e.g. merging a message with only scale HOURS keeps the builder's current value.
       */
      public Builder mergeScaledValue(ScaledValue other) {
        if (other == ScaledValue.getDefaultInstance()) return this;
        if (other.hasValue()) {
          setValue(other.getValue());
        }
        if (other.hasScale()) {
          setScaleNumber(other.getScaleNumber());
        }
        mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      /**
       * If parsing fails partway, the finally block still merges whatever was read before the
       * exception propagates, so the builder keeps those fields; unwrapIOException rethrows an
       * underlying stream error as its original IOException.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        ScaledValue parsedMessage = null;
        try {
          parsedMessage = (ScaledValue) ScaledValue.getRawParser().parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ScaledValue) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeScaledValue(parsedMessage);
          }
        }
        return this;
      }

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

      /**
       * Rejects null with NullPointerException; UNRECOGNIZED also fails, since getNumber throws
       * IllegalArgumentException for it, so raw unknown numbers must go through setScaleNumber.
       */
      public Builder setScale(TimeUnit2 value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        scale_ = value.getNumber();
        onChanged();
        return this;
      }

      /**
       * Accepts any int, including numbers with no TimeUnit2 constant; getScale then reports them
       * as UNRECOGNIZED.
       */
      public Builder setScaleNumber(int value) {
        bitField0_ |= 0x00000002;
        scale_ = value;
        onChanged();
        return this;
      }

      /**
       * Marks value present even when set to 0, so a zero value is still written as field 1.
       */
      public Builder setValue(long value) {
        bitField0_ |= 0x00000001;
        value_ = value;
        onChanged();
        return this;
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
        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
          // No nested message fields need builders.
        }
      }
    }
  }

  /**
   * Wire numbers run 0 to 5 plus 15; UNRECOGNIZED with -1 stands for any parsed number outside
   * that set and has no wire number of its own.
   */
  public enum TimeUnit2
      implements ProtocolMessageEnum {
    /**
     * <code>DAYS = 0;</code>
     */
    DAYS(0),
    /**
     * <code>HOURS = 1;</code>
     */
    HOURS(1),
    /**
     * <code>MINUTES = 2;</code>
     */
    MINUTES(2),
    /**
     * <code>SECONDS = 3;</code>
     */
    SECONDS(3),
    /**
     * <code>MILLISECONDS = 4;</code>
     */
    MILLISECONDS(4),
    /**
     * <code>TICKS = 5;</code>
     */
    TICKS(5),
    /**
     * <code>MINMAX = 15;</code>
     */
    MINMAX(15),
    UNRECOGNIZED(-1);

    /**
     * <code>DAYS = 0;</code>
     */
    public static final int DAYS_VALUE = 0;
    /**
     * <code>HOURS = 1;</code>
     */
    public static final int HOURS_VALUE = 1;
    /**
     * <code>MILLISECONDS = 4;</code>
     */
    public static final int MILLISECONDS_VALUE = 4;
    /**
     * <code>MINMAX = 15;</code>
     */
    public static final int MINMAX_VALUE = 15;
    /**
     * <code>MINUTES = 2;</code>
     */
    public static final int MINUTES_VALUE = 2;
    /**
     * <code>SECONDS = 3;</code>
     */
    public static final int SECONDS_VALUE = 3;
    /**
     * <code>TICKS = 5;</code>
     */
    public static final int TICKS_VALUE = 5;

    public static final Descriptors.EnumDescriptor
        getEnumDescriptor() {
      return ScaledValueProto.getFileDescriptor().getEnumTypes().get(0);
    }

    /**
     * Lets number-to-constant lookups go through forNumber without the descriptor machinery.
     */
    private static final Internal.EnumLiteMap<TimeUnit2>
        internalValueMap =
          new Internal.EnumLiteMap<TimeUnit2>() {
            @Override
            public TimeUnit2 findValueByNumber(int number) {
              return TimeUnit2.forNumber(number);
            }
          };

    /**
     * Cached once because values() returns a new array per call; forValueDescriptor indexes it by
     * descriptor position.
     */
    private static final TimeUnit2[] VALUES = values();

    private final int value;

    private TimeUnit2(int value) {
      this.value = value;
    }

    /**
     * Returns null for any number without a constant, e.g. 6 or -1; the message getters turn that
     * null into UNRECOGNIZED.
     */
    public static TimeUnit2 forNumber(int value) {
      switch (value) {
        case 0: return DAYS;
        case 1: return HOURS;
        case 2: return MINUTES;
        case 3: return SECONDS;
        case 4: return MILLISECONDS;
        case 5: return TICKS;
        case 15: return MINMAX;
        default: return null;
      }
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static TimeUnit2 fromNumber(int value) {
      return forNumber(value);
    }

    /**
     * Maps a descriptor back to a constant by its index, which only lines up while the declaration
     * order of the constants matches the order of values in the enum descriptor.
     */
    public static TimeUnit2 forValueDescriptor(Descriptors.EnumValueDescriptor descriptor) {
      if (descriptor.getType() != getEnumDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      if (descriptor.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[descriptor.getIndex()];
    }

    public static Internal.EnumLiteMap<TimeUnit2>
        internalGetValueMap() {
      return internalValueMap;
    }

    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getEnumDescriptor();
    }

    /**
     * UNRECOGNIZED has no wire number, so asking for one throws rather than returning -1.
     */
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalStateException(
            "Can't get the descriptor of an unrecognized enum value.");
      }
      // Uses ordinal as an index into the descriptor's values, relying on the same declaration
      // order as forValueDescriptor.
      return getEnumDescriptor().getValues().get(ordinal());
    }
  }

  /**
   * The file declares no extensions, so there is nothing to register; the ExtensionRegistry
   * overload below just forwards here.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }

  public static Descriptors.FileDescriptor getFileDescriptor() {
    return fileDescriptor;
  }

  /**
   * Assigned in the static block below, after fileDescriptor exists.
   */
  private static final Descriptors.Descriptor
    internal_static_types_ScaledValue_descriptor;
  private static final GeneratedMessageV3.FieldAccessorTable
    internal_static_types_ScaledValue_fieldAccessorTable;

  private ScaledValueProto() {}

  /**
   * Static initializers run in source order, so this must stay above the static block, which reads
   * it through getFileDescriptor.
   */
  private static Descriptors.FileDescriptor fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{""}, new Descriptors.FileDescriptor[]{});
  public static Descriptors.Descriptor getMessageDescriptor() {
    return internal_static_types_ScaledValue_descriptor;
  }

  public static GeneratedMessageV3.FieldAccessorTable getFieldAccessorTable() {
    return internal_static_types_ScaledValue_fieldAccessorTable;
  }
  static {
    // The message descriptor is the first message type in the file descriptor; getDescriptor on
    // both ScaledValue and its builder returns it.
    internal_static_types_ScaledValue_descriptor = getFileDescriptor().getMessageTypes().get(0);
    // The accessor table resolves these camel-case names to getValue, hasValue, setValue and their
    // scale counterparts by reflection, but only once ensureFieldAccessorsInitialized is called
    // from internalGetFieldAccessorTable.
    internal_static_types_ScaledValue_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        internal_static_types_ScaledValue_descriptor, new String[] { "Value", "Scale", "Value", "Scale", });
  }
}
