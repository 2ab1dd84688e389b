/*
 * Reuses the activity_text layout of the terms and privacy screens and fills its single text view
 * with two lines: "Android " plus the release, then the device model.
 */
package com.example.magicapplication.Activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.example.magicapplication.R;

/**
 * Shows the operating system's release and the device model.
 */
public class SystemActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        ((TextView) findViewById(R.id.id_text_content)).setText("Android " + Build.VERSION.RELEASE + "\n" + Build.MODEL);
    }
}
