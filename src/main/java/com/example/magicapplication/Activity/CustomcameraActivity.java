/*
 * Shows a live camera preview and turns one shot into a JPEG for the result screen. Each onResume
 * asks for the camera permission through Acp, and only a grant opens the camera held in mCameraId
 * and starts the preview. onPause releases the camera, so mCamera is non-null only between a grant
 * and the next pause, and the take and switch buttons check for that. A shot's bytes go to one
 * cache file, whose path and camera id are passed to CameraReaultActivity before this screen
 * finishes.
 */
package com.example.magicapplication.Activity;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.example.magicapplication.R;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * The camera: preview on a SurfaceView, shoot, switch between back (id 0) and front (id 1), and
 * close. The shot is written to a file and shown by CameraReaultActivity.
 */
public class CustomcameraActivity extends AppCompatActivity implements SurfaceHolder.Callback, View.OnClickListener {

    /**
     * Kept so that startPreview can attach the same surface again after every reopen or switch.
     */
    private SurfaceHolder mHolder;
    /**
     * Null whenever no camera is held: before a grant, after a denial and after releaseCamera.
     */
    private Camera mCamera;
    /**
     * Survives pause and resume, so onResume reopens the camera last chosen; the switch toggles it
     * with 1 - id, 0 to 1 and 1 to 0.
     */
    private int mCameraId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customcamera);
        mHolder = ((SurfaceView) findViewById(R.id.id_camera_preview)).getHolder();
        mHolder.addCallback(this);
        findViewById(R.id.id_camera_take).setOnClickListener(this);
        findViewById(R.id.id_camera_switch).setOnClickListener(this);
        findViewById(R.id.id_camera_fin).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asked again on each resume because onPause gave the camera up; after a denial mCamera
        // stays null, so the take and switch clicks do nothing.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.CAMERA)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        openCamera();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        Toast.makeText(CustomcameraActivity.this, "请申请同意权限", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    private void openCamera() {
        mCamera = Camera.open(mCameraId);
        startPreview();
    }

    private void startPreview() {
        try {
            mCamera.setPreviewDisplay(mHolder);
            // Only the on-screen preview turns 90 degrees; the JPEG bytes later handed to
            // onPictureTaken are not rotated by this call.
            mCamera.setDisplayOrientation(90);
            mCamera.startPreview();
        } catch (IOException e) {
            // The surface is not ready yet; surfaceCreated starts the preview.
            Log.e("CustomcameraActivity", "startPreview: " + e.getMessage());
        }
    }

    private void releaseCamera() {
        // The null check lets onPause run after a denial, or twice in a row, without touching a
        // missing camera.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            // Cleared so that the click handlers and surfaceCreated can tell that no camera is
            // held.
            mCamera = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_camera_take:
                if (mCamera != null) {
                    // Only the JPEG callback is given; the shutter and raw callbacks are null. The
                    // preview is not restarted afterwards because savePicture finishes the screen.
                    mCamera.takePicture(null, null, new Camera.PictureCallback() {
                        @Override
                        public void onPictureTaken(byte[] data, Camera camera) {
                            savePicture(data);
                        }
                    });
                }
                break;
            case R.id.id_camera_switch:
                // The old camera must be released before the other id is opened. With one camera,
                // or none held, the click is ignored.
                if (mCamera != null && Camera.getNumberOfCameras() > 1) {
                    releaseCamera();
                    mCameraId = 1 - mCameraId;
                    openCamera();
                }
                break;
            case R.id.id_camera_fin:
                finish();
                break;
        }
    }

    private void savePicture(byte[] data) {
        // A fixed name, so each shot overwrites the previous file in the app's external cache
        // directory.
        File file = new File(getExternalCacheDir(), "picture.jpg");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(data);
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            Log.e("CustomcameraActivity", "savePicture: " + e.getMessage());
            // On a write failure the screen stays open and no result screen is started.
            return;
        }
        Intent intent = new Intent(this, CameraReaultActivity.class);
        intent.putExtra("picpath", file.getAbsolutePath());
        intent.putExtra("cameraId", mCameraId);
        startActivity(intent);
        finish();
    }

    /**
     * Covers a camera that was opened before its surface existed.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mCamera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
