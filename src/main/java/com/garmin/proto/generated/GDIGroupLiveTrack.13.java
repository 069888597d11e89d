/*
 * Protobuf message types: four read interfaces for requests and responses about track points,
 * connections and last known locations, plus a wrapper message, GroupLiveTrackService, that can
 * carry one of each as optional submessage fields. The wrapper's Builder keeps each submessage
 * either in a plain field or, once one has been asked for, in a SingleFieldBuilderV3, and records
 * which fields are set in a four-bit mask. buildPartial copies only the fields whose bit is set
 * into a new message and gives it the same mask, while build adds an initialization check on top.
 * Merging from another message or from a stream always ends in the per-field merge calls of
 * mergeFrom(GroupLiveTrackService).
 */
package com.garmin.proto.generated;
import java.util.List;

import com.google.protobuf.AbstractMessage;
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

/**
 * Holder for the nested message types and their read interfaces; it has no state of its own.
 */
public final class GDIGroupLiveTrack {

    /**
     * Read view of a last-known-location response, shared by the message and its builder;
     * callInterval, dirty and groupTrackResponse come with has-methods to tell set from unset,
     * while trackPoints is a repeated field read by index together with its count.
     */
    public interface GetLastKnownLocationResponseOrBuilder extends MessageOrBuilder {
        int getCallInterval();

        boolean getDirty();

        GroupTrackResponse getGroupTrackResponse();

        GroupTrackResponseOrBuilder getGroupTrackResponseOrBuilder();

        /**
         * Index runs from 0 to getTrackPointsCount() minus one.
         */
        LiveConnectionTrackPoint getTrackPoints(int index);

        int getTrackPointsCount();

        List<LiveConnectionTrackPoint> getTrackPointsList();

        LiveConnectionTrackPointOrBuilder getTrackPointsOrBuilder(int index);

        List<? extends LiveConnectionTrackPointOrBuilder> getTrackPointsOrBuilderList();

        boolean hasCallInterval();

        boolean hasDirty();

        boolean hasGroupTrackResponse();
    }

    /**
     * Read view of a last-known-location request: a repeated list of session id strings, each also
     * readable as raw bytes, plus an optional userProfilePk with its presence check.
     */
    public interface GetLastKnownLocationRequestOrBuilder extends MessageOrBuilder {
        String getSessionId(int index);

        /**
         * Same element as getSessionId(index), returned as a ByteString instead of a String.
         */
        ByteString getSessionIdBytes(int index);

        int getSessionIdCount();

        List<String> getSessionIdList();

        long getUserProfilePk();

        boolean hasUserProfilePk();
    }

    /**
     * Read view of a connections response; it has the same shape as the last-known-location
     * response except that it has no dirty flag and its track points are
     * LiveConnectionUserTrackPoint entries.
     */
    public interface GetLiveTrackConnectionsResponseOrBuilder extends MessageOrBuilder {
        int getCallInterval();

        GroupTrackResponse getGroupTrackResponse();

        GroupTrackResponseOrBuilder getGroupTrackResponseOrBuilder();

        LiveConnectionUserTrackPoint getTrackPoints(int index);

        int getTrackPointsCount();

        List<LiveConnectionUserTrackPoint> getTrackPointsList();

        LiveConnectionUserTrackPointOrBuilder getTrackPointsOrBuilder(int index);

        List<? extends LiveConnectionUserTrackPointOrBuilder> getTrackPointsOrBuilderList();

        boolean hasCallInterval();

        boolean hasGroupTrackResponse();
    }

    /**
     * Read view of a connections request: a repeated list of activity types, an optional position
     * submessage and an optional radius, each optional one paired with a has-method.
     */
    public interface GetLiveTrackConnectionsRequestOrBuilder extends MessageOrBuilder {
        FitnessPointData.ActivityType getActivityType(int index);

        int getActivityTypeCount();

        List<FitnessPointData.ActivityType> getActivityTypeList();

        GDIDataTypes.ScPoint getPosition();

        GDIDataTypes.ScPointOrBuilder getPositionOrBuilder();

        int getRadius();

        boolean hasPosition();

