package com.welrivia.app

import android.graphics.Rect
import android.view.ContextThemeWrapper
import android.view.InflateException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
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
import org.robolectric.annotation.GraphicsMode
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
                val binding = PhoneScreen.inflateViewBinding(inflater, type)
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
                val binding = PhoneScreen.newDataBinding(inflater, type, id, FrameLayout(inflater.context))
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

    /**
     * On a phone (411 x 891 dp) every control that shows, on every layout as its binding inflates and
     * binds it, has a size inside the screen (a scrolling parent lets it lie below), shows a word or an
     * image, and covers no other control. A control is a view the code makes clickable (a listener the
     * binding sets, or a name the code gives a click listener) or a button by nature; one whose text or
     * image the code sets is not asked for a word. A row without children shows its word as a background image.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun everyControlShowsOnAPhone() {
        val inflater = inflater()
        val failures = bindingClasses().flatMap { PhoneScreen.check(inflater, it, layoutOf(it)) }
        assertEquals("", failures.joinToString("\n"))
    }
}

/** Lays out a layout through its binding at a phone's size and finds what a person could not operate. */
object PhoneScreen {
    const val WIDTH = 1080
    const val HEIGHT = 2340

    private val sources by lazy {
        File("src/main/java").walk().filter { it.isFile && (it.name.endsWith(".kt") || it.name.endsWith(".java")) }
            .associate { it.path to it.readText() }
    }
    private fun namesBefore(text: String, calls: String) =
        Regex("""(\w+)\s*[.)]\s*(?:$calls)""").findAll(text).map { it.groupValues[1] }.toSet() +
            Regex("""R\.id\.(\w+)\)\)?\s*\.\s*(?:$calls)""").findAll(text).map { it.groupValues[1] }
    private val clicked by lazy {
        sources.values.flatMap { namesBefore(it, "setOnClickListener|clickNoRepeat|setOnLongClickListener") +
            Regex("""R\.id\.(\w+)\s*->""").findAll(it).map { m -> m.groupValues[1] } }.toSet()
    }
    private const val SETS = "text\\s*=|setText|hint\\s*=|setHint|setImageResource|setImageBitmap|setImageDrawable|setImageURI|setBackgroundResource|setBackgroundColor|background\\s*="
    private val filled by lazy {
        sources.values.flatMap { src -> namesBefore(src, SETS) +
            Regex("""(?:into|setText|setImageResource)\(\s*(?:this\.|R\.id\.|\w+\.)?(\w+)""").findAll(src).map { it.groupValues[1] } }.toSet()
    }

    /** The binding's views by their field names, those of included bindings too. */
    private fun namedViews(binding: Any, type: Class<*>): Map<View, String> {
        val out = LinkedHashMap<View, String>()
        generateSequence(type) { it.superclass }.takeWhile { it.name.startsWith("com.welrivia.app.") }.flatMap { it.declaredFields.asSequence() }
            .filter { !Modifier.isStatic(it.modifiers) }.forEach { field ->
                field.isAccessible = true
                when (val value = field.get(binding)) {
                    is View -> out.putIfAbsent(value, field.name)
                    is ViewBinding -> out.putAll(namedViews(value, value.javaClass))
                }
            }
        return out
    }

