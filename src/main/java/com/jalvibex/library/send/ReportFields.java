package com.jalvibex.library.send;

import androidx.annotation.NonNull;

import com.jalvibex.library.JalvibexController;
import com.jalvibex.library.data.IssueSeverity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Mutable holder for a report's summary, description, labels and severity. The setters take any
 * value, including null.
 */
public class ReportFields {

    private String mSummary;

    private String mDescription;

    private ArrayList<String> mLabels;

    private IssueSeverity mSeverity;

    public ReportFields() {
        mSummary = "";
        mDescription = "";
        // The default labels list holds one empty string rather than no entries.
        mLabels = new ArrayList<String>(Arrays.asList(""));
        // Every constructor except the four-argument one reads the default severity from the
        // controller singleton, so they depend on it being reachable.
        mSeverity = JalvibexController.getInstance().getSettings().getDefaultSeverity();
    }

    public ReportFields(@NonNull String summary) {
        this.mSummary = summary;
        mDescription = "";
        mLabels = new ArrayList<String>(Arrays.asList(""));
        mSeverity = JalvibexController.getInstance().getSettings().getDefaultSeverity();
    }

    public ReportFields(@NonNull String summary, @NonNull String description) {
        this.mSummary = summary;
        this.mDescription = description;
        mLabels = new ArrayList<String>(Arrays.asList(""));
        mSeverity = JalvibexController.getInstance().getSettings().getDefaultSeverity();
    }

    public ReportFields(@NonNull String summary, @NonNull String description, @NonNull ArrayList<String> labels) {
        this.mSummary = summary;
        this.mDescription = description;
        // The caller's list is kept as is, not copied, so later changes to it show up in this
        // report.
        this.mLabels = labels;
        mSeverity = JalvibexController.getInstance().getSettings().getDefaultSeverity();
    }

    public ReportFields(@NonNull String summary, @NonNull String description, @NonNull ArrayList<String> labels, IssueSeverity severity) {
        this.mSummary = summary;
        this.mDescription = description;
        this.mLabels = labels;
        this.mSeverity = severity;
    }

    public String getDescription() {
        return mDescription;
    }

    public ArrayList<String> getLabels() {
        // Returns the live list, so caller edits change this report.
        return mLabels;
    }

    public IssueSeverity getSeverity() {
        return mSeverity;
    }

    public String getSummary() {
        return mSummary;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public void setLabels(ArrayList<String> labels) {
        this.mLabels = labels;
    }

    public void setSeverity(IssueSeverity mSeverity) {
        this.mSeverity = mSeverity;
    }

    public void setSummary(String summary) {
        this.mSummary = summary;
    }
}
