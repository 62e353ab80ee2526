/*
 * Passes layout id 0 to BaseQuickAdapter and overrides onCreateDefViewHolder, so each holder is
 * created by reflectively calling the binding class's static inflate with attachToParent false.
 * The binding class is looked up again for every holder by scanning generic superclasses.
 */
package com.welrivia.app.core.weight.adpter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType

/**
 * A list adapter whose items are view bindings: each item inflates the binding class given as the second
 * type argument (its generated inflate(LayoutInflater, ViewGroup, boolean)), so no layout id is passed.
 */
abstract class BaseBindingAdapter<T, B : ViewBinding>(data: MutableList<T>? = null) :
    BaseQuickAdapter<T, BindingViewHolder<B>>(0, data) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<B> {
        val inflate = bindingClass().getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
        try {
            @Suppress("UNCHECKED_CAST")
            val binding = inflate.invoke(null, LayoutInflater.from(parent.context), parent, false) as B
            return BindingViewHolder(binding)
        } catch (e: InvocationTargetException) {
            // Unwrapping rethrows inflate's own exception instead of the reflection wrapper.
            throw e.targetException
        }
    }

    private fun bindingClass(): Class<*> {
        var type: Class<*>? = javaClass
        // Climbing superclasses lets an intermediate abstract adapter supply the type argument;
        // the first ViewBinding class found wins.
        while (type != null) {
            val generic = type.genericSuperclass
            if (generic is ParameterizedType) {
                generic.actualTypeArguments.forEach {
                    if (it is Class<*> && ViewBinding::class.java.isAssignableFrom(it)) return it
                }
            }
            type = type.superclass
        }
        // Reached when no superclass has a concrete binding type argument, for example when B is
        // left as a type variable.
        throw IllegalStateException("${javaClass.name} gives no binding type argument")
    }
}
