/*
 * A search dialog that looks up products through ProdutoService for one company id, shows them in
 * a table and collects the products the user picks. Pressing Enter in the search field runs
 * pesquisarProdutos, which replaces the table model's rows and moves focus to the first row. A
 * double click or Enter on a row adds that one product and closes the dialog. Ticking the first
 * column and pressing "Selecionar" adds every ticked row instead, asking NumeroEtiquetas for one
 * shared quantity when more than one is ticked. After the dialog closes, the caller reads the
 * picks from getProdutosSelecionados.
 */
package com.solravo.veloetiqueta;

import com.solravo.api.service.ProdutoService;
import com.solravo.estilo.DataTableHeaderRenderer;
import com.solravo.geral.Global;
import com.solravo.model.Produto;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

public class PesquisaProduto extends JDialog {

    /**
     * Holds the model that initComponents installed on the table, cast back in ajustaTela. It
     * stays null until the constructor finishes, and both key handlers and the button dereference
     * it.
     */
    private dgPesquisaProdutoTableModel dtm;
    
    /**
     * Accumulates picks from both selection paths and is never cleared here. Reusing the dialog
     * therefore keeps earlier picks unless the caller swaps the list through
     * setProdutoSelecionado.
     */
    private List<Produto> produtosSelecionados;
           
    /**
     * Passed as the last argument to ProdutoService.pesquisaProduto on every search, so results
     * are limited to what the service returns for this id.
     */
    private int elevaEmpresaId;
    
    /**
     * Creates new form PesquisaProduto
    */
    public PesquisaProduto(Frame parent, boolean modal, int elevaEmpresaId) {
        
        super(parent, modal);
        // Must run before ajustaTela, which reads the column model and the table model created
        // here.
        initComponents();
        
        this.elevaEmpresaId = elevaEmpresaId;
   
        produtosSelecionados = new ArrayList<Produto>();
       
        // Overrides the fixed sizes set in initComponents with sizes derived from the screen, and
        // binds dtm.
        ajustaTela();
    }
    
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        pnPesquisaProduto = new JScrollPane();
        dgPesquisaProduto = new JTable();
        txtPesquisar = new JTextField();
        jLabel3 = new JLabel();
        btnSelecionarProdutos = new JButton();

