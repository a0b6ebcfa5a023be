// Stand-in for com.google.android.datatransport.runtime.TransportContext: which backend the events go to.
package com.google.android.datatransport.runtime;

public record TransportContext(String backendName) {
}
