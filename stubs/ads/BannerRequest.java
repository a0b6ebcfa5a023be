// Stand-in for the ads SDK's ad request under its readable name (one with l4.d_2).
package ads;

public class BannerRequest extends l4.d_2 {
    public BannerRequest(Builder builder) {
        super(builder);
    }

    public static class Builder extends l4.d_2.a_2 {
    }
}
