/*
 * Sends a filled Jasper report to the system print service whose name equals
 * Global.impressoraSelecionada, ignoring case, through JRPrintServiceExporter.
 */
package com.solravo.util;

import com.solravo.geral.Global;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.JRPrintServiceExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimplePrintServiceExporterConfiguration;

public class PrinterUtils {

	/**
	 * Envia a impressão para a impressora salva (Global.impressoraSelecionada), procurada pelo
	 * nome como em Main.listarImpressoras. mostrarDialogo abre o diálogo de impressão antes.
	 */
	public static void imprimirDireto(JasperPrint impressao, boolean mostrarDialogo) throws JRException {
		PrintService impressora = null;
		// The first name match wins; if none matches, impressora stays null and is handed to the
		// configuration as it is.
		for (PrintService service : PrintServiceLookup.lookupPrintServices(null, null)) {
			if (service.getName().equalsIgnoreCase(Global.impressoraSelecionada)) {
				impressora = service;
				break;
			}
		}

		SimplePrintServiceExporterConfiguration configuracao = new SimplePrintServiceExporterConfiguration();
		configuracao.setPrintService(impressora);
		configuracao.setDisplayPrintDialog(mostrarDialogo);
		// The page dialog is always off; only the print dialog follows the flag.
		configuracao.setDisplayPageDialog(false);

		JRPrintServiceExporter exporter = new JRPrintServiceExporter();
		exporter.setExporterInput(new SimpleExporterInput(impressao));
		exporter.setConfiguration(configuracao);
		exporter.exportReport();
	}
}
