/*
 * Runs two-step JDBC lookups: a profile query turns a user name into a profile id, then a second
 * query lists that profile's functionalities or modules as beans. The SQL text comes from the menu
 * bundle through ManageBundles and is cached in instance fields on first use. Each call takes its
 * own connection from ConnectionFactory and closes it in a finally block, and SQL errors reach
 * callers as IllegalStateException.
 */
package qcs.persistence.login.dao.impl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import manage.properties.ManageBundles;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import qcs.ParametrosAplicacao;
import qcs.persistence.login.dao.FuncionalidadeDao;
import qcs.persistence.login.dao.connection.ConnectionFactory;
import qcs.webproject.mb.FuncionalidadeBean;
import qcs.webproject.mb.ModuloBean;

public class FuncionalidadeDaoImpl implements FuncionalidadeDao{
	
	protected static Log log = LogFactory.getLog(FuncionalidadeDaoImpl.class);
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Query strings are read from the bundle only while null, so this instance keeps the first
	 * value it loaded.
	 */
	private String selectMenuFuncionalidade;
	
	private String selectMenuPerfil;
	
	private String selectMenuModulo;

	@Override
	public List<FuncionalidadeBean> listByPerfil(String user) {
		List<FuncionalidadeBean> funcionalidades = new ArrayList<FuncionalidadeBean>();
		PreparedStatement stmtPerfil = null;
		PreparedStatement stmtFunc = null;
		ResultSet rsPerfil = null;
		ResultSet rsFunc = null;
		
		Connection conn = ConnectionFactory.getConnection();
		
		if(this.selectMenuPerfil==null){
			this.selectMenuPerfil = ManageBundles.getPropriedadesMenu().getString(ParametrosAplicacao.SELECT_MENU_PERFIL);
		}
		if(this.selectMenuFuncionalidade==null){
			this.selectMenuFuncionalidade = ManageBundles.getPropriedadesMenu().getString(ParametrosAplicacao.SELECT_MENU_FUNCIONALIDADE);
		}
		
		try{
			Long idPerfil = null;
			
			log.debug("selectMenuPerfil: "+selectMenuPerfil);
			log.debug("selectMenuFuncionalidade: "+selectMenuFuncionalidade);
			
			// The profile query must take the user name as its first parameter.
			stmtPerfil = conn.prepareStatement(selectMenuPerfil);
			stmtPerfil.setString(1, user);
			rsPerfil = stmtPerfil.executeQuery();
			// Only the first matching row is used, and its first column must hold the numeric
			// profile id; with no match the method returns an empty list, not null.
			if(rsPerfil.next()){
				idPerfil = rsPerfil.getLong(1);
				
				stmtFunc = conn.prepareStatement(selectMenuFuncionalidade);
				// The functionality query is bound with the profile id as its first parameter.
				stmtFunc.setLong(1, idPerfil);
				rsFunc = stmtFunc.executeQuery();
				
				while(rsFunc.next()){
					// The first four columns of each row are read as strings and passed to the
					// bean constructor in that order.
					FuncionalidadeBean bean = new FuncionalidadeBean(rsFunc.getString(1), rsFunc.getString(2), rsFunc.getString(3), rsFunc.getString(4));
					funcionalidades.add(bean);
				}
			}
		}catch(SQLException e){
			// Wraps the checked exception as unchecked; the finally block still runs and closes
			// whatever was opened.
			throw new IllegalStateException(e);
		} finally {
			// A failure while closing is printed and swallowed, so it never replaces the result or
			// the thrown exception.
			try {
				if (conn != null) conn.close();
				if (stmtPerfil != null) stmtPerfil.close();
				if (stmtFunc != null) stmtFunc.close();
				if (rsPerfil != null) rsPerfil.close();
				if (rsFunc != null) rsFunc.close();
			} catch(SQLException e){
				e.printStackTrace();
			}
		}
		return funcionalidades;
	}

	@Override
	public List<ModuloBean> listModulosByPerfil(String user) {
		List<ModuloBean> modulos = new ArrayList<ModuloBean>();
		PreparedStatement stmtPerfil = null;
		PreparedStatement stmtMod = null;
		ResultSet rsPerfil = null;
		ResultSet rsMod = null;
		
		Connection conn = ConnectionFactory.getConnection();
		
		if(this.selectMenuPerfil==null){
			this.selectMenuPerfil = ManageBundles.getPropriedadesMenu().getString(ParametrosAplicacao.SELECT_MENU_PERFIL);
		}
		if(selectMenuModulo==null){
			this.selectMenuModulo = ManageBundles.getPropriedadesMenu().getString(ParametrosAplicacao.SELECT_MENU_MODULO);
		}
		
		try{
			Long idPerfil = null;
			
			log.debug("selectMenuModulo: "+selectMenuModulo);
			
			stmtPerfil = conn.prepareStatement(selectMenuPerfil);
			stmtPerfil.setString(1, user);
			rsPerfil = stmtPerfil.executeQuery();
			// Same profile lookup as listByPerfil; if no profile matches, the module list comes
			// back empty.
			if(rsPerfil.next()){
				idPerfil = rsPerfil.getLong(1);
				log.debug("idPerfil:"+idPerfil);
				stmtMod = conn.prepareStatement(selectMenuModulo);
				stmtMod.setLong(1, idPerfil);
				rsMod = stmtMod.executeQuery();
				while(rsMod.next()){
					// Each row's first two columns, read as strings, become a ModuloBean.
					modulos.add(new ModuloBean(rsMod.getString(1), rsMod.getString(2)));
				}
			}
		}catch(SQLException e){
			throw new IllegalStateException(e);
		} finally {
			try {
				if (conn != null) conn.close();
				if (stmtPerfil != null) stmtPerfil.close();
				if (stmtMod != null) stmtMod.close();
				if (rsPerfil != null) rsPerfil.close();
				if (rsMod != null) rsMod.close();
			} catch(SQLException e){
				e.printStackTrace();
			}
		}
		return modulos;
	}

}
