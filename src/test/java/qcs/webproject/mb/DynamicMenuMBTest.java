/*
 * Unit test of DynamicMenuMB against a mocked FacesContext whose session map is a plain HashMap
 * holding funcionalidades and modulos. Each test installs the mock as the current instance, and
 * the After method clears it.
 */
package qcs.webproject.mb;

import static org.junit.Assert.assertNull;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.faces.context.FacesContext;

import org.junit.After;
import org.junit.Test;

public class DynamicMenuMBTest {

	/** Reaches FacesContext's protected setCurrentInstance. */
	private static abstract class Contexto extends FacesContext {
		static void definir(FacesContext contexto) {
			setCurrentInstance(contexto);
		}
	}

	@After
	public void limpar() {
		// Clearing the thread-bound context keeps the mock from reaching later tests run on the
		// same thread.
		Contexto.definir(null);
	}

	@Test
	public void moduloQueOUsuarioNaoPodeUsarNaoGeraBarra() {
		Map<String, Object> sessao = new HashMap<String, Object>();
		sessao.put("funcionalidades", Arrays.asList(new FuncionalidadeBean("Contas", "index", "Financeiro", null)));
		sessao.put("modulos", Arrays.asList(new ModuloBean("Vendas", "Pedidos e clientes")));
		// Deep stubs let getExternalContext() return a mock, so getSessionMap can be stubbed in
		// one chain.
		FacesContext contexto = mock(FacesContext.class, RETURNS_DEEP_STUBS);
		when(contexto.getExternalContext().getSessionMap()).thenReturn(sessao);
		Contexto.definir(contexto);

		DynamicMenuMB menu = new DynamicMenuMB();
		menu.setMenuAtual("Financeiro");
		// Financeiro has a functionality but is absent from modulos, so no bar is built and the
		// result is null.
		assertNull(menu.getDynamicPanelBar());
	}

}
