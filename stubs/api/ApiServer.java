// Stand-in for the app's API server: answers the app's calls on localhost:8090 from the data in stubs/api.json.
package api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiServer implements HttpHandler {
    public final JSONObject data;
    private final HttpServer server;

    public ApiServer() throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/api.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("localhost", 8090), 0);
        server.createContext("/", this);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        byte[] body = uri.getPath().startsWith("/img/") ? Files.readAllBytes(Paths.get("stubs/logo.png"))
                : answer(uri).toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private JSONObject answer(URI uri) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : (uri.getRawQuery() == null ? "" : uri.getRawQuery()).split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
        }
        String section;
        switch (uri.getPath()) {
            case "/apps/start/index/sign/aggregation/": section = "start"; break;
            case "/apps/index/index/sign/aggregation/": section = "home"; break;
            case "/apps/company/category/sign/aggregation/": section = "category"; break;
            case "/apps/company/index/sign/aggregation/": section = "shops"; break;
            case "/apps/message/site/sign/aggregation/": section = "site_message"; break;
            default: section = "";
        }
        if (!data.containsKey(section)) {
            return new JSONObject().fluentPut("code", 40001).fluentPut("hint", "暂无数据");
        }
        JSONObject list = new JSONObject().fluentPut(section, data.get(section));
        if (section.equals("start")) {
            list = data.getJSONObject("start");
        } else if (section.equals("home")) {
            // Nearby shops: nearest first when latitude and longitude are given.
            List<JSONObject> near = data.getJSONArray("shops").toJavaList(JSONObject.class);
            if (!query.getOrDefault("latitude", "").isEmpty() && !query.getOrDefault("longitude", "").isEmpty()) {
                double latitude = Double.parseDouble(query.get("latitude")), longitude = Double.parseDouble(query.get("longitude"));
                near.sort(Comparator.comparingDouble(shop -> Math.hypot(shop.getDoubleValue("latitude") - latitude, shop.getDoubleValue("longitude") - longitude)));
            }
            list = ((JSONObject) data.getJSONObject("home").clone()).fluentPut("category", data.get("category")).fluentPut("near", near);
        } else if (section.equals("shops")) {
            List<JSONObject> shops = data.getJSONArray("shops").toJavaList(JSONObject.class);
            shops.removeIf(shop -> !shop.getString("category_id").equals(query.get("category_id")) || !shop.getString("name").contains(query.getOrDefault("keyword", "")));
            list = new JSONObject().fluentPut("company", shops);
        }
        return new JSONObject().fluentPut("code", 40000).fluentPut("list", list);
    }
}
