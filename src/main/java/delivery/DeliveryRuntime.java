/*
 * The delivery runtime: its uploader, which uploads the events of a transport context and
 * remembers each upload it was asked for.
 */
package delivery;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DeliveryRuntime {
    public static final class Uploader {
        public final List<TransportContext> uploads = new CopyOnWriteArrayList<>();

        public void upload(TransportContext context, int attemptNumber) {
            uploads.add(context);
        }
    }

    private static final DeliveryRuntime instance = new DeliveryRuntime();

    public final Uploader uploader = new Uploader();

    public static DeliveryRuntime getInstance() {
        return instance;
    }
}
