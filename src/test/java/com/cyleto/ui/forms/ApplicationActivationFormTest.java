/*
 * Starts a separate licence server process once for the class, waits until its port accepts
 * connections, and destroys the process when the class ends. The single test submits a refused key
 * and then an empty key through the activation form, checking the messages, that the main window
 * stays disabled and that no token row is stored.
 */
package com.cyleto.ui.forms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyleto.FxTest;
import com.cyleto.ui.utility.ApplicationActivationFormUtil;

import java.io.File;
import java.net.Socket;

import javafx.scene.paint.Color;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The activation job against the licence server stand-in in stubs/, which always refuses. */
class ApplicationActivationFormTest extends FxTest {
    /**
     * Shared between the start and stop methods, which run once around all tests of the class.
     */
    static Process licenceServer;

    @BeforeAll
    static void startLicenceServer() throws Exception {
        // Runs the same JDK as the tests and launches the Java source file directly.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        licenceServer = new ProcessBuilder(java, "stubs/LicenceServer.java").inheritIO().start();
        // Retries every 200 ms for up to 30 s; the first accepted connection returns, and after
        // the deadline the last connection failure is rethrown.
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            try (Socket socket = new Socket("localhost", 9090)) {
                return;
            } catch (Exception notYet) {
                if (System.currentTimeMillis() > end) throw notYet;
                Thread.sleep(200);
            }
        }
    }

    @AfterAll
    static void stopLicenceServer() {
        licenceServer.destroy();
    }

    @Test
    void aRefusedKeyShowsTheMessageInRedAndKeepsTheGate() {
        fx(() -> ApplicationActivationFormUtil.getStage().show());
        ApplicationActivationForm form = openForm(ApplicationActivationForm.class);

        fx(() -> form.getKeyTxtField().setText("ABCD-1234"));
        press(form.getActivateButton());
        assertTrue(fx(() -> form.getKeyValidationText().isVisible()));
        assertEquals("The licence key \"ABCD-1234\" is not valid.", fx(() -> form.getKeyValidationText().getText()));
        assertEquals(Color.RED, fx(() -> form.getKeyValidationText().getFill()));
        // A refused key leaves the main window disabled and stores no JWT_TOKEN row.
        assertTrue(fx(() -> mainRoot().isDisabled()));
        assertTrue(rows("select * from keyValueData where domain='JWT_TOKEN'").isEmpty());

        // An empty key gives its own message rather than the refused-key one.
        fx(() -> form.getKeyTxtField().clear());
        press(form.getActivateButton());
        assertEquals("No licence key was given.", fx(() -> form.getKeyValidationText().getText()));

        press(form.getCloseButton());
        assertFalse(fx(() -> ApplicationActivationFormUtil.getStage().isShowing()));
    }
}
