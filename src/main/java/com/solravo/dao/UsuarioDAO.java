package com.solravo.dao;

import com.solravo.api.service.UtilsService;
import com.solravo.geral.Global;
import com.solravo.model.LoginResponse;

public class UsuarioDAO {

    /**
     * Returns true only when the API answered and sent a non-blank token and RDS URL. idEmpresa is
     * not read here. Credentials are cleared first, so an early return never leaves the previous
     * session's values in Global.
     */
    public boolean login(String usuario, String senha, int idEmpresa) {
        try {
            // Limpar credenciais anteriores
            Global.limparCredenciais();
            
            // Fazer login na API para obter o JWT
            LoginResponse loginResponse = UtilsService.login(usuario, senha);
            
            if (loginResponse == null) {
                return false;
            }
            
            // Validar se token JWT foi fornecido pela API
            if (loginResponse.getToken() == null || loginResponse.getToken().trim().isEmpty()) {
                System.err.println("Token JWT não fornecido pela API");
                return false;
            }
            
            // Validar se RDS URL foi fornecida pela API
            if (loginResponse.getRdsUrl() == null || loginResponse.getRdsUrl().trim().isEmpty()) {
                System.err.println("RDS URL não fornecida pela API");
                return false;
            }
            
            // Popular Global com os dados do login
            Global.veloIdCrypt = loginResponse.getVeloIdCrypt();
            Global.veloId = loginResponse.getVeloId();
            Global.empresas = loginResponse.getEmpresas();
            Global.token = loginResponse.getToken();
            
            // Salvar dados do token RDS
            Global.rdsToken = loginResponse.getRdsAuthToken();
            Global.rdsUrl = loginResponse.getRdsUrl();
            Global.rdsAuthUser = loginResponse.getRdsAuthUser();
            Global.rdsDbName = loginResponse.getRdsDbName();
            
            return true;
            
        } catch (Exception e) {
            // Limpar credenciais em caso de erro
            Global.limparCredenciais();
            // The exception itself is not printed or rethrown, and callers only see false.
            System.err.println("Erro durante o login");
            return false;
        }
    }
}
