/*
 * Static helpers that carry ConnectIQHTTP protobuf messages as extensions of shared messages: a
 * service inside Smart, a capabilities request inside FeatureCapabilitiesRequest, and a
 * capabilities response read from FeatureCapabilitiesResponse. Setters write into builders owned
 * by the caller, and getters return null when the extension is absent. registerExtensions adds
 * both extension sets, so messages parsed with that registry expose them.
 */
package com.garmin.proto.ciqhttp;

import com.garmin.proto.generated.GDIConnectIQHTTPExtension;
import com.garmin.proto.generated.GDIConnectIQHTTPProto;
import com.garmin.proto.generated.GDICore;
import com.garmin.proto.generated.GDISmartProto;

import com.google.protobuf.ExtensionRegistryLite;

public class GDIConnectIQHTTPUtil {
    private GDIConnectIQHTTPUtil() {
        // Prevents instantiation.
    }

    /**
     * Creates a Smart object that wraps a ConnectIQHTTPService.
     *
     * @param service ConnectIQHTTPService.
     * @return A Smart object, with the service set in it.
     */
    @Deprecated
    public static GDISmartProto.Smart createSmart(GDIConnectIQHTTPProto.ConnectIQHTTPService service) {
        GDISmartProto.Smart.Builder smart = GDISmartProto.Smart.newBuilder();
        // Routes through setService so the extension written matches the one getService reads.
        setService(smart, service);
        return smart.build();
    }

    @Deprecated
    public static void setService(GDISmartProto.Smart.Builder smart, GDIConnectIQHTTPProto.ConnectIQHTTPService service) {
        smart.setExtension(GDIConnectIQHTTPExtension.connectIqHttpService, service);
    }

    /**
     * Retrieves the ConnectIQHTTPService set in the Smart.
     *
     * @param smart Extensible Smart.
     * @return A ConnectIQHTTPService, or null.
     */
    public static GDIConnectIQHTTPProto.ConnectIQHTTPService getService(GDISmartProto.Smart smart) {
        // A null Smart and a missing extension both give null, so callers need only one check.
        if (smart != null && smart.hasExtension(GDIConnectIQHTTPExtension.connectIqHttpService)) {
            return smart.getExtension(GDIConnectIQHTTPExtension.connectIqHttpService);
        }

        return null;
    }

    /**
     * Retrieves the CapabilitiesResponse set in the FeatureCapabilitiesResponse.
     *
     * @param featureCapabilitiesResponse Extensible FeatureCapabilitiesResponse.
     * @return A CapabilitiesResponse, or null.
     */
    public static GDIConnectIQHTTPProto.CapabilitiesResponse getDeviceFeatureCapabilities(GDICore.FeatureCapabilitiesResponse featureCapabilitiesResponse) {
        // Unlike getService there is no null check here, so a null response throws
        // NullPointerException.
        if (featureCapabilitiesResponse.hasExtension(GDIConnectIQHTTPProto.CapabilitiesResponse.connectIqRequest)) {
            return featureCapabilitiesResponse.getExtension(GDIConnectIQHTTPProto.CapabilitiesResponse.connectIqRequest);
        }

        return null;
    }

    @Deprecated
    public static void setAppFeatureCapabilities(GDICore.FeatureCapabilitiesRequest.Builder capabilitiesRequest, GDIConnectIQHTTPProto.CapabilitiesRequest connectIQHTTPRequest) {
        // Stores the already built request as the extension, replacing any earlier value on this
        // builder.
        capabilitiesRequest.setExtension(GDIConnectIQHTTPProto.CapabilitiesRequest.connectIqRequest, connectIQHTTPRequest);
    }

    public static void setAppFeatureCapabilities(GDICore.FeatureCapabilitiesRequest.Builder capabilitiesRequest, GDIConnectIQHTTPProto.CapabilitiesRequest.Builder connectIQHTTPRequest) {
        // Builds the request before storing it, so later edits to the passed builder are not
        // reflected in capabilitiesRequest.
        capabilitiesRequest.setExtension(GDIConnectIQHTTPProto.CapabilitiesRequest.connectIqRequest, connectIQHTTPRequest.build());
    }

    public static GDISmartProto.Smart createSmart(GDIConnectIQHTTPProto.ConnectIQHTTPService.Builder service) {
        // The service is built here, so the returned Smart holds a fixed snapshot of the builder.
        return createSmart(service.build());
    }

    public static void registerExtensions(ExtensionRegistryLite registry) {
        // Both calls are needed: the capabilities extensions are declared on GDIConnectIQHTTPProto
        // types and the service extension on GDIConnectIQHTTPExtension, as the lookups above show.
        GDIConnectIQHTTPProto.registerAllExtensions(registry);
        GDIConnectIQHTTPExtension.registerAllExtensions(registry);
    }
}
