/*
 * Shows one product's grade entries as a grid of cells and lets the user pick one. IniciaGrade
 * resets the result and reaches consultaGrade through limpar and initGrade. consultaGrade fills
 * lstGrade's model with one panel per ProdutoGrade and keeps the same entries in produtoGrades, so
 * a list index maps straight to an entry. A double-click or Enter copies the entry at the selected
 * index into pg, sets selecionouGrade, calls fechar and hides the dialog. gradeCustomRenderer
 * paints the stored panels themselves, recolouring them by selection.
 */
package com.solravo.veloetiqueta;

import com.solravo.api.service.ProdutoService;
import com.solravo.geral.Global;
import com.solravo.model.ProdutoGrade;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;

/**
 * Modal picker for one product's grade entries. Set produtoId and produtoNome, call IniciaGrade,
 * then show the dialog. When it hides, selecionouGrade tells whether pg holds the chosen entry.
 */
public class Grade extends javax.swing.JDialog {
   /**
    * Kept index-aligned with lstGrade's model: consultaGrade adds one list element per entry in
    * the same order, and both pick handlers look the entry up by the selected index.
    */
   private List<ProdutoGrade> produtoGrades = new ArrayList<ProdutoGrade>();
   /**
    * Starts as an object from ProdutoGrade's no-argument constructor and is replaced only by a
    * double-click or Enter on a cell.
    */
   public ProdutoGrade pg = new ProdutoGrade();
   public int produtoId;
   public int isRevenda = 0;
   public int tipoPreco = 0;
   /**
    * Set in consultaGrade from each entry in turn, so they end up holding the last entry's values;
    * a query that returns no entries leaves them at their earlier values.
    */
   public int numColuna = 0;
   public int numLinha = 0;
   public boolean selecionouGrade = false;
   public BigDecimal precoGrade = BigDecimal.ZERO;
   public String produtoNome;
   public String precoUnitario;
   private int elevaEmpresaId;
   public Grade(java.awt.Frame parent, boolean modal) {
      super(parent, modal);
      initComponents();
      this.getContentPane().setBackground(Color.WHITE);
      // Centring needs the size that pack gave the dialog in initComponents, so it must come after
      // that call; the dialog sits 15 px above true centre.
      this.setLocation((Global.screenSize.width - this.getWidth()) / 2, (Global.screenSize.height - this.getHeight()) / 2 - 15);
   }

