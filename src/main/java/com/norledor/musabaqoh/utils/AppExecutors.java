/*
 * Two executors, fixed at construction and shared by whoever holds this instance.
 */
package com.norledor.musabaqoh.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Database writes go to one background disk thread; getMainThread() posts to the main looper.
 */
public class AppExecutors {
    private final Executor diskIO;
    private final Executor mainThread;

    public AppExecutors() {
        // A single thread, so submitted tasks run one after another in submission order and never
        // overlap.
        this.diskIO = Executors.newSingleThreadExecutor();
        this.mainThread = new MainThreadExecutor();
    }

    public Executor getDiskIO() {
        return diskIO;
    }

    public Executor getMainThread() {
        return mainThread;
    }

    private static class MainThreadExecutor implements Executor {
        private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // post queues the task behind pending main-looper messages, so it runs later even when
            // execute is called from the main thread.
            mainThreadHandler.post(command);
        }
    }
}
