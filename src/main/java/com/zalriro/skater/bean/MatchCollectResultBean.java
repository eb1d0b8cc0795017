/*
 * Gson target whose errDesc object carries one CollectionID string.
 */
package com.zalriro.skater.bean;

import com.google.gson.annotations.Expose;

public class MatchCollectResultBean {
    @Expose
    public MatchColResult errDesc;

    public class MatchColResult {
        @Expose
        public String CollectionID;
    }
}
