package com.google.android.play.core.tasks;

/** Stand-in for Play Core's OnCompleteListener: called when a task completes either way. */
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
