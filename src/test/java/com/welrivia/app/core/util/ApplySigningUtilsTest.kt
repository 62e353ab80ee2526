package com.welrivia.app.core.util

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ApplySigningUtilsTest {

    @Test
    fun noDigestWithoutACertificate() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // the package Robolectric installs carries no signing certificate
        assertNull(ApplySigningUtils.getRawSignatureStr(context, context.packageName))
        // The literal package name gives the same null result.
        assertNull(ApplySigningUtils.getRawSignatureStr(context, "com.welrivia.app"))
    }

    @Test
    fun noDigestForAPackageThatIsNotInstalled() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // A missing package gives null here rather than an exception.
        assertNull(ApplySigningUtils.getRawSignatureStr(context, "com.example.absent"))
    }
}
