// Stand-in for the Firebase app object: holds the application context.
package com.google.firebase;

import android.content.Context;

public class a_2 {
    public final Context a;

    public a_2(Context a) {
        this.a = a;
    }

    // "app not deleted" check: this app is never deleted, so there is nothing to check
    public void a() {
    }
}
