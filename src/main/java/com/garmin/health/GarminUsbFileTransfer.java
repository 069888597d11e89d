package com.garmin.health;

import com.garmin.health.usb.GarminUsbDeviceInfo;
import com.garmin.health.usb.UsbFileInfo;
import com.garmin.health.util.DataType;
import com.garmin.health.util.UpdateFile;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * File transfers with a Garmin USB device.
 */
public interface GarminUsbFileTransfer extends GarminUsbDeviceInfo
{
	/**
	 * To close the file transfer channel.
	 *
	 */
	void close();

	/**
	 * To set the device state according to the input provided.
	 *
	 * @return Success/failure of the operation.
	 */
	Boolean setFlag(int stateFlag, boolean enable);

	/**
	 * To perform an update file upload to the device
	 *
	 * @param uploadFile
	 *         UpdateFile information for upload
	 * @param format
	 *         File format to be used
	 * @param inputStream
	 *         InputStream object that contains the data to be uploaded
	 *
	 * @return true if successful, false if not
	 * @throws IOException
	 */
	Boolean uploadUpdateFile(UpdateFile uploadFile, int format, long bufferSize, InputStream inputStream) throws IOException;

	/**
	 * Performs an update file upload to the device.
	 *
	 * @param uploadFile
	 *         UpdateFile information for upload
	 * @param filePath
	 *         File path to be read for upload
	 *
	 * @return true if successful, false if not
	 */
	Boolean uploadUpdateFileFromPath(UpdateFile uploadFile, int fileSize, long bufferSize, String filePath);

	/**
	 * To open an InputStream for reading responses from the device
	 *
	 * @return InputStream object for the information read
	 * @throws IOException
	 */
	InputStream openFileStream(int bufferSize, int format) throws IOException;

	/**
	 * To read a response String from the device
	 *
	 * @return The String object with the response generated
	 */
	String readString(int length, int format);

	/**
	 * Listing information about the available update files on the device
	 *
	 * @return List of UpdateFile objects representing the information for the update files contained on the device.
	 */
	List<UpdateFile> listUpdateFiles();

	/**
	 * @return List of the data types available on the device
	 */
	List<DataType> listDataTypes();

	/**
	 * Listing information about the existing file entries in the device
	 *
	 * @return A List of UsbFileInfo object containing information about the file entries in the device
	 */
	List<UsbFileInfo> listFilesOfType(DataType format);
}
