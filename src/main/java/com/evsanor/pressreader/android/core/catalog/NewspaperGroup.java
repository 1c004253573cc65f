package com.evsanor.pressreader.android.core.catalog;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of titles of a service's catalogue (the groups of get-titles): titles shown as one entry,
 * under the group's name, when at least minItems of them are listed.
 */
public class NewspaperGroup {
    public long serviceId;
    public int minItems;
    public String name;
    public List<String> cids = new ArrayList<>();
}
