// The stand-in for the app's servers, which can't be reached here:
// mp3.tunes.example (popular list, search, audio and covers), config.example (ad ids)
// and youtu.be (the streams of a video). One HTTPS server on 127.0.0.1:443 answers for all three,
// dispatching on the Host header; the names reach it through stubs/server/hosts
// (-Djdk.net.hosts.file). Every answer is computed from the request and stubs/server/catalogue.tsv.
package standin;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {
    record Track(String id, String title, String artist, String code, int seconds) {}

    // Silent MPEG-1 Layer III: 32 kbps, 48 kHz, mono; 96-byte frames of 24 ms, header then zeros.
    private static final byte[] FRAME_HEADER = {(byte) 0xFF, (byte) 0xFB, 0x14, (byte) 0xC0};
    private static final int FRAME_BYTES = 96, FRAME_MS = 24, CHUNK = 4096;
    private static final Pattern AUDIO = Pattern.compile("/audio/([\\w-]{11})\\.mp3");
    private static final Pattern COVER = Pattern.compile("/cover/([\\w-]{11})\\.png");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    private static boolean started;
    private static List<Track> tracks;

    /** Starts the server once per JVM; a port already bound (by another class loader) counts as running. */
    public static synchronized void start() {
        if (started) return;
        try {
            tracks = Files.readAllLines(Path.of("stubs/server/catalogue.tsv"), UTF_8).stream().skip(1)
                    .filter(l -> !l.isBlank()).map(l -> l.split("\t"))
                    .map(f -> new Track(f[0], f[1], f[2], f[3], Integer.parseInt(f[4].trim()))).toList();
            HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "standin-request");
                t.setDaemon(true);
                return t;
            }));
            server.createContext("/", StandInServer::handle);
            // The dispatcher thread takes the daemon flag of the thread that starts it, so the
            // server never keeps a test JVM alive.
            Thread starter = new Thread(server::start, "standin-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
        } catch (BindException e) {
            System.err.println("stand-in server: 127.0.0.1:443 already bound, taken as running");
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server failed to start", e);
        }
        started = true;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stand-in server on https://127.0.0.1:443");
        Thread.currentThread().join(); // until killed
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            String path = ex.getRequestURI().getRawPath(), query = ex.getRequestURI().getRawQuery();
            Matcher audio = AUDIO.matcher(path), cover = COVER.matcher(path);
            // HEAD gets 404 here as well, whereas HTTP expects a resource that answers GET to
            // answer HEAD with the same headers and no body.
            if (!ex.getRequestMethod().equals("GET")) {
                send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
            } else if (host.equals("mp3.tunes.example") && path.equals("/api/music/populer")) {
                json(ex, "{\"populer\":[" + list(t -> true, t -> obj("p_id", t.id(), "title", t.title(),
                        "artis", t.artist(), "cover", coverUrl(t), "duration", duration(t), "p_url", t.code(),
                        "viewer", String.valueOf(t.seconds() * 100))) + "]}");
            } else if (host.equals("mp3.tunes.example") && path.equals("/api/music/yt") && param(query, "uploader") != null) {
                String q = param(query, "uploader").toLowerCase(Locale.ROOT);
                json(ex, "{\"yt\":[" + list(t -> t.title().toLowerCase(Locale.ROOT).contains(q) || t.artist().toLowerCase(Locale.ROOT).contains(q),
                        t -> obj("id", t.id(), "title", t.title(), "uploader", t.artist(), "cover", coverUrl(t),
                                "duration", duration(t), "vid_id", t.code(), "like", String.valueOf(t.seconds() * 10),
                                "size", String.format(Locale.ROOT, "%.2f MB", audioBytes(t) / 1e6))) + "]}");
            } else if (host.equals("mp3.tunes.example") && audio.matches() && track(audio.group(1)) != null) {
                audio(ex, track(audio.group(1)));
            } else if (host.equals("mp3.tunes.example") && cover.matches() && track(cover.group(1)) != null) {
                send(ex, 200, "image/png", coverPng(track(cover.group(1))));
            } else if (host.equals("config.example") && path.equals("/iklan/tampiliklan.php") && param(query, "id") != null) {
                String n = param(query, "id");
                json(ex, "{\"result\":[" + obj("ca-app-pub-0000000000000000~0000000000", "ca-app-pub-standin~app" + n,
                        "ca-app-pub-0000000000000000/0000000000", "ca-app-pub-standin/banner" + n,
                        "ca-app-pub-0000000000000000/1111111111", "ca-app-pub-standin/interstitial" + n) + "]}");
            } else if (host.equals("youtu.be") && path.length() > 1 && track(path.substring(1)) != null) {
                json(ex, "{\"streams\":[{\"itag\":140,\"ext\":\"mp3\",\"url\":\"https://mp3.tunes.example/audio/"
                        + path.substring(1) + ".mp3\"}]}");
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
            }
        }
    }

    /** The audio with Content-Length, honouring "Range: bytes=N-" (206), written in 4 KiB chunks. */
    private static void audio(HttpExchange ex, Track t) throws IOException {
        long total = audioBytes(t), from = 0, to = total - 1;
        int status = 200;
        ex.getResponseHeaders().set("Content-Type", "audio/mpeg");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null) {
            // A suffix range such as "bytes=-500" fails this pattern and gets 416 here, as does a
            // list such as "bytes=0-9,20-29". HTTP has a server send the last 500 bytes for the
            // first, and lets it ignore the Range header and send the whole body for the second.
            Matcher m = RANGE.matcher(range.trim());
            if (m.matches()) {
                from = Long.parseLong(m.group(1));
                if (!m.group(2).isEmpty()) to = Math.min(to, Long.parseLong(m.group(2)));
            }
            if (!m.matches() || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + total);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + total);
            status = 206;
        }
        ex.sendResponseHeaders(status, to - from + 1);
        byte[] buf = new byte[CHUNK];
        OutputStream out = ex.getResponseBody();
        for (long p = from; p <= to; ) {
            int n = (int) Math.min(CHUNK, to - p + 1);
            for (int i = 0; i < n; i++) {
                int k = (int) ((p + i) % FRAME_BYTES);
                buf[i] = k < FRAME_HEADER.length ? FRAME_HEADER[k] : 0;
            }
            out.write(buf, 0, n);
            out.flush();
            p += n;
        }
    }

    private static byte[] coverPng(Track t) throws IOException {
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(Math.floorMod(t.code().hashCode(), 360) / 360f, 0.6f, 0.85f);
        for (int y = 0; y < 32; y++) for (int x = 0; x < 32; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return png.toByteArray();
    }

    private static long audioBytes(Track t) {
        // Whole frames, rounded up so the audio lasts at least the catalogue length (20 s is 833.3 frames).
        return ((long) t.seconds() * 1000 + FRAME_MS - 1) / FRAME_MS * FRAME_BYTES;
    }

    private static String duration(Track t) {
        return t.seconds() / 60 + ":" + String.format(Locale.ROOT, "%02d", t.seconds() % 60);
    }

    private static String coverUrl(Track t) {
        return "https://mp3.tunes.example/cover/" + t.code() + ".png";
    }

    private static Track track(String code) {
        return tracks.stream().filter(t -> t.code().equals(code)).findFirst().orElse(null);
    }

    private static String list(Predicate<Track> which, Function<Track, String> entry) {
        return tracks.stream().filter(which).map(entry).collect(Collectors.joining(","));
    }

    /** A JSON object of string values from key, value pairs. */
    private static String obj(String... kv) {
        StringBuilder s = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) {
            s.append(i == 0 ? "" : ",").append(str(kv[i])).append(':').append(str(kv[i + 1]));
        }
        return s.append('}').toString();
    }

    private static String str(String v) {
        return "\"" + v.replace("\\", "\\\\").replace("\"", "\\\"").replaceAll("[\\x00-\\x1f]", " ") + "\"";
    }

    private static String param(String rawQuery, String name) {
        if (rawQuery == null) return null;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) return URLDecoder.decode(pair.substring(eq + 1), UTF_8);
        }
        return null;
    }

    private static void json(HttpExchange ex, String body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", body.getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }
}
