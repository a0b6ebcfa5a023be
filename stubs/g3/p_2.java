// Stand-in for the image loader library (obfuscated name g3.p_2): a bitmap transformation, inert value.
package g3;

public final class p_2 {
}
