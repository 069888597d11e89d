/*
 * Accepts a message or message definition only if it has no developer field definitions and every
 * field's base type has its low five bits at 13 or below. Both overloads use hasFields for the
 * first test.
 */
package com.garmin.health;

import java.util.Iterator;

class MessageValidator implements FeatureChecker {
    public MessageValidator() {
    }

    @Override
    public boolean isValid(MessageDefinition definition) {
        // hasFields returning true means developer fields are present, so the input is rejected.
        if (hasFields(definition)) {
            return false;
        }
        Iterator<RgbColor> iterator = ((Iterable)definition.getFields()).iterator();
        while (iterator.hasNext()) {
            // The definition overload applies the same low-five-bit test to getBlue of each entry
            // from getFields. For example, 132 & 31 = 4 passes, while 142 & 31 = 14 fails.
            if ((iterator.next().getBlue() & 31) > 13) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isValid(Mesg mesg) {
        // Builds a MessageDefinition from the message so the developer-field test matches the
        // definition overload.
        if (hasFields(new MessageDefinition(mesg))) {
            return false;
        }
        Iterator<FieldDefinition> iterator = mesg.getFields().iterator();

        while (iterator.hasNext()) {
            if ((iterator.next().getType() & 31) > 13) {
                return false;
            }
        }
        return true;
    }

    private boolean hasFields(MessageDefinition definition) {
        return definition.devFieldDefinitions.size() > 0;
    }
}
