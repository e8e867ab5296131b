package com.ixvoro.filemaster.model;

import android.net.Uri;

import java.io.File;

/**
 * One storage root that the file manager can show, for now a directory on the device.
 */
public class RootInfo {
    private final File path;

    public RootInfo(File path) {
        this.path = path;
    }

    /** The Uri of the root's top directory, the document the file manager opens. */
    public Uri getUri() {
        return Uri.fromFile(path);
    }
}
