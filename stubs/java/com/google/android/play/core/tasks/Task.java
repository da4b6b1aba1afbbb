package com.google.android.play.core.tasks;

/**
 * Stand-in for Play Core's Task: the result of an asynchronous call. Listeners are called later on
 * the main Looper, also when added after completion.
 */
public abstract class Task<T> {
    public abstract Task<T> addOnCompleteListener(OnCompleteListener<T> listener);

    public abstract Task<T> addOnFailureListener(OnFailureListener listener);

    public abstract boolean isSuccessful();

    /** The result; throws when the task is not complete or has failed. */
    public abstract T getResult();
}
