package com.pririvo.language;

import android.content.Context;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Applies the language the user picked to a context. The choice is kept in the default
 * SharedPreferences under "language" as a language tag (for instance "de" or "pt-BR"); empty or
 * absent means the device language.
 */
public class LocaleWrapper {

    public static final String KEY_LANGUAGE = "language";

    /**
     * Returns a context whose resources use the stored language, or the given context unchanged
     * when none is stored.
     */
    public static Context wrap(Context context) {
        String tag = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_LANGUAGE, "");
        if (TextUtils.isEmpty(tag)) {
            return context;
        }
        Locale locale = Locale.forLanguageTag(tag);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }
}
