/*
 * Runs the home screen. The camera and settings buttons start their screens at once. The extract
 * and botany buttons start a gallery pick whose request code records which recognition to run.
 * onActivityResult reads the picked image and calls RecognizeUtil on a new thread, then posts
 * showResult to the UI thread. showResult either toasts or stores the text in DataUtil and opens
 * the matching screen.
 */
package com.example.magicapplication.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.example.magicapplication.R;
import com.example.magicapplication.Util.DataUtil;
import com.example.magicapplication.Util.RecognizeUtil;

/**
 * The home screen opened after consent: camera, text extraction, plant recognition and settings.
 * The two recognitions pick an image, send it to the cloud service off the UI thread, then show
 * the result in ExtractActivity or BotanyActivity.
 */
public class SkipActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request codes for the two picks. Any code other than PICK_EXTRACT is treated as a plant
     * pick, both in the worker thread and in showResult.
     */
    private static final int PICK_EXTRACT = 1;
    private static final int PICK_BOTANY = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skip);
        findViewById(R.id.id_skip_camera).setOnClickListener(this);
        findViewById(R.id.id_skip_extract).setOnClickListener(this);
        findViewById(R.id.id_skip_botany).setOnClickListener(this);
        findViewById(R.id.id_skip_setting).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_skip_camera:
                startActivity(new Intent(this, CustomcameraActivity.class));
                break;
            case R.id.id_skip_extract:
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_EXTRACT);
                break;
            case R.id.id_skip_botany:
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_BOTANY);
                break;
            case R.id.id_skip_setting:
                startActivity(new Intent(this, OperatingSystemActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick does nothing.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        final Uri uri = data.getData();
        // The file read and the HTTP call must stay off the main thread, where Android refuses
        // network access.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays null on any exception (unreadable URI, no token, HTTP or JSON failure),
                // which showResult turns into the failure toast.
                String result = null;
                try {
                    byte[] image = RecognizeUtil.read(getContentResolver().openInputStream(uri));
                    result = requestCode == PICK_EXTRACT ? RecognizeUtil.text(image) : RecognizeUtil.plant(image);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String text = result;
                // Toasts and activity starts are done on the UI thread, so the worker hands its
                // result back through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showResult(requestCode, text);
                    }
                });
            }
        }).start();
    }

    private void showResult(int requestCode, String result) {
        if (result == null) {
            Toast.makeText(this, "识别失败", Toast.LENGTH_SHORT).show();
        } else if (requestCode == PICK_EXTRACT) {
            // The result screens read the static field rather than an Intent extra, so the field
            // must be set before startActivity.
            DataUtil.text = result;
            startActivity(new Intent(this, ExtractActivity.class));
        } else {
            DataUtil.botany = result;
            startActivity(new Intent(this, BotanyActivity.class));
        }
    }
}
