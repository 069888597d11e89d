/*
 * Defines three protobuf messages for passing command data and reply data, each with a parser, a
 * builder and reflection hooks. An outer envelope message holds an optional request and an
 * optional response. The request carries a control-command enum and a raw byte field; the response
 * carries one byte field, which its isInitialized check requires. Bytes come in through the static
 * parseFrom variants, which go through each PARSER to a private stream constructor, and go out
 * through getSerializedSize and writeTo. The static block at the end fills the shared descriptors
 * and accessor tables that every getDescriptor and internalGetFieldAccessorTable call reads, and
 * those calls in the nested classes trigger that block when they first touch the outer class.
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
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

/**
 * Holder class for the three message types and their shared descriptor state; the private
 * constructor means it is never instantiated, and every member of interest is static or nested.
 */
public final class GDIExpresspayCommand {

    /**
     * File-level descriptor, assigned once in the static block and returned by getDescriptor; the
     * per-message descriptors below are taken from its message list by position.
     */
    private static Descriptors.FileDescriptor descriptor;

    /**
     * Descriptor of the envelope message, read by its getDescriptor and getDescriptorForType
     * methods and used to seed its hashCode.
     */
    private static final Descriptors.Descriptor internal_static_GDI_Proto_ExpresspayCommand_ExpresspayCommandService_descriptor;

    /**
     * Reflection table for the envelope; its field-name list must match the getter stems
     * (getRequest, hasRequest and so on) for reflective access to resolve.
     */
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_ExpresspayCommand_ExpresspayCommandService_fieldAccessorTable;

    /**
     * Descriptor of the request message, also the source of the ControlCommandType enum
     * descriptor, which is looked up as its first nested enum type.
     */
    private static final Descriptors.Descriptor internal_static_GDI_Proto_ExpresspayCommand_ExpresspayRequest_descriptor;

    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_ExpresspayCommand_ExpresspayRequest_fieldAccessorTable;

    private static final Descriptors.Descriptor internal_static_GDI_Proto_ExpresspayCommand_ExpresspayResponse_descriptor;

    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_ExpresspayCommand_ExpresspayResponse_fieldAccessorTable;

    /**
     * Read-only view shared by the envelope and its builder, so code can inspect either one
     * without caring whether it is still being built.
     */
    public interface ExpresspayCommandServiceOrBuilder extends MessageOrBuilder {
        ExpresspayRequest getRequest();

        ExpresspayRequestOrBuilder getRequestOrBuilder();

        ExpresspayResponse getResponse();

        ExpresspayResponseOrBuilder getResponseOrBuilder();

        boolean hasRequest();

        boolean hasResponse();
    }

    /**
     * Read-only view shared by the request message and its builder; the has-methods report
     * presence separately from the getters, which return defaults when a field is absent.
     */
    public interface ExpresspayRequestOrBuilder extends MessageOrBuilder {
        ByteString getAPDUCommandData();

        ExpresspayRequest.ControlCommandType getControlCommand();

        boolean hasAPDUCommandData();

        boolean hasControlCommand();
    }

    /**
     * Read-only view shared by the response message and its builder.
     */
    public interface ExpresspayResponseOrBuilder extends MessageOrBuilder {
        ByteString getData();

        boolean hasData();
    }

    /**
     * No extensions are declared here, so there is nothing to add to the registry.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    /**
     * The full registry overload funnels into the lite overload, so both behave identically.
     */
    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    private GDIExpresspayCommand() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Envelope message with two optional sub-messages, field 1 the request and field 2 the
     * response. Presence is tracked in bitField0_, bit 1 for the request and bit 2 for the
     * response, rather than by null checks, so the getters can return default instances while the
     * has-methods still report absence.
     */
    public static final class ExpresspayCommandService extends GeneratedMessageV3 implements ExpresspayCommandServiceOrBuilder {
        public static final int REQUEST_FIELD_NUMBER = 1;
        public static final int RESPONSE_FIELD_NUMBER = 2;
        @Deprecated
        public static final Parser<ExpresspayCommandService> PARSER = new AbstractParser<ExpresspayCommandService>() {
            @Override
            public ExpresspayCommandService parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ExpresspayCommandService(stream, extensionRegistry);
            }
        };
        /**
         * Immutable empty envelope returned by getDefaultInstance and used as the identity for
         * quick no-op checks in mergeFrom and toBuilder.
         */
        private static final ExpresspayCommandService DEFAULT_INSTANCE = new ExpresspayCommandService();
        private static final long serialVersionUID = 0;
        /**
         * Cached result of isInitialized: -1 means not yet computed, 0 means false, 1 means true.
         */
        private byte memoizedIsInitialized = -1;
        private ExpresspayResponse response_;
        /**
         * Presence bits: bit value 1 marks request_ as set, bit value 2 marks response_ as set; a
         * null field with its bit clear reads back as the default instance.
         */
        private int bitField0_;
        private ExpresspayRequest request_;

        /**
         * Mutable builder for the envelope. Each sub-message is held either directly in request_
         * or response_, or inside a lazily created SingleFieldBuilderV3; once the field builder
         * exists, the direct field is nulled and every accessor must consult the field builder
         * first.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<ExpresspayCommandService.Builder>
                implements ExpresspayCommandServiceOrBuilder {

            /**
             * Builder presence bits with the same meaning as the message's bitField0_;
             * buildPartial copies them across.
             */
            private int bitField0_;

            private ExpresspayRequest request_;

            /**
             * Created on first demand by getRequestFieldBuilder; while non-null it owns the
             * request value and request_ stays null.
             */
            private SingleFieldBuilderV3<ExpresspayRequest, ExpresspayRequest.Builder, ExpresspayRequestOrBuilder> requestBuilder_;

            private ExpresspayResponse response_;

            private SingleFieldBuilderV3<ExpresspayResponse, ExpresspayResponse.Builder, ExpresspayResponseOrBuilder> responseBuilder_;

            public static Descriptors.Descriptor getDescriptor() {
                return GDIExpresspayCommand.internal_static_GDI_Proto_ExpresspayCommand_ExpresspayCommandService_descriptor;
            }

            /**
             * Lazily switches the request from direct storage to a nested field builder seeded
             * with the current value (or the default instance); nulling request_ afterwards keeps
             * a single owner of the value, so a later read cannot see a stale copy.
             */
            private SingleFieldBuilderV3<ExpresspayRequest, ExpresspayRequest.Builder, ExpresspayRequestOrBuilder> getRequestFieldBuilder() {
                if (this.requestBuilder_ == null) {
                    this.requestBuilder_ = new SingleFieldBuilderV3<>(getRequest(), getParentForChildren(), isClean());
                    this.request_ = null;
                }
                return this.requestBuilder_;
            }

            /**
             * Same lazy switch for the response, seeded from getResponse so a previously set
             * response carries over into the nested builder.
             */
            private SingleFieldBuilderV3<ExpresspayResponse, ExpresspayResponse.Builder, ExpresspayResponseOrBuilder> getResponseFieldBuilder() {
                if (this.responseBuilder_ == null) {
                    this.responseBuilder_ = new SingleFieldBuilderV3<>(getResponse(), getParentForChildren(), isClean());
                    this.response_ = null;
                }
                return this.responseBuilder_;
            }

