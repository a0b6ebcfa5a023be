// Stand-in for the crash-report send coordinator; b is the report file store.
package q7;

import v7.f_2;

public class k0_2 {
    public final f_2 b;

    public k0_2(f_2 b) {
        this.b = b;
    }
}
