/*
 * Saves and restores single objects with Java serialization in files in the app's private storage,
 * keyed by file name. Both methods swallow failures: saveObject only prints the stack trace, and
 * loadObject returns null for a missing file or any read error, so callers cannot tell absence
 * from failure.
 */
package com.garmin.health;

import android.content.Context;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectStore {

    private Context context;

    public ObjectStore(Context context) {
        this.context = context;
    }

    // saving object with persistence storage
    public void saveObject(Object object, String filename) {
        ObjectOutputStream objectOutputStream = null;
        try {
            // MODE_PRIVATE replaces an existing file of that name instead of appending to it.
            FileOutputStream fileOutputStream = context.openFileOutput(filename, Context.MODE_PRIVATE);
            objectOutputStream = new ObjectOutputStream(fileOutputStream);
            objectOutputStream.writeObject(object);
            FileDescriptor fd = fileOutputStream.getFD();
            fd.sync();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (objectOutputStream != null) {
                try {
                    objectOutputStream.close();

                } catch (IOException e) {}
            }
        }
    }

    // restoring object saved in store if exists
    public <T> T loadObject(String filename) {
        Object object = null;
        ObjectInputStream objectInputStream = null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = context.getApplicationContext().openFileInput(filename);
            objectInputStream = new ObjectInputStream(fileInputStream);
            object = objectInputStream.readObject();

        } catch (FileNotFoundException e) {
        } catch (Exception e) {
        } finally {
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException e) {
                }
            } else if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                }
            }
        }

        // Unchecked cast: a stored object of another type fails with ClassCastException where the
        // caller assigns the result, not here.
        return (T)object;
    }
}
