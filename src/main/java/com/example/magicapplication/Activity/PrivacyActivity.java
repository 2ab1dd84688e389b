package com.example.magicapplication.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.example.magicapplication.R;

/**
 * Shows the privacy policy, opened from the second link of the consent dialog.
 */
public class PrivacyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        ((TextView) findViewById(R.id.id_text_content)).setText(R.string.privacy_text);
    }
}
