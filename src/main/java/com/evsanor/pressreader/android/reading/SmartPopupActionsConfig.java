/*
 * Decides which actions an article popup offers, held as boolean flags. The private constructor
 * sets base flags from app configuration and from whether the context counts as offline; the
 * createInstance overloads then only narrow them with &=, first by the library item's restrictions
 * and then optionally by a JSON settings object read from a file. Articles without an issue go
 * through createNonIssueInstance, which overwrites flags instead of narrowing them. toString
 * renders the flags into a call string, and it is the only place the private sharing flags are
 * read.
 */
package com.evsanor.pressreader.android.reading;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.ServiceReachability;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.layout.Article;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.utils.file.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import timber.log.Timber;

public class SmartPopupActionsConfig {
    public boolean pageViewing;
    public boolean textViewing;
    public boolean voting;
    public boolean copying;
    public boolean translate;
    public boolean generalSharing;
    private boolean facebookSharing;
    private boolean twitterSharing;
    private boolean emailSharing;
    private boolean instapaperSharing;
    private boolean evernoteSharing;
    private boolean onenoteSharing;
    public boolean commenting;
    public boolean bookmarks;
    public boolean listening;
    public boolean manageFontSize;

    /**
     * An article with an issue takes its restrictions from that issue's library item; otherwise
     * the non-issue rules apply. The article itself must not be null.
     */
    public static SmartPopupActionsConfig createInstance(Article article, @Nullable Service service) {
        if (article.getIssue() != null) {
            return createInstance(article.getIssue().getMyLibraryItem(), service);
        } else {
            return createNonIssueInstance(service, article);
        }
    }

    /**
     * Each flag can only go from true to false here. For example, voting true with
     * isVoteDisabled() true gives true & false = false, while a flag already false stays false
     * whatever the item says. A null item leaves the constructor's flags unchanged.
     */
    public static SmartPopupActionsConfig createInstance(MyLibraryItem mli, @Nullable Service service) {
        SmartPopupActionsConfig actionsConfig = new SmartPopupActionsConfig(service);
        if (mli != null) {
            actionsConfig.voting &= !mli.isVoteDisabled();
            actionsConfig.copying &= !mli.isCopyArticleDisabled();
            // Listening survives only if the item supports radio or is virtual.
            actionsConfig.listening &= mli.isRadioSupported() || mli.isVirtual();
            actionsConfig.generalSharing &= !mli.isSharingDisabled();
            actionsConfig.facebookSharing &= !mli.isFacebookDisabled();
            actionsConfig.twitterSharing &= !mli.isTwitterDisabled();
            actionsConfig.emailSharing &= !mli.isArticleEmailSharingDisabled();
            actionsConfig.instapaperSharing &= !mli.isInstapaperDisabled();
            actionsConfig.evernoteSharing &= !mli.isEvernoteDisabled();
            actionsConfig.onenoteSharing &= !mli.isOneNoteDisabled();
            actionsConfig.commenting &= !mli.isCommentsDisabled();
            actionsConfig.bookmarks &= !mli.isBookmarksRestricted();
            actionsConfig.translate &= !mli.isTranslationDisabledByPublisher();
        }

        new StringBuilder().append("Translate disabled by publisher: ").append(actionsConfig.translate);
        return actionsConfig;
    }

    /**
     * Every key read here must be present, because JsonObject.get returns null for an absent key
     * and getAsBoolean then throws. A true value switches the feature off, the opposite sense from
     * the flags.
     */
    public static SmartPopupActionsConfig createInstance(JsonObject jsonSettings, MyLibraryItem mli, @Nullable Service service) {

        SmartPopupActionsConfig actionsConfig = createInstance(mli, service);

        actionsConfig.emailSharing &= !jsonSettings.get("emailSharing").getAsBoolean();
        actionsConfig.translate &= !jsonSettings.get("translation").getAsBoolean();
        actionsConfig.listening &= !jsonSettings.get("sound").getAsBoolean();
        actionsConfig.commenting &= !jsonSettings.get("comments").getAsBoolean();
        // One blogging value narrows three flags: Facebook, Twitter and OneNote sharing.
        actionsConfig.facebookSharing &= !jsonSettings.get("blogging").getAsBoolean();
        actionsConfig.twitterSharing &= !jsonSettings.get("blogging").getAsBoolean();
        actionsConfig.onenoteSharing &= !jsonSettings.get("blogging").getAsBoolean();
        new StringBuilder().append("Translate enable from json: ").append(actionsConfig.translate);
        return actionsConfig;
    }

