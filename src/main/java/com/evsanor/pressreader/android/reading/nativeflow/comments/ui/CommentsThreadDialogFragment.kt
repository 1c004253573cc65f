/*
 * Hosts CommentsThreadView in a DialogFragment. onCreate injects the view-model factory and copies
 * article into the CommentsThreadDialogViewModel. onViewCreated reads the article back from the
 * view model, connects the view's listener (dismiss, authorization, comment count) and starts
 * loading with the view model's service and the post id from the arguments. Without an article the
 * fragment dismisses itself.
 */
package com.evsanor.pressreader.android.reading.nativeflow.comments.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.databinding.DialogFragmentCommentsThreadBinding
import com.evsanor.pressreader.android.di.FragmentInjection
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.reading.nativeflow.comments.CommentsThreadView
import javax.inject.Inject

/**
 * An article's comments as a dialog (tablets) or a screen (phones): the CommentsThreadView of the
 * article, opened at a comment (postId) when one is given.
 */
class CommentsThreadDialogFragment : DialogFragment() {

    /** Told the article's new comment count after the thread loads or changes. */
    fun interface CommentsCountListener {
        fun onUpdateArticleCommentsCount(article: Article)
    }

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    private lateinit var viewModel: CommentsThreadDialogViewModel
    private var binding: DialogFragmentCommentsThreadBinding? = null
    /**
     * Set from outside through setCommentUpdatesCallback; when it is null, count updates are
     * dropped.
     */
    private var commentsCountListener: CommentsCountListener? = null

    /** Set by the fragment factory right after newInstance. */
    var article: Article? = null

    fun setCommentUpdatesCallback(listener: CommentsCountListener?) {
        commentsCountListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentInjection.component?.inject(this)
        // The view model is scoped to this fragment and survives recreation, while the article
        // field does not. Copying only a non-null article lets a recreated fragment keep the
        // article the view model already holds.
        viewModel = ViewModelProvider(this, viewModelProvider)[CommentsThreadDialogViewModel::class.java]
        article?.let { viewModel.article = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogFragmentCommentsThreadBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val commentsView = binding?.commentsView ?: return
        // With no article in the view model there is nothing to show, so the fragment closes; the
        // state-loss variant also works after state has been saved.
        val article = viewModel.article ?: run {
            dismissAllowingStateLoss()
            return
        }
        commentsView.setListener(object : CommentsThreadView.Listener {
            override fun dismiss() {
                this@CommentsThreadDialogFragment.dismissAllowingStateLoss()
            }

            override fun requestAuthorization() {
                // Opens sign-in from the fragment's context; nothing reloads here when the user
                // returns.
                ServiceLocator.getInstance().navigationController.openAuthorization(requireContext())
            }

            override fun updateCommentsCount(article: Article) {
                commentsCountListener?.onUpdateArticleCommentsCount(article)
            }
        })
        // The post id comes from the arguments bundle, so it survives recreation, unlike the
        // article field.
        commentsView.showArticle(viewModel.service, article, arguments?.getString(ARG_POST_ID))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view while the
        // fragment itself lives on.
        binding = null
    }

    companion object {
        private const val ARG_POST_ID = "post_id"
        private const val ARG_NEWSPAPER_MODE = "newspaper_mode"

        @JvmStatic
        fun newInstance(postId: String?, newspaperMode: Boolean) = CommentsThreadDialogFragment().apply {
            arguments = bundleOf(ARG_POST_ID to postId, ARG_NEWSPAPER_MODE to newspaperMode)
        }
    }
}
