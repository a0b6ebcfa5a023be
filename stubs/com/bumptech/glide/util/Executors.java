// Stand-in for com.bumptech.glide.util.Executors: executors.
package com.bumptech.glide.util;

import java.util.concurrent.Executor;

public final class Executors {
    /** The main-thread executor; runs on the calling thread. */
    public static final Executor MAIN_THREAD_EXECUTOR = Runnable::run;
}
