/*
 * Defines the protocol-buffer messages for a calendar exchange: CalendarEventsRequest with start
 * and end values, include flags and length and count limits; CalendarEventsResponse with a status
 * enum and a list of CalendarEvent records; CalendarEvent itself; and CalendarService, a wrapper
 * that can hold a request, a response or both. Each message is built through its nested Builder or
 * parsed by its PARSER, and is written back by writeTo, with getSerializedSize, equals and
 * hashCode all keyed to the same presence bits in bitField0_. A singular field set to its default
 * value still counts as present and is still serialized. The outer class owns the file descriptor
 * and, for each message, a descriptor and a reflection accessor table, which the nested classes
 * fetch through static getters.
 */
package com.garmin.proto.generated;

import app.bridge.HashCombiner;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.protobuf.AbstractMessage;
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
import com.google.protobuf.Internal;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

public final class GDICalendarProto {
   /**
    * The file descriptor is built once at class load from the embedded serialized data, with no
    * dependency descriptors. It must stay the first static field: the static initializers below
    * run in textual order and call getDescriptor(), so moving this line down would hand them null
    * and fail class initialization.
    */
   private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{""}, new Descriptors.FileDescriptor[0]);
   /**
    * Message descriptors are fetched by position in the file descriptor: index 0 for the service
    * wrapper, 1 for the request, 2 for the response and 3 for the event. Each index must match
    * where that message sits in the schema, or a class would be bound to another message's fields.
    */
   private static final Descriptors.Descriptor internal_static_GDI_Proto_Calendar_CalendarService_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
   /**
    * An accessor table maps camel-case field names to this class's getters and setters for
    * reflective access; the names must follow the message's field order, here request (field 1)
    * then response (field 2). The table is completed lazily by ensureFieldAccessorsInitialized
    * inside internalGetFieldAccessorTable, not here.
    */
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_Calendar_CalendarService_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_Calendar_CalendarService_descriptor, new String[]{"CalendarEventsRequest", "CalendarEventsResponse"});
   private static final Descriptors.Descriptor internal_static_GDI_Proto_Calendar_CalendarEventsRequest_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(1);
   /**
    * Fourteen names, one per request field in field-number order from StartDate (1) to MaxEvents
    * (14). Adding a field to the request means adding its name at the matching position, or
    * reflective access would pair names with the wrong accessors.
    */
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_Calendar_CalendarEventsRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_Calendar_CalendarEventsRequest_descriptor, new String[]{"StartDate", "EndDate", "IncludeOrganizer", "IncludeTitle", "IncludeLocation", "IncludeDescription", "IncludeStartDate", "IncludeEndDate", "IncludeAllDay", "MaxOrganizerLength", "MaxTitleLength", "MaxLocationLength", "MaxDescriptionLength", "MaxEvents"});
   private static final Descriptors.Descriptor internal_static_GDI_Proto_Calendar_CalendarEventsResponse_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(2);
   /**
    * Two names, Status and Events, for response fields 1 and 2.
    */
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_Calendar_CalendarEventsResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_Calendar_CalendarEventsResponse_descriptor, new String[]{"Status", "Events"});
   private static final Descriptors.Descriptor internal_static_GDI_Proto_Calendar_CalendarEvent_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(3);
   /**
    * Eight names for the event fields, Organizer (1) through ReminderTimeInSecs (8), in
    * field-number order.
    */
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_Calendar_CalendarEvent_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_Calendar_CalendarEvent_descriptor, new String[]{"Organizer", "Title", "Location", "Description", "StartDate", "EndDate", "AllDay", "ReminderTimeInSecs"});

   /**
    * Private so the outer class, which only holds descriptors and nested types, cannot be
    * instantiated.
    */
   private GDICalendarProto() {
   }

   /**
    * Nothing is registered because these messages declare no extensions; the method exists so
    * callers can treat this class like any other descriptor holder.
    */
   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   /**
    * ExtensionRegistry extends ExtensionRegistryLite, so the full-registry overload forwards to
    * the lite one, which does nothing.
    */
   public static void registerAllExtensions(ExtensionRegistry registry) {
      registerAllExtensions((ExtensionRegistryLite)registry);
   }

   /**
    * These static getters return the cached descriptors and accessor tables; the nested message,
    * builder and enum classes call them instead of reading the private fields, so each lookup
    * lives in one place.
    */
   public static Descriptors.Descriptor getCalendarServiceDescriptor() {
      return internal_static_GDI_Proto_Calendar_CalendarService_descriptor;
   }

   public static GeneratedMessageV3.FieldAccessorTable getCalendarServiceFieldAccessorTable() {
      return internal_static_GDI_Proto_Calendar_CalendarService_fieldAccessorTable;
   }

   public static Descriptors.Descriptor getCalendarEventsRequestDescriptor() {
      return internal_static_GDI_Proto_Calendar_CalendarEventsRequest_descriptor;
   }

   public static GeneratedMessageV3.FieldAccessorTable getCalendarEventsRequestFieldAccessorTable() {
      return internal_static_GDI_Proto_Calendar_CalendarEventsRequest_fieldAccessorTable;
   }

   public static Descriptors.Descriptor getCalendarEventsResponseDescriptor() {
      return internal_static_GDI_Proto_Calendar_CalendarEventsResponse_descriptor;
   }

   public static GeneratedMessageV3.FieldAccessorTable getCalendarEventsResponseFieldAccessorTable() {
      return internal_static_GDI_Proto_Calendar_CalendarEventsResponse_fieldAccessorTable;
   }

   public static Descriptors.Descriptor getCalendarEventDescriptor() {
      return internal_static_GDI_Proto_Calendar_CalendarEvent_descriptor;
   }

   public static GeneratedMessageV3.FieldAccessorTable getCalendarEventFieldAccessorTable() {
      return internal_static_GDI_Proto_Calendar_CalendarEvent_fieldAccessorTable;
   }

   /**
    * Returns the file descriptor built by the first static initializer; the message descriptors
    * above and the enum descriptor of the response are all derived from it.
    */
   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   /**
    * Event record with four string fields (1 to 4), two unsigned 64-bit values (5, 6), a boolean
    * (7) and a repeated unsigned 32-bit list (8). Singular presence lives in bitField0_; the
    * repeated field has no presence bit and is judged by list size. Fields do not change after
    * construction apart from the string caches and the memoized size and hash, which is why those
    * memos can be reused.
    */
   public static final class CalendarEvent extends GeneratedMessageV3 implements GDICalendarProto.CalendarEventOrBuilder {
      private static final long serialVersionUID = 0L;
      /**
       * Presence bits for fields 1 to 7, each equal to 1 << (field number - 1): organizer 1, title
       * 2, location 4, description 8, start date 16, end date 32, all day 64. Field 8 has no bit
       * here.
       */
      private int bitField0_;
      public static final int ORGANIZER_FIELD_NUMBER = 1;
      /**
       * Holds either a String or a ByteString. Getters swap in the other form as a cache, and
       * volatile makes a swapped reference visible whole to other threads; both forms carry the
       * same text, because a String is cached only when the bytes are valid UTF-8.
       */
      private volatile Object organizer_;
      public static final int TITLE_FIELD_NUMBER = 2;
      private volatile Object title_;
      public static final int LOCATION_FIELD_NUMBER = 3;
      private volatile Object location_;
      public static final int DESCRIPTION_FIELD_NUMBER = 4;
      private volatile Object description_;
      public static final int START_DATE_FIELD_NUMBER = 5;
      private long startDate_;
      public static final int END_DATE_FIELD_NUMBER = 6;
      private long endDate_;
      public static final int ALL_DAY_FIELD_NUMBER = 7;
      private boolean allDay_;
      public static final int REMINDER_TIME_IN_SECS_FIELD_NUMBER = 8;
      /**
       * Unsigned 32-bit values held in signed Java ints, so a value above Integer.MAX_VALUE reads
       * back negative. Parsing and Builder.buildPartial call makeImmutable on a list they filled.
       */
      private Internal.IntList reminderTimeInSecs_;
      /**
       * Cached result of isInitialized: -1 not yet checked, 1 initialized. Nothing in this class
       * stores 0, so the false branch there is not reached.
       */
      private byte memoizedIsInitialized;
      /**
       * Shared instance with every field unset, strings empty and the list empty. newBuilder()
       * starts from it, and Builder.mergeFrom returns at once when handed this exact object, since
       * it has nothing to copy.
       */
      private static final GDICalendarProto.CalendarEvent DEFAULT_INSTANCE = new GDICalendarProto.CalendarEvent();
      @Deprecated
      public static final Parser<GDICalendarProto.CalendarEvent> PARSER = new AbstractParser<GDICalendarProto.CalendarEvent>() {
         public GDICalendarProto.CalendarEvent parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new GDICalendarProto.CalendarEvent(input, extensionRegistry);
         }
      };

      /**
       * Used by Builder.buildPartial, which fills each field directly afterwards. This constructor
       * sets no field, so string fields start as null until buildPartial assigns them.
       */
      private CalendarEvent(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      /**
       * Sets the declared defaults for DEFAULT_INSTANCE, newInstance and the start of parsing, so
       * an unset string reads as "" and the list reads as empty rather than null.
       */
      private CalendarEvent() {
         this.memoizedIsInitialized = -1;
         this.organizer_ = "";
         this.title_ = "";
         this.location_ = "";
         this.description_ = "";
         this.reminderTimeInSecs_ = GeneratedMessageV3.emptyIntList();
      }

      /**
       * Factory hook called reflectively by the protobuf runtime to create a blank message; the
       * parameter is not read.
       */
      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new GDICalendarProto.CalendarEvent();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      /**
       * Reads tags until tag 0 (end of input) or until parseUnknownField declines a tag. A tag is
       * the field number shifted left three bits plus the wire type: 10 is field 1
       * length-delimited, 40 is field 5 varint, 64 is field 8 varint and 66 is field 8
       * length-delimited. A singular field seen twice keeps its last value; field 8 appends.
       */
      private CalendarEvent(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         // The registry must be non-null even though no extensions exist; null throws
         // NullPointerException before any byte is read.
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            boolean done = false;
            // Tracks repeated fields this parse has replaced with a fresh mutable list; 128 marks
            // field 8. It is kept apart from bitField0_ because a repeated field has no presence
            // bit on the message.
            int mutableBits = 0;
            // Collects every tag this class does not recognise so the bytes survive a parse
            // followed by writeTo.
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

            try {
               while(!done) {
                  int tag = input.readTag();
                  ByteString bytes;
                  switch(tag) {
                     case 0:
                        done = true;
                        break;
                     case 10:
                        // Strings are stored as raw bytes and decoded only when a getter asks, so
                        // parsing does no UTF-8 work and invalid UTF-8 is not rejected here; the
                        // same holds for cases 18, 26 and 34.
                        bytes = input.readBytes();
                        this.bitField0_ |= 1;
                        this.organizer_ = bytes;
                        break;
                     case 18:
                        bytes = input.readBytes();
                        this.bitField0_ |= 2;
                        this.title_ = bytes;
                        break;
                     case 26:
                        bytes = input.readBytes();
                        this.bitField0_ |= 4;
                        this.location_ = bytes;
                        break;
                     case 34:
                        bytes = input.readBytes();
                        this.bitField0_ |= 8;
                        this.description_ = bytes;
                        break;
                     case 40:
                        this.bitField0_ |= 16;
                        // readUInt64 returns the 64-bit pattern in a signed long, so a value at or
                        // above 2^63 comes back negative; the same applies to the end date below.
                        this.startDate_ = input.readUInt64();
                        break;
                     case 48:
                        this.bitField0_ |= 32;
                        this.endDate_ = input.readUInt64();
                        break;
                     case 56:
                        this.bitField0_ |= 64;
                        // readBool takes any nonzero varint as true.
                        this.allDay_ = input.readBool();
                        break;
                     case 64:
                        // The first element of field 8 swaps the shared empty list for a new
                        // mutable one; later elements reuse it. Example: two tag-64 entries with
                        // values 10 and 20 yield [10, 20] after one allocation.
                        if ((mutableBits & 128) == 0) {
                           this.reminderTimeInSecs_ = GeneratedMessageV3.newIntList();
                           mutableBits |= 128;
                        }

                        this.reminderTimeInSecs_.addInt(input.readUInt32());
                        break;
                     case 66:
                        // packed form of field 8
                        int length = input.readRawVarint32();
                        // pushLimit confines the reads below to the run length just read, so the
                        // loop stops at the end of this run and not at the end of the message;
                        // popLimit restores the outer limit afterwards.
                        int oldLimit = input.pushLimit(length);
                        // A run of length 0 allocates nothing and leaves the shared empty list; a
                        // non-empty run allocates once if no earlier element of field 8 already
                        // did, so packed and unpacked entries can mix in one list.
                        if ((mutableBits & 128) == 0 && input.getBytesUntilLimit() > 0) {
                           this.reminderTimeInSecs_ = GeneratedMessageV3.newIntList();
                           mutableBits |= 128;
                        }

                        while(input.getBytesUntilLimit() > 0) {
                           this.reminderTimeInSecs_.addInt(input.readUInt32());
                        }

                        input.popLimit(oldLimit);
                        break;
                     default:
                        // Unrecognised tags are copied into unknownFieldsBuilder;
                        // parseUnknownField returns false on an end-group tag, which ends this
                        // message.
                        if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                           done = true;
                        }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               // Attaches the partly filled message so Builder.mergeFrom can still merge what was
               // read before the error. The finally block runs before the exception leaves, so
               // that partial message already has its list frozen and its unknown fields stored.
               throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
               // Other IO failures are wrapped the same way, so callers of the parser see one
               // exception type carrying the partial message.
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
               // Freezes the list only if this parse created it; the shared empty list is left as
               // it is.
               if ((mutableBits & 128) != 0) {
                  this.reminderTimeInSecs_.makeImmutable();
               }

               // Done in finally so a message handed out through an exception is in the same
               // settled state as one returned normally.
               this.unknownFields = unknownFieldsBuilder.build();
               this.makeExtensionsImmutable();
            }

         }
      }

      /**
       * Static lookup used by reflection and by hashCode, which mixes the descriptor's hash into
       * this message's hash.
       */
      public static final Descriptors.Descriptor getDescriptor() {
         return GDICalendarProto.getCalendarEventDescriptor();
      }

      /**
       * ensureFieldAccessorsInitialized binds the shared table to this class and its Builder on
       * first use; later calls find it already bound.
       */
      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return GDICalendarProto.getCalendarEventFieldAccessorTable().ensureFieldAccessorsInitialized(GDICalendarProto.CalendarEvent.class, GDICalendarProto.CalendarEvent.Builder.class);
      }

      public boolean hasOrganizer() {
         // Bit 1 is set by parsing or by the builder even when the value is an empty string, so
         // hasOrganizer separates "set to empty" from "absent".
         return (this.bitField0_ & 1) != 0;
      }

      /**
       * A stored String is returned as is. A stored ByteString is decoded, and the String is
       * cached only when the bytes are valid UTF-8; invalid bytes are decoded again on each call,
       * with bad sequences replaced, while the raw bytes stay stored so writeTo sends them
       * unchanged.
       */
      public String getOrganizer() {
         Object ref = this.organizer_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bytes = (ByteString)ref;
            String string = bytes.toStringUtf8();
            if (bytes.isValidUtf8()) {
               this.organizer_ = string;
            }

            return string;
         }
      }

      /**
       * Inverse of getOrganizer: a stored String is encoded to UTF-8 once and the bytes are
       * cached, so later calls and serialization reuse them.
       */
      public ByteString getOrganizerBytes() {
         Object ref = this.organizer_;
         if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String)ref);
            this.organizer_ = bytes;
            return bytes;
         } else {
            return (ByteString)ref;
         }
      }

      public boolean hasTitle() {
         return (this.bitField0_ & 2) != 0;
      }

      /**
       * Same decode-and-cache rule as getOrganizer, applied to title_.
       */
      public String getTitle() {
         Object ref = this.title_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bytes = (ByteString)ref;
            String string = bytes.toStringUtf8();
            if (bytes.isValidUtf8()) {
               this.title_ = string;
            }

            return string;
         }
      }

      /**
       * Same encode-and-cache rule as getOrganizerBytes, applied to title_.
       */
      public ByteString getTitleBytes() {
         Object ref = this.title_;
         if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String)ref);
            this.title_ = bytes;
            return bytes;
         } else {
            return (ByteString)ref;
         }
      }

      public boolean hasLocation() {
         return (this.bitField0_ & 4) != 0;
      }

      public String getLocation() {
         Object ref = this.location_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bytes = (ByteString)ref;
            String string = bytes.toStringUtf8();
            if (bytes.isValidUtf8()) {
               this.location_ = string;
            }

            return string;
         }
      }

      public ByteString getLocationBytes() {
         Object ref = this.location_;
         if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String)ref);
            this.location_ = bytes;
            return bytes;
         } else {
            return (ByteString)ref;
         }
      }

      public boolean hasDescription() {
         return (this.bitField0_ & 8) != 0;
      }

      public String getDescription() {
         Object ref = this.description_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bytes = (ByteString)ref;
            String string = bytes.toStringUtf8();
            if (bytes.isValidUtf8()) {
               this.description_ = string;
            }

            return string;
         }
      }

      public ByteString getDescriptionBytes() {
         Object ref = this.description_;
         if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String)ref);
            this.description_ = bytes;
            return bytes;
         } else {
            return (ByteString)ref;
         }
      }

      /**
       * Bit 16. getStartDate returns 0 when absent, so only hasStartDate tells an absent value
       * from an explicit zero.
       */
      public boolean hasStartDate() {
         return (this.bitField0_ & 16) != 0;
      }

      public long getStartDate() {
         return this.startDate_;
      }

      public boolean hasEndDate() {
         return (this.bitField0_ & 32) != 0;
      }

      public long getEndDate() {
         return this.endDate_;
      }

      public boolean hasAllDay() {
         return (this.bitField0_ & 64) != 0;
      }

      public boolean getAllDay() {
         return this.allDay_;
      }

      /**
       * Returns the stored list without copying: one frozen by parsing or buildPartial, the shared
       * empty list, or a list taken unchanged from another message by Builder.mergeFrom.
       */
      public List<Integer> getReminderTimeInSecsList() {
         return this.reminderTimeInSecs_;
      }

      public int getReminderTimeInSecsCount() {
         return this.reminderTimeInSecs_.size();
      }

      /**
       * The index is not checked here; one outside 0 to count-1 fails inside the list.
       */
      public int getReminderTimeInSecs(int index) {
         return this.reminderTimeInSecs_.getInt(index);
      }

      /**
       * Nothing is checked. The first call stores 1 and returns true, and later calls return the
       * cached 1.
       */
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
       * Writes present singular fields in field-number order, then the reminder list, then unknown
       * fields. Absent fields are skipped, while a present field holding a default value is still
       * written. The bytes must agree with getSerializedSize, so a change here needs the same
       * change there.
       */
      public void writeTo(CodedOutputStream output) throws IOException {
         if ((this.bitField0_ & 1) != 0) {
            // writeString takes either stored form, so bytes kept from parsing are written without
            // a decode and re-encode.
            GeneratedMessageV3.writeString(output, 1, this.organizer_);
         }

         if ((this.bitField0_ & 2) != 0) {
            GeneratedMessageV3.writeString(output, 2, this.title_);
         }

         if ((this.bitField0_ & 4) != 0) {
            GeneratedMessageV3.writeString(output, 3, this.location_);
         }

         if ((this.bitField0_ & 8) != 0) {
            GeneratedMessageV3.writeString(output, 4, this.description_);
         }

         if ((this.bitField0_ & 16) != 0) {
            output.writeUInt64(5, this.startDate_);
         }

         if ((this.bitField0_ & 32) != 0) {
            output.writeUInt64(6, this.endDate_);
         }

         if ((this.bitField0_ & 64) != 0) {
            output.writeBool(7, this.allDay_);
         }

         // writes each reminder time as field 8
         for(int index = 0; index < this.reminderTimeInSecs_.size(); ++index) {
            // One tag per value, the unpacked form, even though parsing also accepts the packed
            // tag 66. Example: [3, 600] writes tag, 3, tag, 600 as 1 + 1 + 1 + 2 = 5 bytes.
            output.writeUInt32(8, this.reminderTimeInSecs_.getInt(index));
         }

         // Unrecognised fields kept from parsing are written after the known fields, so data this
         // class does not understand passes through.
         this.unknownFields.writeTo(output);
      }

      /**
       * Memoized in memoizedSize, where -1 means not yet computed; caching holds because the
       * fields do not change after construction.
       */
      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
               size += GeneratedMessageV3.computeStringSize(1, this.organizer_);
            }

            if ((this.bitField0_ & 2) != 0) {
               size += GeneratedMessageV3.computeStringSize(2, this.title_);
            }

            if ((this.bitField0_ & 4) != 0) {
               size += GeneratedMessageV3.computeStringSize(3, this.location_);
            }

            if ((this.bitField0_ & 8) != 0) {
               size += GeneratedMessageV3.computeStringSize(4, this.description_);
            }

            if ((this.bitField0_ & 16) != 0) {
               // Example: a start date of 1000 costs a 1-byte tag plus a 2-byte varint, 3 bytes.
               size += CodedOutputStream.computeUInt64Size(5, this.startDate_);
            }

            if ((this.bitField0_ & 32) != 0) {
               size += CodedOutputStream.computeUInt64Size(6, this.endDate_);
            }

            if ((this.bitField0_ & 64) != 0) {
               size += CodedOutputStream.computeBoolSize(7, this.allDay_);
            }

            int dataSize = 0;

            // adds the encoded size of each reminder time to the running total
            for(int index = 0; index < this.reminderTimeInSecs_.size(); ++index) {
               // Counts only the varint bytes; the int is treated as unsigned, so a negative value
               // costs 5 bytes, matching what writeUInt32 emits.
               dataSize += CodedOutputStream.computeUInt32SizeNoTag(this.reminderTimeInSecs_.getInt(index));
            }

            size += dataSize;
            // One tag byte per element, since tag 64 fits in a single varint byte. Example: [300,
            // 5] gives dataSize 2 + 1 = 3, plus 2 tag bytes, 5 bytes in total, matching the loop
            // in writeTo.
            size += 1 * this.getReminderTimeInSecsList().size();
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      /**
       * Compares presence first and then value for each field, so an explicitly set empty title
       * differs from an unset one. Strings are compared after decoding, the reminder lists by
       * content and order, and unknown fields last. An argument of another type goes to the
       * superclass comparison.
       */
      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof GDICalendarProto.CalendarEvent)) {
            return super.equals(obj);
         } else {
            GDICalendarProto.CalendarEvent other = (GDICalendarProto.CalendarEvent)obj;
            if (this.hasOrganizer() != other.hasOrganizer()) {
               return false;
            } else if (this.hasOrganizer() && !this.getOrganizer().equals(other.getOrganizer())) {
               return false;
            } else if (this.hasTitle() != other.hasTitle()) {
               return false;
            } else if (this.hasTitle() && !this.getTitle().equals(other.getTitle())) {
               return false;
            } else if (this.hasLocation() != other.hasLocation()) {
               return false;
            } else if (this.hasLocation() && !this.getLocation().equals(other.getLocation())) {
               return false;
            } else if (this.hasDescription() != other.hasDescription()) {
               return false;
            } else if (this.hasDescription() && !this.getDescription().equals(other.getDescription())) {
               return false;
            } else if (this.hasStartDate() != other.hasStartDate()) {
               return false;
            } else if (this.hasStartDate() && this.getStartDate() != other.getStartDate()) {
               return false;
            } else if (this.hasEndDate() != other.hasEndDate()) {
               return false;
            } else if (this.hasEndDate() && this.getEndDate() != other.getEndDate()) {
               return false;
            } else if (this.hasAllDay() != other.hasAllDay()) {
               return false;
            } else if (this.hasAllDay() && this.getAllDay() != other.getAllDay()) {
               return false;
            } else if (!this.getReminderTimeInSecsList().equals(other.getReminderTimeInSecsList())) {
               return false;
            } else {
               return !this.unknownFields.equals(other.unknownFields) ? false : true;
            }
         }
      }

      /**
       * Memoized in memoizedHashCode, with 0 meaning not yet computed, so a hash that works out to
       * 0 is recomputed each call. It starts from a constant plus the descriptor hash, and for
       * each present field passes the field number to HashCombiner.combine before adding the
       * value's hash. It must use only what equals compares, or equal messages could hash
       * differently.
       */
      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 779 + getDescriptor().hashCode();
            if (this.hasOrganizer()) {
               hash = HashCombiner.combine(hash, 37, 1, 53) + this.getOrganizer().hashCode();
            }

            if (this.hasTitle()) {
               hash = HashCombiner.combine(hash, 37, 2, 53) + this.getTitle().hashCode();
            }

            if (this.hasLocation()) {
               hash = HashCombiner.combine(hash, 37, 3, 53) + this.getLocation().hashCode();
            }

            if (this.hasDescription()) {
               hash = HashCombiner.combine(hash, 37, 4, 53) + this.getDescription().hashCode();
            }

            if (this.hasStartDate()) {
               hash = HashCombiner.combine(hash, 37, 5, 53) + Internal.hashLong(this.getStartDate());
            }

            if (this.hasEndDate()) {
               hash = HashCombiner.combine(hash, 37, 6, 53) + Internal.hashLong(this.getEndDate());
            }

            if (this.hasAllDay()) {
               hash = HashCombiner.combine(hash, 37, 7, 53) + Internal.hashBoolean(this.getAllDay());
            }

            // The list enters the hash only when non-empty, in line with equals, where two empty
            // lists are equal.
            if (this.getReminderTimeInSecsCount() > 0) {
               hash = HashCombiner.combine(hash, 37, 8, 53) + this.getReminderTimeInSecsList().hashCode();
            }

            // Unknown fields contribute too, since equals compares them.
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      /**
       * The ByteBuffer, ByteString and byte[] overloads go through PARSER and report malformed
       * input as InvalidProtocolBufferException; a registry, when given, is passed on to the
       * stream constructor.
       */
      public static GDICalendarProto.CalendarEvent parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static GDICalendarProto.CalendarEvent parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static GDICalendarProto.CalendarEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static GDICalendarProto.CalendarEvent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static GDICalendarProto.CalendarEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static GDICalendarProto.CalendarEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      /**
       * Stream forms read to the end of the stream and let IO errors surface as IOException
       * through parseWithIOException rather than wrapping them.
       */
      public static GDICalendarProto.CalendarEvent parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static GDICalendarProto.CalendarEvent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      /**
       * Delimited forms first read a varint length and then parse exactly that many bytes, so
       * several messages can be read one after another from one stream.
       */
      public static GDICalendarProto.CalendarEvent parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static GDICalendarProto.CalendarEvent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      /**
       * Continues from the stream's current position and reads to its end or current limit.
       */
      public static GDICalendarProto.CalendarEvent parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static GDICalendarProto.CalendarEvent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      /**
       * Instance form of newBuilder() for generic code that holds a message of unknown type.
       */
      public GDICalendarProto.CalendarEvent.Builder newBuilderForType() {
         return newBuilder();
      }

      public static GDICalendarProto.CalendarEvent.Builder newBuilder() {
         // On the default instance, toBuilder returns a fresh empty Builder without any merge.
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static GDICalendarProto.CalendarEvent.Builder newBuilder(GDICalendarProto.CalendarEvent prototype) {
         // Copies each field set in prototype into a new builder through mergeFrom; fields unset
         // in prototype stay at their defaults.
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public GDICalendarProto.CalendarEvent.Builder toBuilder() {
         // Any other instance seeds the builder through mergeFrom(this), which copies only fields
         // whose presence bit is set and shares the reminder list instead of copying it.
         return this == DEFAULT_INSTANCE ? new GDICalendarProto.CalendarEvent.Builder() : (new GDICalendarProto.CalendarEvent.Builder()).mergeFrom(this);
      }

      /**
       * The builder reports changes to parent through onChanged; this is how an event edited
       * inside a response builder marks that builder as changed.
       */
      public GDICalendarProto.CalendarEvent.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         GDICalendarProto.CalendarEvent.Builder builder = new GDICalendarProto.CalendarEvent.Builder(parent);
         return builder;
      }

      public static GDICalendarProto.CalendarEvent getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<GDICalendarProto.CalendarEvent> parser() {
         return PARSER;
      }

      public Parser<GDICalendarProto.CalendarEvent> getParserForType() {
         return PARSER;
      }

      public GDICalendarProto.CalendarEvent getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      /**
       * Mutable counterpart of CalendarEvent. It keeps the same presence bits for fields 1 to 7
       * and uses bit 128 to mean reminderTimeInSecs_ is a private mutable copy. With that bit
       * clear, the list may be shared with a built or merged message and must be copied before any
       * write.
       */
      public static final class Builder extends GeneratedMessageV3.Builder<GDICalendarProto.CalendarEvent.Builder> implements GDICalendarProto.CalendarEventOrBuilder {
         private int bitField0_;
         /**
          * Holds a String or a ByteString, whichever was last set or merged; getters convert and
          * cache as in the message.
          */
         private Object organizer_;
         private Object title_;
         private Object location_;
         private Object description_;
         private long startDate_;
         private long endDate_;
         private boolean allDay_;
         private Internal.IntList reminderTimeInSecs_;

         public static final Descriptors.Descriptor getDescriptor() {
            return GDICalendarProto.getCalendarEventDescriptor();
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDICalendarProto.getCalendarEventFieldAccessorTable().ensureFieldAccessorsInitialized(GDICalendarProto.CalendarEvent.class, GDICalendarProto.CalendarEvent.Builder.class);
         }

         /**
          * Starts at the same defaults as the message: empty strings, zero numbers, false and the
          * shared empty list.
          */
         private Builder() {
            this.organizer_ = "";
            this.title_ = "";
            this.location_ = "";
            this.description_ = "";
            this.reminderTimeInSecs_ = GeneratedMessageV3.emptyIntList();
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.organizer_ = "";
            this.title_ = "";
            this.location_ = "";
            this.description_ = "";
            this.reminderTimeInSecs_ = GeneratedMessageV3.emptyIntList();
            this.maybeForceBuilderInitialization();
         }

         /**
          * The branch is empty because this message has no nested message fields needing field
          * builders.
          */
         private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }

         }

         /**
          * Resets each field to its default and clears its bit; -2 is ~1, -129 is ~128. The last
          * step also drops the mutable-list bit, so the next add copies rather than writing into
          * the shared empty list.
          */
         public GDICalendarProto.CalendarEvent.Builder clear() {
            super.clear();
            this.organizer_ = "";
            this.bitField0_ &= -2;
            this.title_ = "";
            this.bitField0_ &= -3;
            this.location_ = "";
            this.bitField0_ &= -5;
            this.description_ = "";
            this.bitField0_ &= -9;
            this.startDate_ = 0L;
            this.bitField0_ &= -17;
            this.endDate_ = 0L;
            this.bitField0_ &= -33;
            this.allDay_ = false;
            this.bitField0_ &= -65;
            this.reminderTimeInSecs_ = GeneratedMessageV3.emptyIntList();
            this.bitField0_ &= -129;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return GDICalendarProto.getCalendarEventDescriptor();
         }

         public GDICalendarProto.CalendarEvent getDefaultInstanceForType() {
            return GDICalendarProto.CalendarEvent.getDefaultInstance();
         }

         /**
          * Adds the initialization check to buildPartial; since CalendarEvent.isInitialized
          * returns true on every call, build does not throw here.
          */
         public GDICalendarProto.CalendarEvent build() {
            GDICalendarProto.CalendarEvent result = this.buildPartial();
            if (!result.isInitialized()) {
               throw AbstractMessage.Builder.newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         /**
          * Copies builder state into a new message and carries the presence bits over. Strings are
          * assigned whether or not their bit is set, because the builder-based constructor leaves
          * them null and an unset string must read as "". Numbers and the boolean are copied only
          * when set, since the message's Java zero already matches their default.
          */
         public GDICalendarProto.CalendarEvent buildPartial() {
            GDICalendarProto.CalendarEvent result = new GDICalendarProto.CalendarEvent(this);
            int fromBits = this.bitField0_;
            int toBits = 0;
            if ((fromBits & 1) != 0) {
               toBits |= 1;
            }

            result.organizer_ = this.organizer_;
            if ((fromBits & 2) != 0) {
               toBits |= 2;
            }

            result.title_ = this.title_;
            if ((fromBits & 4) != 0) {
               toBits |= 4;
            }

            result.location_ = this.location_;
            if ((fromBits & 8) != 0) {
               toBits |= 8;
            }

            result.description_ = this.description_;
            if ((fromBits & 16) != 0) {
               result.startDate_ = this.startDate_;
               toBits |= 16;
            }

            if ((fromBits & 32) != 0) {
               result.endDate_ = this.endDate_;
               toBits |= 32;
            }

            if ((fromBits & 64) != 0) {
               result.allDay_ = this.allDay_;
               toBits |= 64;
            }

            // If the builder owns a mutable list, it is frozen and handed to the message as the
            // same object; bit 128 is then cleared so a later edit here copies the list first and
            // cannot change the built message.
            if ((this.bitField0_ & 128) != 0) {
               this.reminderTimeInSecs_.makeImmutable();
               this.bitField0_ &= -129;
            }

            result.reminderTimeInSecs_ = this.reminderTimeInSecs_;
            result.bitField0_ = toBits;
            // Tells the builder framework that a message was built from this state, which resets
            // its change tracking so the next change notifies a parent builder again.
            this.onBuilt();
            return result;
         }

         public GDICalendarProto.CalendarEvent.Builder clone() {
            return super.clone();
         }

         /**
          * These overrides and clone only narrow the return type to this Builder, so chained calls
          * keep the concrete type; the reflective work happens in the superclass.
          */
         public GDICalendarProto.CalendarEvent.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
         }

         public GDICalendarProto.CalendarEvent.Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
         }

         public GDICalendarProto.CalendarEvent.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
         }

         public GDICalendarProto.CalendarEvent.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
         }

         public GDICalendarProto.CalendarEvent.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
         }

         /**
          * A CalendarEvent takes the field-by-field path below; any other Message goes through the
          * superclass's reflective merge.
          */
         public GDICalendarProto.CalendarEvent.Builder mergeFrom(Message other) {
            if (other instanceof GDICalendarProto.CalendarEvent) {
               return this.mergeFrom((GDICalendarProto.CalendarEvent)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         /**
          * Each field set in other overwrites this builder's value; fields unset in other are left
          * alone, and strings are copied in their stored form without decoding. The reminder list
          * is appended, not replaced. Example: this holds [60] and other holds [300, 900], giving
          * [60, 300, 900].
          */
         public GDICalendarProto.CalendarEvent.Builder mergeFrom(GDICalendarProto.CalendarEvent other) {
            if (other == GDICalendarProto.CalendarEvent.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasOrganizer()) {
                  this.bitField0_ |= 1;
                  this.organizer_ = other.organizer_;
                  this.onChanged();
               }

               if (other.hasTitle()) {
                  this.bitField0_ |= 2;
                  this.title_ = other.title_;
                  this.onChanged();
               }

               if (other.hasLocation()) {
                  this.bitField0_ |= 4;
                  this.location_ = other.location_;
                  this.onChanged();
               }

               if (other.hasDescription()) {
                  this.bitField0_ |= 8;
                  this.description_ = other.description_;
                  this.onChanged();
               }

               if (other.hasStartDate()) {
                  this.setStartDate(other.getStartDate());
               }

               if (other.hasEndDate()) {
                  this.setEndDate(other.getEndDate());
               }

               if (other.hasAllDay()) {
                  this.setAllDay(other.getAllDay());
               }

               if (!other.reminderTimeInSecs_.isEmpty()) {
                  // An empty list here adopts other's list object directly and clears bit 128; the
                  // list is then shared, and the next add copies it in
                  // ensureReminderTimeInSecsIsMutable before writing.
                  if (this.reminderTimeInSecs_.isEmpty()) {
                     this.reminderTimeInSecs_ = other.reminderTimeInSecs_;
                     this.bitField0_ &= -129;
                  } else {
                     this.ensureReminderTimeInSecsIsMutable();
                     this.reminderTimeInSecs_.addAll(other.reminderTimeInSecs_);
                  }

                  this.onChanged();
               }

               // Unknown fields merge too, so bytes this class does not recognise carry over.
               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         /**
          * Parses a whole CalendarEvent from the stream and merges it in. On a parse error, what
          * was read before the failure is still merged through the finally block, and the cause is
          * rethrown, unwrapped to IOException when it came from IO.
          */
         public GDICalendarProto.CalendarEvent.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            GDICalendarProto.CalendarEvent parsedMessage = null;

            try {
               parsedMessage = GDICalendarProto.CalendarEvent.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (GDICalendarProto.CalendarEvent)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public boolean hasOrganizer() {
            return (this.bitField0_ & 1) != 0;
         }

         /**
          * Same decode-and-cache rule as the message getter, with the branches in the other order.
          */
         public String getOrganizer() {
            Object ref = this.organizer_;
            if (!(ref instanceof String)) {
               ByteString bytes = (ByteString)ref;
               String string = bytes.toStringUtf8();
               if (bytes.isValidUtf8()) {
                  this.organizer_ = string;
               }

               return string;
            } else {
               return (String)ref;
            }
         }

         public ByteString getOrganizerBytes() {
            Object ref = this.organizer_;
            if (ref instanceof String) {
               ByteString bytes = ByteString.copyFromUtf8((String)ref);
               this.organizer_ = bytes;
               return bytes;
            } else {
               return (ByteString)ref;
            }
         }

         /**
          * Null throws NullPointerException. An empty string is accepted and marks the field
          * present, so it is serialized and hasOrganizer returns true.
          */
         public GDICalendarProto.CalendarEvent.Builder setOrganizer(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 1;
               this.organizer_ = value;
               this.onChanged();
               return this;
            }
         }

         /**
          * Clears bit 1 and restores the default read from the default instance, an empty string.
          */
         public GDICalendarProto.CalendarEvent.Builder clearOrganizer() {
            this.bitField0_ &= -2;
            this.organizer_ = GDICalendarProto.CalendarEvent.getDefaultInstance().getOrganizer();
            this.onChanged();
            return this;
         }

         /**
          * Stores the bytes as given without checking UTF-8; getOrganizer decodes them later and
          * caches a String only if they are valid.
          */
         public GDICalendarProto.CalendarEvent.Builder setOrganizerBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 1;
               this.organizer_ = value;
               this.onChanged();
               return this;
            }
         }

         public boolean hasTitle() {
            return (this.bitField0_ & 2) != 0;
         }

         public String getTitle() {
            Object ref = this.title_;
            if (!(ref instanceof String)) {
               ByteString bytes = (ByteString)ref;
               String string = bytes.toStringUtf8();
               if (bytes.isValidUtf8()) {
                  this.title_ = string;
               }

               return string;
            } else {
               return (String)ref;
            }
         }

         public ByteString getTitleBytes() {
            Object ref = this.title_;
            if (ref instanceof String) {
               ByteString bytes = ByteString.copyFromUtf8((String)ref);
               this.title_ = bytes;
               return bytes;
            } else {
               return (ByteString)ref;
            }
         }

         /**
          * Same null check and presence rule as setOrganizer, on bit 2; clearTitle and
          * setTitleBytes below mirror their organizer counterparts.
          */
         public GDICalendarProto.CalendarEvent.Builder setTitle(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 2;
               this.title_ = value;
               this.onChanged();
               return this;
            }
         }

         public GDICalendarProto.CalendarEvent.Builder clearTitle() {
            this.bitField0_ &= -3;
            this.title_ = GDICalendarProto.CalendarEvent.getDefaultInstance().getTitle();
            this.onChanged();
            return this;
         }

         public GDICalendarProto.CalendarEvent.Builder setTitleBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 2;
               this.title_ = value;
               this.onChanged();
               return this;
            }
         }

         public boolean hasLocation() {
            return (this.bitField0_ & 4) != 0;
         }

         public String getLocation() {
            Object ref = this.location_;
            if (!(ref instanceof String)) {
               ByteString bytes = (ByteString)ref;
               String string = bytes.toStringUtf8();
               if (bytes.isValidUtf8()) {
                  this.location_ = string;
               }

               return string;
            } else {
               return (String)ref;
            }
         }

         public ByteString getLocationBytes() {
            Object ref = this.location_;
            if (ref instanceof String) {
               ByteString bytes = ByteString.copyFromUtf8((String)ref);
               this.location_ = bytes;
               return bytes;
            } else {
               return (ByteString)ref;
            }
         }

         /**
          * Same null check and presence rule as setOrganizer, on bit 4.
          */
         public GDICalendarProto.CalendarEvent.Builder setLocation(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 4;
               this.location_ = value;
               this.onChanged();
               return this;
            }
         }

         public GDICalendarProto.CalendarEvent.Builder clearLocation() {
            this.bitField0_ &= -5;
            this.location_ = GDICalendarProto.CalendarEvent.getDefaultInstance().getLocation();
            this.onChanged();
            return this;
         }

         public GDICalendarProto.CalendarEvent.Builder setLocationBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 4;
               this.location_ = value;
               this.onChanged();
               return this;
            }
         }

         public boolean hasDescription() {
            return (this.bitField0_ & 8) != 0;
         }

         public String getDescription() {
            Object ref = this.description_;
            if (!(ref instanceof String)) {
               ByteString bytes = (ByteString)ref;
               String string = bytes.toStringUtf8();
               if (bytes.isValidUtf8()) {
                  this.description_ = string;
               }

               return string;
            } else {
               return (String)ref;
            }
         }

         public ByteString getDescriptionBytes() {
            Object ref = this.description_;
            if (ref instanceof String) {
               ByteString bytes = ByteString.copyFromUtf8((String)ref);
               this.description_ = bytes;
               return bytes;
            } else {
               return (ByteString)ref;
            }
         }

         /**
          * Same null check and presence rule as setOrganizer, on bit 8.
          */
         public GDICalendarProto.CalendarEvent.Builder setDescription(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 8;
               this.description_ = value;
               this.onChanged();
               return this;
            }
         }

         public GDICalendarProto.CalendarEvent.Builder clearDescription() {
            this.bitField0_ &= -9;
            this.description_ = GDICalendarProto.CalendarEvent.getDefaultInstance().getDescription();
            this.onChanged();
            return this;
         }

         public GDICalendarProto.CalendarEvent.Builder setDescriptionBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 8;
               this.description_ = value;
               this.onChanged();
               return this;
            }
         }

         public boolean hasStartDate() {
            return (this.bitField0_ & 16) != 0;
         }

         public long getStartDate() {
            return this.startDate_;
         }

         /**
          * Any long is accepted; it is written as an unsigned 64-bit varint, so a negative value
          * takes 10 bytes.
          */
         public GDICalendarProto.CalendarEvent.Builder setStartDate(long value) {
            this.bitField0_ |= 16;
            this.startDate_ = value;
            this.onChanged();
            return this;
         }

         public GDICalendarProto.CalendarEvent.Builder clearStartDate() {
            this.bitField0_ &= -17;
            this.startDate_ = 0L;
            this.onChanged();
            return this;
         }

         public boolean hasEndDate() {
            return (this.bitField0_ & 32) != 0;
         }

         public long getEndDate() {
            return this.endDate_;
         }

         /**
          * Sets bit 32; nothing here relates the end value to the start value.
          */
         public GDICalendarProto.CalendarEvent.Builder setEndDate(long value) {
            this.bitField0_ |= 32;
            this.endDate_ = value;
            this.onChanged();
            return this;
         }

         public GDICalendarProto.CalendarEvent.Builder clearEndDate() {
            this.bitField0_ &= -33;
            this.endDate_ = 0L;
            this.onChanged();
            return this;
         }

         public boolean hasAllDay() {
            return (this.bitField0_ & 64) != 0;
         }

         public boolean getAllDay() {
            return this.allDay_;
         }

         /**
          * Setting false still marks the field present, so it is written as a 2-byte field and
          * compared in equals.
          */
         public GDICalendarProto.CalendarEvent.Builder setAllDay(boolean value) {
            this.bitField0_ |= 64;
            this.allDay_ = value;
            this.onChanged();
            return this;
         }

         public GDICalendarProto.CalendarEvent.Builder clearAllDay() {
            this.bitField0_ &= -65;
            this.allDay_ = false;
            this.onChanged();
            return this;
         }

         /**
          * Copy-on-write guard: with bit 128 clear the list may be the shared empty list or one
          * taken from another message, so it is copied into a new mutable list before the first
          * write. Later writes find the bit set and reuse the copy.
          */
         private void ensureReminderTimeInSecsIsMutable() {
            if ((this.bitField0_ & 128) == 0) {
               this.reminderTimeInSecs_ = GeneratedMessageV3.mutableCopy(this.reminderTimeInSecs_);
               this.bitField0_ |= 128;
            }

         }

         /**
          * While the builder owns a mutable list, callers get a read-only view that still reflects
          * later builder edits; otherwise the stored list is returned as is.
          */
         public List<Integer> getReminderTimeInSecsList() {
            return (this.bitField0_ & 128) != 0 ? Collections.unmodifiableList(this.reminderTimeInSecs_) : this.reminderTimeInSecs_;
         }

         public int getReminderTimeInSecsCount() {
            return this.reminderTimeInSecs_.size();
         }

         public int getReminderTimeInSecs(int index) {
            return this.reminderTimeInSecs_.getInt(index);
         }

         /**
          * The copy is made first, so an index outside 0 to count-1 fails in setInt after the list
          * has already been copied.
          */
         public GDICalendarProto.CalendarEvent.Builder setReminderTimeInSecs(int index, int value) {
            this.ensureReminderTimeInSecsIsMutable();
            this.reminderTimeInSecs_.setInt(index, value);
            this.onChanged();
            return this;
         }

         public GDICalendarProto.CalendarEvent.Builder addReminderTimeInSecs(int value) {
            this.ensureReminderTimeInSecsIsMutable();
            this.reminderTimeInSecs_.addInt(value);
            this.onChanged();
            return this;
         }

         /**
          * Appends values in iteration order; AbstractMessageLite.Builder.addAll throws
          * NullPointerException on a null element.
          */
         public GDICalendarProto.CalendarEvent.Builder addAllReminderTimeInSecs(Iterable<? extends Integer> values) {
            this.ensureReminderTimeInSecsIsMutable();
            AbstractMessageLite.Builder.addAll(values, this.reminderTimeInSecs_);
            this.onChanged();
            return this;
         }

         /**
          * Returns to the shared empty list and drops bit 128, so the next add allocates a fresh
          * copy.
          */
         public GDICalendarProto.CalendarEvent.Builder clearReminderTimeInSecs() {
            this.reminderTimeInSecs_ = GeneratedMessageV3.emptyIntList();
            this.bitField0_ &= -129;
            this.onChanged();
            return this;
         }

         /**
          * Replaces the unknown fields wholesale; mergeUnknownFields below combines them with
          * those already held.
          */
         public final GDICalendarProto.CalendarEvent.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
         }

         public final GDICalendarProto.CalendarEvent.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
         }

      }
   }

   /**
    * Read-only accessors shared by CalendarEvent and its Builder, so code that only reads an event
    * can take either a built message or one still being edited. hasX reports presence, while getX
    * returns the default when absent.
    */
   public interface CalendarEventOrBuilder extends MessageOrBuilder {
      boolean hasOrganizer();

      String getOrganizer();

      ByteString getOrganizerBytes();

      boolean hasTitle();

      String getTitle();

      ByteString getTitleBytes();

      boolean hasLocation();

      String getLocation();

      ByteString getLocationBytes();

      boolean hasDescription();

      String getDescription();

      ByteString getDescriptionBytes();

      boolean hasStartDate();

      long getStartDate();

      boolean hasEndDate();

      long getEndDate();

      boolean hasAllDay();

      boolean getAllDay();

      List<Integer> getReminderTimeInSecsList();

      int getReminderTimeInSecsCount();

      int getReminderTimeInSecs(int index);
   }

   /**
    * Response with an enum status (field 1) and a repeated list of CalendarEvent messages (field
    * 2). Status presence is bit 1 of bitField0_; the list has no presence bit. The status is kept
    * as its raw number, not as the enum constant.
    */
   public static final class CalendarEventsResponse extends GeneratedMessageV3 implements GDICalendarProto.CalendarEventsResponseOrBuilder {
      private static final long serialVersionUID = 0L;
      private int bitField0_;
      public static final int STATUS_FIELD_NUMBER = 1;
      /**
       * Raw enum number; parsing stores here only numbers that ResponseStatus knows and routes
       * others to the unknown fields.
       */
      private int status_;
      public static final int EVENTS_FIELD_NUMBER = 2;
      /**
       * Parsing and buildPartial wrap a list they created as unmodifiable; a list adopted from
       * another message through mergeFrom is shared as it is.
       */
      private List<GDICalendarProto.CalendarEvent> events_;
      private byte memoizedIsInitialized;
      private static final GDICalendarProto.CalendarEventsResponse DEFAULT_INSTANCE = new GDICalendarProto.CalendarEventsResponse();
      @Deprecated
      public static final Parser<GDICalendarProto.CalendarEventsResponse> PARSER = new AbstractParser<GDICalendarProto.CalendarEventsResponse>() {
         public GDICalendarProto.CalendarEventsResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new GDICalendarProto.CalendarEventsResponse(input, extensionRegistry);
         }
      };

      private CalendarEventsResponse(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      /**
       * Defaults: status 0, which maps to UNKNOWN_RESPONSE_STATUS, and the immutable empty list.
       */
      private CalendarEventsResponse() {
         this.memoizedIsInitialized = -1;
         this.status_ = 0;
         this.events_ = Collections.emptyList();
      }

      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new GDICalendarProto.CalendarEventsResponse();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      /**
       * Tag 8 (field 1, varint) carries the status and tag 18 (field 2, length-delimited) carries
       * one event, parsed with CalendarEvent.PARSER inside a length limit. Each tag 18 appends one
       * event in wire order.
       */
      private CalendarEventsResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            boolean done = false;
            int mutableBits = 0;
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

            try {
               while(!done) {
                  int tag = input.readTag();
                  switch(tag) {
                     case 0:
                        done = true;
                        break;
                     case 8:
                        int rawValue = input.readEnum();
                        // A number without a constant goes into the unknown fields as varint field
                        // 1 and leaves hasStatus false. Example: raw 7 is kept and written back by
                        // writeTo, yet getStatus reports UNKNOWN_RESPONSE_STATUS.
                        GDICalendarProto.CalendarEventsResponse.ResponseStatus status = GDICalendarProto.CalendarEventsResponse.ResponseStatus.valueOf(rawValue);
                        if (status == null) {
                           unknownFieldsBuilder.mergeVarintField(1, rawValue);
                        } else {
                           this.bitField0_ |= 1;
                           this.status_ = rawValue;
                        }
                        break;
                     case 18:
                        // The first event swaps the shared empty list for a new ArrayList;
                        // mutableBits bit 2 records this so the finally block wraps it.
                        if ((mutableBits & 2) == 0) {
                           this.events_ = new ArrayList<>();
                           mutableBits |= 2;
                        }

                        // readMessage confines the nested parser to the event's length prefix. A
                        // malformed event aborts the parse, and the response read so far, holding
                        // the events completed before it, is attached to the exception.
                        this.events_.add(input.readMessage(GDICalendarProto.CalendarEvent.PARSER, extensionRegistry));
                        break;
                     default:
                        if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                           done = true;
                        }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
               // Wraps only a list this parse created; the empty default is left as it is.
               if ((mutableBits & 2) != 0) {
                  this.events_ = Collections.unmodifiableList(this.events_);
               }

               this.unknownFields = unknownFieldsBuilder.build();
               this.makeExtensionsImmutable();
            }

         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return GDICalendarProto.getCalendarEventsResponseDescriptor();
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return GDICalendarProto.getCalendarEventsResponseFieldAccessorTable().ensureFieldAccessorsInitialized(GDICalendarProto.CalendarEventsResponse.class, GDICalendarProto.CalendarEventsResponse.Builder.class);
      }

      public boolean hasStatus() {
         return (this.bitField0_ & 1) != 0;
      }

      /**
       * Maps the stored number back to a constant, falling back to UNKNOWN_RESPONSE_STATUS rather
       * than returning null when forNumber finds none.
       */
      public GDICalendarProto.CalendarEventsResponse.ResponseStatus getStatus() {
         GDICalendarProto.CalendarEventsResponse.ResponseStatus status = GDICalendarProto.CalendarEventsResponse.ResponseStatus.valueOf(this.status_);
         return status == null ? GDICalendarProto.CalendarEventsResponse.ResponseStatus.UNKNOWN_RESPONSE_STATUS : status;
      }

      /**
       * Returns the stored list without copying.
       */
      public List<GDICalendarProto.CalendarEvent> getEventsList() {
         return this.events_;
      }

      /**
       * The same list seen through the read-only interface type; built events serve as their own
       * OrBuilder views.
       */
      public List<? extends GDICalendarProto.CalendarEventOrBuilder> getEventsOrBuilderList() {
         return this.events_;
      }

      public int getEventsCount() {
         return this.events_.size();
      }

      public GDICalendarProto.CalendarEvent getEvents(int index) {
         return this.events_.get(index);
      }

      public GDICalendarProto.CalendarEventOrBuilder getEventsOrBuilder(int index) {
         return this.events_.get(index);
      }

      /**
       * Nothing is checked, events included; the first call caches 1 and every call returns true.
       */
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
       * The status is written as an enum varint when present, even if it is 0; then each event as
       * field 2 in list order; then unknown fields, which include any unrecognised status number
       * kept by parsing.
       */
      public void writeTo(CodedOutputStream output) throws IOException {
         if ((this.bitField0_ & 1) != 0) {
            output.writeEnum(1, this.status_);
         }

         for(int index = 0; index < this.events_.size(); ++index) {
            output.writeMessage(2, this.events_.get(index));
         }

         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
               // Example: status OK (1) costs a 1-byte tag and a 1-byte value, 2 bytes.
               size += CodedOutputStream.computeEnumSize(1, this.status_);
            }

            for(int index = 0; index < this.events_.size(); ++index) {
               // computeMessageSize adds the tag, the length prefix and the event's own size,
               // which the event memoizes, so writeMessage can reuse it without recomputing.
               size += CodedOutputStream.computeMessageSize(2, this.events_.get(index));
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      /**
       * Compares status presence and raw number, then the event lists element by element in order,
       * then unknown fields.
       */
      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof GDICalendarProto.CalendarEventsResponse)) {
            return super.equals(obj);
         } else {
            GDICalendarProto.CalendarEventsResponse other = (GDICalendarProto.CalendarEventsResponse)obj;
            if (this.hasStatus() != other.hasStatus()) {
               return false;
            } else if (this.hasStatus() && this.status_ != other.status_) {
               return false;
            } else if (!this.getEventsList().equals(other.getEventsList())) {
               return false;
            } else {
               return !this.unknownFields.equals(other.unknownFields) ? false : true;
            }
         }
      }

      /**
       * Same scheme as CalendarEvent.hashCode: the raw status number is added directly, and the
       * list hash only when the list is non-empty.
       */
      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 779 + getDescriptor().hashCode();
            if (this.hasStatus()) {
               hash = HashCombiner.combine(hash, 37, 1, 53) + this.status_;
            }

            if (this.getEventsCount() > 0) {
               hash = HashCombiner.combine(hash, 37, 2, 53) + this.getEventsList().hashCode();
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      /**
       * These overloads follow CalendarEvent's parse methods, all delegating to this class's
       * PARSER.
       */
      public static GDICalendarProto.CalendarEventsResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static GDICalendarProto.CalendarEventsResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static GDICalendarProto.CalendarEventsResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static GDICalendarProto.CalendarEventsResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static GDICalendarProto.CalendarEventsResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static GDICalendarProto.CalendarEventsResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static GDICalendarProto.CalendarEventsResponse parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static GDICalendarProto.CalendarEventsResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static GDICalendarProto.CalendarEventsResponse parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static GDICalendarProto.CalendarEventsResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static GDICalendarProto.CalendarEventsResponse parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static GDICalendarProto.CalendarEventsResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public GDICalendarProto.CalendarEventsResponse.Builder newBuilderForType() {
         return newBuilder();
      }

      public static GDICalendarProto.CalendarEventsResponse.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static GDICalendarProto.CalendarEventsResponse.Builder newBuilder(GDICalendarProto.CalendarEventsResponse prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public GDICalendarProto.CalendarEventsResponse.Builder toBuilder() {
         // The default instance gets an empty builder; any other instance is copied through
         // mergeFrom, which adopts its events list object rather than copying it.
         return this == DEFAULT_INSTANCE ? new GDICalendarProto.CalendarEventsResponse.Builder() : (new GDICalendarProto.CalendarEventsResponse.Builder()).mergeFrom(this);
      }

      public GDICalendarProto.CalendarEventsResponse.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         GDICalendarProto.CalendarEventsResponse.Builder builder = new GDICalendarProto.CalendarEventsResponse.Builder(parent);
         return builder;
      }

      public static GDICalendarProto.CalendarEventsResponse getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<GDICalendarProto.CalendarEventsResponse> parser() {
         return PARSER;
      }

      public Parser<GDICalendarProto.CalendarEventsResponse> getParserForType() {
         return PARSER;
      }

      public GDICalendarProto.CalendarEventsResponse getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      /**
       * Mutable counterpart of the response. Events live in events_ until getEventsFieldBuilder
       * first runs, then in eventsBuilder_ with events_ set to null; the event methods check
       * eventsBuilder_ to choose the path or force the builder path. Bit 2 of bitField0_ marks
       * events_ as a private mutable copy, not presence.
       */
      public static final class Builder extends GeneratedMessageV3.Builder<GDICalendarProto.CalendarEventsResponse.Builder> implements GDICalendarProto.CalendarEventsResponseOrBuilder {
         private int bitField0_;
         private int status_;
         private List<GDICalendarProto.CalendarEvent> events_;
         private RepeatedFieldBuilderV3<GDICalendarProto.CalendarEvent, GDICalendarProto.CalendarEvent.Builder, GDICalendarProto.CalendarEventOrBuilder> eventsBuilder_;

         public static final Descriptors.Descriptor getDescriptor() {
            return GDICalendarProto.getCalendarEventsResponseDescriptor();
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDICalendarProto.getCalendarEventsResponseFieldAccessorTable().ensureFieldAccessorsInitialized(GDICalendarProto.CalendarEventsResponse.class, GDICalendarProto.CalendarEventsResponse.Builder.class);
         }

         private Builder() {
            this.status_ = 0;
            this.events_ = Collections.emptyList();
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.status_ = 0;
            this.events_ = Collections.emptyList();
            this.maybeForceBuilderInitialization();
         }

         /**
          * With the runtime flag alwaysUseFieldBuilders set, the events field builder is created
          * up front, so the eventsBuilder_ path is used from the start.
          */
         private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
               this.getEventsFieldBuilder();
            }

         }

         /**
          * Resets status and its bit; events are cleared on whichever path is active, and on the
          * plain path the list goes back to the shared empty list with bit 2 dropped.
          */
         public GDICalendarProto.CalendarEventsResponse.Builder clear() {
            super.clear();
            this.status_ = 0;
            this.bitField0_ &= -2;
            if (this.eventsBuilder_ == null) {
               this.events_ = Collections.emptyList();
               this.bitField0_ &= -3;
            } else {
               this.eventsBuilder_.clear();
            }

            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return GDICalendarProto.getCalendarEventsResponseDescriptor();
         }

         public GDICalendarProto.CalendarEventsResponse getDefaultInstanceForType() {
            return GDICalendarProto.CalendarEventsResponse.getDefaultInstance();
         }

         public GDICalendarProto.CalendarEventsResponse build() {
            GDICalendarProto.CalendarEventsResponse result = this.buildPartial();
            if (!result.isInitialized()) {
               throw AbstractMessage.Builder.newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         /**
          * Status is copied unconditionally because the builder holds 0 when unset; only the
          * presence bit depends on fromBits. On the plain path the list is wrapped unmodifiable
          * and shared with the result, and bit 2 is cleared so a later edit copies first. On the
          * field-builder path eventsBuilder_ produces the list.
          */
         public GDICalendarProto.CalendarEventsResponse buildPartial() {
            GDICalendarProto.CalendarEventsResponse result = new GDICalendarProto.CalendarEventsResponse(this);
            int fromBits = this.bitField0_;
            int toBits = 0;
            if ((fromBits & 1) != 0) {
               toBits |= 1;
            }

            result.status_ = this.status_;
            if (this.eventsBuilder_ == null) {
               if ((this.bitField0_ & 2) != 0) {
                  this.events_ = Collections.unmodifiableList(this.events_);
                  this.bitField0_ &= -3;
               }

               result.events_ = this.events_;
            } else {
               result.events_ = this.eventsBuilder_.build();
            }

            result.bitField0_ = toBits;
            this.onBuilt();
            return result;
         }

         public GDICalendarProto.CalendarEventsResponse.Builder clone() {
            return super.clone();
         }

         public GDICalendarProto.CalendarEventsResponse.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
         }

         public GDICalendarProto.CalendarEventsResponse.Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
         }

         public GDICalendarProto.CalendarEventsResponse.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
         }

         public GDICalendarProto.CalendarEventsResponse.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
         }

         public GDICalendarProto.CalendarEventsResponse.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
         }

         public GDICalendarProto.CalendarEventsResponse.Builder mergeFrom(Message other) {
            if (other instanceof GDICalendarProto.CalendarEventsResponse) {
               return this.mergeFrom((GDICalendarProto.CalendarEventsResponse)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         /**
          * Status is overwritten when set in other; events are appended after this builder's
          * events. On the plain path an empty list adopts other's list and clears bit 2. On the
          * field-builder path an empty builder is disposed and replaced by other's list, being
          * recreated at once only when alwaysUseFieldBuilders is set; a non-empty one appends
          * through addAllMessages.
          */
         public GDICalendarProto.CalendarEventsResponse.Builder mergeFrom(GDICalendarProto.CalendarEventsResponse other) {
            if (other == GDICalendarProto.CalendarEventsResponse.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasStatus()) {
                  this.setStatus(other.getStatus());
               }

               if (this.eventsBuilder_ == null) {
                  if (!other.events_.isEmpty()) {
                     if (this.events_.isEmpty()) {
                        this.events_ = other.events_;
                        this.bitField0_ &= -3;
                     } else {
                        this.ensureEventsIsMutable();
                        this.events_.addAll(other.events_);
                     }

                     this.onChanged();
                  }
               } else if (!other.events_.isEmpty()) {
                  if (this.eventsBuilder_.isEmpty()) {
                     this.eventsBuilder_.dispose();
                     this.eventsBuilder_ = null;
                     this.events_ = other.events_;
                     this.bitField0_ &= -3;
                     this.eventsBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? this.getEventsFieldBuilder() : null;
                  } else {
                     this.eventsBuilder_.addAllMessages(other.events_);
                  }
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         /**
          * Parses a whole response and merges it; on error the part read before the failure is
          * still merged in finally, then the cause is rethrown.
          */
         public GDICalendarProto.CalendarEventsResponse.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            GDICalendarProto.CalendarEventsResponse parsedMessage = null;

            try {
               parsedMessage = GDICalendarProto.CalendarEventsResponse.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (GDICalendarProto.CalendarEventsResponse)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public boolean hasStatus() {
            return (this.bitField0_ & 1) != 0;
         }

         /**
          * Same fallback to UNKNOWN_RESPONSE_STATUS as the message getter.
          */
         public GDICalendarProto.CalendarEventsResponse.ResponseStatus getStatus() {
            GDICalendarProto.CalendarEventsResponse.ResponseStatus status = GDICalendarProto.CalendarEventsResponse.ResponseStatus.valueOf(this.status_);
            return status == null ? GDICalendarProto.CalendarEventsResponse.ResponseStatus.UNKNOWN_RESPONSE_STATUS : status;
         }

         /**
          * Stores the constant's number and marks it present; null throws. Setting
          * UNKNOWN_RESPONSE_STATUS still sets the bit, so a 0 is written.
          */
         public GDICalendarProto.CalendarEventsResponse.Builder setStatus(GDICalendarProto.CalendarEventsResponse.ResponseStatus value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 1;
               this.status_ = value.getNumber();
               this.onChanged();
               return this;
            }
         }

         /**
          * Drops bit 1 and resets the number to 0.
          */
         public GDICalendarProto.CalendarEventsResponse.Builder clearStatus() {
            this.bitField0_ &= -2;
            this.status_ = 0;
            this.onChanged();
            return this;
         }

         /**
          * Copy-on-write for the plain path: a list shared with another message, or the immutable
          * empty list, is copied into a new ArrayList before the first change, and bit 2 records
          * the copy.
          */
         private void ensureEventsIsMutable() {
            if ((this.bitField0_ & 2) == 0) {
               this.events_ = new ArrayList<>(this.events_);
               this.bitField0_ |= 2;
            }

         }

         /**
          * On the plain path callers get a read-only view of events_; on the field-builder path,
          * the builder's message list.
          */
         public List<GDICalendarProto.CalendarEvent> getEventsList() {
            return this.eventsBuilder_ == null ? Collections.unmodifiableList(this.events_) : this.eventsBuilder_.getMessageList();
         }

         public int getEventsCount() {
            return this.eventsBuilder_ == null ? this.events_.size() : this.eventsBuilder_.getCount();
         }

         public GDICalendarProto.CalendarEvent getEvents(int index) {
            return this.eventsBuilder_ == null ? this.events_.get(index) : this.eventsBuilder_.getMessage(index);
         }

         /**
          * The null check shown applies on the plain path; the field-builder path hands the value
          * to setMessage.
          */
         public GDICalendarProto.CalendarEventsResponse.Builder setEvents(int index, GDICalendarProto.CalendarEvent value) {
            if (this.eventsBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureEventsIsMutable();
               this.events_.set(index, value);
               this.onChanged();
            } else {
               this.eventsBuilder_.setMessage(index, value);
            }

            return this;
         }

         /**
          * The element is built from builderForValue at call time, so later edits to that builder
          * do not reach this list.
          */
         public GDICalendarProto.CalendarEventsResponse.Builder setEvents(int index, GDICalendarProto.CalendarEvent.Builder builderForValue) {
            if (this.eventsBuilder_ == null) {
               this.ensureEventsIsMutable();
               this.events_.set(index, builderForValue.build());
               this.onChanged();
            } else {
               this.eventsBuilder_.setMessage(index, builderForValue.build());
            }

            return this;
         }

         /**
          * Appends at the end; the indexed overloads insert at index and shift later elements
          * right.
          */
         public GDICalendarProto.CalendarEventsResponse.Builder addEvents(GDICalendarProto.CalendarEvent value) {
            if (this.eventsBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureEventsIsMutable();
               this.events_.add(value);
               this.onChanged();
            } else {
               this.eventsBuilder_.addMessage(value);
            }

            return this;
         }

         public GDICalendarProto.CalendarEventsResponse.Builder addEvents(int index, GDICalendarProto.CalendarEvent value) {
            if (this.eventsBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureEventsIsMutable();
               this.events_.add(index, value);
               this.onChanged();
            } else {
               this.eventsBuilder_.addMessage(index, value);
            }

            return this;
         }

         public GDICalendarProto.CalendarEventsResponse.Builder addEvents(GDICalendarProto.CalendarEvent.Builder builderForValue) {
            if (this.eventsBuilder_ == null) {
               this.ensureEventsIsMutable();
               this.events_.add(builderForValue.build());
               this.onChanged();
            } else {
               this.eventsBuilder_.addMessage(builderForValue.build());
            }

            return this;
         }

         public GDICalendarProto.CalendarEventsResponse.Builder addEvents(int index, GDICalendarProto.CalendarEvent.Builder builderForValue) {
            if (this.eventsBuilder_ == null) {
               this.ensureEventsIsMutable();
               this.events_.add(index, builderForValue.build());
               this.onChanged();
            } else {
               this.eventsBuilder_.addMessage(index, builderForValue.build());
            }

            return this;
         }

         /**
          * Appends values in iteration order on whichever path is active.
          */
         public GDICalendarProto.CalendarEventsResponse.Builder addAllEvents(Iterable<? extends GDICalendarProto.CalendarEvent> values) {
            if (this.eventsBuilder_ == null) {
               this.ensureEventsIsMutable();
               AbstractMessageLite.Builder.addAll(values, this.events_);
               this.onChanged();
            } else {
               this.eventsBuilder_.addAllMessages(values);
            }

            return this;
         }

         /**
          * On the plain path the list returns to the shared empty list and bit 2 is dropped, so
          * the next add copies afresh.
          */
         public GDICalendarProto.CalendarEventsResponse.Builder clearEvents() {
            if (this.eventsBuilder_ == null) {
               this.events_ = Collections.emptyList();
               this.bitField0_ &= -3;
               this.onChanged();
            } else {
               this.eventsBuilder_.clear();
            }

            return this;
         }

         /**
          * Removes the element and shifts later ones left; an index outside the list throws from
          * the list or field builder.
          */
         public GDICalendarProto.CalendarEventsResponse.Builder removeEvents(int index) {
            if (this.eventsBuilder_ == null) {
               this.ensureEventsIsMutable();
               this.events_.remove(index);
               this.onChanged();
            } else {
               this.eventsBuilder_.remove(index);
            }

            return this;
         }

         /**
          * Moves events to the field-builder path and returns a nested builder for the element;
          * edits through it appear in the next build.
          */
         public GDICalendarProto.CalendarEvent.Builder getEventsBuilder(int index) {
            return this.getEventsFieldBuilder().getBuilder(index);
         }

         public GDICalendarProto.CalendarEventOrBuilder getEventsOrBuilder(int index) {
            return this.eventsBuilder_ == null ? this.events_.get(index) : this.eventsBuilder_.getMessageOrBuilder(index);
         }

         public List<? extends GDICalendarProto.CalendarEventOrBuilder> getEventsOrBuilderList() {
            return this.eventsBuilder_ != null ? this.eventsBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.events_);
         }

         /**
          * Appends a new element that starts as the default CalendarEvent and returns its builder
          * for editing in place.
          */
         public GDICalendarProto.CalendarEvent.Builder addEventsBuilder() {
            return this.getEventsFieldBuilder().addBuilder(GDICalendarProto.CalendarEvent.getDefaultInstance());
         }

         public GDICalendarProto.CalendarEvent.Builder addEventsBuilder(int index) {
            return this.getEventsFieldBuilder().addBuilder(index, GDICalendarProto.CalendarEvent.getDefaultInstance());
         }

         public List<GDICalendarProto.CalendarEvent.Builder> getEventsBuilderList() {
            return this.getEventsFieldBuilder().getBuilderList();
         }

         /**
          * Created on first use from the current list, with a flag saying whether that list is
          * already a private mutable copy (bit 2) and the isClean state for parent notification.
          * events_ is then nulled so no code reads the stale list.
          */
         private RepeatedFieldBuilderV3<GDICalendarProto.CalendarEvent, GDICalendarProto.CalendarEvent.Builder, GDICalendarProto.CalendarEventOrBuilder> getEventsFieldBuilder() {
            if (this.eventsBuilder_ == null) {
               this.eventsBuilder_ = new RepeatedFieldBuilderV3<>(this.events_, (this.bitField0_ & 2) != 0, this.getParentForChildren(), this.isClean());
               this.events_ = null;
            }

            return this.eventsBuilder_;
         }

         public final GDICalendarProto.CalendarEventsResponse.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
         }

         public final GDICalendarProto.CalendarEventsResponse.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
         }

      }

      /**
       * Status numbers for field 1. forNumber is the number-to-constant map behind parsing and
       * getStatus; it returns null for numbers without a constant, which callers turn into unknown
       * fields or the UNKNOWN_RESPONSE_STATUS fallback.
       */
      public static enum ResponseStatus implements ProtocolMessageEnum {
         UNKNOWN_RESPONSE_STATUS(0),
         OK(1),
         INVALID_DATE_RANGE(2);

         public static final int UNKNOWN_RESPONSE_STATUS_VALUE = 0;
         public static final int OK_VALUE = 1;
         public static final int INVALID_DATE_RANGE_VALUE = 2;
         /**
          * Lookup object handed to the runtime by internalGetValueMap; it delegates to forNumber.
          */
         private static final Internal.EnumLiteMap<GDICalendarProto.CalendarEventsResponse.ResponseStatus> internalValueMap = new Internal.EnumLiteMap<GDICalendarProto.CalendarEventsResponse.ResponseStatus>() {
            public GDICalendarProto.CalendarEventsResponse.ResponseStatus findValueByNumber(int number) {
               return GDICalendarProto.CalendarEventsResponse.ResponseStatus.forNumber(number);
            }
         };
         /**
          * Cached values() array indexed by descriptor index in valueOf(EnumValueDescriptor), so
          * constant order must match the order of values in the enum descriptor.
          */
         private static final GDICalendarProto.CalendarEventsResponse.ResponseStatus[] VALUES = values();
         private final int value;

         /**
          * Kept for older callers; it is the same as forNumber.
          */
         @Deprecated
         public static GDICalendarProto.CalendarEventsResponse.ResponseStatus valueOf(int value) {
            return forNumber(value);
         }

         public static GDICalendarProto.CalendarEventsResponse.ResponseStatus forNumber(int value) {
            switch(value) {
               case 0:
                  return UNKNOWN_RESPONSE_STATUS;
               case 1:
                  return OK;
               case 2:
                  return INVALID_DATE_RANGE;
               default:
                  return null;
            }
         }

         public static Internal.EnumLiteMap<GDICalendarProto.CalendarEventsResponse.ResponseStatus> internalGetValueMap() {
            return internalValueMap;
         }

         public final int getNumber() {
            return this.value;
         }

         public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            // Looks the value descriptor up by ordinal, which again relies on the constants being
            // declared in descriptor order.
            return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.ordinal());
         }

         public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
         }

         public static final Descriptors.EnumDescriptor getDescriptor() {
            // The enum descriptor is the first enum type nested in the response message
            // descriptor.
            return (Descriptors.EnumDescriptor)GDICalendarProto.CalendarEventsResponse.getDescriptor().getEnumTypes().get(0);
         }

         /**
          * A value descriptor from another enum type throws IllegalArgumentException; otherwise it
          * maps by index, so the descriptor at index 1 gives OK.
          */
         public static GDICalendarProto.CalendarEventsResponse.ResponseStatus valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
               throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            } else {
               return VALUES[desc.getIndex()];
            }
         }

         private ResponseStatus(int value) {
            this.value = value;
         }
      }
   }

   /**
    * Read-only view shared by the response and its Builder; the OrBuilder event accessors let a
    * caller read events from a builder without creating the events field builder.
    */
   public interface CalendarEventsResponseOrBuilder extends MessageOrBuilder {
      boolean hasStatus();

      GDICalendarProto.CalendarEventsResponse.ResponseStatus getStatus();

      List<GDICalendarProto.CalendarEvent> getEventsList();

      GDICalendarProto.CalendarEvent getEvents(int index);

      int getEventsCount();

      List<? extends GDICalendarProto.CalendarEventOrBuilder> getEventsOrBuilderList();

      GDICalendarProto.CalendarEventOrBuilder getEventsOrBuilder(int index);
   }

   /**
    * Request with two unsigned 64-bit values, seven include flags and five unsigned 32-bit limits,
    * fields 1 to 14, with presence bits 1 << (field - 1), from 1 for StartDate to 8192 for
    * MaxEvents. Four fields have non-zero defaults: includeTitle, includeLocation and
    * includeStartDate are true and maxEvents is 100. An absent field reads as its default while
    * its has method returns false.
    */
   public static final class CalendarEventsRequest extends GeneratedMessageV3 implements GDICalendarProto.CalendarEventsRequestOrBuilder {
      private static final long serialVersionUID = 0L;
      private int bitField0_;
      public static final int START_DATE_FIELD_NUMBER = 1;
      private long startDate_;
      public static final int END_DATE_FIELD_NUMBER = 2;
      private long endDate_;
      public static final int INCLUDE_ORGANIZER_FIELD_NUMBER = 3;
      private boolean includeOrganizer_;
      public static final int INCLUDE_TITLE_FIELD_NUMBER = 4;
      private boolean includeTitle_;
      public static final int INCLUDE_LOCATION_FIELD_NUMBER = 5;
      private boolean includeLocation_;
      public static final int INCLUDE_DESCRIPTION_FIELD_NUMBER = 6;
      private boolean includeDescription_;
      public static final int INCLUDE_START_DATE_FIELD_NUMBER = 7;
      private boolean includeStartDate_;
      public static final int INCLUDE_END_DATE_FIELD_NUMBER = 8;
      private boolean includeEndDate_;
      public static final int INCLUDE_ALL_DAY_FIELD_NUMBER = 9;
      private boolean includeAllDay_;
      public static final int MAX_ORGANIZER_LENGTH_FIELD_NUMBER = 10;
      private int maxOrganizerLength_;
      public static final int MAX_TITLE_LENGTH_FIELD_NUMBER = 11;
      private int maxTitleLength_;
      public static final int MAX_LOCATION_LENGTH_FIELD_NUMBER = 12;
      private int maxLocationLength_;
      public static final int MAX_DESCRIPTION_LENGTH_FIELD_NUMBER = 13;
      private int maxDescriptionLength_;
      public static final int MAX_EVENTS_FIELD_NUMBER = 14;
      private int maxEvents_;
      private byte memoizedIsInitialized;
      private static final GDICalendarProto.CalendarEventsRequest DEFAULT_INSTANCE = new GDICalendarProto.CalendarEventsRequest();
      @Deprecated
      public static final Parser<GDICalendarProto.CalendarEventsRequest> PARSER = new AbstractParser<GDICalendarProto.CalendarEventsRequest>() {
         public GDICalendarProto.CalendarEventsRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new GDICalendarProto.CalendarEventsRequest(input, extensionRegistry);
         }
      };

      private CalendarEventsRequest(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      /**
       * Sets the four non-zero defaults; the other fields keep their Java zero, matching the
       * defaults that Builder.clear restores.
       */
      private CalendarEventsRequest() {
         this.memoizedIsInitialized = -1;
         this.includeTitle_ = true;
         this.includeLocation_ = true;
         this.includeStartDate_ = true;
         this.maxEvents_ = 100;
      }

      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new GDICalendarProto.CalendarEventsRequest();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      /**
       * Reads varint tags 8 through 112 in steps of 8, one per field number 1 to 14; each sets its
       * presence bit and overwrites any earlier value, so a field repeated on the wire keeps its
       * last occurrence. There are no repeated or nested fields, so no mutable-list tracking is
       * needed.
       */
      private CalendarEventsRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            boolean done = false;
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

            try {
               while(!done) {
                  int tag = input.readTag();
                  switch(tag) {
                     case 0:
                        done = true;
                        break;
                     case 8:
                        this.bitField0_ |= 1;
                        this.startDate_ = input.readUInt64();
                        break;
                     case 16:
                        this.bitField0_ |= 2;
                        this.endDate_ = input.readUInt64();
                        break;
                     case 24:
                        this.bitField0_ |= 4;
                        this.includeOrganizer_ = input.readBool();
                        break;
                     case 32:
                        this.bitField0_ |= 8;
                        this.includeTitle_ = input.readBool();
                        break;
                     case 40:
                        this.bitField0_ |= 16;
                        this.includeLocation_ = input.readBool();
                        break;
                     case 48:
                        this.bitField0_ |= 32;
                        this.includeDescription_ = input.readBool();
                        break;
                     case 56:
                        this.bitField0_ |= 64;
                        this.includeStartDate_ = input.readBool();
                        break;
                     case 64:
                        this.bitField0_ |= 128;
                        this.includeEndDate_ = input.readBool();
                        break;
                     case 72:
                        this.bitField0_ |= 256;
                        this.includeAllDay_ = input.readBool();
                        break;
                     case 80:
                        this.bitField0_ |= 512;
                        // readUInt32 gives the raw 32-bit pattern in an int, so a limit above
                        // Integer.MAX_VALUE reads back negative; the same holds for the other
                        // limits.
                        this.maxOrganizerLength_ = input.readUInt32();
                        break;
                     case 88:
                        this.bitField0_ |= 1024;
                        this.maxTitleLength_ = input.readUInt32();
                        break;
                     case 96:
                        this.bitField0_ |= 2048;
                        this.maxLocationLength_ = input.readUInt32();
                        break;
                     case 104:
                        this.bitField0_ |= 4096;
                        this.maxDescriptionLength_ = input.readUInt32();
                        break;
                     case 112:
                        this.bitField0_ |= 8192;
                        this.maxEvents_ = input.readUInt32();
                        break;
                     default:
                        if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                           done = true;
                        }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
               this.unknownFields = unknownFieldsBuilder.build();
               this.makeExtensionsImmutable();
            }

         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return GDICalendarProto.getCalendarEventsRequestDescriptor();
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return GDICalendarProto.getCalendarEventsRequestFieldAccessorTable().ensureFieldAccessorsInitialized(GDICalendarProto.CalendarEventsRequest.class, GDICalendarProto.CalendarEventsRequest.Builder.class);
      }

      /**
       * Bit 1; an absent start date reads 0.
       */
      public boolean hasStartDate() {
         return (this.bitField0_ & 1) != 0;
      }

      public long getStartDate() {
         return this.startDate_;
      }

      public boolean hasEndDate() {
         return (this.bitField0_ & 2) != 0;
      }

      public long getEndDate() {
         return this.endDate_;
      }

      public boolean hasIncludeOrganizer() {
         return (this.bitField0_ & 4) != 0;
      }

      public boolean getIncludeOrganizer() {
         return this.includeOrganizer_;
      }

      public boolean hasIncludeTitle() {
         return (this.bitField0_ & 8) != 0;
      }

      /**
       * Returns true when absent, its default, so only hasIncludeTitle tells an unset flag from an
       * explicit true.
       */
      public boolean getIncludeTitle() {
         return this.includeTitle_;
      }

      public boolean hasIncludeLocation() {
         return (this.bitField0_ & 16) != 0;
      }

      public boolean getIncludeLocation() {
         return this.includeLocation_;
      }

      public boolean hasIncludeDescription() {
         return (this.bitField0_ & 32) != 0;
      }

      public boolean getIncludeDescription() {
         return this.includeDescription_;
      }

      public boolean hasIncludeStartDate() {
         return (this.bitField0_ & 64) != 0;
      }

      public boolean getIncludeStartDate() {
         return this.includeStartDate_;
      }

      public boolean hasIncludeEndDate() {
         return (this.bitField0_ & 128) != 0;
      }

      public boolean getIncludeEndDate() {
         return this.includeEndDate_;
      }

      public boolean hasIncludeAllDay() {
         return (this.bitField0_ & 256) != 0;
      }

      public boolean getIncludeAllDay() {
         return this.includeAllDay_;
      }

      public boolean hasMaxOrganizerLength() {
         return (this.bitField0_ & 512) != 0;
      }

      public int getMaxOrganizerLength() {
         return this.maxOrganizerLength_;
      }

      public boolean hasMaxTitleLength() {
         return (this.bitField0_ & 1024) != 0;
      }

      public int getMaxTitleLength() {
         return this.maxTitleLength_;
      }

      public boolean hasMaxLocationLength() {
         return (this.bitField0_ & 2048) != 0;
      }

      public int getMaxLocationLength() {
         return this.maxLocationLength_;
      }

      public boolean hasMaxDescriptionLength() {
         return (this.bitField0_ & 4096) != 0;
      }

      public int getMaxDescriptionLength() {
         return this.maxDescriptionLength_;
      }

      public boolean hasMaxEvents() {
         return (this.bitField0_ & 8192) != 0;
      }

      /**
       * Returns 100 when absent.
       */
      public int getMaxEvents() {
         return this.maxEvents_;
      }

      /**
       * Nothing is checked; the first call caches 1 and every call returns true.
       */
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
       * Writes present fields in field-number order, each as a one-byte tag plus a varint. Absent
       * fields are not written, including those defaulting to true or 100, so parsing with this
       * class leaves them at those defaults.
       */
      public void writeTo(CodedOutputStream output) throws IOException {
         if ((this.bitField0_ & 1) != 0) {
            output.writeUInt64(1, this.startDate_);
         }

         if ((this.bitField0_ & 2) != 0) {
            output.writeUInt64(2, this.endDate_);
         }

         if ((this.bitField0_ & 4) != 0) {
            output.writeBool(3, this.includeOrganizer_);
         }

         if ((this.bitField0_ & 8) != 0) {
            output.writeBool(4, this.includeTitle_);
         }

         if ((this.bitField0_ & 16) != 0) {
            output.writeBool(5, this.includeLocation_);
         }

         if ((this.bitField0_ & 32) != 0) {
            output.writeBool(6, this.includeDescription_);
         }

         if ((this.bitField0_ & 64) != 0) {
            output.writeBool(7, this.includeStartDate_);
         }

         if ((this.bitField0_ & 128) != 0) {
            output.writeBool(8, this.includeEndDate_);
         }

         if ((this.bitField0_ & 256) != 0) {
            output.writeBool(9, this.includeAllDay_);
         }

         if ((this.bitField0_ & 512) != 0) {
            output.writeUInt32(10, this.maxOrganizerLength_);
         }

         if ((this.bitField0_ & 1024) != 0) {
            output.writeUInt32(11, this.maxTitleLength_);
         }

         if ((this.bitField0_ & 2048) != 0) {
            output.writeUInt32(12, this.maxLocationLength_);
         }

         if ((this.bitField0_ & 4096) != 0) {
            output.writeUInt32(13, this.maxDescriptionLength_);
         }

         if ((this.bitField0_ & 8192) != 0) {
            output.writeUInt32(14, this.maxEvents_);
         }

         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
               // Example: a request with only startDate 1 and maxEvents 100 set costs 2 + 2 = 4
               // bytes, each a one-byte tag plus a one-byte varint.
               size += CodedOutputStream.computeUInt64Size(1, this.startDate_);
            }

            if ((this.bitField0_ & 2) != 0) {
               size += CodedOutputStream.computeUInt64Size(2, this.endDate_);
            }

            if ((this.bitField0_ & 4) != 0) {
               size += CodedOutputStream.computeBoolSize(3, this.includeOrganizer_);
            }

            if ((this.bitField0_ & 8) != 0) {
               size += CodedOutputStream.computeBoolSize(4, this.includeTitle_);
            }

            if ((this.bitField0_ & 16) != 0) {
               size += CodedOutputStream.computeBoolSize(5, this.includeLocation_);
            }

            if ((this.bitField0_ & 32) != 0) {
               size += CodedOutputStream.computeBoolSize(6, this.includeDescription_);
            }

            if ((this.bitField0_ & 64) != 0) {
               size += CodedOutputStream.computeBoolSize(7, this.includeStartDate_);
            }

            if ((this.bitField0_ & 128) != 0) {
               size += CodedOutputStream.computeBoolSize(8, this.includeEndDate_);
            }

            if ((this.bitField0_ & 256) != 0) {
               size += CodedOutputStream.computeBoolSize(9, this.includeAllDay_);
            }

            if ((this.bitField0_ & 512) != 0) {
               size += CodedOutputStream.computeUInt32Size(10, this.maxOrganizerLength_);
            }

            if ((this.bitField0_ & 1024) != 0) {
               size += CodedOutputStream.computeUInt32Size(11, this.maxTitleLength_);
            }

            if ((this.bitField0_ & 2048) != 0) {
               size += CodedOutputStream.computeUInt32Size(12, this.maxLocationLength_);
            }

            if ((this.bitField0_ & 4096) != 0) {
               size += CodedOutputStream.computeUInt32Size(13, this.maxDescriptionLength_);
            }

            if ((this.bitField0_ & 8192) != 0) {
               size += CodedOutputStream.computeUInt32Size(14, this.maxEvents_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      /**
       * Compares presence, then value, per field, so includeTitle set explicitly to true differs
       * from an unset includeTitle even though both getters return true.
       */
      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof GDICalendarProto.CalendarEventsRequest)) {
            return super.equals(obj);
         } else {
            GDICalendarProto.CalendarEventsRequest other = (GDICalendarProto.CalendarEventsRequest)obj;
            if (this.hasStartDate() != other.hasStartDate()) {
               return false;
            } else if (this.hasStartDate() && this.getStartDate() != other.getStartDate()) {
               return false;
            } else if (this.hasEndDate() != other.hasEndDate()) {
               return false;
            } else if (this.hasEndDate() && this.getEndDate() != other.getEndDate()) {
               return false;
            } else if (this.hasIncludeOrganizer() != other.hasIncludeOrganizer()) {
               return false;
            } else if (this.hasIncludeOrganizer() && this.getIncludeOrganizer() != other.getIncludeOrganizer()) {
               return false;
            } else if (this.hasIncludeTitle() != other.hasIncludeTitle()) {
               return false;
            } else if (this.hasIncludeTitle() && this.getIncludeTitle() != other.getIncludeTitle()) {
               return false;
            } else if (this.hasIncludeLocation() != other.hasIncludeLocation()) {
               return false;
            } else if (this.hasIncludeLocation() && this.getIncludeLocation() != other.getIncludeLocation()) {
               return false;
            } else if (this.hasIncludeDescription() != other.hasIncludeDescription()) {
               return false;
            } else if (this.hasIncludeDescription() && this.getIncludeDescription() != other.getIncludeDescription()) {
               return false;
            } else if (this.hasIncludeStartDate() != other.hasIncludeStartDate()) {
               return false;
            } else if (this.hasIncludeStartDate() && this.getIncludeStartDate() != other.getIncludeStartDate()) {
               return false;
            } else if (this.hasIncludeEndDate() != other.hasIncludeEndDate()) {
               return false;
            } else if (this.hasIncludeEndDate() && this.getIncludeEndDate() != other.getIncludeEndDate()) {
               return false;
            } else if (this.hasIncludeAllDay() != other.hasIncludeAllDay()) {
               return false;
            } else if (this.hasIncludeAllDay() && this.getIncludeAllDay() != other.getIncludeAllDay()) {
               return false;
            } else if (this.hasMaxOrganizerLength() != other.hasMaxOrganizerLength()) {
               return false;
            } else if (this.hasMaxOrganizerLength() && this.getMaxOrganizerLength() != other.getMaxOrganizerLength()) {
               return false;
            } else if (this.hasMaxTitleLength() != other.hasMaxTitleLength()) {
               return false;
            } else if (this.hasMaxTitleLength() && this.getMaxTitleLength() != other.getMaxTitleLength()) {
               return false;
            } else if (this.hasMaxLocationLength() != other.hasMaxLocationLength()) {
               return false;
            } else if (this.hasMaxLocationLength() && this.getMaxLocationLength() != other.getMaxLocationLength()) {
               return false;
            } else if (this.hasMaxDescriptionLength() != other.hasMaxDescriptionLength()) {
               return false;
            } else if (this.hasMaxDescriptionLength() && this.getMaxDescriptionLength() != other.getMaxDescriptionLength()) {
               return false;
            } else if (this.hasMaxEvents() != other.hasMaxEvents()) {
               return false;
            } else if (this.hasMaxEvents() && this.getMaxEvents() != other.getMaxEvents()) {
               return false;
            } else {
               return !this.unknownFields.equals(other.unknownFields) ? false : true;
            }
         }
      }

      /**
       * Booleans pass through Internal.hashBoolean and longs through Internal.hashLong, while ints
       * are added as they are; only present fields contribute, in line with equals.
       */
      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 779 + getDescriptor().hashCode();
            if (this.hasStartDate()) {
               hash = HashCombiner.combine(hash, 37, 1, 53) + Internal.hashLong(this.getStartDate());
            }

            if (this.hasEndDate()) {
               hash = HashCombiner.combine(hash, 37, 2, 53) + Internal.hashLong(this.getEndDate());
            }

            if (this.hasIncludeOrganizer()) {
               hash = HashCombiner.combine(hash, 37, 3, 53) + Internal.hashBoolean(this.getIncludeOrganizer());
            }

            if (this.hasIncludeTitle()) {
               hash = HashCombiner.combine(hash, 37, 4, 53) + Internal.hashBoolean(this.getIncludeTitle());
            }

            if (this.hasIncludeLocation()) {
               hash = HashCombiner.combine(hash, 37, 5, 53) + Internal.hashBoolean(this.getIncludeLocation());
            }

            if (this.hasIncludeDescription()) {
               hash = HashCombiner.combine(hash, 37, 6, 53) + Internal.hashBoolean(this.getIncludeDescription());
            }

            if (this.hasIncludeStartDate()) {
               hash = HashCombiner.combine(hash, 37, 7, 53) + Internal.hashBoolean(this.getIncludeStartDate());
            }

            if (this.hasIncludeEndDate()) {
               hash = HashCombiner.combine(hash, 37, 8, 53) + Internal.hashBoolean(this.getIncludeEndDate());
            }

            if (this.hasIncludeAllDay()) {
               hash = HashCombiner.combine(hash, 37, 9, 53) + Internal.hashBoolean(this.getIncludeAllDay());
            }

            if (this.hasMaxOrganizerLength()) {
               hash = HashCombiner.combine(hash, 37, 10, 53) + this.getMaxOrganizerLength();
            }

            if (this.hasMaxTitleLength()) {
               hash = HashCombiner.combine(hash, 37, 11, 53) + this.getMaxTitleLength();
            }

            if (this.hasMaxLocationLength()) {
               hash = HashCombiner.combine(hash, 37, 12, 53) + this.getMaxLocationLength();
            }

            if (this.hasMaxDescriptionLength()) {
               hash = HashCombiner.combine(hash, 37, 13, 53) + this.getMaxDescriptionLength();
            }

            if (this.hasMaxEvents()) {
               hash = HashCombiner.combine(hash, 37, 14, 53) + this.getMaxEvents();
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static GDICalendarProto.CalendarEventsRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static GDICalendarProto.CalendarEventsRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static GDICalendarProto.CalendarEventsRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static GDICalendarProto.CalendarEventsRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static GDICalendarProto.CalendarEventsRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static GDICalendarProto.CalendarEventsRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static GDICalendarProto.CalendarEventsRequest parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static GDICalendarProto.CalendarEventsRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static GDICalendarProto.CalendarEventsRequest parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static GDICalendarProto.CalendarEventsRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static GDICalendarProto.CalendarEventsRequest parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static GDICalendarProto.CalendarEventsRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public GDICalendarProto.CalendarEventsRequest.Builder newBuilderForType() {
         return newBuilder();
      }

      public static GDICalendarProto.CalendarEventsRequest.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static GDICalendarProto.CalendarEventsRequest.Builder newBuilder(GDICalendarProto.CalendarEventsRequest prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      /**
       * The default instance yields a fresh builder; any other is copied through mergeFrom, which
       * uses the setters and so re-marks each present field.
       */
      public GDICalendarProto.CalendarEventsRequest.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new GDICalendarProto.CalendarEventsRequest.Builder() : (new GDICalendarProto.CalendarEventsRequest.Builder()).mergeFrom(this);
      }

      public GDICalendarProto.CalendarEventsRequest.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         GDICalendarProto.CalendarEventsRequest.Builder builder = new GDICalendarProto.CalendarEventsRequest.Builder(parent);
         return builder;
      }

      public static GDICalendarProto.CalendarEventsRequest getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<GDICalendarProto.CalendarEventsRequest> parser() {
         return PARSER;
      }

      public Parser<GDICalendarProto.CalendarEventsRequest> getParserForType() {
         return PARSER;
      }

      public GDICalendarProto.CalendarEventsRequest getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      /**
       * Mutable counterpart of the request, with the same presence bits and the same four non-zero
       * defaults. It has no repeated or nested fields, so there is no copy-on-write state.
       */
      public static final class Builder extends GeneratedMessageV3.Builder<GDICalendarProto.CalendarEventsRequest.Builder> implements GDICalendarProto.CalendarEventsRequestOrBuilder {
         private int bitField0_;
         private long startDate_;
         private long endDate_;
         private boolean includeOrganizer_;
         private boolean includeTitle_;
         private boolean includeLocation_;
         private boolean includeDescription_;
         private boolean includeStartDate_;
         private boolean includeEndDate_;
         private boolean includeAllDay_;
         private int maxOrganizerLength_;
         private int maxTitleLength_;
         private int maxLocationLength_;
         private int maxDescriptionLength_;
         private int maxEvents_;

         public static final Descriptors.Descriptor getDescriptor() {
            return GDICalendarProto.getCalendarEventsRequestDescriptor();
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDICalendarProto.getCalendarEventsRequestFieldAccessorTable().ensureFieldAccessorsInitialized(GDICalendarProto.CalendarEventsRequest.class, GDICalendarProto.CalendarEventsRequest.Builder.class);
         }

         private Builder() {
            this.includeTitle_ = true;
            this.includeLocation_ = true;
            this.includeStartDate_ = true;
            this.maxEvents_ = 100;
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.includeTitle_ = true;
            this.includeLocation_ = true;
            this.includeStartDate_ = true;
            this.maxEvents_ = 100;
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }

         }

         /**
          * Resets each field to its declared default, true for three flags and 100 for maxEvents
          * rather than Java zero, and clears its bit; -8193 is ~8192, dropping the maxEvents bit.
          */
         public GDICalendarProto.CalendarEventsRequest.Builder clear() {
            super.clear();
            this.startDate_ = 0L;
            this.bitField0_ &= -2;
            this.endDate_ = 0L;
            this.bitField0_ &= -3;
            this.includeOrganizer_ = false;
            this.bitField0_ &= -5;
            this.includeTitle_ = true;
            this.bitField0_ &= -9;
            this.includeLocation_ = true;
            this.bitField0_ &= -17;
            this.includeDescription_ = false;
            this.bitField0_ &= -33;
            this.includeStartDate_ = true;
            this.bitField0_ &= -65;
            this.includeEndDate_ = false;
            this.bitField0_ &= -129;
            this.includeAllDay_ = false;
            this.bitField0_ &= -257;
            this.maxOrganizerLength_ = 0;
            this.bitField0_ &= -513;
            this.maxTitleLength_ = 0;
            this.bitField0_ &= -1025;
            this.maxLocationLength_ = 0;
            this.bitField0_ &= -2049;
            this.maxDescriptionLength_ = 0;
            this.bitField0_ &= -4097;
            this.maxEvents_ = 100;
            this.bitField0_ &= -8193;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return GDICalendarProto.getCalendarEventsRequestDescriptor();
         }

         public GDICalendarProto.CalendarEventsRequest getDefaultInstanceForType() {
            return GDICalendarProto.CalendarEventsRequest.getDefaultInstance();
         }

         public GDICalendarProto.CalendarEventsRequest build() {
            GDICalendarProto.CalendarEventsRequest result = this.buildPartial();
            if (!result.isInitialized()) {
               throw AbstractMessage.Builder.newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         /**
          * Fields defaulting to zero or false are copied only when set, since the new message
          * already holds that value. includeTitle, includeLocation, includeStartDate and maxEvents
          * are copied unconditionally: the builder-based constructor does not apply defaults, so
          * they would otherwise read false or 0. Example: a builder never touching maxEvents
          * yields maxEvents 100 with hasMaxEvents false.
          */
         public GDICalendarProto.CalendarEventsRequest buildPartial() {
            GDICalendarProto.CalendarEventsRequest result = new GDICalendarProto.CalendarEventsRequest(this);
            int fromBits = this.bitField0_;
            int toBits = 0;
            if ((fromBits & 1) != 0) {
               result.startDate_ = this.startDate_;
               toBits |= 1;
            }

            if ((fromBits & 2) != 0) {
               result.endDate_ = this.endDate_;
               toBits |= 2;
            }

            if ((fromBits & 4) != 0) {
               result.includeOrganizer_ = this.includeOrganizer_;
               toBits |= 4;
            }

            if ((fromBits & 8) != 0) {
               toBits |= 8;
            }

            result.includeTitle_ = this.includeTitle_;
            if ((fromBits & 16) != 0) {
               toBits |= 16;
            }

            result.includeLocation_ = this.includeLocation_;
            if ((fromBits & 32) != 0) {
               result.includeDescription_ = this.includeDescription_;
               toBits |= 32;
            }

            if ((fromBits & 64) != 0) {
               toBits |= 64;
            }

            result.includeStartDate_ = this.includeStartDate_;
            if ((fromBits & 128) != 0) {
               result.includeEndDate_ = this.includeEndDate_;
               toBits |= 128;
            }

            if ((fromBits & 256) != 0) {
               result.includeAllDay_ = this.includeAllDay_;
               toBits |= 256;
            }

            if ((fromBits & 512) != 0) {
               result.maxOrganizerLength_ = this.maxOrganizerLength_;
               toBits |= 512;
            }

            if ((fromBits & 1024) != 0) {
               result.maxTitleLength_ = this.maxTitleLength_;
               toBits |= 1024;
            }

            if ((fromBits & 2048) != 0) {
               result.maxLocationLength_ = this.maxLocationLength_;
               toBits |= 2048;
            }

            if ((fromBits & 4096) != 0) {
               result.maxDescriptionLength_ = this.maxDescriptionLength_;
               toBits |= 4096;
            }

            if ((fromBits & 8192) != 0) {
               toBits |= 8192;
            }

            result.maxEvents_ = this.maxEvents_;
            result.bitField0_ = toBits;
            this.onBuilt();
            return result;
         }

         public GDICalendarProto.CalendarEventsRequest.Builder clone() {
            return super.clone();
         }

         public GDICalendarProto.CalendarEventsRequest.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
         }

         public GDICalendarProto.CalendarEventsRequest.Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
         }

         public GDICalendarProto.CalendarEventsRequest.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
         }

         public GDICalendarProto.CalendarEventsRequest.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
         }

         public GDICalendarProto.CalendarEventsRequest.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
         }

         public GDICalendarProto.CalendarEventsRequest.Builder mergeFrom(Message other) {
            if (other instanceof GDICalendarProto.CalendarEventsRequest) {
               return this.mergeFrom((GDICalendarProto.CalendarEventsRequest)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         /**
          * Each field set in other is copied through its setter, which sets the presence bit and
          * calls onChanged; fields unset in other leave this builder's values, defaults included,
          * untouched.
          */
         public GDICalendarProto.CalendarEventsRequest.Builder mergeFrom(GDICalendarProto.CalendarEventsRequest other) {
            if (other == GDICalendarProto.CalendarEventsRequest.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasStartDate()) {
                  this.setStartDate(other.getStartDate());
               }

               if (other.hasEndDate()) {
                  this.setEndDate(other.getEndDate());
               }

               if (other.hasIncludeOrganizer()) {
                  this.setIncludeOrganizer(other.getIncludeOrganizer());
               }

               if (other.hasIncludeTitle()) {
                  this.setIncludeTitle(other.getIncludeTitle());
               }

               if (other.hasIncludeLocation()) {
                  this.setIncludeLocation(other.getIncludeLocation());
               }

               if (other.hasIncludeDescription()) {
                  this.setIncludeDescription(other.getIncludeDescription());
               }

               if (other.hasIncludeStartDate()) {
                  this.setIncludeStartDate(other.getIncludeStartDate());
               }

               if (other.hasIncludeEndDate()) {
                  this.setIncludeEndDate(other.getIncludeEndDate());
               }

               if (other.hasIncludeAllDay()) {
                  this.setIncludeAllDay(other.getIncludeAllDay());
               }

               if (other.hasMaxOrganizerLength()) {
                  this.setMaxOrganizerLength(other.getMaxOrganizerLength());
               }

               if (other.hasMaxTitleLength()) {
                  this.setMaxTitleLength(other.getMaxTitleLength());
               }

               if (other.hasMaxLocationLength()) {
                  this.setMaxLocationLength(other.getMaxLocationLength());
               }

               if (other.hasMaxDescriptionLength()) {
                  this.setMaxDescriptionLength(other.getMaxDescriptionLength());
               }

               if (other.hasMaxEvents()) {
                  this.setMaxEvents(other.getMaxEvents());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         /**
          * Parses a whole request and merges it; on error the part read before the failure is
          * still merged in finally, then the cause is rethrown.
          */
         public GDICalendarProto.CalendarEventsRequest.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            GDICalendarProto.CalendarEventsRequest parsedMessage = null;

            try {
               parsedMessage = GDICalendarProto.CalendarEventsRequest.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (GDICalendarProto.CalendarEventsRequest)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public boolean hasStartDate() {
            return (this.bitField0_ & 1) != 0;
         }

         public long getStartDate() {
            return this.startDate_;
         }

         /**
          * Any long is accepted; a negative value encodes as a 10-byte varint because the field is
          * unsigned 64-bit.
          */
         public GDICalendarProto.CalendarEventsRequest.Builder setStartDate(long value) {
            this.bitField0_ |= 1;
            this.startDate_ = value;
            this.onChanged();
            return this;
         }

         public GDICalendarProto.CalendarEventsRequest.Builder clearStartDate() {
            this.bitField0_ &= -2;
            this.startDate_ = 0L;
            this.onChanged();
            return this;
         }

         public boolean hasEndDate() {
            return (this.bitField0_ & 2) != 0;
         }

         public long getEndDate() {
            return this.endDate_;
         }

         public GDICalendarProto.CalendarEventsRequest.Builder setEndDate(long value) {
            this.bitField0_ |= 2;
            this.endDate_ = value;
            this.onChanged();
            return this;
         }

         public GDICalendarProto.CalendarEventsRequest.Builder clearEndDate() {
            this.bitField0_ &= -3;
            this.endDate_ = 0L;
            this.onChanged();
            return this;
         }

         public boolean hasIncludeOrganizer() {
            return (this.bitField0_ & 4) != 0;
         }

         public boolean getIncludeOrganizer() {
            return this.includeOrganizer_;
         }

         public GDICalendarProto.CalendarEventsRequest.Builder setIncludeOrganizer(boolean value) {
            this.bitField0_ |= 4;
            this.includeOrganizer_ = value;
            this.onChanged();
            return this;
         }

         public GDICalendarProto.CalendarEventsRequest.Builder clearIncludeOrganizer() {
            this.bitField0_ &= -5;
            this.includeOrganizer_ = false;
            this.onChanged();
            return this;
         }

         public boolean hasIncludeTitle() {
            return (this.bitField0_ & 8) != 0;
         }

         public boolean getIncludeTitle() {
            return this.includeTitle_;
         }

         public GDICalendarProto.CalendarEventsRequest.Builder setIncludeTitle(boolean value) {
            this.bitField0_ |= 8;
            this.includeTitle_ = value;
            this.onChanged();
            return this;
         }

         /**
          * Restores true, this field's default, not false.
          */
         public GDICalendarProto.CalendarEventsRequest.Builder clearIncludeTitle() {
            this.bitField0_ &= -9;
            this.includeTitle_ = true;
            this.onChanged();
            return this;
         }

         public boolean hasIncludeLocation() {
            return (this.bitField0_ & 16) != 0;
         }

         public boolean getIncludeLocation() {
            return this.includeLocation_;
         }

         public GDICalendarProto.CalendarEventsRequest.Builder setIncludeLocation(boolean value) {
            this.bitField0_ |= 16;
            this.includeLocation_ = value;
            this.onChanged();
            return this;
         }

         /**
          * Restores true, the default, not false.
          */
         public GDICalendarProto.CalendarEventsRequest.Builder clearIncludeLocation() {
            this.bitField0_ &= -17;
            this.includeLocation_ = true;
            this.onChanged();
            return this;
         }

         public boolean hasIncludeDescription() {
            return (this.bitField0_ & 32) != 0;
         }

         public boolean getIncludeDescription() {
            return this.includeDescription_;
         }

         public GDICalendarProto.CalendarEventsRequest.Builder setIncludeDescription(boolean value) {
            this.bitField0_ |= 32;
            this.includeDescription_ = value;
            this.onChanged();
            return this;
         }

         public GDICalendarProto.CalendarEventsRequest.Builder clearIncludeDescription() {
            this.bitField0_ &= -33;
            this.includeDescription_ = false;
            this.onChanged();
            return this;
         }

         public boolean hasIncludeStartDate() {
            return (this.bitField0_ & 64) != 0;
         }

         public boolean getIncludeStartDate() {
            return this.includeStartDate_;
         }

         public GDICalendarProto.CalendarEventsRequest.Builder setIncludeStartDate(boolean value) {
            this.bitField0_ |= 64;
            this.includeStartDate_ = value;
            this.onChanged();
            return this;
         }

         /**
          * Restores true, the default, not false.
          */
         public GDICalendarProto.CalendarEventsRequest.Builder clearIncludeStartDate() {
            this.bitField0_ &= -65;
            this.includeStartDate_ = true;
            this.onChanged();
            return this;
         }

         public boolean hasIncludeEndDate() {
            return (this.bitField0_ & 128) != 0;
         }

         public boolean getIncludeEndDate() {
            return this.includeEndDate_;
         }

         public GDICalendarProto.CalendarEventsRequest.Builder setIncludeEndDate(boolean value) {
            this.bitField0_ |= 128;
            this.includeEndDate_ = value;
            this.onChanged();
            return this;
         }

         public GDICalendarProto.CalendarEventsRequest.Builder clearIncludeEndDate() {
            this.bitField0_ &= -129;
            this.includeEndDate_ = false;
            this.onChanged();
            return this;
         }

         public boolean hasIncludeAllDay() {
            return (this.bitField0_ & 256) != 0;
         }

         public boolean getIncludeAllDay() {
            return this.includeAllDay_;
         }

         public GDICalendarProto.CalendarEventsRequest.Builder setIncludeAllDay(boolean value) {
            this.bitField0_ |= 256;
            this.includeAllDay_ = value;
            this.onChanged();
            return this;
         }

         public GDICalendarProto.CalendarEventsRequest.Builder clearIncludeAllDay() {
            this.bitField0_ &= -257;
            this.includeAllDay_ = false;
            this.onChanged();
            return this;
         }

         public boolean hasMaxOrganizerLength() {
            return (this.bitField0_ & 512) != 0;
         }

         public int getMaxOrganizerLength() {
            return this.maxOrganizerLength_;
         }

         /**
          * A negative int is accepted and written as a 5-byte unsigned varint, which readUInt32
          * returns as the same negative int; the other limit setters behave alike.
          */
         public GDICalendarProto.CalendarEventsRequest.Builder setMaxOrganizerLength(int value) {
            this.bitField0_ |= 512;
            this.maxOrganizerLength_ = value;
            this.onChanged();
            return this;
         }

         public GDICalendarProto.CalendarEventsRequest.Builder clearMaxOrganizerLength() {
            this.bitField0_ &= -513;
            this.maxOrganizerLength_ = 0;
            this.onChanged();
            return this;
         }

         public boolean hasMaxTitleLength() {
            return (this.bitField0_ & 1024) != 0;
         }

         public int getMaxTitleLength() {
            return this.maxTitleLength_;
         }

         public GDICalendarProto.CalendarEventsRequest.Builder setMaxTitleLength(int value) {
            this.bitField0_ |= 1024;
            this.maxTitleLength_ = value;
            this.onChanged();
            return this;
         }

         public GDICalendarProto.CalendarEventsRequest.Builder clearMaxTitleLength() {
            this.bitField0_ &= -1025;
            this.maxTitleLength_ = 0;
            this.onChanged();
            return this;
         }

         public boolean hasMaxLocationLength() {
            return (this.bitField0_ & 2048) != 0;
         }

         public int getMaxLocationLength() {
            return this.maxLocationLength_;
         }

         public GDICalendarProto.CalendarEventsRequest.Builder setMaxLocationLength(int value) {
            this.bitField0_ |= 2048;
            this.maxLocationLength_ = value;
            this.onChanged();
            return this;
         }

         public GDICalendarProto.CalendarEventsRequest.Builder clearMaxLocationLength() {
            this.bitField0_ &= -2049;
            this.maxLocationLength_ = 0;
            this.onChanged();
            return this;
         }

         public boolean hasMaxDescriptionLength() {
            return (this.bitField0_ & 4096) != 0;
         }

         public int getMaxDescriptionLength() {
            return this.maxDescriptionLength_;
         }

         public GDICalendarProto.CalendarEventsRequest.Builder setMaxDescriptionLength(int value) {
            this.bitField0_ |= 4096;
            this.maxDescriptionLength_ = value;
            this.onChanged();
            return this;
         }

         public GDICalendarProto.CalendarEventsRequest.Builder clearMaxDescriptionLength() {
            this.bitField0_ &= -4097;
            this.maxDescriptionLength_ = 0;
            this.onChanged();
            return this;
         }

         public boolean hasMaxEvents() {
            return (this.bitField0_ & 8192) != 0;
         }

         public int getMaxEvents() {
            return this.maxEvents_;
         }

         /**
          * Setting 100 explicitly still marks the field present, so it is written and counts in
          * equals.
          */
         public GDICalendarProto.CalendarEventsRequest.Builder setMaxEvents(int value) {
            this.bitField0_ |= 8192;
            this.maxEvents_ = value;
            this.onChanged();
            return this;
         }

         /**
          * Restores 100, the default, and clears bit 8192.
          */
         public GDICalendarProto.CalendarEventsRequest.Builder clearMaxEvents() {
            this.bitField0_ &= -8193;
            this.maxEvents_ = 100;
            this.onChanged();
            return this;
         }

         public final GDICalendarProto.CalendarEventsRequest.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
         }

         public final GDICalendarProto.CalendarEventsRequest.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
         }

      }
   }

   /**
    * Read-only view of the request fields shared by the message and its Builder.
    */
   public interface CalendarEventsRequestOrBuilder extends MessageOrBuilder {
      boolean hasStartDate();

      long getStartDate();

      boolean hasEndDate();

      long getEndDate();

      boolean hasIncludeOrganizer();

      boolean getIncludeOrganizer();

      boolean hasIncludeTitle();

      boolean getIncludeTitle();

      boolean hasIncludeLocation();

      boolean getIncludeLocation();

      boolean hasIncludeDescription();

      boolean getIncludeDescription();

      boolean hasIncludeStartDate();

      boolean getIncludeStartDate();

      boolean hasIncludeEndDate();

      boolean getIncludeEndDate();

      boolean hasIncludeAllDay();

      boolean getIncludeAllDay();

      boolean hasMaxOrganizerLength();

      int getMaxOrganizerLength();

      boolean hasMaxTitleLength();

      int getMaxTitleLength();

      boolean hasMaxLocationLength();

      int getMaxLocationLength();

      boolean hasMaxDescriptionLength();

      int getMaxDescriptionLength();

      boolean hasMaxEvents();

      int getMaxEvents();
   }

   /**
    * Wrapper with two optional nested messages, a request in field 1 and a response in field 2,
    * with presence bits 1 and 2. Either, both or neither may be present. Getters return the nested
    * type's default instance when the field is null, so they do not return null.
    */
   public static final class CalendarService extends GeneratedMessageV3 implements GDICalendarProto.CalendarServiceOrBuilder {
      private static final long serialVersionUID = 0L;
      private int bitField0_;
      public static final int CALENDAR_EVENTS_REQUEST_FIELD_NUMBER = 1;
      /**
       * Null until set; presence is read from bit 1, not from nullness.
       */
      private GDICalendarProto.CalendarEventsRequest calendarEventsRequest_;
      public static final int CALENDAR_EVENTS_RESPONSE_FIELD_NUMBER = 2;
      private GDICalendarProto.CalendarEventsResponse calendarEventsResponse_;
      private byte memoizedIsInitialized;
      private static final GDICalendarProto.CalendarService DEFAULT_INSTANCE = new GDICalendarProto.CalendarService();
      @Deprecated
      public static final Parser<GDICalendarProto.CalendarService> PARSER = new AbstractParser<GDICalendarProto.CalendarService>() {
         public GDICalendarProto.CalendarService parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new GDICalendarProto.CalendarService(input, extensionRegistry);
         }
      };

      private CalendarService(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      /**
       * Leaves both nested fields null; the getters substitute default instances.
       */
      private CalendarService() {
         this.memoizedIsInitialized = -1;
      }

      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new GDICalendarProto.CalendarService();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      /**
       * Tags 10 (field 1) and 18 (field 2) are embedded messages. When one appears again, the new
       * occurrence is merged into the earlier one through toBuilder, mergeFrom and buildPartial
       * rather than replacing it, as protobuf does for embedded messages. Example: a request with
       * startDate 5 followed by one with endDate 9 gives a single request holding both.
       */
      private CalendarService(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            boolean done = false;
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

            try {
               while(!done) {
                  int tag = input.readTag();
                  switch(tag) {
                     case 0:
                        done = true;
                        break;
                     case 10:
                        GDICalendarProto.CalendarEventsRequest.Builder requestBuilder = null;
                        if ((this.bitField0_ & 1) != 0) {
                           requestBuilder = this.calendarEventsRequest_.toBuilder();
                        }

                        this.calendarEventsRequest_ = input.readMessage(GDICalendarProto.CalendarEventsRequest.PARSER, extensionRegistry);
                        if (requestBuilder != null) {
                           requestBuilder.mergeFrom(this.calendarEventsRequest_);
                           this.calendarEventsRequest_ = requestBuilder.buildPartial();
                        }

                        // The bit is set after the read so the toBuilder check above sees only an
                        // earlier occurrence.
                        this.bitField0_ |= 1;
                        break;
                     case 18:
                        GDICalendarProto.CalendarEventsResponse.Builder responseBuilder = null;
                        if ((this.bitField0_ & 2) != 0) {
                           responseBuilder = this.calendarEventsResponse_.toBuilder();
                        }

                        this.calendarEventsResponse_ = input.readMessage(GDICalendarProto.CalendarEventsResponse.PARSER, extensionRegistry);
                        if (responseBuilder != null) {
                           responseBuilder.mergeFrom(this.calendarEventsResponse_);
                           this.calendarEventsResponse_ = responseBuilder.buildPartial();
                        }

                        this.bitField0_ |= 2;
                        break;
                     default:
                        if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                           done = true;
                        }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
               this.unknownFields = unknownFieldsBuilder.build();
               this.makeExtensionsImmutable();
            }

         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return GDICalendarProto.getCalendarServiceDescriptor();
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return GDICalendarProto.getCalendarServiceFieldAccessorTable().ensureFieldAccessorsInitialized(GDICalendarProto.CalendarService.class, GDICalendarProto.CalendarService.Builder.class);
      }

      public boolean hasCalendarEventsRequest() {
         return (this.bitField0_ & 1) != 0;
      }

      /**
       * Falls back to the default request when the field is null; hasCalendarEventsRequest is the
       * way to tell absent from default.
       */
      public GDICalendarProto.CalendarEventsRequest getCalendarEventsRequest() {
         return this.calendarEventsRequest_ == null ? GDICalendarProto.CalendarEventsRequest.getDefaultInstance() : this.calendarEventsRequest_;
      }

      public GDICalendarProto.CalendarEventsRequestOrBuilder getCalendarEventsRequestOrBuilder() {
         return this.calendarEventsRequest_ == null ? GDICalendarProto.CalendarEventsRequest.getDefaultInstance() : this.calendarEventsRequest_;
      }

      public boolean hasCalendarEventsResponse() {
         return (this.bitField0_ & 2) != 0;
      }

      public GDICalendarProto.CalendarEventsResponse getCalendarEventsResponse() {
         return this.calendarEventsResponse_ == null ? GDICalendarProto.CalendarEventsResponse.getDefaultInstance() : this.calendarEventsResponse_;
      }

      public GDICalendarProto.CalendarEventsResponseOrBuilder getCalendarEventsResponseOrBuilder() {
         return this.calendarEventsResponse_ == null ? GDICalendarProto.CalendarEventsResponse.getDefaultInstance() : this.calendarEventsResponse_;
      }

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
       * Writes each present nested message as a length-delimited field with its size prefix, the
       * request before the response, then unknown fields.
       */
      public void writeTo(CodedOutputStream output) throws IOException {
         if ((this.bitField0_ & 1) != 0) {
            output.writeMessage(1, this.getCalendarEventsRequest());
         }

         if ((this.bitField0_ & 2) != 0) {
            output.writeMessage(2, this.getCalendarEventsResponse());
         }

         this.unknownFields.writeTo(output);
      }

      /**
       * computeMessageSize counts the tag, the length varint and the nested message's memoized
       * size.
       */
      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
               size += CodedOutputStream.computeMessageSize(1, this.getCalendarEventsRequest());
            }

            if ((this.bitField0_ & 2) != 0) {
               size += CodedOutputStream.computeMessageSize(2, this.getCalendarEventsResponse());
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      /**
       * Presence is compared first, so a present field holding a default message still differs
       * from an absent one.
       */
      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof GDICalendarProto.CalendarService)) {
            return super.equals(obj);
         } else {
            GDICalendarProto.CalendarService other = (GDICalendarProto.CalendarService)obj;
            if (this.hasCalendarEventsRequest() != other.hasCalendarEventsRequest()) {
               return false;
            } else if (this.hasCalendarEventsRequest() && !this.getCalendarEventsRequest().equals(other.getCalendarEventsRequest())) {
               return false;
            } else if (this.hasCalendarEventsResponse() != other.hasCalendarEventsResponse()) {
               return false;
            } else if (this.hasCalendarEventsResponse() && !this.getCalendarEventsResponse().equals(other.getCalendarEventsResponse())) {
               return false;
            } else {
               return !this.unknownFields.equals(other.unknownFields) ? false : true;
            }
         }
      }

      /**
       * Same scheme as the other messages: each present nested message adds its own hash after its
       * field number goes through HashCombiner.combine.
       */
      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 779 + getDescriptor().hashCode();
            if (this.hasCalendarEventsRequest()) {
               hash = HashCombiner.combine(hash, 37, 1, 53) + this.getCalendarEventsRequest().hashCode();
            }

            if (this.hasCalendarEventsResponse()) {
               hash = HashCombiner.combine(hash, 37, 2, 53) + this.getCalendarEventsResponse().hashCode();
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static GDICalendarProto.CalendarService parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static GDICalendarProto.CalendarService parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static GDICalendarProto.CalendarService parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static GDICalendarProto.CalendarService parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static GDICalendarProto.CalendarService parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static GDICalendarProto.CalendarService parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static GDICalendarProto.CalendarService parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static GDICalendarProto.CalendarService parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static GDICalendarProto.CalendarService parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static GDICalendarProto.CalendarService parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static GDICalendarProto.CalendarService parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static GDICalendarProto.CalendarService parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public GDICalendarProto.CalendarService.Builder newBuilderForType() {
         return newBuilder();
      }

      public static GDICalendarProto.CalendarService.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static GDICalendarProto.CalendarService.Builder newBuilder(GDICalendarProto.CalendarService prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public GDICalendarProto.CalendarService.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new GDICalendarProto.CalendarService.Builder() : (new GDICalendarProto.CalendarService.Builder()).mergeFrom(this);
      }

      public GDICalendarProto.CalendarService.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         GDICalendarProto.CalendarService.Builder builder = new GDICalendarProto.CalendarService.Builder(parent);
         return builder;
      }

      public static GDICalendarProto.CalendarService getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<GDICalendarProto.CalendarService> parser() {
         return PARSER;
      }

      public Parser<GDICalendarProto.CalendarService> getParserForType() {
         return PARSER;
      }

      public GDICalendarProto.CalendarService getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      /**
       * Each nested field has two storage modes: a plain message reference, or a
       * SingleFieldBuilderV3 created by the matching get...FieldBuilder method, after which the
       * plain reference is nulled and access goes through the field builder. Presence bits 1 and 2
       * live in bitField0_ in both modes.
       */
      public static final class Builder extends GeneratedMessageV3.Builder<GDICalendarProto.CalendarService.Builder> implements GDICalendarProto.CalendarServiceOrBuilder {
         private int bitField0_;
         private GDICalendarProto.CalendarEventsRequest calendarEventsRequest_;
         private SingleFieldBuilderV3<GDICalendarProto.CalendarEventsRequest, GDICalendarProto.CalendarEventsRequest.Builder, GDICalendarProto.CalendarEventsRequestOrBuilder> calendarEventsRequestBuilder_;
         private GDICalendarProto.CalendarEventsResponse calendarEventsResponse_;
         private SingleFieldBuilderV3<GDICalendarProto.CalendarEventsResponse, GDICalendarProto.CalendarEventsResponse.Builder, GDICalendarProto.CalendarEventsResponseOrBuilder> calendarEventsResponseBuilder_;

         public static final Descriptors.Descriptor getDescriptor() {
            return GDICalendarProto.getCalendarServiceDescriptor();
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDICalendarProto.getCalendarServiceFieldAccessorTable().ensureFieldAccessorsInitialized(GDICalendarProto.CalendarService.class, GDICalendarProto.CalendarService.Builder.class);
         }

         private Builder() {
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
         }

         /**
          * With alwaysUseFieldBuilders set, both field builders are created at construction, so
          * field-builder mode is used from the start.
          */
         private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
               this.getCalendarEventsRequestFieldBuilder();
               this.getCalendarEventsResponseFieldBuilder();
            }

         }

         /**
          * Clears each nested field in its current mode and drops its bit; an existing field
          * builder stays in place, emptied.
          */
         public GDICalendarProto.CalendarService.Builder clear() {
            super.clear();
            if (this.calendarEventsRequestBuilder_ == null) {
               this.calendarEventsRequest_ = null;
            } else {
               this.calendarEventsRequestBuilder_.clear();
            }

            this.bitField0_ &= -2;
            if (this.calendarEventsResponseBuilder_ == null) {
               this.calendarEventsResponse_ = null;
            } else {
               this.calendarEventsResponseBuilder_.clear();
            }

            this.bitField0_ &= -3;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return GDICalendarProto.getCalendarServiceDescriptor();
         }

         public GDICalendarProto.CalendarService getDefaultInstanceForType() {
            return GDICalendarProto.CalendarService.getDefaultInstance();
         }

         public GDICalendarProto.CalendarService build() {
            GDICalendarProto.CalendarService result = this.buildPartial();
            if (!result.isInitialized()) {
               throw AbstractMessage.Builder.newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         /**
          * A nested field is copied only when its bit is set, either as the plain reference or as
          * a message built from the field builder; an unset field stays null in the result and the
          * getters substitute the default.
          */
         public GDICalendarProto.CalendarService buildPartial() {
            GDICalendarProto.CalendarService result = new GDICalendarProto.CalendarService(this);
            int fromBits = this.bitField0_;
            int toBits = 0;
            if ((fromBits & 1) != 0) {
               if (this.calendarEventsRequestBuilder_ == null) {
                  result.calendarEventsRequest_ = this.calendarEventsRequest_;
               } else {
                  result.calendarEventsRequest_ = this.calendarEventsRequestBuilder_.build();
               }

               toBits |= 1;
            }

            if ((fromBits & 2) != 0) {
               if (this.calendarEventsResponseBuilder_ == null) {
                  result.calendarEventsResponse_ = this.calendarEventsResponse_;
               } else {
                  result.calendarEventsResponse_ = this.calendarEventsResponseBuilder_.build();
               }

               toBits |= 2;
            }

            result.bitField0_ = toBits;
            this.onBuilt();
            return result;
         }

         public GDICalendarProto.CalendarService.Builder clone() {
            return super.clone();
         }

         public GDICalendarProto.CalendarService.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
         }

         public GDICalendarProto.CalendarService.Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
         }

         public GDICalendarProto.CalendarService.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
         }

         public GDICalendarProto.CalendarService.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
         }

         public GDICalendarProto.CalendarService.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
         }

         public GDICalendarProto.CalendarService.Builder mergeFrom(Message other) {
            if (other instanceof GDICalendarProto.CalendarService) {
               return this.mergeFrom((GDICalendarProto.CalendarService)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         /**
          * Each nested message present in other is merged field by field into this builder's value
          * rather than replacing it.
          */
         public GDICalendarProto.CalendarService.Builder mergeFrom(GDICalendarProto.CalendarService other) {
            if (other == GDICalendarProto.CalendarService.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasCalendarEventsRequest()) {
                  this.mergeCalendarEventsRequest(other.getCalendarEventsRequest());
               }

               if (other.hasCalendarEventsResponse()) {
                  this.mergeCalendarEventsResponse(other.getCalendarEventsResponse());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         /**
          * Parses a whole wrapper and merges it; on error the part read before the failure is
          * still merged in finally, then the cause is rethrown.
          */
         public GDICalendarProto.CalendarService.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            GDICalendarProto.CalendarService parsedMessage = null;

            try {
               parsedMessage = GDICalendarProto.CalendarService.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (GDICalendarProto.CalendarService)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public boolean hasCalendarEventsRequest() {
            return (this.bitField0_ & 1) != 0;
         }

         public GDICalendarProto.CalendarEventsRequest getCalendarEventsRequest() {
            if (this.calendarEventsRequestBuilder_ == null) {
               return this.calendarEventsRequest_ == null ? GDICalendarProto.CalendarEventsRequest.getDefaultInstance() : this.calendarEventsRequest_;
            } else {
               return this.calendarEventsRequestBuilder_.getMessage();
            }
         }

         /**
          * Replaces the value outright, unlike mergeCalendarEventsRequest. Null is rejected on the
          * plain path; the field-builder path hands the value to setMessage.
          */
         public GDICalendarProto.CalendarService.Builder setCalendarEventsRequest(GDICalendarProto.CalendarEventsRequest value) {
            if (this.calendarEventsRequestBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.calendarEventsRequest_ = value;
               this.onChanged();
            } else {
               this.calendarEventsRequestBuilder_.setMessage(value);
            }

            this.bitField0_ |= 1;
            return this;
         }

         /**
          * Builds builderForValue now, so later changes to it are not seen here.
          */
         public GDICalendarProto.CalendarService.Builder setCalendarEventsRequest(GDICalendarProto.CalendarEventsRequest.Builder builderForValue) {
            if (this.calendarEventsRequestBuilder_ == null) {
               this.calendarEventsRequest_ = builderForValue.build();
               this.onChanged();
            } else {
               this.calendarEventsRequestBuilder_.setMessage(builderForValue.build());
            }

            this.bitField0_ |= 1;
            return this;
         }

         /**
          * If a non-default request is already present, builds a merged copy in which fields set
          * in value win and the rest keep existing values; otherwise stores value as is. Example:
          * existing maxEvents 20 merged with a value holding only startDate 7 gives both. In
          * field-builder mode the merge happens in place.
          */
         public GDICalendarProto.CalendarService.Builder mergeCalendarEventsRequest(GDICalendarProto.CalendarEventsRequest value) {
            if (this.calendarEventsRequestBuilder_ == null) {
               if ((this.bitField0_ & 1) != 0 && this.calendarEventsRequest_ != null && this.calendarEventsRequest_ != GDICalendarProto.CalendarEventsRequest.getDefaultInstance()) {
                  this.calendarEventsRequest_ = GDICalendarProto.CalendarEventsRequest.newBuilder(this.calendarEventsRequest_).mergeFrom(value).buildPartial();
               } else {
                  this.calendarEventsRequest_ = value;
               }

               this.onChanged();
            } else {
               this.calendarEventsRequestBuilder_.mergeFrom(value);
            }

            this.bitField0_ |= 1;
            return this;
         }

         /**
          * Nulls the plain reference or empties the field builder, then drops bit 1.
          */
         public GDICalendarProto.CalendarService.Builder clearCalendarEventsRequest() {
            if (this.calendarEventsRequestBuilder_ == null) {
               this.calendarEventsRequest_ = null;
               this.onChanged();
            } else {
               this.calendarEventsRequestBuilder_.clear();
            }

            this.bitField0_ &= -2;
            return this;
         }

         /**
          * Marks the field present before returning the nested builder, so even an untouched
          * nested builder makes the built wrapper carry an empty request; it also switches this
          * field to field-builder mode.
          */
         public GDICalendarProto.CalendarEventsRequest.Builder getCalendarEventsRequestBuilder() {
            this.bitField0_ |= 1;
            this.onChanged();
            return this.getCalendarEventsRequestFieldBuilder().getBuilder();
         }

         /**
          * Reads without creating a field builder, using the field builder's live state when one
          * exists.
          */
         public GDICalendarProto.CalendarEventsRequestOrBuilder getCalendarEventsRequestOrBuilder() {
            if (this.calendarEventsRequestBuilder_ != null) {
               return this.calendarEventsRequestBuilder_.getMessageOrBuilder();
            } else {
               return this.calendarEventsRequest_ == null ? GDICalendarProto.CalendarEventsRequest.getDefaultInstance() : this.calendarEventsRequest_;
            }
         }

         /**
          * Created from the current value or the default instance, with isClean passed so it knows
          * whether to notify this builder on its first change; the plain reference is then nulled.
          */
         private SingleFieldBuilderV3<GDICalendarProto.CalendarEventsRequest, GDICalendarProto.CalendarEventsRequest.Builder, GDICalendarProto.CalendarEventsRequestOrBuilder> getCalendarEventsRequestFieldBuilder() {
            if (this.calendarEventsRequestBuilder_ == null) {
               this.calendarEventsRequestBuilder_ = new SingleFieldBuilderV3<>(this.getCalendarEventsRequest(), this.getParentForChildren(), this.isClean());
               this.calendarEventsRequest_ = null;
            }

            return this.calendarEventsRequestBuilder_;
         }

         public boolean hasCalendarEventsResponse() {
            return (this.bitField0_ & 2) != 0;
         }

         public GDICalendarProto.CalendarEventsResponse getCalendarEventsResponse() {
            if (this.calendarEventsResponseBuilder_ == null) {
               return this.calendarEventsResponse_ == null ? GDICalendarProto.CalendarEventsResponse.getDefaultInstance() : this.calendarEventsResponse_;
            } else {
               return this.calendarEventsResponseBuilder_.getMessage();
            }
         }

         /**
          * Same replace-outright rule as setCalendarEventsRequest, for field 2 and bit 2.
          */
         public GDICalendarProto.CalendarService.Builder setCalendarEventsResponse(GDICalendarProto.CalendarEventsResponse value) {
            if (this.calendarEventsResponseBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.calendarEventsResponse_ = value;
               this.onChanged();
            } else {
               this.calendarEventsResponseBuilder_.setMessage(value);
            }

            this.bitField0_ |= 2;
            return this;
         }

         public GDICalendarProto.CalendarService.Builder setCalendarEventsResponse(GDICalendarProto.CalendarEventsResponse.Builder builderForValue) {
            if (this.calendarEventsResponseBuilder_ == null) {
               this.calendarEventsResponse_ = builderForValue.build();
               this.onChanged();
            } else {
               this.calendarEventsResponseBuilder_.setMessage(builderForValue.build());
            }

            this.bitField0_ |= 2;
            return this;
         }

         /**
          * Same merge rule as mergeCalendarEventsRequest; for the response, the events of value
          * are appended after the existing events and a set status overwrites the existing one.
          */
         public GDICalendarProto.CalendarService.Builder mergeCalendarEventsResponse(GDICalendarProto.CalendarEventsResponse value) {
            if (this.calendarEventsResponseBuilder_ == null) {
               if ((this.bitField0_ & 2) != 0 && this.calendarEventsResponse_ != null && this.calendarEventsResponse_ != GDICalendarProto.CalendarEventsResponse.getDefaultInstance()) {
                  this.calendarEventsResponse_ = GDICalendarProto.CalendarEventsResponse.newBuilder(this.calendarEventsResponse_).mergeFrom(value).buildPartial();
               } else {
                  this.calendarEventsResponse_ = value;
               }

               this.onChanged();
            } else {
               this.calendarEventsResponseBuilder_.mergeFrom(value);
            }

            this.bitField0_ |= 2;
            return this;
         }

         public GDICalendarProto.CalendarService.Builder clearCalendarEventsResponse() {
            if (this.calendarEventsResponseBuilder_ == null) {
               this.calendarEventsResponse_ = null;
               this.onChanged();
            } else {
               this.calendarEventsResponseBuilder_.clear();
            }

            this.bitField0_ &= -3;
            return this;
         }

         /**
          * Marks field 2 present before returning the nested builder, so an untouched nested
          * builder still yields an empty response in the built wrapper.
          */
         public GDICalendarProto.CalendarEventsResponse.Builder getCalendarEventsResponseBuilder() {
            this.bitField0_ |= 2;
            this.onChanged();
            return this.getCalendarEventsResponseFieldBuilder().getBuilder();
         }

         public GDICalendarProto.CalendarEventsResponseOrBuilder getCalendarEventsResponseOrBuilder() {
            if (this.calendarEventsResponseBuilder_ != null) {
               return this.calendarEventsResponseBuilder_.getMessageOrBuilder();
            } else {
               return this.calendarEventsResponse_ == null ? GDICalendarProto.CalendarEventsResponse.getDefaultInstance() : this.calendarEventsResponse_;
            }
         }

         /**
          * Same lazy creation as the request field builder, with the plain response reference
          * nulled afterwards.
          */
         private SingleFieldBuilderV3<GDICalendarProto.CalendarEventsResponse, GDICalendarProto.CalendarEventsResponse.Builder, GDICalendarProto.CalendarEventsResponseOrBuilder> getCalendarEventsResponseFieldBuilder() {
            if (this.calendarEventsResponseBuilder_ == null) {
               this.calendarEventsResponseBuilder_ = new SingleFieldBuilderV3<>(this.getCalendarEventsResponse(), this.getParentForChildren(), this.isClean());
               this.calendarEventsResponse_ = null;
            }

            return this.calendarEventsResponseBuilder_;
         }

         public final GDICalendarProto.CalendarService.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
         }

         public final GDICalendarProto.CalendarService.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
         }

      }
   }

   /**
    * Read-only view of the wrapper shared by the message and its Builder; the OrBuilder getters
    * let a caller inspect a nested value without building it.
    */
   public interface CalendarServiceOrBuilder extends MessageOrBuilder {
      boolean hasCalendarEventsRequest();

      GDICalendarProto.CalendarEventsRequest getCalendarEventsRequest();

      GDICalendarProto.CalendarEventsRequestOrBuilder getCalendarEventsRequestOrBuilder();

      boolean hasCalendarEventsResponse();

      GDICalendarProto.CalendarEventsResponse getCalendarEventsResponse();

      GDICalendarProto.CalendarEventsResponseOrBuilder getCalendarEventsResponseOrBuilder();
   }
}
