// Stand-in for crash reporting's deferred analytics connector: holds the logger events go to.
package crash;

import analytics.EventLogger;

public class DeferredAnalytics {
    public volatile EventLogger eventLogger;
}
