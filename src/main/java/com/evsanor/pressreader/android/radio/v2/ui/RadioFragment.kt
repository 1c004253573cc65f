/*
 * Binds the radio screen to RadioViewModel: view clicks become RadioAction values, arguments and
 * activity results become ViewAction values, and three flows (radioState, viewState,
 * timeLineState) plus two LiveData TTS flags come back to update the views. Two render overloads
 * split the work by state type. The binding exists only between onCreateView and onDestroyView, so
 * both renderers and showArticle return early when it is null. Buying an issue and installing a
 * TTS engine leave for other activities, whose results onActivityResult sends back to the view
 * model.
 */
package com.evsanor.pressreader.android.radio.v2.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.evsanor.pressreader.android.fragment.BaseFragment
import com.evsanor.pressreader.android.navigation.NavigationParams.RadioParams
import com.evsanor.pressreader.android.radio.R
import com.evsanor.pressreader.android.radio.databinding.FragmentRadioBinding
import com.evsanor.pressreader.android.radio.databinding.ItemRadioListenBinding
import com.evsanor.pressreader.android.radio.events.ArticleChangedEvent
import com.evsanor.pressreader.android.radio.model.IssueBuyingRequest
import com.evsanor.pressreader.android.radio.model.RadioDataType
import com.evsanor.pressreader.android.radio.v2.di.RadioComponent
import com.evsanor.pressreader.android.view.listview.RadioListItemBaseAdapter
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The radio player on FragmentRadioBinding: the article being read (a switcher of two
 * item_radio_listen), its place in the section, the timeline, play or pause, previous and next
 * article (a long press: section), 15 seconds back or ahead, the speech speed, and the sections.
 * Playback itself runs in RadioService, which RadioViewModel reaches through RadioServiceConnection.
 */
class RadioFragment : BaseFragment() {

    /**
     * Set by RadioComponent in onAttach, before the lazy viewModel below is first read in
     * onViewCreated.
     */
    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    private val viewModel: RadioViewModel by viewModels { viewModelProvider }

    /**
     * Cleared in onDestroyView; views are reached through it only while it is non-null.
     */
    private var binding: FragmentRadioBinding? = null
    /**
     * ISSUE until the view model reports the detected type; it decides the dot pager and the
     * sections button.
     */
    private var dataType = RadioDataType.ISSUE
    private var hasData = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        RadioComponent.component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentRadioBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // Two item pages attached to the switcher; showArticle fills the hidden one by the index 1
        // - displayedChild, which relies on there being two.
        repeat(2) { ItemRadioListenBinding.inflate(layoutInflater, binding.articlePreviewSwitcher, true) }
        binding.articlePreviewSwitcher.setInAnimation(context, android.R.anim.fade_in)
        binding.articlePreviewSwitcher.setOutAnimation(context, android.R.anim.fade_out)
        binding.radioToolbarTitle.text = args.getString(RadioParams.EXTRA_ISSUE_TITLE).orEmpty()

