/*
 * Handles one GDISmartProto.Smart message and signals completion through the continuation handle.
 */
package com.garmin.health;

import com.garmin.proto.generated.GDISmartProto;

public interface SmartMessageHandler {
   Object handleSmartMessage(
      GDISmartProto.Smart message,
      CoroutineSupport.ContinuationHandle<? super KotlinSupport.UnitValue> completion
   );
}
