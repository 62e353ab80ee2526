/*
 * Collects a feedback title, description and contact, then submits them. ProxyClick is bound to
 * the layout and validates the three fields in order before calling the view model with the cached
 * token. The responseResult observer closes the screen on success or shows the server error. A
 * toolbar menu item opens the list of earlier feedback.
 */
package com.welrivia.app.ui.fragment.user

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.ext.initClose
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.databinding.FragmentUserFeedbackBinding
import com.welrivia.app.viewmodel.request.RequestFeedBackViewModel
import com.gyf.immersionbar.ImmersionBar
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

class FeedBackFragment : BaseFragment<BaseViewModel, FragmentUserFeedbackBinding>() {

    private val feedbackViewModel: RequestFeedBackViewModel by viewModels()

    inner class ProxyClick{
        fun upLoadResponse(){
            // Only the first empty field is reported on each tap; a field holding only spaces
            // counts as filled.
            if(mDatabind.title.text.isEmpty()){
                ToastUtils.showShort("请输入标题")
            }else if(mDatabind.description.text.isEmpty()){
                ToastUtils.showShort("请输入反馈内容")
            }else if(mDatabind.contact.text.isEmpty()){
                ToastUtils.showShort("请输入联系方式")
            }else{
                // The request is sent only after all three fields hold text, so the view model
                // never sees an empty field.
                feedbackViewModel.uplodaResponse(CacheUtil.token,mDatabind.title.text.toString(),mDatabind.description.text.toString(),mDatabind.contact.text.toString())
            }

        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        mDatabind.includeToolbar.toolbar.initClose("意见反馈") { nav().navigateUp() }
        // The menu is inflated after initClose sets up the toolbar and its back action.
        mDatabind.includeToolbar.toolbar.inflateMenu(R.menu.menu_feedback)
        mDatabind.includeToolbar.toolbar.setOnMenuItemClickListener {
            when(it.itemId){
                R.id.feedback_menu->{
                    nav().navigateAction(R.id.action_to_feedBackListFragment)
                }
            }
            // Every menu click is reported as handled, including items other than feedback_menu.
            return@setOnMenuItemClickListener true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .fitsSystemWindows(true)
            .init()
    }

    override fun createObserver() {
        feedbackViewModel.apply{
            // On failure the screen stays open, so the entered text remains for a retry.
            responseResult.observe(viewLifecycleOwner) { resultState ->
                if (resultState.isSuccess) {
                    ToastUtils.showLong("提交成功")
                    nav().navigateUp()
                } else {
                    ToastUtils.showLong(resultState.errorMsg)
                }
            }
        }

    }

}
