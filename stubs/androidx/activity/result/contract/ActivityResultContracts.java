// Stand-in for androidx.activity.result.contract.ActivityResultContracts (its StartActivityForResult contract).
package androidx.activity.result.contract;

import android.content.Intent;

import result.ResultData;

public final class ActivityResultContracts {
    public static final class StartActivityForResult {
        /**
         * Gives a ResultData, where the library gives an ActivityResult.
         */
        public ResultData parseResult(int resultCode, Intent data) {
            return new ResultData(resultCode, data);
        }
    }
}
