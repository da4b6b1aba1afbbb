package com.github.javiersantos.piracychecker

import x0.a_2

class `ExtensionsKt$allow$1` : a_2() {
    /**
     * Companion init runs on the class's first use, not at app start.
     */
    companion object {
        // Created once when the class is loaded
        init {
            `ExtensionsKt$allow$1`()
        }
    }
}
