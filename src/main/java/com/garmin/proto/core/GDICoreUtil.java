/*
 * Static helpers that store a core service message as an extension inside a Smart protobuf message
 * and read it back. getService returns null for a null Smart or for one without the extension.
 * registerExtensions must run on the registry used for parsing, or the extension is not
 * recognised in incoming bytes.
 */
package com.garmin.proto.core;

import com.garmin.proto.generated.GDICore;
import com.garmin.proto.generated.GDICoreExtension;
import com.garmin.proto.generated.GDISmartProto;

import com.google.protobuf.ExtensionRegistryLite;

public class GDICoreUtil {
    private GDICoreUtil() {
        // Prevents instantiation.
    }

    public static GDISmartProto.Smart createSmart(GDICore.CoreService service) {
        GDISmartProto.Smart.Builder smart = GDISmartProto.Smart.newBuilder();
        setService(smart, service);
        return smart.build();
    }

    public static GDISmartProto.Smart createSmart(GDICore.CoreService.Builder service) {
        return createSmart(service.build());
    }

    public static void setService(GDISmartProto.Smart.Builder smart, GDICore.CoreService service) {
        smart.setExtension(GDICoreExtension.coreService, service);
    }

    public static GDICore.CoreService getService(GDISmartProto.Smart smart) {
        if (smart != null && smart.hasExtension(GDICoreExtension.coreService)) {
            return smart.getExtension(GDICoreExtension.coreService);
        }

        return null;
    }

    public static void registerExtensions(ExtensionRegistryLite registry) {
        GDICoreExtension.registerAllExtensions(registry);
    }
}
