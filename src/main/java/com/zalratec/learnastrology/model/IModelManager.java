/*
 * Public entry point through which callers get a Product for a URL.
 */
package com.zalratec.learnastrology.model;

import com.zalratec.learnastrology.bean.Product;

public interface IModelManager {

	public Product getCollection(String URL) throws Exception;

}
