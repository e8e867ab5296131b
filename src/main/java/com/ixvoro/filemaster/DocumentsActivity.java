package com.ixvoro.filemaster;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The file manager screen, in its plainest form: it shows the root (the Uri) it was opened with.
 */
public class DocumentsActivity extends AppCompatActivity {
    private TextView rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = new TextView(this);
        setContentView(rootView);
        showRoot();
    }

    /** Opened again while on top (single top): shows the new root. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showRoot();
    }

    private void showRoot() {
        rootView.setText(getIntent().getData() == null ? "" : getIntent().getData().getPath());
    }
}
