package com.pririvo.mvp.ui.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.pririvo.R;

/**
 * Asks the user, while a scan screen is open, what to do on back. Type 1 asks whether to stop
 * scanning and leave, type 2 whether to see the result. The two buttons call the listener.
 */
public class ScanProgressDialog extends AlertDialog {
    private ScanDialogListener listener;

    /**
     * scanType, isFinish and from name the caller's scan and its source; the question and the
     * buttons depend on type only.
     */
    public ScanProgressDialog(Context context, String scanType, boolean isFinish, int type, int from) {
        super(context);
        boolean result = type == 2;
        setMessage(context.getString(result ? R.string.scan_dialog_see_result : R.string.scan_dialog_stop_scan));
        setButton(BUTTON_POSITIVE, context.getString(result ? R.string.scan_dialog_view : R.string.scan_dialog_stop),
                (dialog, which) -> listener.onPositive());
        setButton(BUTTON_NEGATIVE, context.getString(result ? R.string.scan_dialog_leave : R.string.scan_dialog_continue),
                (dialog, which) -> listener.onNegative());
    }

    public void setListener(ScanDialogListener listener) {
        this.listener = listener;
    }
}
