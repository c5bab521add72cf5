/*
 * Declares the two lookups that take a user name and return that user's functionalities or
 * modules.
 */
package qcs.persistence.login.dao;

import java.io.Serializable;
import java.util.List;

import qcs.webproject.mb.FuncionalidadeBean;
import qcs.webproject.mb.ModuloBean;

public interface FuncionalidadeDao extends Serializable {

	public List<FuncionalidadeBean> listByPerfil(String user);
	
	public List<ModuloBean> listModulosByPerfil(String user);
	
}
