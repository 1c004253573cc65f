package com.evsanor.pressreader.android.core.catalog;

import com.evsanor.pressreader.android.reading.nativeflow.model.SmartFlowConfig;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Single;

/**
 * The masthead images of a publication (catalog/publications/{cid}/mastheads): the image ids of its
 * colour and white logos.
 */
public class MastheadInfo {

    @SerializedName(value = "colorImageId", alternate = {"ColorImageId"})
    public String colorImageId;

    @SerializedName(value = "whiteImageId", alternate = {"WhiteImageId"})
    public String whiteImageId;

    /**
     * Builds the address of a masthead image at a given height on the image server of the smart
     * flow configuration, as Issue does for the mastheads of an issue.
     */
    public static final class MastheadUrlBuilder {

        private MastheadUrlBuilder() {
        }

        public static Single<String> getUrl(String imageId, int height) {
            return SmartFlowConfig.getInstance().firstOrError()
                    .map(config -> config.getDownloadUrl() + imageId + "?encoding=png&height=" + height);
        }
    }
}
