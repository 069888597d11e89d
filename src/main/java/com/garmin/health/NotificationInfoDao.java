/*
 * Declares storage operations over NotificationInfo records: lookups by id, key, tag, owner and
 * Category, a count by Category and one by label, a count of all records, and insert, update and
 * deletes.
 */
package com.garmin.health;

import com.garmin.android.gncs.NotificationInfo;

import java.util.List;

public interface NotificationInfoDao{
  int size();
  
  /**
   * Records are addressed two ways: by a long id here and in deleteById, and by a String key in
   * findByKey and deleteByKey.
   */
  NotificationInfo findById(long id);
  
  List<NotificationInfo> findAllOfType(NotificationInfo.Category type);
  
  void insert(NotificationInfo n);
  
  void deleteByKey(String key);
  
  List<NotificationInfo> findAll();
  
  List<NotificationInfo> findByType(NotificationInfo.Category type);
  
  List<NotificationInfo> findAllByTag(String tag);
  
  void deleteById(long id);
  
  void update(NotificationInfo n);
  
  int countByType(NotificationInfo.Category type);
  
  List<NotificationInfo> findAllRecent();
  
  List<NotificationInfo> findByOwner(String owner);
  
  List<NotificationInfo> findAllUnsynced();
  
  List<NotificationInfo> findByTag(String tag);
  
  void deleteByType(NotificationInfo.Category type);
  
  int countByLabel(String label);
  
  NotificationInfo findByKey(String key);
}
