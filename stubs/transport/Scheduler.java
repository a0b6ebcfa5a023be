// Stand-in for the DataTransport upload scheduler: records each scheduled context with its attempt number.
package transport;

import c4.h_2;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class Scheduler {
    public final Map<h_2, Integer> scheduled = Collections.synchronizedMap(new LinkedHashMap<>());

    public void b(h_2 context, int attempt) {
        scheduled.put(context, attempt);
    }
}
