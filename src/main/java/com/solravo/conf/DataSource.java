package com.solravo.conf;

public class DataSource {
	
	/**
	 * Chooses between the remote API and a local one on port 8057 (-Dvelo.api.local=true).
	 */
	public static boolean isProducao = !Boolean.getBoolean("velo.api.local");

	public static String getURLAPI() {
		if (isProducao) {
			return "https://service.example/";
		} else {
			return "http://localhost:8057/";
		}
	}
}
