/*
 * Opens a new JDBC connection on each call, using the driver, URL, user and password read from the
 * menu configuration bundle. The integration test uses it to load its data script into the same
 * database that the application reads.
 */
package qcs.persistence.login.dao.connection;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ResourceBundle;

import manage.properties.ManageBundles;

import qcs.ParametrosAplicacao;

/**
 * Opens JDBC connections with the driver, URL, user and password of the CONF_NAME bundle.
 */
public class ConnectionFactory {

	/**
	 * Each call opens a new connection, which the caller closes. A driver that cannot be loaded or
	 * a database that cannot be reached throws IllegalStateException.
	 */
	public static Connection getConnection() {
		ResourceBundle conf = ManageBundles.getConfMenu();
		try {
			// Loading the driver class by name lets DriverManager find drivers that do not
			// register themselves. A failure here or in getConnection becomes the
			// IllegalStateException below, with the cause kept.
			Class.forName(conf.getString(ParametrosAplicacao.CONN_BD_DRIVER));
			return DriverManager.getConnection(conf.getString(ParametrosAplicacao.CONN_BD_URL),
					conf.getString(ParametrosAplicacao.CONN_BD_USER), conf.getString(ParametrosAplicacao.CONN_BD_PASS));
		} catch (Exception e) {
			throw new IllegalStateException("Não foi possível conectar ao banco do menu", e);
		}
	}

}
