/*
 * Shared Robolectric set-up: a stub HTTP server that lists a temporary folder's files, permission
 * grants, files written under emulated external storage, and a polling wait for background
 * results. The server is started once per JVM and kept in a static field, while its URL and API
 * path are written to system properties on every call. video() also registers a duration with the
 * shadow media retriever, which MediaScanTask.readDuration then reads back by path.
 */
package com.fennozo.fullhdvideoplayerallformat2021;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import videoserver.VideoListServer;

/** Shared set-up: the stub video server, device storage and waiting for background work. */
public class Fixtures {

    public static HttpServer server;
    public static File servedFolder;

    /** Starts the stub server once and points native-lib's settings at it. */
    public static void startServer() throws IOException {
        // Only the first call builds the folder and the server; later calls reuse them.
        if (server == null) {
            servedFolder = java.nio.file.Files.createTempDirectory("served").toFile();
            write(new File(servedFolder, "call1.mp4"), 10);
            write(new File(servedFolder, "call2.mp4"), 20);
            // notes.txt sits beside the two videos, and the splash checks expect only the videos
            // back from the server.
            write(new File(servedFolder, "notes.txt"), 5);
            server = VideoListServer.start(servedFolder, 0);
        }
        // Setting these on every call means a test that changed the API path leaves no trace for
        // the next one.
        System.setProperty("videoServer.baseUrl", VideoListServer.baseUrl(server));
        System.setProperty("videoServer.apiPath", VideoListServer.API_PATH);
    }

    public static void grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        // CAMERA is granted along with the storage permissions; the permission-request case in
        // SplashActivityTest denies it again and expects the screen to ask for it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    public static File storage(String path) {
        // Paths are relative to the external storage root, the folder MediaScanTask scans from.
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    /** Writes a file of the given size, its parents made. */
    public static File write(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // The content is all zero bytes; only the length matters, since it becomes the size text.
        out.write(new byte[size]);
        out.close();
        return file;
    }

    /** A video of the given length in milliseconds, as the media retriever reads it. */
    public static File video(String path, int size, long duration) throws IOException {
        File file = write(storage(path), size);
        // Keyed by absolute path, which matches the path readDuration passes to setDataSource.
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(),
                android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(duration));
        return file;
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 100 rounds of 50 ms each: the sleep gives background threads time to progress, and
        // the idle delivers what they posted. On timeout it returns quietly, so the caller's
        // assertions report the failure.
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
