/*
 * Stand-in for RichFaces 3.3's panel bar item (no registry reached here serves RichFaces 3): only
 * the members that the project calls. It renders its label as a header over its children.
 */
package org.richfaces.component.html;

import java.io.IOException;

import javax.faces.component.FacesComponent;
import javax.faces.component.UIPanel;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

@FacesComponent("org.richfaces.PanelBarItem")
public class HtmlPanelBarItem extends UIPanel {

	public String getLabel() {
		return (String) getStateHelper().get("label");
	}

	public void setLabel(String label) {
		getStateHelper().put("label", label);
	}

	@Override
	public void encodeBegin(FacesContext context) throws IOException {
		// With no selectedPanel, no item is marked selected here, whereas RichFaces 3.3 opens the
		// first item.
		boolean selecionado = getId().equals(((HtmlPanelBar) getParent()).getSelectedPanel());
		ResponseWriter writer = context.getResponseWriter();
		writer.startElement("div", this);
		writer.writeAttribute("id", getClientId(context), "id");
		writer.writeAttribute("class", selecionado ? "rich-panelbar-item rich-panelbar-item-selected" : "rich-panelbar-item", null);
		writer.startElement("div", null);
		writer.writeAttribute("class", "rich-panelbar-header", null);
		writer.writeText(getLabel(), null);
		writer.endElement("div");
		writer.startElement("div", null);
		writer.writeAttribute("class", "rich-panelbar-content", null);
	}

	@Override
	public void encodeEnd(FacesContext context) throws IOException {
		ResponseWriter writer = context.getResponseWriter();
		writer.endElement("div");
		writer.endElement("div");
	}

}
