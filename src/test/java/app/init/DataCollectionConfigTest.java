/*
 * Checks how DataCollectionConfig picks its data-collection default under Robolectric. With
 * nothing set it reads true, a false boolean in the app's manifest meta-data turns it off, and a
 * boolean stored in the preference file for the persistence key overrides the manifest. The helper
 * builds a fresh config for each assertion, so every check re-reads the current meta-data and
 * preferences.
 */
package app.init;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataCollectionConfigTest {

    private static boolean enabled(Context context, String persistenceKey) {
        return new DataCollectionConfig(context, persistenceKey, null).dataCollectionEnabled.get();
    }

    @Test
    public void storedPreferenceWinsThenManifestFlagThenTrue() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(enabled(app, "one"));

        Bundle metaData = new Bundle();
        metaData.putBoolean("firebase_data_collection_default_enabled", false);
        // Robolectric's mutable package info lets the test swap the app's meta-data after launch,
        // and a config built afterwards sees the flag.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
        assertFalse(enabled(app, "one"));

        // The file name ends in ":one", so only key "one" gets this value; commit() writes
        // synchronously, so the next constructor already reads it.
        app.getSharedPreferences("com.google.firebase.common.prefs:one", Context.MODE_PRIVATE).edit()
                .putBoolean("firebase_data_collection_default_enabled", true).commit();
        assertTrue(enabled(app, "one"));
        // Another key keeps its own preference file, so the manifest flag still holds there
        assertFalse(enabled(app, "two"));
    }
}
