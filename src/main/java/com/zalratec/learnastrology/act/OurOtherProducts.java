/*
 * Opens a screen holding a single WebView and loads the fixed products page address from
 * CGlobalVariables into it, after AppBaseActivity's onCreate has run.
 */
package com.zalratec.learnastrology.act;

import android.os.Bundle;
import android.webkit.WebView;

import com.zalratec.learnastrology.R;
import com.zalratec.learnastrology.utils.CGlobalVariables;

/**
 * Shows the page of the maker's other products.
 */
public class OurOtherProducts extends AppBaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_our_other_products);
		WebView webView = findViewById(R.id.webview);
		webView.loadUrl(CGlobalVariables.URL_OUR_OTHER_PRODUCTS);
	}
}
