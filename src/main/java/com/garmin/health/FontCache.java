/*
 * Loads Typefaces from app assets once per asset path and serves later requests from a static map
 * shared by all callers.
 */
package com.garmin.health;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.HashMap;

public class FontCache {

   private static HashMap<String, Typeface> typefaceCache = new HashMap<>();
   private static final String TAG = "FontCache";

   public static Typeface getTypeface(String assetIdentifier, Context context) {
      Typeface typeface = typefaceCache.get(assetIdentifier);

      // A failed load returns null and is not cached, so the next call for that path tries the
      // asset again.
      if (typeface == null) {
         try {
            typeface = Typeface.createFromAsset(context.getAssets(), assetIdentifier);
         } catch (Exception e) {
            Log.e(TAG, "Cannot create type from asset: " + e.getMessage());
            return null;
         }

         typefaceCache.put(assetIdentifier, typeface);
      }
      return typeface;
   }
}
