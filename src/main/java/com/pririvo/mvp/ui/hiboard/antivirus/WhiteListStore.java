/*
 * Keeps the set of whitelisted package names in private SharedPreferences and offers reading and
 * removing. Removal writes back a changed copy of the set.
 */
package com.pririvo.mvp.ui.hiboard.antivirus;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class WhiteListStore {
    public static void removeFromWhiteList(Context context, String packageName) {
        // the set returned by SharedPreferences must not be modified in place
        Set<String> list = new HashSet<>(getWhiteList(context));
        // Removing a name that is not in the set leaves it unchanged, but the set is still written
        // back.
        list.remove(packageName);
        saveWhiteList(context, list);
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("file_security", Context.MODE_PRIVATE);
    }

    /**
     * Returns an empty set when nothing has been saved, so callers never get null.
     */
    public static Set<String> getWhiteList(Context context) {
        Set<String> list = getPrefs(context).getStringSet("key_white_app_list", null);
        if (list == null) {
            return new HashSet<>();
        }

        return list;
    }

    private static void saveWhiteList(Context context, Set<String> packages) {
        // commit writes synchronously on the calling thread, and its success result is ignored.
        getPrefs(context).edit().putStringSet("key_white_app_list", packages).commit();
    }

}
