/*
 * Tests what gamepad input does while a screen is open, using GamepadHarness to place the cursor
 * and feed gamepad states to the stub Minecraft in mc. There are two nested groups, and each test
 * first runs its group's @BeforeEach, which resets the harness and opens a fresh screen. In the
 * container group, a chest screen shows four slots, and the test compares the clicks that
 * mc.f_91072_ collects. In the other group, a plain screen holds one button and handles scrolling,
 * and both log what they receive into a list that the tests compare whole.
 */
package elnonex.gamepad_plus;

import static common.nimblonia.gamepad_plus.mapping.ControllerKey.*;
import static elnonex.gamepad_plus.GamepadHarness.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode.InventoryClick;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraftforge.client.gui.CreativeTabsScreenPage;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

// What the gamepad does through MOD's screen situations
class ScreenInputTest {
    @Nested
    class InAContainer {
        /**
         * The window id of the test menu; every expected InventoryClick names it first.
         */
        private static final int CONTAINER = 5;
        private AbstractContainerScreen<?> screen;

        @BeforeEach
        void open() {
            reset();
            AbstractContainerMenu menu = new AbstractContainerMenu(CONTAINER) {
            };
            // The slots are 18 pixels apart and form a 2x2 grid: slot 0 at (8,84) and slot 1 at
            // (26,84) on top, slot 2 at (8,102) and slot 3 at (26,102) below. The d-pad test
            // relies on this layout.
            menu.f_38839_.add(new Slot(0, 8, 84));
            menu.f_38839_.add(new Slot(1, 26, 84));
            menu.f_38839_.add(new Slot(2, 8, 102));
            menu.f_38839_.add(new Slot(3, 26, 102));
            mc.f_91074_.f_36096_ = menu;
            screen = new AbstractContainerScreen<>(menu, mc.f_91074_.m_150109_(), Component.m_237113_("Chest")) {
            };
            mc.m_91152_(screen);
            // Forgets any clicks made while the screen was opening, since the click test compares
            // the whole list and a leftover entry would fail it.
            mc.f_91072_.clicks.clear();
        }

        /**
         * Puts the cursor 8 pixels in from the slot's corner, which is the middle of a 16-pixel
         * slot. For slot 1 that is (guiLeft + 34, guiTop + 92).
         */
        private void pointAt(int slot) {
            Slot s = screen.m_6262_().f_38839_.get(slot);
            setCursorGui(screen.getGuiLeft() + s.f_40220_ + 8, screen.getGuiTop() + s.f_40221_ + 8);
        }

        @Test
        void leftStickMovesTheCursor() {
            setCursor(400, 200);
            // The first two sticks() axes move the cursor here; full right must raise x and leave
            // y at 200.
            poll(sticks(1f, 0f, 0f, 0f));
            assertTrue(mc.f_91067_.m_91589_() > 400);
            assertEquals(200, mc.f_91067_.m_91594_());
            // A negative stick y means up, and it must lower the cursor's y because screen y grows
            // downward.
            poll(sticks(0f, -1f, 0f, 0f));
            assertTrue(mc.f_91067_.m_91594_() < 200, "stick up: cursor up");
        }

        @Test
        void selectQuickMoveAndTakeHalfClickTheSlotUnderTheCursor() {
            pointAt(1);
            tap(A);
            tap(X);
            tap(Y);
            // Each click lists container 5, slot 1, a mouse button and a click type. A gives a
            // left PICKUP, X gives a QUICK_MOVE, and Y gives a PICKUP with button 1, the
            // right-button pick-up that takes half a stack.
            assertEquals(List.of(new InventoryClick(CONTAINER, 1, 0, ClickType.PICKUP), new InventoryClick(CONTAINER, 1, 0, ClickType.QUICK_MOVE),
                    new InventoryClick(CONTAINER, 1, 1, ClickType.PICKUP)), mc.f_91072_.clicks);
        }

        @Test
        void closeClosesIt() {
            tap(B);
            // f_91080_ is the field that the Minecraft stub's m_91152_ sets, so null means no
            // screen is left open.
            assertNull(mc.f_91080_);
        }

