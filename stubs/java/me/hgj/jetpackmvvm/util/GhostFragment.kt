// Stand-in for JetpackMvvm 1.2.x (me.hgj.jetpackmvvm.util.GhostFragment): a fragment without a view that,
// once added, starts the given intent for a result and hands the returned intent (null when the started
// screen gave none) to the callback; the caller removes it afterwards.
package me.hgj.jetpackmvvm.util

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

class GhostFragment : Fragment() {

    private var requestCode = -1
    private var intent: Intent? = null
    private var callback: ((result: Intent?) -> Unit)? = null

    fun init(requestCode: Int, intent: Intent, callback: (result: Intent?) -> Unit) {
        this.requestCode = requestCode
        this.intent = intent
        this.callback = callback
    }

    private var activityStarted = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!activityStarted) {
            activityStarted = true
            intent?.let {
                @Suppress("DEPRECATION")
                startActivityForResult(it, requestCode)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode) {
            callback?.invoke(data)
        }
    }

    override fun onDetach() {
        super.onDetach()
        intent = null
        callback = null
    }
}
