// Stand-in for the ads SDK's initialiser under a readable name (one with MobileAds, whose initialize it inherits).
package ads;

import com.google.android.gms.ads.MobileAds;

public class AdsInitializer extends MobileAds {
}
