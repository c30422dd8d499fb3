package com.zalratec.learnastrology.model;

import android.content.Context;
import android.util.Log;

import com.zalratec.learnastrology.bean.Product;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * Fetches a document over HTTP GET and turns it into a Product using the Simple XML Persister.
 */
class CWebService implements ICWebService {

	private DefaultHttpClient client = null;

	Context _context = null;

	/**
	 * constructor
	 * 
	 * @param context
	 */
	public CWebService(Context context) {
		_context = null;
		client = new DefaultHttpClient();
	}

	/**
	 * connect to the service and retrieve xml string
	 * 
	 * @param URL
	 *            web service url
	 * @return xml string, or null if the response was not OK or had no body
	 * @throws IOException
	 */
	private String retrieve(String URL) throws IOException {
		// Stays null unless the status is 200 and the response has a body.
		String result = null;
		HttpGet getRequest = new HttpGet(URL);
		try {
			HttpResponse getResponse = client.execute(getRequest);
			final int statusCode = getResponse.getStatusLine().getStatusCode();

			if (statusCode == HttpStatus.SC_OK) {
				HttpEntity getResponseEntity = getResponse.getEntity();
				if (getResponseEntity != null) {

					// read the response body returned by the service
					result = EntityUtils.toString(getResponseEntity);

				}
			}

		} catch (IOException e) {
			// Aborting releases the connection held by this request before the exception is
			// rethrown.
			getRequest.abort();
			Log.w(getClass().getSimpleName(), "Error for URL " + URL, e);
			throw e;
		} finally {
			// This client serves one call, so its connections are released here, read or not.
			client.getConnectionManager().shutdown();
		}
		return result;
	}

	/**
	 * This method takes URL as an input parameter and returns the parsed Product object.
	 * 
	 * @param URLOfWebService
	 * @return parsed Product
	 * @throws Exception
	 */

	@Override
	public Product getCollection(String URLOfWebService) throws Exception {
		String xmlData = retrieve(URLOfWebService);
		Serializer serializer = new Persister();
		// If retrieve returned null, this throws NullPointerException, which reaches the
		// caller.
		Reader reader = new StringReader(xmlData);
		// Passing false turns off strict mode, so XML elements with no mapping in Product are
		// skipped instead of failing the read.
		return serializer.read(Product.class, reader, false);
	}

}
