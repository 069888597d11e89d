/*
 * Two-way lookup between role codes and role names, holding only DEFAULT_ROLE (0) mapped to
 * CREATOR. getRoleName returns an empty string for unknown codes, and getRoleCode returns
 * UNKNOWN_ROLE for unknown names.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class RoleRegistry {

  public static final short UNKNOWN_ROLE = Constants.INVALID_SHORT;
  private static final Map<Short, String> roleNames = new HashMap<>();
  
  public static final short DEFAULT_ROLE = 0;

  static {
        roleNames.put(DEFAULT_ROLE, "CREATOR");
    }

   public static String getRoleName(Short roleId) {
    if (roleNames.containsKey(roleId)) {
        return roleNames.get(roleId);
     }
   
    return "";  
   }
    
  public static Short getRoleCode(String displayName) {
  
    // A linear scan over the names using equals, so case matters and a null displayName matches
    // nothing.
    for( Map.Entry<Short, String> entry : roleNames.entrySet()) {
       if (entry.getValue().equals(displayName)) {
            return entry.getKey();
        }
    }
    
    return UNKNOWN_ROLE;
 }
}
