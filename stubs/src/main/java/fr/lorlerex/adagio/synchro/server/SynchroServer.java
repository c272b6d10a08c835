/*
 * Stand-in for the synchronisation server (not available): a small HTTP server on localhost over
 * the central database.
 * - POST /import/start (form field referentialUpdateDate, in milliseconds, empty for none): writes
 *   the referential rows updated since that date into a transfer file and answers status=SUCCESS
 *   with the jobId and fileName, or status=NO_DATA when there are none.
 * - GET /import/file/NAME: the transfer file.
 * Answers are java.util.Properties text.
 */
package fr.lorlerex.adagio.synchro.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

public class SynchroServer {

    protected static final String[] REFERENTIAL_TABLES = {"program", "person", "species"};

    protected final String jdbcUrl;

    protected final String username;

    protected final String password;

    protected final File directory;

    protected final HttpServer server;

    /**
     * Arguments: port, central database JDBC url, user, password, directory of the transfer files.
     */
    public static void main(String... args) throws IOException {
        SynchroServer server = new SynchroServer(Integer.parseInt(args[0]), args[1], args[2], args[3], new File(args[4]));
        System.out.println("Synchronisation server on http://localhost:" + server.getPort());
    }

    public SynchroServer(int port, String jdbcUrl, String username, String password, File directory) throws IOException {
        this.jdbcUrl = jdbcUrl;
        this.username = username;
        this.password = password;
        this.directory = directory;
        directory.mkdirs();
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/import/start", this::startImport);
        server.createContext("/import/file/", this::download);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    protected void startImport(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Timestamp since = null;
        for (String field : body.split("&")) {
            String[] pair = field.split("=", 2);
            if (pair[0].equals("referentialUpdateDate") && pair.length == 2 && !pair[1].isEmpty()) {
                since = new Timestamp(Long.parseLong(URLDecoder.decode(pair[1], "UTF-8")));
            }
        }
        Properties answer = new Properties();
        try {
            List<String> rows = getUpdatedRows(since);
            if (rows.isEmpty()) {
                answer.setProperty("status", "NO_DATA");
            } else {
                String jobId = UUID.randomUUID().toString();
                String fileName = "import-" + jobId + ".csv";
                Files.write(new File(directory, fileName).toPath(), rows, StandardCharsets.UTF_8);
                answer.setProperty("status", "SUCCESS");
                answer.setProperty("jobId", jobId);
                answer.setProperty("fileName", fileName);
            }
        } catch (SQLException e) {
            answer.setProperty("status", "FAILED");
            answer.setProperty("message", String.valueOf(e.getMessage()));
        }
        StringWriter text = new StringWriter();
        answer.store(text, null);
        send(exchange, 200, text.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * @return the lines table;id;name;update_date of the referential rows updated after
     * {@code since} (all of them when null)
     */
    protected List<String> getUpdatedRows(Timestamp since) throws SQLException {
        List<String> rows = new ArrayList<>();
        try (Connection connection = DriverManager.getConnection(jdbcUrl, username, password)) {
            for (String table : REFERENTIAL_TABLES) {
                String key = table.equals("program") ? "code" : "id";
                try (PreparedStatement statement = connection.prepareStatement("SELECT " + key + ", name, update_date FROM "
                        + table + " WHERE CAST(? AS TIMESTAMP) IS NULL OR update_date > ? ORDER BY " + key)) {
                    statement.setTimestamp(1, since);
                    statement.setTimestamp(2, since);
                    try (ResultSet resultSet = statement.executeQuery()) {
                        while (resultSet.next()) {
                            rows.add(table + ";" + resultSet.getString(1) + ";" + resultSet.getString(2) + ";"
                                     + resultSet.getTimestamp(3));
                        }
                    }
                }
            }
        }
        return rows;
    }

    protected void download(HttpExchange exchange) throws IOException {
        File file = new File(directory, new File(exchange.getRequestURI().getPath()).getName());
        if (file.isFile()) {
            send(exchange, 200, Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    protected void send(HttpExchange exchange, int code, byte[] content) throws IOException {
        exchange.sendResponseHeaders(code, content.length == 0 ? -1 : content.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(content);
        }
    }
}
