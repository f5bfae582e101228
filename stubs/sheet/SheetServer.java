/*
 * Builds each column entry from its header label alone and types each cell by whether its text
 * looks like a number, whereas the Google Visualization reply of a real sheet also gives every
 * column an id and a type.
 */
package sheet;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;
import java.util.List;
import java.util.StringJoiner;

/**
 * Stand-in for the Google sheet (not reachable here): answers GET /tq?key=KEY on localhost:8765
 * in the Google Visualization form from KEY.csv in the folder named by the property sheet.dir
 * (default stubs/sheets): header labels as cols, numbers as numbers, blank cells as null. An
 * unknown key gets an error reply.
 */
public class SheetServer {

    public static void start() throws IOException {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8765), 0);
            server.createContext("/tq", SheetServer::answer);
            server.start();
        } catch (BindException e) {
            // Already serving
        }
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getQuery().replaceFirst("^key=", "");
        String reply;
        try {
            reply = "\"status\":\"ok\",\"table\":" + table(Files.readAllLines(
                    Paths.get(System.getProperty("sheet.dir", "stubs/sheets"), key + ".csv")));
        } catch (NoSuchFileException e) {
            reply = "\"status\":\"error\",\"errors\":[{\"reason\":\"invalid_query\"}]";
        }
        byte[] body = ("google.visualization.Query.setResponse({\"version\":\"0.6\"," + reply + "});")
                .getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static String table(List<String> lines) {
        StringJoiner cols = new StringJoiner(",");
        for (String label : lines.get(0).split(",")) {
            cols.add("{\"label\":" + quote(label) + "}");
        }
        StringJoiner rows = new StringJoiner(",");
        for (String line : lines.subList(1, lines.size())) {
            StringJoiner cells = new StringJoiner(",", "{\"c\":[", "]}");
            for (String cell : line.split(",", -1)) {
                cells.add(cell.isEmpty() ? "null"
                        : "{\"v\":" + (cell.matches("-?\\d+(\\.\\d+)?") ? cell : quote(cell)) + "}");
            }
            rows.add(cells.toString());
        }
        return "{\"cols\":[" + cols + "],\"rows\":[" + rows + "]}";
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
