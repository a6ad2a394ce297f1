package com.cyleto.model.scheduler;

import com.cyleto.model.utility.SecurityUtil;
import com.cyleto.ui.utility.ApplicationActivationFormUtil;

import java.util.Timer;
import java.util.TimerTask;

import javafx.application.Platform;
import javafx.scene.Parent;
import javafx.stage.Stage;

/**
 * Keeps the licence check in force while the program runs: the stored token is validated again on
 * a fixed interval, and once it fails the window is disabled and the activation form shown.
 */
public class Scheduler {
    static final long LICENCE_CHECK_INTERVAL_MILLIS = 60 * 60 * 1000;

    private Timer timer;

    public void start(Parent root) {
        // A daemon timer never holds the program open.
        timer = new Timer("licence-check", true);
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (!SecurityUtil.validateJwt()) {
                    Platform.runLater(() -> {
                        root.setDisable(true);
                        Stage stage = ApplicationActivationFormUtil.getStage();
                        if (stage.getOwner() == null) stage.initOwner(root.getScene().getWindow());
                        stage.show();
                    });
                }
            }
        }, 0, LICENCE_CHECK_INTERVAL_MILLIS);
    }

    public void stop() {
        if (timer != null) timer.cancel();
    }
}
