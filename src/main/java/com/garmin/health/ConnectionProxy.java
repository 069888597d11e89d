/*
 * Acts as the SDK's connection delegate. Callers register DeviceHandlerFactory instances with
 * addDataSource, and per-device requests for message handlers and protobuf services are answered
 * by concatenating what each source creates, in registration order. Device profile, capability and
 * remote file payload lookups go through GdiClient.requireInstance(). setSdkContext must run
 * before getConnection, which otherwise throws.
 */
package com.garmin.health;

import com.garmin.device.datatypes.DeviceProfile;
import com.garmin.proto.generated.GDICore;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Connection delegate that collects message and protobuf handlers
 * from each registered data source.
 */
public class ConnectionProxy implements GdiHostConfig, CapabilityCache {
    private static final ClassLogger LOG = ClassLogger.forClass(ConnectionProxy.class);

    /**
     * The order of additions sets the order of handlers and services returned by getSubscriptions
     * and listServices.
     */
    private final List<DeviceHandlerFactory> dataSources = new ArrayList<>();
    /**
     * Returned as-is by getSupportedCapabilities for every device. The constructor's set is stored
     * by reference, so later changes to it show through.
     */
    private final Set<Integer> featureIds;

    /**
     * Null until setSdkContext runs. getConnection reads it into a local once, so the null check
     * and the use see the same value.
     */
    private SdkContext sdkContext;

    public ConnectionProxy(Set<Integer> featureIds) {
        this.featureIds = featureIds;
    }

    @Override
    public int getAppVersion() {
        return 20404;
    }

    @Override
    public byte[] getRemoteFilePayload(String deviceSerial) {
        // Yields null when no RemoteFileTransferClient service is found for this serial, instead
        // of calling getPayload on it.
        RemoteFileTransferClient client = GdiClient.requireInstance().getService(deviceSerial, RemoteFileTransferClient.class);
        return client != null ? client.getPayload() : null;
    }

    @Override
    public byte[] getAuthKey() {
        return null;
    }


    public void setSdkContext(SdkContext context) {
        this.sdkContext = context;
    }

    public void addDataSource(DeviceHandlerFactory dataSource) {
        dataSources.add(dataSource);
    }

    @Override
    public Set<Integer> getDeviceCapabilities(String deviceSerial) {
        DeviceProfile deviceProfile = GdiClient.requireInstance().getDeviceProfile(deviceSerial);
        // A serial with no device profile gives null rather than an empty set, so callers must
        // check for null.
        return deviceProfile == null ? null : deviceProfile.getSupportedMessageTypes();
    }

    @Override
    public TransportListener getConnectionInfo(String deviceSerial) {
        return null;
    }

    @Override
    public KeyValueStore getConnection(String deviceSerial) {
        SdkContext context = this.sdkContext;
        // Fails fast when called before setSdkContext.
        if (context == null) throw new IllegalStateException("AuthDelegate requested before SDK was ready.");
        // A new BleBondStore is built for the serial on every call; nothing is cached here.
        return new BleBondStore(context.getContext(), deviceSerial);
    }

    @Override
    public void onGuidStatus(DeviceInfo deviceInfo, GDICore.FeatureCapabilitiesResponse.GuidStatus guidStatus, GuidMismatchHandler onGuidMismatchSelection) {

    }

    @Override
    public List<GfdiConnectionHandler> getSubscriptions(DeviceInfo deviceInfo) {
        LOG.debug("createDataHandlers(%s)", deviceInfo.getModelName());
        ArrayList<GfdiConnectionHandler> list = new ArrayList<>();
        for (DeviceHandlerFactory dataSource : dataSources) {
            // Appends each source's handlers in turn; for example, sources giving 2 and 3 handlers
            // produce one list of 5, and a source returning an empty list adds nothing.
            list.addAll(dataSource.createDataHandlers(deviceInfo));
        }
        return list;
    }

    @Override
    public Set<Integer> getSupportedCapabilities(DeviceInfo deviceInfo) {
        return featureIds;
    }

    @Override
    public List<ProtobufServiceHandler> listServices(DeviceInfo deviceInfo) {
        LOG.debug("createProtobufHandlers(%s)", deviceInfo.getModelName());
        ArrayList<ProtobufServiceHandler> list = new ArrayList<>();
        for (DeviceHandlerFactory dataSource : dataSources) {
            // Mirrors getSubscriptions, but gathers protobuf services instead of message handlers.
            list.addAll(dataSource.createProtobufHandlers(deviceInfo));
        }
        return list;
    }

    @Override
    public String getFriendlyName() {
        return "Garmin Health SDK";
    }
}
