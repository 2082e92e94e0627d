/*
 * Builds a four-page controller settings screen (key bindings, controller selection, joystick
 * tuning, general options), switched with the LB/RB icons in the footer. The outer screen owns the
 * layout centre, the shared scrollbar and the current page index, and forwards render, tick and
 * mouse events to whichever inner area the current page needs. The pages edit
 * ControllerConfigManager.controllerConfig and ControllerKeyMapping.ControllerKeyBinds in memory,
 * and the save button writes both files. Key capture runs on background threads that poll
 * ControllerKeyInputEvent's pressed-key and axis maps every 25 ms. Changing page removes the
 * registered widgets and reruns m_7856_, which registers the new page's buttons.
 */
package elnonex.gamepad_plus.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import common.nimblonia.gamepad_plus.config.ControllerConfigManager;
import common.nimblonia.gamepad_plus.events.ControllerKeyInputEvent;
import common.nimblonia.gamepad_plus.mapping.ControllerKey;
import common.nimblonia.gamepad_plus.mapping.ControllerKeyBind;
import common.nimblonia.gamepad_plus.mapping.ControllerKeyMapping;
import common.nimblonia.gamepad_plus.mapping.ControllerValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec2;

import elnonex.gamepad_plus.estetic.StylesManager;
import elnonex.gamepad_plus.robautile.AdvancedButton;
import elnonex.gamepad_plus.robautile.AdvancedScrolling;
import elnonex.gamepad_plus.robautile.Operazioni;
import elnonex.gamepad_plus.robautile.RenderingMethods;
import elnonex.gamepad_plus.robautile.ScreenOperazioni;
import elnonex.gamepad_plus.robautile.ScrollingText;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.glfw.GLFW;

public class ControllerSettingsScreen extends Screen {
    /**
     * Single texture atlas for every panel, row, icon slot, slider and button image below,
     * addressed by the u/v offsets passed to renderIMG and AdvancedButton.Image.
     */
    ResourceLocation TEXTURE = new ResourceLocation("gamepad_plus", "textures/gui/controller_settings_gui.png");
    /**
     * CentroX and CentroY are half of W and H. Every widget and hit box is placed as an offset
     * from them, so all positions follow a resize.
     */
    private int CentroX, CentroY, W, H; // centri
    public final KeybindsArea keybindsArea;
    private final SelectControllerArea selectControllerArea;
    final JoysticksArea joysticksArea;
    final GeneralArea generalArea;
    private AdvancedButton buttonSave;
    private AdvancedScrolling advancedScrolling;
    /**
     * Index i is the title of page i. The constructor replaces these translation keys with
     * translated display strings, so after construction it never holds keys.
     */
    private String[] PagineTitle = new String[]{"gamepad_plus.gui.controllersettings.keybindings", "gamepad_plus.gui.controllersettings.select_controller", "gamepad_plus.gui.controllersettings.joysticks", "gamepad_plus.gui.controllersettings.general"};
    /**
     * Current page, always kept in 0..3 by cambiaPagina: 0 key bindings, 1 controller selection, 2
     * joysticks, 3 general, matching the order of PagineTitle and the dispatch in m_7856_, render,
     * tick and the mouse handlers.
     */
    private short pagginaCorrente = 0;

    /**
     * Translates each page title once. It then builds all four areas up front, which reads the
     * key-mapping lists and scans connected joysticks as soon as the screen is created.
     */
    public ControllerSettingsScreen() {
        super(Component.m_237113_(""));
        final String[] tradotti = new String[PagineTitle.length];

        for (int x = 0; x < PagineTitle.length; x++) {
            tradotti[x] = Component.m_237115_(PagineTitle[x]).getString();
        }

        PagineTitle = tradotti;

        keybindsArea = new KeybindsArea();
        selectControllerArea = new SelectControllerArea();
        joysticksArea = new JoysticksArea();
        generalArea = new GeneralArea();
    }

    /**
     * Reports whether a key capture is armed: true from 100 ms after a binding row is clicked
     * until a binding is stored or the capture is cancelled.
     */
    public boolean getInputKeySet() {
        return keybindsArea.attesaInputKey;
    }

    /**
     * Recomputes the centre from f_96543_ and f_96544_ and rebuilds the widgets. cambiaPagina
     * calls it after removing widgets. Because pagginaCorrente is a field, the page survives the
     * rebuild. Example: with 400 and 240 the centre is (200,120) and the save button sits at
     * (105,186).
     */
    @Override
    protected void m_7856_() {
        W = f_96543_;
        H = f_96544_;

        CentroX = W / 2;
        CentroY = H / 2;

        // KeyBindItem.init only stores centres and x positions and returns empty lists. So on
        // every page this loop registers nothing, but it positions the keybind rows.
        for (final AdvancedButton advancedButton : keybindsArea.init(CentroX, CentroY)) {
            this.m_142416_(advancedButton);
        }

        // A 15x15 save button that calls SaveData. Its default, hover and pressed images come from
        // the atlas, and pressedImageTick is given the pressed image with a count of 15.
        buttonSave = AdvancedButton.builder(Component.m_237113_(""), button -> SaveData()).pos(CentroX - 95, CentroY + 66).size(15, 15).defaultImage(new AdvancedButton.Image(TEXTURE, CentroX - 95, CentroY + 66, 211, 225, 15, 15)).hoverImage(new AdvancedButton.Image(TEXTURE, CentroX - 95, CentroY + 66, 226, 225, 15, 15)).pressedImageTick(new AdvancedButton.Image(TEXTURE, CentroX - 95, CentroY + 66, 241, 225, 15, 15), 15).tooltip(Tooltip.m_257550_(Component.m_237115_("gamepad_plus.gui.controllersettings.tooltip.save"))).build();

        this.m_142416_(buttonSave);

        // Recreated on every call, so each page change or rebuild replaces the previous scroll
        // state. Both list pages scale its getValue() by their own MaxPosYLista.
        advancedScrolling = new AdvancedScrolling(CentroX - 94, CentroY - 82, 14, 19, new AdvancedScrolling.Image(TEXTURE, 0, 0, 242, 0, 14, 19), new AdvancedScrolling.Image(TEXTURE, 0, 0, 228, 0, 14, 19), (CentroY - 76), CentroY + 45);

        // Page-specific setup. Page 0 repeats the call above. Page 1 only positions its rows.
        // Pages 2 and 3 return real buttons, which are registered here with m_142416_.
        if (pagginaCorrente == 0) {
            keybindsArea.init(CentroX, CentroY);
        } else if (pagginaCorrente == 1) {
            selectControllerArea.init(CentroX, CentroY);
        } else if (pagginaCorrente == 2) {
            for (final AdvancedButton advancedButton : joysticksArea.init(CentroX, CentroY)) {
                this.m_142416_(advancedButton);
            }
        } else if (pagginaCorrente == 3) {
            for (final AdvancedButton advancedButton : generalArea.init()) {
                this.m_142416_(advancedButton);
            }
        }

    }

