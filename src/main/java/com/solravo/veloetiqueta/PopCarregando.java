package com.solravo.veloetiqueta;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Aviso de "carregando" mostrado pelo Main enquanto um SwingWorker busca os produtos; o done() do
 * worker o esconde.
 */
public class PopCarregando extends javax.swing.JDialog {

   public PopCarregando(Frame parent, boolean modal) {
      super(parent, modal);
      JLabel lblCarregando = new JLabel("Carregando...", SwingConstants.CENTER);
      lblCarregando.setFont(new Font("Tahoma", 1, 16));
      lblCarregando.setForeground(new Color(96, 28, 108));
      getContentPane().setBackground(Color.WHITE);
      getContentPane().add(lblCarregando);
      setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
      setUndecorated(true);
      setSize(220, 80);
      setLocationRelativeTo(parent);
   }
}
