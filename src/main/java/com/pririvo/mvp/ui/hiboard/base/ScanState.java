package com.pririvo.mvp.ui.hiboard.base;

/**
 * The phase of a scan screen.
 */
public enum ScanState {
    SCANING,
    SCAN_RESULT
}
