package com.welrivia.app.core.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.welrivia.app.R
import com.welrivia.app.core.weight.loadCallBack.EmptyCallback
import com.welrivia.app.core.weight.loadCallBack.ErrorCallback
import com.welrivia.app.core.weight.loadCallBack.LoadingCallback
import com.welrivia.app.core.weight.recyclerview.DefineLoadMoreView
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.ListDataUiState
import java.io.BufferedReader
import java.io.FileReader

/** A message dialog; the negative button shows only when negativeButtonText is not empty. */
fun AppCompatActivity.showMessage(
    message: String,
    title: String = "温馨提示",
    positiveButtonText: String = "确定",
    positiveAction: () -> Unit = {},
    negativeButtonText: String = "",
    negativeAction: () -> Unit = {}
) {
    showMessageDialog(this, this, message, title, positiveButtonText, positiveAction, negativeButtonText, negativeAction)
}

fun Fragment.showMessage(
    message: String,
    title: String = "温馨提示",
    positiveButtonText: String = "确定",
    positiveAction: () -> Unit = {},
    negativeButtonText: String = "",
    negativeAction: () -> Unit = {}
) {
    val owner: LifecycleOwner = if (view != null) viewLifecycleOwner else this
    activity?.let {
        showMessageDialog(it, owner, message, title, positiveButtonText, positiveAction, negativeButtonText, negativeAction)
    }
}

private fun showMessageDialog(
    context: Context,
    owner: LifecycleOwner,
    message: String,
    title: String,
    positiveButtonText: String,
    positiveAction: () -> Unit,
    negativeButtonText: String,
    negativeAction: () -> Unit
) {
    MaterialDialog(context).cancelable(true).lifecycleOwner(owner).show {
        title(text = title)
        message(text = message)
        positiveButton(text = positiveButtonText) { positiveAction.invoke() }
        if (negativeButtonText.isNotEmpty()) {
            negativeButton(text = negativeButtonText) { negativeAction.invoke() }
        }
    }
}

