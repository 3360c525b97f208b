/*
 * Creates one shared Jackson ObjectMapper on first use and turns objects into JSON text or bytes
 * through it. Both conversion methods go through getObjectMapper, so they share the same settings.
 * They return null instead of throwing when Jackson cannot write the value.
 */
package com.solravo.api.conf;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

public final class JacksonUtils {
	/**
	 * Stays null until the first getObjectMapper call creates and configures it. Every later call
	 * returns that same instance.
	 */
	private static ObjectMapper mapper;
	
	private JacksonUtils() {
	}
	
	public static ObjectMapper getObjectMapper() {
		// The settings are applied only once, when the mapper is created. Null fields are left out
		// of the output, beans with no properties become {}, unknown JSON fields are ignored, and
		// an empty array where an object is expected reads as null.
		if (mapper == null) {
			mapper = new ObjectMapper();
			mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
			mapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
	        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	        mapper.configure(JsonParser.Feature.AUTO_CLOSE_SOURCE, true);
	        mapper.configure(DeserializationFeature.ACCEPT_EMPTY_ARRAY_AS_NULL_OBJECT, true);
		}
		
		return mapper;
	}
	
	public static String toJson(Object object) {
		try {
			return getObjectMapper().writeValueAsString(object);
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		}
		// Reached only when writing failed. The stack trace has been printed and the caller
		// receives null.
		return null;
	}
	
	public static byte[] toJsonBytes(Object object) {
		try {
			return getObjectMapper().writeValueAsBytes(object);
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		}
		return null;
	}
}
