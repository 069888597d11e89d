/*
 * Defines two protocol buffer message types and the static descriptor state they share. The first
 * is a flat record of fifteen optional scalar swing measurements: thirteen floats, an unsigned
 * 64-bit club id and a boolean. The second is a notification that wraps exactly one such record in
 * field 1 and is only valid when it is present. Each message records which fields are set in a
 * bitField0_ mask, and bytes are decoded by a private stream constructor that the message's PARSER
 * calls. Each mutable Builder holds its own mask, and buildPartial copies only the fields whose
 * bits are set into a new immutable instance. The static initializer must finish before any
 * descriptor or reflection accessor is used, because every getDescriptor and
 * internalGetFieldAccessorTable reads the fields it fills.
 */
package com.garmin.proto.generated;

import app.bridge.HashCombiner;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

/**
 * Acts only as a holder for the shared descriptor statics, the two read-view interfaces and the
 * two message classes; the private constructor below keeps it from being instantiated.
 */
public final class GDISwingSensorMetrics {
    /**
     * Assigned once in the static block and returned by the outer getDescriptor at the end of the
     * class; the message-type lookups below depend on it being set first.
     */
    private static Descriptors.FileDescriptor descriptor;
    /**
     * Descriptor of message type index 0, which both SwingMetrics.getDescriptor and its Builder
     * return, so the two always agree on field layout.
     */
    private static final Descriptors.Descriptor internal_static_GDI_Proto_SwingSensorMetrics_SwingMetrics_descriptor;
    /**
     * Reflection accessor table for SwingMetrics; it is built empty in the static block and bound
     * to the concrete classes lazily through ensureFieldAccessorsInitialized.
     */
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_SwingSensorMetrics_SwingMetrics_fieldAccessorTable;
    /**
     * Descriptor of message type index 1, returned by SwingMetricsNotification and its Builder.
     */
    private static final Descriptors.Descriptor internal_static_GDI_Proto_SwingSensorMetrics_SwingMetricsNotification_descriptor;
    /**
     * Reflection accessor table for SwingMetricsNotification, bound lazily in the same way as the
     * SwingMetrics table.
     */
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_SwingSensorMetrics_SwingMetricsNotification_fieldAccessorTable;

    /**
     * Read-only view implemented by both the notification and its Builder; in the shown
     * implementations getSwingMetrics substitutes the default instance when the field is unset, so
     * callers must use hasSwingMetrics to tell absence from an empty record.
     */
    public interface SwingMetricsNotificationOrBuilder extends MessageOrBuilder {
        SwingMetrics getSwingMetrics();

        SwingMetricsOrBuilder getSwingMetricsOrBuilder();

        boolean hasSwingMetrics();
    }

    /**
     * Read-only view implemented by both SwingMetrics and its Builder, so code can read either
     * one. An unset field reads as 0, 0.0f or false, so each getter must be paired with its has
     * method to tell "absent" from "zero".
     */
    public interface SwingMetricsOrBuilder extends MessageOrBuilder {
        float getAngleOfAttack();

        float getBackswingTime();

        /**
         * Carries a uint64 from the wire in a signed long, so values above Long.MAX_VALUE come
         * back negative; compare with Long.compareUnsigned if ordering matters.
         */
        long getClubId();

        float getClubLoftAtImpact();

        float getClubLoftOffsetAtImpact();

        float getClubPathAtImpact();

        float getDownswingTime();

        float getFaceAngleAtImpact();

        float getFaceToTargetAtImpact();

        boolean getImpactWasMade();

        float getShaftAngleAtAddress();

        float getShaftAngleAtImpact();

        float getShaftLeanAtAddress();

        float getShaftLeanAtImpact();

        float getSwingSpeed();

        boolean hasAngleOfAttack();

        boolean hasBackswingTime();

        boolean hasClubId();

        boolean hasClubLoftAtImpact();

        boolean hasClubLoftOffsetAtImpact();

        boolean hasClubPathAtImpact();

        boolean hasDownswingTime();

        boolean hasFaceAngleAtImpact();

        boolean hasFaceToTargetAtImpact();

        boolean hasImpactWasMade();

        boolean hasShaftAngleAtAddress();

        boolean hasShaftAngleAtImpact();

        boolean hasShaftLeanAtAddress();

        boolean hasShaftLeanAtImpact();

        boolean hasSwingSpeed();
    }

