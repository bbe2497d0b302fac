/*
 * Stand-in for the association's web services, which can't be had here. It listens on 127.0.0.1
 * and is reached as an HTTP proxy (the JVM's http.proxyHost / http.proxyPort), so no URL in the
 * app changes. It answers the endpoints that the app calls from the records of
 * stubs/web-services.txt, filtered by each request's parameters, serves each image path as a
 * small PNG of its folder's colour, and prints the password mails that it would send.
 *
 * Start it with: java stubs/AssociationStub.java [port]   (8089 when no port is given)
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class AssociationStub {

    static final String DATA_FILE = "stubs/web-services.txt";

    /**
     * Each endpoint: its path, the list of records that it answers from, the filters
     * ("parameter=field", "parameter?=field" when an empty parameter selects all) and the fields of
     * each post.
     */
    static final String[][] ENDPOINTS = {
            {"web-service-list-categories.php", "category", "", "cid cname cimg"},
            {"web-service-count-subcategories.php", "subcategory", "cid=cid", "cid subid subcatname"},
            {"web-service-list-sub-category.php", "subcategory", "cat=cid", "subcatname subid"},
            {"web-service-list-orders.php", "order", "cat=cid scat?=subid", "subid title url"},
            {"web-service-list-events.php", "event", "", "etitle epic"},
            {"web-service-list-events-images.php", "gallery1", "", "eveid evename imgname"},
            {"web-service-list-events2-images.php", "gallery2", "", "eveid evename imgname"},
            {"web-service-list-events3-images.php", "gallery3", "", "eveid evename imgname"},
            {"web-service-list-event-load-all-pics.php", "picture", "eveid=eveid", "eveid evename evimage"},
            {"web-service-check-username.php", "builder", "username=username chapters=chapter", "bid buildername"},
            {"web-service-list-team-members.php", "team", "", "tmname tmdsg tmimg tmcmp"},
            {"web-service-list-governing-council-members.php", "council", "", "gchapter gcimg gcname gcdsg gccmp"},
            {"web-service-list-initiatives.php", "initiative", "", "intitle indescrip1 indescrip2 inimg inurl"},
            {"web-service-list-videos.php", "video", "", "vid vtitle vshcode"},
            {"web-service-list-chapters.php", "chapter", "", "chname churl chimg"},
            {"web-service-list-press.php", "press", "", "primage"},
            {"web-service-list-newsletters.php", "newsletter", "", "nyear nurl"},
    };

    /** The colour of each image folder's placeholders. */
    static final Map<String, Color> IMAGE_FOLDERS = new LinkedHashMap<>();

    static {
        IMAGE_FOLDERS.put("/CkAdmin/apps/images/", new Color(0x1565C0));
        IMAGE_FOLDERS.put("/CkAdmin/apps/team/", new Color(0x2E7D32));
        IMAGE_FOLDERS.put("/admin/apps/initiatives/", new Color(0xEF6C00));
        IMAGE_FOLDERS.put("/admin/apps/chapter/", new Color(0x6A1B9A));
        IMAGE_FOLDERS.put("/admin/apps/press/", new Color(0xC62828));
        IMAGE_FOLDERS.put("/admin/apps/team/", new Color(0x00838F));
    }

    final Map<String, List<Map<String, String>>> lists = new HashMap<>();

    AssociationStub(List<String> lines) {
        for (String line : lines) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] cells = line.split("\t");
            Map<String, String> record = new HashMap<>();
            for (int i = 1; i < cells.length; i++) {
                int equals = cells[i].indexOf('=');
                record.put(cells[i].substring(0, equals), cells[i].substring(equals + 1));
            }
            lists.computeIfAbsent(cells[0], name -> new ArrayList<>()).add(record);
        }
    }

    /** Starts the stand-in on 127.0.0.1 (port 0: any free port) with the records of DATA_FILE. */
    public static HttpServer start(int port) throws IOException {
        AssociationStub stub = new AssociationStub(Files.readAllLines(Paths.get(DATA_FILE), StandardCharsets.UTF_8));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", stub::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        int port = server.getAddress().getPort();
        System.out.println("Web services stand-in on 127.0.0.1:" + port
                + "; point the app at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + port);
    }

    void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        Map<String, String> params = parse(uri.getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            parse(body).forEach(params::putIfAbsent);
        }
        try {
            if (path.endsWith("/web-service-builder-forgotpassword.php")) {
                forgotPassword(exchange, params);
                return;
            }
            for (Map.Entry<String, Color> folder : IMAGE_FOLDERS.entrySet()) {
                if (path.startsWith(folder.getKey())) {
                    send(exchange, 200, "image/png", png(folder.getValue()));
                    return;
                }
            }
            for (String[] endpoint : ENDPOINTS) {
                if (path.equals("/Webservice/" + endpoint[0])) {
                    send(exchange, 200, "text/xml; charset=utf-8", answer(endpoint, params).getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            send(exchange, 404, "text/plain", ("No such service: " + path).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    String answer(String[] endpoint, Map<String, String> params) {
        StringBuilder xml = new StringBuilder("<posts>");
        for (Map<String, String> record : lists.getOrDefault(endpoint[1], List.of())) {
            if (selected(record, endpoint[2], params)) {
                xml.append("<post>");
                for (String field : endpoint[3].split(" ")) {
                    xml.append('<').append(field).append('>')
                            .append(escape(record.getOrDefault(field, "")))
                            .append("</").append(field).append('>');
                }
                xml.append("</post>");
            }
        }
        return xml.append("</posts>").toString();
    }

    static boolean selected(Map<String, String> record, String filters, Map<String, String> params) {
        for (String filter : filters.split(" ")) {
            if (filter.isEmpty()) {
                continue;
            }
            String[] parameterAndField = filter.split("\\??=");
            String value = params.getOrDefault(parameterAndField[0], "");
            boolean emptySelectsAll = filter.contains("?=");
            if (!(emptySelectsAll && value.isEmpty()) && !value.equals(record.getOrDefault(parameterAndField[1], ""))) {
                return false;
            }
        }
        return true;
    }

    /** Mails the builder's password, when a builder has that user name and builder name. */
    void forgotPassword(HttpExchange exchange, Map<String, String> params) throws IOException {
        for (Map<String, String> builder : lists.getOrDefault("builder", List.of())) {
            if (builder.get("username").equals(params.get("name"))
                    && builder.get("buildername").equals(params.get("buildername"))) {
                System.out.println("Mail to " + builder.get("email") + " (" + builder.get("buildername")
                        + "): the password of " + builder.get("username") + " is " + builder.get("password"));
                send(exchange, 200, "text/plain", "Mail sent".getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        send(exchange, 404, "text/plain", "No such builder".getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            String[] nameAndValue = pair.split("=", 2);
            params.put(URLDecoder.decode(nameAndValue[0], StandardCharsets.UTF_8),
                    nameAndValue.length > 1 ? URLDecoder.decode(nameAndValue[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static byte[] png(Color color) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
