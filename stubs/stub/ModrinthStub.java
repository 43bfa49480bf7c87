// Modrinth API stand-in: serves the versions given after the port, newest first.
package stub;

import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.util.*;
import org.json.*;

public class ModrinthStub {
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
    }

    public static HttpServer start(int port, String... versions) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        // Answers every path under /v2/project/ with the same list; Modrinth answers 404 for an
        // unknown project.
        server.createContext("/v2/project/", exchange -> {
            JSONArray body = new JSONArray();
            for (String version : versions)
                body.put(Map.of("version_number", version));
            byte[] bytes = body.toString().getBytes();
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }
}
