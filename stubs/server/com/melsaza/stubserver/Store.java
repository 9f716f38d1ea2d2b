// Stand-in for the app's backend server (which can't be had here): the server's data, in memory,
// seeded from seed.json and the areas' seed-*.json files beside this file; each table is a list of JSON records.
package com.melsaza.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import javax.imageio.ImageIO;

final class Store {

    private static final String SEEDS = "com/melsaza/stubserver/";
    private static final long DAY = 24L * 3600 * 1000;
    private static final String DEFAULT_HEAD = "default-head.png";

    final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    /** SMS codes issued per phone: code and the time it was issued. */
    final Map<String, long[]> codes = new HashMap<>();
    private final JsonObject templates = new JsonObject();
    private final Map<String, StubServer.Reply> files = new HashMap<>();
    private int fileCount;

    /** The store seeded from the given files beside this class (seed.json and one per area). */
    static Store load(String... seeds) throws IOException {
        Store store = new Store();
        for (String name : seeds) {
            try (Reader in = seedReader(name)) {
                store.seed(JsonParser.parseReader(in).getAsJsonObject());
            }
        }
        return store;
    }

    private void seed(JsonObject seed) {
        if (seed.has("templates")) {
            for (Map.Entry<String, JsonElement> t : seed.getAsJsonObject("templates").entrySet()) {
                templates.add(t.getKey(), t.getValue());
            }
        }
        long now = System.currentTimeMillis();
        for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
            if (!table.getValue().isJsonArray()) {
                continue;
            }
            List<JsonObject> rows = table(table.getKey());
            for (JsonElement e : table.getValue().getAsJsonArray()) {
                JsonObject row = template(table.getKey());
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                    JsonElement v = f.getValue();
                    String text = v.isJsonPrimitive() ? v.getAsString() : "";
                    if (text.matches("@[+-]\\d+d")) {
                        long days = Long.parseLong(text.substring(2, text.length() - 1));
                        v = new JsonPrimitive(now + (text.charAt(1) == '+' ? days : -days) * DAY);
                    }
                    row.add(f.getKey(), v);
                }
                rows.add(row);
            }
        }
    }

    private static Reader seedReader(String name) throws IOException {
        InputStream in = Store.class.getClassLoader().getResourceAsStream(SEEDS + name);
        if (in != null) {
            return new InputStreamReader(in, StandardCharsets.UTF_8);
        }
        return Files.newBufferedReader(new File("stubs/server/" + SEEDS + name).toPath(), StandardCharsets.UTF_8);
    }

    List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first record whose field equals value (compared as text), or null. */
    JsonObject find(String table, String key, String value) {
        for (JsonObject row : table(table)) {
            if (s(row, key).equals(value)) {
                return row;
            }
        }
        return null;
    }

    List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (test.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    /** One more than the largest numeric value of key in the table. */
    long nextId(String table, String key) {
        long max = 0;
        for (JsonObject row : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(s(row, key)));
            } catch (NumberFormatException ignored) {
                // not numeric
            }
        }
        return max + 1;
    }

    /** Adds a record: the table's template (from seed.json) overlaid with fields. */
    JsonObject insert(String table, JsonObject fields) {
        JsonObject row = template(table);
        for (Map.Entry<String, JsonElement> f : fields.entrySet()) {
            row.add(f.getKey(), f.getValue());
        }
        table(table).add(row);
        return row;
    }

    JsonObject template(String table) {
        JsonElement t = templates.get(table);
        if (t != null && t.isJsonPrimitive()) {
            t = templates.get(t.getAsString());
        }
        return t == null ? new JsonObject() : t.getAsJsonObject().deepCopy();
    }

    /** A page as the app's PaginationBean<T> reads it ({"list": [...]}), by indexPage (from 1) and pageSize. */
    static JsonObject page(List<JsonObject> rows, int indexPage, int pageSize) {
        int size = pageSize <= 0 ? 10 : pageSize;
        int from = Math.min(rows.size(), (Math.max(indexPage, 1) - 1) * size);
        JsonArray list = new JsonArray();
        for (JsonObject row : rows.subList(from, Math.min(rows.size(), from + size))) {
            list.add(pub(row));
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("total", rows.size());
        page.addProperty("indexPage", Math.max(indexPage, 1));
        page.addProperty("pageSize", size);
        return page;
    }

    static Comparator<JsonObject> newestFirst(String key) {
        return (a, b) -> Long.compare(n(b, key), n(a, key));
    }

    /** A copy without the server-only fields (those starting with "_"). */
    static JsonObject pub(JsonObject row) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> f : row.entrySet()) {
            if (!f.getKey().startsWith("_")) {
                out.add(f.getKey(), f.getValue().deepCopy());
            }
        }
        return out;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String key) {
        try {
            return Double.parseDouble(s(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long n(JsonObject o, String key) {
        return (long) d(o, key);
    }

    /** Keeps an uploaded file; returns the name it is served under at /files/<name>. */
    String putFile(StubServer.Part part) {
        String name = (++fileCount) + "_" + part.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(name, new StubServer.Reply(200, part.type, part.data));
        return name;
    }

    /** The head image of a person who has none, as the server serves it: a grey square. */
    static String defaultHead(StubServer.Req req) {
        return req.base + "/files/" + DEFAULT_HEAD;
    }

    StubServer.Reply file(String name) {
        if (name.equals(DEFAULT_HEAD) && !files.containsKey(name)) {
            BufferedImage img = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.GRAY);
            g.fillRect(0, 0, 40, 40);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", png);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            files.put(name, new StubServer.Reply(200, "image/png", png.toByteArray()));
        }
        StubServer.Reply r = files.get(name);
        return r != null ? r : new StubServer.Reply(404, "text/plain", new byte[0]);
    }

    /** Public copies of rows. */
    static JsonArray all(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            out.add(pub(row));
        }
        return out;
    }

    /** Whether a JSON list holds value (as text). */
    static boolean contains(JsonElement list, String value) {
        if (list == null || !list.isJsonArray() || value.isEmpty()) {
            return false;
        }
        for (JsonElement e : list.getAsJsonArray()) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }
}
