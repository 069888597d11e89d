/*
 * Gives FitFileEncoder the checker for its protocol version: version 1.0 allows what
 * MessageValidator accepts; version 2.0 adds developer fields and 64-bit types, so it allows all.
 */
package com.garmin.health;

final class FeatureCheckerFactory {
    private FeatureCheckerFactory() {
    }

    static FeatureChecker create(Constants.ProtocolVersion protocolVersion) {
        if (protocolVersion == Constants.ProtocolVersion.V1_0) {
            return new MessageValidator();
        }
        return new FeatureChecker() {
            @Override
            public boolean isValid(MessageDefinition definition) {
                return true;
            }

            @Override
            public boolean isValid(Mesg mesg) {
                return true;
            }
        };
    }
}
