/*
 * Builds and shows a dialog for picking a translation language. build() first makes sure the
 * translation table from the client config is loaded, calling itself again from the load callback
 * on the main thread when it is not. It then picks the source language: the library item's
 * language in SmartFlow or TextView mode, otherwise the article's original language, otherwise a
 * group made of the user's default languages. For that group case, build() waits for the user
 * settings and is re-run once they load. Choosing an item logs analytics, may store the choice as
 * the last used language, and notifies the listener.
 */
package com.evsanor.pressreader.android.reading.nativeflow.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.layout.Article;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem;
import com.evsanor.pressreader.android.core.net.ClientConfigService;
import com.evsanor.pressreader.android.core.net.UserService;
import com.evsanor.pressreader.android.core.resources.TranslationLanguages;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

public class TranslationLanguagesDialogBuilder {
    /**
     * Marker for "no custom style"; build() then falls back to the default light dialog theme.
     */
    private final int NO_STYLE = -1;

    public interface Listener {
        void onSelected(TranslationLanguages.Translation translation);

    }

    /**
     * Static, so the table is parsed once from the client config and then shared by every builder
     * instance.
     */
    private static TranslationLanguages mTranslationLanguages;
    /**
     * Passed to getDisplayTranslations to shape the list, and compared with the chosen language to
     * decide whether to store the choice; may be null.
     */
    private TranslationLanguages.Translation mOriginal;
    private Listener mListener;
    private Context mContext;
    private FlowMode mMode;
    private MyLibraryItem mMyLibraryItem;
    private Article mArticle;
    /**
     * Static base language codes taken from the user's DefaultLocales; stays null until a user
     * settings request succeeds.
     */
    private static Set<String> mUsedLanguages;
    @StyleRes
    private int mStyleId = NO_STYLE;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Set when build() needs the user's languages before they have arrived; the settings callback
     * clears it and calls build() again.
     */
    private boolean mPendingBuild;

    public TranslationLanguagesDialogBuilder(Context context, TranslationLanguages.Translation original) {
        mContext = context;
        mOriginal = original;
    }

    /**
     * Requests user settings only while no language set is cached; the result is handled on the
     * main thread.
     */
    private void loadLanguageSettings() {
        if (mUsedLanguages == null) {
            mCompositeDisposable.add(((Single<JsonElement>) UserService.userSettings())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(r -> {
                        mUsedLanguages = new HashSet<>();
                        JsonObject result = r.getAsJsonObject();
                        if (result.has("DefaultLocales")) {
                            JsonArray locales = result.getAsJsonArray("DefaultLocales");
                            for (int i = 0; i < locales.size(); ++i) {
                                // Keeps the part before the first hyphen, so "fr-CA" becomes "fr"
                                // and regional variants collapse into one entry.
                                mUsedLanguages.add(locales.get(i).getAsString().split("-")[0]);
                            }
                        } else {
                            // When the settings have no DefaultLocales, English is the only
                            // language used.
                            mUsedLanguages.add("en");
                        }
                        // Resumes a build that was waiting in the group branch for these
                        // languages.
                        if (mPendingBuild) {
                            mPendingBuild = false;
                            build();
                        }
                    }, e -> Timber.e(e)));
        }
    }

