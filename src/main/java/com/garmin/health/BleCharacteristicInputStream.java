/*
 * Turns notifications from one BLE characteristic into a readable byte stream. The constructor
 * registers with the GATT connection, onDataReceived writes each matching value into a piped
 * output stream, and readers take the same bytes from the connected piped input stream the
 * superclass wraps. close unregisters first, then closes both pipe ends.
 */
package com.garmin.health;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.UUID;

public class BleCharacteristicInputStream extends FilterInputStream implements DataReceiver, AutoCloseable
{
	private final BleDevice gatt;
	private final UUID characteristicUuid;
	private final PipedOutputStream pipeOutput;
	private final Logger logger;
	public BleCharacteristicInputStream(BleDevice gatt, UUID service, UUID characteristic) throws IOException
	{
		// The piped input is made here because super must be the first statement; it becomes the
		// field in, which pipeOutput later connects to.
		super(new PipedInputStream());
		if (gatt == null)
		{
			throw new IllegalArgumentException("gatt is null");
		}

		if (service == null)
		{
			throw new IllegalArgumentException("service is null");
		}

		if (characteristic == null)
		{
			throw new IllegalArgumentException("characteristic is null");
		}

		logger = LoggerFactory.getLogger(BleUtils.formatLogTag("BleCharacteristicInputStream", this, gatt.getMacAddress()));

		// Save the gatt and characteristic
		this.gatt = gatt;
		this.characteristicUuid = characteristic;

		// Create the output pipe
		pipeOutput = new PipedOutputStream((PipedInputStream)in);

		// Add yourself as listener
		gatt.addCharacteristicListener(service, characteristic, this);
	}

	@Override
	public void close() throws IOException
	{
		// Remove your self as listener
		gatt.removeCharacteristicListener(this);

		try
		{
			// Close the pipe output
			pipeOutput.close();
		} finally
		{
			// Close the base input stream
			super.close();
		}
	}

	/**
	 * Filters on the characteristic UUID only; the service argument is ignored. A piped write
	 * blocks while the pipe buffer is full, until the reader drains it.
	 */
	@Override
	public void onDataReceived(BleDevice gatt, UUID service, UUID characteristic, byte[] value)
	{
		// Check if this is the expected characteristic
		if (characteristicUuid.equals(characteristic))
		{
			try
			{
				// This should write to the pipe output, and that should
				// make the same data available to be read on the pipe input which
				// is the input stream into this parent class
				pipeOutput.write(value);
				pipeOutput.flush();
			} catch (IOException e)
			{
				logger.warn("Failed to write characteristic change", e);
			}
		}
	}
}
