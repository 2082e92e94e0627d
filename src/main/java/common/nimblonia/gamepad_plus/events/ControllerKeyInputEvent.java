/*
 * Reads the gamepad on a background thread and turns each poll into shared state: a pressed flag
 * for each key together with the previous poll's flags, and both sticks as raw and
 * deadzone-filtered pairs. startInputListener asks the game thread for the GLFW gamepad state
 * about every 10 ms; when GLFW returns true, it hands the state to readInput. readInput updates
 * the maps first and then runs the registered situation callbacks, so those callbacks see this
 * poll's values. It also forwards changes of ShiftOn to key.sneak. moveCursor and fireScroll only
 * compute: each takes a record and returns a new one, or null when there is nothing to do.
 */
package common.nimblonia.gamepad_plus.events;

import common.nimblonia.gamepad_plus.config.ControllerConfigManager;
import common.nimblonia.gamepad_plus.mapping.ControllerKey;
import common.nimblonia.gamepad_plus.mapping.ControllerKeyMapping;
import common.nimblonia.gamepad_plus.mapping.ControllerValue;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWGamepadState;

public class ControllerKeyInputEvent {
    public record DoubleFloat(float A, float B) {
    }

    /**
     * x, y and the bounds are inputs; moveCursor ignores the incoming newX and newY and fills them
     * itself.
     */
    public record MoveCursorData(long window, double x, double y, int maxX, int maxY, double newX, double newY) {
    }

    /**
     * mouseHandlerX and mouseHandlerY are the outputs of fireScroll; the shorter constructor sets
     * both to 0.
     */
    public record FireScrollData(boolean isScreenOpen, double x, double y, int guiWidth, int guiHeight, int windowWidth, int windowHeight, double mouseHandlerX, double mouseHandlerY) {
        public FireScrollData(boolean isScreenOpen, double x, double y, int guiWidth, int guiHeight, int windowWidth, int windowHeight) {
            this(isScreenOpen, x, y, guiWidth, guiHeight, windowWidth, windowHeight, 0d, 0d);
        }
    }

    /**
     * Has one entry per ControllerKey except NULL, filled by the static block, so get on a real
     * key never returns null.
     */
    public static final Map<ControllerKey, Boolean> isSingleKeyPressed = new EnumMap<>(ControllerKey.class);
    // I tasti del poll precedente, per ControllerKeyUtils.isDoubleKeyClicked
    public static final Map<ControllerKey, Boolean> wasSingleKeyPressed = new EnumMap<>(ControllerKey.class);
    /**
     * Deadzone-filtered values, while NoDEADZONEControllerValues keeps the same pair before
     * filtering; both are taken after the stick swap and the inversions.
     */
    public static final Map<ControllerValue, DoubleFloat> ControllerValues = new EnumMap<>(ControllerValue.class);
    public static final Map<ControllerValue, DoubleFloat> NoDEADZONEControllerValues = new EnumMap<>(ControllerValue.class);
    /**
     * volatile so that a value written on one thread is seen by readInput on the listener thread.
     */
    public static volatile boolean ShiftOn = false, isLeftClickSelectPressed = false;
    /**
     * The last ShiftOn value forwarded to key.sneak; only a difference from it triggers a new
     * forward.
     */
    private static boolean wasShiftOn = false;

    /**
     * generalInputSituation runs on every poll, while generalScreenInputSituation runs only when
     * both suppliers below allow it.
     */
    public static Runnable generalInputSituation, generalScreenInputSituation;
    // true: "non è mio, vai avanti"
    public static BooleanSupplier inGamePlayerInputSituation, inGamePlayerScreenInputSituation;

    static {
        for (ControllerKey key : ControllerKey.values()) {
            // NULL marks an empty slot in a bind, so it gets no entry and readInput never reads a
            // button for it.
            if (key == ControllerKey.NULL) continue;
            isSingleKeyPressed.put(key, false);
            wasSingleKeyPressed.put(key, false);
        }
        // Both axis maps start at (0, 0), so readers see the sticks at rest before the first poll.
        for (ControllerValue value : ControllerValue.values()) {
            ControllerValues.put(value, new DoubleFloat(0f, 0f));
            NoDEADZONEControllerValues.put(value, new DoubleFloat(0f, 0f));
        }
    }