    /**
     * May return without showing anything when the config is still loading, when the user's
     * languages are still loading in the group branch, or when no supported language is found,
     * which shows a toast.
     */
    public void build() {
        // On the first call the table is fetched; the callback stores it and re-enters build(), so
        // the dialog appears asynchronously.
        if (mTranslationLanguages == null) {
            mCompositeDisposable.add(ClientConfigService.loadClientConfig()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(value -> {
                        JsonObject jsonObject = value.getAsJsonObject();
                        mTranslationLanguages = new TranslationLanguages(jsonObject.getAsJsonObject("translation"));

                        build();
                    }, e -> Timber.e(e)));
            return;
        }

        mTranslationLanguages.applyCurrentLocale();

        // The user's languages load asynchronously. Until they arrive, the group branch below
        // waits, and build() runs again once they are loaded.
        loadLanguageSettings();

        TranslationLanguages.Translation current = null;

        // Precedence: library item language in SmartFlow or TextView mode, then the article's
        // original language, then the user's languages as a group.
        if ((mMode == FlowMode.SmartFlow || mMode == FlowMode.TextView) && mMyLibraryItem != null) {
            current = mTranslationLanguages.get(mMyLibraryItem.getLanguageIso());

        } else if (mArticle != null) {
            current = mTranslationLanguages.get(mArticle.getOriginalLanguageIso());

        } else {
            if (mUsedLanguages == null) {
                mPendingBuild = true;
                return;
            }
            Set<TranslationLanguages.Translation> languages = new HashSet<>();

            if (mUsedLanguages != null) {
                for (String l : mUsedLanguages) {
                    TranslationLanguages.Translation translation = mTranslationLanguages.get(l);
                    if (translation != null) {
                        languages.add(translation);
                    }
                }
            }

            // If none of the user's languages is in the table, the group would be empty, so the
            // not-supported toast is shown instead.
            if (!languages.isEmpty()) {
                current = new TranslationLanguages.GroupTranslation(languages);
            } else {
                Toast.makeText(mContext, R.string.language_not_supported, Toast.LENGTH_LONG).show();

                return;
            }
        }

        // A lookup by ISO code returns null for a language missing from the table, which gets the
        // same toast.
        if (current == null) {
            Toast.makeText(mContext, R.string.language_not_supported, Toast.LENGTH_LONG).show();

            return;
        }

        // The names array keeps this list's order, so the click index maps straight back to the
        // same translation.
        List<TranslationLanguages.Translation> availableTranslations = current.getDisplayTranslations(mOriginal);

        String[] languageNames = new String[availableTranslations.size()];
        int n = 0;

        for (TranslationLanguages.Translation translation : availableTranslations) {
            languageNames[n++] = translation.displayName;
        }

        int styleId = mStyleId == NO_STYLE ? R.style.Theme_Pressreader_Light_Dialog_NoActionBar : mStyleId;

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, styleId);

        // Copied into a local for the lambda; analytics receives the source code first, then the
        // selected code.
        TranslationLanguages.Translation translation = current;
        // Dismissing the dialog clears any subscriptions this builder still holds.
        AlertDialog dlg = builder
                .setTitle(R.string.translate)
                .setItems(languageNames, ((dialog, which) -> {
                    dialog.dismiss();

                    TranslationLanguages.Translation selected = availableTranslations.get(which);

                    ServiceLocator.getInstance().getAnalyticsTracker().PR_Translate(translation.name2ISO, selected.name2ISO);

                    String lang = selected.name2ISO;

                    // Case-insensitive check; with no original the comparison is against an empty
                    // string, so any non-empty choice is stored.
                    if (!lang.equalsIgnoreCase(mOriginal != null ? mOriginal.name2ISO : "")) {
                        ServiceLocator.getInstance().getUserSettings().setLastUsedTranslationLanguageIso(lang);
                    }

                    if (mListener != null) {
                        mListener.onSelected(selected);
                    }
                }))
                .setOnDismissListener(dialog -> mCompositeDisposable.clear())
                .create();

        // Sets the accessibility description on the list view, which is available once create()
        // has run.
        dlg.getListView().setContentDescription(dlg.getContext().getString(R.string.translation_languages_dialog_list_view_content_description));
        dlg.show();
    }

    /**
     * The setters return this for chaining and should be called before build(), which reads the
     * fields then and again on any deferred rerun.
     */
    public TranslationLanguagesDialogBuilder setArticle(Article article) {
        mArticle = article;
        return this;
    }

    public TranslationLanguagesDialogBuilder setLibraryItem(MyLibraryItem libraryItem) {
        mMyLibraryItem = libraryItem;
        return this;
    }

    public TranslationLanguagesDialogBuilder setListener(Listener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Only SmartFlow and TextView let the library item's language take precedence over the
     * article.
     */
    public TranslationLanguagesDialogBuilder setSmartFlowMode(FlowMode mode) {
        mMode = mode;
        return this;
    }

    public TranslationLanguagesDialogBuilder setStyleId(@StyleRes int styleId) {
        mStyleId = styleId;
        return this;
    }
}
