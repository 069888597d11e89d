/*
 * Callback interface that receives a ChallengeMessage through its single onResult method.
 */
package com.garmin.health;

public interface ChallengeMessageListener {
    void onResult(ChallengeMessage challengeMessage);
}
