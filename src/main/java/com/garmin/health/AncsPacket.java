/*
 * Base for byte packets. Subclasses supply toBytes and getLength. The static helpers read and
 * write little-endian shorts and ints, raw byte runs and zero-terminated strings at given offsets;
 * an out-of-range offset throws from the array access itself. The nested enums map single wire
 * bytes to command, event, category, attribute and action ids and throw IllegalArgumentException
 * for unknown bytes. They also expand feature and notification bit masks into EnumSets.
 */
package com.garmin.health;

import java.nio.charset.Charset;
import java.util.EnumSet;

public abstract class AncsPacket {
   public abstract byte[] toBytes();

   public abstract int getLength();

   public static byte readByte(byte[] src, int offset) {
      return src[offset];
   }

   public static int readInt(byte[] src, int offset) {
      // Little-endian, with src[offset] as the lowest byte. Masking with 255 stops sign extension,
      // so the bytes 0x01 0x02 0x00 0x00 read as 513 and 0xFF 0xFF 0xFF 0xFF read as -1.
      int value = src[offset] & 255;
      value |= (src[offset + 1] & 255) << 8;
      value |= (src[offset + 2] & 255) << 16;
      value |= (src[offset + 3] & 255) << 24;
      return value;
   }

   public static void writeByte(byte[] dst, int offset, byte value) {
      dst[offset] = value;
   }

   public static void writeInt(byte[] dst, int offset, int value) {
      // Writes the low byte first, matching readInt, so 513 becomes 0x01 0x02 0x00 0x00 and reads
      // back as 513.
      dst[offset] = (byte)value;
      dst[offset + 1] = (byte)(value >> 8);
      dst[offset + 2] = (byte)(value >> 16);
      dst[offset + 3] = (byte)(value >> 24);
   }

   /**
    * Returns a new array; a range past the end of source throws IndexOutOfBoundsException.
    */
   public static byte[] copyBytes(byte[] source, int srcBeginIndex, int length) {
      byte[] bytes = new byte[length];
      System.arraycopy(source, srcBeginIndex, bytes, 0, length);
      return bytes;
   }

   public static void writeBytes(byte[] dst, int offset, byte[] src) {
      // dst needs src.length bytes free from offset; an empty source writes nothing.
      if (src.length > 0) {
         System.arraycopy(src, 0, dst, offset, src.length);
      }

   }

   /**
    * Only the low 16 bits are written, low byte first, which is the order readShort reads them
    * back in.
    */
   public static void writeShort(byte[] dst, int offset, short value) {
      dst[offset] = (byte)value;
      dst[offset + 1] = (byte)(value >> 8);
   }

   public static int writeString(byte[] dst, int offset, String value) {
      // Uses the platform default charset, the same one readString decodes with.
      byte[] encoded = value.getBytes();
      writeBytes(dst, offset, encoded);
      // Appends a zero terminator, so dst needs encoded.length + 1 bytes from offset; in a
      // single-byte charset, "abc" writes 4 bytes and returns 4, which callers can add to their
      // offset.
      dst[offset + encoded.length] = 0;
      return encoded.length + 1;
   }

   public static short readShort(byte[] src, int offset) {
      // Reads two bytes, low byte first; 0xFF 0x7F gives 32767, and 0x00 0x80 gives -32768 after
      // the cast to short.
      int value = src[offset] & 255;
      value |= (src[offset + 1] & 255) << 8;
      return (short)value;
   }

   public static String readString(byte[] src, int offset) {
      int end;
      // Counts bytes up to the first zero or the end of the array, so an unterminated string runs
      // to the last byte; the terminator is never part of the result.
      for(end = 0; end + offset < src.length && src[end + offset] != 0; ++end) {
      }

      return new String(src, offset, end, Charset.defaultCharset());
   }

   public static enum NotificationFeature {
      PHONE_NUMBER_AVAILABLE((byte)1),
      HAS_ANDROID_ACTIONS((byte)2),
      HAS_MEDIA((byte)4);

      public final byte flag;

      private NotificationFeature(byte flag) {
         this.flag = flag;
      }

      /**
       * Keeps each feature whose bit is set in flags: 5 gives PHONE_NUMBER_AVAILABLE and
       * HAS_MEDIA, and 0 gives an empty set.
       */
      public static EnumSet<AncsPacket.NotificationFeature> fromFlags(int flags) {
         EnumSet<AncsPacket.NotificationFeature> features = EnumSet.noneOf(AncsPacket.NotificationFeature.class);
         AncsPacket.NotificationFeature[] all = values();
         int count = all.length;

         for(int index = 0; index < count; ++index) {
            AncsPacket.NotificationFeature f = all[index];
            if ((f.flag & flags) == f.flag) {
               features.add(f);
            }
         }

         return features;
      }
   }

   public static enum NotificationFlag {
      SILENT((byte)1),
      IMPORTANT((byte)2),
      PRE_EXISTING((byte)4),
      POSITIVE_ACTION((byte)8),
      NEGATIVE_ACTION((byte)16);

      public final byte flag;

      private NotificationFlag(byte flag) {
         this.flag = flag;
      }

      /**
       * Applies the same bit test to a byte: 10 gives IMPORTANT and POSITIVE_ACTION; because every
       * flag is below 128, a negative byte such as -1 matches all five.
       */
      public static EnumSet<AncsPacket.NotificationFlag> fromFlags(byte flags) {
         EnumSet<AncsPacket.NotificationFlag> flagSet = EnumSet.noneOf(AncsPacket.NotificationFlag.class);
         AncsPacket.NotificationFlag[] all = values();
         int count = all.length;

         for(int index = 0; index < count; ++index) {
            AncsPacket.NotificationFlag f = all[index];
            if ((f.flag & flags) == f.flag) {
               flagSet.add(f);
            }
         }

         return flagSet;
      }
   }

