/*
 * Response that holds one text payload under the JSON key errDesc.
 */
package com.zalriro.skater.bean;

import com.google.gson.annotations.Expose;

public class BaseBean {
	@Expose
	public String errDesc;

}
