package com.solravo.api.conf;

import kong.unirest.ObjectMapper;
import kong.unirest.jackson.JacksonObjectMapper;

public final class ObjectMapperConfig {

	private ObjectMapperConfig() {
	}

	/**
	 * The Unirest mapper reads and writes bodies with the shared JacksonUtils mapper.
	 */
	public static ObjectMapper objectMapper() {
		return new JacksonObjectMapper(JacksonUtils.getObjectMapper());
	}
}
