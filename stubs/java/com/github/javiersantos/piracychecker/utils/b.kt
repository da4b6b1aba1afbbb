/*
 * Hashes each app signing certificate with SHA-1 into Base64; missing signing info or an unknown
 * package gives an empty list.
 */
package com.github.javiersantos.piracychecker.utils

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.util.Base64
import java.security.MessageDigest

/**
 * Stand-in for PiracyChecker's signature helper (internal name b): the app's signing
 * certificates read from the PackageManager, each as a Base64 SHA-1 digest.
 */
fun b(context: Context): List<String> {
    val pm = context.packageManager
    val signatures: Array<Signature>? = try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val signingInfo = pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo
            when {
                signingInfo == null -> null
                signingInfo.hasMultipleSigners() -> signingInfo.apkContentsSigners
                else -> signingInfo.signingCertificateHistory
            }
        } else {
            @Suppress("DEPRECATION")
            pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
        }
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
    return signatures.orEmpty().map {
        Base64.encodeToString(MessageDigest.getInstance("SHA-1").digest(it.toByteArray()), Base64.NO_WRAP)
    }
}
