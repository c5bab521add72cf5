/*
 * Holds a module's name and description as fixed values. Lists of it are kept under the session
 * key modulos.
 */
package qcs.webproject.mb;

/**
 * One module the user may use: its name and its description. The menu builder shows the name as
 * the module's link and the description in the module's "Informações" item.
 */
public class ModuloBean {
	
	private String nome;
	private String descricao;
	
	public ModuloBean(String nome, String descricao) {
		super();
		this.nome = nome;
		this.descricao = descricao;
	}

	public String getNome() {
		return nome;
	}
	
	/**
	 * The name with its spaces removed, for building component ids.
	 */
	public String getNomeSemEspaco() {
		// Only the space character is removed, not tabs or other whitespace; "Novo Pedido" gives
		// "NovoPedido". A null nome throws NullPointerException here.
		return nome.replace(" ", "");
	}
	
	public String getDescricao() {
		return descricao;
	}
	
}
