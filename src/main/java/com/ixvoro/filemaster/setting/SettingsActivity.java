package com.ixvoro.filemaster.setting;

import androidx.core.content.ContextCompat;

import com.pririvo.AppConfig;
import com.root.clean.boost.explorer.filemanager.R;

/**
 * The file manager's settings. Only the primary colour is used here; the screen is not part of
 * this build.
 */
public class SettingsActivity {

    /** The app's primary colour, from the colour resource documents_primary. */
    public static int getPrimaryColor() {
        return ContextCompat.getColor(AppConfig.getAppContext(), R.color.documents_primary);
    }
}
