/*
 * Base fragment that must sit inside a HealthSdkActivity and acts as one of its state listeners.
 * It checks its host in onCreate, registers itself in onResume and unregisters in onStop, so it
 * receives the activity's ready, error and released events while it is resumed.
 */
package com.garmin.health.component;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Objects;

public abstract class HealthSdkFragment extends Fragment
        implements HealthSdkStateListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentActivity activity = getActivity();
        // A missing or wrong host fails at once with an AssertionError whose message walks up the
        // host's class chain, adding one tab of indent per level.
        if (!(activity instanceof HealthSdkActivity)) {
            StringBuilder message = new StringBuilder(String.format(
                    "HealthSdkFragment must be attached to a HealthSdkActivity\n"
                            + "\tFragment [%s] extending HealthSdkFragment is attached to:",
                    getClass().getSimpleName()
            ));

            Class hostActivity = activity != null ?
                    activity.getClass() : null;

            // Lists the host's class hierarchy, at most 20 levels deep
            int count = 0;
            // The walk ends at Object, when the class becomes null, or after 20 levels, whichever
            // comes first.
            while (!Objects.equals(hostActivity, Object.class)
                    && hostActivity != null
                    && count < 20) {
                message.append("\n\t");
                for (int idx = 0; idx < count; idx++) {
                    message.append('\t');
                }
                message.append("--> ").append(hostActivity.getSimpleName());
                hostActivity = hostActivity.getSuperclass();

                count++;
            }

            throw new AssertionError(message.toString());
        }
    }

    @Override
    public abstract void onHealthSdkError(Throwable error);

    @Override
    public abstract void onHealthSdkReady();

    @Override
    public abstract void onHealthSdkReleased();

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        // A repeat registration adds nothing, since the activity keeps listeners in a set; if the
        // SDK is already ready, onHealthSdkReady is posted to the main thread.
        if (activity instanceof HealthSdkActivity) {
            ((HealthSdkActivity) activity).registerSdkStateListener(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        FragmentActivity activity = getActivity();

        // Unregistering posts onHealthSdkReleased, so every stop is followed by that callback even
        // if the SDK never became ready.
        if (activity instanceof HealthSdkActivity) {
            ((HealthSdkActivity) activity).unregisterSdkStateListener(this);
        }
    }
}
