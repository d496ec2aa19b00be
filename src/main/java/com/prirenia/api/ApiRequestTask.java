/*
 * Runs one HTTP request off the main thread and wraps the outcome in an AdResult. Callers pass a
 * String array holding the body and then the URL. For POST, the body gets a timestamp, is
 * encrypted in three DES layers with this class's keys and is sent as a JSON object under 's'. GET
 * sends only the URL. A 200 reply is parsed into the type given at construction, while other
 * statuses and exceptions become error results rather than being thrown.
 */
package com.prirenia.api;

import android.os.AsyncTask;
import android.util.Base64;

import com.prirenia.model.AdResult;
import com.prirenia.json.JsonParser;
import com.prirenia.util.AppLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class ApiRequestTask extends AsyncTask {
	/**
	 * The three layer keys are decoded once at class load with the platform charset and are shared
	 * with the subclass.
	 */
	public static final String layerKeyOuter=new String(Base64.decode("OTgzMzY5NkE=",Base64.DEFAULT));
	public static final String layerKeyMiddle=new String(Base64.decode("M0RGQzRFRUE=",Base64.DEFAULT));
	public static final String layerKeyInner=new String(Base64.decode("OUZDRjcxRTU=",Base64.DEFAULT));


	private Class responseType;
	protected String httpMethod;

	/**
	 * Accepts only GET or POST, ignoring case, which is why executeRequest can rely on request
	 * being set.
	 */
	public ApiRequestTask(Class responseType, String httpMethod) {
		if ("GET".equalsIgnoreCase(httpMethod) || "POST".equalsIgnoreCase(httpMethod)) {
			this.responseType = responseType;
			this.httpMethod = httpMethod;
		}
		else {
			throw new IllegalArgumentException("Method name is invalid");
		}
	}
	
	/**
	 * Reads to end of stream as UTF-8 in 512-char chunks; the stream is not closed here.
	 */
	public static String readStream(InputStream is) throws IOException {
		StringBuilder sb = new StringBuilder();
		char[] cb = new char[512];
		BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
		int c = 0;
		
		do {
			c = br.read(cb);
			if (c > 0) {
				sb.append(cb, 0, c);
			}
		} while (c > -1);
		
		return sb.toString();
	}

	/**
	 * Example: "{'a':1}" becomes "{'a':1,'ts':'<now>'}" and "" becomes "{'ts':'<now>'}". Any other
	 * trimmed text, such as an array, comes back without a timestamp, and null throws at trim.
	 */
	public static String appendTimestamp(String data) {
		data = data.trim();
    	DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    	if (data.endsWith("}")) {
    		data = data.substring(0, data.length() - 1).concat(",'ts':'").concat(df.format(new Date())).concat("'}");
    	} else if (data.isEmpty()) {
    		data = "{'ts':'".concat(df.format(new Date())).concat("'}");
    	}
    	return data;
	}
	
	/**
	 * args[0] is the body, used only for POST and logging; args[1] is the URL.
	 */
	protected AdResult executeRequest(String... args) {
		HttpRequestBase request = null;
		HttpClient client = new DefaultHttpClient();
		
		try {
			if ("GET".equalsIgnoreCase(httpMethod)) {
				request = new HttpGet(args[1]);
				AppLog.debug("测试"+args[0]+","+args[1]);
			}
			else if ("POST".equalsIgnoreCase(httpMethod)) {
				String jsonData = appendTimestamp(args[0]);
				AppLog.debug("测试"+args[0]+","+args[1]);
				jsonData="{'s':'"+DesEncryptor.encryptLayered(jsonData,layerKeyOuter, layerKeyMiddle, layerKeyInner)+"'}";
				AppLog.info("加密"+jsonData);


				StringEntity params = new StringEntity(jsonData, "UTF-8");
				request = new HttpPost(args[1]);
				request.setHeader("Content-Type", "application/json");
				((HttpPost)request).setEntity(params);
			}
			// request is non-null here because the constructor admits only GET and POST.
			AppLog.debug("接口："+request.getURI().toString());
			HttpResponse httpResponse = client.execute(request);
			
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity entity = httpResponse.getEntity();
				JsonParser jsonParser = new JsonParser();
				String json = readStream(entity.getContent());

				AppLog.debug("GOT: " + json);
				Object result = jsonParser.parse(json, responseType);
				return new AdResult(result);
			}
			else {
				String errorMsg = readStream(httpResponse.getEntity().getContent());
				AppLog.debug("GOT-Http_error: "+errorMsg);
				return new AdResult("HTTP请求错误：" + httpResponse.getStatusLine() + ":" + errorMsg, null);
			}
		}
		catch (Exception e) {
			AppLog.error("GOT-Http_exception");
			AppLog.error(""+new AdResult("API访问错误：" + e.getLocalizedMessage(), e));
			return new AdResult("API访问错误：" + e.getLocalizedMessage(), e);
		}
	}

	@Override
	protected Object doInBackground(Object[] args) {
		// The cast succeeds only if the array passed to execute is itself a String[], e.g.
		// execute(new String[]{body, url}).
		return executeRequest((String[]) args);
	}
}
