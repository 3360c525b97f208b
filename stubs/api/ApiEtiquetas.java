package api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Substituta da API REST do emissor de etiquetas, para rodar nesta máquina (a API de produção
 * não está disponível aqui). Escuta em localhost:8057 e responde a cada chamada com consultas ao
 * banco da loja (scripts/banco.sh), filtradas pelo inquilino da sessão aberta em /autenticar.
 * Configuração por variáveis de ambiente: API_PORTA e BANCO_HOST, BANCO_PORTA, BANCO_USUARIO,
 * BANCO_SENHA, BANCO_NOME (os mesmos padrões do script do banco).
 */
public class ApiEtiquetas {

	public static final String HOST = env("BANCO_HOST", "127.0.0.1");
	public static final String PORTA = env("BANCO_PORTA", "3306");
	public static final String USUARIO = env("BANCO_USUARIO", "velo");
	public static final String SENHA = env("BANCO_SENHA", "velo-etiqueta");
	public static final String NOME = env("BANCO_NOME", "velo");

	/** Produtos com uma linha por grade quando isGrade = 1; %s: a quantidade e o filtro. */
	static final String PRODUTOS = "SELECT p.produtoId, p.produto, p.codBarras, p.referencia, p.unidade, p.precoVenda, p.isGrade,"
			+ " COALESCE(g.produtoGradeId, 0) AS produtoGradeId, %s AS quantidade"
			+ " FROM produto p LEFT JOIN produtoGrade g ON g.produtoId = p.produtoId AND p.isGrade = 1 AND ? = 1"
			+ " WHERE p.veloId = ? AND %s ORDER BY p.produtoId, g.produtoGradeId";
	static final String ESTOQUE = "(SELECT COALESCE(SUM(e.quantidade), 0) FROM estoque e"
			+ " JOIN elevaEmpresa emp ON emp.elevaEmpresaId = e.elevaEmpresaId AND emp.veloId = p.veloId"
			+ " WHERE e.produtoId = p.produtoId AND e.elevaEmpresaId = ? AND (g.produtoGradeId IS NULL OR e.produtoGradeId = g.produtoGradeId))";

	record Sessao(String veloIdCrypt, int veloId) {
	}

	static class Recusado extends Exception {
		final int status;

		Recusado(int status, String mensagem) {
			super(mensagem);
			this.status = status;
		}
	}

	static final Map<String, Sessao> sessoes = new ConcurrentHashMap<>();
	static final ObjectMapper json = new ObjectMapper();
	static final SecureRandom aleatorio = new SecureRandom();

	public static void main(String[] args) throws IOException {
		iniciar(Integer.parseInt(env("API_PORTA", "8057")));
		System.out.println("API de substituição em http://localhost:" + env("API_PORTA", "8057") + "/");
	}

