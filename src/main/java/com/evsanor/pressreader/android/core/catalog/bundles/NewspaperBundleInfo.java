/*
 * Builds one title entry of a bundle from the SAX attributes of its XML element, turning every
 * missing or unreadable attribute into a default instead of an error: cid becomes "all", price 0,
 * both flags false, issue date null and weekdays Daily. cloneBundleInfo goes through the private
 * copy constructor, so a caller can change price, date, schedule or name on the copy without
 * touching the parsed entry. getIssueWeekDays and getIssueSchedule read the same field.
 */
package com.evsanor.pressreader.android.core.catalog.bundles;

import com.evsanor.pressreader.android.core.Period;
import com.evsanor.pressreader.android.core.utils.PriceUtils;

import org.xml.sax.Attributes;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One title of a bundle (an item of its cids): the cid ("all" for every title), its price in the
 * bundle, the issue it applies to and the weekdays of its issues.
 */
public class NewspaperBundleInfo {

    /**
     * The constructor gives this cid to any element that has no cid attribute.
     */
    public static final String ALL_CIDS = "all";

    private String cid;
    private float price;
    private boolean applyToSections;
    private boolean exclude;
    private Date issueDate;
    private Period issueWeekDays;
    private String name;

    public NewspaperBundleInfo(Attributes attributes) {
        String cidValue = attributes.getValue("cid");
        cid = cidValue != null ? cidValue : ALL_CIDS;
        price = parseFloat(attributes.getValue("price"));
        // Only the exact text "1" sets these flags, so "true", "01" or a missing attribute all
        // leave them false.
        applyToSections = "1".equals(attributes.getValue("apply-to-sections"));
        exclude = "1".equals(attributes.getValue("exclude"));
        issueDate = parseDate(attributes.getValue("issue-date"));
        Period weekDays = null;
        try {
            // Integer.parseInt throws NumberFormatException on a missing or non-numeric attribute,
            // and the catch leaves weekDays null; a null result from fromInt takes the same Daily
            // default below.
            weekDays = Period.Companion.fromInt(Integer.parseInt(attributes.getValue("issue-weekdays")));
        } catch (NumberFormatException e) {
            // left unset
        }
        // The default here is Daily, while setIssueSchedule(null) gives Irregular, so an entry's
        // schedule depends on which path left it empty.
        issueWeekDays = weekDays != null ? weekDays : Period.Daily;
    }

    /**
     * The copy shares the same Date object with its source, so setIssueDate on the copy swaps only
     * the copy's reference.
     */
    private NewspaperBundleInfo(NewspaperBundleInfo other) {
        cid = other.cid;
        price = other.price;
        applyToSections = other.applyToSections;
        exclude = other.exclude;
        issueDate = other.issueDate;
        issueWeekDays = other.issueWeekDays;
        name = other.name;
    }

    /**
     * A null or unreadable value gives 0, so "abc" and a missing price both read as a free title.
     */
    private static float parseFloat(String value) {
        try {
            return value != null ? Float.parseFloat(value) : 0f;
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    private static Date parseDate(String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            // A new formatter on each call keeps parsing free of shared state, because
            // SimpleDateFormat is not thread-safe. It is lenient and parse(String) reads only a
            // leading match, so "2020-01-05T10" gives 5 January, and "2020-13-01" rolls over to
            // January of the next year, at local midnight.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    public NewspaperBundleInfo cloneBundleInfo() {
        return new NewspaperBundleInfo(this);
    }

    public String getCid() { return cid; }

    public float getPrice() { return price; }

    public void setPrice(float price) { this.price = price; }

    /** The price in the bundle's currency, as the device's locale writes it. */
    public String getFormattedPrice(String currency) {
        // A null currency or a null result from formatLocal falls back to the bare number, so 2.5
        // becomes "2.5".
        String formatted = currency != null ? PriceUtils.INSTANCE.formatLocal(price, currency, Locale.getDefault()) : null;
        return formatted != null ? formatted : String.valueOf(price);
    }

    public boolean isApplyToSections() { return applyToSections; }

    public boolean isExclude() { return exclude; }

    public Date getIssueDate() { return issueDate; }

    public void setIssueDate(Date issueDate) { this.issueDate = issueDate; }

    public Period getIssueWeekDays() { return issueWeekDays; }

    /** The schedule of the title's issues (the same period as getIssueWeekDays). */
    public Period getIssueSchedule() { return issueWeekDays; }

    public void setIssueSchedule(Period period) { issueWeekDays = period != null ? period : Period.Irregular; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }
}
