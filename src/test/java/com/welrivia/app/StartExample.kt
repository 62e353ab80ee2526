package com.welrivia.app

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.welrivia.stub.server.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The start of the app, played as the host plays it: launches the launcher activity of the manifest
 * (WelcomeActivity) with nothing stored, prints what the consent screen shows, accepts, follows the start to
 * MainActivity and says where the app ends. MainFragment's signature check ends the process with status 1
 * (exitProcess(1)), as the code means; the example watches for that exit and reports it.
 *
 * Not part of the test run (excluded in the pom); run it with: mvn -o -Dtest=StartExample test
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {

    private class ProcessExit(val status: Int) : SecurityException("exit($status)")

    @Test
    fun start() {
        val backend = BackendServer.start(0)
        System.setProperty("server.url", backend.url())
        val previous = System.getSecurityManager()
        @Suppress("DEPRECATION")
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) = throw ProcessExit(status)
        })
        try {
            val context = ApplicationProvider.getApplicationContext<android.app.Application>()
            val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            println("launcher: ${launcher.component!!.className}")

            val welcome = launch(launcher)
            println("consent screen:")
            printViews(welcome.window.decorView, "  ")

            println("accepting (btn_sure -> ProxyClick.toMain)")
            welcome.findViewById<View>(R.id.btn_sure).performClick()
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            val next = shadowOf(welcome).nextStartedActivity
            println("WelcomeActivity finishing: ${welcome.isFinishing}; started: ${next?.component?.className}")
            if (next == null) return

            try {
                val main = launch(next)
                println("${main.javaClass.simpleName} shows:")
                printViews(main.window.decorView, "  ")
                println("the app runs on")
            } catch (thrown: Throwable) {
                val exit = generateSequence(thrown) { it.cause }.filterIsInstance<ProcessExit>().firstOrNull()
                    ?: throw thrown
                println("the app ends here: MainFragment's signature check calls exitProcess(${exit.status})")
            }
        } finally {
            @Suppress("DEPRECATION")
            System.setSecurityManager(previous)
            backend.stop()
        }
    }

    private fun launch(intent: Intent): Activity {
        val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(activityClass, intent).setup().get()
    }

    private fun printViews(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotEmpty() }
        if (id != null || text != null) {
            println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}${text?.let { " \"$it\"" } ?: ""}")
        }
        if (view is ViewGroup) {
            for (index in 0 until view.childCount) printViews(view.getChildAt(index), "$indent  ")
        }
    }
}
