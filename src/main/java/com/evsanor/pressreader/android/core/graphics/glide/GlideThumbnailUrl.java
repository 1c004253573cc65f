/*
 * Wraps a full thumbnail URL for Glide but keys the cache on "thumbnail" plus the file path, so
 * the same file fetched from different base URLs shares one cache entry.
 */
package com.evsanor.pressreader.android.core.graphics.glide;

import com.bumptech.glide.load.model.GlideUrl;

import java.util.Objects;

/**
 * Glide url whose cache key depends only on the thumbnail path, not on the base url.
 */
public class GlideThumbnailUrl extends GlideUrl {
	private String mCacheKey;

	private GlideThumbnailUrl(String url, String cacheKey) {
		super(url);
		mCacheKey = cacheKey;
	}

	public static GlideUrl thumbnailUrl(String url, String filePath) {
		// For example, url "X/" and filePath "p/1.jpg" load "X/p/1.jpg" and cache as
		// "thumbnailp/1.jpg".
		return new GlideThumbnailUrl(url + filePath, "thumbnail" + filePath);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;
		GlideThumbnailUrl thumbnail = (GlideThumbnailUrl) o;
		return Objects.equals(mCacheKey, thumbnail.mCacheKey);
	}

	@Override
	public String getCacheKey() {
		return mCacheKey;
	}

	@Override
	public int hashCode() {
		return Objects.hash(super.hashCode(), mCacheKey);
	}

	@Override
	public String toString() {
		// Returns the parent's key, which is the full URL, not the thumbnail cache key.
		return super.getCacheKey();
	}
}