        // With DISPOSE_ON_CLOSE, closing through the window frame disposes the dialog and so fires
        // windowClosed.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(1024, 650));
        // These sizes only hold until ajustaTela calls setSize. The 1024x650 minimum still applies
        // there, because a window is enlarged to its minimum size.
        setPreferredSize(new Dimension(1024, 650));
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            public void windowActivated(WindowEvent evt) {
                formWindowActivated(evt);
            }
            public void windowClosed(WindowEvent evt) {
                formWindowClosed(evt);
            }
            public void windowOpened(WindowEvent evt) {
                formWindowOpened(evt);
            }
        });

        pnPesquisaProduto.setBorder(BorderFactory.createEmptyBorder());
        pnPesquisaProduto.setMinimumSize(new Dimension(900, 300));
        pnPesquisaProduto.setPreferredSize(new Dimension(3010, 735));

        // One renderer instance is shared by every cell of each class. Column 0 is Boolean, gets
        // no custom renderer and keeps the table's default checkbox.
        dgPesquisaProduto.setDefaultRenderer(Integer.class, new PesquisaProdutoCustomRenderer());
        dgPesquisaProduto.setDefaultRenderer(BigDecimal.class, new PesquisaProdutoCustomRenderer());
        dgPesquisaProduto.setDefaultRenderer(String.class, new PesquisaProdutoCustomRenderer());
        dgPesquisaProduto.setFont(new Font("Tahoma", Font.BOLD, 13)); // NOI18N
        dgPesquisaProduto.setForeground(new Color(85, 85, 85));
        // ajustaTela casts this model back into dtm, so installing a different model type here
        // would make that cast fail.
        dgPesquisaProduto.setModel(new dgPesquisaProdutoTableModel());
        dgPesquisaProduto.setToolTipText("");
        dgPesquisaProduto.setGridColor(new Color(255, 255, 255));
        dgPesquisaProduto.setRowHeight(25);
        dgPesquisaProduto.setSelectionBackground(new Color(96, 28, 108));
        // Only one row can be highlighted, so picking several products goes through the checkbox
        // column and the "Selecionar" button.
        dgPesquisaProduto.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        dgPesquisaProduto.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                dgPesquisaProdutoMouseClicked(evt);
            }
        });
        dgPesquisaProduto.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                dgPesquisaProdutoKeyPressed(evt);
            }
        });
        pnPesquisaProduto.setViewportView(dgPesquisaProduto);

        txtPesquisar.setFont(new Font("Tahoma", Font.PLAIN, 20)); // NOI18N
        // A text field fires actionPerformed when Enter is pressed, which is what starts a search.
        txtPesquisar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtPesquisarActionPerformed(evt);
            }
        });
        txtPesquisar.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtPesquisarKeyPressed(evt);
            }
        });

        jLabel3.setFont(new Font("Tahoma", Font.BOLD, 12));
        jLabel3.setForeground(new Color(112, 112, 112));
        jLabel3.setText("Pesquisar pelo produto");

        btnSelecionarProdutos.setBackground(Global.corButton1);
        btnSelecionarProdutos.setFont(new Font("Tahoma", Font.BOLD, 12));
        btnSelecionarProdutos.setForeground(new Color(255, 255, 255));
        btnSelecionarProdutos.setText("Selecionar");
        btnSelecionarProdutos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSelecionarProdutosActionPerformed(evt);
            }
        });

        // The label sits on top, with the search field (450 wide) and the button (140 wide) on one
        // row separated by a stretchable gap. The scroll pane below takes the rest of the width
        // and height.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                    .addComponent(pnPesquisaProduto, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))
                        .addGroup(layout.createSequentialGroup()
                        .addComponent(txtPesquisar, GroupLayout.PREFERRED_SIZE, 450, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 577, Short.MAX_VALUE)
                        .addComponent(btnSelecionarProdutos, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)))))
                .addContainerGap())
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
        .addComponent(txtPesquisar, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .addComponent(btnSelecionarProdutos, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE))
        .addGap(5, 5, 5)
        .addComponent(pnPesquisaProduto, GroupLayout.DEFAULT_SIZE, 772, Short.MAX_VALUE)
        .addContainerGap())
        );
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void txtPesquisarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_txtPesquisarActionPerformed
        // pesquisarProdutos clears the field after searching, so the text is read here first.
        pesquisarProdutos(txtPesquisar.getText());                                                     
    }//GEN-LAST:event_txtPesquisarActionPerformed

    private void dgPesquisaProdutoMouseClicked(MouseEvent evt) {//GEN-FIRST:event_dgPesquisaProdutoMouseClicked
        // A single click only moves the highlight or toggles a checkbox. Two or more clicks pick
        // the row under the current selection.
        if (evt.getClickCount() > 1) {
            selecionaProduto();
        }
    }//GEN-LAST:event_dgPesquisaProdutoMouseClicked

    private void txtPesquisarKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtPesquisarKeyPressed
        switch (evt.getKeyCode()) {
            case KeyEvent.VK_ESCAPE:
                // Hiding without dispose does not fire windowClosed, unlike Escape pressed in the
                // table.
                setVisible(false);
                break;
            case KeyEvent.VK_DOWN:
                // Without this check, setRowSelectionInterval(0, 0) on an empty table would throw
                // IllegalArgumentException.
                if (dtm.getLinhas().size() > 0) {
                    dgPesquisaProduto.requestFocus();
                    dgPesquisaProduto.setRowSelectionInterval(0, 0);
                }
                break;
        }
    }//GEN-LAST:event_txtPesquisarKeyPressed

    private void dgPesquisaProdutoKeyPressed(KeyEvent evt) {//GEN-FIRST:event_dgPesquisaProdutoKeyPressed
        // Key listeners run before the table's own Enter binding moves the selection down, so
        // selecionaProduto sees the row that was highlighted when Enter was pressed.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            selecionaProduto();
        } else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            dispose();
        } else if (evt.getKeyCode() != KeyEvent.VK_DOWN && evt.getKeyCode() != KeyEvent.VK_UP && evt.getKeyCode() != KeyEvent.VK_J && evt.getKeyCode() >= KeyEvent.VK_0 && evt.getKeyChar() != KeyEvent.CHAR_UNDEFINED) {
            // demais teclas digitadas na tabela seguem para o campo de pesquisa
            txtPesquisar.requestFocus();
            // The typed character is appended to the field rather than replacing it. For example,
            // typing "a" and then "b" on the table leaves "ab" in the field, ready for Enter to
            // search.
            txtPesquisar.setText(txtPesquisar.getText() + evt.getKeyChar());
        }
    }//GEN-LAST:event_dgPesquisaProdutoKeyPressed

    /**
     * Registered in initComponents but does nothing.
     */
    private void formWindowOpened(WindowEvent evt) {//GEN-FIRST:event_formWindowOpened
    }//GEN-LAST:event_formWindowOpened

    /**
     * Registered in initComponents but does nothing.
     */
    private void formWindowActivated(WindowEvent evt) {//GEN-FIRST:event_formWindowActivated
    }//GEN-LAST:event_formWindowActivated

    private void btnSelecionarProdutosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSelecionarProdutosActionPerformed
        // Only rows of the latest search are scanned, because each search replaces the model's
        // list. Ticks made before a new search are therefore not collected.
        for (Produto p : dtm.getLinhas()) {
            if (p.isSelecionado()) {
                try {
                    produtosSelecionados.add(p);
                } catch (Exception ex) {
                     ex.printStackTrace();
                }
            }
        }
        
        // Only with two or more picks is a label count asked for. A single checked row closes the
        // dialog as a single pick, and its count is typed in the main window.
        if (produtosSelecionados.size() > 1) {
            // Starts with "1" as the quantity text. The flag and text field are read as soon as
            // setVisible returns.
            NumeroEtiquetas numEtiq = new NumeroEtiquetas(this, true, "1");
            numEtiq.setVisible(true);

            if (numEtiq.isAlterouQtd) {
                for (Produto p : produtosSelecionados) {
                    try {
                        // The same quantity goes to every picked product. Text "3" sets each one
                        // to 3, while text that is not a number, such as "abc", throws
                        // NumberFormatException and the quantity falls back to 1.
                        p.setQuantidade(new BigDecimal(numEtiq.txtNumItem.getText()));
                    } catch (Exception e) {
                        p.setQuantidade(BigDecimal.ONE);
                    }
                }
            }
        }
        // With nothing ticked the list stays empty and the dialog stays open, so the user can keep
        // searching.
        if (!produtosSelecionados.isEmpty()) {
            this.dispose();
        }
    }//GEN-LAST:event_btnSelecionarProdutosActionPerformed

    private void formWindowClosed(WindowEvent evt) {//GEN-FIRST:event_formWindowClosed
        // Runs only after dispose, through Escape in the table, a pick, the button or the window
        // frame, and not after setVisible(false).
        System.out.println("Fechou");
    }//GEN-LAST:event_formWindowClosed

    private void pesquisarProdutos(String txtPesquisa) {
        // Passes the typed text, 0 and the company id. The returned list becomes the model's row
        // list as is, and fireTableDataChanged redraws the whole table.
        dtm.setLinhas(ProdutoService.pesquisaProduto(txtPesquisa, 0, elevaEmpresaId));

        if (!dtm.getLinhas().isEmpty()) {
            // Moving focus to the table lets arrow keys and Enter act on the results straight
            // away. With no results, focus stays in the search field.
            dgPesquisaProduto.requestFocus();

            if (dtm.getRowCount() > 0) {
                dgPesquisaProduto.setRowSelectionInterval(0, 0);
            }
        }

        // Clearing the field means characters forwarded from the table start a fresh query rather
        // than extending the old one.
        txtPesquisar.setText("");
    }
    
    private void ajustaTela() {
        // On a 1366x768 screen this gives 1311x691 (1311.36 and 691.2 truncated). A screen small
        // enough to go below 1024x650 is clamped up to that minimum.
        setSize((int) (Global.screenSize.width * 0.96), (int) (Global.screenSize.height * 0.90));
        // Centers the dialog. With the 1311x691 example, x is (1366-1311)/2 = 27 and y is
        // (768-691)/2 = 38.
        setLocation((Global.screenSize.width - this.getWidth()) / 2, (Global.screenSize.height - this.getHeight()) / 2);

        getContentPane().setBackground(Color.WHITE);

        // Replaces the 3010x735 preferred size from initComponents. The 1311x691 example gives
        // 1271x541, leaving room for the label, field and margins.
        pnPesquisaProduto.setPreferredSize(new Dimension(this.getWidth() - 40, this.getHeight() - 150));

        dgPesquisaProduto.getTableHeader().setFont(new Font("Tahoma", Font.BOLD, 12));
        dgPesquisaProduto.getTableHeader().setForeground(new Color(112, 112, 112));

        // Header alignment is set per column and does not change how the cells themselves are
        // aligned by PesquisaProdutoCustomRenderer.
        dgPesquisaProduto.getColumnModel().getColumn(0).setHeaderRenderer(new DataTableHeaderRenderer(SwingConstants.LEFT));
        dgPesquisaProduto.getColumnModel().getColumn(1).setHeaderRenderer(new DataTableHeaderRenderer(SwingConstants.LEFT));

        dgPesquisaProduto.getColumnModel().getColumn(2).setHeaderRenderer(new DataTableHeaderRenderer(SwingConstants.CENTER));

        dgPesquisaProduto.getColumnModel().getColumn(3).setHeaderRenderer(new DataTableHeaderRenderer(SwingConstants.LEFT));
        dgPesquisaProduto.getColumnModel().getColumn(4).setHeaderRenderer(new DataTableHeaderRenderer(SwingConstants.LEFT));
        dgPesquisaProduto.getColumnModel().getColumn(5).setHeaderRenderer(new DataTableHeaderRenderer(SwingConstants.RIGHT));
        dgPesquisaProduto.getColumnModel().getColumn(6).setHeaderRenderer(new DataTableHeaderRenderer(SwingConstants.LEFT));
        dgPesquisaProduto.getColumnModel().getColumn(7).setHeaderRenderer(new DataTableHeaderRenderer(SwingConstants.RIGHT));

        // Same object as the model installed in initComponents, so rows set through dtm are the
        // rows the table shows.
        dtm = (dgPesquisaProdutoTableModel) dgPesquisaProduto.getModel();

        // The preferred widths add up to 880. Under the table's default auto-resize mode they act
        // as proportions of the viewport width, not fixed pixels. setResizable(false) stops the
        // user from dragging column edges.
        dgPesquisaProduto.getColumnModel().getColumn(0).setPreferredWidth(10);
        dgPesquisaProduto.getColumnModel().getColumn(0).setResizable(false);

        dgPesquisaProduto.getColumnModel().getColumn(1).setPreferredWidth(20);
        dgPesquisaProduto.getColumnModel().getColumn(1).setResizable(false);

        dgPesquisaProduto.getColumnModel().getColumn(2).setPreferredWidth(120);
        dgPesquisaProduto.getColumnModel().getColumn(2).setResizable(false);

        dgPesquisaProduto.getColumnModel().getColumn(3).setPreferredWidth(320);
        dgPesquisaProduto.getColumnModel().getColumn(3).setResizable(false);

        dgPesquisaProduto.getColumnModel().getColumn(4).setPreferredWidth(200);
        dgPesquisaProduto.getColumnModel().getColumn(4).setResizable(false);

        dgPesquisaProduto.getColumnModel().getColumn(5).setPreferredWidth(80);
        dgPesquisaProduto.getColumnModel().getColumn(5).setResizable(false);

        dgPesquisaProduto.getColumnModel().getColumn(6).setPreferredWidth(50);
        dgPesquisaProduto.getColumnModel().getColumn(6).setResizable(false);

        dgPesquisaProduto.getColumnModel().getColumn(7).setPreferredWidth(80);
        dgPesquisaProduto.getColumnModel().getColumn(7).setResizable(false);
    }

    private void selecionaProduto() {
        // getSelectedRow returns -1 when nothing is highlighted. In that case nothing is added and
        // focus goes back to the search field.
        if (dgPesquisaProduto.getSelectedRow() > -1) {
            // No sorter is installed, so the view row index is also the model index.
            produtosSelecionados.add(dtm.getProduto(dgPesquisaProduto.getSelectedRow()));

            dispose();
        } else {
            txtPesquisar.requestFocus();
        }
    }
    
    // <editor-fold defaultstate="collapsed" desc="GET/SET">
    public List<Produto> getProdutosSelecionados() {
        // Returns the live list, so changes made through it affect this dialog's state.
        return produtosSelecionados;
    }

    public void setProdutoSelecionado(List<Produto> produtosSelecionados) {
        // Later picks are added to the given list rather than to the one created in the
        // constructor.
        this.produtosSelecionados = produtosSelecionados;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Classes Renderers">
    private class dgPesquisaProdutoTableModel extends AbstractTableModel {
        /**
         * After setLinhas this is the caller's list reference, so getLinhas, limpar and the add
         * methods act on that same list.
         */
        private List<Produto> linhas;
        /**
         * Eight names, whose index order must match the switches in getColumnClass and getValueAt.
         * The blank first name is the checkbox column.
         */
        private String[] colunas = {"", "Cód", "Cód Barras", "Produto", "Referência", "Qtd", "Und", "Preço R$"};

        public dgPesquisaProdutoTableModel() {
            linhas = new ArrayList<Produto>();
        }

        public dgPesquisaProdutoTableModel(List<Produto> lista) {
            linhas = new ArrayList<Produto>(lista);
        }

        @Override
        public int getColumnCount() {
            return colunas.length;
        }

        @Override
        public int getRowCount() {
            return linhas.size();
        }

        @Override
        public String getColumnName(int columnIndex) {
            return colunas[columnIndex];
        }
        
        @Override
        public Class<?> getColumnClass(int columnIndex) {
            switch (columnIndex) {
                case 0:
                    // Reporting Boolean makes JTable use its checkbox renderer and editor for
                    // column 0.
                    return Boolean.class;
                case 1:
                    return Integer.class;
                case 2:
                    return String.class;
                case 3:
                    return String.class;
                case 4:
                    return String.class;
                case 5:
                    return BigDecimal.class;
                case 6:
                    return String.class;
                case 7:
                    return BigDecimal.class;

                default:
                    throw new IndexOutOfBoundsException("columnIndex out of bounds");
            }
        }
        
        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            // An out-of-range row throws from List.get before the column is checked.
            Produto produto = linhas.get(rowIndex);

            switch (columnIndex) {
                case 0:
                    return produto.isSelecionado();
                case 1:
                    return produto.getProdutoId();
                case 2:
                    return produto.getCodBarras();
                case 3:
                    return produto.getProduto();
                case 4:
                    return produto.getReferencia();
                case 5:
                    return produto.getQuantidade();
                case 6:
                    return produto.getUnidade();
                case 7:
                    return produto.getPrecoVenda();
                default:
                    throw new IndexOutOfBoundsException("columnIndex out of bounds");
            }
        }

        @Override
        public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
            Produto produto = linhas.get(rowIndex);

            switch (columnIndex) {
                case 0:
                    // aValue is ignored and the flag is flipped instead. Each committed edit from
                    // the checkbox editor therefore inverts the current state.
                    produto.setSelecionado(!produto.isSelecionado());
                    break;
            }

            // Fires for any column, although isCellEditable only lets column 0 reach this method
            // from the table.
            fireTableCellUpdated(rowIndex, columnIndex);
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return (columnIndex == 0);
        }

        public Produto getProduto(int indiceLinha) {
            return linhas.get(indiceLinha);
        }

        public void addProduto(Produto produto) {
            // Inserts at the top, so existing rows shift down by one.
            linhas.add(0, produto);

            fireTableRowsInserted(0, 0);
        }

        public void removeProduto(int indiceLinha) {
            linhas.remove(indiceLinha);
            fireTableRowsDeleted(indiceLinha, indiceLinha);
        }

        public void addListaDeProdutos(List<Produto> produtos) {
            // Existing rows keep their indices. For example, with 3 rows and 2 added, the event
            // covers rows 3 to 4.
            int tamanhoAntigo = getRowCount();
            linhas.addAll(produtos);
            fireTableRowsInserted(tamanhoAntigo, getRowCount() - 1);
        }

        public void limpar() {
            // Clears the list in place, so anyone else holding the same list from setLinhas sees
            // it emptied as well.
            linhas.clear();
            fireTableDataChanged();
        }

        public boolean isEmpty() {
            return linhas.isEmpty();
        }
        
        // <editor-fold defaultstate="collapsed" desc="GET/SET">
        public List<Produto> getLinhas() {
            return linhas;
        }

        public void setLinhas(List<Produto> linhas) {
            this.linhas = linhas;
            fireTableDataChanged();
        }
        // </editor-fold>
    }
    
    private class PesquisaProdutoCustomRenderer extends DefaultTableCellRenderer {
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // The base call sets the text from value.toString() and the default colors. The
            // branches below then adjust alignment, background and, for BigDecimal, the text.
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            if (value == null) {
                // A null cell returns with the base renderer's colors, skipping the opaque white
                // or selection background set below.
                return this;
            }

            // Matches the exact class only. BigDecimal values are shown through
            // Global.formataValor instead of toString.
            if (value.getClass() == BigDecimal.class) {
                setText(Global.formataValor.format(value));
                setHorizontalAlignment(RIGHT);
                setHorizontalTextPosition(RIGHT);
            } else if (value.getClass() == Integer.class) {
                setHorizontalAlignment(RIGHT);
            } else if (column == 1) {
                setHorizontalAlignment(CENTER);
            } else {
                setHorizontalAlignment(LEFT);
                setHorizontalTextPosition(LEFT);
            }

            // Each renderer is shared by all cells of its class, so the background is set on every
            // call rather than left from a previous cell.
            setOpaque(true);

            if (isSelected) {
                // Highlighted rows use the table's selection background, set in initComponents.
                setBackground(table.getSelectionBackground());
            } else {
                setBackground(Color.WHITE);
            }

            return this;
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Variables declaration">
    private JButton btnSelecionarProdutos;
    /**
     * Created in initComponents and wired to the mouse and key handlers there.
     */
    private JTable dgPesquisaProduto;
    private JLabel jLabel3;
    private JScrollPane pnPesquisaProduto;
    /**
     * Reached from both key handlers: Escape or Down here, and printable keys forwarded from the
     * table.
     */
    private JTextField txtPesquisar;
    // End of variables declaration//GEN-END:variables
    // </editor-fold>
}
