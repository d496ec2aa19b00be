package com.prirenia.model;

/**
 * Stand-in for the prirenia SDK class com.prirenia.model.AdResult (the outcome of an API request), which
 * can't be had here: the data that came back, or the error message and exception of a failed request.
 */
public class AdResult {
	private Object data;
	private String error;
	private Exception exception;

	public AdResult(Object data) {
		this.data = data;
	}

	public AdResult(String error, Exception exception) {
		this.error = error;
		this.exception = exception;
	}

	public AdResult(Object data, String error, Exception exception) {
		this.data = data;
		this.error = error;
		this.exception = exception;
	}

	public Object getData() {
		return data;
	}

	public String getError() {
		return error;
	}

	@Override
	public String toString() {
		return error != null ? error + (exception != null ? " " + exception : "") : String.valueOf(data);
	}
}
