/*
 * Builds JSF component trees for a profile-driven menu from two session lists, "funcionalidades"
 * and "modulos", which must already be in the session when the components are requested.
 * getDynamicPanelGrid lays out one link per module, and clicking a link writes that module's name
 * into #{dynamicMenuMB.menuAtual}. createDynamicPanelBar takes a module name, checks it against
 * the module list, and groups the user's features into one panel item per submodule plus a final
 * information item.
 */
package qcs.webproject.mb;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.el.ELContext;
import javax.el.ExpressionFactory;
import javax.el.MethodExpression;
import javax.faces.application.Application;
import javax.faces.component.html.HtmlCommandLink;
import javax.faces.component.html.HtmlForm;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.context.FacesContext;

import org.ajax4jsf.component.html.HtmlActionParameter;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.richfaces.component.html.HtmlPanelBar;
import org.richfaces.component.html.HtmlPanelBarItem;

/**
 * Classe base para construir menus dinâmicos
 *
 */
public abstract class GenericDynamicMenuMB {
	
	protected static Log log = LogFactory.getLog(GenericDynamicMenuMB.class);
	/**
	 * Built once and cached; the setter lets a JSF binding replace it, and later session changes
	 * are not picked up while it is non-null.
	 */
	private HtmlPanelGrid dynamicPanelGrid;
	/**
	 * Name of the module chosen from the grid, assigned by the action parameter that each link
	 * carries.
	 */
	private String menuAtual;

	public String getMenuAtual() {
		return menuAtual;
	}
	
	public void setMenuAtual(String menuAtual) {
		this.menuAtual = menuAtual;
	}
	
	public HtmlPanelGrid getDynamicPanelGrid() {
		
		if (dynamicPanelGrid == null){
			Application app = FacesContext.getCurrentInstance().getApplication();
			ELContext elContext = FacesContext.getCurrentInstance().getELContext();
			ExpressionFactory expFactory = app.getExpressionFactory();
			
			Map<String,Object> sessionMap = FacesContext.getCurrentInstance().getExternalContext().getSessionMap();
			List<FuncionalidadeBean> funcionalidades = (List<FuncionalidadeBean>) sessionMap.get("funcionalidades");
			List<ModuloBean> modulos = (List<ModuloBean>) sessionMap.get("modulos");
			dynamicPanelGrid = (HtmlPanelGrid) app.createComponent("javax.faces.HtmlPanelGrid");
			dynamicPanelGrid.setId("dynamicPanelGridMenu");
			// Without the feature list the grid is returned empty with no columns set.
			if(funcionalidades != null){
				log.debug("Módulos carregados: "+ modulos.size());
				// One column per module puts every link on a single row, e.g. three modules give a
				// 3-column, 1-row grid.
				int qtdColunas = modulos.size();
				dynamicPanelGrid.setColumns(qtdColunas);
				for (int i = 0; i < qtdColunas; i++) {
					ModuloBean moduloBean = modulos.get(i);
					log.debug("\tMódulo: "+ moduloBean.getNome());
					HtmlCommandLink link = (HtmlCommandLink) app.createComponent("javax.faces.HtmlCommandLink");
					HtmlActionParameter parameter = (HtmlActionParameter) app.createComponent("org.ajax4jsf.ActionParameter");
					link.setId("actiomParam" + moduloBean.getNomeSemEspaco() + i);
					link.setValue(moduloBean.getNome());
					// When the link fires, the parameter assigns its value, the module name, to
					// menuAtual through this expression.
					parameter.setAssignToBinding(expFactory.createValueExpression(elContext, "#{dynamicMenuMB.menuAtual}", String.class));
					parameter.setValue(moduloBean.getNome());
					parameter.setName("menuAtual");
					// Registered as a listener so it performs the assignment on click, and added
					// as a child so it is rendered and restored with the link.
					link.addActionListener(parameter);
					link.getChildren().add(parameter);
					dynamicPanelGrid.getChildren().add(link);
				}
			}
		}
		
		return dynamicPanelGrid;
	}

	public void setDynamicPanelGrid(HtmlPanelGrid dynamicPanelGrid) {
		this.dynamicPanelGrid = dynamicPanelGrid;
	}
	
	/**
	 * Valida se o módulo está listado como acessível para o usuário logado (validação por meio de seu perfil)
	 * @param modulos módulos acessíveis ao usuário
	 * @param modulo nome do módulo
	 * @return índice do módulo na lista, ou -1 se não encontrado
	 */
	private int acessoPermitido(List<ModuloBean> modulos, String modulo){
		boolean acessoPermitido = false;
		int modulosSize = modulos.size();
		int index = -1;

		// Linear scan that stops at the first name match, so with duplicate names the lowest index
		// wins; e.g. names [A, B, C] and "B" give 1, and an empty list gives -1.
		for (int count = 0; (count < modulosSize) && (!acessoPermitido); count++) {
			if (modulos.get(count).getNome().equals(modulo)){
				acessoPermitido = true;
				index = count;
			}
		}

		return index;
	}
	
