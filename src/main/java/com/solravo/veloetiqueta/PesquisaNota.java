/*
 * A dialog for finding an incoming note (EntradaNota) and handing the chosen one back to the
 * caller. The constructor builds the widgets and then runs ajustaTela, which stores the table
 * model in dtm. Each search passes the typed text to EntradaNotaService.pesquisaNota and replaces
 * the model's rows with the result. A double click or Enter stores the selected row's note in
 * notaSelecionada and hides the dialog, and the caller then reads it with
 * getEntradaNotaSelecionado. The inner table model maps each note to five columns, and the inner
 * renderer aligns the cells, colours them and rewrites the date column's text.
 */
package com.solravo.veloetiqueta;

import com.solravo.api.service.EntradaNotaService;
import com.solravo.estilo.DataTableHeaderRenderer;
import com.solravo.geral.Global;
import com.solravo.model.EntradaNota;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

public class PesquisaNota extends javax.swing.JDialog {

    /**
     * Stays null until ajustaTela runs, and every search and key handler dereferences it, so
     * ajustaTela must follow initComponents.
     */
    private dgPesquisaEntradaNotaTableModel dtm;
    /**
     * Only selecionaEntradaNota and the setter change this. Closing with Escape keeps whatever
     * value it already held, so a dialog that is shown again still returns the earlier choice
     * unless the caller resets it.
     */
    private EntradaNota notaSelecionada;

    /**
     * Cria a tela de pesquisa de notas
     *
     * @param parent
     * @param modal
     */
    public PesquisaNota(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Must come after initComponents: it needs the table's model and columns, and it needs the
        // size that pack() computed in order to centre the window.
        ajustaTela();
    }

