/*
 * Sets process-wide Unirest defaults: a charset header, the object mapper that asObject uses, and
 * an interceptor. The interceptor adds the bearer token from Global.token to requests, logs the
 * raw body of failed responses that could not be mapped, and rethrows transport failures. Requests
 * sent before configure runs go out without the token header.
 */
package com.solravo.api.conf;

import com.solravo.geral.Global;
import com.solravo.log.VeloLog;

import kong.unirest.Config;
import kong.unirest.HttpRequest;
import kong.unirest.HttpRequestSummary;
import kong.unirest.HttpResponse;
import kong.unirest.Interceptor;
import kong.unirest.Unirest;
import kong.unirest.UnirestException;
import kong.unirest.UnirestParsingException;

public final class UnirestConfig {
	
	public static void configure() {
		Unirest.config().setDefaultHeader("charset", "utf-8");
		Unirest.config().setObjectMapper(ObjectMapperConfig.objectMapper());

		Unirest.config().interceptor(requestInterceptor());
	}
	
	private static Interceptor requestInterceptor() {
		return new Interceptor() {

			@Override
			public void onRequest(HttpRequest<?> request, Config config) {
				// The login call targets a URL containing /autenticar, so it is sent without
				// Authorization. Every other URL gets the header only while Global.token is
				// non-empty.
				if (!request.getUrl().contains("/autenticar")) {
					if (Global.token != null && !Global.token.isEmpty()) { 
						request.header("Authorization", "Bearer " + Global.token);
					}
				}
			}

			@Override
			public void onResponse(HttpResponse<?> response, HttpRequestSummary request, Config config) {
				if (!response.isSuccess()) {
					// When a non-2xx response body could not be mapped to the requested type, the
					// raw body text is logged so the server's message is kept.
					UnirestParsingException parsingException = response.getParsingError().orElse(null);
					if (parsingException != null) {
						VeloLog.logErro(parsingException.getOriginalBody());
					}
				}
			}

			@Override
			public HttpResponse<?> onFail(Exception e, HttpRequestSummary request, Config config) {
				// A request that fails before any answer (timeout, unreachable host) is rethrown,
				// so the caller sees the failure instead of a null response.
				e.printStackTrace();
				throw new UnirestException(e);
			}
		};
	}
}
