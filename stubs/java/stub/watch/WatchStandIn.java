/*
 * Stand-in for the watch, a device this machine does not have. It answers on the BLE link through
 * Robolectric's Bluetooth shadows: it turns the adapter on, and when the app opens a GATT link to
 * its address it offers the real-time service (one notifying characteristic per RealTimeDataType,
 * as RealTimeUuidDefinition lays it out), reports the link up, and from then on sends each reading
 * it is given once, as a notification on that type's characteristic, as soon as the app has switched
 * notifications on. Readings are encoded in the layout the real-time classes decode. It keeps the
 * last value the app writes to each characteristic. It can also drop the link with a given status,
 * as a watch walking out of range would, or end link attempts with one before they are up.
 * Asked to (speakGfdi), it also offers the GFDI service (GattUuids.ALIAS_SERVICE, the app reading
 * characteristic 544F and writing 5000) and opens the handshake as a watch does: once the app
 * listens on 544F it sends its device information (5024, in the layout HandshakeHandler reads),
 * answers the app's reply with its configuration (5050, one length byte and a message bitmask) and
 * acknowledges the app's own configuration. After the handshake it acknowledges system events
 * (5030), answers a protobuf request (5043) for its battery status with its level (a 5044 carrying
 * the generated GDI message) and rejects other protobuf messages as unknown, and answers any other
 * message as unknown or not supported. It holds logged-data FIT files (logHeartRate) and hands
 * them over as a watch without file transfer does: it tells its HSA features and logging
 * capabilities, lists its files when the app asks for a logging transfer, and uploads a file the
 * app initiates in data transfer chunks (its own 5043 requests, the app's 5044 replies). It keeps
 * each source's logging setting (on or off, interval) as the app sets it and answers reads with
 * it, over GDI or HSA generic requests (see LoggedData), and so its sensor logging settings
 * (zero crossing, accelerometer, actigraphy; see FitLogSettings). It takes
 * a file the app writes to it (create file 5005, upload request 5003, file transfer data 5004; see
 * FileReception) and keeps it once whole (filesReceived). It hands over the files it holds
 * (storeFile) when the app lists and reads them (supported file types 5031, directory filter
 * 5007, download request 5002 and its own file transfer data 5004, file flags 5008; see
 * FileStore), and can ask the app for a sync (requestSync, 5037). Asked to (compressFiles), it
 * takes files written to it and sends files read from it deflated (5054; see Compression).
 * Asked to (supportFileTransfer),
 * it names file transfer (90) in its configuration and answers the app's file-access messages
 * (see FileAccess): no items listed, each item write kept and refused for want of a transport.
 * A response echoes its request's
 * transaction. Frames go out through the SDK's MessageWriter and
 * the app's writes are read back through its MessageReader.
 * Asked to (askPasskey), a watch holding no keys for the phone authenticates it by passkey before
 * the handshake (see PasskeyAuth), as a phone pairing it for the first time meets it, and on later
 * links takes the phone back on the keys it handed over.
 * Asked to (answerBonds, with Bonding among the test's shadows), it accepts or refuses the bonds
 * the phone starts with it (createBond), which the phone's stack reports in its bond-state
 * broadcasts: bonding, then bonded or not bonded.
 * It has Wi-Fi (see Wifi): it keeps the access points the app stores, tells the ones it sees
 * (seeAccessPoint) after a scan, and keeps its HSA Wi-Fi sync settings.
 * Its smart notifications (notifications) subscribe when asked (5036), keep the notification
 * sources the phone sends (5033), read a notification's title and message through the control point
 * (5034) from the data-source fragments (5035), perform actions and download a notification's picture
 * (a protobuf media request, then data download requests); see SmartNotifications.
 * It keeps the ConnectIQ apps put on it (installApp), lists them when the app asks and launches
 * those it holds, refusing others (see ConnectIq).
 * It takes the settings the phone gives it on each connection (5026) and asks for the current time
 * once the phone has completed the handshake (5052), keeping both (see PhoneGiven).
 */
package stub.watch;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.garmin.device.realtime.RealTimeDataType;
import com.garmin.device.realtime.util.RealTimeUuidDefinition;
import com.garmin.health.AccessFlags;
import com.garmin.health.AckStatus;
import com.garmin.health.AncsPacket;
import com.garmin.health.AuthCrypto;
import com.garmin.health.BaseCommand;
import com.garmin.health.ByteStreamWritersKtKt;
import com.garmin.health.BitwiseCrc16;
import com.garmin.health.Constants;
import com.garmin.health.Crc16;
import com.garmin.health.DateTime;
import com.garmin.health.FileIdMessage;
import com.garmin.health.FitFileEncoder;
import com.garmin.health.GetNotificationAttributesResponse;
import com.garmin.health.HeartRateMessage;
import com.garmin.health.HsaEventMesg;
import com.garmin.health.InstalledApp;
import com.garmin.health.Mesg;
import com.garmin.health.NotificationSource;
import com.garmin.health.SmartMessages;
import com.garmin.health.FrameListener;
import com.garmin.health.GattUuids;
import com.garmin.health.KeyDerivation;
import com.garmin.health.MessageReader;
import com.garmin.health.MessageWriter;
import com.garmin.health.OptionalHexValue;
import com.garmin.health.ReadErrorCode;
import com.garmin.health.ProtobufTransferStatus;
import com.garmin.health.Xxtea;
import com.garmin.health.ByteTransform;
import com.garmin.health.proto.HSAProto;
import com.garmin.health.proto.HSAProto.HSAWifiSyncConfig;
import com.garmin.proto.generated.GDIWifiSetup;
import com.garmin.proto.generated.WifiSetup;
import com.garmin.proto.wifi.GDIWifiSetupUtil;
import com.garmin.proto.datatransfer.GDIDataTransferUtil;
import com.garmin.proto.fileaccess.GDIFileAccessUtil;
import com.garmin.proto.generated.GDIDataTransferProto;
import com.garmin.proto.generated.GDIConnectIQInstalledApps.AppType;
import com.garmin.proto.generated.GDIConnectIQInstalledApps.GetInstalledAppsRequest;
import com.garmin.proto.generated.GDIConnectIQInstalledApps.GetInstalledAppsResponse;
import com.garmin.proto.generated.GDIConnectIQInstalledApps.LaunchAppRequest;
import com.garmin.proto.generated.GDIConnectIQInstalledApps.LaunchAppResponse;
import com.garmin.proto.generated.GDIDataTransferProto.DataUploadRequest;
import com.garmin.proto.generated.GDIDataTransferProto.DataUploadResponse;
import com.garmin.proto.generated.GDIDataTransferProto.InitiateDataUploadRequest;
import com.garmin.proto.generated.GDIDataTransferProto.InitiateDataUploadResponse;
import com.garmin.proto.generated.GDIDeviceStatus.RemoteDeviceBatteryStatusRequest;
import com.garmin.proto.generated.GDIDeviceStatus.RemoteDeviceBatteryStatusResponse;
import com.garmin.health.proto.HSAProto.HSAFitLogConfig;
import com.garmin.health.proto.HSAProto.HSAFitLogSourceConfig;
import com.garmin.proto.generated.GDIFileAccess;
import com.garmin.proto.generated.GDIGNCS;
import com.garmin.proto.generated.GDIHSAData;
import com.garmin.proto.generated.GDIHSAData.HSADataTransferItem;
import com.garmin.proto.generated.GDIHSAData.HSAFeatures;
import com.garmin.proto.generated.GDIHSAData.HSAFeaturesRequest;
import com.garmin.proto.generated.GDIHSAData.HSAFeaturesResponse;
import com.garmin.proto.generated.GDIHSAData.HSAFileXferNotification;
import com.garmin.proto.generated.GDIHSAData.HSAFileXferRequest;
import com.garmin.proto.generated.GDIHSAData.HSAFitLogCapabilitiesRequest;
import com.garmin.proto.generated.GDIHSAData.HSAFitLogCapabilitiesResponse;
import com.garmin.proto.generated.GDIHSAData.HSAFitLogConfigRequest;
import com.garmin.proto.generated.GDIHSAData.HSAFitLogConfigResponse;
import com.garmin.proto.generated.GDIHSAData.HSAGenericRequest;
import com.garmin.proto.generated.GDIHSAData.HSAGenericResponse;
import com.garmin.proto.generated.GDISmartProto.Smart;
import com.garmin.proto.gncs.GDIGncsUtil;
import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

public final class WatchStandIn implements ShadowBluetoothDevice.BluetoothGattConnectionInterceptor {

    /** The client characteristic configuration descriptor that switches notifications. */
    private static final UUID CLIENT_CONFIGURATION = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** The characteristic user description descriptor, which names a characteristic. */
    private static final UUID USER_DESCRIPTION = UUID.fromString("00002901-0000-1000-8000-00805f9b34fb");
    /** The largest protobuf chunk and logged-data upload chunk the watch sends. */
    private static final int SMART_CHUNK = 400;
    private static final int UPLOAD_CHUNK = 64;
    /** The GFDI message whose support names a watch that takes file transfers. */
    private static final int FILE_TRANSFER = 90;

    private final String address;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<RealTimeDataType, byte[]> readings = new EnumMap<>(RealTimeDataType.class);
    private final Set<UUID> subscribed = ConcurrentHashMap.newKeySet();
    private final Map<UUID, byte[]> written = new ConcurrentHashMap<>();
    private volatile BluetoothGatt gatt;
    private volatile BluetoothGattService service;
    private volatile BluetoothGattCallback app;
    private volatile int connections;
    private volatile int refusals;
    private volatile int refusalStatus;
    private volatile PasskeyAuth passkeyAuth;
    private BluetoothDevice device;
    private volatile long gfdiUnitId = -1;
    private volatile int gfdiProductNumber;
    private volatile String gfdiName;
    private volatile BluetoothGattService gfdiService;
    private volatile PipedOutputStream fromApp;
    private final LoggedData loggedData = new LoggedData();
    private final SmartChannel smart = new SmartChannel();
    private final FileReception files = new FileReception();
    private final FileAccess fileAccess = new FileAccess();
    private final FileStore fileStore = new FileStore();
    private final Compression compression = new Compression();
    /** The bitmask of the messages the watch supports, as its configuration carries it. */
    private volatile byte[] supportedMessages = new byte[1];
    /** What the app sent on the GFDI service, one "request TYPE" or "response TYPE STATUS" each. */
    private final List<String> gfdiReceived = new CopyOnWriteArrayList<>();
    /** The battery level the watch reports when asked: a charged watch. */
    private volatile int batteryLevel = 100;
    /** Whether each real-time characteristic lists a user description ahead of its configuration. */
    private volatile boolean describedCharacteristics;

