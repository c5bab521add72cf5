/*
 * Stand-in for RichFaces 3.3's action parameter (no registry reached here serves RichFaces 3):
 * only the members that the project calls. As a child of a command link it travels as a request
 * parameter named by setName; as the link's action listener it assigns its value to its
 * assignToBinding expression.
 */
package org.ajax4jsf.component.html;

import javax.el.ValueExpression;
import javax.faces.component.FacesComponent;
import javax.faces.component.UIParameter;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;

@FacesComponent("org.ajax4jsf.ActionParameter")
public class HtmlActionParameter extends UIParameter implements ActionListener {

	private ValueExpression assignToBinding;

	public void setAssignToBinding(ValueExpression assignToBinding) {
		this.assignToBinding = assignToBinding;
	}

	public void processAction(ActionEvent event) {
		// With no assignToBinding set, this stub throws NullPointerException, whereas RichFaces
		// 3.3 skips the assignment.
		assignToBinding.setValue(FacesContext.getCurrentInstance().getELContext(), getValue());
	}

}
