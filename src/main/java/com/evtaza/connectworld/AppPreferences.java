package com.evtaza.connectworld;

import android.content.Context;
import android.content.SharedPreferences;

import com.evtaza.connectworld.model.DiamondsPlanModel;
import com.evtaza.connectworld.model.SettingsModel;
import com.evtaza.connectworld.model.SubscriptionPlanModel;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's key/value store: one SharedPreferences file. Every writer keeps the value's own type
 * (String, Boolean, Integer, Long, Float); every reader converts what is stored to the type it
 * returns, so a count saved as "12" reads back as 12 and a count saved as 12 reads back as "12".
 * Objects are stored as Gson JSON (saveJsonValue) and decoded by the typed readers below.
 *
 * <p>Server settings: the settings request stores the whole settings reply (model.SettingsModel)
 * with {@code saveJsonValue(SETTINGS, settings)}; getBannerDetails, getReferDetails,
 * getDiamondsPlans, getSubscriptionPlans, getScratchCards, getRazorPayCredentials and getAdConfig
 * read it back from there.
 */
public class AppPreferences {

    public static final String FILE_NAME = "connectworld_prefs";
    /** Key of the stored settings reply (JSON of model.SettingsModel). */
    public static final String SETTINGS = "settings";
    /** Key of the level name -> badge drawable map (JSON), saved by MilkyApplication. */
    public static final String LEVEL_DRAWABLE = "level_drawable";
    /** Key of the last lucky-number bet (JSON array of numbers), saved by LuckyGameBettingCallback. */
    public static final String LAST_BET_NUMBERS = "lucky_game_lastbetting_number";
    public static final String PARTY_MEMBERS = "party_member_list";
    public static final String PARTY_CRASH = "party_crash_data";

    private static AppPreferences instance;

    public final SharedPreferences prefs;
    public final SharedPreferences.Editor prefsEditor;
    public final SharedPreferences.Editor editor;
    private final Gson gson = new Gson();

    public AppPreferences(Context context) {
        prefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        editor = prefsEditor;
    }

