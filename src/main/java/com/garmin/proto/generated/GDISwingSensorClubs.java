/*
 * Holds protocol buffer message classes for a club-list exchange: a Club record whose eight fields
 * must all be set before it can be built, empty notification and list-request messages, a list
 * response with a status enum, an active club id and a repeated Club field, and a set-active
 * request and response. The static block builds one file descriptor and, by position, a descriptor
 * and reflection accessor table for each message. Every message, builder and enum reaches these
 * through the outer getters. Data enters a message either through its Builder, whose buildPartial
 * copies values and presence bits into a fresh instance, or through the parsing constructor behind
 * PARSER, which reads tags until end of input and keeps unrecognised ones as unknown fields.
 * Presence bits in bitField0_ drive serialization, equality, hashing and the required-field checks
 * in isInitialized, and each built message caches its size, hash and initialization result after
 * first use.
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
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

/**
 * Outer holder for the shared descriptors and accessor tables; all message, builder and enum types
 * are nested inside it, and its private constructor below keeps it from being instantiated.
 */
public final class GDISwingSensorClubs {
    /**
     * Each descriptor and accessor-table pair is assigned once in the static block and read back
     * only through the public getters further down, which is how the nested classes reach them.
     */
    private static final Descriptors.Descriptor internal_static_GDI_Proto_SwingSensorClubs_Club_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_SwingSensorClubs_Club_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_SwingSensorClubs_ClubListChangedNotification_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_SwingSensorClubs_ClubListChangedNotification_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_SwingSensorClubs_GetClubListRequest_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_SwingSensorClubs_GetClubListRequest_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_SwingSensorClubs_GetClubListResponse_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_SwingSensorClubs_GetClubListResponse_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_SwingSensorClubs_SetActiveClubRequest_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_SwingSensorClubs_SetActiveClubRequest_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_SwingSensorClubs_SetActiveClubResponse_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_SwingSensorClubs_SetActiveClubResponse_fieldAccessorTable;
    /**
     * Not final because the static block assigns it; getDescriptor returns it, and the static
     * block indexes into it to find each message type.
     */
    private static Descriptors.FileDescriptor descriptor;

