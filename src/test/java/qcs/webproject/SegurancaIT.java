/*
 * Integration test that drives the running application with HtmlUnit after loading dados.sql into
 * the database that ConnectionFactory reaches. Each test signs in with HTTP credentials whose
 * password equals the user name, then reads links and panel bar headers by XPath. The expected
 * texts depend on that data: joao sees the modules Vendas and Financeiro, while maria and pedro
 * see no links at all.
 */
package qcs.webproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.h2.tools.RunScript;
import org.htmlunit.DefaultCredentialsProvider;
import org.htmlunit.Page;
import org.htmlunit.WebClient;
import org.htmlunit.html.DomNode;
import org.htmlunit.html.HtmlPage;
import org.junit.BeforeClass;
import org.junit.Test;

import qcs.persistence.login.dao.connection.ConnectionFactory;

/**
 * Signs in to the application that the build starts (jetty:start) and clicks through the menu, with
 * the rows of dados.sql in its database.
 */
public class SegurancaIT {

	/**
	 * The port comes from the jetty.port system property, or 8080 if it is unset, so it must match
	 * the port the build gives jetty.
	 */
	private static final String URL = "http://localhost:" + System.getProperty("jetty.port", "8080") + "/";

	@BeforeClass
	public static void carregarDados() throws Exception {
		try (Connection conn = ConnectionFactory.getConnection()) {
			// Runs once before all tests; every expected menu text below rests on the rows this
			// script inserts.
			RunScript.execute(conn, new InputStreamReader(SegurancaIT.class.getResourceAsStream("/dados.sql"), StandardCharsets.UTF_8));
		}
	}

	private static HtmlPage entrar(String usuario) throws Exception {
		// A new WebClient for each sign-in has its own cookies and so its own server session,
		// which the concurrent test relies on.
		WebClient web = new WebClient();
		((DefaultCredentialsProvider) web.getCredentialsProvider()).addCredentials(usuario, usuario.toCharArray());
		return web.getPage(URL);
	}

	private static List<String> textos(HtmlPage page, String xpath) {
		List<String> textos = new ArrayList<String>();
		for (DomNode node : page.<DomNode>getByXPath(xpath)) {
			// asNormalizedText collapses whitespace, so the results compare directly with plain
			// strings.
			textos.add(node.asNormalizedText());
		}
		return textos;
	}

	@Test
	public void usuarioComPerfilVeUmLinkPorModulo() throws Exception {
		// Order matters: Vendas must come before Financeiro among the links inside the form
		// menuForm.
		assertEquals(Arrays.asList("Vendas", "Financeiro"), textos(entrar("joao"), "//form[@id='menuForm']//a"));
	}

	@Test
	public void entradasAoMesmoTempoVeemTodasOMenu() throws Exception {
		// Sixteen sign-ins on eight threads, each in its own session, check that concurrent logins
		// all get the full menu.
		ExecutorService threads = Executors.newFixedThreadPool(8);
		List<Future<List<String>>> menus = new ArrayList<Future<List<String>>>();
		for (int i = 0; i < 16; i++) {
			menus.add(threads.submit(() -> textos(entrar("joao"), "//form[@id='menuForm']//a")));
		}
		for (Future<List<String>> menu : menus) {
			// get rethrows any failure inside a task wrapped in ExecutionException, which fails
			// the test.
			assertEquals(Arrays.asList("Vendas", "Financeiro"), menu.get());
		}
		threads.shutdown();
	}

	@Test
	public void usuarioSemPerfilOuSemFuncionalidadesVeMenuVazio() throws Exception {
		for (String usuario : new String[] {"maria", "pedro"}) {
			HtmlPage page = entrar(usuario);
			// Status 200 shows the page still renders with an empty menu rather than an error.
			assertEquals(200, page.getWebResponse().getStatusCode());
			// The XPath covers the whole page, so the page must contain no link at all; the user
			// name is the failure message.
			assertTrue(usuario, textos(page, "//a").isEmpty());
		}
	}

	@Test
	public void moduloEscolhidoMostraSuaBarra() throws Exception {
		HtmlPage page = entrar("joao").getAnchorByText("Vendas").click();
		// The headers are the module's groups followed by Informações. Because the stub panel bar
		// renders every item, all headers appear in the page.
		assertEquals(Arrays.asList("Vendas", "Relatorios de Vendas", "Informações"), textos(page, "//div[@class='rich-panelbar-header']"));
		// Item ids are the group name with spaces turned into underscores, plus Id, as
		// Relatorios_de_VendasId shows.
		assertEquals(Arrays.asList("Novo Pedido"), textos(page, "//div[@id='VendasId']//a"));
		assertEquals(Arrays.asList("Vendas do Mes"), textos(page, "//div[@id='Relatorios_de_VendasId']//a"));
		// The item marked selected holds the module description, "Pedidos e clientes" for Vendas.
		assertEquals(Arrays.asList("Pedidos e clientes"), textos(page, "//div[contains(@class,'selected')]//span"));

		// The second module's bar replaces the first, so only Financeiro's two headers remain.
		page = page.getAnchorByText("Financeiro").click();
		assertEquals(Arrays.asList("Financeiro", "Informações"), textos(page, "//div[@class='rich-panelbar-header']"));
		assertEquals(Arrays.asList("Contas"), textos(page, "//div[@id='FinanceiroId']//a"));
	}

	@Test
	public void linkDaFuncionalidadeExecutaSeuAcesso() throws Exception {
		HtmlPage page = entrar("joao").getAnchorByText("Vendas").click();
		// With redirects and status exceptions off, the test sees the 302 itself instead of
		// following it.
		page.getWebClient().getOptions().setRedirectEnabled(false);
		page.getWebClient().getOptions().setThrowExceptionOnFailingStatusCode(false);
		Page resposta = page.getAnchorByText("Vendas do Mes").click();
		assertEquals(302, resposta.getWebResponse().getStatusCode());
		// The functionality's access answers with a redirect to index.xhtml at the application
		// root.
		assertEquals(URL + "index.xhtml", resposta.getWebResponse().getResponseHeaderValue("Location"));
	}

}
