package com.welrivia.app

import android.app.Activity
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.InvocationTargetException

/**
 * Every binding class in the build inflates its layout: view bindings through their static
 * inflate(LayoutInflater), which finds every view bind() requires; data-binding layouts (whose
 * binding goes through the data binder mapper) are inflated by id and must carry the root tag the
 * data-binding compiler leaves, layout/<name>_0.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LayoutsInflateTest {

    private fun inflater(): LayoutInflater {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        return LayoutInflater.from(ContextThemeWrapper(activity, R.style.AppTheme))
    }

    private fun bindingClasses(): List<Class<*>> {
        val dir = File(javaClass.classLoader!!.getResource("com/welrivia/app/databinding")!!.toURI())
        return dir.list()!!.filter { it.endsWith("Binding.class") }.sorted()
            .map { Class.forName("com.welrivia.app.databinding." + it.removeSuffix(".class")) }
    }

    private fun layoutOf(bindingClass: Class<*>): String =
        bindingClass.simpleName.removeSuffix("Binding")
            .replace(Regex("(?<=[a-z])(?=[A-Z0-9])|(?<=[0-9])(?=[A-Z])"), "_").lowercase()

    @Test
    fun everyViewBindingInflates() {
        val inflater = inflater()
        val classes = bindingClasses().filter { ViewBinding::class.java.isAssignableFrom(it) && !ViewDataBinding::class.java.isAssignableFrom(it) }
        assertTrue(classes.size > 50)
        val failures = classes.mapNotNull { type ->
            try {
                // a <merge> layout's binding inflates into a parent and binds that
                val binding = (type.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java)) }
                    ?.invoke(null, inflater)
                    ?: type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, FrameLayout(inflater.context))) as ViewBinding
                if (binding.root == null) "${type.simpleName}: no root" else null
            } catch (e: InvocationTargetException) {
                "${type.simpleName}: ${e.targetException}"
            }
        }
        assertEquals("", failures.joinToString("\n"))
    }

    @Test
    fun everyDataBindingLayoutInflatesWithItsRootTag() {
        val inflater = inflater()
        // the data-binding classes join the build once BR and the binder mappers exist
        val classes = bindingClasses().filter { ViewDataBinding::class.java.isAssignableFrom(it) }
        val failures = classes.mapNotNull { type ->
            val name = layoutOf(type)
            val id = inflater.context.resources.getIdentifier(name, "layout", inflater.context.packageName)
            try {
                val root = inflater.inflate(id, null, false)
                if (root.tag != "layout/${name}_0") "$name: root tag ${root.tag}" else null
            } catch (e: RuntimeException) {
                "$name: $e"
            }
        }
        assertEquals("", failures.joinToString("\n"))
    }
}
