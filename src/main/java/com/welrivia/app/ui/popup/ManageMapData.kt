/*
 * Shows a bottom-sheet menu of file actions whose buttons each post an event to eventViewModel and
 * then close the sheet. Create, edit, empty and delete choose their event by
 * Global.editorFileType, so that value must be set before the sheet is shown. A value outside 0 to
 * 3 posts nothing but still dismisses. onStart opens the sheet fully and hides edit and delete
 * while Global.editorFileIsDefault is set, and the sync button only dismisses.
 */
package com.welrivia.app.ui.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.data.constant.Global
import com.welrivia.app.databinding.PopManageMapDataBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ManageMapData : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the getter throws if read outside that
     * span.
     */
    private var _binding: PopManageMapDataBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PopManageMapDataBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // The sheet's parent view carries the BottomSheetBehavior. Forcing STATE_EXPANDED shows
        // the whole menu at once instead of stopping at the peek height.
        val parent = requireView().parent as View
        val bottomSheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(parent)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        // Checked on every start, so the edit and delete buttons follow the flag's current value
        // each time the sheet appears.
        if (Global.editorFileIsDefault) {
            binding.EDITOR.visibility = View.GONE
            binding.DELETE.visibility = View.GONE
        } else {
            binding.EDITOR.visibility = View.VISIBLE
            binding.DELETE.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached once per created view; binding has already been set by
        // onCreateView at this point.
        addEventListeners()
    }

    // editorFileType: 0=collection, 1=interest, 2=measure, 3=draw road
    private fun addEventListeners() {
        binding.run {
            // Each handler writes true to the event matching the current file type before it
            // dismisses the sheet.
            CREATE.setOnClickListener {
                when (Global.editorFileType) {
                    0 -> {
                        eventViewModel.createCollectionFileEvent.value = true
                    }
                    1 -> {
                        eventViewModel.createInterestFileEvent.value = true
                    }
                    2 -> {
                        eventViewModel.createMeasureFileEvent.value = true
                    }
                    3 -> {
                        eventViewModel.createDrawRoadFileEvent.value = true
                    }
                }
                dismiss()
            }
            EDITOR.setOnClickListener {
                when (Global.editorFileType) {
                    0 -> {
                        eventViewModel.editorCollectionFileToEditorFragmentEvent.value = true
                    }
                    1 -> {
                        eventViewModel.editorInterestFileToEditorFragmentEvent.value = true
                    }
                    2 -> {
                        eventViewModel.editorMeasureFileToEditorFragmentEvent.value = true
                    }
                    3 -> {
                        eventViewModel.editorDrawRoadFileToEditorFragmentEvent.value = true
                    }
                }
                dismiss()
            }
            SYNCHRO.setOnClickListener {
                dismiss()
            }
            EMPTY.setOnClickListener {
                when (Global.editorFileType) {
                    0 -> {
                        // Type 0 uses the generic emptyFileEvent, while the other types each have
                        // their own empty event.
                        eventViewModel.run {
                            emptyFileEvent.value = true
                        }
                    }
                    1 -> {
                        eventViewModel.emptyInterestFileEvent.value = true
                    }
                    2 -> {
                        eventViewModel.emptyMeasureFileEvent.value = true
                    }

                    3 -> {
                        eventViewModel.emptyDrawRoadFileEvent.value = true
                    }

                }
                dismiss()
            }
            DELETE.setOnClickListener {
                when (Global.editorFileType) {
                    0 -> {
                        eventViewModel.deleteCollectionFileEvent.value = true
                    }
                    1 -> {
                        eventViewModel.deleteInterestFileEvent.value = true
                    }
                    2 -> {
                        eventViewModel.deleteMeasureFileEvent.value = true
                    }
                    3 -> {
                        eventViewModel.deleteDrawRoadFileEvent.value = true
                    }
                }
                dismiss()
            }
            closeBtn.setOnClickListener {
                dismiss()
            }
        }
    }

    companion object {
        /**
         * Fixed tag string, reachable without an instance.
         */
        const val TAG = "Manage_map_data"
    }
}
