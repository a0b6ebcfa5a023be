// Stand-in for the image loader library (obfuscated name t3.e_2): executors.
package t3;

import java.util.concurrent.Executor;

public final class e_2 {
    /** Runs on the calling thread. */
    public static final Executor a = Runnable::run;
}
