/*
 * Stand-in for the ad, event and config servers: the S2S ad server (POST v1/s2s/ads, protobuf),
 * the report URLs it hands out (exposure, click, event, tracking), the event-count server
 * (advertis_api/adevent/operation) and the Ly one-pic config server (id/config_vivo.json).
 */
package standin;

import com.google.protobuf.Descriptors;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import obtalio.AdResponse;
import obtalio.AdResponse.AdGroup.Ad.TrackingEvent;

/**
 * A small HTTP server on 127.0.0.1 fed by an inventory folder. {@code inventory.json} lists ads
 * ({@code slot}: the slot id it answers, i.e. the "jiguang" ids in assets/ad_ids.json;
 * {@code interaction}, {@code ad_source}, {@code material} with the proto's Material field names).
 * Material URLs without a scheme are paths on this server.
 * Other paths serve the folder's files ("{base}" in .json files becomes {@link #baseUrl()}), the
 * report paths answer "ok", anything else 404. Every request is logged in {@link #hits()}.
 * Servers started one after another in a JVM share one free port.
 */
public class StandInServer {
    private static final List<String> URL_FIELDS =
            Arrays.asList("logo", "app_icon", "download_link", "landing_page", "image", "video_url");
    private static final List<String> REPORTS = Arrays.asList("/exposure", "/click", "/event", "/tracking");

    private final File dir;
    private final HttpServer server;
    private final List<String> hits = Collections.synchronizedList(new ArrayList<String>());
    private volatile int errorCode;
    private volatile String errorMessage = "";
    private volatile boolean cutAds;

    private StandInServer(File dir) throws IOException {
        this.dir = dir;
        HttpServer bound;
        try {
            // The port of this JVM's previous server when free: the app keeps its addresses in
            // static finals, read once per class loader.
            bound = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("standin.port", 0)), 0);
        } catch (BindException e) {
            bound = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        }
        server = bound;
        System.setProperty("standin.port", String.valueOf(server.getAddress().getPort()));
        server.createContext("/", this::handle);
        server.start();
    }

    public static StandInServer start(File inventoryDir) {
        try {
            return new StandInServer(inventoryDir);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Points the app's server settings here; call before the classes that read them load. */
    public void pointSettings() {
        System.setProperty("ad.base.url", baseUrl());
        System.setProperty("ad.operation.url", baseUrl() + "advertis_api/adevent/operation");
        System.setProperty("ly.online.url", baseUrl() + "id/config_vivo.json");
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public List<String> hits() {
        synchronized (hits) {
            return new ArrayList<String>(hits);
        }
    }

    /** The ad responses from now on carry this code and message (0 = ads again). */
    public void setError(int code, String message) {
        errorCode = code;
        errorMessage = message;
    }

    /** The ad responses from now on lose their last byte (true) or are whole again (false). */
    public void setCutAds(boolean cut) {
        cutAds = cut;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        hits.add(ex.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
        byte[] in = ex.getRequestBody().readAllBytes();
        int status = 200;
        byte[] out;
        try {
            File file = new File(dir, path.substring(1));
            if (path.endsWith("/v1/s2s/ads")) {
                out = ads(AdResponse.Request.parseFrom(in)).toByteArray();
                out = cutAds ? Arrays.copyOf(out, out.length - 1) : out;
            } else if (file.isFile()) {
                out = Files.readAllBytes(file.toPath());
                if (path.endsWith(".json")) {
                    out = text(file).replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8);
                }
            } else if (REPORTS.contains(path) || path.endsWith("/adevent/operation")) {
                out = "ok".getBytes(StandardCharsets.UTF_8);
            } else {
                status = 404;
                out = "not found".getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private AdResponse.Response ads(AdResponse.Request request) throws Exception {
        AdResponse.Response.Builder response = AdResponse.Response.newBuilder()
                .setCode(errorCode).setMessage(errorMessage);
        if (errorCode != 0) {
            return response.build();
        }
        JSONArray ads = new JSONObject(text(new File(dir, "inventory.json"))).getJSONArray("ads");
        for (int i = 0; i < ads.length(); i++) {
            JSONObject ad = ads.getJSONObject(i);
            String slot = ad.getString("slot");
            if (slot.equals(request.getAdSlot().getSlotId())) {
                response.addAds(ad(ad, "?slot=" + slot + "&ad=" + i));
            }
        }
        return response.build();
    }

    private AdResponse.Response.Ad ad(JSONObject ad, String id) throws Exception {
        AdResponse.Response.Ad.Material.Builder material = AdResponse.Response.Ad.Material.newBuilder();
        JSONObject fields = ad.getJSONObject("material");
        for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Descriptors.FieldDescriptor field = material.getDescriptorForType().findFieldByName(key);
            if (field.isRepeated()) {
                JSONArray values = fields.getJSONArray(key);
                for (int j = 0; j < values.length(); j++) {
                    material.addRepeatedField(field, url(key, values.getString(j)));
                }
            } else if (field.getJavaType() == Descriptors.FieldDescriptor.JavaType.INT) {
                material.setField(field, fields.getInt(key));
            } else {
                material.setField(field, url(key, fields.getString(key)));
            }
        }
        String base = baseUrl();
        TrackingEvent quarter = TrackingEvent.newBuilder()
                .setType(TrackingEvent.TrackingEventType.VIDEO_PLAY_PERCENTAGE)
                .addUrl(base + "tracking" + id + "&event=25").build();
        return AdResponse.Response.Ad.newBuilder()
                .setAdSource(ad.optInt("ad_source"))
                .setInteraction(ad.getString("interaction"))
                .setMaterial(material)
                .setTrack(AdResponse.Response.Ad.Track.newBuilder()
                        .addExposureUrls(base + "exposure" + id)
                        .addClickUrls(base + "click" + id)
                        .addEventUrls(base + "event" + id))
                .addTrackingUrls(TrackingEvent.newBuilder()
                        .setType(TrackingEvent.TrackingEventType.VIDEO_START)
                        .addUrl(base + "tracking" + id + "&event=start"))
                .addTrackingUrls(TrackingEvent.newBuilder()
                        .setType(TrackingEvent.TrackingEventType.VIDEO_END)
                        .addUrl(base + "tracking" + id + "&event=end"))
                .addTrackingUrls(TrackingEvent.newBuilder()
                        .setType(TrackingEvent.TrackingEventType.VIDEO_PLAY_PERCENTAGE)
                        .addUrl(base + "tracking" + id + "&event=percentage")
                        .addChildEvent(quarter))
                .build();
    }

    private String url(String field, String value) {
        return URL_FIELDS.contains(field) && !value.contains("://") ? baseUrl() + value : value;
    }

    private static String text(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
