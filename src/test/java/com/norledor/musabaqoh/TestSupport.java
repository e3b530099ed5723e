/*
 * Static helpers that the tests call. setUp resets the app's singletons by reflection and makes
 * sure the quiz API process is listening on local port 443. until and await poll a condition while
 * driving the Robolectric main looper. offline clears the active network, and stopServer kills the
 * process.
 */
package com.norledor.musabaqoh;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.norledor.musabaqoh.data.source.MusabaqohRepository;
import com.norledor.musabaqoh.data.source.local.LocalDataSource;
import com.norledor.musabaqoh.data.source.local.room.MusabaqohDatabase;
import com.norledor.musabaqoh.data.source.remote.RemoteDataSource;
import com.norledor.musabaqoh.viewmodel.ViewModelFactory;

import java.io.File;
import java.lang.reflect.Field;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.RuntimeEnvironment;

/**
 * Shared set-up of the tests: fresh singletons for each test's new application, the quiz API
 * stand-in (stubs/QuizApi.java) run as its own process on 127.0.0.1:443, and a wait that idles the
 * main looper while HTTP calls, the disk thread and Room work.
 */
public final class TestSupport {
    static {
        // Registered once when the class loads, so the server process is killed even if a run ends
        // without calling stopServer.
        Runtime.getRuntime().addShutdownHook(new Thread(TestSupport::stopServer));
    }

    private TestSupport() {
    }

    public static void setUp() throws Exception {
        // The old database is closed before its INSTANCE is cleared, so the previous test's
        // connection is not left open when a new one is built.
        Field database = MusabaqohDatabase.class.getDeclaredField("INSTANCE");
        database.setAccessible(true);
        if (database.get(null) != null) {
            ((MusabaqohDatabase) database.get(null)).close();
        }
        // Each class here keeps a static INSTANCE. Nulling them makes the next getInstance build
        // fresh objects against the current test's application rather than the previous one.
        for (Class<?> type : new Class<?>[]{MusabaqohDatabase.class, LocalDataSource.class,
                RemoteDataSource.class, MusabaqohRepository.class, ViewModelFactory.class}) {
            Field instance = type.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        if (!serverUp()) {
            // Runs the single source file with the same JDK as the tests and sends its output to
            // target/quiz-api.log.
            new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/QuizApi.java")
                    .redirectErrorStream(true).redirectOutput(new File("target/quiz-api.log")).start();
            until(TestSupport::serverUp);
        }
    }

    public static void stopServer() {
        ProcessHandle.allProcesses()
                .filter(p -> p.info().commandLine().orElse("").contains("stubs/QuizApi.java"))
                .forEach(ProcessHandle::destroy);
        // Waits until the port refuses connections, so the code that follows sees the server down.
        until(() -> !serverUp());
    }

    public static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the activities' isOnline checks report offline.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    public static void until(BooleanSupplier condition) {
        // Gives 20000 ms: the assertion fails the test if the condition is still false after 20
        // seconds.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round idles the main looper to deliver LiveData updates and callbacks that
            // background work has posted, which the condition may be waiting on.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Observes until the latest value passes done, and returns it. */
    public static <T> T await(LiveData<T> data, Predicate<T> done) {
        List<T> values = new ArrayList<>();
        Observer<T> observer = values::add;
        data.observeForever(observer);
        try {
            // Earlier values are kept, but only the latest one is tested against done.
            until(() -> !values.isEmpty() && done.test(values.get(values.size() - 1)));
        } finally {
            // The observer is removed in finally, so a timeout does not leave it attached.
            data.removeObserver(observer);
        }
        return values.get(values.size() - 1);
    }

    private static boolean serverUp() {
        // Only a successful connect counts as up; any exception, such as a refused connection,
        // counts as down.
        try (Socket socket = new Socket("127.0.0.1", 443)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
