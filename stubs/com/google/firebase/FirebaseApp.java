// Stand-in for com.google.firebase.FirebaseApp: holds the application context.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    public final Context applicationContext;

    public FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    // this app is never deleted, so there is nothing to check
    public void checkNotDeleted() {
    }
}
