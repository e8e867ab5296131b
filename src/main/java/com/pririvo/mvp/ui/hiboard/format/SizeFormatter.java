package com.pririvo.mvp.ui.hiboard.format;

import android.content.Context;

import com.pririvo.R;

import java.text.DecimalFormat;

/**
 * Byte counts for display: the number and its unit apart, in steps of base (1000 or 1024).
 */
public class SizeFormatter {
    private static final int[] UNITS = {R.string.size_unit_b, R.string.size_unit_kb,
            R.string.size_unit_mb, R.string.size_unit_gb, R.string.size_unit_tb};

    /** The largest unit step that leaves at least 1 (bytes below base stay in B). */
    private static int unitIndex(long bytes, int base) {
        int index = 0;
        double value = bytes;
        while (value >= base && index < UNITS.length - 1) {
            value /= base;
            index++;
        }
        return index;
    }

    /** The number in its unit with at most one decimal, e.g. 1536 at base 1024 gives "1.5". */
    public static String formatSize(long bytes, int base) {
        double value = bytes / Math.pow(base, unitIndex(bytes, base));
        return new DecimalFormat("0.#").format(value);
    }

    /** The unit formatSize's number is in, e.g. "KB". */
    public static String formatUnit(long bytes, int base, Context context) {
        return context.getString(UNITS[unitIndex(bytes, base)]);
    }
}
