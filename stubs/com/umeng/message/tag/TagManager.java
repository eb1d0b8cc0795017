// Stand-in for Umeng push (a push service is not rebuilt): the tags this device subscribes to.
package com.umeng.message.tag;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagManager {
    private final Set<String> tags = new LinkedHashSet<String>();

    public String add(String... newTags) {
        tags.addAll(Arrays.asList(newTags));
        return "tags: " + tags;
    }
}