    /**
     * Inicializa os componentes da tela.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        dgPesquisaEntradaNota = new javax.swing.JTable();
        txtPesquisar = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();

        // The window's close button disposes the dialog, while the key handlers only hide it.
        // Either way a modal setVisible(true) call in the caller returns.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(1024, 650));
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowActivated(java.awt.event.WindowEvent evt) {
                formWindowActivated(evt);
            }
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });
        // With a null layout each component is placed only by the setBounds calls below.
        getContentPane().setLayout(null);

        jScrollPane1.setBorder(javax.swing.BorderFactory.createEmptyBorder());

        // The three renderers cover every class that getColumnClass returns, so every cell goes
        // through PesquisaEntradaNotaCustomRenderer.
        dgPesquisaEntradaNota.setDefaultRenderer(Integer.class, new PesquisaEntradaNotaCustomRenderer());
        dgPesquisaEntradaNota.setDefaultRenderer(BigDecimal.class, new PesquisaEntradaNotaCustomRenderer());
        dgPesquisaEntradaNota.setDefaultRenderer(String.class, new PesquisaEntradaNotaCustomRenderer());
        dgPesquisaEntradaNota.setFont(new java.awt.Font("Tahoma", 1, 13)); // NOI18N
        dgPesquisaEntradaNota.setForeground(new java.awt.Color(85, 85, 85));
        // ajustaTela later casts this same instance back to read it into dtm.
        dgPesquisaEntradaNota.setModel(new dgPesquisaEntradaNotaTableModel());
        dgPesquisaEntradaNota.setToolTipText("");
        dgPesquisaEntradaNota.setGridColor(new java.awt.Color(255, 255, 255));
        dgPesquisaEntradaNota.setRowHeight(25);
        dgPesquisaEntradaNota.setSelectionBackground(new java.awt.Color(96, 28, 108));
        // Single selection means getSelectedRow identifies the one note that selecionaEntradaNota
        // returns.
        dgPesquisaEntradaNota.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        dgPesquisaEntradaNota.setShowHorizontalLines(false);
        dgPesquisaEntradaNota.setShowVerticalLines(false);
        dgPesquisaEntradaNota.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                dgPesquisaEntradaNotaMouseClicked(evt);
            }
        });
        dgPesquisaEntradaNota.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                dgPesquisaEntradaNotaKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(dgPesquisaEntradaNota);

        getContentPane().add(jScrollPane1);
        jScrollPane1.setBounds(10, 75, 960, 490);

        txtPesquisar.setFont(new java.awt.Font("Tahoma", 0, 20)); // NOI18N
        txtPesquisar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtPesquisarActionPerformed(evt);
            }
        });
        txtPesquisar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtPesquisarKeyPressed(evt);
            }
        });
        getContentPane().add(txtPesquisar);
        txtPesquisar.setBounds(10, 30, 450, 40);

        jLabel3.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel3.setForeground(new java.awt.Color(112, 112, 112));
        jLabel3.setText("Pesquisar pelo número da nota ou fornecedor");
        getContentPane().add(jLabel3);
        jLabel3.setBounds(10, 10, 330, 14);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void txtPesquisarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtPesquisarActionPerformed
        // Pressing Enter in the field runs the search. pesquisarEntradaNotas then clears the
        // field, so the next query starts empty.
        pesquisarEntradaNotas(txtPesquisar.getText());
    }//GEN-LAST:event_txtPesquisarActionPerformed

    private void dgPesquisaEntradaNotaMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_dgPesquisaEntradaNotaMouseClicked
        // A single click only selects the row, and two or more clicks choose it.
        if (evt.getClickCount() > 1) {
            selecionaEntradaNota();
        }
    }//GEN-LAST:event_dgPesquisaEntradaNotaMouseClicked

    private void txtPesquisarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtPesquisarKeyPressed
        // Escape hides the dialog. Down moves focus into the table only when there are rows,
        // because setRowSelectionInterval(0, 0) on an empty table would throw.
        switch (evt.getKeyCode()) {
            case KeyEvent.VK_ESCAPE:
                setVisible(false);
                break;
            case KeyEvent.VK_DOWN:
                if (dtm.getLinhas().size() > 0) {
                    dgPesquisaEntradaNota.requestFocus();
                    dgPesquisaEntradaNota.setRowSelectionInterval(0, 0);
                }
                break;
        }
    }//GEN-LAST:event_txtPesquisarKeyPressed

    private void dgPesquisaEntradaNotaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_dgPesquisaEntradaNotaKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            selecionaEntradaNota();
        } else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            setVisible(false);
        } else if (evt.getKeyCode() != KeyEvent.VK_DOWN && evt.getKeyCode() != KeyEvent.VK_UP && evt.getKeyCode() != KeyEvent.VK_J && evt.getKeyCode() >= KeyEvent.VK_0 && evt.getKeyChar() != KeyEvent.CHAR_UNDEFINED) {
            txtPesquisar.requestFocus();
            txtPesquisar.setText(txtPesquisar.getText() + evt.getKeyChar());
        }
    }//GEN-LAST:event_dgPesquisaEntradaNotaKeyPressed

    private void formWindowOpened(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowOpened
        // Runs a first search as soon as the window opens, using whatever text the field holds, so
        // the list is filled before the user types.
        pesquisarEntradaNotas(txtPesquisar.getText());
    }//GEN-LAST:event_formWindowOpened

    private void formWindowActivated(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowActivated
    }//GEN-LAST:event_formWindowActivated

    /**
     * The model keeps the service's list itself, not a copy, and setLinhas fires
     * fireTableDataChanged, which clears the table's selection. That is why row 0 is selected
     * again below whenever there are results.
     */
    private void pesquisarEntradaNotas(String txtPesquisa) {

        // Pesquisa a entrada de notas
        dtm.setLinhas(EntradaNotaService.pesquisaNota(txtPesquisa, 0));

        // CASO RETORNOU ALGO
        if (dtm.getLinhas().size() > 0) {
            // SETA FOCO NA LISTA:
            dgPesquisaEntradaNota.requestFocus();
            if (dtm.getRowCount() > 0) {
                dgPesquisaEntradaNota.setRowSelectionInterval(0, 0);
            }
        }

        // Limpa o campo para a próxima pesquisa
        txtPesquisar.setText("");

    }

