/*
 * What a SCSI command codec decodes from the bytes a USB device returns.
 */
package com.garmin.health

interface Response
