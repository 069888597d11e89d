/*
 * Static helpers that store a CalendarService as an extension inside a Smart protobuf message and
 * read it back. createSmart builds a new Smart around a service, setService writes into an
 * existing builder, and getService returns null for a null Smart or for one without the extension.
 * registerExtensions must run on the registry used for parsing, or the extension is not recognised
 * in incoming bytes.
 */
package com.garmin.proto.calendar;

import com.garmin.proto.generated.GDICalendarExtension;
import com.garmin.proto.generated.GDICalendarProto;
import com.garmin.proto.generated.GDISmartProto;

import com.google.protobuf.ExtensionRegistryLite;

public class GDICalendarUtil {
    private GDICalendarUtil() {
        // Prevents instantiation.
    }

    /**
     * Creates a Smart object that wraps a CalendarService.
     *
     * @param service CalendarService.
     * @return A Smart object, with the service set in it.
     */
    @Deprecated
    public static GDISmartProto.Smart createSmart(GDICalendarProto.CalendarService service) {
        GDISmartProto.Smart.Builder smart = GDISmartProto.Smart.newBuilder();
        // Goes through setService so every creation path writes the same extension.
        setService(smart, service);
        return smart.build();
    }

    public static void setService(GDISmartProto.Smart.Builder smart, GDICalendarProto.CalendarService service) {
        smart.setExtension(GDICalendarExtension.calendarEventsService, service);
    }

    /**
     * Retrieves the CalendarService set in the Smart.
     *
     * @param smart Extensible Smart.
     * @return A CalendarService, or null.
     */
    public static GDICalendarProto.CalendarService getService(GDISmartProto.Smart smart) {
        // Checks hasExtension first so an absent extension yields null rather than a default
        // instance.
        if (smart != null && smart.hasExtension(GDICalendarExtension.calendarEventsService)) {
            return smart.getExtension(GDICalendarExtension.calendarEventsService);
        }

        return null;
    }

    public static GDISmartProto.Smart createSmart(GDICalendarProto.CalendarService.Builder service) {
        // The service is built first, so later changes to its builder do not reach the Smart.
        return createSmart(service.build());
    }

    public static void registerExtensions(ExtensionRegistryLite registry) {
        GDICalendarExtension.registerAllExtensions(registry);
    }
}
