-- Banco da loja: só as tabelas e colunas que a API e a etiqueta leem.
-- Cada tabela de cadastro pertence a um inquilino (veloId).

CREATE TABLE IF NOT EXISTS usuario (
    usuarioId INT AUTO_INCREMENT PRIMARY KEY,
    email VARCHAR(120) NOT NULL UNIQUE,
    senha CHAR(64) NOT NULL,                  -- SHA2(senha, 256)
    veloId INT NOT NULL
);

CREATE TABLE IF NOT EXISTS elevaEmpresa (
    elevaEmpresaId INT AUTO_INCREMENT PRIMARY KEY,
    veloId INT NOT NULL,
    empresa VARCHAR(120) NOT NULL
);

CREATE TABLE IF NOT EXISTS produtoGrupo (
    produtoGrupoId INT AUTO_INCREMENT PRIMARY KEY,
    veloId INT NOT NULL,
    produtoGrupoPaiId INT NULL,               -- NULL no grupo raiz
    grupo VARCHAR(80) NOT NULL,
    isAtivo INT NOT NULL DEFAULT 1
);

CREATE TABLE IF NOT EXISTS produto (
    produtoId INT AUTO_INCREMENT PRIMARY KEY, -- o código do produto
    veloId INT NOT NULL,
    produto VARCHAR(120) NOT NULL,
    codBarras VARCHAR(40),
    referencia VARCHAR(40),
    unidade VARCHAR(6),
    precoVenda DECIMAL(15,2) NOT NULL DEFAULT 0,
    produtoGrupoId INT NULL,
    isGrade INT NOT NULL DEFAULT 0,
    dataAlteracao DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    isEtiquetaPendente INT NOT NULL DEFAULT 1
);

CREATE TABLE IF NOT EXISTS produtoGrade (
    produtoGradeId INT AUTO_INCREMENT PRIMARY KEY,
    produtoId INT NOT NULL,
    coluna VARCHAR(30) NOT NULL,
    linha VARCHAR(30) NOT NULL
);

CREATE TABLE IF NOT EXISTS estoque (
    elevaEmpresaId INT NOT NULL,
    produtoId INT NOT NULL,
    produtoGradeId INT NOT NULL DEFAULT 0,    -- 0 sem grade
    quantidade DECIMAL(15,3) NOT NULL DEFAULT 0,
    PRIMARY KEY (elevaEmpresaId, produtoId, produtoGradeId)
);

CREATE TABLE IF NOT EXISTS produtoTabelaPreco (
    produtoTabelaPrecoId INT AUTO_INCREMENT PRIMARY KEY,
    elevaEmpresaId INT NOT NULL,
    tabelaPreco VARCHAR(80) NOT NULL,
    isAtivo INT NOT NULL DEFAULT 1,
    percentualPreco DECIMAL(7,2) NOT NULL DEFAULT 0  -- preço = precoVenda * (1 + percentualPreco / 100)
);

CREATE TABLE IF NOT EXISTS entradaNota (
    entradaNotaId INT AUTO_INCREMENT PRIMARY KEY,
    veloId INT NOT NULL,
    nNf INT NOT NULL,
    fornecedorRazaoSocial VARCHAR(120) NOT NULL,
    dataEmissao DATE NOT NULL,
    vNf DECIMAL(15,2) NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS entradaNotaItem (
    entradaNotaItemId INT AUTO_INCREMENT PRIMARY KEY,
    entradaNotaId INT NOT NULL,
    produtoId INT NOT NULL,
    produtoGradeId INT NOT NULL DEFAULT 0,
    quantidade DECIMAL(15,3) NOT NULL
);
