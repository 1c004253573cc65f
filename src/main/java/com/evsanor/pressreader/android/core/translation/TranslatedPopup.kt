/*
 * Shows a popup for translated text that lets the user change the target language, toggle
 * automatic translation for the current source-to-target pair, and open a translation disclaimer.
 * The constructor inflates the layout and looks up its views. bind must then run with the current
 * languages and a Listener before the popup is shown through showAtLocation. Each auto-translation
 * read or write goes through the AutoTranslationRepository fetched from ServiceLocator at the
 * moment of use, and bind sets the switch from it. Actions that lead elsewhere (the language
 * dialog, settings or the disclaimer) dismiss the popup.
 */
package com.evsanor.pressreader.android.core.translation

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat

import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker.AutoTranslationPairFlowType
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.core.resources.TranslationLanguages.Translation
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.extenstions.toGone
import com.evsanor.pressreader.android.reading.nativeflow.TranslationBadgeView
import com.evsanor.pressreader.android.reading.nativeflow.dialog.autotranslate.AutoTranslateAlertDialogBuilder
import com.evsanor.pressreader.android.view.utils.getTitleWithArrow

class TranslatedPopup(context: Context) : PopupWindow(context) {
    private val translatedIntoContainer: View
    private val translatedIntoLanguageTextView: AppCompatTextView
    private val translatedFromToContainer: View
    private val translatedFromToTextView: AppCompatTextView
    private val translatedFromToSwitch: SwitchCompat
    private val disclaimer: View

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_translated, null)
        val screenSize = GlobalConfiguration.getAppUsableScreenSize(context)
        // Width and height come from dimension resources but are capped to the usable screen size;
        // for example, a 400 px width on a 360 px wide screen becomes 360.
        width = context.resources.getDimension(R.dimen.translated_popup_width).toInt()
            .coerceAtMost(screenSize.x)

        height = context.resources.getDimension(R.dimen.translated_popup_height).toInt()
            .coerceAtMost(screenSize.y)
        // Focusable so the popup takes input focus while shown. The transparent drawable gives the
        // window a background without painting over the layout.
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        translatedIntoContainer =
            contentView.findViewById(R.id.translated_into_container)
        translatedIntoLanguageTextView =
            contentView.findViewById(R.id.translated_into_language_text_view)
        translatedFromToContainer =
            contentView.findViewById(R.id.auto_translate_container)
        translatedFromToTextView =
            contentView.findViewById(R.id.auto_translate_from_to_text_view)
        translatedFromToSwitch =
            contentView.findViewById(R.id.auto_translate_switch)
        disclaimer = contentView.findViewById(R.id.disclaimer_text_view)
    }

    /**
     * Switching on stores the pair, replacing any earlier target for this source. Switching off
     * logs the removal with the target ISO first and the source second, then deletes the matching
     * pair. flowType here is the value passed to bind, not the one derived by toFlowType.
     */
    private fun enableAutoTranslation(
        source: Translation,
        translate: Translation,
        flowType: AutoTranslationPairFlowType,
        enable: Boolean
    ) {
        val autoTranslationRepository =
            ServiceLocator.getInstance().translationController.autoTranslationRepository
        val analyticsTracker =
            ServiceLocator.getInstance().analyticsTracker
        if (enable) {
            autoTranslationRepository.setAutoTranslatePair(source, translate)
        } else {
            analyticsTracker.PR_Auto_Translation_Pair_Remove(
                translate.name2ISO,
                source.name2ISO,
                flowType
            )
            autoTranslationRepository.removeAutoTranslatePair(
                AutoTranslationLanguagePair(
                    source.name2ISO,
                    translate.name2ISO
                )
            )

        }
    }

    private fun isAutoTranslationEnabled(
        source: Translation,
        translate: Translation?,
        type: AutoTranslationType
    ) =
        ServiceLocator.getInstance()
            .translationController.autoTranslationRepository.isAutoTranslationEnabled(
                source,
                translate,
                type
            )

    private fun isAutoTranslationFeatureEnabled() =
        ServiceLocator.getInstance()
            .translationController.autoTranslationRepository.isAutoTranslationFeatureEnabled()

    /**
     * True when the pair limit is reached and this source has no saved pair that could be replaced
     * instead.
     */
    private fun isLimitReached(source: Translation) =
        ServiceLocator.getInstance()
            .translationController.autoTranslationRepository.reachAutoTranslateLimit(source)

    private fun openDisclaimerDialog() {
        // contentView is set in init, so its context is present here.
        val context = contentView.context!!
        val userNotification = ServiceLocator.getInstance().getUserNotification()

        userNotification.createAlertDialog(
            context,
            R.style.Theme_Pressreader_Info_Dialog_Alert,
            context.getString(R.string.translation_disclaimer_title),
            context.getString(R.string.translation_disclaimer)
        ).show()
    }

    /**
     * Used only for the limit dialog: TEXT_VIEW is reported as DOWNLOADED_ISSUE and
     * ARTICLE_DETAILS as DOWNLOADED_ARTICLE.
     */
    private fun toFlowType(autoTranslationType: AutoTranslationType): AutoTranslationPairFlowType {
        return when (autoTranslationType) {
            AutoTranslationType.TEXT_VIEW -> AutoTranslationPairFlowType.DOWNLOADED_ISSUE
            AutoTranslationType.ARTICLE_DETAILS -> AutoTranslationPairFlowType.DOWNLOADED_ARTICLE
        }
    }

    fun bind(
        source: Translation,
        translate: Translation?,
        type: AutoTranslationType,
        flowType: AutoTranslationPairFlowType,
        isAutoTranslationMode: Boolean,
        listener: Listener
    ) {
        // The auto-translate row appears only when some auto-translation type is enabled and the
        // caller is in auto-translation mode. The switch state below still uses the given type.
        translatedFromToContainer.visibility =
            if (isAutoTranslationFeatureEnabled() && isAutoTranslationMode) View.VISIBLE else View.GONE
        translatedIntoLanguageTextView.text = translate?.displayName
        translatedFromToTextView.text =
            getTitleWithArrow(
                contentView.context,
                contentView.context.getString(
                    R.string.translated_popup_auto_translate_from_to,
                    source.displayName,
                    translate?.displayName
                ),
                R.color.colorOnSecondary
            )
        // The checked state is assigned before this call attaches its change listener, so setting
        // it does not run that listener's save or remove logic.
        translatedFromToSwitch.isChecked =
            isAutoTranslationEnabled(source, translate, type)
        translatedIntoContainer.setOnClickListener {
            listener.showTranslationLanguageDialog()
            dismiss()
        }
        // Without a target language the switch is hidden and gets no listener, since there is no
        // pair to save.
        translate?.let { translation ->
            translatedFromToSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked && isLimitReached(source)) {
                    val builder = AutoTranslateAlertDialogBuilder()

                    builder.show(
                        contentView.context,
                        AutoTranslateAlertDialogBuilder.Content(source, translation),
                        toFlowType(type),
                        object : AutoTranslateAlertDialogBuilder.Listener {
                            override fun onContinue() {
                                //nothing
                            }

                            // Going to settings, where saved pairs are managed, also closes this
                            // popup.
                            override fun onSettingsClicked() {
                                listener.openSettings()
                                dismiss()
                            }

                        })
                    translatedFromToSwitch.isChecked = !isChecked
                } else {
                    enableAutoTranslation(
                        source,
                        translation,
                        flowType,
                        isChecked
                    )
                }
            }
        } ?: run {
            translatedFromToSwitch.toGone()
        }
        disclaimer.setOnClickListener {
            openDisclaimerDialog()
            dismiss()
        }

    }

    /**
     * The badge view supplies the window for the popup. The position is measured from that
     * window's bottom centre and raised by GlobalConfiguration.getDimensionSize(144).
     */
    fun showAtLocation(translationBadgeView: TranslationBadgeView) {
        val location = IntArray(2)
        translationBadgeView.getLocationOnScreen(location)
        showAtLocation(
            translationBadgeView,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
            0,
            GlobalConfiguration.getDimensionSize(144)
        )
    }

    /**
     * Implemented by the owner of the popup, which handles the actions that leave the popup:
     * choosing another language and opening settings.
     */
    interface Listener {
        fun showTranslationLanguageDialog()
        fun openSettings()
    }
}
