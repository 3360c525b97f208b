package com.solravo.veloetiqueta;

import com.solravo.api.conf.UnirestConfig;
import com.solravo.api.service.EntradaNotaService;
import com.solravo.api.service.ProdutoService;
import com.solravo.api.service.UtilsService;
import com.solravo.conf.ConexaoManager;
import com.solravo.estilo.DataTableHeaderRenderer;
import com.solravo.estilo.FormataCodBarras;
import com.solravo.estilo.FormataQuantidade;
import com.solravo.geral.Global;
import com.solravo.model.ElevaEmpresa;
import com.solravo.model.EntradaNota;
import com.solravo.model.Produto;
import com.solravo.model.ProdutoGrupo;
import com.solravo.model.ProdutoTabelaPreco;
import com.solravo.util.IniFiles;
import com.solravo.util.PrinterUtils;
import com.formdev.flatlaf.FlatLightLaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

import net.sf.jasperreports.engine.JRRuntimeException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;

/**
 * One instance owns the queue (dtm), the current selection (produtoSelecionado) and the loading
 * popup. Every handler runs on the event thread except the worker body in adicionarProduto, which
 * hands all table and field changes back through invokeAndWait.
 */
public class Main extends javax.swing.JFrame {

    /**
     * Set in chamaLogin before this frame is created; nothing else in this class reads it.
     */
    private static JDialog login;
    /**
     * Product picked by a barcode lookup or by the search dialog, and the source of the single row
     * that Produto mode adds. It is set to null at the start of each barcode lookup and when the
     * Grade picker is closed without a choice.
     */
    private Produto produtoSelecionado;
    /**
     * The table's own model, cast once in the constructor. Every queue change goes through its
     * methods so that the matching table events fire.
     */
    private dgItensTableModel dtm;
    /**
     * Window icon loaded from the classpath resource /imgs/logo.png and passed to setIconImage in
     * the constructor.
     */
    private ImageIcon imageicon = new ImageIcon(getClass().getResource("/imgs/logo.png"));
    private Image icon = imageicon.getImage();
    /**
     * Names shown in cmbImpressoras, rebuilt by each call to listarImpressoras with SELECIONAR as
     * the first entry.
     */
    private List impressoras = new ArrayList();
    /**
     * HH:mm format for the hour spinners and for the 00:00 start time. SimpleDateFormat keeps
     * internal state, and every use here runs on the event thread: in limparTela and inside the
     * invokeAndWait block of the interval branch.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
    /**
     * Date part of the interval query, written as a four-digit year, month and day joined by
     * hyphens. Like sdf, it is only used on the event thread.
     */
    private SimpleDateFormat formataDataIntervalo = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Loading popup created in the constructor. adicionarProduto shows it after starting its
     * worker, and the worker's done() hides it.
     */
    private PopCarregando popCarregando = null;

    /**
     * Settings file read in the constructor and written by the two save links. Both values use the
     * key PADRAO, under the sections ETIQUETA and IMPRESSORA.
     */
    IniFiles ini = new IniFiles("VELO.INI");

