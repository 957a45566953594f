/*
 * Gives the tests a real HTTP server on the loopback address, plus helpers they share. Tests put
 * bytes into files, keyed by request path. Each request's path is recorded in requests and
 * answered with 200 and those bytes, or with 404 and no body when the path has no entry. The
 * concurrent collections let a test thread change them while the server's thread reads them. The
 * static helpers build in-memory PNG and zip bodies, pump the Robolectric main looper while
 * background work finishes, and delete directories recursively.
 */
package talvaro.solution.vs.independenceday;

import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.robolectric.shadows.ShadowLooper;

/** A local content server on 127.0.0.1, and the zips, pictures and waits that the tests share. */
public class TestServer {
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public TestServer() throws IOException {
        // Port 0 lets the system pick a free port, and url reads the actual port back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            byte[] body = files.get(exchange.getRequestURI().getPath());
            // A length of -1 tells HttpServer there is no body, as a 404 needs, while a 200
            // declares exactly body.length bytes.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }

    public static byte[] png(int width, int height) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB), "png", out);
        return out.toByteArray();
    }

    /** A zip that holds a small picture under each name. */
    public static byte[] zip(String... names) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (String name : names) {
                out.putNextEntry(new ZipEntry(name));
                out.write(png(8, 8));
            }
        }
        return bytes.toByteArray();
    }

    /** Runs the main looper until the condition holds or the time is up; tells which. */
    public static boolean await(BooleanSupplier condition, long millis) throws InterruptedException {
        // The condition is tested before each pass, so one that already holds returns at once
        // without idling. Each pass runs pending main-thread tasks, then sleeps 10 ms so
        // background threads can progress.
        for (long end = System.currentTimeMillis() + millis; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        if (!await(condition, 10000)) {
            fail("timed out");
        }
    }

    public static void delete(File file) {
        File[] children = file.listFiles();
        // listFiles gives null for a plain file, which ends the recursion. Children go first
        // because a non-empty directory can't be deleted.
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        file.delete();
    }
}
