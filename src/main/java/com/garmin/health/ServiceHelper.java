/*
 * Ties the inherited inner inserter to the given service as its enclosing instance via
 * service.super().
 */
package com.garmin.health;

class ServiceHelper extends BaseHealthDataService.LoggedDataInserter {
   final HealthDataService service;

   public ServiceHelper(HealthDataService service) {
      service.super();
      this.service = service;
   }
}
