/*
 * A bottom sheet that opens fully expanded and turns a tap on one of three rows into a join type,
 * then closes itself. The close button dismisses without posting anything. The view binding exists
 * only between onCreateView and onDestroyView.
 */
package com.welrivia.app.ui.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.databinding.PopChangeGroupJoinTypeBinding

/**
 * Bottom sheet choosing how a group is joined; posts the choice on joinTypeEvent as the group add option:
 * 0 nobody may join, 1 joining needs approval, 2 anybody may join.
 */
class ChangeGroupJoinType : BottomSheetDialogFragment() {
    private var _binding: PopChangeGroupJoinTypeBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it is used only from view
     * callbacks.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PopChangeGroupJoinTypeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        val parent = requireView().parent as View
        // The sheet's container is this view's parent. Forcing it expanded on every start shows
        // all three rows without a drag up from the peek height.
        BottomSheetBehavior.from(parent).state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeBtn.setOnClickListener { dismiss() }
        binding.ADDFORBID.setOnClickListener { choose(0) }
        binding.ADDAUTH.setOnClickListener { choose(1) }
        binding.ADDANY.setOnClickListener { choose(2) }
    }

    private fun choose(joinType: Int) {
        eventViewModel.joinTypeEvent.value = joinType
        dismiss()
    }
}
