/*
 * Plain data holder for one feature the user may reach: a display name, an access string, the
 * module it sits in, and that module's parent or null when there is none. The menu builder reads
 * these from a session list, turns the access string into a link action and uses the module pair
 * to place the link.
 */
package qcs.webproject.mb;

public class FuncionalidadeBean {
	
	private String funcNome;
	private String funcAcesso;
	private String moduloNome;
	private String moduloPaiNome;
	
	public FuncionalidadeBean(){}
	
	public FuncionalidadeBean(String funcNome, String funcAcesso, String moduloNome, String moduloPaiNome) {
		super();
		this.funcNome = funcNome;
		this.funcAcesso = funcAcesso;
		this.moduloNome = moduloNome;
		this.moduloPaiNome = moduloPaiNome;
	}

	public String getFuncNome() {
		return funcNome;
	}
	
	public void setFuncNome(String funcNome) {
		this.funcNome = funcNome;
	}
	
	public String getFuncAcesso() {
		return funcAcesso;
	}
	
	public void setFuncAcesso(String funcAcesso) {
		this.funcAcesso = funcAcesso;
	}
	
	public String getModuloNome() {
		return moduloNome;
	}
	
	public void setModuloNome(String moduloNome) {
		this.moduloNome = moduloNome;
	}
	
	public String getModuloPaiNome() {
		return moduloPaiNome;
	}
	
	public void setModuloPaiNome(String moduloPaiNome) {
		this.moduloPaiNome = moduloPaiNome;
	}
	
	
	
	
}
