/*
 * Builds and shows an auto-translate prompt for a source and target language pair. show first asks
 * the repository whether the source has reached its limit, and that picks one of two variants. The
 * variant then drives the title, the message and the labels and handlers of both buttons. Each
 * handler updates the auto-translation repository through onYesClicked or onNoClicked, notifies
 * the Listener and dismisses the dialog, reading the view's do-not-show-again state only when
 * clicked.
 */
package com.evsanor.pressreader.android.reading.nativeflow.dialog.autotranslate

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker
import com.evsanor.pressreader.android.core.resources.TranslationLanguages.Translation
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.view.utils.getTitleWithArrow

import java.util.Locale

/**
 * Responsibility: show language translation alert that can be shown
 */

class AutoTranslateAlertDialogBuilder {

    /**
     * Each callback fires after a button's own bookkeeping and before dismissal; onSettingsClicked
     * comes only from the limit-reached positive button.
     */
    interface Listener {
        fun onContinue()
        fun onSettingsClicked()
    }

    data class Content(
        val sourceLocale: Translation,
        val translationLocale: Translation
    )

    /**
     * The type is chosen once per show call and selects the title, the message and both buttons.
     */
    enum class Type {
        GENERAL,
        LIMIT_REACHED
    }

    /**
     * Asks the repository about the source language only; true gives LIMIT_REACHED and any other
     * result gives GENERAL.
     */
    private fun getAutoTranslatePromptViewType(original: Translation): Type =
        when (ServiceLocator.getInstance().translationController.autoTranslationRepository.reachAutoTranslateLimit(original)) {
            true -> Type.LIMIT_REACHED
            else -> Type.GENERAL
        }

    private fun getTitle(context: Context, type: Type, content: Content): String =
        when (type) {
            // Fills the format with the source language name, then the target name, each resolved
            // from its ISO code in the default locale; for example, "fr" and "en" on an English
            // device give French and English.
            Type.GENERAL -> String.format(
                context.getString(R.string.auto_translate_prompt_title_general),
                Locale(content.sourceLocale.name2ISO).displayName,
                Locale(content.translationLocale.name2ISO).displayName
            )
            Type.LIMIT_REACHED -> {
                context.getString(R.string.auto_translate_prompt_title_limit_reached)
            }
        }

    private fun getMessage(context: Context, type: Type, content: Content): String =
        when (type) {
            // Uses the same argument order as the general title, while the limit-reached variants
            // are fixed strings with no language names.
            Type.GENERAL -> String.format(
                context.getString(R.string.auto_translate_prompt_message_general),
                Locale(content.sourceLocale.name2ISO).displayName,
                Locale(content.translationLocale.name2ISO).displayName
            )
            Type.LIMIT_REACHED -> context.getString(R.string.auto_translate_prompt_message_limit_reached)
        }

    /**
     * Each pair holds a label and a click handler; because the handlers capture view, the
     * do-not-show-again state the user leaves is the one that gets saved.
     */
    private fun getPositiveButton(
        context: Context,
        type: Type,
        content: Content,
        view: AutoTranslatePromptView,
        flowType: AnalyticsTracker.AutoTranslationPairFlowType,
        listener: Listener
    ): Pair<String, (dialog: DialogInterface, id: Int) -> Unit> =
        when (type) {
            // Accepting logs true with the target code before the source code, then saves the pair
            // through onYesClicked before continuing.
            Type.GENERAL -> Pair<String, (DialogInterface, Int) -> Unit>(
                context.getString(R.string.auto_translate_prompt_button_general_positive)
            ) { dialog: DialogInterface, _: Int ->
                ServiceLocator.getInstance().analyticsTracker.PR_Auto_Translation_Pair(
                    true,
                    content.translationLocale.name2ISO,
                    content.sourceLocale.name2ISO,
                    flowType
                )
                onYesClicked(content.sourceLocale, content.translationLocale, view.doNotShowAgain())
                listener.onContinue()
                dialog.dismiss()
            }
            // At the limit, the positive choice saves no pair and sends the user to settings
            // instead of continuing.
            Type.LIMIT_REACHED -> Pair<String, (DialogInterface, Int) -> Unit>(
                context.getString(R.string.auto_translate_prompt_button_limit_reached_positive)
            ) { dialog: DialogInterface, _: Int ->
                onNoClicked(view.doNotShowAgain())
                listener.onSettingsClicked()
                dialog.dismiss()
            }
        }

