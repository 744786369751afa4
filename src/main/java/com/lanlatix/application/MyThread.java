/*
 * Hands out one cached thread pool, created on first request under the class lock, so concurrent
 * first callers share the same pool.
 */
package com.lanlatix.application;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 应用共用的线程池。
 */
public class MyThread {

    private static ExecutorService executorService;

    public static synchronized ExecutorService getExecutorService() {
        if (executorService == null) {
            executorService = Executors.newCachedThreadPool();
        }
        return executorService;
    }
}
