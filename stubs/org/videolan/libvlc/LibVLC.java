// Plain stand-in for the LibVLC video renderer (LibVLC): holds nothing, renders nothing.
package org.videolan.libvlc;

import android.content.Context;

import java.util.ArrayList;

public class LibVLC {
    // The options tune a real decoder; there is none here.
    public LibVLC(Context context, ArrayList<String> options) {
    }

    public void release() {
    }
}
