// Stand-in for androidx.loader.app.LoaderManager (obfuscated f1.a_2).
package f1;

import android.os.Bundle;

public abstract class a_2 {
    public static a_2 b(Object owner) {
        return new b_2(owner);
    }

    /** Loader callbacks: J creates the loader. */
    public interface a_3<D> {
        g1.a_2<D> J(int id, Bundle args);
    }
}
