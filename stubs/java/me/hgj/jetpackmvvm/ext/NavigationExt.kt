// Stand-in for JetpackMvvm 1.2.x (me.hgj.jetpackmvvm.ext, NavigationExt.kt): the NavController of a fragment
// or a view, and navigateAction, which ignores a navigation that follows the last one within interval ms
// (a double tap) and one that the current destination cannot take.
package me.hgj.jetpackmvvm.ext

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment

fun Fragment.nav(): NavController {
    return NavHostFragment.findNavController(this)
}

fun View.nav(): NavController {
    return Navigation.findNavController(this)
}

private var lastNavTime = -1L

fun NavController.navigateAction(resId: Int, bundle: Bundle? = null, interval: Long = 500) {
    val currentTime = SystemClock.elapsedRealtime()
    if (lastNavTime < 0 || currentTime >= lastNavTime + interval) {
        lastNavTime = currentTime
        try {
            navigate(resId, bundle)
        } catch (ignore: IllegalArgumentException) {
            // The action is unknown from the current destination, e.g. a second tap arrived after the
            // first navigation already left the screen.
        }
    }
}