        boolean hasRadius();
    }

    /**
     * Wrapper message with four optional submessage fields; an instance is only filled in by
     * Builder.buildPartial, through the static setters and setBitField0.
     */
    public static final class GroupLiveTrackService extends GeneratedMessageV3 implements GroupLiveTrackServiceOrBuilder {
        /**
         * Field values copied in by buildPartial; a field's bit in bitField0_ tells whether it
         * counts as set.
         */
        private GetLastKnownLocationResponse getLastKnownLocationResponse_;
        /**
         * Presence mask received from the builder in buildPartial, using the same bit per field as
         * the builder's own mask.
         */
        private int bitField0_;
        private GetLastKnownLocationRequest getLastKnownLocationRequest_;
        private GetLiveTrackConnectionsResponse getLiveTrackConnectionsResponse_;
        private GetLiveTrackConnectionsRequest getLiveTrackConnectionsRequest_;

        public static final class Builder extends GeneratedMessageV3.Builder<GroupLiveTrackService.Builder>
                implements GroupLiveTrackServiceOrBuilder {
            // Presence bits: 1 = connections request, 2 = connections response,
            // 4 = last-known-location request, 8 = last-known-location response.
            private int bitField0_;
            /**
             * Each submessage has a pair of members: the plain value and a field builder. Only one
             * of them holds the value at a time, because the field builder getters null the plain
             * field once they create the builder.
             */
            private SingleFieldBuilderV3<GetLastKnownLocationRequest, GetLastKnownLocationRequest.Builder, GetLastKnownLocationRequestOrBuilder> getLastKnownLocationRequestBuilder_;
            private GetLastKnownLocationRequest getLastKnownLocationRequest_;
            private SingleFieldBuilderV3<GetLastKnownLocationResponse, GetLastKnownLocationResponse.Builder, GetLastKnownLocationResponseOrBuilder> getLastKnownLocationResponseBuilder_;
            private GetLastKnownLocationResponse getLastKnownLocationResponse_;
            private SingleFieldBuilderV3<GetLiveTrackConnectionsRequest, GetLiveTrackConnectionsRequest.Builder, GetLiveTrackConnectionsRequestOrBuilder> getLiveTrackConnectionsRequestBuilder_;
            private GetLiveTrackConnectionsRequest getLiveTrackConnectionsRequest_;
            private SingleFieldBuilderV3<GetLiveTrackConnectionsResponse, GetLiveTrackConnectionsResponse.Builder, GetLiveTrackConnectionsResponseOrBuilder> getLiveTrackConnectionsResponseBuilder_;
            private GetLiveTrackConnectionsResponse getLiveTrackConnectionsResponse_;

            /**
             * Stores a ready message in place of the current connections response and marks bit 2
             * either way, so hasGetLiveTrackConnectionsResponse reports true afterwards.
             */
            public GroupLiveTrackService.Builder setGetLiveTrackConnectionsResponse(GetLiveTrackConnectionsResponse getLiveTrackConnectionsResponse_) {
                SingleFieldBuilderV3<GetLiveTrackConnectionsResponse, GetLiveTrackConnectionsResponse.Builder, GetLiveTrackConnectionsResponseOrBuilder> getLiveTrackConnectionsResponseBuilder_ = this.getLiveTrackConnectionsResponseBuilder_;
                if (getLiveTrackConnectionsResponseBuilder_ == null) {
                    // getClass() throws NullPointerException on a null argument, so a null
                    // response is rejected before the field is written.
                    getLiveTrackConnectionsResponse_.getClass();
                    this.getLiveTrackConnectionsResponse_ = getLiveTrackConnectionsResponse_;
                    onChanged();
                } else {
                    // Once a field builder exists, the value goes through it instead of the plain
                    // field, which is no longer read.
                    getLiveTrackConnectionsResponseBuilder_.b(getLiveTrackConnectionsResponse_);
                }
                bitField0_ |= 2;
                return this;
            }

            /**
             * Public entry that ignores its int argument and delegates to the private parent
             * constructor.
             */
            public Builder(GeneratedMessageV3.BuilderParent parent, int unused) {
                this(parent);
            }

            /**
             * Standalone builder with no parent; field builders are created here only when forced.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            @Override
            public GroupLiveTrackService.Builder addRepeatedField(Descriptors.FieldDescriptor descriptor, Object value) {
                return super.addRepeatedField(descriptor, value);
            }

            @Override
            public GroupLiveTrackService build() {
                // buildPartial does the copying, and this method only adds the check, so a message
                // built from a builder with missing required parts fails here rather than later.
                GroupLiveTrackService service = buildPartial();
                if (!service.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(service);
                }
                return service;
            }

            @Override
            public GroupLiveTrackService buildPartial() {
                // Rebuilds the message's presence mask in i from the builder's mask, one bit at a
                // time. For example, with bitField0_ = 5 (bits 1 and 4), only the connections
                // request and the last-known-location request are copied, i ends as 1 | 4 = 5, and
                // the other two fields stay unset with their bits clear.
                GroupLiveTrackService service = new GroupLiveTrackService(this);
                int bitField0_ = this.bitField0_;
                int i;
                if ((bitField0_ & 1) != 0) {
                    SingleFieldBuilderV3<GetLiveTrackConnectionsRequest, GetLiveTrackConnectionsRequest.Builder, GetLiveTrackConnectionsRequestOrBuilder> getLiveTrackConnectionsRequestBuilder_ = this.getLiveTrackConnectionsRequestBuilder_;
                    // Without a field builder the plain field holds the value; with one, the value
                    // is taken from the builder, since the plain field was nulled when the builder
                    // was created.
                    if (getLiveTrackConnectionsRequestBuilder_ == null) {
                        GroupLiveTrackService.setGetLiveTrackConnectionsRequest2(service, getLiveTrackConnectionsRequest_);
                    } else {
                        GroupLiveTrackService.setGetLiveTrackConnectionsRequest2(service, getLiveTrackConnectionsRequestBuilder_.b());
                    }
                    i = 1;
                } else {
                    i = 0;
                }
                if ((bitField0_ & 2) != 0) {
                    SingleFieldBuilderV3<GetLiveTrackConnectionsResponse, GetLiveTrackConnectionsResponse.Builder, GetLiveTrackConnectionsResponseOrBuilder> getLiveTrackConnectionsResponseBuilder_ = this.getLiveTrackConnectionsResponseBuilder_;
                    if (getLiveTrackConnectionsResponseBuilder_ == null) {
                        GroupLiveTrackService.setGetLiveTrackConnectionsResponse2(service, getLiveTrackConnectionsResponse_);
                    } else {
                        GroupLiveTrackService.setGetLiveTrackConnectionsResponse2(service, getLiveTrackConnectionsResponseBuilder_.b());
                    }
                    i |= 2;
                }
                if ((bitField0_ & 4) != 0) {
                    SingleFieldBuilderV3<GetLastKnownLocationRequest, GetLastKnownLocationRequest.Builder, GetLastKnownLocationRequestOrBuilder> getLastKnownLocationRequestBuilder_ = this.getLastKnownLocationRequestBuilder_;
                    if (getLastKnownLocationRequestBuilder_ == null) {
                        GroupLiveTrackService.setGetLastKnownLocationRequest2(service, getLastKnownLocationRequest_);
                    } else {
                        GroupLiveTrackService.setGetLastKnownLocationRequest2(service, getLastKnownLocationRequestBuilder_.b());
                    }
                    i |= 4;
                }
                if ((bitField0_ & 8) != 0) {
                    SingleFieldBuilderV3<GetLastKnownLocationResponse, GetLastKnownLocationResponse.Builder, GetLastKnownLocationResponseOrBuilder> getLastKnownLocationResponseBuilder_ = this.getLastKnownLocationResponseBuilder_;
                    if (getLastKnownLocationResponseBuilder_ == null) {
                        GroupLiveTrackService.setGetLastKnownLocationResponse2(service, getLastKnownLocationResponse_);
                    } else {
                        GroupLiveTrackService.setGetLastKnownLocationResponse2(service, getLastKnownLocationResponseBuilder_.b());
                    }
                    i |= 8;
                }
                // The mask is stored last, after all four fields are copied, so the message's
                // has-methods agree with the fields that were actually copied.
                GroupLiveTrackService.setBitField0(service, i);
                // Called after the new message exists, so the builder can tell it has been built.
                onBuilt();
                return service;
            }

            @Override
            public GroupLiveTrackService.Builder clearField(Descriptors.FieldDescriptor descriptor) {
                return super.clearField(descriptor);
            }

            @Override
            public GroupLiveTrackService getDefaultInstanceForType() {
                return GroupLiveTrackService.getDefaultInstance();
            }

            @Override
            public GroupLiveTrackService.Builder setField(Descriptors.FieldDescriptor descriptor, Object value) {
                return super.setField(descriptor, value);
            }

            @Override
            public GroupLiveTrackService.Builder setRepeatedField(Descriptors.FieldDescriptor descriptor, int index,
                    Object value) {
                return super.setRepeatedField(descriptor, index, value);
            }

            @Override
            public final GroupLiveTrackService.Builder setUnknownFields(UnknownFieldSet set) {
                return super.setUnknownFields(set);
            }

            @Override
            public GroupLiveTrackService.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public final GroupLiveTrackService.Builder mergeUnknownFields(UnknownFieldSet set) {
                return super.mergeUnknownFields(set);
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * Resets every field to unset: a plain value is dropped, or an existing field builder
             * is cleared through its own call, and in both cases the matching bit is removed from
             * the mask.
             */
            @Override
            public GroupLiveTrackService.Builder clear() {
                super.clear();
                SingleFieldBuilderV3<GetLiveTrackConnectionsRequest, GetLiveTrackConnectionsRequest.Builder, GetLiveTrackConnectionsRequestOrBuilder> getLiveTrackConnectionsRequestBuilder_ = this.getLiveTrackConnectionsRequestBuilder_;
                if (getLiveTrackConnectionsRequestBuilder_ == null) {
                    getLiveTrackConnectionsRequest_ = null;
                } else {
                    getLiveTrackConnectionsRequestBuilder_.c();
                }
                bitField0_ &= ~1;
                SingleFieldBuilderV3<GetLiveTrackConnectionsResponse, GetLiveTrackConnectionsResponse.Builder, GetLiveTrackConnectionsResponseOrBuilder> getLiveTrackConnectionsResponseBuilder_ = this.getLiveTrackConnectionsResponseBuilder_;
                if (getLiveTrackConnectionsResponseBuilder_ == null) {
                    getLiveTrackConnectionsResponse_ = null;
                } else {
                    getLiveTrackConnectionsResponseBuilder_.c();
                }
                bitField0_ &= ~2;
                SingleFieldBuilderV3<GetLastKnownLocationRequest, GetLastKnownLocationRequest.Builder, GetLastKnownLocationRequestOrBuilder> getLastKnownLocationRequestBuilder_ = this.getLastKnownLocationRequestBuilder_;
                if (getLastKnownLocationRequestBuilder_ == null) {
                    getLastKnownLocationRequest_ = null;
                } else {
                    getLastKnownLocationRequestBuilder_.c();
                }
                bitField0_ &= ~4;
                SingleFieldBuilderV3<GetLastKnownLocationResponse, GetLastKnownLocationResponse.Builder, GetLastKnownLocationResponseOrBuilder> getLastKnownLocationResponseBuilder_ = this.getLastKnownLocationResponseBuilder_;
                if (getLastKnownLocationResponseBuilder_ == null) {
                    getLastKnownLocationResponse_ = null;
                } else {
                    getLastKnownLocationResponseBuilder_.c();
                }
                bitField0_ &= ~8;
                return this;
            }

            @Override
            public GroupLiveTrackService.Builder clone() {
                return super.clone();
            }

            @Override
            public GroupLiveTrackService.Builder mergeFrom(Message message) {
                // Messages of the same type take the typed field-by-field merge below; anything
                // else falls back to the generic merge in the superclass.
                if (message instanceof GroupLiveTrackService) {
                    return mergeFrom((GroupLiveTrackService) message);
                }
                super.mergeFrom(message);
                return this;
            }

            /**
             * The passed builder is built right away, so later edits to it do not reach this
             * field; bit 4 marks the request as present.
             */
            public GroupLiveTrackService.Builder setGetLastKnownLocationRequest(GetLastKnownLocationRequest.Builder builder) {
                SingleFieldBuilderV3<GetLastKnownLocationRequest, GetLastKnownLocationRequest.Builder, GetLastKnownLocationRequestOrBuilder> getLastKnownLocationRequestBuilder_ = this.getLastKnownLocationRequestBuilder_;
                if (getLastKnownLocationRequestBuilder_ == null) {
                    getLastKnownLocationRequest_ = builder.build();
                    onChanged();
                } else {
                    getLastKnownLocationRequestBuilder_.b(builder.build());
                }
                bitField0_ |= 4;
                return this;
            }

            /**
             * Same pattern for the last-known-location response, marked by bit 8.
             */
            public GroupLiveTrackService.Builder setGetLastKnownLocationResponse(GetLastKnownLocationResponse.Builder builder) {
                SingleFieldBuilderV3<GetLastKnownLocationResponse, GetLastKnownLocationResponse.Builder, GetLastKnownLocationResponseOrBuilder> getLastKnownLocationResponseBuilder_ = this.getLastKnownLocationResponseBuilder_;
                if (getLastKnownLocationResponseBuilder_ == null) {
                    getLastKnownLocationResponse_ = builder.build();
                    onChanged();
                } else {
                    getLastKnownLocationResponseBuilder_.b(builder.build());
                }
                bitField0_ |= 8;
                return this;
            }

            /**
             * Same pattern for the connections request, marked by bit 1.
             */
            public GroupLiveTrackService.Builder setGetLiveTrackConnectionsRequest(GetLiveTrackConnectionsRequest.Builder builder) {
                SingleFieldBuilderV3<GetLiveTrackConnectionsRequest, GetLiveTrackConnectionsRequest.Builder, GetLiveTrackConnectionsRequestOrBuilder> getLiveTrackConnectionsRequestBuilder_ = this.getLiveTrackConnectionsRequestBuilder_;
                if (getLiveTrackConnectionsRequestBuilder_ == null) {
                    getLiveTrackConnectionsRequest_ = builder.build();
                    onChanged();
                } else {
                    getLiveTrackConnectionsRequestBuilder_.b(builder.build());
                }
                bitField0_ |= 1;
                return this;
            }

            /**
             * Same pattern for the connections response, marked by bit 2, matching the
             * message-taking overload above.
             */
            public GroupLiveTrackService.Builder setGetLiveTrackConnectionsResponse(GetLiveTrackConnectionsResponse.Builder builder) {
                SingleFieldBuilderV3<GetLiveTrackConnectionsResponse, GetLiveTrackConnectionsResponse.Builder, GetLiveTrackConnectionsResponseOrBuilder> getLiveTrackConnectionsResponseBuilder_ = this.getLiveTrackConnectionsResponseBuilder_;
                if (getLiveTrackConnectionsResponseBuilder_ == null) {
                    getLiveTrackConnectionsResponse_ = builder.build();
                    onChanged();
                } else {
                    getLiveTrackConnectionsResponseBuilder_.b(builder.build());
                }
                bitField0_ |= 2;
                return this;
            }

            public GroupLiveTrackService.Builder mergeFrom(GroupLiveTrackService service) {
                // Compared by identity: merging the shared default instance returns at once
                // without calling onChanged.
                if (service == GroupLiveTrackService.getDefaultInstance()) {
                    return this;
                }
                // Only fields set on the source are merged, so unset fields there never wipe
                // values already in this builder; each set submessage is merged through its own
                // merge method rather than replacing the current one.
                if (service.hasGetLiveTrackConnectionsRequest()) {
                    mergeGetLiveTrackConnectionsRequest(service.getGetLiveTrackConnectionsRequest());
                }
                if (service.hasGetLiveTrackConnectionsResponse()) {
                    mergeGetLiveTrackConnectionsResponse(service.getGetLiveTrackConnectionsResponse());
                }
                if (service.hasGetLastKnownLocationRequest()) {
                    mergeGetLastKnownLocationRequest(service.getGetLastKnownLocationRequest());
                }
                if (service.hasGetLastKnownLocationResponse()) {
                    mergeGetLastKnownLocationResponse(service.getGetLastKnownLocationResponse());
                }
                // Unknown fields from the source are kept as well, so data this schema does not
                // know about is carried through.
                mergeUnknownFields(service.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public GroupLiveTrackService.Builder mergeFrom(CodedInputStream stream, ExtensionRegistryLite lite) {
                try {
                    GroupLiveTrackService service = null;
                    GroupLiveTrackService service1;
                    try {
                        try {
                            // Parses a complete message from the stream; the merge into this
                            // builder happens only after parsing returns.
                            service1 = GroupLiveTrackService.PARSER.parsePartialFrom(stream, lite);
                        } catch (InvalidProtocolBufferException e) {
                            // Keep whatever was parsed before the failure so it can still be merged.
                            service = (GroupLiveTrackService) e.b();
                            throw e.n();
                        }
                    } catch (Throwable e) {
                        // On any failure, a partially parsed message, if one was captured, is
                        // merged before the exception is rethrown, so the builder can hold fields
                        // from a stream that did not parse fully.
                        if (service != null) {
                            mergeFrom(service);
                        }
                        throw e;
                    }
                    // Merged only when the parser returned a message; a null result leaves the
                    // builder untouched.
                    if (service1 != null) {
                        mergeFrom(service1);
                    }
                    return this;
                } catch (Throwable exception) {
                    // The method declares no checked exceptions, so every failure leaves as
                    // whatever rethrowUnchecked returns.
                    throw rethrowUnchecked(exception);
                }
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return GDIGroupLiveTrack.getGroupLiveTrackServiceDescriptor();
            }

            /**
             * Created lazily, starting from the current value; the plain field is then nulled so
             * the field builder becomes the only holder, and from here on every setter and clear
             * for this field takes its field-builder branch.
             */
            private SingleFieldBuilderV3<GetLastKnownLocationRequest, GetLastKnownLocationRequest.Builder, GetLastKnownLocationRequestOrBuilder> getGetLastKnownLocationRequestFieldBuilder() {
                if (getLastKnownLocationRequestBuilder_ == null) {
                    getLastKnownLocationRequestBuilder_ = new SingleFieldBuilderV3<>(getGetLastKnownLocationRequest(),
                            getParentForChildren(), isClean());
                    getLastKnownLocationRequest_ = null;
                }
                return getLastKnownLocationRequestBuilder_;
            }

            /**
             * Same lazy creation for the last-known-location response field builder.
             */
            private SingleFieldBuilderV3<GetLastKnownLocationResponse, GetLastKnownLocationResponse.Builder, GetLastKnownLocationResponseOrBuilder> getGetLastKnownLocationResponseFieldBuilder() {
                if (getLastKnownLocationResponseBuilder_ == null) {
                    getLastKnownLocationResponseBuilder_ = new SingleFieldBuilderV3<>(getGetLastKnownLocationResponse(),
                            getParentForChildren(), isClean());
                    getLastKnownLocationResponse_ = null;
                }
                return getLastKnownLocationResponseBuilder_;
            }

            /**
             * Same lazy creation for the connections request field builder.
             */
            private SingleFieldBuilderV3<GetLiveTrackConnectionsRequest, GetLiveTrackConnectionsRequest.Builder, GetLiveTrackConnectionsRequestOrBuilder> getGetLiveTrackConnectionsRequestFieldBuilder() {
                if (getLiveTrackConnectionsRequestBuilder_ == null) {
                    getLiveTrackConnectionsRequestBuilder_ = new SingleFieldBuilderV3<>(getGetLiveTrackConnectionsRequest(),
                            getParentForChildren(), isClean());
                    getLiveTrackConnectionsRequest_ = null;
                }
                return getLiveTrackConnectionsRequestBuilder_;
            }

            /**
             * Same lazy creation for the connections response field builder.
             */
            private SingleFieldBuilderV3<GetLiveTrackConnectionsResponse, GetLiveTrackConnectionsResponse.Builder, GetLiveTrackConnectionsResponseOrBuilder> getGetLiveTrackConnectionsResponseFieldBuilder() {
                if (getLiveTrackConnectionsResponseBuilder_ == null) {
                    getLiveTrackConnectionsResponseBuilder_ = new SingleFieldBuilderV3<>(getGetLiveTrackConnectionsResponse(),
                            getParentForChildren(), isClean());
                    getLiveTrackConnectionsResponse_ = null;
                }
                return getLiveTrackConnectionsResponseBuilder_;
            }

            /**
             * When shouldForceBuilderInitialization reports true, all four field builders are
             * created at construction, in field order, so every later access goes through them.
             */
            private void maybeForceBuilderInitialization() {
                if (GroupLiveTrackService.shouldForceBuilderInitialization()) {
                    getGetLiveTrackConnectionsRequestFieldBuilder();
                    getGetLiveTrackConnectionsResponseFieldBuilder();
                    getGetLastKnownLocationRequestFieldBuilder();
                    getGetLastKnownLocationResponseFieldBuilder();
                }
            }

            /**
             * Drops the last-known-location request, either the plain value or through its field
             * builder, and clears bit 4 so the next buildPartial leaves the field unset.
             */
            public GroupLiveTrackService.Builder clearGetLastKnownLocationRequest() {
                SingleFieldBuilderV3<GetLastKnownLocationRequest, GetLastKnownLocationRequest.Builder, GetLastKnownLocationRequestOrBuilder> getLastKnownLocationRequestBuilder_ = this.getLastKnownLocationRequestBuilder_;
                if (getLastKnownLocationRequestBuilder_ == null) {
                    getLastKnownLocationRequest_ = null;
                    onChanged();
                } else {
                    getLastKnownLocationRequestBuilder_.c();
                }
                bitField0_ &= ~4;
                return this;
            }

            /**
             * Same as above for the last-known-location response and bit 8.
             */
            public GroupLiveTrackService.Builder clearGetLastKnownLocationResponse() {
                SingleFieldBuilderV3<GetLastKnownLocationResponse, GetLastKnownLocationResponse.Builder, GetLastKnownLocationResponseOrBuilder> getLastKnownLocationResponseBuilder_ = this.getLastKnownLocationResponseBuilder_;
                if (getLastKnownLocationResponseBuilder_ == null) {
                    getLastKnownLocationResponse_ = null;
                    onChanged();
                } else {
                    getLastKnownLocationResponseBuilder_.c();
                }
                bitField0_ &= ~8;
                return this;
            }

            /**
             * Same as above for the connections request and bit 1.
             */
            public GroupLiveTrackService.Builder clearGetLiveTrackConnectionsRequest() {
                SingleFieldBuilderV3<GetLiveTrackConnectionsRequest, GetLiveTrackConnectionsRequest.Builder, GetLiveTrackConnectionsRequestOrBuilder> getLiveTrackConnectionsRequestBuilder_ = this.getLiveTrackConnectionsRequestBuilder_;
                if (getLiveTrackConnectionsRequestBuilder_ == null) {
                    getLiveTrackConnectionsRequest_ = null;
                    onChanged();
                } else {
                    getLiveTrackConnectionsRequestBuilder_.c();
                }
                bitField0_ &= ~1;
                return this;
            }

            /**
             * Same as above for the connections response and bit 2.
             */
            public GroupLiveTrackService.Builder clearGetLiveTrackConnectionsResponse() {
                SingleFieldBuilderV3<GetLiveTrackConnectionsResponse, GetLiveTrackConnectionsResponse.Builder, GetLiveTrackConnectionsResponseOrBuilder> getLiveTrackConnectionsResponseBuilder_ = this.getLiveTrackConnectionsResponseBuilder_;
                if (getLiveTrackConnectionsResponseBuilder_ == null) {
                    getLiveTrackConnectionsResponse_ = null;
                    onChanged();
                } else {
                    getLiveTrackConnectionsResponseBuilder_.c();
                }
                bitField0_ &= ~2;
                return this;
            }
        }
    }
}