    /**
     * Builds the components, then reads the saved defaults before limparTela runs. The order
     * matters because listarEtiquetas and listarImpressoras choose their first selection from
     * Global.etiquetaPadrao and Global.impressoraSelecionada.
     */
    public Main() { //Frame principal
        initComponents();
        popCarregando = new PopCarregando(this, true);
        this.setIconImage(icon); //Define ICONE 
        this.getContentPane().setBackground(Color.WHITE); //Muda Cor de Fundo Frame Principal 
        // Centres the frame on Global.screenSize. For example, a 940 by 720 frame on a 1920 by
        // 1080 screen is placed at (490, 180).
        this.setLocation((Global.screenSize.width - this.getWidth()) / 2, (Global.screenSize.height - this.getHeight()) / 2); //Centralizar Frame Principal 

        // A failed read leaves an empty string, which the listing methods treat as no saved
        // default. The combo handlers call equalsIgnoreCase on these fields, so each of them needs
        // a non-null value.
        try {
            Global.etiquetaPadrao = ini.getString("ETIQUETA", "PADRAO");
        } catch (Exception ex) {
            Global.etiquetaPadrao = "";
        }
        try {
            Global.impressoraSelecionada = ini.getString("IMPRESSORA", "PADRAO");
        } catch (Exception ex) {
            Global.impressoraSelecionada = "";
        }

        // Valid only after initComponents, which installs a dgItensTableModel on dgItens.
        dtm = (dgItensTableModel) dgItens.getModel();
        dgItens.getTableHeader().setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 12));
        dgItens.getTableHeader().setForeground(new java.awt.Color(112, 112, 112));
        // Header alignment per column: code and barcode centred, name left, count right. This
        // follows how PesquisaProdutoCustomRenderer lays out the cells.
        dgItens.getColumnModel().getColumn(0).setHeaderRenderer(new DataTableHeaderRenderer(SwingConstants.CENTER));
        dgItens.getColumnModel().getColumn(1).setHeaderRenderer(new DataTableHeaderRenderer(SwingConstants.CENTER));
        dgItens.getColumnModel().getColumn(2).setHeaderRenderer(new DataTableHeaderRenderer(SwingConstants.LEFT));
        dgItens.getColumnModel().getColumn(3).setHeaderRenderer(new DataTableHeaderRenderer(SwingConstants.RIGHT));
        // Widths are fixed and resizing is off. Header reordering is also disabled in
        // initComponents, so view column indexes 0 to 3 stay equal to the model's columns.
        dgItens.getColumnModel().getColumn(0).setPreferredWidth(5);
        dgItens.getColumnModel().getColumn(0).setResizable(false);
        dgItens.getColumnModel().getColumn(1).setPreferredWidth(70);
        dgItens.getColumnModel().getColumn(1).setResizable(false);
        dgItens.getColumnModel().getColumn(2).setPreferredWidth(300);
        dgItens.getColumnModel().getColumn(2).setResizable(false);
        dgItens.getColumnModel().getColumn(3).setPreferredWidth(40);
        dgItens.getColumnModel().getColumn(3).setResizable(false);
        // The name field only displays the product found by barcode or by search. Its text is
        // never used to look anything up.
        txtProduto.setEditable(false);
        txtNumEtiquetas.putClientProperty("JTextField.selectAllOnFocusPolicy", "always");

        // Companies must be loaded before limparTela, because carregarTabelasPreco asks for the
        // price tables of the selected company. getEmpresaId falls back to 1 when nothing is
        // selected.
        cmbEmpresas.setModel(new DefaultComboBoxModel(Global.empresas.toArray()));

        limparTela();
    }

    /**
     * Full reset used at start-up, after Imprimir and after confirming Limpar selecionados. It
     * empties the queue and re-applies the current mode without changing which mode radio is
     * selected. It also reloads the label files, printers, groups and price tables from their
     * sources.
     */
    private void limparTela() {
        dtm.limpar();
        alterarTipo();
        listarEtiquetas();
        listarImpressoras();
        carregarGrupos();
        carregarTabelasPreco();
        // Both dates start as today, the start hour as midnight and the end hour as the current
        // time. A fresh Intervalo query therefore covers today up to now: at 14:30 it runs from
        // 00:00 to 14:30 of the same day.
        spDataInicial.setValue(new Date());
        spDataFinal.setValue(new Date());
        try {
            // Parsing 00:00 gives a Date whose day part is the format's default. Only its HH:mm is
            // ever formatted for the query, so that day never reaches the service.
            spHoraInicial.setValue(sdf.parse("00:00"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        spHoraFinal.setValue(new Date());
        focarTxtCodBarras();
    }

    /**
     * Absolute layout for the whole frame: the content pane and the panels use a null layout, and
     * each component is placed with setBounds. Moving a component means editing its coordinates
     * here.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        bgTipo = new javax.swing.ButtonGroup();
        bgTipoQtd = new javax.swing.ButtonGroup();
        jLabel2 = new javax.swing.JLabel();
        rbVariavel = new javax.swing.JRadioButton();
        rbEstoque = new javax.swing.JRadioButton();
        txtNumEtiquetas = new javax.swing.JFormattedTextField();
        // btnAdd and btnPesquisar are labels showing icons scaled to 24 by 24. They act through
        // mouse listeners rather than action listeners, so they only respond to clicks, not to the
        // keyboard.
        btnAdd = new javax.swing.JLabel(new ImageIcon(new ImageIcon(getClass().getResource("/imgs/add.png")).getImage().getScaledInstance(24, 24, Image.SCALE_SMOOTH)));
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        cmbEtiquetas = new javax.swing.JComboBox<>();
        rbFixa = new javax.swing.JRadioButton();
        jPanel2 = new javax.swing.JPanel();
        rbNaoImpresso = new javax.swing.JRadioButton();
        rbIntervalo = new javax.swing.JRadioButton();
        rbGrupo = new javax.swing.JRadioButton();
        rbProduto = new javax.swing.JRadioButton();
        rbTodosProdutos = new javax.swing.JRadioButton();
        rbEntradaNota = new javax.swing.JRadioButton();
        pnNota = new javax.swing.JPanel();
        jLabel13 = new javax.swing.JLabel();
        jLabel14 = new javax.swing.JLabel();
        jLabel15 = new javax.swing.JLabel();
        lblNumNota = new javax.swing.JLabel();
        lblCodNota = new javax.swing.JLabel();
        lblFornecedorNota = new javax.swing.JLabel();
        jLabel16 = new javax.swing.JLabel();
        pnIntervalo = new javax.swing.JPanel();
        jLabel9 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        spHoraFinal = new javax.swing.JSpinner();
        spHoraInicial = new javax.swing.JSpinner();
        spDataFinal = new javax.swing.JSpinner();
        spDataInicial = new javax.swing.JSpinner();
        pnProduto = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        txtProduto = new javax.swing.JTextField();
        txtCodBarras = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        btnPesquisar = new javax.swing.JLabel(new ImageIcon(new ImageIcon(getClass().getResource("/imgs/icon-busca_24.png")).getImage().getScaledInstance(24, 24, Image.SCALE_SMOOTH)));
        pnGrupo = new javax.swing.JPanel();
        jLabel8 = new javax.swing.JLabel();
        cmbGrupo = new javax.swing.JComboBox<>();
        pnNaoImpressos = new javax.swing.JPanel();
        pnTodos = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        dgItens = new javax.swing.JTable();
        btnImprimir = new javax.swing.JButton();
        btnTornarEtiquetaPadrao = new javax.swing.JLabel();
        btnSair = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        lblEmpresas = new javax.swing.JLabel();
        cmbEmpresas = new javax.swing.JComboBox<>();
        lblVendedorDesc = new javax.swing.JLabel();
        cmbTabelasPreco = new javax.swing.JComboBox<>();
        cmbImpressoras = new javax.swing.JComboBox<>();
        jLabel33 = new javax.swing.JLabel();
        btnTornarImpressoraPadrao = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(940, 720));
        setResizable(false);
        getContentPane().setLayout(null);

        jLabel2.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        jLabel2.setForeground(new java.awt.Color(112, 112, 112));
        jLabel2.setText("Emissor de etiquetas");
        getContentPane().add(jLabel2);
        jLabel2.setBounds(20, 10, 200, 20);

        bgTipoQtd.add(rbVariavel);
        rbVariavel.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        rbVariavel.setForeground(new java.awt.Color(112, 112, 112));
        rbVariavel.setSelected(true);
        rbVariavel.setText("Variável");
        rbVariavel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        rbVariavel.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        rbVariavel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rbVariavelActionPerformed(evt);
            }
        });
        getContentPane().add(rbVariavel);
        rbVariavel.setBounds(340, 190, 180, 20);

        bgTipoQtd.add(rbEstoque);
        rbEstoque.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        rbEstoque.setForeground(new java.awt.Color(112, 112, 112));
        rbEstoque.setText("Estoque");
        rbEstoque.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        rbEstoque.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        rbEstoque.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rbEstoqueActionPerformed(evt);
            }
        });
        getContentPane().add(rbEstoque);
        rbEstoque.setBounds(700, 190, 180, 20);

        // The NumberFormatter with pattern #0 shows whole numbers without grouping. This keeps the
        // text in the form that Integer.parseInt reads in adicionarProduto; the field starts at 0.
        txtNumEtiquetas.setDocument(new FormataQuantidade());
        txtNumEtiquetas.setForeground(new java.awt.Color(112, 112, 112));
        txtNumEtiquetas.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new DecimalFormat("#0"))));
        txtNumEtiquetas.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        txtNumEtiquetas.setText("0");
        txtNumEtiquetas.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        // Escape and Enter in the count field go to txtNumEtiquetasKeyPressed, which can hide the
        // frame or add rows.
        txtNumEtiquetas.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNumEtiquetasKeyPressed(evt);
            }
        });
        getContentPane().add(txtNumEtiquetas);
        txtNumEtiquetas.setBounds(760, 150, 80, 30);

        btnAdd.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        btnAdd.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                btnAddMouseClicked(evt);
            }
        });
        getContentPane().add(btnAdd);
        btnAdd.setBounds(850, 150, 30, 30);

        jLabel4.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel4.setForeground(new java.awt.Color(112, 112, 112));
        jLabel4.setText("Nº Etiquetas");
        getContentPane().add(jLabel4);
        jLabel4.setBounds(760, 130, 80, 14);

        jLabel5.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel5.setForeground(new java.awt.Color(112, 112, 112));
        jLabel5.setText("Etiqueta");
        getContentPane().add(jLabel5);
        jLabel5.setBounds(460, 530, 150, 14);

        cmbEtiquetas.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        cmbEtiquetas.setForeground(new java.awt.Color(112, 112, 112));
        cmbEtiquetas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbEtiquetasActionPerformed(evt);
            }
        });
        getContentPane().add(cmbEtiquetas);
        cmbEtiquetas.setBounds(460, 550, 450, 30);

        bgTipoQtd.add(rbFixa);
        rbFixa.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        rbFixa.setForeground(new java.awt.Color(112, 112, 112));
        rbFixa.setText("Fixa");
        rbFixa.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        rbFixa.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        rbFixa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rbFixaActionPerformed(evt);
            }
        });
        getContentPane().add(rbFixa);
        rbFixa.setBounds(520, 190, 180, 20);

        // jPanel2 holds the mode radios. The panel for the chosen mode sits below it at y 130.
        jPanel2.setBackground(new java.awt.Color(255, 255, 255));
        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Adicionar etiquetas", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 12), new java.awt.Color(112, 112, 112)));
        jPanel2.setLayout(null);

        rbNaoImpresso.setBackground(new java.awt.Color(255, 255, 255));
        bgTipo.add(rbNaoImpresso);
        rbNaoImpresso.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        rbNaoImpresso.setForeground(new java.awt.Color(112, 112, 112));
        rbNaoImpresso.setText("Não impressos");
        rbNaoImpresso.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rbNaoImpressoActionPerformed(evt);
            }
        });
        jPanel2.add(rbNaoImpresso);
        rbNaoImpresso.setBounds(580, 30, 140, 22);

        rbIntervalo.setBackground(new java.awt.Color(255, 255, 255));
        bgTipo.add(rbIntervalo);
        rbIntervalo.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        rbIntervalo.setForeground(new java.awt.Color(112, 112, 112));
        rbIntervalo.setText("Intervalo");
        rbIntervalo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rbIntervaloActionPerformed(evt);
            }
        });
        jPanel2.add(rbIntervalo);
        rbIntervalo.setBounds(300, 30, 140, 22);

        rbGrupo.setBackground(new java.awt.Color(255, 255, 255));
        bgTipo.add(rbGrupo);
        rbGrupo.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        rbGrupo.setForeground(new java.awt.Color(112, 112, 112));
        rbGrupo.setText("Grupo");
        rbGrupo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rbGrupoActionPerformed(evt);
            }
        });
        jPanel2.add(rbGrupo);
        rbGrupo.setBounds(160, 30, 140, 22);

        rbProduto.setBackground(new java.awt.Color(255, 255, 255));
        bgTipo.add(rbProduto);
        rbProduto.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        rbProduto.setForeground(new java.awt.Color(112, 112, 112));
        rbProduto.setSelected(true);
        rbProduto.setText("Produto");
        rbProduto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rbProdutoActionPerformed(evt);
            }
        });
        jPanel2.add(rbProduto);
        rbProduto.setBounds(20, 30, 140, 22);

        rbTodosProdutos.setBackground(new java.awt.Color(255, 255, 255));
        bgTipo.add(rbTodosProdutos);
        rbTodosProdutos.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        rbTodosProdutos.setForeground(new java.awt.Color(112, 112, 112));
        rbTodosProdutos.setText("Todos produtos");
        rbTodosProdutos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rbTodosProdutosActionPerformed(evt);
            }
        });
        jPanel2.add(rbTodosProdutos);
        rbTodosProdutos.setBounds(730, 30, 140, 22);

        rbEntradaNota.setBackground(new java.awt.Color(255, 255, 255));
        bgTipo.add(rbEntradaNota);
        rbEntradaNota.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        rbEntradaNota.setForeground(new java.awt.Color(112, 112, 112));
        rbEntradaNota.setText("Nota");
        rbEntradaNota.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rbEntradaNotaActionPerformed(evt);
            }
        });
        jPanel2.add(rbEntradaNota);
        rbEntradaNota.setBounds(440, 30, 140, 22);

        getContentPane().add(jPanel2);
        jPanel2.setBounds(10, 50, 900, 70);

        // pnNota, pnIntervalo, pnProduto, pnGrupo, pnNaoImpressos and pnTodos all share the
        // top-left corner (10, 130). alterarTipo keeps only the panel of the selected mode
        // visible, so they never show together.
        pnNota.setBackground(new java.awt.Color(255, 255, 255));
        pnNota.setLayout(null);

        jLabel13.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel13.setForeground(new java.awt.Color(112, 112, 112));
        jLabel13.setText("Nº da nota");
        pnNota.add(jLabel13);
        jLabel13.setBounds(110, 0, 80, 14);

        jLabel14.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel14.setForeground(new java.awt.Color(112, 112, 112));
        jLabel14.setText("Cód");
        pnNota.add(jLabel14);
        jLabel14.setBounds(10, 0, 80, 14);

        jLabel15.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel15.setForeground(new java.awt.Color(112, 112, 112));
        jLabel15.setText("Fornecedor");
        pnNota.add(jLabel15);
        jLabel15.setBounds(210, 0, 80, 14);

        lblNumNota.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        lblNumNota.setForeground(new java.awt.Color(112, 112, 112));
        pnNota.add(lblNumNota);
        lblNumNota.setBounds(110, 20, 80, 26);

        lblCodNota.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        lblCodNota.setForeground(new java.awt.Color(112, 112, 112));
        pnNota.add(lblCodNota);
        lblCodNota.setBounds(10, 20, 80, 26);

        lblFornecedorNota.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        lblFornecedorNota.setForeground(new java.awt.Color(112, 112, 112));
        lblFornecedorNota.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        pnNota.add(lblFornecedorNota);
        lblFornecedorNota.setBounds(210, 20, 400, 26);

        // Link-styled label inside the note panel. A click opens the note search again through
        // rbEntradaNotaActionPerformed.
        jLabel16.setFont(new java.awt.Font("Tahoma", 3, 10)); // NOI18N
        jLabel16.setForeground(new java.awt.Color(51, 102, 255));
        jLabel16.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel16.setText("Selecionar outra nota");
        jLabel16.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jLabel16.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel16MouseClicked(evt);
            }
        });
        pnNota.add(jLabel16);
        jLabel16.setBounds(620, 22, 120, 26);

        getContentPane().add(pnNota);
        pnNota.setBounds(10, 130, 790, 60);

        pnIntervalo.setBackground(new java.awt.Color(255, 255, 255));
        pnIntervalo.setLayout(null);

        jLabel9.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel9.setForeground(new java.awt.Color(112, 112, 112));
        jLabel9.setText("Hora final");
        pnIntervalo.add(jLabel9);
        jLabel9.setBounds(500, 0, 90, 14);

        jLabel10.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel10.setForeground(new java.awt.Color(112, 112, 112));
        jLabel10.setText("Data inicial");
        pnIntervalo.add(jLabel10);
        jLabel10.setBounds(10, 1, 120, 14);

        jLabel11.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel11.setForeground(new java.awt.Color(112, 112, 112));
        jLabel11.setText("Hora inicial");
        pnIntervalo.add(jLabel11);
        jLabel11.setBounds(170, 0, 90, 14);

        jLabel12.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel12.setForeground(new java.awt.Color(112, 112, 112));
        jLabel12.setText("Data final");
        pnIntervalo.add(jLabel12);
        jLabel12.setBounds(350, 0, 120, 14);

        spHoraFinal.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        // The spinners use date models with HH:mm or dd/MM/yyyy editors. Each model holds a full
        // Date, and adicionarProduto formats only the part that each spinner shows.
        spHoraFinal.setModel(new javax.swing.SpinnerDateModel());
        spHoraFinal.setEditor(new javax.swing.JSpinner.DateEditor(spHoraFinal, "HH:mm"));
        pnIntervalo.add(spHoraFinal);
        spHoraFinal.setBounds(500, 20, 100, 30);

        spHoraInicial.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        spHoraInicial.setModel(new javax.swing.SpinnerDateModel());
        spHoraInicial.setEditor(new javax.swing.JSpinner.DateEditor(spHoraInicial, "HH:mm"));
        pnIntervalo.add(spHoraInicial);
        spHoraInicial.setBounds(170, 20, 100, 30);

        spDataFinal.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        spDataFinal.setModel(new javax.swing.SpinnerDateModel());
        spDataFinal.setEditor(new javax.swing.JSpinner.DateEditor(spDataFinal, "dd/MM/yyyy"));
        pnIntervalo.add(spDataFinal);
        spDataFinal.setBounds(350, 20, 130, 30);

        spDataInicial.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        spDataInicial.setModel(new javax.swing.SpinnerDateModel());
        spDataInicial.setEditor(new javax.swing.JSpinner.DateEditor(spDataInicial, "dd/MM/yyyy"));
        pnIntervalo.add(spDataInicial);
        spDataInicial.setBounds(10, 20, 130, 30);

        getContentPane().add(pnIntervalo);
        pnIntervalo.setBounds(10, 130, 900, 60);

        pnProduto.setBackground(new java.awt.Color(255, 255, 255));
        pnProduto.setLayout(null);

        jLabel6.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel6.setForeground(new java.awt.Color(112, 112, 112));
        jLabel6.setText("Código/Cód. Barras");
        pnProduto.add(jLabel6);
        jLabel6.setBounds(10, 1, 150, 14);

        txtProduto.setName("txtProduto"); // NOI18N
        txtProduto.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        txtProduto.setForeground(new java.awt.Color(112, 112, 112));
        txtProduto.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        txtProduto.setMargin(new java.awt.Insets(2, 2, 2, 10));
        txtProduto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtProdutoActionPerformed(evt);
            }
        });
        txtProduto.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtProdutoKeyPressed(evt);
            }
        });
        pnProduto.add(txtProduto);
        txtProduto.setBounds(210, 20, 480, 30);

        txtCodBarras.setDocument(new FormataCodBarras());
        txtCodBarras.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        txtCodBarras.setForeground(new java.awt.Color(112, 112, 112));
        txtCodBarras.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        txtCodBarras.setAlignmentX(0.0F);
        txtCodBarras.setAlignmentY(0.0F);
        txtCodBarras.setDisabledTextColor(new java.awt.Color(255, 255, 255));
        txtCodBarras.setMinimumSize(new java.awt.Dimension(950, 40));
        txtCodBarras.setPreferredSize(new java.awt.Dimension(940, 44));
        // Enter in the barcode field (the action event) starts the product lookup in
        // txtCodBarrasActionPerformed.
        txtCodBarras.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtCodBarrasActionPerformed(evt);
            }
        });
        txtCodBarras.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCodBarrasKeyPressed(evt);
            }
        });
        pnProduto.add(txtCodBarras);
        txtCodBarras.setBounds(10, 20, 160, 30);

        jLabel7.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel7.setForeground(new java.awt.Color(112, 112, 112));
        jLabel7.setText("Produto");
        pnProduto.add(jLabel7);
        jLabel7.setBounds(210, 1, 150, 14);

        btnPesquisar.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        btnPesquisar.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                btnPesquisarMouseClicked(evt);
            }
        });
        pnProduto.add(btnPesquisar);
        btnPesquisar.setBounds(170, 20, 30, 30);

        getContentPane().add(pnProduto);
        pnProduto.setBounds(10, 130, 790, 60);

        pnGrupo.setBackground(new java.awt.Color(255, 255, 255));
        pnGrupo.setLayout(null);

        jLabel8.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel8.setForeground(new java.awt.Color(112, 112, 112));
        jLabel8.setText("Grupo");
        pnGrupo.add(jLabel8);
        jLabel8.setBounds(10, 1, 150, 14);

        cmbGrupo.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        cmbGrupo.setForeground(new java.awt.Color(112, 112, 112));
        pnGrupo.add(cmbGrupo);
        cmbGrupo.setBounds(10, 20, 600, 30);

        getContentPane().add(pnGrupo);
        pnGrupo.setBounds(10, 130, 790, 60);

        pnNaoImpressos.setBackground(new java.awt.Color(255, 255, 255));
        pnNaoImpressos.setLayout(null);
        getContentPane().add(pnNaoImpressos);
        pnNaoImpressos.setBounds(10, 130, 790, 60);

        pnTodos.setBackground(new java.awt.Color(255, 255, 255));
        pnTodos.setLayout(null);
        getContentPane().add(pnTodos);
        pnTodos.setBounds(10, 130, 790, 60);

        jScrollPane1.setBorder(javax.swing.BorderFactory.createEmptyBorder());

        // JTable picks a renderer by the class that getColumnClass returns: Integer for columns 0
        // and 3, String for 1 and 2. The Integer-keyed PesquisaProdutoCustomRenderer therefore
        // draws both the code and the count.
        dgItens.setDefaultRenderer(Integer.class, new PesquisaProdutoCustomRenderer());
        dgItens.setDefaultRenderer(BigDecimal.class, new PesquisaProdutoCustomRenderer());
        dgItens.setDefaultRenderer(String.class, new PesquisaProdutoCustomRenderer());
        dgItens.setFont(new java.awt.Font("Tahoma", 1, 13)); // NOI18N
        dgItens.setForeground(new java.awt.Color(85, 85, 85));
        dgItens.setModel(new dgItensTableModel());
        dgItens.setToolTipText("");
        dgItens.setGridColor(new java.awt.Color(255, 255, 255));
        dgItens.setRowHeight(25);
        dgItens.setSelectionBackground(new java.awt.Color(96, 28, 108));
        // Single selection, because Delete, Q and the double click act on getSelectedRow only.
        dgItens.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        dgItens.getTableHeader().setResizingAllowed(false);
        dgItens.getTableHeader().setReorderingAllowed(false);
        dgItens.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                dgItensMouseClicked(evt);
            }
        });
        dgItens.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                dgItensKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(dgItens);

        getContentPane().add(jScrollPane1);
        jScrollPane1.setBounds(20, 230, 890, 290);

        btnImprimir.setBackground(Global.corButton1);
        btnImprimir.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        btnImprimir.setForeground(new java.awt.Color(255, 255, 255));
        btnImprimir.setText("Imprimir");
        btnImprimir.setPreferredSize(new java.awt.Dimension(151, 46));
        btnImprimir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });
        getContentPane().add(btnImprimir);
        btnImprimir.setBounds(730, 610, 180, 50);

        btnTornarEtiquetaPadrao.setFont(new java.awt.Font("Tahoma", 3, 10)); // NOI18N
        btnTornarEtiquetaPadrao.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        // Save link for the current label. It is shown only while the combo's item differs from
        // the saved default.
        btnTornarEtiquetaPadrao.setText("<html><a href=''>Salvar esta etiqueta como padrão</a></html>");
        btnTornarEtiquetaPadrao.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        btnTornarEtiquetaPadrao.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                btnTornarEtiquetaPadraoMouseClicked(evt);
            }
        });
        getContentPane().add(btnTornarEtiquetaPadrao);
        btnTornarEtiquetaPadrao.setBounds(530, 580, 380, 20);

        // Despite the field name, this button's text is Limpar selecionados. Its handler empties
        // the queue after a confirmation.
        btnSair.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        btnSair.setText("Limpar selecionados");
        btnSair.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSairActionPerformed(evt);
            }
        });
        getContentPane().add(btnSair);
        btnSair.setBounds(530, 610, 180, 50);

        jLabel1.setFont(new java.awt.Font("Tahoma", 2, 8)); // NOI18N
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel1.setText("v1.02.06");
        getContentPane().add(jLabel1);
        jLabel1.setBounds(850, 660, 60, 14);

        lblEmpresas.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        lblEmpresas.setForeground(new java.awt.Color(112, 112, 112));
        lblEmpresas.setText("Empresa:");
        getContentPane().add(lblEmpresas);
        lblEmpresas.setBounds(240, 10, 90, 20);

        cmbEmpresas.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        cmbEmpresas.setForeground(new java.awt.Color(112, 112, 112));
        getContentPane().add(cmbEmpresas);
        cmbEmpresas.setBounds(320, 5, 590, 30);

        lblVendedorDesc.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        lblVendedorDesc.setForeground(new java.awt.Color(112, 112, 112));
        lblVendedorDesc.setText("Tab. de Preço");
        getContentPane().add(lblVendedorDesc);
        lblVendedorDesc.setBounds(20, 530, 110, 15);

        cmbTabelasPreco.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        cmbTabelasPreco.setForeground(new java.awt.Color(112, 112, 112));
        // Price table list. Its value is read only when Imprimir builds the report parameters.
        cmbTabelasPreco.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbTabelasPrecoActionPerformed(evt);
            }
        });
        getContentPane().add(cmbTabelasPreco);
        cmbTabelasPreco.setBounds(20, 550, 420, 30);

        cmbImpressoras.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        cmbImpressoras.setForeground(new java.awt.Color(112, 112, 112));
        // Printer list. A change only toggles the save link; printing follows the saved value in
        // Global.
        cmbImpressoras.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbImpressorasActionPerformed(evt);
            }
        });
        getContentPane().add(cmbImpressoras);
        cmbImpressoras.setBounds(20, 610, 420, 30);

        jLabel33.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel33.setForeground(new java.awt.Color(112, 112, 112));
        jLabel33.setText("Impressora");
        getContentPane().add(jLabel33);
        jLabel33.setBounds(20, 590, 130, 20);

        btnTornarImpressoraPadrao.setFont(new java.awt.Font("Tahoma", 3, 10)); // NOI18N
        btnTornarImpressoraPadrao.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        btnTornarImpressoraPadrao.setText("<html><a href=''>Salvar esta impressora como padrão</a></html>");
        btnTornarImpressoraPadrao.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        btnTornarImpressoraPadrao.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                btnTornarImpressoraPadraoMouseClicked(evt);
            }
        });
        getContentPane().add(btnTornarImpressoraPadrao);
        btnTornarImpressoraPadrao.setBounds(60, 640, 380, 20);

        pack();
    }

    /**
     * Variável, Estoque and Fixa need no action on click. The barcode lookup, the search and
     * adicionarProduto read which one is selected at the time they run.
     */
    private void rbVariavelActionPerformed(java.awt.event.ActionEvent evt) {//Mudar Rb
    }

    /**
     * Each mode radio calls alterarTipo, which swaps the visible panel and resets the quantity
     * radios.
     */
    private void rbTodosProdutosActionPerformed(java.awt.event.ActionEvent evt) {//Mudar Rb
        alterarTipo();
    }

    private void rbEstoqueActionPerformed(java.awt.event.ActionEvent evt) {//Mudar Rb
    }

    private void rbIntervaloActionPerformed(java.awt.event.ActionEvent evt) {//Mudar Rb
        alterarTipo();
    }

    private void rbNaoImpressoActionPerformed(java.awt.event.ActionEvent evt) {//Mudar Rb
        alterarTipo();
    }

    /**
     * Escape hides this frame, and Enter runs adicionarProduto with the count currently typed
     * here.
     */
    private void txtNumEtiquetasKeyPressed(java.awt.event.KeyEvent evt) { //Digita tecla para adicionar etiqueta
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            setVisible(false);
        } else if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            adicionarProduto();
        }
    }

    /**
     * The save link is shown only when the chosen label differs from the saved default, compared
     * case-insensitively. For example, a default of gondola with the item Gondola hides the link.
     */
    private void cmbEtiquetasActionPerformed(java.awt.event.ActionEvent evt) { //Apresenta btn tornar padrão
        if (Global.etiquetaPadrao.equalsIgnoreCase(cmbEtiquetas.getSelectedItem().toString())) {
            btnTornarEtiquetaPadrao.setVisible(false);
        } else {
            btnTornarEtiquetaPadrao.setVisible(true);
        }
    }

    private void rbGrupoActionPerformed(java.awt.event.ActionEvent evt) { //Muda rb para grupo
        alterarTipo();
    }

    private void rbFixaActionPerformed(java.awt.event.ActionEvent evt) { //Muda rb para fixa
    }

    private void rbProdutoActionPerformed(java.awt.event.ActionEvent evt) { //Muda rb para produto
        alterarTipo();
    }

    private void txtProdutoActionPerformed(java.awt.event.ActionEvent evt) { //Digita tecla em tela
        if (!txtProduto.getText().trim().equals("")) {
        }
    }

    private void txtProdutoKeyPressed(java.awt.event.KeyEvent evt) { //Clica enter no txtProduto
    }

    /**
     * Lookup for the typed barcode or code, in the selected company (1 when none is selected).
     * With a hit, the first row becomes the selection unless the Grade picker applies, and the
     * name is shown. In Produto mode with Estoque selected, a stock above zero also fills the
     * count.
     */
    private void txtCodBarrasActionPerformed(java.awt.event.ActionEvent evt) { //Digita codbarras txtcodbarras
        if (!txtCodBarras.getText().trim().equals("")) {
            // Cleared first so that an empty result, a cancelled Grade picker or an exception
            // leaves no product selected.
            produtoSelecionado = null;
            try {
                List<Produto> produtos = ProdutoService.pesquisaProduto(txtCodBarras.getText(), 1, (cmbEmpresas.getSelectedItem() != null) ? ((ElevaEmpresa) cmbEmpresas.getSelectedItem()).getEmpresaId() : 1);
                if (produtos == null || produtos.isEmpty()) {
                    JOptionPane.showMessageDialog(null, "Produto não encontrado", "Informação", JOptionPane.INFORMATION_MESSAGE);
                    focarTxtCodBarras();
                    return;
                }
                produtoSelecionado = produtos.get(0);

                // More than one result for a grade product opens the Grade picker. The result row
                // of the chosen grade (with its stock) becomes the selection, and the grade's column
                // and line are appended to the name, for example "Camiseta (M - Azul)".
                if ((produtos.size() > 1) && (produtoSelecionado.getIsGrade() > 0)) {

                    // The picker gets the product id, the name and the company. This code reads
                    // gr.selecionouGrade and gr.pg right after setVisible returns.
                    Grade gr = new Grade(this, true);
                    gr.produtoId = produtoSelecionado.getProdutoId();
                    gr.produtoNome = produtoSelecionado.getProduto();
                    gr.IniciaGrade((cmbEmpresas.getSelectedItem() != null) ? ((ElevaEmpresa) cmbEmpresas.getSelectedItem()).getEmpresaId() : 1);
                    gr.setVisible(true);

                    // Closing the picker without a choice ends the lookup before the product name
                    // is shown, and leaves nothing selected.
                    if (!gr.selecionouGrade) {
                        produtoSelecionado = null;
                        return;
                    }

                    // The loop has no break, so the last row whose grade id equals the picked
                    // grade wins. With no match, the first row stays selected and still receives
                    // the grade id and the name suffix below.
                    for (Produto p : produtos) {
                        if (p.getProdutoGradeId() == gr.pg.getProdutoGradeId()) {
                            produtoSelecionado = p;
                        }
                    }
                    produtoSelecionado.setProdutoGradeId(gr.pg.getProdutoGradeId());
                    produtoSelecionado.setProduto(produtoSelecionado.getProduto() + " (" + gr.pg.getColuna() + " - " + gr.pg.getLinha() + ")");
                }

                txtProduto.setText(produtoSelecionado.getProduto());
                // compareTo returning 1 means the stock is above zero. The stock is rounded up to
                // a whole count: 3.2 gives 4 and 5.000 gives 5. stripTrailingZeros with
                // toPlainString keeps 10 as 10 rather than 1E+1.
                if (rbProduto.isSelected() && rbEstoque.isSelected() && produtoSelecionado.getQuantidade().compareTo(BigDecimal.ZERO) == 1) {
                    txtNumEtiquetas.setText(produtoSelecionado.getQuantidade().setScale(0, RoundingMode.CEILING).stripTrailingZeros().toPlainString());
                }
                System.out.println("Produto selecionado: " + produtoSelecionado.getProduto());
                focarTxtNumEtiquetas();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    private void txtCodBarrasKeyPressed(java.awt.event.KeyEvent evt) { //click enter em txtcodbarras
    }

    /**
     * A double click on a selected row opens the quantity dialog for that row.
     */
    private void dgItensMouseClicked(java.awt.event.MouseEvent evt) {//Click para alterar quantidade 
        if ((evt.getClickCount() > 1) && (dgItens.getSelectedRow() >= 0)) {
            alteraQtdEtiquetasItem();
        }
    }

    /**
     * Delete removes the selected row, and Q opens the quantity dialog. No row sorter is
     * installed, so the selected view row is also the index into dtm's list.
     */
    private void dgItensKeyPressed(java.awt.event.KeyEvent evt) { //Click remover item na tabela impressões 
        if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
            if (dgItens.getSelectedRow() >= 0) {
                dtm.removeProduto(dgItens.getSelectedRow());
            }
        } else if (evt.getKeyCode() == KeyEvent.VK_Q) {
            alteraQtdEtiquetasItem();
        }
    }

    /**
     * Turns the queue into one id per label: each row repeats its product id and grade id once for
     * each whole unit of its quantity. For example, rows (id 10, grade 5, quantity 2) and (id 20,
     * grade 0, quantity 1.7) give produtoUnicoId 10|10|20, produtoGradeUnicoId 5|5|0 and
     * totalEtiquetas 3.
     */
    private void btnImprimirActionPerformed(java.awt.event.ActionEvent evt) { //Imprimir Etiquetas	
        JasperPrint impressao = null;
        String aProdutoId = "";
        String aProdutoGradeId = "";
        int numEtiquetas = 0;
        // An empty queue prints nothing and keeps every field as it is.
        if (dtm.getLinhas().isEmpty()) {
            return;
        }
        for (Produto produto : dtm.getLinhas()) {
            for (int i = 0; i < produto.getQuantidade().intValue(); i++) {
                aProdutoId += produto.getProdutoId() + "|";
                aProdutoGradeId += produto.getProdutoGradeId() + "|";
            }
            numEtiquetas += produto.getQuantidade().intValue();
        }
        // Rows below one label (a note quantity of 0.5) give none, and with no label at all there
        // is nothing to print.
        if (numEtiquetas == 0) {
            return;
        }

        HashMap parametros = new HashMap();
        // Drops the trailing separator. numEtiquetas above zero means at least one id was added,
        // so the substring end is never negative.
        parametros.put("produtoUnicoId", aProdutoId.substring(0, aProdutoId.length() - 1));
        parametros.put("produtoGradeUnicoId", aProdutoGradeId.substring(0, aProdutoGradeId.length() - 1));
        parametros.put("totalEtiquetas", numEtiquetas);
        // These are the parameter names the chosen .jasper template receives, alongside the two id
        // lists and the total.
        parametros.put("veloId", Global.veloId);
        // The company falls back to 1 and the price table to 0 when their combos have nothing
        // selected. The blank first entry of cmbTabelasPreco is null, so choosing it also sends 0;
        // a table with id 3 is sent as the string 3.
        parametros.put("elevaEmpresaId", ((cmbEmpresas.getSelectedItem() != null) ? ((ElevaEmpresa) cmbEmpresas.getSelectedItem()).getEmpresaId() : "1"));
        parametros.put("produtoTabelaPrecoId", Integer.toString(cmbTabelasPreco.getSelectedItem() != null ? ((ProdutoTabelaPreco) cmbTabelasPreco.getSelectedItem()).getProdutoTabelaPrecoId() : 0));

        try {
            // The connection is closed as soon as the fill ends. Printing below uses only the
            // filled JasperPrint.
            try (Connection con = ConexaoManager.getConnexao()) {
                // The template path comes from the selected label name. For example, Gondola
                // resolves to etiquetas/Gondola.jasper, relative to the working directory.
                impressao = JasperFillManager.fillReport("etiquetas/" + cmbEtiquetas.getModel().getSelectedItem() + ".jasper", parametros, con);
            }
        } catch (JRRuntimeException barEx) {
            JOptionPane.showMessageDialog(this, barEx.getMessage(), "Erro ao gerar etiqueta", JOptionPane.ERROR_MESSAGE);
            return;
        } catch (Exception ex) {
            System.err.println("Erro ao gerar etiqueta");
            JOptionPane.showMessageDialog(this, ex.getMessage(), "Erro ao gerar etiqueta", JOptionPane.ERROR_MESSAGE);
            return;
        }

        // A fill that yields no pages prints nothing but still reaches limparTela below, so the
        // queue is cleared in that case too.
        if ((impressao != null) && !impressao.getPages().isEmpty()) {
            try {
                // The printer choice follows Global.impressoraSelecionada, which only the save
                // link changes, not the combo's current item. An empty value or SELECIONAR opens
                // the print dialog (second argument true); any other value goes to
                // PrinterUtils.imprimirDireto.
                if (Global.impressoraSelecionada.equalsIgnoreCase("") || Global.impressoraSelecionada.equalsIgnoreCase("SELECIONAR")) {
                    JasperPrintManager.printReport(impressao, true);
                } else {
                    PrinterUtils.imprimirDireto(impressao, false);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                JOptionPane.showMessageDialog(this, ex.getMessage(), "Erro ao imprimir", JOptionPane.ERROR_MESSAGE);
                return;
            }
        }
        // Clears the queued labels and resets every field after a press of Imprimir. A failed fill
        // or print returns above with a message and keeps the queue.
        limparTela();
    }

    /**
     * Opens the search dialog for the selected company. One chosen product becomes the selection,
     * as with a barcode hit. With several chosen, each is queued directly with its own quantity as
     * the count, and any with a quantity of zero or less is skipped.
     */
    private void btnPesquisarMouseClicked(java.awt.event.MouseEvent evt) { //Pesquisa produto.
        PesquisaProduto pp = new PesquisaProduto(this, true, (cmbEmpresas.getSelectedItem() != null) ? ((ElevaEmpresa) cmbEmpresas.getSelectedItem()).getEmpresaId() : 1);
        pp.setVisible(true);
        if (pp.getProdutosSelecionados().size() == 1) {
            produtoSelecionado = pp.getProdutosSelecionados().get(0);
            if (produtoSelecionado != null) {
                txtProduto.setText(produtoSelecionado.getProduto());
                if (rbProduto.isSelected() && rbEstoque.isSelected() && produtoSelecionado.getQuantidade().compareTo(BigDecimal.ZERO) == 1) {
                    // Same rounding up as the barcode lookup: a stock of 3.2 shows 4.
                    txtNumEtiquetas.setText(produtoSelecionado.getQuantidade().setScale(0, RoundingMode.CEILING).toString());
                }
                focarTxtNumEtiquetas();
            }
        } else if (pp.getProdutosSelecionados().size() > 1) {
            // addProduto inserts at the top, so products listed as A then B end up with B above A
            // in the table.
            for (Produto pSel : pp.getProdutosSelecionados()) {
                if (pSel.getQuantidade().compareTo(BigDecimal.ZERO) == 1) {
                    dtm.addProduto(pSel);
                }
            }
        }
    }

    /**
     * Switches to Nota mode and opens the note search at once. Only a note with an id above zero
     * fills the three labels; a cancel keeps the labels of any earlier note. adicionarProduto
     * parses lblCodNota, so with no note ever chosen the add fails and shows its error message.
     */
    private void rbEntradaNotaActionPerformed(java.awt.event.ActionEvent evt) { //Pesquisar a nota
        alterarTipo();

        PesquisaNota popPesquisaNota = new PesquisaNota(this, true);
        popPesquisaNota.setVisible(true);
        EntradaNota nota = popPesquisaNota.getEntradaNotaSelecionado();
        // Code, number and supplier are shown; adicionarProduto reads the code back from
        // lblCodNota.
        if (nota != null && nota.getEntradaNotaId() > 0) {
            lblCodNota.setText(Integer.toString(nota.getEntradaNotaId()));
            lblNumNota.setText(Integer.toString(nota.getnNf()));
            lblFornecedorNota.setText(nota.getFornecedorRazaoSocial());
        }
    }

    /**
     * Reuses the note handler, which does not read its event, so null is passed.
     */
    private void jLabel16MouseClicked(java.awt.event.MouseEvent evt) { //Muda para selecionar outra nota 
        rbEntradaNotaActionPerformed(null);
    }

    private void btnAddMouseClicked(java.awt.event.MouseEvent evt) { //Adiciona a etiqueta na tabela;
        adicionarProduto();
    }

    /**
     * Option 0 is Sim. Não, or closing the dialog (which returns -1), changes nothing. Sim stores
     * the label in Global and in VELO.INI and hides the link, since the selection now equals the
     * default.
     */
    private void btnTornarEtiquetaPadraoMouseClicked(java.awt.event.MouseEvent evt) {
        Object[] options = {"Sim", "Não"};
        int opcao = JOptionPane.showOptionDialog(this, "Deseja tornar a etiqueta " + cmbEtiquetas.getSelectedItem() + " padrão?", "Atenção", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
        if (opcao == 0) {
            Global.etiquetaPadrao = cmbEtiquetas.getSelectedItem().toString();
            ini.setString("ETIQUETA", "PADRAO", Global.etiquetaPadrao);
            btnTornarEtiquetaPadrao.setVisible(false);
        }
    }

    /**
     * Only a yes runs the full reset: it empties the queue and reloads the lists, and the current
     * mode is kept.
     */
    private void btnSairActionPerformed(java.awt.event.ActionEvent evt) { //limpar tela
        int opcao = JOptionPane.showConfirmDialog(this, "Deseja remover todos os produtos adicionados?", "Atenção", JOptionPane.YES_NO_OPTION);
        if (opcao == JOptionPane.YES_OPTION) {
            limparTela();
        }
    }

    /**
     * Nothing happens on a change; the price table is read from this combo when Imprimir fills the
     * report.
     */
    private void cmbTabelasPrecoActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * The save link is shown only when the chosen printer differs from the saved one, compared
     * case-insensitively. The saved printer is re-selected by listarImpressoras on each reset.
     */
    private void cmbImpressorasActionPerformed(java.awt.event.ActionEvent evt) {
        if (Global.impressoraSelecionada.equalsIgnoreCase(cmbImpressoras.getSelectedItem().toString())) {
            btnTornarImpressoraPadrao.setVisible(false);
        } else {
            btnTornarImpressoraPadrao.setVisible(true);
        }
    }

    /**
     * Same flow as the label link: Sim (option 0) stores the printer in Global and VELO.INI, and
     * that value then decides how Imprimir prints.
     */
    private void btnTornarImpressoraPadraoMouseClicked(java.awt.event.MouseEvent evt) {
        Object[] options = {"Sim", "Não"};
        int opcao = JOptionPane.showOptionDialog(this, "Deseja tornar a impressora " + cmbImpressoras.getSelectedItem() + " padrão?", "Atenção", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
        if (opcao == 0) {
            Global.impressoraSelecionada = cmbImpressoras.getSelectedItem().toString();
            ini.setString("IMPRESSORA", "PADRAO", Global.impressoraSelecionada);
            btnTornarImpressoraPadrao.setVisible(false);
        }

    }

    /**
     * Runs UnirestConfig.configure and installs the FlatLaf look before any component exists, so
     * every window built later takes these defaults. A failure here is printed, and start-up goes
     * on with whatever settings were applied.
     */
    public static void main(String args[]) { //main
        try {
            UnirestConfig.configure();
            UIManager.setLookAndFeel(new FlatLightLaf());
            // Rounded corners and one accent colour, 0x601C6C, for focus rings, text selection,
            // links and radio buttons. The same colour is the table's selection background set in
            // initComponents as RGB 96, 28, 108.
            UIManager.put("Button.arc", 20);
            UIManager.put("TextComponent.arc", 20);
            UIManager.put("TextPane.selectionBackground", new ColorUIResource(0x601C6C));
            UIManager.put("TextField.selectionBackground", new ColorUIResource(0x601C6C));
            UIManager.put("Component.arc", 10);
            UIManager.put("Panel.arc", 15);
            UIManager.put("Button.default.borderColor", new ColorUIResource(0x601C6C));
            UIManager.put("Component.focus", new Color(0x601C6C));
            UIManager.put("textHighlight", new ColorUIResource(0x601C6C));
            UIManager.put("Objects.Blue", new ColorUIResource(0x601C6C));
            UIManager.put("Component.linkColor", new ColorUIResource(0x601C6C));
            UIManager.put("Actions.Blue", new ColorUIResource(0x601C6C));
            UIManager.put("RadioButton.select", new ColorUIResource(0x601C6C));
            UIManager.put("RadioButton.light", new ColorUIResource(0x601C6C));
            UIManager.put("RadioButton.focus", new ColorUIResource(0x601C6C));
            UIManager.put("ToggleButton.select", new ColorUIResource(Color.GREEN));
            UIManager.getLookAndFeelDefaults();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Start-up continues on the event thread through chamaLogin.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                Main.chamaLogin();
            }
        });
    }

    /**
     * Login is shown first on the event thread. Main is created only after login.setVisible
     * returns, and an exception from either step is only printed.
     */
    public static void chamaLogin() {

        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                try {
                    Main.login = new Login(null, true);
                    Main.login.setVisible(true);

                    new Main().setVisible(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills cmbEtiquetas with the files of the etiquetas folder whose names contain .jasper, each
     * cut at its first dot; for example, Gondola.jasper shows as Gondola. File order is whatever
     * listFiles returns. The saved default, matched case-insensitively, is then selected and its
     * link hidden; with no match the first file stays selected.
     */
    private void listarEtiquetas() {
        List<String> filenames = new ArrayList<>();
        File folder = new File("etiquetas");
        for (File file : folder.listFiles()) {
            if (file.getName().contains(".jasper")) {
                filenames.add(file.getName().split("\\.")[0]);
            }
        }
        cmbEtiquetas.setModel(new DefaultComboBoxModel(filenames.toArray()));

        // With no saved default the loop is skipped, and the link's visibility is left to the
        // combo handler.
        if (!Global.etiquetaPadrao.equalsIgnoreCase("")) {
            for (int i = 0; i < cmbEtiquetas.getModel().getSize(); i++) {
                if (Global.etiquetaPadrao.equalsIgnoreCase(cmbEtiquetas.getItemAt(i))) {
                    cmbEtiquetas.setSelectedIndex(i);
                    btnTornarEtiquetaPadrao.setVisible(false);
                }
            }
        }
    }

    /**
     * SELECIONAR is always the first item and stands for printing through the dialog. It is
     * followed by each print service the machine reports. The saved printer, matched
     * case-insensitively, is selected; otherwise SELECIONAR stays selected.
     */
    private void listarImpressoras() {
        impressoras = new ArrayList();
        impressoras.add("SELECIONAR");

        // Null flavor and null attributes ask for every print service, not only those that support
        // a given format.
        PrintService[] services = PrintServiceLookup.lookupPrintServices(null, null);
        if (services != null && services.length > 0) {
            for (PrintService service : services) {
                impressoras.add(service.getName());
            }
        }

        cmbImpressoras.setModel(new DefaultComboBoxModel(impressoras.toArray()));
        if (Global.impressoraSelecionada != null && !Global.impressoraSelecionada.equalsIgnoreCase("")) {
            for (Object ps : impressoras) {
                System.out.println(ps + " - " + Global.impressoraSelecionada);
                if (((String) ps).equalsIgnoreCase(Global.impressoraSelecionada)) {
                    cmbImpressoras.getModel().setSelectedItem(ps);
                    break;
                }
            }
        }

    }

    /**
     * Shows the panel of the selected mode and hides the other five. It also resets the quantity
     * radios, and Variável is visible only in Produto mode. The net result is that Nota mode ends
     * with Estoque selected and labelled Quantidade da nota, while every other mode ends with Fixa
     * selected, because the earlier selections are overwritten below.
     */
    private void alterarTipo() {
        pnProduto.setVisible(rbProduto.isSelected());
        pnGrupo.setVisible(rbGrupo.isSelected());
        pnIntervalo.setVisible(rbIntervalo.isSelected());
        pnNaoImpressos.setVisible(rbNaoImpresso.isSelected());
        pnTodos.setVisible(rbTodosProdutos.isSelected());
        pnNota.setVisible(rbEntradaNota.isSelected());

        // Restores the label that Nota mode replaces, before the mode checks below.
        rbEstoque.setText("Estoque");
        rbEstoque.setSelected(true);

        rbVariavel.setVisible(rbProduto.isSelected());

        // In Produto mode, focus goes to the barcode field so that a scan can start at once.
        if (rbProduto.isSelected()) {
            rbVariavel.setSelected(true);
            txtCodBarras.requestFocus();
        }

        if (rbEntradaNota.isSelected()) {
            rbEstoque.setText("Quantidade da nota");
            rbEstoque.setSelected(true);
        } else {
            rbFixa.setSelected(true);
        }
    }

    /**
     * Groups for Grupo mode, reloaded on every full reset. adicionarProduto skips the selection
     * when it is empty or has id 0.
     */
    private void carregarGrupos() {
        cmbGrupo.setModel(new DefaultComboBoxModel(UtilsService.listarGrupo().toArray()));
    }

    /**
     * A null entry goes first, so the combo starts blank and Imprimir then sends price table 0.
     * The list is requested for the selected company.
     */
    private void carregarTabelasPreco() {
        List<ProdutoTabelaPreco> tabelasDePreco = UtilsService.listarTabelasPreco(getEmpresaId());
        tabelasDePreco.add(0, null);
        cmbTabelasPreco.setModel(new DefaultComboBoxModel(tabelasDePreco.toArray()));
    }

    /**
     * Company id of the selected item, or 1 when the combo has nothing selected.
     */
    private int getEmpresaId() {
        return ((cmbEmpresas.getSelectedItem() != null) ? ((ElevaEmpresa) cmbEmpresas.getSelectedItem()).getEmpresaId() : 1);
    }

    /**
     * Builds the rows for the current mode in a SwingWorker, with popCarregando shown while it
     * runs. The services are called in the worker, and the list and the fields are changed on the
     * event thread. done() hides the popup whether the body returned or threw, and an exception
     * from the body, such as parseInt on a blank field, is shown in a message.
     */
    private void adicionarProduto() {

        // Each mode branch reads the count, asks its service off the event thread, then changes
        // dtm and resets fields inside invokeAndWait. The worker therefore waits until the table
        // has been updated.
        SwingWorker sw1 = new SwingWorker<String, Void>() {
            @Override
            protected String doInBackground() throws Exception {
                int qtdImpressao;
                // Produto mode uses the typed count or, with Estoque selected and a count of 0,
                // the whole part of the stock; a stock of 7.9 and a count of 0 give 7. A count
                // still at 0 or below adds nothing. The row is a new Produto, so later quantity
                // edits on the row leave produtoSelecionado as it was.
                if (rbProduto.isSelected()) {
                    if (produtoSelecionado != null) {
                        qtdImpressao = Integer.parseInt(txtNumEtiquetas.getText());
                        //Se seleção de quantidade for a qtd do estoque e a qtd digitada for zero
                        if (rbEstoque.isSelected() && qtdImpressao == 0 && produtoSelecionado.getQuantidade().compareTo(BigDecimal.ZERO) == 1) {
                            //usar a qtd do estoque
                            qtdImpressao = produtoSelecionado.getQuantidade().intValue();
                        }
                        if (qtdImpressao > 0) {
                            Produto produto = new Produto(produtoSelecionado.getProdutoId(),
                                    produtoSelecionado.getProduto(),
                                    produtoSelecionado.getProdutoGradeId(),
                                    qtdImpressao,
                                    produtoSelecionado.getCodBarras());
                            // An exception inside the runnable comes back from invokeAndWait as an
                            // InvocationTargetException and ends up in done()'s message.
                            SwingUtilities.invokeAndWait(() -> {
                                dtm.addProduto(produto);
                                limparTela(1);
                            });
                        }
                    }
                } else if (rbGrupo.isSelected()) {
                    // A group must be chosen and must have a non-zero id. This branch and the
                    // three list modes below run only when Estoque is not selected and the count
                    // is above zero. The count is passed to the service together with the group id
                    // and the company.
                    if (!(cmbGrupo.getSelectedItem() == null || ((ProdutoGrupo) cmbGrupo.getSelectedItem()).getProdutoGrupoId() == 0)) {
                        qtdImpressao = 0;
                        if (!rbEstoque.isSelected() && Integer.parseInt(txtNumEtiquetas.getText()) > 0) {
                            qtdImpressao = Integer.parseInt(txtNumEtiquetas.getText());
                            List<Produto> produtos = ProdutoService.listarProdutoGrupo(((ProdutoGrupo) cmbGrupo.getSelectedItem()).getProdutoGrupoId(), qtdImpressao, getEmpresaId());
                            SwingUtilities.invokeAndWait(() -> {
                                dtm.addListaDeProdutos(produtos);
                                // Returns the group combo to its first entry and, unless Fixa is
                                // selected, sets the count back to 0.
                                limparTela(2);
                            });
                        }
                    }
                } else if (rbIntervalo.isSelected()) {
                    qtdImpressao = 0;
                    // With Estoque selected or a count of 0, Intervalo adds nothing.
                    if (!rbEstoque.isSelected() && Integer.parseInt(txtNumEtiquetas.getText()) > 0) {
                        qtdImpressao = Integer.parseInt(txtNumEtiquetas.getText());
                        // Dates go out as yyyy-MM-dd and times as HH:mm, each formatted on its
                        // own (on the event thread, which shares the formatters), so only the
                        // date part of the date spinners and only the time part of the hour
                        // spinners are used.
                        String[] periodo = new String[4];
                        SwingUtilities.invokeAndWait(() -> {
                            periodo[0] = formataDataIntervalo.format((Date) spDataInicial.getValue());
                            periodo[1] = sdf.format((Date) spHoraInicial.getValue());
                            periodo[2] = formataDataIntervalo.format((Date) spDataFinal.getValue());
                            periodo[3] = sdf.format((Date) spHoraFinal.getValue());
                        });
                        // The service gets plain strings, so no shared formatter is used off the
                        // event thread. For example, the range arrives as start date, 00:00, end
                        // date, 14:30.
                        List<Produto> produtos = ProdutoService.listarProdutoIntervalo(periodo[0], periodo[1], periodo[2], periodo[3], qtdImpressao, getEmpresaId());
                        // Rows are appended after the existing ones, and the fields keep their
                        // values for another query.
                        SwingUtilities.invokeAndWait(() -> dtm.addListaDeProdutos(produtos));
                    }
                } else if (rbNaoImpresso.isSelected()) {
                    qtdImpressao = 0;
                    if (!rbEstoque.isSelected() && Integer.parseInt(txtNumEtiquetas.getText()) > 0) {
                        qtdImpressao = Integer.parseInt(txtNumEtiquetas.getText());
                        List<Produto> produtos = ProdutoService.listarProdutosNaoImpresso(qtdImpressao, getEmpresaId());
                        SwingUtilities.invokeAndWait(() -> {
                            dtm.addListaDeProdutos(produtos);
                            limparTela(4);
                        });
                    }
                } else if (rbTodosProdutos.isSelected()) {
                    qtdImpressao = 0;
                    if (!rbEstoque.isSelected() && Integer.parseInt(txtNumEtiquetas.getText()) > 0) {
                        qtdImpressao = Integer.parseInt(txtNumEtiquetas.getText());
                        List<Produto> produtos = ProdutoService.listarTodosProdutos(qtdImpressao, getEmpresaId());
                        SwingUtilities.invokeAndWait(() -> {
                            dtm.addListaDeProdutos(produtos);
                            limparTela(4);
                        });
                    }
                } else if (rbEntradaNota.isSelected()) {
                    // Rows come from the note whose id is in lblCodNota. With Fixa and a count
                    // above zero, every row's quantity becomes that count, so a count of 2 prints
                    // two labels per item. Otherwise each row keeps the note's quantity, and
                    // Imprimir prints its whole part.
                    List<Produto> produtosNota = EntradaNotaService.listarProdutosNota(Integer.parseInt(lblCodNota.getText()));
                    if (rbFixa.isSelected() && Integer.parseInt(txtNumEtiquetas.getText()) > 0) {
                        for (Produto produto : produtosNota) {
                            produto.setQuantidade(new BigDecimal(txtNumEtiquetas.getText()));
                        }
                    }
                    SwingUtilities.invokeAndWait(() -> {
                        // setLinhas replaces the queue instead of appending, so rows added earlier
                        // in other modes are dropped. From then on the table works on the
                        // service's list itself.
                        dtm.setLinhas(produtosNota);
                        limparTela(4);
                    });
                } 

                // The result matters only for done(), which calls get() to surface an exception.
                return "";
            }

            @Override
            protected void process(List chunks) {

            }

            // Runs on the event thread after the body ends, whether it returned or threw.
            @Override
            protected void done() {
                popCarregando.setVisible(false);
                // get() rethrows anything the body threw, wrapped in an ExecutionException. One
                // message therefore covers a service failure, a parse of a blank count and a
                // failure inside invokeAndWait.
                try {
                    get();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    JOptionPane.showMessageDialog(Main.this, "Não foi possível adicionar os produtos", "Erro", JOptionPane.ERROR_MESSAGE);
                }
            }
        };
        // The worker starts before the popup is shown. done() is queued on the event thread that
        // runs this method, so the hide in done() cannot run before this show is reached.
        sw1.execute();
        popCarregando.setVisible(true);

    }

    /**
     * Partial reset after rows are added. tipo 1 (Produto) clears barcode and name, refocuses the
     * barcode field and zeroes the count; tipo 2 (Grupo) returns the group combo to its first
     * entry and zeroes the count. With Fixa selected, the count is kept for the next add. Any
     * other tipo matches no case and changes nothing.
     */
    private void limparTela(int tipo) {
        switch (tipo) {
            case 1:
                txtCodBarras.setText("");
                txtProduto.setText("");
                focarTxtCodBarras();
                if (!rbFixa.isSelected()) {
                    txtNumEtiquetas.setText("0");
                }
                break;
            case 2:
                cmbGrupo.setSelectedIndex(0);
                if (!rbFixa.isSelected()) {
                    txtNumEtiquetas.setText("0");
                }
                break;
        }
    }

    /**
     * Works on the selected row only; with none selected it does nothing.
     */
    private void alteraQtdEtiquetasItem() {
        if (dgItens.getSelectedRow() >= 0) {
            NumeroEtiquetas numEtiq = new NumeroEtiquetas(null, true, "1");
            numEtiq.setVisible(true);
            if (numEtiq.isAlterouQtd) {
                Produto produto = dtm.getProduto(dgItens.getSelectedRow());
                // The typed text becomes the row's quantity. The row is then removed and re-added,
                // which moves it to the top of the table. The dialog is disposed whether or not
                // the quantity changed.
                produto.setQuantidade(new BigDecimal(numEtiq.txtNumItem.getText()));
                dtm.removeProduto(dgItens.getSelectedRow());
                dtm.addProduto(produto);
            }
            numEtiq.dispose();
        }
    }
    
    /**
     * selectAll is deferred until pending events, including the focus change, have run, so the
     * next thing typed replaces the old value. After a modal dialog (Grade) the focus arrives later
     * and the formatted field reformats its text, so the field also selects all on focus gained.
     */
    private void focarTxtNumEtiquetas() {
        txtNumEtiquetas.requestFocus();
        SwingUtilities.invokeLater(() -> {
            txtNumEtiquetas.selectAll();
        });
    }
    
    /**
     * Same deferred select-all as focarTxtNumEtiquetas, so that a new scan replaces the previous
     * barcode instead of appending to it.
     */
    private void focarTxtCodBarras() {
        txtCodBarras.requestFocus();
        SwingUtilities.invokeLater(() -> {
            txtCodBarras.selectAll();
        });
    }

    private javax.swing.ButtonGroup bgTipo;
    private javax.swing.ButtonGroup bgTipoQtd;
    private javax.swing.JLabel btnAdd;
    private javax.swing.JButton btnImprimir;
    private javax.swing.JLabel btnPesquisar;
    private javax.swing.JButton btnSair;
    private javax.swing.JLabel btnTornarEtiquetaPadrao;
    private javax.swing.JLabel btnTornarImpressoraPadrao;
    private javax.swing.JComboBox<String> cmbEmpresas;
    private javax.swing.JComboBox<String> cmbEtiquetas;
    private javax.swing.JComboBox<String> cmbGrupo;
    private javax.swing.JComboBox<String> cmbImpressoras;
    private javax.swing.JComboBox<String> cmbTabelasPreco;
    private javax.swing.JTable dgItens;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel33;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lblCodNota;
    private javax.swing.JLabel lblEmpresas;
    private javax.swing.JLabel lblFornecedorNota;
    private javax.swing.JLabel lblNumNota;
    private javax.swing.JLabel lblVendedorDesc;
    private javax.swing.JPanel pnGrupo;
    private javax.swing.JPanel pnIntervalo;
    private javax.swing.JPanel pnNaoImpressos;
    private javax.swing.JPanel pnNota;
    private javax.swing.JPanel pnProduto;
    private javax.swing.JPanel pnTodos;
    private javax.swing.JRadioButton rbEntradaNota;
    private javax.swing.JRadioButton rbEstoque;
    private javax.swing.JRadioButton rbFixa;
    private javax.swing.JRadioButton rbGrupo;
    private javax.swing.JRadioButton rbIntervalo;
    private javax.swing.JRadioButton rbNaoImpresso;
    private javax.swing.JRadioButton rbProduto;
    private javax.swing.JRadioButton rbTodosProdutos;
    private javax.swing.JRadioButton rbVariavel;
    private javax.swing.JSpinner spDataFinal;
    private javax.swing.JSpinner spDataInicial;
    private javax.swing.JSpinner spHoraFinal;
    private javax.swing.JSpinner spHoraInicial;
    public static javax.swing.JTextField txtCodBarras;
    private javax.swing.JFormattedTextField txtNumEtiquetas;
    public static javax.swing.JTextField txtProduto;

    /**
     * Table model over a list of Produto, with the columns code, barcode, name and the quantity
     * used as the label count. Single rows are inserted at the top and lists are appended at the
     * bottom. Imprimir reads the live list through getLinhas.
     */
    private class dgItensTableModel extends AbstractTableModel {

        /**
         * Replaced as a whole by setLinhas; otherwise changed in place by the add, remove and
         * clear methods.
         */
        private List<Produto> linhas;
        private final String[] colunas = new String[]{"Código", "Cód Barras", "Produto", "Nro etiquetas"};

        public dgItensTableModel() {
            linhas = new ArrayList<Produto>();
        }

        /**
         * Copies the given list, so later changes to the caller's list do not reach the table.
         */
        public dgItensTableModel(List<Produto> lista) {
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

        /**
         * Declared classes choose the renderer: columns 0 and 3 use the Integer renderer, and
         * columns 1 and 2 the String renderer. Any other index throws.
         */
        @Override
        public Class<?> getColumnClass(int columnIndex) {
            switch (columnIndex) {
                case 0:
                    return Integer.class;
                case 1:
                    return String.class;
                case 2:
                    return String.class;
                case 3:
                    return Integer.class;
                default:
                    throw new IndexOutOfBoundsException("columnIndex out of bounds");
            }
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            Produto produto = linhas.get(rowIndex);

            switch (columnIndex) {
                case 0:
                    return produto.getProdutoId();
                case 1:
                    return produto.getCodBarras();
                case 2:
                    return produto.getProduto();
                case 3:
                    // The quantity comes back as a BigDecimal. The table picks the renderer by the
                    // declared Integer class, and the renderer then formats the value by its own
                    // class.
                    return produto.getQuantidade();
                default:
                    throw new IndexOutOfBoundsException("columnIndex out of bounds");
            }
        }

        @Override
        public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
            fireTableCellUpdated(rowIndex, columnIndex);
        }

        /**
         * No cell is editable; counts change only through the quantity dialog opened by a double
         * click or Q.
         */
        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return false;
        }

        public Produto getProduto(int indiceLinha) {
            return linhas.get(indiceLinha);
        }

        /**
         * Inserting at index 0 puts the newest single row on top, so it is visible without
         * scrolling.
         */
        public void addProduto(Produto produto) {
            linhas.add(0, produto);

            fireTableRowsInserted(0, 0);
        }

        /**
         * The index comes from the table's selected row, which equals the list index because no
         * sorter is set.
         */
        public void removeProduto(int indiceLinha) {
            linhas.remove(indiceLinha);

            fireTableRowsDeleted(indiceLinha, indiceLinha);
        }

        /**
         * Appends at the end and reports the new range: with 3 rows and 2 added, rows 3 to 4 are
         * reported as inserted.
         */
        public void addListaDeProdutos(List<Produto> produtos) {
            int tamanhoAntigo = getRowCount();

            linhas.addAll(produtos);
            fireTableRowsInserted(tamanhoAntigo, getRowCount() - 1);
        }

        public void limpar() {
            linhas.clear();

            fireTableDataChanged();
        }

        public boolean isEmpty() {
            return linhas.isEmpty();
        }

        /**
         * Returns the live list, not a copy; Imprimir iterates it, and alteraQtdEtiquetasItem
         * changes its items through getProduto.
         */
        public List<Produto> getLinhas() {
            return linhas;
        }

        /**
         * Keeps the given list itself, so later add and remove calls change that list, and any
         * other holder of it sees those changes.
         */
        public void setLinhas(List<Produto> linhas) {
            this.linhas = linhas;
            this.fireTableDataChanged();
        }
    }

    /**
     * Three instances serve the Integer, BigDecimal and String column classes, and each is reused
     * for many cells, so every branch sets the alignment again. BigDecimal values go through
     * Global.formataValor and are right-aligned, the code and barcode columns (0 and 1) are
     * centred, and the rest are left-aligned. Unselected cells are painted white.
     */
    private class PesquisaProdutoCustomRenderer extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            // A null cell returns right after the base renderer, skipping the alignment and
            // background set below.
            if (value == null) {
                return this;
            } else if (value.getClass() == BigDecimal.class) {
                setText(Global.formataValor.format(value));
                setHorizontalAlignment(RIGHT);
                setHorizontalTextPosition(RIGHT);
            } else if (column < 2) {
                setHorizontalAlignment(CENTER);
            } else {
                setHorizontalAlignment(LEFT);
                setHorizontalTextPosition(LEFT);
            }

            // Opaque so that the white or selection background set below is actually painted.
            setOpaque(true);

            if (isSelected) {
                setBackground(table.getSelectionBackground());
            } else {
                setBackground(Color.WHITE);
            }

            return this;
        }

    }
}
