/*
 * Unit test of LoginFilter with mocks: with no user logged in, the filter must remove
 * funcionalidades and modulos from the session and pass the request on. The DAO is swapped into
 * the LoginDaoFactory singleton, and the After method sets it back to null so the mock does not
 * reach other tests.
 */
package qcs.webproject.login.filtro;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.util.Arrays;

import javax.servlet.FilterChain;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.After;
import org.junit.Test;

import qcs.persistence.login.dao.FuncionalidadeDao;
import qcs.persistence.login.dao.factory.LoginDaoFactory;
import qcs.webproject.mb.FuncionalidadeBean;

public class LoginFilterTest {

	@After
	public void restaurar() {
		LoginDaoFactory.getInstance().setFuncionalidadeDao(null);
	}

	@Test
	public void semUsuarioLogadoNadaFicaNaSessaoEAPaginaSegue() throws Exception {
		FuncionalidadeDao dao = mock(FuncionalidadeDao.class);
		// listByPerfil(null) returns a row, so the attributes must be removed even though the DAO
		// has data for a null profile.
		when(dao.listByPerfil(null)).thenReturn(Arrays.asList(new FuncionalidadeBean("Contas", "index", "Financeiro", null)));
		LoginDaoFactory.getInstance().setFuncionalidadeDao(dao);
		HttpServletRequest req = mock(HttpServletRequest.class);
		HttpSession session = mock(HttpSession.class);
		// Only getSession(true) is stubbed; any other getSession call on the mock returns null.
		when(req.getSession(true)).thenReturn(session);
		FilterChain chain = mock(FilterChain.class);

		new LoginFilter().doFilter(req, mock(ServletResponse.class), chain);

		verify(session).removeAttribute("funcionalidades");
		verify(session).removeAttribute("modulos");
		// The request must be the same object, while the response is matched with any, so the
		// filter may pass on a different response.
		verify(chain).doFilter(eq(req), any(ServletResponse.class));
	}

}
