/*
 * Top-level, lazily cached shortcuts to App's two application-wide view models, compiled into the
 * JVM class AppKt.
 */
@file:JvmName("AppKt")

package com.welrivia.app.core

import com.welrivia.app.core.event.AppViewModel
import com.welrivia.app.core.event.EventViewModel

/**
 * The first read must come after App.onCreate, or the lazy initializer throws
 * UninitializedPropertyAccessException.
 */
val appViewModel: AppViewModel by lazy { App.appViewModelInstance }

val eventViewModel: EventViewModel by lazy { App.eventViewModelInstance }

/**
 * The property eventViewModel already compiles to a JVM method named getEventViewModel, so this
 * function needs a different JVM name.
 */
@JvmName("eventViewModelFn")
fun getEventViewModel(): EventViewModel = eventViewModel
