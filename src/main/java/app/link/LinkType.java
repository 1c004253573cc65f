/*
 * Three link kinds. getValue maps each one to a string by declaration order, so reordering the
 * constants changes their strings.
 */
package app.link;

import androidx.annotation.NonNull;

public enum LinkType {
    WEB_LINK,
    ANDROID_LINK,
    CODE;

    @NonNull
    public String getValue() {
        int i = ordinal();
        if (i == 0) {
            return "link";
        }
        return i != 1 ? "code" : "link_android";
    }
}