   /**
    * Clears the previous result first, so a dialog reused for another product never reports an old
    * pick. produtoId and produtoNome must already be set, because the query reads them.
    */
   public void IniciaGrade(int elevaEmpresaId) {
      this.selecionouGrade = false;
      this.elevaEmpresaId = elevaEmpresaId;
      this.limpar();
   }
   private void formWindowClosed(java.awt.event.WindowEvent evt) {
      
   }  
   public void limpar() {
      this.initGrade();        
   }
   /**
    * Runs only after pg has been read from produtoGrades, since it drops that list; the next
    * IniciaGrade fills it again through consultaGrade. Clearing the selection means a reused
    * dialog shows nothing picked until consultaGrade selects index 0.
    */
   public void fechar(){
      produtoGrades = null;
      this.lstGrade.setSelectedIndex(-1);
   }
   private void lstGradeMouseClicked(java.awt.event.MouseEvent evt) {                                      
      // Only a double-click picks; a single click just moves the selection. The index check stops
      // a pick when nothing is selected.
      if (this.lstGrade.getSelectedIndex() > -1 && evt != null && evt.getClickCount() > 1) {
         this.pg = produtoGrades.get(this.lstGrade.getSelectedIndex());
         this.selecionouGrade = true;
         this.fechar();
         this.setVisible(false);
      }
   }                                     
   private void lstGradeKeyPressed(java.awt.event.KeyEvent evt) {                                    
      // Enter picks the selected cell the same way a double-click does, while the arrow keys move
      // the selection through JList's own key handling.
      if (evt.getKeyCode() == KeyEvent.VK_ENTER && this.lstGrade.getSelectedIndex() > -1) {            
         pg = produtoGrades.get(this.lstGrade.getSelectedIndex());
         selecionouGrade = true;
         this.fechar();
         this.setVisible(false);
      }
   }                                   
   private void lstGradeKeyReleased(java.awt.event.KeyEvent evt) {                                     
   } 
   /**
    * Errors are printed and shown in a message. A failing query leaves the dialog open with an
    * empty list and selecionouGrade false.
    */
   private void initGrade() {     
       try{                 
          this.consultaGrade();
      } catch(Exception ex){
          ex.printStackTrace();                 
          JOptionPane.showMessageDialog(this, "Não foi possível carregar a grade: " + ex.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
      }                     
   } 
   private void consultaGrade()throws Exception {
      // The product name is shown before the query runs, so it stays visible even when the query
      // fails.
      this.txtProduto.setText(produtoNome);
      DefaultListModel modeloGrade = (DefaultListModel) lstGrade.getModel();
      // Clearing first keeps a reused dialog from showing the previous product's cells.
      modeloGrade.clear(); 
      produtoGrades = ProdutoService.listarGrade(produtoId, elevaEmpresaId); 
      for (ProdutoGrade pg : produtoGrades) {
         // Each list element is its own panel holding the column and row texts;
         // gradeCustomRenderer later recolours and returns that same panel instead of building a
         // new one.
         gradeRenderer cr = new gradeRenderer();
         cr.lblColuna.setText(pg.getColuna());
         cr.lblLinha.setText(pg.getLinha());            
         modeloGrade.addElement(cr);
         numColuna = pg.getNumColuna();
         numLinha = pg.getNumLinha();
      }
      // The width comes from the last entry's column count at 92 px per column, e.g. 4 columns
      // give 368 px, with a fixed height of 505 px.
      this.lstGrade.setSize(numColuna*92, 505);
      // numLinha replaces the -1 set in initComponents as the visible row count.
      this.lstGrade.setVisibleRowCount(numLinha);
      // Focus and the first cell are set so that Enter works at once; on an empty list index 0 is
      // out of range, and JList then leaves the selection empty.
      this.lstGrade.requestFocus();
      this.lstGrade.setSelectedIndex(0);      
   }    
   @SuppressWarnings("serial")
   private class gradeCustomRenderer implements ListCellRenderer {
      @Override
      public Component getListCellRendererComponent(JList jlist, Object value, int cellIndex, boolean isSelected, boolean cellHasFocus) {
         if (value instanceof JPanel) {
            Color unSelectionBG = new Color(255,255,255);           
            gradeRenderer component = (gradeRenderer) value;
            component.setBackground(isSelected ? new Color(96, 28, 108) : unSelectionBG);
            component.lblColuna.setForeground(isSelected ? new Color(255, 255, 255) : new Color(0,0,0));
            component.lblLinha.setForeground(isSelected ? new Color(255, 255, 255) : new Color(0,0,0));
            return component;
            
         }
         return new JLabel("No Panel Added");
      }
   }
   private void initComponents() {

      pnGrade = new JPanel();
      spGrade = new JScrollPane();
      lstGrade = new JList<>();
      txtProduto = new JTextField();
      jLabel1 = new JLabel();

      // Closing from the title bar disposes the dialog without a pick, so selecionouGrade keeps
      // the false set by IniciaGrade.
      setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
      setTitle("Grade do Produto");
      setBackground(new Color(255, 255, 255));
      setIconImage(new ImageIcon(getClass().getResource("/imgs/logo.png")).getImage());
      setResizable(false);
      addWindowListener(new java.awt.event.WindowAdapter() {
         @Override
         public void windowClosed(java.awt.event.WindowEvent evt) {
            formWindowClosed(evt);
         }
      });

      pnGrade.setBackground(new Color(255, 255, 255));
      pnGrade.setBorder(BorderFactory.createTitledBorder(""));
      // pnGrade uses absolute positions, so spGrade's bounds below fix the grid area at 1030 by
      // 510 px.
      pnGrade.setLayout(null);

      spGrade.setBackground(new Color(255, 255, 255));
      spGrade.setToolTipText("");
      spGrade.setMaximumSize(new Dimension(200, 27));
      spGrade.setPreferredSize(new Dimension(200, 27));

      lstGrade.setModel(new DefaultListModel<>());
      lstGrade.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      lstGrade.setCellRenderer(new gradeCustomRenderer());
      // Fixed cell sizes of 90 by 70 px let JList lay out the cells without measuring each panel.
      lstGrade.setFixedCellHeight(70);
      lstGrade.setFixedCellWidth(90);
      // Cells run left to right and wrap into rows, following the grade's columns and rows.
      lstGrade.setLayoutOrientation(JList.HORIZONTAL_WRAP);
      lstGrade.setSelectionBackground(new Color(96, 28, 108));
      // A value of -1 makes the list wrap to the viewport width until consultaGrade sets numLinha.
      lstGrade.setVisibleRowCount(-1);
      lstGrade.addMouseListener(new MouseAdapter() {
         @Override
         public void mouseClicked(MouseEvent evt) {
            lstGradeMouseClicked(evt);
         }
      });
      lstGrade.addKeyListener(new KeyAdapter() {
         @Override
         public void keyPressed(KeyEvent evt) {
            lstGradeKeyPressed(evt);
         }
         @Override
         public void keyReleased(KeyEvent evt) {
            lstGradeKeyReleased(evt);
         }
      });
      spGrade.setViewportView(lstGrade);

      pnGrade.add(spGrade);
      spGrade.setBounds(6, 6, 1030, 510);

      txtProduto.setEditable(false);
      txtProduto.setBackground(new Color(255, 255, 255));
      txtProduto.setFont(new Font("Tahoma", Font.PLAIN, 20));
      txtProduto.setForeground(new Color(112,112,112));

      jLabel1.setBackground(new Color(255, 255, 255));
      jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 20));
      jLabel1.setForeground(new Color(112, 112, 112));
      jLabel1.setText("Produto:");

      GroupLayout layout = new GroupLayout(getContentPane());
      getContentPane().setLayout(layout);
      // txtProduto keeps a fixed width of 554 px while pnGrade stretches with the dialog's width;
      // the flexible 490 px gap pads the label row.
      layout.setHorizontalGroup(
         layout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
               .addGroup(layout.createSequentialGroup()
                  .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                     .addComponent(txtProduto, GroupLayout.PREFERRED_SIZE, 554, GroupLayout.PREFERRED_SIZE)
                     .addComponent(jLabel1))
                  .addGap(0, 490, Short.MAX_VALUE))
               .addComponent(pnGrade, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addContainerGap())
      );
      layout.setVerticalGroup(
         layout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(jLabel1)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(txtProduto, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(pnGrade, GroupLayout.DEFAULT_SIZE, 523, Short.MAX_VALUE)
            .addContainerGap())
      );

      pack();
   }

   private JLabel jLabel1;
   public JList lstGrade;
   private JPanel pnGrade;
   private JScrollPane spGrade;
   private JTextField txtProduto;
}
