package com.evsanor.pressreader.android.core.catalog;

import java.util.Date;
import java.util.Objects;

/**
 * One issue date of a title in the catalogue: filled from the "get-issue-dates" reply attributes,
 * from a date the user picks, or from a loaded Newspaper. Two infos are equal when their dates are.
 */
public class IssueDateInfo {

    public String cid;
    public Date date;
    public int issueVersion;
    public String expungeVersion;

    public IssueDateInfo() {
    }

    public IssueDateInfo(Date date) {
        this.date = date;
    }

    public IssueDateInfo(String cid, Date date) {
        this.cid = cid;
        this.date = date;
    }

    public IssueDateInfo(Newspaper newspaper) {
        this(newspaper.getCid(), newspaper.getIssueDate());
        issueVersion = newspaper.mIssueVersion;
        expungeVersion = newspaper.mExpungeVersion;
    }

    public String getCid() { return cid; }

    public Date getDate() { return date; }

    public int getIssueVersion() { return issueVersion; }

    public String getExpungeVersion() { return expungeVersion; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IssueDateInfo)) return false;
        return Objects.equals(date, ((IssueDateInfo) o).date);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(date);
    }
}
