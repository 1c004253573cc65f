/*
 * Connects a radio-style article player screen to a media playback service and to a data provider
 * of articles and sections. The screen sends RadioAction and ViewAction objects in, and gets
 * ViewState, RadioState and timeline values back through three flows. Transport commands such as
 * play, pause, seek and skip go to the service's transport controls. Playback state, duration and
 * progress come back through LiveData observed in init. A debounced DataProviderEvent swaps in the
 * article provider, which then drives article, section, image and toolbar updates. The provider
 * also calls back before each next article so playback can stop at unlicensed content.
 */
package com.evsanor.pressreader.android.radio.v2.ui

import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.analytics.readingmap.ReadingMapHelper
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.radio.R
import com.evsanor.pressreader.android.radio.events.ArticleChangedEvent
import com.evsanor.pressreader.android.radio.events.DataProviderEvent
import com.evsanor.pressreader.android.radio.model.IssueBuyingRequest
import com.evsanor.pressreader.android.radio.model.RadioArticle
import com.evsanor.pressreader.android.radio.model.RadioDataType
import com.evsanor.pressreader.android.radio.provider.HomeFeedRadioDataProvider
import com.evsanor.pressreader.android.radio.provider.IssueRadioDataProvider
import com.evsanor.pressreader.android.radio.provider.RadioDataProvider
import com.evsanor.pressreader.android.radio.v2.service.RadioServiceConnection
import com.evsanor.pressreader.android.radio.v2.util.TestIdlingResources
import com.evsanor.pressreader.android.rx.RxBus
import com.evsanor.pressreader.android.utils.extensions.send
import com.evsanor.pressreader.android.view.listview.CommonListItem
import app.odyssey.PdfDocument
import app.odyssey.PdfDocumentController
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.max
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Holds the playing flag, the current provider, the cached section list and the optional PDF
 * controller, and lives until onCleared releases the subscriptions and the service session.
 */
