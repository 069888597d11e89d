/*
 * Joins the input and output sides of one service channel into a single Closeable. connectChannel
 * opens a SocketStream for the channel, registers the channel with the MultiLinkCommunicator and
 * hands both to SwitchingFunction to produce the paired object. create and wrapStreams bind an
 * already registered service to a stream and wrap the service's output. The deprecated
 * connectService overloads only translate a DeviceFeature into its channel code.
 */
package com.garmin.health;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class DuplexStream implements Closeable {
    /**
     * @deprecated Use {@link #connectChannel(MultiLinkCommunicator, int, boolean)}
     */
    @Deprecated
    public static com.google.common.util.concurrent.ListenableFuture<DuplexStream> connectService(MultiLinkCommunicator communicator,
                                                       DeviceFeature service) {
        // Uses a non-control channel.
        return connectService(communicator, service, false);
    }

    /**
     * @deprecated Use {@link #connectChannel(MultiLinkCommunicator, int, boolean)}
     */
    @Deprecated
    public static com.google.common.util.concurrent.ListenableFuture<DuplexStream> connectService(MultiLinkCommunicator communicator,
                                                       DeviceFeature service, boolean controlChannel) {
        // Rejected here because service.code is read next and becomes the channel number.
        if (service == null) {
            throw new IllegalArgumentException("service is null");
        } else {
            return connectChannel(communicator, service.code, controlChannel);
        }
    }

    /**
     * @return a future that yields an opened {@link DuplexStream}, or fails with the error
     * if the channel cannot be opened
     * @throws IllegalArgumentException if {@code communicator} is null
    */
    public static com.google.common.util.concurrent.ListenableFuture<DuplexStream> connectChannel(MultiLinkCommunicator communicator,
                                                       int channel, boolean controlChannel) {
        // Checked before the SocketStream is opened, so no SocketStream is created for a null
        // communicator.
        if (communicator == null) {
            throw new IllegalArgumentException("communicator is null");
        }

        SocketStream result;
        // An IOException from the SocketStream constructor is not thrown to the caller but set as
        // the exception of the returned result.
        try {
            result = new SocketStream(channel);
        } catch (IOException ex) {
            com.google.common.util.concurrent.b_2<DuplexStream> serviceFuture =
                    new com.google.common.util.concurrent.w_2.a_2<>();
            serviceFuture.setException(ex);
            return serviceFuture;
        }
        // The stream exists before registerService is called, so that SwitchingFunction can be
        // given it together with the registration result.
        return com.google.common.util.concurrent.s_2.o(
                communicator.registerService(channel, controlChannel),
                new SwitchingFunction(result, 1),
                com.google.common.util.concurrent.l_2.INSTANCE);
    }

    /**
     * The service must be a MultiLinkServiceAgentImpl for the cast to succeed. bindStream runs
     * before the output wrapper is built, and the same SocketStream becomes the input side.
     */
    private static DuplexStream wrapStreams(SocketStream stream, ServiceAgent service) {
        service.bindStream(stream);
        ServiceOutputStream output = new ServiceOutputStream((MultiLinkServiceAgentImpl)service);
        return new DuplexStream(stream, output);
    }

    public InputStream getInput() {
        return input;
    }

    private DuplexStream(InputStream input, OutputStream output) {
        this.input = input;
        this.output = output;
    }

    /**
     * Wraps a {@code stream}-{@code service} pair into a {@link DuplexStream}.
     *
     * @param stream a {@code stream} with an already registered {@code service}
     * @param service a {@code service} registered on a {@code stream}
     * @return a paired stream
     */
    public static DuplexStream create(SocketStream stream, ServiceAgent service) {
        return wrapStreams(stream, service);
    }

    public OutputStream getOutput() {
        return output;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void close() throws IOException {
        // Input is closed first; an IOException from it skips closing the output.
        input.close();
        output.close();
    }

    private final InputStream input;
    private final OutputStream output;
}
