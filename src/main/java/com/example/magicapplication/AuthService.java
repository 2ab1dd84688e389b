/*
 * Fetches an OAuth access token using the client-credentials grant. getAuth() forwards fixed key
 * values to getAuth(ak, sk), which builds a GET URL, reads the whole response body and pulls out
 * its "access_token" field. The host comes from the "aip.host" system property when it is set, and
 * from the built-in default otherwise. Any network, HTTP-status or JSON failure is logged and
 * turned into a null return, so callers must check for null; the call blocks on network I/O and
 * cannot run on Android's main thread.
 */
package com.example.magicapplication;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.List;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

public class AuthService {

    /**
     * 获取权限token
     * @return access_token，失败时返回 null
     */
    public static String getAuth() {
        // 官网获取的 API Key 更新为你注册的
        String clientId = "YOUR_API_KEY";
        // 官网获取的 Secret Key 更新为你注册的
        String clientSecret = "YOUR_SECRET_KEY";
        return getAuth(clientId, clientSecret);
    }

    /**
     * 获取API访问token
     * @param ak - 百度云官网获取的 API Key
     * @param sk - 百度云官网获取的 Securet Key
     * @return access_token，失败时返回 null
     */
    public static String getAuth(String ak, String sk) {
        // 获取token地址
        String authHost = System.getProperty("aip.host", "https://aip.baidubce.com") + "/oauth/2.0/token?";
        // ak and sk are appended without URL encoding, so they must already be URL-safe.
        String getAccessTokenUrl = authHost
                // 1. grant_type为固定参数
                + "grant_type=client_credentials"
                // 2. 官网获取的 API Key
                + "&client_id=" + ak
                // 3. 官网获取的 Secret Key
                + "&client_secret=" + sk;
        try {
            URL realUrl = new URL(getAccessTokenUrl);
            // 打开和URL之间的连接
            HttpURLConnection connection = (HttpURLConnection) realUrl.openConnection();
            connection.setRequestMethod("GET");
            connection.connect();
            // 获取所有响应头字段
            Map<String, List<String>> map = connection.getHeaderFields();
            // 遍历所有的响应头字段
            for (String key : map.keySet()) {
                // Response headers are printed to standard error for diagnostics only and do not
                // affect the result.
                System.err.println(key + "--->" + map.get(key));
            }
            // 定义 BufferedReader输入流来读取URL的响应
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    connection.getInputStream()));
            String result = "";
            String line;
            try {
                while ((line = in.readLine()) != null) {
                    result += line;
                }
            } finally {
                in.close();
            }
            // getString throws JSONException when "access_token" is missing, as in an error reply,
            // and the catch then turns that into a null return.
            JSONObject jsonObject = new JSONObject(result);
            return jsonObject.getString("access_token");
        } catch (Exception e) {
            Log.d("获取token失败:", e.getMessage());
            e.printStackTrace(System.err);
        }
        return null;
    }

}
