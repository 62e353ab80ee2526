/*
 * Shows a web page and, when the intent carries coordinates, lets the toolbar menu switch to an
 * osmdroid map fragment for that point. initView reads the title, url and coordinates from the
 * intent, stores the point in Global.explorePoint, and inflates the menu only when both
 * coordinates are non-zero. The menu listener and the back callback share one toggle. The WebView
 * and the fragment container take turns being visible, the two menu items swap visibility, and the
 * map fragment is added on entering map view and removed on leaving it. In web view, back walks
 * the WebView history and finishes once none is left.
 */
package com.welrivia.app.ui.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import com.welrivia.app.R
import com.welrivia.app.core.base.BaseActivity
import com.welrivia.app.core.ext.initClose
import com.welrivia.app.data.constant.Global
import com.welrivia.app.databinding.ActivityExploreMapBinding
import com.welrivia.app.ui.fragment.explore.ExploreMapFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.osmdroid.util.GeoPoint

class ExploreWebViewActivity: BaseActivity<BaseViewModel,ActivityExploreMapBinding>(){
    override fun initView(savedInstanceState: Bundle?) {
        val titleExtra = intent.getStringExtra("title")
        val url = intent.getStringExtra("url")
        val lat = intent.getDoubleExtra("lat",0.0)
        val lng = intent.getDoubleExtra("lng",0.0)
        // The point is stored before any map fragment is added, so it is already set whenever the
        // map is shown; a missing extra gives the default 0.0.
        Global.explorePoint = GeoPoint(lat,lng)

        //重写系统返回键方法，增加webView的相应处理
        onBackPressedDispatcher.addCallback(
            this@ExploreWebViewActivity,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {

                    // A GONE WebView means the map view is open, so back first returns to the page
                    // instead of leaving or moving through the page history.
                    if(mDatabind.webView.visibility == View.GONE){
                        mDatabind.webView.visibility = View.VISIBLE
                        mDatabind.fragmentContainerView.visibility = View.GONE
                        // The menu only exists if setMenu ran, which needs both coordinates
                        // non-zero; for example lat 0.0 and lng 116.4 give no menu, so only the
                        // visibility swap happens.
                        if(lat != 0.0 && lng != 0.0){
                            mDatabind.includeToolbar.toolbar.menu.findItem(0).isVisible = true
                            mDatabind.includeToolbar.toolbar.menu.getItem(1).isVisible = false
                            val fragment: Fragment? = supportFragmentManager.findFragmentById(R.id.fragment_container_view)
                            fragment?.let { supportFragmentManager.commit { remove(it) } }
                        }

                    }else{
                        if (!mDatabind.webView.canGoBack()) {
                            finish()
                        } else {
                            mDatabind.webView.goBack() //返回上一个webView页面
                        }
                    }
                }
            })
        val toolbar = mDatabind.includeToolbar.toolbar
        // When there is no title extra, a fixed app title is shown instead.
        var showTitle = titleExtra?:"及思地图"
        if(lat != 0.0 && lng != 0.0){
            setMenu()
        }
        toolbar.initClose(showTitle){
            finish()
        }

        // Without a url the WebView stays blank; the settings are applied before loadUrl so the
        // first page already runs with JavaScript and DOM storage.
        if (url!= null){
            mDatabind.webView.settings.javaScriptEnabled = true
            mDatabind.webView.settings.loadWithOverviewMode = true
            mDatabind.webView.settings.domStorageEnabled = true
            mDatabind.webView.settings.databaseEnabled = true
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to an external browser, which is what gives canGoBack a history to walk on back.
            mDatabind.webView.webViewClient = WebViewClient()
            mDatabind.webView.settings.setSupportMultipleWindows(true)
            mDatabind.webView.settings.javaScriptCanOpenWindowsAutomatically = false
            mDatabind.webView.loadUrl(url)
        }

    }




    /**
     * The listener ignores which item was tapped: any click toggles the view, and returning true
     * marks every click as handled.
     */
    fun setMenu(){
        mDatabind.includeToolbar.toolbar.inflateMenu(R.menu.menu_explore)
        mDatabind.includeToolbar.toolbar.setOnMenuItemClickListener{
            if(mDatabind.webView.visibility == View.VISIBLE){
                mDatabind.webView.visibility = View.GONE
                mDatabind.fragmentContainerView.visibility = View.VISIBLE
                mDatabind.includeToolbar.toolbar.menu.findItem(0).isVisible = false
                mDatabind.includeToolbar.toolbar.menu.getItem(1).isVisible = true

                val manager: FragmentManager = supportFragmentManager
                manager.commit {
                    setReorderingAllowed(true)
                    // A new fragment is added each time the map is shown; the other branch and the
                    // back callback remove it, so the container holds at most one.
                    add(R.id.fragment_container_view, ExploreMapFragment::class.java, null)
                }
            }else{
                mDatabind.webView.visibility = View.VISIBLE
                mDatabind.fragmentContainerView.visibility = View.GONE
                mDatabind.includeToolbar.toolbar.menu.findItem(0).isVisible = true
                mDatabind.includeToolbar.toolbar.menu.getItem(1).isVisible = false
                val fragment: Fragment? = supportFragmentManager.findFragmentById(R.id.fragment_container_view)
                fragment?.let { supportFragmentManager.commit { remove(it) } }
            }

            true
        }

    }


}
