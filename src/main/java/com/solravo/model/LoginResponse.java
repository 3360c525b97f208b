/*
 * Lombok @Data generates the accessors; UsuarioDAO.login copies all eight fields into Global and
 * fails on a null or blank token or rdsUrl.
 */
package com.solravo.model;

import java.util.List;

import lombok.Data;

@Data
public class LoginResponse {
    private String veloIdCrypt;
    
    private int veloId;
    
    private List<ElevaEmpresa> empresas;
    
    private String token;
    
    private String rdsAuthToken;
    
    private String rdsUrl;
    
    private String rdsAuthUser;
    
    private String rdsDbName;
}
