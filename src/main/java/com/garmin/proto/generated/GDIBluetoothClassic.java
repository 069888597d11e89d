/*
 * Defines three protocol buffer message types, each with a builder, for Bluetooth Classic state
 * reports: ProfileConnection holds a profile enum and a connection state enum, Handsfree holds a
 * voice recognition state enum, and StateChange holds a byte-string connection identifier plus
 * optional ProfileConnection and Handsfree submessages. Input reaches each type through its static
 * parseFrom overloads, which go to its PARSER and then to a private constructor that reads tags
 * until the input ends. Output goes out through writeTo. Each type records field presence in a
 * private bitField0_, so an unset field differs from one set to number 0. The static initializer
 * builds the descriptors that reflection relies on.
 */
package com.garmin.proto.generated;

import app.bridge.HashCombiner;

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
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

/**
 * Holds no instance state: it groups the message types and the static descriptor metadata they
 * share, and the private constructor keeps it from being instantiated.
 */
public final class GDIBluetoothClassic {
    private GDIBluetoothClassic() {
    }

    /**
     * Adds the one extension declared here, StateChange.stateChange, so a parser given this
     * registry can read that extension as a typed StateChange rather than keeping it as unknown
     * bytes.
     */
    public static void registerAllExtensions(final ExtensionRegistryLite registry) {
        registry.add(StateChange.stateChange);
    }

