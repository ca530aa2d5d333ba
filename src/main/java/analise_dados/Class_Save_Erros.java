/*
 * Appends one line per error to a log file in the working directory. When the file itself can't be
 * written, the line's error text goes to standard error instead.
 */
package analise_dados;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Class_Save_Erros {

    // Acrescenta uma linha (data e hora, módulo, classe, erro) ao erros.log do diretório de trabalho
    public static void Save_Erros(String modulo, String classe, String erro) {
        // Append mode keeps earlier lines, and the writer is closed after each call, so every line
        // is flushed at once.
        try (PrintWriter out = new PrintWriter(new FileWriter("erros.log", true))) {
            out.println(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()) + " | " + modulo + " | " + classe + " | " + erro);
        } catch (IOException e) {
            System.err.println("Save_Erros error : " + e.toString() + " | " + erro);
        }
    }
}
