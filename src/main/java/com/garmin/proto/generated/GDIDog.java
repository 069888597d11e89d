/*
 * Defines four small protobuf messages (SetCompanionRequest, SetCompanionResponse,
 * GetCompanionRequest, GetCompanionResponse) and a DogService envelope that carries at most one of
 * them, and converts each between Java objects and the protobuf wire format. Descriptors and
 * reflection accessor tables are looked up once during static initialisation, by position in a
 * single file descriptor, and every message class reaches them through the outer class's getters.
 * Each message is immutable and is produced either by its nested Builder or by its PARSER, whose
 * private constructor reads tags from a CodedInputStream and keeps unrecognised fields so writeTo
 * emits them again. Scalar presence is tracked in a bit mask, while the envelope tracks its active
 * arm by a case number that its getters, size, write, equals and hash paths all test.
 */
package com.garmin.proto.generated;

import app.bridge.HashCombiner;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

public final class GDIDog {
	/**
	 * This field must be declared and assigned before the descriptor field below it, because Java
	 * runs static initialisers in textual order and that field's initialiser calls
	 * getDescriptor(). If the two swapped places, getMessageTypes() would be called on a null
	 * reference during class loading. The empty dependency array means this file descriptor is
	 * built without reference to any other file descriptor.
	 */
	private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
			new String[] { "" }, new Descriptors.FileDescriptor[0]);
	/**
	 * Message types are fetched by position: index 0 here, then indexes 1 to 4 in the static block
	 * for SetCompanionResponse, GetCompanionRequest, GetCompanionResponse and DogService. Each
	 * index must match the order in which the file descriptor lists its messages, or a class would
	 * be bound to another message's descriptor.
	 */
	private static final Descriptors.Descriptor internal_static_GDI_Proto_Dog_SetCompanionRequest_descriptor = getDescriptor().getMessageTypes().get(0);
	/**
	 * Each accessor table pairs a message descriptor with the camel-case names of its fields,
	 * which reflection uses to locate the get, set, has and clear methods. The table is left
	 * unbound here and is bound to concrete classes later, when a message or builder calls
	 * ensureFieldAccessorsInitialized.
	 */
	private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_Dog_SetCompanionRequest_fieldAccessorTable;
	private static final Descriptors.Descriptor internal_static_GDI_Proto_Dog_SetCompanionResponse_descriptor;
	private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_Dog_SetCompanionResponse_fieldAccessorTable;
	private static final Descriptors.Descriptor internal_static_GDI_Proto_Dog_GetCompanionRequest_descriptor;
	private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_Dog_GetCompanionRequest_fieldAccessorTable;
	private static final Descriptors.Descriptor internal_static_GDI_Proto_Dog_GetCompanionResponse_descriptor;
	private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_Dog_GetCompanionResponse_fieldAccessorTable;
	private static final Descriptors.Descriptor internal_static_GDI_Proto_Dog_DogService_descriptor;
	private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_Dog_DogService_fieldAccessorTable;

	static {
		// The name array has one entry per field in field-number order, so "NewEsn" is resolved by
		// reflection to the getNewEsn, hasNewEsn, setNewEsn and clearNewEsn methods defined on
		// SetCompanionRequest and its Builder.
		internal_static_GDI_Proto_Dog_SetCompanionRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
				internal_static_GDI_Proto_Dog_SetCompanionRequest_descriptor, new String[] { "NewEsn" });
		internal_static_GDI_Proto_Dog_SetCompanionResponse_descriptor = getDescriptor().getMessageTypes().get(1);
		internal_static_GDI_Proto_Dog_SetCompanionResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
				internal_static_GDI_Proto_Dog_SetCompanionResponse_descriptor, new String[] { "Success" });
		// GetCompanionRequest declares no fields, so its accessor table below is given an empty
		// name array and reflection finds nothing to bind except unknown fields.
		internal_static_GDI_Proto_Dog_GetCompanionRequest_descriptor = getDescriptor().getMessageTypes().get(2);
		internal_static_GDI_Proto_Dog_GetCompanionRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
				internal_static_GDI_Proto_Dog_GetCompanionRequest_descriptor, new String[0]);
		internal_static_GDI_Proto_Dog_GetCompanionResponse_descriptor = getDescriptor().getMessageTypes().get(3);
		// The two names follow field numbers 1 and 2, matching the companionEsn_ and isConnected_
		// fields and the tags 8 and 16 read by the GetCompanionResponse parsing constructor.
		internal_static_GDI_Proto_Dog_GetCompanionResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
				internal_static_GDI_Proto_Dog_GetCompanionResponse_descriptor,
				new String[] { "CompanionEsn", "IsConnected" });
		internal_static_GDI_Proto_Dog_DogService_descriptor = getDescriptor().getMessageTypes().get(4);
		// The DogService table lists its four arm fields first and then "DogMessage", the name of
		// the oneof itself, from which reflection finds getDogMessageCase and clearDogMessage on
		// the message and builder.
		internal_static_GDI_Proto_Dog_DogService_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
				internal_static_GDI_Proto_Dog_DogService_descriptor,
				new String[] { "SetCompanionRequest", "SetCompanionResponse", "GetCompanionRequest",
						"GetCompanionResponse", "DogMessage" });
	}

	/**
	 * No extensions are declared here, so this leaves the registry unchanged; both overloads end
	 * here.
	 */
	public static void registerAllExtensions(final ExtensionRegistryLite registry) {
	}

	/**
	 * ExtensionRegistry is a subtype of ExtensionRegistryLite, so the cast selects the empty lite
	 * overload above and nothing is added to the registry.
	 */
	public static void registerAllExtensions(final ExtensionRegistry registry) {
		registerAllExtensions((ExtensionRegistryLite) registry);
	}

	/**
	 * The outer class only holds static descriptor state and nested types, and the private
	 * constructor keeps it from being instantiated.
	 */
	private GDIDog() {
	}

	/**
	 * These static getters hand out the descriptors and tables prepared during class
	 * initialisation; each nested message's getDescriptor and internalGetFieldAccessorTable go
	 * through them rather than reading the fields directly.
	 */
	public static Descriptors.Descriptor getDogServiceDescriptor() {
		return internal_static_GDI_Proto_Dog_DogService_descriptor;
	}

	public static GeneratedMessageV3.FieldAccessorTable getDogServiceFieldAccessorTable() {
		return internal_static_GDI_Proto_Dog_DogService_fieldAccessorTable;
	}

	public static Descriptors.Descriptor getGetCompanionRequestDescriptor() {
		return internal_static_GDI_Proto_Dog_GetCompanionRequest_descriptor;
	}

	public static GeneratedMessageV3.FieldAccessorTable getGetCompanionRequestFieldAccessorTable() {
		return internal_static_GDI_Proto_Dog_GetCompanionRequest_fieldAccessorTable;
	}

	public static Descriptors.Descriptor getGetCompanionResponseDescriptor() {
		return internal_static_GDI_Proto_Dog_GetCompanionResponse_descriptor;
	}

	public static GeneratedMessageV3.FieldAccessorTable getGetCompanionResponseFieldAccessorTable() {
		return internal_static_GDI_Proto_Dog_GetCompanionResponse_fieldAccessorTable;
	}

	public static Descriptors.Descriptor getSetCompanionRequestDescriptor() {
		return internal_static_GDI_Proto_Dog_SetCompanionRequest_descriptor;
	}

	/**
	 * Returns the shared file descriptor, which is already needed during class initialisation by
	 * the field initialiser and the static block that look up message types by index.
	 */
	public static Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}

	public static GeneratedMessageV3.FieldAccessorTable getSetCompanionRequestFieldAccessorTable() {
		return internal_static_GDI_Proto_Dog_SetCompanionRequest_fieldAccessorTable;
	}

	public static Descriptors.Descriptor getSetCompanionResponseDescriptor() {
		return internal_static_GDI_Proto_Dog_SetCompanionResponse_descriptor;
	}

	public static GeneratedMessageV3.FieldAccessorTable getSetCompanionResponseFieldAccessorTable() {
		return internal_static_GDI_Proto_Dog_SetCompanionResponse_fieldAccessorTable;
	}

	/**
	 * Envelope message that holds at most one of the four companion messages in a oneof.
	 * dogMessageCase_ names the active arm, with 0 meaning none, and dogMessage_ holds that arm's
	 * message as a plain Object, so the two must be changed together and every reader checks the
	 * case before casting.
	 */
	public static final class DogService extends GeneratedMessageV3 implements DogServiceOrBuilder {
		/**
		 * Case constants whose numbers equal the wire field numbers of the four arms, so the
		 * stored dogMessageCase_ value, the FIELD_NUMBER constants and the tag written for each
		 * arm all agree; 0 stands for no arm set.
		 */
		public enum DogMessageCase implements Internal.EnumLite, AbstractMessageLite.InternalOneOfEnum {
			SET_COMPANION_REQUEST(1), SET_COMPANION_RESPONSE(2),
			GET_COMPANION_REQUEST(3), GET_COMPANION_RESPONSE(4),
			DOGMESSAGE_NOT_SET(0);

			private final int value;

			private DogMessageCase(final int value) {
				this.value = value;
			}

			/**
			 * Deprecated alias kept for callers using the older name; it forwards to forNumber and
			 * gives the same results, including null for an unrecognised number.
			 */
			@Deprecated
			public static DogMessageCase valueOf(final int value) {
				return forNumber(value);
			}

			/**
			 * Maps a stored case number to its constant by an explicit switch. Any number outside
			 * 0 to 4 yields null rather than an exception, so code that calls equals on or
			 * switches over the result relies on the stored case staying within that range.
			 */
			public static DogMessageCase forNumber(final int value) {
				switch (value) {
					case 1:
						return DogMessageCase.SET_COMPANION_REQUEST;
					case 2:
						return DogMessageCase.SET_COMPANION_RESPONSE;
					case 3:
						return DogMessageCase.GET_COMPANION_REQUEST;
					case 4:
						return DogMessageCase.GET_COMPANION_RESPONSE;
					case 0:
						return DogMessageCase.DOGMESSAGE_NOT_SET;
					default:
						return null;
				}
			}

			@Override
			public int getNumber() {
				return this.value;
			}
		}

		/**
		 * Wire field numbers of the four arms. The tag for an arm is (number << 3) | 2 because
		 * each arm is a length-delimited message, so arm 3 is written and read with tag 26.
		 */
		public static final int GET_COMPANION_REQUEST_FIELD_NUMBER = 3;
		public static final int GET_COMPANION_RESPONSE_FIELD_NUMBER = 4;
		public static final int SET_COMPANION_REQUEST_FIELD_NUMBER = 1;
		public static final int SET_COMPANION_RESPONSE_FIELD_NUMBER = 2;
		/**
		 * DEFAULT_INSTANCE is an envelope with no arm set, assigned in the static block after
		 * PARSER. getDefaultInstance, newBuilder, toBuilder and Builder.mergeFrom all compare
		 * against it or start from it by identity.
		 */
		private static final DogService DEFAULT_INSTANCE;
		@Deprecated
		public static final Parser<DogService> PARSER;
		private static final long serialVersionUID = 0L;

		/**
		 * Reports the library-wide flag that controls whether nested field builders are created
		 * eagerly; the Builder's maybeForceBuilderInitialization reads it.
		 */
		public static boolean isAlwaysUseFieldBuilders() {
			return GeneratedMessageV3.alwaysUseFieldBuilders;
		}

		/**
		 * Zeroes the given message's presence mask; Builder.buildPartial calls it on every new
		 * result before copying the case.
		 */
		public static void clearBitField0(final DogService o) {
			o.bitField0_ = 0;
		}

		public static DogService getDefaultInstance() {
			return DogService.DEFAULT_INSTANCE;
		}

		public static final Descriptors.Descriptor getDescriptor() {
			return GDIDog.getDogServiceDescriptor();
		}

		public static Parser<DogService> parser() {
			return DogService.PARSER;
		}

		/**
		 * Starts from the default instance, so toBuilder takes its short path and returns a fresh
		 * empty Builder without any merge.
		 */
		public static Builder newBuilder() {
			return DogService.DEFAULT_INSTANCE.toBuilder();
		}

		/**
		 * Creates an empty builder from the default instance and then merges the prototype's
		 * active arm and unknown fields. Passing the default instance itself yields an empty
		 * builder, because Builder.mergeFrom returns early on it.
		 */
		public static Builder newBuilder(final DogService prototype) {
			return DogService.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}

		/**
		 * Delimited parsing reads a varint length prefix and then exactly that many bytes as one
		 * message, so several envelopes can share one stream; the library helper returns null when
		 * the stream is already at its end instead of parsing an empty message.
		 */
		public static DogService parseDelimitedFrom(final InputStream input) throws IOException {
			return GeneratedMessageV3.parseDelimitedWithIOException(DogService.PARSER, input);
		}

		public static DogService parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
			return GeneratedMessageV3.parseDelimitedWithIOException(DogService.PARSER, input, extensionRegistry);
		}

		/**
		 * The ByteString, byte array and ByteBuffer overloads call PARSER directly and report
		 * malformed bytes as InvalidProtocolBufferException. The InputStream and CodedInputStream
		 * overloads further down go through parseWithIOException, which surfaces the underlying
		 * I/O failure as an IOException instead of the wrapper.
		 */
		public static DogService parseFrom(final ByteString data) throws InvalidProtocolBufferException {
			return DogService.PARSER.parseFrom(data);
		}

		public static DogService parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return DogService.PARSER.parseFrom(data, extensionRegistry);
		}

		public static DogService parseFrom(final byte[] data) throws InvalidProtocolBufferException {
			return DogService.PARSER.parseFrom(data);
		}

		public static DogService parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return DogService.PARSER.parseFrom(data, extensionRegistry);
		}

		public static DogService parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
			return DogService.PARSER.parseFrom(data);
		}

		public static DogService parseFrom(final ByteBuffer data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return DogService.PARSER.parseFrom(data, extensionRegistry);
		}

		public static DogService parseFrom(final InputStream input) throws IOException {
			return GeneratedMessageV3.parseWithIOException(DogService.PARSER, input);
		}

		public static DogService parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
			return GeneratedMessageV3.parseWithIOException(DogService.PARSER, input, extensionRegistry);
		}

		public static DogService parseFrom(final CodedInputStream input) throws IOException {
			return GeneratedMessageV3.parseWithIOException(DogService.PARSER, input);
		}

		public static DogService parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
			return GeneratedMessageV3.parseWithIOException(DogService.PARSER, input, extensionRegistry);
		}

		/**
		 * Stores an arm message into the given envelope without any type check and without
		 * touching the case. Builder.buildPartial pairs it with setDogMessageCase; storing an
		 * object that does not match the case would make the getters' casts throw
		 * ClassCastException.
		 */
		public static void setDogMessage(final DogService o, final Object dogMessage_) {
			o.dogMessage_ = dogMessage_;
		}

		public static void setDogMessageCase(final DogService o, final int dogMessageCase_) {
			o.dogMessageCase_ = dogMessageCase_;
		}

		/**
		 * Case of the active arm, 0 when none is set and 1 to 4 after an arm is parsed or built.
		 * Every getter, has method, size computation and writeTo tests this value before it reads
		 * dogMessage_.
		 */
		private int dogMessageCase_ = 0;
		/**
		 * Holds only the active arm's message. Its static type is Object, and dogMessageCase_
		 * decides which of the four message types it is cast to.
		 */
		private Object dogMessage_;
		private int bitField0_;
		/**
		 * Caches the initialisation check: -1 means not yet computed, 1 means initialised and 0
		 * means not initialised.
		 */
		private byte memoizedIsInitialized = -1;

		/**
		 * Objects of other types are handed to the superclass's equals. For two envelopes the
		 * cases must match first, then only the active arm is compared, and finally the unknown
		 * fields, so two envelopes with no arm set are equal exactly when their unknown fields are
		 * equal.
		 */
		@Override
		public boolean equals(final Object obj) {
			if (obj == this) {
				return true;
			}
			if (!(obj instanceof GDIDog.DogService)) {
				return super.equals(obj);
			}
			final GDIDog.DogService other = (GDIDog.DogService)obj;
			// Comparing cases first means that an envelope holding an empty SetCompanionRequest
			// and one holding an empty GetCompanionRequest are never equal, even though both arms
			// carry only default content.
			if (!this.getDogMessageCase().equals(other.getDogMessageCase())) {
				return false;
			}
			// There is no branch for case 0, so envelopes with no arm set go straight to the
			// unknown-field comparison.
			switch (this.dogMessageCase_) {
				case 1: {
					if (!this.getSetCompanionRequest().equals(other.getSetCompanionRequest())) {
						return false;
					}
					break;
				}
				case 2: {
					if (!this.getSetCompanionResponse().equals(other.getSetCompanionResponse())) {
						return false;
					}
					break;
				}
				case 3: {
					if (!this.getGetCompanionRequest().equals(other.getGetCompanionRequest())) {
						return false;
					}
					break;
				}
				case 4: {
					if (!this.getGetCompanionResponse().equals(other.getGetCompanionResponse())) {
						return false;
					}
					break;
				}
			}
			return this.unknownFields.equals(other.unknownFields);
		}

		@Override
		public DogService getDefaultInstanceForType() {
			return DogService.DEFAULT_INSTANCE;
		}

		/**
		 * Converts the stored number through forNumber, giving DOGMESSAGE_NOT_SET for an envelope
		 * whose arm was never set or was cleared.
		 */
		@Override
		public DogMessageCase getDogMessageCase() {
			return DogMessageCase.forNumber(this.dogMessageCase_);
		}

		/**
		 * Returns the stored message only while arm 3 is active and otherwise
		 * GetCompanionRequest's default instance, never null. For example, with arm 1 set, this
		 * returns the empty default request, and hasGetCompanionRequest tells the two situations
		 * apart.
		 */
		@Override
		public GDIDog.GetCompanionRequest getGetCompanionRequest() {
			if (this.dogMessageCase_ == 3) {
				return (GDIDog.GetCompanionRequest)this.dogMessage_;
			}
			return GDIDog.GetCompanionRequest.getDefaultInstance();
		}

		/**
		 * An immutable message serves as its own read-only view, so this returns the same object
		 * as the plain getter.
		 */
		@Override
		public GDIDog.GetCompanionRequestOrBuilder getGetCompanionRequestOrBuilder() {
			if (this.dogMessageCase_ == 3) {
				return (GDIDog.GetCompanionRequest)this.dogMessage_;
			}
			return GDIDog.GetCompanionRequest.getDefaultInstance();
		}

		/**
		 * Follows the same rule for arm 4: the stored GetCompanionResponse while case 4 is active,
		 * or the default response whose getters read 0 and false.
		 */
		@Override
		public GDIDog.GetCompanionResponse getGetCompanionResponse() {
			if (this.dogMessageCase_ == 4) {
				return (GDIDog.GetCompanionResponse)this.dogMessage_;
			}
			return GDIDog.GetCompanionResponse.getDefaultInstance();
		}

		@Override
		public GDIDog.GetCompanionResponseOrBuilder getGetCompanionResponseOrBuilder() {
			if (this.dogMessageCase_ == 4) {
				return (GDIDog.GetCompanionResponse)this.dogMessage_;
			}
			return GDIDog.GetCompanionResponse.getDefaultInstance();
		}

		@Override
		public Parser<DogService> getParserForType() {
			return DogService.PARSER;
		}

		/**
		 * A memoizedSize of -1 means the size has not been computed yet; once computed it is
		 * cached, since the message cannot change. At most one of the four branches matches, the
		 * one for the active arm. For example, arm 1 holding a SetCompanionRequest of 3 bytes adds
		 * 1 tag byte, 1 length byte and 3 content bytes, so 5 bytes in total plus the unknown
		 * fields.
		 */
		@Override
		public int getSerializedSize() {
			final int size = this.memoizedSize;
			if (size != -1) {
				return size;
			}
			int size2 = 0;
			if (this.dogMessageCase_ == 1) {
				size2 += CodedOutputStream.computeMessageSize(1, (SetCompanionRequest)this.dogMessage_);
			}
			if (this.dogMessageCase_ == 2) {
				size2 += CodedOutputStream.computeMessageSize(2, (SetCompanionResponse)this.dogMessage_);
			}
			if (this.dogMessageCase_ == 3) {
				size2 += CodedOutputStream.computeMessageSize(3, (GetCompanionRequest)this.dogMessage_);
			}
			if (this.dogMessageCase_ == 4) {
				size2 += CodedOutputStream.computeMessageSize(4, (GetCompanionResponse)this.dogMessage_);
			}
			// The assignment both caches and returns the total, which has to count exactly the
			// bytes writeTo emits, arm first and unknown fields after.
			return this.memoizedSize = size2 + this.unknownFields.getSerializedSize();
		}

		/**
		 * Returns the arm-1 request only while case 1 is active, otherwise the default
		 * SetCompanionRequest, whose getNewEsn reads 0 and whose hasNewEsn reads false.
		 */
		@Override
		public SetCompanionRequest getSetCompanionRequest() {
			if (this.dogMessageCase_ == 1) {
				return (SetCompanionRequest)this.dogMessage_;
			}
			return SetCompanionRequest.getDefaultInstance();
		}

		@Override
		public SetCompanionRequestOrBuilder getSetCompanionRequestOrBuilder() {
			if (this.dogMessageCase_ == 1) {
				return (SetCompanionRequest)this.dogMessage_;
			}
			return SetCompanionRequest.getDefaultInstance();
		}

		/**
		 * Returns the arm-2 response while case 2 is active and otherwise the default
		 * SetCompanionResponse, so getSuccess on the result reads false when no response arm is
		 * set.
		 */
		@Override
		public SetCompanionResponse getSetCompanionResponse() {
			if (this.dogMessageCase_ == 2) {
				return (SetCompanionResponse)this.dogMessage_;
			}
			return SetCompanionResponse.getDefaultInstance();
		}

		@Override
		public SetCompanionResponseOrBuilder getSetCompanionResponseOrBuilder() {
			if (this.dogMessageCase_ == 2) {
				return (SetCompanionResponse)this.dogMessage_;
			}
			return SetCompanionResponse.getDefaultInstance();
		}

		@Override
		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}

		/**
		 * Presence of an arm is decided by the case number alone, so an arm holding an all-default
		 * message still reports true. For example, after setGetCompanionRequest with the empty
		 * default request, hasGetCompanionRequest returns true and the envelope writes a tag 26
		 * with length 0.
		 */
		@Override
		public boolean hasGetCompanionRequest() {
			return this.dogMessageCase_ == 3;
		}

		@Override
		public boolean hasGetCompanionResponse() {
			return this.dogMessageCase_ == 4;
		}

		@Override
		public boolean hasSetCompanionRequest() {
			return this.dogMessageCase_ == 1;
		}

		@Override
		public boolean hasSetCompanionResponse() {
			return this.dogMessageCase_ == 2;
		}

		/**
		 * A memoizedHashCode of 0 means not yet computed, so a hash that happens to come out as 0
		 * is recomputed on each call. The seed is the descriptor's hash plus 779; the active arm's
		 * field number is folded in through HashCombiner.combine with the constants 37 and 53
		 * before the arm's own hash is added, and the unknown fields are mixed in last with
		 * multiplier 29. Only the case, the active arm and the unknown fields are read, the same
		 * parts equals compares.
		 */
		@Override
		public int hashCode() {
			int hash = this.memoizedHashCode;
			if (hash != 0) {
				return hash;
			}
			hash = getDescriptor().hashCode() + 779;
			switch (this.dogMessageCase_) {
				case 1: {
					hash = HashCombiner.combine(hash, 37, 1, 53) + this.getSetCompanionRequest().hashCode();
					break;
				}
				case 2: {
					hash = HashCombiner.combine(hash, 37, 2, 53) + this.getSetCompanionResponse().hashCode();
					break;
				}
				case 3: {
					hash = HashCombiner.combine(hash, 37, 3, 53) + this.getGetCompanionRequest().hashCode();
					break;
				}
				case 4: {
					hash = HashCombiner.combine(hash, 37, 4, 53) + this.getGetCompanionResponse().hashCode();
					break;
				}
			}
			hash = hash * 29 + this.unknownFields.hashCode();
			return this.memoizedHashCode = hash;
		}

		/**
		 * Binds the shared DogService accessor table to this class and its Builder on first use
		 * and returns it; the message and the Builder return the same table.
		 */
		@Override
		public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
			return GDIDog.getDogServiceFieldAccessorTable().ensureFieldAccessorsInitialized(GDIDog.DogService.class, Builder.class);
		}

		/**
		 * No arm carries required fields here, so a fresh message records 1 on its first call and
		 * every later call returns that cached answer.
		 */
		@Override
		public final boolean isInitialized() {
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
		public Builder newBuilderForType() {
			return newBuilder();
		}

		/**
		 * Creates a builder that reports its changes to the given parent builder through
		 * onChanged, which is how a builder nested inside another message's builder keeps the
		 * outer one up to date.
		 */
		@Override
		public Builder newBuilderForType(final GeneratedMessageV3.BuilderParent parent) {
			return new Builder(parent, 0);
		}

		/**
		 * Called by the library's reflection machinery to make a blank instance; it returns a new
		 * envelope with no arm set rather than the shared default.
		 */
		@Override
		public Object newInstance(final GeneratedMessageV3.UnusedPrivateParameter unused) {
			return new GDIDog.DogService();
		}

		/**
		 * The default instance maps straight to an empty builder; any other message is copied into
		 * a new builder by mergeFrom, and the message itself is left unchanged.
		 */
		@Override
		public Builder toBuilder() {
			return (this == GDIDog.DogService.DEFAULT_INSTANCE) ? new Builder(0) : new Builder(0).mergeFrom(this);
		}

		/**
		 * Writes the active arm as a length-delimited field under its own number, then the unknown
		 * fields, in the same order getSerializedSize counts them. For example, arm 2 holding a
		 * SetCompanionResponse with success true produces the bytes 0x12 0x02 0x08 0x01: tag 18,
		 * length 2, then tag 8 and value 1.
		 */
		@Override
		public void writeTo(final CodedOutputStream output) throws IOException {
			if (this.dogMessageCase_ == 1) {
				output.writeMessage(1, (SetCompanionRequest)this.dogMessage_);
			}
			if (this.dogMessageCase_ == 2) {
				output.writeMessage(2, (SetCompanionResponse)this.dogMessage_);
			}
			if (this.dogMessageCase_ == 3) {
				output.writeMessage(3, (GetCompanionRequest)this.dogMessage_);
			}
			if (this.dogMessageCase_ == 4) {
				output.writeMessage(4, (GetCompanionResponse)this.dogMessage_);
			}
			this.unknownFields.writeTo(output);
		}

		/**
		 * Forwards to the private constructor, where the superclass copies the builder's unknown
		 * fields; the arm and case are written afterwards by buildPartial through the static
		 * setters.
		 */
		public DogService(final Builder builder) {
			this((GeneratedMessageV3.Builder<?>) builder);
		}

		/**
		 * The trailing int is never read; this overload exists so PARSER can reach the parsing
		 * constructor below.
		 */
		public DogService(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry, final int unused) throws InvalidProtocolBufferException {
			this(input, extensionRegistry);
		}

		private DogService(final GeneratedMessageV3.Builder<?> builder) {
			super(builder);
		}

		/**
		 * Produces an envelope with case 0 and no arm; both DEFAULT_INSTANCE and newInstance use
		 * it.
		 */
		private DogService() {
		}

		/**
		 * Reads tags until readTag returns 0 at the end of input or parseUnknownField reports an
		 * end-group tag. Each arm tag stores or merges into dogMessage_, and unrecognised tags are
		 * collected in a local UnknownFieldSet builder that is frozen into the message at the end.
		 * A null registry is refused immediately with NullPointerException.
		 */
		private DogService(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			this();
			if (extensionRegistry == null) {
				throw new NullPointerException();
			}
			final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
			boolean done = false;
			while (!done) {
				try {
					try {
						// A tag packs the field number and wire type as (number << 3) | type. The
						// arms are length-delimited messages (type 2), which gives 10, 18, 26 and
						// 34 for fields 1 to 4; a value of 0 signals the end of the input.
						final int tag = input.readTag();
						switch (tag) {
							case 0: {
								done = true;
								continue;
							}
							// If arm 1 already holds a message from an earlier occurrence, the new
							// one is merged into it, following protobuf's rule that repeated
							// occurrences of an embedded message merge. For example, arm 1 first
							// with newEsn 5 and again with no fields leaves newEsn at 5. If a
							// different arm was active, it is simply replaced, so the last arm on
							// the wire wins.
							case 10: {
								SetCompanionRequest.Builder subBuilder = null;
								if (this.dogMessageCase_ == 1) {
									subBuilder = ((SetCompanionRequest)this.dogMessage_).toBuilder();
								}
								// readMessage reads the length prefix and parses exactly that many
								// bytes with the arm type's PARSER and the same registry. The
								// assignment happens only after it returns, so a failure partway
								// through leaves the earlier arm and case untouched in the
								// unfinished message.
								this.dogMessage_ = input.readMessage(SetCompanionRequest.PARSER, extensionRegistry);
								if (subBuilder != null) {
									subBuilder.mergeFrom((SetCompanionRequest)this.dogMessage_);
									// buildPartial is used rather than build so the merge of the
									// two occurrences never throws an initialisation error.
									this.dogMessage_ = subBuilder.buildPartial();
								}
								// The case is updated only after the arm's message is fully read
								// and merged, keeping the case and message consistent at every
								// point where an exception can escape.
								this.dogMessageCase_ = 1;
								continue;
							}
							// Arm 2 follows the arm-1 pattern: a second SetCompanionResponse
							// occurrence merges into the first, so a later success value overrides
							// an earlier one, while an occurrence without success keeps the
							// earlier value.
							case 18: {
								SetCompanionResponse.Builder subBuilder2 = null;
								if (this.dogMessageCase_ == 2) {
									subBuilder2 = ((SetCompanionResponse)this.dogMessage_).toBuilder();
								}
								this.dogMessage_ = input.readMessage(SetCompanionResponse.PARSER, extensionRegistry);
								if (subBuilder2 != null) {
									subBuilder2.mergeFrom((SetCompanionResponse)this.dogMessage_);
									this.dogMessage_ = subBuilder2.buildPartial();
								}
								this.dogMessageCase_ = 2;
								continue;
							}
							// Arm 3 carries no fields of its own, so merging two occurrences only
							// concatenates their unknown fields.
							case 26: {
								GetCompanionRequest.Builder subBuilder3 = null;
								if (this.dogMessageCase_ == 3) {
									subBuilder3 = ((GetCompanionRequest)this.dogMessage_).toBuilder();
								}
								this.dogMessage_ = input.readMessage(GetCompanionRequest.PARSER, extensionRegistry);
								if (subBuilder3 != null) {
									subBuilder3.mergeFrom((GetCompanionRequest)this.dogMessage_);
									this.dogMessage_ = subBuilder3.buildPartial();
								}
								this.dogMessageCase_ = 3;
								continue;
							}
							// Arm 4 merges field by field, so an earlier companionEsn survives a
							// later occurrence that carries only isConnected, and the result
							// reports both as present.
							case 34: {
								GetCompanionResponse.Builder subBuilder4 = null;
								if (this.dogMessageCase_ == 4) {
									subBuilder4 = ((GetCompanionResponse)this.dogMessage_).toBuilder();
								}
								this.dogMessage_ = input.readMessage(GetCompanionResponse.PARSER, extensionRegistry);
								if (subBuilder4 != null) {
									subBuilder4.mergeFrom((GetCompanionResponse)this.dogMessage_);
									this.dogMessage_ = subBuilder4.buildPartial();
								}
								this.dogMessageCase_ = 4;
								continue;
							}
							// An unrecognised tag is handed to parseUnknownField, which stores the
							// field in the unknown-field builder and returns true. A false return
							// means an end-group tag closed this message, so the loop stops
							// without consuming anything more.
							default: {
								if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
									done = true;
									continue;
								}
								continue;
							}
						}
					}
					catch (InvalidProtocolBufferException e) {
						throw e.setUnfinishedMessage(this);
					}
					catch (IOException e2) {
						throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
					}
				}
				catch (Throwable e) {
					this.unknownFields = unknownFields.build();
					this.makeExtensionsImmutable();
					throw e;
				}
			}
			// The normal exit performs the same finalisation as the failure path above, so every
			// message returned by parsing carries its unknown fields.
			this.unknownFields = unknownFields.build();
			this.makeExtensionsImmutable();
		}

		static {
			// PARSER hands every parse to the parsing constructor. The library's parseFrom wraps
			// parsePartialFrom with an initialisation check, and PARSER is assigned before
			// DEFAULT_INSTANCE within this block.
			PARSER = new AbstractParser<DogService>() {
				@Override
				public DogService parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
					return new DogService(input, extensionRegistry, 0);
				}
			};
			DEFAULT_INSTANCE = new DogService();
		}

		/**
		 * Mutable counterpart of DogService. Each arm's value lives in one of two places: directly
		 * in dogMessage_ as an immutable message, or, once a nested builder has been requested,
		 * inside that arm's SingleFieldBuilderV3. From then on dogMessage_ stays null for that arm
		 * and the field builder holds the value.
		 */
		public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements GDIDog.DogServiceOrBuilder {
			private int dogMessageCase_;
			private Object dogMessage_;
			private int bitField0_;
			/**
			 * One field builder per arm, null until the arm's get...Builder() is first called. It
			 * is not discarded when another arm becomes active, which is why every reader checks
			 * the case before trusting it.
			 */
			private SingleFieldBuilderV3<GDIDog.SetCompanionRequest, GDIDog.SetCompanionRequest.Builder, GDIDog.SetCompanionRequestOrBuilder> setCompanionRequestBuilder_;
			private SingleFieldBuilderV3<GDIDog.SetCompanionResponse, GDIDog.SetCompanionResponse.Builder, GDIDog.SetCompanionResponseOrBuilder> setCompanionResponseBuilder_;
			private SingleFieldBuilderV3<GDIDog.GetCompanionRequest, GDIDog.GetCompanionRequest.Builder, GDIDog.GetCompanionRequestOrBuilder> getCompanionRequestBuilder_;
			private SingleFieldBuilderV3<GDIDog.GetCompanionResponse, GDIDog.GetCompanionResponse.Builder, GDIDog.GetCompanionResponseOrBuilder> getCompanionResponseBuilder_;

			public static final Descriptors.Descriptor getDescriptor() {
				return GDIDog.getDogServiceDescriptor();
			}

			private void maybeForceBuilderInitialization() {
				DogService.isAlwaysUseFieldBuilders();
			}

			@Override
			public Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
				return (Builder)super.addRepeatedField(field, value);
			}

			/**
			 * Same as buildPartial but throws if the result reports itself uninitialised; with no
			 * required fields here, a freshly built result returns true, so the two behave alike.
			 */
			@Override
			public DogService build() {
				final DogService result = this.buildPartial();
				if (!result.isInitialized()) {
					throw AbstractMessage.Builder.newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * The result starts with this builder's unknown fields through the constructor. For
			 * the active arm, the message is taken from the field builder's build() when one
			 * exists and otherwise from dogMessage_ as stored. For example, after
			 * setSetCompanionRequest followed by getSetCompanionRequestBuilder().setNewEsn(7),
			 * dogMessage_ is null and the result's arm 1 comes from the field builder with newEsn
			 * 7.
			 */
			@Override
			public DogService buildPartial() {
				final DogService result = new DogService(this);
				if (this.dogMessageCase_ == 1) {
					if (this.setCompanionRequestBuilder_ == null) {
						setDogMessage(result, this.dogMessage_);
					}
					else {
						setDogMessage(result, this.setCompanionRequestBuilder_.build());
					}
				}
				if (this.dogMessageCase_ == 2) {
					if (this.setCompanionResponseBuilder_ == null) {
						setDogMessage(result, this.dogMessage_);
					}
					else {
						setDogMessage(result, this.setCompanionResponseBuilder_.build());
					}
				}
				if (this.dogMessageCase_ == 3) {
					if (this.getCompanionRequestBuilder_ == null) {
						setDogMessage(result, this.dogMessage_);
					}
					else {
						setDogMessage(result, this.getCompanionRequestBuilder_.build());
					}
				}
				if (this.dogMessageCase_ == 4) {
					if (this.getCompanionResponseBuilder_ == null) {
						setDogMessage(result, this.dogMessage_);
					}
					else {
						setDogMessage(result, this.getCompanionResponseBuilder_.build());
					}
				}
				// The result's mask is zeroed and the case copied last, so the result's getters
				// see exactly the arm taken from this builder; onBuilt then marks the builder as
				// built so the next change notifies a parent if there is one.
				clearBitField0(result);
				setDogMessageCase(result, this.dogMessageCase_);
				this.onBuilt();
				return result;
			}

			/**
			 * super.clear drops unknown fields, then the case returns to 0 and the held message is
			 * dropped. Field builders created earlier are kept, but with case 0 every arm getter
			 * returns the default instance.
			 */
			@Override
			public Builder clear() {
				super.clear();
				this.dogMessageCase_ = 0;
				this.dogMessage_ = null;
				return this;
			}

			/**
			 * Resets the oneof to no arm while keeping unknown fields, and notifies any parent
			 * builder through onChanged.
			 */
			public Builder clearDogMessage() {
				this.dogMessageCase_ = 0;
				this.dogMessage_ = null;
				this.onChanged();
				return this;
			}

			@Override
			public Builder clearField(final Descriptors.FieldDescriptor field) {
				return (Builder)super.clearField(field);
			}

			/**
			 * Clears only when arm 3 is the active one, so calling it while another arm is set
			 * leaves that arm intact. When a field builder exists it is also cleared, so switching
			 * back to arm 3 later starts from an empty message.
			 */
			public Builder clearGetCompanionRequest() {
				if (this.getCompanionRequestBuilder_ == null) {
					if (this.dogMessageCase_ == 3) {
						this.dogMessageCase_ = 0;
						this.dogMessage_ = null;
						this.onChanged();
					}
				}
				else {
					if (this.dogMessageCase_ == 3) {
						this.dogMessageCase_ = 0;
						this.dogMessage_ = null;
					}
					this.getCompanionRequestBuilder_.clear();
				}
				return this;
			}

			/**
			 * Resets the case only if arm 4 is active; an existing arm-4 field builder is always
			 * cleared, even while another arm is active.
			 */
			public Builder clearGetCompanionResponse() {
				if (this.getCompanionResponseBuilder_ == null) {
					if (this.dogMessageCase_ == 4) {
						this.dogMessageCase_ = 0;
						this.dogMessage_ = null;
						this.onChanged();
					}
				}
				else {
					if (this.dogMessageCase_ == 4) {
						this.dogMessageCase_ = 0;
						this.dogMessage_ = null;
					}
					this.getCompanionResponseBuilder_.clear();
				}
				return this;
			}

			@Override
			public Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
				return (Builder)super.clearOneof(oneof);
			}

			/**
			 * Clearing arm 1 follows the same rule: a SetCompanionRequest set earlier is dropped
			 * only while case 1 is active, and the arm-1 field builder, if present, is emptied in
			 * every case.
			 */
			public Builder clearSetCompanionRequest() {
				if (this.setCompanionRequestBuilder_ == null) {
					if (this.dogMessageCase_ == 1) {
						this.dogMessageCase_ = 0;
						this.dogMessage_ = null;
						this.onChanged();
					}
				}
				else {
					if (this.dogMessageCase_ == 1) {
						this.dogMessageCase_ = 0;
						this.dogMessage_ = null;
					}
					this.setCompanionRequestBuilder_.clear();
				}
				return this;
			}

			/**
			 * For arm 2, the direct-storage branch notifies the parent only when something was
			 * actually cleared; calling it on a builder whose active arm is not 2 changes nothing
			 * there.
			 */
			public Builder clearSetCompanionResponse() {
				if (this.setCompanionResponseBuilder_ == null) {
					if (this.dogMessageCase_ == 2) {
						this.dogMessageCase_ = 0;
						this.dogMessage_ = null;
						this.onChanged();
					}
				}
				else {
					if (this.dogMessageCase_ == 2) {
						this.dogMessageCase_ = 0;
						this.dogMessage_ = null;
					}
					this.setCompanionResponseBuilder_.clear();
				}
				return this;
			}


			@Override
			public Descriptors.Descriptor getDescriptorForType() {
				return GDIDog.getDogServiceDescriptor();
			}

			@Override
			public DogService getDefaultInstanceForType() {
				return GDIDog.DogService.getDefaultInstance();
			}

			/**
			 * Same conversion as the message: the builder's stored case number is mapped through
			 * forNumber.
			 */
			@Override
			public DogMessageCase getDogMessageCase() {
				return DogMessageCase.forNumber(this.dogMessageCase_);
			}

			/**
			 * Checks for a field builder first. With one, the active arm yields its current
			 * message, built if needed, and an inactive arm yields the default. Without one,
			 * dogMessage_ is returned for the active arm. For example, after
			 * getGetCompanionRequestBuilder() and then setSetCompanionRequest(x), the case is 1,
			 * so this returns the default even though the arm-3 field builder still exists.
			 */
			@Override
			public GDIDog.GetCompanionRequest getGetCompanionRequest() {
				if (this.getCompanionRequestBuilder_ == null) {
					if (this.dogMessageCase_ == 3) {
						return (GDIDog.GetCompanionRequest)this.dogMessage_;
					}
					return GDIDog.GetCompanionRequest.getDefaultInstance();
				}
				else {
					if (this.dogMessageCase_ == 3) {
						return this.getCompanionRequestBuilder_.getMessage();
					}
					return GDIDog.GetCompanionRequest.getDefaultInstance();
				}
			}

			/**
			 * Returns a mutable nested builder for arm 3. The field builder is created if needed
			 * and arm 3 becomes active, replacing any other arm, so even asking for this builder
			 * selects arm 3.
			 */
			public GDIDog.GetCompanionRequest.Builder getGetCompanionRequestBuilder() {
				return this.getGetCompanionRequestFieldBuilder().getBuilder();
			}

			/**
			 * With an active field builder, this returns its live view, either its nested builder
			 * or its message, so callers can read current values without a build; otherwise it
			 * behaves like the plain getter.
			 */
			@Override
			public GDIDog.GetCompanionRequestOrBuilder getGetCompanionRequestOrBuilder() {
				if (this.dogMessageCase_ == 3 && this.getCompanionRequestBuilder_ != null) {
					return this.getCompanionRequestBuilder_.getMessageOrBuilder();
				}
				if (this.dogMessageCase_ == 3) {
					return (GDIDog.GetCompanionRequest)this.dogMessage_;
				}
				return GDIDog.GetCompanionRequest.getDefaultInstance();
			}

			/**
			 * Arm-4 read path: a present field builder is consulted only while case 4 is active,
			 * and its getMessage() builds from the nested builder's current state.
			 */
			@Override
			public GDIDog.GetCompanionResponse getGetCompanionResponse() {
				if (this.getCompanionResponseBuilder_ == null) {
					if (this.dogMessageCase_ == 4) {
						return (GDIDog.GetCompanionResponse)this.dogMessage_;
					}
					return GDIDog.GetCompanionResponse.getDefaultInstance();
				}
				else {
					if (this.dogMessageCase_ == 4) {
						return this.getCompanionResponseBuilder_.getMessage();
					}
					return GDIDog.GetCompanionResponse.getDefaultInstance();
				}
			}

			/**
			 * Selects arm 4 and returns its mutable builder; edits made through it show up in this
			 * builder's buildPartial because the field builder is then the source of the arm.
			 */
			public GDIDog.GetCompanionResponse.Builder getGetCompanionResponseBuilder() {
				return this.getGetCompanionResponseFieldBuilder().getBuilder();
			}

			@Override
			public GDIDog.GetCompanionResponseOrBuilder getGetCompanionResponseOrBuilder() {
				if (this.dogMessageCase_ == 4 && this.getCompanionResponseBuilder_ != null) {
					return this.getCompanionResponseBuilder_.getMessageOrBuilder();
				}
				if (this.dogMessageCase_ == 4) {
					return (GDIDog.GetCompanionResponse)this.dogMessage_;
				}
				return GDIDog.GetCompanionResponse.getDefaultInstance();
			}

			/**
			 * Arm-1 read path, with the same two storage places: the field builder if it has been
			 * created, otherwise dogMessage_, in both cases only while case 1 is active.
			 */
			@Override
			public SetCompanionRequest getSetCompanionRequest() {
				if (this.setCompanionRequestBuilder_ == null) {
					if (this.dogMessageCase_ == 1) {
						return (SetCompanionRequest)this.dogMessage_;
					}
					return SetCompanionRequest.getDefaultInstance();
				}
				else {
					if (this.dogMessageCase_ == 1) {
						return this.setCompanionRequestBuilder_.getMessage();
					}
					return SetCompanionRequest.getDefaultInstance();
				}
			}

			/**
			 * Selects arm 1 as a side effect. If arm 1 was not active, the nested builder starts
			 * from an empty SetCompanionRequest and the previous arm is discarded.
			 */
			public SetCompanionRequest.Builder getSetCompanionRequestBuilder() {
				return this.getSetCompanionRequestFieldBuilder().getBuilder();
			}

			@Override
			public SetCompanionRequestOrBuilder getSetCompanionRequestOrBuilder() {
				if (this.dogMessageCase_ == 1 && this.setCompanionRequestBuilder_ != null) {
					return this.setCompanionRequestBuilder_.getMessageOrBuilder();
				}
				if (this.dogMessageCase_ == 1) {
					return (SetCompanionRequest)this.dogMessage_;
				}
				return SetCompanionRequest.getDefaultInstance();
			}

			/**
			 * Arm-2 read path; with case 2 inactive it returns the default response whatever
			 * either storage place holds.
			 */
			@Override
			public SetCompanionResponse getSetCompanionResponse() {
				if (this.setCompanionResponseBuilder_ == null) {
					if (this.dogMessageCase_ == 2) {
						return (SetCompanionResponse)this.dogMessage_;
					}
					return SetCompanionResponse.getDefaultInstance();
				}
				else {
					if (this.dogMessageCase_ == 2) {
						return this.setCompanionResponseBuilder_.getMessage();
					}
					return SetCompanionResponse.getDefaultInstance();
				}
			}

			/**
			 * Selects arm 2 and returns its nested builder, seeded from the stored response when
			 * arm 2 was already active.
			 */
			public SetCompanionResponse.Builder getSetCompanionResponseBuilder() {
				return this.getSetCompanionResponseFieldBuilder().getBuilder();
			}

			@Override
			public SetCompanionResponseOrBuilder getSetCompanionResponseOrBuilder() {
				if (this.dogMessageCase_ == 2 && this.setCompanionResponseBuilder_ != null) {
					return this.setCompanionResponseBuilder_.getMessageOrBuilder();
				}
				if (this.dogMessageCase_ == 2) {
					return (SetCompanionResponse)this.dogMessage_;
				}
				return SetCompanionResponse.getDefaultInstance();
			}

			/**
			 * The builder's has methods look at the case alone, so an arm chosen only by
			 * requesting its nested builder already reports true.
			 */
			@Override
			public boolean hasGetCompanionRequest() {
				return this.dogMessageCase_ == 3;
			}

			@Override
			public boolean hasGetCompanionResponse() {
				return this.dogMessageCase_ == 4;
			}

			@Override
			public boolean hasSetCompanionRequest() {
				return this.dogMessageCase_ == 1;
			}

			@Override
			public boolean hasSetCompanionResponse() {
				return this.dogMessageCase_ == 2;
			}

			@Override
			public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
				return GDIDog.getDogServiceFieldAccessorTable().ensureFieldAccessorsInitialized(GDIDog.DogService.class, Builder.class);
			}

			/**
			 * No arm has required fields, so the builder always reports itself initialised and
			 * build never throws for missing fields.
			 */
			@Override
			public final boolean isInitialized() {
				return true;
			}

			/**
			 * Merging the default instance, compared by identity, is a no-op. Otherwise the other
			 * envelope's case picks which merge method runs, so its arm takes the slot: for
			 * example, a builder holding arm 1 with newEsn 5 that merges an envelope holding arm 3
			 * ends with arm 3 only, while merging arm 1 into arm 1 combines fields. Unknown fields
			 * are appended afterwards.
			 */
			public Builder mergeFrom(final DogService other) {
				if (other == GDIDog.DogService.getDefaultInstance()) {
					return this;
				}
				switch (other.getDogMessageCase()) {
					case SET_COMPANION_REQUEST: {
						this.mergeSetCompanionRequest(other.getSetCompanionRequest());
						break;
					}
					case SET_COMPANION_RESPONSE: {
						this.mergeSetCompanionResponse(other.getSetCompanionResponse());
						break;
					}
					case GET_COMPANION_REQUEST: {
						this.mergeGetCompanionRequest(other.getGetCompanionRequest());
						break;
					}
					case GET_COMPANION_RESPONSE: {
						this.mergeGetCompanionResponse(other.getGetCompanionResponse());
						break;
					}
				}
				this.mergeUnknownFields(other.unknownFields);
				this.onChanged();
				return this;
			}

			/**
			 * An argument of this exact type goes through the typed merge; any other Message is
			 * merged by the superclass using descriptors.
			 */
			@Override
			public Builder mergeFrom(final Message other) {
				if (other instanceof GDIDog.DogService) {
					return this.mergeFrom((GDIDog.DogService)other);
				}
				super.mergeFrom(other);
				return this;
			}

			/**
			 * Parses from the stream and merges the result. On a parse error, the unfinished
			 * message attached to the exception is merged first, so fields read before the failure
			 * are kept, and unwrapIOException rethrows the original IOException when one was
			 * wrapped. sneakyThrow lets that checked exception leave a method that declares none.
			 */
			@Override
			public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) {
				try {
					DogService parsedMessage = null;
					DogService result;
					try {
						try {
							result = GDIDog.DogService.PARSER.parsePartialFrom(input, extensionRegistry);
						}
						catch (InvalidProtocolBufferException e) {
							parsedMessage = (DogService)e.getUnfinishedMessage();
							throw e.unwrapIOException();
						}
					}
					catch (Throwable e) {
						if (parsedMessage != null) {
							this.mergeFrom(parsedMessage);
						}
						throw e;
					}
					if (result != null) {
						this.mergeFrom(result);
					}
					return this;
				}
				catch (Throwable undeclared) {
					throw sneakyThrow(undeclared);
				}
			}

			/**
			 * Without a field builder, arm 3 is merged into the stored message only when arm 3 is
			 * active and holds something other than the default instance; otherwise value simply
			 * replaces it. With a field builder, value is merged into it when arm 3 is active and
			 * replaces its content otherwise. Every path ends with arm 3 selected.
			 */
			public Builder mergeGetCompanionRequest(final GDIDog.GetCompanionRequest value) {
				if (this.getCompanionRequestBuilder_ == null) {
					// The identity test against the default instance avoids copying an empty
					// message: merging value into an empty request yields value itself.
					if (this.dogMessageCase_ == 3 && this.dogMessage_ != GDIDog.GetCompanionRequest.getDefaultInstance()) {
						this.dogMessage_ = GDIDog.GetCompanionRequest.newBuilder((GDIDog.GetCompanionRequest)this.dogMessage_).mergeFrom(value).buildPartial();
					}
					else {
						this.dogMessage_ = value;
					}
					this.onChanged();
				}
				else {
					if (this.dogMessageCase_ == 3) {
						this.getCompanionRequestBuilder_.mergeFrom(value);
					}
					else {
						this.getCompanionRequestBuilder_.setMessage(value);
					}
				}
				this.dogMessageCase_ = 3;
				return this;
			}

			/**
			 * Arm 4 merge: with arm 4 active and holding companionEsn 5, merging a response
			 * carrying only isConnected true gives companionEsn 5 and isConnected true; with
			 * another arm active, value replaces it outright.
			 */
			public Builder mergeGetCompanionResponse(final GDIDog.GetCompanionResponse value) {
				if (this.getCompanionResponseBuilder_ == null) {
					if (this.dogMessageCase_ == 4 && this.dogMessage_ != GDIDog.GetCompanionResponse.getDefaultInstance()) {
						this.dogMessage_ = GDIDog.GetCompanionResponse.newBuilder((GDIDog.GetCompanionResponse)this.dogMessage_).mergeFrom(value).buildPartial();
					}
					else {
						this.dogMessage_ = value;
					}
					this.onChanged();
				}
				else {
					if (this.dogMessageCase_ == 4) {
						this.getCompanionResponseBuilder_.mergeFrom(value);
					}
					else {
						this.getCompanionResponseBuilder_.setMessage(value);
					}
				}
				this.dogMessageCase_ = 4;
				return this;
			}

			/**
			 * Arm 1 merge: if the stored request has newEsn 5, merging one without newEsn keeps 5,
			 * and merging one with newEsn 9 gives 9, since mergeFrom copies only fields the
			 * argument has set.
			 */
			public Builder mergeSetCompanionRequest(final GDIDog.SetCompanionRequest value) {
				if (this.setCompanionRequestBuilder_ == null) {
					if (this.dogMessageCase_ == 1 && this.dogMessage_ != GDIDog.SetCompanionRequest.getDefaultInstance()) {
						this.dogMessage_ = GDIDog.SetCompanionRequest.newBuilder((GDIDog.SetCompanionRequest)this.dogMessage_).mergeFrom(value).buildPartial();
					}
					else {
						this.dogMessage_ = value;
					}
					this.onChanged();
				}
				else {
					if (this.dogMessageCase_ == 1) {
						this.setCompanionRequestBuilder_.mergeFrom(value);
					}
					else {
						this.setCompanionRequestBuilder_.setMessage(value);
					}
				}
				this.dogMessageCase_ = 1;
				return this;
			}

			/**
			 * Arm 2 merge: a stored success true merged with a response whose success is present
			 * but false ends false, because presence rather than value decides whether a field is
			 * copied.
			 */
			public Builder mergeSetCompanionResponse(final GDIDog.SetCompanionResponse value) {
				if (this.setCompanionResponseBuilder_ == null) {
					if (this.dogMessageCase_ == 2 && this.dogMessage_ != GDIDog.SetCompanionResponse.getDefaultInstance()) {
						this.dogMessage_ = GDIDog.SetCompanionResponse.newBuilder((GDIDog.SetCompanionResponse)this.dogMessage_).mergeFrom(value).buildPartial();
					}
					else {
						this.dogMessage_ = value;
					}
					this.onChanged();
				}
				else {
					if (this.dogMessageCase_ == 2) {
						this.setCompanionResponseBuilder_.mergeFrom(value);
					}
					else {
						this.setCompanionResponseBuilder_.setMessage(value);
					}
				}
				this.dogMessageCase_ = 2;
				return this;
			}

			@Override
			public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
				return (Builder)super.mergeUnknownFields(unknownFields);
			}

			/**
			 * Replaces arm 3 outright, without merging, and selects case 3. On the direct-storage
			 * path a null value is refused with NullPointerException before anything changes.
			 */
			public Builder setGetCompanionRequest(final GDIDog.GetCompanionRequest value) {
				if (this.getCompanionRequestBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					this.dogMessage_ = value;
					this.onChanged();
				}
				else {
					this.getCompanionRequestBuilder_.setMessage(value);
				}
				this.dogMessageCase_ = 3;
				return this;
			}

			/**
			 * The given builder is built immediately, so later edits to it do not reach this
			 * builder.
			 */
			public Builder setGetCompanionRequest(final GDIDog.GetCompanionRequest.Builder builderForValue) {
				if (this.getCompanionRequestBuilder_ == null) {
					this.dogMessage_ = builderForValue.build();
					this.onChanged();
				}
				else {
					this.getCompanionRequestBuilder_.setMessage(builderForValue.build());
				}
				this.dogMessageCase_ = 3;
				return this;
			}

			/**
			 * Replaces arm 4 with value and selects case 4; any other arm's message is dropped
			 * because dogMessage_ is overwritten.
			 */
			public Builder setGetCompanionResponse(final GDIDog.GetCompanionResponse value) {
				if (this.getCompanionResponseBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					this.dogMessage_ = value;
					this.onChanged();
				}
				else {
					this.getCompanionResponseBuilder_.setMessage(value);
				}
				this.dogMessageCase_ = 4;
				return this;
			}

			/**
			 * Takes a snapshot of the given GetCompanionResponse builder through build() and
			 * stores it as arm 4.
			 */
			public Builder setGetCompanionResponse(final GDIDog.GetCompanionResponse.Builder builderForValue) {
				if (this.getCompanionResponseBuilder_ == null) {
					this.dogMessage_ = builderForValue.build();
					this.onChanged();
				}
				else {
					this.getCompanionResponseBuilder_.setMessage(builderForValue.build());
				}
				this.dogMessageCase_ = 4;
				return this;
			}

			@Override
			public Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
				return (Builder)super.setField(field, value);
			}

			/**
			 * Sets arm 1 to value. A later mergeSetCompanionRequest on this builder combines with
			 * it field by field, whereas calling this again replaces it whole.
			 */
			public Builder setSetCompanionRequest(final GDIDog.SetCompanionRequest value) {
				if (this.setCompanionRequestBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					this.dogMessage_ = value;
					this.onChanged();
				}
				else {
					this.setCompanionRequestBuilder_.setMessage(value);
				}
				this.dogMessageCase_ = 1;
				return this;
			}

			/**
			 * Builds the given SetCompanionRequest builder at once and selects arm 1; with an
			 * arm-1 field builder present, that builder's content is replaced.
			 */
			public Builder setSetCompanionRequest(final GDIDog.SetCompanionRequest.Builder builderForValue) {
				if (this.setCompanionRequestBuilder_ == null) {
					this.dogMessage_ = builderForValue.build();
					this.onChanged();
				}
				else {
					this.setCompanionRequestBuilder_.setMessage(builderForValue.build());
				}
				this.dogMessageCase_ = 1;
				return this;
			}

			/**
			 * Sets arm 2 to value and selects case 2; the null check applies only when no arm-2
			 * field builder exists.
			 */
			public Builder setSetCompanionResponse(final GDIDog.SetCompanionResponse value) {
				if (this.setCompanionResponseBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					this.dogMessage_ = value;
					this.onChanged();
				}
				else {
					this.setCompanionResponseBuilder_.setMessage(value);
				}
				this.dogMessageCase_ = 2;
				return this;
			}

			/**
			 * Stores a snapshot built from the given SetCompanionResponse builder as arm 2.
			 */
			public Builder setSetCompanionResponse(final GDIDog.SetCompanionResponse.Builder builderForValue) {
				if (this.setCompanionResponseBuilder_ == null) {
					this.dogMessage_ = builderForValue.build();
					this.onChanged();
				}
				else {
					this.setCompanionResponseBuilder_.setMessage(builderForValue.build());
				}
				this.dogMessageCase_ = 2;
				return this;
			}

			@Override
			public Builder setRepeatedField(final Descriptors.FieldDescriptor field, final int index, final Object value) {
				return (Builder)super.setRepeatedField(field, index, value);
			}

			@Override
			public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
				return (Builder)super.setUnknownFields(unknownFields);
			}

			/**
			 * The int is never read; this overload lets the message class reach the private
			 * builder constructor without a parent.
			 */
			public Builder(final int unused) {
				this();
			}

			public Builder(final GeneratedMessageV3.BuilderParent parent, final int unused) {
				this(parent);
			}

			private Builder() {
				this.maybeForceBuilderInitialization();
			}

			/**
			 * A builder created with a parent reports its changes to that parent through
			 * onChanged; the case starts at 0, no arm.
			 */
			private Builder(final GeneratedMessageV3.BuilderParent parent) {
				super(parent);
				this.dogMessageCase_ = 0;
				this.maybeForceBuilderInitialization();
			}

			/**
			 * On the first call, the arm's value moves into a new SingleFieldBuilderV3: if arm 3
			 * is not active, an empty request seeds it and whatever other arm was stored is
			 * dropped. dogMessage_ is then set to null because the field builder owns the value.
			 * Every call selects arm 3 and fires onChanged; isClean() tells the field builder
			 * whether this builder has been built since its last change.
			 */
			private SingleFieldBuilderV3<GetCompanionRequest, GetCompanionRequest.Builder, GetCompanionRequestOrBuilder> getGetCompanionRequestFieldBuilder() {
				if (this.getCompanionRequestBuilder_ == null) {
					if (this.dogMessageCase_ != 3) {
						this.dogMessage_ = GetCompanionRequest.getDefaultInstance();
					}
					this.getCompanionRequestBuilder_ = new SingleFieldBuilderV3<>((GetCompanionRequest) this.dogMessage_,
							this.getParentForChildren(), this.isClean());
					this.dogMessage_ = null;
				}
				this.dogMessageCase_ = 3;
				this.onChanged();
				return this.getCompanionRequestBuilder_;
			}

			/**
			 * Arm-4 version: seeds the field builder from the stored response when case 4 is
			 * active, or from the default otherwise, and leaves dogMessage_ null from then on.
			 */
			private SingleFieldBuilderV3<GetCompanionResponse, GetCompanionResponse.Builder, GetCompanionResponseOrBuilder> getGetCompanionResponseFieldBuilder() {
				if (this.getCompanionResponseBuilder_ == null) {
					if (this.dogMessageCase_ != 4) {
						this.dogMessage_ = GetCompanionResponse.getDefaultInstance();
					}
					this.getCompanionResponseBuilder_ = new SingleFieldBuilderV3<>((GetCompanionResponse) this.dogMessage_,
							this.getParentForChildren(), this.isClean());
					this.dogMessage_ = null;
				}
				this.dogMessageCase_ = 4;
				this.onChanged();
				return this.getCompanionResponseBuilder_;
			}

			/**
			 * Arm-1 version. Once it has run, setSetCompanionRequest and mergeSetCompanionRequest
			 * route through the field builder instead of dogMessage_.
			 */
			private SingleFieldBuilderV3<SetCompanionRequest, SetCompanionRequest.Builder, SetCompanionRequestOrBuilder> getSetCompanionRequestFieldBuilder() {
				if (this.setCompanionRequestBuilder_ == null) {
					if (this.dogMessageCase_ != 1) {
						this.dogMessage_ = SetCompanionRequest.getDefaultInstance();
					}
					this.setCompanionRequestBuilder_ = new SingleFieldBuilderV3<>((SetCompanionRequest) this.dogMessage_,
							this.getParentForChildren(), this.isClean());
					this.dogMessage_ = null;
				}
				this.dogMessageCase_ = 1;
				this.onChanged();
				return this.setCompanionRequestBuilder_;
			}

			/**
			 * Arm-2 version: after it runs, buildPartial takes arm 2 from this field builder's
			 * build().
			 */
			private SingleFieldBuilderV3<SetCompanionResponse, SetCompanionResponse.Builder, SetCompanionResponseOrBuilder> getSetCompanionResponseFieldBuilder() {
				if (this.setCompanionResponseBuilder_ == null) {
					if (this.dogMessageCase_ != 2) {
						this.dogMessage_ = SetCompanionResponse.getDefaultInstance();
					}
					this.setCompanionResponseBuilder_ = new SingleFieldBuilderV3<>((SetCompanionResponse) this.dogMessage_,
							this.getParentForChildren(), this.isClean());
					this.dogMessage_ = null;
				}
				this.dogMessageCase_ = 2;
				this.onChanged();
				return this.setCompanionResponseBuilder_;
			}

			@Override
			public Builder clone() {
				return (Builder)super.clone();
			}

			/**
			 * The cast to T is erased at runtime, so any Throwable, checked or not, is rethrown
			 * unchanged while the compiler treats the call as returning a RuntimeException; it
			 * never returns normally.
			 */
			private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
				throw (T) thrown;
			}
		}
	}

	/**
	 * Read-only accessors shared by DogService and its Builder, so code can inspect either one
	 * without building a message.
	 */
	public interface DogServiceOrBuilder extends MessageOrBuilder {
		GDIDog.DogService.DogMessageCase getDogMessageCase();

		boolean hasSetCompanionRequest();

		GDIDog.SetCompanionRequest getSetCompanionRequest();

		GDIDog.SetCompanionRequestOrBuilder getSetCompanionRequestOrBuilder();

		boolean hasSetCompanionResponse();

		GDIDog.SetCompanionResponse getSetCompanionResponse();

		GDIDog.SetCompanionResponseOrBuilder getSetCompanionResponseOrBuilder();

		boolean hasGetCompanionRequest();

		GDIDog.GetCompanionRequest getGetCompanionRequest();

		GDIDog.GetCompanionRequestOrBuilder getGetCompanionRequestOrBuilder();

		boolean hasGetCompanionResponse();

		GDIDog.GetCompanionResponse getGetCompanionResponse();

		GDIDog.GetCompanionResponseOrBuilder getGetCompanionResponseOrBuilder();
	}

	/**
	 * Message with two optional scalars: companionEsn_, an unsigned 32-bit value held in a Java
	 * int, and isConnected_. Bits 0x1 and 0x2 of bitField0_ record which were set, so an explicit
	 * 0 or false can be told apart from an absent field.
	 */
	public static final class GetCompanionResponse extends GeneratedMessageV3 implements GetCompanionResponseOrBuilder {
		public static final int COMPANION_ESN_FIELD_NUMBER = 1;
		public static final int IS_CONNECTED_FIELD_NUMBER = 2;
		private static final GetCompanionResponse DEFAULT_INSTANCE;
		@Deprecated
		public static final Parser<GetCompanionResponse> PARSER;
		private static final long serialVersionUID = 0L;

		public static boolean isAlwaysUseFieldBuilders() {
			return GeneratedMessageV3.alwaysUseFieldBuilders;
		}

		/**
		 * These static setters write the result's private fields from Builder.buildPartial: first
		 * the values, then the rebuilt presence mask.
		 */
		public static void setBitField0(final GetCompanionResponse o, final int bitField0_) {
			o.bitField0_ = bitField0_;
		}

		public static void setCompanionEsn2(final GetCompanionResponse o, final int companionEsn_) {
			o.companionEsn_ = companionEsn_;
		}

		public static void setIsConnected2(final GetCompanionResponse o, final boolean isConnected_) {
			o.isConnected_ = isConnected_;
		}

		public static GetCompanionResponse getDefaultInstance() {
			return GetCompanionResponse.DEFAULT_INSTANCE;
		}

		public static final Descriptors.Descriptor getDescriptor() {
			return GDIDog.getGetCompanionResponseDescriptor();
		}

		public static Parser<GetCompanionResponse> parser() {
			return GetCompanionResponse.PARSER;
		}

		public static Builder newBuilder() {
			return GetCompanionResponse.DEFAULT_INSTANCE.toBuilder();
		}

		public static Builder newBuilder(final GetCompanionResponse prototype) {
			return GetCompanionResponse.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}

		public static GetCompanionResponse parseDelimitedFrom(final InputStream input) throws IOException {
			return GeneratedMessageV3.parseDelimitedWithIOException(GetCompanionResponse.PARSER, input);
		}

		public static GetCompanionResponse parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
			return GeneratedMessageV3.parseDelimitedWithIOException(GetCompanionResponse.PARSER, input, extensionRegistry);
		}

		public static GetCompanionResponse parseFrom(final ByteString data) throws InvalidProtocolBufferException {
			return GetCompanionResponse.PARSER.parseFrom(data);
		}

		public static GetCompanionResponse parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return GetCompanionResponse.PARSER.parseFrom(data, extensionRegistry);
		}

		public static GetCompanionResponse parseFrom(final byte[] data) throws InvalidProtocolBufferException {
			return GetCompanionResponse.PARSER.parseFrom(data);
		}

		public static GetCompanionResponse parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return GetCompanionResponse.PARSER.parseFrom(data, extensionRegistry);
		}

		public static GetCompanionResponse parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
			return GetCompanionResponse.PARSER.parseFrom(data);
		}

		public static GetCompanionResponse parseFrom(final ByteBuffer data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return GetCompanionResponse.PARSER.parseFrom(data, extensionRegistry);
		}

		public static GetCompanionResponse parseFrom(final InputStream input) throws IOException {
			return GeneratedMessageV3.parseWithIOException(GetCompanionResponse.PARSER, input);
		}

		public static GetCompanionResponse parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
			return GeneratedMessageV3.parseWithIOException(GetCompanionResponse.PARSER, input, extensionRegistry);
		}

		public static GetCompanionResponse parseFrom(final CodedInputStream input) throws IOException {
			return GeneratedMessageV3.parseWithIOException(GetCompanionResponse.PARSER, input);
		}

		public static GetCompanionResponse parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
			return GeneratedMessageV3.parseWithIOException(GetCompanionResponse.PARSER, input, extensionRegistry);
		}

		/**
		 * Bit 0x1 marks companionEsn_ as present and bit 0x2 marks isConnected_; the getters
		 * return the stored value regardless of the bits, which is 0 or false if never set.
		 */
		private int bitField0_;
		private int companionEsn_;
		private boolean isConnected_;
		private byte memoizedIsInitialized = -1;

		/**
		 * Presence is compared before values. For example, a response whose companionEsn was
		 * explicitly set to 0 is not equal to one where it was never set, even though
		 * getCompanionEsn returns 0 for both.
		 */
		@Override
		public boolean equals(final Object obj) {
			if (obj == this) {
				return true;
			}
			if (!(obj instanceof GDIDog.GetCompanionResponse)) {
				return super.equals(obj);
			}
			final GDIDog.GetCompanionResponse other = (GDIDog.GetCompanionResponse)obj;
			if (this.hasCompanionEsn() != other.hasCompanionEsn()) {
				return false;
			}
			if (this.hasCompanionEsn() && this.getCompanionEsn() != other.getCompanionEsn()) {
				return false;
			}
			if (this.hasIsConnected() != other.hasIsConnected()) {
				return false;
			}
			if (this.hasIsConnected() && this.getIsConnected() != other.getIsConnected()) {
				return false;
			}
			return this.unknownFields.equals(other.unknownFields);
		}

		@Override
		public GetCompanionResponse getDefaultInstanceForType() {
			return GetCompanionResponse.DEFAULT_INSTANCE;
		}

		@Override
		public int getCompanionEsn() {
			return this.companionEsn_;
		}

		@Override
		public boolean getIsConnected() {
			return this.isConnected_;
		}

		@Override
		public Parser<GetCompanionResponse> getParserForType() {
			return GetCompanionResponse.PARSER;
		}

		/**
		 * Only fields marked present are counted. For example, companionEsn 300 and isConnected
		 * true give 1 tag byte plus 2 varint bytes, plus 1 tag byte plus 1 value byte, so 5 bytes;
		 * a negative companionEsn such as -1 is treated as unsigned and takes 1 + 5 bytes.
		 */
		@Override
		public int getSerializedSize() {
			final int size = this.memoizedSize;
			if (size != -1) {
				return size;
			}
			int size2 = 0;
			if ((this.bitField0_ & 0x1) != 0x0) {
				size2 += CodedOutputStream.computeUInt32Size(1, this.companionEsn_);
			}
			if ((this.bitField0_ & 0x2) != 0x0) {
				size2 += CodedOutputStream.computeBoolSize(2, this.isConnected_);
			}
			return this.memoizedSize = size2 + this.unknownFields.getSerializedSize();
		}

		@Override
		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}

		@Override
		public boolean hasCompanionEsn() {
			return (this.bitField0_ & 0x1) != 0x0;
		}

		@Override
		public boolean hasIsConnected() {
			return (this.bitField0_ & 0x2) != 0x0;
		}

		/**
		 * Only present fields contribute, each folded in with its field number through
		 * HashCombiner.combine; the boolean is turned into an int by Internal.hashBoolean before
		 * being added.
		 */
		@Override
		public int hashCode() {
			int hash = this.memoizedHashCode;
			if (hash != 0) {
				return hash;
			}
			hash = getDescriptor().hashCode() + 779;
			if (this.hasCompanionEsn()) {
				hash = HashCombiner.combine(hash, 37, 1, 53) + this.getCompanionEsn();
			}
			if (this.hasIsConnected()) {
				hash = HashCombiner.combine(hash, 37, 2, 53) + Internal.hashBoolean(this.getIsConnected());
			}
			hash = hash * 29 + this.unknownFields.hashCode();
			return this.memoizedHashCode = hash;
		}

		@Override
		public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
			return GDIDog.getGetCompanionResponseFieldAccessorTable().ensureFieldAccessorsInitialized(GDIDog.GetCompanionResponse.class, Builder.class);
		}

		@Override
		public final boolean isInitialized() {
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
		public Builder newBuilderForType() {
			return newBuilder();
		}

		@Override
		public Builder newBuilderForType(final GeneratedMessageV3.BuilderParent parent) {
			return new Builder(parent, 0);
		}

		@Override
		public Object newInstance(final GeneratedMessageV3.UnusedPrivateParameter unused) {
			return new GDIDog.GetCompanionResponse();
		}

		@Override
		public Builder toBuilder() {
			return (this == GetCompanionResponse.DEFAULT_INSTANCE) ? new Builder(0) : new Builder(0).mergeFrom(this);
		}

		/**
		 * Writes field 1 as a varint under tag 8 and field 2 under tag 16, each only when its
		 * presence bit is set, so an explicitly set 0 still appears on the wire as 0x08 0x00.
		 */
		@Override
		public void writeTo(final CodedOutputStream output) throws IOException {
			if ((this.bitField0_ & 0x1) != 0x0) {
				output.writeUInt32(1, this.companionEsn_);
			}
			if ((this.bitField0_ & 0x2) != 0x0) {
				output.writeBool(2, this.isConnected_);
			}
			this.unknownFields.writeTo(output);
		}

		public GetCompanionResponse(final Builder builder) {
			this((GeneratedMessageV3.Builder<?>) builder);
		}

		public GetCompanionResponse(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry, final int unused) throws InvalidProtocolBufferException {
			this(input, extensionRegistry);
		}

		private GetCompanionResponse(final GeneratedMessageV3.Builder<?> builder) {
			super(builder);
		}

		private GetCompanionResponse() {
		}

		/**
		 * Tag 8 carries companionEsn and tag 16 carries isConnected, both as varints; each sets
		 * its presence bit and stores the value. A field repeated on the wire keeps its last
		 * value.
		 */
		private GetCompanionResponse(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			this();
			if (extensionRegistry == null) {
				throw new NullPointerException();
			}
			final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
			boolean done = false;
			while (!done) {
				try {
					try {
						final int tag = input.readTag();
						switch (tag) {
							case 0: {
								done = true;
								continue;
							}
							case 8: {
								this.bitField0_ |= 0x1;
								// readUInt32 reads a varint and keeps its low 32 bits in an int,
								// so values above 2147483647 come out negative in Java.
								this.companionEsn_ = input.readUInt32();
								continue;
							}
							case 16: {
								this.bitField0_ |= 0x2;
								this.isConnected_ = input.readBool();
								continue;
							}
							default: {
								if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
									done = true;
									continue;
								}
								continue;
							}
						}
					}
					catch (InvalidProtocolBufferException e) {
						throw e.setUnfinishedMessage(this);
					}
					catch (IOException e2) {
						throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
					}
				}
				catch (Throwable e) {
					this.unknownFields = unknownFields.build();
					this.makeExtensionsImmutable();
					throw e;
				}
			}
			this.unknownFields = unknownFields.build();
			this.makeExtensionsImmutable();
		}

		static {
			PARSER = new AbstractParser<GetCompanionResponse>() {
				@Override
				public GetCompanionResponse parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
					return new GetCompanionResponse(input, extensionRegistry, 0);
				}
			};
			DEFAULT_INSTANCE = new GetCompanionResponse();
		}

		/**
		 * The builder keeps its own copies of the two values and the presence mask, and
		 * buildPartial copies them into a new message.
		 */
		public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements GDIDog.GetCompanionResponseOrBuilder {
			private int bitField0_;
			private int companionEsn_;
			private boolean isConnected_;

			public static final Descriptors.Descriptor getDescriptor() {
				return GDIDog.getGetCompanionResponseDescriptor();
			}

			private void maybeForceBuilderInitialization() {
				GetCompanionResponse.isAlwaysUseFieldBuilders();
			}

			@Override
			public Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
				return (Builder)super.addRepeatedField(field, value);
			}

			@Override
			public GetCompanionResponse build() {
				final GetCompanionResponse result = this.buildPartial();
				if (!result.isInitialized()) {
					throw AbstractMessage.Builder.newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Copies each value only when its bit is set and rebuilds the mask from those copies.
			 * For example, a builder mask of 0x2 produces a result with isConnected set,
			 * companionEsn left at 0, and mask 0x2.
			 */
			@Override
			public GetCompanionResponse buildPartial() {
				final GetCompanionResponse result = new GetCompanionResponse(this);
				int to_bitField0_ = 0;
				final int from_bitField0_ = this.bitField0_;
				if ((from_bitField0_ & 0x1) != 0x0) {
					setCompanionEsn2(result, this.companionEsn_);
					to_bitField0_ |= 0x1;
				}
				if ((from_bitField0_ & 0x2) != 0x0) {
					setIsConnected2(result, this.isConnected_);
					to_bitField0_ |= 0x2;
				}
				setBitField0(result, to_bitField0_);
				this.onBuilt();
				return result;
			}

			/**
			 * 0xFFFFFFFC clears the two low bits, so both presence flags go away together with
			 * their values.
			 */
			@Override
			public Builder clear() {
				super.clear();
				this.companionEsn_ = 0;
				this.isConnected_ = false;
				this.bitField0_ &= 0xFFFFFFFC;
				return this;
			}

			@Override
			public Builder clearField(final Descriptors.FieldDescriptor field) {
				return (Builder)super.clearField(field);
			}

			/**
			 * 0xFFFFFFFE clears only bit 0x1, leaving the isConnected flag as it was.
			 */
			public Builder clearCompanionEsn() {
				this.bitField0_ &= 0xFFFFFFFE;
				this.companionEsn_ = 0;
				this.onChanged();
				return this;
			}

			/**
			 * 0xFFFFFFFD clears only bit 0x2, so companionEsn keeps its value and presence.
			 */
			public Builder clearIsConnected() {
				this.bitField0_ &= 0xFFFFFFFD;
				this.isConnected_ = false;
				this.onChanged();
				return this;
			}

			@Override
			public Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
				return (Builder)super.clearOneof(oneof);
			}


			@Override
			public int getCompanionEsn() {
				return this.companionEsn_;
			}

			@Override
			public Descriptors.Descriptor getDescriptorForType() {
				return GDIDog.getGetCompanionResponseDescriptor();
			}

			@Override
			public GetCompanionResponse getDefaultInstanceForType() {
				return GetCompanionResponse.getDefaultInstance();
			}

			@Override
			public boolean getIsConnected() {
				return this.isConnected_;
			}

			@Override
			public boolean hasCompanionEsn() {
				return (this.bitField0_ & 0x1) != 0x0;
			}

			@Override
			public boolean hasIsConnected() {
				return (this.bitField0_ & 0x2) != 0x0;
			}

			@Override
			public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
				return GDIDog.getGetCompanionResponseFieldAccessorTable().ensureFieldAccessorsInitialized(GDIDog.GetCompanionResponse.class, Builder.class);
			}

			@Override
			public final boolean isInitialized() {
				return true;
			}

			/**
			 * Copies only the fields the other message has marked present, overwriting this
			 * builder's values for those fields. For example, merging a response that has only
			 * isConnected false into a builder holding companionEsn 7 and isConnected true gives
			 * companionEsn 7 and isConnected false.
			 */
			public Builder mergeFrom(final GetCompanionResponse other) {
				if (other == GetCompanionResponse.getDefaultInstance()) {
					return this;
				}
				if (other.hasCompanionEsn()) {
					this.setCompanionEsn(other.getCompanionEsn());
				}
				if (other.hasIsConnected()) {
					this.setIsConnected(other.getIsConnected());
				}
				this.mergeUnknownFields(other.unknownFields);
				this.onChanged();
				return this;
			}

			@Override
			public Builder mergeFrom(final Message other) {
				if (other instanceof GDIDog.GetCompanionResponse) {
					return this.mergeFrom((GetCompanionResponse)other);
				}
				super.mergeFrom(other);
				return this;
			}

			/**
			 * Stream merge as in the envelope's builder: a parse failure still merges the fields
			 * read before the error, then rethrows the original exception.
			 */
			@Override
			public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) {
				try {
					GetCompanionResponse parsedMessage = null;
					GetCompanionResponse result;
					try {
						try {
							result = GDIDog.GetCompanionResponse.PARSER.parsePartialFrom(input, extensionRegistry);
						}
						catch (InvalidProtocolBufferException e) {
							parsedMessage = (GetCompanionResponse)e.getUnfinishedMessage();
							throw e.unwrapIOException();
						}
					}
					catch (Throwable e) {
						if (parsedMessage != null) {
							this.mergeFrom(parsedMessage);
						}
						throw e;
					}
					if (result != null) {
						this.mergeFrom(result);
					}
					return this;
				}
				catch (Throwable undeclared) {
					throw sneakyThrow(undeclared);
				}
			}

			@Override
			public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
				return (Builder)super.mergeUnknownFields(unknownFields);
			}

			/**
			 * Accepts any int and marks it present; a negative value is written as a large
			 * unsigned number taking five varint bytes.
			 */
			public Builder setCompanionEsn(final int value) {
				this.bitField0_ |= 0x1;
				this.companionEsn_ = value;
				this.onChanged();
				return this;
			}

			@Override
			public Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
				return (Builder)super.setField(field, value);
			}

			/**
			 * Marks isConnected present even when value is false, so it is written as 0x10 0x00.
			 */
			public Builder setIsConnected(final boolean value) {
				this.bitField0_ |= 0x2;
				this.isConnected_ = value;
				this.onChanged();
				return this;
			}

			@Override
			public Builder setRepeatedField(final Descriptors.FieldDescriptor field, final int index, final Object value) {
				return (Builder)super.setRepeatedField(field, index, value);
			}

			@Override
			public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
				return (Builder)super.setUnknownFields(unknownFields);
			}

			public Builder(final int unused) {
				this();
			}

			public Builder(final GeneratedMessageV3.BuilderParent parent, final int unused) {
				this(parent);
			}

			private Builder() {
				this.maybeForceBuilderInitialization();
			}

			private Builder(final GeneratedMessageV3.BuilderParent parent) {
				super(parent);
				this.maybeForceBuilderInitialization();
			}

			@Override
			public Builder clone() {
				return (Builder)super.clone();
			}

			private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
				throw (T) thrown;
			}
		}
	}

	/**
	 * Read-only view shared by GetCompanionResponse and its Builder; has methods report presence
	 * bits, get methods report the stored values.
	 */
	public interface GetCompanionResponseOrBuilder extends MessageOrBuilder {
		boolean hasCompanionEsn();

		int getCompanionEsn();

		boolean hasIsConnected();

		boolean getIsConnected();
	}

	/**
	 * Message with no declared fields. Its whole content is its unknown fields, so equals,
	 * hashCode, getSerializedSize and writeTo all reduce to them, and two empty requests are
	 * equal.
	 */
	public static final class GetCompanionRequest extends GeneratedMessageV3 implements GetCompanionRequestOrBuilder {
		private static final GetCompanionRequest DEFAULT_INSTANCE;
		@Deprecated
		public static final Parser<GetCompanionRequest> PARSER;
		private static final long serialVersionUID = 0L;

		public static boolean isAlwaysUseFieldBuilders() {
			return GeneratedMessageV3.alwaysUseFieldBuilders;
		}

		public static GetCompanionRequest getDefaultInstance() {
			return GetCompanionRequest.DEFAULT_INSTANCE;
		}

		public static final Descriptors.Descriptor getDescriptor() {
			return GDIDog.getGetCompanionRequestDescriptor();
		}

		public static Parser<GetCompanionRequest> parser() {
			return GetCompanionRequest.PARSER;
		}

		public static Builder newBuilder() {
			return GetCompanionRequest.DEFAULT_INSTANCE.toBuilder();
		}

		public static Builder newBuilder(final GetCompanionRequest prototype) {
			return GetCompanionRequest.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}

		public static GetCompanionRequest parseDelimitedFrom(final InputStream input) throws IOException {
			return GeneratedMessageV3.parseDelimitedWithIOException(GetCompanionRequest.PARSER, input);
		}

		public static GetCompanionRequest parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
			return GeneratedMessageV3.parseDelimitedWithIOException(GetCompanionRequest.PARSER, input, extensionRegistry);
		}

		public static GetCompanionRequest parseFrom(final ByteString data) throws InvalidProtocolBufferException {
			return GetCompanionRequest.PARSER.parseFrom(data);
		}

		public static GetCompanionRequest parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return GetCompanionRequest.PARSER.parseFrom(data, extensionRegistry);
		}

		public static GetCompanionRequest parseFrom(final byte[] data) throws InvalidProtocolBufferException {
			return GetCompanionRequest.PARSER.parseFrom(data);
		}

		public static GetCompanionRequest parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return GetCompanionRequest.PARSER.parseFrom(data, extensionRegistry);
		}

		public static GetCompanionRequest parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
			return GetCompanionRequest.PARSER.parseFrom(data);
		}

		public static GetCompanionRequest parseFrom(final ByteBuffer data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return GetCompanionRequest.PARSER.parseFrom(data, extensionRegistry);
		}

		public static GetCompanionRequest parseFrom(final InputStream input) throws IOException {
			return GeneratedMessageV3.parseWithIOException(GetCompanionRequest.PARSER, input);
		}

		public static GetCompanionRequest parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
			return GeneratedMessageV3.parseWithIOException(GetCompanionRequest.PARSER, input, extensionRegistry);
		}

		public static GetCompanionRequest parseFrom(final CodedInputStream input) throws IOException {
			return GeneratedMessageV3.parseWithIOException(GetCompanionRequest.PARSER, input);
		}

		public static GetCompanionRequest parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
			return GeneratedMessageV3.parseWithIOException(GetCompanionRequest.PARSER, input, extensionRegistry);
		}

		private byte memoizedIsInitialized = -1;

		@Override
		public boolean equals(final Object obj) {
			if (obj == this) {
				return true;
			}
			if (!(obj instanceof GDIDog.GetCompanionRequest)) {
				return super.equals(obj);
			}
			final GDIDog.GetCompanionRequest other = (GDIDog.GetCompanionRequest)obj;
			return this.unknownFields.equals(other.unknownFields);
		}

		@Override
		public GetCompanionRequest getDefaultInstanceForType() {
			return GetCompanionRequest.DEFAULT_INSTANCE;
		}

		@Override
		public Parser<GetCompanionRequest> getParserForType() {
			return GetCompanionRequest.PARSER;
		}

		@Override
		public int getSerializedSize() {
			final int size = this.memoizedSize;
			if (size != -1) {
				return size;
			}
			// With no fields, the size is only the unknown fields' size, which is 0 for an empty
			// request.
			return this.memoizedSize = this.unknownFields.getSerializedSize();
		}

		@Override
		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}

		@Override
		public int hashCode() {
			int hash = this.memoizedHashCode;
			if (hash != 0) {
				return hash;
			}
			hash = getDescriptor().hashCode() + 779;
			hash = hash * 29 + this.unknownFields.hashCode();
			return this.memoizedHashCode = hash;
		}

		@Override
		public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
			return GDIDog.getGetCompanionRequestFieldAccessorTable().ensureFieldAccessorsInitialized(GDIDog.GetCompanionRequest.class, Builder.class);
		}

		@Override
		public final boolean isInitialized() {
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
		public Builder newBuilderForType() {
			return newBuilder();
		}

		@Override
		public Builder newBuilderForType(final GeneratedMessageV3.BuilderParent parent) {
			return new Builder(parent, 0);
		}

		@Override
		public Object newInstance(final GeneratedMessageV3.UnusedPrivateParameter unused) {
			return new GDIDog.GetCompanionRequest();
		}

		@Override
		public Builder toBuilder() {
			return (this == GetCompanionRequest.DEFAULT_INSTANCE) ? new Builder(0) : new Builder(0).mergeFrom(this);
		}

		@Override
		public void writeTo(final CodedOutputStream output) throws IOException {
			this.unknownFields.writeTo(output);
		}

		public GetCompanionRequest(final Builder builder) {
			this((GeneratedMessageV3.Builder<?>) builder);
		}

		public GetCompanionRequest(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry, final int unused) throws InvalidProtocolBufferException {
			this(input, extensionRegistry);
		}

		private GetCompanionRequest(final GeneratedMessageV3.Builder<?> builder) {
			super(builder);
		}

		private GetCompanionRequest() {
		}

		/**
		 * Every nonzero tag goes to parseUnknownField, so any bytes sent under this type are kept
		 * and written back unchanged.
		 */
		private GetCompanionRequest(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			this();
			if (extensionRegistry == null) {
				throw new NullPointerException();
			}
			final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
			boolean done = false;
			while (!done) {
				try {
					try {
						final int tag = input.readTag();
						if (tag == 0) {
							done = true;
							continue;
						}
						if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
							done = true;
							continue;
						}
						continue;
					}
					catch (InvalidProtocolBufferException e) {
						throw e.setUnfinishedMessage(this);
					}
					catch (IOException e2) {
						throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
					}
				}
				catch (Throwable e) {
					this.unknownFields = unknownFields.build();
					this.makeExtensionsImmutable();
					throw e;
				}
			}
			this.unknownFields = unknownFields.build();
			this.makeExtensionsImmutable();
		}

		static {
			PARSER = new AbstractParser<GetCompanionRequest>() {
				@Override
				public GetCompanionRequest parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
					return new GetCompanionRequest(input, extensionRegistry, 0);
				}
			};
			DEFAULT_INSTANCE = new GetCompanionRequest();
		}

		public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements GDIDog.GetCompanionRequestOrBuilder {
			public static final Descriptors.Descriptor getDescriptor() {
				return GDIDog.getGetCompanionRequestDescriptor();
			}

			private void maybeForceBuilderInitialization() {
				GetCompanionRequest.isAlwaysUseFieldBuilders();
			}

			@Override
			public Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
				return (Builder)super.addRepeatedField(field, value);
			}

			@Override
			public GetCompanionRequest build() {
				final GetCompanionRequest result = this.buildPartial();
				if (!result.isInitialized()) {
					throw AbstractMessage.Builder.newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Only constructs the result; the superclass constructor copies the unknown fields,
			 * which is the whole content here.
			 */
			@Override
			public GetCompanionRequest buildPartial() {
				final GetCompanionRequest result = new GetCompanionRequest(this);
				this.onBuilt();
				return result;
			}

			@Override
			public Builder clear() {
				super.clear();
				return this;
			}

			@Override
			public Builder clearField(final Descriptors.FieldDescriptor field) {
				return (Builder)super.clearField(field);
			}

			@Override
			public Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
				return (Builder)super.clearOneof(oneof);
			}


			@Override
			public Descriptors.Descriptor getDescriptorForType() {
				return GDIDog.getGetCompanionRequestDescriptor();
			}

			@Override
			public GetCompanionRequest getDefaultInstanceForType() {
				return GetCompanionRequest.getDefaultInstance();
			}

			@Override
			public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
				return GDIDog.getGetCompanionRequestFieldAccessorTable().ensureFieldAccessorsInitialized(GDIDog.GetCompanionRequest.class, Builder.class);
			}

			@Override
			public final boolean isInitialized() {
				return true;
			}

			/**
			 * Merging the default instance, compared by identity, does nothing; anything else
			 * contributes only its unknown fields.
			 */
			public Builder mergeFrom(final GetCompanionRequest other) {
				if (other == GetCompanionRequest.getDefaultInstance()) {
					return this;
				}
				this.mergeUnknownFields(other.unknownFields);
				this.onChanged();
				return this;
			}

			@Override
			public Builder mergeFrom(final Message other) {
				if (other instanceof GDIDog.GetCompanionRequest) {
					return this.mergeFrom((GetCompanionRequest)other);
				}
				super.mergeFrom(other);
				return this;
			}

			/**
			 * Stream merge for a fieldless message: whatever is read ends up in unknown fields,
			 * and a failure still keeps what was read before it.
			 */
			@Override
			public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) {
				try {
					GetCompanionRequest parsedMessage = null;
					GetCompanionRequest result;
					try {
						try {
							result = GDIDog.GetCompanionRequest.PARSER.parsePartialFrom(input, extensionRegistry);
						}
						catch (InvalidProtocolBufferException e) {
							parsedMessage = (GetCompanionRequest)e.getUnfinishedMessage();
							throw e.unwrapIOException();
						}
					}
					catch (Throwable e) {
						if (parsedMessage != null) {
							this.mergeFrom(parsedMessage);
						}
						throw e;
					}
					if (result != null) {
						this.mergeFrom(result);
					}
					return this;
				}
				catch (Throwable undeclared) {
					throw sneakyThrow(undeclared);
				}
			}

			@Override
			public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
				return (Builder)super.mergeUnknownFields(unknownFields);
			}

			@Override
			public Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
				return (Builder)super.setField(field, value);
			}

			@Override
			public Builder setRepeatedField(final Descriptors.FieldDescriptor field, final int index, final Object value) {
				return (Builder)super.setRepeatedField(field, index, value);
			}

			@Override
			public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
				return (Builder)super.setUnknownFields(unknownFields);
			}

			public Builder(final int unused) {
				this();
			}

			public Builder(final GeneratedMessageV3.BuilderParent parent, final int unused) {
				this(parent);
			}

			private Builder() {
				this.maybeForceBuilderInitialization();
			}

			private Builder(final GeneratedMessageV3.BuilderParent parent) {
				super(parent);
				this.maybeForceBuilderInitialization();
			}

			@Override
			public Builder clone() {
				return (Builder)super.clone();
			}

			private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
				throw (T) thrown;
			}
		}
	}

	/**
	 * Empty view: the request carries no fields to read.
	 */
	public interface GetCompanionRequestOrBuilder extends MessageOrBuilder {
	}

	/**
	 * Message with one optional boolean, success_, whose presence is tracked in bit 0x1 of
	 * bitField0_.
	 */
	public static final class SetCompanionResponse extends GeneratedMessageV3 implements SetCompanionResponseOrBuilder {
		public static final int SUCCESS_FIELD_NUMBER = 1;
		private static final SetCompanionResponse DEFAULT_INSTANCE;
		@Deprecated
		public static final Parser<SetCompanionResponse> PARSER;
		private static final long serialVersionUID = 0L;

		public static boolean isAlwaysUseFieldBuilders() {
			return GeneratedMessageV3.alwaysUseFieldBuilders;
		}

		/**
		 * Static setters that buildPartial uses to copy the success value and mask into a new
		 * response.
		 */
		public static void setBitField0(final SetCompanionResponse o, final int bitField0_) {
			o.bitField0_ = bitField0_;
		}

		public static void setSuccess3(final SetCompanionResponse o, final boolean success_) {
			o.success_ = success_;
		}

		public static SetCompanionResponse getDefaultInstance() {
			return SetCompanionResponse.DEFAULT_INSTANCE;
		}

		public static final Descriptors.Descriptor getDescriptor() {
			return GDIDog.getSetCompanionResponseDescriptor();
		}

		public static Parser<SetCompanionResponse> parser() {
			return SetCompanionResponse.PARSER;
		}

		public static Builder newBuilder() {
			return SetCompanionResponse.DEFAULT_INSTANCE.toBuilder();
		}

		public static Builder newBuilder(final SetCompanionResponse prototype) {
			return SetCompanionResponse.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}

		public static SetCompanionResponse parseDelimitedFrom(final InputStream input) throws IOException {
			return GeneratedMessageV3.parseDelimitedWithIOException(SetCompanionResponse.PARSER, input);
		}

		public static SetCompanionResponse parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
			return GeneratedMessageV3.parseDelimitedWithIOException(SetCompanionResponse.PARSER, input, extensionRegistry);
		}

		public static SetCompanionResponse parseFrom(final ByteString data) throws InvalidProtocolBufferException {
			return SetCompanionResponse.PARSER.parseFrom(data);
		}

		public static SetCompanionResponse parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return SetCompanionResponse.PARSER.parseFrom(data, extensionRegistry);
		}

		public static SetCompanionResponse parseFrom(final byte[] data) throws InvalidProtocolBufferException {
			return SetCompanionResponse.PARSER.parseFrom(data);
		}

		public static SetCompanionResponse parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return SetCompanionResponse.PARSER.parseFrom(data, extensionRegistry);
		}

		public static SetCompanionResponse parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
			return SetCompanionResponse.PARSER.parseFrom(data);
		}

		public static SetCompanionResponse parseFrom(final ByteBuffer data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return SetCompanionResponse.PARSER.parseFrom(data, extensionRegistry);
		}

		public static SetCompanionResponse parseFrom(final InputStream input) throws IOException {
			return GeneratedMessageV3.parseWithIOException(SetCompanionResponse.PARSER, input);
		}

		public static SetCompanionResponse parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
			return GeneratedMessageV3.parseWithIOException(SetCompanionResponse.PARSER, input, extensionRegistry);
		}

		public static SetCompanionResponse parseFrom(final CodedInputStream input) throws IOException {
			return GeneratedMessageV3.parseWithIOException(SetCompanionResponse.PARSER, input);
		}

		public static SetCompanionResponse parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
			return GeneratedMessageV3.parseWithIOException(SetCompanionResponse.PARSER, input, extensionRegistry);
		}

		/**
		 * Bit 0x1 marks success_ as present; getSuccess reads the stored value whether or not it
		 * was set.
		 */
		private int bitField0_;
		private boolean success_;
		private byte memoizedIsInitialized = -1;

		/**
		 * A response with success explicitly false differs from one where success was never set,
		 * because presence is compared before the value.
		 */
		@Override
		public boolean equals(final Object obj) {
			if (obj == this) {
				return true;
			}
			if (!(obj instanceof GDIDog.SetCompanionResponse)) {
				return super.equals(obj);
			}
			final GDIDog.SetCompanionResponse other = (GDIDog.SetCompanionResponse)obj;
			if (this.hasSuccess() != other.hasSuccess()) {
				return false;
			}
			if (this.hasSuccess() && this.getSuccess() != other.getSuccess()) {
				return false;
			}
			return this.unknownFields.equals(other.unknownFields);
		}

		@Override
		public SetCompanionResponse getDefaultInstanceForType() {
			return SetCompanionResponse.DEFAULT_INSTANCE;
		}

		@Override
		public Parser<SetCompanionResponse> getParserForType() {
			return SetCompanionResponse.PARSER;
		}

		/**
		 * 2 bytes when success is present (tag 8 and one value byte) and otherwise only the
		 * unknown fields; for example, true gives 0x08 0x01.
		 */
		@Override
		public int getSerializedSize() {
			final int size = this.memoizedSize;
			if (size != -1) {
				return size;
			}
			int size2 = 0;
			if ((this.bitField0_ & 0x1) != 0x0) {
				size2 += CodedOutputStream.computeBoolSize(1, this.success_);
			}
			return this.memoizedSize = size2 + this.unknownFields.getSerializedSize();
		}

		@Override
		public boolean getSuccess() {
			return this.success_;
		}

		@Override
		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}

		@Override
		public boolean hasSuccess() {
			return (this.bitField0_ & 0x1) != 0x0;
		}

		/**
		 * The boolean contributes only when present, so an unset success and the default instance
		 * share the seed-plus-unknown-fields hash.
		 */
		@Override
		public int hashCode() {
			int hash = this.memoizedHashCode;
			if (hash != 0) {
				return hash;
			}
			hash = getDescriptor().hashCode() + 779;
			if (this.hasSuccess()) {
				hash = HashCombiner.combine(hash, 37, 1, 53) + Internal.hashBoolean(this.getSuccess());
			}
			hash = hash * 29 + this.unknownFields.hashCode();
			return this.memoizedHashCode = hash;
		}

		@Override
		public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
			return GDIDog.getSetCompanionResponseFieldAccessorTable().ensureFieldAccessorsInitialized(GDIDog.SetCompanionResponse.class, Builder.class);
		}

		@Override
		public final boolean isInitialized() {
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
		public Builder newBuilderForType() {
			return newBuilder();
		}

		@Override
		public Builder newBuilderForType(final GeneratedMessageV3.BuilderParent parent) {
			return new Builder(parent, 0);
		}

		@Override
		public Object newInstance(final GeneratedMessageV3.UnusedPrivateParameter unused) {
			return new GDIDog.SetCompanionResponse();
		}

		@Override
		public Builder toBuilder() {
			return (this == SetCompanionResponse.DEFAULT_INSTANCE) ? new Builder(0) : new Builder(0).mergeFrom(this);
		}

		@Override
		public void writeTo(final CodedOutputStream output) throws IOException {
			if ((this.bitField0_ & 0x1) != 0x0) {
				output.writeBool(1, this.success_);
			}
			this.unknownFields.writeTo(output);
		}

		public SetCompanionResponse(final Builder builder) {
			this((GeneratedMessageV3.Builder<?>) builder);
		}

		public SetCompanionResponse(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry, final int unused) throws InvalidProtocolBufferException {
			this(input, extensionRegistry);
		}

		private SetCompanionResponse(final GeneratedMessageV3.Builder<?> builder) {
			super(builder);
		}

		private SetCompanionResponse() {
		}

		/**
		 * Tag 8 carries success as a varint; readBool treats any nonzero varint as true.
		 */
		private SetCompanionResponse(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			this();
			if (extensionRegistry == null) {
				throw new NullPointerException();
			}
			final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
			boolean done = false;
			while (!done) {
				try {
					try {
						final int tag = input.readTag();
						switch (tag) {
							case 0: {
								done = true;
								continue;
							}
							case 8: {
								this.bitField0_ |= 0x1;
								this.success_ = input.readBool();
								continue;
							}
							default: {
								if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
									done = true;
									continue;
								}
								continue;
							}
						}
					}
					catch (InvalidProtocolBufferException e) {
						throw e.setUnfinishedMessage(this);
					}
					catch (IOException e2) {
						throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
					}
				}
				catch (Throwable e) {
					this.unknownFields = unknownFields.build();
					this.makeExtensionsImmutable();
					throw e;
				}
			}
			this.unknownFields = unknownFields.build();
			this.makeExtensionsImmutable();
		}

		static {
			PARSER = new AbstractParser<SetCompanionResponse>() {
				@Override
				public SetCompanionResponse parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
					return new SetCompanionResponse(input, extensionRegistry, 0);
				}
			};
			DEFAULT_INSTANCE = new SetCompanionResponse();
		}

		public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements GDIDog.SetCompanionResponseOrBuilder {
			private int bitField0_;
			private boolean success_;

			public static final Descriptors.Descriptor getDescriptor() {
				return GDIDog.getSetCompanionResponseDescriptor();
			}

			private void maybeForceBuilderInitialization() {
				SetCompanionResponse.isAlwaysUseFieldBuilders();
			}

			@Override
			public Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
				return (Builder)super.addRepeatedField(field, value);
			}

			@Override
			public GDIDog.SetCompanionResponse build() {
				final GDIDog.SetCompanionResponse result = this.buildPartial();
				if (!result.isInitialized()) {
					throw AbstractMessage.Builder.newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Copies success only when its bit is set; the result's mask is rebuilt from what was
			 * copied.
			 */
			@Override
			public GDIDog.SetCompanionResponse buildPartial() {
				final GDIDog.SetCompanionResponse result = new GDIDog.SetCompanionResponse(this);
				int to_bitField0_ = 0;
				final int from_bitField0_ = this.bitField0_;
				if ((from_bitField0_ & 0x1) != 0x0) {
					setSuccess3(result, this.success_);
					to_bitField0_ |= 0x1;
				}
				setBitField0(result, to_bitField0_);
				this.onBuilt();
				return result;
			}

			/**
			 * Resets the value to false and 0xFFFFFFFE clears the presence bit, so the built
			 * result reports hasSuccess false.
			 */
			@Override
			public Builder clear() {
				super.clear();
				this.success_ = false;
				this.bitField0_ &= 0xFFFFFFFE;
				return this;
			}

			@Override
			public Builder clearField(final Descriptors.FieldDescriptor field) {
				return (Builder)super.clearField(field);
			}

			public Builder clearSuccess() {
				this.bitField0_ &= 0xFFFFFFFE;
				this.success_ = false;
				this.onChanged();
				return this;
			}

			@Override
			public Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
				return (Builder)super.clearOneof(oneof);
			}


			@Override
			public Descriptors.Descriptor getDescriptorForType() {
				return GDIDog.getSetCompanionResponseDescriptor();
			}

			@Override
			public GDIDog.SetCompanionResponse getDefaultInstanceForType() {
				return GDIDog.SetCompanionResponse.getDefaultInstance();
			}

			@Override
			public boolean getSuccess() {
				return this.success_;
			}

			@Override
			public boolean hasSuccess() {
				return (this.bitField0_ & 0x1) != 0x0;
			}

			@Override
			public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
				return GDIDog.getSetCompanionResponseFieldAccessorTable().ensureFieldAccessorsInitialized(GDIDog.SetCompanionResponse.class, Builder.class);
			}

			@Override
			public final boolean isInitialized() {
				return true;
			}

			/**
			 * Copies success only if the other response has it present, so merging a response
			 * without success keeps this builder's value.
			 */
			public Builder mergeFrom(final GDIDog.SetCompanionResponse other) {
				if (other == GDIDog.SetCompanionResponse.getDefaultInstance()) {
					return this;
				}
				if (other.hasSuccess()) {
					this.setSuccess(other.getSuccess());
				}
				this.mergeUnknownFields(other.unknownFields);
				this.onChanged();
				return this;
			}

			@Override
			public Builder mergeFrom(final Message other) {
				if (other instanceof GDIDog.SetCompanionResponse) {
					return this.mergeFrom((GDIDog.SetCompanionResponse)other);
				}
				super.mergeFrom(other);
				return this;
			}

			/**
			 * Stream merge for SetCompanionResponse, keeping fields read before a parse failure
			 * and rethrowing the original exception.
			 */
			@Override
			public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) {
				try {
					GDIDog.SetCompanionResponse parsedMessage = null;
					GDIDog.SetCompanionResponse result;
					try {
						try {
							result = GDIDog.SetCompanionResponse.PARSER.parsePartialFrom(input, extensionRegistry);
						}
						catch (InvalidProtocolBufferException e) {
							parsedMessage = (GDIDog.SetCompanionResponse)e.getUnfinishedMessage();
							throw e.unwrapIOException();
						}
					}
					catch (Throwable e) {
						if (parsedMessage != null) {
							this.mergeFrom(parsedMessage);
						}
						throw e;
					}
					if (result != null) {
						this.mergeFrom(result);
					}
					return this;
				}
				catch (Throwable undeclared) {
					throw sneakyThrow(undeclared);
				}
			}

			@Override
			public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
				return (Builder)super.mergeUnknownFields(unknownFields);
			}

			@Override
			public Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
				return (Builder)super.setField(field, value);
			}

			/**
			 * Marks success present for either value, so setSuccess(false) makes the field appear
			 * on the wire as 0x08 0x00.
			 */
			public Builder setSuccess(final boolean value) {
				this.bitField0_ |= 0x1;
				this.success_ = value;
				this.onChanged();
				return this;
			}

			@Override
			public Builder setRepeatedField(final Descriptors.FieldDescriptor field, final int index, final Object value) {
				return (Builder)super.setRepeatedField(field, index, value);
			}

			@Override
			public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
				return (Builder)super.setUnknownFields(unknownFields);
			}

			public Builder(final int unused) {
				this();
			}

			public Builder(final GeneratedMessageV3.BuilderParent parent, final int unused) {
				this(parent);
			}

			private Builder() {
				this.maybeForceBuilderInitialization();
			}

			private Builder(final GeneratedMessageV3.BuilderParent parent) {
				super(parent);
				this.maybeForceBuilderInitialization();
			}

			@Override
			public Builder clone() {
				return (Builder)super.clone();
			}

			private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
				throw (T) thrown;
			}
		}
	}

	/**
	 * Read-only view shared by SetCompanionResponse and its Builder.
	 */
	public interface SetCompanionResponseOrBuilder extends MessageOrBuilder {
		boolean hasSuccess();

		boolean getSuccess();
	}

	/**
	 * Message with one optional unsigned 32-bit field, newEsn_, held in a Java int, with presence
	 * in bit 0x1 of bitField0_.
	 */
	public static final class SetCompanionRequest extends GeneratedMessageV3 implements SetCompanionRequestOrBuilder {
		public static final int NEW_ESN_FIELD_NUMBER = 1;
		private static final SetCompanionRequest DEFAULT_INSTANCE;
		@Deprecated
		public static final Parser<SetCompanionRequest> PARSER;
		private static final long serialVersionUID = 0L;

		public static boolean isAlwaysUseFieldBuilders() {
			return GeneratedMessageV3.alwaysUseFieldBuilders;
		}

		/**
		 * Static setters that buildPartial uses to copy newEsn and the mask into a new request.
		 */
		public static void setBitField0(final SetCompanionRequest o, final int bitField0_) {
			o.bitField0_ = bitField0_;
		}

		public static void setNewEsn2(final SetCompanionRequest o, final int newEsn_) {
			o.newEsn_ = newEsn_;
		}

		public static SetCompanionRequest getDefaultInstance() {
			return SetCompanionRequest.DEFAULT_INSTANCE;
		}

		public static final Descriptors.Descriptor getDescriptor() {
			return GDIDog.getSetCompanionRequestDescriptor();
		}

		public static Parser<SetCompanionRequest> parser() {
			return SetCompanionRequest.PARSER;
		}

		public static Builder newBuilder() {
			return SetCompanionRequest.DEFAULT_INSTANCE.toBuilder();
		}

		public static Builder newBuilder(final SetCompanionRequest prototype) {
			return SetCompanionRequest.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}

		public static SetCompanionRequest parseDelimitedFrom(final InputStream input) throws IOException {
			return GeneratedMessageV3.parseDelimitedWithIOException(SetCompanionRequest.PARSER, input);
		}

		public static SetCompanionRequest parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
			return GeneratedMessageV3.parseDelimitedWithIOException(SetCompanionRequest.PARSER, input, extensionRegistry);
		}

		public static SetCompanionRequest parseFrom(final ByteString data) throws InvalidProtocolBufferException {
			return SetCompanionRequest.PARSER.parseFrom(data);
		}

		public static SetCompanionRequest parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return SetCompanionRequest.PARSER.parseFrom(data, extensionRegistry);
		}

		public static SetCompanionRequest parseFrom(final byte[] data) throws InvalidProtocolBufferException {
			return SetCompanionRequest.PARSER.parseFrom(data);
		}

		public static SetCompanionRequest parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return SetCompanionRequest.PARSER.parseFrom(data, extensionRegistry);
		}

		public static SetCompanionRequest parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
			return SetCompanionRequest.PARSER.parseFrom(data);
		}

		public static SetCompanionRequest parseFrom(final ByteBuffer data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return SetCompanionRequest.PARSER.parseFrom(data, extensionRegistry);
		}

		public static SetCompanionRequest parseFrom(final InputStream input) throws IOException {
			return GeneratedMessageV3.parseWithIOException(SetCompanionRequest.PARSER, input);
		}

		public static SetCompanionRequest parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
			return GeneratedMessageV3.parseWithIOException(SetCompanionRequest.PARSER, input, extensionRegistry);
		}

		public static SetCompanionRequest parseFrom(final CodedInputStream input) throws IOException {
			return GeneratedMessageV3.parseWithIOException(SetCompanionRequest.PARSER, input);
		}

		public static SetCompanionRequest parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
			return GeneratedMessageV3.parseWithIOException(SetCompanionRequest.PARSER, input, extensionRegistry);
		}

		/**
		 * Bit 0x1 marks newEsn_ as present; getNewEsn returns 0 when it was never set.
		 */
		private int bitField0_;
		private int newEsn_;
		private byte memoizedIsInitialized = -1;

		/**
		 * newEsn explicitly set to 0 and newEsn never set count as different, because presence is
		 * compared before the value.
		 */
		@Override
		public boolean equals(final Object obj) {
			if (obj == this) {
				return true;
			}
			if (!(obj instanceof GDIDog.SetCompanionRequest)) {
				return super.equals(obj);
			}
			final GDIDog.SetCompanionRequest other = (GDIDog.SetCompanionRequest)obj;
			if (this.hasNewEsn() != other.hasNewEsn()) {
				return false;
			}
			if (this.hasNewEsn() && this.getNewEsn() != other.getNewEsn()) {
				return false;
			}
			return this.unknownFields.equals(other.unknownFields);
		}

		@Override
		public SetCompanionRequest getDefaultInstanceForType() {
			return SetCompanionRequest.DEFAULT_INSTANCE;
		}

		@Override
		public int getNewEsn() {
			return this.newEsn_;
		}

		@Override
		public Parser<SetCompanionRequest> getParserForType() {
			return SetCompanionRequest.PARSER;
		}

		/**
		 * Counts 1 tag byte plus the varint length of newEsn when present. For example, newEsn 5
		 * takes 2 bytes, 300 takes 3, and -1, treated as unsigned, takes 6.
		 */
		@Override
		public int getSerializedSize() {
			final int size = this.memoizedSize;
			if (size != -1) {
				return size;
			}
			int size2 = 0;
			if ((this.bitField0_ & 0x1) != 0x0) {
				size2 += CodedOutputStream.computeUInt32Size(1, this.newEsn_);
			}
			return this.memoizedSize = size2 + this.unknownFields.getSerializedSize();
		}

		@Override
		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}

		@Override
		public boolean hasNewEsn() {
			return (this.bitField0_ & 0x1) != 0x0;
		}

		/**
		 * newEsn is added directly as an int after its field number has been folded in through
		 * HashCombiner.combine.
		 */
		@Override
		public int hashCode() {
			int hash = this.memoizedHashCode;
			if (hash != 0) {
				return hash;
			}
			hash = getDescriptor().hashCode() + 779;
			if (this.hasNewEsn()) {
				hash = HashCombiner.combine(hash, 37, 1, 53) + this.getNewEsn();
			}
			hash = hash * 29 + this.unknownFields.hashCode();
			return this.memoizedHashCode = hash;
		}

		@Override
		public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
			return GDIDog.getSetCompanionRequestFieldAccessorTable().ensureFieldAccessorsInitialized(GDIDog.SetCompanionRequest.class, Builder.class);
		}

		@Override
		public final boolean isInitialized() {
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
		public Builder newBuilderForType() {
			return newBuilder();
		}

		@Override
		public Builder newBuilderForType(final GeneratedMessageV3.BuilderParent parent) {
			return new Builder(parent, 0);
		}

		@Override
		public Object newInstance(final GeneratedMessageV3.UnusedPrivateParameter unused) {
			return new GDIDog.SetCompanionRequest();
		}

		@Override
		public Builder toBuilder() {
			return (this == SetCompanionRequest.DEFAULT_INSTANCE) ? new Builder(0) : new Builder(0).mergeFrom(this);
		}

		/**
		 * Writes newEsn under tag 8 only when present; unknown fields follow.
		 */
		@Override
		public void writeTo(final CodedOutputStream output) throws IOException {
			if ((this.bitField0_ & 0x1) != 0x0) {
				output.writeUInt32(1, this.newEsn_);
			}
			this.unknownFields.writeTo(output);
		}

		public SetCompanionRequest(final Builder builder) {
			this((GeneratedMessageV3.Builder<?>) builder);
		}

		public SetCompanionRequest(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry, final int unused) throws InvalidProtocolBufferException {
			this(input, extensionRegistry);
		}

		private SetCompanionRequest(final GeneratedMessageV3.Builder<?> builder) {
			super(builder);
		}

		private SetCompanionRequest() {
		}

		/**
		 * Tag 8 carries newEsn as a varint read into an int by readUInt32; a repeated occurrence
		 * overwrites the earlier value.
		 */
		private SetCompanionRequest(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			this();
			if (extensionRegistry == null) {
				throw new NullPointerException();
			}
			final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
			boolean done = false;
			while (!done) {
				try {
					try {
						final int tag = input.readTag();
						switch (tag) {
							case 0: {
								done = true;
								continue;
							}
							case 8: {
								this.bitField0_ |= 0x1;
								this.newEsn_ = input.readUInt32();
								continue;
							}
							default: {
								if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
									done = true;
									continue;
								}
								continue;
							}
						}
					}
					catch (InvalidProtocolBufferException e) {
						throw e.setUnfinishedMessage(this);
					}
					catch (IOException e2) {
						throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
					}
				}
				catch (Throwable e) {
					this.unknownFields = unknownFields.build();
					this.makeExtensionsImmutable();
					throw e;
				}
			}
			this.unknownFields = unknownFields.build();
			this.makeExtensionsImmutable();
		}

		static {
			PARSER = new AbstractParser<SetCompanionRequest>() {
				@Override
				public SetCompanionRequest parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
					return new SetCompanionRequest(input, extensionRegistry, 0);
				}
			};
			DEFAULT_INSTANCE = new SetCompanionRequest();
		}

		public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements GDIDog.SetCompanionRequestOrBuilder {
			private int bitField0_;
			private int newEsn_;

			public static final Descriptors.Descriptor getDescriptor() {
				return GDIDog.getSetCompanionRequestDescriptor();
			}

			private void maybeForceBuilderInitialization() {
				SetCompanionRequest.isAlwaysUseFieldBuilders();
			}

			@Override
			public Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
				return (Builder)super.addRepeatedField(field, value);
			}

			@Override
			public GDIDog.SetCompanionRequest build() {
				final GDIDog.SetCompanionRequest result = this.buildPartial();
				if (!result.isInitialized()) {
					throw AbstractMessage.Builder.newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Copies newEsn only when its bit is set, so a builder that never set it produces a
			 * request with hasNewEsn false and getNewEsn 0.
			 */
			@Override
			public GDIDog.SetCompanionRequest buildPartial() {
				final GDIDog.SetCompanionRequest result = new GDIDog.SetCompanionRequest(this);
				int to_bitField0_ = 0;
				final int from_bitField0_ = this.bitField0_;
				if ((from_bitField0_ & 0x1) != 0x0) {
					setNewEsn2(result, this.newEsn_);
					to_bitField0_ |= 0x1;
				}
				setBitField0(result, to_bitField0_);
				this.onBuilt();
				return result;
			}

			/**
			 * Resets newEsn to 0 and clears its presence bit with 0xFFFFFFFE, after super.clear
			 * has dropped unknown fields.
			 */
			@Override
			public Builder clear() {
				super.clear();
				this.newEsn_ = 0;
				this.bitField0_ &= 0xFFFFFFFE;
				return this;
			}

			@Override
			public Builder clearField(final Descriptors.FieldDescriptor field) {
				return (Builder)super.clearField(field);
			}

			/**
			 * Clears the presence bit and the value, then notifies any parent builder.
			 */
			public Builder clearNewEsn() {
				this.bitField0_ &= 0xFFFFFFFE;
				this.newEsn_ = 0;
				this.onChanged();
				return this;
			}

			@Override
			public Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
				return (Builder)super.clearOneof(oneof);
			}


			@Override
			public Descriptors.Descriptor getDescriptorForType() {
				return GDIDog.getSetCompanionRequestDescriptor();
			}

			@Override
			public GDIDog.SetCompanionRequest getDefaultInstanceForType() {
				return GDIDog.SetCompanionRequest.getDefaultInstance();
			}

			@Override
			public int getNewEsn() {
				return this.newEsn_;
			}

			@Override
			public boolean hasNewEsn() {
				return (this.bitField0_ & 0x1) != 0x0;
			}

			@Override
			public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
				return GDIDog.getSetCompanionRequestFieldAccessorTable().ensureFieldAccessorsInitialized(GDIDog.SetCompanionRequest.class, Builder.class);
			}

			@Override
			public final boolean isInitialized() {
				return true;
			}

			/**
			 * Copies newEsn only if the other request has it present, so merging a request without
			 * newEsn leaves this builder's value as it was.
			 */
			public Builder mergeFrom(final GDIDog.SetCompanionRequest other) {
				if (other == GDIDog.SetCompanionRequest.getDefaultInstance()) {
					return this;
				}
				if (other.hasNewEsn()) {
					this.setNewEsn(other.getNewEsn());
				}
				this.mergeUnknownFields(other.unknownFields);
				this.onChanged();
				return this;
			}

			@Override
			public Builder mergeFrom(final Message other) {
				if (other instanceof GDIDog.SetCompanionRequest) {
					return this.mergeFrom((GDIDog.SetCompanionRequest)other);
				}
				super.mergeFrom(other);
				return this;
			}

			/**
			 * Stream merge for SetCompanionRequest; on failure, the fields read so far are merged
			 * before the original exception is rethrown.
			 */
			@Override
			public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) {
				try {
					GDIDog.SetCompanionRequest parsedMessage = null;
					GDIDog.SetCompanionRequest result;
					try {
						try {
							result = GDIDog.SetCompanionRequest.PARSER.parsePartialFrom(input, extensionRegistry);
						}
						catch (InvalidProtocolBufferException e) {
							parsedMessage = (GDIDog.SetCompanionRequest)e.getUnfinishedMessage();
							throw e.unwrapIOException();
						}
					}
					catch (Throwable e) {
						if (parsedMessage != null) {
							this.mergeFrom(parsedMessage);
						}
						throw e;
					}
					if (result != null) {
						this.mergeFrom(result);
					}
					return this;
				}
				catch (Throwable undeclared) {
					throw sneakyThrow(undeclared);
				}
			}

			@Override
			public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
				return (Builder)super.mergeUnknownFields(unknownFields);
			}

			@Override
			public Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
				return (Builder)super.setField(field, value);
			}

			/**
			 * Accepts any int and marks it present; values above 2147483647 on the wire come back
			 * from parsing as negative ints, and negative ints are written as unsigned.
			 */
			public Builder setNewEsn(final int value) {
				this.bitField0_ |= 0x1;
				this.newEsn_ = value;
				this.onChanged();
				return this;
			}

			@Override
			public Builder setRepeatedField(final Descriptors.FieldDescriptor field, final int index, final Object value) {
				return (Builder)super.setRepeatedField(field, index, value);
			}

			@Override
			public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
				return (Builder)super.setUnknownFields(unknownFields);
			}

			public Builder(final int unused) {
				this();
			}

			public Builder(final GeneratedMessageV3.BuilderParent parent, final int unused) {
				this(parent);
			}

			private Builder() {
				this.maybeForceBuilderInitialization();
			}

			private Builder(final GeneratedMessageV3.BuilderParent parent) {
				super(parent);
				this.maybeForceBuilderInitialization();
			}

			@Override
			public Builder clone() {
				return (Builder)super.clone();
			}

			private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
				throw (T) thrown;
			}
		}
	}

	/**
	 * Read-only view shared by SetCompanionRequest and its Builder.
	 */
	public interface SetCompanionRequestOrBuilder extends MessageOrBuilder {
		boolean hasNewEsn();

		int getNewEsn();
	}
}
