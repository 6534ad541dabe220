package com.quatanix;

import android.app.Activity;
import android.os.Looper;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import backend.BackendServer;

import com.quatanix.presentation.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against the backend stand-in on loopback, serving a copy of stubs/backend/data that a
 * test may edit; the app's channels are pointed at it before the first lookup builds them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackendServer backend;
    protected File data;

    @Before
    public void startBackend() throws IOException {
        // Each test gets a fresh copy, so write() never changes the files under stubs or the next
        // test's data.
        data = Files.createTempDirectory("backend").toFile();
        Path source = new File("stubs/backend/data").toPath();
        try (Stream<Path> files = Files.walk(source)) {
            // Files.walk yields each directory before its contents, so folders exist before their
            // files are copied. The root maps to data itself.
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = data.toPath().resolve(source.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        backend = new BackendServer(data, 0, 0);
        // This is set before any test builds the activity, so the first lookup builds the channels
        // against this backend.
        System.setProperty("backend.address", backend.grpcAddress());
    }

    @After
    public void stopBackend() throws InterruptedException {
        backend.close();
    }

    /**
     * Stops the refresh tick of each screen that a test left open, as the end of its process would,
     * so that no tick reaches the next test's main looper. The stop runs on the timer's own thread,
     * after any tick in progress.
     */
    @After
    public void stopRefreshTimers() throws InterruptedException {
        for (Stage stage : Stage.values()) {
            for (Activity activity : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                Timer timer = activity instanceof MainActivity ? ((MainActivity) activity).getRefreshTimer() : null;
                if (timer != null && stage != Stage.DESTROYED) {
                    CountDownLatch stopped = new CountDownLatch(1);
                    // A Timer runs its tasks one at a time, so this cancel waits for any tick in
                    // progress.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            stopped.countDown();
                        }
                    }, 0);
                    // This blocks until the cancel has run. Without it, a late tick could post to
                    // the next test's looper.
                    stopped.await();
                }
            }
        }
    }

    /** Writes a file of the backend's data folder, e.g. write("1/versions.json", "..."). */
    protected void write(String path, String content) throws IOException {
        // Parent folders are not created, so they must already exist in the copy.
        Files.writeString(data.toPath().resolve(path), content);
    }

    /** Runs the main looper until the condition holds, while background work finishes; fails after 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        // The condition is checked before any idle, so one that already holds returns without
        // running the looper.
        while (!condition.getAsBoolean()) {
            // The deadline is checked only after the condition fails, so a condition that holds at
            // the deadline still passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The 20 ms pause gives background threads time to post before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
