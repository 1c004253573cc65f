/*
 * Carries the newspaper issue to open, given as cid and date, plus an optional article id, page
 * number, service name and schedule period, and passes it between Android components as a
 * Parcelable. The static factories fill only cid and date and leave the other fields at their
 * defaults (null or 0). writeToParcel and the Parcel constructor must handle the same six values
 * in the same order. equals and hashCode cover those same six fields, so equal objects hash alike.
 */
package com.evsanor.pressreader.android.mylibrary;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.evsanor.pressreader.android.core.NewspaperIssueDescription;
import com.evsanor.pressreader.android.core.NewspaperIssueDescriptionLight;
import com.evsanor.pressreader.android.core.Period;
import com.evsanor.pressreader.android.core.layout.Issue;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem;

import java.util.Date;
import java.util.Objects;

public class NewspaperInfo implements Parcelable {

    public String cid;
    public Date date;
    public String articleId;
    public int pageNumber;
    public String serviceName;
    @Nullable
    public Period schedule;

    public static NewspaperInfo fromCidAndDate(String cid, Date date) {
        NewspaperInfo i = new NewspaperInfo();
        i.cid = cid;
        i.date = date;
        return i;
    }

    /**
     * Issue's helpers split the single string into cid and date; the format of the string is
     * whatever those helpers accept.
     */
    public static NewspaperInfo fromIssue(String cid) {
        NewspaperInfo i = new NewspaperInfo();
        i.cid = Issue.getCidFromIssue(cid);
        i.date = Issue.getDateFromIssue(cid);
        return i;
    }

    public static NewspaperInfo fromMyLibraryItem(MyLibraryItem item) {
        NewspaperInfo i = new NewspaperInfo();
        i.cid = item.getCid();
        i.date = item.getIssueDate();
        return i;
    }

    public static NewspaperInfo fromNewspaperIssueDescriptionLight(NewspaperIssueDescriptionLight nidl) {
        NewspaperInfo i = new NewspaperInfo();
        i.cid = nidl.getCid();
        i.date = nidl.getIssueDate();
        return i;
    }

    /**
     * This overload takes the full description rather than the light one and copies the same two
     * fields.
     */
    public static NewspaperInfo fromNewspaperIssueDescriptionLight(NewspaperIssueDescription nid) {
        NewspaperInfo i = new NewspaperInfo();
        i.cid = nid.getCid();
        i.date = nid.getIssueDate();
        return i;
    }

    public NewspaperInfo() {
    }

    /**
     * Fields are read back in exactly the order writeToParcel wrote them. A date of -1 becomes
     * null. The schedule int, which is -1 when no schedule was written, is passed to
     * Period.Companion.fromInt.
     */
    protected NewspaperInfo(Parcel in) {
        cid = in.readString();
        long tmpDate = in.readLong();
        date = tmpDate == -1 ? null : new Date(tmpDate);
        articleId = in.readString();
        pageNumber = in.readInt();
        serviceName = in.readString();
        schedule = Period.Companion.fromInt(in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cid);
        // A Parcel long or int cannot hold null, so a null date and a null schedule are both
        // written as -1.
        dest.writeLong(date != null ? date.getTime() : -1);
        dest.writeString(articleId);
        dest.writeInt(pageNumber);
        dest.writeString(serviceName);
        dest.writeInt(schedule != null ? schedule.ordinal() : -1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NewspaperInfo that = (NewspaperInfo) o;

        if (pageNumber != that.pageNumber) return false;
        if (!Objects.equals(cid, that.cid)) return false;
        if (!Objects.equals(date, that.date)) return false;
        if (!Objects.equals(articleId, that.articleId)) return false;
        if (!Objects.equals(serviceName, that.serviceName)) return false;
        // schedule is compared by identity, which fits the enum ordinal used to parcel it.
        return schedule == that.schedule;
    }

    @Override
    public int hashCode() {
        // Uses the usual fold with a multiplier of 31. With every reference field null and
        // pageNumber 3, result goes 0, 0, 0, 3, 93, 2883.
        int result = cid != null ? cid.hashCode() : 0;
        result = 31 * result + (date != null ? date.hashCode() : 0);
        result = 31 * result + (articleId != null ? articleId.hashCode() : 0);
        result = 31 * result + pageNumber;
        result = 31 * result + (serviceName != null ? serviceName.hashCode() : 0);
        result = 31 * result + (schedule != null ? schedule.hashCode() : 0);
        return result;
    }

    /**
     * The Android framework uses this to rebuild instances from a Parcel; it delegates to the
     * protected constructor.
     */
    public static final Creator<NewspaperInfo> CREATOR = new Creator<NewspaperInfo>() {
        @Override
        public NewspaperInfo createFromParcel(Parcel in) {
            return new NewspaperInfo(in);
        }

        @Override
        public NewspaperInfo[] newArray(int size) {
            return new NewspaperInfo[size];
        }
    };
}
