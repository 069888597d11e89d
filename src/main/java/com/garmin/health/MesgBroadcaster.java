/*
 * Holds messages given to onMesg and, on clear, pushes each one to every registered listener's
 * onMesg. Delivery passes through sendTo, dispatch, notifyListeners, dispatchTo and
 * notifyListener. Messages go out in insertion order, and listeners are called in registration
 * order.
 */
package com.garmin.health;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects messages and broadcasts them to the registered listeners.
 *
 * @see Clearable
 * @see ResultCallback
 */
public class MesgBroadcaster implements Clearable, ResultCallback {

    private final ArrayList<FitMesgListener> listeners = new ArrayList<>();
    private final ArrayList<Mesg> messages = new ArrayList<>();
    /**
     * Largest getSize seen across added messages. It starts at 0 and never decreases.
     */
    private int maxSize = 0;
    /** Decoder that broadcast reads a FIT stream with; its retry state is the caller's to check. */
    private final FitStreamDecoder config;

    public MesgBroadcaster() {
        this(new FitStreamDecoder());
    }

    public MesgBroadcaster(FitStreamDecoder config) {
        this.config = config;
    }

    /** Decodes the stream and hands each data message to the registered listeners as it is read. */
    public void broadcast(InputStream in) {
        config.read(in, this::dispatch);
    }

    public void addListener(FitMesgListener listener) {
        onResult(listener);
    }

    /** hsa_event messages (number 315) go to the listener as HsaEventMesg. */
    public void addListener(HsaEventMesgListener listener) {
        onResult(mesg -> {
            if (mesg.getNum() == 315) {
                listener.onEvent(new HsaEventMesg(mesg));
            }
        });
    }

    /** hr messages (number 132) go to the listener as HrMessage. */
    public void addListener(HrMessageCallback listener) {
        onResult(mesg -> {
            if (mesg.getNum() == 132) {
                listener.onResult(new HrMessage(mesg));
            }
        });
    }

    /** aad_accel_features messages (number 289) go to the listener as AccelFeaturesMessage. */
    public void addListener(AccelFeaturesMessageHandler listener) {
        onResult(mesg -> {
            if (mesg.getNum() == 289) {
                listener.handleMonitoringMessage(new AccelFeaturesMessage(mesg));
            }
        });
    }

    /** beat_intervals messages (number 290) go to the listener as BeatIntervalsMesg. */
    public void addListener(BeatIntervalsMesgListener listener) {
        onResult(mesg -> {
            if (mesg.getNum() == 290) {
                listener.onMesg(new BeatIntervalsMesg(mesg));
            }
        });
    }

    /** hsa_accelerometer_data messages (number 302) go to the listener as HsaAccelerometerDataMesg. */
    public void addListener(HsaAccelerometerDataCallback listener) {
        onResult(mesg -> {
            if (mesg.getNum() == 302) {
                listener.onCompleted(new HsaAccelerometerDataMesg(mesg));
            }
        });
    }

    /** raw_bbi messages (number 372) go to the listener as Status. */
    public void addListener(RawBbiMesgListener listener) {
        onResult(mesg -> {
            if (mesg.getNum() == 372) {
                listener.onStatus(new Status(mesg));
            }
        });
    }

    /** hsa_gyroscope_data messages (number 376) go to the listener as GyroscopeMessage. */
    public void addListener(GyroscopeMessageListener listener) {
        onResult(mesg -> {
            if (mesg.getNum() == 376) {
                listener.onMessage(new GyroscopeMessage(mesg));
            }
        });
    }

    /** hsa_step_data messages (number 304) go to the listener as StepMessage. */
    public void addListener(StepProcessor listener) {
        onResult(mesg -> {
            if (mesg.getNum() == 304) {
                listener.processMessage(new StepMessage(mesg));
            }
        });
    }

    /** hsa_spo2_data messages (number 305) go to the listener as Spo2DataMesg. */
    public void addListener(Spo2DataListener listener) {
        onResult(mesg -> {
            if (mesg.getNum() == 305) {
                listener.parseSpo2Data(new Spo2DataMesg(mesg));
            }
        });
    }

    /** hsa_stress_data messages (number 306) go to the listener as StressRecord. */
    public void addListener(StressRecordHandler listener) {
        onResult(mesg -> {
            if (mesg.getNum() == 306) {
                listener.handleRecord(new StressRecord(mesg));
            }
        });
    }

    /** hsa_respiration_data messages (number 307) go to the listener as RespirationMesg. */
    public void addListener(RespirationMesgListener listener) {
        onResult(mesg -> {
            if (mesg.getNum() == 307) {
                listener.process(new RespirationMesg(mesg));
            }
        });
    }

