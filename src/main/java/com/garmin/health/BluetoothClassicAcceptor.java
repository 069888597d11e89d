/*
 * Accepts incoming Bluetooth Classic RFCOMM connections on a dedicated handler thread and hands
 * each socket to a delegate. start() records the delegate and posts acceptConnections(), which
 * opens a server socket for the UUID and loops on the blocking accept() while the running flag
 * holds. The running flag, delegate and server socket are shared between callers' threads and the
 * acceptor thread, and are read or written only under lock. When the delegate rejects a socket,
 * accepting stops and restarts itself after 15 to 20 seconds.
 */
package com.garmin.health;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.IOException;
import java.util.UUID;

class BluetoothClassicAcceptor {
    private static final String SERVICE_NAME = "Garmin SPP";

    private final HandlerThread acceptorThread;
    private final Context context;
    private final Handler handler;

    private final Logging.Logger logger;
    private final String tag;
    private final UUID uuid;
    /**
     * Monitor guarding running, delegate and serverSocket.
     */
    private final Object lock = new byte[0];

    private AcceptorDelegate delegate;

    private BluetoothServerSocket serverSocket;

    private boolean running;

    public interface AcceptorDelegate {

        boolean onDeviceConnected(String macAddress, BluetoothSocket socket);

        void onError(Exception e);
    }

    public BluetoothClassicAcceptor(final Context context, final UUID uuid) {
        this.acceptorThread = new HandlerThread("BTC_Acceptor_Thread");
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }

        if (uuid == null) {
            throw new IllegalArgumentException("uuid is null");
        }

        this.tag = ObjectDescriptions.describe("GDI#", "BluetoothClassicAcceptor", this);
        this.logger = Logging.LoggerFactory.getLogger(this.tag);
        this.context = context.getApplicationContext();
        this.uuid = uuid;
        // The thread must be started before getLooper() so the handler has a looper to bind to;
        // every posted task then runs in turn on this one thread.
        this.acceptorThread.start();
        this.handler = new Handler(this.acceptorThread.getLooper());
    }


    public void start(final AcceptorDelegate delegate) {

        this.logger.info("BluetoothClassicAcceptor => start() called ");

        if (delegate == null) {
            throw new IllegalArgumentException("delegate is null");
        }

        // The running check and both assignments share one critical section, so two concurrent
        // start() calls cannot both get past the check.
        synchronized (this.lock) {
            if (this.running) {
                this.logger.trace("Ignoring start() while already running.");
                return;
            }

            this.delegate = delegate;
            this.running = true;
        }

        // Drops anything still queued, including a pending delayed restart, before posting a fresh
        // accept loop.
        this.handler.removeCallbacksAndMessages(null);

        this.handler.post(this::acceptConnections);
    }

    void acceptConnections() {
        this.logger.info("BluetoothClassicAcceptor => Accepting Connections START");
        final BluetoothAdapter adapter =
                BluetoothAdapterProvider.getAdapter(this.context);

        if (adapter == null) {

            this.logger.error("Bluetooth not supported on this platform. Aborting search.");

            final AcceptorDelegate delegate = this.getDelegate();

            if (delegate == null) {
                return;
            }

            delegate.onError(new Exception("Bluetooth not supported on this platform"));

            return;
        }

        try {

            this.logger.info("BluetoothClassicAcceptor => Opening Server Socket");
            final BluetoothServerSocket serverSocket = adapter.listenUsingRfcommWithServiceRecord(
                    BluetoothClassicAcceptor.SERVICE_NAME,
                    this.uuid);

            synchronized (this.lock) {
                this.serverSocket = serverSocket;
            }

            // The flag is rechecked after each accepted socket; stopAccepting() clears it and
            // closes the server socket, which makes a blocked accept() throw IOException.
            while (this.isRunning()) {

                this.logger.info("BluetoothClassicAcceptor => Calling serverSocket.accept()");

                final BluetoothSocket socket
                        = serverSocket.accept();

                if (socket == null) {
                    this.logger.info("Socket is null , continuing ");
                    continue;
                }

                this.logger.info("BluetoothClassicAcceptor => BluetoothSocket is obtained  " + socket);

                final AcceptorDelegate delegate
                        = this.getDelegate();

                if (delegate == null) {
                    Closeables.closeAllReturningError(socket);
                    continue;
                }

                // True leaves the socket open with the delegate; false means the connection was
                // declined.
                if (!delegate.onDeviceConnected(socket.getRemoteDevice().getAddress(), socket)) {
                    this.logger.info("delegate.onDeviceConnected(macAddress, socket) is false closing socket  ---");
                    Closeables.closeAllReturningError(socket);
                    // the delegate refused the connection: stop now and start accepting again later
                    this.handler.postDelayed(() -> this.start(delegate),
                            (long) (15000 + (Math.random() * 5000)));
                    // The restart queued above waits 15000 ms plus up to 5000 ms, e.g.
                    // Math.random() of 0.5 gives 17500 ms; finally then calls
                    // stopAccepting(false), which keeps queued callbacks, so only stop() cancels
                    // that restart.
                    break;
                }
            }

        } catch (IOException | SecurityException e) {

            // After stop() the delegate is already null, so the exception caused by closing the
            // socket is normally not reported.
            final AcceptorDelegate delegate = this.getDelegate();

            if (delegate != null) {
                delegate.onError(e);
            }

        } finally {
            this.logger.info("Finally stopping ");
            // Runs on every exit from the try, leaving running false and the server socket closed
            // so a later start() is accepted.
            this.stopAccepting(false);
        }
    }

    /**
     * Reads take the lock because both the acceptor thread and callers' threads use these fields.
     */
    private AcceptorDelegate getDelegate() {
        synchronized (this.lock) {
            return this.delegate;
        }
    }

    private boolean isRunning() {
        synchronized (this.lock) {
            return this.running;
        }
    }

    /**
     * With immediately false, as the accept loop passes, queued tasks such as the delayed restart
     * are kept. The server socket is taken out under the lock and closed outside it.
     */
    private void stopAccepting(final boolean immediately) {

        this.logger.info("Accepting Connections STOP - " + immediately);

        if (immediately) {
            this.handler.removeCallbacksAndMessages(null);
        }

        BluetoothServerSocket socket;

        synchronized (this.lock) {

            this.running = false;
            this.delegate = null;

            socket = this.serverSocket;
            this.serverSocket = null;
        }

        Closeables.closeAllReturningError(socket);
    }

    /**
     * Discards every queued task, cancelling any pending restart, before closing the server
     * socket.
     */
    public void stop() {
        this.stopAccepting(true);
    }
}
