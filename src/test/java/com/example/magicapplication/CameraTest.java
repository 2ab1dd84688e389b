/*
 * Robolectric tests for the camera screen and its result screen. shoot() registers two cameras,
 * grants the camera permission, switches once, takes a picture and returns the Intent the camera
 * screen started. The save and again tests build CameraReaultActivity from that Intent, with or
 * without the storage permissions granted beforehand.
 */
package com.example.magicapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;

import com.example.magicapplication.Activity.CameraReaultActivity;
import com.example.magicapplication.Activity.CustomcameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    /**
     * Idles the main looper after the click so that any posted work has run before the test
     * asserts.
     */
    private static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent shoot() {
        // Two cameras are needed because the switch button does nothing unless
        // getNumberOfCameras() is above 1; facing 0 and 1 are back and front.
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;
            ShadowCamera.addCameraInfo(id, info);
        }
        // Granted before setup because onResume's permission request runs during setupActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CustomcameraActivity camera = Robolectric.setupActivity(CustomcameraActivity.class);
        click(camera, R.id.id_camera_switch);
        click(camera, R.id.id_camera_take);
        // The picture callback has already written the file and finished the screen by the time
        // this returns.
        assertTrue(camera.isFinishing());
        return shadowOf(camera).getNextStartedActivity();
    }

    @Test
    public void switchedShotOpensTheResult() {
        Intent intent = shoot();
        assertEquals(CameraReaultActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(new File(intent.getStringExtra("picpath")).isFile());
        // One switch from the starting id 0 gives 1.
        assertEquals(1, intent.getIntExtra("cameraId", 0));
    }

    @Test
    public void cameraDeniedToasts() {
        // No permission is granted here, so the request is denied, mCamera stays null and the take
        // click starts nothing.
        CustomcameraActivity camera = Robolectric.setupActivity(CustomcameraActivity.class);
        assertEquals("请申请同意权限", ShadowToast.getTextOfLatestToast());
        click(camera, R.id.id_camera_take);
        assertNull(shadowOf(camera).getNextStartedActivity());
    }

    @Test
    public void saveWritesThePhotoWhenAllowed() {
        // The file name is checked against 14 digits, the length of TimeUitil's yyyyMMddHHmmss,
        // followed by ".img.jpg".
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        CameraReaultActivity result = Robolectric.buildActivity(CameraReaultActivity.class, shoot()).setup().get();
        click(result, R.id.btn_userphoto_act);
        File[] saved = new File(Environment.getExternalStorageDirectory(), "photograph").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("\\d{14}\\.img\\.jpg") && saved[0].length() > 0);
        assertTrue(ShadowToast.showedToast("保存成功"));
        assertTrue(result.isFinishing());
    }

    @Test
    public void saveDeniedToastsAndAgainReopensTheCamera() {
        CameraReaultActivity result = Robolectric.buildActivity(CameraReaultActivity.class, shoot()).setup().get();
        click(result, R.id.btn_userphoto_act);
        assertEquals("请申请同意权限", ShadowToast.getTextOfLatestToast());
        // A null listing means the photograph directory was never created.
        assertNull(new File(Environment.getExternalStorageDirectory(), "photograph").listFiles());
        // A fresh shot gives a new result screen for the again button.
        result = Robolectric.buildActivity(CameraReaultActivity.class, shoot()).setup().get();
        click(result, R.id.btn_again_act);
        assertEquals(CustomcameraActivity.class.getName(),
                shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        assertTrue(result.isFinishing());
    }
}
