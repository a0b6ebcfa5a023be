// Plain stand-in for the LibVLC video renderer (VLCEvent): an event with its type.
package org.videolan.libvlc;

public class VLCEvent {
    public final int type;

    VLCEvent(int type) {
        this.type = type;
    }
}
