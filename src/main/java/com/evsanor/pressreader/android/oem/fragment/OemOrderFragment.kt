/*
 * Builds the order screen of one issue from the cid and date in its arguments and ties each
 * control to a stream or call of OemOrderViewViewModel. onCreateView inflates the layout and
 * starts initModel. When that succeeds, it fills the masthead, title, thumbnail, country and
 * language and the calendar. All other state arrives through view-model streams observed on the
 * main thread, and clicks are passed back to the view model. The view model is attached to the
 * activity after the load starts and detached in onDestroyView, which then clears the shared
 * CompositeDisposable.
 */
package com.evsanor.pressreader.android.oem.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.evsanor.pressreader.android.BaseActivity
import com.evsanor.pressreader.android.fragment.BaseFragment
import com.evsanor.pressreader.android.mylibrary.MyLibraryController
import com.evsanor.pressreader.android.navigation.NavigationParams.NewOrderParams
import com.evsanor.pressreader.android.oem.di.DependencyLocator
import com.evsanor.pressreader.android.oem.publications.vm.OemOrderViewViewModel
import com.evsanor.pressreader.android.publications.databinding.OrderBinding
import com.evsanor.pressreader.android.publications.databinding.OrderTitleLayoutBinding
import com.evsanor.pressreader.android.thumbnail.NewspaperDownloadProgress
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

/**
 * The OEM order screen of one issue (the cid and "yyyyMMdd" date of the arguments; layout order): the title's
 * masthead, the issue's thumbnail with its title and date, the calendar of the title's issue dates (a date picks
 * another issue), Read (orders and downloads the issue into the library and opens it when ready) with the download
 * progress, auto-delivery, listen (the radio) when the title supports it, the progress dialog while a change is sent
 * and the alerts the view model raises.
 */
class OemOrderFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: OemOrderViewViewModel

    private val subscription = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DependencyLocator.component?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = OrderBinding.inflate(inflater, container, false)
        // Without a cid, the inflated layout is returned as it is: nothing is loaded, subscribed
        // or attached.
        val cid = args.getString(NewOrderParams.EXTRA_CID) ?: return binding.root
        // The title layout is attached to thumbnailTitleLayout when inflated, and only its text
        // view is kept.
        val title = OrderTitleLayoutBinding.inflate(inflater, binding.thumbnailTitleLayout, true).thumbnailTitle
        // orderCheckbox is nullable in the binding. This screen requires it and throws
        // NullPointerException if the layout has none.
        val checkboxes = binding.orderCheckbox!!
        // The date argument is parsed as yyyyMMdd with the US locale. A missing or unparsable
        // value falls back to the current time.
        val date = args.getString(NewOrderParams.EXTRA_DATE)
            ?.let { runCatching { SimpleDateFormat("yyyyMMdd", Locale.US).parse(it) }.getOrNull() } ?: Date()
        // initModel receives half the screen size in pixels; for example, 1080 by 2400 gives 540
        // by 1200.
        val metrics = resources.displayMetrics

        // Local so it can be called both after the first load and on each selectedDate emission.
        // It reads the view model's current newspaper and date each time.
        fun showIssue() {
            binding.toolbarMasthead.text = viewModel.newspaper.title
            // A null title gives an empty first line, so the date stays on the second line.
            title.text = "${viewModel.newspaper.title ?: ""}\n${viewModel.dateFormatted()}"
            Glide.with(binding.orderThumbnail).load(viewModel.buildThumbnailViewVM(subscription).createBitmap()).into(binding.orderThumbnail)
        }
        // A load error is only logged, and the screen keeps its unfilled views.
        subscription.add(
            viewModel.initModel(cid, date, metrics.widthPixels / 2, metrics.heightPixels / 2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    showIssue()
                    // A null country or language is dropped, so a single present value shows
                    // without a separator.
                    binding.headerCountryLanguage?.text = listOfNotNull(viewModel.newspaper.country?.name, viewModel.newspaper.language?.name)
                        .joinToString(" · ")
                    viewModel.updateCalendar(checkboxes.calendarView)
                }, { Timber.e(it, "Failed to load issue $cid") })
        )
        // The hosting activity is cast to BaseActivity, which throws ClassCastException under any
        // other activity. This call is paired with onDettach in onDestroyView.
        viewModel.onAttach(requireActivity() as BaseActivity)

        // Read starts the download with the thumbnail-click source and true. isReadEnabled below
        // decides whether the button can be pressed.
        checkboxes.orderBtnOk.setOnClickListener { viewModel.startDownload(MyLibraryController.CLICK_THUMBNAIL, true) }
        subscription.add(viewModel.isReadEnabled.observeOn(AndroidSchedulers.mainThread()).subscribe { checkboxes.orderBtnOk.isEnabled = it })
        // Only the Downloading state shows the progress bar; every other state hides it.
        subscription.add(viewModel.downloadProgressState.observeOn(AndroidSchedulers.mainThread()).subscribe { state ->
            checkboxes.orderDownloadProgress.visibility =
                if (state == NewspaperDownloadProgress.StateEnum.Downloading) View.VISIBLE else View.GONE
        })
        // The emitted value is ignored, because showIssue reads the newly selected issue from the
        // view model.
        subscription.add(viewModel.selectedDate.observeOn(AndroidSchedulers.mainThread()).subscribe { showIssue() })
        subscription.add(viewModel.isCalendarVisible.observeOn(AndroidSchedulers.mainThread()).subscribe {
            checkboxes.calendarView.visibility = if (it) View.VISIBLE else View.GONE
        })

        // The click forwards the box's new checked state. isSubscriptionChecked then sets the box
        // to whatever the view model holds, so the view model's value wins over the tap.
        checkboxes.orderCbSubscribe.setOnClickListener { viewModel.setSubscription(checkboxes.orderCbSubscribe.isChecked) }
        subscription.add(viewModel.isSubscriptionChecked.observeOn(AndroidSchedulers.mainThread()).subscribe { checked ->
            checkboxes.orderCbSubscribe.isChecked = checked
        })
        subscription.add(viewModel.isProgressDialogVisible.observeOn(AndroidSchedulers.mainThread()).subscribe { visible ->
            if (visible) showProgressDialog() else hideProgressDialog()
        })
        // Each emitted message opens a new dialog whose only button, OK, just dismisses it.
        subscription.add(viewModel.alertMessage.observeOn(AndroidSchedulers.mainThread()).subscribe { message ->
            AlertDialog.Builder(requireContext()).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
        })

        // One listener serves both listen buttons. It formats the view model's currently selected
        // date as yyyyMMdd, not the argument's date, so a date picked in the calendar is the one
        // passed to the radio.
        val listen = View.OnClickListener {
            pageController.openRadio(dialogRouter, viewModel.newspaper.title, cid,
                SimpleDateFormat("yyyyMMdd", Locale.US).format(viewModel.result.selectedDate.date), viewModel.result.service?.name, false, -1)
        }
        binding.toolbarListen?.setOnClickListener(listen)
        checkboxes.checkboxesListen?.setOnClickListener(listen)
        // Both listen buttons are nullable in the binding and follow this one visibility stream.
        subscription.add(viewModel.isRadioVisible.observeOn(AndroidSchedulers.mainThread()).subscribe { visible ->
            binding.toolbarListen?.visibility = if (visible) View.VISIBLE else View.GONE
            checkboxes.checkboxesListen?.visibility = if (visible) View.VISIBLE else View.GONE
        })
        return binding.root
    }

    override fun onDestroyView() {
        // The view model is detached before the subscriptions are cleared and the view goes away.
        viewModel.onDettach()
        subscription.clear()
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?): OemOrderFragment = OemOrderFragment().apply { arguments = args }
    }
}
