package com.evsanor.pressreader.android.radio.v2.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.evsanor.pressreader.android.fragment.BaseFragment
import com.evsanor.pressreader.android.radio.R
import com.evsanor.pressreader.android.radio.v2.di.RadioComponent
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The radio player: the article being read out, play or pause, previous and next article or
 * section, 15 seconds back or ahead, the speech speed, and the timeline.
 */
class RadioFragment : BaseFragment() {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    private val viewModel: RadioViewModel by viewModels { viewModelProvider }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        RadioComponent.component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_radio_player, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val play = view.findViewById<ImageView>(R.id.radio_play)
        val title = view.findViewById<TextView>(R.id.radio_title)
        val image = view.findViewById<ImageView>(R.id.radio_image)
        val progress = view.findViewById<SeekBar>(R.id.radio_progress)
        val played = view.findViewById<TextView>(R.id.radio_played)
        val left = view.findViewById<TextView>(R.id.radio_left)
        val speed = view.findViewById<TextView>(R.id.radio_speed)
        var isPlaying = false

        view.findViewById<View>(R.id.radio_close).setOnClickListener { activity?.onBackPressed() }
        play.setOnClickListener { viewModel.processRadioAction(if (isPlaying) RadioAction.PauseClick else RadioAction.PlayClick) }
        view.findViewById<View>(R.id.radio_prev).setOnClickListener { viewModel.processRadioAction(RadioAction.PlayPrevClick) }
        view.findViewById<View>(R.id.radio_next).setOnClickListener { viewModel.processRadioAction(RadioAction.PlayNextClick) }
        view.findViewById<View>(R.id.radio_rewind).setOnClickListener { viewModel.processRadioAction(RadioAction.RewindClick) }
        view.findViewById<View>(R.id.radio_forward).setOnClickListener { viewModel.processRadioAction(RadioAction.FastForwardClick) }
        speed.setOnClickListener { viewModel.processRadioAction(RadioAction.SwitchSpeed) }
        progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, value: Int, fromUser: Boolean) = Unit
            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // The timeline is in seconds, the player seeks in milliseconds.
                viewModel.processRadioAction(RadioAction.SeekTo(seekBar.progress * 1000))
            }
        })

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.radioState.collect { state ->
                when (state) {
                    is RadioState.PlaybackState -> {
                        isPlaying = state.isPlaying
                        play.setImageResource(if (isPlaying) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play)
                    }
                    is RadioState.PlaybackRateChanged -> speed.text = "${state.rate / 100f}x"
                    is RadioState.Duration -> progress.max = state.duration
                    is RadioState.TimelineState -> progress.isVisible = state.isVisible
                    is RadioState.Buffering -> play.isEnabled = !state.isBuffering
                    is RadioState.ArticleChanged -> Unit
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewState.collect { state ->
                when (state) {
                    is ViewState.ToolbarCurrentPositionLabel -> title.text = state.value
                    is ViewState.ArticleImageChanged -> image.setImageBitmap(state.bitmap)
                    ViewState.NoRadioData -> title.setText(R.string.radio_nothing_to_play)
                    else -> Unit
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.timeLineState.collect { (position, remaining) ->
                progress.progress = position
                played.text = time(position)
                left.text = "-${time(remaining)}"
            }
        }

        viewModel.processViewAction(ViewAction.Init(viewLifecycleOwner, arguments ?: Bundle()))
    }

    private fun time(seconds: Int) = "%d:%02d".format(seconds / 60, seconds % 60)

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?): RadioFragment = RadioFragment().apply { arguments = args }
    }
}