    public static synchronized AppPreferences getInstance(Context context) {
        Context app = context.getApplicationContext();
        Context owner = app != null ? app : context;
        // A new application (a test's) has its own preferences file: bind to that one.
        if (instance == null || instance.prefs != owner.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)) {
            instance = new AppPreferences(owner);
        }
        return instance;
    }

    // ---------------------------------------------------------------- writing

    /** Stores value under key with its own type; null removes the key. */
    public void saveValue(String key, Object value) {
        SharedPreferences.Editor e = prefs.edit();
        if (value == null) {
            e.remove(key);
        } else if (value instanceof Boolean) {
            e.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            e.putInt(key, ((Number) value).intValue());
        } else if (value instanceof Long) {
            e.putLong(key, (Long) value);
        } else if (value instanceof Float || value instanceof Double) {
            e.putFloat(key, ((Number) value).floatValue());
        } else {
            e.putString(key, value.toString());
        }
        e.apply();
    }

    public void put(String key, Object value) {
        saveValue(key, value);
    }

    public void putValue(String key, Object value) {
        saveValue(key, value);
    }

    public void setValue(String key, Object value) {
        saveValue(key, value);
    }

    public void setPref(String key, Object value) {
        saveValue(key, value);
    }

    public void putString(String key, String value) {
        saveValue(key, value);
    }

    public void putBoolean(String key, boolean value) {
        saveValue(key, value);
    }

    public void setBoolean(String key, boolean value) {
        saveValue(key, value);
    }

    /** Stores value as Gson JSON text. */
    public void saveJsonValue(String key, Object value) {
        prefs.edit().putString(key, gson.toJson(value)).apply();
    }

    public void savePartyMemberList(Object seatMembers) {
        saveJsonValue(PARTY_MEMBERS, seatMembers);
    }

    public void saveSeatMembers(Object seatMembers) {
        saveJsonValue(PARTY_MEMBERS, seatMembers);
    }

    public void savePartyCrashData(Object seat) {
        saveJsonValue(PARTY_CRASH, seat);
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    /** Removes every stored value (sign-out). */
    public void clearAll() {
        prefs.edit().clear().commit();
    }

    // ---------------------------------------------------------------- reading

    /** The stored value as text, or "" when absent. */
    public String getStringValue(String key) {
        return getValue(key, "");
    }

    public String getString(String key) {
        return getValue(key, "");
    }

    public String getString(String key, String def) {
        return getValue(key, def);
    }

    public String getData(String key) {
        return getValue(key, "");
    }

    public String getPref(String key) {
        return getValue(key, "");
    }

    public String getValue(String key) {
        return getValue(key, "");
    }

    public String getStringOrDefault(String key, String def) {
        return getValue(key, def);
    }

    public String getStringWithDefault(String key, String def) {
        return getValue(key, def);
    }

    public String getPrefOrDefault(String key, String def) {
        return getValue(key, def);
    }

    /** The stored value as text, or def when absent. */
    public String getValue(String key, String def) {
        Object v = raw(key);
        return v == null ? def : String.valueOf(v);
    }

    /** The stored value as a flag ("true"/"1" and nonzero numbers are true), or def. */
    public Boolean getValue(String key, Boolean def) {
        Object v = raw(key);
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        if (v instanceof Number) {
            return ((Number) v).intValue() != 0;
        }
        if (v instanceof String) {
            String s = ((String) v).trim();
            if (s.equalsIgnoreCase("true") || s.equals("1")) {
                return Boolean.TRUE;
            }
            if (s.equalsIgnoreCase("false") || s.equals("0")) {
                return Boolean.FALSE;
            }
        }
        return def;
    }

    public Boolean getBoolean(String key, Boolean def) {
        return getValue(key, def);
    }

    /** The stored value as a whole number, or def when absent or not a number. */
    public int getValue(String key, int def) {
        return (int) getValue(key, (long) def);
    }

    public int getInt(String key, int def) {
        return getValue(key, def);
    }

    public Integer getInteger(String key, Integer def) {
        return getValue(key, def == null ? 0 : def.intValue());
    }

    public long getValue(String key, long def) {
        Object v = raw(key);
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        if (v instanceof String) {
            try {
                return (long) Double.parseDouble(((String) v).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
        return def;
    }

    /** The stored value converted to def's type (String, Boolean, Integer, Long, Float). */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T def) {
        if (def instanceof String) {
            return (T) getValue(key, (String) def);
        }
        if (def instanceof Boolean) {
            return (T) getValue(key, (Boolean) def);
        }
        if (def instanceof Integer) {
            return (T) Integer.valueOf(getValue(key, ((Integer) def).intValue()));
        }
        if (def instanceof Long) {
            return (T) Long.valueOf(getValue(key, ((Long) def).longValue()));
        }
        if (def instanceof Float) {
            Object v = raw(key);
            if (v instanceof Number) {
                return (T) Float.valueOf(((Number) v).floatValue());
            }
            if (v instanceof String) {
                try {
                    return (T) Float.valueOf(((String) v).trim());
                } catch (NumberFormatException e) {
                    return def;
                }
            }
            return def;
        }
        Object v = raw(key);
        return v == null ? def : (T) v;
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    /** Whether something is stored under the given date (used as a key). */
    public boolean containsDate(String date) {
        return prefs.contains(date);
    }

    /** Whether something is stored under the given user id (used as a key). */
    public boolean containsUserId(String userId) {
        return prefs.contains(userId);
    }

    private Object raw(String key) {
        Map<String, ?> all = prefs.getAll();
        return all.get(key);
    }

    // ---------------------------------------------------------------- stored objects

    /** Level name -> badge drawable, as MilkyApplication stored it; empty when never stored. */
    public HashMap<String, Integer> getLevelDrawableMap() {
        HashMap<String, Integer> map = fromJson(LEVEL_DRAWABLE, new TypeToken<HashMap<String, Integer>>() {}.getType());
        return map != null ? map : new HashMap<>();
    }

    /** Numbers of the last lucky-number bet; empty when none was stored. */
    public ArrayList<Integer> getSavedBetNumbers() {
        ArrayList<Integer> numbers = fromJson(LAST_BET_NUMBERS, new TypeToken<ArrayList<Integer>>() {}.getType());
        return numbers != null ? numbers : new ArrayList<>();
    }

    /** The stored settings reply, or null before settings were loaded. */
    public SettingsModel getSettings() {
        return fromJson(SETTINGS, SettingsModel.class);
    }

    /** Home banners from the settings, or null when settings have none. */
    public List<SettingsModel.BannerDetails> getBannerDetails() {
        SettingsModel settings = getSettings();
        return settings != null ? settings.getBanner_details() : null;
    }

    /** Referral offer from the settings; an empty (switched off) offer when none is stored. */
    public SettingsModel.ReferDetails getReferDetails() {
        SettingsModel settings = getSettings();
        SettingsModel.ReferDetails details = settings != null ? settings.getRefer_details() : null;
        return details != null ? details : new SettingsModel.ReferDetails("", "", "");
    }

    /** Diamond plans from the settings; empty when none are stored. */
    public List<DiamondsPlanModel.planBean> getDiamondsPlans() {
        SettingsModel settings = getSettings();
        List<DiamondsPlanModel.planBean> plans = settings != null ? settings.getPlan() : null;
        return plans != null ? plans : new ArrayList<>();
    }

    /** Subscription plans from the settings; empty when none are stored. */
    public List<SubscriptionPlanModel> getSubscriptionPlans() {
        SettingsModel settings = getSettings();
        List<SubscriptionPlanModel> plans = settings != null ? settings.getSubscription_details() : null;
        return plans != null ? plans : new ArrayList<>();
    }

    /** Scratch cards from the settings; empty when none are stored. */
    public List<SettingsModel.Scratchcard> getScratchCards() {
        SettingsModel settings = getSettings();
        List<SettingsModel.Scratchcard> cards = settings != null ? settings.getScratchcard() : null;
        return cards != null ? cards : new ArrayList<>();
    }

    /** Razorpay credentials from the settings, or null when none are stored. */
    public List<SettingsModel.RazorPayCredential> getRazorPayCredentials() {
        SettingsModel settings = getSettings();
        return settings != null ? settings.getRazorpay_credentials() : null;
    }

    /**
     * A configuration value by name: the member of that name in the stored settings reply, else
     * the plain value stored under that name; "" when neither exists.
     */
    public String getAdConfig(String name) {
        String json = prefs.getString(SETTINGS, null);
        if (json != null) {
            try {
                JsonElement root = JsonParser.parseString(json);
                if (root.isJsonObject()) {
                    JsonObject object = root.getAsJsonObject();
                    JsonElement value = object.get(name);
                    if (value != null && !value.isJsonNull()) {
                        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
                    }
                }
            } catch (RuntimeException ignored) {
                // not JSON: fall back to the plain value
            }
        }
        return getValue(name, "");
    }

    private <T> T fromJson(String key, Type type) {
        Object v = raw(key);
        if (!(v instanceof String) || ((String) v).isEmpty()) {
            return null;
        }
        try {
            return gson.fromJson((String) v, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
