/*
 * Lazily creates one factory and one FuncionalidadeDaoImpl held in static fields, with setters
 * that let callers replace either.
 */
package qcs.persistence.login.dao.factory;

import qcs.persistence.login.dao.FuncionalidadeDao;
import qcs.persistence.login.dao.impl.FuncionalidadeDaoImpl;

public class LoginDaoFactory {
	
	private static LoginDaoFactory instance = null;
	/**
	 * Static, so a DAO set through any instance is seen by every instance and by later getInstance
	 * callers.
	 */
	private static FuncionalidadeDao funcionalidadeDao = null;

	public FuncionalidadeDao getFuncionalidadeDao() {
		if(funcionalidadeDao == null){
			funcionalidadeDao = new FuncionalidadeDaoImpl();
		}
		return funcionalidadeDao;
	}

	public void setFuncionalidadeDao(FuncionalidadeDao funcionalidadeDao) {
		LoginDaoFactory.funcionalidadeDao = funcionalidadeDao;
	}
	
	public static LoginDaoFactory getInstance(){
		if(instance==null){
			instance = new LoginDaoFactory();
		}
		return instance;
	}
	
	public static void setInstance(LoginDaoFactory newInstance){
		instance = newInstance;
	}
	
}
