// Stand-in for androidx.loader.app.LoaderManagerImpl: keeps the loaders by id.
package f1;

import android.os.Bundle;
import android.util.SparseArray;

public final class b_2 extends f1.a_2 {
    public final Object a;
    public final Loaders b = new Loaders();

    b_2(Object owner) {
        a = owner;
    }

    public static final class Loaders {
        public final Infos b = new Infos();
        /** True while a loader is being created. */
        public boolean c;
    }

    public static final class Infos {
        private final SparseArray<a_2<?>> infos = new SparseArray<>();

        public a_2<?> e(int id, a_2<?> fallback) {
            return infos.get(id, fallback);
        }

        public void g(int id, a_2<?> info) {
            infos.put(id, info);
        }
    }

    /** One loader with the owner and callbacks it reports to. */
    public static final class a_2<D> {
        public final int id;
        public final g1.a_2<D> loader;
        public Object owner;
        public f1.a_2.a_3<D> callbacks;

        public a_2(int id, Bundle args, g1.a_2<D> loader, g1.a_2<D> prior) {
            this.id = id;
            this.loader = loader;
        }

        public void m(Object owner, f1.a_2.a_3<D> callbacks) {
            this.owner = owner;
            this.callbacks = callbacks;
        }
    }
}
