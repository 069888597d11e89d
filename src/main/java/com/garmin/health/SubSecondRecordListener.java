/*
 * Callback interface that receives each SubSecondRecord message passed to handle.
 */
package com.garmin.health;

/**
 * Listener for {@link SubSecondRecord} messages.
 */
public interface SubSecondRecordListener {

    void handle(final SubSecondRecord mesg);
}
