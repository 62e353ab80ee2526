/*
 * Declares a receiver that adds nothing to MeizuPushReceiver and inherits all of its behavior.
 */
package com.welrivia.app.ui

import org.android.agoo.mezu.MeizuPushReceiver

class MfrMzMessageReceiver : MeizuPushReceiver()
