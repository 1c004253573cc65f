/*
 * Holds one radio session's sections, pages, playback position (a current section index and a
 * current article index), free-access limits and issue metadata, and stores that position through
 * RadioItemDbAdapter. Its fields are public and mutable, so callers fill them directly, and the
 * getters read them back. getSectionsCount and getArticlesCount(int) return last indices rather
 * than sizes, and isLastArticle compares the current indices against them. saveCurrentState checks
 * whether a row already exists for the service and then either updates it or inserts a new one.
 */
package com.evsanor.pressreader.android.radio.model;

import android.database.Cursor;
import android.util.SparseArray;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.radio.repository.RadioItemDbAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

@SuppressWarnings({"unused", "WeakerAccess"})
public class RadioItem implements RadioData {
    public final List<RadioSection> mSections = new ArrayList<>();
    public final SparseArray<RadioPage> mPages = new SparseArray<>();
    // Index into the article list of section mCurrentSection; getCurrentArticle and isLastArticle
    // read the two indices together.
    public int mCurrentArticle = 0;
    public int mCurrentSection = 0;
    public int mFreeArticles;
    public int mFreePlayDuration;
    public boolean mVoteDisabled;
    public String mNotificationTitle;
    public String mIssueId;
    public String mBasePageImageUrl;
    public final List<String> mLicenseOpenedArticles = new ArrayList<>();
    public Service mService;
    private String mLanguage;
    private String mLanguageIso;

    private RadioItem() {

    }

    public static RadioItem create() {
        return new RadioItem();
    }

    /**
     * Returns the article at the given section and article index, or null if an index is out of range.
     */
    public RadioArticle getArticle(int sectionIndex, int articleIndex) {
        // Any out-of-range index, including a negative one, is logged and turned into a null
        // result rather than thrown.
        try {
            return mSections.get(sectionIndex).getArticles().get(articleIndex);
        } catch (IndexOutOfBoundsException e) {
            Timber.e(e);
            return null;
        }
    }

    public RadioArticle getCurrentArticle() {
        return getArticle(mCurrentSection, mCurrentArticle);
    }

    public int getFreeArticlesCount() {
        return mFreeArticles;
    }

    public int getFreePlayDuration() {
        return mFreePlayDuration;
    }

    public String getIssueId() {
        return mIssueId;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public String getLanguageIso() {
        return mLanguageIso;
    }

    public String getNotificationTitle() {
        return mNotificationTitle;
    }

    public RadioPage getPage(Integer pageIndex) {
        return mPages.get(pageIndex);
    }

    public String getPageImageUrl(int index, int quality) {
        // mBasePageImageUrl is a format pattern that takes index first and quality second;
        // Locale.US keeps the numbers in ASCII digits.
        return String.format(Locale.US, mBasePageImageUrl,
                index, quality);
    }

    public RadioSection getSection(int index) {
        return mSections.get(index);
    }

    public int getSectionsCount() {
        // This is the last valid index, not the count: three sections give 2, and an empty list
        // gives -1.
        return mSections.size() - 1;
    }

    public Service getService() {
        return mService;
    }

    public void initNotificationTitle(String title, Date date) {
        // The result has the form "title (dd MMM yyyy)", with month abbreviations always in
        // English because of Locale.US.
        String dateString = new SimpleDateFormat("dd MMM yyyy", Locale.US).format(date);
        mNotificationTitle = String.format("%1$s (%2$s)", title, dateString);
    }

    public boolean isVoteDisabled() {
        return mVoteDisabled;
    }

    public void setIssueId(String issueId) {
        mIssueId = issueId;
    }

    public void setLanguage(String language) {
        mLanguage = language;
    }

    public void setLanguageIso(String languageIso) {
        mLanguageIso = languageIso;
    }

    public void setService(Service service) {
        mService = service;
    }

    public int getArticlesCount(int sectionIndex) {
        // This is also the last index: a section with four articles gives 3. An invalid
        // sectionIndex throws here instead of returning null as getArticle does.
        return mSections.get(sectionIndex).getArticles().size() - 1;
    }

    public int getArticlesCount() {
        int articlesCount = 0;
        // This is the true total of articles over every section, with no minus one, unlike the
        // overload that takes a section index.
        for (RadioSection section : mSections)
            articlesCount += section.getArticles().size();
        return articlesCount;
    }

    public boolean isLastArticle() {
        return isLastArticle(this);
    }

    public void saveCurrentState() {
        // Without a service nothing is saved, and nothing is reported.
        if (mService != null) {
            saveCurrentState(mService.getId());
        }
    }

    public void saveCurrentState(long serviceId) {
        // The cursor is used only to check whether a row exists; a null cursor skips saving
        // entirely.
        Cursor data = RadioItemDbAdapter.getData(serviceId, this);
        if (data != null) {
            boolean doUpdate = false;
            if (data.getCount() > 0) {
                doUpdate = true;
            }

            if (doUpdate) {
                RadioItemDbAdapter.update(serviceId, this);
            } else {
                RadioItemDbAdapter.insert(serviceId, this);
            }

            data.close();
        }
    }

    public static boolean isLastArticle(RadioItem item) {
        // Worked example: with three sections and four articles in section 2, this is true only
        // when mCurrentSection is 2 and mCurrentArticle is 3.
        return item.mCurrentSection == item.getSectionsCount()
                && item.mCurrentArticle == item.getArticlesCount(item.mCurrentSection);
    }
}
