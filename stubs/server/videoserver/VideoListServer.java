/*
 * Serves a folder over local HTTP: /videos answers a name-sorted JSON list of URLs, built from the
 * bound port, for files ending mp4, mkv, 3gp or webm; /videos/NAME returns the whole file labelled
 * video/mp4, or 404 if absent.
 */
package videoserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Replacement for the app's video server (the real one can't be had here): on 127.0.0.1, GET /videos
 * answers the JSON list of the URLs of the video files in the given folder, and GET /videos/NAME
 * serves that file.
 */
public class VideoListServer {

    public static final String API_PATH = "videos";

    /** Starts serving the folder; port 0 takes a free one. */
    public static HttpServer start(final File folder, int port) throws IOException {
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/" + API_PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String name = exchange.getRequestURI().getPath().substring(API_PATH.length() + 1);
                byte[] body;
                if (name.isEmpty() || name.equals("/")) {
                    ArrayList<String> urls = new ArrayList<>();
                    String[] names = folder.list();
                    Arrays.sort(names);
                    for (String file : names) {
                        if (file.matches(".*\\.(mp4|mkv|3gp|webm)")) {
                            urls.add(baseUrl(server) + API_PATH + "/" + file);
                        }
                    }
                    body = new Gson().toJson(urls).getBytes(StandardCharsets.UTF_8);
                    exchange.getResponseHeaders().set("Content-Type", "application/json");
                } else {
                    File file = new File(folder, name.substring(1));
                    if (!file.isFile()) {
                        exchange.sendResponseHeaders(404, -1);
                        exchange.close();
                        return;
                    }
                    body = Files.readAllBytes(file.toPath());
                    exchange.getResponseHeaders().set("Content-Type", "video/mp4");
                }
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        return server;
    }

    public static String baseUrl(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }
}
