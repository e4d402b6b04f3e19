/* Stand-in for the Cashfree PG SDK's local data source (payment gateway, not served by Maven Central):
 * string values kept in the app's SharedPreferences file "cf_local_prefs". */
package com.cashfree.pg.data.local.data_source;

import android.content.Context;
import android.content.SharedPreferences;

public class LocalPrefsDataSource {
    public final Storage storage;

    public LocalPrefsDataSource(Context context) {
        storage = new Storage(context.getSharedPreferences("cf_local_prefs", Context.MODE_PRIVATE));
    }

    public static class Storage {
        private final SharedPreferences prefs;

        Storage(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public void put(String key, String value) {
            prefs.edit().putString(key, value).apply();
        }

        public void remove(String key) {
            prefs.edit().remove(key).apply();
        }
    }
}
