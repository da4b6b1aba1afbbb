/*
 * Accepts a task failure and ignores the exception, so failures end silently.
 */
package com.galretra.development

import com.google.android.gms.tasks.OnFailureListener

class FailureListener : OnFailureListener {
    override fun onFailure(exception: Exception) {}
}
