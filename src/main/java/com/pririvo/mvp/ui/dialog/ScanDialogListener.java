package com.pririvo.mvp.ui.dialog;

/**
 * The two answers of a ScanProgressDialog.
 */
public interface ScanDialogListener {
    void onPositive();

    void onNegative();
}