    static {
        // Builds the file descriptor from its serialized form with an empty dependency array, so
        // no other descriptor file has to be loaded first.
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{""}, new Descriptors.FileDescriptor[0]);
        // Message types are looked up by position, so index 0 must stay the swing record and index
        // 1 the notification for these statics to match their classes.
        internal_static_GDI_Proto_SwingSensorMetrics_SwingMetrics_descriptor = getDescriptor().getMessageTypes().get(0);
        // The names are the camel-case stems that reflection resolves to getX, setX and hasX
        // methods, listed in field-number order from 1 to 15; a name that does not match a real
        // accessor pair would fail when the table is first bound.
        internal_static_GDI_Proto_SwingSensorMetrics_SwingMetrics_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_SwingSensorMetrics_SwingMetrics_descriptor, new String[]{"SwingSpeed", "BackswingTime", "DownswingTime", "ShaftLeanAtAddress", "ShaftAngleAtAddress", "ClubPathAtImpact", "FaceAngleAtImpact", "ClubLoftAtImpact", "ShaftLeanAtImpact", "ShaftAngleAtImpact", "ClubId", "AngleOfAttack", "FaceToTargetAtImpact", "ClubLoftOffsetAtImpact", "ImpactWasMade"});
        // Index 1 of the same file descriptor, the notification message.
        internal_static_GDI_Proto_SwingSensorMetrics_SwingMetricsNotification_descriptor = getDescriptor().getMessageTypes().get(1);
        // The single name "SwingMetrics" binds reflective access to getSwingMetrics,
        // setSwingMetrics and the related methods on the notification and its Builder.
        internal_static_GDI_Proto_SwingSensorMetrics_SwingMetricsNotification_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_SwingSensorMetrics_SwingMetricsNotification_descriptor, new String[]{"SwingMetrics"});
    }

    /**
     * Blocks instantiation; everything here is reached through static members and nested classes.
     */
    private GDISwingSensorMetrics() {
    }

    /**
     * Immutable once returned: it is filled only by the parsing constructor or by
     * Builder.buildPartial. For field number n, bit n-1 of bitField0_ marks presence. For example,
     * field 11 (club id) uses 1 << 10 = 1024, and field 15 (impact flag) uses 1 << 14 = 16384.
     */
    public static final class SwingMetrics extends GeneratedMessageV3 implements SwingMetricsOrBuilder {
        /**
         * On the wire each field's tag is its number times 8 plus the wire type; float fields use
         * type 5, so this field's tag is 12 * 8 + 5 = 101, the value the parsing constructor tests
         * for.
         */
        public static final int ANGLE_OF_ATTACK_FIELD_NUMBER = 12;
        public static final int BACKSWING_TIME_FIELD_NUMBER = 2;
        /**
         * Club id is a varint field (wire type 0), so its tag is 11 * 8 + 0 = 88 rather than the
         * float pattern.
         */
        public static final int CLUB_ID_FIELD_NUMBER = 11;
        public static final int CLUB_LOFT_AT_IMPACT_FIELD_NUMBER = 8;
        public static final int CLUB_LOFT_OFFSET_AT_IMPACT_FIELD_NUMBER = 14;
        public static final int CLUB_PATH_AT_IMPACT_FIELD_NUMBER = 6;
        public static final int DOWNSWING_TIME_FIELD_NUMBER = 3;
        public static final int FACE_ANGLE_AT_IMPACT_FIELD_NUMBER = 7;
        public static final int FACE_TO_TARGET_AT_IMPACT_FIELD_NUMBER = 13;
        /**
         * The boolean is also a varint, giving tag 15 * 8 + 0 = 120.
         */
        public static final int IMPACT_WAS_MADE_FIELD_NUMBER = 15;
        public static final int SHAFT_ANGLE_AT_ADDRESS_FIELD_NUMBER = 5;
        public static final int SHAFT_ANGLE_AT_IMPACT_FIELD_NUMBER = 10;
        public static final int SHAFT_LEAN_AT_ADDRESS_FIELD_NUMBER = 4;
        public static final int SHAFT_LEAN_AT_IMPACT_FIELD_NUMBER = 9;
        public static final int SWING_SPEED_FIELD_NUMBER = 1;
        /**
         * Fixed serial version shared with the superclass serialization scheme.
         */
        private static final long serialVersionUID = 0;
        /**
         * Presence mask read by every has method, writeTo, getSerializedSize, equals and hashCode;
         * a field whose bit is clear is skipped by all of them even if its stored value is
         * nonzero.
         */
        private int bitField0_;
        private float angleOfAttack_;
        private float backswingTime_;
        /**
         * Raw 64-bit pattern of the unsigned club id, read with readUInt64 and written with
         * writeUInt64 so no bits are lost.
         */
        private long clubId_;
        private float clubLoftAtImpact_;
        private float clubLoftOffsetAtImpact_;
        private float clubPathAtImpact_;
        private float downswingTime_;
        private float faceAngleAtImpact_;
        private float faceToTargetAtImpact_;
        private boolean impactWasMade_;
        /**
         * Tri-state cache for isInitialized: -1 means not yet computed, 1 means initialized, 0
         * means not initialized.
         */
        private byte memoizedIsInitialized;
        private float shaftAngleAtAddress_;
        private float shaftAngleAtImpact_;
        private float shaftLeanAtAddress_;
        private float shaftLeanAtImpact_;
        private float swingSpeed_;
        /**
         * Shared empty instance with bitField0_ of 0. newBuilder, toBuilder and Builder.mergeFrom
         * recognise it by identity to avoid copying.
         */
        private static final SwingMetrics DEFAULT_INSTANCE = new SwingMetrics();

        @Deprecated
        public static final Parser<SwingMetrics> PARSER = new AbstractParser<SwingMetrics>() {
            @Override
            public SwingMetrics parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                // Parsing is done entirely by the private stream constructor, so this method adds
                // no checks of its own.
                return new SwingMetrics(input, extensionRegistry);
            }
        };

        /**
         * Used only by Builder.buildPartial, which assigns the field values and presence mask
         * right after this returns.
         */
        private SwingMetrics(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            // Resets the isInitialized cache, since a new instance has not been checked yet.
            this.memoizedIsInitialized = (byte) -1;
        }

        /**
         * Used for DEFAULT_INSTANCE and as the first step of the parsing constructor; all fields
         * start at their Java defaults with no presence bits set.
         */
        private SwingMetrics() {
            this.memoizedIsInitialized = (byte) -1;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new SwingMetrics();
        }

        /**
         * Holds tags this class does not recognise, collected during parsing; writeTo appends them
         * unchanged and equals and hashCode include them.
         */
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Reads tags until end of input and assigns each recognised field. For each field it sets
         * the presence bit before reading the value, so a repeated tag overwrites the earlier
         * value: the last occurrence wins.
         */
        private SwingMetrics(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            // A null registry is rejected with a NullPointerException in the else branch below
            // before any input is read.
            if (extensionRegistry != null) {
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
                boolean done = false;
                try {
                    while (!done) {
                        // readTag returns 0 at the end of the input or of the enclosing length
                        // limit, and that ends the loop normally.
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 13) {
                            // The bit is set before readFloat, so if the read fails the unfinished
                            // message reports this field as present with value 0.
                            this.bitField0_ |= 1;
                            this.swingSpeed_ = input.readFloat();
                        } else if (tag == 21) {
                            this.bitField0_ |= 2;
                            this.backswingTime_ = input.readFloat();
                        } else if (tag == 29) {
                            this.bitField0_ |= 4;
                            this.downswingTime_ = input.readFloat();
                        } else if (tag == 37) {
                            this.bitField0_ |= 8;
                            this.shaftLeanAtAddress_ = input.readFloat();
                        } else if (tag == 45) {
                            this.bitField0_ |= 16;
                            this.shaftAngleAtAddress_ = input.readFloat();
                        } else if (tag == 53) {
                            this.bitField0_ |= 32;
                            this.clubPathAtImpact_ = input.readFloat();
                        } else if (tag == 61) {
                            this.bitField0_ |= 64;
                            this.faceAngleAtImpact_ = input.readFloat();
                        } else if (tag == 69) {
                            this.bitField0_ |= 128;
                            this.clubLoftAtImpact_ = input.readFloat();
                        } else if (tag == 77) {
                            this.bitField0_ |= 256;
                            this.shaftLeanAtImpact_ = input.readFloat();
                        } else if (tag == 85) {
                            this.bitField0_ |= 512;
                            this.shaftAngleAtImpact_ = input.readFloat();
                        } else if (tag == 88) {
                            this.bitField0_ |= 1024;
                            this.clubId_ = input.readUInt64();
                        } else if (tag == 101) {
                            this.bitField0_ |= 2048;
                            this.angleOfAttack_ = input.readFloat();
                        } else if (tag == 109) {
                            this.bitField0_ |= 4096;
                            this.faceToTargetAtImpact_ = input.readFloat();
                        } else if (tag == 117) {
                            this.bitField0_ |= 8192;
                            this.clubLoftOffsetAtImpact_ = input.readFloat();
                        } else if (tag == 120) {
                            this.bitField0_ |= 16384;
                            this.impactWasMade_ = input.readBool();
                        } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e2) {
                    // Attaches the partly filled message to the exception so callers such as
                    // Builder.mergeFrom can keep the fields read so far.
                    throw e2.setUnfinishedMessage(this);
                } catch (IOException e3) {
                    // Other I/O failures are wrapped so that callers only ever see
                    // InvalidProtocolBufferException from this constructor.
                    throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(this);
                } finally {
                    // Runs on success and on failure alike, so even an unfinished message carries
                    // the unknown fields gathered before the error.
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                }
            } else {
                throw new NullPointerException();
            }
        }

        /**
         * Returns the index-0 descriptor from the outer class, which the static block has already
         * set.
         */
        public static final Descriptors.Descriptor getDescriptor() {
            return GDISwingSensorMetrics.internal_static_GDI_Proto_SwingSensorMetrics_SwingMetrics_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            // Binds the shared accessor table to this class and its Builder on first use; later
            // calls return the table that is already bound.
            return GDISwingSensorMetrics.internal_static_GDI_Proto_SwingSensorMetrics_SwingMetrics_fieldAccessorTable.ensureFieldAccessorsInitialized(SwingMetrics.class, Builder.class);
        }

        /**
         * Bit 1 marks field 1; this is the only way to tell an absent speed from an explicit 0.0f.
         */
        public boolean hasSwingSpeed() {
            return (1 & this.bitField0_) != 0;
        }

        /**
         * Returns 0.0f when the field is absent, so check hasSwingSpeed first when zero is
         * meaningful.
         */
        public float getSwingSpeed() {
            return this.swingSpeed_;
        }

        /**
         * Bit 2 (1 << 1) marks field 2.
         */
        public boolean hasBackswingTime() {
            return (2 & this.bitField0_) != 0;
        }

        public float getBackswingTime() {
            return this.backswingTime_;
        }

        /**
         * Bit 4 (1 << 2) marks field 3.
         */
        public boolean hasDownswingTime() {
            return (4 & this.bitField0_) != 0;
        }

        public float getDownswingTime() {
            return this.downswingTime_;
        }

        /**
         * Bit 8 (1 << 3) marks field 4.
         */
        public boolean hasShaftLeanAtAddress() {
            return (8 & this.bitField0_) != 0;
        }

        public float getShaftLeanAtAddress() {
            return this.shaftLeanAtAddress_;
        }

        /**
         * Bit 16 (1 << 4) marks field 5.
         */
        public boolean hasShaftAngleAtAddress() {
            return (16 & this.bitField0_) != 0;
        }

        public float getShaftAngleAtAddress() {
            return this.shaftAngleAtAddress_;
        }

        /**
         * Bit 32 (1 << 5) marks field 6.
         */
        public boolean hasClubPathAtImpact() {
            return (32 & this.bitField0_) != 0;
        }

        public float getClubPathAtImpact() {
            return this.clubPathAtImpact_;
        }

        /**
         * Bit 64 (1 << 6) marks field 7.
         */
        public boolean hasFaceAngleAtImpact() {
            return (64 & this.bitField0_) != 0;
        }

        public float getFaceAngleAtImpact() {
            return this.faceAngleAtImpact_;
        }

        /**
         * Bit 128 (1 << 7) marks field 8.
         */
        public boolean hasClubLoftAtImpact() {
            return (128 & this.bitField0_) != 0;
        }

        public float getClubLoftAtImpact() {
            return this.clubLoftAtImpact_;
        }

        /**
         * Bit 256 (1 << 8) marks field 9.
         */
        public boolean hasShaftLeanAtImpact() {
            return (256 & this.bitField0_) != 0;
        }

        public float getShaftLeanAtImpact() {
            return this.shaftLeanAtImpact_;
        }

        /**
         * Bit 512 (1 << 9) marks field 10.
         */
        public boolean hasShaftAngleAtImpact() {
            return (512 & this.bitField0_) != 0;
        }

        public float getShaftAngleAtImpact() {
            return this.shaftAngleAtImpact_;
        }

        /**
         * Bit 1024 (1 << 10) marks field 11.
         */
        public boolean hasClubId() {
            return (1024 & this.bitField0_) != 0;
        }

        /**
         * Returns the raw signed long; an unsigned id such as 2^63 reads as Long.MIN_VALUE here.
         */
        public long getClubId() {
            return this.clubId_;
        }

        /**
         * Bit 2048 (1 << 11) marks field 12.
         */
        public boolean hasAngleOfAttack() {
            return (2048 & this.bitField0_) != 0;
        }

        public float getAngleOfAttack() {
            return this.angleOfAttack_;
        }

        /**
         * Bit 4096 (1 << 12) marks field 13.
         */
        public boolean hasFaceToTargetAtImpact() {
            return (4096 & this.bitField0_) != 0;
        }

        public float getFaceToTargetAtImpact() {
            return this.faceToTargetAtImpact_;
        }

        /**
         * Bit 8192 (1 << 13) marks field 14.
         */
        public boolean hasClubLoftOffsetAtImpact() {
            return (8192 & this.bitField0_) != 0;
        }

        public float getClubLoftOffsetAtImpact() {
            return this.clubLoftOffsetAtImpact_;
        }

        /**
         * Bit 16384 (1 << 14) marks field 15.
         */
        public boolean hasImpactWasMade() {
            return (16384 & this.bitField0_) != 0;
        }

        /**
         * Returns false both when the flag is absent and when it was sent as false;
         * hasImpactWasMade tells the two apart.
         */
        public boolean getImpactWasMade() {
            return this.impactWasMade_;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeFloat(1, this.swingSpeed_);
            }
            if ((2 & this.bitField0_) != 0) {
                output.writeFloat(2, this.backswingTime_);
            }
            if ((4 & this.bitField0_) != 0) {
                output.writeFloat(3, this.downswingTime_);
            }
            if ((8 & this.bitField0_) != 0) {
                output.writeFloat(4, this.shaftLeanAtAddress_);
            }
            if ((16 & this.bitField0_) != 0) {
                output.writeFloat(5, this.shaftAngleAtAddress_);
            }
            if ((32 & this.bitField0_) != 0) {
                output.writeFloat(6, this.clubPathAtImpact_);
            }
            if ((64 & this.bitField0_) != 0) {
                output.writeFloat(7, this.faceAngleAtImpact_);
            }
            if ((128 & this.bitField0_) != 0) {
                output.writeFloat(8, this.clubLoftAtImpact_);
            }
            if ((256 & this.bitField0_) != 0) {
                output.writeFloat(9, this.shaftLeanAtImpact_);
            }
            if ((512 & this.bitField0_) != 0) {
                output.writeFloat(10, this.shaftAngleAtImpact_);
            }
            if ((1024 & this.bitField0_) != 0) {
                output.writeUInt64(11, this.clubId_);
            }
            if ((2048 & this.bitField0_) != 0) {
                output.writeFloat(12, this.angleOfAttack_);
            }
            if ((4096 & this.bitField0_) != 0) {
                output.writeFloat(13, this.faceToTargetAtImpact_);
            }
            if ((8192 & this.bitField0_) != 0) {
                output.writeFloat(14, this.clubLoftOffsetAtImpact_);
            }
            if ((16384 & this.bitField0_) != 0) {
                output.writeBool(15, this.impactWasMade_);
            }
            // Unknown fields go last, so bytes this class could not interpret survive a
            // parse-and-write round trip.
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            // Sizes are added only for fields whose bit is set, matching exactly what writeTo
            // emits.
            int size2 = 0;
            if ((this.bitField0_ & 1) != 0) {
                size2 = 0 + CodedOutputStream.computeFloatSize(1, this.swingSpeed_);
            }
            if ((2 & this.bitField0_) != 0) {
                size2 += CodedOutputStream.computeFloatSize(2, this.backswingTime_);
            }
            if ((4 & this.bitField0_) != 0) {
                size2 += CodedOutputStream.computeFloatSize(3, this.downswingTime_);
            }
            if ((8 & this.bitField0_) != 0) {
                size2 += CodedOutputStream.computeFloatSize(4, this.shaftLeanAtAddress_);
            }
            if ((16 & this.bitField0_) != 0) {
                size2 += CodedOutputStream.computeFloatSize(5, this.shaftAngleAtAddress_);
            }
            if ((32 & this.bitField0_) != 0) {
                size2 += CodedOutputStream.computeFloatSize(6, this.clubPathAtImpact_);
            }
            if ((64 & this.bitField0_) != 0) {
                size2 += CodedOutputStream.computeFloatSize(7, this.faceAngleAtImpact_);
            }
            if ((128 & this.bitField0_) != 0) {
                size2 += CodedOutputStream.computeFloatSize(8, this.clubLoftAtImpact_);
            }
            if ((256 & this.bitField0_) != 0) {
                size2 += CodedOutputStream.computeFloatSize(9, this.shaftLeanAtImpact_);
            }
            if ((512 & this.bitField0_) != 0) {
                size2 += CodedOutputStream.computeFloatSize(10, this.shaftAngleAtImpact_);
            }
            if ((1024 & this.bitField0_) != 0) {
                size2 += CodedOutputStream.computeUInt64Size(11, this.clubId_);
            }
            if ((2048 & this.bitField0_) != 0) {
                size2 += CodedOutputStream.computeFloatSize(12, this.angleOfAttack_);
            }
            if ((4096 & this.bitField0_) != 0) {
                size2 += CodedOutputStream.computeFloatSize(13, this.faceToTargetAtImpact_);
            }
            if ((8192 & this.bitField0_) != 0) {
                size2 += CodedOutputStream.computeFloatSize(14, this.clubLoftOffsetAtImpact_);
            }
            if ((16384 & this.bitField0_) != 0) {
                size2 += CodedOutputStream.computeBoolSize(15, this.impactWasMade_);
            }
            // Unknown fields count toward the size, matching their output in writeTo.
            int serializedSize = size2 + this.unknownFields.getSerializedSize();
            // The cached size is safe to reuse because the instance's fields are not changed after
            // construction.
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof SwingMetrics)) {
                return super.equals(obj);
            }
            SwingMetrics other = (SwingMetrics) obj;
            // Compares presence first: a record with swing speed 0.0f set is not equal to one
            // where it is unset.
            if (hasSwingSpeed() != other.hasSwingSpeed()) {
                return false;
            }
            // Each chained condition returns false on a value mismatch for the current field or a
            // presence mismatch for the next one. Floats are compared by bit pattern, so NaN
            // equals NaN while 0.0f and -0.0f differ.
            if ((hasSwingSpeed() && Float.floatToIntBits(getSwingSpeed()) != Float.floatToIntBits(other.getSwingSpeed())) || hasBackswingTime() != other.hasBackswingTime()) {
                return false;
            }
            if ((hasBackswingTime() && Float.floatToIntBits(getBackswingTime()) != Float.floatToIntBits(other.getBackswingTime())) || hasDownswingTime() != other.hasDownswingTime()) {
                return false;
            }
            if ((hasDownswingTime() && Float.floatToIntBits(getDownswingTime()) != Float.floatToIntBits(other.getDownswingTime())) || hasShaftLeanAtAddress() != other.hasShaftLeanAtAddress()) {
                return false;
            }
            if ((hasShaftLeanAtAddress() && Float.floatToIntBits(getShaftLeanAtAddress()) != Float.floatToIntBits(other.getShaftLeanAtAddress())) || hasShaftAngleAtAddress() != other.hasShaftAngleAtAddress()) {
                return false;
            }
            if ((hasShaftAngleAtAddress() && Float.floatToIntBits(getShaftAngleAtAddress()) != Float.floatToIntBits(other.getShaftAngleAtAddress())) || hasClubPathAtImpact() != other.hasClubPathAtImpact()) {
                return false;
            }
            if ((hasClubPathAtImpact() && Float.floatToIntBits(getClubPathAtImpact()) != Float.floatToIntBits(other.getClubPathAtImpact())) || hasFaceAngleAtImpact() != other.hasFaceAngleAtImpact()) {
                return false;
            }
            if ((hasFaceAngleAtImpact() && Float.floatToIntBits(getFaceAngleAtImpact()) != Float.floatToIntBits(other.getFaceAngleAtImpact())) || hasClubLoftAtImpact() != other.hasClubLoftAtImpact()) {
                return false;
            }
            if ((hasClubLoftAtImpact() && Float.floatToIntBits(getClubLoftAtImpact()) != Float.floatToIntBits(other.getClubLoftAtImpact())) || hasShaftLeanAtImpact() != other.hasShaftLeanAtImpact()) {
                return false;
            }
            if ((hasShaftLeanAtImpact() && Float.floatToIntBits(getShaftLeanAtImpact()) != Float.floatToIntBits(other.getShaftLeanAtImpact())) || hasShaftAngleAtImpact() != other.hasShaftAngleAtImpact()) {
                return false;
            }
            if ((hasShaftAngleAtImpact() && Float.floatToIntBits(getShaftAngleAtImpact()) != Float.floatToIntBits(other.getShaftAngleAtImpact())) || hasClubId() != other.hasClubId()) {
                return false;
            }
            // Club id is compared as a plain long; the bit pattern is identical whether it is read
            // as signed or unsigned.
            if ((hasClubId() && getClubId() != other.getClubId()) || hasAngleOfAttack() != other.hasAngleOfAttack()) {
                return false;
            }
            if ((hasAngleOfAttack() && Float.floatToIntBits(getAngleOfAttack()) != Float.floatToIntBits(other.getAngleOfAttack())) || hasFaceToTargetAtImpact() != other.hasFaceToTargetAtImpact()) {
                return false;
            }
            if ((hasFaceToTargetAtImpact() && Float.floatToIntBits(getFaceToTargetAtImpact()) != Float.floatToIntBits(other.getFaceToTargetAtImpact())) || hasClubLoftOffsetAtImpact() != other.hasClubLoftOffsetAtImpact()) {
                return false;
            }
            if ((hasClubLoftOffsetAtImpact() && Float.floatToIntBits(getClubLoftOffsetAtImpact()) != Float.floatToIntBits(other.getClubLoftOffsetAtImpact())) || hasImpactWasMade() != other.hasImpactWasMade()) {
                return false;
            }
            // The impact flag's value matters only when it is present; the unknown fields must
            // also match for the result to be true.
            if ((!hasImpactWasMade() || getImpactWasMade() == other.getImpactWasMade()) && this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            // Seeds the hash from the descriptor, so records of different message types tend to
            // hash differently.
            int hash2 = getDescriptor().hashCode() + 779;
            if (hasSwingSpeed()) {
                // For each present field, HashCombiner.combine is applied to the running hash and
                // the field number, and the value's bits are added; absent fields add nothing.
                // This keeps the hash consistent with equals, which also ignores absent fields and
                // compares floats by bit pattern.
                hash2 = HashCombiner.combine(hash2, 37, 1, 53) + Float.floatToIntBits(getSwingSpeed());
            }
            if (hasBackswingTime()) {
                hash2 = HashCombiner.combine(hash2, 37, 2, 53) + Float.floatToIntBits(getBackswingTime());
            }
            if (hasDownswingTime()) {
                hash2 = HashCombiner.combine(hash2, 37, 3, 53) + Float.floatToIntBits(getDownswingTime());
            }
            if (hasShaftLeanAtAddress()) {
                hash2 = HashCombiner.combine(hash2, 37, 4, 53) + Float.floatToIntBits(getShaftLeanAtAddress());
            }
            if (hasShaftAngleAtAddress()) {
                hash2 = HashCombiner.combine(hash2, 37, 5, 53) + Float.floatToIntBits(getShaftAngleAtAddress());
            }
            if (hasClubPathAtImpact()) {
                hash2 = HashCombiner.combine(hash2, 37, 6, 53) + Float.floatToIntBits(getClubPathAtImpact());
            }
            if (hasFaceAngleAtImpact()) {
                hash2 = HashCombiner.combine(hash2, 37, 7, 53) + Float.floatToIntBits(getFaceAngleAtImpact());
            }
            if (hasClubLoftAtImpact()) {
                hash2 = HashCombiner.combine(hash2, 37, 8, 53) + Float.floatToIntBits(getClubLoftAtImpact());
            }
            if (hasShaftLeanAtImpact()) {
                hash2 = HashCombiner.combine(hash2, 37, 9, 53) + Float.floatToIntBits(getShaftLeanAtImpact());
            }
            if (hasShaftAngleAtImpact()) {
                hash2 = HashCombiner.combine(hash2, 37, 10, 53) + Float.floatToIntBits(getShaftAngleAtImpact());
            }
            if (hasClubId()) {
                // Internal.hashLong folds the 64-bit id into an int, so every bit of the id
                // affects the hash.
                hash2 = HashCombiner.combine(hash2, 37, 11, 53) + Internal.hashLong(getClubId());
            }
            if (hasAngleOfAttack()) {
                hash2 = HashCombiner.combine(hash2, 37, 12, 53) + Float.floatToIntBits(getAngleOfAttack());
            }
            if (hasFaceToTargetAtImpact()) {
                hash2 = HashCombiner.combine(hash2, 37, 13, 53) + Float.floatToIntBits(getFaceToTargetAtImpact());
            }
            if (hasClubLoftOffsetAtImpact()) {
                hash2 = HashCombiner.combine(hash2, 37, 14, 53) + Float.floatToIntBits(getClubLoftOffsetAtImpact());
            }
            if (hasImpactWasMade()) {
                // Internal.hashBoolean maps true and false to two fixed ints.
                hash2 = HashCombiner.combine(hash2, 37, 15, 53) + Internal.hashBoolean(getImpactWasMade());
            }
            // Unknown fields are folded in last, mirroring their role in equals.
            int hash3 = (hash2 * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash3;
            return hash3;
        }

        /**
         * Parses a whole buffer as a single message through PARSER and fails if the bytes are
         * malformed.
         */
        public static SwingMetrics parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        /**
         * Same as above with an extension registry; a null registry reaches the parsing
         * constructor, which throws NullPointerException.
         */
        public static SwingMetrics parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * ByteString form of the whole-input parse.
         */
        public static SwingMetrics parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SwingMetrics parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Byte-array form; the whole array must hold one message.
         */
        public static SwingMetrics parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SwingMetrics parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SwingMetrics parseFrom(InputStream input) throws IOException {
            // Reads the stream to its end as one message; parseWithIOException lets a plain
            // IOException from the stream pass through instead of wrapping it.
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static SwingMetrics parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first and then exactly that many bytes, so several messages
         * can be read one after another from one stream.
         */
        public static SwingMetrics parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static SwingMetrics parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Parses from a CodedInputStream the caller already positioned, reading until its end or
         * current limit.
         */
        public static SwingMetrics parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static SwingMetrics parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            // Because DEFAULT_INSTANCE is passed to toBuilder, this always returns a new empty
            // Builder.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(SwingMetrics prototype) {
            // Starts empty and copies every field present in the prototype; the prototype itself
            // is not changed.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // The default instance has nothing to copy, so it gets a bare Builder; any other
            // instance is copied field by field through mergeFrom.
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            // The parent Builder is told of changes to the returned Builder; this is used when the
            // record is nested in another message being built.
            return new Builder(parent);
        }

        public static SwingMetrics getDefaultInstance() {
            // Shared empty record; hasX returns false for every field.
            return DEFAULT_INSTANCE;
        }

        public static Parser<SwingMetrics> parser() {
            return PARSER;
        }

        @Override
        public Parser<SwingMetrics> getParserForType() {
            return PARSER;
        }

        @Override
        public SwingMetrics getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Mutable counterpart of SwingMetrics with its own presence mask using the same bit
         * layout. Setters set a bit, clear methods remove it and zero the value, and buildPartial
         * copies only the marked fields into a new message.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements SwingMetricsOrBuilder {
            private float angleOfAttack_;
            private float backswingTime_;
            private int bitField0_;
            private long clubId_;
            private float clubLoftAtImpact_;
            private float clubLoftOffsetAtImpact_;
            private float clubPathAtImpact_;
            private float downswingTime_;
            private float faceAngleAtImpact_;
            private float faceToTargetAtImpact_;
            private boolean impactWasMade_;
            private float shaftAngleAtAddress_;
            private float shaftAngleAtImpact_;
            private float shaftLeanAtAddress_;
            private float shaftLeanAtImpact_;
            private float swingSpeed_;

            public static final Descriptors.Descriptor getDescriptor() {
                return GDISwingSensorMetrics.internal_static_GDI_Proto_SwingSensorMetrics_SwingMetrics_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDISwingSensorMetrics.internal_static_GDI_Proto_SwingSensorMetrics_SwingMetrics_fieldAccessorTable.ensureFieldAccessorsInitialized(SwingMetrics.class, Builder.class);
            }

            private Builder() {
                // Nothing to set up beyond the Java defaults; all fields start absent.
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                // Registers the parent so that onChanged can tell it about edits.
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                // The flag is read but this message has no nested message fields, so nothing is
                // created here.
                boolean unused = GeneratedMessageV3.alwaysUseFieldBuilders;
            }

            @Override
            public Builder clear() {
                // The superclass clear runs first and resets shared state such as unknown fields.
                super.clear();
                this.swingSpeed_ = 0.0f;
                this.bitField0_ &= -2;
                this.backswingTime_ = 0.0f;
                this.bitField0_ &= -3;
                this.downswingTime_ = 0.0f;
                this.bitField0_ &= -5;
                this.shaftLeanAtAddress_ = 0.0f;
                this.bitField0_ &= -9;
                this.shaftAngleAtAddress_ = 0.0f;
                this.bitField0_ &= -17;
                this.clubPathAtImpact_ = 0.0f;
                this.bitField0_ &= -33;
                this.faceAngleAtImpact_ = 0.0f;
                this.bitField0_ &= -65;
                this.clubLoftAtImpact_ = 0.0f;
                this.bitField0_ &= -129;
                this.shaftLeanAtImpact_ = 0.0f;
                this.bitField0_ &= -257;
                this.shaftAngleAtImpact_ = 0.0f;
                this.bitField0_ &= -513;
                // Club id resets to 0 like the others; with bit 1024 cleared, 0 is
                // indistinguishable from the default.
                this.clubId_ = 0;
                this.bitField0_ &= -1025;
                this.angleOfAttack_ = 0.0f;
                this.bitField0_ &= -2049;
                this.faceToTargetAtImpact_ = 0.0f;
                this.bitField0_ &= -4097;
                this.clubLoftOffsetAtImpact_ = 0.0f;
                this.bitField0_ &= -8193;
                this.impactWasMade_ = false;
                this.bitField0_ &= -16385;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDISwingSensorMetrics.internal_static_GDI_Proto_SwingSensorMetrics_SwingMetrics_descriptor;
            }

            @Override
            public SwingMetrics getDefaultInstanceForType() {
                return SwingMetrics.getDefaultInstance();
            }

            @Override
            public SwingMetrics build() {
                SwingMetrics result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            @Override
            public SwingMetrics buildPartial() {
                SwingMetrics result = new SwingMetrics(this);
                int from_bitField0_ = this.bitField0_;
                // The result's mask is rebuilt from the copied fields and assigned at the end, so
                // it matches exactly the values that were copied.
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    result.swingSpeed_ = this.swingSpeed_;
                    to_bitField0_ = 0 | 1;
                }
                if ((this.bitField0_ & 2) != 0) {
                    result.backswingTime_ = this.backswingTime_;
                    to_bitField0_ |= 2;
                }
                if ((this.bitField0_ & 4) != 0) {
                    result.downswingTime_ = this.downswingTime_;
                    to_bitField0_ |= 4;
                }
                if ((this.bitField0_ & 8) != 0) {
                    result.shaftLeanAtAddress_ = this.shaftLeanAtAddress_;
                    to_bitField0_ |= 8;
                }
                if ((this.bitField0_ & 16) != 0) {
                    result.shaftAngleAtAddress_ = this.shaftAngleAtAddress_;
                    to_bitField0_ |= 16;
                }
                if ((this.bitField0_ & 32) != 0) {
                    result.clubPathAtImpact_ = this.clubPathAtImpact_;
                    to_bitField0_ |= 32;
                }
                if ((this.bitField0_ & 64) != 0) {
                    result.faceAngleAtImpact_ = this.faceAngleAtImpact_;
                    to_bitField0_ |= 64;
                }
                if ((this.bitField0_ & 128) != 0) {
                    result.clubLoftAtImpact_ = this.clubLoftAtImpact_;
                    to_bitField0_ |= 128;
                }
                if ((this.bitField0_ & 256) != 0) {
                    result.shaftLeanAtImpact_ = this.shaftLeanAtImpact_;
                    to_bitField0_ |= 256;
                }
                if ((this.bitField0_ & 512) != 0) {
                    result.shaftAngleAtImpact_ = this.shaftAngleAtImpact_;
                    to_bitField0_ |= 512;
                }
                if ((this.bitField0_ & 1024) != 0) {
                    result.clubId_ = this.clubId_;
                    to_bitField0_ |= 1024;
                }
                if ((this.bitField0_ & 2048) != 0) {
                    result.angleOfAttack_ = this.angleOfAttack_;
                    to_bitField0_ |= 2048;
                }
                if ((this.bitField0_ & 4096) != 0) {
                    result.faceToTargetAtImpact_ = this.faceToTargetAtImpact_;
                    to_bitField0_ |= 4096;
                }
                if ((this.bitField0_ & 8192) != 0) {
                    result.clubLoftOffsetAtImpact_ = this.clubLoftOffsetAtImpact_;
                    to_bitField0_ |= 8192;
                }
                if ((this.bitField0_ & 16384) != 0) {
                    result.impactWasMade_ = this.impactWasMade_;
                    to_bitField0_ |= 16384;
                }
                // The mask is assigned after all values, so presence and value agree for every
                // field of the result.
                result.bitField0_ = to_bitField0_;
                // Tells the superclass that a build took place, which affects how a parent Builder
                // tracks later changes.
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                // Uses the superclass clone and narrows the type; all state here is primitives, so
                // the copy is fully independent.
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                // Reflective set that goes through the accessor table and ends in the matching
                // setX method.
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof SwingMetrics) {
                    return mergeFrom((SwingMetrics) other);
                }
                super.mergeFrom(other);
                return this;
            }

            /**
             * Copies every field present in other over this Builder's value and leaves fields
             * absent in other unchanged. For example, a Builder with speed 90 merged with a record
             * holding only backswing time 0.8 ends with both fields set. Merging the default
             * instance returns at once without calling onChanged.
             */
            public Builder mergeFrom(SwingMetrics other) {
                if (other == SwingMetrics.getDefaultInstance()) {
                    return this;
                }
                if (other.hasSwingSpeed()) {
                    setSwingSpeed(other.getSwingSpeed());
                }
                if (other.hasBackswingTime()) {
                    setBackswingTime(other.getBackswingTime());
                }
                if (other.hasDownswingTime()) {
                    setDownswingTime(other.getDownswingTime());
                }
                if (other.hasShaftLeanAtAddress()) {
                    setShaftLeanAtAddress(other.getShaftLeanAtAddress());
                }
                if (other.hasShaftAngleAtAddress()) {
                    setShaftAngleAtAddress(other.getShaftAngleAtAddress());
                }
                if (other.hasClubPathAtImpact()) {
                    setClubPathAtImpact(other.getClubPathAtImpact());
                }
                if (other.hasFaceAngleAtImpact()) {
                    setFaceAngleAtImpact(other.getFaceAngleAtImpact());
                }
                if (other.hasClubLoftAtImpact()) {
                    setClubLoftAtImpact(other.getClubLoftAtImpact());
                }
                if (other.hasShaftLeanAtImpact()) {
                    setShaftLeanAtImpact(other.getShaftLeanAtImpact());
                }
                if (other.hasShaftAngleAtImpact()) {
                    setShaftAngleAtImpact(other.getShaftAngleAtImpact());
                }
                if (other.hasClubId()) {
                    setClubId(other.getClubId());
                }
                if (other.hasAngleOfAttack()) {
                    setAngleOfAttack(other.getAngleOfAttack());
                }
                if (other.hasFaceToTargetAtImpact()) {
                    setFaceToTargetAtImpact(other.getFaceToTargetAtImpact());
                }
                if (other.hasClubLoftOffsetAtImpact()) {
                    setClubLoftOffsetAtImpact(other.getClubLoftOffsetAtImpact());
                }
                if (other.hasImpactWasMade()) {
                    setImpactWasMade(other.getImpactWasMade());
                }
                // Unknown fields from other are appended to this Builder's set rather than
                // replacing it.
                mergeUnknownFields(other.unknownFields);
                // Notifies the parent once after all fields are copied, although each setter above
                // has already called onChanged.
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                SwingMetrics parsedMessage = null;
                try {
                    // Parses into a separate message first, so this Builder's state is touched
                    // only by the mergeFrom call in the finally block.
                    parsedMessage = SwingMetrics.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e2) {
                    // keep whatever was read before the failure
                    parsedMessage = (SwingMetrics) e2.getUnfinishedMessage();
                    // unwrapIOException rethrows the underlying IOException when one caused the
                    // parse failure, otherwise the exception itself.
                    throw e2.unwrapIOException();
                } finally {
                    // Null only when no unfinished message was available; then the Builder is left
                    // as it was.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public boolean hasSwingSpeed() {
                if ((this.bitField0_ & 1) != 0) {
                    return true;
                }
                return false;
            }

            @Override
            public float getSwingSpeed() {
                return this.swingSpeed_;
            }

            /**
             * Accepts any float, including NaN and negative values, and marks the field present,
             * so even 0.0f is written on output.
             */
            public Builder setSwingSpeed(float value) {
                this.bitField0_ |= 1;
                this.swingSpeed_ = value;
                // onChanged tells a parent Builder, if there is one, that this nested value
                // changed.
                onChanged();
                return this;
            }

            /**
             * Clears bit 1 with mask -2 and resets the value, so the field is no longer written or
             * compared.
             */
            public Builder clearSwingSpeed() {
                this.bitField0_ &= -2;
                this.swingSpeed_ = 0.0f;
                onChanged();
                return this;
            }

            @Override
            public boolean hasBackswingTime() {
                if ((this.bitField0_ & 2) != 0) {
                    return true;
                }
                return false;
            }

            @Override
            public float getBackswingTime() {
                return this.backswingTime_;
            }

            /**
             * Sets bit 2; the remaining float setters follow the same pattern, each with its own
             * bit.
             */
            public Builder setBackswingTime(float value) {
                this.bitField0_ |= 2;
                this.backswingTime_ = value;
                onChanged();
                return this;
            }

            /**
             * Mask -3 is ~2 and clears only field 2's bit.
             */
            public Builder clearBackswingTime() {
                this.bitField0_ &= -3;
                this.backswingTime_ = 0.0f;
                onChanged();
                return this;
            }

            @Override
            public boolean hasDownswingTime() {
                if ((this.bitField0_ & 4) != 0) {
                    return true;
                }
                return false;
            }

            @Override
            public float getDownswingTime() {
                return this.downswingTime_;
            }

            public Builder setDownswingTime(float value) {
                this.bitField0_ |= 4;
                this.downswingTime_ = value;
                onChanged();
                return this;
            }

            /**
             * Mask -5 is ~4, field 3.
             */
            public Builder clearDownswingTime() {
                this.bitField0_ &= -5;
                this.downswingTime_ = 0.0f;
                onChanged();
                return this;
            }

            @Override
            public boolean hasShaftLeanAtAddress() {
                if ((this.bitField0_ & 8) != 0) {
                    return true;
                }
                return false;
            }

            @Override
            public float getShaftLeanAtAddress() {
                return this.shaftLeanAtAddress_;
            }

            public Builder setShaftLeanAtAddress(float value) {
                this.bitField0_ |= 8;
                this.shaftLeanAtAddress_ = value;
                onChanged();
                return this;
            }

            /**
             * Mask -9 is ~8, field 4.
             */
            public Builder clearShaftLeanAtAddress() {
                this.bitField0_ &= -9;
                this.shaftLeanAtAddress_ = 0.0f;
                onChanged();
                return this;
            }

            @Override
            public boolean hasShaftAngleAtAddress() {
                if ((this.bitField0_ & 16) != 0) {
                    return true;
                }
                return false;
            }

            @Override
            public float getShaftAngleAtAddress() {
                return this.shaftAngleAtAddress_;
            }

            public Builder setShaftAngleAtAddress(float value) {
                this.bitField0_ |= 16;
                this.shaftAngleAtAddress_ = value;
                onChanged();
                return this;
            }

            /**
             * Mask -17 is ~16, field 5.
             */
            public Builder clearShaftAngleAtAddress() {
                this.bitField0_ &= -17;
                this.shaftAngleAtAddress_ = 0.0f;
                onChanged();
                return this;
            }

            @Override
            public boolean hasClubPathAtImpact() {
                if ((this.bitField0_ & 32) != 0) {
                    return true;
                }
                return false;
            }

            @Override
            public float getClubPathAtImpact() {
                return this.clubPathAtImpact_;
            }

            public Builder setClubPathAtImpact(float value) {
                this.bitField0_ |= 32;
                this.clubPathAtImpact_ = value;
                onChanged();
                return this;
            }

            /**
             * Mask -33 is ~32, field 6.
             */
            public Builder clearClubPathAtImpact() {
                this.bitField0_ &= -33;
                this.clubPathAtImpact_ = 0.0f;
                onChanged();
                return this;
            }

            @Override
            public boolean hasFaceAngleAtImpact() {
                if ((this.bitField0_ & 64) != 0) {
                    return true;
                }
                return false;
            }

            @Override
            public float getFaceAngleAtImpact() {
                return this.faceAngleAtImpact_;
            }

            public Builder setFaceAngleAtImpact(float value) {
                this.bitField0_ |= 64;
                this.faceAngleAtImpact_ = value;
                onChanged();
                return this;
            }

            /**
             * Mask -65 is ~64, field 7.
             */
            public Builder clearFaceAngleAtImpact() {
                this.bitField0_ &= -65;
                this.faceAngleAtImpact_ = 0.0f;
                onChanged();
                return this;
            }

            @Override
            public boolean hasClubLoftAtImpact() {
                if ((this.bitField0_ & 128) != 0) {
                    return true;
                }
                return false;
            }

            @Override
            public float getClubLoftAtImpact() {
                return this.clubLoftAtImpact_;
            }

            public Builder setClubLoftAtImpact(float value) {
                this.bitField0_ |= 128;
                this.clubLoftAtImpact_ = value;
                onChanged();
                return this;
            }

            /**
             * Mask -129 is ~128, field 8.
             */
            public Builder clearClubLoftAtImpact() {
                this.bitField0_ &= -129;
                this.clubLoftAtImpact_ = 0.0f;
                onChanged();
                return this;
            }

            @Override
            public boolean hasShaftLeanAtImpact() {
                if ((this.bitField0_ & 256) != 0) {
                    return true;
                }
                return false;
            }

            @Override
            public float getShaftLeanAtImpact() {
                return this.shaftLeanAtImpact_;
            }

            public Builder setShaftLeanAtImpact(float value) {
                this.bitField0_ |= 256;
                this.shaftLeanAtImpact_ = value;
                onChanged();
                return this;
            }

            /**
             * Mask -257 is ~256, field 9.
             */
            public Builder clearShaftLeanAtImpact() {
                this.bitField0_ &= -257;
                this.shaftLeanAtImpact_ = 0.0f;
                onChanged();
                return this;
            }

            @Override
            public boolean hasShaftAngleAtImpact() {
                if ((this.bitField0_ & 512) != 0) {
                    return true;
                }
                return false;
            }

            @Override
            public float getShaftAngleAtImpact() {
                return this.shaftAngleAtImpact_;
            }

            public Builder setShaftAngleAtImpact(float value) {
                this.bitField0_ |= 512;
                this.shaftAngleAtImpact_ = value;
                onChanged();
                return this;
            }

            /**
             * Mask -513 is ~512, field 10.
             */
            public Builder clearShaftAngleAtImpact() {
                this.bitField0_ &= -513;
                this.shaftAngleAtImpact_ = 0.0f;
                onChanged();
                return this;
            }

            @Override
            public boolean hasClubId() {
                if ((this.bitField0_ & 1024) != 0) {
                    return true;
                }
                return false;
            }

            @Override
            public long getClubId() {
                return this.clubId_;
            }

            /**
             * Any long is accepted and written as an unsigned varint, so a negative value such as
             * -1 is sent as the largest uint64 and takes ten bytes.
             */
            public Builder setClubId(long value) {
                this.bitField0_ |= 1024;
                this.clubId_ = value;
                onChanged();
                return this;
            }

            /**
             * Mask -1025 is ~1024, field 11.
             */
            public Builder clearClubId() {
                this.bitField0_ &= -1025;
                this.clubId_ = 0;
                onChanged();
                return this;
            }

            @Override
            public boolean hasAngleOfAttack() {
                if ((this.bitField0_ & 2048) != 0) {
                    return true;
                }
                return false;
            }

            @Override
            public float getAngleOfAttack() {
                return this.angleOfAttack_;
            }

            public Builder setAngleOfAttack(float value) {
                this.bitField0_ |= 2048;
                this.angleOfAttack_ = value;
                onChanged();
                return this;
            }

            /**
             * Mask -2049 is ~2048, field 12.
             */
            public Builder clearAngleOfAttack() {
                this.bitField0_ &= -2049;
                this.angleOfAttack_ = 0.0f;
                onChanged();
                return this;
            }

            @Override
            public boolean hasFaceToTargetAtImpact() {
                if ((this.bitField0_ & 4096) != 0) {
                    return true;
                }
                return false;
            }

            @Override
            public float getFaceToTargetAtImpact() {
                return this.faceToTargetAtImpact_;
            }

            public Builder setFaceToTargetAtImpact(float value) {
                this.bitField0_ |= 4096;
                this.faceToTargetAtImpact_ = value;
                onChanged();
                return this;
            }

            /**
             * Mask -4097 is ~4096, field 13.
             */
            public Builder clearFaceToTargetAtImpact() {
                this.bitField0_ &= -4097;
                this.faceToTargetAtImpact_ = 0.0f;
                onChanged();
                return this;
            }

            @Override
            public boolean hasClubLoftOffsetAtImpact() {
                if ((this.bitField0_ & 8192) != 0) {
                    return true;
                }
                return false;
            }

            @Override
            public float getClubLoftOffsetAtImpact() {
                return this.clubLoftOffsetAtImpact_;
            }

            public Builder setClubLoftOffsetAtImpact(float value) {
                this.bitField0_ |= 8192;
                this.clubLoftOffsetAtImpact_ = value;
                onChanged();
                return this;
            }

            /**
             * Mask -8193 is ~8192, field 14.
             */
            public Builder clearClubLoftOffsetAtImpact() {
                this.bitField0_ &= -8193;
                this.clubLoftOffsetAtImpact_ = 0.0f;
                onChanged();
                return this;
            }

            @Override
            public boolean hasImpactWasMade() {
                if ((this.bitField0_ & 16384) != 0) {
                    return true;
                }
                return false;
            }

            @Override
            public boolean getImpactWasMade() {
                return this.impactWasMade_;
            }

            /**
             * Setting false still marks the field present, so it is written as a 2-byte field and
             * hasImpactWasMade returns true.
             */
            public Builder setImpactWasMade(boolean value) {
                this.bitField0_ |= 16384;
                this.impactWasMade_ = value;
                onChanged();
                return this;
            }

            /**
             * Mask -16385 is ~16384, field 15; afterwards the flag is treated as absent rather
             * than false.
             */
            public Builder clearImpactWasMade() {
                this.bitField0_ &= -16385;
                this.impactWasMade_ = false;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }
    }

    /**
     * Wraps one SwingMetrics record in field 1 and treats that field as required: isInitialized,
     * and so Builder.build, fail when it is absent. The nested record may be null internally when
     * unset, but the getters never return null.
     */
    public static final class SwingMetricsNotification extends GeneratedMessageV3 implements SwingMetricsNotificationOrBuilder {
        /**
         * Tag on the wire is 1 * 8 + 2 = 10, the length-delimited wire type used for nested
         * messages.
         */
        public static final int SWING_METRICS_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        /**
         * Only bit 1 is used here, marking the nested record as present.
         */
        private int bitField0_;
        private byte memoizedIsInitialized;
        /**
         * Null until set; getSwingMetrics and getSwingMetricsOrBuilder substitute the default
         * record.
         */
        private SwingMetrics swingMetrics_;
        /**
         * Shared empty notification; because its field is absent it reports not initialized.
         */
        private static final SwingMetricsNotification DEFAULT_INSTANCE = new SwingMetricsNotification();

        @Deprecated
        public static final Parser<SwingMetricsNotification> PARSER = new AbstractParser<SwingMetricsNotification>() {
            @Override
            public SwingMetricsNotification parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                // Returns a partial message; only the public parseFrom paths check that the
                // required field is present.
                return new SwingMetricsNotification(input, extensionRegistry);
            }
        };

        private SwingMetricsNotification(GeneratedMessageV3.Builder<?> builder) {
            // Used by Builder.buildPartial, which sets the nested record and mask right after.
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        private SwingMetricsNotification() {
            // Starts with no nested record and a cleared isInitialized cache.
            this.memoizedIsInitialized = (byte) -1;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            // A fresh empty notification for the library's instance-creation hook.
            return new SwingMetricsNotification();
        }

        public final UnknownFieldSet getUnknownFields() {
            // Unknown fields gathered during parsing, written back by writeTo.
            return this.unknownFields;
        }

        /**
         * Reads tags until end of input; only tag 10 is recognised and everything else goes to the
         * unknown-field set.
         */
        private SwingMetricsNotification(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            // A null registry falls through to the NullPointerException at the end of the
            // constructor.
            if (extensionRegistry != null) {
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
                boolean done = false;
                try {
                    while (!done) {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            SwingMetrics.Builder subBuilder = null;
                            // If the field was already seen, the earlier record is turned into a
                            // Builder so that the new occurrence is merged into it rather than
                            // replacing it. For example, a first copy with only speed and a second
                            // with only club id produce one record holding both.
                            if ((this.bitField0_ & 1) != 0) {
                                subBuilder = this.swingMetrics_.toBuilder();
                            }
                            // readMessage reads the length prefix and parses exactly that many
                            // bytes with the nested PARSER.
                            SwingMetrics swingMetrics = (SwingMetrics) input.readMessage(SwingMetrics.PARSER, extensionRegistry);
                            this.swingMetrics_ = swingMetrics;
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(swingMetrics);
                                // buildPartial is used here because SwingMetrics has no required
                                // fields and the merge must not throw.
                                this.swingMetrics_ = subBuilder.buildPartial();
                            }
                            // The bit is set only after the nested read succeeds, unlike the
                            // scalar fields of SwingMetrics.
                            this.bitField0_ |= 1;
                        } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e2) {
                    // Attaches the partial notification so callers can recover what was parsed.
                    throw e2.setUnfinishedMessage(this);
                } catch (IOException e3) {
                    throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(this);
                } finally {
                    // Runs on every exit, so the unknown fields are attached even when parsing
                    // fails.
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                }
                // Normal completion; the NullPointerException below is reached only for a null
                // registry.
                return;
            }
            throw new NullPointerException();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDISwingSensorMetrics.internal_static_GDI_Proto_SwingSensorMetrics_SwingMetricsNotification_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDISwingSensorMetrics.internal_static_GDI_Proto_SwingSensorMetrics_SwingMetricsNotification_fieldAccessorTable.ensureFieldAccessorsInitialized(SwingMetricsNotification.class, Builder.class);
        }

        public boolean hasSwingMetrics() {
            // True only when field 1 was parsed or set; an empty but present record still counts
            // as present.
            return (1 & this.bitField0_) != 0;
        }

        public SwingMetrics getSwingMetrics() {
            // Never returns null: an unset field yields the shared default record.
            SwingMetrics swingMetrics = this.swingMetrics_;
            return swingMetrics == null ? SwingMetrics.getDefaultInstance() : swingMetrics;
        }

        public SwingMetricsOrBuilder getSwingMetricsOrBuilder() {
            // Same result as getSwingMetrics; on the immutable message there is no separate
            // Builder to expose.
            SwingMetrics swingMetrics = this.swingMetrics_;
            return swingMetrics == null ? SwingMetrics.getDefaultInstance() : swingMetrics;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            // Only presence is checked; the nested record needs no check, since SwingMetrics
            // reports true for every instance.
            if (hasSwingMetrics()) {
                this.memoizedIsInitialized = 1;
                return true;
            }
            this.memoizedIsInitialized = 0;
            return false;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // writeMessage emits tag 10, the nested record's byte length and then its bytes.
            if ((this.bitField0_ & 1) != 0) {
                output.writeMessage(1, getSwingMetrics());
            }
            // Unknown fields are appended after the nested record.
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) != 0) {
                // computeMessageSize asks the nested record for its size, which is itself cached
                // in that record.
                size2 = 0 + CodedOutputStream.computeMessageSize(1, getSwingMetrics());
            }
            int serializedSize = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof SwingMetricsNotification)) {
                return super.equals(obj);
            }
            SwingMetricsNotification other = (SwingMetricsNotification) obj;
            if (hasSwingMetrics() != other.hasSwingMetrics()) {
                return false;
            }
            // The nested records are compared with SwingMetrics.equals, so their float fields are
            // compared by bit pattern.
            if ((!hasSwingMetrics() || getSwingMetrics().equals(other.getSwingMetrics())) && this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            int hash2 = getDescriptor().hashCode() + 779;
            if (hasSwingMetrics()) {
                // Mixes in field number 1 through HashCombiner.combine and adds the nested
                // record's hashCode.
                hash2 = HashCombiner.combine(hash2, 37, 1, 53) + getSwingMetrics().hashCode();
            }
            // Unknown fields are folded in last, as in equals.
            int hash3 = (hash2 * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash3;
            return hash3;
        }

        public static SwingMetricsNotification parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            // Whole-buffer parse; a result without the nested record fails, since the parse checks
            // that the message is initialized.
            return PARSER.parseFrom(data);
        }

        public static SwingMetricsNotification parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SwingMetricsNotification parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SwingMetricsNotification parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SwingMetricsNotification parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SwingMetricsNotification parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SwingMetricsNotification parseFrom(InputStream input) throws IOException {
            // Reads the stream to its end as one notification.
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static SwingMetricsNotification parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static SwingMetricsNotification parseDelimitedFrom(InputStream input) throws IOException {
            // Reads a varint length prefix and then that many bytes, so notifications can be
            // framed back to back on one stream.
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static SwingMetricsNotification parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static SwingMetricsNotification parseFrom(CodedInputStream input) throws IOException {
            // Parses from a caller-positioned CodedInputStream up to its end or current limit.
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static SwingMetricsNotification parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            // Always a new empty Builder; building it at once would fail because the required
            // field is absent.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(SwingMetricsNotification prototype) {
            // Copies the prototype's nested record into a fresh Builder; the prototype is not
            // changed.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // The default instance needs no copy; any other instance is merged into a fresh
            // Builder.
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            // Builder tied to a parent so that edits propagate change notifications upward.
            return new Builder(parent);
        }

        public static SwingMetricsNotification getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SwingMetricsNotification> parser() {
            return PARSER;
        }

        @Override
        public Parser<SwingMetricsNotification> getParserForType() {
            return PARSER;
        }

        @Override
        public SwingMetricsNotification getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Mutable notification. The nested record lives either in swingMetrics_ as a plain message
         * or inside swingMetricsBuilder_ once that exists; after the field builder is created,
         * swingMetrics_ is set to null and every accessor goes through the field builder.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements SwingMetricsNotificationOrBuilder {
            private int bitField0_;
            /**
             * Created lazily by getSwingMetricsFieldBuilder; while it is null the plain
             * swingMetrics_ field holds the value.
             */
            private SingleFieldBuilderV3<SwingMetrics, SwingMetrics.Builder, SwingMetricsOrBuilder> swingMetricsBuilder_;
            /**
             * Plain nested value, used only until the field builder exists.
             */
            private SwingMetrics swingMetrics_;

            public static final Descriptors.Descriptor getDescriptor() {
                return GDISwingSensorMetrics.internal_static_GDI_Proto_SwingSensorMetrics_SwingMetricsNotification_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDISwingSensorMetrics.internal_static_GDI_Proto_SwingSensorMetrics_SwingMetricsNotification_fieldAccessorTable.ensureFieldAccessorsInitialized(SwingMetricsNotification.class, Builder.class);
            }

            private Builder() {
                // Runs the optional eager field-builder set-up.
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                // When the library flag asks for field builders from the start, the nested builder
                // is created now instead of on first getSwingMetricsBuilder call.
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getSwingMetricsFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                SingleFieldBuilderV3<SwingMetrics, SwingMetrics.Builder, SwingMetricsOrBuilder> singleFieldBuilderV3 = this.swingMetricsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.swingMetrics_ = null;
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -2;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDISwingSensorMetrics.internal_static_GDI_Proto_SwingSensorMetrics_SwingMetricsNotification_descriptor;
            }

            @Override
            public SwingMetricsNotification getDefaultInstanceForType() {
                return SwingMetricsNotification.getDefaultInstance();
            }

            @Override
            public SwingMetricsNotification build() {
                SwingMetricsNotification result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            @Override
            public SwingMetricsNotification buildPartial() {
                SwingMetricsNotification result = new SwingMetricsNotification(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    SingleFieldBuilderV3<SwingMetrics, SwingMetrics.Builder, SwingMetricsOrBuilder> singleFieldBuilderV3 = this.swingMetricsBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        result.swingMetrics_ = this.swingMetrics_;
                    } else {
                        // Building through the field builder freezes the nested Builder's current
                        // state into an immutable record.
                        result.swingMetrics_ = singleFieldBuilderV3.build();
                    }
                    to_bitField0_ = 0 | 1;
                }
                result.bitField0_ = to_bitField0_;
                // Marks this Builder as built, which changes how the nested field builder reports
                // later changes.
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof SwingMetricsNotification) {
                    return mergeFrom((SwingMetricsNotification) other);
                }
                super.mergeFrom(other);
                return this;
            }

            /**
             * Merges the other notification's nested record field by field into this Builder's,
             * rather than replacing it; merging the default instance does nothing.
             */
            public Builder mergeFrom(SwingMetricsNotification other) {
                if (other == SwingMetricsNotification.getDefaultInstance()) {
                    return this;
                }
                if (other.hasSwingMetrics()) {
                    mergeSwingMetrics(other.getSwingMetrics());
                }
                // Unknown fields from other are appended to this Builder's set.
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (hasSwingMetrics()) {
                    return true;
                }
                return false;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                SwingMetricsNotification parsedMessage = null;
                try {
                    parsedMessage = SwingMetricsNotification.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e2) {
                    // keep whatever was read before the failure
                    parsedMessage = (SwingMetricsNotification) e2.getUnfinishedMessage();
                    // Rethrows the underlying IOException when present, otherwise the parse
                    // exception.
                    throw e2.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public boolean hasSwingMetrics() {
                if ((this.bitField0_ & 1) != 0) {
                    return true;
                }
                return false;
            }

            @Override
            public SwingMetrics getSwingMetrics() {
                SingleFieldBuilderV3<SwingMetrics, SwingMetrics.Builder, SwingMetricsOrBuilder> singleFieldBuilderV3 = this.swingMetricsBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessage();
                }
                SwingMetrics swingMetrics = this.swingMetrics_;
                return swingMetrics == null ? SwingMetrics.getDefaultInstance() : swingMetrics;
            }

            /**
             * Replaces the nested record outright and marks it present. On the plain path a null
             * value throws NullPointerException before any state changes; otherwise the value is
             * handed to the field builder's setMessage.
             */
            public Builder setSwingMetrics(SwingMetrics value) {
                SingleFieldBuilderV3<SwingMetrics, SwingMetrics.Builder, SwingMetricsOrBuilder> singleFieldBuilderV3 = this.swingMetricsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if (value != null) {
                        this.swingMetrics_ = value;
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    singleFieldBuilderV3.setMessage(value);
                }
                this.bitField0_ |= 1;
                return this;
            }

            /**
             * Stores a snapshot built from the given Builder, so later edits to that Builder are
             * not seen here; build cannot throw because every SwingMetrics is initialized.
             */
            public Builder setSwingMetrics(SwingMetrics.Builder builderForValue) {
                SingleFieldBuilderV3<SwingMetrics, SwingMetrics.Builder, SwingMetricsOrBuilder> singleFieldBuilderV3 = this.swingMetricsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.swingMetrics_ = builderForValue.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 1;
                return this;
            }

            /**
             * Combines value with any existing nested record. If none is set, or the stored one is
             * the shared default, value is adopted as is. Otherwise a new record is built with
             * value's present fields over the old ones; for example, old speed 90 merged with
             * value holding only club id 5 gives speed 90 and club id 5.
             */
            public Builder mergeSwingMetrics(SwingMetrics value) {
                SingleFieldBuilderV3<SwingMetrics, SwingMetrics.Builder, SwingMetricsOrBuilder> singleFieldBuilderV3 = this.swingMetricsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    SwingMetrics current;
                    if ((this.bitField0_ & 1) == 0 || (current = this.swingMetrics_) == null || current == SwingMetrics.getDefaultInstance()) {
                        this.swingMetrics_ = value;
                    } else {
                        // newBuilder(existing).mergeFrom(value) leaves both inputs unchanged and
                        // builds a new record.
                        this.swingMetrics_ = SwingMetrics.newBuilder(this.swingMetrics_).mergeFrom(value).buildPartial();
                    }
                    onChanged();
                } else {
                    // With a field builder active, the merge is applied to the nested Builder in
                    // place.
                    singleFieldBuilderV3.mergeFrom(value);
                }
                // The field is marked present even when the merged record is empty.
                this.bitField0_ |= 1;
                return this;
            }

            /**
             * Removes the nested record from the active holder and clears bit 1, so build will
             * fail until a record is set again.
             */
            public Builder clearSwingMetrics() {
                SingleFieldBuilderV3<SwingMetrics, SwingMetrics.Builder, SwingMetricsOrBuilder> singleFieldBuilderV3 = this.swingMetricsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.swingMetrics_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -2;
                return this;
            }

            /**
             * Marks the field present and moves the value into the field builder, then returns its
             * nested Builder for editing in place. Edits show up in later buildPartial calls, and
             * the field counts as present even if nothing is edited.
             */
            public SwingMetrics.Builder getSwingMetricsBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return getSwingMetricsFieldBuilder().getBuilder();
            }

            @Override
            public SwingMetricsOrBuilder getSwingMetricsOrBuilder() {
                SingleFieldBuilderV3<SwingMetrics, SwingMetrics.Builder, SwingMetricsOrBuilder> singleFieldBuilderV3 = this.swingMetricsBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                SwingMetrics swingMetrics = this.swingMetrics_;
                return swingMetrics == null ? SwingMetrics.getDefaultInstance() : swingMetrics;
            }

            /**
             * Creates the field builder on first use and from then on is the only owner of the
             * nested value.
             */
            private SingleFieldBuilderV3<SwingMetrics, SwingMetrics.Builder, SwingMetricsOrBuilder> getSwingMetricsFieldBuilder() {
                if (this.swingMetricsBuilder_ == null) {
                    // Seeded with the current record, or the default one if unset; the parent
                    // reference and isClean let nested edits notify this Builder.
                    this.swingMetricsBuilder_ = new SingleFieldBuilderV3<>(getSwingMetrics(), getParentForChildren(), isClean());
                    // Clearing the plain field makes the field builder the single holder, which
                    // the null checks in the other accessors rely on.
                    this.swingMetrics_ = null;
                }
                return this.swingMetricsBuilder_;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }
    }

    /**
     * Adds nothing to the registry, since these message types have no extensions to register.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        // The full registry is handled by the lite overload, so both forms behave the same.
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        // Returns the file descriptor set in the static block; the nested getDescriptor methods
        // index into it.
        return descriptor;
    }
}
