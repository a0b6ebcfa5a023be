// Stand-in for the code scanner library's decoder wrapper (obfuscated name s2.c_2).
package s2;

public final class c_2 {
    public final FrameDecoder b;

    public c_2(FrameDecoder b) {
        this.b = b;
    }
}