            /**
             * When the library flag alwaysUseFieldBuilders is on, both nested builders are created
             * up front so that every access goes through them.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getRequestFieldBuilder();
                    getResponseFieldBuilder();
                }
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField(fieldDescriptor, obj);
            }

            /**
             * Builds and then enforces required fields; an envelope whose response is present but
             * lacks its data field makes isInitialized false and this throws the library's
             * uninitialized-message exception.
             */
            @Override
            public ExpresspayCommandService build() {
                ExpresspayCommandService buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException((Message) buildPartial);
            }

            /**
             * Copies each present sub-message into a new envelope without checking required
             * fields. A value held in a nested field builder is built from it, otherwise the
             * direct reference is shared. Presence bits are rebuilt from scratch, so for example a
             * builder with bitField0_ = 2 yields a message with only the response marked present.
             */
            @Override
            public ExpresspayCommandService buildPartial() {
                ExpresspayCommandService service = new ExpresspayCommandService(this);
                int fromBitField0 = this.bitField0_;
                int toBitField0;
                if ((fromBitField0 & 1) != 0) {
                    SingleFieldBuilderV3<ExpresspayRequest, ExpresspayRequest.Builder, ExpresspayRequestOrBuilder> requestBuilder_ = this.requestBuilder_;
                    if (requestBuilder_ == null) {
                        service.request_ = request_;
                    } else {
                        service.request_ = requestBuilder_.build();
                    }
                    // Starts the target bits at 1 only when the request is present; the response
                    // bit is ORed in afterwards.
                    toBitField0 = 1;
                } else {
                    toBitField0 = 0;
                }
                if ((fromBitField0 & 2) != 0) {
                    SingleFieldBuilderV3<ExpresspayResponse, ExpresspayResponse.Builder, ExpresspayResponseOrBuilder> responseBuilder_ = this.responseBuilder_;
                    if (responseBuilder_ == null) {
                        service.response_ = response_;
                    } else {
                        service.response_ = responseBuilder_.build();
                    }
                    toBitField0 |= 2;
                }
                service.bitField0_ = toBitField0;
                // Notifies the library that this builder's content was handed out, so later edits
                // do not alter the message just returned.
                onBuilt();
                return service;
            }

