package com.google.android.play.core.review;

import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;
import java.util.List;

/** The review stand-in's Task: completes in a post to the main Looper and then calls listeners. */
final class ReviewTask<T> extends Task<T> {
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    /** Completes with the result, or fails when exception is not null, in a later main-Looper post. */
    void completeLater(T result, Exception exception) {
        new Handler(Looper.getMainLooper()).post(() -> {
            this.result = result;
            this.exception = exception;
            complete = true;
            for (Runnable r : pending) {
                r.run();
            }
            pending.clear();
        });
    }

    @Override
    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        whenComplete(() -> listener.onComplete(this));
        return this;
    }

    @Override
    public Task<T> addOnFailureListener(OnFailureListener listener) {
        whenComplete(() -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        });
        return this;
    }

    @Override
    public boolean isSuccessful() {
        return complete && exception == null;
    }

    @Override
    public T getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        // A failed task throws IllegalStateException carrying the cause in this stub, unlike Play
        // Core, whose getResult throws its RuntimeExecutionException.
        if (exception != null) {
            throw new IllegalStateException("Task failed", exception);
        }
        return result;
    }

    private void whenComplete(Runnable call) {
        if (complete) {
            new Handler(Looper.getMainLooper()).post(call);
        } else {
            pending.add(call);
        }
    }
}