    /** hsa_heart_rate_data messages (number 308) go to the listener as HeartRateMessage. */
    public void addListener(HeartRateMessageHandler listener) {
        onResult(mesg -> {
            if (mesg.getNum() == 308) {
                listener.handleHeartRateMessage(new HeartRateMessage(mesg));
            }
        });
    }

    /** hsa_configuration_data messages (number 389) go to the listener as ConfigMessage. */
    public void addListener(ConfigMessageHandler listener) {
        onResult(mesg -> {
            if (mesg.getNum() == 389) {
                listener.handleConfigMessage(new ConfigMessage(mesg));
            }
        });
    }

    /** hsa_wrist_temperature_data messages (number 409) go to the listener as SkinTemperatureMesg. */
    public void addListener(SkinTemperatureMesgListener listener) {
        onResult(mesg -> {
            if (mesg.getNum() == 409) {
                listener.onEvent(new SkinTemperatureMesg(mesg));
            }
        });
    }

    /** capabilities messages (number 1) go to the listener as CapabilitiesMesg. */
    public void addListener(CapabilitiesMesgListener listener) {
        onResult(mesg -> {
            if (mesg.getNum() == 1) {
                listener.onMessage(new CapabilitiesMesg(mesg));
            }
        });
    }

    /** record messages (number 20) go to the listener as DecodedRecordMesg. */
    public void addListener(DecodedRecordListener listener) {
        onResult(mesg -> {
            if (mesg.getNum() == 20) {
                listener.onResult(new DecodedRecordMesg(mesg));
            }
        });
    }

    /** file_id messages (number 0) go to the listener as FileIdMessage. */
    public void addListener(FileIdListener listener) {
        onResult(mesg -> {
            if (mesg.getNum() == 0) {
                listener.onFileId(new FileIdMessage(mesg));
            }
        });
    }

    /** neural_network_info messages (number 273) go to the listener as NeuralNetworkInfoMesg. */
    public void addListener(NeuralNetworkInfoListener listener) {
        onResult(mesg -> {
            if (mesg.getNum() == 273) {
                listener.onNeuralNetworkInfo(new NeuralNetworkInfoMesg(mesg));
            }
        });
    }

    /** neural_network_data messages (number 274) go to the listener as NeuralNetworkDataMesg. */
    public void addListener(NeuralNetworkDataListener listener) {
        onResult(mesg -> {
            if (mesg.getNum() == 274) {
                listener.onNeuralNetworkData(new NeuralNetworkDataMesg(mesg));
            }
        });
    }

    /** device_info messages (number 23) go to the listener as DeviceInfoMessage. */
    public void addListener(DeviceInfoListener listener) {
        onResult(mesg -> {
            if (mesg.getNum() == 23) {
                listener.onDeviceInfo(new DeviceInfoMessage(mesg));
            }
        });
    }

    /** cycle messages (number CycleRecord.MESG_NUM) go to the listener as CycleRecord. */
    public void addListener(CycleListener listener) {
        onResult(mesg -> {
            if (mesg.getNum() == CycleRecord.MESG_NUM) {
                listener.onCycle(new CycleRecord(mesg));
            }
        });
    }

    /** sample messages (number SampleMesg.MESG_NUM) go to the listener as SampleMesg. */
    public void addListener(SampleListener listener) {
        onResult(mesg -> {
            if (mesg.getNum() == SampleMesg.MESG_NUM) {
                listener.onSample(new SampleMesg(mesg));
            }
        });
    }

    /** timed_event messages (number TimedEventMesg.MESG_NUM) go to the listener as TimedEventMesg. */
    public void addListener(TimedEventListener listener) {
        onResult(mesg -> {
            if (mesg.getNum() == TimedEventMesg.MESG_NUM) {
                listener.onTimedEvent(new TimedEventMesg(mesg));
            }
        });
    }

    /** record messages (number 20) go to the listener as DecodedRecordMesg. */
    public void addListener(RecordTimestampListener listener) {
        onResult(mesg -> {
            if (mesg.getNum() == 20) {
                listener.onMesg(new DecodedRecordMesg(mesg));
            }
        });
    }

    /** reading messages (number ReadingMesg.MESG_NUM) go to the listener as ReadingMesg. */
    public void addListener(ReadingListener listener) {
        onResult(mesg -> {
            if (mesg.getNum() == ReadingMesg.MESG_NUM) {
                listener.onReading(new ReadingMesg(mesg));
            }
        });
    }