    /**
     * Only persists state. The pages write their edits straight into the shared config and mapping
     * objects as the user changes them.
     */
    private void SaveData() {
        ControllerConfigManager.saveDataFile();
        ControllerKeyMapping.saveDataFile();
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics gg, int mouseX, int mouseY, float partialTicks) {
        super.m_280273_(gg);

        ScreenOperazioni.renderIMG(gg, TEXTURE, CentroX - 81, CentroY - 86, 0, 0, 163, 172);

        RenderingMethods.GuiGraphicsTestoScalato(gg, Component.m_237115_("gamepad_plus.gui.controllersettings.title").getString(), 2f, Minecraft.m_91087_().f_91062_, new Vec2(CentroX, CentroY - 105), 0xFFFFFF, true, RenderingMethods.PosizioneTesto.CENTRO, true);

        // Pages 0 and 1 show the scrollbar track and scroller. The other pages get two texture
        // pieces that fill the same side strip instead.
        if (advancedScrolling != null && (pagginaCorrente == 0 || pagginaCorrente == 1)) {
            ScreenOperazioni.renderIMG(gg, TEXTURE, CentroX - 100, CentroY - 84, 236, 19, 20, 168);
            advancedScrolling.m_88315_(gg, mouseX, mouseY, partialTicks);
        } else {
            ScreenOperazioni.renderIMG(gg, TEXTURE, CentroX - 100, CentroY + 66, 236, 169, 20, 18);
            ScreenOperazioni.renderIMG(gg, TEXTURE, CentroX - 100, CentroY + 62, 236, 19, 20, 4);
        }

        RenderingMethods.GuiGraphicsTestoScalato(gg, PagineTitle[pagginaCorrente], 1.25f, Minecraft.m_91087_().f_91062_, new Vec2(CentroX, CentroY + 75), 0xFFFFFF, false, RenderingMethods.PosizioneTesto.CENTRO, true);

        // These 16x16 icon spots match the hit boxes tested in m_6375_ for page changes, so moving
        // an icon means moving its hit box too.
        StylesManager.getIconData(ControllerKey.RB).renderDinamicResize(gg, CentroX + 62, CentroY + 67, 16, 16);
        StylesManager.getIconData(ControllerKey.LB).renderDinamicResize(gg, CentroX - 77, CentroY + 67, 16, 16);

        if (pagginaCorrente == 0) {
            keybindsArea.render(gg);
        } else if (pagginaCorrente == 1) {
            selectControllerArea.render(gg);
        } else if (pagginaCorrente == 2) {
            joysticksArea.render(gg, mouseX);
        } else if (pagginaCorrente == 3) {
            generalArea.render(gg);
        }

        try {

            super.m_88315_(gg, mouseX, mouseY, partialTicks);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Screen tick counter cycling 1..20. Areas advance scrolling text when it is a multiple of 5,
     * and the controller list reloads when it is 20.
     */
    short tick = 1;

    /**
     * Only pages 0 and 1 have tick work: key capture and row titles on page 0, the controller list
     * refresh on page 1.
     */
    @Override
    public void m_86600_() {
        if (pagginaCorrente == 0)
            keybindsArea.tick(tick);
        if (pagginaCorrente == 1)
            selectControllerArea.tick(tick);

        // Pre-increment, then wrap. After 20 it returns to 1, so 0 never occurs and the multiples
        // of 5 are 5, 10, 15 and 20.
        if (++tick > 20) {
            tick = 1;
        }

        super.m_86600_();
    }

    @Override
    public boolean m_6050_(double deltaX, double deltaY, double delta) {
        if (advancedScrolling != null)
            advancedScrolling._mouseScrolled(deltaX, deltaY, delta);

        return super.m_6050_(deltaX, deltaY, delta);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (advancedScrolling != null)
            advancedScrolling._mouseClicked(mouseX, mouseY, button);

        if (keybindsArea != null && pagginaCorrente == 0)
            keybindsArea.mouseClick(mouseX, mouseY, button);

        if (selectControllerArea != null && pagginaCorrente == 1)
            selectControllerArea.mouseClick(mouseX, mouseY, button);

        if (joysticksArea != null && pagginaCorrente == 2)
            joysticksArea.mouseClick(mouseX, mouseY, button);


        if (button == 0) {
            if (mouseX >= CentroX + 62 && mouseX <= (CentroX + 78) && mouseY >= CentroY + 67 && mouseY <= (CentroY + 83)) {
                cambiaPagina(true);
            }

            if (mouseX >= CentroX - 78 && mouseX <= (CentroX - 62) && mouseY >= CentroY + 67 && mouseY <= (CentroY + 83)) {
                cambiaPagina(false);
            }
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Cancels any pending key capture first, so a capture never continues on another page. Then it
     * wraps the index over the four titles: next from 3 gives 0, previous from 0 gives 3.
     */
    public void cambiaPagina(final boolean successiva) {
        keybindsArea.reset();

        if (successiva) {
            if (pagginaCorrente + 1 > PagineTitle.length - 1) {
                pagginaCorrente = 0;
            } else {
                pagginaCorrente++;
            }
        } else {
            if (pagginaCorrente - 1 < 0) {
                pagginaCorrente = (short) (PagineTitle.length - 1);
            } else {
                pagginaCorrente--;
            }
        }

        // Iterates over a copy, so removals made through m_169411_ do not alter the list being
        // walked.
        final List<Renderable> renderables = new ArrayList<>(f_169369_);


        for (final Renderable renderable : renderables) {
            if (renderable instanceof GuiEventListener guiEventListener) {

                this.m_169411_(guiEventListener);
            }
        }

        // Rebuild with the new pagginaCorrente. This re-creates the scrollbar and the page's
        // buttons at the current centre.
        this.m_7856_();
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (advancedScrolling != null)
            advancedScrolling._mouseReleased(mouseX, mouseY, button);

        if (joysticksArea != null && pagginaCorrente == 2)
            joysticksArea.mouseRelease(mouseX, mouseY, button);

        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7043_() {
        return true;
    }

    /**
     * Scrollable list of key-binding rows grouped under category header rows. It also holds the
     * controller-input capture that assigns a new binding to the row waiting for input.
     */
    private class KeybindsArea {
        /**
         * posYLista is the scroll offset in pixels, but the constructor first uses it as the
         * running row counter. MaxPosYLista is the largest offset the scrollbar can reach.
         */
        int posYLista = 0, MaxPosYLista = 0;
        private int CentroX, CentroY;
        List<KeyBindItem> keyBindItemList = new ArrayList<>();
        /**
         * Set by the delayed thread started in ChangeKey. While it is true, the tick thread waits
         * for controller input. It is cleared by reset, by ChangeKey's cancel path and by
         * impostaNewKey.
         */
        public boolean attesaInputKey = false;

        public KeybindsArea() {
            // Groups the mapping keys by category, because rows are laid out as one header
            // followed by its keys.
            final Map<String, List<String>> CategorieKeyBind = new HashMap<>();

            for (final String percorso_key : ControllerKeyMapping.ControllerKeyMappingList) {
                if (ControllerKeyMapping.ControllerKeyMappingKeyClass.containsKey(percorso_key)) {
                    // If the ControllerKeyMappingKeyClass entry is null, the key goes under the
                    // mod's default category key. Otherwise the entry is cast to KeyMapping and
                    // m_90858_ supplies the category. Keys absent from that map get no row.
                    final String categoria = ControllerKeyMapping.ControllerKeyMappingKeyClass.get(percorso_key) == null ? "gamepad_plus.gui.controllersettings.category" : ((KeyMapping) ControllerKeyMapping.ControllerKeyMappingKeyClass.get(percorso_key)).m_90858_();

                    if (!CategorieKeyBind.containsKey(categoria)) {
                        CategorieKeyBind.put(categoria, new ArrayList<>());
                    }

                    CategorieKeyBind.get(categoria).add(percorso_key);
                }
            }

            // The TreeMap orders categories by their untranslated keys. Each header is followed by
            // its keys in ControllerKeyMappingList order, and every row, header included, takes
            // the next n_elemento.
            for (final String categoria : new TreeMap<>(CategorieKeyBind).keySet()) { // IN ORDINE ALFABETICO
                keyBindItemList.add(new KeyBindItem(categoria, posYLista++));
                for (final String percorso_key : CategorieKeyBind.get(categoria)) {
                    keyBindItemList.add(new KeyBindItem(percorso_key, ControllerKeyMapping.ControllerKeyBinds.get(percorso_key), posYLista++));
                }
            }

            // Seven rows fit at 20 px each, so the offset grows 20 px per extra row. Twelve rows
            // give (11-6)*20 = 100. Seven or fewer rows, or an empty list (-140), clamp to 0.
            MaxPosYLista = ((keyBindItemList.size() - 1) - 6) * 20;
            if (MaxPosYLista < 0)
                MaxPosYLista = 0;

        }

        /**
         * Stores the centre for the click bounds and lets each row compute its x. It returns no
         * buttons because rows are drawn and clicked by hand.
         */
        public List<AdvancedButton> init(final int CentroX, final int CentroY) {
            this.CentroX = CentroX;
            this.CentroY = CentroY;

            final List<AdvancedButton> renderableList = new ArrayList<>();

            for (final KeyBindItem kbi : keyBindItemList) {
                renderableList.addAll(kbi.init(CentroX, CentroY));
            }

            return renderableList;
        }

        // ScissorArea
        public void render(final GuiGraphics gg) {
            // This 147x140 rectangle from (CentroX-73, CentroY-74) matches the viewport test in
            // KeyBindItem.mouseClick. Scrolled-out rows are therefore clipped both on screen and
            // for clicks.
            ScreenOperazioni.enableScissorFromGui(Minecraft.m_91087_(), CentroX - 73, CentroY - 74, 147, 140);

            if (advancedScrolling != null)
                posYLista = (int) (advancedScrolling.getValue() * MaxPosYLista);

            for (final KeyBindItem kbi : keyBindItemList) {
                kbi.render(gg);
            }

            ScreenOperazioni.disableScissor();
        }

        /**
         * Set true once a capture thread has claimed the capture. While it is true, tick starts no
         * further threads.
         */
        private boolean controlloSecondoInput = false;

        /**
         * Runs on each screen tick while page 0 is shown. Every fifth tick it advances each row's
         * scrolling title. While controlloSecondoInput is false it starts a thread, which returns
         * at once unless attesaInputKey is set. In that case the thread claims the capture and
         * reads controller input.
         */
        public void tick(final short tick) {
            if (tick % 5 == 0) {
                for (final KeyBindItem kbi : keyBindItemList) {
                    kbi.Titolo.update();
                }
            }

            if (!controlloSecondoInput) {
                new Thread(() -> {
                    try {
                        ControllerKey key1 = ControllerKey.NULL;
                        ControllerKey key2 = ControllerKey.NULL;

                        if (attesaInputKey) {
                            controlloSecondoInput = true;
                            boolean nullKey = false;

                            // First phase, polled every 25 ms. It ends when any axis component is
                            // nonzero, which means clear the binding, or when a key reads pressed,
                            // which becomes key1. Leaving the screen or cancelling also ends it,
                            // with key1 still NULL and nothing stored.
                            while ((key1 == ControllerKey.NULL) && Minecraft.m_91087_().f_91080_ instanceof ControllerSettingsScreen && attesaInputKey) {

                                final ControllerKeyInputEvent.DoubleFloat RIGHT_AXIS = ControllerKeyInputEvent.ControllerValues.get(ControllerValue.RIGHT_AXIS);
                                final ControllerKeyInputEvent.DoubleFloat LEFT_AXIS = ControllerKeyInputEvent.ControllerValues.get(ControllerValue.LEFT_AXIS);

                                if (!(RIGHT_AXIS.A() == 0 && RIGHT_AXIS.B() == 0 && LEFT_AXIS.A() == 0 && LEFT_AXIS.B() == 0)) {
                                    nullKey = true;
                                    break;
                                }

                                for (final ControllerKey key : ControllerKeyInputEvent.isSingleKeyPressed.keySet()) {
                                    if (ControllerKeyInputEvent.isSingleKeyPressed.get(key)) {
                                        key1 = key;
                                        break;
                                    }
                                }
                                Thread.sleep(25);
                            }

                            // Moving a stick stores NULL,NULL on the waiting row, removing its
                            // binding. impostaNewKey ignores rows that are not waiting, so calling
                            // it on every item changes only one.
                            if (nullKey) {
                                for (final KeyBindItem kbi : keyBindItemList) {
                                    kbi.impostaNewKey(ControllerKey.NULL, ControllerKey.NULL);
                                }
                            } else {
                                // Second phase: while key1 stays held, any other pressed key
                                // becomes key2. Holding A and then pressing X binds A+X. Releasing
                                // key1 with nothing else pressed binds it alone, with key2 NULL.
                                if (!key1.equals(ControllerKey.NULL)) {
                                    while (ControllerKeyInputEvent.isSingleKeyPressed.get(key1) && Minecraft.m_91087_().f_91080_ instanceof ControllerSettingsScreen && attesaInputKey) {
                                        for (final ControllerKey key : ControllerKeyInputEvent.isSingleKeyPressed.keySet()) {
                                            if (ControllerKeyInputEvent.isSingleKeyPressed.get(key) && !key.equals(key1)) {
                                                key2 = key;
                                                break;
                                            }
                                        }
                                        Thread.sleep(25);
                                    }

                                    // The binding is stored only if this screen is still open when
                                    // key1 is released.
                                    if (Minecraft.m_91087_().f_91080_ instanceof ControllerSettingsScreen)
                                        for (final KeyBindItem kbi : keyBindItemList) {
                                            kbi.impostaNewKey(key1, key2);
                                        }

                                }
                            }
                            // Frees the claim so a later tick can start the next capture.
                            controlloSecondoInput = false;
                        }
                    } catch (final InterruptedException e) {
                        e.printStackTrace();
                        controlloSecondoInput = false;
                    }
                }).start();
            }
        }

        /**
         * Every row checks the click itself; header rows ignore it.
         */
        public void mouseClick(final double mouseX, final double mouseY, final int button) {
            for (final KeyBindItem kbi : keyBindItemList) {
                kbi.mouseClick(mouseX, mouseY, button);
            }
        }

        /**
         * Clears every row's waiting flag and the area's capture flag. cambiaPagina calls this so
         * a capture never outlives its page.
         */
        public void reset() {
            for (final KeyBindItem kbi : keyBindItemList) {
                kbi.reset();
            }

            attesaInputKey = false;
        }

        /**
         * One list row: either a category header, where IDKey is null, or a binding row showing
         * its translated name and one or two key icons.
         */
        private class KeyBindItem {
            /**
             * Null marks a header row. On binding rows it is rebuilt from the new binding whenever
             * impostaNewKey stores one.
             */
            private StylesManager.DoubleKeyIcon IDKey;
            /**
             * Position in the list, headers included. The row's y is CentroY-74 + n_elemento*20 -
             * posYLista.
             */
            private int n_elemento;
            public ScrollingText Titolo;
            public AdvancedButton Key_Button;
            private String percorso_key = "";
            int posX = 0, posY = 0;
            private int CentroX, CentroY;
            /**
             * True only on the row that was clicked and is waiting for input. It selects the
             * highlighted background and gates impostaNewKey.
             */
            public boolean inAttesaInputKey = false;

            /**
             * Binding row. The title gets a smaller second ScrollingText argument when two key
             * slots occupy the right side of the row.
             */
            public KeyBindItem(final String percorso_key, final ControllerKeyBind key, final int n_elemento) {
                this.percorso_key = percorso_key;
                this.IDKey = StylesManager.getDoubleKeyIconByKey(key);
                this.n_elemento = n_elemento;
                Titolo = new ScrollingText(Component.m_237115_(percorso_key).getString(), IDKey.isDouble() ? 18 : 24);
            }

            /**
             * Header row: percorso_key stays empty and IDKey null, which mouseClick and render
             * test to treat it as a title.
             */
            public KeyBindItem(final String categoria, final int n_elemento) {
                this.IDKey = null;
                this.n_elemento = n_elemento;
                Titolo = new ScrollingText(Component.m_237115_(categoria).getString(), 30);
            }

            /**
             * Returns an empty list; the row only needs the centre for its later position and hit
             * tests.
             */
            public List<AdvancedButton> init(final int CentroX, final int CentroY) {
                this.CentroX = CentroX;
                this.CentroY = CentroY;

                posX = CentroX - 73;

                return new ArrayList<>();
            }

            public void render(final GuiGraphics gg) {
                // Recomputed every frame from the scroll offset. Row 3 with CentroY 120 and offset
                // 0 is at y 106; with offset 50 it is at 56.
                posY = (CentroY - 74) + n_elemento * 20 - posYLista;

                ScreenOperazioni.renderIMG(gg, TEXTURE, posX, posY, 0, 236, 147, 20);

                if (IDKey != null) {
                    // Waiting rows draw the highlighted background over the normal one.
                    if (inAttesaInputKey) {

                        ScreenOperazioni.renderIMG(gg, TEXTURE, posX, posY, 0, 198, 147, 20);
                    }

                    RenderingMethods.GuiGraphicsTestoScalato(gg, Titolo.TestoVisualizzabile, 1.0f, Minecraft.m_91087_().f_91062_, new Vec2(posX + 2, posY + 10), 0xFFFFFF, false, RenderingMethods.PosizioneTesto.SINISTRA, true);

                    // Two-key bindings use slots at x+108 and x+128. A single key uses only the
                    // right slot, with getNotNull choosing whichever key is set.
                    if (IDKey.isDouble()) {
                        ScreenOperazioni.renderIMG(gg, TEXTURE, (posX + 128), (posY + 1), 0, 218, 18, 18);

                        ScreenOperazioni.renderIMG(gg, TEXTURE, (posX + 108), (posY + 1), 0, 218, 18, 18);

                        IDKey.KeyOne.renderNormalResize(gg, (posX + 109), (posY + 2), 16, 16);
                        IDKey.KeyTwo.renderNormalResize(gg, (posX + 129), (posY + 2), 16, 16);
                    } else {
                        ScreenOperazioni.renderIMG(gg, TEXTURE, (posX + 128), (posY + 1), 0, 218, 18, 18);

                        IDKey.getNotNull().renderNormalResize(gg, (posX + 129), (posY + 2), 16, 16);
                    }

                } else {
                    // Header rows show their translated category text auto-sized into a 130x18 box
                    // instead of key slots.
                    RenderingMethods.GUITextAutoResize(gg, Titolo.TestoVisualizzabile, Minecraft.m_91087_().f_91062_, 0xFFFFFF, posX + 7, posY + 2, 130, 18, false);
                }

                if (Key_Button != null) {
                    Key_Button.m_88315_(gg, 0, 0, 0.0f);
                }
            }

            public void mouseClick(final double mouseX, final double mouseY, final int button) {

                if (IDKey == null)// TITOLO CATEGORIA
                    return;

                // The point must lie inside both the list viewport and the row's 147x20 rectangle,
                // so a row partly scrolled out responds only where it is visible.
                if (button == 0 && mouseX >= (CentroX - 73) && mouseX <= (CentroX + 74) && mouseY >= (CentroY - 74) && mouseY <= (CentroY + 66)) {
                    if (mouseX >= posX && mouseX <= (posX + 147)) {
                        if (mouseY >= posY && mouseY <= (posY + 20)) {
                            ChangeKey();
                        }
                    }
                }
            }


            /**
             * Toggles capture for this row. Clicking the waiting row again cancels the capture.
             * Clicking any other row moves the waiting state to it and resets every other row.
             */
            public void ChangeKey() {
                if (inAttesaInputKey) {
                    for (final KeyBindItem kbi : keyBindItemList) {
                        kbi.reset();
                    }

                    attesaInputKey = false;
                } else {


                    inAttesaInputKey = true;

                    for (final KeyBindItem kbi : keyBindItemList) {
                        if (kbi.equals(this))
                            continue;

                        kbi.reset();
                    }

                    // attesaInputKey turns true only 100 ms after the click, on a separate thread.
                    // Until then the tick thread does not start polling.
                    new Thread(() -> {
                        try {
                            Thread.sleep(100);
                            System.out.println("Thread avviato dopo 100 ms");

                            attesaInputKey = true;
                        } catch (final InterruptedException e) {
                            e.printStackTrace();
                            inAttesaInputKey = false;
                        }
                    }).start();
                }
            }

            /**
             * Clears only this row's flag; the area-wide attesaInputKey is left to the caller.
             */
            public void reset() {
                inAttesaInputKey = false;
            }

            /**
             * Acts only on the waiting row. It replaces the stored binding (replace leaves the map
             * unchanged if the key is absent), refreshes the icons, and ends the capture for the
             * whole area.
             */
            public void impostaNewKey(final ControllerKey newKey1, final ControllerKey newKey2) {
                if (inAttesaInputKey) {
                    ControllerKeyMapping.ControllerKeyBinds.replace(percorso_key, new ControllerKeyBind(newKey1, newKey2));
                    IDKey = StylesManager.getDoubleKeyIconByKey(new ControllerKeyBind(newKey1, newKey2));

                    attesaInputKey = false;
                    inAttesaInputKey = false;
                }
            }
        }
    }

    /**
     * Lists the connected joysticks and lets a click choose which one the config uses. The list is
     * rebuilt every 20 ticks so plugging or unplugging shows up.
     */
    private class SelectControllerArea {
        List<ControllerItem> Controllers = new ArrayList<>();
        int posYLista = 0, MaxPosYLista = 0;

        public SelectControllerArea() {
            loadListControllers();
        }

        public List<AdvancedButton> init(final int CentroX, final int CentroY) {
            for (final ControllerItem ci : Controllers) {
                ci.init(CentroX, CentroY);
            }
            return new ArrayList<>();
        }

        public void render(final GuiGraphics gg) {
            if (advancedScrolling != null)
                posYLista = (int) (advancedScrolling.getValue() * MaxPosYLista);

            for (final ControllerItem ci : Controllers) {
                ci.render(gg);
            }
        }

        private boolean controlloSecondoInput = false;

        /**
         * Every fifth tick advances the row titles. At tick 20 it rebuilds the list. It then calls
         * init with the screen's own centre, because fresh items sit at 0,0 until positioned.
         */
        public void tick(final short tick) {
            if (tick % 5 == 0) {
                for (final ControllerItem ci : Controllers) {
                    ci.Titolo.update();
                }
            }
            if (tick == 20) {
                loadListControllers();
                init(CentroX, CentroY);
            }
        }

        /**
         * Scans GLFW joystick ids 0..GLFW_JOYSTICK_LAST. n_elemento counts only the present ones,
         * so with ids 0 and 3 connected the rows are 0 and 1 while idController keeps 0 and 3.
         */
        public void loadListControllers() {
            Controllers.clear();
            int count = 0;
            for (int jid = 0; jid <= GLFW.GLFW_JOYSTICK_LAST; jid++) {
                if (GLFW.glfwJoystickPresent(jid)) {
                    Controllers.add(new ControllerItem(count++, jid, GLFW.glfwGetJoystickName(jid)));
                }
            }

            // Same seven-visible-rows rule as the keybind list. Up to seven controllers give 0, so
            // the scrollbar does not move the list.
            MaxPosYLista = ((Controllers.size() - 1) - 6) * 20;
            if (MaxPosYLista < 0)
                MaxPosYLista = 0;

        }

        public void mouseClick(final double mouseX, final double mouseY, final int button) {
            for (final ControllerItem ci : Controllers) {
                ci.mouseClick(mouseX, mouseY, button);
            }
        }

        /**
         * One controller row holding its row index, GLFW joystick id and reported name.
         */
        private class ControllerItem {
            final int n_elemento, idController;
            final String nome;
            int posX = 0, posY = 0;
            private int CentroX, CentroY;
            private ScrollingText Titolo;
            boolean isSelected = false;

            public ControllerItem(final int n_elemento, final int idController, final String nome) {
                this.n_elemento = n_elemento;
                this.idController = idController;
                this.nome = nome;

                // Selection is derived from the config on creation, so the 20-tick rebuild keeps
                // the highlight on the configured controller.
                if (idController == ControllerConfigManager.controllerConfig.controller_id)
                    isSelected = true;

                Titolo = new ScrollingText(nome, 25);
            }

            public void render(final GuiGraphics gg) {
                posY = (CentroY - 74) + n_elemento * 20 - posYLista;

                if (isSelected) {
                    ScreenOperazioni.renderIMG(gg, TEXTURE, posX, posY, 0, 198, 147, 20);
                } else {
                    ScreenOperazioni.renderIMG(gg, TEXTURE, posX, posY, 0, 236, 147, 20);
                }

                RenderingMethods.GuiGraphicsTestoScalato(gg, Titolo.TestoVisualizzabile, 1.0f, Minecraft.m_91087_().f_91062_, new Vec2(CentroX, posY + 10), 0xFFFFFF, false, RenderingMethods.PosizioneTesto.CENTRO, true);
            }

            public List<AdvancedButton> init(final int CentroX, final int CentroY) {
                this.CentroX = CentroX;
                this.CentroY = CentroY;

                posX = CentroX - 73;

                return new ArrayList<>();
            }

            public void mouseClick(final double mouseX, final double mouseY, final int button) {

                // Same viewport-plus-row hit test as the keybind rows.
                if (button == 0 && mouseX >= (CentroX - 73) && mouseX <= (CentroX + 74) && mouseY >= (CentroY - 74) && mouseY <= (CentroY + 66)) {
                    if (mouseX >= posX && mouseX <= (posX + 147)) {
                        if (mouseY >= posY && mouseY <= (posY + 20)) {
                            // Stores the GLFW id in the config and moves the highlight. The loop
                            // marks only items with the same id as selected.
                            ControllerConfigManager.controllerConfig.controller_id = (short) idController;

                            for (final ControllerItem ci : SelectControllerArea.this.Controllers) {
                                ci.isSelected = idController == ci.idController;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Joystick page with two modes. In list mode it shows the left/right stick buttons, two
     * sensitivity sliders and the joystick-invert toggle. In detail mode, for the chosen stick, it
     * shows back, X/Y invert toggles, the deadzone slider and a live stick preview.
     */
    private class JoysticksArea {
        int posYLista = 0, MaxPosYLista = 0;
        private AdvancedButton B_JoystickLEFT, B_JoystickRIGHT, B_BACK, B_X_INVERTED, B_Y_INVERTED, B_INVERT_JOYSTICK;
        /**
         * jmenuisOpen selects detail mode. isJoystick_destro chooses the right stick when true,
         * for the invert toggles, the deadzone and the preview.
         */
        private boolean jmenuisOpen = false, isJoystick_destro = false;
        private Slider SliderSensibilityGui = new Slider();
        private Slider SliderSensibilityCamera = new Slider();
        private Slider SliderDEADZONE = new Slider();


        public JoysticksArea() {
        }

        /**
         * Builds all six buttons on every call and returns them for registration. Which ones
         * appear is then decided each frame in render through f_93624_. The sensitivity sliders
         * are seeded from the config here; the deadzone slider is only positioned, and its value
         * is set when a stick is opened.
         */
        public List<AdvancedButton> init(final int CentroX, final int CentroY) {
            int bposx = CentroX - 47;
            int bposy = CentroY - 70;

            B_JoystickLEFT = AdvancedButton.builder(Component.m_237115_("gamepad_plus.gui.controllersettings.joysticks.left_joystick"), button -> openJoystickSettings(false)).pos(bposx + 1, bposy).size(95, 16).defaultImage(new AdvancedButton.Image(TEXTURE, bposx, bposy, 0, 181, 97, 17)).hoverImage(new AdvancedButton.Image(TEXTURE, bposx, bposy, 97, 181, 97, 17)).build();

            bposy += 20;
            B_JoystickRIGHT = AdvancedButton.builder(Component.m_237115_("gamepad_plus.gui.controllersettings.joysticks.right_joystick"), button -> openJoystickSettings(true)).pos(bposx + 1, bposy).size(95, 16).defaultImage(new AdvancedButton.Image(TEXTURE, bposx, bposy, 0, 181, 97, 17)).hoverImage(new AdvancedButton.Image(TEXTURE, bposx, bposy, 97, 181, 97, 17)).build();

            bposx = CentroX - 72;
            bposy = CentroY - 73;

            B_BACK = AdvancedButton.builder(Component.m_237113_(""), button -> back()).pos(bposx, bposy).size(14, 14).defaultImage(new AdvancedButton.Image(TEXTURE, bposx, bposy, 242, 242, 14, 14)).build();

            bposx = CentroX + 56;
            bposy = CentroY - 50;

            B_X_INVERTED = AdvancedButton.builder(Component.m_237113_(""), button -> invert(true)).pos(bposx, bposy).size(14, 14).defaultImage(new AdvancedButton.Image(TEXTURE, bposx, bposy, 212, 241, 14, 14)).pressedImageCondition(new AdvancedButton.Image(TEXTURE, bposx, bposy, 226, 241, 14, 14)).build();

            bposy += 20 + 10;

            B_Y_INVERTED = AdvancedButton.builder(Component.m_237113_(""), button -> invert(false)).pos(bposx, bposy).size(14, 14).defaultImage(new AdvancedButton.Image(TEXTURE, bposx, bposy, 212, 241, 14, 14)).pressedImageCondition(new AdvancedButton.Image(TEXTURE, bposx, bposy, 226, 241, 14, 14)).build();

            bposy += 63;

            B_INVERT_JOYSTICK = AdvancedButton.builder(Component.m_237113_(""), button -> invertJoystick()).pos(bposx, bposy).size(14, 14).defaultImage(new AdvancedButton.Image(TEXTURE, bposx, bposy, 212, 241, 14, 14)).pressedImageCondition(new AdvancedButton.Image(TEXTURE, bposx, bposy, 226, 241, 14, 14)).build();

            SliderSensibilityGui.init(CentroX - 40, CentroY - 10, 0.1f, 5.0);
            SliderSensibilityCamera.init(CentroX - 40, CentroY + 20, 0.1f, 5.0);
            // Inverse of the 0.1..5.0 range: a sensitivity of 2.55 gives (2.55-0.1)/4.9 = 0.5.
            SliderSensibilityGui.setValue((ControllerConfigManager.controllerConfig.joystick_gui_sensitivity - 0.1) / 4.9);
            SliderSensibilityCamera.setValue((ControllerConfigManager.controllerConfig.joystick_camera_sensitivity - 0.1) / 4.9);

            SliderDEADZONE.init(CentroX - 65, CentroY + 54, 0.1f, 0.9f);

            return List.of(B_JoystickLEFT, B_JoystickRIGHT, B_BACK, B_X_INVERTED, B_Y_INVERTED, B_INVERT_JOYSTICK);
        }


        /**
         * Flips the config flag that the list-mode toggle shows as pressed.
         */
        private void invertJoystick() {
            ControllerConfigManager.controllerConfig.joystick_inverted = !ControllerConfigManager.controllerConfig.joystick_inverted;
        }

        /**
         * Flips the X or Y inversion of the stick chosen by isJoystick_destro.
         */
        private void invert(final boolean asse_x) {
            if (asse_x) {
                if (isJoystick_destro)
                    ControllerConfigManager.controllerConfig.joystick_right_x_inverted = !ControllerConfigManager.controllerConfig.joystick_right_x_inverted;
                else
                    ControllerConfigManager.controllerConfig.joystick_left_x_inverted = !ControllerConfigManager.controllerConfig.joystick_left_x_inverted;

            } else {
                if (isJoystick_destro)
                    ControllerConfigManager.controllerConfig.joystick_right_y_inverted = !ControllerConfigManager.controllerConfig.joystick_right_y_inverted;
                else
                    ControllerConfigManager.controllerConfig.joystick_left_y_inverted = !ControllerConfigManager.controllerConfig.joystick_left_y_inverted;
            }
        }

        private void back() {
            jmenuisOpen = false;
        }

        /**
         * Enters detail mode for one stick and seeds the deadzone slider with (deadzone-0.1)/0.8.
         * A deadzone of 0.5 gives 0.5, and 0.1 gives 0.
         */
        private void openJoystickSettings(final boolean joystick_destro) {
            isJoystick_destro = joystick_destro;
            jmenuisOpen = true;

            SliderDEADZONE.setValue(((isJoystick_destro ? ControllerConfigManager.controllerConfig.joystick_right_deadzone : ControllerConfigManager.controllerConfig.joystick_left_deadzone) - 0.1) / 0.8);
        }

        /**
         * Runs each frame. Besides drawing, it sets widget visibility for the current mode and
         * writes the slider values back into the config, so the config follows the sliders while
         * this page is shown.
         */
        public void render(final GuiGraphics gg, int mouseX) {
            if (jmenuisOpen) {
                // Detail mode: hides the stick buttons and the invert-joystick toggle, and shows
                // back and the X/Y toggles.
                if (B_JoystickLEFT != null)
                    B_JoystickLEFT.f_93624_ = false;

                if (B_JoystickRIGHT != null)
                    B_JoystickRIGHT.f_93624_ = false;

                if (B_INVERT_JOYSTICK != null)
                    B_INVERT_JOYSTICK.f_93624_ = false;

                if (B_BACK != null)
                    B_BACK.f_93624_ = true;

                if (B_X_INVERTED != null) {
                    B_X_INVERTED.f_93624_ = true;
                    // The pressed image mirrors the chosen stick's current X inversion, so it
                    // stays in sync after each invert click.
                    B_X_INVERTED.PressedImageCondition = isJoystick_destro ? ControllerConfigManager.controllerConfig.joystick_right_x_inverted : ControllerConfigManager.controllerConfig.joystick_left_x_inverted;
                }

                if (B_Y_INVERTED != null) {
                    B_Y_INVERTED.f_93624_ = true;
                    B_Y_INVERTED.PressedImageCondition = isJoystick_destro ? ControllerConfigManager.controllerConfig.joystick_right_y_inverted : ControllerConfigManager.controllerConfig.joystick_left_y_inverted;
                }

                SliderDEADZONE.setEnable(true);
                SliderDEADZONE.render(gg, mouseX);

                SliderSensibilityGui.setEnable(false);
                SliderSensibilityCamera.setEnable(false);


                int _px = CentroX + 24;
                int _py = CentroY + 16;

                ScreenOperazioni.renderIMG(gg, TEXTURE, _px, _py, 176, 0, 48, 48);
                // Red overlay sized to the deadzone fraction of the 48 px preview. A deadzone of
                // 0.25 gives 12 px, drawn at offset 24-6 = 18 so it stays centred.
                int size = (int) (48d * (isJoystick_destro ? ControllerConfigManager.controllerConfig.joystick_right_deadzone : ControllerConfigManager.controllerConfig.joystick_left_deadzone));

                // The tint is reset straight after the overlay so later draws are not tinted red.
                RenderSystem.setShaderColor(1f, 0f, 0f, 0.5f);
                ScreenOperazioni.renderIMGResize(gg, TEXTURE, _px + (24 - size / 2), _py + (24 - size / 2), 176, 0, 48, 48, size, size);
                RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
                // Raw axis values (no deadzone applied), with component B as x and A as y. The
                // left stick's values are negated.
                double jx = ControllerKeyInputEvent.NoDEADZONEControllerValues.get(isJoystick_destro ? ControllerValue.RIGHT_AXIS : ControllerValue.LEFT_AXIS).B() * (isJoystick_destro ? 1 : -1);
                double jy = ControllerKeyInputEvent.NoDEADZONEControllerValues.get(isJoystick_destro ? ControllerValue.RIGHT_AXIS : ControllerValue.LEFT_AXIS).A() * (isJoystick_destro ? 1 : -1);

                double r = Math.sqrt(jx * jx + jy * jy);
                // Positions outside the unit circle are scaled back onto it: (0.9,0.9) has r of
                // about 1.273 and becomes about (0.707,0.707).
                if (r > 1.0) {
                    jx /= r;
                    jy /= r;
                }

                // The 8x8 dot starts centred (24-4) and moves up to 21 px. 0.707 gives
                // round(14.85) = 15 px.
                int pJX = _px + 24 - 4 + (int) Math.round(jx * 21);
                int pJY = _py + 24 - 4 + (int) Math.round(jy * 21);

                ScreenOperazioni.renderIMG(gg, TEXTURE, pJX, pJY, 164, 0, 8, 8);

                // Written every frame from the slider as lerp(0.1, 0.9, value), into the field of
                // the chosen stick only.
                if (isJoystick_destro) {
                    ControllerConfigManager.controllerConfig.joystick_right_deadzone = Operazioni.lerp(0.1f, 0.9f, SliderDEADZONE.getValue());
                } else {
                    ControllerConfigManager.controllerConfig.joystick_left_deadzone = Operazioni.lerp(0.1f, 0.9f, SliderDEADZONE.getValue());

                }

                ScreenOperazioni.renderIMG(gg, TEXTURE, CentroX - 73, CentroY - 28, 18, 218, 147, 2);
                ScreenOperazioni.renderIMG(gg, TEXTURE, CentroX - 73, CentroY + 2, 18, 218, 147, 2);

                RenderingMethods.GuiGraphicsTestoScalato(gg, Component.m_237115_("gamepad_plus.gui.controllersettings.joysticks.label1").getString(), 1.0f, Minecraft.m_91087_().f_91062_, new Vec2(CentroX - 72, CentroY - 45), 0xFFFFFF, false, RenderingMethods.PosizioneTesto.SINISTRA);
                RenderingMethods.GuiGraphicsTestoScalato(gg, Component.m_237115_("gamepad_plus.gui.controllersettings.joysticks.label2").getString(), 1.0f, Minecraft.m_91087_().f_91062_, new Vec2(CentroX - 72, CentroY - 15), 0xFFFFFF, false, RenderingMethods.PosizioneTesto.SINISTRA);
                RenderingMethods.GuiGraphicsTestoScalato(gg, Component.m_237115_("gamepad_plus.gui.controllersettings.joysticks.label3").getString(), 1.0f, Minecraft.m_91087_().f_91062_, new Vec2(CentroX - 72, CentroY + 10), 0xFFFFFF, false, RenderingMethods.PosizioneTesto.SINISTRA);


            } else {
                // List mode: the deadzone slider is disabled so it ignores clicks, and the two
                // sensitivity sliders take input.
                SliderDEADZONE.setEnable(false);

                SliderSensibilityGui.setEnable(true);
                SliderSensibilityGui.render(gg, mouseX);

                SliderSensibilityCamera.setEnable(true);
                SliderSensibilityCamera.render(gg, mouseX);

                if (B_JoystickLEFT != null)
                    B_JoystickLEFT.f_93624_ = true;

                if (B_JoystickRIGHT != null)
                    B_JoystickRIGHT.f_93624_ = true;

                if (B_BACK != null)
                    B_BACK.f_93624_ = false;

                if (B_X_INVERTED != null)
                    B_X_INVERTED.f_93624_ = false;

                if (B_Y_INVERTED != null)
                    B_Y_INVERTED.f_93624_ = false;

                // The pressed image mirrors joystick_inverted, so the toggle stays in sync after
                // each click.
                if (B_INVERT_JOYSTICK != null) {
                    B_INVERT_JOYSTICK.f_93624_ = true;
                    B_INVERT_JOYSTICK.PressedImageCondition = ControllerConfigManager.controllerConfig.joystick_inverted;
                }

                // Both sensitivities are written every frame from the sliders as lerp(0.1, 5.0,
                // value), even when the user has not moved them.
                ControllerConfigManager.controllerConfig.joystick_gui_sensitivity = Operazioni.lerp(0.1, 5.0, SliderSensibilityGui.getValue());
                ControllerConfigManager.controllerConfig.joystick_camera_sensitivity = Operazioni.lerp(0.1, 5.0, SliderSensibilityCamera.getValue());

                RenderingMethods.GuiGraphicsTestoScalato(gg, Component.m_237115_("gamepad_plus.gui.controllersettings.joysticks.label4").getString(), 1.0f, Minecraft.m_91087_().f_91062_, new Vec2(CentroX, CentroY - 25), 0xFFFFFF, false, RenderingMethods.PosizioneTesto.CENTRO);
                RenderingMethods.GuiGraphicsTestoScalato(gg, Component.m_237115_("gamepad_plus.gui.controllersettings.joysticks.label5").getString(), 1.0f, Minecraft.m_91087_().f_91062_, new Vec2(CentroX, CentroY + 5), 0xFFFFFF, false, RenderingMethods.PosizioneTesto.CENTRO);
                RenderingMethods.GuiGraphicsTestoScalato(gg, Component.m_237115_("gamepad_plus.gui.controllersettings.joysticks.label6").getString(), 1.0f, Minecraft.m_91087_().f_91062_, new Vec2(CentroX - 72, CentroY + 48), 0xFFFFFF, false, RenderingMethods.PosizioneTesto.SINISTRA);

            }
        }

        private boolean controlloSecondoInput = false;

        public void tick(final short tick) {

        }

        /**
         * All three sliders get the click; those disabled by the current mode return early.
         */
        public void mouseClick(final double mouseX, final double mouseY, final int button) {
            SliderSensibilityCamera.mouseClick(mouseX, mouseY, button);
            SliderSensibilityGui.mouseClick(mouseX, mouseY, button);
            SliderDEADZONE.mouseClick(mouseX, mouseY, button);
        }

        /**
         * Ends a drag on any slider; Slider.mouseRelease does not check the enable flag.
         */
        public void mouseRelease(final double mouseX, final double mouseY, final int button) {
            SliderSensibilityCamera.mouseRelease(mouseX, mouseY, button);
            SliderSensibilityGui.mouseRelease(mouseX, mouseY, button);
            SliderDEADZONE.mouseRelease(mouseX, mouseY, button);

        }
    }

    /**
     * General page with one toggle, for sneak_toggle, placed at the screen centre.
     */
    private class GeneralArea {
        private AdvancedButton B_SNEAKTOGGLE;


        public List<AdvancedButton> init() {
            // Reads the outer screen's centre directly, since this area takes no arguments.
            int bposx = ControllerSettingsScreen.this.CentroX;
            int bposy = ControllerSettingsScreen.this.CentroY;

            B_SNEAKTOGGLE = AdvancedButton.builder(Component.m_237113_(""), button -> B_sneakToggle()).pos(bposx, bposy).size(14, 14).defaultImage(new AdvancedButton.Image(TEXTURE, bposx, bposy, 212, 241, 14, 14)).pressedImageCondition(new AdvancedButton.Image(TEXTURE, bposx, bposy, 226, 241, 14, 14)).build();

            return List.of(B_SNEAKTOGGLE);
        }

        private void B_sneakToggle() {
            ControllerConfigManager.controllerConfig.sneak_toggle = !ControllerConfigManager.controllerConfig.sneak_toggle;
        }

        public void render(final GuiGraphics gg) {
            // The pressed image is driven by the inverse of sneak_toggle.
            if (B_SNEAKTOGGLE != null)
                B_SNEAKTOGGLE.PressedImageCondition = !ControllerConfigManager.controllerConfig.sneak_toggle;

            RenderingMethods.GuiGraphicsTestoScalato(gg, Component.m_237115_("gamepad_plus.gui.controllersettings.general.label1").getString(), 1.0f, Minecraft.m_91087_().f_91062_, new Vec2(CentroX - 72, CentroY - 45), 0xFFFFFF, false, RenderingMethods.PosizioneTesto.SINISTRA);

        }

        public void tick(final short tick) {

        }

        public void mouseClick(final double mouseX, final double mouseY, final int button) {

        }

        public void mouseRelease(final double mouseX, final double mouseY, final int button) {

        }
    }

    /**
     * Horizontal slider drawn from the atlas. value is a 0..1 fraction, SliderPos is the knob
     * offset in pixels, and vMin/vMax are used only to label the displayed number.
     */
    private class Slider {
        int posX = 0, posY = 0;
        /**
         * Knob offset in pixels, 0..74.
         */
        int SliderPos = 0;
        private double value = 0;
        private boolean enable = true;
        private double vMin, vMax;


        public void render(final GuiGraphics gg, int mouseX) {
            // While dragging, the knob follows the mouse and sets the value. mouseX at posX+40
            // gives 38, that is 38/74, about 0.514. Offsets past either end clamp to 0 or 74.
            if (isSliding && enable) {
                SliderPos = (mouseX - posX) - 2;

                if (SliderPos > 74) {
                    SliderPos = 74;
                } else {
                    if (SliderPos < 0)
                        SliderPos = 0;
                }

                setValue(SliderPos / 74d);
            }


            ScreenOperazioni.renderIMG(gg, TEXTURE, posX, posY, 18, 228, 80, 8);
            // The knob is drawn 1 px right of SliderPos and 3 px above the 8 px track.
            ScreenOperazioni.renderIMG(gg, TEXTURE, posX + SliderPos + 1, posY - 3, 126, 222, 4, 14);

            // Shows lerp(vMin, vMax, value) with two decimals. A sensitivity slider at 0.5 reads
            // 2.55.
            RenderingMethods.GuiGraphicsTestoScalato(gg, String.format("%.2f", Operazioni.lerp(vMin, vMax, getValue())), 0.7f, Minecraft.m_91087_().f_91062_, new Vec2(posX + 40, posY + 4), 0xFFFFFF, false, RenderingMethods.PosizioneTesto.CENTRO, true);
        }

        public double getValue() {
            return value;
        }

        /**
         * Set by a left click on the track while enabled, and cleared by any left release; render
         * reads it each frame.
         */
        boolean isSliding = false;


        public void mouseClick(final double mouseX, final double mouseY, final int button) {
            if (!enable)
                return;

            if (button != 0)
                return;

            // The hit box is 108 px wide and 8 px tall from (posX, posY).
            if (mouseX >= posX && mouseX <= posX + 108)
                if (mouseY >= posY && mouseY <= posY + 8)
                    isSliding = true;
        }

        public void mouseRelease(final double mouseX, final double mouseY, final int button) {
            if (button != 0)
                return;

            isSliding = false;
        }

        /**
         * Only sets range and position. The value and knob stay as they were until setValue or a
         * drag.
         */
        public void init(final int posX, final int posY, double vMin, double vMax) {
            this.vMin = vMin;
            this.vMax = vMax;
            this.posX = posX;
            this.posY = posY;
        }

        public void setValue(final double v) {
            this.value = v;

            // The knob offset is truncated: 0.5 gives 37 and 1.0 gives 74.
            SliderPos = (int) (74 * v);
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }
    }
}
