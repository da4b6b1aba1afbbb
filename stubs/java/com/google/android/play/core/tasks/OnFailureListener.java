package com.google.android.play.core.tasks;

/** Stand-in for Play Core's OnFailureListener: called when a task fails. */
public interface OnFailureListener {
    void onFailure(Exception e);
}
