-- Tabelas da NF-e; aplicado a cada conexão, por isso idempotente
CREATE TABLE IF NOT EXISTS PRODUTOS_CST (
    PRODUTO_CST_ID INT PRIMARY KEY,
    PRODUTO_CST_VALOR VARCHAR(3) NOT NULL,
    PRODUTO_CST_DESCR VARCHAR(200) NOT NULL
);

-- CSOSN (CRT 1) e CST com a origem no primeiro dígito (CRT 3)
MERGE INTO PRODUTOS_CST KEY (PRODUTO_CST_ID) VALUES
    (1, '101', 'Tributada pelo Simples Nacional com permissão de crédito'),
    (2, '102', 'Tributada pelo Simples Nacional sem permissão de crédito'),
    (3, '103', 'Isenção do ICMS no Simples Nacional para faixa de receita bruta'),
    (4, '201', 'Tributada pelo Simples Nacional com permissão de crédito e com cobrança do ICMS por substituição tributária'),
    (5, '202', 'Tributada pelo Simples Nacional sem permissão de crédito e com cobrança do ICMS por substituição tributária'),
    (6, '203', 'Isenção do ICMS no Simples Nacional para faixa de receita bruta e com cobrança do ICMS por substituição tributária'),
    (7, '300', 'Imune'),
    (8, '400', 'Não tributada pelo Simples Nacional'),
    (9, '500', 'ICMS cobrado anteriormente por substituição tributária (substituído) ou por antecipação'),
    (10, '900', 'Outros'),
    (11, '000', 'Nacional - Tributada integralmente'),
    (12, '010', 'Nacional - Tributada e com cobrança do ICMS por substituição tributária'),
    (13, '020', 'Nacional - Com redução de base de cálculo'),
    (14, '030', 'Nacional - Isenta ou não tributada e com cobrança do ICMS por substituição tributária'),
    (15, '040', 'Nacional - Isenta'),
    (16, '041', 'Nacional - Não tributada'),
    (17, '050', 'Nacional - Suspensão'),
    (18, '051', 'Nacional - Diferimento'),
    (19, '060', 'Nacional - ICMS cobrado anteriormente por substituição tributária'),
    (20, '070', 'Nacional - Com redução de base de cálculo e cobrança do ICMS por substituição tributária'),
    (21, '090', 'Nacional - Outras'),
    (22, '100', 'Estrangeira - Importação direta - Tributada integralmente'),
    (23, '110', 'Estrangeira - Importação direta - Tributada e com cobrança do ICMS por substituição tributária'),
    (24, '200', 'Estrangeira - Adquirida no mercado interno - Tributada integralmente');

-- A empresa emitente; ambientes: '1' produção, '2' homologação
CREATE TABLE IF NOT EXISTS INF_EMPRESA (
    EMPRESA_CNPJ VARCHAR(18) NOT NULL,
    EMPRESA_UF CHAR(2) NOT NULL,
    EMPRESA_AMBIENTE_NFE CHAR(1) NOT NULL,
    EMPRESA_AMBIENTE_NFCE CHAR(1) NOT NULL
);

-- Alíquotas aproximadas dos tributos (%) por NCM
CREATE TABLE IF NOT EXISTS IBPT (
    IBPT_NCM VARCHAR(8) PRIMARY KEY,
    IBPT_ALIQ_FEDERAL DECIMAL(5,2) NOT NULL,
    IBPT_ALIQ_ESTADUAL DECIMAL(5,2) NOT NULL,
    IBPT_ALIQ_MUNICIPAL DECIMAL(5,2) NOT NULL
);
