/*
 * Lombok generates the accessors; toString returns the company name, so combo boxes list names.
 */
package com.solravo.model;

import lombok.Data;

@Data
public class ElevaEmpresa {
    private int empresaId;

    private String empresa;

    @Override
    public String toString() {
        return empresa;
    }
}
