package com.prirenia.json;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Stand-in for the prirenia SDK class com.prirenia.json.JsonParser, which can't be had here:
 * parse() makes an instance of the class and fills its public fields from the same-named keys
 * of the JSON object (org.json).
 */
public class JsonParser {
	public Object parse(String json, Class type) throws Exception {
		JSONObject obj = new JSONObject(json);
		Object result = type.newInstance();
		for (Field field : type.getFields()) {
			if (Modifier.isStatic(field.getModifiers()) || !obj.has(field.getName())) {
				continue;
			}
			if (field.getType() == String.class) {
				field.set(result, obj.getString(field.getName()));
			} else {
				field.set(result, obj.get(field.getName()));
			}
		}
		return result;
	}
}
