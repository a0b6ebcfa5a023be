// Stand-in for the image loader library (obfuscated name g3.h_2): a bitmap transformation, inert value.
package g3;

public final class h_2 {
}
