// Stand-in for JetpackMvvm 1.2.x (me.hgj.jetpackmvvm.util.ActivityMessenger): starts an activity for a
// result through a GhostFragment and calls back with the returned intent; finishes an activity with a result.
package me.hgj.jetpackmvvm.util

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity

object ActivityMessenger {

    /** The last request code handed out; each start takes the next one. */
    var sRequestCode = 0
        set(value) {
            field = if (value >= Int.MAX_VALUE) 1 else value
        }

    fun startActivityForResult(starter: FragmentActivity, intent: Intent, callback: (result: Intent?) -> Unit) {
        val fm = starter.supportFragmentManager
        val fragment = GhostFragment()
        fragment.init(++sRequestCode, intent) { result ->
            callback(result)
            fm.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
        fm.beginTransaction().add(fragment, GhostFragment::class.java.simpleName).commitAllowingStateLoss()
    }

    /** Sets RESULT_OK with the given extras and finishes the activity. */
    fun finish(src: Activity, vararg params: Pair<String, Any?>) {
        src.setResult(Activity.RESULT_OK, Intent().putExtras(bundleOf(*params)))
        src.finish()
    }
}
