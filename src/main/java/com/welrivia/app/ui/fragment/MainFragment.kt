/*
 * Hosts the main screen. initView wires the view pager through initMain and tells the push agent
 * that the app has started. It then ends the process with status 1 unless the lowercased signature
 * string read for the package equals the fixed value. A null signature also leads to the exit.
 */
package com.welrivia.app.ui.fragment

import android.os.Bundle
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.ext.initMain
import com.welrivia.app.core.util.ApplySigningUtils
import com.welrivia.app.databinding.FragmentMainBinding
import com.welrivia.app.viewmodel.state.MainViewModel
import com.umeng.message.PushAgent
import me.hgj.jetpackmvvm.base.appContext
import java.util.Locale
import kotlin.system.exitProcess

class MainFragment : BaseFragment<MainViewModel, FragmentMainBinding>() {


    override fun initView(savedInstanceState: Bundle?) {

        initMain(mDatabind.mainViewpager, this)

        PushAgent.getInstance(appContext).onAppStart()

        // Quit when the app's signing signature does not match the expected one
        if (ApplySigningUtils.getRawSignatureStr(requireContext(), "com.welrivia.app")
                ?.lowercase(Locale.getDefault()) != "0b54bb2baf8f6be1b8ff36fcaf92712a"
        ) {
            exitProcess(1)
        }
    }
}
