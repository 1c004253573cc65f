/*
 * Ordered stages of bundle generation; declaration order matters because isSendingFinished
 * compares ordinals.
 */
package com.jalvibex.library.data;

public enum BundleGenerationStage {

    SaveData,
    FormBundle,
    CreateIssue,
    UploadBundle,
    Cleanup,
    Complete;

    /**
     * True for Cleanup and Complete, false for earlier stages and for null.
     */
    public static boolean isSendingFinished(BundleGenerationStage stage) {
        if (stage == null) {
            return false;
        }

        return stage.ordinal() >= Cleanup.ordinal();
    }
}
