/*
 * Asks for a label quantity in a small modal dialog opened over another dialog, starting from the
 * text passed in. Enter accepts the value only when it is non-empty and greater than zero, then
 * sets isAlterouQtd and disposes; Escape disposes with isAlterouQtd false. The caller reads
 * isAlterouQtd, and then txtNumItem's text, once the dialog is gone.
 */
package com.solravo.veloetiqueta;

import com.solravo.estilo.FormataQuantidade;
import com.solravo.geral.Global;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class NumeroEtiquetas extends javax.swing.JDialog {
   
   public JTextField txtNumItem; 
   public JLabel lblDesc;
   /**
    * Starts false, so closing with the window's close button also reports no change.
    */
   public boolean isAlterouQtd = false;
   public NumeroEtiquetas(JDialog parent, boolean modal, String numItem) {
      super(parent, modal);
      initComponents();
      this.setIconImage(new ImageIcon(getClass().getResource("/imgs/logo.png")).getImage());
      this.setLocation(350,310);
      this.txtNumItem.setEditable(true);
      this.txtNumItem.setEnabled(true);
      this.txtNumItem.setFocusable(true);
      this.txtNumItem.requestFocus();   
      this.setTitle("Quantidade"); 
      this.setSize(180,150);   
      // This second placement replaces the fixed one at (350, 310), centring the 180 by 150 px
      // size set just above.
      this.setLocation((Global.screenSize.width - 180) / 2, (Global.screenSize.height - 150) / 2);
      this.txtNumItem.setText(numItem);
      // The whole starting text is selected, so the first key typed replaces it.
      this.txtNumItem.select(0, this.txtNumItem.getText().length());
         
   }   
   
   private void initComponents() {

      setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
      setResizable(false);   
        
      lblDesc = new JLabel();
      lblDesc.setLocation(10, 10);
      lblDesc.setSize(180,20);
      lblDesc.setPreferredSize(new Dimension(100, 20));
      lblDesc.setMaximumSize(new Dimension(100, 20));
      lblDesc.setMinimumSize(new Dimension(100, 20));
      lblDesc.setFont(new Font("Tahoma", Font.BOLD, 18));
      lblDesc.setText("Quantidade:"); 
      
      txtNumItem = new JTextField();
      // The field's text is held in a FormataQuantidade document, including the starting text set
      // later in the constructor.
      txtNumItem.setDocument(new FormataQuantidade());
      txtNumItem.setFont(new Font("Tahoma", Font.BOLD, 36));        
      txtNumItem.setHorizontalAlignment(javax.swing.JTextField.CENTER);
      txtNumItem.setLocation(10, 40);
      txtNumItem.setSize(150,64);
      txtNumItem.setPreferredSize(new Dimension(150, 64));
      txtNumItem.setMaximumSize(new Dimension(150, 64));
      txtNumItem.setMinimumSize(new Dimension(150, 64));
      txtNumItem.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            txtNumItemActionPerformed(evt);
         }
      });
      txtNumItem.addKeyListener(new java.awt.event.KeyAdapter() {
         public void keyPressed(java.awt.event.KeyEvent evt) {
            txtNumItemKeyPressed(evt);
         }      
      }); 
      // The positions above are set by hand, so the content pane takes no layout manager.
      getContentPane().setLayout(null);
      getContentPane().add(txtNumItem);
      getContentPane().add(lblDesc);       
   }

   private void txtNumItemActionPerformed(ActionEvent evt) {
      // The text is read in comma-decimal form: dots are dropped as thousand separators and the
      // comma becomes the decimal point. For example "1.234,5" becomes 1234.5 and is accepted,
      // while "0,0" gives zero and keeps the dialog open. BigDecimal.compareTo returns exactly 1
      // when the value is above zero.
      if(txtNumItem.getText().equalsIgnoreCase("") == false && new BigDecimal(txtNumItem.getText().replace(".", "").replace(",", ".")).compareTo(BigDecimal.ZERO) == 1){
         isAlterouQtd = true;
         dispose();
      }            
   }
   
   private void txtNumItemKeyPressed(java.awt.event.KeyEvent evt) {         
      // Escape closes the dialog and reports no change.
      if(evt.getKeyCode() == KeyEvent.VK_ESCAPE){ 
         isAlterouQtd = false;
         dispose();         
      }            
   }                  
}