        @Test
        void dpadMovesToTheNearestSlotThatWay() {
            waitCooldowns();
            pointAt(0);
            tap(DPAD_RIGHT);
            // From slot 0 at (8,84), right finds slot 1 at (26,84), and down, tested next, finds
            // slot 2 at (8,102).
            assertSame(screen.m_6262_().f_38839_.get(1), screen.getSlotUnderMouse());
            waitCooldowns();
            pointAt(0);
            tap(DPAD_DOWN);
            assertSame(screen.m_6262_().f_38839_.get(2), screen.getSlotUnderMouse());
            waitCooldowns();
            // The cursor is still on slot 2. Right leads to slot 3 and down has nothing below, so
            // landing on slot 3 shows that right was taken.
            tap(DPAD_RIGHT, DPAD_DOWN); // right wins
            assertSame(screen.m_6262_().f_38839_.get(3), screen.getSlotUnderMouse());
            waitCooldowns();
            // Slot 3 is the right-most slot in its row, so the cursor must not move.
            tap(DPAD_RIGHT); // nothing on the right: it stays
            assertSame(screen.m_6262_().f_38839_.get(3), screen.getSlotUnderMouse());
            waitCooldowns();
            // The cursor is at x 2 on slot 0's middle row. Both slots 0 and 1 lie to the right,
            // and the nearer one, slot 0, must be chosen.
            setCursorGui(screen.getGuiLeft() + 2, screen.getGuiTop() + 92); // on no slot, left of slot 0
            tap(DPAD_RIGHT);
            assertSame(screen.m_6262_().f_38839_.get(0), screen.getSlotUnderMouse());
        }

        @Test
        void creativePagesTurnBothWaysAndWrap() {
            CreativeModeInventoryScreen creative = new CreativeModeInventoryScreen(mc.f_91074_, 3);
            mc.m_91152_(creative);
            CreativeTabsScreenPage first = creative.getCurrentPage();
            // RT turns one page forward and LT one page back.
            tap(RT);
            CreativeTabsScreenPage second = creative.getCurrentPage();
            assertNotSame(first, second);
            tap(LT);
            assertSame(first, creative.getCurrentPage());
            // A second LT from the first page must wrap to the last page, and the two asserts tell
            // it apart from both first and second, so the test needs at least three pages.
            tap(LT);
            assertNotSame(first, creative.getCurrentPage());
            assertNotSame(second, creative.getCurrentPage());
        }
    }

    @Nested
    class InAnotherScreen {
        /**
         * Holds "press", "release" and "scroll <delta>" in the order the button and screen receive
         * them.
         */
        private final List<String> events = new ArrayList<>();

        @BeforeEach
        void open() {
            reset();
            // The button covers x 100 to 150 and y 100 to 120, so the cursor at (120,110) used
            // below lies inside it.
            AbstractButton button = new AbstractButton(100, 100, 50, 20, Component.m_237113_("ok")) {
                public void m_5691_() {
                    events.add("press");
                }

                public boolean m_6348_(double mouseX, double mouseY, int button) {
                    events.add("release");
                    return true;
                }
            };
            mc.m_91152_(new Screen(Component.m_237113_("test")) {
                protected void m_7856_() {
                    m_142416_(button);
                }

                // Logs the delta as a double, so a delta of -1 shows as "scroll -1.0".
                public boolean m_6050_(double mouseX, double mouseY, double delta) {
                    events.add("scroll " + delta);
                    return true;
                }
            });
        }

        @Test
        void selectPressesAndReleasesTheButtonUnderTheCursor() {
            setCursorGui(120, 110);
            // A held A must give only "press"; "release" is expected only after a poll with
            // nothing held.
            poll(state(A));
            assertEquals(List.of("press"), events);
            poll(state());
            assertEquals(List.of("press", "release"), events);
        }

        @Test
        void closeClosesIt() {
            tap(B);
            assertNull(mc.f_91080_);
        }

        @Test
        void rightStickScrolls() {
            waitCooldowns();
            poll(sticks(0f, 0f, 0f, 1f));
            // A right stick pushed fully down (y = 1) must scroll by -1.0, that is downward.
            assertEquals(List.of("scroll -1.0"), events);
        }
    }
}
