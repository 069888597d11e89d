/*
 * Adapts an OutputStream to the service agent: every write funnels into the offset-and-length
 * form, which sends a ByteArrayDataSource through legacyWrite.
 */
package com.garmin.health;

import java.io.IOException;
import java.io.OutputStream;

class ServiceOutputStream extends OutputStream {

    private final MultiLinkHandle service;
    
    public ServiceOutputStream(MultiLinkHandle service) {
        if (service == null) {
            throw new IllegalArgumentException("service is null");
        }
        
        this.service = service;
    }

    
    @Override
    public void write(byte[] b) throws IOException {
        this.write(b, 0, b.length);
    }

    @Override
    public void write(int b) throws IOException {
        // Only the low eight bits of b are sent, so 0x1FF goes out as 0xFF.
        this.write(new byte[] { (byte) b });
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        
        // The copy holds exactly the requested slice (off 2, len 3 takes b[2..4]); bad bounds
        // throw before anything is sent.
        byte[] data = new byte[len];
        System.arraycopy(b, off, data, 0, len);
        
        // Blocks until the write completes, rethrowing failures as IOException
        com.google.common.util.concurrent.Futures.getChecked(this.service.legacyWrite(new ByteArrayDataSource(data)), IOException.class);
    }

}
