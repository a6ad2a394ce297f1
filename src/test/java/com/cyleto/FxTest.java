/*
 * Starts the program once per test JVM and runs test code on the FX thread, blocking until it
 * finishes. The shared mainStage is set once the program's start method returns. Tests find nodes
 * by type or predicate in the showing windows, fire buttons, clicks and keys straight at nodes,
 * and read the database through rows(). Finders and actions go through fx() or waitUntil(), so
 * node state is only read on the FX thread.
 */
package com.cyleto;

import com.cyleto.model.utility.DbUtil;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Label;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.BeforeAll;

/**
 * Starts the program once per test JVM, as StartApp does, and gives the tests a way to act on the
 * FX thread. The main window stays behind the licence gate, so tests use its parts directly.
 */
public abstract class FxTest {
    /**
     * Shared by every test class, so the program starts only once however many test classes run.
     */
    protected static Stage mainStage;

    @BeforeAll
    static void startProgram() throws Exception {
        if (mainStage != null) return;
        Platform.startup(() -> {});
        // Keeps the FX runtime alive after the last window closes, so later tests can still queue
        // work on it.
        Platform.setImplicitExit(false);
        fx(() -> {
            // The main class is in the unnamed package, which a named package cannot import, so it
            // is loaded by name.
            Application app = (Application) Class.forName("TeaWizardMain").getDeclaredConstructor().newInstance();
            Stage stage = new Stage();
            app.start(stage);
            mainStage = stage;
        });
    }

    /**
     * A Runnable-like action that may throw checked exceptions.
     */
    public interface FxAction { void run() throws Exception; }

    public static void fx(FxAction action) {
        fx(() -> { action.run(); return null; });
    }

    public static <T> T fx(Callable<T> callable) {
        // On the FX thread the call runs directly. Queuing it and waiting would block that thread
        // on itself.
        if (Platform.isFxApplicationThread()) {
            try { return callable.call(); } catch (Exception e) { throw new AssertionError(e); }
        }
        CompletableFuture<T> future = new CompletableFuture<>();
        Platform.runLater(() -> {
            try { future.complete(callable.call()); } catch (Throwable t) { future.completeExceptionally(t); }
        });
        try {
            // A call that does not finish within 30 seconds ends the wait with a TimeoutException,
            // reported as an AssertionError.
            return future.get(30, TimeUnit.SECONDS);
        } catch (Exception e) {
            // The cause of the ExecutionException is unwrapped, so the failure shows the
            // callable's own exception.
            throw new AssertionError(e.getCause() != null ? e.getCause() : e);
        }
    }

    /** Waits up to ten seconds for the condition, checked on the FX thread. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        // Each check runs on the FX thread. It repeats every 50 ms, about 200 times within the 10
        // seconds.
        while (!fx(condition::getAsBoolean)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    public static Parent mainRoot() {
        return mainStage.getScene().getRoot();
    }

    /** The showing windows other than the main one, newest last. */
    public static List<Stage> openStages() {
        return fx(() -> {
            List<Stage> stages = new ArrayList<>();
            for (Window window : Window.getWindows())
                if (window instanceof Stage stage && window != mainStage && window.isShowing()) stages.add(stage);
            return stages;
        });
    }

    /** The newest showing window's node of that type, once one shows. */
    public static <T> T openForm(Class<T> type) {
        waitUntil(() -> openStages().stream().anyMatch(stage -> find(stage.getScene().getRoot(), type, n -> true) != null));
        return fx(() -> {
            List<Stage> stages = openStages();
            // Searches from the newest window back to the oldest, so the newest match wins.
            for (int i = stages.size() - 1; i >= 0; i--) {
                T form = find(stages.get(i).getScene().getRoot(), type, n -> true);
                if (form != null) return form;
            }
            return null;
        });
    }

    @SuppressWarnings("unchecked")
    public static <T> T find(Node root, Class<T> type, Predicate<T> predicate) {
        // Depth-first and pre-order: a node is tested before its children, and the children in
        // order, so the first match found is returned.
        if (type.isInstance(root) && predicate.test((T) root)) return (T) root;
        if (root instanceof Parent parent) {
            for (Node child : parent.getChildrenUnmodifiable()) {
                T found = find(child, type, predicate);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Fires the button's action even behind the disabled main window. */
    public static void press(ButtonBase button) {
        // The event goes straight to the button's handlers, so its place on screen and focus do
        // not matter.
        fx(() -> Event.fireEvent(button, new ActionEvent()));
    }

    /** Starts the action and does not wait for it, for handlers that wait on a dialog. */
    public static void later(FxAction action) {
        Platform.runLater(() -> {
            // A failure is thrown on the FX thread, not to the test, so the test only notices it
            // through what it later checks.
            try { action.run(); } catch (Exception e) { throw new RuntimeException(e); }
        });
    }

    /** The confirmation dialog that is showing. */
    public static DialogPane dialog() {
        waitUntil(() -> openStages().stream().anyMatch(stage -> stage.getScene().getRoot() instanceof DialogPane));
        // Returns the first DialogPane among the open windows once one shows.
        return fx(() -> openStages().stream().map(stage -> stage.getScene().getRoot())
                .filter(DialogPane.class::isInstance).map(DialogPane.class::cast).findFirst().get());
    }

    public static void answer(DialogPane dialog, ButtonType buttonType) {
        press((ButtonBase) fx(() -> dialog.lookupButton(buttonType)));
        // Done when the dialog's scene is gone, its window is gone, or the window is hidden.
        waitUntil(() -> dialog.getScene() == null || dialog.getScene().getWindow() == null || !dialog.getScene().getWindow().isShowing());
    }

    /** The label that shows the named FontAwesome icon. */
    public static Label iconLabel(Node root, String iconName) {
        // Returns null when no label carries that icon.
        return fx(() -> find(root, Label.class, label -> label.getGraphic() instanceof FontAwesomeIcon icon
                && icon.getIconName().equals(iconName)));
    }

    public static void click(Node node) {
        // A single primary-button click at 0,0, marked as synthesized, fired at the node.
        fx(() -> Event.fireEvent(node, new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
                false, false, false, false, true, false, false, true, false, false, null)));
    }

    public static void key(Node node, KeyCode code, boolean control) {
        // Only KEY_PRESSED is fired, with no typed or released event.
        fx(() -> Event.fireEvent(node, new KeyEvent(KeyEvent.KEY_PRESSED, "", "", code, false, control, false, false)));
    }

    public static List<Map<String, Object>> rows(String sql, Object... params) {
        try (Connection connection = DbUtil.getDbConnection();
             PreparedStatement statement = connection.prepareStatement(sql)) {
            // Parameters are bound in order to JDBC's 1-based indexes.
            for (int i = 0; i < params.length; i++) statement.setObject(i + 1, params[i]);
            List<Map<String, Object>> rows = new ArrayList<>();
            // A statement that gives no result set, such as an insert, returns an empty list, so
            // the same helper also writes.
            if (!statement.execute()) return rows;
            ResultSet resultSet = statement.getResultSet();
            while (resultSet.next()) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (int c = 1; c <= resultSet.getMetaData().getColumnCount(); c++)
                    row.put(resultSet.getMetaData().getColumnLabel(c).toUpperCase(), resultSet.getObject(c));
                rows.add(row);
            }
            return rows;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
