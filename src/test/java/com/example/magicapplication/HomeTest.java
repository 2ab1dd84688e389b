/*
 * Robolectric tests for SkipActivity's entries. The camera and settings buttons must start their
 * screens directly. A cancelled gallery pick from either recognition button must start nothing and
 * show no toast.
 */
package com.example.magicapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.example.magicapplication.Activity.CustomcameraActivity;
import com.example.magicapplication.Activity.OperatingSystemActivity;
import com.example.magicapplication.Activity.SkipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void entriesOpenTheirScreens() {
        SkipActivity activity = Robolectric.setupActivity(SkipActivity.class);
        // Only these two entries start a screen directly; the other two start a pick for a result.
        int[] entries = {R.id.id_skip_camera, R.id.id_skip_setting};
        Class<?>[] screens = {CustomcameraActivity.class, OperatingSystemActivity.class};
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void cancelledPicksDoNothing() {
        SkipActivity activity = Robolectric.setupActivity(SkipActivity.class);
        for (int entry : new int[] {R.id.id_skip_extract, R.id.id_skip_botany}) {
            activity.findViewById(entry).performClick();
            Intent pick = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            // RESULT_CANCELED with null data hits the early return, so no worker thread runs.
            shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The pick Intents were already taken by getNextStartedActivity, so null means nothing
        // else was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
    }
}
