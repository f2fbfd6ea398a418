/*
 * Works out once, at construction, whether data collection starts enabled, and keeps the answer in
 * an AtomicBoolean that callers can read and change later. A value stored in shared preferences
 * wins. Without one, the app manifest's meta-data flag is read, and any missing piece falls back
 * to enabled. On API 24 and up, the held context is the device protected storage one.
 */
package app.init;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import com.google.firebase.events.Publisher;

import java.util.concurrent.atomic.AtomicBoolean;

public class DataCollectionConfig {
    public final Context context;
    public final SharedPreferences preferences;
    public final AtomicBoolean dataCollectionEnabled;

    public DataCollectionConfig(Context context, String persistenceKey, Publisher publisher) {
        // On API 24+ switch to device protected storage unless the check passes
        Context storageContext = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (ContextCompat.isDeviceProtectedStorage(context)) {
                storageContext = context;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                storageContext = context.createDeviceProtectedStorageContext();
            } else {
                storageContext = null;
            }
        }

        this.context = storageContext;
        // The file name ends with persistenceKey, so each key gets its own preferences file. This
        // lookup uses the context passed in, not storageContext.
        this.preferences = context.getSharedPreferences("com.google.firebase.common.prefs:" + persistenceKey, Context.MODE_PRIVATE);
        boolean enabled;
        if (this.preferences.contains("firebase_data_collection_default_enabled")) {
            // The default of true is never used here, because contains was checked first.
            enabled = this.preferences.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            try {
                PackageManager packageManager = this.context.getPackageManager();
                ApplicationInfo applicationInfo;
                if (packageManager != null) {
                    // Without GET_META_DATA, metaData is null and the
                    // manifest flag is never seen.
                    applicationInfo = packageManager.getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);
                    // Example: with no stored value and manifest meta-data set to false, the
                    // result is false; with no such meta-data entry, it is true.
                    if (applicationInfo != null && applicationInfo.metaData != null && applicationInfo.metaData.containsKey("firebase_data_collection_default_enabled")) {
                        enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                    } else {
                        enabled = true;
                    }
                } else {
                    enabled = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A package name the manager can't find also counts as enabled.
                enabled = true;
            }
        }

        this.dataCollectionEnabled = new AtomicBoolean(enabled);
    }
}