    private fun getNegativeButton(
        context: Context,
        type: Type,
        content: Content,
        view: AutoTranslatePromptView,
        flowType: AnalyticsTracker.AutoTranslationPairFlowType,
        listener: Listener
    ): Pair<String, (DialogInterface, Int) -> Unit> =
        when (type) {
            // Declining logs false with the same argument order and continues without saving a
            // pair.
            Type.GENERAL -> Pair<String, (DialogInterface, Int) -> Unit>(
                context.getString(R.string.auto_translate_prompt_button_general_negative)
            ) { dialog: DialogInterface, _: Int ->
                ServiceLocator.getInstance().analyticsTracker.PR_Auto_Translation_Pair(
                    false,
                    content.translationLocale.name2ISO,
                    content.sourceLocale.name2ISO,
                    flowType
                )
                onNoClicked(view.doNotShowAgain())
                listener.onContinue()
                dialog.dismiss()
            }
            // Unlike the general decline, no pair analytics event is sent here before continuing.
            Type.LIMIT_REACHED -> Pair<String, (DialogInterface, Int) -> Unit>(
                context.getString(R.string.auto_translate_prompt_button_limit_reached_negative)
            ) { dialog: DialogInterface, _: Int ->
                onNoClicked(view.doNotShowAgain())
                listener.onContinue()
                dialog.dismiss()
            }
        }

    /**
     * The body shows the message, not the title, passed through getTitleWithArrow with an explicit
     * color.
     */
    private fun getContentView(
        context: Context,
        type: Type,
        content: Content
    ): AutoTranslatePromptView = AutoTranslatePromptView(context)
        .apply {
            bind(
                getTitleWithArrow(
                    context,
                    getMessage(context, type, content),
                    R.color.colorOnSecondary
                )
            )
        }

    /**
     * The view must be built before the buttons, since their handlers capture it. PRESENTED is
     * logged for both types, just before the dialog is created and shown.
     */
    fun show(
        context: Context,
        content: Content,
        flowType: AnalyticsTracker.AutoTranslationPairFlowType,
        listener: Listener
    ) {
        val type = getAutoTranslatePromptViewType(content.sourceLocale)
        val title = getTitleWithArrow(
            context,
            getTitle(context, type, content)
        )
        val view = getContentView(context, type, content)
        val positiveButton = getPositiveButton(context, type, content, view, flowType, listener)
        val negativeButton = getNegativeButton(context, type, content, view, flowType, listener)
        ServiceLocator.getInstance().analyticsTracker.PR_Auto_Translation_Pair_PopUp(
            AnalyticsTracker.AutoTranslationPairPopUpAction.PRESENTED
        )
        AlertDialog.Builder(context, R.style.Theme_Pressreader_Info_Dialog_Alert)
            .setTitle(title)
            .setView(view)
            .setPositiveButton(positiveButton.first, positiveButton.second)
            .setNegativeButton(negativeButton.first, negativeButton.second)
            .create()
            .show()
    }

    /**
     * Stores the accepted pair, then passes the negation of doNotShowAgain, so it passes true only
     * when the flag is false.
     */
    internal fun onYesClicked(
        original: Translation,
        translate: Translation,
        doNotShowAgain: Boolean
    ) {
        val autoTranslationRepository =
            ServiceLocator.getInstance().translationController.autoTranslationRepository
        autoTranslationRepository.setAutoTranslatePair(original, translate)
        autoTranslationRepository.canOfferAutoTranslationAgain(!doNotShowAgain)
    }

    /**
     * In this builder, every button except the general accept calls this. DENIED is logged only
     * when doNotShowAgain is true, while the offer flag is always set to its negation.
     */
    internal fun onNoClicked(doNotShowAgain: Boolean) {
        if (doNotShowAgain) {
            ServiceLocator.getInstance().analyticsTracker.PR_Auto_Translation_Pair_PopUp(
                AnalyticsTracker.AutoTranslationPairPopUpAction.DENIED
            )
        }
        ServiceLocator.getInstance().translationController.autoTranslationRepository
            .canOfferAutoTranslationAgain(!doNotShowAgain)
    }
}
