// Stand-in for the analytics event listener used by crash reporting.
package analytics;

import android.os.Bundle;

public interface EventLogger {
    void forwardEvent(String name, Bundle params);
}
