// Stand-in for JetpackMvvm 1.2.x (me.hgj.jetpackmvvm.ext, GetViewModelExt.kt): reads the view model and
// binding classes from the type arguments a screen class gives its base class, and inflates the binding
// through its generated static inflate(LayoutInflater, ViewGroup, boolean).
package me.hgj.jetpackmvvm.ext

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType

/** The first class among the type arguments of obj's class (or its superclasses) that extends base. */
internal fun <T> findTypeArgument(obj: Any, base: Class<T>): Class<out T> {
    var type: Class<*>? = obj.javaClass
    while (type != null) {
        val generic = type.genericSuperclass
        if (generic is ParameterizedType) {
            for (argument in generic.actualTypeArguments) {
                if (argument is Class<*> && base.isAssignableFrom(argument)) {
                    @Suppress("UNCHECKED_CAST")
                    return argument as Class<out T>
                }
            }
        }
        type = type.superclass
    }
    throw IllegalStateException("${obj.javaClass.name} gives no ${base.simpleName} type argument")
}

/** The view model class given as a type argument of the screen class. */
internal fun <VM> getVmClazz(obj: Any, base: Class<VM>): Class<out VM> = findTypeArgument(obj, base)

/** Inflates the binding class given as a type argument of the screen class. */
internal fun <DB : ViewDataBinding> inflateBindingWithGeneric(
    obj: Any,
    layoutInflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean
): DB {
    val bindingClass = findTypeArgument(obj, ViewDataBinding::class.java)
    val inflate = bindingClass.getMethod(
        "inflate",
        LayoutInflater::class.java,
        ViewGroup::class.java,
        Boolean::class.javaPrimitiveType
    )
    try {
        @Suppress("UNCHECKED_CAST")
        return inflate.invoke(null, layoutInflater, parent, attachToParent) as DB
    } catch (e: InvocationTargetException) {
        throw e.targetException
    }
}
