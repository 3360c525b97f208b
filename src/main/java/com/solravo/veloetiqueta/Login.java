/*
 * Collects an e-mail and password in an undecorated modal dialog and checks them through
 * UsuarioDAO.login. The constructor prefills the e-mail saved under LOGIN/USUARIO in VELO.INI and
 * ticks the save box when one exists. Enter in either field or the ENTRAR button runs login, which
 * marks each empty field with its red label and queries only when both are filled. On success the
 * e-mail is saved if the box is ticked, and the dialog disposes itself. Escape in the fields, the
 * button or the panel ends the whole program through System.exit.
 */
package com.solravo.veloetiqueta;

import com.solravo.dao.UsuarioDAO;
import com.solravo.geral.Global;
import com.solravo.util.IniFiles;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

public class Login extends JDialog {

   Toolkit toolkit = Toolkit.getDefaultToolkit();
   Dimension screenSize = toolkit.getScreenSize();
   /**
    * Created fresh for each login attempt and set back to null in that attempt's finally block, so
    * it holds a value only while a query runs.
    */
   UsuarioDAO usuarioDAO = null;
   /**
    * Read in the constructor and written after a successful login with the save box ticked; the
    * name is relative, so the file resolves against the process's working directory.
    */
   IniFiles ini = new IniFiles("VELO.INI");        
   public Login(JFrame parent, boolean modal) {
      super(parent, modal);
      initComponents();
      lblErroSenha.setVisible(false);
      lblErroUsuario.setVisible(false);   
      String usuarioPadrao = "";
      // Any failure reading the key falls back to an empty name, which leaves the form blank and
      // the save box unticked.
      try{
         usuarioPadrao = this.ini.getString("LOGIN", "USUARIO"); 
      }catch(Exception ex){
         usuarioPadrao = "";
      }
      
      setLocation((Global.screenSize.width - this.getWidth()) / 2, (Global.screenSize.height - this.getHeight()) / 2);
      txtUsuario.requestFocus();
      if(usuarioPadrao.equalsIgnoreCase("") == false){
         txtUsuario.setText(usuarioPadrao);
         chkUsuarioPadrao.setSelected(true);
         // With a saved e-mail, focus moves on to the password field, since only the password is
         // left to type.
         txtSenha.requestFocus();
      }   
   }   
   private void initComponents() {

      jPanel1 = new JPanel();
      txtUsuario = new JTextField();
      txtSenha = new JPasswordField();
      jLabel1 = new JLabel();
      jLabel2 = new JLabel();
      lblLogoVelo = new JLabel(new ImageIcon(new ImageIcon(getClass().getResource("/imgs/velo_logo.png")).getImage().getScaledInstance(320, 150, Image.SCALE_SMOOTH)));
      btnEntrar = new JButton();
      lblErroSenha = new JLabel();
      lblErroUsuario = new JLabel();
      chkUsuarioPadrao = new JCheckBox();

      setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
      setBackground(new Color(255, 255, 255));
      setMinimumSize(new Dimension(446, 592));
      // With no title bar there is no close button; the Escape handlers below end the program
      // instead.
      setUndecorated(true);
      setResizable(false);

      jPanel1.setBackground(new Color(255, 255, 255));
      jPanel1.setBorder(new LineBorder(new Color(204, 204, 204), 1, true));
      jPanel1.setPreferredSize(new java.awt.Dimension(449, 670));
      jPanel1.addKeyListener(new java.awt.event.KeyAdapter() {
         public void keyPressed(java.awt.event.KeyEvent evt) {
            jPanel1KeyPressed(evt);
         }
      });
      // Absolute positions: each component gets setBounds right after it is added.
      jPanel1.setLayout(null);

      txtUsuario.setFont(new Font("Tahoma", Font.BOLD, 20));
      txtUsuario.setForeground(new Color(96, 28, 108));
      // The 20 px right margin keeps the text off the border.
      txtUsuario.setHorizontalAlignment(SwingConstants.RIGHT);
      txtUsuario.setMargin(new Insets(2, 2, 2, 20));
      txtUsuario.addInputMethodListener(new InputMethodListener() {
         public void caretPositionChanged(InputMethodEvent evt) {
         }
         public void inputMethodTextChanged(InputMethodEvent evt) {
            txtUsuarioInputMethodTextChanged(evt);
         }
      });
      txtUsuario.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            txtUsuarioActionPerformed(evt);
         }
      });
      txtUsuario.addKeyListener(new java.awt.event.KeyAdapter() {
         public void keyPressed(java.awt.event.KeyEvent evt) {
            txtUsuarioKeyPressed(evt);
         }
      });
      jPanel1.add(txtUsuario);
      // Both fields span 60 to 377 px. Each error label sits 6 px under its field: the e-mail
      // field ends at 240 + 64 = 304 and its label starts at 310, and the password field ends at
      // 414 with its label at 420.
      txtUsuario.setBounds(60, 240, 317, 64);

      txtSenha.setFont(new Font("Tahoma", Font.BOLD, 20));
      txtSenha.setForeground(new Color(96, 28, 108));
      txtSenha.setHorizontalAlignment(SwingConstants.RIGHT);
      txtSenha.setMargin(new Insets(2, 2, 2, 20));
      txtSenha.addInputMethodListener(new InputMethodListener() {
         public void caretPositionChanged(InputMethodEvent evt) {
         }
         public void inputMethodTextChanged(InputMethodEvent evt) {
            txtSenhaInputMethodTextChanged(evt);
         }
      });
      txtSenha.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            txtSenhaActionPerformed(evt);
         }
      });
      txtSenha.addKeyListener(new java.awt.event.KeyAdapter() {
         public void keyPressed(java.awt.event.KeyEvent evt) {
            txtSenhaKeyPressed(evt);
         }
      });
      jPanel1.add(txtSenha);
      txtSenha.setBounds(60, 350, 317, 64);

      jLabel1.setFont(new Font("Tahoma", Font.BOLD, 18));
      jLabel1.setForeground(new Color(96, 28, 108));
      jLabel1.setText("E-MAIL");
      jPanel1.add(jLabel1);
      jLabel1.setBounds(60, 210, 270, 22);

      jLabel2.setFont(new Font("Tahoma", Font.BOLD, 18));
      jLabel2.setForeground(new Color(96, 28, 108));
      jLabel2.setText("SENHA");
      jPanel1.add(jLabel2);
      jLabel2.setBounds(60, 320, 62, 22);
      jPanel1.add(lblLogoVelo);
      // The logo image was scaled to 320 by 150 px, the same size as these bounds.
      lblLogoVelo.setBounds(60, 30, 320, 150);

      btnEntrar.setBackground(new Color(255, 69, 0));
      btnEntrar.setFont(new Font("Tahoma", Font.BOLD, 20));
      btnEntrar.setForeground(new Color(255, 255, 255));
      btnEntrar.setText("ENTRAR");
      btnEntrar.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            btnEntrarActionPerformed(evt);
         }
      });
      btnEntrar.addKeyListener(new java.awt.event.KeyAdapter() {
         public void keyPressed(java.awt.event.KeyEvent evt) {
            btnEntrarKeyPressed(evt);
         }
      });
      jPanel1.add(btnEntrar);
      btnEntrar.setBounds(60, 460, 320, 50);

      lblErroSenha.setForeground(new Color(255, 0, 0));
      lblErroSenha.setHorizontalAlignment(SwingConstants.RIGHT);
      lblErroSenha.setText("Preencha a senha");
      lblErroSenha.setHorizontalTextPosition(SwingConstants.RIGHT);
      lblErroSenha.setVerticalTextPosition(SwingConstants.TOP);
      jPanel1.add(lblErroSenha);
      // Right-aligned and ending at 234 + 140 = 374 px, just inside the password field's right
      // edge at 377.
      lblErroSenha.setBounds(234, 420, 140, 14);

      lblErroUsuario.setForeground(new Color(255, 0, 0));
      lblErroUsuario.setHorizontalAlignment(SwingConstants.RIGHT);
      lblErroUsuario.setText("Preencha o usuário ou e-mail");
      lblErroUsuario.setVerticalAlignment(SwingConstants.TOP);
      lblErroUsuario.setHorizontalTextPosition(SwingConstants.RIGHT);
      lblErroUsuario.setVerticalTextPosition(SwingConstants.TOP);
      jPanel1.add(lblErroUsuario);
      lblErroUsuario.setBounds(194, 310, 180, 14);

      chkUsuarioPadrao.setBackground(new Color(255, 255, 255));
      chkUsuarioPadrao.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 10));
      chkUsuarioPadrao.setForeground(new Color(102, 102, 102));
      chkUsuarioPadrao.setText("Salvar o e-mail como padrão");
      chkUsuarioPadrao.setHorizontalAlignment(SwingConstants.RIGHT);
      // The text sits to the left of the box.
      chkUsuarioPadrao.setHorizontalTextPosition(SwingConstants.LEFT);
      chkUsuarioPadrao.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            chkUsuarioPadraoActionPerformed(evt);
         }
      });
      jPanel1.add(chkUsuarioPadrao);
      // Placed under the button, which ends at 460 + 50 = 510 px.
      chkUsuarioPadrao.setBounds(170, 520, 210, 21);

      javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
      getContentPane().setLayout(layout);
      layout.setHorizontalGroup(
         layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, 446, Short.MAX_VALUE)
      );
      layout.setVerticalGroup(
         layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
               .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, 592, javax.swing.GroupLayout.PREFERRED_SIZE)
               .addGap(0, 0, Short.MAX_VALUE))
      );

      pack();
   }

   private void btnEntrarActionPerformed(ActionEvent evt) {
      login();
   }

   private void jPanel1KeyPressed(KeyEvent evt) {
      // The panel sees keys only while it holds focus; the fields and the button repeat the same
      // Escape exit for when they have it.
      if(evt.getKeyCode() == KeyEvent.VK_ESCAPE) System.exit(0);
   }

   private void txtUsuarioKeyPressed(KeyEvent evt) {
      // Escape quits the program without closing the dialog first. Any other key refreshes both
      // error labels, not only this field's, from the texts as read at that moment.
      if(evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
         System.exit(0);   
      }else{
         if(txtUsuario.getText().equals("")) {
            lblErroUsuario.setVisible(true);                 
         } else {
            lblErroUsuario.setVisible(false);
         }
         if(txtSenha.getText().equals("")) {
            lblErroSenha.setVisible(true);
         } else {
            lblErroSenha.setVisible(false);                 
         }      
      } 
   }

   private void txtSenhaKeyPressed(KeyEvent evt) {
      // Same rules as txtUsuarioKeyPressed: Escape quits, and any other key refreshes both labels.
      if(evt.getKeyCode() == KeyEvent.VK_ESCAPE){
         System.exit(0);
      }else{
         if(txtUsuario.getText().equals("")) {
            lblErroUsuario.setVisible(true);
         } else {
            lblErroUsuario.setVisible(false);
         }

         if(txtSenha.getText().equals(""))  {
            lblErroSenha.setVisible(true);
         } else {
            lblErroSenha.setVisible(false);                 
         }                  
      } 
   }

   private void btnEntrarKeyPressed(KeyEvent evt) {
      // Only Escape is handled here; clicks and the button's own activation key reach login
      // through btnEntrar's action listener.
      if(evt.getKeyCode() == KeyEvent.VK_ESCAPE){
         System.exit(0);
      }
   }                                    

   private void txtUsuarioActionPerformed(ActionEvent evt) {
      // Enter in the e-mail field submits at once, running the same checks as the button.
      login();
   }

   private void txtSenhaActionPerformed(ActionEvent evt) {
      login();
   }

   private void txtUsuarioInputMethodTextChanged(InputMethodEvent evt) {
      
   }

   private void txtSenhaInputMethodTextChanged(InputMethodEvent evt) {
   
   }

   private void chkUsuarioPadraoActionPerformed(ActionEvent evt) {
      
   }
   
   /**
    * Each empty field gets its red label on its own, so both can show at once. The query runs only
    * when neither is empty. A field holding only spaces counts as filled, because the test is an
    * exact match with the empty string.
    */
   private void login(){
      if(txtUsuario.getText().equals("")) {
         lblErroUsuario.setVisible(true);
      }
      if(txtSenha.getText().equals("")) {
         lblErroSenha.setVisible(true);
      }
      if(txtUsuario.getText().equals("") == false && txtSenha.getText().equals("") == false) {
         lblErroSenha.setVisible(false);
         lblErroUsuario.setVisible(false);         
         try {
            usuarioDAO = new UsuarioDAO();
            // Wrong credentials show a message and keep the dialog open. An exception is printed
            // and shown in a message, and the dialog also stays open.
            if(usuarioDAO.login(txtUsuario.getText(), txtSenha.getText(), 1))     {     
               // The e-mail is written only when the box is ticked; an unticked box leaves any
               // earlier saved e-mail in place. The write comes before dispose.
               if(chkUsuarioPadrao.isSelected() == true){
                  ini.setString("LOGIN", "USUARIO", txtUsuario.getText());                                    
               }
               // Disposing is the only sign of success here; the dialog sets no flag for the
               // caller.
               this.dispose();   
            } else {
               JOptionPane.showMessageDialog(this, "Usuário ou senha inválidos", "Atenção", JOptionPane.ERROR_MESSAGE);
            }
         } catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(this, "Não foi possível entrar: " + ex.getMessage(), "Atenção", JOptionPane.ERROR_MESSAGE);
         } finally {
            usuarioDAO = null;
         }
      }
   }
   private JButton btnEntrar;
   private JCheckBox chkUsuarioPadrao;
   private JLabel jLabel1;
   private JLabel jLabel2;
   private JPanel jPanel1;
   private JLabel lblErroSenha;
   private JLabel lblErroUsuario;
   private JLabel lblLogoVelo;
   private JPasswordField txtSenha;
   private JTextField txtUsuario;
}
