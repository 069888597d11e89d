/*
 * Holds one live-tracking point (session id, reported timestamp, position, speed, heading and
 * activity type) as a protobuf message with a mutable Builder. Each field's presence is recorded
 * as one bit of bitField0_: 0x01 session id, 0x02 timestamp, 0x04 position, 0x08 speed, 0x10
 * heading and 0x20 activity type. The setters and mergeFrom fill the Builder, then buildPartial
 * hands the values and the translated presence bits to a new message through the message's static
 * assign helpers. A point counts as initialized only once a session id is set and any present
 * position is itself initialized.
 */
package com.garmin.proto.generated;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

public final class GDIGroupLiveTrack {
	public interface LiveConnectionTrackPointOrBuilder extends
			MessageOrBuilder {

		boolean hasActivityType();

		FitnessPointData.ActivityType getActivityType();

		boolean hasHeadingSc();

		int getHeadingSc();

		boolean hasPosition();

		GDIDataTypes.ScPoint getPosition();

		GDIDataTypes.ScPointOrBuilder getPositionOrBuilder();

		boolean hasReportedTimestamp();

		long getReportedTimestamp();

		boolean hasSpeedMps();

		double getSpeedMps();

		boolean hasSessionId();

		String getSessionId();

		ByteString getSessionIdBytes();
	}

