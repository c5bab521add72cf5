CREATE TABLE IF NOT EXISTS modulo (
	id BIGINT PRIMARY KEY,
	nome VARCHAR(100) NOT NULL,
	descricao VARCHAR(255),
	id_modulo_pai BIGINT REFERENCES modulo (id)
);
CREATE TABLE IF NOT EXISTS funcionalidade (
	id BIGINT PRIMARY KEY,
	nome VARCHAR(100) NOT NULL,
	acesso VARCHAR(255) NOT NULL,
	id_modulo BIGINT NOT NULL REFERENCES modulo (id)
);
CREATE TABLE IF NOT EXISTS usuario (
	login VARCHAR(50) PRIMARY KEY,
	id_perfil BIGINT NOT NULL
);
CREATE TABLE IF NOT EXISTS perfil_funcionalidade (
	id_perfil BIGINT NOT NULL,
	id_funcionalidade BIGINT NOT NULL REFERENCES funcionalidade (id),
	PRIMARY KEY (id_perfil, id_funcionalidade)
);
