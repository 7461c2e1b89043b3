package com.km.labs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's server at MainActivity.DOMAIN: serves the files under stubs/server/files
 * (API/AppStore/Splash.php, Images/, APK/, Web/) over HTTP on a free port of this machine, reading them
 * anew on each request. "{DOMAIN}" in a .php answer becomes this server's own address.
 */
public class StubServer {
    static final Path FILES = Paths.get("stubs/server/files");
    final HttpServer server;
    public final String domain;
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        domain = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path);
            Path file = FILES.resolve(path.substring(1));
            byte[] body = "Not found".getBytes(StandardCharsets.UTF_8);
            int status = 404;
            if (Files.isRegularFile(file)) {
                status = 200;
                body = Files.readAllBytes(file);
                if (path.endsWith(".php")) {
                    body = new String(body, StandardCharsets.UTF_8).replace("{DOMAIN}", domain).getBytes(StandardCharsets.UTF_8);
                }
            }
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }
}