class RadioViewModel @Inject constructor(
    private val serviceConnection: RadioServiceConnection,
    private val serviceManager: ServiceManager,
    private val readingMapHelper: ReadingMapHelper
) : ViewModel(), OnBeforeNextArticleListener {

    /**
     * Index of the last section announced to the view; -1 means none yet, so the first article
     * with a resolvable section always sends SectionChanged.
     */
    private var lastSection: Int = -1

    /**
     * Conflated channels keep only the newest value, so a collector that lags sees only the latest
     * of several states sent in a row.
     */
    private val _viewState: Channel<ViewState> = Channel(Channel.CONFLATED)
    val viewState: Flow<ViewState> = _viewState.receiveAsFlow()

    private val _radioState: Channel<RadioState> = Channel(Channel.CONFLATED)
    val radioState: Flow<RadioState> = _radioState.receiveAsFlow()

    /**
     * Pairs are (progress, remaining), as computed in handleRadioProgressChanged.
     */
    private val _timeLineState: Channel<Pair<Int, Int>> = Channel(Channel.CONFLATED)
    val timeLineState: Flow<Pair<Int, Int>> = _timeLineState.receiveAsFlow()

    private var isLicensePurchased = false

    private var radioDataProvider: RadioDataProvider? = null
    /**
     * Starts true in initRadio before the service confirms playback, then follows PLAYING and
     * PAUSED states; the play toggle, seek and license logic branch on it.
     */
    var isPlaying = false
        private set

    val isRadioServiceConnected: LiveData<Boolean> by lazy {
        serviceConnection.isConnected
    }

    val installTts: LiveData<Boolean> by lazy {
        serviceConnection.installTts
    }
    val installTtsLanguage: LiveData<Boolean> by lazy {
        serviceConnection.installTtsLanguage
    }

    /**
     * Resolved once on first use and cached, so the controller present at that moment is the one
     * used for the rest of this ViewModel's life.
     */
    private val transportControls: MediaControllerCompat.TransportControls? by lazy {
        serviceConnection.mediaController?.transportControls
    }

    private var issueBuyingRequest: IssueBuyingRequest? = null

    private var currentArticleId: String = ""

    var radioSections: List<CommonListItem>? = null
    private var currentRadioItem: RadioArticle? = null
    /**
     * Track length in whole seconds; 0 means no duration has arrived yet.
     */
    private var currentTrackDuration: Int = 0

    private var pdfDocumentController: PdfDocumentController? = null
    private var libraryItem: MyLibraryItem? = null

    private val compositeDisposable = CompositeDisposable()

    private val subscriptionCallback = object : MediaBrowserCompat.SubscriptionCallback() {
        override fun onChildrenLoaded(parentId: String, children: MutableList<MediaBrowserCompat.MediaItem>) {
        }
    }

    /**
     * Dispatches each user playback action to its handler; the log tag records the action's class
     * name.
     */
    fun processRadioAction(action: RadioAction) {
        Timber.tag("RadioRadioAction").d(action.javaClass.simpleName)
        when (action) {
            is RadioAction.SeekTo -> seekTo(action.seekTo)
            is RadioAction.GoToSection -> goToSection(action.sectionId)
            RadioAction.FastForwardClick -> fastForwardClick()
            RadioAction.PlayClick -> playClick()
            RadioAction.PauseClick -> pauseClick()
            RadioAction.PlayNextClick -> playNextClick()
            RadioAction.PlayNextSection -> playNextSection()
            RadioAction.PlayPrevClick -> playPrevClick()
            RadioAction.PlayPrevSection -> playPrevSection()
            RadioAction.RewindClick -> rewindClick()
            RadioAction.SwitchSpeed -> switchSpeed()
        }
    }

    fun processViewAction(action: ViewAction) {
        Timber.tag("RadioViewAction").d(action.javaClass.simpleName)
        when (action) {
            is ViewAction.Init -> init(action.lifecycleOwner, action.args)
            is ViewAction.InitPdfController -> initPdfController(action.cid, action.date)
            is ViewAction.SendCommand -> sendCommand(action.command)
            ViewAction.ClearMediaSession -> clearMediaSession()
            ViewAction.LicensePurchased -> licensePurchased()
        }
    }

    /**
     * Must run before radio playback works: it wires service LiveData to the handlers and
     * subscribes to provider events. Observers are bound to lifecycleOwner, so they stop when that
     * owner is destroyed.
     */
    private fun init(lifecycleOwner: LifecycleOwner, args: Bundle) {
        serviceConnection.playbackState.observe(lifecycleOwner, Observer { playbackState ->
            handlePlaybackStateChanged(playbackState)
        })

        serviceConnection.playbackDuration.observe(lifecycleOwner, Observer { playbackDuration ->
            handlePlaybackDurationChanged(playbackDuration)
        })

        serviceConnection.playbackProgress.observe(lifecycleOwner, Observer { progress ->
            handleRadioProgressChanged(progress)
        })

        // Every time the connection reports true, the radio is initialised again with the same
        // args.
        isRadioServiceConnected.observe(lifecycleOwner, Observer {
            if (it) {
                initRadio(args)
            }
        })

        val playbackRate = ServiceLocator.getInstance().userSettings.playbackRate
        setNewRadioState(RadioState.PlaybackRateChanged(playbackRate))

        // Bursts of provider events within 500 ms collapse to the last one, which is handled on
        // the main thread; the subscription is disposed in onCleared.
        val observer = RxBus.getDefault().observerFor(DataProviderEvent::class.java)
            .debounce(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::processDataProviderEvent)
        compositeDisposable.add(observer)
    }

    /**
     * Looks up the library item for a content id and a yyyyMMdd date; SimpleDateFormat.parse
     * throws on text that does not match that pattern.
     */
    private fun initPdfController(cid: String, date: String) {
        val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
        libraryItem = ServiceLocator.getInstance()
            .myLibraryCatalog
            .findItem(cid, dateFormat.parse(date))

        // The PDF controller is created only when PDF rendering is supported and the stored file
        // passes its consistency check; otherwise the field keeps its earlier value.
        libraryItem?.let { libraryItem ->
            if (PdfDocument.isPDFSupported() && libraryItem.checkPdfFileConsistency()) {
                pdfDocumentController = PdfDocumentController(libraryItem)
            }
        }
    }

    /**
     * Builds the buying request key by joining cid and date with no separator; for example, cid
     * "X1" and date "D" give "X1D".
     */
    private fun initRadio(args: Bundle) {
        val issueCid = args.getString("issue_cid")
        val issueDate = args.getString("issue_date")
        val issueServiceName = args.getString("issue_service_name")
        val service = serviceManager.getByNameOrDefault(issueServiceName)
        if (service != null) {
            val key = String.format("%s%s", issueCid, issueDate)
            issueBuyingRequest = IssueBuyingRequest(key, service)
        }

        // Asks the service to load its provider from the same args; the provider itself arrives
        // later as a DataProviderEvent.
        serviceConnection.sendCommand("COMMAND_INIT_RADIO_PROVIDER", args)

        /**
         * 1. Set playbackState true till radio service PLAYING request comes.
         */
        setNewRadioState(RadioState.PlaybackState(true))
        isPlaying = true
    }

    /**
     * After a purchase, playback resumes only if it is not already running.
     */
    private fun licensePurchased() {
        isLicensePurchased = true
        if (!isPlaying) {
            playClick()
        }
    }

    /**
     * The idling resource is raised here and lowered when STATE_PLAYING arrives. A paused player
     * is also started, so a skip resumes audio.
     */
    private fun fastForwardClick() {
        TestIdlingResources.resource("radio")?.increment()
        transportControls?.fastForward()
        if (!isPlaying) {
            transportControls?.play()
        }
    }

    private fun rewindClick() {
        TestIdlingResources.resource("radio")?.increment()
        transportControls?.rewind()
        if (!isPlaying) {
            transportControls?.play()
        }
    }

    private fun seekTo(seekTo: Int) {
        transportControls?.seekTo(seekTo.toLong())
    }

    private fun sendCommand(command: String) {
        serviceConnection.sendCommand(command, Bundle())
    }

    private fun setNewRadioState(state: RadioState) {
        _radioState.send(viewModelScope, state)
    }

    private fun setNewViewState(state: ViewState) {
        _viewState.send(viewModelScope, state)
    }

    private fun clearMediaSession() {
        serviceConnection.clear()
    }

    /**
     * Toggles between pause and play from isPlaying; nothing happens while no transport controls
     * are available.
     */
    private fun playClick() {
        transportControls?.let {
            if (isPlaying) {
                transportControls?.pause()
            } else {
                transportControls?.play()
            }
        }
    }

    private fun pauseClick() {
        transportControls?.pause()
    }

    /**
     * Cycles the stored rate 50 → 100 → 150 → 200 → 50. Any other stored value, 100 included,
     * becomes 150, so 100 steps to 150. The new rate is saved, shown, then sent to the player.
     */
    private fun switchSpeed() {
        TestIdlingResources.resource("radio")?.increment()
        val rate = when (ServiceLocator.getInstance().userSettings.playbackRate) {
            50 -> 100
            150 -> 200
            200 -> 50
            else -> 150
        }

        ServiceLocator.getInstance().userSettings.playbackRate = rate
        setNewRadioState(RadioState.PlaybackRateChanged(rate))
        setPlaybackSpeed(rate)
    }

    private fun setPlaybackSpeed(speed: Int) {
        transportControls?.setPlaybackSpeed(speed.toFloat())
    }

    private fun startReadingMapPausingTime() {
        readingMapHelper.startReadingMapPausingTime()
    }

    private fun stopReadingMapPausingTime() {
        readingMapHelper.stopReadingMapPausingTime()
    }

    /**
     * Releases the Rx subscriptions, the service session and subscription, and the reading-map
     * tracker, then lets the provider save its position.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
        serviceConnection.clear()
        serviceConnection.unsubscribe("parentId", subscriptionCallback)
        readingMapHelper.finish()
        radioDataProvider?.saveState()
    }

    @VisibleForTesting
    internal fun handlePlaybackDurationChanged(duration: Int) {
        /**
         *  Seconds
         */
        currentTrackDuration = duration / 1000
        setNewRadioState(RadioState.Duration(currentTrackDuration))
    }

    @VisibleForTesting
    internal fun handleRadioProgressChanged(progress: Int) {
        // Remaining stays 0 until a duration is known. Otherwise it is duration minus progress,
        // floored at 0; for example, duration 300 and progress 120 send (120, 180), and progress
        // 320 sends (320, 0).
        var remaining = 0

        if (currentTrackDuration != 0) {
            remaining = max(0, currentTrackDuration - progress)
        }

        _timeLineState.send(viewModelScope, progress to remaining)
    }

    @VisibleForTesting
    fun handlePlaybackStateChanged(state: PlaybackStateCompat) {
        when (state.state) {
            /**
             * Present only when no radio session has started
             */
            PlaybackStateCompat.STATE_NONE -> {
                TestIdlingResources.resource("radio")?.increment()
            }

            /**
             * 1. Set playbackState false only if state is PAUSED and not Buffering
             * 2. Set isPlaying state False
             */
            PlaybackStateCompat.STATE_PAUSED -> {
                setNewRadioState(RadioState.PlaybackState(false))
                setNewRadioState(RadioState.Buffering(false))
                isPlaying = false
                // Paused time is tracked for the reading map until PLAYING stops it.
                startReadingMapPausingTime()
            }

            /**
             * 1. Set playbackState true only when state is PLAYING
             * 2. Set isPlaying state true
             */
            PlaybackStateCompat.STATE_PLAYING -> {
                setNewRadioState(RadioState.PlaybackState(true))
                setNewRadioState(RadioState.Buffering(false))
                isPlaying = true
                // Playing releases every pending increment of the idling resource at once, because
                // seek, speed and buffering may each have added one.
                TestIdlingResources.resource("radio")?.fullDecrement()
                stopReadingMapPausingTime()
            }

            /**
             * Buffering
             */
            PlaybackStateCompat.STATE_BUFFERING -> {
                TestIdlingResources.resource("radio")?.increment()
                setNewRadioState(RadioState.Buffering(true))
            }
        }
    }

    /**
     * Each event replaces the current provider and registers this ViewModel as its
     * before-next-article listener. It then sends the radio type, the image and article listeners,
     * and the first data load.
     */
    internal fun processDataProviderEvent(event: DataProviderEvent) {
        radioDataProvider = event.provider
        radioDataProvider?.setBeforeNextArticleListener(this)

        // Any provider that is neither issue-based nor home-feed is treated as a single article.
        val type = when (radioDataProvider) {
            is IssueRadioDataProvider -> RadioDataType.ISSUE
            is HomeFeedRadioDataProvider -> RadioDataType.HOME_FEED
            else -> RadioDataType.SINGLE_ARTICLE
        }

        setNewViewState(ViewState.RadioTypeDetected(type))
        setNewRadioState(RadioState.TimelineState(true))

        radioDataProvider?.onArticleImageChanged { articleImageData ->
            setNewViewState(ViewState.ArticleImageChanged(articleImageData))
        }?.let {
            compositeDisposable.add(it)
        }

        radioDataProvider?.let { provider ->
            provider.onArticleChanged { event ->
                currentArticleId = event.article.id
                currentRadioItem = event.article

                setNewRadioState(RadioState.ArticleChanged(event))
                // A section is announced only when the provider's current section differs from the
                // last one announced and a section list exists, so articles in the same section do
                // not repeat it.
                if (lastSection != provider.currentSection && provider.sections != null) {
                    val section = provider.sections[provider.currentSection]
                    setNewViewState(ViewState.SectionChanged(section))
                    lastSection = provider.currentSection
                }

                val title = buildTitle(event, provider)
                setNewViewState(ViewState.ToolbarCurrentPositionLabel(title))
            }?.let {
                compositeDisposable.add(it)
            }
        }

        // Both the success and failure callbacks rebuild the section list first, so radioSections
        // matches the provider when the view state arrives.
        radioDataProvider?.getData({ data ->
            updateRadioSections()
            setNewViewState(ViewState.NewRadioData(data, libraryItem, pdfDocumentController, currentRadioItem))
        }, {
            updateRadioSections()
            setNewViewState(ViewState.NoRadioData)
        })
    }

    /**
     * Formats the article date with the localised pattern and, when the current section resolves,
     * appends " · " and the section. The article's own displaySection wins over the provider's
     * section title. A missing date yields an empty date part.
     */
    private fun buildTitle(articleChanged: ArticleChangedEvent, provider: RadioDataProvider): String {
        val date = articleChanged.article.articleDate?.let {
            val sdf = SimpleDateFormat(
                serviceManager.context.getString(R.string.date_format_1), Locale.getDefault()
            )
            sdf.format(it)
        } ?: ""

        val isSectionValid = checkCanResolveCurrentSection(provider)

        return if (isSectionValid) {
            val section = articleChanged.article.displaySection ?: provider.sections[provider.currentSection].title
            String.format("%s \u00b7 %s", date, section)
        } else {
            String.format("%s", date)
        }
    }

    /**
     * Indexing an out-of-range section throws inside runCatching; the error is logged and false is
     * returned. A null section list also gives false.
     */
    private fun checkCanResolveCurrentSection(provider: RadioDataProvider): Boolean {
        return runCatching { provider.sections?.get(provider.currentSection) != null }.apply {
            exceptionOrNull()?.let { Timber.e(it) }
        }.getOrDefault(false)
    }

    private fun playNextClick() {
        transportControls?.skipToNext()
    }

    private fun playPrevClick() {
        transportControls?.skipToPrevious()
    }

    private fun goToSection(sectionId: Int) {
        radioDataProvider?.gotoSection(sectionId)
    }

    fun getSectionArticles(sectionIndex: Int): List<RadioArticle>? = radioDataProvider?.getSectionArticles(sectionIndex)

    /**
     * Falls back to 0 while no provider is set.
     */
    val currentArticleIndex
        get() = radioDataProvider?.currentArticleIndex ?: 0

    /**
     * Falls back to -1 while no provider is set, which matches no section index.
     */
    val currentSection
        get() = radioDataProvider?.currentSection ?: -1

    private fun playPrevSection() {
        radioDataProvider?.playPrevSection()
    }

    private fun playNextSection() {
        radioDataProvider?.playNextSection()
    }

    /**
     * Builds one list item per provider section: its title, its article count as text, and whether
     * it is the current section.
     */
    private fun updateRadioSections() {
        radioSections = radioDataProvider?.sections?.mapIndexed { index, region ->
            CommonListItem(0, 0, region.title, getSectionArticles(index)?.size.toString(), currentSection == index, null)
        }
    }

    /**
     * Called by the provider before moving to an article. A wrapped article without access pauses
     * playback and returns false to block the move. If a primary service exists, it also asks the
     * view to buy that article's issue, keyed by cid and date string. Articles without a wrapped
     * article always pass.
     */
    override fun shouldPlayNextArticle(article: RadioArticle): Boolean {
        article.article?.let {
            if (!it.accessGranted()) {
                transportControls?.pause()
                serviceManager.primaryService?.let { service ->
                    val key = String.format("%s%s", article.article.issue?.cid, article.article.issue?.dateString)
                    issueBuyingRequest = IssueBuyingRequest(key, service)
                    setNewViewState(ViewState.IssueBuyingRequired(issueBuyingRequest!!))
                }

                return false
            } else {
                return true
            }
        } ?: return true
    }
}
