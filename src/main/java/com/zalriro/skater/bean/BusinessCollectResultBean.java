/*
 * Gson target whose errDesc object carries a single ID string.
 */
package com.zalriro.skater.bean;

import com.google.gson.annotations.Expose;

public class BusinessCollectResultBean {

    @Expose
    public BusisColResult errDesc;

    public class BusisColResult {
        @Expose
        public String ID;

    }
}
