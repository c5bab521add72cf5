package qcs.webproject.login.listener;

import java.util.List;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import qcs.persistence.login.dao.FuncionalidadeDao;
import qcs.persistence.login.dao.factory.LoginDaoFactory;
import qcs.webproject.mb.FuncionalidadeBean;

/**
 * Classe sinaliza a criação de uma nova sessão e prepara o cenário para uso da aplicação
 * 
 */
public class LoginSessionListener implements HttpSessionListener {

	private LoginDaoFactory factory = LoginDaoFactory.getInstance();
	
	/**
	 * Stores the functions listed for the remote user under "funcionalidades", skipping sessions
	 * that already have that attribute; the menu beans read this key from the session map.
	 */
	public void sessionCreated(HttpSessionEvent se) {
		// Needs a JSF request on this thread, because outside one the current FacesContext is
		// null.
		ExternalContext exContext = FacesContext.getCurrentInstance().getExternalContext();
		HttpSession session = se.getSession();
		
		if (session.getAttribute("funcionalidades") == null){
			FuncionalidadeDao funcionalidadeDao = factory.getFuncionalidadeDao();
			String user = exContext.getRemoteUser();
			List<FuncionalidadeBean> funcionalidades = funcionalidadeDao.listByPerfil(user);
			session.setAttribute("funcionalidades", funcionalidades);
		}
	}

	public void sessionDestroyed(HttpSessionEvent se) {
	}

}
