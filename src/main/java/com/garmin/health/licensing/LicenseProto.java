/*
 * Defines a protocol-buffer message holding a license: three repeated feature lists stored as raw
 * enum numbers, a signature byte string and a 64-bit expiration, plus the three enums that name
 * those numbers. Bytes come in through the static parseFrom methods, which pass a CodedInputStream
 * to PARSER. PARSER fills a Builder via mergeFrom, and buildPartial moves the builder's lists and
 * set scalars into a License. Going out, writeTo first calls getSerializedSize, which caches the
 * packed-list byte lengths that writeTo then emits as length prefixes. Builder and message share
 * list objects copy-on-write, with bit flags in the builder recording which lists it owns, and
 * every descriptor lookup indexes into the one file descriptor built when the class loads.
 */
package com.garmin.health.licensing;

import app.bridge.HashCombiner;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.protobuf.AbstractMessage;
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
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

public final class LicenseProto {

   /**
    * Built once when the class loads. The two fields below read it through getDescriptor(), so
    * this declaration must stay first: static initializers run in textual order, and moving it
    * lower would leave it null when they run.
    */
   private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{""}, new Descriptors.FileDescriptor[0]);
   /**
    * Message type at position 0 of the file descriptor; License.getDescriptor,
    * Builder.getDescriptor and Builder.getDescriptorForType all hand back this same object.
    */
   private static final Descriptors.Descriptor internal_static_License_descriptor = getDescriptor().getMessageTypes().get(0);
   /**
    * Camel-case field names, one per message field. ensureFieldAccessorsInitialized in License and
    * Builder resolves them lazily against those two classes by reflection, so they must keep
    * matching the accessor method names.
    */
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_License_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_License_descriptor, new String[]{"EnabledFeatures", "Signature", "Expiration", "EnabledRealTimeFeatures", "EnabledLoggingFeatures"});

   /**
    * No extensions are declared, so there is nothing to register.
    */
   public static void registerAllExtensions(ExtensionRegistryLite registry) {}

   /**
    * Widening overload that forwards to the lite version, so both registry kinds end in the same
    * no-op.
    */
   public static void registerAllExtensions(ExtensionRegistry registry) {
      registerAllExtensions((ExtensionRegistryLite) registry);
   }

   /**
    * Only static members and nested types live here, so no instance is ever needed.
    */
   private LicenseProto() {}

   public static Descriptors.Descriptor getLicenseDescriptor() {
      return internal_static_License_descriptor;
   }

   public static GeneratedMessageV3.FieldAccessorTable getFieldAccessorTable() {
      return internal_static_License_fieldAccessorTable;
   }

   /**
    * Every enum getDescriptor2, getDescriptor3 and getDescriptor4 method reaches the file
    * descriptor through this accessor, as does the cached message descriptor above.
    */
   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   /**
    * Read-only API shared by License and its Builder. Each repeated field is exposed two ways. The
    * ...Value methods return the stored wire numbers untouched. The others convert each number
    * through the field's converter, so a number no enum constant carries comes back as
    * UNRECOGNIZED rather than null.
    */
   public interface LicenseOrBuilder extends MessageOrBuilder {
      List<Integer> getEnabledFeaturesValueList();

      int getEnabledFeaturesValue(int index);

      List<EnabledFeature> getEnabledFeaturesList();

      int getEnabledFeaturesCount();

      EnabledFeature getEnabledFeatures(int index);

      ByteString getSignatureBytes();

      long getExpiration();

      List<Integer> getEnabledRealTimeFeaturesValueList();

      int getEnabledRealTimeFeaturesValue(int index);

      List<RealTimeFeature> getEnabledRealTimeFeaturesList();

      int getEnabledRealTimeFeaturesCount();

      RealTimeFeature getEnabledRealTimeFeatures(int index);

      List<Integer> getEnabledLoggingFeaturesValueList();

      int getEnabledLoggingFeaturesValue(int index);

      List<LoggingFeature> getEnabledLoggingFeaturesList();

      int getEnabledLoggingFeaturesCount();

      LoggingFeature getEnabledLoggingFeatures(int index);
   }

   /**
    * Names the numbers kept in the enabledFeatures list. UNRECOGNIZED carries -1 and stands for
    * any stored number with no constant. It has no valid number or descriptor of its own, so
    * getNumber and getValueDescriptor throw for it.
    */
   public enum EnabledFeature implements ProtocolMessageEnum {
      NONE(0),
      RAW(1),
      STEPS(2),
      CALORIES(3),
      DISTANCE(4),
      HEART_RATE(5),
      FLOORS_CLIMBED(6),
      INTENSITY_MINUTES(7),
      ACTIVITIES(8),
      MOVE_IQ(9),
      MOTION_INTENSITY(10),
      STRESS(11),
      SLEEP(12),
      ACCELEROMETER(13),
      PULSE_OX(14),
      RESPIRATION(15),
      BIOMETRICS(16),
      UNRECOGNIZED(-1);

      public static final int NONE_VALUE = 0;
      public static final int RAW_VALUE = 1;
      public static final int STEPS_VALUE = 2;
      public static final int CALORIES_VALUE = 3;
      public static final int DISTANCE_VALUE = 4;
      public static final int HEART_RATE_VALUE = 5;
      public static final int FLOORS_CLIMBED_VALUE = 6;
      public static final int INTENSITY_MINUTES_VALUE = 7;
      public static final int ACTIVITIES_VALUE = 8;
      public static final int MOVE_IQ_VALUE = 9;
      public static final int MOTION_INTENSITY_VALUE = 10;
      public static final int STRESS_VALUE = 11;
      public static final int SLEEP_VALUE = 12;
      public static final int ACCELEROMETER_VALUE = 13;
      public static final int PULSE_OX_VALUE = 14;
      public static final int RESPIRATION_VALUE = 15;
      public static final int BIOMETRICS_VALUE = 16;
      /**
       * Lookup object handed to the protobuf runtime. It defers to forNumber, so unknown numbers
       * yield null here, not UNRECOGNIZED.
       */
      private static final Internal.EnumLiteMap<EnabledFeature> internalValueMap = new Internal.EnumLiteMap<EnabledFeature>() {
         @Override
         public LicenseProto.EnabledFeature findValueByNumber(int number) {
            return LicenseProto.EnabledFeature.forNumber(number);
         }
      };
      /**
       * Cached because values() returns a fresh array on each call. valueOf(descriptor) indexes it
       * by descriptor index, which must line up with declaration order.
       */
      private static final EnabledFeature[] VALUES = values();
      private final int value;

      /**
       * Throws for UNRECOGNIZED because -1 is not a number that may be stored. The builder's
       * addEnabledFeatures and setEnabledFeatures call this, so passing UNRECOGNIZED there fails
       * with IllegalArgumentException.
       */
      @Override
      public final int getNumber() {
         if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
         }
         return value;
      }
      /**
       * Older spelling kept as a plain alias of forNumber.
       */
      @Deprecated
      public static EnabledFeature valueOf(int value) {
         return forNumber(value);
      }

      /**
       * Maps a wire number to its constant and returns null for anything outside 0 to 16. For
       * example, 13 gives ACCELEROMETER, while 17 or -1 give null. Callers that need a non-null
       * value, such as ENABLED_FEATURES_CONVERTER, substitute UNRECOGNIZED themselves.
       */
      public static EnabledFeature forNumber(int value) {
         switch (value) {
            case 0:
               return NONE;
            case 1:
               return RAW;
            case 2:
               return STEPS;
            case 3:
               return CALORIES;
            case 4:
               return DISTANCE;
            case 5:
               return HEART_RATE;
            case 6:
               return FLOORS_CLIMBED;
            case 7:
               return INTENSITY_MINUTES;
            case 8:
               return ACTIVITIES;
            case 9:
               return MOVE_IQ;
            case 10:
               return MOTION_INTENSITY;
            case 11:
               return STRESS;
            case 12:
               return SLEEP;
            case 13:
               return ACCELEROMETER;
            case 14:
               return PULSE_OX;
            case 15:
               return RESPIRATION;
            case 16:
               return BIOMETRICS;
            default:
               return null;
         }
      }

      /**
       * Exposes the forNumber-backed lookup, including its null result for unknown numbers.
       */
      public static Internal.EnumLiteMap<LicenseProto.EnabledFeature> getInternalValueMap() {
         return internalValueMap;
      }

      /**
       * Reverse of getValueDescriptor. It rejects a descriptor that belongs to another enum type
       * and maps index -1 to UNRECOGNIZED. Otherwise it picks by position, so the descriptor's
       * value order must match the constant order here.
       */
      public static LicenseProto.EnabledFeature valueOf(Descriptors.EnumValueDescriptor desc) {
         if (desc.getType() != getDescriptor2()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
         } else {
            return desc.getIndex() == -1 ? UNRECOGNIZED : LicenseProto.EnabledFeature.VALUES[desc.getIndex()];
         }
      }

      /**
       * Uses ordinal() as the position in the descriptor's value list, the same alignment that
       * valueOf(descriptor) depends on.
       */
      @Override
      public final Descriptors.EnumValueDescriptor getValueDescriptor() {
         if (this == UNRECOGNIZED) {
            throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
         }
         return getDescriptor2().getValues().get(ordinal());
      }

      @Override
      public final Descriptors.EnumDescriptor getDescriptorForType() {
         return getDescriptor2();
      }

      /**
       * EnabledFeature is the enum type at position 0 of the file descriptor; RealTimeFeature and
       * LoggingFeature use positions 1 and 2.
       */
      public static final Descriptors.EnumDescriptor getDescriptor2() {
         return LicenseProto.getDescriptor().getEnumTypes().get(0);
      }

      EnabledFeature(int value) {
         this.value = value;
      }
   }

   /**
    * Names the numbers kept in the real-time features list, numbered 0 to 11. As in
    * EnabledFeature, UNRECOGNIZED at -1 covers any other stored number and cannot be written.
    */
   public enum RealTimeFeature implements ProtocolMessageEnum {
      REAL_TIME_NONE(0),
      REAL_TIME_HEART_RATE_VARIABILITY(1),
      REAL_TIME_STEPS(2),
      REAL_TIME_CALORIES(3),
      REAL_TIME_FLOORS_CLIMBED(4),
      REAL_TIME_INTENSITY_MINUTES(5),
      REAL_TIME_HEART_RATE(6),
      REAL_TIME_STRESS(7),
      REAL_TIME_ACCELEROMETER(8),
      REAL_TIME_PULSE_OX(9),
      REAL_TIME_RESPIRATION(10),
      REAL_TIME_BODY_BATTERY(11),
      UNRECOGNIZED(-1);

      public static final int REAL_TIME_NONE_VALUE = 0;
      public static final int REAL_TIME_HEART_RATE_VARIABILITY_VALUE = 1;
      public static final int REAL_TIME_STEPS_VALUE = 2;
      public static final int REAL_TIME_CALORIES_VALUE = 3;
      public static final int REAL_TIME_FLOORS_CLIMBED_VALUE = 4;
      public static final int REAL_TIME_INTENSITY_MINUTES_VALUE = 5;
      public static final int REAL_TIME_HEART_RATE_VALUE = 6;
      public static final int REAL_TIME_STRESS_VALUE = 7;
      public static final int REAL_TIME_ACCELEROMETER_VALUE = 8;
      public static final int REAL_TIME_PULSE_OX_VALUE = 9;
      public static final int REAL_TIME_RESPIRATION_VALUE = 10;
      public static final int REAL_TIME_BODY_BATTERY_VALUE = 11;
      private static final Internal.EnumLiteMap<RealTimeFeature> internalValueMap = new Internal.EnumLiteMap<RealTimeFeature>() {
         @Override
         public LicenseProto.RealTimeFeature findValueByNumber(int number) {
            return LicenseProto.RealTimeFeature.forNumber(number);
         }
      };
      /**
       * Indexed by valueOf(descriptor); position equals ordinal, so the descriptor must list
       * values in this declaration order.
       */
      private static final RealTimeFeature[] VALUES = values();
      private final int value;

      @Override
      public final int getNumber() {
         if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
         }
         return value;
      }
      @Deprecated
      public static RealTimeFeature valueOf(int value) {
         return forNumber(value);
      }

      /**
       * Returns null for any number outside 0 to 11. For instance, 11 gives REAL_TIME_BODY_BATTERY
       * and 12 gives null, which ENABLED_REAL_TIME_FEATURES_CONVERTER turns into UNRECOGNIZED.
       */
      public static RealTimeFeature forNumber(int value) {
         switch (value) {
            case 0:
               return REAL_TIME_NONE;
            case 1:
               return REAL_TIME_HEART_RATE_VARIABILITY;
            case 2:
               return REAL_TIME_STEPS;
            case 3:
               return REAL_TIME_CALORIES;
            case 4:
               return REAL_TIME_FLOORS_CLIMBED;
            case 5:
               return REAL_TIME_INTENSITY_MINUTES;
            case 6:
               return REAL_TIME_HEART_RATE;
            case 7:
               return REAL_TIME_STRESS;
            case 8:
               return REAL_TIME_ACCELEROMETER;
            case 9:
               return REAL_TIME_PULSE_OX;
            case 10:
               return REAL_TIME_RESPIRATION;
            case 11:
               return REAL_TIME_BODY_BATTERY;
            default:
               return null;
         }
      }

      public static Internal.EnumLiteMap<LicenseProto.RealTimeFeature> getInternalValueMap() {
         return internalValueMap;
      }

      /**
       * The type check compares against enum type 1 of the file descriptor, so a value descriptor
       * from EnabledFeature or LoggingFeature fails here with IllegalArgumentException.
       */
      public static LicenseProto.RealTimeFeature valueOf(Descriptors.EnumValueDescriptor desc) {
         if (desc.getType() != getDescriptor4()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
         } else {
            return desc.getIndex() == -1 ? UNRECOGNIZED : LicenseProto.RealTimeFeature.VALUES[desc.getIndex()];
         }
      }

      @Override
      public final Descriptors.EnumValueDescriptor getValueDescriptor() {
         if (this == UNRECOGNIZED) {
            throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
         }
         return getDescriptor4().getValues().get(ordinal());
      }

      @Override
      public final Descriptors.EnumDescriptor getDescriptorForType() {
         return getDescriptor4();
      }

      /**
       * Position 1 among the file's enum types, shared by getDescriptorForType, getValueDescriptor
       * and valueOf.
       */
      public static final Descriptors.EnumDescriptor getDescriptor4() {
         return LicenseProto.getDescriptor().getEnumTypes().get(1);
      }

      RealTimeFeature(int value) {
         this.value = value;
      }
   }

   /**
    * Names the numbers kept in the logging features list, 0 to 13, with UNRECOGNIZED at -1
    * standing for anything else.
    */
   public enum LoggingFeature implements ProtocolMessageEnum {
      LOGGING_NONE(0),
      LOGGING_HEART_RATE_VARIABILITY(1),
      LOGGING_ZERO_CROSSING(2),
      LOGGING_HEART_RATE(3),
      LOGGING_STEPS(4),
      LOGGING_PULSE_OX(5),
      LOGGING_PPG(6),
      LOGGING_RESPIRATION(7),
      LOGGING_STRESS(8),
      LOGGING_ACCELEROMETER(9),
      LOGGING_GYROSCOPE(10),
      LOGGING_ACTIGRAPHY(11),
      LOGGING_ENHANCED_BBI(12),
      LOGGING_SKIN_TEMPERATURE(13),
      UNRECOGNIZED(-1);

      public static final int LOGGING_NONE_VALUE = 0;
      public static final int LOGGING_HEART_RATE_VARIABILITY_VALUE = 1;
      public static final int LOGGING_ZERO_CROSSING_VALUE = 2;
      public static final int LOGGING_HEART_RATE_VALUE = 3;
      public static final int LOGGING_STEPS_VALUE = 4;
      public static final int LOGGING_PULSE_OX_VALUE = 5;
      public static final int LOGGING_PPG_VALUE = 6;
      public static final int LOGGING_RESPIRATION_VALUE = 7;
      public static final int LOGGING_STRESS_VALUE = 8;
      public static final int LOGGING_ACCELEROMETER_VALUE = 9;
      public static final int LOGGING_GYROSCOPE_VALUE = 10;
      public static final int LOGGING_ACTIGRAPHY_VALUE = 11;
      public static final int LOGGING_ENHANCED_BBI_VALUE = 12;
      public static final int LOGGING_SKIN_TEMPERATURE_VALUE = 13;
      private static final Internal.EnumLiteMap<LoggingFeature> internalValueMap = new Internal.EnumLiteMap<LoggingFeature>() {
         @Override
         public LicenseProto.LoggingFeature findValueByNumber(int number) {
            return LicenseProto.LoggingFeature.forNumber(number);
         }
      };
      /**
       * Same positional lookup table as in the other two enums, read by valueOf(descriptor).
       */
      private static final LoggingFeature[] VALUES = values();
      private final int value;

      @Override
      public final int getNumber() {
         if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
         }
         return value;
      }
      @Deprecated
      public static LoggingFeature valueOf(int value) {
         return forNumber(value);
      }

      /**
       * Null outside 0 to 13: for example, 13 gives LOGGING_SKIN_TEMPERATURE and 14 gives null.
       */
      public static LoggingFeature forNumber(int value) {
         switch (value) {
            case 0:
               return LOGGING_NONE;
            case 1:
               return LOGGING_HEART_RATE_VARIABILITY;
            case 2:
               return LOGGING_ZERO_CROSSING;
            case 3:
               return LOGGING_HEART_RATE;
            case 4:
               return LOGGING_STEPS;
            case 5:
               return LOGGING_PULSE_OX;
            case 6:
               return LOGGING_PPG;
            case 7:
               return LOGGING_RESPIRATION;
            case 8:
               return LOGGING_STRESS;
            case 9:
               return LOGGING_ACCELEROMETER;
            case 10:
               return LOGGING_GYROSCOPE;
            case 11:
               return LOGGING_ACTIGRAPHY;
            case 12:
               return LOGGING_ENHANCED_BBI;
            case 13:
               return LOGGING_SKIN_TEMPERATURE;
            default:
               return null;
         }
      }

      public static Internal.EnumLiteMap<LicenseProto.LoggingFeature> getInternalValueMap() {
         return internalValueMap;
      }

      /**
       * Same checks as in the other enums, this time against enum type 2.
       */
      public static LicenseProto.LoggingFeature valueOf(Descriptors.EnumValueDescriptor desc) {
         if (desc.getType() != getDescriptor3()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
         } else {
            return desc.getIndex() == -1 ? UNRECOGNIZED : LicenseProto.LoggingFeature.VALUES[desc.getIndex()];
         }
      }

      @Override
      public final Descriptors.EnumValueDescriptor getValueDescriptor() {
         if (this == UNRECOGNIZED) {
            throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
         }
         return getDescriptor3().getValues().get(ordinal());
      }

      @Override
      public final Descriptors.EnumDescriptor getDescriptorForType() {
         return getDescriptor3();
      }

      /**
       * Position 2 among the file's enum types.
       */
      public static final Descriptors.EnumDescriptor getDescriptor3() {
         return LicenseProto.getDescriptor().getEnumTypes().get(2);
      }

      LoggingFeature(int value) {
         this.value = value;
      }
   }

   /**
    * The message itself. Its fields are written by the two constructors and by the static assign
    * methods that Builder.buildPartial calls. Lists handed over by the builder are either wrapped
    * unmodifiable or the shared empty list.
    */
   public static final class License extends GeneratedMessageV3 implements LicenseProto.LicenseOrBuilder {
      private static final long serialVersionUID = 0L;
      public static final int ENABLED_FEATURES_FIELD_NUMBER = 1;
      /**
       * Raw wire numbers for field 1, kept as integers so that numbers with no constant survive
       * parsing and re-serialization unchanged.
       */
      private List<Integer> enabledFeatures;
      /**
       * Turns a stored number into its constant for the list adapters and the indexed getters,
       * mapping null from forNumber to UNRECOGNIZED so callers never see null. For example, 99
       * becomes UNRECOGNIZED, while getEnabledFeaturesValue still returns 99.
       */
      private static final Internal.ListAdapter.Converter<Integer, LicenseProto.EnabledFeature> ENABLED_FEATURES_CONVERTER = new Internal.ListAdapter.Converter<Integer, LicenseProto.EnabledFeature>() {
         @Override
         public LicenseProto.EnabledFeature convert(Integer from) {
            LicenseProto.EnabledFeature result = LicenseProto.EnabledFeature.forNumber(from.intValue());
            return result == null ? LicenseProto.EnabledFeature.UNRECOGNIZED : result;
         }
      };
      /**
       * Byte length of the packed field-1 payload. getSerializedSize writes it and writeTo reads
       * it as the length prefix, so it is only valid after getSerializedSize has run.
       */
      private int enabledFeaturesMemoizedSerializedSize;
      public static final int SIGNATURE_FIELD_NUMBER = 2;
      /**
       * An empty value counts as unset and is left out by writeTo.
       */
      private ByteString signature;
      public static final int EXPIRATION_FIELD_NUMBER = 3;
      /**
       * Zero counts as unset and is left out on the wire, so after a round trip 0 and absent
       * cannot be told apart.
       */
      private long expiration;
      public static final int ENABLED_REAL_TIME_FEATURES_FIELD_NUMBER = 4;
      private List<Integer> realTimeFeatures;
      private static final Internal.ListAdapter.Converter<Integer, LicenseProto.RealTimeFeature> ENABLED_REAL_TIME_FEATURES_CONVERTER = new Internal.ListAdapter.Converter<Integer, LicenseProto.RealTimeFeature>() {
         @Override
         public LicenseProto.RealTimeFeature convert(Integer from) {
            LicenseProto.RealTimeFeature result = LicenseProto.RealTimeFeature.forNumber(from.intValue());
            return result == null ? LicenseProto.RealTimeFeature.UNRECOGNIZED : result;
         }
      };
      /**
       * Packed payload length for field 4, filled by getSerializedSize for writeTo.
       */
      private int realTimeFeaturesMemoizedSerializedSize;
      public static final int ENABLED_LOGGING_FEATURES_FIELD_NUMBER = 5;
      private List<Integer> loggingFeatures;
      private static final Internal.ListAdapter.Converter<Integer, LicenseProto.LoggingFeature> ENABLED_LOGGING_FEATURES_CONVERTER = new Internal.ListAdapter.Converter<Integer, LicenseProto.LoggingFeature>() {
         @Override
         public LicenseProto.LoggingFeature convert(Integer from) {
            LicenseProto.LoggingFeature result = LicenseProto.LoggingFeature.forNumber(from.intValue());
            return result == null ? LicenseProto.LoggingFeature.UNRECOGNIZED : result;
         }
      };
      /**
       * Packed payload length for field 5, filled by getSerializedSize for writeTo.
       */
      private int loggingFeaturesMemoizedSerializedSize;
      /**
       * -1 until isInitialized first runs, then 1.
       */
      private byte memoizedIsInitialized;
      /**
       * Shared empty message built with the no-argument constructor. newBuilder starts from it,
       * and mergeLicense skips it by identity.
       */
      private static final LicenseProto.License DEFAULT_INSTANCE = new LicenseProto.License();
      /**
       * Parses by feeding the stream into a fresh Builder. On each failure path the thrown
       * exception carries the partly filled message from buildPartial, so callers can inspect what
       * was read before the error. IO errors and uninitialized-message errors are first converted
       * to InvalidProtocolBufferException.
       */
      private static final Parser<LicenseProto.License> PARSER = new AbstractParser<LicenseProto.License>() {
         @Override
         public LicenseProto.License parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            LicenseProto.License.Builder builder = LicenseProto.License.newBuilder();

            try {
               builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
               throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
               throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
            }

            // buildPartial skips the isInitialized check that build would run.
            return builder.buildPartial();
         }
      };

      /**
       * Used by buildPartial. It leaves the three list fields null, so buildPartialRepeatedFields
       * must assign all three before the message is handed out.
       */
      private License(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.signature = ByteString.EMPTY;
         this.expiration = 0L;
         this.memoizedIsInitialized = -1;
      }

      /**
       * Used for DEFAULT_INSTANCE and newInstance. Unlike the builder constructor, it fills every
       * list with the shared empty list, so getters work on it at once.
       */
      private License() {
         this.signature = ByteString.EMPTY;
         this.expiration = 0L;
         this.memoizedIsInitialized = -1;
         this.enabledFeatures = Collections.emptyList();
         this.signature = ByteString.EMPTY;
         this.realTimeFeatures = Collections.emptyList();
         this.loggingFeatures = Collections.emptyList();
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return LicenseProto.getLicenseDescriptor();
      }

      @Override
      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         // Initializes the accessor table against this class and Builder the first time reflective
         // access needs it.
         return LicenseProto.getFieldAccessorTable().ensureFieldAccessorsInitialized(LicenseProto.License.class, LicenseProto.License.Builder.class);
      }

      @Override
      public List<LicenseProto.EnabledFeature> getEnabledFeaturesList() {
         // Returns a new view on each call; elements are converted as they are read, not copied.
         return new Internal.ListAdapter<>(this.enabledFeatures, ENABLED_FEATURES_CONVERTER);
      }

      @Override
      public List<Integer> getEnabledFeaturesValueList() {
         // Returns the stored list itself; for a built message that is the unmodifiable or empty
         // list set by the builder.
         return this.enabledFeatures;
      }

      @Override
      public int getEnabledFeaturesCount() {
         return this.enabledFeatures.size();
      }

      @Override
      public LicenseProto.EnabledFeature getEnabledFeatures(int index) {
         // Throws IndexOutOfBoundsException for an index outside 0 to count - 1.
         return ENABLED_FEATURES_CONVERTER.convert(this.enabledFeatures.get(index));
      }

      @Override
      public int getEnabledFeaturesValue(int index) {
         return this.enabledFeatures.get(index);
      }

      @Override
      public ByteString getSignatureBytes() {
         return this.signature;
      }

      @Override
      public long getExpiration() {
         // 0 when the field was never set.
         return this.expiration;
      }

      @Override
      public List<LicenseProto.RealTimeFeature> getEnabledRealTimeFeaturesList() {
         // Same lazy view as getEnabledFeaturesList, over the field-4 numbers.
         return new Internal.ListAdapter<>(this.realTimeFeatures, ENABLED_REAL_TIME_FEATURES_CONVERTER);
      }

      @Override
      public List<Integer> getEnabledRealTimeFeaturesValueList() {
         return this.realTimeFeatures;
      }

      @Override
      public int getEnabledRealTimeFeaturesCount() {
         return this.realTimeFeatures.size();
      }

      @Override
      public LicenseProto.RealTimeFeature getEnabledRealTimeFeatures(int index) {
         return ENABLED_REAL_TIME_FEATURES_CONVERTER.convert(this.realTimeFeatures.get(index));
      }

      @Override
      public int getEnabledRealTimeFeaturesValue(int index) {
         return this.realTimeFeatures.get(index);
      }

      @Override
      public List<LicenseProto.LoggingFeature> getEnabledLoggingFeaturesList() {
         return new Internal.ListAdapter<>(this.loggingFeatures, ENABLED_LOGGING_FEATURES_CONVERTER);
      }

      @Override
      public List<Integer> getEnabledLoggingFeaturesValueList() {
         return this.loggingFeatures;
      }

      @Override
      public int getEnabledLoggingFeaturesCount() {
         return this.loggingFeatures.size();
      }

      @Override
      public LicenseProto.LoggingFeature getEnabledLoggingFeatures(int index) {
         return ENABLED_LOGGING_FEATURES_CONVERTER.convert(this.loggingFeatures.get(index));
      }

      @Override
      public int getEnabledLoggingFeaturesValue(int index) {
         return this.loggingFeatures.get(index);
      }

      /**
       * No field is required, so the first call memoizes 1 and answers true.
       */
      @Override
      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      /**
       * Emits fields in number order, 1 through 5, then any unknown fields. Each non-empty
       * repeated list is written packed: one tag, one varint length, then the raw enum varints.
       */
      @Override
      public void writeTo(CodedOutputStream output) throws IOException {
         // Refreshes the three memoized packed lengths; without this call the length prefixes
         // written below could be stale or zero.
         this.getSerializedSize();
         if (this.getEnabledFeaturesList().size() > 0) {
            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), marking a length-delimited packed
            // run.
            output.writeUInt32NoTag(10);
            output.writeUInt32NoTag(this.enabledFeaturesMemoizedSerializedSize);
         }

         int i;
         // An empty list runs zero times, matching the skipped tag above.
         for (i = 0; i < this.enabledFeatures.size(); ++i) {
            output.writeEnumNoTag(this.enabledFeatures.get(i));
         }

         // An empty signature and a zero expiration are defaults and are not written.
         if (!this.signature.isEmpty()) {
            output.writeBytes(2, this.signature);
         }

         if (this.expiration != 0L) {
            output.writeInt64(3, this.expiration);
         }

         if (this.getEnabledRealTimeFeaturesList().size() > 0) {
            // Tag 34 is field 4 packed (4 << 3 | 2); tag 42 below is field 5 packed (5 << 3 | 2).
            output.writeUInt32NoTag(34);
            output.writeUInt32NoTag(this.realTimeFeaturesMemoizedSerializedSize);
         }

         for (i = 0; i < this.realTimeFeatures.size(); ++i) {
            output.writeEnumNoTag(this.realTimeFeatures.get(i));
         }

         if (this.getEnabledLoggingFeaturesList().size() > 0) {
            output.writeUInt32NoTag(42);
            output.writeUInt32NoTag(this.loggingFeaturesMemoizedSerializedSize);
         }

         for (i = 0; i < this.loggingFeatures.size(); ++i) {
            output.writeEnumNoTag(this.loggingFeatures.get(i));
         }

         // Unknown fields kept from parsing are written back last, so they survive a round trip.
         this.getUnknownFields().writeTo(output);
      }

      /**
       * Memoized in memoizedSize, where -1 means not yet computed. As a side effect it stores each
       * list's payload length in its ...MemoizedSerializedSize field, which writeTo relies on. A
       * packed list costs its payload, plus one tag byte, plus the varint length of the payload;
       * an empty list costs nothing.
       */
      @Override
      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            int dataSize = 0;

            int i;
            for (i = 0; i < this.enabledFeatures.size(); ++i) {
               // computeEnumSizeNoTag treats the number as an int32 varint: 0 to 127 take one
               // byte, 128 to 16383 take two, and negative numbers take ten.
               dataSize += CodedOutputStream.computeEnumSizeNoTag(this.enabledFeatures.get(i));
            }

            size = dataSize;
            // Worked example: enabledFeatures [2, 5, 16] gives dataSize 3, so size = 1 + (3 + 1) =
            // 5 bytes, matching tag 10, length byte 3 and three one-byte values.
            if (!this.getEnabledFeaturesList().isEmpty()) {
               // one tag byte plus the length prefix of the packed list
               size = CodedOutputStream.computeUInt32SizeNoTag(dataSize) + (dataSize + 1);
            }

            this.enabledFeaturesMemoizedSerializedSize = dataSize;
            if (!this.signature.isEmpty()) {
               // computeBytesSize counts the tag, the varint length and the bytes, so a 64-byte
               // signature adds 1 + 1 + 64 = 66.
               size += CodedOutputStream.computeBytesSize(2, this.signature);
            }

            if (this.expiration != 0L) {
               // Tag byte plus the varint of the value; for example, 1000 adds 1 + 2 = 3, and any
               // negative value adds 1 + 10.
               size += CodedOutputStream.computeInt64Size(3, this.expiration);
            }

            dataSize = 0;

            for (i = 0; i < this.realTimeFeatures.size(); ++i) {
               dataSize += CodedOutputStream.computeEnumSizeNoTag(this.realTimeFeatures.get(i));
            }

            // Here the payload is added first and the tag and prefix after. For realTimeFeatures
            // [6] that is 1 and then 1 + 1, adding 3 in total.
            size += dataSize;
            if (!this.getEnabledRealTimeFeaturesList().isEmpty()) {
               size = size + 1 + CodedOutputStream.computeUInt32SizeNoTag(dataSize);
            }

            // dataSize is reset right after being stored, because the same local is reused for the
            // logging list.
            this.realTimeFeaturesMemoizedSerializedSize = dataSize;
            dataSize = 0;

            for (i = 0; i < this.loggingFeatures.size(); ++i) {
               dataSize += CodedOutputStream.computeEnumSizeNoTag(this.loggingFeatures.get(i));
            }

            size += dataSize;
            if (!this.getEnabledLoggingFeaturesList().isEmpty()) {
               size = size + 1 + CodedOutputStream.computeUInt32SizeNoTag(dataSize);
            }

            this.loggingFeaturesMemoizedSerializedSize = dataSize;
            // Unknown fields add their own encoded size, matching what writeTo emits at the end.
            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      /**
       * Compares the raw number lists, so two messages that each hold an unrecognized number are
       * equal only if those numbers match. A non-License argument goes to the library's reflective
       * comparison.
       */
      @Override
      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof LicenseProto.License)) {
            return super.equals(obj);
         } else {
            LicenseProto.License other = (LicenseProto.License) obj;
            return !this.enabledFeatures.equals(other.enabledFeatures) ? false : (!this.getSignatureBytes().equals(other.getSignatureBytes()) ? false : (this.getExpiration() != other.getExpiration() ? false : (!this.realTimeFeatures.equals(other.realTimeFeatures) ? false : (!this.loggingFeatures.equals(other.loggingFeatures) ? false : this.getUnknownFields().equals(other.getUnknownFields())))));
         }
      }

      /**
       * Memoized in memoizedHashCode, with 0 as the not-yet-computed marker, so a hash that comes
       * out as 0 is recomputed on each call. Each repeated field contributes only when non-empty,
       * mixed in through HashCombiner.combine with its field number 1, 4 or 5. Signature and
       * expiration always contribute.
       */
      @Override
      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            if (this.getEnabledFeaturesCount() > 0) {
               hash = HashCombiner.combine(hash, 37, 1, 53) + this.enabledFeatures.hashCode();
            }

            hash = HashCombiner.combine(hash, 37, 2, 53);
            // The signature hash is added, then the result is scaled by 37, given field number 3
            // and scaled by 53 before the expiration hash joins.
            hash = ((this.getSignatureBytes().hashCode() + hash) * 37 + 3) * 53;
            hash = Internal.hashLong(this.getExpiration()) + hash;
            if (this.getEnabledRealTimeFeaturesCount() > 0) {
               hash = HashCombiner.combine(hash, 37, 4, 53) + this.realTimeFeatures.hashCode();
            }

            if (this.getEnabledLoggingFeaturesCount() > 0) {
               hash = HashCombiner.combine(hash, 37, 5, 53) + this.loggingFeatures.hashCode();
            }

            // Unknown fields are included because equals compares them too.
            hash = 29 * hash + this.getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      /**
       * The byte-oriented overloads throw InvalidProtocolBufferException directly; the stream
       * overloads below go through parseWithIOException, which surfaces an underlying IOException
       * as itself.
       */
      public static LicenseProto.License parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static LicenseProto.License parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static LicenseProto.License parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static LicenseProto.License parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static LicenseProto.License parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static LicenseProto.License parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static LicenseProto.License parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static LicenseProto.License parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      /**
       * Reads a varint length prefix first and then parses exactly that many bytes, so several
       * messages can follow one another on one stream.
       */
      public static LicenseProto.License parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static LicenseProto.License parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static LicenseProto.License parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static LicenseProto.License parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      @Override
      public LicenseProto.License.Builder newBuilderForType() {
         return newBuilder();
      }

      /**
       * toBuilder on DEFAULT_INSTANCE takes the branch that skips merging, so this returns an
       * empty builder.
       */
      public static LicenseProto.License.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      /**
       * Starts empty and merges prototype, which copies its scalars and shares references to its
       * lists until the builder changes them.
       */
      public static LicenseProto.License.Builder newBuilderFrom(LicenseProto.License prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeLicense(prototype);
      }

      public static LicenseProto.License getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<LicenseProto.License> parser() {
         return PARSER;
      }

      public static Internal.ListAdapter.Converter getEnabledFeaturesConverter() {
         return ENABLED_FEATURES_CONVERTER;
      }

      public static Internal.ListAdapter.Converter getEnabledRealTimeFeaturesConverter() {
         return ENABLED_REAL_TIME_FEATURES_CONVERTER;
      }

      public static Internal.ListAdapter.Converter getEnabledLoggingFeaturesConverter() {
         return ENABLED_LOGGING_FEATURES_CONVERTER;
      }

      /**
       * Merging into a fresh Builder shares this message's lists rather than copying them; the
       * builder copies a list only when it first changes it.
       */
      @Override
      public LicenseProto.License.Builder toBuilder() {
         return this == DEFAULT_INSTANCE
                 ? new LicenseProto.License.Builder(0)
                 : (new LicenseProto.License.Builder(0)).mergeLicense(this);
      }

      @Override
      public LicenseProto.License.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         LicenseProto.License.Builder builder = new LicenseProto.License.Builder(parent, 0);
         return builder;
      }

      @Override
      public LicenseProto.License getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      @Override
      public Parser<LicenseProto.License> getParserForType() {
         return PARSER;
      }

      /**
       * Runtime hook for creating a blank instance; it uses the constructor that fills in empty
       * lists.
       */
      @Override
      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new LicenseProto.License();
      }

      /**
       * Static accessors through which Builder reads and writes the private fields. The assign
       * methods do not reset memoizedSize or memoizedHashCode, so they fit only while a fresh
       * message is being built, before either has been computed.
       */
      public static List enabledFeaturesOf(LicenseProto.License license) {
         return license.enabledFeatures;
      }

      public static List realTimeFeaturesOf(LicenseProto.License license) {
         return license.realTimeFeatures;
      }

      public static List loggingFeaturesOf(LicenseProto.License license) {
         return license.loggingFeatures;
      }

      public static void assignEnabledFeatures(LicenseProto.License license, List enabledFeatures) {
         license.enabledFeatures = enabledFeatures;
      }

      public static void assignSignature(LicenseProto.License license, ByteString signature) {
         license.signature = signature;
      }

      public static void assignExpiration(LicenseProto.License license, long expiration) {
         license.expiration = expiration;
      }

      public static void assignRealTimeFeatures(LicenseProto.License license, List realTimeFeatures) {
         license.realTimeFeatures = realTimeFeatures;
      }

      public static void assignLoggingFeatures(LicenseProto.License license, List loggingFeatures) {
         license.loggingFeatures = loggingFeatures;
      }

      /**
       * Entry point taking the typed Builder; it leaves the lists null like the constructor it
       * delegates to.
       */
      public License(Builder builder) {
         this((GeneratedMessageV3.Builder<?>) builder);
      }

      /**
       * Mutable counterpart used to create or edit a License. bitField0 tracks per-field state:
       * bit 1 means enabledFeatures is a private ArrayList this builder may change, and bits 8 and
       * 16 mean the same for realTimeFeatures and loggingFeatures. Bits 2 and 4 mean signature and
       * expiration were set and must be copied by buildPartial. A list whose bit is clear may be
       * shared with a message, or be the shared empty list, and must not be changed in place.
       */
      public static final class Builder extends GeneratedMessageV3.Builder<LicenseProto.License.Builder> implements LicenseProto.LicenseOrBuilder {
         private int bitField0;
         private List<Integer> enabledFeatures;
         private ByteString signature;
         private long expiration;
         private List<Integer> realTimeFeatures;
         private List<Integer> loggingFeatures;

         public static final Descriptors.Descriptor getDescriptor() {
            return LicenseProto.getLicenseDescriptor();
         }

         @Override
         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return LicenseProto.getFieldAccessorTable().ensureFieldAccessorsInitialized(LicenseProto.License.class, LicenseProto.License.Builder.class);
         }

         private Builder() {
            this.enabledFeatures = Collections.emptyList();
            this.signature = ByteString.EMPTY;
            this.realTimeFeatures = Collections.emptyList();
            this.loggingFeatures = Collections.emptyList();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.enabledFeatures = Collections.emptyList();
            this.signature = ByteString.EMPTY;
            this.realTimeFeatures = Collections.emptyList();
            this.loggingFeatures = Collections.emptyList();
         }

         /**
          * Returns every field to its default and drops list ownership, leaving the shared empty
          * lists in place so that any later add copies first.
          */
         @Override
         public LicenseProto.License.Builder clear() {
            super.clear();
            this.bitField0 = 0;
            this.enabledFeatures = Collections.emptyList();
            this.bitField0 &= -2;
            this.signature = ByteString.EMPTY;
            this.expiration = 0L;
            this.realTimeFeatures = Collections.emptyList();
            this.bitField0 &= -9;
            this.loggingFeatures = Collections.emptyList();
            this.bitField0 &= -17;
            return this;
         }

         @Override
         public Descriptors.Descriptor getDescriptorForType() {
            return LicenseProto.getLicenseDescriptor();
         }

         @Override
         public LicenseProto.License getDefaultInstanceForType() {
            return LicenseProto.License.getDefaultInstance();
         }

         /**
          * License has no required fields, so the check passes and build yields the same message
          * as buildPartial.
          */
         @Override
         public LicenseProto.License build() {
            LicenseProto.License result = this.buildPartial();
            if (!result.isInitialized()) {
               throw AbstractMessage.Builder.newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         /**
          * Order matters: buildPartialRepeatedFields runs first because the message constructor
          * leaves the lists null. That step also clears bits 1, 8 and 16, so afterwards bitField0
          * is non-zero only if bit 2 or 4 is set. Example: after setExpiration(100) and
          * addEnabledFeatures(STEPS), bitField0 is 5; the list step drops it to 4, and
          * buildPartial0 copies only the expiration.
          */
         @Override
         public LicenseProto.License buildPartial() {
            LicenseProto.License result = new LicenseProto.License(this);
            this.buildPartialRepeatedFields(result);
            if (this.bitField0 != 0) {
               this.buildPartial0(result);
            }

            // Tells the library the builder's current state has been built, so later changes
            // report afresh to any parent.
            this.onBuilt();
            return result;
         }

         /**
          * Freezes each list the builder owns and hands that same object to the message. It then
          * clears the ownership bit, so the next builder change copies the list instead of
          * altering the built message's list.
          */
         private void buildPartialRepeatedFields(LicenseProto.License result) {
            if ((this.bitField0 & 1) != 0) {
               this.enabledFeatures = Collections.unmodifiableList(this.enabledFeatures);
               this.bitField0 &= -2;
            }

            LicenseProto.License.assignEnabledFeatures(result, this.enabledFeatures);
            if ((this.bitField0 & 8) != 0) {
               this.realTimeFeatures = Collections.unmodifiableList(this.realTimeFeatures);
               this.bitField0 &= -9;
            }

            LicenseProto.License.assignRealTimeFeatures(result, this.realTimeFeatures);
            if ((this.bitField0 & 16) != 0) {
               this.loggingFeatures = Collections.unmodifiableList(this.loggingFeatures);
               this.bitField0 &= -17;
            }

            LicenseProto.License.assignLoggingFeatures(result, this.loggingFeatures);
         }

         /**
          * Unset scalars are not copied; the message keeps its constructor defaults, empty bytes
          * and 0.
          */
         private void buildPartial0(LicenseProto.License result) {
            int from_bitField0 = this.bitField0;
            if ((from_bitField0 & 2) != 0) {
               LicenseProto.License.assignSignature(result, this.signature);
            }

            if ((from_bitField0 & 4) != 0) {
               LicenseProto.License.assignExpiration(result, this.expiration);
            }
         }

         @Override
         public LicenseProto.License.Builder clone() {
            return (LicenseProto.License.Builder)super.clone();
         }

         @Override
         public LicenseProto.License.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (LicenseProto.License.Builder)super.setField(field, value);
         }

         @Override
         public LicenseProto.License.Builder clearField(Descriptors.FieldDescriptor field) {
            return (LicenseProto.License.Builder)super.clearField(field);
         }

         @Override
         public LicenseProto.License.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (LicenseProto.License.Builder)super.clearOneof(oneof);
         }

         @Override
         public LicenseProto.License.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (LicenseProto.License.Builder)super.setRepeatedField(field, index, value);
         }

         @Override
         public LicenseProto.License.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (LicenseProto.License.Builder)super.addRepeatedField(field, value);
         }

         /**
          * License arguments take the typed mergeLicense path; any other message goes through the
          * library's descriptor-based merge.
          */
         @Override
         public LicenseProto.License.Builder mergeFrom(Message other) {
            if (other instanceof LicenseProto.License) {
               return this.mergeLicense((LicenseProto.License)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         /**
          * Merges under proto3 rules: repeated lists are appended, scalars overwrite only when the
          * other side holds a non-default value, and unknown fields are merged. For example,
          * features [2] merged with [5, 7] give [2, 5, 7].
          */
         public LicenseProto.License.Builder mergeLicense(LicenseProto.License other) {
            if (other == LicenseProto.License.getDefaultInstance()) {
               return this;
            } else {
               if (!LicenseProto.License.enabledFeaturesOf(other).isEmpty()) {
                  if (this.enabledFeatures.isEmpty()) {
                     // With nothing of its own to keep, the builder adopts the other list by
                     // reference and clears bit 1, so nothing is copied until the next change.
                     this.enabledFeatures = LicenseProto.License.enabledFeaturesOf(other);
                     this.bitField0 &= -2;
                  } else {
                     this.ensureEnabledFeaturesIsMutable();
                     this.enabledFeatures.addAll(LicenseProto.License.enabledFeaturesOf(other));
                  }

                  this.onChanged();
               }

               if (other.getSignatureBytes() != ByteString.EMPTY) {
                  this.setSignature(other.getSignatureBytes());
               }

               // An expiration of 0 counts as unset and never overwrites this builder's value.
               if (other.getExpiration() != 0L) {
                  this.setExpiration(other.getExpiration());
               }

               if (!LicenseProto.License.realTimeFeaturesOf(other).isEmpty()) {
                  if (this.realTimeFeatures.isEmpty()) {
                     this.realTimeFeatures = LicenseProto.License.realTimeFeaturesOf(other);
                     this.bitField0 &= -9;
                  } else {
                     this.ensureEnabledRealTimeFeaturesIsMutable();
                     this.realTimeFeatures.addAll(LicenseProto.License.realTimeFeaturesOf(other));
                  }

                  this.onChanged();
               }

               if (!LicenseProto.License.loggingFeaturesOf(other).isEmpty()) {
                  if (this.loggingFeatures.isEmpty()) {
                     this.loggingFeatures = LicenseProto.License.loggingFeaturesOf(other);
                     this.bitField0 &= -17;
                  } else {
                     this.ensureEnabledLoggingFeaturesIsMutable();
                     this.loggingFeatures.addAll(LicenseProto.License.loggingFeaturesOf(other));
                  }

                  this.onChanged();
               }

               // Unknown fields from the other message are combined with this builder's own.
               this.mergeUnknownFields(other.getUnknownFields());
               this.onChanged();
               return this;
            }
         }

         /**
          * No field is required, so a builder is always ready to build.
          */
         @Override
         public final boolean isInitialized() {
            return true;
         }

         /**
          * Reads tag by tag until tag 0. Each repeated field is accepted in both encodings: one
          * varint per tag (wire type 0, tags 8, 32 and 40) or a packed run (wire type 2, tags 10,
          * 34 and 42). Numbers are stored as read, without checking that an enum constant exists.
          * The finally block calls onChanged even when parsing fails, so a parent builder sees the
          * partial state.
          */
         @Override
         public LicenseProto.License.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // The registry must be non-null even though the message declares no extensions.
            if (extensionRegistry == null) {
               throw new NullPointerException();
            }

            try {
               boolean done = false;
               while (!done) {
                  int tag = input.readTag();
                  switch (tag) {
                     // readTag returns 0 at the end of the stream or of an enclosing limit.
                     case 0:
                        done = true;
                        break;
                     // Tag 8 is field 1 as a single varint (1 << 3 | 0).
                     case 8: {
                        int enumValue = input.readEnum();
                        this.ensureEnabledFeaturesIsMutable();
                        this.enabledFeatures.add(enumValue);
                        break;
                     }
                     // pushLimit confines reading to the declared length. For example, bytes 0A 02
                     // 05 07 give tag 10, length 2, then values 5 and 7; the limit is then reached
                     // and popLimit restores the outer one.
                     case 10: {
                        int length = input.readRawVarint32();
                        int oldLimit = input.pushLimit(length);

                        // Stops exactly at the packed run's end; a run whose length splits a
                        // varint fails inside readEnum.
                        while (input.getBytesUntilLimit() > 0) {
                           int enumValue = input.readEnum();
                           this.ensureEnabledFeaturesIsMutable();
                           this.enabledFeatures.add(enumValue);
                        }

                        input.popLimit(oldLimit);
                        break;
                     }
                     // Tag 18 is field 2, length-delimited; setting bit 2 makes buildPartial copy
                     // it.
                     case 18:
                        this.signature = input.readBytes();
                        this.bitField0 |= 2;
                        break;
                     // Tag 24 is field 3 as a varint; bit 4 marks it for copying.
                     case 24:
                        this.expiration = input.readInt64();
                        this.bitField0 |= 4;
                        break;
                     case 32: {
                        int enumValue = input.readEnum();
                        this.ensureEnabledRealTimeFeaturesIsMutable();
                        this.realTimeFeatures.add(enumValue);
                        break;
                     }
                     case 34: {
                        int length = input.readRawVarint32();
                        int oldLimit = input.pushLimit(length);

                        while (input.getBytesUntilLimit() > 0) {
                           int enumValue = input.readEnum();
                           this.ensureEnabledRealTimeFeaturesIsMutable();
                           this.realTimeFeatures.add(enumValue);
                        }

                        input.popLimit(oldLimit);
                        break;
                     }
                     case 40: {
                        int enumValue = input.readEnum();
                        this.ensureEnabledLoggingFeaturesIsMutable();
                        this.loggingFeatures.add(enumValue);
                        break;
                     }
                     case 42: {
                        int length = input.readRawVarint32();
                        int oldLimit = input.pushLimit(length);

                        while (input.getBytesUntilLimit() > 0) {
                           int enumValue = input.readEnum();
                           this.ensureEnabledLoggingFeaturesIsMutable();
                           this.loggingFeatures.add(enumValue);
                        }

                        input.popLimit(oldLimit);
                        break;
                     }
                     // Unknown tags are kept in the unknown-field set; a false return, as for an
                     // end-group tag, ends this message.
                     default:
                        if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                           done = true;
                        }
                        break;
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               // Passes on the underlying IOException when the parse error wraps one, otherwise
               // the parse error itself.
               throw e.unwrapIOException();
            } finally {
               this.onChanged();
            }

            return this;
         }

         /**
          * Copy-on-write: the first change after the list was shared or frozen copies it into an
          * ArrayList and claims bit 1; later changes reuse that copy.
          */
         private void ensureEnabledFeaturesIsMutable() {
            if ((this.bitField0 & 1) == 0) {
               this.enabledFeatures = new ArrayList<>(this.enabledFeatures);
               this.bitField0 |= 1;
            }
         }

         @Override
         public List<LicenseProto.EnabledFeature> getEnabledFeaturesList() {
            // View over whichever list object is current. A later copy by
            // ensureEnabledFeaturesIsMutable replaces that object, so a view taken earlier may
            // stop seeing further changes.
            return new Internal.ListAdapter(this.enabledFeatures, LicenseProto.License.getEnabledFeaturesConverter());
         }

         @Override
         public List<Integer> getEnabledFeaturesValueList() {
            // Read-only wrapper over the current list object, subject to the same replacement
            // rule.
            return Collections.unmodifiableList(this.enabledFeatures);
         }

         @Override
         public int getEnabledFeaturesCount() {
            return this.enabledFeatures.size();
         }

         @Override
         public LicenseProto.EnabledFeature getEnabledFeatures(int index) {
            // Same conversion as on the message, so an unknown stored number reads as
            // UNRECOGNIZED.
            return (LicenseProto.EnabledFeature) License.getEnabledFeaturesConverter().convert((Integer) this.enabledFeatures.get(index));
         }

         @Override
         public int getEnabledFeaturesValue(int index) {
            return this.enabledFeatures.get(index);
         }

         /**
          * getNumber throws for UNRECOGNIZED, so that constant cannot be stored here; the index
          * must already exist in the list.
          */
         public LicenseProto.License.Builder setEnabledFeatures(int index, LicenseProto.EnabledFeature value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.ensureEnabledFeaturesIsMutable();
               this.enabledFeatures.set(index, value.getNumber());
               this.onChanged();
               return this;
            }
         }

         public LicenseProto.License.Builder addEnabledFeatures(LicenseProto.EnabledFeature value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.ensureEnabledFeaturesIsMutable();
               this.enabledFeatures.add(value.getNumber());
               this.onChanged();
               return this;
            }
         }

         /**
          * Each element goes through getNumber, so a null element throws NullPointerException
          * partway through and the elements before it stay added.
          */
         public LicenseProto.License.Builder addAllEnabledFeatures(Iterable<? extends LicenseProto.EnabledFeature> values) {
            this.ensureEnabledFeaturesIsMutable();

            for (LicenseProto.EnabledFeature value : values) {
               this.enabledFeatures.add(value.getNumber());
            }

            this.onChanged();
            return this;
         }

         /**
          * Takes any int, even one with no constant; reading it back through getEnabledFeatures
          * yields UNRECOGNIZED.
          */
         public LicenseProto.License.Builder setEnabledFeaturesValue(int index, int value) {
            this.ensureEnabledFeaturesIsMutable();
            this.enabledFeatures.set(index, value);
            this.onChanged();
            return this;
         }

         public LicenseProto.License.Builder addEnabledFeaturesValue(int value) {
            this.ensureEnabledFeaturesIsMutable();
            this.enabledFeatures.add(value);
            this.onChanged();
            return this;
         }

         /**
          * intValue() is called to fail fast with NullPointerException on a null element before it
          * is added.
          */
         public LicenseProto.License.Builder addAllEnabledFeaturesValue(Iterable<Integer> values) {
            this.ensureEnabledFeaturesIsMutable();

            for (Integer value : values) {
               value.intValue();
               this.enabledFeatures.add(value);
            }

            this.onChanged();
            return this;
         }

         /**
          * Swaps in the shared empty list rather than emptying the current one, because that list
          * may be shared with a built message.
          */
         public LicenseProto.License.Builder clearEnabledFeatures() {
            this.enabledFeatures = Collections.emptyList();
            this.bitField0 &= -2;
            this.onChanged();
            return this;
         }

         @Override
         public ByteString getSignatureBytes() {
            return this.signature;
         }

         /**
          * Null is rejected; clearSignature is the way to unset the field.
          */
         public LicenseProto.License.Builder setSignature(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.signature = value;
               this.bitField0 |= 2;
               this.onChanged();
               return this;
            }
         }

         /**
          * Clears bit 2 so buildPartial leaves the message's empty default in place.
          */
         public LicenseProto.License.Builder clearSignature() {
            this.bitField0 &= -3;
            this.signature = LicenseProto.License.getDefaultInstance().getSignatureBytes();
            this.onChanged();
            return this;
         }

         @Override
         public long getExpiration() {
            return this.expiration;
         }

         /**
          * Any value, including 0, sets bit 4; writeTo still omits a zero expiration from the
          * output.
          */
         public LicenseProto.License.Builder setExpiration(long value) {
            this.expiration = value;
            this.bitField0 |= 4;
            this.onChanged();
            return this;
         }

         public LicenseProto.License.Builder clearExpiration() {
            this.bitField0 &= -5;
            this.expiration = 0L;
            this.onChanged();
            return this;
         }

         /**
          * Same copy-on-write rule as for enabledFeatures, tracked by bit 8.
          */
         private void ensureEnabledRealTimeFeaturesIsMutable() {
            if ((this.bitField0 & 8) == 0) {
               this.realTimeFeatures = new ArrayList<>(this.realTimeFeatures);
               this.bitField0 |= 8;
            }
         }

         @Override
         public List<LicenseProto.RealTimeFeature> getEnabledRealTimeFeaturesList() {
            // View over the current real-time list object; it does not follow a later copy.
            return new Internal.ListAdapter(this.realTimeFeatures, LicenseProto.License.getEnabledRealTimeFeaturesConverter());
         }

         @Override
         public List<Integer> getEnabledRealTimeFeaturesValueList() {
            return Collections.unmodifiableList(this.realTimeFeatures);
         }

         @Override
         public int getEnabledRealTimeFeaturesCount() {
            return this.realTimeFeatures.size();
         }

         @Override
         public LicenseProto.RealTimeFeature getEnabledRealTimeFeatures(int index) {
            return (LicenseProto.RealTimeFeature) License.getEnabledRealTimeFeaturesConverter().convert((Integer) this.realTimeFeatures.get(index));
         }

         @Override
         public int getEnabledRealTimeFeaturesValue(int index) {
            return this.realTimeFeatures.get(index);
         }

         /**
          * Rejects null and UNRECOGNIZED, the latter through getNumber; the index must already
          * exist.
          */
         public LicenseProto.License.Builder setEnabledRealTimeFeatures(int index, LicenseProto.RealTimeFeature value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.ensureEnabledRealTimeFeaturesIsMutable();
               this.realTimeFeatures.set(index, value.getNumber());
               this.onChanged();
               return this;
            }
         }

         /**
          * Appends the constant's number after making sure this builder owns the list.
          */
         public LicenseProto.License.Builder addEnabledRealTimeFeatures(LicenseProto.RealTimeFeature value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.ensureEnabledRealTimeFeaturesIsMutable();
               this.realTimeFeatures.add(value.getNumber());
               this.onChanged();
               return this;
            }
         }

         /**
          * A null element stops the loop with NullPointerException, keeping earlier additions.
          */
         public LicenseProto.License.Builder addAllEnabledRealTimeFeatures(Iterable<? extends LicenseProto.RealTimeFeature> values) {
            this.ensureEnabledRealTimeFeaturesIsMutable();

            for (LicenseProto.RealTimeFeature value : values) {
               this.realTimeFeatures.add(value.getNumber());
            }

            this.onChanged();
            return this;
         }

         /**
          * Stores any int as-is; numbers outside 0 to 11 later read back as UNRECOGNIZED.
          */
         public LicenseProto.License.Builder setEnabledRealTimeFeaturesValue(int index, int value) {
            this.ensureEnabledRealTimeFeaturesIsMutable();
            this.realTimeFeatures.set(index, value);
            this.onChanged();
            return this;
         }

         public LicenseProto.License.Builder addEnabledRealTimeFeaturesValue(int value) {
            this.ensureEnabledRealTimeFeaturesIsMutable();
            this.realTimeFeatures.add(value);
            this.onChanged();
            return this;
         }

         /**
          * intValue() is there so that a null element throws before it reaches the list.
          */
         public LicenseProto.License.Builder addAllEnabledRealTimeFeaturesValue(Iterable<Integer> values) {
            this.ensureEnabledRealTimeFeaturesIsMutable();

            for (Integer value : values) {
               value.intValue();
               this.realTimeFeatures.add(value);
            }

            this.onChanged();
            return this;
         }

         /**
          * Replaces rather than clears, since the old list may belong to a built message.
          */
         public LicenseProto.License.Builder clearEnabledRealTimeFeatures() {
            this.realTimeFeatures = Collections.emptyList();
            this.bitField0 &= -9;
            this.onChanged();
            return this;
         }

         /**
          * Same copy-on-write rule again, tracked by bit 16.
          */
         private void ensureEnabledLoggingFeaturesIsMutable() {
            if ((this.bitField0 & 16) == 0) {
               this.loggingFeatures = new ArrayList<>(this.loggingFeatures);
               this.bitField0 |= 16;
            }
         }

         @Override
         public List<LicenseProto.LoggingFeature> getEnabledLoggingFeaturesList() {
            return new Internal.ListAdapter(this.loggingFeatures, LicenseProto.License.getEnabledLoggingFeaturesConverter());
         }

         @Override
         public List<Integer> getEnabledLoggingFeaturesValueList() {
            return Collections.unmodifiableList(this.loggingFeatures);
         }

         @Override
         public int getEnabledLoggingFeaturesCount() {
            return this.loggingFeatures.size();
         }

         @Override
         public LicenseProto.LoggingFeature getEnabledLoggingFeatures(int index) {
            // Unknown stored numbers read back as UNRECOGNIZED.
            return (LicenseProto.LoggingFeature) License.getEnabledLoggingFeaturesConverter().convert((Integer) this.loggingFeatures.get(index));
         }

         @Override
         public int getEnabledLoggingFeaturesValue(int index) {
            return this.loggingFeatures.get(index);
         }

         /**
          * Rejects null and UNRECOGNIZED; the index must already exist.
          */
         public LicenseProto.License.Builder setEnabledLoggingFeatures(int index, LicenseProto.LoggingFeature value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.ensureEnabledLoggingFeaturesIsMutable();
               this.loggingFeatures.set(index, value.getNumber());
               this.onChanged();
               return this;
            }
         }

         /**
          * Appends the constant's number once this builder owns the list.
          */
         public LicenseProto.License.Builder addEnabledLoggingFeatures(LicenseProto.LoggingFeature value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.ensureEnabledLoggingFeaturesIsMutable();
               this.loggingFeatures.add(value.getNumber());
               this.onChanged();
               return this;
            }
         }

         /**
          * A null element stops the loop with NullPointerException, keeping earlier additions.
          */
         public LicenseProto.License.Builder addAllEnabledLoggingFeatures(Iterable<? extends LicenseProto.LoggingFeature> values) {
            this.ensureEnabledLoggingFeaturesIsMutable();

            for (LicenseProto.LoggingFeature value : values) {
               this.loggingFeatures.add(value.getNumber());
            }

            this.onChanged();
            return this;
         }

         public LicenseProto.License.Builder setEnabledLoggingFeaturesValue(int index, int value) {
            this.ensureEnabledLoggingFeaturesIsMutable();
            this.loggingFeatures.set(index, value);
            this.onChanged();
            return this;
         }

         /**
          * Stores any int as-is, including numbers with no constant.
          */
         public LicenseProto.License.Builder addEnabledLoggingFeaturesValue(int value) {
            this.ensureEnabledLoggingFeaturesIsMutable();
            this.loggingFeatures.add(value);
            this.onChanged();
            return this;
         }

         /**
          * A null element throws at intValue() before it is added.
          */
         public LicenseProto.License.Builder addAllEnabledLoggingFeaturesValue(Iterable<Integer> values) {
            this.ensureEnabledLoggingFeaturesIsMutable();

            for (Integer value : values) {
               value.intValue();
               this.loggingFeatures.add(value);
            }

            this.onChanged();
            return this;
         }

         /**
          * Replaces rather than clears, since the old list may belong to a built message.
          */
         public LicenseProto.License.Builder clearEnabledLoggingFeatures() {
            this.loggingFeatures = Collections.emptyList();
            this.bitField0 &= -17;
            this.onChanged();
            return this;
         }

         /**
          * Narrows the library's return type so that chained calls keep the Builder type.
          */
         @Override
         public final LicenseProto.License.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (LicenseProto.License.Builder)super.setUnknownFields(unknownFields);
         }

         @Override
         public final LicenseProto.License.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (LicenseProto.License.Builder)super.mergeUnknownFields(unknownFields);
         }

         /**
          * Public entry points used by toBuilder and newBuilderForType(parent); the int argument
          * is ignored.
          */
         public Builder(GeneratedMessageV3.BuilderParent parent, int unused) {
            this(parent);
         }

         public Builder(int unused) {
            this();
         }
      }
   }

}
