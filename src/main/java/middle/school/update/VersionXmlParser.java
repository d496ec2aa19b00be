/*
 * Reads a version description XML stream with a pull parser. It collects the text of the
 * versionName, fileName, loadUrl and description elements into a map keyed by those names.
 */
package middle.school.update;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VersionXmlParser {

	public HashMap parseVersionInfo(InputStream inputStream) {
		HashMap hashMap = null;
		XmlPullParser pullParser;
		try {
			pullParser = Xml.newPullParser();
			pullParser.setInput(inputStream, "UTF-8");
			int type = pullParser.getEventType();
			while (type != XmlPullParser.END_DOCUMENT) 
			{ 
				switch (type) 
				{
				case XmlPullParser.START_DOCUMENT:
					// The map is created only here, so the method returns null if setInput throws
					// first.
					hashMap = new HashMap();
					break;
				case XmlPullParser.START_TAG:
					String tagName = pullParser.getName();
					// Tag names match regardless of case, and nextText moves past the element's
					// end tag; a repeated tag overwrites the earlier value.
					if ("versionName".equalsIgnoreCase(tagName)) {
						hashMap.put("versionName", pullParser.nextText().trim());// 设置版本名
					} else if ("fileName".equalsIgnoreCase(tagName)) {
						hashMap.put("fileName", pullParser.nextText().trim());// 设置文件名
					} else if ("loadUrl".equalsIgnoreCase(tagName)) {
						hashMap.put("loadUrl", pullParser.nextText().trim());// 设置下载地址
					} else if ("description".equalsIgnoreCase(tagName)) {
						hashMap.put("description", pullParser.nextText().trim());// 设置版本描述
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				type = pullParser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return hashMap;
	}
}
