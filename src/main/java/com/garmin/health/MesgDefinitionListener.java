/*
 * Receives each message definition ahead of the messages that use it (FitFileEncoder,
 * MemoGlobEncoder's observers).
 */
package com.garmin.health;

public interface MesgDefinitionListener {
    void onMesgDefinition(MessageDefinition definition);
}
