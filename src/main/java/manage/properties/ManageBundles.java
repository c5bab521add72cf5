/*
 * Lazily loads two resource bundles, named by constants in ParametrosAplicacao, and keeps them in
 * static fields so later calls reuse the first bundle loaded.
 */
package manage.properties;

import java.util.ResourceBundle;

import qcs.ParametrosAplicacao;

public class ManageBundles {

	private static ResourceBundle propriedadesMenu;
	
	private static ResourceBundle confMenu;
	
	public static ResourceBundle getPropriedadesMenu() {
		if(propriedadesMenu == null){
			// getBundle throws MissingResourceException if no bundle with this base name can be
			// found.
			propriedadesMenu = ResourceBundle.getBundle(ParametrosAplicacao.PROPERTY_NAME);
		}
		return propriedadesMenu;
	}
	
	public static ResourceBundle getConfMenu() {
		if(confMenu == null){
			confMenu = ResourceBundle.getBundle(ParametrosAplicacao.CONF_NAME);
		}
		return confMenu;
	}

}