    /**
     * Centres the dialog on Global.screenSize with integer division. It also caches the model in
     * dtm and sets up the header fonts, header alignment and fixed column widths.
     */
    private void ajustaTela() {

        // Centraliza a janela na tela +-
        setLocation((Global.screenSize.width - getWidth()) / 2, (Global.screenSize.height - getHeight()) / 2);
        getContentPane().setBackground(Color.white);

        // Ajustando o DataGrid
        dtm = (dgPesquisaEntradaNotaTableModel) dgPesquisaEntradaNota.getModel();
        dgPesquisaEntradaNota.getTableHeader().setFont(new Font("Tahoma", Font.BOLD, 12));
        dgPesquisaEntradaNota.getTableHeader().setForeground(new Color(112, 112, 112));

        // The indices 0 to 4 follow the order of colunas in the table model, so adding or
        // reordering a column means changing both places.
        dgPesquisaEntradaNota.getColumnModel().getColumn(0).setHeaderRenderer(new DataTableHeaderRenderer(SwingConstants.RIGHT));
        dgPesquisaEntradaNota.getColumnModel().getColumn(1).setHeaderRenderer(new DataTableHeaderRenderer(SwingConstants.RIGHT));
        dgPesquisaEntradaNota.getColumnModel().getColumn(2).setHeaderRenderer(new DataTableHeaderRenderer(SwingConstants.LEFT));
        dgPesquisaEntradaNota.getColumnModel().getColumn(3).setHeaderRenderer(new DataTableHeaderRenderer(SwingConstants.CENTER));
        dgPesquisaEntradaNota.getColumnModel().getColumn(4).setHeaderRenderer(new DataTableHeaderRenderer(SwingConstants.RIGHT));

        // The widths are preferred sizes only, and since each column is non-resizable the user
        // cannot drag them.
        dgPesquisaEntradaNota.getColumnModel().getColumn(0).setPreferredWidth(50);
        dgPesquisaEntradaNota.getColumnModel().getColumn(0).setResizable(false);

        dgPesquisaEntradaNota.getColumnModel().getColumn(1).setPreferredWidth(120);
        dgPesquisaEntradaNota.getColumnModel().getColumn(1).setResizable(false);


        dgPesquisaEntradaNota.getColumnModel().getColumn(2).setPreferredWidth(320);
        dgPesquisaEntradaNota.getColumnModel().getColumn(2).setResizable(false);

        dgPesquisaEntradaNota.getColumnModel().getColumn(3).setPreferredWidth(100);
        dgPesquisaEntradaNota.getColumnModel().getColumn(3).setResizable(false);

        dgPesquisaEntradaNota.getColumnModel().getColumn(4).setPreferredWidth(100);
        dgPesquisaEntradaNota.getColumnModel().getColumn(4).setResizable(false);

    }

