package com.lanbelor.ads;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * A registered ad platform: the version code of its library and the extras it hands the core.
 */
public interface AdPlatformCreator {
    int getVersionCode();

    @Nullable
    Bundle getExtras();
}
