/*
 * Uses the same request flow as its parent but returns the response body as raw text instead of
 * parsing it. POST bodies are still timestamped, layer-encrypted and wrapped under 's'.
 */
package com.prirenia.api;

import com.prirenia.model.AdResult;
import com.prirenia.util.AppLog;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class SimpleApiRequestTask extends ApiRequestTask {
	public SimpleApiRequestTask(String httpMethod) {
		// String.class only satisfies the parent constructor; this executeRequest never parses.
		super(String.class, httpMethod);
	}
	
	/**
	 * Unlike the parent, a non-200 reply keeps the body text as the first AdResult argument next
	 * to the status message, and exceptions are not logged.
	 */
	@Override
	protected AdResult executeRequest(String... args) {
		HttpRequestBase request = null;
		HttpClient client = new DefaultHttpClient();
		
		try {
			if ("GET".equalsIgnoreCase(httpMethod)) {
				request = new HttpGet(args[1]);
			}
			else if ("POST".equalsIgnoreCase(httpMethod)) {
				String jsonData=appendTimestamp(args[0]);
				jsonData="{'s':'"+DesEncryptor.encryptLayered(jsonData,layerKeyOuter, layerKeyMiddle, layerKeyInner)+"'}";
				StringEntity params = new StringEntity(jsonData, "UTF-8");
				request = new HttpPost(args[1]);
				request.setHeader("Content-Type", "application/json");
				((HttpPost)request).setEntity(params);
			}
			
			// Non-null for the same reason as in the parent: only GET and POST pass the
			// constructor.
			AppLog.debug(request.getURI().toString());
			HttpResponse httpResponse = client.execute(request);
			
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity entity = httpResponse.getEntity();
				String success = readStream(entity.getContent());
				AppLog.debug("GOT: " + success);
				return new AdResult(success);
			}
			else {
				HttpEntity entity = httpResponse.getEntity();
				String error = readStream(entity.getContent());
				return new AdResult(error, "HTTP请求错误：" + httpResponse.getStatusLine(), null);
			}
		}
		catch (Exception e) {
			return new AdResult("API访问错误：" + e.getLocalizedMessage(), e);
		}
	}

	@Override
	protected Object doInBackground(Object[] args) {
		// The same String[] requirement applies as in the parent's doInBackground.
		return executeRequest((String[]) args);
	}
}