    /** A view binding through its static inflate; a <merge> layout's binding inflates into a parent and binds that. */
    fun inflateViewBinding(inflater: LayoutInflater, type: Class<*>): ViewBinding =
        (type.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java)) }
            ?.invoke(null, inflater)
            ?: type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                .invoke(null, inflater, FrameLayout(inflater.context))) as ViewBinding

    /** A data-binding impl over the layout inflated into parent (a <merge> layout's impl takes the views it put there). */
    fun newDataBinding(inflater: LayoutInflater, impl: Class<*>, id: Int, parent: FrameLayout): ViewDataBinding {
        val constructor = impl.constructors.single { it.parameterTypes.size == 2 }
        return if (constructor.parameterTypes[1] == View::class.java) {
            constructor.newInstance(null, inflater.inflate(id, parent, false).also { parent.addView(it) })
        } else {
            inflater.inflate(id, parent, true)
            constructor.newInstance(null, Array(parent.childCount) { parent.getChildAt(it) })
        } as ViewDataBinding
    }

    private fun bind(inflater: LayoutInflater, type: Class<*>, name: String): Pair<Any, View> {
        if (ViewDataBinding::class.java.isAssignableFrom(type)) {
            val id = inflater.context.resources.getIdentifier(name, "layout", inflater.context.packageName)
            val parent = FrameLayout(inflater.context)
            val binding = newDataBinding(inflater, Class.forName(type.name + "Impl"), id, parent)
            binding.executePendingBindings()
            return binding to (if (parent.childCount == 1) parent.getChildAt(0) else parent)
        }
        val binding = inflateViewBinding(inflater, type)
        return binding to (binding.root.parent as? View ?: binding.root)
    }

    /** Inflates, binds and lays out the layout at the phone's size. */
    fun layOut(inflater: LayoutInflater, type: Class<*>, name: String): Pair<Any, View> {
        val (binding, root) = bind(inflater, type, name)
        val height = if (name.startsWith("item_")) View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.AT_MOST)
        else View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY)
        root.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY), height)
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        return binding to root
    }

    fun check(inflater: LayoutInflater, type: Class<*>, name: String): List<String> {
        val (binding, root) = try { layOut(inflater, type, name) } catch (e: Exception) { return listOf("$name: $e") }
        val names = namedViews(binding, binding.javaClass)
        val all = generateSequence(listOf(root)) { level -> level.flatMap { (it as? ViewGroup)?.let { g -> List(g.childCount) { i -> g.getChildAt(i) } } ?: emptyList() }.takeIf { it.isNotEmpty() } }.flatten().toList()
        fun shows(v: View): Boolean = generateSequence(v) { if (it === root) null else it.parent as? View }.all { it.visibility == View.VISIBLE }
        fun label(v: View) = names[v] ?: v.resources.runCatching { getResourceEntryName(v.id) }.getOrNull() ?: v.javaClass.simpleName
        // a list, or a box around one, that the code makes clickable (to close a panel) is content, not a control
        fun isContent(v: View): Boolean = v is RecyclerView || v is ScrollView || v is NestedScrollView || v is android.widget.AbsListView ||
            v is ViewGroup && (0 until v.childCount).any { isContent(v.getChildAt(it)) }
        fun isControl(v: View) = v !is EditText && !isContent(v) && (v.hasOnClickListeners() || v is CompoundButton || v is android.widget.Button ||
            v is android.widget.ImageButton || label(v) in clicked || v.resources.runCatching { getResourceEntryName(v.id) }.getOrNull() in clicked)
        fun rect(v: View): Rect {
            var x = 0; var y = 0; var c: View = v
            while (c !== root) { x += c.left; y += c.top; c = c.parent as View }
            return Rect(x, y, x + v.width, y + v.height)
        }
        fun ancestors(v: View) = generateSequence(v.parent as? View) { if (it === root) null else it.parent as? View }
        fun showsSomething(v: View): Boolean = shows(v) && when {
            v is TextView && (!v.text.isNullOrBlank() || !v.hint.isNullOrBlank()) -> true
            v is CompoundButton && v.buttonDrawable != null -> true
            v is ImageView && v.drawable != null -> true
            v.background?.current is android.graphics.drawable.BitmapDrawable -> true
            v is ViewGroup -> (0 until v.childCount).any { showsSomething(v.getChildAt(it)) }
            else -> false
        }
        val controls = all.filter { shows(it) && isControl(it) }
        val rects = controls.associateWith { rect(it) }
        val out = mutableListOf<String>()
        controls.forEach { v ->
            val r = rects.getValue(v)
            val codeFilled = label(v) in filled
            if (!codeFilled && (v.width <= 0 || v.height <= 0)) out += "$name: ${label(v)} has no size"
            val scrollsDown = ancestors(v).any { it is ScrollView || it is NestedScrollView }
            val scrollsAcross = ancestors(v).any { it is HorizontalScrollView }
            if (r.width() > 0 && ((!scrollsAcross && (r.left < 0 || r.right > WIDTH)) || (!scrollsDown && (r.top < 0 || r.bottom > HEIGHT))))
                out += "$name: ${label(v)} lies outside the screen at $r"
            if (!codeFilled && !showsSomething(v)) out += "$name: ${label(v)} shows no word or image"
        }
        controls.forEachIndexed { i, a ->
            controls.drop(i + 1).forEach { b ->
                val ra = rects.getValue(a); val rb = rects.getValue(b)
                if (a !in ancestors(b) && b !in ancestors(a) && Rect.intersects(ra, rb) && !ra.isEmpty && !rb.isEmpty)
                    out += "$name: ${label(a)} and ${label(b)} overlap"
            }
        }
        return out
    }
}
