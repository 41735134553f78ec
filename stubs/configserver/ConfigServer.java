/*
 * Stand-in for the ad switch-config server (not reachable from here): the JDK's own HTTP server on
 * 127.0.0.1, answering the app's POST to api/APPConfig/GetAppSwitchConfigNew with a WebResponse
 * whose switch is given at start.
 * Start: java stubs/configserver/ConfigServer.java <port> <true|false>
 * and point the app at it with -Dapi.url=http://127.0.0.1:<port>/
 */
package configserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class ConfigServer {
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        boolean open = Boolean.parseBoolean(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/APPConfig/GetAppSwitchConfigNew", exchange -> {
            exchange.getRequestBody().readAllBytes();
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
            } else {
                byte[] body = ("{\"isOpenAd\":" + open + "}").getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        System.out.println("config server on http://127.0.0.1:" + port + "/ isOpenAd=" + open);
    }
}
