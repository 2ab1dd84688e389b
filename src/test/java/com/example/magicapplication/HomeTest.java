package com.example.magicapplication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.magicapplication.Activity.CustomcameraActivity;
import com.example.magicapplication.Activity.OperatingSystemActivity;
import com.example.magicapplication.Activity.SkipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void entriesOpenTheirScreens() {
        SkipActivity activity = Robolectric.setupActivity(SkipActivity.class);
        int[] entries = {R.id.id_skip_camera, R.id.id_skip_setting};
        Class<?>[] screens = {CustomcameraActivity.class, OperatingSystemActivity.class};
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
