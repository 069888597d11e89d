/*
 * Callback interface that receives a ChallengeMessage through its single onResult method.
 */
package com.garmin.health;

public interface ResultListener9 {
    void onResult(ChallengeMessage challengeMessage);
}
