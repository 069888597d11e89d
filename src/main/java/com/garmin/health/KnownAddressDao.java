/*
 * Stores and queries pairs of MAC address and unit id in the known_addresses table through Room.
 * Each operation wraps its work in a Callable and returns a ListenableFuture. The write runs
 * inside an explicit transaction, and each read builds a query with one bound argument and passes
 * a CancellationSignal along with it. The interface method names do not describe the work: upload
 * inserts a row, and getSize looks up a unit id.
 */
package com.garmin.health;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.guava.GuavaRoom;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access to the known_addresses table.
 */
public final class KnownAddressDao implements AddressUnitIdDao {
   private final RoomDatabase database;
   private final EntityInsertionAdapter<DeviceAddress> insertionAdapterOfDeviceAddress;

   /**
    * The anonymous Callables reach the private database and adapter through these static
    * accessors.
    */
   public static RoomDatabase getDatabase(KnownAddressDao dao) {
      return dao.database;
   }

   /**
    * Inserts or replaces the supplied DeviceAddress.
    *
    * @param address to be inserted
    */
   @Override
   public ListenableFuture<Void> upload(DeviceAddress address) {
      return GuavaRoom.createListenableFuture(database, true, new Callable<Void>() {
         @Override
         public Void call() {
            // setTransactionSuccessful must run before endTransaction for the insert to be kept;
            // if insert throws, the finally block ends the transaction without it and the write is
            // rolled back.
            getDatabase(KnownAddressDao.this).beginTransaction();
            try {
               getInsertionAdapter(KnownAddressDao.this).insert(address);
               getDatabase(KnownAddressDao.this).setTransactionSuccessful();
            } finally {
               getDatabase(KnownAddressDao.this).endTransaction();
            }
            return null;
         }
      });
   }

   /**
    * Returns the MAC addresses stored for the specified unit id.
    *
    * @param unitId 
    * @return a {@link List} of MAC addresses
    */
   @Override
   public ListenableFuture<List<String>> listEntries(long unitId) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT mac_address FROM known_addresses WHERE unit_id = ?", 1);
      query.bindLong(1, unitId);
      CancellationSignal cancellationSignal = new CancellationSignal();
      return GuavaRoom.createListenableFuture(database, false, new Callable<List<String>>() {
         @Override
         public List<String> call() {
            Cursor cursor = DBUtil.query(getDatabase(KnownAddressDao.this), query, false, cancellationSignal);
            ArrayList<String> list;
            try {
               // The list is sized to the row count, so no matching rows give an empty list rather
               // than null.
               list = new ArrayList<>(cursor.getCount());
               while (cursor.moveToNext()) {
                  list.add(cursor.getString(0));
               }
            } finally {
               // Closing in finally releases the cursor even when reading fails.
               cursor.close();
            }
            return list;
         }
      }, query, true, cancellationSignal);
   }

   /**
    * Returns the unit id stored for the specified MAC address, or null.
    *
    * @param macAddress 
    */
   @Override
   public ListenableFuture<Long> getSize(String macAddress) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT unit_id FROM known_addresses WHERE mac_address = ?", 1);
      query.bindString(1, macAddress);
      CancellationSignal cancellationSignal = new CancellationSignal();
      return GuavaRoom.createListenableFuture(database, false, new Callable<Long>() {
         @Override
         public Long call() {
            Cursor cursor = DBUtil.query(getDatabase(KnownAddressDao.this), query, false, cancellationSignal);
            try {
               // moveToFirst is false on an empty result, so an unknown MAC address and a NULL
               // unit_id both yield null; only the first row is read.
               return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
            } finally {
               cursor.close();
            }
         }
      }, query, true, cancellationSignal);
   }

   public static List<Class<?>> getRequiredConverters() {
      // No type converters are needed because the columns are read only as a string and a long.
      return Collections.EMPTY_LIST;
   }

   public KnownAddressDao(RoomDatabase database) {
      this.database = database;
      this.insertionAdapterOfDeviceAddress = new EntityInsertionAdapter<DeviceAddress>(database) {
         @Override
         public void bind(SupportSQLiteStatement statement, DeviceAddress address) {
            // Positions 1 and 2 must follow the column order in the INSERT below: mac_address,
            // then unit_id.
            statement.bindString(1, address.getMacAddress());
            statement.bindLong(2, address.getUnitId());
         }

         @Override
         public String createQuery() {
            // INSERT OR REPLACE replaces an existing row that collides on a unique key instead of
            // failing.
            return "INSERT OR REPLACE INTO `known_addresses` (`mac_address`,`unit_id`) VALUES (?,?)";
         }
      };
   }

   public static EntityInsertionAdapter getInsertionAdapter(KnownAddressDao dao) {
      return dao.insertionAdapterOfDeviceAddress;
   }
}
