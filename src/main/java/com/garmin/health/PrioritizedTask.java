/*
 * Tasks sort by the declaration order of their Priority, so FIRST_ASYNCHRONOUS_OP comes before
 * SECOND_BLOCKING_OP and LAST_ASYNCHRONOUS_OP comes last.
 */
package com.garmin.health;

public interface PrioritizedTask extends Comparable<PrioritizedTask> {

    public enum Priority {
        FIRST_ASYNCHRONOUS_OP,
        SECOND_BLOCKING_OP,
        LAST_ASYNCHRONOUS_OP,
    }

    void onSetupComplete(String macAddress);

    Priority getPriority();

    @Override
    default int compareTo(PrioritizedTask other) {
        return getPriority().compareTo(other.getPriority());
    }
}
