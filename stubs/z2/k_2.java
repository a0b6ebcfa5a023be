// Stand-in for the image loader library (obfuscated name z2.k_2): disk cache strategy, inert (no cache is kept).
package z2;

public final class k_2 {
    public static final k_2 a = new k_2();
}
