package com.ixvoro.filemaster;

import android.os.Environment;

import com.ixvoro.filemaster.model.RootInfo;

/**
 * The storage roots the file manager knows, looked up when asked, since storage can come and go.
 */
public class RootsCache {

    /**
     * The root the file server shares: the primary external storage, or null while it is not
     * mounted.
     */
    public RootInfo getServerRoot() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        return new RootInfo(Environment.getExternalStorageDirectory());
    }
}
