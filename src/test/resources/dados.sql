DELETE FROM usuario;
DELETE FROM elevaEmpresa;
DELETE FROM produtoGrupo;
DELETE FROM produto;
DELETE FROM produtoGrade;
DELETE FROM estoque;
DELETE FROM produtoTabelaPreco;
DELETE FROM entradaNota;
DELETE FROM entradaNotaItem;
INSERT INTO usuario (email, senha, veloId) VALUES ('loja@exemplo.com', SHA2('segredo', 256), 1), ('outra@exemplo.com', SHA2('segredo', 256), 2);
INSERT INTO elevaEmpresa (elevaEmpresaId, veloId, empresa) VALUES (1, 1, 'Loja Centro'), (2, 1, 'Loja Shopping'), (3, 2, 'Outra Loja');
INSERT INTO produtoGrupo (produtoGrupoId, veloId, produtoGrupoPaiId, grupo, isAtivo) VALUES
    (1, 1, NULL, 'Vestuario', 1), (2, 1, 1, 'Camisetas', 1), (3, 1, 2, 'Manga longa', 1), (4, 1, NULL, 'Acessorios', 1),
    (5, 1, NULL, 'Antigos', 0), (6, 2, NULL, 'Grupo alheio', 1);
INSERT INTO produto (produtoId, veloId, produto, codBarras, referencia, unidade, precoVenda, produtoGrupoId, isGrade, dataAlteracao, isEtiquetaPendente) VALUES
    (1, 1, 'Caneca Branca', '7891000000011', 'CAN01', 'UN', 19.90, 4, 0, '2026-01-10 09:30:00', 1),
    (2, 1, 'Camiseta Basica', '7891000000028', 'CAM01', 'UN', 50.00, 2, 1, '2026-01-10 14:00:00', 0),
    (3, 1, 'Camiseta Termica', '7891000000035', 'CAM02', 'UN', 89.90, 2, 0, '2026-01-11 10:00:00', 1),
    (4, 1, 'Bone Preto', '7891000000042', 'BON01', 'UN', 35.00, 4, 0, '2026-01-12 08:00:00', 0),
    (5, 2, 'Produto alheio', '7891000000059', 'ALH01', 'UN', 10.00, 6, 0, '2026-01-10 09:30:00', 1);
INSERT INTO produtoGrade (produtoGradeId, produtoId, coluna, linha) VALUES (1, 2, 'P', 'Azul'), (2, 2, 'M', 'Azul'), (3, 2, 'P', 'Preta');
INSERT INTO estoque (elevaEmpresaId, produtoId, produtoGradeId, quantidade) VALUES
    (1, 1, 0, 3.2), (1, 2, 1, 5), (1, 2, 2, 2), (1, 3, 0, 7), (2, 1, 0, 10), (3, 5, 0, 8);
INSERT INTO produtoTabelaPreco (produtoTabelaPrecoId, elevaEmpresaId, tabelaPreco, isAtivo, percentualPreco) VALUES
    (1, 1, 'Atacado', 1, -10), (2, 1, 'Promocional', 1, 20), (3, 1, 'Inativa', 0, 5), (4, 2, 'Shopping', 1, 15);
INSERT INTO entradaNota (entradaNotaId, veloId, nNf, fornecedorRazaoSocial, dataEmissao, vNf) VALUES
    (1, 1, 1234, 'Fornecedor Alfa Ltda', '2026-01-05', 500.00), (2, 1, 5678, 'Distribuidora Beta', '2026-01-08', 1200.50),
    (3, 2, 999, 'Fornecedor alheio', '2026-01-09', 10.00);
INSERT INTO entradaNotaItem (entradaNotaId, produtoId, produtoGradeId, quantidade) VALUES (1, 1, 0, 4), (1, 2, 2, 2), (2, 3, 0, 6), (3, 5, 0, 1);
