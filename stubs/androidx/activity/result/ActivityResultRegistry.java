// Stand-in for androidx.activity.result.ActivityResultRegistry: request codes per key, results handed to the
// callback registered while its lifecycle is started, or kept until it is.
package androidx.activity.result;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import result.ResultCallback;
import result.ResultData;

public abstract class ActivityResultRegistry {
    public final Map<String, LifecycleContainer> mKeyToLifecycleContainers = new HashMap<>();
    private final Map<String, Integer> keyToCode = new HashMap<>();
    private final Map<Integer, String> codeToKey = new HashMap<>();
    private final Map<String, ResultCallback> callbacks = new HashMap<>();
    private final Map<String, ActivityResultContracts.StartActivityForResult> contracts = new HashMap<>();
    private final Map<String, ResultData> pending = new HashMap<>();

    public abstract void onLaunch(int requestCode, Intent input, Bundle options);

    /** Registers the key and returns its request code. */
    public final int registerKey(String key) {
        Integer code = keyToCode.get(key);
        if (code == null) {
            // Codes count up from 0x10000 in registration order, where the library picks a random
            // unused code at or above 0x10000.
            code = 0x10000 + keyToCode.size();
            keyToCode.put(key, code);
            codeToKey.put(code, key);
        }
        return code;
    }

    final void start(String key, ResultCallback callback, ActivityResultContracts.StartActivityForResult contract) {
        callbacks.put(key, callback);
        contracts.put(key, contract);
        ResultData result = pending.remove(key);
        if (result != null) callback.onResult(result);
    }

    final void stop(String key) {
        callbacks.remove(key);
    }

    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = codeToKey.get(requestCode);
        if (key == null) return false;
        ResultCallback callback = callbacks.get(key);
        if (callback != null) {
            callback.onResult(contracts.get(key).parseResult(resultCode, data));
        } else {
            pending.put(key, new ResultData(resultCode, data));
        }
        return true;
    }

    public static final class LifecycleContainer {
        public final Lifecycle mLifecycle;
        public final ArrayList<LifecycleEventObserver> mObservers = new ArrayList<>();

        public LifecycleContainer(Lifecycle lifecycle) {
            mLifecycle = lifecycle;
        }
    }
}
