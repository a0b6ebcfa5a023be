// Stand-in for com.google.android.gms.ads.MobileAds (plain: initialising only reports completion).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import events.Event;
import events.EventHandler;

public class MobileAds {
    // Tells the listener on the main looper that it is done.
    public static void initialize(Context context, EventHandler listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onEvent(new Event()));
    }
}
