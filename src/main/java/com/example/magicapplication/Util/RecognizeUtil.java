package com.example.magicapplication.Util;

import android.util.Base64;

import com.example.magicapplication.AuthService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends an image to the cloud AI service's text and plant recognition, with the token from
 * AuthService, and turns the reply into the text that ExtractActivity or BotanyActivity shows.
 * The host is the system property aip.host, as in AuthService. Any failure throws.
 */
public class RecognizeUtil {

    /**
     * The words found in the image, one a line.
     */
    public static String text(byte[] image) throws Exception {
        JSONArray words = post("/rest/2.0/ocr/v1/general_basic", image).getJSONArray("words_result");
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < words.length(); i++) {
            text.append(i == 0 ? "" : "\n").append(words.getJSONObject(i).getString("words"));
        }
        return text.toString();
    }

    /**
     * One "name score" line for each plant found.
     */
    public static String plant(byte[] image) throws Exception {
        JSONArray results = post("/rest/2.0/image-classify/v1/plant", image).getJSONArray("result");
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < results.length(); i++) {
            JSONObject result = results.getJSONObject(i);
            text.append(i == 0 ? "" : "\n").append(result.getString("name")).append(" ").append(result.getString("score"));
        }
        return text.toString();
    }

    private static JSONObject post(String path, byte[] image) throws Exception {
        String token = AuthService.getAuth();
        if (token == null) {
            throw new IOException("no access token");
        }
        URL url = new URL(System.getProperty("aip.host", "https://aip.baidubce.com") + path + "?access_token=" + token);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = connection.getOutputStream();
        try {
            out.write(("image=" + URLEncoder.encode(Base64.encodeToString(image, Base64.NO_WRAP), "UTF-8")).getBytes("UTF-8"));
        } finally {
            out.close();
        }
        return new JSONObject(new String(read(connection.getInputStream()), "UTF-8"));
    }

    /**
     * All the bytes of in, which is closed.
     */
    public static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        try {
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return bytes.toByteArray();
    }
}