        binding.radioToolbarClose.setOnClickListener { finish() }
        binding.radioToolbarToc.setOnClickListener { showSections() }
        binding.playbackControlPlay.setOnClickListener { viewModel.processRadioAction(RadioAction.PlayClick) }
        binding.playbackControlPrev.setOnClickListener { viewModel.processRadioAction(RadioAction.PlayPrevClick) }
        binding.playbackControlNext.setOnClickListener { viewModel.processRadioAction(RadioAction.PlayNextClick) }
        // Returning true consumes the long press, so the plain click for the next or previous
        // article does not also fire.
        binding.playbackControlPrev.setOnLongClickListener { viewModel.processRadioAction(RadioAction.PlayPrevSection); true }
        binding.playbackControlNext.setOnLongClickListener { viewModel.processRadioAction(RadioAction.PlayNextSection); true }
        binding.playbackControlRewind15.setOnClickListener { viewModel.processRadioAction(RadioAction.RewindClick) }
        binding.playbackControlSkip15.setOnClickListener { viewModel.processRadioAction(RadioAction.FastForwardClick) }
        binding.playbackControlSpeed.setOnClickListener { viewModel.processRadioAction(RadioAction.SwitchSpeed) }
        binding.radioPlaybackProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, value: Int, fromUser: Boolean) = Unit
            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
            // Seeks once, when the finger lifts, not on every drag step; 95 on the bar sends
            // 95000.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // The timeline is in seconds, the player seeks in milliseconds.
                viewModel.processRadioAction(RadioAction.SeekTo(seekBar.progress * 1000))
            }
        })

        // Collected in the view's lifecycle scope, so collection ends with the view; the render
        // overload is picked by the flow's element type.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.radioState.collect(::render) }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.viewState.collect(::render) }
        viewLifecycleOwner.lifecycleScope.launch {
            // Both values are seconds, formatted by time.
            viewModel.timeLineState.collect { (position, remaining) ->
                binding.radioPlaybackProgress.progress = position
                binding.radioPlaybackPlayed.text = time(position)
                binding.radioPlaybackLeft.text = "-${time(remaining)}"
            }
        }
        // Only true starts the installer; false does nothing.
        viewModel.installTts.observe(viewLifecycleOwner, Observer { if (it) installTts(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA) })
        viewModel.installTtsLanguage.observe(viewLifecycleOwner, Observer { if (it) askForTtsLanguage() })

        val cid = args.getString(RadioParams.EXTRA_ISSUE_CID)
        val date = args.getString(RadioParams.EXTRA_ISSUE_DATE)
        // The PDF controller is set up only when both cid and date came in the arguments, and
        // before Init.
        if (cid != null && date != null) {
            viewModel.processViewAction(ViewAction.InitPdfController(cid, date))
        }
        viewModel.processViewAction(ViewAction.Init(viewLifecycleOwner, args))
    }

    private fun render(state: RadioState) {
        val binding = binding ?: return
        when (state) {
            is RadioState.PlaybackState -> {
                // While playing the button offers pause, otherwise play; the content description
                // follows.
                binding.playbackControlPlay.setImageResource(if (state.isPlaying) R.drawable.ic_pause_black_24dp else R.drawable.ic_play_arrow_black_24dp)
                binding.playbackControlPlay.contentDescription = getString(if (state.isPlaying) R.string.label_pause else R.string.label_play)
            }
            is RadioState.PlaybackRateChanged -> {
                // The rate is in hundredths: 150 gives 1.5x and 100 gives 1.0x, drawn into a
                // bitmap by label.
                val rate = "${state.rate / 100f}x"
                binding.playbackControlSpeed.setImageBitmap(label(rate))
                binding.playbackControlSpeed.contentDescription = "${getString(R.string.radio_speed)} $rate"
            }
            is RadioState.Buffering -> binding.playbackControlStatus.isVisible = state.isBuffering
            is RadioState.Duration -> binding.radioPlaybackProgress.max = state.duration
            is RadioState.TimelineState -> binding.radioPlaybackContainer.isVisible = state.isVisible
            is RadioState.ArticleChanged -> showArticle(state.event)
        }
    }

    private fun render(state: ViewState) {
        val binding = binding ?: return
        when (state) {
            is ViewState.RadioTypeDetected -> {
                dataType = state.dataType
                // The dot pager tracks articles within a section and is shown only for issues.
                binding.dotPager.isVisible = dataType == RadioDataType.ISSUE
            }
            is ViewState.NewRadioData -> {
                hasData = true
                binding.radioLoading.isVisible = false
                // The sections button needs an issue and at least one section from the view model.
                binding.radioToolbarToc.isVisible = dataType == RadioDataType.ISSUE && !viewModel.radioSections.isNullOrEmpty()
            }
            ViewState.NoRadioData -> {
                binding.radioLoading.isVisible = false
                binding.radioToolbarCurrentPosition.setText(R.string.radio_nothing_to_play)
                // With nothing to play the loading view goes and the play and skip controls are
                // disabled.
                listOf(binding.playbackControlPlay, binding.playbackControlPrev, binding.playbackControlNext,
                    binding.playbackControlRewind15, binding.playbackControlSkip15).forEach { it.isEnabled = false }
            }
            is ViewState.SectionChanged -> binding.dotPager.pageCount = state.section?.articles?.size ?: 0
            is ViewState.ArticleImageChanged -> currentItem()?.articlePreviewImage?.setImageBitmap(state.bitmap)
            is ViewState.ToolbarCurrentPositionLabel -> binding.radioToolbarCurrentPosition.text = state.value
            is ViewState.IssueBuyingRequired -> askToBuy(state.request)
        }
    }

    /** Shows the article now read in the switcher's other page, then turns to it. */
    private fun showArticle(event: ArticleChangedEvent) {
        val binding = binding ?: return
        val article = event.article
        val switcher = binding.articlePreviewSwitcher
        // The page not shown (by index: the switcher's own next view does not follow the shown one here).
        val item = ItemRadioListenBinding.bind(switcher.getChildAt(1 - switcher.displayedChild))
        item.articlePreviewTitle.text = article.title
        item.sectionTitle.text = article.displaySection.orEmpty()
        item.sectionSubtitle.text = article.issueTitle
        item.articlePreviewImage.setImageBitmap(article.articleBitmap)
        switcher.showNext()
        binding.radioLoading.isVisible = false

        // Dot count and position come from the view model's current section and index.
        viewModel.getSectionArticles(viewModel.currentSection)?.let { binding.dotPager.pageCount = it.size }
        binding.dotPager.currentPage = viewModel.currentArticleIndex

        // The night-mode bits of uiMode pick the dark or light masthead.
        val isDark = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        val masthead = article.getMasthead(isDark)
        // No masthead hides the view; Glide loads only when there is one.
        binding.radioToolbarMasthead.isVisible = masthead != null
        if (masthead != null) {
            Glide.with(this).load(masthead).into(binding.radioToolbarMasthead)
        }
    }

    private fun currentItem(): ItemRadioListenBinding? =
        binding?.articlePreviewSwitcher?.currentView?.let { ItemRadioListenBinding.bind(it) }

    /** The issue's sections, the current one checked; a tap plays the chosen section from its start. */
    private fun showSections() {
        // No dialog without sections.
        val sections = viewModel.radioSections ?: return
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.radio_sections)
            .setAdapter(RadioListItemBaseAdapter(requireContext(), sections)) { _, which ->
                viewModel.processRadioAction(RadioAction.GoToSection(which))
            }
            .show()
    }

    /** An article of an issue the reader may not open: the issue's order screen, and playback goes on once bought. */
    private fun askToBuy(request: IssueBuyingRequest) {
        // The request names the issue as its cid followed by the date (yyyyMMdd).
        val cid = request.issueString.dropLast(8)
        // The last eight characters are the date, the rest the cid; a string of eight or fewer
        // characters leaves the cid empty.
        val date = request.issueString.takeLast(8)
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.radio_buy_issue)
            .setPositiveButton(R.string.radio_buy) { _, _ ->
                pageController.openNewOrder(dialogRouter, cid, request.service.name, date, REQUEST_BUY_ISSUE)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** The article's language has no voice: install one, or listen in English. */
    private fun askForTtsLanguage() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.radio_tts_language)
            .setPositiveButton(R.string.radio_tts_install) { _, _ -> installTts(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA) }
            .setNegativeButton(R.string.radio_tts_english) { _, _ ->
                viewModel.processViewAction(ViewAction.SendCommand("COMMAND_TTS_FORCE_ENGLISH"))
            }
            .show()
    }

    private fun installTts(action: String) {
        try {
            // No activity for the action leaves a message in the position label rather than a
            // crash.
            startActivityForResult(Intent(action), REQUEST_INSTALL_TTS)
        } catch (e: ActivityNotFoundException) {
            binding?.radioToolbarCurrentPosition?.setText(R.string.radio_nothing_to_play)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only RESULT_OK goes on; a cancelled purchase changes nothing.
            REQUEST_BUY_ISSUE -> if (resultCode == Activity.RESULT_OK) viewModel.processViewAction(ViewAction.LicensePurchased)
            // Whatever the result code, the service is told the install step is over.
            REQUEST_INSTALL_TTS -> viewModel.processViewAction(ViewAction.SendCommand("COMMAND_TTS_INSTALLED"))
        }
    }

    override fun onDestroyView() {
        // Dropped so renders arriving after the view is gone return early.
        binding = null
        super.onDestroyView()
    }

    /** The speed as a word on the speed button (an image view). */
    private fun label(text: String): Bitmap {
        // A 40 dp square: at density 2.0 that is 80 px, with text 80 / 2.6 ≈ 30.8 px.
        val size = (40 * resources.displayMetrics.density).toInt()
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = 0xFF212121.toInt()
            textSize = size / 2.6f
            textAlign = Paint.Align.CENTER
        }
        return Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).also {
            // Ascent is negative, so subtracting half of ascent plus descent puts the text's
            // middle at the square's centre.
            Canvas(it).drawText(text, size / 2f, size / 2f - (paint.ascent() + paint.descent()) / 2, paint)
        }
    }

    /**
     * Minutes and two-digit seconds: 125 gives 2:05.
     */
    private fun time(seconds: Int) = "%d:%02d".format(seconds / 60, seconds % 60)

    companion object {
        // Tell the two activity results apart in onActivityResult.
        private const val REQUEST_BUY_ISSUE = 7101
        private const val REQUEST_INSTALL_TTS = 7102

        @JvmStatic
        fun newInstance(args: Bundle?): RadioFragment = RadioFragment().apply { arguments = args }
    }
}
