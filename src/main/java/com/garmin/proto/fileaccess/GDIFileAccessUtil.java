/*
 * Static helpers that store a file access service message as an extension inside a Smart protobuf message
 * and read it back. getService returns null for a null Smart or for one without the extension.
 * registerExtensions must run on the registry used for parsing, or the extension is not
 * recognised in incoming bytes.
 */
package com.garmin.proto.fileaccess;

import com.garmin.proto.generated.GDIFileAccess;
import com.garmin.proto.generated.GDIFileAccessExtension;
import com.garmin.proto.generated.GDISmartProto;

import com.google.protobuf.ExtensionRegistryLite;

public class GDIFileAccessUtil {
    private GDIFileAccessUtil() {
        // Prevents instantiation.
    }

    public static GDISmartProto.Smart createSmart(GDIFileAccess.Service service) {
        GDISmartProto.Smart.Builder smart = GDISmartProto.Smart.newBuilder();
        setService(smart, service);
        return smart.build();
    }

    public static GDISmartProto.Smart createSmart(GDIFileAccess.Service.Builder service) {
        return createSmart(service.build());
    }

    public static void setService(GDISmartProto.Smart.Builder smart, GDIFileAccess.Service service) {
        smart.setExtension(GDIFileAccessExtension.fileAccessService, service);
    }

    public static GDIFileAccess.Service getService(GDISmartProto.Smart smart) {
        if (smart != null && smart.hasExtension(GDIFileAccessExtension.fileAccessService)) {
            return smart.getExtension(GDIFileAccessExtension.fileAccessService);
        }

        return null;
    }

    public static void registerExtensions(ExtensionRegistryLite registry) {
        GDIFileAccessExtension.registerAllExtensions(registry);
    }
}
