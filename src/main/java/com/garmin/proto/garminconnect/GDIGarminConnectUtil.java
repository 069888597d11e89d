/*
 * Static helpers that store a Garmin Connect service message as an extension inside a Smart protobuf message
 * and read it back. getService returns null for a null Smart or for one without the extension.
 * registerExtensions must run on the registry used for parsing, or the extension is not
 * recognised in incoming bytes. The capabilities half of
 * the service travels as extensions of the core FeatureCapabilitiesRequest and Response.
 */
package com.garmin.proto.garminconnect;

import com.garmin.proto.generated.GDICore;
import com.garmin.proto.generated.GDIGarminConnect;
import com.garmin.proto.generated.GDIGarminConnectExtension;
import com.garmin.proto.generated.GDISmartProto;

import com.google.protobuf.ExtensionRegistryLite;

public class GDIGarminConnectUtil {
    private GDIGarminConnectUtil() {
        // Prevents instantiation.
    }

    public static GDISmartProto.Smart createSmart(GDIGarminConnect.Service service) {
        GDISmartProto.Smart.Builder smart = GDISmartProto.Smart.newBuilder();
        setService(smart, service);
        return smart.build();
    }

    public static GDISmartProto.Smart createSmart(GDIGarminConnect.Service.Builder service) {
        return createSmart(service.build());
    }

    public static void setService(GDISmartProto.Smart.Builder smart, GDIGarminConnect.Service service) {
        smart.setExtension(GDIGarminConnectExtension.garminConnectService, service);
    }

    public static GDIGarminConnect.Service getService(GDISmartProto.Smart smart) {
        if (smart != null && smart.hasExtension(GDIGarminConnectExtension.garminConnectService)) {
            return smart.getExtension(GDIGarminConnectExtension.garminConnectService);
        }

        return null;
    }

    public static void setAppGarminConnectFeatureCapabilities(GDICore.FeatureCapabilitiesRequest.Builder capabilitiesRequest, GDIGarminConnect.ClientFeatureCapabilities.Builder capabilities) {
        capabilitiesRequest.setExtension(GDIGarminConnect.clientFeatureCapabilities, capabilities.build());
    }

    public static GDIGarminConnect.ServerFeatureCapabilities getGarminConnectFeatureCapabilities(GDICore.FeatureCapabilitiesResponse featureCapabilitiesResponse) {
        if (featureCapabilitiesResponse != null && featureCapabilitiesResponse.hasExtension(GDIGarminConnect.serverFeatureCapabilities)) {
            return featureCapabilitiesResponse.getExtension(GDIGarminConnect.serverFeatureCapabilities);
        }

        return null;
    }

    public static void registerExtensions(ExtensionRegistryLite registry) {
        GDIGarminConnect.registerAllExtensions(registry);
        GDIGarminConnectExtension.registerAllExtensions(registry);
    }
}
