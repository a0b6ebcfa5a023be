// Stand-in for com.google.android.gms.tasks.Continuation: called with the finished task.
package com.google.android.gms.tasks;

public interface Continuation {
    Object then(Task task);
}