    static {
        // The string array is handed to the protobuf runtime to build the file descriptor; the
        // zero-length array passed alongside it declares no dependency file descriptors.
        String[] descriptorData = new String[]{""};
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0]);
        // Message types are fetched by position: 0 Club, 1 ClubListChangedNotification, 2
        // GetClubListRequest, 3 GetClubListResponse, 4 SetActiveClubRequest, 5
        // SetActiveClubResponse. Every getter and accessor table below relies on this pairing, so
        // the indices must follow the order of messages in the descriptor.
        internal_static_GDI_Proto_SwingSensorClubs_Club_descriptor = getDescriptor().getMessageTypes().get(0);
        // The camel-case names are listed in field-number order; the reflection accessors resolve
        // methods from them, so Timestamp is bound to hasTimestamp, getTimestamp, setTimestamp and
        // clearTimestamp on Club and its Builder.
        internal_static_GDI_Proto_SwingSensorClubs_Club_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_SwingSensorClubs_Club_descriptor, new String[]{"Timestamp", "ClubId", "ClubType", "ClubNickname", "ShaftFlex", "LengthOffset", "ClubLoft", "ClubLie"});
        internal_static_GDI_Proto_SwingSensorClubs_ClubListChangedNotification_descriptor = getDescriptor().getMessageTypes().get(1);
        // An empty name array gives a table with no field accessors, used here for the
        // notification and two lines down for the list request, since neither message declares
        // fields.
        internal_static_GDI_Proto_SwingSensorClubs_ClubListChangedNotification_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_SwingSensorClubs_ClubListChangedNotification_descriptor, new String[0]);
        internal_static_GDI_Proto_SwingSensorClubs_GetClubListRequest_descriptor = getDescriptor().getMessageTypes().get(2);
        internal_static_GDI_Proto_SwingSensorClubs_GetClubListRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_SwingSensorClubs_GetClubListRequest_descriptor, new String[0]);
        internal_static_GDI_Proto_SwingSensorClubs_GetClubListResponse_descriptor = getDescriptor().getMessageTypes().get(3);
        // Status, ActiveClubId and Clubs line up with field numbers 1, 2 and 3 declared on
        // GetClubListResponse; Clubs, being repeated, is reached through the list-style accessors
        // such as getClubsList and addClubs.
        internal_static_GDI_Proto_SwingSensorClubs_GetClubListResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_SwingSensorClubs_GetClubListResponse_descriptor, new String[]{"Status", "ActiveClubId", "Clubs"});
        internal_static_GDI_Proto_SwingSensorClubs_SetActiveClubRequest_descriptor = getDescriptor().getMessageTypes().get(4);
        internal_static_GDI_Proto_SwingSensorClubs_SetActiveClubRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_SwingSensorClubs_SetActiveClubRequest_descriptor, new String[]{"ClubId"});
        internal_static_GDI_Proto_SwingSensorClubs_SetActiveClubResponse_descriptor = getDescriptor().getMessageTypes().get(5);
        internal_static_GDI_Proto_SwingSensorClubs_SetActiveClubResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_SwingSensorClubs_SetActiveClubResponse_descriptor, new String[]{"Status"});
    }

    /**
     * Private so the holder is only ever used through its static members.
     */
    private GDISwingSensorClubs() {
    }

    /**
     * Returns the descriptor built in the static block; message descriptors were taken from it
     * once, and each ResponseStatus enum reaches its descriptor through its enclosing message's
     * descriptor.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Returned by Club.getDescriptor, Club.Builder.getDescriptor and
     * Club.Builder.getDescriptorForType, so all three always agree.
     */
    public static Descriptors.Descriptor getClubDescriptor() {
        return internal_static_GDI_Proto_SwingSensorClubs_Club_descriptor;
    }

    /**
     * Shared by Club and Club.Builder; both call ensureFieldAccessorsInitialized on it with the
     * two classes before reflective field access.
     */
    public static GeneratedMessageV3.FieldAccessorTable getClubFieldAccessorTable() {
        return internal_static_GDI_Proto_SwingSensorClubs_Club_fieldAccessorTable;
    }

    /**
     * The remaining getters follow the same pattern for the other five messages: one descriptor
     * getter and one accessor-table getter each, returning the statics assigned in the static
     * block.
     */
    public static Descriptors.Descriptor getClubListChangedNotificationDescriptor() {
        return internal_static_GDI_Proto_SwingSensorClubs_ClubListChangedNotification_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getClubListChangedNotificationFieldAccessorTable() {
        return internal_static_GDI_Proto_SwingSensorClubs_ClubListChangedNotification_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getGetClubListRequestDescriptor() {
        return internal_static_GDI_Proto_SwingSensorClubs_GetClubListRequest_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getGetClubListRequestFieldAccessorTable() {
        return internal_static_GDI_Proto_SwingSensorClubs_GetClubListRequest_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getGetClubListResponseDescriptor() {
        return internal_static_GDI_Proto_SwingSensorClubs_GetClubListResponse_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getGetClubListResponseFieldAccessorTable() {
        return internal_static_GDI_Proto_SwingSensorClubs_GetClubListResponse_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getSetActiveClubRequestDescriptor() {
        return internal_static_GDI_Proto_SwingSensorClubs_SetActiveClubRequest_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getSetActiveClubRequestFieldAccessorTable() {
        return internal_static_GDI_Proto_SwingSensorClubs_SetActiveClubRequest_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getSetActiveClubResponseDescriptor() {
        return internal_static_GDI_Proto_SwingSensorClubs_SetActiveClubResponse_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getSetActiveClubResponseFieldAccessorTable() {
        return internal_static_GDI_Proto_SwingSensorClubs_SetActiveClubResponse_fieldAccessorTable;
    }

    /**
     * Forwards to the lite overload; the cast selects that overload, since ExtensionRegistry is
     * itself an ExtensionRegistryLite and an uncast call would resolve back to this method.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite)registry);
    }

    /**
     * The body is empty, so the registry passed in is returned to the caller unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view shared by ClubListChangedNotification and its Builder; it adds no accessors
     * because the message carries no declared fields.
     */
    public interface ClubListChangedNotificationOrBuilder extends MessageOrBuilder {
    }

    /**
     * Protobuf type {@code GDI.Proto.SwingSensorClubs.ClubListChangedNotification}
     */
    public static final class ClubListChangedNotification extends GeneratedMessageV3 implements ClubListChangedNotificationOrBuilder {
        private static final long serialVersionUID = 0L;
        /**
         * Shared empty instance: getDefaultInstance returns it, newBuilder starts from it,
         * toBuilder compares against it by identity, and Builder.mergeFrom returns early when
         * handed it.
         */
        private static final ClubListChangedNotification DEFAULT_INSTANCE = new ClubListChangedNotification();
        /**
         * Every static parse method below reads through this object; parsePartialFrom only runs
         * the parsing constructor, and the isInitialized check is left to the AbstractParser
         * parseFrom methods.
         */
        @Deprecated
        public static final Parser<ClubListChangedNotification> PARSER = new AbstractParser<ClubListChangedNotification>() {
            @Override
            public ClubListChangedNotification parsePartialFrom(CodedInputStream input,
                                                                ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ClubListChangedNotification(input, extensionRegistry);
            }
        };
        /**
         * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Use {@link ClubListChangedNotification#newBuilder()} to construct.
         */
        private ClubListChangedNotification(GeneratedMessageV3.Builder<?> builder) {
            // The superclass constructor takes the builder's unknown fields; there are no declared
            // fields to copy, so buildPartial does nothing more.
            super(builder);
        }

        /**
         * Used for DEFAULT_INSTANCE, newInstance and as the first step of the parsing constructor;
         * it leaves only the superclass defaults in place.
         */
        private ClubListChangedNotification() {
        }

        // Reads the wire form; every field read is kept as an unknown field.
        private ClubListChangedNotification(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Runs the no-argument constructor first so defaults are in place before any tag is
            // read.
            this();
            // A null registry is rejected before any input is read.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            // Unknown fields accumulate in a separate builder and are attached in the finally
            // block, so even a message abandoned part way carries what was read before the
            // failure.
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    // readTag returns 0 at end of input, and parseUnknownField returns false on an
                    // end-group tag; either one stops the loop, and any other tag is stored as an
                    // unknown field.
                    int tag = input.readTag();
                    if (tag == 0 || !parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly read message to the exception so Builder.mergeFrom can
                // recover it with getUnfinishedMessage and merge what was read.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Plain I/O errors are wrapped so the constructor only throws
                // InvalidProtocolBufferException; the static stream parsers unwrap them back into
                // the original IOException.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure, so the instance attached to an exception has its
                // unknown fields set; makeExtensionsImmutable then freezes extension state held by
                // the superclass.
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        public static ClubListChangedNotification getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDISwingSensorClubs.getClubListChangedNotificationDescriptor();
        }

        public static Parser<ClubListChangedNotification> parser() {
            return PARSER;
        }

        /**
         * Starts from the default instance, for which toBuilder returns a fresh Builder without
         * merging anything.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype into a fresh builder with mergeFrom, so its unknown fields come
         * along.
         */
        public static Builder newBuilder(ClubListChangedNotification prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Expects a varint length before the message bytes, which lets several messages be read
         * one after another from one stream; the helper rethrows an IOException that a parse error
         * wraps as that original IOException.
         */
        public static ClubListChangedNotification parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static ClubListChangedNotification parseDelimitedFrom(InputStream input,
                                                                     ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * The ByteBuffer, ByteString and byte-array overloads parse through PARSER and then check
         * isInitialized, as AbstractParser.parseFrom does; for this message that check cannot
         * fail.
         */
        public static ClubListChangedNotification parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ClubListChangedNotification parseFrom(ByteBuffer data,
                                                            ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClubListChangedNotification parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ClubListChangedNotification parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClubListChangedNotification parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ClubListChangedNotification parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Stream overloads go through the library helper so that an I/O failure surfaces as
         * IOException instead of InvalidProtocolBufferException.
         */
        public static ClubListChangedNotification parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ClubListChangedNotification parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ClubListChangedNotification parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ClubListChangedNotification parseFrom(CodedInputStream input,
                                                            ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public ClubListChangedNotification getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<ClubListChangedNotification> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            // memoizedSize starts at -1 in the superclass, so the first call computes and stores
            // the size; with no declared fields it is just the unknown fields' size, e.g. one
            // unknown varint field 1 with value 5 gives 2 bytes.
            int size = memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                size += unknownFields.getSerializedSize();
                memoizedSize = size;
                return size;
            }
        }

        /**
         * Unknown fields are the only content this message can hold, since the parsing constructor
         * stores every tag there.
         */
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * ensureFieldAccessorsInitialized binds the table to the message and Builder classes on
         * first use so reflective calls such as getField can dispatch; later calls reuse the
         * binding.
         */
        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDISwingSensorClubs.getClubListChangedNotificationFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(ClubListChangedNotification.class, Builder.class);
        }

        /**
         * Other types fall through to the superclass comparison; two notifications are equal
         * exactly when their unknown fields are equal.
         */
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof ClubListChangedNotification)) {
                return super.equals(obj);
            } else {
                ClubListChangedNotification other = (ClubListChangedNotification)obj;
                if (!this.unknownFields.equals(other.unknownFields)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        /**
         * Zero in memoizedHashCode means not yet computed, so a hash that works out to 0 is
         * recomputed on every call rather than read from the cache.
         */
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            } else {
                // Seeds with 779 and adds the descriptor hash, then multiplies by 29 and adds the
                // unknown fields' hash; equal notifications therefore hash equally because equals
                // also compares only unknown fields.
                int hash = 779;
                hash = hash + getDescriptor().hashCode();
                hash = hash * 29 + this.unknownFields.hashCode();
                memoizedHashCode = hash;
                return hash;
            }
        }

        /**
         * With no required fields, an uncomputed cache is filled with 1 and true returned, so
         * build on this message does not throw for missing fields.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                memoizedIsInitialized = 1;
                return true;
            }
        }

        /**
         * The default instance yields an empty builder directly; any other instance is copied in
         * through mergeFrom.
         */
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * The parent-aware builder is created for nesting inside another builder; its onChanged
         * calls report edits to that parent.
         */
        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        /**
         * Called by the runtime to make an empty instance; the parameter type restricts who can
         * call it and its value is not read.
         */
        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new ClubListChangedNotification();
        }

        /**
         * Writes only the unknown fields, the same bytes counted by getSerializedSize.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            unknownFields.writeTo(output);
        }

        /**
         * Protobuf type {@code GDI.Proto.SwingSensorClubs.ClubListChangedNotification}
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ClubListChangedNotificationOrBuilder {
            /**
             * Builder-side descriptor lookups return the same descriptor as the message class, so
             * reflective builders and messages agree on the type.
             */
            public static final Descriptors.Descriptor getDescriptor() {
                return GDISwingSensorClubs.getClubListChangedNotificationDescriptor();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDISwingSensorClubs.getClubListChangedNotificationFieldAccessorTable()
                        .ensureFieldAccessorsInitialized(ClubListChangedNotification.class, Builder.class);
            }

            /**
             * Builders are reached only through newBuilder, toBuilder or newBuilderForType, never
             * constructed directly by callers.
             */
            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            /**
             * Resets unknown fields through the superclass; there are no declared fields to reset.
             */
            public Builder clear() {
                super.clear();
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return GDISwingSensorClubs.getClubListChangedNotificationDescriptor();
            }

            public ClubListChangedNotification getDefaultInstanceForType() {
                return ClubListChangedNotification.getDefaultInstance();
            }

            /**
             * Builds, then checks isInitialized and throws UninitializedMessageException if it
             * fails; for this message a fresh instance always passes, since it has no required
             * fields.
             */
            public ClubListChangedNotification build() {
                ClubListChangedNotification result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Unlike build, skips the initialization check; onBuilt informs the runtime that this
             * builder's content has been built, which matters when a parent builder tracks it.
             */
            public ClubListChangedNotification buildPartial() {
                ClubListChangedNotification result = new ClubListChangedNotification(this);
                this.onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder)super.clone();
            }

            /**
             * These overrides, from clone through addRepeatedField, only narrow the return type to
             * Builder so chained calls keep the concrete type; the work is the superclass's.
             */
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder)super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder)super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder)super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.addRepeatedField(field, value);
            }

            /**
             * A same-type message takes the typed merge below; any other Message falls back to the
             * superclass's reflective merge.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof ClubListChangedNotification) {
                    ClubListChangedNotification notification = (ClubListChangedNotification)other;
                    return this.mergeFrom(notification);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Merging the default instance changes nothing and returns at once; otherwise the
             * other message's unknown fields are appended to this builder's and onChanged notifies
             * any parent.
             */
            public Builder mergeFrom(ClubListChangedNotification other) {
                if (other == ClubListChangedNotification.getDefaultInstance()) {
                    return this;
                } else {
                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            /**
             * No required fields, so the builder is always ready to build.
             */
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses into a temporary message and merges it; the finally block merges even a
             * partial result recovered from the exception before the original error is rethrown,
             * so the builder keeps whatever was read.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                ClubListChangedNotification parsedMessage = null;

                try {
                    parsedMessage = ClubListChangedNotification.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ClubListChangedNotification)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            /**
             * Replacing and merging unknown fields both go through the superclass; the final
             * override only fixes the return type.
             */
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder)super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder)super.mergeUnknownFields(unknownFields);
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }

            }
        }
    }

    /**
     * Read side shared by Club and Club.Builder: each field has a has method backed by one
     * presence bit and a getter that returns the stored value, which is the type's zero when the
     * field was never set.
     */
    public interface ClubOrBuilder extends MessageOrBuilder {
        boolean hasTimestamp();

        long getTimestamp();

        boolean hasClubId();

        long getClubId();

        boolean hasClubType();

        int getClubType();

        boolean hasClubNickname();

        /**
         * Two views of one stored value: the String form is decoded from UTF-8 bytes on demand,
         * and the bytes form is encoded from a String on demand.
         */
        String getClubNickname();

        ByteString getClubNicknameBytes();

        boolean hasShaftFlex();

        int getShaftFlex();

        boolean hasLengthOffset();

        float getLengthOffset();

        boolean hasClubLoft();

        float getClubLoft();

        boolean hasClubLie();

        float getClubLie();
    }

    /**
     * Protobuf type {@code GDI.Proto.SwingSensorClubs.Club}
     */
    public static final class Club extends GeneratedMessageV3 implements ClubOrBuilder {
        /**
         * Field numbers map to the tags in the parsing constructor as number times 8 plus wire
         * type, so field 1 as a varint is tag 8, field 4 as length-delimited is 4*8+2 = 34, and
         * field 6 as a 32-bit float is 6*8+5 = 53.
         */
        public static final int TIMESTAMP_FIELD_NUMBER = 1;
        public static final int CLUB_ID_FIELD_NUMBER = 2;
        public static final int CLUB_TYPE_FIELD_NUMBER = 3;
        public static final int CLUB_NICKNAME_FIELD_NUMBER = 4;
        public static final int SHAFT_FLEX_FIELD_NUMBER = 5;
        public static final int LENGTH_OFFSET_FIELD_NUMBER = 6;
        public static final int CLUB_LOFT_FIELD_NUMBER = 7;
        public static final int CLUB_LIE_FIELD_NUMBER = 8;
        private static final long serialVersionUID = 0L;
        /**
         * Empty instance with the nickname set to the empty string and no presence bits; builders
         * start from it and its isInitialized is false because no required field is set.
         */
        private static final Club DEFAULT_INSTANCE = new Club();
        /**
         * parsePartialFrom runs the parsing constructor without checking the eight required
         * fields; the static parseFrom and parseDelimitedFrom methods check isInitialized
         * afterwards and throw if any field is missing.
         */
        @Deprecated
        public static final Parser<Club> PARSER = new AbstractParser<Club>() {
            @Override
            public Club parsePartialFrom(CodedInputStream input,
                                         ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Club(input, extensionRegistry);
            }
        };
        /**
         * Presence bits in field-number order: 1 timestamp, 2 club id, 4 club type, 8 nickname, 16
         * shaft flex, 32 length offset, 64 loft, 128 lie; a fully set Club has bitField0_ = 255.
         */
        private int bitField0_;
        /**
         * The uint64 wire values of timestamp and club id are kept in signed longs, so a value at
         * or above 2^63 reads back negative in Java while its bits are written unchanged.
         */
        private long timestamp_;
        private long clubId_;
        /**
         * The uint32 values of club type and shaft flex are kept in signed ints, so a wire value
         * at or above 2^31 appears negative in Java.
         */
        private int clubType_;
        /**
         * Holds either a String or a ByteString; volatile so a converted form written back by a
         * getter on one thread is seen by others.
         */
        private volatile Object clubNickname_;
        private int shaftFlex_;
        private float lengthOffset_;
        private float clubLoft_;
        private float clubLie_;
        private byte memoizedIsInitialized = -1;

        /**
         * Use {@link Club#newBuilder()} to construct.
         */
        private Club(GeneratedMessageV3.Builder<?> builder) {
            // Fields and presence bits are filled in by Builder.buildPartial after this returns;
            // the superclass takes the unknown fields.
            super(builder);
        }

        private Club() {
            // Gives the nickname a String value before any setter or parse runs, so
            // getClubNickname has something to return when no nickname was set.
            this.clubNickname_ = "";
        }

        // Reads the wire form field by field; unrecognised tags go to the unknown fields.
        private Club(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    // Each case matches the full tag, field number and wire type together, so a
                    // known field number arriving with a different wire type falls to the default
                    // branch and is kept as unknown.
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 8 is field 1 as a varint; if the same field appears twice the later
                        // value overwrites the earlier one, as with every scalar case here.
                        case 8:
                            bitField0_ |= 1;
                            timestamp_ = input.readUInt64();
                            break;
                        case 16:
                            bitField0_ |= 2;
                            clubId_ = input.readUInt64();
                            break;
                        case 24:
                            bitField0_ |= 4;
                            clubType_ = input.readUInt32();
                            break;
                        // Tag 34 is field 4, length-delimited. The raw bytes are stored without
                        // UTF-8 validation, and decoding to a String waits until getClubNickname
                        // is called.
                        case 34: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 8;
                            clubNickname_ = bs;
                            break;
                        }
                        // Tag 40 is field 5 as a varint, i.e. 5*8+0.
                        case 40:
                            bitField0_ |= 16;
                            shaftFlex_ = input.readUInt32();
                            break;
                        // Tags 53, 61 and 69 are fields 6, 7 and 8 with wire type 5, each a fixed
                        // four-byte little-endian float.
                        case 53:
                            bitField0_ |= 32;
                            lengthOffset_ = input.readFloat();
                            break;
                        case 61:
                            bitField0_ |= 64;
                            clubLoft_ = input.readFloat();
                            break;
                        case 69:
                            bitField0_ |= 128;
                            clubLie_ = input.readFloat();
                            break;
                        // Any other tag is stored in the unknown fields and written back on
                        // serialization; a false return means an end-group tag and stops the loop.
                        default:
                            if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // As in the other parsing constructors, unknown fields are attached in finally so
                // a partly read Club still carries them.
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        public static Club getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDISwingSensorClubs.getClubDescriptor();
        }

        public static Parser<Club> parser() {
            return PARSER;
        }

        /**
         * newBuilder and newBuilder(prototype) both start from the default instance; with a
         * prototype, only fields present in it are copied.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Club prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Reads a varint length first, then exactly that many bytes as one Club, throwing if any
         * required field is missing.
         */
        public static Club parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static Club parseDelimitedFrom(InputStream input,
                                              ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Like every static parse method here, this throws InvalidProtocolBufferException when the
         * parsed Club lacks any of its eight required fields, because the AbstractParser parseFrom
         * methods check isInitialized after parsing.
         */
        public static Club parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Club parseFrom(ByteBuffer data,
                                     ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Club parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Club parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Club parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Club parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Club parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Club parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Club parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Club parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Each has method tests one presence bit, e.g. bitField0_ = 5 means timestamp and club
         * type are set; getters return the stored value regardless of the bit.
         */
        public boolean hasTimestamp() {
            return (bitField0_ & 1) != 0;
        }

        public long getTimestamp() {
            return timestamp_;
        }

        public boolean hasClubId() {
            return (bitField0_ & 2) != 0;
        }

        public long getClubId() {
            return clubId_;
        }

        public boolean hasClubType() {
            return (bitField0_ & 4) != 0;
        }

        public int getClubType() {
            return clubType_;
        }

        public boolean hasClubNickname() {
            return (bitField0_ & 8) != 0;
        }

        /**
         * A ByteString read from the wire is decoded on first access; the String replaces it only
         * when the bytes are valid UTF-8, so invalid input keeps its original bytes for
         * re-serialization while callers get text with replacement characters.
         */
        public String getClubNickname() {
            Object ref = clubNickname_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    clubNickname_ = s;
                }

                return s;
            }
        }

        /**
         * The reverse conversion: a String is encoded once and the ByteString stored in its place,
         * so later calls return it without encoding again.
         */
        public ByteString getClubNicknameBytes() {
            Object ref = clubNickname_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                clubNickname_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public boolean hasShaftFlex() {
            return (bitField0_ & 16) != 0;
        }

        public int getShaftFlex() {
            return shaftFlex_;
        }

        public boolean hasLengthOffset() {
            return (bitField0_ & 32) != 0;
        }

        public float getLengthOffset() {
            return lengthOffset_;
        }

        public boolean hasClubLoft() {
            return (bitField0_ & 64) != 0;
        }

        public float getClubLoft() {
            return clubLoft_;
        }

        public boolean hasClubLie() {
            return (bitField0_ & 128) != 0;
        }

        public float getClubLie() {
            return clubLie_;
        }

        public Club getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<Club> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            // memoizedSize is -1 until the first call; afterwards the cached value is returned
            // without walking the fields again.
            int size = memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                // Each present field adds its tag size plus its value size; e.g. a timestamp of
                // 300 costs 1 tag byte plus 2 varint bytes = 3, and each float field costs 1 + 4 =
                // 5 bytes.
                if ((bitField0_ & 1) != 0) {
                    size += CodedOutputStream.computeUInt64Size(1, timestamp_);
                }

                if ((bitField0_ & 2) != 0) {
                    size += CodedOutputStream.computeUInt64Size(2, clubId_);
                }

                if ((bitField0_ & 4) != 0) {
                    size += CodedOutputStream.computeUInt32Size(3, clubType_);
                }

                if ((bitField0_ & 8) != 0) {
                    // computeStringSize accepts either form held in clubNickname_, measuring the
                    // UTF-8 length plus its length prefix and tag.
                    size += GeneratedMessageV3.computeStringSize(4, clubNickname_);
                }

                if ((bitField0_ & 16) != 0) {
                    size += CodedOutputStream.computeUInt32Size(5, shaftFlex_);
                }

                if ((bitField0_ & 32) != 0) {
                    size += CodedOutputStream.computeFloatSize(6, lengthOffset_);
                }

                if ((bitField0_ & 64) != 0) {
                    size += CodedOutputStream.computeFloatSize(7, clubLoft_);
                }

                if ((bitField0_ & 128) != 0) {
                    size += CodedOutputStream.computeFloatSize(8, clubLie_);
                }

                // Unknown fields are written after the known ones, so they are counted after them
                // here too.
                size += unknownFields.getSerializedSize();
                memoizedSize = size;
                return size;
            }
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDISwingSensorClubs.getClubFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(Club.class, Builder.class);
        }

        /**
         * All eight fields are required: the first missing one caches 0 and returns false, and
         * only a Club with every bit set caches 1; e.g. a Club lacking only its lie (bit 128)
         * passes seven checks and fails the last.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else if (!this.hasTimestamp()) {
                memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasClubId()) {
                memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasClubType()) {
                memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasClubNickname()) {
                memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasShaftFlex()) {
                memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasLengthOffset()) {
                memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasClubLoft()) {
                memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasClubLie()) {
                memoizedIsInitialized = 0;
                return false;
            } else {
                memoizedIsInitialized = 1;
                return true;
            }
        }

        /**
         * Equal when each field has the same presence and, where present, the same value; the
         * nickname is compared as decoded text, so String and ByteString forms of the same text
         * match. Floats are compared by bit pattern, so NaN equals NaN while 0.0 and -0.0 differ,
         * and unknown fields must also match.
         */
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof Club)) {
                return super.equals(obj);
            } else {
                Club other = (Club)obj;
                if (this.hasTimestamp() != other.hasTimestamp()) {
                    return false;
                } else if (this.hasTimestamp() && this.getTimestamp() != other.getTimestamp()) {
                    return false;
                } else if (this.hasClubId() != other.hasClubId()) {
                    return false;
                } else if (this.hasClubId() && this.getClubId() != other.getClubId()) {
                    return false;
                } else if (this.hasClubType() != other.hasClubType()) {
                    return false;
                } else if (this.hasClubType() && this.getClubType() != other.getClubType()) {
                    return false;
                } else if (this.hasClubNickname() != other.hasClubNickname()) {
                    return false;
                } else if (this.hasClubNickname() && !this.getClubNickname().equals(other.getClubNickname())) {
                    return false;
                } else if (this.hasShaftFlex() != other.hasShaftFlex()) {
                    return false;
                } else if (this.hasShaftFlex() && this.getShaftFlex() != other.getShaftFlex()) {
                    return false;
                } else if (this.hasLengthOffset() != other.hasLengthOffset()) {
                    return false;
                } else if (this.hasLengthOffset() && Float.floatToIntBits(this.getLengthOffset()) != Float.floatToIntBits(other.getLengthOffset())) {
                    return false;
                } else if (this.hasClubLoft() != other.hasClubLoft()) {
                    return false;
                } else if (this.hasClubLoft() && Float.floatToIntBits(this.getClubLoft()) != Float.floatToIntBits(other.getClubLoft())) {
                    return false;
                } else if (this.hasClubLie() != other.hasClubLie()) {
                    return false;
                } else if (this.hasClubLie() && Float.floatToIntBits(this.getClubLie()) != Float.floatToIntBits(other.getClubLie())) {
                    return false;
                } else {
                    return !this.unknownFields.equals(other.unknownFields) ? false : true;
                }
            }
        }

        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            } else {
                // Seeds with 779 plus the descriptor hash, then for each present field folds in
                // its field number through HashCombiner.combine with 37 and 53 and adds the
                // value's hash; absent fields are skipped, as equals ignores their values.
                int hash = 779;
                hash = hash + getDescriptor().hashCode();
                if (this.hasTimestamp()) {
                    // Longs go through Internal.hashLong, which folds the high and low 32 bits
                    // together into one int.
                    hash = HashCombiner.combine(hash, 37, 1, 53) + Internal.hashLong(this.getTimestamp());
                }

                if (this.hasClubId()) {
                    hash = HashCombiner.combine(hash, 37, 2, 53) + Internal.hashLong(this.getClubId());
                }

                if (this.hasClubType()) {
                    // Integer fields add their value directly, so club type 7 contributes 7 after
                    // the combine step.
                    hash = HashCombiner.combine(hash, 37, 3, 53) + this.getClubType();
                }

                if (this.hasClubNickname()) {
                    hash = HashCombiner.combine(hash, 37, 4, 53) + this.getClubNickname().hashCode();
                }

                if (this.hasShaftFlex()) {
                    hash = HashCombiner.combine(hash, 37, 5, 53) + this.getShaftFlex();
                }

                if (this.hasLengthOffset()) {
                    // Floats hash by the same bit pattern that equals compares, keeping equal
                    // Clubs at equal hashes.
                    hash = HashCombiner.combine(hash, 37, 6, 53) + Float.floatToIntBits(this.getLengthOffset());
                }

                if (this.hasClubLoft()) {
                    hash = HashCombiner.combine(hash, 37, 7, 53) + Float.floatToIntBits(this.getClubLoft());
                }

                if (this.hasClubLie()) {
                    hash = HashCombiner.combine(hash, 37, 8, 53) + Float.floatToIntBits(this.getClubLie());
                }

                // Unknown fields are mixed in last with a factor of 29, then the result is cached.
                hash = 29 * hash + this.unknownFields.hashCode();
                memoizedHashCode = hash;
                return hash;
            }
        }

        /**
         * The default instance gives an empty builder; any other Club is copied in through
         * mergeFrom, which copies only present fields.
         */
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new Club();
        }

        /**
         * Writes present fields in field-number order followed by unknown fields; the byte count
         * matches getSerializedSize because both walk the same presence bits.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 1) != 0) {
                output.writeUInt64(1, timestamp_);
            }

            if ((bitField0_ & 2) != 0) {
                output.writeUInt64(2, clubId_);
            }

            if ((bitField0_ & 4) != 0) {
                output.writeUInt32(3, clubType_);
            }

            if ((bitField0_ & 8) != 0) {
                // writeString accepts the String or ByteString form, writing a String as UTF-8
                // bytes.
                GeneratedMessageV3.writeString(output, 4, clubNickname_);
            }

            if ((bitField0_ & 16) != 0) {
                output.writeUInt32(5, shaftFlex_);
            }

            if ((bitField0_ & 32) != 0) {
                output.writeFloat(6, lengthOffset_);
            }

            if ((bitField0_ & 64) != 0) {
                output.writeFloat(7, clubLoft_);
            }

            if ((bitField0_ & 128) != 0) {
                output.writeFloat(8, clubLie_);
            }

            unknownFields.writeTo(output);
        }

        /**
         * Protobuf type {@code GDI.Proto.SwingSensorClubs.Club}
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ClubOrBuilder {
            /**
             * The builder's own presence bits and values, laid out as in Club; buildPartial copies
             * them into a new Club and the builder stays usable afterwards.
             */
            private int bitField0_;
            private long timestamp_;
            private long clubId_;
            private int clubType_;
            /**
             * Starts as the empty string; setters may later store either a String or a ByteString
             * here.
             */
            private Object clubNickname_ = "";
            private int shaftFlex_;
            private float lengthOffset_;
            private float clubLoft_;
            private float clubLie_;

            public static final Descriptors.Descriptor getDescriptor() {
                return GDISwingSensorClubs.getClubDescriptor();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDISwingSensorClubs.getClubFieldAccessorTable()
                        .ensureFieldAccessorsInitialized(Club.class, Builder.class);
            }

            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            /**
             * Each field returns to its zero value and its bit is cleared with the complement
             * mask: -2 is ~1, -3 is ~2, and so on to -129, which is ~128.
             */
            public Builder clear() {
                super.clear();
                timestamp_ = 0L;
                bitField0_ &= -2;
                clubId_ = 0L;
                bitField0_ &= -3;
                clubType_ = 0;
                bitField0_ &= -5;
                clubNickname_ = "";
                bitField0_ &= -9;
                shaftFlex_ = 0;
                bitField0_ &= -17;
                lengthOffset_ = 0.0F;
                bitField0_ &= -33;
                clubLoft_ = 0.0F;
                bitField0_ &= -65;
                clubLie_ = 0.0F;
                bitField0_ &= -129;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return GDISwingSensorClubs.getClubDescriptor();
            }

            public Club getDefaultInstanceForType() {
                return Club.getDefaultInstance();
            }

            /**
             * Throws UninitializedMessageException if any of the eight required fields is unset;
             * use buildPartial to get an incomplete Club without the check.
             */
            public Club build() {
                Club result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies each present field with its bit; absent scalar fields keep the new instance's
             * zero values.
             */
            public Club buildPartial() {
                Club result = new Club(this);
                // For example, a builder with only timestamp and club id set has bits 1|2 = 3, so
                // the Club gets bitField0_ = 3 and reports the other six fields absent.
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    result.timestamp_ = timestamp_;
                    to_bitField0_ |= 1;
                }

                if ((from_bitField0_ & 2) != 0) {
                    result.clubId_ = clubId_;
                    to_bitField0_ |= 2;
                }

                if ((from_bitField0_ & 4) != 0) {
                    result.clubType_ = clubType_;
                    to_bitField0_ |= 4;
                }

                if ((from_bitField0_ & 8) != 0) {
                    to_bitField0_ |= 8;
                }

                // The nickname reference is copied whatever its bit, so an unset nickname still
                // carries the builder's value, the empty string unless set and then cleared.
                result.clubNickname_ = clubNickname_;
                if ((from_bitField0_ & 16) != 0) {
                    result.shaftFlex_ = shaftFlex_;
                    to_bitField0_ |= 16;
                }

                if ((from_bitField0_ & 32) != 0) {
                    result.lengthOffset_ = lengthOffset_;
                    to_bitField0_ |= 32;
                }

                if ((from_bitField0_ & 64) != 0) {
                    result.clubLoft_ = clubLoft_;
                    to_bitField0_ |= 64;
                }

                if ((from_bitField0_ & 128) != 0) {
                    result.clubLie_ = clubLie_;
                    to_bitField0_ |= 128;
                }

                // The presence mask is assigned once after all values are copied.
                result.bitField0_ = to_bitField0_;
                this.onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder)super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder)super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder)super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder)super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.addRepeatedField(field, value);
            }

            /**
             * A Club takes the typed merge below; any other Message falls back to the superclass's
             * reflective merge.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof Club) {
                    Club club = (Club)other;
                    return this.mergeFrom(club);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Only fields present in other are copied, overwriting this builder's values; fields
             * absent in other leave this builder's untouched, and unknown fields are appended.
             */
            public Builder mergeFrom(Club other) {
                if (other == Club.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasTimestamp()) {
                        this.setTimestamp(other.getTimestamp());
                    }

                    if (other.hasClubId()) {
                        this.setClubId(other.getClubId());
                    }

                    if (other.hasClubType()) {
                        this.setClubType(other.getClubType());
                    }

                    // The nickname is copied in its stored form, String or ByteString, without
                    // conversion; the other fields go through their setters, which set their bits.
                    if (other.hasClubNickname()) {
                        bitField0_ |= 8;
                        clubNickname_ = other.clubNickname_;
                        this.onChanged();
                    }

                    if (other.hasShaftFlex()) {
                        this.setShaftFlex(other.getShaftFlex());
                    }

                    if (other.hasLengthOffset()) {
                        this.setLengthOffset(other.getLengthOffset());
                    }

                    if (other.hasClubLoft()) {
                        this.setClubLoft(other.getClubLoft());
                    }

                    if (other.hasClubLie()) {
                        this.setClubLie(other.getClubLie());
                    }

                    // Unknown fields from other are added to this builder's, not substituted for
                    // them.
                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            /**
             * Same required-field rule as Club.isInitialized, but computed on every call because a
             * builder's contents can change between calls.
             */
            public final boolean isInitialized() {
                if (!this.hasTimestamp()) {
                    return false;
                } else if (!this.hasClubId()) {
                    return false;
                } else if (!this.hasClubType()) {
                    return false;
                } else if (!this.hasClubNickname()) {
                    return false;
                } else if (!this.hasShaftFlex()) {
                    return false;
                } else if (!this.hasLengthOffset()) {
                    return false;
                } else if (!this.hasClubLoft()) {
                    return false;
                } else {
                    return this.hasClubLie();
                }
            }

            /**
             * Parses a Club and merges only its present fields; as with the other builders, a
             * partial result is merged before the error is rethrown.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Club parsedMessage = null;

                try {
                    parsedMessage = Club.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Club)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder)super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder)super.mergeUnknownFields(unknownFields);
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }

            }

            public boolean hasTimestamp() {
                return (bitField0_ & 1) != 0;
            }

            public long getTimestamp() {
                return timestamp_;
            }

            /**
             * Setting marks the field present even for a zero value, so setTimestamp(0) makes
             * hasTimestamp true and writes field 1 on the wire.
             */
            public Builder setTimestamp(long value) {
                bitField0_ |= 1;
                timestamp_ = value;
                this.onChanged();
                return this;
            }

            /**
             * Clearing resets both the bit and the value, and onChanged notifies a parent builder
             * when one is attached.
             */
            public Builder clearTimestamp() {
                bitField0_ &= -2;
                timestamp_ = 0L;
                this.onChanged();
                return this;
            }

            public boolean hasClubId() {
                return (bitField0_ & 2) != 0;
            }

            public long getClubId() {
                return clubId_;
            }

            public Builder setClubId(long value) {
                bitField0_ |= 2;
                clubId_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearClubId() {
                bitField0_ &= -3;
                clubId_ = 0L;
                this.onChanged();
                return this;
            }

            public boolean hasClubType() {
                return (bitField0_ & 4) != 0;
            }

            public int getClubType() {
                return clubType_;
            }

            /**
             * Any int is stored as given; nothing here checks it against a range of club types.
             */
            public Builder setClubType(int value) {
                bitField0_ |= 4;
                clubType_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearClubType() {
                bitField0_ &= -5;
                clubType_ = 0;
                this.onChanged();
                return this;
            }

            public boolean hasClubNickname() {
                return (bitField0_ & 8) != 0;
            }

            /**
             * Same lazy decoding as the message getter: the decoded String is cached only when the
             * stored bytes are valid UTF-8.
             */
            public String getClubNickname() {
                Object ref = clubNickname_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        clubNickname_ = s;
                    }

                    return s;
                } else {
                    return (String)ref;
                }
            }

            /**
             * A null value throws NullPointerException before the builder is changed.
             */
            public Builder setClubNickname(String value) {
                if (value != null) {
                    bitField0_ |= 8;
                    clubNickname_ = value;
                    this.onChanged();
                    return this;
                } else {
                    throw new NullPointerException();
                }
            }

            public ByteString getClubNicknameBytes() {
                Object ref = clubNickname_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    clubNickname_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            /**
             * The bytes are stored without UTF-8 validation and will be written on the wire as
             * given.
             */
            public Builder setClubNicknameBytes(ByteString value) {
                if (value != null) {
                    bitField0_ |= 8;
                    clubNickname_ = value;
                    this.onChanged();
                    return this;
                } else {
                    throw new NullPointerException();
                }
            }

            /**
             * Resets to the default Club's nickname, so a cleared builder holds the same value as
             * a fresh one.
             */
            public Builder clearClubNickname() {
                bitField0_ &= -9;
                clubNickname_ = Club.getDefaultInstance().getClubNickname();
                this.onChanged();
                return this;
            }

            public boolean hasShaftFlex() {
                return (bitField0_ & 16) != 0;
            }

            public int getShaftFlex() {
                return shaftFlex_;
            }

            public Builder setShaftFlex(int value) {
                bitField0_ |= 16;
                shaftFlex_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearShaftFlex() {
                bitField0_ &= -17;
                shaftFlex_ = 0;
                this.onChanged();
                return this;
            }

            public boolean hasLengthOffset() {
                return (bitField0_ & 32) != 0;
            }

            public float getLengthOffset() {
                return lengthOffset_;
            }

            /**
             * The float is stored as given, NaN and infinities included, and written as four
             * bytes.
             */
            public Builder setLengthOffset(float value) {
                bitField0_ |= 32;
                lengthOffset_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearLengthOffset() {
                bitField0_ &= -33;
                lengthOffset_ = 0.0F;
                this.onChanged();
                return this;
            }

            public boolean hasClubLoft() {
                return (bitField0_ & 64) != 0;
            }

            public float getClubLoft() {
                return clubLoft_;
            }

            public Builder setClubLoft(float value) {
                bitField0_ |= 64;
                clubLoft_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearClubLoft() {
                bitField0_ &= -65;
                clubLoft_ = 0.0F;
                this.onChanged();
                return this;
            }

            public boolean hasClubLie() {
                return (bitField0_ & 128) != 0;
            }

            public float getClubLie() {
                return clubLie_;
            }

            public Builder setClubLie(float value) {
                bitField0_ |= 128;
                clubLie_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearClubLie() {
                bitField0_ &= -129;
                clubLie_ = 0.0F;
                this.onChanged();
                return this;
            }
        }
    }

    /**
     * Read-only view for GetClubListRequest and its Builder; empty because the message declares no
     * fields.
     */
    public interface GetClubListRequestOrBuilder extends MessageOrBuilder {
    }

    /**
     * Protobuf type {@code GDI.Proto.SwingSensorClubs.GetClubListRequest}
     */
    public static final class GetClubListRequest extends GeneratedMessageV3 implements GetClubListRequestOrBuilder {
        private static final long serialVersionUID = 0L;
        /**
         * Shared empty request, returned by getDefaultInstance and compared by identity in
         * toBuilder and Builder.mergeFrom.
         */
        private static final GetClubListRequest DEFAULT_INSTANCE = new GetClubListRequest();
        /**
         * Used by every static parse method here; parsing keeps all tags as unknown fields, so a
         * request with any content still parses.
         */
        @Deprecated
        public static final Parser<GetClubListRequest> PARSER = new AbstractParser<GetClubListRequest>() {
            @Override
            public GetClubListRequest parsePartialFrom(CodedInputStream input,
                                                       ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new GetClubListRequest(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized = -1;

        /**
         * Use {@link GetClubListRequest#newBuilder()} to construct.
         */
        private GetClubListRequest(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private GetClubListRequest() {
        }

        // Reads the wire form; every field read is kept as an unknown field.
        private GetClubListRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults first, then a null-registry check before any input is read.
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    // Tag 0 at end of input or a false return from parseUnknownField on an
                    // end-group tag ends the loop; any other tag lands in the unknown fields.
                    if (tag == 0 || !parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Non-protocol I/O errors are wrapped and given the partial message, which the
                // stream parsers later unwrap to the original IOException.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Unknown fields are attached on both success and failure paths.
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        public static GetClubListRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDISwingSensorClubs.getGetClubListRequestDescriptor();
        }

        public static Parser<GetClubListRequest> parser() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype's unknown fields into a fresh builder; the default instance adds
         * nothing.
         */
        public static Builder newBuilder(GetClubListRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Reads a varint length prefix and then that many bytes as one request.
         */
        public static GetClubListRequest parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static GetClubListRequest parseDelimitedFrom(InputStream input,
                                                            ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * These overloads parse through PARSER and then check isInitialized, which for this
         * fieldless message always passes.
         */
        public static GetClubListRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetClubListRequest parseFrom(ByteBuffer data,
                                                   ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetClubListRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetClubListRequest parseFrom(ByteString data,
                                                   ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetClubListRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetClubListRequest parseFrom(byte[] data,
                                                   ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetClubListRequest parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static GetClubListRequest parseFrom(InputStream input,
                                                   ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static GetClubListRequest parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static GetClubListRequest parseFrom(CodedInputStream input,
                                                   ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public GetClubListRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<GetClubListRequest> getParserForType() {
            return PARSER;
        }

        /**
         * The size is just the unknown fields' size, cached on first call; an empty request
         * serializes to 0 bytes.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                size += unknownFields.getSerializedSize();
                memoizedSize = size;
                return size;
            }
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Binds the accessor table to this class and its Builder on first use; with no fields
         * there are no accessors to resolve.
         */
        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDISwingSensorClubs.getGetClubListRequestFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(GetClubListRequest.class, Builder.class);
        }

        /**
         * Two requests are equal exactly when their unknown fields are equal; other types go to
         * the superclass comparison.
         */
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof GetClubListRequest)) {
                return super.equals(obj);
            } else {
                GetClubListRequest other = (GetClubListRequest)obj;
                if (!this.unknownFields.equals(other.unknownFields)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        /**
         * Seed 779 plus the descriptor hash, then times 29 plus the unknown fields' hash, cached
         * unless the result is 0.
         */
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            } else {
                int hash = 779;
                hash = hash + getDescriptor().hashCode();
                hash = hash * 29 + this.unknownFields.hashCode();
                memoizedHashCode = hash;
                return hash;
            }
        }

        /**
         * No required fields, so the first call caches 1 and returns true.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                memoizedIsInitialized = 1;
                return true;
            }
        }

        /**
         * The default instance gives an empty builder; any other request is copied in with
         * mergeFrom.
         */
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new GetClubListRequest();
        }

        /**
         * Only unknown fields are written, so a request built from scratch writes nothing.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            unknownFields.writeTo(output);
        }

        /**
         * Protobuf type {@code GDI.Proto.SwingSensorClubs.GetClubListRequest}
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements GetClubListRequestOrBuilder {
            /**
             * Builder lookups return the same descriptor and accessor table as the message class.
             */
            public static final Descriptors.Descriptor getDescriptor() {
                return GDISwingSensorClubs.getGetClubListRequestDescriptor();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDISwingSensorClubs.getGetClubListRequestFieldAccessorTable()
                        .ensureFieldAccessorsInitialized(GetClubListRequest.class, Builder.class);
            }

            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            /**
             * Clears unknown fields through the superclass; there is nothing else to reset.
             */
            public Builder clear() {
                super.clear();
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return GDISwingSensorClubs.getGetClubListRequestDescriptor();
            }

            public GetClubListRequest getDefaultInstanceForType() {
                return GetClubListRequest.getDefaultInstance();
            }

            /**
             * The initialization check here always passes, so build and buildPartial return
             * equivalent results.
             */
            public GetClubListRequest build() {
                GetClubListRequest result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Creates the message from this builder's unknown fields and marks the builder built.
             */
            public GetClubListRequest buildPartial() {
                GetClubListRequest result = new GetClubListRequest(this);
                this.onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder)super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder)super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder)super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder)super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.addRepeatedField(field, value);
            }

            /**
             * A GetClubListRequest takes the typed merge; other messages go through the
             * superclass's reflective merge.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof GetClubListRequest) {
                    GetClubListRequest request = (GetClubListRequest)other;
                    return this.mergeFrom(request);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * The default instance is skipped; otherwise unknown fields are appended and onChanged
             * is called.
             */
            public Builder mergeFrom(GetClubListRequest other) {
                if (other == GetClubListRequest.getDefaultInstance()) {
                    return this;
                } else {
                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            /**
             * No required fields, so the builder is always ready.
             */
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a request and merges whatever was read, even from a failed parse, before
             * rethrowing.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                GetClubListRequest parsedMessage = null;

                try {
                    parsedMessage = GetClubListRequest.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (GetClubListRequest)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder)super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder)super.mergeUnknownFields(unknownFields);
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }

            }
        }
    }

    /**
     * Read side for GetClubListResponse and its Builder; the OrBuilder list and index getters let
     * callers read clubs from either, and on a builder they may return live Club.Builder views
     * instead of built Clubs.
     */
    public interface GetClubListResponseOrBuilder extends MessageOrBuilder {
        boolean hasStatus();

        GetClubListResponse.ResponseStatus getStatus();

        boolean hasActiveClubId();

        long getActiveClubId();

        List<Club> getClubsList();

        Club getClubs(int index);

        int getClubsCount();

        List<? extends ClubOrBuilder> getClubsOrBuilderList();

        ClubOrBuilder getClubsOrBuilder(int index);
    }

    /**
     * Protobuf type {@code GDI.Proto.SwingSensorClubs.GetClubListResponse}
     */
    public static final class GetClubListResponse extends GeneratedMessageV3 implements GetClubListResponseOrBuilder {
        /**
         * Field 1 is the status enum as a varint, field 2 the active club id as uint64, and field
         * 3 the repeated Club messages, each written as its own length-delimited entry.
         */
        public static final int STATUS_FIELD_NUMBER = 1;
        public static final int ACTIVE_CLUB_ID_FIELD_NUMBER = 2;
        public static final int CLUBS_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0L;
        /**
         * Shared empty response with status 0, no presence bits and an empty club list; its
         * isInitialized is false because status is required.
         */
        private static final GetClubListResponse DEFAULT_INSTANCE = new GetClubListResponse();
        /**
         * Every static parse method here goes through this parser and then checks that status is
         * present and that each parsed Club has all its required fields.
         */
        @Deprecated
        public static final Parser<GetClubListResponse> PARSER = new AbstractParser<GetClubListResponse>() {
            @Override
            public GetClubListResponse parsePartialFrom(CodedInputStream input,
                                                        ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new GetClubListResponse(input, extensionRegistry);
            }
        };
        /**
         * Presence bits: 1 status, 2 active club id. The message never sets bit 4; the builder and
         * the parsing constructor use that bit, in their own variables, to track whether the club
         * list is a private mutable copy.
         */
        private int bitField0_;
        /**
         * Raw enum number; the parser stores only numbers that ResponseStatus recognises, and
         * setStatus stores the number of an enum constant.
         */
        private int status_;
        private long activeClubId_;
        /**
         * The shared empty list by default, and an unmodifiable list after parsing or building, so
         * the getters return it without copying.
         */
        private List<Club> clubs_;
        private byte memoizedIsInitialized = -1;

        /**
         * Use {@link GetClubListResponse#newBuilder()} to construct.
         */
        private GetClubListResponse(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Status number 0 and an empty list give the same defaults as a cleared builder.
         */
        private GetClubListResponse() {
            status_ = 0;
            clubs_ = Collections.emptyList();
        }

        // Reads the wire form; an unknown status number is kept as an unknown varint field.
        private GetClubListResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            // Local flag whose bit 4 records that clubs_ has been swapped from the shared empty
            // list to a fresh ArrayList during this parse.
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 8 is the status varint. A number without a ResponseStatus constant
                        // is not stored; it is kept as unknown varint field 1 so it is written
                        // back unchanged, and hasStatus stays false. For example, a raw 5 ends up
                        // in the unknown fields.
                        case 8: {
                            int rawValue = input.readEnum();
                            if (ResponseStatus.valueOf(rawValue) == null) {
                                unknownFieldsBuilder.mergeVarintField(1, rawValue);
                            } else {
                                bitField0_ |= 1;
                                status_ = rawValue;
                            }
                            break;
                        }
                        // Tag 16 is field 2 as a varint, read as uint64 into a signed long.
                        case 16:
                            bitField0_ |= 2;
                            activeClubId_ = input.readUInt64();
                            break;
                        // Tag 26 is field 3, length-delimited (3*8+2). The first club replaces the
                        // empty list with an ArrayList, and each element is parsed with
                        // Club.PARSER, which does not check Club's required fields; incomplete
                        // clubs are caught later by isInitialized.
                        case 26:
                            if ((mutable_bitField0_ & 4) == 0) {
                                clubs_ = new ArrayList<>();
                                mutable_bitField0_ |= 4;
                            }
                            clubs_.add(input.readMessage(Club.PARSER, extensionRegistry));
                            break;
                        default:
                            // Any other tag, or a known field number with a different wire type,
                            // goes to the unknown fields.
                            if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // The list is made unmodifiable in finally, so even a partly parsed response
                // attached to an exception exposes a read-only list.
                if ((mutable_bitField0_ & 4) != 0) {
                    clubs_ = Collections.unmodifiableList(clubs_);
                }
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        public static GetClubListResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDISwingSensorClubs.getGetClubListResponseDescriptor();
        }

        public static Parser<GetClubListResponse> parser() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * A prototype's clubs are appended to the fresh builder's empty list, which by the merge
         * rules means the prototype's list is adopted as is.
         */
        public static Builder newBuilder(GetClubListResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Reads a varint length prefix and then the response bytes, failing if status is missing
         * or any club is incomplete.
         */
        public static GetClubListResponse parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static GetClubListResponse parseDelimitedFrom(InputStream input,
                                                             ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static GetClubListResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetClubListResponse parseFrom(ByteBuffer data,
                                                    ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetClubListResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetClubListResponse parseFrom(ByteString data,
                                                    ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetClubListResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetClubListResponse parseFrom(byte[] data,
                                                    ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetClubListResponse parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static GetClubListResponse parseFrom(InputStream input,
                                                    ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static GetClubListResponse parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static GetClubListResponse parseFrom(CodedInputStream input,
                                                    ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * True only when a recognised status number was read or setStatus was called on the
         * builder.
         */
        public boolean hasStatus() {
            return (bitField0_ & 1) != 0;
        }

        /**
         * Maps the stored number back to its constant, falling back to UNKNOWN_RESPONSE_STATUS
         * when there is none; an absent status leaves status_ at 0, which also maps to
         * UNKNOWN_RESPONSE_STATUS, so use hasStatus to tell the two apart.
         */
        public ResponseStatus getStatus() {
            ResponseStatus result = GetClubListResponse.ResponseStatus.valueOf(status_);
            return result == null ? ResponseStatus.UNKNOWN_RESPONSE_STATUS : result;
        }

        public boolean hasActiveClubId() {
            return (bitField0_ & 2) != 0;
        }

        public long getActiveClubId() {
            return activeClubId_;
        }

        /**
         * Returns the internal unmodifiable list itself, so callers can read but not change it.
         */
        public List<Club> getClubsList() {
            return clubs_;
        }

        public List<? extends ClubOrBuilder> getClubsOrBuilderList() {
            return clubs_;
        }

        /**
         * Count and index getters read the same list; an index outside 0 to getClubsCount()-1
         * throws IndexOutOfBoundsException.
         */
        public int getClubsCount() {
            return clubs_.size();
        }

        public Club getClubs(int index) {
            return clubs_.get(index);
        }

        public ClubOrBuilder getClubsOrBuilder(int index) {
            return clubs_.get(index);
        }

        public GetClubListResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<GetClubListResponse> getParserForType() {
            return PARSER;
        }

        /**
         * Cached after the first call; -1 in memoizedSize means not yet computed.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((bitField0_ & 1) != 0) {
                    // The status is sized as an int32 varint; e.g. status OK (1) costs 1 tag byte
                    // plus 1 value byte.
                    size += CodedOutputStream.computeEnumSize(1, status_);
                }

                if ((bitField0_ & 2) != 0) {
                    size += CodedOutputStream.computeUInt64Size(2, activeClubId_);
                }

                // Each club costs its tag byte, a length varint and its own size; e.g. a 40-byte
                // Club adds 1 + 1 + 40 = 42 bytes.
                for(int i = 0; i < clubs_.size(); ++i) {
                    size += CodedOutputStream.computeMessageSize(3, clubs_.get(i));
                }

                size += unknownFields.getSerializedSize();
                memoizedSize = size;
                return size;
            }
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDISwingSensorClubs.getGetClubListResponseFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(GetClubListResponse.class, Builder.class);
        }

        /**
         * Status is required and every club must pass Club.isInitialized; one incomplete club
         * makes the whole response uninitialized, while the active club id is optional. The result
         * is cached as 0 or 1.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else if (!this.hasStatus()) {
                memoizedIsInitialized = 0;
                return false;
            } else {
                for(int i = 0; i < this.getClubsCount(); ++i) {
                    if (!this.getClubs(i).isInitialized()) {
                        memoizedIsInitialized = 0;
                        return false;
                    }
                }

                memoizedIsInitialized = 1;
                return true;
            }
        }

        /**
         * Status is compared by raw number, the active club id only when present, and the clubs in
         * order through Club.equals, followed by the unknown fields.
         */
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof GetClubListResponse)) {
                return super.equals(obj);
            } else {
                GetClubListResponse other = (GetClubListResponse)obj;
                if (this.hasStatus() != other.hasStatus()) {
                    return false;
                } else if (this.hasStatus() && this.status_ != other.status_) {
                    return false;
                } else if (this.hasActiveClubId() != other.hasActiveClubId()) {
                    return false;
                } else if (this.hasActiveClubId() && this.getActiveClubId() != other.getActiveClubId()) {
                    return false;
                } else if (!this.getClubsList().equals(other.getClubsList())) {
                    return false;
                } else {
                    return !this.unknownFields.equals(other.unknownFields) ? false : true;
                }
            }
        }

        /**
         * Seeds with 779 and the descriptor hash, then folds in each present scalar through
         * HashCombiner.combine with 37, its field number and 53; the cached value is reused unless
         * it is 0.
         */
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            } else {
                int hash = 779;
                hash = hash + getDescriptor().hashCode();
                if (this.hasStatus()) {
                    // The status adds its raw number, matching equals, which compares raw numbers
                    // too.
                    hash = HashCombiner.combine(hash, 37, 1, 53) + this.status_;
                }

                if (this.hasActiveClubId()) {
                    hash = HashCombiner.combine(hash, 37, 2, 53) + Internal.hashLong(this.getActiveClubId());
                }

                // An empty list adds nothing, so responses with no clubs hash as if the field were
                // absent, consistent with equals treating empty lists alike.
                if (this.getClubsCount() > 0) {
                    hash = HashCombiner.combine(hash, 37, 3, 53) + this.getClubsList().hashCode();
                }

                hash = 29 * hash + this.unknownFields.hashCode();
                memoizedHashCode = hash;
                return hash;
            }
        }

        /**
         * The default instance gives an empty builder; otherwise the response is merged in,
         * sharing its club list until the builder writes to it.
         */
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new GetClubListResponse();
        }

        /**
         * Writes status, then the active club id, then the clubs, then unknown fields, in the
         * order getSerializedSize counts them.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 1) != 0) {
                output.writeEnum(1, status_);
            }

            if ((bitField0_ & 2) != 0) {
                output.writeUInt64(2, activeClubId_);
            }

            // Each club becomes a separate field-3 entry in list order, so order survives a round
            // trip.
            for(int i = 0; i < clubs_.size(); ++i) {
                output.writeMessage(3, clubs_.get(i));
            }

            unknownFields.writeTo(output);
        }

        /**
         * Protobuf type {@code GDI.Proto.SwingSensorClubs.GetClubListResponse}
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements GetClubListResponseOrBuilder {
            /**
             * Bit 1 status, bit 2 active club id, bit 4 meaning clubs_ is a private ArrayList this
             * builder may modify in place.
             */
            private int bitField0_;
            /**
             * Raw status number, 0 until setStatus stores a constant's number.
             */
            private int status_ = 0;
            private long activeClubId_;
            /**
             * Starts as the shared empty list and is replaced with a private copy on the first
             * write through ensureClubsIsMutable.
             */
            private List<Club> clubs_ = Collections.emptyList();
            /**
             * Created lazily by getClubsFieldBuilder; once it exists it owns the clubs and clubs_
             * is null, so each clubs method checks which of the two stores is active.
             */
            private RepeatedFieldBuilderV3<Club, Club.Builder, ClubOrBuilder> clubsBuilder_;

            public static final Descriptors.Descriptor getDescriptor() {
                return GDISwingSensorClubs.getGetClubListResponseDescriptor();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDISwingSensorClubs.getGetClubListResponseFieldAccessorTable()
                        .ensureFieldAccessorsInitialized(GetClubListResponse.class, Builder.class);
            }

            /**
             * When alwaysUseFieldBuilders is set, construction also creates the clubs field
             * builder.
             */
            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            /**
             * Clears the status and id bits and values, and empties the clubs in whichever store
             * is active.
             */
            public Builder clear() {
                super.clear();
                status_ = 0;
                bitField0_ &= -2;
                activeClubId_ = 0L;
                bitField0_ &= -3;
                // Without a field builder the list goes back to the shared empty list and bit 4 is
                // cleared; with one, the field builder empties itself.
                if (clubsBuilder_ == null) {
                    clubs_ = Collections.emptyList();
                    bitField0_ &= -5;
                } else {
                    clubsBuilder_.clear();
                }

                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return GDISwingSensorClubs.getGetClubListResponseDescriptor();
            }

            public GetClubListResponse getDefaultInstanceForType() {
                return GetClubListResponse.getDefaultInstance();
            }

            /**
             * Throws UninitializedMessageException when status is missing or any club lacks a
             * required field.
             */
            public GetClubListResponse build() {
                GetClubListResponse result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Builds a new response from the builder's values; scalars are copied with their bits,
             * and the club list is handed over by one of the two paths below.
             */
            public GetClubListResponse buildPartial() {
                GetClubListResponse result = new GetClubListResponse(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    to_bitField0_ |= 1;
                }

                // status_ is copied whatever its bit, so a cleared status carries 0 while
                // hasStatus stays false.
                result.status_ = status_;
                if ((from_bitField0_ & 2) != 0) {
                    result.activeClubId_ = activeClubId_;
                    to_bitField0_ |= 2;
                }

                // Without a field builder, the list is frozen as unmodifiable and bit 4 cleared,
                // so the built message and this builder share it and the next builder write copies
                // it first.
                if (clubsBuilder_ == null) {
                    if ((bitField0_ & 4) != 0) {
                        clubs_ = Collections.unmodifiableList(clubs_);
                        bitField0_ &= -5;
                    }

                    result.clubs_ = clubs_;
                } else {
                    // With a field builder, its build produces a list of built Clubs for the
                    // message.
                    result.clubs_ = clubsBuilder_.build();
                }

                // The presence mask holds only bits 1 and 2; bit 4 is builder state and is not
                // carried over.
                result.bitField0_ = to_bitField0_;
                this.onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder)super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder)super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder)super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder)super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.addRepeatedField(field, value);
            }

            /**
             * A GetClubListResponse takes the typed merge below; other messages go through the
             * superclass's reflective merge.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof GetClubListResponse) {
                    GetClubListResponse response = (GetClubListResponse)other;
                    return this.mergeFrom(response);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Scalars present in other overwrite this builder's; clubs from other are appended
             * after any already present, and unknown fields are appended.
             */
            public Builder mergeFrom(GetClubListResponse other) {
                if (other == GetClubListResponse.getDefaultInstance()) {
                    return this;
                } else {
                    // getStatus returns a constant here, so setStatus gets a non-null value and
                    // stores its number.
                    if (other.hasStatus()) {
                        this.setStatus(other.getStatus());
                    }

                    if (other.hasActiveClubId()) {
                        this.setActiveClubId(other.getActiveClubId());
                    }

                    // Without a field builder, clubs are merged directly into clubs_.
                    if (clubsBuilder_ == null) {
                        if (!other.clubs_.isEmpty()) {
                            // If this builder has no clubs yet, other's unmodifiable list is
                            // adopted as is with bit 4 cleared, deferring any copy until this
                            // builder writes to it.
                            if (clubs_.isEmpty()) {
                                clubs_ = other.clubs_;
                                bitField0_ &= -5;
                            } else {
                                // Otherwise the list is made private first, then other's clubs are
                                // appended; e.g. 2 existing plus 3 merged gives 5 in that order.
                                this.ensureClubsIsMutable();
                                clubs_.addAll(other.clubs_);
                            }

                            this.onChanged();
                        }
                    } else if (!other.clubs_.isEmpty()) {
                        // An empty field builder is discarded and other's list adopted the same
                        // way as above.
                        if (clubsBuilder_.isEmpty()) {
                            clubsBuilder_.dispose();
                            clubsBuilder_ = null;
                            clubs_ = other.clubs_;
                            bitField0_ &= -5;
                            // A new field builder is made only when alwaysUseFieldBuilders is set;
                            // otherwise the list stays in clubs_.
                            clubsBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? this.getClubsFieldBuilder() : null;
                        } else {
                            // A non-empty field builder appends other's clubs after its own.
                            clubsBuilder_.addAllMessages(other.clubs_);
                        }
                    }

                    // Unknown fields are appended and onChanged notifies any parent builder.
                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            /**
             * Same rule as the message's isInitialized, recomputed on each call: status must be
             * set and every club must be complete.
             */
            public final boolean isInitialized() {
                if (!this.hasStatus()) {
                    return false;
                } else {
                    for(int i = 0; i < this.getClubsCount(); ++i) {
                        if (!this.getClubs(i).isInitialized()) {
                            return false;
                        }
                    }

                    return true;
                }
            }

            /**
             * Parses a response and merges it, clubs appended; a partial result is merged before
             * the error is rethrown.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                GetClubListResponse parsedMessage = null;

                try {
                    parsedMessage = GetClubListResponse.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (GetClubListResponse)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder)super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder)super.mergeUnknownFields(unknownFields);
            }

            /**
             * Copy-on-write: with bit 4 clear the list may be shared or unmodifiable, so it is
             * copied into a new ArrayList and bit 4 set. After buildPartial shares a list of 3
             * clubs, addClubs copies those 3 and appends a fourth, leaving the built message at 3.
             */
            private void ensureClubsIsMutable() {
                if ((bitField0_ & 4) == 0) {
                    clubs_ = new ArrayList<>(clubs_);
                    bitField0_ |= 4;
                }

            }

            /**
             * When alwaysUseFieldBuilders is set, the clubs field builder is created up front
             * instead of on first use.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    this.getClubsFieldBuilder();
                }

            }

            public boolean hasStatus() {
                return (bitField0_ & 1) != 0;
            }

            /**
             * Falls back to UNKNOWN_RESPONSE_STATUS for a number without a constant, as the
             * message getter does.
             */
            public ResponseStatus getStatus() {
                ResponseStatus result = GetClubListResponse.ResponseStatus.valueOf(status_);
                return result == null ? ResponseStatus.UNKNOWN_RESPONSE_STATUS : result;
            }

            /**
             * Null throws NullPointerException; otherwise the constant's number is stored and the
             * bit set.
             */
            public Builder setStatus(ResponseStatus value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    bitField0_ |= 1;
                    status_ = value.getNumber();
                    this.onChanged();
                    return this;
                }
            }

            /**
             * Clears the bit and resets the number to 0.
             */
            public Builder clearStatus() {
                bitField0_ &= -2;
                status_ = 0;
                this.onChanged();
                return this;
            }

            public boolean hasActiveClubId() {
                return (bitField0_ & 2) != 0;
            }

            public long getActiveClubId() {
                return activeClubId_;
            }

            /**
             * Any long is accepted and stored; the wire type is uint64, so negative values are
             * written as their unsigned 64-bit form.
             */
            public Builder setActiveClubId(long value) {
                bitField0_ |= 2;
                activeClubId_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearActiveClubId() {
                bitField0_ &= -3;
                activeClubId_ = 0L;
                this.onChanged();
                return this;
            }

            /**
             * Without a field builder, the list is wrapped read-only so callers cannot change
             * builder state through it.
             */
            public List<Club> getClubsList() {
                return clubsBuilder_ == null ? Collections.unmodifiableList(clubs_) : clubsBuilder_.getMessageList();
            }

            /**
             * Count and index reads dispatch to whichever store is active.
             */
            public int getClubsCount() {
                return clubsBuilder_ == null ? clubs_.size() : clubsBuilder_.getCount();
            }

            public Club getClubs(int index) {
                return clubsBuilder_ == null ? clubs_.get(index) : clubsBuilder_.getMessage(index);
            }

            /**
             * Replaces the club at index, copying a shared list first; null is rejected on the
             * list path before anything changes.
             */
            public Builder setClubs(int index, Club value) {
                if (clubsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureClubsIsMutable();
                    clubs_.set(index, value);
                    this.onChanged();
                } else {
                    clubsBuilder_.setMessage(index, value);
                }

                return this;
            }

            /**
             * Builds the given Club.Builder at once, so its required-field check runs now and
             * later edits to that builder do not reach this list.
             */
            public Builder setClubs(int index, Club.Builder builderForValue) {
                if (clubsBuilder_ == null) {
                    this.ensureClubsIsMutable();
                    clubs_.set(index, builderForValue.build());
                    this.onChanged();
                } else {
                    clubsBuilder_.setMessage(index, builderForValue.build());
                }

                return this;
            }

            /**
             * Appends to the end, copying a shared list first.
             */
            public Builder addClubs(Club value) {
                if (clubsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureClubsIsMutable();
                    clubs_.add(value);
                    this.onChanged();
                } else {
                    clubsBuilder_.addMessage(value);
                }

                return this;
            }

            /**
             * Inserts at index, shifting later clubs right; an index beyond the current size
             * throws IndexOutOfBoundsException.
             */
            public Builder addClubs(int index, Club value) {
                if (clubsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureClubsIsMutable();
                    clubs_.add(index, value);
                    this.onChanged();
                } else {
                    clubsBuilder_.addMessage(index, value);
                }

                return this;
            }

            /**
             * The Club.Builder forms build immediately, so an incomplete club builder throws here
             * rather than at response build time.
             */
            public Builder addClubs(Club.Builder builderForValue) {
                if (clubsBuilder_ == null) {
                    this.ensureClubsIsMutable();
                    clubs_.add(builderForValue.build());
                    this.onChanged();
                } else {
                    clubsBuilder_.addMessage(builderForValue.build());
                }

                return this;
            }

            public Builder addClubs(int index, Club.Builder builderForValue) {
                if (clubsBuilder_ == null) {
                    this.ensureClubsIsMutable();
                    clubs_.add(index, builderForValue.build());
                    this.onChanged();
                } else {
                    clubsBuilder_.addMessage(index, builderForValue.build());
                }

                return this;
            }

            /**
             * Adds every element in iteration order after copying a shared list;
             * AbstractMessageLite.Builder.addAll rejects null elements.
             */
            public Builder addAllClubs(Iterable<? extends Club> values) {
                if (clubsBuilder_ == null) {
                    this.ensureClubsIsMutable();
                    AbstractMessageLite.Builder.addAll(values, clubs_);
                    this.onChanged();
                } else {
                    clubsBuilder_.addAllMessages(values);
                }

                return this;
            }

            /**
             * Returns to the shared empty list and clears bit 4, or empties the field builder.
             */
            public Builder clearClubs() {
                if (clubsBuilder_ == null) {
                    clubs_ = Collections.emptyList();
                    bitField0_ &= -5;
                    this.onChanged();
                } else {
                    clubsBuilder_.clear();
                }

                return this;
            }

            /**
             * Removes the club at index after copying a shared list, shifting later clubs left.
             */
            public Builder removeClubs(int index) {
                if (clubsBuilder_ == null) {
                    this.ensureClubsIsMutable();
                    clubs_.remove(index);
                    this.onChanged();
                } else {
                    clubsBuilder_.remove(index);
                }

                return this;
            }

            /**
             * Asking for an element builder switches storage to the field builder; edits made
             * through the returned Club.Builder then show up in this builder.
             */
            public Club.Builder getClubsBuilder(int index) {
                return (Club.Builder)this.getClubsFieldBuilder().getBuilder(index);
            }

            /**
             * On the field-builder path, the view may be the live element builder instead of a
             * built Club.
             */
            public ClubOrBuilder getClubsOrBuilder(int index) {
                return clubsBuilder_ == null ? clubs_.get(index) : clubsBuilder_.getMessageOrBuilder(index);
            }

            /**
             * Read-only list of Clubs or live builders, depending on which store is active.
             */
            public List<? extends ClubOrBuilder> getClubsOrBuilderList() {
                return clubsBuilder_ != null ? clubsBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(clubs_);
            }

            /**
             * Appends a new empty club builder; until its required fields are set, building this
             * response fails the initialization check.
             */
            public Club.Builder addClubsBuilder() {
                return (Club.Builder)this.getClubsFieldBuilder().addBuilder(Club.getDefaultInstance());
            }

            /**
             * Inserts an empty club builder at index, switching to the field builder first.
             */
            public Club.Builder addClubsBuilder(int index) {
                return (Club.Builder)this.getClubsFieldBuilder().addBuilder(index, Club.getDefaultInstance());
            }

            /**
             * Returns live builders for every club; obtaining it switches storage to the field
             * builder.
             */
            public List<Club.Builder> getClubsBuilderList() {
                return this.getClubsFieldBuilder().getBuilderList();
            }

            /**
             * Hands clubs_, its mutability bit, the parent link and the clean state to a new
             * RepeatedFieldBuilderV3, then sets clubs_ to null so only one store holds the clubs.
             */
            private RepeatedFieldBuilderV3<Club, Club.Builder, ClubOrBuilder> getClubsFieldBuilder() {
                if (clubsBuilder_ == null) {
                    clubsBuilder_ = new RepeatedFieldBuilderV3<Club, Club.Builder, ClubOrBuilder>(clubs_, (bitField0_ & 4) != 0, this.getParentForChildren(), this.isClean());
                    clubs_ = null;
                }

                return clubsBuilder_;
            }
        }

        /**
         * Protobuf enum {@code GDI.Proto.SwingSensorClubs.GetClubListResponse.ResponseStatus}
         */
        public enum ResponseStatus implements ProtocolMessageEnum {
            /**
             * Wire numbers 0 to 2; 0 is also what getStatus reports for an absent or unrecognised
             * status.
             */
            UNKNOWN_RESPONSE_STATUS(0),
            OK(1),
            NO_REMOTE_DEVICE(2);

            public static final int UNKNOWN_RESPONSE_STATUS_VALUE = 0;
            public static final int OK_VALUE = 1;
            public static final int NO_REMOTE_DEVICE_VALUE = 2;
            /**
             * Lookup the runtime uses to map wire numbers to constants; it delegates to forNumber,
             * so an unknown number yields null.
             */
            private static final Internal.EnumLiteMap<ResponseStatus> internalValueMap = new Internal.EnumLiteMap<ResponseStatus>() {
                @Override
                public ResponseStatus findValueByNumber(int number) {
                    return GDISwingSensorClubs.GetClubListResponse.ResponseStatus.forNumber(number);
                }
            };
            /**
             * values() is cached once so valueOf(EnumValueDescriptor) can index it without
             * allocating a new array each call.
             */
            private static final ResponseStatus[] VALUES = values();
            private final int value;

            ResponseStatus(int value) {
                this.value = value;
            }

            /**
             * Alias of forNumber, still used by the parsing constructor and getStatus in this
             * class.
             */
            @Deprecated
            public static ResponseStatus valueOf(int value) {
                return forNumber(value);
            }

            /**
             * Rejects descriptors belonging to another enum type; otherwise maps by the
             * descriptor's index, which lines up with the declaration order here.
             */
            public static ResponseStatus valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() != getDescriptor()) {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                } else {
                    return VALUES[desc.getIndex()];
                }
            }

            /**
             * Returns null for any number other than 0, 1 and 2; the callers here treat null as
             * unrecognised.
             */
            public static ResponseStatus forNumber(int value) {
                switch(value) {
                    case 0:
                        return UNKNOWN_RESPONSE_STATUS;
                    case 1:
                        return OK;
                    case 2:
                        return NO_REMOTE_DEVICE;
                    default:
                        return null;
                }
            }

            /**
             * Exposes the number-to-constant map for the runtime's enum handling.
             */
            public static Internal.EnumLiteMap<ResponseStatus> internalGetValueMap() {
                return internalValueMap;
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                // The first enum type nested in GetClubListResponse's descriptor.
                return GetClubListResponse.getDescriptor().getEnumTypes().get(0);
            }

            @Override
            public final int getNumber() {
                return value;
            }

            @Override
            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            @Override
            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                // Looks up the value descriptor by ordinal, so constants must stay in descriptor
                // order.
                return getDescriptor().getValues().get(ordinal());
            }
        }
    }

    /**
     * Read side for SetActiveClubRequest and its Builder: one club id with a presence flag.
     */
    public interface SetActiveClubRequestOrBuilder extends MessageOrBuilder {
        boolean hasClubId();

        long getClubId();
    }

    /**
     * Protobuf type {@code GDI.Proto.SwingSensorClubs.SetActiveClubRequest}
     */
    public static final class SetActiveClubRequest extends GeneratedMessageV3 implements SetActiveClubRequestOrBuilder {
        /**
         * Field 1 is the club id as a uint64 varint, tag 8 on the wire.
         */
        public static final int CLUB_ID_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;
        /**
         * Shared empty request with no club id set, so it fails isInitialized.
         */
        private static final SetActiveClubRequest DEFAULT_INSTANCE = new SetActiveClubRequest();
        /**
         * Every static parse method goes through this parser and then checks that the club id is
         * present.
         */
        @Deprecated
        public static final Parser<SetActiveClubRequest> PARSER = new AbstractParser<SetActiveClubRequest>() {
            @Override
            public SetActiveClubRequest parsePartialFrom(CodedInputStream input,
                                                         ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new SetActiveClubRequest(input, extensionRegistry);
            }
        };
        /**
         * Bit 1 marks the club id present.
         */
        private int bitField0_;
        /**
         * Holds the uint64 club id in a signed long; ids at or above 2^63 read back negative.
         */
        private long clubId_;
        private byte memoizedIsInitialized = -1;

        /**
         * Use {@link SetActiveClubRequest#newBuilder()} to construct.
         */
        private SetActiveClubRequest(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * No field needs a non-zero default, so the constructor leaves every value at its zero.
         */
        private SetActiveClubRequest() {
        }

        // Reads the wire form field by field; unrecognised tags go to the unknown fields.
        private SetActiveClubRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    // Only tag 8 is recognised; everything else is kept as an unknown field.
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 8 is field 1 as a varint; a repeated occurrence overwrites the
                        // earlier id.
                        case 8:
                            bitField0_ |= 1;
                            clubId_ = input.readUInt64();
                            break;
                        // A false return from parseUnknownField means an end-group tag and stops
                        // the loop.
                        default:
                            if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        public static SetActiveClubRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDISwingSensorClubs.getSetActiveClubRequestDescriptor();
        }

        public static Parser<SetActiveClubRequest> parser() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(SetActiveClubRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Reads a varint length and then that many bytes, throwing if the club id is missing.
         */
        public static SetActiveClubRequest parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static SetActiveClubRequest parseDelimitedFrom(InputStream input,
                                                              ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * These overloads throw InvalidProtocolBufferException when the parsed request has no club
         * id.
         */
        public static SetActiveClubRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SetActiveClubRequest parseFrom(ByteBuffer data,
                                                     ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SetActiveClubRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SetActiveClubRequest parseFrom(ByteString data,
                                                     ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SetActiveClubRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SetActiveClubRequest parseFrom(byte[] data,
                                                     ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SetActiveClubRequest parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static SetActiveClubRequest parseFrom(InputStream input,
                                                     ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static SetActiveClubRequest parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static SetActiveClubRequest parseFrom(CodedInputStream input,
                                                     ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * True only when field 1 was read or setClubId was called.
         */
        public boolean hasClubId() {
            return (bitField0_ & 1) != 0;
        }

        /**
         * Returns 0 when the id is absent, so check hasClubId to tell absence from an id of 0.
         */
        public long getClubId() {
            return clubId_;
        }

        public SetActiveClubRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<SetActiveClubRequest> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            // Cached after the first call; a present id costs 1 tag byte plus its varint, e.g. id
            // 1000 gives 1 + 2 = 3 bytes.
            int size = memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((bitField0_ & 1) != 0) {
                    size += CodedOutputStream.computeUInt64Size(1, clubId_);
                }

                size += unknownFields.getSerializedSize();
                memoizedSize = size;
                return size;
            }
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDISwingSensorClubs.getSetActiveClubRequestFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(SetActiveClubRequest.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            // The club id is required; the result is cached as 0 or 1 on first call.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else if (!this.hasClubId()) {
                memoizedIsInitialized = 0;
                return false;
            } else {
                memoizedIsInitialized = 1;
                return true;
            }
        }

        /**
         * Equal when presence matches, ids match where present, and unknown fields match.
         */
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof SetActiveClubRequest)) {
                return super.equals(obj);
            } else {
                SetActiveClubRequest other = (SetActiveClubRequest)obj;
                if (this.hasClubId() != other.hasClubId()) {
                    return false;
                } else if (this.hasClubId() && this.getClubId() != other.getClubId()) {
                    return false;
                } else {
                    return !this.unknownFields.equals(other.unknownFields) ? false : true;
                }
            }
        }

        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            } else {
                // Seeds with 779 and the descriptor hash, folds in field 1 through
                // HashCombiner.combine when present, then the unknown fields with a factor of 29.
                int hash = 779;
                hash = hash + getDescriptor().hashCode();
                if (this.hasClubId()) {
                    hash = HashCombiner.combine(hash, 37, 1, 53) + Internal.hashLong(this.getClubId());
                }

                hash = 29 * hash + this.unknownFields.hashCode();
                memoizedHashCode = hash;
                return hash;
            }
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new SetActiveClubRequest();
        }

        /**
         * Writes the id only when present, then the unknown fields.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 1) != 0) {
                output.writeUInt64(1, clubId_);
            }

            unknownFields.writeTo(output);
        }

        /**
         * Protobuf type {@code GDI.Proto.SwingSensorClubs.SetActiveClubRequest}
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements SetActiveClubRequestOrBuilder {
            /**
             * Builder's presence bit and id, copied by buildPartial.
             */
            private int bitField0_;
            private long clubId_;

            public static final Descriptors.Descriptor getDescriptor() {
                return GDISwingSensorClubs.getSetActiveClubRequestDescriptor();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDISwingSensorClubs.getSetActiveClubRequestFieldAccessorTable()
                        .ensureFieldAccessorsInitialized(SetActiveClubRequest.class, Builder.class);
            }

            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            /**
             * Resets the id to 0 and clears its bit with ~1, written as -2.
             */
            public Builder clear() {
                super.clear();
                clubId_ = 0L;
                bitField0_ &= -2;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return GDISwingSensorClubs.getSetActiveClubRequestDescriptor();
            }

            public SetActiveClubRequest getDefaultInstanceForType() {
                return SetActiveClubRequest.getDefaultInstance();
            }

            /**
             * Throws UninitializedMessageException when no club id has been set.
             */
            public SetActiveClubRequest build() {
                SetActiveClubRequest result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies the id only when present; otherwise the new request keeps 0 and reports it
             * absent.
             */
            public SetActiveClubRequest buildPartial() {
                SetActiveClubRequest result = new SetActiveClubRequest(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                // For example, after setClubId(7) the result holds 7 with bitField0_ = 1.
                if ((from_bitField0_ & 1) != 0) {
                    result.clubId_ = clubId_;
                    to_bitField0_ |= 1;
                }

                result.bitField0_ = to_bitField0_;
                this.onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder)super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder)super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder)super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder)super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof SetActiveClubRequest) {
                    SetActiveClubRequest request = (SetActiveClubRequest)other;
                    return this.mergeFrom(request);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Copies other's id only when present, then appends unknown fields.
             */
            public Builder mergeFrom(SetActiveClubRequest other) {
                if (other == SetActiveClubRequest.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasClubId()) {
                        this.setClubId(other.getClubId());
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            /**
             * Ready exactly when a club id is set.
             */
            public final boolean isInitialized() {
                return this.hasClubId();
            }

            /**
             * Parses a request and merges it, including a partial result from a failed parse,
             * before rethrowing.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                SetActiveClubRequest parsedMessage = null;

                try {
                    parsedMessage = SetActiveClubRequest.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (SetActiveClubRequest)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder)super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder)super.mergeUnknownFields(unknownFields);
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }

            }

            public boolean hasClubId() {
                return (bitField0_ & 1) != 0;
            }

            public long getClubId() {
                return clubId_;
            }

            /**
             * Marks the id present even when it is 0, so 0 is written on the wire.
             */
            public Builder setClubId(long value) {
                bitField0_ |= 1;
                clubId_ = value;
                this.onChanged();
                return this;
            }

            /**
             * Clears the bit and resets the id to 0.
             */
            public Builder clearClubId() {
                bitField0_ &= -2;
                clubId_ = 0L;
                this.onChanged();
                return this;
            }
        }
    }

    /**
     * Read side for SetActiveClubResponse and its Builder: one status with a presence flag.
     */
    public interface SetActiveClubResponseOrBuilder extends MessageOrBuilder {
        boolean hasStatus();

        SetActiveClubResponse.ResponseStatus getStatus();
    }

    /**
     * Protobuf type {@code GDI.Proto.SwingSensorClubs.SetActiveClubResponse}
     */
    public static final class SetActiveClubResponse extends GeneratedMessageV3 implements SetActiveClubResponseOrBuilder {
        /**
         * Field 1 is the status enum as a varint, tag 8 on the wire.
         */
        public static final int STATUS_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;
        private static final SetActiveClubResponse DEFAULT_INSTANCE = new SetActiveClubResponse();
        @Deprecated
        public static final Parser<SetActiveClubResponse> PARSER = new AbstractParser<SetActiveClubResponse>() {
            @Override
            public SetActiveClubResponse parsePartialFrom(CodedInputStream input,
                                                          ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new SetActiveClubResponse(input, extensionRegistry);
            }
        };
        /**
         * Bit 1 marks the status present.
         */
        private int bitField0_;
        /**
         * Raw enum number; only numbers known to this message's ResponseStatus are stored by the
         * parser.
         */
        private int status_;
        private byte memoizedIsInitialized = -1;

        /**
         * Use {@link SetActiveClubResponse#newBuilder()} to construct.
         */
        private SetActiveClubResponse(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Status number 0 by default, matching a cleared builder.
         */
        private SetActiveClubResponse() {
            status_ = 0;
        }

        // Reads the wire form; an unknown status number is kept as an unknown varint field.
        private SetActiveClubResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // A number without a constant here, e.g. 4, is kept as unknown varint
                        // field 1 and written back unchanged, while hasStatus stays false.
                        case 8: {
                            int rawValue = input.readEnum();
                            if (ResponseStatus.valueOf(rawValue) == null) {
                                unknownFieldsBuilder.mergeVarintField(1, rawValue);
                            } else {
                                bitField0_ |= 1;
                                status_ = rawValue;
                            }
                            break;
                        }
                        // Other tags go to the unknown fields; an end-group tag stops the loop.
                        default:
                            if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        public static SetActiveClubResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDISwingSensorClubs.getSetActiveClubResponseDescriptor();
        }

        public static Parser<SetActiveClubResponse> parser() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(SetActiveClubResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static SetActiveClubResponse parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static SetActiveClubResponse parseDelimitedFrom(InputStream input,
                                                               ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static SetActiveClubResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SetActiveClubResponse parseFrom(ByteBuffer data,
                                                      ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SetActiveClubResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SetActiveClubResponse parseFrom(ByteString data,
                                                      ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SetActiveClubResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SetActiveClubResponse parseFrom(byte[] data,
                                                      ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SetActiveClubResponse parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static SetActiveClubResponse parseFrom(InputStream input,
                                                      ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static SetActiveClubResponse parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static SetActiveClubResponse parseFrom(CodedInputStream input,
                                                      ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public boolean hasStatus() {
            return (bitField0_ & 1) != 0;
        }

        /**
         * Falls back to UNKNOWN_RESPONSE_STATUS for an absent status (stored 0) or an unrecognised
         * number, so hasStatus is needed to tell those cases from a real 0.
         */
        public ResponseStatus getStatus() {
            ResponseStatus result = GDISwingSensorClubs.SetActiveClubResponse.ResponseStatus.valueOf(status_);
            return result == null ? ResponseStatus.UNKNOWN_RESPONSE_STATUS : result;
        }

        public SetActiveClubResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<SetActiveClubResponse> getParserForType() {
            return PARSER;
        }

        /**
         * Cached after the first call; a present status costs 1 tag byte plus 1 value byte for any
         * of the four known numbers.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((bitField0_ & 1) != 0) {
                    size += CodedOutputStream.computeEnumSize(1, status_);
                }

                size += unknownFields.getSerializedSize();
                memoizedSize = size;
                return size;
            }
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDISwingSensorClubs.getSetActiveClubResponseFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(SetActiveClubResponse.class, Builder.class);
        }

        /**
         * The status is required; the first call caches 0 or 1.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else if (!this.hasStatus()) {
                memoizedIsInitialized = 0;
                return false;
            } else {
                memoizedIsInitialized = 1;
                return true;
            }
        }

        /**
         * Status is compared by raw number when present, and unknown fields must match.
         */
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof SetActiveClubResponse)) {
                return super.equals(obj);
            } else {
                SetActiveClubResponse other = (SetActiveClubResponse)obj;
                if (this.hasStatus() != other.hasStatus()) {
                    return false;
                } else if (this.hasStatus() && this.status_ != other.status_) {
                    return false;
                } else {
                    return !this.unknownFields.equals(other.unknownFields) ? false : true;
                }
            }
        }

        /**
         * Seeds with 779 and the descriptor hash, folds in the status number when present, then
         * the unknown fields with a factor of 29.
         */
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            } else {
                int hash = 779;
                hash = hash + getDescriptor().hashCode();
                if (this.hasStatus()) {
                    hash = HashCombiner.combine(hash, 37, 1, 53) + this.status_;
                }

                hash = 29 * hash + this.unknownFields.hashCode();
                memoizedHashCode = hash;
                return hash;
            }
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new SetActiveClubResponse();
        }

        /**
         * Writes the status only when present, then the unknown fields.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 1) != 0) {
                output.writeEnum(1, status_);
            }

            unknownFields.writeTo(output);
        }

        /**
         * Protobuf type {@code GDI.Proto.SwingSensorClubs.SetActiveClubResponse}
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements SetActiveClubResponseOrBuilder {
            /**
             * Builder's presence bit for the status.
             */
            private int bitField0_;
            /**
             * Raw status number, 0 until setStatus stores a constant's number.
             */
            private int status_ = 0;

            public static final Descriptors.Descriptor getDescriptor() {
                return GDISwingSensorClubs.getSetActiveClubResponseDescriptor();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDISwingSensorClubs.getSetActiveClubResponseFieldAccessorTable()
                        .ensureFieldAccessorsInitialized(SetActiveClubResponse.class, Builder.class);
            }

            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            /**
             * Resets the number to 0 and clears bit 1 with the mask -2.
             */
            public Builder clear() {
                super.clear();
                status_ = 0;
                bitField0_ &= -2;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return GDISwingSensorClubs.getSetActiveClubResponseDescriptor();
            }

            public SetActiveClubResponse getDefaultInstanceForType() {
                return SetActiveClubResponse.getDefaultInstance();
            }

            /**
             * Throws UninitializedMessageException when no status has been set.
             */
            public SetActiveClubResponse build() {
                SetActiveClubResponse result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies the presence bit when set.
             */
            public SetActiveClubResponse buildPartial() {
                SetActiveClubResponse result = new SetActiveClubResponse(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    to_bitField0_ |= 1;
                }

                // The number is copied whatever its bit, so an unset status carries 0 and reports
                // absent.
                result.status_ = status_;
                result.bitField0_ = to_bitField0_;
                this.onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder)super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder)super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder)super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder)super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.addRepeatedField(field, value);
            }

            /**
             * A SetActiveClubResponse takes the typed merge below; other messages go through the
             * superclass's reflective merge.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof SetActiveClubResponse) {
                    SetActiveClubResponse response = (SetActiveClubResponse)other;
                    return this.mergeFrom(response);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Copies other's status only when present and appends its unknown fields.
             */
            public Builder mergeFrom(SetActiveClubResponse other) {
                if (other == SetActiveClubResponse.getDefaultInstance()) {
                    return this;
                } else {
                    // getStatus on other returns a constant here, so setStatus gets a non-null
                    // value.
                    if (other.hasStatus()) {
                        this.setStatus(other.getStatus());
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            /**
             * Ready exactly when a status is set.
             */
            public final boolean isInitialized() {
                return this.hasStatus();
            }

            /**
             * Parses a response and merges it, including any partial result, before rethrowing.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                SetActiveClubResponse parsedMessage = null;

                try {
                    parsedMessage = SetActiveClubResponse.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (SetActiveClubResponse)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder)super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder)super.mergeUnknownFields(unknownFields);
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }

            }

            public boolean hasStatus() {
                return (bitField0_ & 1) != 0;
            }

            /**
             * Same fallback as the message getter for numbers without a constant.
             */
            public ResponseStatus getStatus() {
                ResponseStatus result = SetActiveClubResponse.ResponseStatus.valueOf(status_);
                return result == null ? ResponseStatus.UNKNOWN_RESPONSE_STATUS : result;
            }

            /**
             * Null throws NullPointerException; otherwise the constant's number is stored and bit
             * 1 set.
             */
            public Builder setStatus(ResponseStatus value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    bitField0_ |= 1;
                    status_ = value.getNumber();
                    this.onChanged();
                    return this;
                }
            }

            /**
             * Clears bit 1 and resets the number to 0.
             */
            public Builder clearStatus() {
                bitField0_ &= -2;
                status_ = 0;
                this.onChanged();
                return this;
            }
        }

        /**
         * Protobuf enum {@code GDI.Proto.SwingSensorClubs.SetActiveClubResponse.ResponseStatus}
         */
        public enum ResponseStatus implements ProtocolMessageEnum {
            /**
             * Numbers 0 to 3; here INVALID_CLUB_ID is 2 and NO_REMOTE_DEVICE is 3, so
             * NO_REMOTE_DEVICE carries a different number than in
             * GetClubListResponse.ResponseStatus, where it is 2; the two enums are separate types
             * and cannot be interchanged.
             */
            UNKNOWN_RESPONSE_STATUS(0),
            OK(1),
            INVALID_CLUB_ID(2),
            NO_REMOTE_DEVICE(3);

            public static final int UNKNOWN_RESPONSE_STATUS_VALUE = 0;
            public static final int OK_VALUE = 1;
            public static final int INVALID_CLUB_ID_VALUE = 2;
            public static final int NO_REMOTE_DEVICE_VALUE = 3;
            /**
             * Runtime lookup from wire number to constant, delegating to forNumber so unknown
             * numbers yield null.
             */
            private static final Internal.EnumLiteMap<ResponseStatus> internalValueMap = new Internal.EnumLiteMap<ResponseStatus>() {
                @Override
                public ResponseStatus findValueByNumber(int number) {
                    return GDISwingSensorClubs.SetActiveClubResponse.ResponseStatus.forNumber(number);
                }
            };
            private static final ResponseStatus[] VALUES = values();
            private final int value;

            ResponseStatus(int value) {
                this.value = value;
            }

            @Deprecated
            public static ResponseStatus valueOf(int value) {
                return forNumber(value);
            }

            /**
             * Rejects descriptors of other enum types, then indexes the cached values array by the
             * descriptor's index.
             */
            public static ResponseStatus valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() != getDescriptor()) {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                } else {
                    return VALUES[desc.getIndex()];
                }
            }

            /**
             * Returns null for any number other than 0 to 3; the parsing constructor keeps such
             * numbers as unknown fields and getStatus maps them to UNKNOWN_RESPONSE_STATUS.
             */
            public static ResponseStatus forNumber(int value) {
                switch(value) {
                    case 0:
                        return UNKNOWN_RESPONSE_STATUS;
                    case 1:
                        return OK;
                    case 2:
                        return INVALID_CLUB_ID;
                    case 3:
                        return NO_REMOTE_DEVICE;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<ResponseStatus> internalGetValueMap() {
                return internalValueMap;
            }

            /**
             * The first enum type nested in SetActiveClubResponse's descriptor.
             */
            public static final Descriptors.EnumDescriptor getDescriptor() {
                return SetActiveClubResponse.getDescriptor().getEnumTypes().get(0);
            }

            @Override
            public final int getNumber() {
                return value;
            }

            @Override
            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            @Override
            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                // Looks up the value descriptor by ordinal, so constants must stay in descriptor
                // order.
                return getDescriptor().getValues().get(ordinal());
            }
        }
    }
}
