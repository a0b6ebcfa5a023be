// Stand-in for the image loader library (obfuscated name s3.b_2): cache signature, inert (no cache is kept).
package s3;

public final class b_2 {
    public b_2(String key) {
    }
}
