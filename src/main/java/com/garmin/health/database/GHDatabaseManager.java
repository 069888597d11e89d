/*
 * Concrete manager that creates at most one instance through initialize; the base class's static
 * field holds it, and getInstance returns it cast to this type, or null before initialize.
 */
package com.garmin.health.database;

import android.content.Context;

import com.garmin.health.internal.InitArgs;

public class GHDatabaseManager extends AbstractGHDatabaseManager {

  public GHDatabaseManager(Context context, byte[] passphrase, final InitArgs initArgs) {
    super(context, passphrase, initArgs);
  }

  public static void initialize(Context context, byte[] passphrase, final InitArgs initArgs) {
    // Later calls are ignored, so a different passphrase or InitArgs has no effect once an
    // instance exists.
    if (instance == null) {
      instance = new GHDatabaseManager(context, passphrase, initArgs);
    }
  }

  public static GHDatabaseManager getInstance() {
    return (GHDatabaseManager) instance;
  }
}
