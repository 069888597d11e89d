/*
 * The FIT profile's goal_source type, with the codes the tree uses: who set a goal, AUTO 0 and
 * USER 2, with INVALID at 255.
 */
package com.garmin.health;

public enum GoalSource {
    AUTO((short) 0),
    USER((short) 2),
    INVALID((short) 255);

    protected short value;

    GoalSource(short value) {
        this.value = value;
    }

    public short getValue() {
        return value;
    }
}
