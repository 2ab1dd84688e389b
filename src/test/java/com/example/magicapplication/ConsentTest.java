/*
 * Robolectric tests for MainActivity's consent flow. On a first launch the PrivacyDialog is shown.
 * Agree stores the flag, toasts and opens SkipActivity. Exit finishes without storing anything.
 * With the flag already stored, the app goes straight to home. The two links in the tips text open
 * the terms and privacy screens.
 */
package com.example.magicapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.example.magicapplication.Activity.MainActivity;
import com.example.magicapplication.Activity.PrivacyActivity;
import com.example.magicapplication.Activity.SkipActivity;
import com.example.magicapplication.Activity.TermsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    /**
     * Acts on the most recently shown dialog and returns it, so the caller can check whether the
     * click dismissed it.
     */
    private Dialog click(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void agreeStoresTheFlagAndOpensHome() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(click(R.id.btn_enter).isShowing());
        // Read back through MainActivity's own getter, so the test does not depend on how the flag
        // is stored.
        assertTrue(MainActivity.getPrivacyConfirmed(activity));
        assertEquals(activity.getString(R.string.confirmed), ShadowToast.getTextOfLatestToast());
        assertEquals(SkipActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitClosesAndStoresNothing() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        click(R.id.btn_exit);
        assertTrue(activity.isFinishing());
        // Exit must leave the flag false, so the next launch shows the dialog again.
        assertFalse(MainActivity.getPrivacyConfirmed(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void laterLaunchGoesStraightToHome() {
        // Set with the same setter MainActivity uses, before the activity is created.
        MainActivity.setPrivacyConfirmed(org.robolectric.RuntimeEnvironment.getApplication(), true);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // A null latest dialog shows that the dialog was never built on this launch.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(activity.isFinishing());
        assertEquals(SkipActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void linksOpenTermsAndPrivacy() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TextView tips = ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_tips);
        String[] keys = {activity.getString(R.string.privacy_tips_key1), activity.getString(R.string.privacy_tips_key2)};
        Class<?>[] screens = {TermsActivity.class, PrivacyActivity.class};
        int[] texts = {R.string.terms_text, R.string.privacy_text};
        for (int i = 0; i < 2; i++) {
            Spanned text = (Spanned) tips.getText();
            // Finds each key phrase in the rendered tips text; the span covering its first
            // character is the link to click.
            int start = text.toString().indexOf(keys[i]);
            text.getSpans(start, start + 1, ClickableSpan.class)[0].onClick(tips);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // The started screen is built from the captured Intent, to check that it shows the
            // whole string resource.
            TextView shown = Robolectric.buildActivity(screens[i].asSubclass(android.app.Activity.class), intent)
                    .setup().get().findViewById(R.id.id_text_content);
            assertEquals(activity.getString(texts[i]), shown.getText().toString());
        }
    }
}
