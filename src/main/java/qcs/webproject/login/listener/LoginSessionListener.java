package qcs.webproject.login.listener;

import java.util.List;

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
		// Outside a JSF request the current FacesContext is null and the session is left to the
		// login filter.
		FacesContext facesContext = FacesContext.getCurrentInstance();
		HttpSession session = se.getSession();
		
		if (facesContext != null && session.getAttribute("funcionalidades") == null){
			FuncionalidadeDao funcionalidadeDao = factory.getFuncionalidadeDao();
			String user = facesContext.getExternalContext().getRemoteUser();
			List<FuncionalidadeBean> funcionalidades = funcionalidadeDao.listByPerfil(user);
			session.setAttribute("funcionalidades", funcionalidades);
		}
	}

	public void sessionDestroyed(HttpSessionEvent se) {
	}

}
