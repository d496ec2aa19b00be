/*
 * Builds a fixed table of service URLs once per class load and gives each instance its own copy.
 * The static initializer decodes a Base64 JSON array, keeps element 0 as the base URL and prefixes
 * every later element with that base. The constructor then copies slots 0 to 12 into fields that
 * the getters expose. The static block must succeed first, and the array must hold at least 13
 * entries.
 */
package com.prirenia.api;

import android.util.Base64;

import com.prirenia.util.AppLog;

import org.json.JSONArray;

public class ApiEndpoints {

	/**
	 * Shared by all instances; it stays null if the static block fails before assigning it, and
	 * holds null slots if it fails partway through the loop.
	 */
	private static String[] endpoints;
	
    private String baseUrl;
	private String endpoint1;
	private String endpoint2;
	private String endpoint3;
	private String endpoint4;
	private String endpoint5;
	private String endpoint6;
	private String endpoint7;
	private String endpoint8;
	private String endpoint9;
	private String endpoint10;
	private String endpoint11;
	private String endpoint12;

	/**
	 * Throws NullPointerException when the static table was never built, and
	 * ArrayIndexOutOfBoundsException when it has fewer than 13 entries.
	 */
	public ApiEndpoints(boolean debug) {
        baseUrl = endpoints[0];
        endpoint1 = endpoints[1];
        endpoint2 = endpoints[2];
        endpoint3 = endpoints[3];
		endpoint4 = endpoints[4];
		endpoint5 = endpoints[5];
		endpoint6 = endpoints[6];
		endpoint7=  endpoints[7];
		endpoint8=  endpoints[8];
		endpoint9=  endpoints[9];
		endpoint10=  endpoints[10];
		endpoint11=  endpoints[11];
		endpoint12=  endpoints[12];
	}
	
	public String getBaseUrl() {
		return baseUrl;
	}

	public String getEndpoint11() {
		return endpoint11;
	}

	public String getEndpoint1() {
		return endpoint1;
	}

	public String getEndpoint12() {
		return endpoint12;
	}


	public String getEndpoint2() {
		return endpoint2;
	}
	

	public String getEndpoint4() {
		return endpoint4;
	}

	static {
		// Any decoding or JSON failure is caught and only logged, so the class still loads and the
		// error shows up later, when a constructor reads endpoints.
		try {

			// Decodes the same Base64 text as the next statement, only to log the plain list.
			String tempStr=new String(Base64.decode("WyAnaHR0cDovL2FwaS5sZXJkaWFuLmNvbS8nCiAgICAgICAgICAgICwgJ2FwaS92Mi9Qb2ludFdhbGwnCiAgICAgICAgICAgICwgJ2FwaS92Mi9hZGRpc3BsYXknCiAgICAgICAgICAgICwgJ2FwaS92Mi9hZGNsaWNrJwogICAgICAgICAgICAsICdhcGkvdjIvUG9pbnRXYWxsL0dldEFwcFVzZXIvJwogICAgICAgICAgICAsICdhcGkvdjIvUG9pbnRXYWxsL0dldEFwcFVzZXJUYXNrLycKICAgICAgICAgICAgLCAnYXBpL3YyL1BvaW50V2FsbC9VcGRhdGVBcHBVc2VyVGFzay8nCiAgICAgICAgICAgICwgJ2FwaS92Mi9Qb2ludFdhbGwvR2V0V2FsbEFwa1N0YXR1cy8nCiAgICAgICAgICAgICwgJ2FwaS92Mi9Qb2ludFdhbGwvU2F2ZVdhbGxBcGtTdGF0dXMvJwogICAgICAgICAgICAsICdhcGkvdjIvUG9pbnRXYWxsL0dldEFwcFVzZXJQb2ludExpc3QvJwogICAgICAgICAgICAsICdhcGkvdjIvUG9pbnRXYWxsL0Vhcm5Qb2ludC8nCiAgICAgICAgICAgICwgJ2FwaS92Mi9Qb2ludFdhbGwvR2V0QWxsRG9pbmdUYXNrcy8nCiAgICAgICAgICAgICwgJ2FwaS92Mi9SZWNvbW1lbmRXYWxsJ10=",Base64.DEFAULT));
			AppLog.debug("服务:"+tempStr);
			JSONArray ends=new JSONArray(new String(Base64.decode("WyAnaHR0cDovL2FwaS5sZXJkaWFuLmNvbS8nCiAgICAgICAgICAgICwgJ2FwaS92Mi9Qb2ludFdhbGwnCiAgICAgICAgICAgICwgJ2FwaS92Mi9hZGRpc3BsYXknCiAgICAgICAgICAgICwgJ2FwaS92Mi9hZGNsaWNrJwogICAgICAgICAgICAsICdhcGkvdjIvUG9pbnRXYWxsL0dldEFwcFVzZXIvJwogICAgICAgICAgICAsICdhcGkvdjIvUG9pbnRXYWxsL0dldEFwcFVzZXJUYXNrLycKICAgICAgICAgICAgLCAnYXBpL3YyL1BvaW50V2FsbC9VcGRhdGVBcHBVc2VyVGFzay8nCiAgICAgICAgICAgICwgJ2FwaS92Mi9Qb2ludFdhbGwvR2V0V2FsbEFwa1N0YXR1cy8nCiAgICAgICAgICAgICwgJ2FwaS92Mi9Qb2ludFdhbGwvU2F2ZVdhbGxBcGtTdGF0dXMvJwogICAgICAgICAgICAsICdhcGkvdjIvUG9pbnRXYWxsL0dldEFwcFVzZXJQb2ludExpc3QvJwogICAgICAgICAgICAsICdhcGkvdjIvUG9pbnRXYWxsL0Vhcm5Qb2ludC8nCiAgICAgICAgICAgICwgJ2FwaS92Mi9Qb2ludFdhbGwvR2V0QWxsRG9pbmdUYXNrcy8nCiAgICAgICAgICAgICwgJ2FwaS92Mi9SZWNvbW1lbmRXYWxsJ10=",Base64.DEFAULT)));

			// Sized from the parsed array, but the constructor still reads only indexes 0 to 12.
			endpoints=new String[ends.length()];
			endpoints[0]=ends.getString(0);

			// 其余地址均拼接在基础地址之后
			for(int i=1;i<endpoints.length;i++)
			{
				// Plain concatenation with no separator added: base "B/" and entry "p" give "B/p",
				// so a slash missing from the base changes every URL.
				endpoints[i]=endpoints[0]+ends.getString(i);
			}
		}catch (Exception e)
		{
			AppLog.debug(e.getLocalizedMessage());
		}
	}
	public String getEndpoint5() {
		return endpoint5;
	}
	

	public String getEndpoint8() {
		return endpoint8;
	}
	
	public String getEndpoint6() {
		return endpoint6;
	}
	

}
