/*
 * Describes a popup advertisement: the side it opens from, when it opens, how long it stays, its
 * size, and its landscape and portrait URLs. The public constructor reads these from XML
 * attributes, turning seconds into milliseconds and scaling the side length by
 * GlobalConfiguration.DPI. createTestItem fills a fixed sample through the private constructor.
 */
package com.evsanor.pressreader.android.core.advertisement;

import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration;
import com.evsanor.pressreader.android.utils.misc.Extensions;

import org.xml.sax.Attributes;

public class AdvertisementPopupItem {

	private int mTimeOpening; // milliseconds
	private AlignmentEnum mAlignment;
	private int mDuration; // milliseconds
	private int mSideLength; // pixels
	private String mLandscapeUrl;
	private String mPortraitUrl;

	/**
	 * Used only by createTestItem, which assigns every field directly.
	 */
	private AdvertisementPopupItem(){
	}

	public AdvertisementPopupItem(Attributes attributes){
		mAlignment = AlignmentEnum.parse(attributes.getValue("openFrom"));
		// Attribute values are whole seconds, so a duration of "3" becomes 3000. A missing or
		// unparsable value uses the default of 0 passed to tryParse and gives 0.
		mDuration = Extensions.tryParse(attributes.getValue("duration"), 0) * 1000; // milliseconds
		mTimeOpening = Extensions.tryParse(attributes.getValue("timeOpening"), 0) * 1000; // milliseconds
		// The cast applies after multiplying, so only the fraction of the product is dropped.
		// With DPI 1.5 and sideLength 100 the result is 150.
		mSideLength = (int) (GlobalConfiguration.DPI * Extensions.tryParse(attributes.getValue("sideLength"), 0)); // pixels
		mLandscapeUrl = attributes.getValue("landscapeUrl");
		mPortraitUrl = attributes.getValue("portraitUrl");
	}

	/**
	 * The sample opens from the bottom after 2000 ms, stays 3000 ms, and has a side of 160 scaled
	 * by DPI, the same conversion the attribute constructor applies.
	 */
	public static AdvertisementPopupItem createTestItem () {
		AdvertisementPopupItem advertisementPopupItem = new AdvertisementPopupItem();
		advertisementPopupItem.mAlignment = AlignmentEnum.BOTTOM;
		advertisementPopupItem.mDuration = 3000; // milliseconds
		advertisementPopupItem.mTimeOpening = 2000; // milliseconds
		advertisementPopupItem.mSideLength = (int) (GlobalConfiguration.DPI * 160); // pixels
		advertisementPopupItem.mLandscapeUrl = "http://www.publisher.example/";
		advertisementPopupItem.mPortraitUrl = "http://www.publisher.example/";
		return advertisementPopupItem;
	}

	public AlignmentEnum getAlignment() {
		return mAlignment;
	}

	public int getDuration() {
		return mDuration;
	}

	public String getLandscapeUrl() {
		return mLandscapeUrl;
	}

	public String getPortraitUrl() {
		return mPortraitUrl;
	}

	public int getSideLength() {
		return mSideLength;
	}

	public int getTimeOpening() {
		return mTimeOpening;
	}
}