/** Hides the soft keyboard of the activity's focused view. */
fun hideSoftKeyboard(activity: Activity?) {
    activity?.let { act ->
        act.currentFocus?.let {
            val inputMethodManager = act.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}

@JvmName("hideSoftKeyboardOf")
fun Activity?.hideSoftKeyboard() {
    hideSoftKeyboard(this)
}

/** Hides the soft keyboard that an input in a dialog over the activity opened. */
fun hideAlertDailogSoftKeyboard(activity: Activity?) {
    activity?.let { act ->
        val inputMethodManager = act.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = act.currentFocus ?: act.window.decorView
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

@JvmName("hideAlertDailogSoftKeyboardOf")
fun Activity?.hideAlertDailogSoftKeyboard() {
    hideAlertDailogSoftKeyboard(this)
}

/** Sets the layout manager and the adapter; isScroll false turns nested scrolling off (a list inside a list). */
fun RecyclerView.init(
    layoutManger: RecyclerView.LayoutManager,
    bindAdapter: RecyclerView.Adapter<*>,
    isScroll: Boolean = true
): RecyclerView {
    layoutManager = layoutManger
    setHasFixedSize(true)
    adapter = bindAdapter
    isNestedScrollingEnabled = isScroll
    return this
}

fun SwipeRecyclerView.init(
    layoutManger: RecyclerView.LayoutManager,
    bindAdapter: RecyclerView.Adapter<*>,
    isScroll: Boolean = true
): SwipeRecyclerView {
    layoutManager = layoutManger
    setHasFixedSize(true)
    adapter = bindAdapter
    isNestedScrollingEnabled = isScroll
    return this
}

/** Pull to refresh calls onRefreshListener. */
fun SwipeRefreshLayout.init(onRefreshListener: () -> Unit) {
    setOnRefreshListener { onRefreshListener.invoke() }
    setColorSchemeColors(ContextCompat.getColor(context, R.color.colorPrimary))
}

fun Toolbar.init(titleStr: String = ""): Toolbar {
    title = titleStr
    return this
}

/** Title and back arrow; a tap on the arrow calls onBack. */
fun Toolbar.initClose(
    titleStr: String = "",
    backImg: Int = R.drawable.ic_back_white,
    onBack: (toolbar: Toolbar) -> Unit
): Toolbar {
    title = titleStr
    setNavigationIcon(backImg)
    setNavigationOnClickListener { onBack.invoke(this) }
    return this
}

/** Adds the load-more footer; reaching the end of the list or tapping the footer calls loadmoreListener. */
fun SwipeRecyclerView.initFooter(loadmoreListener: SwipeRecyclerView.LoadMoreListener): DefineLoadMoreView {
    val footerView = DefineLoadMoreView(context)
    footerView.setmLoadMoreListener(SwipeRecyclerView.LoadMoreListener {
        footerView.onLoading()
        loadmoreListener.onLoadMore()
    })
    addFooterView(footerView)
    setLoadMoreView(footerView)
    setLoadMoreListener(loadmoreListener)
    return footerView
}

@JvmName("initFooterOf")
fun initFooter(recyclerView: SwipeRecyclerView, loadmoreListener: SwipeRecyclerView.LoadMoreListener): DefineLoadMoreView {
    return recyclerView.initFooter(loadmoreListener)
}

/** The button scrolls back to the top; it hides when the list is at the top. */
fun RecyclerView.initFloatBtn(floatbtn: FloatingActionButton) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (!canScrollVertically(-1)) {
                floatbtn.visibility = View.INVISIBLE
            }
        }
    })
    floatbtn.setOnClickListener {
        // From far down (40 items or more) jump, otherwise scroll smoothly.
        val lastVisible = (layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0
        if (lastVisible >= 40) scrollToPosition(0) else smoothScrollToPosition(0)
    }
}

@JvmName("initFloatBtnOf")
fun initFloatBtn(recyclerView: RecyclerView, floatbtn: FloatingActionButton) {
    recyclerView.initFloatBtn(floatbtn)
}

/** Puts the view under LoadSir; a tap on the error or empty page calls callback. */
fun loadServiceInit(view: View, callback: () -> Unit): LoadService<Any> {
    val loadsir = LoadSir.getDefault().register<Any>(view) {
        callback.invoke()
    }
    loadsir.showSuccess()
    return loadsir
}

@JvmName("loadServiceInitOf")
fun View.loadServiceInit(callback: () -> Unit): LoadService<Any> {
    return loadServiceInit(this, callback)
}

fun LoadService<*>.showLoading() {
    showCallback(LoadingCallback::class.java)
}

@JvmName("showLoadingOf")
fun showLoading(loadService: LoadService<*>) {
    loadService.showLoading()
}

private fun LoadService<*>.showEmpty() {
    showCallback(EmptyCallback::class.java)
}

private fun LoadService<*>.showError(message: String = "") {
    if (message.isNotEmpty()) {
        setCallBack(ErrorCallback::class.java) { _, view ->
            view.findViewById<TextView>(R.id.error_text).text = message
        }
    }
    showCallback(ErrorCallback::class.java)
}

/**
 * Puts a page of list data on screen: stops the refresh, tells the footer whether more can load, then shows
 * the empty page, replaces (first page) or extends the list, or shows the error (as a page on the first page,
 * in the footer later).
 */
fun <T> loadListData(
    data: ListDataUiState<T>,
    baseQuickAdapter: BaseQuickAdapter<T, *>,
    loadService: LoadService<*>,
    recyclerView: SwipeRecyclerView,
    swipeRefreshLayout: SwipeRefreshLayout
) {
    swipeRefreshLayout.isRefreshing = false
    recyclerView.loadMoreFinish(data.isEmpty, data.hasMore)
    if (data.isSuccess) {
        when {
            data.isFirstEmpty -> loadService.showEmpty()
            data.isRefresh -> {
                baseQuickAdapter.setList(data.listData)
                loadService.showSuccess()
            }
            else -> {
                baseQuickAdapter.addData(data.listData)
                loadService.showSuccess()
            }
        }
    } else {
        if (data.isRefresh) {
            loadService.showError(data.errMessage)
        } else {
            recyclerView.loadMoreError(0, data.errMessage)
        }
    }
}

@JvmName("loadListDataOf")
fun <T> ListDataUiState<T>.loadListData(
    baseQuickAdapter: BaseQuickAdapter<T, *>,
    loadService: LoadService<*>,
    recyclerView: SwipeRecyclerView,
    swipeRefreshLayout: SwipeRefreshLayout
) {
    loadListData(this, baseQuickAdapter, loadService, recyclerView, swipeRefreshLayout)
}

/** Item animation by list mode: 0 none, 1 to 5 the adapter's animation types in order. */
fun BaseQuickAdapter<*, *>.setAdapterAnimation(mode: Int) {
    if (mode == 0) {
        animationEnable = false
    } else {
        setAnimationWithDefault(BaseQuickAdapter.AnimationType.values()[mode - 1])
    }
}

@JvmName("setAdapterAnimationOf")
fun setAdapterAnimation(adapter: BaseQuickAdapter<*, *>, mode: Int) {
    adapter.setAdapterAnimation(mode)
}

/** Opens QQ to join the group of the key; false when QQ is not installed. */
fun Fragment.joinQQGroup(key: String): Boolean {
    val intent = Intent()
    intent.data = Uri.parse(
        "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D$key"
    )
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    return try {
        startActivity(intent)
        true
    } catch (e: Exception) {
        false
    }
}

/** The name of the process with this id, from /proc; null when it cannot be read. */
fun getProcessName(pid: Int): String? {
    return try {
        BufferedReader(FileReader("/proc/$pid/cmdline")).use { reader ->
            val processName: String? = reader.readLine()
            if (TextUtils.isEmpty(processName)) processName else processName!!.trim { it <= ' ' }
        }
    } catch (e: Exception) {
        null
    }
}
