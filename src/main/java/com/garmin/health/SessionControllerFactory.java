/*
 * Builds session handles by looking up a SessionControl and a RecordListener under the same name
 * from GdiClient. The returned handle forwards each call to whichever of the two services it
 * needs.
 */
package com.garmin.health;

class SessionControllerFactory implements LookupService {
  private final GdiClient provider;

  public SessionControllerFactory(GdiClient provider) {
    this.provider = provider;
  }

  @Override
  public SessionHandle lookup(String serviceName) {
    SessionControl control = provider.getService(serviceName, SessionControl.class);
    RecordListener listener = provider.getService(serviceName, RecordListener.class);

    // If either service is missing, lookup returns null rather than a partly working handle, so
    // callers must check the result.
    if (control == null || listener == null) {
      return null;
    }

    return new SessionHandle() {
      @Override
      public void setEnabled(boolean enabled) {
        control.setEnabled(enabled);
      }

      @Override
      public void start() {
        control.start();
      }

      @Override
      public void setSessionData(String data) {
        control.setSessionData(DeviceOperationMilestone.valueOf(data));
      }

      @Override
      public void stop() {
        control.stop();
      }

      @Override
      public void finishSession() {
        // finishSession goes to the control's updateSessionData, while finishRecord goes to the
        // listener; both send FINISHED_WITH_SUCCESS.
        control.updateSessionData(DeviceOperationMilestone.FINISHED_WITH_SUCCESS);
      }

      @Override
      public void finishRecord() {
        listener.onRecord(DeviceOperationMilestone.FINISHED_WITH_SUCCESS);
      }
    };
  }
}
