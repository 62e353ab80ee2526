package com.welrivia.app.core.util

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import java.security.MessageDigest

/**
 * The MD5 digest (lower-case hex) of the signing certificate of an installed package, read from
 * the package manager; null when the package is not installed or has no certificate.
 */
object ApplySigningUtils {

    fun getRawSignatureStr(context: Context, packageName: String): String? {
        val signature = getSignature(context, packageName) ?: return null
        val digest = MessageDigest.getInstance("MD5").digest(signature.toByteArray())
        return digest.joinToString("") { "%02x".format(it) }
    }

    @Suppress("DEPRECATION")
    private fun getSignature(context: Context, packageName: String): Signature? {
        return try {
            val packageManager = context.packageManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val signingInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo
                    ?: return null
                val signers = if (signingInfo.hasMultipleSigners()) signingInfo.apkContentsSigners else signingInfo.signingCertificateHistory
                signers?.firstOrNull()
            } else {
                packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures?.firstOrNull()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }
}
