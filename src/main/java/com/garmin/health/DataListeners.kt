/*
 * One listener for the messages that FitHandler decodes: the record messages (DecodedRecordListener),
 * and, through StatusCallback and the broadcaster's plain message listeners, every decoded
 * message under each of the other five names, as the tree names no message for them.
 */
package com.garmin.health

interface DataListeners {
    fun onResult(message: DecodedRecordMesg)
    fun onStatus(event: StatusEvent)
    fun onRealTime(mesg: Mesg)
    fun onPaired(mesg: Mesg)
    fun onSync(mesg: Mesg)
    fun onAlive(mesg: Mesg)
    fun onSettings(mesg: Mesg)
}
