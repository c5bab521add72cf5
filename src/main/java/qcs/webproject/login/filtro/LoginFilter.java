/*
 * Servlet filter that loads the signed-in user's functionalities and modules into the HTTP session
 * and then passes the request on. It takes the user from getRemoteUser and fetches both lists
 * through the DAO from LoginDaoFactory only when the session holds no functionality list, storing
 * the user name alongside them. When the list is empty or there is no remote user, both lists are
 * removed from the session.
 */
package qcs.webproject.login.filtro;

import java.io.IOException;
import java.util.List;

import javax.el.ELResolver;
import javax.faces.context.FacesContext;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import qcs.persistence.login.dao.FuncionalidadeDao;
import qcs.persistence.login.dao.factory.LoginDaoFactory;
import qcs.webproject.mb.FuncionalidadeBean;
import qcs.webproject.mb.ModuloBean;

public class LoginFilter implements Filter {
	
	private LoginDaoFactory factory = LoginDaoFactory.getInstance();
	
	protected static Log log = LogFactory.getLog(LoginFilter.class);
    
	public void destroy() {
		
	}

	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {
		
		HttpServletRequest req = (HttpServletRequest)request;
		// Passing true creates a session when none exists, so session is never null here.
		HttpSession session = req.getSession(true);
		String user = req.getRemoteUser();
		List<FuncionalidadeBean> funcionalidades = (List)session.getAttribute("funcionalidades");
		
		log.debug("Executando filtro de login ");
		
		// Once a list is stored, later requests in the same session skip both database queries.
		if(funcionalidades==null){
			log.debug("não há nenhuma funcionalidade carregada");
			
			FuncionalidadeDao funcionalidadeDao = factory.getFuncionalidadeDao();
			session.setAttribute("usuario", user);
			
			// carregando as funcionalidades
			funcionalidades = funcionalidadeDao.listByPerfil(user);
			session.setAttribute("funcionalidades", funcionalidades);
			
			// carregando os modulos
			List<ModuloBean> modulos = funcionalidadeDao.listModulosByPerfil(user);
			session.setAttribute("modulos", modulos);
		}
		
		// Removing the attributes makes the next request query again, so a user with no
		// functionalities, or a request with no remote user, hits the database every time.
		if(funcionalidades == null || funcionalidades.isEmpty() || user == null){
			log.debug("Apagando funcionalidade e módulo da sessão");
			session.removeAttribute("funcionalidades");
			session.removeAttribute("modulos");
		}
		
		// The request continues down the chain whether or not any lists were found.
		chain.doFilter(request, response);
	}

	public void carregarStatusAplicacao() {
		
	}

	public void init(FilterConfig fConfig) throws ServletException {
		
	}

	public boolean isStatusAplicacaoCarregado() {
		return false;
	}
	
	public ELResolver getELResolver() {
		// Works only during a JSF request, since FacesContext.getCurrentInstance() returns null
		// outside one.
		return FacesContext.getCurrentInstance().getApplication().getELResolver();
	}

}