    private WatchStandIn(String address) {
        this.address = address;
    }

    /**
     * Turns Bluetooth on and puts a watch with this address and name within reach: a scan for its
     * address finds it.
     */
    public static WatchStandIn install(Context context, String address, String name) {
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        ShadowBluetoothAdapter shadowAdapter = Shadow.extract(adapter);
        shadowAdapter.setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setName(name);
        ShadowBluetoothLeScanner scanner = Shadow.extract(adapter.getBluetoothLeScanner());
        scanner.addScanResult(new ScanResult(device, null, -60, 0L));
        WatchStandIn watch = new WatchStandIn(address);
        watch.device = device;
        shadowDevice.setGattConnectionInterceptor(watch);
        return watch;
    }

    /** Leaves the watch bonded with the phone, as pairing it earlier would have. */
    public void bond() {
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setBondState(BluetoothDevice.BOND_BONDED);
    }

    /**
     * Has the watch take part when the phone bonds with it (createBond): it accepts each bond, or
     * refuses it. The test names Bonding among its Robolectric shadows.
     */
    public void answerBonds(boolean accept) {
        Bonding bonding = Shadow.extract(device);
        bonding.watch = this;
        bonding.accept = accept;
    }

    /**
     * The bond-state broadcasts the phone's stack sends while it bonds with the watch: bonding at
     * once, then bonded (and listed among the adapter's bonded devices) once the watch accepts, or
     * not bonded when it refuses.
     */
    private boolean answerBond(boolean accept) {
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setBondState(BluetoothDevice.BOND_BONDING);
        broadcastBondState(BluetoothDevice.BOND_BONDING, BluetoothDevice.BOND_NONE);
        handler.post(() -> {
            int state = accept ? BluetoothDevice.BOND_BONDED : BluetoothDevice.BOND_NONE;
            shadowDevice.setBondState(state);
            if (accept) {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                Set<BluetoothDevice> bonded = new HashSet<>();
                if (adapter.getBondedDevices() != null) {
                    bonded.addAll(adapter.getBondedDevices());
                }
                bonded.add(device);
                ((ShadowBluetoothAdapter) Shadow.extract(adapter)).setBondedDevices(bonded);
            }
            broadcastBondState(state, BluetoothDevice.BOND_BONDING);
        });
        return true;
    }