    public static void startInputListener(Minecraft mc) {
        Thread listener = new Thread(() -> {
            GLFWGamepadState state = GLFWGamepadState.create();
            while (true) {
                try {
                    // GLFW si legge solo sul thread principale del gioco
                    if (CompletableFuture.supplyAsync(() -> GLFW.glfwGetGamepadState(ControllerConfigManager.controllerConfig.controller_id, state), mc).join())
                        readInput(state);
                    // The sleep sits outside the if, so when GLFW returns false readInput is
                    // skipped, the maps keep the last poll's values, and polling goes on at the
                    // same pace.
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // An interrupt ends the listener; any other exception is printed and polling
                    // continues on the next loop.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, "gamepad_plus input listener");
        // As a daemon, the endless loop does not keep the JVM alive on exit.
        listener.setDaemon(true);
        listener.start();
    }

    /**
     * synchronized on the class, so a direct call such as the test harness's poll cannot
     * interleave with the listener's call.
     */
    public static synchronized void readInput(GLFWGamepadState state) {
        // Copying before overwriting makes wasSingleKeyPressed hold the previous poll; with A held
        // on two polls both maps read true, which is how a click counts only once.
        wasSingleKeyPressed.putAll(isSingleKeyPressed);
        // Buttons are read by ordinal, which relies on ControllerKey listing A to DPAD_LEFT in
        // GLFW's button order; LT and RT follow and are read from axes.
        for (ControllerKey key : isSingleKeyPressed.keySet()) {
            // Trigger axes rest at -1 and reach 1, so above 0 means pressed past half travel.
            if (key == ControllerKey.LT || key == ControllerKey.RT)
                isSingleKeyPressed.put(key, state.axes(key == ControllerKey.LT ? GLFW.GLFW_GAMEPAD_AXIS_LEFT_TRIGGER : GLFW.GLFW_GAMEPAD_AXIS_RIGHT_TRIGGER) > 0f);
            else
                isSingleKeyPressed.put(key, state.buttons(key.ordinal()) == GLFW.GLFW_PRESS);
        }

        ControllerConfigManager.ControllerConfig config = ControllerConfigManager.controllerConfig;
        // joystick_inverted swaps which physical stick feeds each side; in GLFW each stick's Y
        // axis index is its X index plus 1, so left + 1 and right + 1 pick the matching Y.
        int left = config.joystick_inverted ? GLFW.GLFW_GAMEPAD_AXIS_RIGHT_X : GLFW.GLFW_GAMEPAD_AXIS_LEFT_X;
        int right = config.joystick_inverted ? GLFW.GLFW_GAMEPAD_AXIS_LEFT_X : GLFW.GLFW_GAMEPAD_AXIS_RIGHT_X;
        // Per-axis inversion is applied after the swap, so joystick_left_x_inverted negates
        // whichever stick currently feeds the left side.
        float leftX = state.axes(left) * (config.joystick_left_x_inverted ? -1 : 1);
        float leftY = state.axes(left + 1) * (config.joystick_left_y_inverted ? -1 : 1);
        float rightX = state.axes(right) * (config.joystick_right_x_inverted ? -1 : 1);
        float rightY = state.axes(right + 1) * (config.joystick_right_y_inverted ? -1 : 1);
        // LEFT_AXIS come il movimento del gioco: A avanti (su), B sinistra; RIGHT_AXIS: A verticale (giù), B orizzontale (destra)
        setAxis(ControllerValue.LEFT_AXIS, new DoubleFloat(-leftY, -leftX), config.joystick_left_deadzone);
        // The right stick keeps GLFW's signs: x 0.5, y 0.5 gives A = 0.5, B = 0.5.
        setAxis(ControllerValue.RIGHT_AXIS, new DoubleFloat(rightY, rightX), config.joystick_right_deadzone);

        // Callbacks run only after both the key and axis maps are updated for this poll.
        if (generalInputSituation != null) generalInputSituation.run();
        // A null supplier counts as true; the screen supplier is not asked once the first returns
        // false, and nothing runs without generalScreenInputSituation.
        if ((inGamePlayerInputSituation == null || inGamePlayerInputSituation.getAsBoolean())
                && (inGamePlayerScreenInputSituation == null || inGamePlayerScreenInputSituation.getAsBoolean())
                && generalScreenInputSituation != null) generalScreenInputSituation.run();

        // Abbassarsi: key.sneak segue ShiftOn quando cambia, così il tasto della tastiera non viene rilasciato
        if (ShiftOn != wasShiftOn && ControllerKeyMapping.ControllerKeyMappingKeyClass.get("key.sneak") instanceof KeyMapping sneak)
            KeyMapping.m_90837_(sneak.getKey(), wasShiftOn = ShiftOn);
    }

    /**
     * The deadzone zeroes the pair only when both parts are under it: with 0.15, (0.1, -0.1) reads
     * (0, 0), while (0.1, 0.5) is kept whole, 0.1 included.
     */
    private static void setAxis(ControllerValue value, DoubleFloat raw, double deadzone) {
        NoDEADZONEControllerValues.put(value, raw);
        boolean inDeadzone = Math.abs(raw.A()) < deadzone && Math.abs(raw.B()) < deadzone;
        ControllerValues.put(value, inDeadzone ? new DoubleFloat(0f, 0f) : raw);
    }

    // movX e movY come LEFT_AXIS B e A: positivi a sinistra e in alto
    public static MoveCursorData moveCursor(MoveCursorData data, float movX, float movY, double deadzone) {
        // Returns null, meaning no move, when the stick is inside the deadzone on both axes.
        if (Math.abs(movX) < deadzone && Math.abs(movY) < deadzone) return null;
        // The pixel step per poll at full tilt, for example 10 at sensitivity 1 and 20 at 2.
        double step = 10 * ControllerConfigManager.controllerConfig.joystick_gui_sensitivity;
        // Subtracting turns a positive, leftward movX into a smaller x. Example: x 100, movX -1,
        // step 10 gives 110. The result is clamped to 0..maxX, so x 852 with the same push gives
        // 853.
        double newX = Math.max(0, Math.min(data.maxX(), data.x() - movX * step));
        double newY = Math.max(0, Math.min(data.maxY(), data.y() - movY * step));
        // The old x and y are kept next to the new ones, so the caller gets both positions.
        return new MoveCursorData(data.window(), data.x(), data.y(), data.maxX(), data.maxY(), newX, newY);
    }

    public static FireScrollData fireScroll(FireScrollData data) {
        // With no screen open there is nothing to scroll, so the result is null.
        if (!data.isScreenOpen()) return null;
        // Scales window pixels to GUI units: x 400 with guiWidth 427 and windowWidth 854 gives
        // 200, and y 200 with 240 over 480 gives 100.
        return new FireScrollData(true, data.x(), data.y(), data.guiWidth(), data.guiHeight(), data.windowWidth(), data.windowHeight(),
                data.x() * data.guiWidth() / data.windowWidth(), data.y() * data.guiHeight() / data.windowHeight());
    }
}
