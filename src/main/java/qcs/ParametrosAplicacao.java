/*
 * Holds shared string constants: two resource bundle base names used by ManageBundles, and keys
 * looked up inside bundles.
 */
package qcs;

public class ParametrosAplicacao {
	public static final String CONF_NAME = "menuConf";
	public static final String PROPERTY_NAME = "selectsMenu";
	/**
	 * Each select key names a SQL statement that FuncionalidadeDaoImpl reads from the selectsMenu
	 * bundle and runs.
	 */
	public static final String SELECT_MENU_PERFIL = "select.menu.perfil";
	public static final String SELECT_MENU_FUNCIONALIDADE = "select.menu.funcionalidade";
	public static final String SELECT_MENU_MODULO = "select.menu.modulo";
	
	public static final String CONN_BD_DRIVER = "conn.bd.driver";
	public static final String CONN_BD_URL = "conn.bd.url";
	public static final String CONN_BD_USER = "conn.bd.user";
	public static final String CONN_BD_PASS = "conn.bd.pass";
}
