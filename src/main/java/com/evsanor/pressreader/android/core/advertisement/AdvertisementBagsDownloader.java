/*
 * Downloads the custom bag images named by a library item's plastic bag into files that the item
 * supplies, one download for each URL the bag reports as custom. A single shared instance keeps a
 * synchronized set of issue ids, so a second request for an issue already in progress is rejected
 * at once rather than queued. downloadAdvertisementBag claims the issue id, reads the item's bag
 * and hands it to downloadPlasticBags, which calls downloadIcon for each custom image. It then
 * releases the id. All work runs on the calling thread.
 */
package com.evsanor.pressreader.android.core.advertisement;

import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import timber.log.Timber;

/**
 Downloads and caches the custom advertisement bag images (if they exist in advertisement's data-structure):
 - default advertisement bag,
 - advice advertisement bag,
 - unread advertisement bag,
 - newsstand default advertisement bag,
 - newsstand advice advertisement bag,
 - newsstand unread advertisement bag.
 */
public class AdvertisementBagsDownloader {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and all callers
     * share one in-progress set.
     */
    private static AdvertisementBagsDownloader sInstance = new AdvertisementBagsDownloader();

    /**
     * Issue ids whose download is running. The set is synchronized because add and remove may be
     * called from different threads.
     */
    private Set<String> mCurrentlyDownloadingAdvertisement;

    private AdvertisementBagsDownloader(){
        mCurrentlyDownloadingAdvertisement = Collections.synchronizedSet(new HashSet<String>());
    }

    /**
     * The six checks are independent, and each result of downloadIcon is ignored, so one failed
     * image does not stop the rest. Passing false for override keeps any file already on disk
     * instead of fetching it again.
     */
    private void downloadPlasticBags(MyLibraryItem myLibraryItem, AdvertisementPlasticBag advertisementPlasticBag){
        if(advertisementPlasticBag.isCustomBag()) {
            File iconFile = myLibraryItem.getAdvertisementBag();
            String iconPath = advertisementPlasticBag.getUrl();
            downloadIcon(iconFile, iconPath, false);
        }

        if(advertisementPlasticBag.isCustomAdviceBag()) {
            File iconFile = myLibraryItem.getAdvertisementAdviceBag();
            String iconPath = advertisementPlasticBag.getAdviceUrl();
            downloadIcon(iconFile, iconPath, false);
        }

        if(advertisementPlasticBag.isCustomUnreadBag()) {
            File iconFile = myLibraryItem.getAdvertisementUnreadBag();
            String iconPath = advertisementPlasticBag.getUnreadUrl();
            downloadIcon(iconFile, iconPath, false);
        }

        if(advertisementPlasticBag.isCustomNewstandBag()) {
            File iconFile = myLibraryItem.getAdvertisementNewstandBag();
            String iconPath = advertisementPlasticBag.getNewstandUrl();
            downloadIcon(iconFile, iconPath, false);
        }

        if(advertisementPlasticBag.isCustomNewstandAdviceBag()) {
            File iconFile = myLibraryItem.getAdvertisementNewstandAdviceBag();
            String iconPath = advertisementPlasticBag.getNewstandAdviceUrl();
            downloadIcon(iconFile, iconPath, false);
        }

        if(advertisementPlasticBag.isCustomNewstandUnreadBag()) {
            File iconFile = myLibraryItem.getAdvertisementNewstandUnreadBag();
            String iconPath = advertisementPlasticBag.getNewstandUnreadUrl();
            downloadIcon(iconFile, iconPath, false);
        }
    }

    public static AdvertisementBagsDownloader getInstance(){
        return sInstance;
    }

    /**
     * True means the bag pass ran for this item. It does not mean every image was fetched.
     */
    public boolean downloadAdvertisementBag(MyLibraryItem myLibraryItem){
        // Set.add returns false when the id is already present, so a concurrent call for the same
        // issue returns false immediately.
        if (!mCurrentlyDownloadingAdvertisement.add(myLibraryItem.getIssueId()))
            return false;

        AdvertisementPlasticBag advertisementPlasticBag = myLibraryItem.getAdvertisementPlasticBag();
        if (advertisementPlasticBag == null){
            // The id must be released on this early exit too, or later calls for this issue would
            // always be rejected.
            mCurrentlyDownloadingAdvertisement.remove(myLibraryItem.getIssueId());
            return false;
        }

        downloadPlasticBags(myLibraryItem, advertisementPlasticBag);

        mCurrentlyDownloadingAdvertisement.remove(myLibraryItem.getIssueId());
        System.out.println(":::::::::: advertisement display is downloaded for " + myLibraryItem.getTitle());
        return true;
    }

    /**
     * Returns false when the file exists and override is off, when the URL is malformed, or when
     * the copy fails; an IOException during the copy is passed to Timber.e and the partial file is
     * removed. Every other path returns true.
     */
    public boolean downloadIcon(File icon, String url, boolean overrideIfExists){
        if (icon.exists() && !overrideIfExists)
            return false;

        URL downloadUrl;
        try {
            downloadUrl = new URL(url);
        } catch (MalformedURLException e) {
            Timber.e(e);
            return false;
        }

        // Try-with-resources closes the file channel, the output stream and the network channel in
        // reverse order, even when the copy throws.
        try (ReadableByteChannel readableByteChannel = Channels.newChannel(downloadUrl.openStream());
             FileOutputStream fileOutputStream = new FileOutputStream(icon);
             FileChannel fileChannel = fileOutputStream.getChannel()) {
            // Each 16 KB chunk is filled by read, flipped so write drains it from the start, and
            // cleared for the next read. The loop ends when read reports end of stream with -1.
            ByteBuffer buffer = ByteBuffer.allocate(16 * 1024);
            while (readableByteChannel.read(buffer) != -1){
                buffer.flip();
                fileChannel.write(buffer);
                buffer.clear();
            }
            buffer.flip();
        } catch (IOException e) {
            Timber.e(e);
            // Removing the partial file means a later call with override off will try again
            // instead of treating a truncated file as present.
            icon.delete();
            return false;
        }
        return true;
    }
}
