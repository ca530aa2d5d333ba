/*
 * A public, non-final static setting that any code may change at run time.
 */
package variaveis;

public class Class_Variaveis_Plugins {

    // Casas decimais dos valores gravados na tabela de produtos da NF-e
    public static int CASAS_DECIMAIS_VALOR = 2;
}
