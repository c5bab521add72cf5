/*
 * Gives the page, through a component binding, the panel bar of the module held in menuAtual,
 * built by the inherited createDynamicPanelBar.
 */
package qcs.webproject.mb;

import org.richfaces.component.html.HtmlPanelBar;

/**
 * Menu dinâmico do usuário logado: a grade de módulos e a barra do módulo escolhido (menuAtual).
 */
public class DynamicMenuMB extends GenericDynamicMenuMB {
	
	/**
	 * Built anew for each view, so the bar follows the module chosen last; null when the user may
	 * not use that module.
	 */
	public HtmlPanelBar getDynamicPanelBar() {
		// menuAtual is read at call time, so a module set by setMenuAtual shows on the next
		// render.
		return createDynamicPanelBar(getMenuAtual());
	}
	
	/**
	 * Needed by the page's component binding; the bar is not kept, since the getter builds it anew.
	 */
	public void setDynamicPanelBar(HtmlPanelBar dynamicPanelBar) {
	}
	
}