    /**
     * Returns null when the file does not exist, when reading throws IOException, or when parsing
     * yields null. Malformed text, or a root that is not a JSON object, raises an exception that
     * is not caught here.
     */
    public static SmartPopupActionsConfig createInstance(File configFile, MyLibraryItem mli, @Nullable Service service) {
        try {
            if (configFile.exists()) {
                StringBuilder str = FileUtil.readStream(new FileInputStream(configFile));
                JsonElement root = new JsonParser().parse(str.toString());
                if (root == null)
                    return null;

                return createInstance(root.getAsJsonObject(), mli, service);
            }
        } catch (IOException e) {
            Timber.e(e);
        }
        return null;
    }

    /**
     * Sets every flag from scratch. The createInstance overloads that take an item start from this
     * state and narrow it.
     */
    private SmartPopupActionsConfig(@Nullable Service service) {
        final AppConfiguration appConfig = ServiceLocator.getInstance().getAppConfiguration();
        // manageFontSize is always false from this constructor. pageViewing and textViewing are
        // never assigned in this class, so they keep their default of false.
        manageFontSize = false;

        ServiceReachability reachability = ServiceLocator.getInstance().getServiceReachability();
        boolean offline = false;
        // Any one of these conditions marks the context offline, including a null service, and
        // that turns off every offline-gated flag below.
        if (appConfig.getAppMode().isOfflineMode() || service == null || service.isOffline() || reachability.isOfflineAvailable()) {
            offline = true;
        }

        voting = !offline && appConfig.getFeatures().isVoteEnabled();

        // Copying is the only flag here that is not gated by offline.
        copying = appConfig.getReadingSettings().isArticleToolbarCopyEnabled();

        generalSharing = !offline && !appConfig.getFeatures().isHideSharing();

        facebookSharing = !offline;
        twitterSharing = !offline;
        emailSharing = !offline;
        instapaperSharing = !offline;
        evernoteSharing = !offline;
        onenoteSharing = !offline;

        commenting = !offline && appConfig.getFeatures().isCommentsEnabled();

        // service.isPrimary() is reached only when offline is false. Because offline is already
        // true for a null service, the short-circuit && keeps this from dereferencing null.
        bookmarks = !offline && appConfig.getFeatures().isBookmarksEnabled() && service.isPrimary();

        listening = !offline && appConfig.getReadingSettings().isArticleToolbarListenButtonEnabled();

        translate = !offline && appConfig.getFeatures().isTranslateEnabled();

        new StringBuilder().append("Translate enable from features: ").append(translate);
    }

    public static SmartPopupActionsConfig createDefaultInstance(@Nullable Service service) {
        return new SmartPopupActionsConfig(service);
    }

    /**
     * Overwrites flags instead of narrowing them. bookmarks and generalSharing ignore offline
     * state. Listening needs a language code on the article. Bookmarks stay off when the service
     * is null.
     */
    public static SmartPopupActionsConfig createNonIssueInstance(@Nullable Service service, @Nullable Article article) {
        final AppConfiguration appConfig = ServiceLocator.getInstance().getAppConfiguration();
        SmartPopupActionsConfig config = new SmartPopupActionsConfig(service);
        // The null check is needed because this assignment replaces the constructor's
        // offline-guarded value.
        config.bookmarks = service != null && service.isPrimary();
        // Listening requires a non-empty language code on the article; TextUtils.isEmpty treats
        // null the same as an empty string.
        config.listening = article != null && !TextUtils.isEmpty(article.mLanguageIso) && appConfig.getReadingSettings().isArticleToolbarListenButtonEnabled();

        config.voting = false;
        config.generalSharing = !appConfig.getFeatures().isHideSharing();

        config.facebookSharing = false;
        config.twitterSharing = false;
        config.emailSharing = false;
        config.instapaperSharing = false;
        config.evernoteSharing = false;
        config.onenoteSharing = false;
        config.commenting = false;

        return config;
    }

    /**
     * Builds a call string from the flags. vote_disabled is the negation of voting, printing and
     * manage_post are always written as false, and commenting fills both Comments.enablePost and
     * actionsSupported.commenting.
     */
    @Override
    public String toString() {
        return String.format("TextViewAPI.ActionsConfig( "
                        + "{config:{ ui:{ Bookmarks:{ enable:%s}, Comments:{ enablePost:%s}}}, "
                        + "restrictions:{ vote_disabled:%s }, "
                        + "actionsSupported:{ printing:%s, copying:%s, listening:%s, generalSharing:%s, pageViewing:%s, textViewing:%s, facebookSharing:%s, twitterSharing:%s, emailSharing:%s, instapaperSharing:%s, evernoteSharing:%s, commenting:%s, onenoteSharing:%s, translation:%s,  manage_post: %s  }})",
                bookmarks ? true : false,
                commenting, !voting ? true : false, false, copying ? true : false, listening ? true : false, generalSharing, pageViewing, textViewing, facebookSharing, twitterSharing, emailSharing, instapaperSharing, evernoteSharing, commenting, onenoteSharing, translate, Boolean.valueOf(false));
    }


}
