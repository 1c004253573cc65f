package com.evsanor.pressreader.android.reading.nativeflow.blocks;

/**
 * Header row above a group of blocks. The public type field says which kind of group it heads; the
 * flow type of every header is TYPE_SECTION unless a subclass says otherwise.
 */
public class SectionHeaderBlock implements FlowBlock {

    public enum SectionType {
        NEWSPAPER, HEADER, RSS, DOWNLOADED, BOOKMARKS, INTERESTS, SEARCH_PUBLICATIONS, SEARCH_INTERESTS,
        SEARCH_STORIES, SEARCH_BOOKS
    }

    public final SectionType type;

    public SectionHeaderBlock(SectionType type) {
        this.type = type;
    }

    @Override
    public int getType() {
        return TYPE_SECTION;
    }

    @Override
    public long getItemId() {
        return type.hashCode();
    }

    @Override
    public String getToken() {
        return null;
    }
}
