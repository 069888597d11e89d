/*
 * Static helpers that store a notification (GNCS) service message as an extension inside a Smart protobuf message
 * and read it back. getService returns null for a null Smart or for one without the extension.
 * registerExtensions must run on the registry used for parsing, or the extension is not
 * recognised in incoming bytes. The capabilities half of
 * the service travels as extensions of the core FeatureCapabilitiesRequest and Response.
 */
package com.garmin.proto.gncs;

import com.garmin.proto.generated.GDICore;
import com.garmin.proto.generated.GDIGNCS;
import com.garmin.proto.generated.GDIGNCSExtension;
import com.garmin.proto.generated.GDISmartProto;

import com.google.protobuf.ExtensionRegistryLite;

public class GDIGncsUtil {
    private GDIGncsUtil() {
        // Prevents instantiation.
    }

    public static GDISmartProto.Smart createSmart(GDIGNCS.Service service) {
        GDISmartProto.Smart.Builder smart = GDISmartProto.Smart.newBuilder();
        setService(smart, service);
        return smart.build();
    }

    public static GDISmartProto.Smart createSmart(GDIGNCS.Service.Builder service) {
        return createSmart(service.build());
    }

    public static void setService(GDISmartProto.Smart.Builder smart, GDIGNCS.Service service) {
        smart.setExtension(GDIGNCSExtension.gncsService, service);
    }

    public static GDIGNCS.Service getService(GDISmartProto.Smart smart) {
        if (smart != null && smart.hasExtension(GDIGNCSExtension.gncsService)) {
            return smart.getExtension(GDIGNCSExtension.gncsService);
        }

        return null;
    }

    public static void setGncsFeatureCapabilities(GDICore.FeatureCapabilitiesRequest.Builder capabilitiesRequest, GDIGNCS.CapabilitiesRequest.Builder capabilities) {
        capabilitiesRequest.setExtension(GDIGNCS.gncsCapabilitiesRequest, capabilities.build());
    }

    public static GDIGNCS.CapabilitiesResponse getGncsFeatureCapabilities(GDICore.FeatureCapabilitiesResponse featureCapabilitiesResponse) {
        if (featureCapabilitiesResponse != null && featureCapabilitiesResponse.hasExtension(GDIGNCS.gncsCapabilitiesResponse)) {
            return featureCapabilitiesResponse.getExtension(GDIGNCS.gncsCapabilitiesResponse);
        }

        return null;
    }

    public static void registerExtensions(ExtensionRegistryLite registry) {
        GDIGNCS.registerAllExtensions(registry);
        GDIGNCSExtension.registerAllExtensions(registry);
    }
}
