/*
 * Forwards each Product request to a web-service object created for that one call.
 */
package com.zalratec.learnastrology.model;

import android.content.Context;

import com.zalratec.learnastrology.bean.Product;

public class ModelManager implements IModelManager {

	Context _context = null;

	public ModelManager(Context _context) {
		this._context = _context;
	}

	@Override
	public Product getCollection(String URL) throws Exception {
		// A new instance is needed per call because CWebService shuts down its HTTP client's
		// connections after a single request.
		ICWebService _iCWebService = new CWebService(_context);
		return _iCWebService.getCollection(URL);
	}

}