            /**
             * Resets both fields; a nested field builder is cleared in place rather than dropped,
             * so any parent links it holds stay valid.
             */
            @Override
            public Builder clear() {
                super.clear();
                SingleFieldBuilderV3<ExpresspayRequest, ExpresspayRequest.Builder, ExpresspayRequestOrBuilder> requestBuilder_ = this.requestBuilder_;
                if (requestBuilder_ == null) {
                    this.request_ = null;
                } else {
                    requestBuilder_.clear();
                }
                // -2 has every bit set except the lowest, so this clears only the request bit; for
                // example bitField0_ = 3 becomes 2.
                this.bitField0_ &= -2;
                SingleFieldBuilderV3<ExpresspayResponse, ExpresspayResponse.Builder, ExpresspayResponseOrBuilder> responseBuilder_ = this.responseBuilder_;
                if (responseBuilder_ == null) {
                    this.response_ = null;
                } else {
                    responseBuilder_.clear();
                }
                // -3 clears only bit value 2, the response bit; for example 3 becomes 1.
                this.bitField0_ &= -3;
                return this;
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField(fieldDescriptor);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder) super.clearOneof(oneofDescriptor);
            }

            /**
             * Removes the request and clears its presence bit; onChanged is called directly only
             * on the direct-storage path, since clearing a nested field builder handles its own
             * change notification.
             */
            public Builder clearRequest() {
                SingleFieldBuilderV3<ExpresspayRequest, ExpresspayRequest.Builder, ExpresspayRequestOrBuilder> requestBuilder_ = this.requestBuilder_;
                if (requestBuilder_ == null) {
                    this.request_ = null;
                    onChanged();
                } else {
                    requestBuilder_.clear();
                }
                this.bitField0_ &= -2;
                return this;
            }

            /**
             * Counterpart of clearRequest for the response: nulls or clears the stored value, then
             * drops bit value 2.
             */
            public Builder clearResponse() {
                SingleFieldBuilderV3<ExpresspayResponse, ExpresspayResponse.Builder, ExpresspayResponseOrBuilder> responseBuilder_ = this.responseBuilder_;
                if (responseBuilder_ == null) {
                    this.response_ = null;
                    onChanged();
                } else {
                    responseBuilder_.clear();
                }
                this.bitField0_ &= -3;
                return this;
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public ExpresspayCommandService getDefaultInstanceForType() {
                return ExpresspayCommandService.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIExpresspayCommand.internal_static_GDI_Proto_ExpresspayCommand_ExpresspayCommandService_descriptor;
            }

            /**
             * Reads through the nested field builder when one exists, otherwise returns the stored
             * request or the default instance when none was set; the result never is null.
             */
            @Override
            public ExpresspayRequest getRequest() {
                SingleFieldBuilderV3<ExpresspayRequest, ExpresspayRequest.Builder, ExpresspayRequestOrBuilder> requestBuilder_ = this.requestBuilder_;
                if (requestBuilder_ == null) {
                    ExpresspayRequest expresspayRequest = this.request_;
                    return expresspayRequest == null ? ExpresspayRequest.getDefaultInstance() : expresspayRequest;
                }
                return requestBuilder_.getMessage();
            }

            /**
             * Marks the request present before handing out the nested builder, so even an
             * untouched nested builder makes build emit a default request with hasRequest true.
             * The call also forces the switch to field-builder storage.
             */
            public ExpresspayRequest.Builder getRequestBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return (ExpresspayRequest.Builder) getRequestFieldBuilder().getBuilder();
            }

            /**
             * Returns the live nested builder view when one exists, so callers see edits in
             * progress; otherwise the stored or default request.
             */
            @Override
            public ExpresspayRequestOrBuilder getRequestOrBuilder() {
                SingleFieldBuilderV3<ExpresspayRequest, ExpresspayRequest.Builder, ExpresspayRequestOrBuilder> requestBuilder_ = this.requestBuilder_;
                if (requestBuilder_ != null) {
                    return requestBuilder_.getMessageOrBuilder();
                }
                ExpresspayRequest expresspayRequest = this.request_;
                return expresspayRequest == null ? ExpresspayRequest.getDefaultInstance() : expresspayRequest;
            }

            @Override
            public ExpresspayResponse getResponse() {
                SingleFieldBuilderV3<ExpresspayResponse, ExpresspayResponse.Builder, ExpresspayResponseOrBuilder> responseBuilder_ = this.responseBuilder_;
                if (responseBuilder_ == null) {
                    ExpresspayResponse expresspayResponse = this.response_;
                    return expresspayResponse == null ? ExpresspayResponse.getDefaultInstance() : expresspayResponse;
                }
                return responseBuilder_.getMessage();
            }

            /**
             * Marks the response present and hands out its nested builder; because
             * ExpresspayResponse requires data, a later build fails unless setData is called on
             * the returned builder.
             */
            public ExpresspayResponse.Builder getResponseBuilder() {
                this.bitField0_ |= 2;
                onChanged();
                return (ExpresspayResponse.Builder) getResponseFieldBuilder().getBuilder();
            }

            @Override
            public ExpresspayResponseOrBuilder getResponseOrBuilder() {
                SingleFieldBuilderV3<ExpresspayResponse, ExpresspayResponse.Builder, ExpresspayResponseOrBuilder> responseBuilder_ = this.responseBuilder_;
                if (responseBuilder_ != null) {
                    return responseBuilder_.getMessageOrBuilder();
                }
                ExpresspayResponse expresspayResponse = this.response_;
                return expresspayResponse == null ? ExpresspayResponse.getDefaultInstance() : expresspayResponse;
            }

            @Override
            public boolean hasRequest() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public boolean hasResponse() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIExpresspayCommand.internal_static_GDI_Proto_ExpresspayCommand_ExpresspayCommandService_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(ExpresspayCommandService.class, Builder.class);
            }

            /**
             * Only the response is checked because the request type has no required fields; an
             * absent response counts as initialized.
             */
            @Override
            public final boolean isInitialized() {
                if (hasResponse() && !getResponse().isInitialized()) {
                    return false;
                }
                return true;
            }

            /**
             * Dispatches to the typed merge when possible, and otherwise falls back to the
             * library's reflective, field-by-field merge.
             */
            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof ExpresspayCommandService) {
                    return mergeFrom((ExpresspayCommandService) message);
                }
                super.mergeFrom(message);
                return this;
            }

            /**
             * Merges into the existing request instead of replacing it. Direct replacement happens
             * when no request is marked present, when none is stored, or when the stored one is
             * the default instance. Otherwise the two are combined field by field, with present
             * fields of the argument winning; for example, stored control command CONNECT plus an
             * incoming request that sets only the byte field keeps CONNECT and takes the new
             * bytes.
             */
            public Builder mergeRequest(ExpresspayRequest expresspayRequest) {
                ExpresspayRequest currentRequest;
                SingleFieldBuilderV3<ExpresspayRequest, ExpresspayRequest.Builder, ExpresspayRequestOrBuilder> requestBuilder_ = this.requestBuilder_;
                if (requestBuilder_ == null) {
                    if ((this.bitField0_ & 1) == 0 || (currentRequest = this.request_) == null || currentRequest == ExpresspayRequest.getDefaultInstance()) {
                        this.request_ = expresspayRequest;
                    } else {
                        // buildPartial is used so the merged value is stored even when it would
                        // not yet pass required-field checks.
                        this.request_ = ExpresspayRequest.newBuilder(this.request_).mergeFrom(expresspayRequest).buildPartial();
                    }
                    onChanged();
                } else {
                    requestBuilder_.mergeFrom(expresspayRequest);
                }
                // The bit is set on both paths, so merging even a default request marks the
                // request present.
                this.bitField0_ |= 1;
                return this;
            }

            /**
             * Same merge rule as mergeRequest: the incoming response replaces an absent or default
             * one and is otherwise merged into it field by field, with its data winning when
             * present.
             */
            public Builder mergeResponse(ExpresspayResponse expresspayResponse) {
                ExpresspayResponse currentResponse;
                SingleFieldBuilderV3<ExpresspayResponse, ExpresspayResponse.Builder, ExpresspayResponseOrBuilder> responseBuilder_ = this.responseBuilder_;
                if (responseBuilder_ == null) {
                    if ((this.bitField0_ & 2) == 0 || (currentResponse = this.response_) == null || currentResponse == ExpresspayResponse.getDefaultInstance()) {
                        this.response_ = expresspayResponse;
                    } else {
                        this.response_ = ExpresspayResponse.newBuilder(this.response_).mergeFrom(expresspayResponse).buildPartial();
                    }
                    onChanged();
                } else {
                    responseBuilder_.mergeFrom(expresspayResponse);
                }
                this.bitField0_ |= 2;
                return this;
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.setField(fieldDescriptor, obj);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            /**
             * Constructor for builders nested under a parent builder; the parent link lets
             * onChanged propagate edits upward.
             */
            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * Typed merge: a default-instance argument is a no-op, otherwise each present
             * sub-message is merged in via mergeRequest or mergeResponse and the argument's
             * unknown fields are appended.
             */
            public Builder mergeFrom(ExpresspayCommandService expresspayCommandService) {
                if (expresspayCommandService == ExpresspayCommandService.getDefaultInstance()) {
                    return this;
                }
                if (expresspayCommandService.hasRequest()) {
                    mergeRequest(expresspayCommandService.getRequest());
                }
                if (expresspayCommandService.hasResponse()) {
                    mergeResponse(expresspayCommandService.getResponse());
                }
                mergeUnknownFields(expresspayCommandService.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }

            /**
             * Replaces the request outright, unlike mergeRequest. In the direct-storage branch,
             * getClass() makes a null argument throw NullPointerException before any state
             * changes.
             */
            public Builder setRequest(ExpresspayRequest request) {
                SingleFieldBuilderV3<ExpresspayRequest, ExpresspayRequest.Builder, ExpresspayRequestOrBuilder> requestBuilder_ = this.requestBuilder_;
                if (requestBuilder_ == null) {
                    request.getClass();
                    this.request_ = request;
                    onChanged();
                } else {
                    requestBuilder_.setMessage(request);
                }
                this.bitField0_ |= 1;
                return this;
            }

            /**
             * Replaces the response outright; the same null check applies in the direct-storage
             * branch.
             */
            public Builder setResponse(ExpresspayResponse response) {
                SingleFieldBuilderV3<ExpresspayResponse, ExpresspayResponse.Builder, ExpresspayResponseOrBuilder> responseBuilder_ = this.responseBuilder_;
                if (responseBuilder_ == null) {
                    response.getClass();
                    this.response_ = response;
                    onChanged();
                } else {
                    responseBuilder_.setMessage(response);
                }
                this.bitField0_ |= 2;
                return this;
            }

            /**
             * Stores a built snapshot of the given builder, so later edits to that builder do not
             * reach this envelope; a request builder's build does not fail, as the request's
             * isInitialized always returns true.
             */
            public Builder setRequest(ExpresspayRequest.Builder builder) {
                SingleFieldBuilderV3<ExpresspayRequest, ExpresspayRequest.Builder, ExpresspayRequestOrBuilder> requestBuilder_ = this.requestBuilder_;
                if (requestBuilder_ == null) {
                    this.request_ = builder.build();
                    onChanged();
                } else {
                    requestBuilder_.setMessage(builder.build());
                }
                this.bitField0_ |= 1;
                return this;
            }

            /**
             * Stores a snapshot of the given response builder; build on it throws if its data
             * field was never set, and in that case nothing here changes.
             */
            public Builder setResponse(ExpresspayResponse.Builder builder) {
                SingleFieldBuilderV3<ExpresspayResponse, ExpresspayResponse.Builder, ExpresspayResponseOrBuilder> responseBuilder_ = this.responseBuilder_;
                if (responseBuilder_ == null) {
                    this.response_ = builder.build();
                    onChanged();
                } else {
                    responseBuilder_.setMessage(builder.build());
                }
                this.bitField0_ |= 2;
                return this;
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Parses one whole envelope from the stream and merges it in. On a protocol error, the
             * partially read message carried by the exception is merged before rethrowing, and
             * unwrapIOException turns a wrapped I/O failure back into the plain IOException the
             * caller sees.
             */
            @Override
            public Builder mergeFrom(CodedInputStream stream, ExtensionRegistryLite extensionRegistry) throws IOException {
                ExpresspayCommandService unfinished = null;
                ExpresspayCommandService parsed;
                try {
                    try {
                        parsed = ExpresspayCommandService.PARSER.parsePartialFrom(stream, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        unfinished = (ExpresspayCommandService) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    // Keep whatever was read before the failure
                    if (unfinished != null) {
                        mergeFrom(unfinished);
                    }
                    throw th;
                }
                // A successful parse is merged rather than assigned, so sub-messages already set
                // here are combined with the parsed ones through mergeRequest and mergeResponse.
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }
        }

        private ExpresspayCommandService(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        public static ExpresspayCommandService getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDIExpresspayCommand.internal_static_GDI_Proto_ExpresspayCommand_ExpresspayCommandService_descriptor;
        }

        /**
         * Starting from the default instance gives a fresh, empty builder, since toBuilder
         * short-circuits for that instance.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static ExpresspayCommandService parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static Parser<ExpresspayCommandService> parser() {
            return PARSER;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * The default instance maps to a bare builder; any other instance is copied in through the
         * typed mergeFrom.
         */
        @Override
        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        @Override
        public ExpresspayCommandService getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<ExpresspayCommandService> getParserForType() {
            return PARSER;
        }

        /**
         * Null-safe read: a message built or parsed without a request returns the shared default
         * request, never null.
         */
        @Override
        public ExpresspayRequest getRequest() {
            ExpresspayRequest expresspayRequest = this.request_;
            return expresspayRequest == null ? ExpresspayRequest.getDefaultInstance() : expresspayRequest;
        }

        @Override
        public ExpresspayRequestOrBuilder getRequestOrBuilder() {
            ExpresspayRequest expresspayRequest = this.request_;
            return expresspayRequest == null ? ExpresspayRequest.getDefaultInstance() : expresspayRequest;
        }

        @Override
        public ExpresspayResponse getResponse() {
            ExpresspayResponse expresspayResponse = this.response_;
            return expresspayResponse == null ? ExpresspayResponse.getDefaultInstance() : expresspayResponse;
        }

        @Override
        public ExpresspayResponseOrBuilder getResponseOrBuilder() {
            ExpresspayResponse expresspayResponse = this.response_;
            return expresspayResponse == null ? ExpresspayResponse.getDefaultInstance() : expresspayResponse;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public boolean hasRequest() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public boolean hasResponse() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIExpresspayCommand.internal_static_GDI_Proto_ExpresspayCommand_ExpresspayCommandService_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(ExpresspayCommandService.class, Builder.class);
        }

        /**
         * Computes the required-field check once and caches it in memoizedIsInitialized; for
         * example, an envelope whose response has no data stores 0 and returns false on this and
         * every later call.
         */
        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b == 1) {
                return true;
            }
            if (b == 0) {
                return false;
            }
            if (!hasResponse() || getResponse().isInitialized()) {
                this.memoizedIsInitialized = 1;
                return true;
            }
            this.memoizedIsInitialized = 0;
            return false;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new ExpresspayCommandService();
        }

        /**
         * Presence is compared before values, so an absent request and a present but empty request
         * are unequal. Unknown fields are compared too, so two messages that differ only in
         * unrecognized fields are also unequal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof ExpresspayCommandService)) {
                return super.equals(o);
            }
            ExpresspayCommandService service = (ExpresspayCommandService) o;
            if (hasRequest() != service.hasRequest()) {
                return false;
            }
            if (hasRequest() && !getRequest().equals(service.getRequest())) {
                return false;
            }
            if (hasResponse() != service.hasResponse()) {
                return false;
            }
            if (hasResponse() && !getResponse().equals(service.getResponse())) {
                return false;
            }
            if (!unknownFields.equals(service.unknownFields)) {
                return false;
            }
            return true;
        }

        /**
         * Cached in memoizedHashCode, where 0 means not yet computed. The hash starts from the
         * descriptor hash plus 779; each present field folds in its field number and value hash
         * through HashCombiner.combine with the constants 37 and 53; the running value is then
         * multiplied by 29 and the unknown-field hash is added. The same scheme is used by the
         * other two messages, so equal messages give equal hashes.
         */
        @Override
        public int hashCode() {
            int memoizedHashCode = this.memoizedHashCode;
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = getDescriptor().hashCode() + 779;
            if (hasRequest()) {
                hash = HashCombiner.combine(hash, 37, 1, 53) + getRequest().hashCode();
            }
            int combined = (hasResponse() ? HashCombiner.combine(hash, 37, 2, 53) + getResponse().hashCode() : hash) * 29;
            return this.memoizedHashCode = unknownFields.hashCode() + combined;
        }

        /**
         * Cached in memoizedSize, where -1 means not yet computed. Each present sub-message costs
         * a tag byte, a length prefix and its own size; for example, a response holding 3 data
         * bytes is 5 bytes long, so an envelope holding only that response is 1 + 1 + 5 = 7 bytes,
         * plus any unknown fields.
         */
        @Override
        public int getSerializedSize() {
            int memoizedSize = this.memoizedSize;
            if (memoizedSize != -1) {
                return memoizedSize;
            }
            int size;
            if ((bitField0_ & 1) != 0) {
                size = CodedOutputStream.computeMessageSize(1, getRequest());
            } else {
                size = 0;
            }
            int total = (bitField0_ & 2) != 0 ? size + CodedOutputStream.computeMessageSize(2, getResponse()) : size;
            return this.memoizedSize = unknownFields.getSerializedSize() + total;
        }

        /**
         * Writes field 1 before field 2, matching field-number order, and appends unknown fields
         * last so that unrecognized input survives a parse-and-write round trip.
         */
        @Override
        public void writeTo(CodedOutputStream stream) throws IOException {
            if ((bitField0_ & 1) != 0) {
                stream.writeMessage(1, getRequest());
            }
            if ((bitField0_ & 2) != 0) {
                stream.writeMessage(2, getResponse());
            }
            unknownFields.writeTo(stream);
        }

        public static ExpresspayCommandService parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistry);
        }

        public static ExpresspayCommandService parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static ExpresspayCommandService parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistry);
        }

        public static ExpresspayCommandService parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static ExpresspayCommandService parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistry);
        }

        public static ExpresspayCommandService parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        public static ExpresspayCommandService parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, extensionRegistry);
        }

        /**
         * Constructor for the default instance and for newInstance; leaves both sub-messages null
         * and both presence bits clear.
         */
        private ExpresspayCommandService() {
        }

        public static ExpresspayCommandService parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static ExpresspayCommandService parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistry);
        }

        public static ExpresspayCommandService parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static ExpresspayCommandService parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistry);
        }

        public static Builder newBuilder(ExpresspayCommandService expresspayCommandService) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(expresspayCommandService);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        /**
         * Stream-parsing constructor used by PARSER. The registry is dereferenced up front, so a
         * null one fails at once. Tags are read one by one until the stream ends or
         * parseUnknownField reports a terminating tag.
         */
        private ExpresspayCommandService(CodedInputStream stream, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            extensionRegistry.getClass();
            UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
            boolean done = false;
            // Reads tagged fields until the end of input; unrecognized tags go to the unknown field set
            while (!done) {
                try {
                    try {
                        int tag = stream.readTag();
                        // readTag returns 0 at the end of input, which falls through to done =
                        // true.
                        if (tag != 0) {
                            // Tag 10 is field 1 with wire type 2 (length-delimited), since a tag
                            // is the field number shifted left by 3 and ORed with the wire type:
                            // (1 << 3) | 2 = 10.
                            if (tag == 10) {
                                ExpresspayRequest.Builder requestBuilder = null;
                                if ((this.bitField0_ & 1) != 0) {
                                    // When the request already appeared earlier in the stream, its
                                    // builder is captured before request_ is overwritten, so a
                                    // repeated field 1 is merged into the earlier value instead of
                                    // replacing it.
                                    requestBuilder = this.request_.toBuilder();
                                }
                                ExpresspayRequest expresspayRequest = this.request_ = stream.readMessage(ExpresspayRequest.PARSER, extensionRegistry);
                                if (requestBuilder != null) {
                                    requestBuilder.mergeFrom(expresspayRequest);
                                    this.request_ = requestBuilder.buildPartial();
                                }
                                this.bitField0_ |= 1;
                                continue;
                            }
                            // Tag 18 is (2 << 3) | 2, field 2 as a length-delimited sub-message; a
                            // repeated occurrence merges into the earlier response as with the
                            // request above.
                            if (tag == 18) {
                                ExpresspayResponse.Builder responseBuilder = null;
                                if ((this.bitField0_ & 2) != 0) {
                                    responseBuilder = this.response_.toBuilder();
                                }
                                ExpresspayResponse expresspayResponse = this.response_ = stream.readMessage(ExpresspayResponse.PARSER, extensionRegistry);
                                if (responseBuilder != null) {
                                    responseBuilder.mergeFrom(expresspayResponse);
                                    this.response_ = responseBuilder.buildPartial();
                                }
                                this.bitField0_ |= 2;
                                continue;
                            }
                            // Tags this message does not recognize are stored in the unknown field
                            // set; a false result ends the loop.
                            if (parseUnknownField(stream, builder, extensionRegistry, tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Attaching this partly filled message lets Builder.mergeFrom recover the
                        // fields read before the failure.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    // The unknown fields read so far are committed even on failure, so the
                    // unfinished message attached to the exception carries them.
                    this.unknownFields = builder.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            this.unknownFields = builder.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Request message with an enum control command in field 1 and a raw byte field in field 2.
     * Presence is tracked in bitField0_: bit value 1 for the control command, bit value 2 for the
     * byte field; it has no required fields, so it is always initialized.
     */
    public static final class ExpresspayRequest extends GeneratedMessageV3 implements ExpresspayRequestOrBuilder {
        public static final int APDUCOMMANDDATA_FIELD_NUMBER = 2;
        public static final int CONTROLCOMMAND_FIELD_NUMBER = 1;
        @Deprecated
        public static final Parser<ExpresspayRequest> PARSER = new AbstractParser<ExpresspayRequest>() {
            @Override
            public ExpresspayRequest parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ExpresspayRequest(stream, extensionRegistry);
            }
        };
        private static final ExpresspayRequest DEFAULT_INSTANCE = new ExpresspayRequest();
        private static final long serialVersionUID = 0;
        /**
         * Starts as ByteString.EMPTY, so the getter returns an empty value, not null, while
         * hasAPDUCommandData is false.
         */
        private ByteString aPDUCommandData_;
        private int bitField0_;
        /**
         * Stores the enum's wire number, not the enum constant; 0 when unset. Parsing accepts only
         * numbers that ControlCommandType.valueOf recognizes.
         */
        private int controlCommand_;
        private byte memoizedIsInitialized = -1;

        /**
         * Mutable builder for the request; both fields are plain values, so unlike the envelope
         * builder there are no nested field builders.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<ExpresspayRequest.Builder>
                implements ExpresspayRequestOrBuilder {

            private int bitField0_;

            private int controlCommand_;

            private ByteString aPDUCommandData_;

            public static Descriptors.Descriptor getDescriptor() {
                return GDIExpresspayCommand.internal_static_GDI_Proto_ExpresspayCommand_ExpresspayRequest_descriptor;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public ExpresspayRequest build() {
                ExpresspayRequest buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException((Message) buildPartial);
            }

            /**
             * Copies both values unconditionally but carries over only the presence bits that are
             * set, so an unset field is copied as its default (0 or empty) with its bit clear.
             */
            @Override
            public ExpresspayRequest buildPartial() {
                ExpresspayRequest request = new ExpresspayRequest(this);
                int fromBitField0 = this.bitField0_;
                int toBitField0;
                if ((fromBitField0 & 1) != 0) {
                    toBitField0 = 1;
                } else {
                    toBitField0 = 0;
                }
                request.controlCommand_ = controlCommand_;
                if ((fromBitField0 & 2) != 0) {
                    toBitField0 |= 2;
                }
                request.aPDUCommandData_ = aPDUCommandData_;
                request.bitField0_ = toBitField0;
                onBuilt();
                return request;
            }

            /**
             * Restores both defaults and clears both presence bits: -2 clears bit value 1 and -3
             * clears bit value 2.
             */
            @Override
            public Builder clear() {
                super.clear();
                this.controlCommand_ = 0;
                this.bitField0_ &= -2;
                this.aPDUCommandData_ = ByteString.EMPTY;
                this.bitField0_ &= -3;
                return this;
            }

            /**
             * Resets the byte field to the default instance's value, which the private constructor
             * sets to ByteString.EMPTY.
             */
            public Builder clearAPDUCommandData() {
                this.bitField0_ &= -3;
                this.aPDUCommandData_ = getDefaultInstance().getAPDUCommandData();
                onChanged();
                return this;
            }

            public Builder clearControlCommand() {
                this.bitField0_ &= -2;
                this.controlCommand_ = 0;
                onChanged();
                return this;
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField(fieldDescriptor);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder) super.clearOneof(oneofDescriptor);
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public ExpresspayRequest getDefaultInstanceForType() {
                return ExpresspayRequest.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIExpresspayCommand.internal_static_GDI_Proto_ExpresspayCommand_ExpresspayRequest_descriptor;
            }

            @Override
            public ByteString getAPDUCommandData() {
                return this.aPDUCommandData_;
            }

            /**
             * Maps the stored number back to a constant, and falls back to
             * UNKNOWN_CONTROL_COMMAND_TYPE if the number has no constant.
             */
            @Override
            public ControlCommandType getControlCommand() {
                ControlCommandType type = ControlCommandType.valueOf(this.controlCommand_);
                return type == null ? ControlCommandType.UNKNOWN_CONTROL_COMMAND_TYPE : type;
            }

            @Override
            public boolean hasAPDUCommandData() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public boolean hasControlCommand() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIExpresspayCommand.internal_static_GDI_Proto_ExpresspayCommand_ExpresspayRequest_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(ExpresspayRequest.class, Builder.class);
            }

            /**
             * The request has no required fields, so any state of this builder can be built.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof ExpresspayRequest) {
                    return mergeFrom((ExpresspayRequest) message);
                }
                super.mergeFrom(message);
                return this;
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.setField(fieldDescriptor, obj);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.controlCommand_ = 0;
                this.aPDUCommandData_ = ByteString.EMPTY;
                maybeForceBuilderInitialization();
            }

            /**
             * Typed merge: only fields marked present in the argument overwrite this builder's
             * values, and its unknown fields are appended; a default-instance argument is a no-op.
             */
            public Builder mergeFrom(ExpresspayRequest expresspayRequest) {
                if (expresspayRequest == ExpresspayRequest.getDefaultInstance()) {
                    return this;
                }
                if (expresspayRequest.hasControlCommand()) {
                    setControlCommand(expresspayRequest.getControlCommand());
                }
                if (expresspayRequest.hasAPDUCommandData()) {
                    setAPDUCommandData(expresspayRequest.getAPDUCommandData());
                }
                mergeUnknownFields(expresspayRequest.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }

            /**
             * getClass() makes a null argument throw NullPointerException before the presence bit
             * or value changes.
             */
            public Builder setAPDUCommandData(ByteString byteString) {
                byteString.getClass();
                this.bitField0_ |= 2;
                this.aPDUCommandData_ = byteString;
                onChanged();
                return this;
            }

            /**
             * Rejects a null type the same way, then stores its wire number; for example,
             * setControlCommand(RESET) stores 4 and sets bit value 1.
             */
            public Builder setControlCommand(ControlCommandType type) {
                type.getClass();
                this.bitField0_ |= 1;
                this.controlCommand_ = type.getNumber();
                onChanged();
                return this;
            }

            private Builder() {
                this.controlCommand_ = 0;
                this.aPDUCommandData_ = ByteString.EMPTY;
                maybeForceBuilderInitialization();
            }

            /**
             * Same recover-and-rethrow parsing path as the envelope builder: on error, the partial
             * request from the exception is merged in before the exception propagates.
             */
            @Override
            public Builder mergeFrom(CodedInputStream stream, ExtensionRegistryLite extensionRegistry) throws IOException {
                ExpresspayRequest unfinished = null;
                ExpresspayRequest parsed;
                try {
                    try {
                        parsed = ExpresspayRequest.PARSER.parsePartialFrom(stream, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        unfinished = (ExpresspayRequest) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    // Keep whatever was read before the failure
                    if (unfinished != null) {
                        mergeFrom(unfinished);
                    }
                    throw th;
                }
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }
        }

        /**
         * Control-command values with their wire numbers 0 to 5. VALUES is indexed by descriptor
         * index and getValueDescriptor by ordinal(), so the declaration order here must stay the
         * same as the descriptor's value order.
         */
        public enum ControlCommandType implements ProtocolMessageEnum {
            UNKNOWN_CONTROL_COMMAND_TYPE(0),
            APDU_COMMAND(1),
            CONNECT(2),
            DISCONNECT(3),
            RESET(4),
            QUREY(5);

            public static final int APDU_COMMAND_VALUE = 1;
            public static final int CONNECT_VALUE = 2;
            public static final int DISCONNECT_VALUE = 3;
            public static final int QUREY_VALUE = 5;
            public static final int RESET_VALUE = 4;
            public static final int UNKNOWN_CONTROL_COMMAND_TYPE_VALUE = 0;
            /**
             * Lookup table the protobuf runtime uses to turn wire numbers into constants; it
             * defers to forNumber.
             */
            private static final Internal.EnumLiteMap<ControlCommandType> internalValueMap = new Internal.EnumLiteMap<ControlCommandType>() {
                @Override
                public ControlCommandType findValueByNumber(int i) {
                    return ControlCommandType.forNumber(i);
                }
            };

            private static final ControlCommandType[] VALUES = values();
            private final int value;

            /**
             * Kept as a deprecated alias of forNumber; the message getters and the parser call it
             * and rely on its null result for unknown numbers.
             */
            @Deprecated
            public static ControlCommandType valueOf(int i) {
                return forNumber(i);
            }

            /**
             * Resolves a reflective value descriptor by its position in VALUES, after checking it
             * belongs to this enum type; a descriptor from any other enum throws
             * IllegalArgumentException.
             */
            public static ControlCommandType valueOf(Descriptors.EnumValueDescriptor valueDescriptor) {
                if (valueDescriptor.getType() == getDescriptor()) {
                    return VALUES[valueDescriptor.getIndex()];
                }
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }

            /**
             * The enum's descriptor is the first nested enum of the request message's descriptor,
             * so it depends on the static block having run.
             */
            public static final Descriptors.EnumDescriptor getDescriptor() {
                return (Descriptors.EnumDescriptor) ExpresspayRequest.getDescriptor().getEnumTypes().get(0);
            }

            public static Internal.EnumLiteMap<ControlCommandType> internalGetValueMap() {
                return internalValueMap;
            }

            @Override
            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            @Override
            public final int getNumber() {
                return this.value;
            }

            @Override
            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
            }

            /**
             * Translates a wire number to a constant: 0 to 5 map to the declared constants and any
             * other number, such as 6 or -1, yields null, which callers treat as unrecognized.
             */
            public static ControlCommandType forNumber(int i) {
                if (i == 0) {
                    return UNKNOWN_CONTROL_COMMAND_TYPE;
                }
                if (i == 1) {
                    return APDU_COMMAND;
                }
                if (i == 2) {
                    return CONNECT;
                }
                if (i == 3) {
                    return DISCONNECT;
                }
                if (i == 4) {
                    return RESET;
                }
                if (i != 5) {
                    return null;
                }
                return QUREY;
            }

            private ControlCommandType(int i) {
                this.value = i;
            }
        }

        /**
         * Used by Builder.buildPartial; the builder then copies fields and presence bits in
         * directly.
         */
        private ExpresspayRequest(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        public static ExpresspayRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDIExpresspayCommand.internal_static_GDI_Proto_ExpresspayCommand_ExpresspayRequest_descriptor;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static ExpresspayRequest parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static Parser<ExpresspayRequest> parser() {
            return PARSER;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * The default instance gets a bare builder, which already holds the same defaults (0 and
         * an empty byte string).
         */
        @Override
        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        @Override
        public ExpresspayRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<ExpresspayRequest> getParserForType() {
            return PARSER;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIExpresspayCommand.internal_static_GDI_Proto_ExpresspayCommand_ExpresspayRequest_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(ExpresspayRequest.class, Builder.class);
        }

        /**
         * Caches the answer in memoizedIsInitialized; with no required fields the computed answer
         * is true.
         */
        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b == 1) {
                return true;
            }
            if (b == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new ExpresspayRequest();
        }

        /**
         * Compares the raw stored numbers for the control command, together with presence and
         * unknown fields; a present CONNECT and an absent command are unequal even though both
         * getters could return constants.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof ExpresspayRequest)) {
                return super.equals(o);
            }
            ExpresspayRequest request = (ExpresspayRequest) o;
            if (hasControlCommand() != request.hasControlCommand()) {
                return false;
            }
            if (hasControlCommand() && controlCommand_ != request.controlCommand_) {
                return false;
            }
            if (hasAPDUCommandData() != request.hasAPDUCommandData()) {
                return false;
            }
            if (hasAPDUCommandData() && !getAPDUCommandData().equals(request.getAPDUCommandData())) {
                return false;
            }
            if (!unknownFields.equals(request.unknownFields)) {
                return false;
            }
            return true;
        }

        /**
         * Folds in the raw enum number for field 1 and the byte-string hash for field 2, using the
         * same scheme and constants as the envelope's hashCode.
         */
        @Override
        public int hashCode() {
            int memoizedHashCode = this.memoizedHashCode;
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = getDescriptor().hashCode() + 779;
            if (hasControlCommand()) {
                hash = HashCombiner.combine(hash, 37, 1, 53) + controlCommand_;
            }
            int combined = (hasAPDUCommandData() ? HashCombiner.combine(hash, 37, 2, 53) + getAPDUCommandData().hashCode() : hash) * 29;
            return this.memoizedHashCode = unknownFields.hashCode() + combined;
        }

        /**
         * Cached size of the present fields plus unknown fields. For example, control command
         * CONNECT (2) costs 2 bytes (tag plus one-byte varint) and a 2-byte APDU value costs 1 + 1
         * + 2 = 4, giving 6 in total.
         */
        @Override
        public int getSerializedSize() {
            int memoizedSize = this.memoizedSize;
            if (memoizedSize != -1) {
                return memoizedSize;
            }
            int size;
            if ((bitField0_ & 1) != 0) {
                size = CodedOutputStream.computeEnumSize(1, controlCommand_);
            } else {
                size = 0;
            }
            int total = (bitField0_ & 2) != 0 ? size + CodedOutputStream.computeBytesSize(2, aPDUCommandData_) : size;
            return this.memoizedSize = unknownFields.getSerializedSize() + total;
        }

        /**
         * Writes the enum as tag 8 with its varint number, then the bytes as tag 18 with a length
         * prefix, then unknown fields; with the values from the size example this emits the bytes
         * 0x08 0x02 and then 0x12 0x02 followed by the two data bytes.
         */
        @Override
        public void writeTo(CodedOutputStream stream) throws IOException {
            if ((bitField0_ & 1) != 0) {
                stream.writeEnum(1, controlCommand_);
            }
            if ((bitField0_ & 2) != 0) {
                stream.writeBytes(2, aPDUCommandData_);
            }
            unknownFields.writeTo(stream);
        }

        public static ExpresspayRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistry);
        }

        public static ExpresspayRequest parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static ExpresspayRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistry);
        }

        public static ExpresspayRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static ExpresspayRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistry);
        }

        public static ExpresspayRequest parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        public static ExpresspayRequest parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, extensionRegistry);
        }

        @Override
        public ByteString getAPDUCommandData() {
            return this.aPDUCommandData_;
        }

        /**
         * Same fallback as the builder's getter: an unmapped stored number reads as
         * UNKNOWN_CONTROL_COMMAND_TYPE.
         */
        @Override
        public ControlCommandType getControlCommand() {
            ControlCommandType valueOf = ControlCommandType.valueOf(this.controlCommand_);
            return valueOf == null ? ControlCommandType.UNKNOWN_CONTROL_COMMAND_TYPE : valueOf;
        }

        @Override
        public boolean hasAPDUCommandData() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public boolean hasControlCommand() {
            return (this.bitField0_ & 1) != 0;
        }

        private ExpresspayRequest() {
            this.controlCommand_ = 0;
            this.aPDUCommandData_ = ByteString.EMPTY;
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        /**
         * Stream-parsing constructor used by PARSER; it loops over tags until the end of input or
         * until parseUnknownField reports a terminating tag.
         */
        private ExpresspayRequest(CodedInputStream stream, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            extensionRegistry.getClass();
            UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
            boolean done = false;
            // Reads tagged fields until the end of input; unrecognized tags and enum values go to the unknown field set
            while (!done) {
                try {
                    try {
                        int tag = stream.readTag();
                        if (tag != 0) {
                            // Tag 8 is (1 << 3) | 0, field 1 as a varint.
                            if (tag == 8) {
                                int rawValue = stream.readEnum();
                                // A number with no constant, for example 9, is kept in the unknown
                                // field set under field 1 instead of being stored, so
                                // hasControlCommand stays false while writeTo still re-emits the
                                // number.
                                if (ControlCommandType.valueOf(rawValue) == null) {
                                    builder.mergeVarintField(1, rawValue);
                                    continue;
                                }
                                this.bitField0_ |= 1;
                                this.controlCommand_ = rawValue;
                                continue;
                            }
                            // Tag 18 is (2 << 3) | 2, the length-delimited byte field; a later
                            // occurrence replaces an earlier one rather than concatenating.
                            if (tag == 18) {
                                this.bitField0_ |= 2;
                                this.aPDUCommandData_ = stream.readBytes();
                                continue;
                            }
                            if (parseUnknownField(stream, builder, extensionRegistry, tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    // Unknown fields are committed before rethrowing so the unfinished message
                    // attached to the exception is complete up to the failure.
                    this.unknownFields = builder.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            this.unknownFields = builder.build();
            makeExtensionsImmutable();
        }

        /**
         * Builder pre-filled with a copy of the given request's present fields and unknown fields.
         */
        public static Builder newBuilder(ExpresspayRequest expresspayRequest) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(expresspayRequest);
        }

        public static ExpresspayRequest parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static ExpresspayRequest parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistry);
        }

        public static ExpresspayRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static ExpresspayRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistry);
        }
    }

    /**
     * Response message with one byte field, field 1, which its isInitialized requires: build fails
     * and isInitialized is false until the field is set, even when it is set to an empty value.
     */
    public static final class ExpresspayResponse extends GeneratedMessageV3 implements ExpresspayResponseOrBuilder {
        public static final int DATA_FIELD_NUMBER = 1;
        @Deprecated
        public static final Parser<ExpresspayResponse> PARSER = new AbstractParser<ExpresspayResponse>() {
            @Override
            public ExpresspayResponse parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ExpresspayResponse(stream, extensionRegistry);
            }
        };

        private static final ExpresspayResponse DEFAULT_INSTANCE = new ExpresspayResponse();
        private static final long serialVersionUID = 0;
        /**
         * Bit value 1 marks data_ as present; hasData reads only this bit, not the length of
         * data_.
         */
        private int bitField0_;
        private ByteString data_;
        private byte memoizedIsInitialized = -1;

        /**
         * Mutable builder for the response.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<ExpresspayResponse.Builder>
                implements ExpresspayResponseOrBuilder {

            private int bitField0_;

            private ByteString data_;

            public static Descriptors.Descriptor getDescriptor() {
                return GDIExpresspayCommand.internal_static_GDI_Proto_ExpresspayCommand_ExpresspayResponse_descriptor;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public ExpresspayResponse build() {
                ExpresspayResponse buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException((Message) buildPartial);
            }

            /**
             * Copies data_ as is and sets the presence bit to 1 only if it was set here; no
             * required-field check happens on this path.
             */
            @Override
            public ExpresspayResponse buildPartial() {
                ExpresspayResponse response = new ExpresspayResponse(this);
                int toBitField0 = (this.bitField0_ & 1) == 0 ? 0 : 1;
                response.data_ = data_;
                response.bitField0_ = toBitField0;
                onBuilt();
                return response;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.data_ = ByteString.EMPTY;
                this.bitField0_ &= -2;
                return this;
            }

            /**
             * Clears presence and resets the value to the default instance's empty byte string;
             * afterwards build throws until setData is called again.
             */
            public Builder clearData() {
                this.bitField0_ &= -2;
                this.data_ = getDefaultInstance().getData();
                onChanged();
                return this;
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField(fieldDescriptor);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder) super.clearOneof(oneofDescriptor);
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public ExpresspayResponse getDefaultInstanceForType() {
                return ExpresspayResponse.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIExpresspayCommand.internal_static_GDI_Proto_ExpresspayCommand_ExpresspayResponse_descriptor;
            }

            @Override
            public ByteString getData() {
                return this.data_;
            }

            @Override
            public boolean hasData() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIExpresspayCommand.internal_static_GDI_Proto_ExpresspayCommand_ExpresspayResponse_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(ExpresspayResponse.class, Builder.class);
            }

            /**
             * Presence of data is the only rule: setData(ByteString.EMPTY) passes, while a builder
             * that never had setData called fails.
             */
            @Override
            public final boolean isInitialized() {
                if (!hasData()) {
                    return false;
                }
                return true;
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof ExpresspayResponse) {
                    return mergeFrom((ExpresspayResponse) message);
                }
                super.mergeFrom(message);
                return this;
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.setField(fieldDescriptor, obj);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.data_ = ByteString.EMPTY;
                maybeForceBuilderInitialization();
            }

            /**
             * Typed merge: a present data field in the argument replaces this builder's data, and
             * unknown fields are appended.
             */
            public Builder mergeFrom(ExpresspayResponse expresspayResponse) {
                if (expresspayResponse == ExpresspayResponse.getDefaultInstance()) {
                    return this;
                }
                if (expresspayResponse.hasData()) {
                    setData(expresspayResponse.getData());
                }
                mergeUnknownFields(expresspayResponse.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }

            /**
             * getClass() makes a null argument throw NullPointerException before the presence bit
             * is set.
             */
            public Builder setData(ByteString byteString) {
                byteString.getClass();
                this.bitField0_ |= 1;
                this.data_ = byteString;
                onChanged();
                return this;
            }

            private Builder() {
                this.data_ = ByteString.EMPTY;
                maybeForceBuilderInitialization();
            }

            /**
             * Same recover-and-rethrow parsing path as the other builders, merging any partial
             * response carried by the exception before it propagates.
             */
            @Override
            public Builder mergeFrom(CodedInputStream stream, ExtensionRegistryLite extensionRegistry) throws IOException {
                ExpresspayResponse unfinished = null;
                ExpresspayResponse parsed;
                try {
                    try {
                        parsed = ExpresspayResponse.PARSER.parsePartialFrom(stream, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        unfinished = (ExpresspayResponse) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    // Keep whatever was read before the failure
                    if (unfinished != null) {
                        mergeFrom(unfinished);
                    }
                    throw th;
                }
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }
        }

        private ExpresspayResponse(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        public static ExpresspayResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDIExpresspayCommand.internal_static_GDI_Proto_ExpresspayCommand_ExpresspayResponse_descriptor;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static ExpresspayResponse parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static Parser<ExpresspayResponse> parser() {
            return PARSER;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        @Override
        public ExpresspayResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public ByteString getData() {
            return this.data_;
        }

        @Override
        public Parser<ExpresspayResponse> getParserForType() {
            return PARSER;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIExpresspayCommand.internal_static_GDI_Proto_ExpresspayCommand_ExpresspayResponse_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(ExpresspayResponse.class, Builder.class);
        }

        /**
         * Caches the required-field check; a response without data stores 0, so later calls return
         * false without re-checking.
         */
        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b == 1) {
                return true;
            }
            if (b == 0) {
                return false;
            }
            if (!hasData()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new ExpresspayResponse();
        }

        /**
         * Presence is compared before content, so a present empty data value is unequal to an
         * absent one; unknown fields must match as well.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof ExpresspayResponse)) {
                return super.equals(o);
            }
            ExpresspayResponse response = (ExpresspayResponse) o;
            if (hasData() != response.hasData()) {
                return false;
            }
            if (hasData() && !getData().equals(response.getData())) {
                return false;
            }
            if (!unknownFields.equals(response.unknownFields)) {
                return false;
            }
            return true;
        }

        /**
         * Hashes field 1 with the same scheme and constants as the other messages, when it is
         * present.
         */
        @Override
        public int hashCode() {
            int memoizedHashCode = this.memoizedHashCode;
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = getDescriptor().hashCode() + 779;
            int combined = (hasData() ? HashCombiner.combine(hash, 37, 1, 53) + getData().hashCode() : hash) * 29;
            return this.memoizedHashCode = unknownFields.hashCode() + combined;
        }

        /**
         * Cached size of the present data field plus unknown fields; for example, 3 bytes of data
         * take 1 tag byte + 1 length byte + 3 = 5.
         */
        @Override
        public int getSerializedSize() {
            int memoizedSize = this.memoizedSize;
            if (memoizedSize != -1) {
                return memoizedSize;
            }
            int size = (bitField0_ & 1) != 0 ? CodedOutputStream.computeBytesSize(1, data_) : 0;
            return this.memoizedSize = unknownFields.getSerializedSize() + size;
        }

        /**
         * Emits field 1 as tag 10 with a length prefix, then unknown fields; an absent data field
         * writes nothing for field 1.
         */
        @Override
        public void writeTo(CodedOutputStream stream) throws IOException {
            if ((bitField0_ & 1) != 0) {
                stream.writeBytes(1, data_);
            }
            unknownFields.writeTo(stream);
        }

        public static ExpresspayResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistry);
        }

        public static ExpresspayResponse parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static ExpresspayResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistry);
        }

        public static ExpresspayResponse parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static ExpresspayResponse parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistry);
        }

        public static ExpresspayResponse parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        public static ExpresspayResponse parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, extensionRegistry);
        }

        @Override
        public boolean hasData() {
            return (this.bitField0_ & 1) != 0;
        }

        private ExpresspayResponse() {
            this.data_ = ByteString.EMPTY;
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        /**
         * Stream-parsing constructor used by PARSER; it loops over tags until the end of input or
         * until parseUnknownField reports a terminating tag.
         */
        private ExpresspayResponse(CodedInputStream stream, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            extensionRegistry.getClass();
            UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
            boolean done = false;
            // Reads tagged fields until the end of input; unrecognized tags go to the unknown field set
            while (!done) {
                try {
                    try {
                        int tag = stream.readTag();
                        if (tag != 0) {
                            // Tag 10 is (1 << 3) | 2, the length-delimited data field; a repeated
                            // occurrence replaces the earlier value.
                            if (tag == 10) {
                                this.bitField0_ |= 1;
                                this.data_ = stream.readBytes();
                                continue;
                            }
                            if (parseUnknownField(stream, builder, extensionRegistry, tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    // Unknown fields read so far are committed before rethrowing, so the
                    // unfinished message on the exception includes them.
                    this.unknownFields = builder.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            this.unknownFields = builder.build();
            makeExtensionsImmutable();
        }

        /**
         * Builder pre-filled from the given response; its data and presence carry over through the
         * typed mergeFrom.
         */
        public static Builder newBuilder(ExpresspayResponse expresspayResponse) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(expresspayResponse);
        }

        public static ExpresspayResponse parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistry);
        }

        public static ExpresspayResponse parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static ExpresspayResponse parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static ExpresspayResponse parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistry);
        }
    }

    static {
        // Builds the file descriptor with an empty dependency array and stores it; every
        // per-message descriptor and accessor table below is derived from it, so this must run
        // before any message class asks for its descriptor.
        Descriptors.FileDescriptor file = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{""}, new Descriptors.FileDescriptor[0]);
        descriptor = file;
        // Message types are taken by position: index 0 is the envelope, 1 the request and 2 the
        // response, so this order must match the order of the message types inside the file
        // descriptor.
        Descriptors.Descriptor descriptor2 = (Descriptors.Descriptor) file.getMessageTypes().get(0);
        internal_static_GDI_Proto_ExpresspayCommand_ExpresspayCommandService_descriptor = descriptor2;
        // The name list Request, Response is matched to the envelope's fields in order and drives
        // reflective access through methods such as getRequest and hasRequest.
        internal_static_GDI_Proto_ExpresspayCommand_ExpresspayCommandService_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor2, new String[]{"Request", "Response"});
        Descriptors.Descriptor descriptor3 = (Descriptors.Descriptor) descriptor.getMessageTypes().get(1);
        internal_static_GDI_Proto_ExpresspayCommand_ExpresspayRequest_descriptor = descriptor3;
        // ControlCommand and APDUCommandData line up with the request's fields in descriptor
        // order, so reflective get and set reach getControlCommand and getAPDUCommandData.
        internal_static_GDI_Proto_ExpresspayCommand_ExpresspayRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor3, new String[]{"ControlCommand", "APDUCommandData"});
        Descriptors.Descriptor descriptor4 = (Descriptors.Descriptor) descriptor.getMessageTypes().get(2);
        internal_static_GDI_Proto_ExpresspayCommand_ExpresspayResponse_descriptor = descriptor4;
        // The single name Data gives reflective access to the response's getData, hasData and
        // setData.
        internal_static_GDI_Proto_ExpresspayCommand_ExpresspayResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor4, new String[]{"Data"});
    }
}
