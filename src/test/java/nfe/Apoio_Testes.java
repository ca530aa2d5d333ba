/*
 * Test helpers that run SQL against the same database the program uses, build the window once,
 * close modal dialogs while an action runs and read the last logged error.
 */
package nfe;

import banco_de_dados.Class_Conexao;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

// Apoio dos testes: banco em memória (banco.url no pom), a janela e os diálogos modais
final class Apoio_Testes {

    /**
     * Binds the values to the ? placeholders in order, starting at 1, on a connection of its own.
     */
    static void Executar(String sql, Object... valores) throws Exception {
        try (Connection conn = Class_Conexao.GetConnection();
             PreparedStatement Pstmt = conn.prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                Pstmt.setObject(i + 1, valores[i]);
            }
            Pstmt.execute();
        }
    }

    static void Abrir_Janela() throws Exception {
        // The static fields survive between tests, so the window is built only once, on the event
        // thread, and never shown.
        if (Interface_NFe.Table == null) {
            SwingUtilities.invokeAndWait(Interface_NFe::new);
        }
    }

    // Roda a ação e fecha de outra thread os diálogos que ela abrir; devolve a primeira mensagem, ou null
    static String Mensagem(Runnable acao) throws InterruptedException {
        List<String> mensagens = new CopyOnWriteArrayList<>();
        Thread vigia = new Thread(() -> {
            // Polls every 50 ms; a modal dialog blocks the action until this thread disposes of
            // it.
            while (!Thread.currentThread().isInterrupted()) {
                for (Window janela : Window.getWindows()) {
                    if (janela instanceof JDialog && janela.isShowing()) {
                        mensagens.add(String.valueOf(((JOptionPane) ((JDialog) janela).getContentPane().getComponent(0)).getMessage()));
                        janela.dispose();
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        vigia.start();
        acao.run();
        // The interrupt wakes the sleep, and join waits, so no message is added after the list is
        // read.
        vigia.interrupt();
        vigia.join();
        return mensagens.isEmpty() ? null : mensagens.get(0);
    }

    static String Ultimo_Erro() throws Exception {
        List<String> linhas = Files.readAllLines(Paths.get("erros.log"));
        // Expects at least one line; the last one is the error Class_Save_Erros wrote most
        // recently.
        return linhas.get(linhas.size() - 1);
    }
}
