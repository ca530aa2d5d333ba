/*
 * Opens every database connection the program uses, taking its address from a system property and
 * having H2 run the schema script on each connect.
 */
package banco_de_dados;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class Class_Conexao {

    // Banco H2 embutido; a propriedade de sistema banco.url troca o endereço (os testes usam jdbc:h2:mem:...)
    // O schema é aplicado a cada conexão pelo próprio H2 (INIT=RUNSCRIPT)
    public static Connection GetConnection() throws SQLException {
        String url = System.getProperty("banco.url", "jdbc:h2:./nfe");
        // The script runs on every new connection, so it must succeed when the tables already
        // exist.
        return DriverManager.getConnection(url + ";INIT=RUNSCRIPT FROM 'classpath:banco_de_dados/schema.sql'", "sa", "");
    }
}
