/*
 * Static helpers that store a Wi-Fi setup service message as an extension inside a Smart protobuf message
 * and read it back. getService returns null for a null Smart or for one without the extension.
 * registerExtensions must run on the registry used for parsing, or the extension is not
 * recognised in incoming bytes. The capabilities half of
 * the service travels as extensions of the core FeatureCapabilitiesRequest and Response.
 */
package com.garmin.proto.wifi;

import com.garmin.proto.generated.GDICore;
import com.garmin.proto.generated.GDISmartProto;
import com.garmin.proto.generated.GDIWifiSetup;
import com.garmin.proto.generated.GDIWifiSetupExtension;

import com.google.protobuf.ExtensionRegistryLite;

public class GDIWifiSetupUtil {
    private GDIWifiSetupUtil() {
        // Prevents instantiation.
    }

    public static GDISmartProto.Smart createSmart(GDIWifiSetup.WifiSetupService service) {
        GDISmartProto.Smart.Builder smart = GDISmartProto.Smart.newBuilder();
        setService(smart, service);
        return smart.build();
    }

    public static GDISmartProto.Smart createSmart(GDIWifiSetup.WifiSetupService.Builder service) {
        return createSmart(service.build());
    }

    public static void setService(GDISmartProto.Smart.Builder smart, GDIWifiSetup.WifiSetupService service) {
        smart.setExtension(GDIWifiSetupExtension.wifiSetupService, service);
    }

    public static GDIWifiSetup.WifiSetupService getService(GDISmartProto.Smart smart) {
        if (smart != null && smart.hasExtension(GDIWifiSetupExtension.wifiSetupService)) {
            return smart.getExtension(GDIWifiSetupExtension.wifiSetupService);
        }

        return null;
    }

    public static void setFeatureCapabilities(GDICore.FeatureCapabilitiesRequest.Builder capabilitiesRequest, GDIWifiSetup.CapabilitiesRequest.Builder capabilities) {
        capabilitiesRequest.setExtension(GDIWifiSetup.wifiSetupCapabilitiesRequest, capabilities.build());
    }

    public static GDIWifiSetup.CapabilitiesResponse getFeatureCapabilities(GDICore.FeatureCapabilitiesResponse featureCapabilitiesResponse) {
        if (featureCapabilitiesResponse != null && featureCapabilitiesResponse.hasExtension(GDIWifiSetup.wifiSetupCapabilitiesResponse)) {
            return featureCapabilitiesResponse.getExtension(GDIWifiSetup.wifiSetupCapabilitiesResponse);
        }

        return null;
    }

    public static void registerExtensions(ExtensionRegistryLite registry) {
        GDIWifiSetup.registerAllExtensions(registry);
        GDIWifiSetupExtension.registerAllExtensions(registry);
    }
}