    private void selecionaEntradaNota() {
        // getSelectedRow returns -1 when nothing is selected, and focus then goes back to the
        // field. The view row is used directly as the model index, which holds because this table
        // has no row sorter.
        if (dgPesquisaEntradaNota.getSelectedRow() > -1) {
            notaSelecionada = dtm.getEntradaNota(dgPesquisaEntradaNota.getSelectedRow());
            setVisible(false);
        } else {
            txtPesquisar.requestFocus();
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Getters e Setters">
    public EntradaNota getEntradaNotaSelecionado() {
        // Null until a note is chosen or the setter is called.
        return notaSelecionada;
    }

    public void setEntradaNotaSelecionado(EntradaNota notaSelecionada) {
        this.notaSelecionada = notaSelecionada;
    }
    // </editor-fold>
    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JTable dgPesquisaEntradaNota;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextField txtPesquisar;
    // End of variables declaration//GEN-END:variables
    // <editor-fold defaultstate="collapsed" desc="Classes Internas">

    private class dgPesquisaEntradaNotaTableModel extends AbstractTableModel {

        /**
         * Notas
         */
        private List<EntradaNota> linhas;
        /**
         * The column order here must match getColumnClass, getValueAt and the per-column setup in
         * ajustaTela. The renderer also relies on it, by checking columns 1 and 3.
         */
        private String[] colunas = new String[]{"Cód", "Nº da nota", "Fornecedor", "Data emissão", "Total R$"};

        /**
         * Construtor vazio
         */
        public dgPesquisaEntradaNotaTableModel() {
            // Starting with an empty list lets getRowCount and getLinhas work before the first
            // search.
            linhas = new ArrayList<EntradaNota>();
        }

        /**
         * Construtor passando uma lista de notas
         *
         * @param lista
         */
        public dgPesquisaEntradaNotaTableModel(List<EntradaNota> lista) {
            // Copies the given list, so later changes to the caller's list do not affect the
            // table.
            linhas = new ArrayList<EntradaNota>(lista);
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
            // The class chosen for each column selects the default renderer and therefore how the
            // cell is aligned. Column 3 is declared String, so the renderer treats it as text.
            switch (columnIndex) {
                case 0:
                    return Integer.class;
                case 1:
                    return Integer.class;
                case 2:
                    return String.class;
                case 3:
                    return String.class;
                case 4:
                    return BigDecimal.class;
                default:
                    throw new IndexOutOfBoundsException("columnIndex out of bounds");
            }
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            // A row index outside the list throws IndexOutOfBoundsException from List.get.
            EntradaNota entradaNota = linhas.get(rowIndex);

            switch (columnIndex) {
                case 0:
                    return entradaNota.getEntradaNotaId();
                case 1:
                    return entradaNota.getnNf();
                case 2:
                    return entradaNota.getFornecedorRazaoSocial();
                case 3:
                    return entradaNota.getDataEmissao();
                case 4:
                    return entradaNota.getvNf();
                default:
                    throw new IndexOutOfBoundsException("columnIndex out of bounds");
            }
        }

        @Override
        public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
            fireTableCellUpdated(rowIndex, columnIndex);
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            // Because no cell is editable, a double click starts no editor and reaches
            // dgPesquisaEntradaNotaMouseClicked.
            return false;
        }

        /**
         * Retorna uma nota baseada na posição da linha
         *
         * @param indiceLinha
         * @return
         */
        public EntradaNota getEntradaNota(int indiceLinha) {
            return linhas.get(indiceLinha);
        }

        /**
         * Adiciona uma nota no início do TableModel
         *
         * @param nota
         */
        public void addEntradaNota(EntradaNota nota) {
            // Inserting at index 0 shifts every existing row down by one, so the event reports
            // only row 0 as new.
            linhas.add(0, nota);
            fireTableRowsInserted(0, 0);
        }

        /**
         * Remove uma nota baseada na posição da linha
         *
         * @param indiceLinha
         */
        public void removeEntradaNota(int indiceLinha) {
            linhas.remove(indiceLinha);
            fireTableRowsDeleted(indiceLinha, indiceLinha);
        }

        /**
         * Adiciona uma lista de notas
         *
         * @param notas
         */
        public void addListaDeEntradaNotas(List<EntradaNota> notas) {
            int tamanhoAntigo = getRowCount();
            linhas.addAll(notas);
            // With 3 rows and 2 new notes, this fires an insert for rows 3 to 4. With an empty
            // list, it fires rows 3 to 2.
            fireTableRowsInserted(tamanhoAntigo, getRowCount() - 1);
        }

        /**
         * Limpa a lista de notas
         */
        public void limpar() {
            linhas.clear();
            // fireTableDataChanged makes the table redraw every row and drop its selection.
            fireTableDataChanged();
        }

        /**
         * Verifica se a lista está vazia
         *
         * @return
         */
        public boolean isEmpty() {
            return linhas.isEmpty();
        }

        // <editor-fold defaultstate="collapsed" desc="Getters e Setters">
        public List<EntradaNota> getLinhas() {
            // Returns the live list. Changing it directly fires no event, so the table will not
            // repaint until something else notifies it.
            return linhas;
        }

        public void setLinhas(List<EntradaNota> linhas) {
            // Stores the reference it is given rather than a copy, then makes the table reload
            // everything.
            this.linhas = linhas;
            fireTableDataChanged();
        }
        // </editor-fold>
    }

    private class PesquisaEntradaNotaCustomRenderer extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // super sets the text from value.toString() along with the default colours. This one
            // renderer instance is reused for every cell of its class.
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // An empty cell keeps only what super set and skips the alignment, background and date
            // handling.
            if (value == null) {
                return this;
            }
            // <editor-fold defaultstate="collapsed" desc="Alinhamento de células">
            if (value.getClass() == BigDecimal.class) { // Valores monetários
                // Monetary values are formatted with Global.formataValor instead of
                // BigDecimal.toString.
                this.setText(Global.formataValor.format(value));
                setHorizontalAlignment(SwingConstants.RIGHT);
                setHorizontalTextPosition(SwingConstants.RIGHT);
            } else if (value.getClass() == Integer.class) { // ID
                this.setHorizontalAlignment(SwingConstants.RIGHT);
            } else if (column == 1 || column == 3) { // Nº DA NOTA OU DATA DE EMISSÃO
                this.setHorizontalAlignment(SwingConstants.CENTER);
            } else { // DEMAIS CAMPOS
                this.setHorizontalAlignment(SwingConstants.LEFT);
                this.setHorizontalTextPosition(SwingConstants.LEFT);
            }
            // </editor-fold>
            // <editor-fold defaultstate="collapsed" desc="Fundo da célula">
            setOpaque(true);
            // Selected rows use the table's selection colour, and all other rows use plain white,
            // with no striping.
            if (isSelected) {
                setBackground(table.getSelectionBackground());
            } else {
                setBackground(Color.WHITE);
            }
            // </editor-fold>
            // Converte a data de aaaa-mm-dd para dd/mm/aaaa
            if (column == 3) {
                try {
                    this.setText(this.getText().substring(8, 10) + "/" + this.getText().substring(5, 7) + "/" + this.getText().substring(0, 4));
                } catch (Exception e) {
                    this.setText("");
                }
            }

            return this;
        }
    }

// </editor-fold>
}
