/*
 * Stand-in for RichFaces 3.3's panel bar (no registry reached here serves RichFaces 3): only the
 * members that the project calls. It renders its items one under the other, every item shown; the
 * item whose id is selectedPanel is marked as selected. The tag is rich:panelBar.
 */
package org.richfaces.component.html;

import java.io.IOException;

import javax.faces.component.FacesComponent;
import javax.faces.component.UIPanel;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

@FacesComponent(value = "org.richfaces.PanelBar", createTag = true, tagName = "panelBar", namespace = "http://richfaces.org/rich")
public class HtmlPanelBar extends UIPanel {

	public String getSelectedPanel() {
		return (String) getStateHelper().get("selectedPanel");
	}

	public void setSelectedPanel(String selectedPanel) {
		getStateHelper().put("selectedPanel", selectedPanel);
	}

	@Override
	public void encodeBegin(FacesContext context) throws IOException {
		ResponseWriter writer = context.getResponseWriter();
		// No switching script is written, unlike RichFaces 3.3, whose headers open and close items
		// on the client.
		writer.startElement("div", this);
		writer.writeAttribute("id", getClientId(context), "id");
		writer.writeAttribute("class", "rich-panelbar", null);
	}

	@Override
	public void encodeEnd(FacesContext context) throws IOException {
		context.getResponseWriter().endElement("div");
	}

}
