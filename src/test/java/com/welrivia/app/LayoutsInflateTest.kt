package com.welrivia.app

import android.view.ContextThemeWrapper
import android.view.InflateException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.viewbinding.ViewBinding
import com.google.android.material.tabs.TabItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier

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
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        // a layout that hosts a fragment by name (the NavHostFragment of activity_main) gets an empty
        // fragment in its place, so inflating it starts no screen of the app
        activity.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment = Fragment()
        }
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
                val parent = FrameLayout(inflater.context)
                val root = inflater.inflate(id, parent, false)
                if (root.tag != "layout/${name}_0") "$name: root tag ${root.tag}" else null
            } catch (e: InflateException) {
                // a <merge> layout inflates only into a parent; its views carry the binding tags
                if (e.message?.contains("<merge />") != true) "$name: $e"
                else try { inflater.inflate(id, FrameLayout(inflater.context), true); null } catch (e: RuntimeException) { "$name: $e" }
            } catch (e: RuntimeException) {
                "$name: $e"
            }
        }
        assertEquals("", failures.joinToString("\n"))
    }

    @Test
    fun everyDataBindingImplFindsItsViews() {
        val inflater = inflater()
        val impls = bindingClasses().let { bindings ->
            val dir = File(javaClass.classLoader!!.getResource("com/welrivia/app/databinding")!!.toURI())
            dir.list()!!.filter { it.endsWith("BindingImpl.class") }.sorted()
                .map { Class.forName("com.welrivia.app.databinding." + it.removeSuffix(".class")) }
                .filter { it.superclass in bindings }
        }
        val failures = impls.mapNotNull { type ->
            val name = layoutOf(type.superclass)
            val id = inflater.context.resources.getIdentifier(name, "layout", inflater.context.packageName)
            try {
                val constructor = type.constructors.single { it.parameterTypes.size == 2 }
                val binding = if (constructor.parameterTypes[1] == View::class.java) {
                    constructor.newInstance(null, inflater.inflate(id, FrameLayout(inflater.context), false))
                } else {
                    // a <merge> layout: its binding takes the views it put into the parent
                    val parent = FrameLayout(inflater.context)
                    inflater.inflate(id, parent, true)
                    constructor.newInstance(null, Array(parent.childCount) { parent.getChildAt(it) })
                }
                // a TabItem only describes a tab: TabLayout replaces it, so its field stays null
                val missing = type.superclass.declaredFields
                    .filter { Modifier.isPublic(it.modifiers) && !Modifier.isStatic(it.modifiers) && it.type != TabItem::class.java }
                    .filter { it.get(binding) == null }.map { it.name }
                if (missing.isEmpty()) null else "$name: no view for $missing"
            } catch (e: InvocationTargetException) {
                "$name: ${e.targetException}"
            } catch (e: RuntimeException) {
                "$name: $e"
            }
        }
        assertEquals("", failures.joinToString("\n"))
    }
}
