/*
 * Stand-in for the cloud AI service that AuthService and Util.RecognizeUtil call: the OAuth
 * token, text recognition (OCR) and plant recognition, on 127.0.0.1, JDK only. OCR is handed on
 * to Debian's tesseract; plant recognition is a plain stand-in that answers 植物 when at least
 * half of the pixels are green-dominant, else 非植物, with that share as the score.
 *
 * Start: java stubs/aip/AipStandIn.java PORT API_KEY SECRET_KEY
 * (PORT 0 takes a free port; the first line printed names the port.)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class AipStandIn {

    interface Recognizer {
        String reply(byte[] image) throws Exception;
    }

    private static final Set<String> tokens = ConcurrentHashMap.newKeySet();

    public static void main(String[] args) throws IOException {
        String apiKey = args[1];
        String secretKey = args[2];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/oauth/2.0/token", exchange -> {
            Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
            if ("client_credentials".equals(query.get("grant_type")) && apiKey.equals(query.get("client_id"))
                    && secretKey.equals(query.get("client_secret"))) {
                // Tokens stay in memory and are never removed, so the stub never enforces the
                // expires_in it reports, whereas the real service rejects a token once it has
                // expired.
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                reply(exchange, 200, "{\"access_token\":\"" + token + "\",\"expires_in\":2592000}");
            } else {
                reply(exchange, 401, "{\"error\":\"invalid_client\"}");
            }
        });
        server.createContext("/rest/2.0/ocr/v1/general_basic", exchange -> recognize(exchange, AipStandIn::ocr));
        server.createContext("/rest/2.0/image-classify/v1/plant", exchange -> recognize(exchange, AipStandIn::plant));
        server.start();
        System.out.println("AipStandIn on 127.0.0.1:" + server.getAddress().getPort());
    }

    private static void recognize(HttpExchange exchange, Recognizer recognizer) throws IOException {
        if (!tokens.contains(form(exchange.getRequestURI().getRawQuery()).get("access_token"))) {
            reply(exchange, 200, "{\"error_code\":110,\"error_msg\":\"Access token invalid or no longer valid\"}");
            return;
        }
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            reply(exchange, 200, recognizer.reply(Base64.getDecoder().decode(form(body).get("image"))));
        } catch (Exception e) {
            reply(exchange, 200, "{\"error_code\":216201,\"error_msg\":\"image format error\"}");
        }
    }

    private static String ocr(byte[] image) throws Exception {
        Path file = Files.createTempFile("aip", ".img");
        Files.write(file, image);
        Process tesseract = new ProcessBuilder("tesseract", file.toString(), "stdout", "-l", "chi_sim+eng")
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        String text = new String(tesseract.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int status = tesseract.waitFor();
        Files.delete(file);
        if (status != 0) {
            throw new IOException("tesseract failed");
        }
        StringBuilder words = new StringBuilder();
        int count = 0;
        for (String line : text.split("\n")) {
            if (!line.isBlank()) {
                words.append(count++ == 0 ? "" : ",").append("{\"words\":\"")
                        .append(line.strip().replace("\\", "\\\\").replace("\"", "\\\"")).append("\"}");
            }
        }
        return "{\"words_result_num\":" + count + ",\"words_result\":[" + words + "]}";
    }

    private static String plant(byte[] image) throws IOException {
        BufferedImage picture = ImageIO.read(new ByteArrayInputStream(image));
        long green = 0;
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                int rgb = picture.getRGB(x, y);
                int r = (rgb >> 16) & 0xff;
                int g = (rgb >> 8) & 0xff;
                int b = rgb & 0xff;
                if (g > r && g > b) {
                    green++;
                }
            }
        }
        double score = (double) green / ((long) picture.getWidth() * picture.getHeight());
        return "{\"result\":[{\"name\":\"" + (score >= 0.5 ? "植物" : "非植物") + "\",\"score\":"
                + String.format(Locale.ROOT, "%.4f", score) + "}]}";
    }

    private static Map<String, String> form(String text) {
        Map<String, String> values = new HashMap<>();
        for (String pair : (text == null ? "" : text).split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                values.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
