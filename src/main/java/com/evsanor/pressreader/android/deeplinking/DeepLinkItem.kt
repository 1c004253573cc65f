/*
 * Models each deep-link destination the app can open as one subtype of a sealed Parcelable
 * hierarchy, so an item can travel inside an Intent or a Bundle. Each subtype writes its fields to
 * a Parcel in a fixed order, and its CREATOR reads them back in exactly that order. A reordered or
 * missing read shifts every later value without any error, because most fields are plain strings.
 * Subtypes with no fields still write and read one int so the two sides stay balanced. The base
 * flag showPopupOnMissingContent is never parcelled; each subtype's constructor sets it again when
 * the item is rebuilt.
 */
package com.evsanor.pressreader.android.deeplinking

import android.os.Parcel
import android.os.Parcelable
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter

/**
 * Every subtype passes a fixed value here, which is why this flag needs no parcel slot.
 * PublicationsList, BookDetails and BooksList pass true; every other subtype keeps the default
 * false.
 */
sealed class DeepLinkItem(
    val showPopupOnMissingContent: Boolean = false,
) : Parcelable {

    data class Authorization(
        val username: String?,
        val password: String?,
        val server: String?,
        val signInProvider: String?,
    ) : DeepLinkItem() {

        override fun describeContents(): Int = 0

        /**
         * Four nullable strings are written in the order username, password, server,
         * signInProvider, and writeString keeps null as null. createFromParcel must read them in
         * this same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(username)
                writeString(password)
                writeString(server)
                writeString(signInProvider)
            }
        }

        /**
         * The Parcelable framework looks for a static field named CREATOR. Naming the companion
         * object CREATOR supplies that field without a separate declaration.
         */
        companion object CREATOR : Parcelable.Creator<Authorization> {

            override fun createFromParcel(parcel: Parcel) =
                with(parcel) {
                    Authorization(
                        readString(),
                        readString(),
                        readString(),
                        readString()
                    )
                }

            /**
             * This returns an array of the requested size with every slot null, for the framework
             * to fill.
             */
            override fun newArray(size: Int) = arrayOfNulls<Authorization?>(size)
        }
    }

    data class CampaignLanding(val campaignId: String?) : DeepLinkItem() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(campaignId)
        }

        companion object CREATOR : Parcelable.Creator<CampaignLanding> {

            override fun createFromParcel(parcel: Parcel) =
                CampaignLanding(parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<CampaignLanding?>(size)
        }
    }

    data class Gift(
        val cid: String?,
        val bookmarkId: String?,
        val campaignId: String?,
    ) : DeepLinkItem() {

        override fun describeContents(): Int = 0

        /**
         * The three strings go out as cid, bookmarkId, campaignId. Because all three share a type,
         * swapping two reads in createFromParcel would silently exchange their values.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(cid)
                writeString(bookmarkId)
                writeString(campaignId)
            }
        }

        companion object CREATOR : Parcelable.Creator<Gift> {

            override fun createFromParcel(parcel: Parcel) =
                with(parcel) {
                    Gift(
                        readString(),
                        readString(),
                        readString()
                    )
                }

            override fun newArray(size: Int) = arrayOfNulls<Gift?>(size)
        }
    }

    data class HotSpot(
        val radiantAccessToken: String?,
    ) : DeepLinkItem() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(radiantAccessToken)
        }

        companion object CREATOR : Parcelable.Creator<HotSpot> {

            override fun createFromParcel(parcel: Parcel) =
                HotSpot(parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<HotSpot?>(size)
        }
    }

    /**
     * The bounding coordinates are held as strings and are never parsed here, so malformed numbers
     * pass through parcelling unchanged.
     */
    data class HotSpotMap(
        val search: String?,
        val northLatitude: String?,
        val northLongitude: String?,
        val southLatitude: String?,
        val southLongitude: String?,
    ) : DeepLinkItem() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(search)
                writeString(northLatitude)
                writeString(northLongitude)
                writeString(southLatitude)
                writeString(southLongitude)
            }
        }

        companion object CREATOR : Parcelable.Creator<HotSpotMap> {

            override fun createFromParcel(parcel: Parcel) =
                with(parcel) {
                    HotSpotMap(
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString()
                    )
                }

            override fun newArray(size: Int) = arrayOfNulls<HotSpotMap?>(size)
        }
    }

    data class IapPurchase(
        val productId: String?,
    ) : DeepLinkItem() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(productId)
        }

        companion object CREATOR : Parcelable.Creator<IapPurchase> {

            override fun createFromParcel(parcel: Parcel) =
                IapPurchase(parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<IapPurchase?>(size)
        }
    }

    data class MyLibrary(
        val cid: String? = null,
        val date: String? = null,
        val forceDownload: Boolean = false,
        val reloadCatalog: Boolean = false,
    ) : DeepLinkItem() {

        override fun describeContents(): Int = 0

        /**
         * Each boolean is stored as an int, 1 or 0, and is read back with != 0, so any nonzero int
         * counts as true. For example, forceDownload=true and reloadCatalog=false write 1 then 0,
         * which read back as true and false.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(cid)
                writeString(date)
                writeInt(if (forceDownload) 1 else 0)
                writeInt(if (reloadCatalog) 1 else 0)
            }
        }

        companion object CREATOR : Parcelable.Creator<MyLibrary> {

            override fun createFromParcel(parcel: Parcel) =
                with(parcel) {
                    MyLibrary(
                        readString(),
                        readString(),
                        readInt() != 0,
                        readInt() != 0,
                    )
                }

            override fun newArray(size: Int) = arrayOfNulls<MyLibrary?>(size)
        }
    }

    /**
     * This is a plain class, not a data class, so two instances are equal only if they are the
     * same object.
     */
    class MyPublications : DeepLinkItem() {

        override fun describeContents(): Int = 0

        /**
         * The item has no fields, so it writes the single int 1, which createFromParcel reads and
         * discards to keep reads matched to writes.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<MyPublications> {

            override fun createFromParcel(parcel: Parcel): MyPublications {
                parcel.readInt()
                return MyPublications()
            }

            override fun newArray(size: Int) = arrayOfNulls<MyPublications?>(size)
        }
    }

    /**
     * Unlike MyLibrary, date here is non-null and no parameter has a default, so callers must
     * supply all four values.
     */
    data class NewOrder(
        val cid: String?,
        val date: String,
        val forceDownload: Boolean,
        val reloadCatalog: Boolean,
    ) : DeepLinkItem() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(cid)
                writeString(date)
                writeInt(if (forceDownload) 1 else 0)
                writeInt(if (reloadCatalog) 1 else 0)
            }
        }

        companion object CREATOR : Parcelable.Creator<NewOrder> {

            /**
             * readString()!! on date throws NullPointerException if that parcel slot holds null. A
             * parcel written by writeToParcel never does, because date cannot be null.
             */
            override fun createFromParcel(parcel: Parcel) =
                with(parcel) {
                    NewOrder(
                        readString(),
                        readString()!!,
                        readInt() != 0,
                        readInt() != 0,
                    )
                }

            override fun newArray(size: Int) = arrayOfNulls<NewOrder?>(size)
        }
    }

    /**
     * mode defaults to "TopNews" and is non-null. Its read therefore uses !!, while articleId and
     * bookmarkId stay nullable.
     */
    data class Newsfeed(
        val mode: String = "TopNews",
        val articleId: String? = null,
        val bookmarkId: String? = null,
        val fromWidget: Boolean = false,
    ) : DeepLinkItem() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(mode)
                writeString(articleId)
                writeString(bookmarkId)
                writeInt(if (fromWidget) 1 else 0)
            }
        }

        companion object CREATOR : Parcelable.Creator<Newsfeed> {

            override fun createFromParcel(parcel: Parcel) =
                with(parcel) {
                    Newsfeed(
                        readString()!!,
                        readString(),
                        readString(),
                        readInt() != 0,
                    )
                }

            override fun newArray(size: Int) = arrayOfNulls<Newsfeed?>(size)
        }
    }

    data class PublicationsCatalog(
        val country: String? = null,
        val region: String? = null,
        val type: String? = null,
        val language: String? = null,
        val category: String? = null,
        val reloadCatalog: Boolean = false,
        val filterSequence: List<String> = emptyList(),
    ) : DeepLinkItem() {

        override fun describeContents(): Int = 0

        /**
         * The five optional filter strings come first, then reloadCatalog as 1 or 0, then the
         * string list. createFromParcel follows the same sequence.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(country)
                writeString(region)
                writeString(type)
                writeString(language)
                writeString(category)
                writeInt(if (reloadCatalog) 1 else 0)
                writeStringList(filterSequence)
            }
        }

        companion object CREATOR : Parcelable.Creator<PublicationsCatalog> {

            /**
             * createStringArrayList returns a new ArrayList holding the strings writeStringList
             * wrote, so an empty filterSequence comes back as an empty list. The !! only asserts
             * what writeToParcel guarantees, since it always writes a non-null list.
             */
            override fun createFromParcel(parcel: Parcel) =
                with(parcel) {
                    PublicationsCatalog(
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readInt() != 0,
                        createStringArrayList()!!,
                    )
                }

            override fun newArray(size: Int) = arrayOfNulls<PublicationsCatalog?>(size)
        }
    }

    /**
     * Passing true to the base constructor turns on showPopupOnMissingContent for this
     * destination.
     */
    data class PublicationsList(
        val newspaperFilter: NewspaperFilter,
    ) : DeepLinkItem(true) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The filter is nested as its own Parcelable, so its class name and fields are written
            // through NewspaperFilter's own writeToParcel.
            parcel.writeParcelable(newspaperFilter, flags)
        }

        companion object CREATOR : Parcelable.Creator<PublicationsList> {

            /**
             * readParcelable needs a class loader that can find NewspaperFilter, and this passes
             * the loader that loaded PublicationsList. The result is forced non-null, so a null
             * nested value throws.
             */
            override fun createFromParcel(parcel: Parcel) =
                PublicationsList(parcel.readParcelable(PublicationsList::class.java.classLoader)!!)

            override fun newArray(size: Int) = arrayOfNulls<PublicationsList?>(size)
        }
    }

    data class PublicationsWithDocument(
        val documentId: String,
    ) : DeepLinkItem() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(documentId)
        }

        companion object CREATOR : Parcelable.Creator<PublicationsWithDocument> {

            /**
             * documentId is non-null, so its read is forced with !!.
             */
            override fun createFromParcel(parcel: Parcel) =
                PublicationsWithDocument(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<PublicationsWithDocument?>(size)
        }
    }

    data class Reader(
        val myLibraryItemId: Long,
    ) : DeepLinkItem() {

        override fun describeContents(): Int = 0

        /**
         * The identifier is a Long, written and read with writeLong and readLong so that all 64
         * bits survive.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(myLibraryItemId)
        }

        companion object CREATOR : Parcelable.Creator<Reader> {

            override fun createFromParcel(parcel: Parcel) =
                Reader(parcel.readLong())

            override fun newArray(size: Int) = arrayOfNulls<Reader?>(size)
        }
    }

    data class Search(
        val initialQuery: String,
    ) : DeepLinkItem() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(initialQuery)
        }

        companion object CREATOR : Parcelable.Creator<Search> {

            /**
             * initialQuery is non-null, so a null in this slot makes createFromParcel throw
             * instead of building a Search.
             */
            override fun createFromParcel(parcel: Parcel) =
                Search(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<Search?>(size)
        }
    }

    data class StartTrial(
        val trialPath: String?,
    ) : DeepLinkItem() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(trialPath)
        }

        companion object CREATOR : Parcelable.Creator<StartTrial> {

            override fun createFromParcel(parcel: Parcel) =
                StartTrial(parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<StartTrial?>(size)
        }
    }

    data class WebPage(
        val url: String?,
    ) : DeepLinkItem() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
        }

        companion object CREATOR : Parcelable.Creator<WebPage> {

            override fun createFromParcel(parcel: Parcel) =
                WebPage(parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<WebPage?>(size)
        }
    }

    /**
     * This also turns on showPopupOnMissingContent. Its single non-null bookId follows the same
     * write-and-forced-read pattern as Search.
     */
    data class BookDetails(val bookId: String) : DeepLinkItem(true) {
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(bookId)
        }

        companion object CREATOR : Parcelable.Creator<BookDetails> {
            override fun createFromParcel(parcel: Parcel) = BookDetails(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<BookDetails>(size)
        }
    }

    /**
     * As an object, this is a singleton. createFromParcel hands back that same instance instead of
     * building a new one.
     */
    object BooksList : DeepLinkItem(true) {
        override fun describeContents() = 0
        /**
         * With nothing to store, it writes the int 1, which the creator consumes so that reads
         * match writes.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<BooksList> = object : Parcelable.Creator<BooksList> {
            override fun createFromParcel(parcel: Parcel) =
                BooksList.also { parcel.readInt() }

            override fun newArray(size: Int) = arrayOfNulls<BooksList>(size)
        }
    }

    /**
     * Declared as a data object, it prints as FindHotspot and compares equal only to itself.
     * Unlike BooksList, it keeps the default showPopupOnMissingContent of false.
     */
    data object FindHotspot : DeepLinkItem() {
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<FindHotspot> = object : Parcelable.Creator<FindHotspot> {
            // The marker int written by writeToParcel is read and ignored, and the singleton
            // FindHotspot is returned.
            override fun createFromParcel(parcel: Parcel) =
                FindHotspot.also { parcel.readInt() }

            override fun newArray(size: Int) = arrayOfNulls<FindHotspot>(size)
        }
    }
}
