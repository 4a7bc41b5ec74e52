/*
 * Stand-in for the app's frame server (stubs/, see README): the real one can't be had here.
 * A small JDK HttpServer answering from its own data folder, laid out as
 * <cat_id>/<subcat_id>/<item>/ (the item's files) beside <cat_id>/<subcat_id>/<item>.png (its preview).
 *   POST /api/frame_list (cat_id, app_key, subcat_id) -> {"frameData":[{"itemName","previewImage","zipFile"}]}
 *   GET  /admin/uploads/<cat>/<subcat>/<item>.png      -> the preview
 *   GET  /admin/uploads/<cat>/<subcat>/<item>.zip      -> the item's folder, zipped on the spot
 * By hand: java stubs/server/framestub/FrameServer.java stubs/frames [port, default 80]
 */
package framestub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FrameServer {

    private final File data;

    private FrameServer(File data) {
        this.data = data;
    }

    public static HttpServer start(File data, int port) throws IOException {
        FrameServer frames = new FrameServer(data);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/frame_list", frames::list);
        server.createContext("/admin/uploads/", frames::file);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(new File(args.length > 0 ? args[0] : "stubs/frames"), args.length > 1 ? Integer.parseInt(args[1]) : 80);
    }

    private void list(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String folder = form.get("cat_id") + "/" + form.get("subcat_id");
        File[] items = inside(folder) ? new File(data, folder).listFiles(File::isDirectory) : null;
        StringBuilder json = new StringBuilder("{\"frameData\":[");
        if (items != null) {
            Arrays.sort(items);
            for (File item : items) {
                String path = "uploads/" + folder + "/" + item.getName();
                json.append(json.charAt(json.length() - 1) == '[' ? "" : ",")
                        .append("{\"itemName\":").append(quote(item.getName()))
                        .append(",\"previewImage\":").append(quote(path + ".png"))
                        .append(",\"zipFile\":").append(quote(path + ".zip")).append('}');
            }
        }
        send(exchange, 200, json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/admin/uploads/".length());
        String itemFolder = path.endsWith(".zip") ? path.substring(0, path.length() - 4) : null;
        if (itemFolder != null && inside(itemFolder) && new File(data, itemFolder).isDirectory()) {
            exchange.getResponseHeaders().set("Content-Type", "application/zip");
            exchange.sendResponseHeaders(200, 0);
            try (ZipOutputStream zip = new ZipOutputStream(exchange.getResponseBody())) {
                for (File file : new File(data, itemFolder).listFiles(File::isFile)) {
                    zip.putNextEntry(new ZipEntry(file.getName()));
                    Files.copy(file.toPath(), zip);
                    zip.closeEntry();
                }
            }
        } else if (inside(path) && new File(data, path).isFile()) {
            send(exchange, 200, Files.readAllBytes(new File(data, path).toPath()));
        } else {
            send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private boolean inside(String relative) throws IOException {
        return new File(data, relative).getCanonicalPath().startsWith(data.getCanonicalPath() + File.separator);
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
