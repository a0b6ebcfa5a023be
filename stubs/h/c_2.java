// Stand-in for the StartActivityForResult contract (ActivityResultContracts.StartActivityForResult).
package h;

import android.content.Intent;

import result.ResultData;

public final class c_2 {
    public ResultData parseResult(int resultCode, Intent data) {
        return new ResultData(resultCode, data);
    }
}
