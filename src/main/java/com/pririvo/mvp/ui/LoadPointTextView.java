/*
 * Animates a loading label. startLoading saves the text and posts a step that redraws it with dots
 * every 400 ms; stopLoading cancels the step and restores the saved text.
 */
package com.pririvo.mvp.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that, while loading, adds one to three trailing dots to its text in turn.
 */
public class LoadPointTextView extends AppCompatTextView {
    private static final long STEP_MILLIS = 400;

    private CharSequence baseText;
    private int dots;
    private boolean loading;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // Cycles 1, 2, 3, 1: from 0 the first step gives 1, and 3 % 3 + 1 wraps back to 1.
            dots = dots % 3 + 1;
            // Built from the saved text rather than the shown text, so the dots never pile up.
            StringBuilder text = new StringBuilder(baseText);
            for (int i = 0; i < dots; i++) {
                text.append('.');
            }
            setText(text);
            postDelayed(this, STEP_MILLIS);
        }
    };

    public LoadPointTextView(Context context) {
        super(context);
    }

    public LoadPointTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startLoading() {
        // Without this guard, a second call would save the dotted text as baseText.
        if (loading) {
            return;
        }
        loading = true;
        baseText = getText();
        dots = 0;
        post(step);
    }

    /** Stops the dots and puts the text back as it was. */
    public void stopLoading() {
        if (!loading) {
            return;
        }
        loading = false;
        removeCallbacks(step);
        setText(baseText);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }
}
