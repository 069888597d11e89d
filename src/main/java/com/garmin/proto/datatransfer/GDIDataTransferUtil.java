/*
 * Static helpers that store a data transfer service message as an extension inside a Smart protobuf message
 * and read it back. getService returns null for a null Smart or for one without the extension.
 * registerExtensions must run on the registry used for parsing, or the extension is not
 * recognised in incoming bytes.
 */
package com.garmin.proto.datatransfer;

import com.garmin.proto.generated.GDIDataTransferExtension;
import com.garmin.proto.generated.GDIDataTransferProto;
import com.garmin.proto.generated.GDISmartProto;

import com.google.protobuf.ExtensionRegistryLite;

public class GDIDataTransferUtil {
    private GDIDataTransferUtil() {
        // Prevents instantiation.
    }

    public static GDISmartProto.Smart createSmart(GDIDataTransferProto.DataTransferService service) {
        GDISmartProto.Smart.Builder smart = GDISmartProto.Smart.newBuilder();
        setService(smart, service);
        return smart.build();
    }

    public static GDISmartProto.Smart createSmart(GDIDataTransferProto.DataTransferService.Builder service) {
        return createSmart(service.build());
    }

    public static void setService(GDISmartProto.Smart.Builder smart, GDIDataTransferProto.DataTransferService service) {
        smart.setExtension(GDIDataTransferExtension.dataTransferService, service);
    }

    public static GDIDataTransferProto.DataTransferService getService(GDISmartProto.Smart smart) {
        if (smart != null && smart.hasExtension(GDIDataTransferExtension.dataTransferService)) {
            return smart.getExtension(GDIDataTransferExtension.dataTransferService);
        }

        return null;
    }

    public static void registerExtensions(ExtensionRegistryLite registry) {
        GDIDataTransferExtension.registerAllExtensions(registry);
    }
}
