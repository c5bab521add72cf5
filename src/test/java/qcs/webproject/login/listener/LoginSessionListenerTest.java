/*
 * Checks that LoginSessionListener sets no session attribute when a session is created outside a
 * JSF request, leaving the menu data to the filter.
 */
package qcs.webproject.login.listener;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;

import org.junit.Test;

public class LoginSessionListenerTest {

	@Test
	public void sessaoCriadaForaDeUmaRequisicaoJsfFicaParaOFiltro() {
		HttpSession session = mock(HttpSession.class);

		// No FacesContext is installed here, so FacesContext.getCurrentInstance() gives null
		// during the call.
		new LoginSessionListener().sessionCreated(new HttpSessionEvent(session));

		verify(session, never()).setAttribute(anyString(), any());
	}

}
