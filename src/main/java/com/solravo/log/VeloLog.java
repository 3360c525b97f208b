package com.solravo.log;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class VeloLog {
	/**
	 * All three methods go through the root logger, so their levels and appenders come from the
	 * root configuration.
	 */
	public static final Logger LOGGER = LogManager.getRootLogger();
	
	// informação padrao, apenas informe as operacoes realiazadas
	public static void logInfo(Object log) {
		LOGGER.info(log);
	}
	// usamos erros para informar alguma excessão direta
	public static void logErro(Object log) {
		LOGGER.error(log);
	}
	// usamos sql para instruções sql detalhadas, em nível debug
	public static void logSql(Object log) {
		// SQL is logged at debug level and is dropped unless the root logger is set to debug.
		LOGGER.debug(log);
	}

}
