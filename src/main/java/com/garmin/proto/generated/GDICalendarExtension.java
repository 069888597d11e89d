/*
 * The calendarEventsService extension of Smart, which carries a CalendarService. GDICalendarProto
 * holds the calendar messages with an empty descriptor, so this file builds its own small
 * descriptor: a CalendarService message type to name in the extension field, and the extension
 * itself. Values on the wire are the CalendarService message's own bytes.
 */
package com.garmin.proto.generated;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;

public final class GDICalendarExtension {
    /**
     * The tag that Smart messages carry the CalendarService under; the extension descriptor built
     * below uses this same number, so the two stay in step.
     */
    public static final int CALENDAR_EVENTS_SERVICE_FIELD_NUMBER = 14;

    /**
     * Java runs static field initializers in textual order, so this extension object exists before
     * the static block below, which completes it through internalInit; until then it has no
     * descriptor attached.
     */
    public static final GeneratedMessage.GeneratedExtension<GDISmartProto.Smart, GDICalendarProto.CalendarService> calendarEventsService =
            GeneratedMessage.newFileScopedGeneratedExtension(GDICalendarProto.CalendarService.class,
                    GDICalendarProto.CalendarService.getDefaultInstance());

    private static final Descriptors.FileDescriptor descriptor;

    static {
        // The file declares an empty CalendarService message type of its own, so the extension's
        // type name has something to resolve to inside this descriptor.
        DescriptorProtos.FileDescriptorProto file = DescriptorProtos.FileDescriptorProto.newBuilder()
                .setName("calendar_extension.proto")
                .setPackage("GDI.Proto.Calendar")
                .addDependency("smart.proto")
                .addMessageType(DescriptorProtos.DescriptorProto.newBuilder().setName("CalendarService"))
                .addExtension(DescriptorProtos.FieldDescriptorProto.newBuilder()
                        .setName("calendar_events_service")
                        .setNumber(CALENDAR_EVENTS_SERVICE_FIELD_NUMBER)
                        .setLabel(DescriptorProtos.FieldDescriptorProto.Label.LABEL_OPTIONAL)
                        .setType(DescriptorProtos.FieldDescriptorProto.Type.TYPE_MESSAGE)
                        .setTypeName(".GDI.Proto.Calendar.CalendarService")
                        .setExtendee(".GDI.Proto.Smart.Smart"))
                .build();
        try {
            // Passing Smart's file descriptor as the dependency lets the extendee name resolve; a
            // validation failure is rethrown unchecked, which makes class initialization fail with
            // ExceptionInInitializerError.
            descriptor = Descriptors.FileDescriptor.buildFrom(file,
                    new Descriptors.FileDescriptor[] {GDISmartProto.getDescriptor()});
        } catch (Descriptors.DescriptorValidationException e) {
            throw new IllegalStateException(e);
        }
        // Index 0 is the single extension that the descriptor above declares.
        calendarEventsService.internalInit(descriptor.getExtensions().get(0));
    }

    private GDICalendarExtension() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
        // A registry without this entry leaves tag 14 of Smart as an unknown field when parsing.
        registry.add(calendarEventsService);
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
}