   public static enum EventId {
      NOTIFICATION_ADDED((byte)0),
      NOTIFICATION_MODIFIED((byte)1),
      NOTIFICATION_REMOVED((byte)2);

      public final byte id;

      private EventId(byte id) {
         this.id = id;
      }

      public static AncsPacket.EventId fromId(byte id) {
         AncsPacket.EventId[] all = values();
         int count = all.length;

         for(int index = 0; index < count; ++index) {
            AncsPacket.EventId eventId = all[index];
            if (eventId.id == id) {
               return eventId;
            }
         }

         // Unlike the top-level code enums, an unknown id is rejected with an exception rather
         // than mapped to a fallback constant.
         throw new IllegalArgumentException("unsupported EventID byte [" + id + "]");
      }
   }

   public static enum CategoryId {
      OTHER((byte)0),
      INCOMING_CALL((byte)1),
      MISSED_CALL((byte)2),
      VOICEMAIL((byte)3),
      SOCIAL((byte)4),
      SCHEDULE((byte)5),
      EMAIL((byte)6),
      NEWS((byte)7),
      HEALTH_AND_FITNESS((byte)8),
      BUSINESS_AND_FINANCE((byte)9),
      LOCATION((byte)10),
      ENTERTAINMENT((byte)11),
      SMS((byte)12);

      public final byte id;

      private CategoryId(byte id) {
         this.id = id;
      }

      public static AncsPacket.CategoryId fromId(byte id) {
         AncsPacket.CategoryId[] all = values();
         int count = all.length;

         for(int index = 0; index < count; ++index) {
            AncsPacket.CategoryId categoryId = all[index];
            if (categoryId.id == id) {
               return categoryId;
            }
         }

         throw new IllegalArgumentException("unsupported CategoryID byte [" + id + "]");
      }
   }

   public static enum ActionId {
      POSITIVE((byte)0),
      NEGATIVE((byte)1);

      public final byte id;

      private ActionId(byte id) {
         this.id = id;
      }

      public static AncsPacket.ActionId fromId(byte id) {
         AncsPacket.ActionId[] all = values();
         int count = all.length;

         for(int index = 0; index < count; ++index) {
            AncsPacket.ActionId actionId = all[index];
            if (actionId.id == id) {
               return actionId;
            }
         }

         throw new IllegalArgumentException("unsupported ActionID byte [" + id + "]");
      }
   }

   public static enum AppAttributeId {
      DISPLAY_NAME((byte)0);

      public final byte id;

      private AppAttributeId(byte id) {
         this.id = id;
      }

      public static AncsPacket.AppAttributeId fromId(byte id) {
         AncsPacket.AppAttributeId[] all = values();
         int count = all.length;

         for(int index = 0; index < count; ++index) {
            AncsPacket.AppAttributeId appAttributeId = all[index];
            if (appAttributeId.id == id) {
               return appAttributeId;
            }
         }

         throw new IllegalArgumentException("unsupported AppAttributeID byte [" + id + "]");
      }
   }

   public static enum NotificationAttributeId {
      APP_IDENTIFIER((byte)0),
      TITLE((byte)1),
      SUBTITLE((byte)2),
      MESSAGE((byte)3),
      MESSAGE_SIZE((byte)4),
      DATE((byte)5),
      POSITIVE_ACTION_LABEL((byte)6),
      NEGATIVE_ACTION_LABEL((byte)7),
      PHONE_NUMBER((byte)126),
      ACTIONS((byte)127),
      /**
       * Ids above 127 are held as negative bytes: -128 is the wire byte 0x80, so comparing it with
       * a byte read from a packet still matches.
       */
      MEDIA_OBJECT_COUNT((byte)-128),
      CONVERSATION_ID((byte)-127);

      public final byte id;

      private NotificationAttributeId(byte id) {
         this.id = id;
      }

      public static AncsPacket.NotificationAttributeId fromId(byte id) {
         AncsPacket.NotificationAttributeId[] all = values();
         int count = all.length;

         for(int index = 0; index < count; ++index) {
            AncsPacket.NotificationAttributeId notificationAttributeId = all[index];
            if (notificationAttributeId.id == id) {
               return notificationAttributeId;
            }
         }

         throw new IllegalArgumentException("unsupported NotificationAttributeID byte [" + id + "]");
      }
   }

   public static enum CommandId {
      GET_NOTIFICATION_ATTRIBUTES((byte)0),
      GET_APP_ATTRIBUTES((byte)1),
      PERFORM_NOTIFICATION_ACTION((byte)2),
      /**
       * Uses the wire byte 0x80, held as -128.
       */
      PERFORM_ANDROID_ACTION((byte)-128);

      public final byte id;

      private CommandId(byte id) {
         this.id = id;
      }

      public static AncsPacket.CommandId fromId(byte id) {
         AncsPacket.CommandId[] all = values();
         int count = all.length;

         for(int index = 0; index < count; ++index) {
            AncsPacket.CommandId commandId = all[index];
            if (commandId.id == id) {
               return commandId;
            }
         }

         throw new IllegalArgumentException("unsupported CommandID byte [" + id + "]");
      }
   }

   public static enum ErrorCode {
      NO_ERROR(0),
      UNKNOWN_ANCS_COMMAND(160),
      INVALID_ANCS_COMMAND(161),
      INVALID_ANCS_PARAMETER(162);

      public final byte value;

      private ErrorCode(int value) {
         // Values above 127 wrap when cast to byte: 160 is stored as -96, so value must be
         // compared with bytes, not with the int 160.
         this.value = (byte)value;
      }
   }
}
