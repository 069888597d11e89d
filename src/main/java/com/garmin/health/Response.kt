/*
 * The decoded reply to one SCSI command (MessageCodec.decode); a reply that carries a data block
 * is a Payload.
 */
package com.garmin.health

interface Response
