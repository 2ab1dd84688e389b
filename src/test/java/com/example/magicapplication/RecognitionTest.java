/*
 * End-to-end recognition tests. Each one launches the AipStandIn Java source as a separate
 * process, points aip.host at the address it prints, picks an image from src/test/resources
 * through SkipActivity and waits for a result screen or a toast. Correct keys must give the
 * expected text on ExtractActivity or BotanyActivity; another pair must give the failure toast.
 */
package com.example.magicapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.example.magicapplication.Activity.BotanyActivity;
import com.example.magicapplication.Activity.ExtractActivity;
import com.example.magicapplication.Activity.SkipActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * Text and plant recognition from the home screen against stubs/aip/AipStandIn, started here
 * with AuthService's key pair (or another one) and pointed at by the aip.host setting.
 */
@RunWith(RobolectricTestRunner.class)
public class RecognitionTest {

    private Process standIn;

    private void startStandIn(String apiKey, String secretKey) throws Exception {
        standIn = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/aip/AipStandIn.java", "0", apiKey, secretKey).start();
        String line = new BufferedReader(new InputStreamReader(standIn.getInputStream())).readLine();
        System.setProperty("aip.host", "http://" + line.substring(line.lastIndexOf(' ') + 1));
    }

    @After
    public void stopStandIn() {
        standIn.destroy();
        System.clearProperty("aip.host");
    }

    /** Picks the image on the home screen; returns the screen it opens, or null when it toasts. */
    private static Intent pick(int entry, String image) throws InterruptedException {
        SkipActivity activity = Robolectric.setupActivity(SkipActivity.class);
        activity.findViewById(entry).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // A file URI, which SkipActivity opens through the content resolver like a gallery pick.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("src/test/resources", image))));
        // Polls up to 600 times with 50 ms sleeps, about 30 seconds. Each round idles the main
        // looper so that the showResult posted by the worker thread can run.
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null || ShadowToast.getLatestToast() != null) {
                // Null here means a toast appeared without any screen being started.
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no result");
    }

    private static String shown(Intent intent, Class<? extends Activity> screen, int content) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen shows what showResult already stored in DataUtil; the Intent only names which
        // screen opened.
        TextView text = Robolectric.buildActivity(screen, intent).setup().get().findViewById(content);
        return text.getText().toString();
    }

    @Test
    public void textPickShowsTheWords() throws Exception {
        startStandIn("YOUR_API_KEY", "YOUR_SECRET_KEY");
        Intent next = pick(R.id.id_skip_extract, "text.png");
        assertEquals("HELLO WORLD", shown(next, ExtractActivity.class, R.id.id_extract_content));
    }

    @Test
    public void plantPickShowsThePlant() throws Exception {
        startStandIn("YOUR_API_KEY", "YOUR_SECRET_KEY");
        Intent next = pick(R.id.id_skip_botany, "plant.png");
        // The one plant result comes back as its name and score joined by a space.
        assertEquals("植物 0.75", shown(next, BotanyActivity.class, R.id.id_botany_content));
    }

    @Test
    public void wrongKeyPairToastsAndOpensNothing() throws Exception {
        startStandIn("OTHER_API_KEY", "OTHER_SECRET_KEY");
        // A key pair the server rejects makes RecognizeUtil throw, so pick returns null on the
        // toast.
        assertNull(pick(R.id.id_skip_extract, "text.png"));
        assertEquals("识别失败", ShadowToast.getTextOfLatestToast());
    }
}
