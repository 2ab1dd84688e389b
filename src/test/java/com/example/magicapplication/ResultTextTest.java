/*
 * Robolectric tests for the two result screens. Each one must show its DataUtil text, copy it to
 * the clipboard with a toast, clear it, show no toast when copying empty text, and finish only on
 * the close button.
 */
package com.example.magicapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.example.magicapplication.Activity.BotanyActivity;
import com.example.magicapplication.Activity.ExtractActivity;
import com.example.magicapplication.Util.DataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** ExtractActivity and BotanyActivity: show, copy, clear, close. */
@RunWith(RobolectricTestRunner.class)
public class ResultTextTest {

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * content, copy, empty and fin are the ids of one screen's text view and its copy, clear and
     * close buttons.
     */
    private static void copyClearClose(Class<? extends Activity> screen, String text, int content, int copy, int empty, int fin) {
        Activity activity = Robolectric.setupActivity(screen);
        assertEquals(text, ((TextView) activity.findViewById(content)).getText().toString());
        click(activity, copy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).coerceToText(activity).toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // Resets the toasts so the later count includes only what the copy of empty text shows.
        ShadowToast.reset();
        click(activity, empty);
        assertEquals("", ((TextView) activity.findViewById(content)).getText().toString());
        click(activity, copy);
        // Copying after a clear must show no toast at all.
        assertEquals(0, ShadowToast.shownToastCount());
        // None of the earlier buttons may finish the screen.
        assertFalse(activity.isFinishing());
        click(activity, fin);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void extractCopiesClearsAndCloses() {
        // Set before the screen is created because it reads the field at setup; the newline checks
        // that several lines survive the copy.
        DataUtil.text = "魔法\nCamera";
        copyClearClose(ExtractActivity.class, DataUtil.text, R.id.id_extract_content,
                R.id.id_extract_copy, R.id.id_extract_empty, R.id.id_extract_fin);
    }

    @Test
    public void botanyCopiesClearsAndCloses() {
        DataUtil.botany = "植物 0.9";
        copyClearClose(BotanyActivity.class, DataUtil.botany, R.id.id_botany_content,
                R.id.id_botany_copy, R.id.id_botany_empty, R.id.id_botany_fin);
    }
}
