// Stand-in for the ads SDK's ad request (obfuscated name l4.d_2) and its builder a_2.
package l4;

public class d_2 {
    public d_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
