/*
 * Shows one Definition in a Material bottom sheet. newInstance puts the definition into the
 * arguments, and the lazy definition property is computed on first read. onCreateView injects the
 * renderer, inflates the binding and binds the renderer to the parent listener; onViewCreated then
 * fills the title and content. When the dialog is shown, onDialogShow works out a cap of 75% of
 * the screen height and adjustHeight applies it once the content has been laid out, then expands
 * the sheet.
 */
package ch.welvalia.ui.detail.view

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.DetailDefinitionBinding
import ch.welvalia.di.component.ActivityComponentFactory
import ch.welvalia.internal.extensions.getXParcelable
import ch.welvalia.ui.detail.definition.DefinitionRenderer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evsanor.pressreader.android.utils.extensions.isNotNullNorEmpty
import javax.inject.Inject
import model.Definition

class DefinitionBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Filled by the injection in onCreateView; any use before that throws because the property is
     * lateinit.
     */
    @Inject
    lateinit var definitionBlockRenderer:DefinitionRenderer
    companion object {
        fun newInstance(definition: Definition): DefinitionBottomSheetDialog {

            val args = Bundle()

            val fragment = DefinitionBottomSheetDialog()
            // Stored under the key "definition", which getDefinitionOf reads back, so the two keys
            // must stay equal.
            args.putSerializable("definition", definition)
            fragment.setArguments(args)
            return fragment
        }

        @JvmStatic
        fun getDefinitionOf(dialog: DefinitionBottomSheetDialog): Definition? =
            dialog.arguments?.getXParcelable("definition", Definition::class.java)

        @JvmStatic
        fun onCloseClick(dialog: DefinitionBottomSheetDialog, view: View) = dialog.dismiss()

        @JvmStatic
        fun onDialogShow(dialog: Dialog, bottomSheet: DefinitionBottomSheetDialog, dialogInterface: DialogInterface) {
            // The Material frame that holds the sheet content; it can be null, which the check
            // below handles.
            val bottomSheetInternal = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetInternal)
            // Example: heightPixels 2000 gives maxHeight 1500. With no context the value is 0 and
            // no cap is applied.
            val maxHeight = bottomSheet.context?.resources?.displayMetrics?.let { (0.75 * it.heightPixels).toInt() } ?: 0
            // Lets the sheet go from expanded straight to hidden without stopping at the collapsed
            // state.
            bottomSheetBehavior.skipCollapsed = true
            if (maxHeight > 0 && bottomSheetInternal != null) {
                bottomSheet.adjustHeight(bottomSheetInternal, maxHeight, bottomSheetBehavior)
            }
        }
    }

    /**
     * Computed once, on first read, by the DefinitionSheetInvoker function object; later reads
     * reuse that value.
     */
    private val definition: Definition? by lazy(DefinitionSheetInvoker(this) as () -> Definition?)

    lateinit var binding: DetailDefinitionBinding

    /**
     * Set only when the parent fragment implements DetailBlockListener; while null, the renderer
     * is never bound.
     */
    private var parent: DetailBlockListener? = null

    // Caps the sheet at maxHeight and expands it once the main container has been laid out.
    private fun adjustHeight(dialogView: View, maxHeight: Int, bottomSheetBehavior: BottomSheetBehavior<*>) {
        // Heights are only valid after a finished layout; otherwise the same work is deferred to
        // the next layout of mainContainer.
        if (binding.mainContainer.isLaidOut && !binding.mainContainer.isLayoutRequested) {
            if (dialogView.height > maxHeight) {
                val layoutParams = dialogView.layoutParams
                layoutParams.height = maxHeight
                dialogView.layoutParams = layoutParams
                // The scroll view gets what the divider leaves, e.g. 1500 - 2 = 1498, so long
                // content scrolls inside the capped sheet.
                binding.scrollView.layoutParams = binding.scrollView.layoutParams.apply {
                    height = maxHeight - binding.divider.height
                }
            }
            // Expanded whether or not the cap was needed.
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            binding.mainContainer.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // Removed first so the handler runs once; the layout param changes below would
                    // otherwise trigger it again.
                    v.removeOnLayoutChangeListener(this)
                    if (dialogView.height > maxHeight) {
                        val layoutParams = dialogView.layoutParams
                        layoutParams.height = maxHeight
                        dialogView.layoutParams = layoutParams
                        binding.scrollView.layoutParams = binding.scrollView.layoutParams.apply {
                            height = maxHeight - binding.divider.height
                        }
                    }
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }

            })
        }
    }

    private fun bindViews(binding: DetailDefinitionBinding) {
        binding.apply {
            closeIcon.setOnClickListener(DefinitionClickListener(this@DefinitionBottomSheetDialog))
            title.text = definition?.title
            title.visibility = if (definition?.title.isNotNullNorEmpty()) {
                 View.VISIBLE
            } else {
                View.GONE
            }
        }
        // The body is rendered into contentContainer; definition may be null here.
        definitionBlockRenderer.addDefinition(binding.contentContainer,definition)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast yields null instead of throwing when the parent is not a listener.
        parent = parentFragment as? DetailBlockListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Registered before the dialog is returned, so it is in place when the dialog is first
        // shown.
        dialog.setOnShowListener(DefinitionShowListener(dialog, this))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Must run before bindViews and onDestroyView, which both use the injected renderer.
        ActivityComponentFactory.createActivityComponent().inject(this)

        // Not attached here; the fragment adds the returned root itself.
        binding = DetailDefinitionBinding.inflate(inflater, container, false)

        // Runs before onViewCreated fills the title and content.
        parent?.let { host-> definitionBlockRenderer.bind(requireContext(), binding, host)}
        return binding.root
    }

    /** Told when the sheet closes: the article page under it. */
    var onDismissListener: DialogInterface.OnDismissListener? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Forwarded after the fragment's own dismiss handling; nothing is forwarded when no
        // listener is set.
        onDismissListener?.onDismiss(dialog)
    }

    override fun onDestroyView() {

        // Unbound before super so the renderer lets go while the binding's views still exist.
        definitionBlockRenderer.unbind()
        super.onDestroyView()
    }

    override fun onDetach() {
        // Cleared so the dialog keeps no reference to the parent fragment after detach.
        parent = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is set in onCreateView, which always runs before this.
        bindViews(binding)
    }


}