    /**
     * The cast selects the ExtensionRegistryLite overload; without it this call would resolve to
     * this same method and recurse until the stack overflows.
     */
    public static void registerAllExtensions(final ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    /**
     * Returns the file descriptor built in the static initializer; the message and enum
     * descriptors below are looked up from it by position.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    private static Descriptors.FileDescriptor descriptor;

    /**
     * One descriptor and one reflection accessor table per message type, each assigned once by the
     * static initializer and then read by that type's getDescriptor and
     * internalGetFieldAccessorTable.
     */
    private static final Descriptors.Descriptor internal_static_GDI_Proto_BluetoothClassic_ProfileConnection_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_BluetoothClassic_ProfileConnection_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_BluetoothClassic_Handsfree_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_BluetoothClassic_Handsfree_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_BluetoothClassic_StateChange_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_BluetoothClassic_StateChange_fieldAccessorTable;

    // Builds the file descriptor, then the descriptor and accessor table of each message in it.
    static {
        final String[] descriptorData = new String[] { "" };
        // GDIEventSharingProto's descriptor is passed as a dependency, and its getDescriptor call
        // also makes sure that class is initialized first.
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
            new Descriptors.FileDescriptor[] {
                GDIEventSharingProto.getDescriptor(),
            });
        // Indices 0, 1 and 2 assume the file declares ProfileConnection, Handsfree and StateChange
        // in that order; changing the order of message types without changing these lookups would
        // bind each class to the wrong descriptor.
        internal_static_GDI_Proto_BluetoothClassic_ProfileConnection_descriptor = getDescriptor().getMessageTypes().get(0);
        // The strings are camel-case field names; FieldAccessorTable uses them to find the
        // matching has, get and set methods on the message and its Builder by reflection, so they
        // must stay in step with the accessor names below.
        internal_static_GDI_Proto_BluetoothClassic_ProfileConnection_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
            internal_static_GDI_Proto_BluetoothClassic_ProfileConnection_descriptor, new String[] { "Profile", "State" });
        internal_static_GDI_Proto_BluetoothClassic_Handsfree_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_GDI_Proto_BluetoothClassic_Handsfree_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
            internal_static_GDI_Proto_BluetoothClassic_Handsfree_descriptor, new String[] { "State" });
        internal_static_GDI_Proto_BluetoothClassic_StateChange_descriptor = getDescriptor().getMessageTypes().get(2);
        internal_static_GDI_Proto_BluetoothClassic_StateChange_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
            internal_static_GDI_Proto_BluetoothClassic_StateChange_descriptor,
            new String[] { "ConnectionIdentifier", "Connection", "Handsfree" });
        GDIEventSharingProto.getDescriptor();
    }

    /**
     * Protobuf type {@code GDI.Proto.BluetoothClassic.ProfileConnection}
     */
    public static final class ProfileConnection extends GeneratedMessageV3 implements ProfileConnectionOrBuilder {
        /**
         * ProfileConnection pairs a profile enum (field 1) with a connection state enum (field 2);
         * both are kept as raw numbers in profile_ and state_, and bits 0x1 and 0x2 of bitField0_
         * record which of them was set.
         */
        private static final long serialVersionUID = 0L;

        /**
         * Used by Builder.buildPartial, which copies the field values and has-bits into the new
         * instance after this constructor returns.
         */
        private ProfileConnection(final GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Gives an instance with both numbers at 0 and no has-bits; DEFAULT_INSTANCE and
         * newInstance are built this way.
         */
        private ProfileConnection() {
            this.profile_ = 0;
            this.state_ = 0;
        }

        /**
         * Parsing constructor behind PARSER: it reads one tag at a time, keeps recognized enum
         * values, and collects everything else in an unknown field set. That set is attached in
         * the finally block, so a failed parse still leaves a usable partial message.
         */
        private ProfileConnection(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            this();
            // A null registry is rejected before any input is consumed.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }

            final UnknownFieldSet.Builder b = UnknownFieldSet.newBuilder();

            boolean done = false;
            try {
                while (!done) {
                    // readTag returns the field number shifted left by three and ORed with the
                    // wire type, or 0 once the input is exhausted; case 0 ends the loop for that
                    // reason.
                    final int tag = input.readTag();
                    switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 with wire type 0 (varint): (1 << 3) | 0 = 8.
                    case 8: {
                        final int rawValue = input.readEnum();
                        // A number with no constant, say 7, is not dropped. It is kept as varint
                        // field 1 among the unknown fields, has-bit 0x1 stays as it was, and
                        // getProfile keeps returning its fallback, while writeTo still re-emits
                        // the 7 after the known fields.
                        final Profile value = Profile.valueOf(rawValue);
                        if (value == null) {
                            b.mergeVarintField(1, rawValue);
                        } else {
                            this.bitField0_ |= 0x00000001;
                            this.profile_ = rawValue;
                        }
                        break;
                    }
                    // Tag 16 is field 2 as a varint: (2 << 3) | 0 = 16. A State number with no
                    // constant goes to the unknown fields the same way a Profile number does.
                    case 16: {
                        final int rawValue = input.readEnum();
                        final State value = State.valueOf(rawValue);
                        if (value == null) {
                            b.mergeVarintField(2, rawValue);
                        } else {
                            this.bitField0_ |= 0x00000002;
                            this.state_ = rawValue;
                        }
                        break;
                    }
                    default: {
                        // parseUnknownField stores the field and returns true to keep reading; a
                        // false return, as for an end-group tag, ends the loop just as end of
                        // input does.
                        if (parseUnknownField(input, b, extensionRegistry, tag)) {
                            continue;
                        }
                        done = true;
                        break;
                    }
                    }
                }
            }
            catch (final InvalidProtocolBufferException e) {
                // The partial message rides on the exception, so callers such as Builder.mergeFrom
                // can still take the fields read before the error.
                throw e.setUnfinishedMessage(this);
            }
            catch (final IOException e) {
                // Plain I/O failures are wrapped so callers see one exception type, which also
                // carries the partial message.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            }
            finally {
                // Runs on success and on failure alike, so the unknown fields gathered before an
                // error stay on the partial message.
                this.unknownFields = b.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return internal_static_GDI_Proto_BluetoothClassic_ProfileConnection_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            // ensureFieldAccessorsInitialized resolves the accessors lazily on first use, binding
            // the names given in the static initializer to this class and its Builder.
            return internal_static_GDI_Proto_BluetoothClassic_ProfileConnection_fieldAccessorTable.ensureFieldAccessorsInitialized(
                ProfileConnection.class, Builder.class);
        }

        @Override
        public Object newInstance(final GeneratedMessageV3.UnusedPrivateParameter unused) {
            // Lets the protobuf runtime create an empty instance of this type through the
            // no-argument constructor.
            return new ProfileConnection();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Protobuf enum {@code GDI.Proto.BluetoothClassic.ProfileConnection.Profile}
         */
        public enum Profile implements ProtocolMessageEnum {
            /**
             * Each constant carries its wire number; forNumber maps numbers back to constants, and
             * only 0, 1 and 2 have one.
             */
            HFP(0),
            A2DP_SINK(1),
            SPP(2);

            public static final int HFP_VALUE = 0;
            public static final int A2DP_SINK_VALUE = 1;
            public static final int SPP_VALUE = 2;

            @Override
            public final int getNumber() {
                return this.value;
            }

            /**
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @Deprecated
            public static Profile valueOf(final int value) {
                return forNumber(value);
            }

            /**
             * Returns null rather than throwing for an unknown number; the callers in this file
             * treat null as a value to keep in unknown fields or to replace with the number 0
             * constant.
             */
            public static Profile forNumber(final int value) {
                switch (value) {
                case 0:
                    return HFP;
                case 1:
                    return A2DP_SINK;
                case 2:
                    return SPP;
                default:
                    return null;
                }
            }

            public static Internal.EnumLiteMap<Profile> internalGetValueMap() {
                return internalValueMap;
            }

            /**
             * Number-to-constant map handed to the protobuf runtime through internalGetValueMap;
             * it delegates to forNumber, so it also yields null for unknown numbers.
             */
            private static final Internal.EnumLiteMap<Profile> internalValueMap =
                    new Internal.EnumLiteMap<Profile>() {
                        @Override
                        public Profile findValueByNumber(final int number) {
                            return Profile.forNumber(number);
                        }
                    };

            @Override
            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                // Indexing by ordinal() relies on the constants being declared in the same order
                // as the values in the enum descriptor.
                return getDescriptor().getValues().get(ordinal());
            }

            @Override
            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                // Profile is looked up as the first enum nested in ProfileConnection's descriptor;
                // State, below, is the second.
                return ProfileConnection.getDescriptor().getEnumTypes().get(0);
            }

            /**
             * Cached once because values() returns a new array on every call.
             */
            private static final Profile[] VALUES = values();

            public static Profile valueOf(final Descriptors.EnumValueDescriptor desc) {
                // Enum descriptors are compared by identity, so a value descriptor from another
                // enum type is rejected even if it has the same numbers.
                if (desc.getType() != getDescriptor()) {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                }
                // getIndex is the value's position in the enum descriptor, which matches ordinal
                // order here; for example, index 2 gives SPP.
                return VALUES[desc.getIndex()];
            }

            private final int value;

            private Profile(final int value) {
                this.value = value;
            }
        }

        /**
         * Protobuf enum {@code GDI.Proto.BluetoothClassic.ProfileConnection.State}
         */
        public enum State implements ProtocolMessageEnum {
            /**
             * CONNECTED is number 0, so getState also reports it when the field is unset.
             */
            CONNECTED(0),
            DISCONNECTED(1);

            public static final int CONNECTED_VALUE = 0;
            public static final int DISCONNECTED_VALUE = 1;

            @Override
            public final int getNumber() {
                return this.value;
            }

            /**
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @Deprecated
            public static State valueOf(final int value) {
                return forNumber(value);
            }

            /**
             * Only 0 and 1 map to constants; forNumber(2) and any other number give null.
             */
            public static State forNumber(final int value) {
                switch (value) {
                    case 0:
                        return CONNECTED;
                    case 1:
                        return DISCONNECTED;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<State> internalGetValueMap() {
                return internalValueMap;
            }

            private static final Internal.EnumLiteMap<State> internalValueMap =
                    new Internal.EnumLiteMap<State>() {
                        @Override
                        public State findValueByNumber(final int number) {
                            return State.forNumber(number);
                        }
                    };

            @Override
            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return getDescriptor().getValues().get(ordinal());
            }

            @Override
            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                // State is the second enum nested in ProfileConnection's descriptor, hence index
                // 1.
                return ProfileConnection.getDescriptor().getEnumTypes().get(1);
            }

            private static final State[] VALUES = values();

            public static State valueOf(final Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() != getDescriptor()) {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                }
                return VALUES[desc.getIndex()];
            }

            private final int value;

            private State(final int value) {
                this.value = value;
            }
        }

        @Override
        public Profile getProfile() {
            // Falls back to HFP, the number 0 constant, both when the field is unset and when
            // profile_ holds a number with no constant, so a caller that must tell unset from HFP
            // has to call hasProfile.
            final Profile result = Profile.valueOf(this.profile_);
            return result == null ? Profile.HFP : result;
        }

        public static final int PROFILE_FIELD_NUMBER = 1;
        /**
         * Enum fields are stored as raw numbers rather than constants. Has-bits in bitField0_
         * record presence: 0x1 for profile, 0x2 for state.
         */
        private int state_;
        private int bitField0_;
        private int profile_;
        public static final int STATE_FIELD_NUMBER = 2;

        @Override
        public boolean hasProfile() {
            // Bit 0x1 is set by the parsing constructor for a recognized value, or copied from the
            // builder's bit by buildPartial.
            return (this.bitField0_ & 0x00000001) == 0x00000001;
        }

        @Override
        public boolean hasState() {
            return (this.bitField0_ & 0x00000002) == 0x00000002;
        }

        @Override
        public State getState() {
            // An unset field and a number with no constant both read as CONNECTED; hasState tells
            // them apart.
            final State result = State.valueOf(this.state_);
            return result == null ? State.CONNECTED : result;
        }

        /**
         * Cached answer of isInitialized: -1 means not yet computed, 1 means true and 0 means
         * false.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            // No field is checked here, so the first call stores 1 and returns true. Builder.build
            // and the PARSER's parse methods consult this before returning a message.
            final byte isInitialized = this.memoizedIsInitialized;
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
        public void writeTo(final CodedOutputStream output) throws IOException {
            // Fields are written in field-number order and only when their has-bit is set. An
            // unset field adds no bytes, while a field set explicitly to HFP or CONNECTED, both
            // number 0, is still written.
            if ((this.bitField0_ & 0x00000001) == 0x00000001) {
                output.writeEnum(1, this.profile_);
            }
            if ((this.bitField0_ & 0x00000002) == 0x00000002) {
                output.writeEnum(2, this.state_);
            }
            // Unknown fields follow the known ones, including enum numbers that had no constant
            // during parsing.
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // memoizedSize starts at -1. Once computed, the size is cached, which relies on a
            // built message never changing.
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if ((this.bitField0_ & 0x00000001) == 0x00000001) {
                // A set enum field costs one tag byte plus its varint. For profile SPP that is 1 +
                // 1 = 2 bytes; with state DISCONNECTED also set the total is 4, plus any unknown
                // fields.
                size += CodedOutputStream.computeEnumSize(1, this.profile_);
            }
            if ((this.bitField0_ & 0x00000002) == 0x00000002) {
                size += CodedOutputStream.computeEnumSize(2, this.state_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            // An object of another type is handed to the superclass comparison rather than
            // rejected outright.
            if (!(obj instanceof ProfileConnection)) {
                return super.equals(obj);
            }
            final ProfileConnection other = (ProfileConnection) obj;

            boolean result = true;
            // Presence must agree before values are compared, so a message with profile set to HFP
            // differs from one with profile unset, even though both getters return HFP.
            result = result && (hasProfile() == other.hasProfile());
            if (hasProfile()) {
                result = result && this.profile_ == other.profile_;
            }
            result = result && (hasState() == other.hasState());
            if (hasState()) {
                result = result && this.state_ == other.state_;
            }
            // Unknown fields take part, so two messages that differ only in an unrecognized enum
            // number kept from parsing compare unequal.
            result = result && this.unknownFields.equals(other.unknownFields);
            return result;
        }

        @Override
        public int hashCode() {
            // A cached value of 0 means not yet computed, so a hash that comes out as 0 is
            // recomputed on every call.
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 41;
            // The descriptor's hash is mixed in before any field, so the seed depends on the
            // message type.
            hash = 19 * hash + getDescriptor().hashCode();
            // Each set field mixes its number and then its value into the hash.
            if (hasProfile()) {
                hash = HashCombiner.combine(hash, 37, 1, 53) + this.profile_;
            }
            if (hasState()) {
                hash = HashCombiner.combine(hash, 37, 2, 53) + this.state_;
            }
            // Unknown fields are folded in last, matching equals, which also compares them.
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        /**
         * Each parseFrom overload hands its input to PARSER, which builds the message through the
         * parsing constructor and checks that it is initialized before returning it.
         */
        public static ProfileConnection parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ProfileConnection parseFrom(final ByteBuffer data, final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ProfileConnection parseFrom(final ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ProfileConnection parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ProfileConnection parseFrom(final byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ProfileConnection parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ProfileConnection parseFrom(final InputStream input) throws IOException {
            // The stream variants go through parseWithIOException, so a plain I/O error surfaces
            // as IOException rather than wrapped in a protocol exception.
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ProfileConnection parseFrom(final InputStream input,
            final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ProfileConnection parseDelimitedFrom(final InputStream input) throws IOException {
            // Reads a varint length prefix first and parses only that many bytes, so several
            // messages written one after another can be read in turn from one stream.
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static ProfileConnection parseDelimitedFrom(final InputStream input,
            final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ProfileConnection parseFrom(final CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ProfileConnection parseFrom(final CodedInputStream input,
            final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            // Goes through the default instance's toBuilder, which takes the shortcut to an empty
            // Builder.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(final ProfileConnection prototype) {
            // Copies the prototype's set fields and unknown fields into a fresh builder; later
            // edits to the builder leave the prototype unchanged.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // The default instance has nothing to copy, so it skips mergeFrom; any other message
            // is copied field by field.
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(final GeneratedMessageV3.BuilderParent parent) {
            // Creates a builder tied to a parent builder, so that this message can be edited as a
            // nested field and the parent hears of the changes.
            return new Builder(parent);
        }

        /**
         * Protobuf type {@code GDI.Proto.BluetoothClassic.ProfileConnection}
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ProfileConnectionOrBuilder {
            /**
             * The Builder mirrors the message's fields and has-bits in its own profile_, state_
             * and bitField0_. buildPartial copies them into a new message, so the builder can keep
             * being edited afterwards without changing messages already built.
             */
            public static final Descriptors.Descriptor getDescriptor() {
                return GDIBluetoothClassic.internal_static_GDI_Proto_BluetoothClassic_ProfileConnection_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIBluetoothClassic.internal_static_GDI_Proto_BluetoothClassic_ProfileConnection_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(ProfileConnection.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(final GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * The body is empty because this type has no message-typed fields that would need
             * nested builders.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder clear() {
                // super.clear resets the base builder's state, such as unknown fields; the masks
                // then clear has-bits 0x1 and 0x2 one at a time.
                super.clear();
                this.profile_ = 0;
                this.bitField0_ = this.bitField0_ & 0xfffffffe;
                this.state_ = 0;
                this.bitField0_ = this.bitField0_ & 0xfffffffd;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIBluetoothClassic.internal_static_GDI_Proto_BluetoothClassic_ProfileConnection_descriptor;
            }

            @Override
            public ProfileConnection getDefaultInstanceForType() {
                return ProfileConnection.getDefaultInstance();
            }

            @Override
            public ProfileConnection build() {
                // build only adds the isInitialized check on top of buildPartial. Because that
                // check always passes for this type, build throws no uninitialized-message
                // exception.
                final ProfileConnection result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public ProfileConnection buildPartial() {
                // Has-bits are copied bit by bit while values are copied unconditionally. An unset
                // field holds number 0, which the message ignores because its has-bit is clear.
                final ProfileConnection result = new ProfileConnection(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x00000001) == 0x00000001) {
                    to_bitField0_ |= 0x00000001;
                }
                result.profile_ = this.profile_;
                if ((from_bitField0_ & 0x00000002) == 0x00000002) {
                    to_bitField0_ |= 0x00000002;
                }
                result.state_ = this.state_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(final Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(final Descriptors.FieldDescriptor field, final int index, final Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(final Message other) {
                // Messages of this exact type take the typed path; any other Message goes through
                // the superclass's descriptor-based merge.
                if (other instanceof ProfileConnection) {
                    return mergeFrom((ProfileConnection) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(final ProfileConnection other) {
                // Merging the default instance would change nothing, so it returns early on an
                // identity check.
                if (other == ProfileConnection.getDefaultInstance()) {
                    return this;
                }
                // Only fields set in other overwrite this builder's. For example, merging {state:
                // DISCONNECTED} into {profile: SPP} gives profile SPP and state DISCONNECTED
                // together.
                if (other.hasProfile()) {
                    setProfile(other.getProfile());
                }
                if (other.hasState()) {
                    setState(other.getState());
                }
                // Unknown fields from other are merged into this builder's, not swapped in for
                // them.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry)
                throws IOException {
                // On a parse error, the partial message carried by the exception is still merged
                // in the finally block before the error propagates, so the builder keeps whatever
                // fields were read.
                ProfileConnection parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch (final InvalidProtocolBufferException e) {
                    parsedMessage = (ProfileConnection) e.getUnfinishedMessage();
                    // unwrapIOException rethrows the underlying IOException when the failure came
                    // from I/O rather than from malformed data.
                    throw e.unwrapIOException();
                }
                finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            private int profile_ = 0;

            @Override
            public boolean hasProfile() {
                return (this.bitField0_ & 0x00000001) == 0x00000001;
            }

            @Override
            public Profile getProfile() {
                final Profile result = Profile.valueOf(this.profile_);
                return result == null ? Profile.HFP : result;
            }

            /**
             * Stores the constant's number and sets has-bit 0x1. Null is rejected because it has
             * no number to store.
             */
            public Builder setProfile(final Profile value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000001;
                this.profile_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder clearProfile() {
                // Clears only bit 0x1 and resets the number to 0, leaving state as it is.
                this.bitField0_ = this.bitField0_ & 0xfffffffe;
                this.profile_ = 0;
                onChanged();
                return this;
            }

            private int state_ = 0;

            @Override
            public boolean hasState() {
                return (this.bitField0_ & 0x00000002) == 0x00000002;
            }

            @Override
            public State getState() {
                final State result = State.valueOf(this.state_);
                return result == null ? State.CONNECTED : result;
            }

            public Builder setState(final State value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000002;
                this.state_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder clearState() {
                this.bitField0_ = this.bitField0_ & 0xfffffffd;
                this.state_ = 0;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        /**
         * Shared empty instance with no has-bits; getDefaultInstance, toBuilder and the mergeFrom
         * shortcut compare against it by identity.
         */
        private static final ProfileConnection DEFAULT_INSTANCE = new ProfileConnection();

        public static ProfileConnection getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public ProfileConnection getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Public but deprecated field; parser() and getParserForType return this same object.
         */
        @Deprecated
        public static final Parser<ProfileConnection> PARSER = new AbstractParser<ProfileConnection>() {
            @Override
            public ProfileConnection parsePartialFrom(final CodedInputStream input,
                final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                // Each call parses into a new message. AbstractParser supplies the initialization
                // check and the overloads for byte arrays, buffers and streams on top of this
                // method.
                return new ProfileConnection(input, extensionRegistry);
            }
        };

        public static Parser<ProfileConnection> parser() {
            return PARSER;
        }

        @Override
        public Parser<ProfileConnection> getParserForType() {
            return PARSER;
        }
    }

    /**
     * Read-only view that both ProfileConnection and its Builder implement, so code can read the
     * fields from either without building first.
     */
    public interface ProfileConnectionOrBuilder extends MessageOrBuilder {

        boolean hasProfile();

        ProfileConnection.Profile getProfile();

        boolean hasState();

        ProfileConnection.State getState();
    }

    /**
     * Protobuf type {@code GDI.Proto.BluetoothClassic.Handsfree}
     */
    public static final class Handsfree extends GeneratedMessageV3 implements HandsfreeOrBuilder {
        /**
         * Handsfree carries one voice recognition state enum as field 1, stored as a raw number in
         * state_, with has-bit 0x1 in bitField0_.
         */
        private static final long serialVersionUID = 0L;

        private Handsfree(final GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        // Use Handsfree.newBuilder() to construct.
        private Handsfree() {
            this.state_ = 0;
        }

        private Handsfree(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }

            final UnknownFieldSet.Builder b = UnknownFieldSet.newBuilder();

            boolean done = false;
            try {
                while (!done) {
                    final int tag = input.readTag();
                    switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 as a varint. Numbers other than 0 to 3 are kept as unknown
                    // varint field 1 and do not set has-bit 0x1.
                    case 8: {
                        final int rawValue = input.readEnum();
                        final State value = State.valueOf(rawValue);
                        if (value == null) {
                            b.mergeVarintField(1, rawValue);
                        } else {
                            this.bitField0_ |= 0x00000001;
                            this.state_ = rawValue;
                        }
                        break;
                    }
                    default: {
                        if (parseUnknownField(input, b, extensionRegistry, tag)) {
                            continue;
                        }
                        done = true;
                        break;
                    }
                    }
                }
            }
            catch (final InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            }
            catch (final IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            }
            finally {
                // Assigned in finally, so a partial message from a failed parse still carries the
                // unknown fields read before the error.
                this.unknownFields = b.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return internal_static_GDI_Proto_BluetoothClassic_Handsfree_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_GDI_Proto_BluetoothClassic_Handsfree_fieldAccessorTable.ensureFieldAccessorsInitialized(
                Handsfree.class, Builder.class);
        }

        @Override
        public Object newInstance(final GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new Handsfree();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Protobuf enum {@code GDI.Proto.BluetoothClassic.Handsfree.State}
         */
        public enum State implements ProtocolMessageEnum {
            /**
             * Numbers run from 0 to 3. HFP_VOICE_RECOGNITION_STARTING, number 0, is also what
             * getState reports for an unset field or an unknown number.
             */
            HFP_VOICE_RECOGNITION_STARTING(0),
            HFP_VOICE_RECOGNITION_STARTED(1),
            HFP_VOICE_RECOGNITION_STOPPED(2),
            HFP_VOICE_RECOGNITION_FAILED_TO_START(3);

            public static final int HFP_VOICE_RECOGNITION_STARTING_VALUE = 0;
            public static final int HFP_VOICE_RECOGNITION_STARTED_VALUE = 1;
            public static final int HFP_VOICE_RECOGNITION_STOPPED_VALUE = 2;
            public static final int HFP_VOICE_RECOGNITION_FAILED_TO_START_VALUE = 3;

            @Override
            public final int getNumber() {
                return this.value;
            }

            /**
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @Deprecated
            public static State valueOf(final int value) {
                return forNumber(value);
            }

            /**
             * Four known numbers; for example, forNumber(3) gives
             * HFP_VOICE_RECOGNITION_FAILED_TO_START and forNumber(4) gives null.
             */
            public static State forNumber(final int value) {
                switch (value) {
                case 0:
                    return HFP_VOICE_RECOGNITION_STARTING;
                case 1:
                    return HFP_VOICE_RECOGNITION_STARTED;
                case 2:
                    return HFP_VOICE_RECOGNITION_STOPPED;
                case 3:
                    return HFP_VOICE_RECOGNITION_FAILED_TO_START;
                default:
                    return null;
                }
            }

            public static Internal.EnumLiteMap<State> internalGetValueMap() {
                return internalValueMap;
            }

            private static final Internal.EnumLiteMap<State> internalValueMap =
                    new Internal.EnumLiteMap<State>() {
                        @Override
                        public State findValueByNumber(final int number) {
                            return State.forNumber(number);
                        }
                    };

            @Override
            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return getDescriptor().getValues().get(ordinal());
            }

            @Override
            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                // State is looked up at index 0 of Handsfree's nested enum types.
                return Handsfree.getDescriptor().getEnumTypes().get(0);
            }

            private static final State[] VALUES = values();

            public static State valueOf(final Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() != getDescriptor()) {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                }
                return VALUES[desc.getIndex()];
            }

            private final int value;

            private State(final int value) {
                this.value = value;
            }
        }

        /**
         * Protobuf type {@code GDI.Proto.BluetoothClassic.Handsfree}
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements HandsfreeOrBuilder {
            /**
             * This Builder keeps its own state_ and has-bit and copies both into each message
             * produced by buildPartial.
             */
            public static final Descriptors.Descriptor getDescriptor() {
                return GDIBluetoothClassic.internal_static_GDI_Proto_BluetoothClassic_Handsfree_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIBluetoothClassic.internal_static_GDI_Proto_BluetoothClassic_Handsfree_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(Handsfree.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(final GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                // The body is empty because Handsfree has no message-typed fields that would need
                // nested builders.
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                this.state_ = 0;
                // 0xfffffffe clears only has-bit 0x1.
                this.bitField0_ = this.bitField0_ & 0xfffffffe;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIBluetoothClassic.internal_static_GDI_Proto_BluetoothClassic_Handsfree_descriptor;
            }

            @Override
            public Handsfree getDefaultInstanceForType() {
                return Handsfree.getDefaultInstance();
            }

            @Override
            public Handsfree build() {
                final Handsfree result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Handsfree buildPartial() {
                // Copies has-bit 0x1 only when it is set, but copies the raw number every time; an
                // unset field holds 0.
                final Handsfree result = new Handsfree(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x00000001) == 0x00000001) {
                    to_bitField0_ |= 0x00000001;
                }
                result.state_ = this.state_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(final Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(final Descriptors.FieldDescriptor field, final int index, final Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(final Message other) {
                if (other instanceof Handsfree) {
                    return mergeFrom((Handsfree) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(final Handsfree other) {
                if (other == Handsfree.getDefaultInstance()) {
                    return this;
                }
                // Only a set state overwrites this builder's; unknown fields from other are merged
                // in after it.
                if (other.hasState()) {
                    setState(other.getState());
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry)
                throws IOException {
                Handsfree parsedMessage = null;
                try {
                    // Same partial-merge behaviour as ProfileConnection.Builder: fields read
                    // before an error still end up in this builder before the exception
                    // propagates.
                    parsedMessage = Handsfree.PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch (final InvalidProtocolBufferException e) {
                    parsedMessage = (Handsfree) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                }
                finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            private int state_ = 0;

            @Override
            public boolean hasState() {
                return (this.bitField0_ & 0x00000001) == 0x00000001;
            }

            @Override
            public State getState() {
                final State result = State.valueOf(this.state_);
                // An unset field and a number with no constant both read as
                // HFP_VOICE_RECOGNITION_STARTING.
                return result == null ? State.HFP_VOICE_RECOGNITION_STARTING : result;
            }

            /**
             * Rejects null, stores the constant's number and marks the field present.
             */
            public Builder setState(final State value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000001;
                this.state_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder clearState() {
                this.bitField0_ = this.bitField0_ & 0xfffffffe;
                this.state_ = 0;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        /**
         * Field 1 held as a raw enum number; bit 0x1 of bitField0_ marks it present.
         */
        public static final int STATE_FIELD_NUMBER = 1;
        private int state_;
        private int bitField0_;

        @Override
        public boolean hasState() {
            return (this.bitField0_ & 0x00000001) == 0x00000001;
        }

        @Override
        public State getState() {
            final State result = State.valueOf(this.state_);
            return result == null ? State.HFP_VOICE_RECOGNITION_STARTING : result;
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            final byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            // No field is checked here, so the cached answer becomes 1 on the first call.
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            // Written only when present. For HFP_VOICE_RECOGNITION_STOPPED that is tag byte 8 and
            // then varint 2, two bytes in all.
            if ((this.bitField0_ & 0x00000001) == 0x00000001) {
                output.writeEnum(1, this.state_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // The size is cached after it is first computed; -1 marks it as not yet computed.
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if ((this.bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputStream.computeEnumSize(1, this.state_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Handsfree)) {
                return super.equals(obj);
            }
            final Handsfree other = (Handsfree) obj;

            boolean result = true;
            // Presence is compared before the value, and unknown fields last, as in
            // ProfileConnection.equals.
            result = result && (hasState() == other.hasState());
            if (hasState()) {
                result = result && this.state_ == other.state_;
            }
            result = result && this.unknownFields.equals(other.unknownFields);
            return result;
        }

        @Override
        public int hashCode() {
            // 0 doubles as "not computed", so a hash that comes out as 0 is recomputed on every
            // call.
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            if (hasState()) {
                hash = HashCombiner.combine(hash, 37, 1, 53) + this.state_;
            }
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        /**
         * Every parse overload routes through PARSER and so through the parsing constructor above.
         */
        public static Handsfree parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Handsfree parseFrom(final ByteBuffer data, final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Handsfree parseFrom(final ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Handsfree parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Handsfree parseFrom(final byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Handsfree parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Handsfree parseFrom(final InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Handsfree parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so consecutive messages
         * can share one stream.
         */
        public static Handsfree parseDelimitedFrom(final InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static Handsfree parseDelimitedFrom(final InputStream input,
            final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static Handsfree parseFrom(final CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Handsfree parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(final Handsfree prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // The default instance skips mergeFrom and yields an empty Builder; any other instance
            // is copied into a new one.
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(final GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        /**
         * Shared empty instance with no has-bits; the builder shortcuts compare against it by
         * identity.
         */
        private static final Handsfree DEFAULT_INSTANCE = new Handsfree();

        public static Handsfree getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Handsfree getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Deprecated public parser; parser() and getParserForType return this same object.
         */
        @Deprecated
        public static final Parser<Handsfree> PARSER = new AbstractParser<Handsfree>() {
            @Override
            public Handsfree parsePartialFrom(final CodedInputStream input,
                final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Handsfree(input, extensionRegistry);
            }
        };

        public static Parser<Handsfree> parser() {
            return PARSER;
        }

        @Override
        public Parser<Handsfree> getParserForType() {
            return PARSER;
        }
    }

    /**
     * Read view over StateChange and its Builder. On the Builder side the OrBuilder getters may
     * return a live nested builder view; on a built message they return the stored submessage or a
     * default instance.
     */
    public interface StateChangeOrBuilder extends MessageOrBuilder {

        boolean hasConnectionIdentifier();

        ByteString getConnectionIdentifier();

        boolean hasConnection();

        ProfileConnection getConnection();

        ProfileConnectionOrBuilder getConnectionOrBuilder();

        boolean hasHandsfree();

        Handsfree getHandsfree();

        HandsfreeOrBuilder getHandsfreeOrBuilder();
    }

    /**
     * Read view that both Handsfree and its Builder implement.
     */
    public interface HandsfreeOrBuilder extends MessageOrBuilder {

        boolean hasState();

        Handsfree.State getState();
    }

    /**
     * Protobuf type {@code GDI.Proto.BluetoothClassic.StateChange}
     */
    public static final class StateChange extends GeneratedMessageV3 implements StateChangeOrBuilder {
        /**
         * StateChange groups a connection identifier (bytes, field 1), a ProfileConnection (field
         * 2) and a Handsfree (field 3); bits 0x1, 0x2 and 0x4 of bitField0_ record which of them
         * are present.
         */
        private static final long serialVersionUID = 0L;

        public static final int CONNECTION_IDENTIFIER_FIELD_NUMBER = 1;
        public static final int CONNECTION_FIELD_NUMBER = 2;
        public static final int STATE_CHANGE_FIELD_NUMBER = 1005;

        private StateChange(final GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        // Use StateChange.newBuilder() to construct.
        private StateChange() {
            // Starts the identifier as the empty ByteString, so a message without an identifier
            // reads as empty rather than null. The submessage fields start null and their getters
            // return default instances in their place.
            this.connectionIdentifier_ = ByteString.EMPTY;
        }

        private StateChange(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }

            final UnknownFieldSet.Builder b = UnknownFieldSet.newBuilder();

            boolean done = false;
            try {
                while (!done) {
                    final int tag = input.readTag();
                    switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10. A
                    // later occurrence replaces the earlier bytes.
                    case 10: {
                        this.bitField0_ |= 0x00000001;
                        this.connectionIdentifier_ = input.readBytes();
                        break;
                    }
                    // Tag 18 is field 2, length-delimited. If the field already appeared earlier
                    // in the input, the new occurrence is merged into the earlier one instead of
                    // replacing it: {profile: SPP} followed by {state: DISCONNECTED} ends with
                    // both set.
                    case 18: {
                        ProfileConnection.Builder subBuilder = null;
                        if ((this.bitField0_ & 0x00000002) == 0x00000002) {
                            subBuilder = this.connection_.toBuilder();
                        }
                        // readMessage parses the nested bytes with ProfileConnection's own PARSER
                        // and passes the same registry down.
                        this.connection_ = input.readMessage(ProfileConnection.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.connection_);
                            this.connection_ = subBuilder.buildPartial();
                        }
                        this.bitField0_ |= 0x00000002;
                        break;
                    }
                    // Tag 26 is field 3, length-delimited: (3 << 3) | 2 = 26, with the same
                    // merge-on-repeat rule as field 2.
                    case 26: {
                        Handsfree.Builder subBuilder = null;
                        if ((this.bitField0_ & 0x00000004) == 0x00000004) {
                            subBuilder = this.handsfree_.toBuilder();
                        }
                        this.handsfree_ = input.readMessage(Handsfree.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.handsfree_);
                            this.handsfree_ = subBuilder.buildPartial();
                        }
                        this.bitField0_ |= 0x00000004;
                        break;
                    }
                    default: {
                        if (parseUnknownField(input, b, extensionRegistry, tag)) {
                            continue;
                        }
                        done = true;
                        break;
                    }
                    }
                }
            }
            catch (final InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            }
            catch (final IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            }
            finally {
                // Assigned in finally, so the partial message attached to a parse exception keeps
                // the unknown fields read so far.
                this.unknownFields = b.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return internal_static_GDI_Proto_BluetoothClassic_StateChange_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_GDI_Proto_BluetoothClassic_StateChange_fieldAccessorTable.ensureFieldAccessorsInitialized(
                StateChange.class, Builder.class);
        }

        @Override
        public Object newInstance(final GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new StateChange();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public boolean hasConnectionIdentifier() {
            return (this.bitField0_ & 0x00000001) == 0x00000001;
        }

        @Override
        public ByteString getConnectionIdentifier() {
            return this.connectionIdentifier_;
        }

        @Override
        public boolean hasConnection() {
            return (this.bitField0_ & 0x00000002) == 0x00000002;
        }

        @Override
        public ProfileConnection getConnection() {
            // connection_ stays null until the field is parsed or copied in by buildPartial, so
            // the default instance stands in; hasConnection tells an absent field from an empty
            // one.
            return this.connection_ == null ? ProfileConnection.getDefaultInstance() : this.connection_;
        }

        @Override
        public ProfileConnectionOrBuilder getConnectionOrBuilder() {
            return this.connection_ == null ? ProfileConnection.getDefaultInstance() : this.connection_;
        }

        /**
         * Field 3; handsfree_ is null until parsed or built in, and getHandsfree returns the
         * default instance in that case.
         */
        public static final int HANDSFREE_FIELD_NUMBER = 3;
        private Handsfree handsfree_;

        @Override
        public boolean hasHandsfree() {
            return (this.bitField0_ & 0x00000004) == 0x00000004;
        }

        @Override
        public Handsfree getHandsfree() {
            // Returns the default instance while handsfree_ is null; hasHandsfree tells absent
            // from empty.
            return this.handsfree_ == null ? Handsfree.getDefaultInstance() : this.handsfree_;
        }

        @Override
        public HandsfreeOrBuilder getHandsfreeOrBuilder() {
            return this.handsfree_ == null ? Handsfree.getDefaultInstance() : this.handsfree_;
        }

        /**
         * Presence bits: 0x1 identifier, 0x2 connection, 0x4 handsfree.
         */
        private int bitField0_;
        private ByteString connectionIdentifier_;
        private ProfileConnection connection_;
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            final byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            // No field of this message is checked, so the cached answer becomes 1 on the first
            // call.
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            // Fields go out in number order. A present identifier is written even when it is
            // empty, as a tag byte and a zero length.
            if ((this.bitField0_ & 0x00000001) == 0x00000001) {
                output.writeBytes(1, this.connectionIdentifier_);
            }
            if ((this.bitField0_ & 0x00000002) == 0x00000002) {
                // Nested messages are written with a length prefix that comes from their own
                // cached getSerializedSize.
                output.writeMessage(2, getConnection());
            }
            if ((this.bitField0_ & 0x00000004) == 0x00000004) {
                output.writeMessage(3, getHandsfree());
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if ((this.bitField0_ & 0x00000001) == 0x00000001) {
                // computeBytesSize counts the tag, the length varint and the bytes; a 6-byte
                // identifier costs 1 + 1 + 6 = 8.
                size += CodedOutputStream.computeBytesSize(1, this.connectionIdentifier_);
            }
            if ((this.bitField0_ & 0x00000002) == 0x00000002) {
                // A nested message costs its tag, its length prefix and its body. A
                // ProfileConnection with both enums set has a 4-byte body, so field 2 costs 1 + 1
                // + 4 = 6.
                size += CodedOutputStream.computeMessageSize(2, getConnection());
            }
            if ((this.bitField0_ & 0x00000004) == 0x00000004) {
                size += CodedOutputStream.computeMessageSize(3, getHandsfree());
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof StateChange)) {
                return super.equals(obj);
            }
            final StateChange other = (StateChange) obj;

            boolean result = true;
            // Presence is compared field by field before contents. Nested messages are compared
            // with their own equals, which includes their unknown fields.
            result = result && (hasConnectionIdentifier() == other.hasConnectionIdentifier());
            if (hasConnectionIdentifier()) {
                result = result && getConnectionIdentifier().equals(other.getConnectionIdentifier());
            }
            result = result && (hasConnection() == other.hasConnection());
            if (hasConnection()) {
                result = result && getConnection().equals(other.getConnection());
            }
            result = result && (hasHandsfree() == other.hasHandsfree());
            if (hasHandsfree()) {
                result = result && getHandsfree().equals(other.getHandsfree());
            }
            result = result && this.unknownFields.equals(other.unknownFields);
            return result;
        }

        @Override
        public int hashCode() {
            // A cached 0 means not yet computed, so a zero hash is recomputed on every call.
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            if (hasConnectionIdentifier()) {
                // Each nested value contributes through its own hashCode, which that message
                // caches in turn.
                hash = HashCombiner.combine(hash, 37, 1, 53) + getConnectionIdentifier().hashCode();
            }
            if (hasConnection()) {
                hash = HashCombiner.combine(hash, 37, 2, 53) + getConnection().hashCode();
            }
            if (hasHandsfree()) {
                hash = HashCombiner.combine(hash, 37, 3, 53) + getHandsfree().hashCode();
            }
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        /**
         * Every parse overload routes through PARSER and so through the parsing constructor,
         * including its merge-on-repeat handling of fields 2 and 3.
         */
        public static StateChange parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StateChange parseFrom(final ByteBuffer data, final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StateChange parseFrom(final ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StateChange parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StateChange parseFrom(final byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StateChange parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StateChange parseFrom(final InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static StateChange parseFrom(final InputStream input,
            final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and parses only that many bytes, so consecutive messages
         * can share one stream.
         */
        public static StateChange parseDelimitedFrom(final InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static StateChange parseDelimitedFrom(final InputStream input,
            final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static StateChange parseFrom(final CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static StateChange parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(final StateChange prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // The default instance yields an empty Builder directly; any other instance is copied
            // in through mergeFrom, which merges its submessages.
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(final GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        /**
         * Protobuf type {@code GDI.Proto.BluetoothClassic.StateChange}
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements StateChangeOrBuilder {
            /**
             * This Builder holds each submessage in one of two forms: a plain message in
             * connection_ or handsfree_, or, once a nested builder has been requested, a
             * SingleFieldBuilderV3 that owns the value. Every accessor below first checks which
             * form is active.
             */
            public static final Descriptors.Descriptor getDescriptor() {
                return GDIBluetoothClassic.internal_static_GDI_Proto_BluetoothClassic_StateChange_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIBluetoothClassic.internal_static_GDI_Proto_BluetoothClassic_StateChange_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(StateChange.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(final GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                // When the runtime's alwaysUseFieldBuilders flag is on, both nested builders are
                // created up front, so every access goes through them.
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getConnectionFieldBuilder();
                    getHandsfreeFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                // Each field is cleared in whichever form holds it. The masks 0xfffffffe,
                // 0xfffffffd and 0xfffffffb clear has-bits 0x1, 0x2 and 0x4.
                this.connectionIdentifier_ = ByteString.EMPTY;

                this.bitField0_ = this.bitField0_ & 0xfffffffe;
                if (this.connectionBuilder_ == null) {
                    this.connection_ = null;
                } else {
                    this.connectionBuilder_.clear();
                }
                this.bitField0_ = this.bitField0_ & 0xfffffffd;
                if (this.handsfreeBuilder_ == null) {
                    this.handsfree_ = null;
                } else {
                    this.handsfreeBuilder_.clear();
                }
                this.bitField0_ = this.bitField0_ & 0xfffffffb;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIBluetoothClassic.internal_static_GDI_Proto_BluetoothClassic_StateChange_descriptor;
            }

            @Override
            public StateChange getDefaultInstanceForType() {
                return StateChange.getDefaultInstance();
            }

            @Override
            public StateChange build() {
                final StateChange result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public StateChange buildPartial() {
                final StateChange result = new StateChange(this);
                final int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x00000001) == 0x00000001) {
                    to_bitField0_ |= 0x00000001;
                }
                // The identifier reference is shared with the result; ByteString is immutable, so
                // no copy is needed.
                result.connectionIdentifier_ = this.connectionIdentifier_;
                if ((from_bitField0_ & 0x00000002) == 0x00000002) {
                    // A nested builder, if one was requested, is built now, so edits made through
                    // getConnectionBuilder appear in this result. Without one, the stored message
                    // is shared as it is.
                    if (this.connectionBuilder_ == null) {
                        result.connection_ = this.connection_;
                    } else {
                        result.connection_ = this.connectionBuilder_.build();
                    }
                    to_bitField0_ |= 0x00000002;
                }
                if ((from_bitField0_ & 0x00000004) == 0x00000004) {
                    if (this.handsfreeBuilder_ == null) {
                        result.handsfree_ = this.handsfree_;
                    } else {
                        result.handsfree_ = this.handsfreeBuilder_.build();
                    }
                    to_bitField0_ |= 0x00000004;
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(final Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(final Descriptors.FieldDescriptor field, final int index, final Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(final Message other) {
                if (other instanceof StateChange) {
                    return mergeFrom((StateChange) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(final StateChange other) {
                // Merging the default instance would change nothing, so it returns early on an
                // identity check.
                if (other == StateChange.getDefaultInstance()) {
                    return this;
                }
                if (other.hasConnectionIdentifier()) {
                    setConnectionIdentifier(other.getConnectionIdentifier());
                }
                if (other.hasConnection()) {
                    // Submessages are merged, not replaced: mergeConnection and mergeHandsfree
                    // combine fields with any value already present, while the identifier is
                    // simply overwritten.
                    mergeConnection(other.getConnection());
                }
                if (other.hasHandsfree()) {
                    mergeHandsfree(other.getHandsfree());
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry)
                throws IOException {
                StateChange parsedMessage = null;
                try {
                    // If parsing fails, the partial StateChange from the exception is merged in
                    // the finally block, so fields read before the error stay in this builder.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch (final InvalidProtocolBufferException e) {
                    parsedMessage = (StateChange) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                }
                finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            /**
             * Starts empty, like the message's own field, so a builder that never sets it yields
             * an empty identifier.
             */
            private ByteString connectionIdentifier_ = ByteString.EMPTY;

            @Override
            public boolean hasConnectionIdentifier() {
                return (this.bitField0_ & 0x00000001) == 0x00000001;
            }

            @Override
            public ByteString getConnectionIdentifier() {
                return this.connectionIdentifier_;
            }

            /**
             * Null is rejected. An empty ByteString is accepted and still marks the field present,
             * so it is then serialized.
             */
            public Builder setConnectionIdentifier(final ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000001;
                this.connectionIdentifier_ = value;
                onChanged();
                return this;
            }

            public Builder clearConnectionIdentifier() {
                this.bitField0_ = this.bitField0_ & 0xfffffffe;
                // Resets to the default instance's value, the empty ByteString set by its
                // constructor.
                this.connectionIdentifier_ = StateChange.getDefaultInstance().getConnectionIdentifier();
                onChanged();
                return this;
            }

            private ProfileConnection connection_;
            /**
             * Created lazily by getConnectionFieldBuilder; once it is non-null it owns the field
             * and connection_ stays null.
             */
            private SingleFieldBuilderV3<ProfileConnection, ProfileConnection.Builder, ProfileConnectionOrBuilder> connectionBuilder_;

            @Override
            public boolean hasConnection() {
                return (this.bitField0_ & 0x00000002) == 0x00000002;
            }

            @Override
            public ProfileConnection getConnection() {
                // Reads from whichever form holds the field; with neither set, the default
                // instance is returned.
                if (this.connectionBuilder_ == null) {
                    return this.connection_ == null ? ProfileConnection.getDefaultInstance() : this.connection_;
                } else {
                    return this.connectionBuilder_.getMessage();
                }
            }

            /**
             * Replaces the whole submessage and marks it present; the null check here applies only
             * on the plain path.
             */
            public Builder setConnection(final ProfileConnection value) {
                if (this.connectionBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.connection_ = value;
                    onChanged();
                } else {
                    this.connectionBuilder_.setMessage(value);
                }
                this.bitField0_ |= 0x00000002;
                return this;
            }

            public Builder setConnection(final ProfileConnection.Builder builderForValue) {
                if (this.connectionBuilder_ == null) {
                    // The argument builder is built at once, so later changes to it do not reach
                    // this field.
                    this.connection_ = builderForValue.build();
                    onChanged();
                } else {
                    this.connectionBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 0x00000002;
                return this;
            }

            public Builder mergeConnection(final ProfileConnection value) {
                if (this.connectionBuilder_ == null) {
                    // Merges field by field only when a non-default connection is already present;
                    // otherwise the incoming message is stored as it is. For example, an existing
                    // {profile: A2DP_SINK} merged with {state: CONNECTED} ends with both fields,
                    // while into an absent field {state: CONNECTED} is simply stored.
                    if ((this.bitField0_ & 0x00000002) == 0x00000002
                        && this.connection_ != null
                        && this.connection_ != ProfileConnection.getDefaultInstance()) {
                        this.connection_ = ProfileConnection.newBuilder(this.connection_).mergeFrom(value)
                            .buildPartial();
                    } else {
                        this.connection_ = value;
                    }
                    onChanged();
                } else {
                    this.connectionBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 0x00000002;
                return this;
            }

            /**
             * In builder form the nested builder is cleared in place rather than dropped. Either
             * way, has-bit 0x2 is cleared.
             */
            public Builder clearConnection() {
                if (this.connectionBuilder_ == null) {
                    this.connection_ = null;
                    onChanged();
                } else {
                    this.connectionBuilder_.clear();
                }
                this.bitField0_ = this.bitField0_ & 0xfffffffd;
                return this;
            }

            /**
             * Marks the field present before handing out the nested builder, so an empty
             * connection is written even if the caller changes nothing. The field stays in builder
             * form from then on.
             */
            public ProfileConnection.Builder getConnectionBuilder() {
                this.bitField0_ |= 0x00000002;
                onChanged();
                return getConnectionFieldBuilder().getBuilder();
            }

            @Override
            public ProfileConnectionOrBuilder getConnectionOrBuilder() {
                // Returns a live view when a nested builder exists, otherwise the stored message
                // or the default instance.
                if (this.connectionBuilder_ != null) {
                    return this.connectionBuilder_.getMessageOrBuilder();
                } else {
                    return this.connection_ == null ? ProfileConnection.getDefaultInstance() : this.connection_;
                }
            }

            /**
             * Moves the current value, or the default instance, into a new SingleFieldBuilderV3
             * and nulls connection_. getParentForChildren lets the nested builder tell this
             * builder about its edits.
             */
            private SingleFieldBuilderV3<ProfileConnection, ProfileConnection.Builder, ProfileConnectionOrBuilder> getConnectionFieldBuilder() {
                if (this.connectionBuilder_ == null) {
                    this.connectionBuilder_ = new SingleFieldBuilderV3<ProfileConnection, ProfileConnection.Builder, ProfileConnectionOrBuilder>(
                        getConnection(), getParentForChildren(), isClean());
                    this.connection_ = null;
                }
                return this.connectionBuilder_;
            }

            /**
             * Same two-form storage as the connection field: handsfree_ for a plain message,
             * handsfreeBuilder_ once a nested builder exists.
             */
            private Handsfree handsfree_;
            private SingleFieldBuilderV3<Handsfree, Handsfree.Builder, HandsfreeOrBuilder> handsfreeBuilder_;

            @Override
            public boolean hasHandsfree() {
                return (this.bitField0_ & 0x00000004) == 0x00000004;
            }

            @Override
            public Handsfree getHandsfree() {
                if (this.handsfreeBuilder_ == null) {
                    return this.handsfree_ == null ? Handsfree.getDefaultInstance() : this.handsfree_;
                } else {
                    return this.handsfreeBuilder_.getMessage();
                }
            }

            /**
             * Replaces the whole Handsfree and sets has-bit 0x4; null is rejected on the plain
             * path.
             */
            public Builder setHandsfree(final Handsfree value) {
                if (this.handsfreeBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.handsfree_ = value;
                    onChanged();
                } else {
                    this.handsfreeBuilder_.setMessage(value);
                }
                this.bitField0_ |= 0x00000004;
                return this;
            }

            /**
             * Builds the given builder at once, so its later edits do not reach this field.
             */
            public Builder setHandsfree(final Handsfree.Builder builderForValue) {
                if (this.handsfreeBuilder_ == null) {
                    this.handsfree_ = builderForValue.build();
                    onChanged();
                } else {
                    this.handsfreeBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 0x00000004;
                return this;
            }

            /**
             * Same rules as mergeConnection: field-by-field merge only into a present, non-default
             * Handsfree. For example, an existing STARTED merged with STOPPED ends as STOPPED,
             * because a set state overwrites.
             */
            public Builder mergeHandsfree(final Handsfree value) {
                if (this.handsfreeBuilder_ == null) {
                    if ((this.bitField0_ & 0x00000004) == 0x00000004
                        && this.handsfree_ != null
                        && this.handsfree_ != Handsfree.getDefaultInstance()) {
                        this.handsfree_ = Handsfree.newBuilder(this.handsfree_).mergeFrom(value).buildPartial();
                    } else {
                        this.handsfree_ = value;
                    }
                    onChanged();
                } else {
                    this.handsfreeBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 0x00000004;
                return this;
            }

            /**
             * Drops the plain value or clears the nested builder in place, then clears has-bit
             * 0x4.
             */
            public Builder clearHandsfree() {
                if (this.handsfreeBuilder_ == null) {
                    this.handsfree_ = null;
                    onChanged();
                } else {
                    this.handsfreeBuilder_.clear();
                }
                this.bitField0_ = this.bitField0_ & 0xfffffffb;
                return this;
            }

            /**
             * Marks the field present before returning the nested builder, so an empty Handsfree
             * is written even without edits.
             */
            public Handsfree.Builder getHandsfreeBuilder() {
                this.bitField0_ |= 0x00000004;
                onChanged();
                return getHandsfreeFieldBuilder().getBuilder();
            }

            @Override
            public HandsfreeOrBuilder getHandsfreeOrBuilder() {
                if (this.handsfreeBuilder_ != null) {
                    return this.handsfreeBuilder_.getMessageOrBuilder();
                } else {
                    return this.handsfree_ == null ? Handsfree.getDefaultInstance() : this.handsfree_;
                }
            }

            /**
             * Moves the current value, or the default instance, into a new nested builder and
             * nulls handsfree_, so from then on the nested builder alone holds the field.
             */
            private SingleFieldBuilderV3<Handsfree, Handsfree.Builder, HandsfreeOrBuilder> getHandsfreeFieldBuilder() {
                if (this.handsfreeBuilder_ == null) {
                    this.handsfreeBuilder_ = new SingleFieldBuilderV3<Handsfree, Handsfree.Builder, HandsfreeOrBuilder>(
                        getHandsfree(), getParentForChildren(), isClean());
                    this.handsfree_ = null;
                }
                return this.handsfreeBuilder_;
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        /**
         * Shared empty instance: identifier empty, submessages null, no has-bits. The builder
         * shortcuts compare against it by identity.
         */
        private static final StateChange DEFAULT_INSTANCE = new StateChange();

        public static StateChange getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public StateChange getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Deprecated public parser; parser() and getParserForType return this same object.
         */
        @Deprecated
        public static final Parser<StateChange> PARSER = new AbstractParser<StateChange>() {
            @Override
            public StateChange parsePartialFrom(final CodedInputStream input,
                final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new StateChange(input, extensionRegistry);
            }
        };

        // Extension of GDIEventSharingProto.AlertNotification that carries a StateChange.
        public static final GeneratedMessage.GeneratedExtension<GDIEventSharingProto.AlertNotification, StateChange> stateChange =
            GeneratedMessage.newMessageScopedGeneratedExtension(getDefaultInstance(), 0, StateChange.class,
                getDefaultInstance());

        /**
         * Accessor for the same parser as the deprecated PARSER field.
         */
        public static Parser<StateChange> parser() {
            return PARSER;
        }

        @Override
        public Parser<StateChange> getParserForType() {
            // Lets code that holds only a message instance parse further messages of the same
            // type.
            return PARSER;
        }
    }

}
