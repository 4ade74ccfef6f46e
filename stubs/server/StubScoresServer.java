// Stands in for the scores server (the host behind ScoresService, which can't be had): a small JDK-only
// HTTP server answering each endpoint from the data set in stubs/server/data, chosen by the query
// parameters. Start it in-process with StubScoresServer.start(0) or as a program (main: [port] [data dir]);
// the app is pointed at it by the system property scores.server.url (read by api.ApiFactory).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StubScoresServer {
  /** The system property that points the app's network code at a scores server. */
  public static final String URL_PROPERTY = "scores.server.url";

  private final HttpServer http;
  private final Path data;

  private StubScoresServer(HttpServer http, Path data) {
    this.http = http;
    this.data = data;
  }

  /** Starts on the port (0: any free one) serving stubs/server/data (or the property scores.server.data). */
  public static StubScoresServer start(int port) throws IOException {
    return start(port, Paths.get(System.getProperty("scores.server.data", "stubs/server/data")));
  }

  public static StubScoresServer start(int port, Path data) throws IOException {
    HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    StubScoresServer server = new StubScoresServer(http, data);
    http.createContext("/", server::handle);
    http.start();
    return server;
  }

  public String baseUrl() {
    return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
  }

  public void stop() {
    http.stop(0);
  }

  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
    StubScoresServer server = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
    System.out.println("Stand-in scores server at " + server.baseUrl());
  }

  private void handle(HttpExchange exchange) throws IOException {
    Object body;
    try {
      body = answer(exchange.getRequestURI().getPath(), query(exchange.getRequestURI().getRawQuery()));
    } catch (RuntimeException e) {
      body = null;
    }
    byte[] bytes = body == null ? new byte[0] : Json.write(body).getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  /** The JSON for a path and its query, or null (404) for an unknown path, league, season, game or pick. */
  @SuppressWarnings("unchecked")
  Object answer(String path, Map<String, String> q) throws IOException {
    Map<String, Object> season = (Map<String, Object>) load("season.json");
    Map<String, Object> league = (Map<String, Object>) season.get("league");
    String l = q.get("l");
    if (l != null && !l.equals(String.valueOf(league.get("id")))) {
      return null;
    }
    List<Map<String, Object>> games = (List<Map<String, Object>>) season.get("games");
    switch (path) {
      case "/_season":
        String se = q.get("se");
        return se == null || se.isEmpty() || se.equals(league.get("s")) ? season : null;
      case "/req/game":
        String g = q.get("g");
        if (g == null || !g.matches("\\d+")) return null;
        if (Files.exists(data.resolve("game-" + g + ".json"))) return load("game-" + g + ".json");
        // A game that the live update holds is answered in that, its latest, state.
        Map<String, Object> live = find((List<Map<String, Object>>) ((Map<String, Object>) load("live.json")).get("games"), "id", g);
        return live != null ? live : find(games, "id", g);
      case "/req/live":
        return load("live.json");
      case "/req/standings":
        return load("standings.json");
      case "/req/stats":
        return load("stats.json");
      case "/req/news":
        Map<String, Object> news = (Map<String, Object>) load("news.json");
        Map<String, Object> byTeam = (Map<String, Object>) news.get("team");
        List<Object> team = new ArrayList<>();
        for (String id : q.getOrDefault("i", "").split(",")) {
          if (byTeam.containsKey(id)) team.addAll((List<Object>) byTeam.get(id));
        }
        news.put("team", team);
        return news;
      case "/req/draft":
        Map<String, Object> draft = (Map<String, Object>) load("draft.json");
        String d = q.get("d");
        return d == null ? draft : find((List<Map<String, Object>>) draft.get("p"), "op", d);
      case "/req/app":
        // Everything the app needs at start, plus the games updated after "since" (none without it).
        Map<String, Object> app = (Map<String, Object>) load("app.json");
        String since = q.get("s");
        List<Object> changed = new ArrayList<>();
        for (Map<String, Object> game : games) {
          Object updated = game.get("ud");
          if (since != null && !since.isEmpty() && updated != null && updated.toString().compareTo(since) > 0) {
            changed.add(game);
          }
        }
        app.put("games", changed);
        return app;
      default:
        return null;
    }
  }

  private static Map<String, Object> find(List<Map<String, Object>> items, String key, String value) {
    for (Map<String, Object> item : items) {
      if (value.equals(String.valueOf(item.get(key)))) return item;
    }
    return null;
  }

  private Object load(String name) throws IOException {
    return Json.read(new String(Files.readAllBytes(data.resolve(name)), StandardCharsets.UTF_8));
  }

  private static Map<String, String> query(String raw) {
    Map<String, String> q = new HashMap<>();
    if (raw == null) return q;
    for (String pair : raw.split("&")) {
      int eq = pair.indexOf('=');
      String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
      q.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
    }
    return q;
  }

  /** Just enough JSON: objects keep their key order; numbers stay as their text. */
  static final class Json {
    private final String s;
    private int i;

    private Json(String s) {
      this.s = s;
    }

    static Object read(String text) {
      Json json = new Json(text);
      Object value = json.value();
      json.space();
      if (json.i != text.length()) throw new IllegalArgumentException("JSON ends at " + json.i);
      return value;
    }

    private void space() {
      while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
    }

    private Object value() {
      space();
      char c = s.charAt(i);
      if (c == '{') {
        Map<String, Object> map = new LinkedHashMap<>();
        i++;
        space();
        if (s.charAt(i) == '}') { i++; return map; }
        do {
          space();
          String key = string();
          space();
          i++; // ':'
          map.put(key, value());
          space();
        } while (s.charAt(i++) == ',');
        return map;
      }
      if (c == '[') {
        List<Object> list = new ArrayList<>();
        i++;
        space();
        if (s.charAt(i) == ']') { i++; return list; }
        do {
          list.add(value());
          space();
        } while (s.charAt(i++) == ',');
        return list;
      }
      if (c == '"') return string();
      for (String word : new String[] {"true", "false", "null"}) {
        if (s.startsWith(word, i)) {
          i += word.length();
          return word.equals("null") ? null : Boolean.valueOf(word);
        }
      }
      int start = i;
      while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
      if (start == i) throw new IllegalArgumentException("Bad JSON at " + i);
      return new Number(s.substring(start, i));
    }

    private String string() {
      StringBuilder sb = new StringBuilder();
      i++; // '"'
      for (char c = s.charAt(i++); c != '"'; c = s.charAt(i++)) {
        if (c == '\\') {
          c = s.charAt(i++);
          if (c == 'u') { sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; continue; }
          c = c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c == 'b' ? '\b' : c == 'f' ? '\f' : c;
        }
        sb.append(c);
      }
      return sb.toString();
    }

    static String write(Object value) {
      StringBuilder sb = new StringBuilder();
      write(value, sb);
      return sb.toString();
    }

    @SuppressWarnings("unchecked")
    private static void write(Object value, StringBuilder sb) {
      if (value instanceof Map) {
        sb.append('{');
        String sep = "";
        for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
          sb.append(sep);
          write(e.getKey(), sb);
          sb.append(':');
          write(e.getValue(), sb);
          sep = ",";
        }
        sb.append('}');
      } else if (value instanceof List) {
        sb.append('[');
        String sep = "";
        for (Object item : (List<Object>) value) {
          sb.append(sep);
          write(item, sb);
          sep = ",";
        }
        sb.append(']');
      } else if (value instanceof String) {
        sb.append('"');
        for (char c : ((String) value).toCharArray()) {
          if (c == '"' || c == '\\') sb.append('\\').append(c);
          else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
          else sb.append(c);
        }
        sb.append('"');
      } else {
        sb.append(value); // Number, Boolean or null
      }
    }
  }

  /** A JSON number kept as its text. */
  private static final class Number {
    private final String text;

    Number(String text) {
      this.text = text;
    }

    @Override
    public String toString() {
      return text;
    }
  }
}
