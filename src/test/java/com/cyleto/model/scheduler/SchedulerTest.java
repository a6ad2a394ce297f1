/*
 * Starts the scheduler on a throwaway window with the activation stage hidden. It then waits until
 * the first timer run, which is scheduled with no delay, disables the root and shows that stage
 * again. This relies on validation failing, as it does behind the program's licence gate.
 */
package com.cyleto.model.scheduler;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyleto.FxTest;
import com.cyleto.ui.utility.ApplicationActivationFormUtil;

import javafx.scene.Scene;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;

class SchedulerTest extends FxTest {

    @Test
    void disablesTheWindowAndShowsTheActivationFormOnceTheTokenNoLongerValidates() {
        VBox root = new VBox();
        Scheduler scheduler = new Scheduler();
        fx(() -> {
            Stage stage = new Stage();
            stage.setScene(new Scene(root, 200, 200));
            stage.show();
            ApplicationActivationFormUtil.getStage().hide();
            scheduler.start(root);
        });
        try {
            waitUntil(() -> root.isDisabled() && ApplicationActivationFormUtil.getStage().isShowing());
        } finally {
            // Stopped in finally so the timer is cancelled even when the wait fails.
            scheduler.stop();
        }
        assertTrue(fx(root::isDisabled));
    }
}
