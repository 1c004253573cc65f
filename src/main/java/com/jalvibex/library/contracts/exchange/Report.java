/*
 * Serializable contract for an issue report that callers fill in and read back before it is sent.
 * It carries text fields, a severity and type, labels, free-form attributes, attachments and an
 * optional screenshot, and it can export a video through a callback holder.
 */
package com.jalvibex.library.contracts.exchange;

import android.graphics.Bitmap;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvibex.library.BaseListViewHolder;
import com.jalvibex.library.data.IssueSeverity;
import com.jalvibex.library.data.IssueType;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@Keep
public interface Report extends Serializable {
    void addCustomAttachment(@NonNull Attachment attachment);

    void addLabel(@NonNull String value);

    void clearAllAttribute();

    void clearAttachments();

    void clearLabels();

    /**
     * Each createAndAddAttachment variant both builds the attachment and adds it to the report,
     * returning the new non-null instance so the caller can adjust it further.
     */
    @NonNull
    Attachment createAndAddAttachment(@NonNull String filePath);

    @NonNull
    Attachment createAndAddAttachment(@NonNull byte[] data);

    @NonNull
    Attachment createAndAddAttachmentFromFile(@NonNull String uri);

    void exportVideo(@NonNull String destinationUri, @Nullable BaseListViewHolder callback);

    @NonNull
    List<Attachment> getAttachments();

    @NonNull
    Map<String, Object> getAttributes();

    @Nullable
    String getDescription();

    @NonNull
    String getId();

    @NonNull
    List<String> getLabels();

    @Nullable
    Bitmap getScreenshot();

    @NonNull
    IssueSeverity getSeverity();

    @Nullable
    String getSummary();

    @NonNull
    IssueType getType();

    /**
     * Lets callers tell whether the screenshot differs from the one the report started with, for
     * example after setScreenshot.
     */
    boolean isScreenshotChanged();

    void removeAttribute(@NonNull String str);

    /**
     * A null value is accepted here; use removeAttribute to drop a key entirely.
     */
    void setAttribute(@NonNull String str, @Nullable Object obj);

    void setDescription(@Nullable String str);

    void setScreenshot(@Nullable Bitmap bitmap);

    void setSeverity(@NonNull IssueSeverity issueSeverity);

    void setSummary(@Nullable String str);
}
