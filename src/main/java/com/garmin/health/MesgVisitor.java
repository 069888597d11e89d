/*
 * Visitor invoked per raw message with its source device, file type filter and parsed descriptor.
 */
package com.garmin.health;

import java.util.Set;

public interface MesgVisitor {

    void visit(final DeviceInfo source, final SyncRequestMode rawMesg, final Set<Integer> fileTypeFilter, final ParsedDescriptor parsedDescriptor);
}