	public static final class LiveConnectionTrackPoint extends GeneratedMessageV3 implements
			LiveConnectionTrackPointOrBuilder {
		/**
		 * Holds either a String or a UTF-8 ByteString, and the accessors swap between the two
		 * forms lazily; volatile so that a cached conversion written by one thread is seen by
		 * others.
		 */
		private volatile Object sessionId_;
		/**
		 * Presence bits for the message, laid out the same way as the Builder's bitField0_.
		 */
		private int bitField0_;
		private int headingSc_;
		private double speedMps_;
		private GDIDataTypes.ScPoint position_;
		private long reportedTimestamp_;

		public static final class Builder
				extends GeneratedMessageV3.Builder<Builder>
				implements
				LiveConnectionTrackPointOrBuilder {
			/**
			 * Presence bits for the Builder's fields; clear() resets them in two masks, 0x03 for
			 * the first two fields and 0x3c for the remaining four.
			 */
			private int bitField0_;

			private Object sessionId_ = "";

			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(GeneratedMessageV3.BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
				// When field builders are forced, the nested position builder is created up front,
				// so later position calls go through positionBuilder_ rather than position_.
				if (LiveConnectionTrackPoint.shouldForceFieldBuilders()) {
					getPositionFieldBuilder();
				}
			}

			@Override
			public boolean hasSessionId() {
				return ((bitField0_ & 0x00000001) != 0);
			}

			@Override
			public String getSessionId() {
				Object ref = sessionId_;
				// A ByteString is decoded on every call, but the decoded String is cached only
				// when the bytes are valid UTF-8, so invalid bytes keep their exact form for
				// getSessionIdBytes.
				if (!(ref instanceof String)) {
					ByteString bs = (ByteString) ref;
					String s = bs.toStringUtf8();
					if (bs.isValidUtf8()) {
						sessionId_ = s;
					}
					return s;
				} else {
					return (String) ref;
				}
			}

			@Override
			public ByteString getSessionIdBytes() {
				Object ref = sessionId_;
				if (ref instanceof String) {
					// The encoded bytes replace the String, so a later getSessionId decodes again
					// and caches the String back.
					ByteString b = ByteString.copyFromUtf8((String) ref);
					sessionId_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			public Builder setSessionId(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				sessionId_ = value;
				bitField0_ |= 0x00000001;
				onChanged();
				return this;
			}

			public Builder clearSessionId() {
				// Takes the default instance's session id rather than a literal, so a cleared
				// Builder matches an unset message.
				sessionId_ = getDefaultInstance().getSessionId();
				bitField0_ = (bitField0_ & ~0x00000001);
				onChanged();
				return this;
			}

			public Builder setSessionIdBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				// The bytes are stored without a UTF-8 check; getSessionId deals with invalid
				// content when it reads them.
				sessionId_ = value;
				bitField0_ |= 0x00000001;
				onChanged();
				return this;
			}

			private long reportedTimestamp_;

			@Override
			public boolean hasReportedTimestamp() {
				return ((bitField0_ & 0x00000002) != 0);
			}

			@Override
			public long getReportedTimestamp() {
				return reportedTimestamp_;
			}

			public Builder setReportedTimestamp(long value) {
				bitField0_ |= 0x00000002;
				reportedTimestamp_ = value;
				onChanged();
				return this;
			}

			public Builder clearReportedTimestamp() {
				bitField0_ = (bitField0_ & ~0x00000002);
				reportedTimestamp_ = 0L;
				onChanged();
				return this;
			}

			private GDIDataTypes.ScPoint position_;
			private SingleFieldBuilderV3<
					GDIDataTypes.ScPoint, GDIDataTypes.ScPoint.Builder, GDIDataTypes.ScPointOrBuilder> positionBuilder_;

			@Override
			public boolean hasPosition() {
				return ((bitField0_ & 0x00000004) != 0);
			}

			@Override
			public GDIDataTypes.ScPoint getPosition() {
				if (positionBuilder_ == null) {
					// With no nested builder and nothing set, the shared default ScPoint is
					// returned rather than null.
					return position_ == null ? GDIDataTypes.ScPoint.getDefaultInstance() : position_;
				} else {
					return positionBuilder_.getMessage();
				}
			}

			public Builder setPosition(GDIDataTypes.ScPoint value) {
				if (positionBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					position_ = value;
					onChanged();
				} else {
					positionBuilder_.setMessage(value);
				}
				bitField0_ |= 0x00000004;
				return this;
			}

			public Builder setPosition(
					GDIDataTypes.ScPoint.Builder builderForValue) {
				if (positionBuilder_ == null) {
					position_ = builderForValue.build();
					onChanged();
				} else {
					positionBuilder_.setMessage(builderForValue.build());
				}
				bitField0_ |= 0x00000004;
				return this;
			}

			public Builder mergePosition(GDIDataTypes.ScPoint value) {
				if (positionBuilder_ == null) {
					// Field-wise merging happens only when a real, non-default position is already
					// present; otherwise the incoming value simply replaces it, e.g. merging into
					// an empty Builder just stores value.
					if (((bitField0_ & 0x00000004) != 0) &&
							position_ != null &&
							position_ != GDIDataTypes.ScPoint.getDefaultInstance()) {
						position_ = GDIDataTypes.ScPoint.newBuilder(position_).mergeFrom(value).buildPartial();
					} else {
						position_ = value;
					}
					onChanged();
				} else {
					positionBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x00000004;
				return this;
			}

			public Builder clearPosition() {
				if (positionBuilder_ == null) {
					position_ = null;
					onChanged();
				} else {
					positionBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000004);
				return this;
			}

			public GDIDataTypes.ScPoint.Builder getPositionBuilder() {
				// The presence bit is set before any edit, so asking for the builder alone makes
				// hasPosition() true and the position is included by buildPartial.
				bitField0_ |= 0x00000004;
				onChanged();
				return getPositionFieldBuilder().getBuilder();
			}

			@Override
			public GDIDataTypes.ScPointOrBuilder getPositionOrBuilder() {
				if (positionBuilder_ != null) {
					return positionBuilder_.getMessageOrBuilder();
				} else {
					return position_ == null ? GDIDataTypes.ScPoint.getDefaultInstance() : position_;
				}
			}

			// Lazily creates the nested builder; from then on it holds the position instead of position_.
			private SingleFieldBuilderV3<
					GDIDataTypes.ScPoint, GDIDataTypes.ScPoint.Builder, GDIDataTypes.ScPointOrBuilder> getPositionFieldBuilder() {
				if (positionBuilder_ == null) {
					// getPosition() runs while positionBuilder_ is still null, so the new builder
					// starts from the current position_ or the default ScPoint.
					positionBuilder_ = new SingleFieldBuilderV3<GDIDataTypes.ScPoint, GDIDataTypes.ScPoint.Builder, GDIDataTypes.ScPointOrBuilder>(
							getPosition(),
							getParentForChildren(),
							isClean());
					position_ = null;
				}
				return positionBuilder_;
			}

			private double speedMps_;

			@Override
			public boolean hasSpeedMps() {
				return ((bitField0_ & 0x00000008) != 0);
			}

			@Override
			public double getSpeedMps() {
				return speedMps_;
			}

			public Builder setSpeedMps(double value) {
				bitField0_ |= 0x00000008;
				speedMps_ = value;
				onChanged();
				return this;
			}

			public Builder clearSpeedMps() {
				bitField0_ = (bitField0_ & ~0x00000008);
				speedMps_ = 0D;
				onChanged();
				return this;
			}

			private int headingSc_;

			@Override
			public boolean hasHeadingSc() {
				return ((bitField0_ & 0x00000010) != 0);
			}

			@Override
			public int getHeadingSc() {
				return headingSc_;
			}

			public Builder setHeadingSc(int value) {
				bitField0_ |= 0x00000010;
				headingSc_ = value;
				onChanged();
				return this;
			}

			public Builder clearHeadingSc() {
				bitField0_ = (bitField0_ & ~0x00000010);
				headingSc_ = 0;
				onChanged();
				return this;
			}

			private int activityType_ = 0;

			@Override
			public boolean hasActivityType() {
				return ((bitField0_ & 0x00000020) != 0);
			}

			@Override
			public FitnessPointData.ActivityType getActivityType() {
				// valueOf returns null for a number with no matching constant, and the getter then
				// reports CYCLING instead.
				FitnessPointData.ActivityType result = FitnessPointData.ActivityType
						.valueOf(activityType_);
				return result == null ? FitnessPointData.ActivityType.CYCLING
						: result;
			}

			public Builder setActivityType(FitnessPointData.ActivityType value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000020;
				// The enum's wire number is stored, not the constant, which is why getActivityType
				// must map it back.
				activityType_ = value.getNumber();
				onChanged();
				return this;
			}

			public Builder clearActivityType() {
				bitField0_ = (bitField0_ & ~0x00000020);
				activityType_ = 0;
				onChanged();
				return this;
			}

			public static final Descriptors.Descriptor getDescriptor() {
				return getLiveConnectionTrackPointDescriptor();
			}

			@Override
			public Descriptors.Descriptor getDescriptorForType() {
				return getLiveConnectionTrackPointDescriptor();
			}

			@Override
			public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
				return getLiveConnectionTrackPointFieldAccessorTable()
						.ensureFieldAccessorsInitialized(LiveConnectionTrackPoint.class, Builder.class);
			}

			@Override
			public Builder clear() {
				super.clear();
				sessionId_ = "";
				reportedTimestamp_ = 0L;
				// Clears only the session id and timestamp bits; the other four bits are cleared
				// after their values are reset.
				bitField0_ = (bitField0_ & ~0x00000003);
				if (positionBuilder_ == null) {
					position_ = null;
				} else {
					positionBuilder_.clear();
				}
				speedMps_ = 0D;
				headingSc_ = 0;
				activityType_ = 0;
				bitField0_ = (bitField0_ & ~0x0000003c);
				return this;
			}

			@Override
			public LiveConnectionTrackPoint getDefaultInstanceForType() {
				return LiveConnectionTrackPoint.getDefaultInstance();
			}

			@Override
			public LiveConnectionTrackPoint build() {
				LiveConnectionTrackPoint result = buildPartial();
				// The only required field is the session id, so a Builder without one fails here
				// while buildPartial would still succeed.
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			@Override
			public LiveConnectionTrackPoint buildPartial() {
				LiveConnectionTrackPoint result = new LiveConnectionTrackPoint(this);
				// Copies each presence bit from the Builder into to_bitField0_; the positions
				// happen to be identical, so a Builder with bits 0x05 yields a message with 0x05.
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) != 0)) {
					to_bitField0_ |= 0x00000001;
				}
				// The session id is passed over whether or not its bit is set, so an unset Builder
				// still gives the message its empty default.
				LiveConnectionTrackPoint.assignSessionId(result, sessionId_);
				if (((from_bitField0_ & 0x00000002) != 0)) {
					LiveConnectionTrackPoint.assignReportedTimestamp(result, reportedTimestamp_);
					to_bitField0_ |= 0x00000002;
				}
				if (((from_bitField0_ & 0x00000004) != 0)) {
					if (positionBuilder_ == null) {
						LiveConnectionTrackPoint.assignPosition(result, position_);
					} else {
						// A live nested builder is built at this point, so later edits through it
						// do not change this result.
						LiveConnectionTrackPoint.assignPosition(result, positionBuilder_.build());
					}
					to_bitField0_ |= 0x00000004;
				}
				if (((from_bitField0_ & 0x00000008) != 0)) {
					LiveConnectionTrackPoint.assignSpeedMps(result, speedMps_);
					to_bitField0_ |= 0x00000008;
				}
				if (((from_bitField0_ & 0x00000010) != 0)) {
					LiveConnectionTrackPoint.assignHeadingSc(headingSc_, result);
					to_bitField0_ |= 0x00000010;
				}
				if (((from_bitField0_ & 0x00000020) != 0)) {
					to_bitField0_ |= 0x00000020;
				}
				// Like the session id, the activity number is passed unconditionally; only the
				// presence bit depends on whether it was set.
				LiveConnectionTrackPoint.assignActivityType(activityType_, result);
				LiveConnectionTrackPoint.assignBitField0(to_bitField0_, result);
				onBuilt();
				return result;
			}

			@Override
			public Builder clone() {
				return super.clone();
			}

			@Override
			public Builder setField(
					Descriptors.FieldDescriptor field,
					Object value) {
				return super.setField(field, value);
			}

			@Override
			public Builder clearField(
					Descriptors.FieldDescriptor field) {
				return super.clearField(field);
			}

			@Override
			public Builder clearOneof(
					Descriptors.OneofDescriptor oneof) {
				return super.clearOneof(oneof);
			}

			@Override
			public Builder setRepeatedField(
					Descriptors.FieldDescriptor field,
					int index, Object value) {
				return super.setRepeatedField(field, index, value);
			}

			@Override
			public Builder addRepeatedField(
					Descriptors.FieldDescriptor field,
					Object value) {
				return super.addRepeatedField(field, value);
			}

			@Override
			public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
				return super.setUnknownFields(unknownFields);
			}

