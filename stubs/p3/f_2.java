// Stand-in for the image loader library (obfuscated name p3.f_2): concrete request options.
package p3;

public class f_2 extends a_2<f_2> {
}
