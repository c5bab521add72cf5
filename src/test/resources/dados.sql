DELETE FROM perfil_funcionalidade;
DELETE FROM usuario;
DELETE FROM funcionalidade;
DELETE FROM modulo;
INSERT INTO modulo VALUES (1, 'Vendas', 'Pedidos e clientes', NULL), (2, 'Relatorios de Vendas', 'Totais do mês', 1),
	(3, 'Financeiro', 'Contas a pagar', NULL);
INSERT INTO funcionalidade VALUES (1, 'Novo Pedido', 'index', 1), (2, 'Vendas do Mes', 'index?faces-redirect=true', 2),
	(3, 'Contas', 'index', 3);
INSERT INTO usuario VALUES ('joao', 1), ('pedro', 2);
INSERT INTO perfil_funcionalidade VALUES (1, 1), (1, 2), (1, 3);
