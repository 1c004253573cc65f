/*
 * Holds one plastic-bag advertisement entry built from XML attributes and matches it to library
 * items. The constructor parses everything once. canBeApplied checks the cid and then either
 * accepts any date or requires the item's issue id to start with the cid followed by the bag's
 * date in yyyyMMdd. setAdvertisementPlasticBag runs that test over a list and attaches each match.
 * The isCustom methods report which image URLs are present, and the bag downloader uses them to
 * decide what to fetch.
 */
package com.evsanor.pressreader.android.core.advertisement;

import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem;
import com.evsanor.pressreader.android.utils.misc.Extensions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.xml.sax.Attributes;

import timber.log.Timber;

public class AdvertisementPlasticBag {
	public enum StretchingEnum {
		WIDTH,
		HEIGHT,
		FULL_SIZE,
		NONE;
		/**
		 * Matching is case-insensitive, so "FullSize" gives FULL_SIZE. A null or unrecognised
		 * value falls back to NONE.
		 */
		public static StretchingEnum parse(String s){
			if (s == null)
				return NONE;
			switch (s.toLowerCase()) {
				case "width":
					return WIDTH;
				case "height":
					return HEIGHT;
				case "fullsize":
					return FULL_SIZE;
				case "none":
					return NONE;
				default:
					return NONE;
			}
		}
	}

	private String mCid;
	private Date mIssueDate;
	private boolean mApplyToAllDates;
	private String mUrl;
	private String mUnreadUrl;
	private String mAdviceUrl;
	private StretchingEnum mNewstandStretching;
	private int mNewstandBagPosition;
	private String mNewstandUrl;
	private String mNewstandUnreadUrl;
	private String mNewstandAdviceUrl;

	public AdvertisementPlasticBag(Attributes attributes){
		mCid = attributes.getValue("cid");
		try {
			String dateStr = attributes.getValue("date");
			// A missing date, or one starting with 1/1/0001, marks the entry as valid for every
			// date and leaves mIssueDate null.
			if (dateStr == null || dateStr.startsWith("1/1/0001")){
				mApplyToAllDates = true;
			} else {
				mIssueDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(dateStr);
			}
		} catch (ParseException e) {
			Timber.e(e);
			// An unparseable date falls back to the current time, so the entry then matches only
			// issues dated the day it was parsed.
			mIssueDate = new Date();
		}
		mUrl = attributes.getValue("url");
		mUnreadUrl = attributes.getValue("unreadUrl");
		
		mAdviceUrl = attributes.getValue("adviseUrl");
		 
		mNewstandStretching = StretchingEnum.parse(attributes.getValue("stretchingNewstand"));
		mNewstandBagPosition = Extensions.tryParse(attributes.getValue("positionNewstand"), -1); // default -1
		mNewstandUrl = attributes.getValue("urlNewstand");
		mNewstandUnreadUrl = attributes.getValue("unreadUrlNewstand");
		mNewstandAdviceUrl = attributes.getValue("adviceUrlNewstand");
	}
	public static boolean canBeApplied(AdvertisementPlasticBag advertisementPlasticBag, MyLibraryItem myLibraryItem){
		// isApplyToAllDates is tested before the date is formatted, which keeps the null issue
		// date of an all-dates entry from ever being formatted. For a dated entry with cid X, the
		// issue id must begin with X immediately followed by the issue date's eight digits.
		return advertisementPlasticBag.getCid().equals(myLibraryItem.getCid())
				&&  (advertisementPlasticBag.isApplyToAllDates()
				|| myLibraryItem.getIssueId().startsWith(advertisementPlasticBag.getCid() + new SimpleDateFormat("yyyyMMdd", Locale.US).format(advertisementPlasticBag.getIssueDate())));
	}
	/**
	 * Uses the same MM/dd/yyyy pattern that the constructor parses, so a formatted date reads back
	 * to the same day.
	 */
	public static String formatDateForRequest(Date date){
		return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(date);
	}
	/**
	 * Every matching entry is attached in list order, so several matches cause several attach
	 * calls on the same item.
	 */
	public static void setAdvertisementPlasticBag(List<AdvertisementPlasticBag> advertisementPlasticBags, MyLibraryItem myLibraryItem){
		for (AdvertisementPlasticBag advertisementPlasticBag : advertisementPlasticBags){
			if (canBeApplied(advertisementPlasticBag, myLibraryItem)){
				myLibraryItem.attachAdvertisementPlasticBag(advertisementPlasticBag);
			}
		}
	}
	
	public String getAdviceUrl() {
		return mAdviceUrl;
	}
	public String getCid() {
		return mCid;
	}
	public Date getIssueDate() {
		return mIssueDate;
	}
	public String getNewstandAdviceUrl() {
		return mNewstandAdviceUrl;
	}
	public int getNewstandBagPosition() {
		return mNewstandBagPosition;
	}
	public StretchingEnum getNewstandStretching() {
		return mNewstandStretching;
	}
	public String getNewstandUnreadUrl() {
		return mNewstandUnreadUrl;
	}
	public String getNewstandUrl() {
		return mNewstandUrl;
	}
	public String getUnreadUrl() {
		return mUnreadUrl;
	}
	public String getUrl() {
		return mUrl;
	}
	public boolean isApplyToAllDates() {
		return mApplyToAllDates;
	}
	public boolean isCustomAdviceBag(){
		return !Extensions.isNullOrEmpty(mAdviceUrl);
	}
	public boolean isCustomBag(){
		return !Extensions.isNullOrEmpty(mUrl);
	}
	public boolean isCustomNewstandAdviceBag(){
		return !Extensions.isNullOrEmpty(mNewstandAdviceUrl);
	}
	public boolean isCustomNewstandBag(){
		return !Extensions.isNullOrEmpty(mNewstandUrl);
	}
	public boolean isCustomNewstandUnreadBag(){
		return !Extensions.isNullOrEmpty(mNewstandUnreadUrl);
	}
	public boolean isCustomUnreadBag(){
		return !Extensions.isNullOrEmpty(mUnreadUrl);
	}
}
