/*
 * Drives the operating-system screen under Robolectric by clicking its buttons in turn. The share
 * button must start a chooser that wraps a text intent. The system button's intent, replayed into
 * a SystemActivity, must show the Android release and device model. The close button must finish
 * the activity.
 */
package com.example.magicapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.widget.TextView;

import com.example.magicapplication.Activity.OperatingSystemActivity;
import com.example.magicapplication.Activity.SystemActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Idles the main looper after the click so that work the click posted runs before the started
     * intent is read. The returned intent is taken off Robolectric's queue, and is null when
     * nothing was started.
     */
    private static Intent click(OperatingSystemActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void shareSystemAndClose() {
        OperatingSystemActivity activity = Robolectric.setupActivity(OperatingSystemActivity.class);
        Intent chooser = click(activity, R.id.id_operating_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("魔法相机", share.getStringExtra(Intent.EXTRA_TEXT));

        Intent system = click(activity, R.id.id_operating_system);
        // The captured intent is fed into a freshly built SystemActivity, so the check covers what
        // that screen shows for exactly this intent.
        TextView shown = Robolectric.buildActivity(SystemActivity.class, system).setup().get()
                .findViewById(R.id.id_text_content);
        assertEquals("Android " + Build.VERSION.RELEASE + "\n" + Build.MODEL, shown.getText().toString());

        click(activity, R.id.id_operating_fin);
        assertTrue(activity.isFinishing());
    }
}
