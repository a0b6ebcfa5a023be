// Stand-in for the image loader library (obfuscated name g3.k_2): downsample strategies, inert values.
package g3;

public final class k_2 {
    public static final k_2 a = new k_2();
    public static final k_2 c = new k_2();
}