			@Override
			public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
				return super.mergeUnknownFields(unknownFields);
			}

			@Override
			public Builder mergeFrom(Message other) {
				// Same-type messages take the typed path below, which honours presence bits; any
				// other message goes through the reflective merge in the superclass.
				if (other instanceof LiveConnectionTrackPoint) {
					return mergeFrom((LiveConnectionTrackPoint) other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(LiveConnectionTrackPoint other) {
				// Merging the shared empty instance changes nothing, so it returns at once.
				if (other == LiveConnectionTrackPoint.getDefaultInstance())
					return this;
				if (other.hasSessionId()) {
					bitField0_ |= 0x00000001;
					// Copies the other message's raw String or ByteString as is, avoiding a decode
					// or encode step.
					sessionId_ = LiveConnectionTrackPoint.getSessionIdRaw(other);
					onChanged();
				}
				if (other.hasReportedTimestamp()) {
					setReportedTimestamp(other.getReportedTimestamp());
				}
				if (other.hasPosition()) {
					// Position merges field by field through mergePosition, unlike the scalar
					// fields, which overwrite.
					mergePosition(other.getPosition());
				}
				if (other.hasSpeedMps()) {
					setSpeedMps(other.getSpeedMps());
				}
				if (other.hasHeadingSc()) {
					setHeadingSc(other.getHeadingSc());
				}
				if (other.hasActivityType()) {
					// Goes through getActivityType, so an unrecognised number in the other message
					// arrives here as CYCLING.
					setActivityType(other.getActivityType());
				}
				// Unknown fields from the other message are kept alongside the known ones.
				this.mergeUnknownFields(other.unknownFields);
				onChanged();
				return this;
			}

			@Override
			public final boolean isInitialized() {
				// Without a session id the point is incomplete, whatever else is set.
				if (!hasSessionId()) {
					return false;
				}
				if (hasPosition()) {
					// A present position must itself be initialized; an absent one is not checked.
					if (!getPosition().isInitialized()) {
						return false;
					}
				}
				return true;
			}

			// On a parse failure the partially read message is merged before the error is rethrown.
			@Override
			public Builder mergeFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry) {
				try {
					LiveConnectionTrackPoint unfinished = null;
					LiveConnectionTrackPoint parsed;
					try {
						try {
							parsed = LiveConnectionTrackPoint.PARSER.parsePartialFrom(input, extensionRegistry);
						} catch (InvalidProtocolBufferException e) {
							unfinished = (LiveConnectionTrackPoint) e.getUnfinishedMessage();
							// Unwraps so the caller sees the underlying IOException when the parse
							// failure came from the stream itself.
							throw e.unwrapIOException();
						}
					} catch (Throwable e) {
						if (unfinished != null) {
							// Fields read before the failure stay merged into this Builder even
							// though the error still propagates.
							mergeFrom(unfinished);
						}
						throw e;
					}
					if (parsed != null) {
						mergeFrom(parsed);
					}
					return this;
				} catch (Throwable undeclared) {
					// Rethrows the exact throwable, checked or not, without wrapping it in another
					// exception.
					throw sneakyThrow(undeclared);
				}
			}

			// Rethrows any throwable, checked ones included, without declaring it.
			private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
				// Generic erasure turns this cast into a no-op at runtime, so the original
				// throwable is thrown unchanged and the declared return value is never produced.
				throw (T) thrown;
			}
		}
	}
}
