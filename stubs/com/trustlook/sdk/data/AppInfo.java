/*
 * Stand-in for the Trustlook SDK's com.trustlook.sdk.data.AppInfo (the SDK is not served by any
 * registry): one package's scan verdict.
 */
package com.trustlook.sdk.data;

import java.io.Serializable;

public class AppInfo implements Serializable {
    private final String packageName;
    private final int score;
    private final String virusName;

    public AppInfo(String packageName, int score, String virusName) {
        this.packageName = packageName;
        this.score = score;
        this.virusName = virusName;
    }

    public String getPackageName() {
        return packageName;
    }

    /** Risk score; 0 is clean. */
    public int getScore() {
        return score;
    }

    /** Virus family name, or null when none was found. */
    public String getVirusName() {
        return virusName;
    }
}
