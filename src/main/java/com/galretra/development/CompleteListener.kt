/*
 * Receives a task's completion and reads only whether it succeeded, taking no further action.
 */
package com.galretra.development

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class CompleteListener : OnCompleteListener<Void?> {
    override fun onComplete(task: Task<Void?>) {
        task.isSuccessful
    }
}
