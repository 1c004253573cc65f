package com.evsanor.pressreader.android.core;

import java.util.Date;

/**
 * What a screen needs to show one issue of a title: a catalogue title, a downloaded issue, a supplement.
 */
public interface NewspaperIssueDescription {

    String getCid();

    String getTitle();

    Date getIssueDate();

    String getSchedule();

    String getServiceName();

    String getPreviewUrl();

    int getPreviewWidth();

    int getPreviewHeight();

    int getIssueVersion();

    String getExpungeVersion();

    boolean getEnableSmart();

    boolean hasSupplements();

    boolean isFree();

    boolean isRadioSupported();

    boolean isSponsored();
}
