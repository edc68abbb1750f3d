package stubs;

/*
 * Stand-in for the app's backend server, which can't be had here: a small HTTPS server on
 * 127.0.0.1 port 443 (the hosts file beside it points the app's host names here) that answers the
 * app's login, forgot-password, change-password and invoice calls from the accounts in
 * stubs/accounts.txt, and keeps the invoices it is sent where a test can read them. It also serves
 * the payment gateway stand-in, PaymentGateway. Its certificate, for those host names, is made
 * by the JDK's keytool at the first start in target/backend.p12, the trust store that surefire
 * hands the JVM.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend {
    /** The invoices posted to admin/invoiceapp.php, each its form fields. */
    public static final List<Map<String, List<String>>> invoices = new CopyOnWriteArrayList<>();
    /** Email to {mobile, password, DOSA points}. */
    public static final Map<String, String[]> accounts = new ConcurrentHashMap<>();
    /** The path and query of every request, as sent. */
    public static final List<String> requests = new CopyOnWriteArrayList<>();
    /** While set, every request is dropped unanswered, as when the network fails. */
    public static volatile boolean down;
    private static final char[] STORE_PASSWORD = "backend".toCharArray();
    private static HttpsServer server;

    /** Loads the accounts afresh, forgets the invoices and serves, once per JVM. */
    public static synchronized void start() throws Exception {
        accounts.clear();
        invoices.clear();
        requests.clear();
        down = false;
        PaymentGateway.setPaid(false);
        for (String line : Files.readAllLines(Paths.get("stubs/accounts.txt"))) {
            String[] field = line.split(",");
            if (!line.startsWith("#") && field.length == 4) {
                accounts.put(field[0], new String[]{field[1], field[2], field[3]});
            }
        }
        if (server == null) {
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(tls()));
            server.createContext("/applogincheck.php", exchange -> reply(exchange, login(form(exchange))));
            server.createContext("/appforgotpassword.php", exchange -> reply(exchange, forgotPassword(form(exchange))));
            server.createContext("/apppasswordchange.php", exchange -> reply(exchange, changePassword(form(exchange))));
            server.createContext("/admin/invoiceapp.php", exchange -> reply(exchange, invoice(form(exchange))));
            server.createContext("/payment", new PaymentGateway());
            server.start();
        }
    }

    /** TLS with the certificate in target/backend.p12, which keytool makes if it is missing. */
    static SSLContext tls() throws Exception {
        Path store = Paths.get("target/backend.p12");
        if (!Files.exists(store)) {
            Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-validity", "3650", "-dname", "CN=shop.example",
                    "-ext", "SAN=dns:shop.example,dns:app-backend.example,dns:cafe-orders.example,dns:payment-gateway.example",
                    "-keystore", store.toString(), "-storetype", "PKCS12", "-storepass", new String(STORE_PASSWORD))
                    .inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool could not make " + store);
            }
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(store)) {
            keys.load(in, STORE_PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, STORE_PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        return tls;
    }

    public static int dosaPoints(String email) {
        return Integer.parseInt(accounts.get(email)[2]);
    }

    static String login(Map<String, List<String>> form) {
        String[] account = accounts.get(first(form, "Emailid"));
        if (account == null) {
            return answer("Email ID not registered", "0");
        }
        if (!account[0].equals(first(form, "Mobile"))) {
            return answer("Mobile Number not registered with this Email ID", "0");
        }
        if (!account[1].equals(first(form, "pass"))) {
            return answer("Invalid Password", "0");
        }
        return answer("Success", account[2]);
    }

    static String forgotPassword(Map<String, List<String>> form) {
        String email = first(form, "Emailid");
        String[] account = accounts.get(email);
        if (account == null) {
            return answer("Email ID not registered", "0");
        }
        System.out.println("Backend mail to " + email + ": your login password is " + account[1]);
        return answer("Success", account[2]);
    }

    static String changePassword(Map<String, List<String>> form) {
        String[] account = accounts.get(first(form, "Emailid"));
        if (account == null || !account[0].equals(first(form, "Mobile"))) {
            return answer("Email ID and Mobile Number not registered", "0");
        }
        if (!account[1].equals(first(form, "pass"))) {
            return answer("Old Password not matched", account[2]);
        }
        account[1] = first(form, "npass");
        return answer("Success", account[2]);
    }

    static String invoice(Map<String, List<String>> form) {
        if (!form.containsKey("Menu[]")) {
            return "No items in the order";
        }
        String[] account = accounts.get(first(form, "toid"));
        if (account == null) {
            return "Unknown customer";
        }
        account[2] = first(form, "dosapoint");
        invoices.add(form);
        return "success";
    }

    static String answer(String message, String dosapoint) {
        return "{\"ErrorMessage\":\"" + message + "\",\"dosapoint\":\"" + dosapoint + "\"}";
    }

    static String first(Map<String, List<String>> form, String key) {
        List<String> values = form.get(key);
        return values == null ? "" : values.get(0);
    }

    /** The query's and the url-encoded body's fields; a repeated field keeps all its values. */
    static Map<String, List<String>> form(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(exchange.getRequestURI().toString());
        if (down) {
            throw new IOException("the backend is down");
        }
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Map<String, List<String>> form = new HashMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            if (!pair.isEmpty()) {
                String[] kv = pair.split("=", 2);
                form.computeIfAbsent(URLDecoder.decode(kv[0], "UTF-8"), k -> new ArrayList<>())
                        .add(kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return form;
    }

    static void reply(HttpExchange exchange, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
