package com.garmin.android.gncs.persistence.contentprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import com.garmin.android.gncs.persistence.GNCSApplicationsDatabase;
import java.util.concurrent.Executors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Which apps may notify: rows written and removed through the manifest's provider land in the applications database. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationsContentProviderTest {

    /** Room refuses the main thread, and a provider is called on binder threads, so each call runs on a worker. */
    @Test
    public void appsDisabledThroughTheProviderAreKeptAndForgotten() throws Exception {
        Executors.newSingleThreadExecutor().submit(() -> {
            keepAndForget();
            return null;
        }).get();
    }

    private void keepAndForget() {
        Context context = RuntimeEnvironment.getApplication();
        GNCSApplicationsDatabase.init(context);
        ContentResolver resolver = context.getContentResolver();
        Uri uri = ApplicationsContentProvider.UriFactory.getProviderUri(context);
        assertEquals("content://com.valnevan.multi.gncs.ApplicationsContentProvider", uri.toString());

        ContentValues values = new ContentValues();
        values.put("packageName", "com.chat");
        values.put("enabled", false);
        assertEquals(Uri.withAppendedPath(uri, "com.chat"), resolver.insert(uri, values));
        values.put("packageName", "com.mail");
        values.put("enabled", true);
        resolver.insert(uri, values);

        // Only disabled apps are kept (beside the SDK's own upgrade marker, once it has run).
        assertTrue(GNCSApplicationsDatabase.getInstance().getApplicationDao().names().contains("com.chat"));
        assertFalse(GNCSApplicationsDatabase.getInstance().getApplicationDao().names().contains("com.mail"));
        try (Cursor cursor = resolver.query(uri, new String[] {"enabled"}, "packageName = ?", new String[] {"com.chat"}, null)) {
            assertNotNull(cursor);
            assertTrue(cursor.moveToFirst());
            assertEquals(0, cursor.getInt(0));
        }

        assertEquals(1, resolver.delete(uri, null, new String[] {"com.chat"}));
        assertTrue(GNCSApplicationsDatabase.getInstance().getApplicationDao().find("com.chat") == null);
        assertFalse(GNCSApplicationsDatabase.getInstance().getApplicationDao().find("com.mail") == null);
    }
}
