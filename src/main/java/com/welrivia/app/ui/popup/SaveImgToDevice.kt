/*
 * A bottom sheet, expanded whenever it starts, with a close button and a save button. The binding
 * is held only while the view exists and is cleared in onDestroyView.
 */
package com.welrivia.app.ui.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.databinding.PopSaveImgBinding

/**
 * Bottom sheet offering to save the image being viewed: posts saveImgEvent, whose observer saves and closes it.
 */
class SaveImgToDevice : BottomSheetDialogFragment() {
    private var _binding: PopSaveImgBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PopSaveImgBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        val parent = requireView().parent as View
        BottomSheetBehavior.from(parent).state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeBtn.setOnClickListener { dismiss() }
        // The posted string is empty and carries nothing, so observers act on the change alone.
        // The sheet does not dismiss itself after posting, and a second tap posts again.
        binding.saveToDevice.setOnClickListener { eventViewModel.saveImgEvent.value = "" }
    }
}
