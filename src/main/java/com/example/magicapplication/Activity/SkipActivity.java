package com.example.magicapplication.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.example.magicapplication.R;

/**
 * The home screen opened after consent: camera, text extraction, plant recognition and settings.
 */
public class SkipActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skip);
        findViewById(R.id.id_skip_camera).setOnClickListener(this);
        findViewById(R.id.id_skip_setting).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_skip_camera:
                startActivity(new Intent(this, CustomcameraActivity.class));
                break;
            case R.id.id_skip_setting:
                startActivity(new Intent(this, OperatingSystemActivity.class));
                break;
        }
    }
}
