package com.example.magicapplication.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.example.magicapplication.R;

/**
 * Shows the terms of use, opened from the first link of the consent dialog.
 */
public class TermsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        ((TextView) findViewById(R.id.id_text_content)).setText(R.string.terms_text);
    }
}
