/*
 * Contract for fetching a URL and turning its response into a Product.
 */
package com.zalratec.learnastrology.model;

import com.zalratec.learnastrology.bean.Product;

interface ICWebService {

	public Product getCollection(String URL) throws Exception;

}
