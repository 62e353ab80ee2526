package com.welrivia.app

import com.blankj.utilcode.util.Utils
import com.welrivia.app.core.App
import com.welrivia.app.data.constant.Global
import java.lang.reflect.Field
import java.lang.reflect.Modifier

/**
 * The app under Robolectric, which calls onTerminate after every test: App.onTerminate ends the
 * process (Android never calls it on a device), so here it only finishes nothing and returns.
 * On a device utilcodex's own content provider (from its manifest) hands it the app; Robolectric
 * starts no providers, so this does. Each test is a fresh start of the app, as a new process would
 * be: Global's fields as the first start found them, its own event buses, and no earlier taps.
 */
class TestApp : App() {
    override fun onCreate() {
        Utils.init(this)
        forgetEarlierTaps()
        freshGlobal()
        super.onCreate()
        // AppKt's lazy buses would stay the first test's: a fresh start has its own, as a new process does.
        listOf("eventViewModel\$delegate" to eventViewModelInstance, "appViewModel\$delegate" to appViewModelInstance)
            .forEach { (name, bus) ->
                val lazy = Class.forName("com.welrivia.app.core.AppKt").getDeclaredField(name)
                    .apply { isAccessible = true }.get(null)
                lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, bus)
            }
    }

    override fun onTerminate() {}

    private fun freshGlobal() {
        val fields = Global::class.java.declaredFields
            .filter { Modifier.isStatic(it.modifiers) && !Modifier.isFinal(it.modifiers) }
            .onEach { it.isAccessible = true }
        val start = globalAtStart ?: fields.associateWith { copy(it.get(null)) }.also { globalAtStart = it }
        start.forEach { (field, value) -> field.set(null, copy(value)) }
    }

    private fun copy(value: Any?): Any? = when (value) {
        is ArrayList<*> -> ArrayList(value)
        is HashMap<*, *> -> HashMap(value)
        else -> value
    }

    private companion object {
        var globalAtStart: Map<Field, Any?>? = null
    }
}