    private void broadcastBondState(int state, int previousState) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, state)
                .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, previousState));
    }

    /**
     * Robolectric's device shadow, with createBond answered by the watch that answers bonds for
     * that device (answerBonds); other devices bond as Robolectric has them.
     */
    @Implements(BluetoothDevice.class)
    public static class Bonding extends ShadowBluetoothDevice {
        private volatile WatchStandIn watch;
        private volatile boolean accept;

        @Implementation
        @Override
        protected boolean createBond() {
            WatchStandIn answering = watch;
            return answering == null ? super.createBond() : answering.answerBond(accept);
        }
    }

    /** How many GATT links the app has opened to this watch. */
    public int getConnections() {
        return connections;
    }

    @Override
    public void onNewGattConnection(BluetoothGatt newGatt) {
        ShadowBluetoothGatt shadowGatt = Shadow.extract(newGatt);
        BluetoothGattService realTime = new BluetoothGattService(RealTimeUuidDefinition.REAL_TIME_SERVICE_UUID,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (UUID uuid : RealTimeUuidDefinition.REAL_TIME_DATA_TYPE_TO_UUID.values()) {
            BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid,
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_WRITE,
                    BluetoothGattCharacteristic.PERMISSION_WRITE);
            if (describedCharacteristics) {
                characteristic.addDescriptor(new BluetoothGattDescriptor(USER_DESCRIPTION,
                        BluetoothGattDescriptor.PERMISSION_READ));
            }
            characteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIGURATION,
                    BluetoothGattDescriptor.PERMISSION_WRITE));
            realTime.addCharacteristic(characteristic);
            shadowGatt.allowCharacteristicNotification(characteristic);
        }
        shadowGatt.addDiscoverableService(realTime);
        if (gfdiUnitId >= 0) {
            BluetoothGattService gfdi = new BluetoothGattService(GattUuids.ALIAS_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            BluetoothGattCharacteristic read = new BluetoothGattCharacteristic(GattUuids.CHARACTERISTIC_544F,
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
            read.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIGURATION, BluetoothGattDescriptor.PERMISSION_WRITE));
            gfdi.addCharacteristic(read);
            gfdi.addCharacteristic(new BluetoothGattCharacteristic(GattUuids.CHARACTERISTIC_5000,
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
            shadowGatt.allowCharacteristicNotification(read);
            shadowGatt.addDiscoverableService(gfdi);
            gfdiService = gfdi;
        }
        subscribed.clear();
        service = realTime;
        app = shadowGatt.getGattCallback();
        gatt = newGatt;
        connections++;
        shadowGatt.setGattCallback(new Link(app));
        if (refusals > 0) {
            refusals--;
            BluetoothGattCallback callback = app;
            int status = refusalStatus;
            handler.post(() -> callback.onConnectionStateChange(newGatt, status, BluetoothProfile.STATE_DISCONNECTED));
            return;
        }
        handler.post(() -> shadowGatt.notifyConnection(address));
    }

    /**
     * Has each real-time characteristic list a user description descriptor ahead of its client
     * configuration descriptor, from the next link on.
     */
    public void describeCharacteristics() {
        describedCharacteristics = true;
    }

    /** Ends the next link attempts, this many, with the given status before the link is up. */
    public void refuseConnections(int times, int status) {
        refusalStatus = status;
        refusals = times;
    }

    /**
     * Has the watch offer the GFDI service and open the handshake with this unit id, product
     * number and name, from the next link on.
     */
    public void speakGfdi(long unitId, int productNumber, String name) {
        gfdiProductNumber = productNumber;
        gfdiName = name;
        gfdiUnitId = unitId;
    }

    /** What the app has sent on the GFDI service so far, e.g. "response 5024 ACK", "request 5050". */
    public List<String> gfdiReceived() {
        return gfdiReceived;
    }

    /** Starts the handshake: the device information, as the watch sends it once the app listens. */
    private void openGfdi() {
        try {
            PipedOutputStream sink = new PipedOutputStream();
            PipedInputStream source = new PipedInputStream(sink, 1 << 16);
            PipedOutputStream previous = fromApp;
            fromApp = sink;
            if (previous != null) {
                previous.close();
            }
            new MessageReader(source, null).open(new GfdiListener());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        PasskeyAuth auth = passkeyAuth;
        if (auth == null || !auth.start()) {
            sendDeviceInformation();
        }
    }

    /** The device information (5024) that opens the handshake. */
    private void sendDeviceInformation() {
        ByteBuffer info = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
        info.putShort((short) 150).putShort((short) gfdiProductNumber).putInt((int) gfdiUnitId)
                .putShort((short) 100).putShort((short) 512);
        byte[] name = gfdiName.getBytes(StandardCharsets.UTF_8);
        for (byte[] text : new byte[][] {name, name, new byte[0]}) {
            info.put((byte) text.length).put(text);
        }
        sendGfdi(false, 5024, AckStatus.ACK, Arrays.copyOf(info.array(), info.position()));
    }

    /** Frames a request or a response with the SDK's MessageWriter and notifies it on 544F. */
    private void sendGfdi(boolean response, int type, AckStatus status, byte[] payload) {
        sendGfdi(new OptionalHexValue(null), response, type, status, payload);
    }

    /** As above, in the given transaction: a response echoes the transaction of its request. */
    private void sendGfdi(OptionalHexValue id, boolean response, int type, AckStatus status, byte[] payload) {
        MessageWriter writer = new MessageWriter(new OutputStream() {
            private final ByteArrayOutputStream frame = new ByteArrayOutputStream();

            @Override
            public void write(int b) {
                frame.write(b);
            }

            @Override
            public void flush() {
                byte[] bytes = frame.toByteArray();
                frame.reset();
                if (bytes.length > 0) {
                    handler.post(() -> notifyGfdi(bytes));
                }
            }
        }, null, null);
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> response
                    ? writer.sendResponse(id, type, status, payload, continuation)
                    : writer.sendRequest(id, type, payload, continuation));
            writer.close();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void notifyGfdi(byte[] bytes) {
        BluetoothGattService current = gfdiService;
        BluetoothGattCallback callback = app;
        if (current == null || callback == null) {
            return;
        }
        BluetoothGattCharacteristic characteristic = current.getCharacteristic(GattUuids.CHARACTERISTIC_544F);
        characteristic.setValue(bytes);
        callback.onCharacteristicChanged(gatt, characteristic, bytes);
    }

    /**
     * Answers a request after the handshake as a GFDI peer does: a system event (5030) is
     * acknowledged; any other message, which this watch does not handle, is answered as unknown or
     * not supported, as the SDK's own GfdiDispatcher answers one it has no listener for.
     */
    private void answerAfterHandshake(OptionalHexValue transaction, int type) {
        sendGfdi(transaction, true, type, type == 5030 ? AckStatus.ACK : AckStatus.UNKNOWN_OR_NOT_SUPPORTED, new byte[0]);
    }

    /**
     * The GFDI protobuf channel as a watch runs it: the app's protobuf requests (5043) and its
     * replies to the watch's own requests (5044) come in as chunks, each headed by a sequence
     * number, offset, total length and chunk length (little-endian), and each chunk is
     * acknowledged in the layout ProtobufHandler reads (sequence, offset, a rejected flag, a
     * transfer status). A complete message is read as a Smart envelope with the SDK's extensions
     * (SmartMessages). A request the watch answers (its battery status, its logged data, its apps) is
     * accepted and answered with a 5044 under the request's sequence; any other is rejected as an
     * unknown protobuf message. The watch's own requests go out as 5043 under its own sequence.
     */
    private final class SmartChannel {
        private final ExtensionRegistry registry = ExtensionRegistry.newInstance();
        private final Map<Long, ByteArrayOutputStream> partial = new ConcurrentHashMap<>();
        private final AtomicInteger sequence = new AtomicInteger();

        SmartChannel() {
            SmartMessages.INSTANCE.registerExtensions(registry);
            GDIFileAccessUtil.registerExtensions(registry);
            GDIWifiSetupUtil.registerExtensions(registry);
        }

        void onChunk(OptionalHexValue transaction, int type, byte[] payload) {
            ByteBuffer header = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN);
            int seq = header.getShort() & 0xFFFF;
            int offset = header.getInt();
            int total = header.getInt();
            int size = header.getInt();
            long key = ((long) seq << 32) | type;
            ByteArrayOutputStream message = partial.computeIfAbsent(key, k -> new ByteArrayOutputStream());
            message.write(payload, 14, size);
            MessageLite received = null;
            MessageLite.Builder answer = null;
            GDIFileAccess.Service.Builder fileAnswer = null;
            Runnable wifiAnswer = null;
            boolean complete = message.size() >= total;
            if (complete) {
                partial.remove(key);
                try {
                    Smart envelope = Smart.parseFrom(message.toByteArray(), registry);
                    received = SmartMessages.INSTANCE.unwrapSmart(envelope);
                    fileAnswer = type == 5043 ? fileAccess.answer(GDIFileAccessUtil.getService(envelope)) : null;
                    wifiAnswer = type == 5043 ? wifi.answer(GDIWifiSetupUtil.getService(envelope), seq) : null;
                    if (type == 5044) handler.post(() -> notifications.onReply(envelope));
                } catch (IOException e) {
                    gfdiReceived.add("unreadable protobuf " + e.getMessage());
                }
                answer = type == 5043 ? answer(received) : null;
            }
            boolean rejected = complete && type == 5043 && answer == null && fileAnswer == null && wifiAnswer == null;
            ByteArrayOutputStream ack = new ByteArrayOutputStream();
            ByteStreamWritersKtKt.writeShort(ack, seq);
            ByteStreamWritersKtKt.writeIntAsLong(ack, offset);
            ByteStreamWritersKtKt.writeUnsignedByte(ack, rejected ? 1 : 0);
            ByteStreamWritersKtKt.writeUnsignedByte(ack, (rejected ? ProtobufTransferStatus.UNKNOWN_PROTOBUF_MESSAGE
                    : ProtobufTransferStatus.NO_ERROR).getCode());
            sendGfdi(transaction, true, type, AckStatus.ACK, ack.toByteArray());
            if (received != null && type == 5044) {
                loggedData.onReply(received);
            } else if (answer != null) {
                send(5044, seq, SmartMessages.INSTANCE.wrapInSmart(answer));
                loggedData.afterAnswer(received);
            } else if (fileAnswer != null) {
                send(5044, seq, GDIFileAccessUtil.createSmart(fileAnswer));
            }
            if (wifiAnswer != null) {
                wifiAnswer.run();
            }
        }

        private MessageLite.Builder answer(MessageLite request) {
            if (request instanceof RemoteDeviceBatteryStatusRequest) {
                return RemoteDeviceBatteryStatusResponse.newBuilder()
                        .setStatus(RemoteDeviceBatteryStatusResponse.ResponseStatus.OK).setCurrentBatteryLevel(batteryLevel);
            }
            MessageLite.Builder appAnswer = connectIq.answer(request);
            if (appAnswer != null) {
                return appAnswer;
            }
            return loggedData.answer(request);
        }

        /** Sends a request of the watch's own (5043) under the next sequence number. */
        void request(MessageLite.Builder message) {
            send(5043, sequence.getAndIncrement() & 0xFFFF, SmartMessages.INSTANCE.wrapInSmart(message));
        }

        private void send(int type, int seq, Smart message) {
            byte[] bytes = message.toByteArray();
            for (int offset = 0; offset == 0 || offset < bytes.length; offset += SMART_CHUNK) {
                int size = Math.min(SMART_CHUNK, bytes.length - offset);
                ByteArrayOutputStream chunk = new ByteArrayOutputStream();
                ByteStreamWritersKtKt.writeShort(chunk, seq);
                ByteStreamWritersKtKt.writeIntAsLong(chunk, offset);
                ByteStreamWritersKtKt.writeIntAsLong(chunk, bytes.length);
                ByteStreamWritersKtKt.writeIntAsLong(chunk, size);
                chunk.write(bytes, offset, size);
                sendGfdi(false, type, AckStatus.ACK, chunk.toByteArray());
            }
        }
    }

    /**
     * Has the watch name file transfer (message 90) among the messages it supports, from the next
     * link on: the app then runs its transfers through the watch's file-access service.
     */
    public void supportFileTransfer() {
        supportedMessages = new byte[FILE_TRANSFER / 8 + 1];
        supportedMessages[FILE_TRANSFER / 8] = (byte) (1 << (FILE_TRANSFER % 8));
    }

    /**
     * Has the watch name ConnectIQ app management (0) among the messages it supports, from the
     * next link on, as a watch that launches apps does.
     */
    public void supportConnectIq() {
        supportedMessages[0] |= 1;
    }

    /** The configuration the watch sends: the bitmask's length, then the bitmask. */
    private byte[] configuration() {
        byte[] bits = supportedMessages;
        return ByteBuffer.allocate(1 + bits.length).put((byte) bits.length).put(bits).array();
    }

    /** The app's requests to write items to the watch over file access, in the order they came. */
    public List<GDIFileAccess.PushItemDataRequest> itemWrites() {
        return fileAccess.pushRequests;
    }

    /**
     * The watch's file-access service, whose Smart messages the protobuf channel hands on: it
     * lists no items (and, none having changed, its next transaction id is 0), and keeps each
     * request to write an item (its data type, size and offered
     * transports). Item data would travel on a multi-link transport pipe, and this watch offers no
     * multi-link service, so it has no transport to take an item on: every write is answered
     * NO_SUPPORTED_TRANSPORT.
     */
    private final class FileAccess {
        private final List<GDIFileAccess.PushItemDataRequest> pushRequests = new CopyOnWriteArrayList<>();

        GDIFileAccess.Service.Builder answer(GDIFileAccess.Service request) {
            if (request != null && request.hasItemListRequest()) {
                return GDIFileAccess.Service.newBuilder().setItemListResponse(GDIFileAccess.ItemListResponse.newBuilder()
                        .setStatus(GDIFileAccess.ItemListResponse.Status.SUCCESS).setNextTransactionId(0));
            }
            if (request != null && request.hasPushItemRequest()) {
                pushRequests.add(request.getPushItemRequest());
                return GDIFileAccess.Service.newBuilder().setPushItemResponse(GDIFileAccess.PushItemDataResponse.newBuilder()
                        .setResult(GDIFileAccess.ItemAccessResult.NO_SUPPORTED_TRANSPORT));
            }
            return null;
        }
    }

    private final Wifi wifi = new Wifi();

    /**
     * Has the watch see an access point when it scans: its SSID (empty for a hidden network), its
     * MAC address (e.g. "AA:BB:CC:00:00:01"), its security and its signal strength.
     */
    public void seeAccessPoint(String ssid, String mac, WifiSetup.SecurityType security, int signalStrength) {
        wifi.seen.add(WifiSetup.ScannedAccessPoint.newBuilder().setSsid(ssid).setMacAddress(ByteString.copyFrom(
                android.net.MacAddress.fromString(mac).toByteArray())).setSecurityType(security).setSignalStrength(signalStrength).build());
    }

    /** The access points the watch keeps, as the app last stored them. */
    public List<WifiSetup.StoredAccessPoint> storedAccessPoints() {
        return wifi.stored;
    }

    /**
     * The watch's Wi-Fi, as DeviceWifiSetupHandler and WiFiConfigManager talk to it. Its Wi-Fi
     * setup service answers the access point request with the access points it keeps and the
     * server credential types it takes (NONE: it needs no server credentials), keeps the list an
     * update request gives it and answers with what it now keeps, and after a start-scan
     * notification sends its scan-complete notification with the access points it sees. The
     * access point lists travel enciphered with DeviceCrypto keyed by its unit id, through
     * ByteTransform, the watch's side of each of the app's calls: it reads what the app sends
     * with encode (DeviceCrypto.encrypt) and enciphers what it sends with decode
     * (DeviceCrypto.decrypt). Over HSA generic requests it tells the generic ids it answers (1, a
     * bitmask), gives (7) and keeps (8) its Wi-Fi sync settings, and starts a Wi-Fi sync (9) when
     * sync is enabled and it keeps an access point, and refuses it otherwise.
     */
    private final class Wifi {
        /** The generic request ids the watch answers: its sensor (2, 3) and logging (5, 6) settings and its Wi-Fi's. */
        private final int[] genericIds = {1, 2, 3, 5, 6, 7, 8, 9};
        private static final WifiSetup.ServerCredentialType NONE = WifiSetup.ServerCredentialType.NONE;
        private final List<WifiSetup.StoredAccessPoint> stored = new CopyOnWriteArrayList<>();
        private final List<WifiSetup.ScannedAccessPoint> seen = new CopyOnWriteArrayList<>();
        private volatile HSAWifiSyncConfig sync = HSAWifiSyncConfig.getDefaultInstance();

        /** What the watch does for a Wi-Fi setup message, to run once its chunk is acknowledged; null for none. */
        Runnable answer(GDIWifiSetup.WifiSetupService request, int seq) throws InvalidProtocolBufferException {
            GDIWifiSetup.WifiSetupService.Builder service = GDIWifiSetup.WifiSetupService.newBuilder();
            if (request != null && request.hasAccessPointRequest()) {
                service.setAccessPointResponse(GDIWifiSetup.StoredAccessPointResponse.newBuilder().setEncryptedWifiProtobuf(seal(kept())));
            } else if (request != null && request.hasUpdateAccessPointRequest()) {
                WifiSetup.WifiSetupAgent agent = WifiSetup.WifiSetupAgent.parseFrom(
                        ByteTransform.encode(gfdiUnitId, request.getUpdateAccessPointRequest().getEncryptedWifiProtobuf().toByteArray()));
                stored.clear();
                stored.addAll(agent.getStoredApsList());
                service.setUpdateAccessPointResponse(GDIWifiSetup.UpdateAccessPointResponse.newBuilder().setEncryptedWifiProtobuf(seal(kept())));
            } else if (request != null && request.hasAccessPointStartScanNotification()) {
                service.setAccessPointScanCompleteNotification(GDIWifiSetup.AccessPointScanCompleteNotification.newBuilder()
                        .setEncryptedWifiProtobuf(seal(WifiSetup.WifiSetupDevice.newBuilder().addAllScannedAps(seen).addCredentialsTypes(NONE))));
                return () -> smart.send(5043, smart.sequence.getAndIncrement() & 0xFFFF, GDIWifiSetupUtil.createSmart(service));
            } else {
                return null;
            }
            return () -> smart.send(5044, seq, GDIWifiSetupUtil.createSmart(service));
        }

        private WifiSetup.WifiSetupDevice.Builder kept() {
            return WifiSetup.WifiSetupDevice.newBuilder().addAllStoredAps(stored).addCredentialsTypes(NONE);
        }

        private ByteString seal(WifiSetup.WifiSetupDevice.Builder device) {
            return ByteString.copyFrom(ByteTransform.decode(gfdiUnitId, device.build().toByteArray()));
        }

        /** Answers generic requests 1 and 7 to 9; null for any other. */
        HSAGenericResponse.Builder answerGeneric(HSAGenericRequest request) {
            int id = request.getId();
            HSAGenericResponse.Builder response = HSAGenericResponse.newBuilder().setId(id).setStatus(HSAGenericResponse.ResponseStatus.OK);
            if (id == 1) {
                int supported = 0;
                for (int generic : genericIds) {
                    supported |= 1 << generic;
                }
                return response.setData(HSAProto.HSAMetadata.newBuilder().setHsaVersion(1).addSupportedIds(supported).build().toByteString());
            }
            if (id == 7) {
                return response.setData(sync.toByteString());
            }
            if (id == 8) {
                try {
                    sync = HSAWifiSyncConfig.parseFrom(request.getData());
                    return response.setData(sync.toByteString());
                } catch (InvalidProtocolBufferException e) {
                    return response.setStatus(HSAGenericResponse.ResponseStatus.ERROR);
                }
            }
            if (id == 9) {
                return sync.getEnable() && !stored.isEmpty() ? response : response.setStatus(HSAGenericResponse.ResponseStatus.ERROR);
            }
            return null;
        }
    }

    private final ConnectIq connectIq = new ConnectIq();

    /**
     * Puts a ConnectIQ app on the watch: its type, its 16-byte store id (the UUID's bytes, most
     * significant first), its name, whether it is disabled, and its slot among the watch's native
     * apps (InstalledApp.UNASSIGNED for a store app, which the watch lists without one).
     */
    public void installApp(AppType type, UUID id, String name, boolean disabled, int slot) {
        GetInstalledAppsResponse.InstalledApp.Builder app = GetInstalledAppsResponse.InstalledApp.newBuilder()
                .setStoreAppId(ByteString.copyFrom(InstalledApp.toBytes(id))).setName(name).setDisabled(disabled).setAppType(type);
        connectIq.apps.add((slot == InstalledApp.UNASSIGNED ? app : app.setNativeAppId(slot)).build());
    }

    /** The names of the ConnectIQ apps the watch launched at the app's request, in order. */
    public List<String> launchedApps() {
        return connectIq.launched;
    }

    /**
     * The watch's ConnectIQ apps: it lists those of the type asked (all for ALL), and launches an
     * app it holds (LAUNCH_STATUS_SUCCESS, the launch kept) or refuses one it does not hold with
     * LAUNCH_STATUS_UNKNOWN, the one status the protocol has besides success.
     */
    private final class ConnectIq {
        private final List<GetInstalledAppsResponse.InstalledApp> apps = new CopyOnWriteArrayList<>();
        private final List<String> launched = new CopyOnWriteArrayList<>();

        MessageLite.Builder answer(MessageLite request) {
            if (request instanceof GetInstalledAppsRequest) {
                AppType type = ((GetInstalledAppsRequest) request).getAppType();
                GetInstalledAppsResponse.Builder response = GetInstalledAppsResponse.newBuilder();
                apps.stream().filter(app -> type == AppType.ALL || app.getAppType() == type).forEach(response::addInstalledApp);
                return response;
            }
            if (request instanceof LaunchAppRequest) {
                ByteString id = ((LaunchAppRequest) request).getAppUuid();
                GetInstalledAppsResponse.InstalledApp app = apps.stream().filter(held -> held.getStoreAppId().equals(id)).findFirst().orElse(null);
                if (app != null) {
                    launched.add(app.getName());
                }
                return LaunchAppResponse.newBuilder().setStatus(app != null
                        ? LaunchAppResponse.Status.LAUNCH_STATUS_SUCCESS : LaunchAppResponse.Status.LAUNCH_STATUS_UNKNOWN);
            }
            return null;
        }
    }

    /**
     * Puts a file in the watch's GFDI file store under the next file index: its FIT data type and
     * subtype, the name its type has in the device XML (the watch lists it among its supported
     * file types) and its bytes. The app lists and reads it over GFDI file transfer.
     */
    public void storeFile(int dataType, int subType, String typeName, byte[] bytes) {
        fileStore.files.put(fileStore.nextIndex.getAndIncrement(),
                new StoredFile(dataType, subType, typeName, bytes, AccessFlags.READ.getMask()));
    }

    /**
     * Has the watch ask the app for a sync (5037), as its sync button does: the sync option
     * (manual), then the length of the bitmask of the data types it wants delivered (none).
     */
    public void requestSync() {
        handler.post(() -> sendGfdi(false, 5037, AckStatus.ACK, new byte[] {0, 0}));
    }

    /** Whether the file stored under this index has been archived by the app. */
    public boolean isArchived(int index) {
        return (fileStore.files.get(index).flags & AccessFlags.ARCHIVE.getMask()) != 0;
    }

    /** A file in the watch's GFDI file store: its data type, subtype, its type's name, bytes and flags. */
    private static final class StoredFile {
        final int dataType;
        final int subType;
        final String typeName;
        final byte[] bytes;
        volatile int flags;

        StoredFile(int dataType, int subType, String typeName, byte[] bytes, int flags) {
            this.dataType = dataType;
            this.subType = subType;
            this.typeName = typeName;
            this.bytes = bytes;
            this.flags = flags;
        }
    }

    /**
     * The watch's stored files as the SDK's FileManager reads them over GFDI: the watch tells its
     * supported file types (5031: a count, then data type, subtype and the type's name for each),
     * accepts a directory filter (5007), answers a download request (5002) for a file index, the
     * directory being file 0 (a 16-byte header, then 16 bytes a file: index, data type, subtype
     * and two zero bytes, a spare byte, flags, size, creation time), with the file's size and then
     * sends the file in file transfer data messages (5004: flags, the running BitwiseCrc16 of the
     * data sent, offset, data), each after the app accepted the one before; it sets a file's
     * flags (5008). Numbers are little-endian.
     */
    private final class FileStore {
        private final Map<Integer, StoredFile> files = new ConcurrentSkipListMap<>();
        private final AtomicInteger nextIndex = new AtomicInteger(1);
        /** The file being sent to the app, how much of it the app has, and the checksum sent so far. */
        private byte[] sending;
        private int sent;
        private int sentCrc;

        boolean answers(int type) {
            return type == 5002 || type == 5007 || type == 5008 || type == 5031;
        }

        void answer(OptionalHexValue transaction, int type, byte[] payload) {
            ByteBuffer in = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN);
            ByteBuffer out = ByteBuffer.allocate(512).order(ByteOrder.LITTLE_ENDIAN);
            if (type == 5031) {
                out.put((byte) files.size());
                for (StoredFile file : files.values()) {
                    byte[] name = file.typeName.getBytes(StandardCharsets.UTF_8);
                    out.put((byte) file.dataType).put((byte) file.subType).put((byte) name.length).put(name);
                }
            } else if (type == 5002) {
                int index = in.getShort(0) & 0xFFFF;
                StoredFile file = files.get(index);
                sending = index == 0 ? directory() : file == null ? null : file.bytes;
                sent = 0;
                sentCrc = 0;
                out.put((byte) (sending == null ? 1 : 0)).putInt(sending == null ? 0 : sending.length);
            } else if (type == 5008) {
                files.get(in.getShort(0) & 0xFFFF).flags = in.get(2) & 0xFF;
                out.put((byte) 0);
            } else {
                out.put((byte) 0);
            }
            sendGfdi(transaction, true, type, AckStatus.ACK, Arrays.copyOf(out.array(), out.position()));
            if (type == 5002 && sending != null && !compression.send(sending)) {
                sendChunk();
            }
        }

        /** The app's answer to a data message: a status, then how many bytes it has. */
        void onDataAccepted(byte[] payload) {
            if (sending != null && payload.length >= 5 && payload[0] == 0) {
                sent = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN).getInt(1);
                if (sent < sending.length) {
                    sendChunk();
                }
            }
        }

        private void sendChunk() {
            int size = Math.min(UPLOAD_CHUNK, sending.length - sent);
            for (int i = sent; i < sent + size; i++) {
                sentCrc = BitwiseCrc16.update(sentCrc, sending[i]);
            }
            ByteBuffer chunk = ByteBuffer.allocate(7 + size).order(ByteOrder.LITTLE_ENDIAN);
            chunk.put((byte) 0).putShort((short) sentCrc).putInt(sent).put(sending, sent, size);
            sendGfdi(false, 5004, AckStatus.ACK, chunk.array());
        }

        private byte[] directory() {
            ByteBuffer directory = ByteBuffer.allocate(16 + 16 * files.size()).order(ByteOrder.LITTLE_ENDIAN);
            directory.position(16);
            for (Map.Entry<Integer, StoredFile> entry : files.entrySet()) {
                StoredFile file = entry.getValue();
                directory.putShort((short) (int) entry.getKey()).put((byte) file.dataType).put((byte) file.subType).putShort((short) 0)
                        .put((byte) 0).put((byte) file.flags).putInt(file.bytes.length).putInt(0);
            }
            return directory.array();
        }
    }

    /**
     * Puts a logged-data file in the watch's store: one heart rate record at the given FIT time
     * (seconds since 1989-12-31), between the file's creation and its end event, encoded with the
     * SDK's FitFileEncoder from its own message classes.
     */
    public void logHeartRate(long fitTime, int beatsPerMinute) {
        FileIdMessage created = new FileIdMessage();
        created.setFieldValue(4, 0, fitTime - 10, Mesg.SUBFIELD_INDEX_MAIN_FIELD);
        HeartRateMessage heartRate = new HeartRateMessage();
        heartRate.setTimestamp(new DateTime(fitTime));
        heartRate.setInterval(1);
        heartRate.setStatusValue((short) 1);
        heartRate.setHeartRate(0, (short) beatsPerMinute);
        HsaEventMesg end = new HsaEventMesg();
        end.setTimestamp(new DateTime(fitTime + 10));
        end.setEventId((short) 22);
        FitFileEncoder encoder = new FitFileEncoder(Constants.ProtocolVersion.V1_0);
        encoder.writeAll(List.of(created, heartRate, end));
        loggedData.files.put(loggedData.nextId.getAndIncrement(), encoder.finish());
    }

    /** How many logged-data files the watch still holds (a file goes once the app has it all). */
    public int loggedFiles() {
        return loggedData.files.size();
    }

    /**
     * The watch's logged data and the HSA data and data transfer services that hand it over: it
     * tells its HSA features (custom data logging) and logging capabilities (heart rate), lists
     * its files when the app asks for a transfer (each file numbered from 1 as it was logged), and
     * uploads a file when the app initiates it, in chunks, each after the app accepted the
     * one before. It keeps each source's logging setting (on or off, interval) as the app sets it,
     * over GDI (a logging configuration request with a state) or HSA (generic request 6), and
     * answers a read (a configuration request without a state, generic request 5) with what it
     * keeps: off at interval 0 for a source never set.
     */
    private final class LoggedData {
        private final Map<Integer, byte[]> files = new ConcurrentSkipListMap<>();
        private final AtomicInteger nextId = new AtomicInteger(1);
        /** The offset of the chunk in flight, for each file being uploaded. */
        private final Map<Integer, Integer> uploading = new ConcurrentHashMap<>();
        /** Each source's logging setting, by the name that the GDI and HSA source types share. */
        private final Map<String, HSAFitLogSourceConfig> logging = new ConcurrentHashMap<>();

        MessageLite.Builder answer(MessageLite request) {
            if (request instanceof HSAFeaturesRequest) {
                return HSAFeaturesResponse.newBuilder().setFeaturesBf(HSAFeatures.CUSTOM_DATA_LOGGING_VALUE);
            }
            if (request instanceof HSAFitLogCapabilitiesRequest) {
                // The heart rate bit of the logging capabilities (0x4).
                return HSAFitLogCapabilitiesResponse.newBuilder().setCapabilitiesBf(0x4);
            }
            if (request instanceof HSAFileXferRequest) {
                HSAFileXferNotification.Builder list = HSAFileXferNotification.newBuilder();
                int size = 0;
                for (Map.Entry<Integer, byte[]> file : files.entrySet()) {
                    list.addFileXferList(HSADataTransferItem.newBuilder().setId(file.getKey()).setSize(file.getValue().length));
                    size += file.getValue().length;
                }
                return list.setTotalFileCount(list.getFileXferListCount()).setTotalFileSize(size);
            }
            if (request instanceof InitiateDataUploadRequest) {
                return InitiateDataUploadResponse.newBuilder().setStatus(files.containsKey(((InitiateDataUploadRequest) request).getId())
                        ? InitiateDataUploadResponse.Status.OK : InitiateDataUploadResponse.Status.UNKNOWN);
            }
            if (request instanceof HSAFitLogConfigRequest) {
                GDIHSAData.HSAFitLogConfig asked = ((HSAFitLogConfigRequest) request).getConfig();
                HSAFitLogSourceConfig kept = setting(asked.getSource().name(), asked.hasState(), asked.getState(), asked.getProcessingInterval());
                return HSAFitLogConfigResponse.newBuilder().setStatus(HSAFitLogConfigResponse.ResponseStatus.OK)
                        .setConfig(asked.toBuilder().setState(kept.getState()).setProcessingInterval(kept.getProcessingInterval()));
            }
            if (request instanceof HSAGenericRequest) {
                return answerGeneric((HSAGenericRequest) request);
            }
            return null;
        }

        /** Reads (5) or sets (6) a source's setting, reads (2) or sets (3) the sensor settings; others go to the watch's Wi-Fi. */
        private HSAGenericResponse.Builder answerGeneric(HSAGenericRequest request) {
            int id = request.getId();
            if (id == 2 || id == 3) return fitLogSettings.answer(request);
            if (id != 5 && id != 6) {
                return wifi.answerGeneric(request);
            }
            HSAGenericResponse.Builder response = HSAGenericResponse.newBuilder().setId(id);
            try {
                HSAFitLogSourceConfig asked = HSAFitLogSourceConfig.parseFrom(request.getData());
                HSAFitLogSourceConfig kept = setting(asked.getSource().name(), id == 6, asked.getState(), asked.getProcessingInterval());
                return response.setStatus(HSAGenericResponse.ResponseStatus.OK).setData(asked.toBuilder()
                        .setState(kept.getState()).setProcessingInterval(kept.getProcessingInterval()).build().toByteString());
            } catch (InvalidProtocolBufferException e) {
                return response.setStatus(HSAGenericResponse.ResponseStatus.ERROR);
            }
        }

        /** Keeps a source's setting when the app sets one, and gives what is kept for it. */
        private HSAFitLogSourceConfig setting(String source, boolean set, boolean on, int interval) {
            if (set) {
                logging.put(source, HSAFitLogSourceConfig.newBuilder().setState(on).setProcessingInterval(interval).build());
            }
            return logging.getOrDefault(source, HSAFitLogSourceConfig.getDefaultInstance());
        }

        void afterAnswer(MessageLite request) {
            if (request instanceof InitiateDataUploadRequest && files.containsKey(((InitiateDataUploadRequest) request).getId())) {
                int id = ((InitiateDataUploadRequest) request).getId();
                uploading.put(id, 0);
                sendChunk(id);
            }
        }

        void onReply(MessageLite reply) {
            if (!(reply instanceof DataUploadResponse)) {
                return;
            }
            DataUploadResponse response = (DataUploadResponse) reply;
            int id = response.getId();
            byte[] file = files.get(id);
            Integer offset = uploading.get(id);
            if (file == null || offset == null || response.getStatus() != DataUploadResponse.Status.SUCCESS) {
                uploading.remove(id);
                return;
            }
            int sent = Math.min(offset + UPLOAD_CHUNK, file.length);
            if (sent < file.length) {
                uploading.put(id, sent);
                sendChunk(id);
            } else {
                uploading.remove(id);
                files.remove(id);
            }
        }

        private void sendChunk(int id) {
            byte[] file = files.get(id);
            int offset = uploading.get(id);
            smart.request(DataUploadRequest.newBuilder().setId(id).setOffset(offset)
                    .setPayload(ByteString.copyFrom(file, offset, Math.min(UPLOAD_CHUNK, file.length - offset))));
        }
    }

    private final FitLogSettings fitLogSettings = new FitLogSettings();

    /**
     * The watch's sensor logging settings (zero-crossing deadband, accelerometer sleep, actigraphy
     * configurations): HSA generic request 3 sets the fields it carries (actigraphy configurations
     * sent replace those kept), request 2 reads them; each is answered with what the watch keeps.
     */
    private static final class FitLogSettings {
        private HSAFitLogConfig kept = HSAFitLogConfig.getDefaultInstance();

        synchronized HSAGenericResponse.Builder answer(HSAGenericRequest request) {
            HSAGenericResponse.Builder response = HSAGenericResponse.newBuilder().setId(request.getId());
            try {
                if (request.getId() == 3) {
                    HSAFitLogConfig sent = HSAFitLogConfig.parseFrom(request.getData());
                    HSAFitLogConfig.Builder keep = kept.toBuilder();
                    if (sent.getActigraphyConfigCount() > 0) {
                        keep.clearActigraphyConfig();
                    }
                    kept = keep.mergeFrom(sent).build();
                }
                return response.setStatus(HSAGenericResponse.ResponseStatus.OK).setData(kept.toByteString());
            } catch (InvalidProtocolBufferException e) {
                return response.setStatus(HSAGenericResponse.ResponseStatus.ERROR);
            }
        }
    }

    /** The files the app has written to the watch, each once it was whole, in that order. */
    public List<ReceivedFile> filesReceived() {
        return files.received;
    }

    /** A file the app wrote: its data type and subtype, its name, and its bytes. */
    public static final class ReceivedFile {
        public final int dataType;
        public final int subType;
        public final String name;
        public final byte[] bytes;

        ReceivedFile(int dataType, int subType, String name, byte[] bytes) {
            this.dataType = dataType;
            this.subType = subType;
            this.name = name;
            this.bytes = bytes;
        }
    }

    /**
     * The watch's side of a file written to it, in the layouts the SDK's FileToDeviceSender and
     * StandardFileSender write and read: create file (5005: size, data type, identifier, name) is
     * answered with the new file's index; the upload request (5003: that index) with the offset
     * to go on from (what the watch holds of it), the largest size it takes and the checksum of
     * what it holds, and, unless it compresses (see Compression), no compression window, so the
     * data comes plain; each file transfer data
     * chunk (5004: abort flag, running checksum, offset, bytes) must start where the watch's copy
     * ends and carry the running BitwiseCrc16 of all the data so far (else status 4 or 3), and is
     * answered with the offset that follows it. A file is kept once it has its size.
     */
    private final class FileReception {
        private volatile long largest = 1 << 20;
        private final Map<Integer, Incoming> created = new ConcurrentHashMap<>();
        private final List<ReceivedFile> received = new CopyOnWriteArrayList<>();
        private int nextIndex = 1;
        private volatile Incoming uploading;

        void answer(OptionalHexValue transaction, int type, byte[] payload) {
            ByteBuffer in = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN);
            ByteBuffer out = ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN);
            if (type == 5005) {
                int nameLength = in.getShort(12) & 0xFFFF;
                Incoming file = new Incoming(nextIndex++, in.getInt(0), payload[4] & 0xFF, payload[5] & 0xFF,
                        new String(payload, 14, nameLength, StandardCharsets.UTF_8));
                created.put(file.index, file);
                out.put((byte) 0).putShort((short) file.index);
            } else if (type == 5003) {
                Incoming file = created.get(in.getShort(0) & 0xFFFF);
                uploading = file;
                if (file == null) {
                    out.put((byte) 1);
                } else {
                    out.put((byte) 0).putInt(file.bytes.size()).putInt((int) largest).putShort((short) file.checksum);
                    compression.offer(payload, out);
                }
            } else {
                receiveData(in, payload, out);
            }
            sendGfdi(transaction, true, type, AckStatus.ACK, Arrays.copyOf(out.array(), out.position()));
        }

        private void receiveData(ByteBuffer in, byte[] payload, ByteBuffer out) {
            Incoming file = uploading;
            if (file == null) {
                out.put((byte) 2);
                return;
            }
            if (in.getInt(3) != file.bytes.size()) {
                out.put((byte) 4);
                return;
            }
            int checksum = file.checksum;
            for (int i = 7; i < payload.length; i++) {
                checksum = BitwiseCrc16.update(checksum, payload[i]);
            }
            if (checksum != (in.getShort(1) & 0xFFFF)) {
                out.put((byte) 3);
                return;
            }
            file.bytes.write(payload, 7, payload.length - 7);
            file.checksum = checksum;
            out.put((byte) 0).putInt(file.bytes.size());
            if (file.bytes.size() >= file.size) {
                created.remove(file.index);
                uploading = null;
                received.add(new ReceivedFile(file.dataType, file.subType, file.name, file.bytes.toByteArray()));
            }
        }
    }

    /** A file the app has created on the watch: what create file said of it, and its bytes so far. */
    private static final class Incoming {
        final int index;
        final int size;
        final int dataType;
        final int subType;
        final String name;
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int checksum;

        Incoming(int index, int size, int dataType, int subType, String name) {
            this.index = index;
            this.size = size;
            this.dataType = dataType;
            this.subType = subType;
            this.name = name;
        }
    }

    /**
     * Has the watch take compressed file transfers, as a model that compresses does: it offers
     * compression on each file the app writes to it and sends each file the app reads deflated.
     */
    public void compressFiles() {
        compression.on = true;
    }

    /**
     * Has the watch take files up to this many bytes (1 MiB unless set), as its answer to an
     * upload request tells.
     */
    public void takeFilesUpTo(long bytes) {
        files.largest = bytes;
    }

    /**
     * The watch's side of compressed file transfers, in the layouts the SDK's FileToDeviceSender,
     * CompressedFileSender, ReadFileFromDeviceTask and CompressedDataProcessor write and read,
     * once switched on (compressFiles). It answers an upload request that offers window bits
     * (byte 12) with them, and inflates the compressed file data that follows (5054: packet
     * counter, flags, uncompressed offset, the running BitwiseCrc16 at that offset, deflated bytes)
     * onto the file's copy, the checksum checked where the copy reaches the offset; each packet is
     * answered with its counter and a status: 0, 1 (abort) when no compressed upload is under way,
     * 2 for a wrong checksum, 3 when it does not inflate, or 4 and the counter it expects when out
     * of order. It sends a file the app reads
     * deflated in 5054 packets, each after the app accepted the one before, each carrying the
     * file's size and checksum and the last flagged as the end of the stream. java.util.zip
     * deflates and inflates (the zlib format, window bits up to 15).
     */
    private final class Compression {
        /** The most deflated bytes the watch puts in one packet. */
        private static final int PACKET = 256;
        volatile boolean on;
        private Inflater inflater;
        private int nextPacket;
        private final ArrayDeque<byte[]> outgoing = new ArrayDeque<>();

        void offer(byte[] request, ByteBuffer out) {
            if (on && request.length > 12) {
                out.put(request[12]);
                inflater = new Inflater();
                nextPacket = 0;
            }
        }

        void receive(OptionalHexValue transaction, byte[] payload) {
            Incoming file = files.uploading;
            int counter = payload[0] & 0xFF;
            byte[] answer;
            if (file == null || inflater == null || payload.length < 8) {
                answer = new byte[] {(byte) counter, 1};
            } else if (counter != nextPacket) {
                answer = new byte[] {(byte) counter, 4, (byte) nextPacket};
            } else {
                answer = new byte[] {(byte) counter, (byte) inflate(file, payload)};
                nextPacket = (nextPacket + 1) & 0xFF;
                if (answer[1] == 0 && file.bytes.size() >= file.size) {
                    files.created.remove(file.index);
                    files.uploading = null;
                    inflater = null;
                    files.received.add(new ReceivedFile(file.dataType, file.subType, file.name, file.bytes.toByteArray()));
                }
            }
            sendGfdi(transaction, true, 5054, AckStatus.ACK, answer);
        }

        private int inflate(Incoming file, byte[] payload) {
            ByteBuffer in = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN);
            long offset = in.getInt(2) & 0xFFFFFFFFL;
            int checksum = in.getShort(6) & 0xFFFF;
            inflater.setInput(payload, 8, payload.length - 8);
            byte[] buffer = new byte[1024];
            try {
                for (int n = inflater.inflate(buffer); n > 0; n = inflater.inflate(buffer)) {
                    for (int i = 0; i < n; i++) {
                        file.bytes.write(buffer[i]);
                        file.checksum = BitwiseCrc16.update(file.checksum, buffer[i]);
                        if (file.bytes.size() == offset && file.checksum != checksum) {
                            return 2;
                        }
                    }
                }
                return 0;
            } catch (DataFormatException e) {
                return 3;
            }
        }

        /** Sends the file deflated when switched on; false leaves it to plain data messages. */
        boolean send(byte[] file) {
            if (!on) {
                return false;
            }
            Deflater deflater = new Deflater();
            deflater.setInput(file);
            deflater.finish();
            ByteArrayOutputStream deflated = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (!deflater.finished()) {
                deflated.write(buffer, 0, deflater.deflate(buffer));
            }
            deflater.end();
            int checksum = 0;
            for (byte b : file) {
                checksum = BitwiseCrc16.update(checksum, b);
            }
            byte[] data = deflated.toByteArray();
            outgoing.clear();
            for (int start = 0; start < data.length; start += PACKET) {
                int size = Math.min(PACKET, data.length - start);
                outgoing.add(ByteBuffer.allocate(8 + size).order(ByteOrder.LITTLE_ENDIAN).put((byte) (start / PACKET))
                        .put((byte) (start + size == data.length ? 2 : 0)).putInt(file.length).putShort((short) checksum)
                        .put(data, start, size).array());
            }
            sendGfdi(false, 5054, AckStatus.ACK, outgoing.peek());
            return true;
        }

        /** The app's answer to a packet: its counter and a status; an accepted one lets the next go. */
        void onPacketAccepted(byte[] answer) {
            byte[] sent = outgoing.peek();
            if (sent != null && answer.length >= 2 && answer[0] == sent[0] && answer[1] == 0) {
                outgoing.poll();
                if (!outgoing.isEmpty()) {
                    sendGfdi(false, 5054, AckStatus.ACK, outgoing.peek());
                }
            }
        }
    }

    /** Answers what the app sends during the handshake. */
    private final class GfdiListener implements FrameListener {
        @Override
        public void onRequestRead(OptionalHexValue transaction, int type, byte[] payload) {
            gfdiReceived.add("request " + type);
            PasskeyAuth auth = passkeyAuth;
            if (auth != null && auth.answers(type)) {
                handler.post(() -> auth.answer(transaction, type, payload));
            } else if (type == 5050) {
                handler.post(() -> sendGfdi(transaction, true, 5050, AckStatus.ACK, new byte[0]));
            } else if (type == 5005 || type == 5003 || type == 5004) {
                handler.post(() -> files.answer(transaction, type, payload));
            } else if (type == 5054) {
                handler.post(() -> compression.receive(transaction, payload));
            } else if (type == 5043 || type == 5044) {
                handler.post(() -> smart.onChunk(transaction, type, payload));
            } else if (fileStore.answers(type)) {
                handler.post(() -> fileStore.answer(transaction, type, payload));
            } else if (notifications.answers(type)) {
                handler.post(() -> notifications.answer(transaction, type, payload));
            } else if (type == 5026) {
                handler.post(() -> phoneGiven.takeSettings(transaction, payload));
            } else {
                handler.post(() -> answerAfterHandshake(transaction, type));
            }
            if (type == 5030) {
                handler.post(() -> phoneGiven.onSystemEvent(payload));
            }
        }

        @Override
        public void onResponseRead(OptionalHexValue transaction, int type, AckStatus status, byte[] payload) {
            gfdiReceived.add("response " + type + " " + status);
            PasskeyAuth auth = passkeyAuth;
            if (auth != null) {
                handler.post(() -> auth.onResponse(type, status, payload));
            }
            if (type == 5004) {
                handler.post(() -> fileStore.onDataAccepted(payload));
            }
            if (type == 5054) {
                handler.post(() -> compression.onPacketAccepted(payload));
            }
            handler.post(() -> notifications.onResponse(type, status, payload));
            if (type == 5052 && status == AckStatus.ACK) {
                phoneGiven.onTime(payload);
            }
            if (type == 5024 && status == AckStatus.ACK) {
                // The configuration: one length byte, then the bitmask of the messages the watch
                // supports (bit i of byte k is message i + 8k); none beyond the handshake's own,
                // unless it was asked to support file transfer.
                handler.post(() -> sendGfdi(false, 5050, AckStatus.ACK, configuration()));
            }
        }

        @Override
        public void onMessageReadFailed(ReadErrorCode error) {
            gfdiReceived.add("unreadable " + error);
        }

        @Override
        public void shutdown() {
        }
    }

    /** The watch's smart notifications: see SmartNotifications. */
    public final SmartNotifications notifications = new SmartNotifications();

    /**
     * The watch's side of smart notifications, in the layouts the SDK's SmartNotificationsDataHandler,
     * GfdiAncsMsgTransport and ANCSMessageManager write and read. Asked to (subscribe), it subscribes
     * (5036: the subscribe action, then its feature flags, none) and holds itself subscribed once the
     * phone's acknowledgement is successful and echoes them. It keeps each notification source the phone
     * sends (5033: added, modified or removed, with its id and category). It asks for a notification's
     * title and message through the control point (5034) and puts the data-source fragments (5035: the
     * whole payload's size, the CRC16 running on from the fragment before, the fragment's offset, its
     * bytes) back together into the answer, answering each with its transfer status (0, or 4 when it does
     * not start where the data so far ends, 3 when its CRC does not check out). It performs the actions
     * it is told to through the control point, and asks for a notification's picture with a protobuf media
     * request; a media response that names a data transfer is downloaded (data download requests, a
     * chunk each) and the image kept.
     */
    public final class SmartNotifications {
        private static final byte SUBSCRIBE = 1;
        private static final byte FEATURE_FLAGS = 0;
        private static final int DOWNLOAD_CHUNK = 256;
        private volatile boolean subscribed;
        private final List<NotificationSource> sources = new CopyOnWriteArrayList<>();
        private final Map<Long, GetNotificationAttributesResponse> attributes = new ConcurrentHashMap<>();
        private final Map<Long, GDIGNCS.MediaResponse> pictureAnswers = new ConcurrentHashMap<>();
        private final Map<Long, byte[]> pictures = new ConcurrentHashMap<>();
        /** The data source being put together and its CRC so far. */
        private final ByteArrayOutputStream dataSource = new ByteArrayOutputStream();
        private int dataSourceCrc;
        /** The media responses whose image is being downloaded, and what has come of it, by transfer id. */
        private final Map<Integer, GDIGNCS.MediaResponse> downloads = new ConcurrentHashMap<>();
        private final Map<Integer, ByteArrayOutputStream> downloaded = new ConcurrentHashMap<>();

        SmartNotifications() {
            GDIGncsUtil.registerExtensions(smart.registry);
        }

        public void subscribe() {
            handler.post(() -> sendGfdi(false, 5036, AckStatus.ACK, new byte[] {SUBSCRIBE, FEATURE_FLAGS}));
        }

        public boolean isSubscribed() {
            return subscribed;
        }

        /** The notification sources the phone has sent, in the order they came. */
        public List<NotificationSource> sources() {
            return sources;
        }

        /** Asks for the notification's title and message (each up to the phone's default length). */
        public void readAttributes(long id) {
            byte[] ask = new byte[11];
            AncsPacket.writeByte(ask, 0, AncsPacket.CommandId.GET_NOTIFICATION_ATTRIBUTES.id);
            AncsPacket.writeInt(ask, 1, (int) id);
            AncsPacket.writeByte(ask, 5, AncsPacket.NotificationAttributeId.TITLE.id);
            AncsPacket.writeByte(ask, 8, AncsPacket.NotificationAttributeId.MESSAGE.id);
            handler.post(() -> sendGfdi(false, 5034, AckStatus.ACK, ask));
        }

        /** The attributes the phone answered for the notification, once all of them have come. */
        public GetNotificationAttributesResponse attributes(long id) {
            return attributes.get(id);
        }

        /** Performs an action on a notification (a notification or Android action command). */
        public void perform(BaseCommand action) {
            byte[] command = action.toBytes();
            handler.post(() -> sendGfdi(false, 5034, AckStatus.ACK, command));
        }

        /** Asks for the notification's first picture, as a PNG of at most this size. */
        public void requestPicture(long id, int width, int height) {
            GDIGNCS.Service.Builder request = GDIGNCS.Service.newBuilder().setMediaRequest(GDIGNCS.MediaRequest.newBuilder()
                    .setNotificationUid((int) id).setIndex(0).addSupportedTypes(GDIGNCS.MediaType.PNG)
                    .setAttributes(GDIGNCS.MediaRequest.Attributes.newBuilder().setWidthPx(width).setHeightPx(height).setQuality(100)));
            handler.post(() -> smart.send(5043, smart.sequence.getAndIncrement() & 0xFFFF, GDIGncsUtil.createSmart(request)));
        }

        /** The phone's media response for the notification's picture, or null. */
        public GDIGNCS.MediaResponse pictureAnswer(long id) {
            return pictureAnswers.get(id);
        }

        /** The notification's picture, once it has all come. */
        public byte[] picture(long id) {
            return pictures.get(id);
        }

        boolean answers(int type) {
            return type == 5033 || type == 5035;
        }

        void answer(OptionalHexValue transaction, int type, byte[] payload) {
            if (type == 5033) {
                try {
                    sources.add(new NotificationSource(payload));
                } catch (Exception e) {
                    gfdiReceived.add("unreadable notification source " + e.getMessage());
                }
                sendGfdi(transaction, true, type, AckStatus.ACK, new byte[0]);
                return;
            }
            ByteBuffer in = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN);
            int offset = in.getShort(4) & 0xFFFF;
            if (offset == 0) {
                dataSource.reset();
                dataSourceCrc = 0;
            }
            int crc = Crc16.compute(payload, 6, payload.length - 6, (short) dataSourceCrc) & 0xFFFF;
            int status = offset != dataSource.size() ? 4 : crc != (in.getShort(2) & 0xFFFF) ? 3 : 0;
            if (status == 0) {
                dataSource.write(payload, 6, payload.length - 6);
                dataSourceCrc = crc;
            }
            sendGfdi(transaction, true, type, AckStatus.ACK, new byte[] {(byte) status});
            if (status == 0 && dataSource.size() >= (in.getShort(0) & 0xFFFF)) {
                try {
                    GetNotificationAttributesResponse answer = new GetNotificationAttributesResponse(dataSource.toByteArray());
                    attributes.put(answer.notificationId, answer);
                } catch (Exception e) {
                    gfdiReceived.add("unreadable data source " + e.getMessage());
                }
            }
        }

        /** The phone's acknowledgement of a subscription: a status, then the action and flags echoed. */
        void onResponse(int type, AckStatus status, byte[] payload) {
            if (type == 5036) {
                subscribed = status == AckStatus.ACK && payload.length == 3 && payload[0] == 0
                        && payload[1] == SUBSCRIBE && payload[2] == FEATURE_FLAGS;
            }
        }

        /** The phone's protobuf replies: a media response, then the chunks of its image. */
        void onReply(Smart envelope) {
            GDIGNCS.Service gncs = GDIGncsUtil.getService(envelope);
            if (gncs != null && gncs.hasMediaResponse()) {
                GDIGNCS.MediaResponse response = gncs.getMediaResponse();
                if (response.hasTransferInfo()) {
                    downloads.put(response.getTransferInfo().getId(), response);
                    downloaded.put(response.getTransferInfo().getId(), new ByteArrayOutputStream());
                    download(response.getTransferInfo().getId(), 0);
                }
                pictureAnswers.put((long) response.getNotificationUid(), response);
            }
            GDIDataTransferProto.DataTransferService transfer = GDIDataTransferUtil.getService(envelope);
            if (transfer == null || !transfer.hasDataDownloadResponse()) {
                return;
            }
            GDIDataTransferProto.DataDownloadResponse chunk = transfer.getDataDownloadResponse();
            GDIGNCS.MediaResponse response = downloads.get(chunk.getId());
            ByteArrayOutputStream image = downloaded.get(chunk.getId());
            if (response == null || chunk.getStatus() != GDIDataTransferProto.DataDownloadResponse.Status.SUCCESS
                    || chunk.getOffset() != image.size()) {
                downloads.remove(chunk.getId());
                return;
            }
            image.write(chunk.getPayload().toByteArray(), 0, chunk.getPayload().size());
            if (image.size() < response.getTransferInfo().getSize()) {
                download(chunk.getId(), image.size());
            } else {
                downloads.remove(chunk.getId());
                pictures.put((long) response.getNotificationUid(), image.toByteArray());
            }
        }

        private void download(int id, int offset) {
            smart.send(5043, smart.sequence.getAndIncrement() & 0xFFFF, GDIDataTransferUtil.createSmart(GDIDataTransferProto.DataTransferService
                    .newBuilder().setDataDownloadRequest(GDIDataTransferProto.DataDownloadRequest.newBuilder()
                            .setId(id).setOffset(offset).setMaxChunkSize(DOWNLOAD_CHUNK))));
        }
    }

    /**
     * Has the watch authenticate a phone it holds no keys for before the handshake, showing this
     * passkey for the user to enter in the app, from the next link on.
     */
    public void askPasskey(int passkey) {
        passkeyAuth = new PasskeyAuth(KeyDerivation.INSTANCE.computeTemporaryKey(Integer.toString(passkey)));
    }

    /** The phone's last answer to the passkey mode request (5103): a status, then the mode it takes. */
    public byte[] passkeyModeAnswer() {
        PasskeyAuth auth = passkeyAuth;
        return auth == null ? null : auth.modeAnswer;
    }

    /**
     * The watch's side of GFDI passkey authentication, in the layouts the SDK's AuthHandler reads
     * and writes and with its AuthCrypto arithmetic: it opens with 5101 (its algorithms), then asks
     * for the passkey it shows (5103, visible mode); it answers the phone's confirm (5104) with its
     * own, the phone's random number (5105) with its own once the phone's confirm checks out under
     * the passkey (status 2 when it does not, after which the phone starts over with a 5101 and the
     * watch asks again), and the start of key generation (5106) by sending its long-term key,
     * encrypted under the short-term key (5107). Once the phone has taken the keys it opens the
     * handshake. On a later link it opens with 5101 again; a phone that answers it holds the
     * long-term key names it by its diversifier and random number (5102), and the watch opens the
     * handshake when they are the ones it handed over, or refuses them and asks for the passkey
     * again. It does not encrypt the session.
     */
    private final class PasskeyAuth {
        private final byte[] passkey;
        private byte[] phoneConfirm;
        private byte[] phoneRandom;
        private byte[] watchRandom;
        private volatile byte[] longTermKey;
        /** The diversifier and random number that name the long-term key, as 5102 carries them. */
        private volatile byte[] keyName;
        /** The phone's answer to the passkey mode request (5103): a status, then the mode it takes. */
        private volatile byte[] modeAnswer;

        PasskeyAuth(byte[] passkey) {
            this.passkey = passkey;
        }

        /** Opens authentication, on a first link and on later ones. */
        boolean start() {
            sendGfdi(false, 5101, AckStatus.ACK, ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN)
                    .put((byte) 0).putInt((int) AuthCrypto.INSTANCE.supportedAlgorithms()).array());
            return true;
        }

        boolean answers(int type) {
            return type == 5101 || type == 5102 || type == 5104 || type == 5105 || type == 5106;
        }

        void answer(OptionalHexValue transaction, int type, byte[] payload) {
            if (type == 5101) {
                sendGfdi(transaction, true, type, AckStatus.ACK, new byte[] {0});
                askPasskey();
            } else if (type == 5102) {
                reconnect(transaction, payload);
            } else if (type == 5104) {
                phoneConfirm = payload;
                watchRandom = AuthCrypto.INSTANCE.randomBytes();
                reply(transaction, type, 0, AuthCrypto.INSTANCE.calculateConfirm(passkey, watchRandom, address));
            } else if (type == 5105) {
                phoneRandom = payload;
                boolean confirmed = Arrays.equals(AuthCrypto.INSTANCE.calculateConfirm(passkey, phoneRandom, address), phoneConfirm);
                reply(transaction, type, confirmed ? 0 : 2, confirmed ? watchRandom : new byte[0]);
            } else {
                reply(transaction, type, 0, new byte[0]);
                if (payload.length > 0 && payload[0] == 0) {
                    distributeKeys(AuthCrypto.INSTANCE.deriveShortTermKey(passkey, phoneRandom, watchRandom));
                }
            }
        }

        void onResponse(int type, AckStatus status, byte[] payload) {
            boolean accepted = status == AckStatus.ACK && payload.length > 0 && payload[0] == 0;
            boolean phoneHoldsKey = payload.length > 1 && payload[1] == 1;
            if (type == 5101 && accepted && (longTermKey == null || !phoneHoldsKey)) {
                askPasskey();
            } else if (type == 5107 && accepted) {
                sendDeviceInformation();
            } else if (type == 5103) {
                modeAnswer = payload;
            }
        }

        /** Answers the phone's long-term key reconnect (5102: diversifier, random number). */
        private void reconnect(OptionalHexValue transaction, byte[] payload) {
            boolean known = keyName != null && Arrays.equals(payload, keyName);
            reply(transaction, 5102, known ? 0 : 1, new byte[0]);
            if (known) {
                sendDeviceInformation();
            } else {
                askPasskey();
            }
        }

        private void askPasskey() {
            sendGfdi(false, 5103, AckStatus.ACK, new byte[] {0, 0, 0, 0, 0, 0});
        }

        private void reply(OptionalHexValue transaction, int type, int result, byte[] value) {
            sendGfdi(transaction, true, type, AckStatus.ACK, ByteBuffer.allocate(1 + value.length).put((byte) result).put(value).array());
        }

        /** The long-term key (16 bytes), its diversifier (2) and random number (8), padded to 32. */
        private void distributeKeys(byte[] shortTermKey) {
            byte[] keys = new byte[32];
            byte[] random = AuthCrypto.INSTANCE.randomBytes();
            System.arraycopy(AuthCrypto.INSTANCE.randomBytes(), 0, keys, 0, 16);
            System.arraycopy(random, 0, keys, 16, 10);
            longTermKey = Arrays.copyOf(keys, 16);
            keyName = Arrays.copyOfRange(keys, 16, 26);
            byte[] encrypted = Xxtea.decrypt(keys, shortTermKey, false);
            sendGfdi(false, 5107, AckStatus.ACK, ByteBuffer.allocate(1 + encrypted.length).put((byte) 0).put(encrypted).array());
        }
    }

    private final PhoneGiven phoneGiven = new PhoneGiven();

    /** The settings the phone has given the watch, each setting's id with its value. */
    public Map<Integer, Long> settings() {
        return phoneGiven.settings;
    }

    /** The time the phone last gave the watch, at its UTC offset, or null. */
    public OffsetDateTime timeFromPhone() {
        return phoneGiven.time;
    }

    /**
     * What the phone gives the watch on each connection, as the SDK's DeviceSettingsPushHandler and
     * CurrentTimeManager send it. Its settings (5026: a count, then each setting's id, length and
     * little-endian value) are acknowledged and kept, each under its id. Once the phone tells it
     * the handshake is complete (system event 8), the watch asks for the current time (5052, a
     * four-byte reference the phone echoes) and keeps the answer: after the reference, the time in
     * seconds since 1989-12-31 UTC and the UTC offset in seconds, little-endian.
     */
    private final class PhoneGiven {
        private static final int HANDSHAKE_COMPLETE = 8;
        private final Map<Integer, Long> settings = new ConcurrentSkipListMap<>();
        private volatile OffsetDateTime time;

        void takeSettings(OptionalHexValue transaction, byte[] payload) {
            ByteBuffer in = ByteBuffer.wrap(payload);
            for (int count = in.get() & 0xFF; count > 0; count--) {
                int id = in.get() & 0xFF;
                long value = 0;
                int length = in.get() & 0xFF;
                for (int i = 0; i < length; i++) {
                    value |= (in.get() & 0xFFL) << (8 * i);
                }
                settings.put(id, value);
            }
            sendGfdi(transaction, true, 5026, AckStatus.ACK, new byte[0]);
        }

        void onSystemEvent(byte[] payload) {
            if (payload.length > 0 && payload[0] == HANDSHAKE_COMPLETE) {
                sendGfdi(false, 5052, AckStatus.ACK, new byte[] {1, 0, 0, 0});
            }
        }

        void onTime(byte[] payload) {
            ByteBuffer in = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN);
            long seconds = in.getInt(4) & 0xFFFFFFFFL;
            time = OffsetDateTime.ofInstant(new DateTime(seconds).getDate().toInstant(),
                    ZoneOffset.ofTotalSeconds(in.getInt(8)));
        }
    }

    /** A heart rate reading: source, current, resting, daily low and daily high, one byte each. */
    public void heartRate(int current, int resting, int dailyLow, int dailyHigh) {
        send(RealTimeDataType.HEART_RATE, new byte[] {0, (byte) current, (byte) resting, (byte) dailyLow, (byte) dailyHigh});
    }

    /** A stress reading: the score as a little-endian short, then the index byte. */
    public void stress(int score) {
        send(RealTimeDataType.STRESS, new byte[] {(byte) score, (byte) (score >> 8), 0});
    }

    /** A heart rate variability reading in milliseconds, as a little-endian short. */
    public void heartRateVariability(int milliseconds) {
        send(RealTimeDataType.HEART_RATE_VARIABILITY, new byte[] {(byte) milliseconds, (byte) (milliseconds >> 8)});
    }

    /**
     * Keeps the reading as the type's latest and notifies it once the app listens for that type.
     */
    public void send(RealTimeDataType type, byte[] payload) {
        synchronized (readings) {
            readings.put(type, payload.clone());
        }
        handler.post(() -> notifyReading(type));
    }

    /** Whether the app has notifications of this real-time type switched on. */
    public boolean isSubscribed(RealTimeDataType type) {
        return subscribed.contains(RealTimeUuidDefinition.REAL_TIME_DATA_TYPE_TO_UUID.get(type));
    }

    /** The last value the app wrote to this real-time type's characteristic, or null. */
    public byte[] lastWritten(RealTimeDataType type) {
        return written.get(RealTimeUuidDefinition.REAL_TIME_DATA_TYPE_TO_UUID.get(type));
    }

    /** Ends the link from the watch's side with the given HCI status. */
    public void dropLink(int status) {
        handler.post(() -> {
            BluetoothGattCallback callback = app;
            if (callback != null) {
                callback.onConnectionStateChange(gatt, status, BluetoothProfile.STATE_DISCONNECTED);
            }
        });
    }

    private void notifyReading(RealTimeDataType type) {
        UUID uuid = RealTimeUuidDefinition.REAL_TIME_DATA_TYPE_TO_UUID.get(type);
        BluetoothGattService current = service;
        BluetoothGattCallback callback = app;
        byte[] payload;
        synchronized (readings) {
            payload = current == null || callback == null || !subscribed.contains(uuid) ? null : readings.remove(type);
        }
        if (payload == null) {
            return;
        }
        BluetoothGattCharacteristic characteristic = current.getCharacteristic(uuid);
        characteristic.setValue(payload);
        callback.onCharacteristicChanged(gatt, characteristic, payload);
    }

    /**
     * Passes every event on to the app's callback, and notes which characteristics the app has
     * switched notifications on for.
     */
    private final class Link extends BluetoothGattCallback {
        private final BluetoothGattCallback app;

        Link(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            app.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            app.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            app.onMtuChanged(gatt, mtu, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            app.onCharacteristicRead(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue();
            if (value != null) {
                written.put(characteristic.getUuid(), value.clone());
                PipedOutputStream sink = fromApp;
                if (sink != null && GattUuids.CHARACTERISTIC_5000.equals(characteristic.getUuid())) {
                    try {
                        sink.write(value);
                        sink.flush();
                    } catch (IOException e) {
                        gfdiReceived.add("unreadable " + e.getMessage());
                    }
                }
            }
            app.onCharacteristicWrite(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            app.onCharacteristicChanged(gatt, characteristic, value);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Only the client configuration descriptor switches notifications.
            if (!CLIENT_CONFIGURATION.equals(descriptor.getUuid())) {
                app.onDescriptorWrite(gatt, descriptor, status);
                return;
            }
            UUID characteristic = descriptor.getCharacteristic().getUuid();
            boolean enable = !Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            if (enable) {
                subscribed.add(characteristic);
            } else {
                subscribed.remove(characteristic);
            }
            app.onDescriptorWrite(gatt, descriptor, status);
            if (enable && GattUuids.CHARACTERISTIC_544F.equals(characteristic)) {
                handler.post(WatchStandIn.this::openGfdi);
            }
            RealTimeDataType type = RealTimeUuidDefinition.REAL_TIME_UUID_TO_DATA_TYPE.get(characteristic);
            if (enable && type != null) {
                handler.post(() -> notifyReading(type));
            }
        }
    }
}
