package com.obravex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.obravex.entry.EventBusEntry;
import com.obravex.https.HttpLoadingDialog;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

/**
 * The host's part for the tests: the backend stand-in on a free port over a copy of its data, the
 * app pointed at it before its first request, and the main looper run until something happens.
 */
public class TestHost {

    public static Path data() throws IOException {
        // The server starts once per JVM; later calls reuse the properties. If app.api is preset,
        // app.data must be too, or Paths.get(null) throws.
        if (System.getProperty("app.api") == null) {
            Path from = Paths.get("stubs/server/data");
            // Writes go to a temporary copy, so writeVersion and uploads never change
            // stubs/server/data.
            Path data = Files.createTempDirectory("obravex");
            try (Stream<Path> files = Files.walk(from)) {
                // Files.walk lists parents before children, so each directory exists before its
                // files are copied. The root maps to data itself.
                for (Path file : (Iterable<Path>) files::iterator) {
                    Files.copy(file, data.resolve(from.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
                }
            }
            // Port 0 lets the system choose a free port, which is read back from the bound
            // address.
            int port = ApiServer.start(0, data).getAddress().getPort();
            System.setProperty("app.data", data.toString());
            // Must be set before the app's first request. The trailing "/" is required, because
            // paths are appended.
            System.setProperty("app.api", "http://127.0.0.1:" + port + "/");
        }
        return Paths.get(System.getProperty("app.data"));
    }

    public static void writeVersion(String android, String url, int forceUpdate) throws IOException {
        // Values are inserted unescaped, so the arguments must not contain quotes or backslashes.
        String json = "{\"android\":\"" + android + "\",\"url\":\"" + url + "\",\"appContent\":\"修复已知问题\",\"forceUpdate\":" + forceUpdate + "}";
        Files.write(data().resolve("version/xfz.json"), json.getBytes(StandardCharsets.UTF_8));
    }

    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 20 ms, about 10 s. Returns quietly if still not done, so the
        // callers' asserts report it.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until the request whose loading dialog is open has been answered. */
    public static void awaitAnswer() throws InterruptedException {
        idleUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Also true at once when no loading dialog was ever shown.
            return !(dialog instanceof HttpLoadingDialog && dialog.isShowing());
        });
    }

    /** Records the EventBus events it receives. */
    public static class Events {
        /**
         * Keeps events in arrival order.
         */
        public final List<EventBusEntry> received = new ArrayList<>();

        public void onEvent(EventBusEntry event) {
            received.add(event);
        }
    }
}
