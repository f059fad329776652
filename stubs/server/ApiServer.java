// Stand-in for the app's backend, which can't be had here: a small HTTP server on loopback that
// answers the app's API from a data folder (version/<type>.json, tokens.txt, downloadable files).
// Run: java stubs/server/ApiServer.java [port] [data folder]
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {

    private final Path data;

    private ApiServer(Path data) {
        this.data = data.toAbsolutePath().normalize();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        start(port, data);
        System.out.println("ApiServer on http://127.0.0.1:" + port + "/ with data " + data.toAbsolutePath());
    }

    /** Starts the server; port 0 takes a free one, which getAddress() then tells. */
    public static HttpServer start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ApiServer api = new ApiServer(data);
        server.createContext("/v1/version", api::version);
        server.createContext("/v1/user/checkToken", api::checkToken);
        server.createContext("/v1/media/upload_untoken", api::upload);
        server.createContext("/files/", api::file);
        server.start();
        return server;
    }

    private void version(HttpExchange ex) throws IOException {
        String type = query(ex).get("type");
        Path file = data.resolve("version").resolve(type + ".json");
        if (type == null || !type.matches("\\w+") || !Files.isRegularFile(file)) {
            answer(ex, 200, "1001", "未知的版本类型", "null");
        } else {
            answer(ex, 200, "0000", "成功", Files.readString(file));
        }
    }

    private void checkToken(HttpExchange ex) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("bearer ")
                && Files.readAllLines(data.resolve("tokens.txt")).contains(auth.substring(7))) {
            answer(ex, 200, "0000", "成功", "null");
        } else {
            answer(ex, 401, "401", "登录已失效", "null");
        }
    }

    private void upload(HttpExchange ex) throws IOException {
        String folder = query(ex).get("folder");
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        String name = null;
        byte[] content = null;
        if (type != null && type.contains("boundary=")) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                Matcher m = Pattern.compile("filename=\"([^\"]+)\"").matcher(part.substring(0, Math.max(headerEnd, 0)));
                if (m.find()) {
                    name = m.group(1);
                    content = part.substring(headerEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                }
            }
        }
        if (folder == null || folder.isEmpty() || name == null) {
            answer(ex, 200, "1002", "缺少目录或文件", "null");
            return;
        }
        String path = folder + "/" + Paths.get(name).getFileName();
        Path target = data.resolve(path).normalize();
        if (!target.startsWith(data)) {
            answer(ex, 200, "1003", "目录不可用", "null");
            return;
        }
        Files.createDirectories(target.getParent());
        Files.write(target, content);
        answer(ex, 200, "0000", "成功", "\"" + path.replace("\\", "\\\\").replace("\"", "\\\"") + "\"");
    }

    private void file(HttpExchange ex) throws IOException {
        Path file = data.resolve(ex.getRequestURI().getPath().substring("/files/".length())).normalize();
        if (!file.startsWith(data) || !Files.isRegularFile(file)) {
            send(ex, 404, "application/octet-stream", new byte[0]);
        } else {
            send(ex, 200, "application/octet-stream", Files.readAllBytes(file));
        }
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> params = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    /** Sends the {code, msg, data} envelope; dataJson is already JSON. */
    private static void answer(HttpExchange ex, int status, String code, String msg, String dataJson) throws IOException {
        String json = "{\"code\":\"" + code + "\",\"msg\":\"" + msg + "\",\"data\":" + dataJson + "}";
        send(ex, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
