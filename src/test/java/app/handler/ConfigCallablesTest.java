/*
 * Checks the config callables. RemoteConfigCallable reads a named value, and CallableTask with
 * TaskParams gives the named bundle; both share one AppContext whose config loader counts its
 * runs, and two reads must load once. CallableTask built from a registry and a flag name sets that
 * flag to FALSE. SwitchMapHolder maps GRANTED's ordinal to 4.
 */
package app.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import registry.PermissionRegistry;

@RunWith(RobolectricTestRunner.class)
public class ConfigCallablesTest {
    @Test
    public void callablesLoadTheConfigOnceAndReadOrClearWhatTheyName() {
        Bundle bundle = new Bundle();
        AtomicInteger loads = new AtomicInteger();
        // loads::incrementAndGet serves as the config loader, so loads counts how often the config
        // is loaded.
        AppContext app = new AppContext(new ConfigManager(
                new RemoteConfigStore(Collections.singletonMap("sample_rate", "0.5")),
                Collections.singletonMap("defaults", bundle), loads::incrementAndGet));

        assertEquals("0.5", new RemoteConfigCallable(app, "sample_rate").call());
        assertSame(bundle, ((BundleResult) new CallableTask(app, new TaskParams("defaults")).call()).bundle);
        // Two reads but one load: the config is loaded once and then reused.
        assertEquals(1, loads.get());

        PermissionRegistry permissions = new PermissionRegistry();
        // The flag is set to TRUE first, so the check below shows the call wrote FALSE and did not
        // just leave the flag unset (null).
        PermissionRegistry.setFlag(permissions, "ad_storage", Boolean.TRUE);
        new CallableTask(permissions, "ad_storage").call();
        assertEquals(Boolean.FALSE, permissions.getFlag("ad_storage"));

        // SWITCH_MAP is indexed by enum ordinal.
        assertEquals(4, SwitchMapHolder.SWITCH_MAP[ConsentSettingState.GRANTED.ordinal()]);
    }
}