    /** record messages (number RecordMesg.MESG_NUM) go to the listener as RecordMesg. */
    public void addListener(RecordMesgListener listener) {
        onResult(mesg -> {
            if (mesg.getNum() == RecordMesg.MESG_NUM) {
                listener.onRecordMesg(new RecordMesg(mesg));
            }
        });
    }

    /** summary messages (number SummaryMesg.MESG_NUM) go to the listener as SummaryMesg. */
    public void addListener(SummaryListener listener) {
        onResult(mesg -> {
            if (mesg.getNum() == SummaryMesg.MESG_NUM) {
                listener.onSummary(new SummaryMesg(mesg));
            }
        });
    }

    /** mesg_event messages (number MesgEvent.MESG_NUM) go to the listener as MesgEvent. */
    public void addListener(MesgEventListener listener) {
        onResult(mesg -> {
            if (mesg.getNum() == MesgEvent.MESG_NUM) {
                listener.onMesgEvent(new MesgEvent(mesg));
            }
        });
    }

    /** end_of_file messages (number 276) go to the listener as EndOfFileMessage. */
    public void addListener(EndOfFileListener listener) {
        onResult(mesg -> {
            if (mesg.getNum() == 276) {
                listener.onEndOfFile(new EndOfFileMessage(mesg));
            }
        });
    }

    /** hsa_event_data messages (number HsaEventData.MESG_NUM) go to the listener as HsaEventData. */
    public void addListener(HsaEventDataListener listener) {
        onResult(mesg -> {
            if (mesg.getNum() == HsaEventData.MESG_NUM) {
                listener.onHsaEventData(new HsaEventData(mesg));
            }
        });
    }

    /** sleep_level messages (number SleepLevelMessage.MESG_NUM) go to the listener as SleepLevelMessage. */
    public void addListener(SleepLevelListener listener) {
        onResult(mesg -> {
            if (mesg.getNum() == SleepLevelMessage.MESG_NUM) {
                listener.onSleepLevel(new SleepLevelMessage(mesg));
            }
        });
    }

    /** marker messages (number MarkerMesg.MESG_NUM) go to the listener as MarkerMesg. */
    public void addListener(MarkerListener listener) {
        onResult(mesg -> {
            if (mesg.getNum() == MarkerMesg.MESG_NUM) {
                listener.onMarker(new MarkerMesg(mesg));
            }
        });
    }

    /** device_event messages (number 346) go to the listener as DeviceEvent. */
    public void addListener(DeviceEventListener listener) {
        onResult(mesg -> {
            if (mesg.getNum() == 346) {
                listener.onDeviceEvent(new DeviceEvent(mesg));
            }
        });
    }

    /** sleep_restless_moments messages (number 382) go to the listener as SleepRestlessMomentsMessage. */
    public void addListener(SleepRestlessMomentsListener listener) {
        onResult(mesg -> {
            if (mesg.getNum() == 382) {
                listener.onHrRemoval(new SleepRestlessMomentsMessage(mesg));
            }
        });
    }

    /** Every message goes to the listener as a StatusEvent; the tree names no number for it. */
    public void addListener(StatusCallback listener) {
        onResult(mesg -> listener.onEvent(new StatusEvent(mesg)));
    }

    public static void sendTo(MesgBroadcaster mesgBroadcaster, Mesg message) {
        mesgBroadcaster.dispatch(message);
    }

    public static void dispatchTo(Mesg mesg, FitMesgListener callback) {
        notifyListener(mesg, callback);
    }

    private void notifyListeners(final Mesg mesg) {
        // A listener that registers another listener from inside onMesg during this loop makes
        // ArrayList.forEach throw ConcurrentModificationException.
        listeners.forEach(listener -> dispatchTo(mesg, listener));
    }

    @Override
    public void onMesg(Mesg mesg) {
        messages.add(mesg);
        if (mesg.getSize() > maxSize) {
            maxSize = mesg.getSize();
        }
    }

    public int getMaxSize() {
        return maxSize;
    }

    @Override
    public void clear() {
        // Sends every stored message, then empties the list so a later call delivers only
        // messages added since.
        forEachMessage(messages);
        messages.clear();
    }

    /**
     * @param callback listener to register; ignored when null or already registered
     */
    @Override
    public void onResult(FitMesgListener callback) {
        if (callback != null && !listeners.contains(callback)) {
            listeners.add(callback);
        }
    }

    private static void notifyListener(Mesg mesg, FitMesgListener callback) {
        callback.onMesg(mesg);
    }

    private void forEachMessage(List<? extends Mesg> messages) {
        messages.forEach(message -> sendTo(this, message));
    }

    private void dispatch(Mesg mesg) {
        notifyListeners(mesg);
    }
}