	/**
	 * Constrói um menu dinâmico de acordo com o perfil do usuário logado
	 * @param modulo nome do módulo
	 */
	protected HtmlPanelBar createDynamicPanelBar(String modulo) {
		
		// Stays null, and is returned as such, when the module is not in the user's list.
		HtmlPanelBar dynamicPanelBar = null;
		
		Application app = FacesContext.getCurrentInstance().getApplication();
		ExpressionFactory elFactory = app.getExpressionFactory();
		ELContext elContext = FacesContext.getCurrentInstance().getELContext();
		
		Map<String, Object> sessionMap = FacesContext.getCurrentInstance().getExternalContext().getSessionMap();
		List<FuncionalidadeBean> funcionalidades = (List<FuncionalidadeBean>) sessionMap.get("funcionalidades");
		List<ModuloBean> modulos = (List<ModuloBean>) sessionMap.get("modulos");

		int indexModulo = acessoPermitido(modulos, modulo);
		if ( indexModulo != -1){
			dynamicPanelBar = (HtmlPanelBar) app.createComponent("org.richfaces.PanelBar");
			// Spaces are removed, so "Cadastro Geral" yields "dynamicPanelBarCadastroGeral".
			dynamicPanelBar.setId("dynamicPanelBar" + modulo.replace(" ", ""));
			List<String> submodulos = new ArrayList<String>();
			List<HtmlPanelBarItem> panelItems = new ArrayList<HtmlPanelBarItem>();
			Iterator<FuncionalidadeBean> iter = funcionalidades.iterator();
			for (String m : submodulos) {
				log.debug("submódulo: "+ m); 
			}
			while (iter.hasNext()) {
				FuncionalidadeBean bean = iter.next();
				log.debug("bean :"+ bean.getFuncNome() +", módulo pai: "+ bean.getModuloPaiNome()+ ", módulo: "+ bean.getModuloNome());
				// A feature belongs to this module when its parent is the module, or when it has
				// no parent and its own module is the one asked for; the contains check makes one
				// item per distinct submodule, in order of first appearance.
				if ( ((bean.getModuloPaiNome() == null && bean.getModuloNome().equals(modulo)) ||
						(bean.getModuloPaiNome() != null && bean.getModuloPaiNome().equals(modulo))) && !submodulos.contains(bean.getModuloNome())){
					submodulos.add(bean.getModuloNome());
					HtmlPanelBarItem panelBarItem = (HtmlPanelBarItem) app.createComponent("org.richfaces.PanelBarItem");
					panelBarItem.setLabel(bean.getModuloNome());
					// Item ids replace spaces with underscores, while the bar, grid and info ids
					// drop them.
					panelBarItem.setId(bean.getModuloNome().replace(" ", "_") + "Id");
					panelItems.add(panelBarItem);
				}
			}
			
			for (HtmlPanelBarItem panelItem : panelItems) {
				HtmlForm form = (HtmlForm)app.createComponent("javax.faces.HtmlForm");
				form.setId("htmlForm" + panelItem.getId());
				HtmlPanelGrid panelGrid = (HtmlPanelGrid) app.createComponent("javax.faces.HtmlPanelGrid");
				// All grids of one bar share this id; each sits in its own form, a naming
				// container, so their client ids still differ.
				panelGrid.setId("panelGridItems" + modulo.replace(" ", ""));
				panelGrid.setColumns(1);
				Iterator<FuncionalidadeBean> iterFunc = funcionalidades.iterator();
				while (iterFunc.hasNext()) {
					FuncionalidadeBean funcBean = iterFunc.next();
					log.debug("Funcionalidade: "+ funcBean.getFuncNome()+ ", módulo pai: "+ funcBean.getModuloPaiNome() +" >> "+ funcBean.getModuloNome()+ " >> panelItem: "+ panelItem.getLabel());
					// Same module test as in the first pass, narrowed to the features whose module
					// matches this item's label.
					if ( ((funcBean.getModuloPaiNome() != null && funcBean.getModuloPaiNome().equals(modulo)) ||
							(funcBean.getModuloPaiNome() == null && funcBean.getModuloNome().equals(modulo))) &&
							((funcBean.getModuloNome().equals(panelItem.getLabel())) || (funcBean.getModuloNome() == null))){
						HtmlCommandLink link = (HtmlCommandLink) app.createComponent("javax.faces.HtmlCommandLink");
						link.setId(funcBean.getFuncNome().replace(" ", "_") + "Id");
						link.setValue(funcBean.getFuncNome());
						// The access string is parsed as an EL method expression taking no
						// arguments; its result becomes the link's navigation outcome.
						MethodExpression action = elFactory.createMethodExpression(elContext, funcBean.getFuncAcesso(), null, new Class[0]);
						link.setActionExpression(action);
						panelGrid.getChildren().add(link);
						log.debug("Funcionalidade :"+ funcBean.getFuncNome() + " adicionada");						
					}
				}
				form.getChildren().add(panelGrid);
				panelItem.getChildren().add(form);
			}

			//inclui informações sobre o módulo
			HtmlPanelBarItem panelBarItemInfo = (HtmlPanelBarItem) app.createComponent("org.richfaces.PanelBarItem");
			panelBarItemInfo.setId("infoId" + modulo.replace(" ", ""));
			panelBarItemInfo.setLabel("Informações");
			HtmlOutputText outputInfo = (HtmlOutputText) app.createComponent("javax.faces.HtmlOutputText");
			outputInfo.setId("outputInfoId" + modulo.replace(" ", ""));
			outputInfo.setValue(modulos.get(indexModulo).getDescricao());
			panelBarItemInfo.getChildren().add(outputInfo);
			// Added after the submodule items, so the information item is always last in the bar.
			panelItems.add(panelBarItemInfo);
			
			dynamicPanelBar.getChildren().addAll(panelItems);
			// Opens the bar on the information item, whose id was built with the same rule as
			// above.
			dynamicPanelBar.setSelectedPanel("infoId" + modulo.replace(" ", ""));
			return dynamicPanelBar;
		}
		return dynamicPanelBar;
	}
		
}
