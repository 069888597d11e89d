package com.garmin.health;

public interface FitMessageHandler {
    void handle(FitMessage message);
}