	public static HttpServer iniciar(int porta) throws IOException {
		HttpServer servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), porta), 0);
		servidor.createContext("/", ApiEtiquetas::atender);
		servidor.setExecutor(Executors.newFixedThreadPool(4));
		servidor.start();
		return servidor;
	}

	static void atender(HttpExchange troca) throws IOException {
		Object resposta;
		int status = 200;
		try (Connection con = DriverManager.getConnection("jdbc:mysql://" + HOST + ":" + PORTA + "/" + NOME, USUARIO, SENHA)) {
			Map<String, String> q = parametros(troca.getRequestURI().getRawQuery());
			String caminho = troca.getRequestURI().getPath().substring(1);
			if (caminho.equals("autenticar")) {
				resposta = autenticar(con, q);
			} else {
				resposta = responder(con, caminho, q, sessao(troca, q).veloId());
			}
		} catch (Recusado ex) {
			status = ex.status;
			resposta = Map.of("erro", ex.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			status = 500;
			resposta = Map.of("erro", String.valueOf(ex.getMessage()));
		}
		byte[] corpo = json.writeValueAsBytes(resposta);
		troca.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		troca.sendResponseHeaders(status, corpo.length);
		troca.getResponseBody().write(corpo);
		troca.close();
	}

	static Map<String, Object> autenticar(Connection con, Map<String, String> q) throws Exception {
		List<Map<String, Object>> usuario = consultar(con, "SELECT veloId FROM usuario WHERE email = ? AND senha = SHA2(?, 256)",
				q.getOrDefault("email", ""), q.getOrDefault("senha", ""));
		if (usuario.isEmpty()) {
			throw new Recusado(401, "Usuário ou senha inválidos");
		}
		int veloId = ((Number) usuario.get(0).get("veloId")).intValue();
		String token = chave();
		String veloIdCrypt = chave();
		sessoes.put(token, new Sessao(veloIdCrypt, veloId));

		Map<String, Object> resposta = new LinkedHashMap<>();
		resposta.put("veloIdCrypt", veloIdCrypt);
		resposta.put("veloId", veloId);
		resposta.put("empresas", consultar(con, "SELECT elevaEmpresaId AS empresaId, empresa FROM elevaEmpresa WHERE veloId = ? ORDER BY elevaEmpresaId", veloId));
		resposta.put("token", token);
		resposta.put("rdsAuthToken", SENHA);
		resposta.put("rdsUrl", "jdbc:mysql://" + HOST + ":" + PORTA + "/");
		resposta.put("rdsAuthUser", USUARIO);
		resposta.put("rdsDbName", NOME);
		return resposta;
	}

	/** Só o Bearer emitido por /autenticar, com o veloId (veloIdCrypt) da mesma sessão. */
	static Sessao sessao(HttpExchange troca, Map<String, String> q) throws Recusado {
		String autorizacao = troca.getRequestHeaders().getFirst("Authorization");
		Sessao sessao = autorizacao == null || !autorizacao.startsWith("Bearer ") ? null : sessoes.get(autorizacao.substring(7));
		if (sessao == null) {
			throw new Recusado(401, "Token inválido");
		}
		if (!sessao.veloIdCrypt().equals(q.get("veloId"))) {
			throw new Recusado(403, "veloId não pertence à sessão");
		}
		return sessao;
	}

	static Object responder(Connection con, String caminho, Map<String, String> q, int veloId) throws Exception {
		int isGrade = inteiro(q, "isGrade");
		switch (caminho) {
			case "listarProdutoGrupo":
				return consultar(con, "WITH RECURSIVE arvore AS ("
						+ " SELECT produtoGrupoId, produtoGrupoPaiId, grupo, isAtivo, CAST(grupo AS CHAR(1000)) AS grupoNomeCompleto"
						+ " FROM produtoGrupo WHERE produtoGrupoPaiId IS NULL AND veloId = ?"
						+ " UNION ALL SELECT f.produtoGrupoId, f.produtoGrupoPaiId, f.grupo, f.isAtivo, CONCAT(a.grupoNomeCompleto, '>', f.grupo)"
						+ " FROM produtoGrupo f JOIN arvore a ON f.produtoGrupoPaiId = a.produtoGrupoId)"
						+ " SELECT produtoGrupoId, COALESCE(produtoGrupoPaiId, 0) AS produtoGrupoPaiId, grupo, grupoNomeCompleto, isAtivo"
						+ " FROM arvore WHERE ? OR isAtivo = 1 ORDER BY grupoNomeCompleto",
						veloId, Boolean.parseBoolean(q.get("mostrarInativos")));
			case "listarTabelasDePreco":
				return consultar(con, "SELECT t.produtoTabelaPrecoId, t.tabelaPreco, t.isAtivo, t.percentualPreco FROM produtoTabelaPreco t"
						+ " JOIN elevaEmpresa e ON e.elevaEmpresaId = t.elevaEmpresaId"
						+ " WHERE t.elevaEmpresaId = ? AND e.veloId = ? AND t.isAtivo = 1 ORDER BY t.tabelaPreco",
						inteiro(q, "elevaEmpresaId"), veloId);
			case "pesquisaProdutoEtiqueta":
				String texto = q.getOrDefault("txtPesquisa", "");
				if (inteiro(q, "tipoPesquisa") == 1) {
					return consultar(con, String.format(PRODUTOS, ESTOQUE, "(CAST(p.produtoId AS CHAR) = ? OR p.codBarras = ?)"),
							inteiro(q, "elevaEmpresaId"), isGrade, veloId, texto, texto);
				}
				return consultar(con, String.format(PRODUTOS, ESTOQUE, "(p.produto LIKE ? OR p.referencia LIKE ? OR p.codBarras LIKE ?)"),
						inteiro(q, "elevaEmpresaId"), isGrade, veloId, "%" + texto + "%", "%" + texto + "%", "%" + texto + "%");
			case "pesquisaProdutoEtiquetaGrade":
				return consultar(con, "SELECT g.produtoGradeId, g.coluna, g.linha,"
						+ " (SELECT COUNT(DISTINCT coluna) FROM produtoGrade WHERE produtoId = g.produtoId) AS numColuna,"
						+ " (SELECT COUNT(DISTINCT linha) FROM produtoGrade WHERE produtoId = g.produtoId) AS numLinha"
						+ " FROM produtoGrade g JOIN produto p ON p.produtoId = g.produtoId"
						+ " WHERE g.produtoId = ? AND p.veloId = ? ORDER BY g.produtoGradeId",
						inteiro(q, "produtoId"), veloId);
			case "listarProdutosGrupo":
				return consultar(con, String.format(PRODUTOS, "?", "p.produtoGrupoId = ?"),
						inteiro(q, "quantidade"), isGrade, veloId, inteiro(q, "produtoGrupoId"));
			case "listarProdutosIntervalo":
				return consultar(con, String.format(PRODUTOS, "?", "p.dataAlteracao BETWEEN CONCAT(?, ' ', ?, ':00') AND CONCAT(?, ' ', ?, ':59')"),
						inteiro(q, "quantidade"), isGrade, veloId, q.get("dataInicial"), q.get("horaInicial"), q.get("dataFinal"), q.get("horaFinal"));
			case "listarProdutosNaoImpresso":
				return consultar(con, String.format(PRODUTOS, "?", "p.isEtiquetaPendente = 1"), inteiro(q, "quantidade"), isGrade, veloId);
			case "listarTodosProdutos":
				return consultar(con, String.format(PRODUTOS, "?", "1 = 1"), inteiro(q, "quantidade"), isGrade, veloId);
			case "listarEntradaNotaPopUp":
				String pesquisa = q.getOrDefault("txtPesquisa", "");
				int limite = inteiro(q, "limit");
				return consultar(con, "SELECT entradaNotaId, nNf, fornecedorRazaoSocial, DATE_FORMAT(dataEmissao, '%Y-%m-%d') AS dataEmissao, vNf"
						+ " FROM entradaNota WHERE veloId = ? AND (? = '' OR CAST(nNf AS CHAR) = ? OR fornecedorRazaoSocial LIKE ?)"
						+ " ORDER BY dataEmissao DESC, entradaNotaId DESC LIMIT ? OFFSET ?",
						veloId, pesquisa, pesquisa, "%" + pesquisa + "%", limite, inteiro(q, "paginaAtual") * limite);
			case "getProdutoNota":
				return consultar(con, "SELECT p.produtoId, p.produto, p.codBarras, p.referencia, p.unidade, p.precoVenda, p.isGrade,"
						+ " i.produtoGradeId, i.quantidade FROM entradaNotaItem i"
						+ " JOIN entradaNota n ON n.entradaNotaId = i.entradaNotaId JOIN produto p ON p.produtoId = i.produtoId"
						+ " WHERE i.entradaNotaId = ? AND n.veloId = ? AND p.veloId = n.veloId ORDER BY i.entradaNotaItemId",
						inteiro(q, "notaId"), veloId);
			default:
				throw new Recusado(404, "Caminho desconhecido: " + caminho);
		}
	}

	static List<Map<String, Object>> consultar(Connection con, String sql, Object... valores) throws SQLException {
		List<Map<String, Object>> linhas = new ArrayList<>();
		try (PreparedStatement ps = con.prepareStatement(sql)) {
			for (int i = 0; i < valores.length; i++) {
				ps.setObject(i + 1, valores[i]);
			}
			try (ResultSet rs = ps.executeQuery()) {
				ResultSetMetaData md = rs.getMetaData();
				while (rs.next()) {
					Map<String, Object> linha = new LinkedHashMap<>();
					for (int c = 1; c <= md.getColumnCount(); c++) {
						linha.put(md.getColumnLabel(c), rs.getObject(c));
					}
					linhas.add(linha);
				}
			}
		}
		return linhas;
	}

	static Map<String, String> parametros(String query) {
		Map<String, String> q = new HashMap<>();
		if (query != null) {
			for (String par : query.split("&")) {
				String[] chaveValor = par.split("=", 2);
				q.put(URLDecoder.decode(chaveValor[0], StandardCharsets.UTF_8),
						chaveValor.length > 1 ? URLDecoder.decode(chaveValor[1], StandardCharsets.UTF_8) : "");
			}
		}
		return q;
	}

	static int inteiro(Map<String, String> q, String nome) {
		String valor = q.get(nome);
		return valor == null || valor.isEmpty() ? 0 : Integer.parseInt(valor);
	}

	static String chave() {
		byte[] bytes = new byte[24];
		aleatorio.nextBytes(bytes);
		return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
	}

	static String env(String nome, String padrao) {
		String valor = System.getenv(nome);
		return valor == null || valor.isEmpty() ? padrao : valor;
	}
}
