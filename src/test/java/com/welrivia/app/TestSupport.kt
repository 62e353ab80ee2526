package com.welrivia.app

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.testing.FragmentScenario
import androidx.fragment.app.testing.launchFragmentInContainer
import androidx.lifecycle.MutableLiveData
import androidx.navigation.Navigation
import androidx.navigation.testing.TestNavHostController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.user.UserInfoBean
import com.welrivia.stub.server.BackendServer
import kotlinx.coroutines.runBlocking
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.UpdateUiState
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * Runs the main looper until the value is there (network answers arrive from OkHttp's threads). A user's next tap
 * comes after what was waited for, so the app's double-tap guards (real-time, 500 ms) let it through.
 */
fun <T> waitFor(seconds: Int = 10, value: () -> T?): T {
    forgetEarlierTaps()
    val end = System.currentTimeMillis() + seconds * 1000L
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        Thread.sleep(10)
    }
    throw AssertionError("no answer within $seconds s")
}

/** Lays the list out on a phone-sized screen (1080 by 1920), so that its rows exist. */
fun layOut(list: RecyclerView) {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 1920)
}

/** Runs the main looper (for millis of its clock); the user's next tap comes later than the app's double-tap guards. */
fun idle(millis: Long = 0) {
    ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS)
    forgetEarlierTaps()
}

/** Waits for a request view model's state and takes it out, so the next call is awaited afresh. */
fun <T> awaitState(liveData: MutableLiveData<UpdateUiState<T>>): UpdateUiState<T> =
    waitFor { liveData.value }.also { liveData.value = null }

/** The backend replacement on a free port of this machine, set as the app's server.url. */
fun startBackend(): BackendServer = BackendServer.start(0).also { System.setProperty("server.url", it.url()) }

/** The backend replacement for each test of a class: started before it, stopped after it, the user signed out. */
class BackendRule : ExternalResource() {
    lateinit var server: BackendServer

    override fun before() {
        server = startBackend()
    }

    override fun after() {
        server.stop()
        CacheUtil.setUser(null)
    }
}

/** A user of the server, logged in through the app's own login request and stored as the app stores it. */
fun signIn(server: BackendServer, mobile: String, password: String = "secret123"): UserInfoBean = runBlocking {
    server.createUser(mobile, password)
    val captcha = apiService.getCaptcha().data
    apiService.login(mobile, password, captcha.captcha_code, captcha.captcha_key, "1", "test").data
        .also { CacheUtil.setUser(it) }
}

/** The text of the last toast the app showed (utilcodex's toasts carry their text in their own view). */
fun latestToastText(): String? {
    val toast = ShadowToast.getLatestToast() ?: return null
    fun find(view: android.view.View?): CharSequence? = when (view) {
        is TextView -> view.text?.takeIf { it.isNotEmpty() }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
    return (ShadowToast.getTextOfLatestToast() ?: find(toast.view))?.toString()
}

/**
 * A screen of main_navation started as navigation reaches it: in FragmentScenario, at its destination of the
 * real graph on a TestNavHostController (the screens behind MainFragment's signature check begin here).
 */
inline fun <reified F : Fragment> launchScreen(
    destinationId: Int,
    arguments: Bundle? = null
): Pair<FragmentScenario<F>, TestNavHostController> {
    forgetEarlierTaps()
    val navController = TestNavHostController(ApplicationProvider.getApplicationContext())
    val scenario = launchFragmentInContainer(arguments, R.style.AppTheme) {
        F::class.java.getDeclaredConstructor().newInstance().also { fragment ->
            fragment.viewLifecycleOwnerLiveData.observeForever { owner ->
                if (owner != null) {
                    navController.setGraph(R.navigation.main_navation)
                    navController.setCurrentDestination(destinationId, arguments ?: Bundle())
                    Navigation.setViewNavController(fragment.requireView(), navController)
                }
            }
        }
    }
    shadowOf(Looper.getMainLooper()).idle()
    return scenario to navController
}

/**
 * launchScreen for a screen that makes its host's toolbar the action bar (mActivity.setSupportActionBar): the same
 * destination on the real graph, hosted in an AppCompatActivity in the app theme, since FragmentScenario's host is
 * a plain FragmentActivity.
 */
inline fun <reified F : Fragment> launchScreenInAppCompat(
    destinationId: Int,
    arguments: Bundle? = null
): Pair<F, TestNavHostController> {
    forgetEarlierTaps()
    val navController = TestNavHostController(ApplicationProvider.getApplicationContext())
    val host = Robolectric.buildActivity(AppCompatActivity::class.java)
    host.get().setTheme(R.style.AppTheme)
    val activity = host.setup().get()
    val fragment = F::class.java.getDeclaredConstructor().newInstance().also { it.arguments = arguments }
    fragment.viewLifecycleOwnerLiveData.observeForever { owner ->
        if (owner != null) {
            navController.setGraph(R.navigation.main_navation)
            navController.setCurrentDestination(destinationId, arguments ?: Bundle())
            Navigation.setViewNavController(fragment.requireView(), navController)
        }
    }
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    shadowOf(Looper.getMainLooper()).idle()
    return fragment to navController
}

/** A view that a data binding holds without an id (mboundViewN and the like), by its field in the *BindingImpl. */
@Suppress("UNCHECKED_CAST")
fun <V : android.view.View> androidx.databinding.ViewDataBinding.boundView(field: String): V =
    javaClass.getDeclaredField(field).also { it.isAccessible = true }.get(this) as V

/** The first view of this type in the tree under this view (itself included), e.g. the WebView AgentWeb adds. */
fun <V : android.view.View> android.view.View.findFirst(type: Class<V>): V? = when {
    type.isInstance(this) -> type.cast(this)
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findFirst(type) }
    else -> null
}
