/*
 * Client-side Forge mod entry point that turns gamepad state into game and GUI actions. On the
 * client, the constructor registers a display test, a client config and the styles. At client
 * setup, KeyInputEvents puts four lambdas into static fields of ControllerKeyInputEvent and then
 * calls startInputListener. Two of the handlers deal with general combos and in-world play (keys,
 * hotbar, camera). The other two act while a screen is open (container screens and any screen),
 * and they share the helpers moveCursor, fireScroll, quickNavigation and simulateClick. Shared
 * state lives in ControllerKeyInputEvent (ShiftOn, isLeftClickSelectPressed, ControllerValues) and
 * in named CooldownManager timers that pace repeated actions.
 */
package elnonex.gamepad_plus.gamepad_plus;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.logging.LogUtils;

import common.nimblonia.gamepad_plus.config.ControllerConfigManager;
import common.nimblonia.gamepad_plus.controller_utils.ControllerKeyUtils;
import common.nimblonia.gamepad_plus.controller_utils.CooldownManager;
import common.nimblonia.gamepad_plus.events.ControllerKeyInputEvent;
import common.nimblonia.gamepad_plus.mapping.ControllerKey;
import common.nimblonia.gamepad_plus.mapping.ControllerKeyBind;
import common.nimblonia.gamepad_plus.mapping.ControllerKeyMapping;
import common.nimblonia.gamepad_plus.mapping.ControllerValue;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.phys.Vec2;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.gui.CreativeTabsScreenPage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.IExtensionPoint;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;

import elnonex.gamepad_plus.estetic.StylesManager;
import elnonex.gamepad_plus.robautile.Operazioni;
import elnonex.gamepad_plus.screen.ControllerSettingsScreen;

import org.joml.Vector2f;
import org.joml.Vector2i;
import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;

// La value qui doit correspondre à un mod d'entrée sur Forge.toml
@Mod(MOD.MODID)
public class MOD {
    // Définissez la chaîne de mappage de la mod en tant que constante pour y faire référence tout au long du code plus tard
    public static final String MODID = "gamepad_plus";

    // Appelez directement une méthode de journalisation depuis le journaliseur pour s'assurer que tout le monde journalise via la journalisation
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Registers a DisplayTest whose version supplier returns IGNORE_SERVER_VERSION and whose
     * predicate returns true for any remote version and network flag. Everything else is
     * registered only when FMLEnvironment.dist is CLIENT, so a dedicated server loads the class
     * without touching client-only setup.
     */
    public MOD() {
        // Il existe un certain nombre d'étapes d'initialisation qui vous aideront à initialiser correctement votre mod !
        ModLoadingContext.get().registerExtensionPoint(IExtensionPoint.DisplayTest.class, () -> new IExtensionPoint.DisplayTest(
                () -> IExtensionPoint.DisplayTest.IGNORE_SERVER_VERSION.toString(), (remoteVersion, isNetwork) -> true
        ));

        // Appelle le bon code d'initialisation pour écouter le bon événement
        if (FMLEnvironment.dist == Dist.CLIENT) {

                // Puts this instance on the Forge event bus. The client setup handling itself
                // comes from the static ClientModEvents subscriber on the MOD bus.
                MinecraftForge.EVENT_BUS.register(this);

                // Enregistrez le gestionnaire de configuration
                ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, Config.SPEC, "gamepad_plus-controller-settings-client.toml");

                // Styles are loaded in the constructor, before any controller screen built from
                // them can be opened.
                StylesManager.loadStyle();


            }
    }


    // Vous pouvez utiliser EventBusSubscriber pour diviser automatiquement toutes les méthodes statiques dans la classe en fonctionn de leur type, etc.
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        /**
         * Runs once at client setup, so the controller handlers are installed a single time. They
         * are not installed at class load.
         */
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // Wiring happens here rather than in the constructor, because KeyInputEvents reads the
            // client instance, which setup guarantees exists.
            KeyInputEvents();
        }

        //Simulateurs évenements

        private static void moveCursor(float movX, float movY, double DEADZONE){
            // Packs the window handle, the current cursor x and y, and the largest valid
            // coordinates (window size minus one, so a width of 854 gives 853) into
            // MoveCursorData. ControllerKeyInputEvent.moveCursor then computes the new position
            // from the stick values and DEADZONE.
            Minecraft mc=Minecraft.m_91087_();
            // === Calcolo puro (comune) ===
            ControllerKeyInputEvent.MoveCursorData windowData=ControllerKeyInputEvent.moveCursor(new ControllerKeyInputEvent.MoveCursorData(mc.m_91268_().m_85439_(),mc.f_91067_.m_91589_(),mc.f_91067_.m_91594_(),mc.m_91268_().m_85441_()-1,mc.m_91268_().m_85442_()-1, 0d, 0d),
            movX,movY,DEADZONE); // assicurati che moveY sia già correttamente gestito (valore Y dell'asse)
            if (windowData== null) return; // se ritorna null = sotto deadzone

            // The GLFW cursor call is queued through mc.execute because GLFW expects window calls
            // on the main thread. The input handlers that call moveCursor may run elsewhere.
            mc.execute(() -> {
                GLFW.glfwSetCursorPos(windowData.window(), windowData.newX(), windowData.newY());
            });

        }
        
        /**
         * Builds FireScrollData from the cursor position, the open screen's f_96543_ and f_96544_
         * (0 and 0 when no screen is open) and the window's m_85443_ and m_85444_.
         * ControllerKeyInputEvent.fireScroll turns these into the coordinates used for the scroll
         * call.
         */
        private static void fireScroll(Minecraft mc, int steps) {
            // The same open-screen test decides the size values passed in, so a missing screen
            // yields zeros rather than a null dereference while the data is built.
            boolean isScreenOpen = mc.f_91080_ != null;

            // === Calcolo puro (comune) ===
            ControllerKeyInputEvent.FireScrollData fireScrollData=ControllerKeyInputEvent.fireScroll(new ControllerKeyInputEvent.FireScrollData(isScreenOpen,mc.f_91067_.m_91589_(),mc.f_91067_.m_91594_(),
            isScreenOpen ? mc.f_91080_.f_96543_ : 0,isScreenOpen ? mc.f_91080_.f_96544_ : 0,mc.m_91268_().m_85443_(),mc.m_91268_().m_85444_()));
            // The steps value is passed through unchanged; the callers give +1 or -1 per call.
            if (fireScrollData==null) return; //Se ritorna null non deve essere modificato nulla
        
            // Eseguiamo lo scroll sullo schermo aperto
            mc.f_91080_.m_6050_(fireScrollData.mouseHandlerX(), fireScrollData.mouseHandlerY(), steps);
 
        }

        /**
         * Moves the cursor to the nearest widget or container slot in the pressed quick-navigation
         * direction. It measures from the matching edge midpoint of the current element to the
         * facing edge midpoint of each candidate. Example for RIGHT: a hovered widget at x=100
         * with width 50 and y=40 with height 20 gives the origin (150,50). A candidate at x=160
         * and y=40 with height 20 offers (160,50), at distance 10. A candidate at x=80 is ignored
         * because 80 is not greater than 150.
         */
        private static void quickNavigation(Minecraft mc, double mouseX, double mouseY, boolean isContainerScreen){
            // Returns early while the CooldownChangeGEL timer is still running or when none of the
            // four direction combos is held. && binds tighter than ||, so the four negations form
            // one group.
            if (!CooldownManager.terminato("CooldownChangeGEL")||
            (!ControllerKeyUtils.isDoubleKeyPressed(ControllerKeyMapping.ControllerKeyBinds.get("gamepad_plus.key.screen.quick_navigate_up")))&&
            (!ControllerKeyUtils.isDoubleKeyPressed(ControllerKeyMapping.ControllerKeyBinds.get("gamepad_plus.key.screen.quick_navigate_down")))&&
            (!ControllerKeyUtils.isDoubleKeyPressed(ControllerKeyMapping.ControllerKeyBinds.get("gamepad_plus.key.screen.quick_navigate_left")))&&
            (!ControllerKeyUtils.isDoubleKeyPressed(ControllerKeyMapping.ControllerKeyBinds.get("gamepad_plus.key.screen.quick_navigate_right")))) return;
            // Direzioni
            final boolean premutoUP = ControllerKeyUtils.isDoubleKeyPressed(ControllerKeyMapping.ControllerKeyBinds.get("gamepad_plus.key.screen.quick_navigate_up"));
            // Several directions can be true at once. The if-else chains below give RIGHT
            // precedence, then LEFT, and then DOWN or UP depending on the chain.
            final boolean premutoDOWN = ControllerKeyUtils.isDoubleKeyPressed(ControllerKeyMapping.ControllerKeyBinds.get("gamepad_plus.key.screen.quick_navigate_down"));
            final boolean premutoLEFT = ControllerKeyUtils.isDoubleKeyPressed(ControllerKeyMapping.ControllerKeyBinds.get("gamepad_plus.key.screen.quick_navigate_left"));
            final boolean premutoRIGHT = ControllerKeyUtils.isDoubleKeyPressed(ControllerKeyMapping.ControllerKeyBinds.get("gamepad_plus.key.screen.quick_navigate_right"));
            
            // gel becomes the first child listener whose m_5953_ accepts the cursor point. It is
            // the origin element and is left out of the candidates.
            GuiEventListener gel = null;
            // The loop breaks on the first match, so with overlapping widgets the earlier one in
            // m_6702_ order wins.
            for (GuiEventListener g : mc.f_91080_.m_6702_()) if (g.m_5953_(mouseX, mouseY)){gel = g;break;}
            // sX and sY only seed the fallback origin, a zero-size element at the cursor, used
            // when neither a widget nor a slot is under it.
            float sX = (float) mouseX, sY = (float) mouseY;
            // Controllo che sia un container e gestisco anche slot "fantasma"
            AbstractContainerScreen<?> containerScreen = null;
            // slotAttivo stays null outside container screens and when the cursor is over no slot.
            Slot slotAttivo = null;
            if (isContainerScreen) {
                // A caller that passes true for a screen that is not an AbstractContainerScreen is
                // downgraded to false here. After this, containerScreen is non-null whenever
                // isContainerScreen is true.
                if (mc.f_91080_ instanceof AbstractContainerScreen<?> cs) {
                    containerScreen = cs;
                    slotAttivo = containerScreen.getSlotUnderMouse(); // null se fuori slot ma ancora nel container
                } else {
                    // Forcing the flag to false here keeps the slot pass below from using a null
                    // containerScreen.
                    isContainerScreen = false;
                }
            }

            // Slots are treated as 16x16 squares. The 8f offsets used below are half of this size,
            // giving edge midpoints.
            final int SLOT_PX = 16;
            // Candidate points keyed by kind: false holds widget points and true holds slot
            // points. Each list keeps the same order as its parallel list, IndexAW or SlotIndexAW,
            // so an index found in one selects the element in the other.
            final Map<Boolean, List<Vector2i>> CoordinateSlotDisponibili=new HashMap<>();
            CoordinateSlotDisponibili.put(false, new ArrayList<>());
            CoordinateSlotDisponibili.put(true, new ArrayList<>());
            // IndexAW gets exactly one entry per point added to the false list. This holds only
            // because the early return guarantees that one direction branch above it adds a point.
            final List<AbstractWidget> IndexAW = new ArrayList<>();
            final List<Slot> SlotIndexAW = new ArrayList<>();
            // Raccogli widget validi
            for (GuiEventListener s : mc.f_91080_.m_6702_()) {
                // Non-widget listeners cannot give a bounding box, and the origin widget must not
                // be its own target.
                if (!(s instanceof AbstractWidget aw) || s == gel) continue;
                // Buttons whose f_93623_ flag is false are skipped, so they are never navigation
                // targets.
                if (aw instanceof AbstractButton ab && !ab.f_93623_) continue;

                // Each candidate contributes the midpoint of the edge facing the origin: the left
                // edge when moving right, the right edge when moving left, the top when moving
                // down and the bottom when moving up.
                if (premutoRIGHT) CoordinateSlotDisponibili.get(false).add(new Vector2i(aw.m_252754_(), (int) (aw.m_252907_() + aw.m_93694_() / 2f)));
                else if (premutoLEFT) CoordinateSlotDisponibili.get(false).add(new Vector2i(aw.m_252754_() + aw.m_5711_(), (int)(aw.m_252907_() + aw.m_93694_() / 2f)));
                else if (premutoDOWN) CoordinateSlotDisponibili.get(false).add(new Vector2i((int)(aw.m_252754_() + aw.m_5711_() / 2f), aw.m_252907_()));
                else if (premutoUP) CoordinateSlotDisponibili.get(false).add(new Vector2i((int)(aw.m_252754_() + aw.m_5711_() / 2f), aw.m_252907_() + aw.m_93694_()));
                // Added after the direction chain, at the same position as the point just stored.
                IndexAW.add(aw);
            }

            // Raccogli gli slot del container
            if (isContainerScreen) {
                // Walks every slot of the container menu. Slot x and y are relative to the GUI
                // origin, so getGuiLeft and getGuiTop are added to reach screen space.
                for (Slot s : containerScreen.m_6262_().f_38839_) {
                    // The hovered slot is the origin and cannot be chosen as its own neighbour.
                    if (s.equals(slotAttivo)) continue;

                    // Coordinate nello schermo, come quelle dei widget
                    final int slotX = s.f_40220_ + containerScreen.getGuiLeft(), slotY = s.f_40221_ + containerScreen.getGuiTop();
                    // Example: a slot with x=8 and y=18 in a GUI at left 100 and top 50 sits at
                    // (108,68). Moving right offers the point (108,76), the middle of its left
                    // edge.
                    if (premutoRIGHT) CoordinateSlotDisponibili.get(true).add(new Vector2i(slotX,(int) (slotY+8f)));
                    else if (premutoLEFT) CoordinateSlotDisponibili.get(true).add(new Vector2i(slotX + SLOT_PX,(int) (slotY+8f)));
                    else if (premutoDOWN) CoordinateSlotDisponibili.get(true).add(new Vector2i((int)(slotX + 8f), slotY));
                    else if (premutoUP) CoordinateSlotDisponibili.get(true).add(new Vector2i((int)(slotX+8f), slotY + SLOT_PX));
                    
                    // The index kept here lines up with the point just added to the true list.
                    SlotIndexAW.add(s);
                }
            }

            // piuVicino starts far away at (5000,5000), so the first candidate in the right
            // direction becomes the nearest. If nothing qualifies, it stays at this sentinel.
            Vector2i coordinateIniziali = new Vector2i((int) sX, (int) sY),piuVicino = new Vector2i(5000, 5000);
            // Width and height stay 0 for the cursor fallback, so the origin is the cursor point
            // itself.
            int width = 0, height = 0;
            // A hovered widget takes precedence over a hovered slot as the origin.
            if (gel instanceof AbstractWidget aw) {
                width = aw.m_5711_();
                height = aw.m_93694_();
                // Uses the widget's top-left corner; the direction step below moves it to the
                // right edge midpoint.
                coordinateIniziali = new Vector2i(aw.m_252754_(), aw.m_252907_());
            } else if (slotAttivo != null) {
                // Se lo slot è il fantasma va trattato come se fosse un pulsante 16x16
                width = SLOT_PX;
                // A hovered slot, including one not registered as a widget, is sized like a 16x16
                // button so its edges can be measured the same way.
                height = SLOT_PX;
                // containerScreen is non-null here because slotAttivo is set only inside the
                // container branch.
                coordinateIniziali = new Vector2i(slotAttivo.f_40220_ + containerScreen.getGuiLeft(), slotAttivo.f_40221_ + containerScreen.getGuiTop());
            }

            // Vector2i.add changes coordinateIniziali in place, moving the origin onto the edge
            // facing the direction. For example, a 16x16 slot at (108,68) with RIGHT pressed
            // becomes (124,76).
            if (premutoRIGHT) coordinateIniziali.add(width, height / 2);
            else if (premutoLEFT) coordinateIniziali.add(0, height / 2);
            else if (premutoUP) coordinateIniziali.add(width / 2, 0);
            else if (premutoDOWN) coordinateIniziali.add(width / 2, height);

            // trovato records whether any candidate beat the current best; trovatoIsSlot says
            // which list that best came from.
            boolean trovato = false;
            //Indica se l'elemento trovato è un IndexAW o  un SlotIndexAW
            boolean trovatoIsSlot=false;
            // Pass x=0 scans widgets and pass x=1 scans slots. Both passes share piuVicino, so the
            // overall closest point wins across both kinds.
            for(int x=0;x<2;x++){
                // The key x==1 selects the slot list on the second pass.
                for(Vector2i coordinateSlot: CoordinateSlotDisponibili.get(x==1)){
                    // A candidate must lie strictly on the pressed side and be strictly closer
                    // than the current best. On equal distance the earlier one is kept.
                    if ((premutoRIGHT&&coordinateSlot.x>coordinateIniziali.x)&&
                    (Operazioni.calculateDistance(new Vec2(coordinateIniziali.x,coordinateIniziali.y),new Vec2(coordinateSlot.x,coordinateSlot.y))<Operazioni.calculateDistance(new Vec2(coordinateIniziali.x,coordinateIniziali.y),new Vec2(piuVicino.x,piuVicino.y)))) {
                        // The vector is stored by reference. The later indexOf lookup only needs
                        // equal values.
                        piuVicino=coordinateSlot;
                        trovato=true;
                        trovatoIsSlot=x==1;
                        continue;
                    }
                    else if ((premutoLEFT&&coordinateSlot.x<coordinateIniziali.x)&&
                    (Operazioni.calculateDistance(new Vec2(coordinateIniziali.x,coordinateIniziali.y),new Vec2(coordinateSlot.x,coordinateSlot.y))<Operazioni.calculateDistance(new Vec2(coordinateIniziali.x,coordinateIniziali.y),new Vec2(piuVicino.x,piuVicino.y)))) {
                        piuVicino=coordinateSlot;
                        trovato=true;
                        trovatoIsSlot=x==1;
                        continue;
                    } else if ((premutoDOWN&&coordinateSlot.y>coordinateIniziali.y)&&
                    (Operazioni.calculateDistance(new Vec2(coordinateIniziali.x,coordinateIniziali.y),new Vec2(coordinateSlot.x,coordinateSlot.y))<Operazioni.calculateDistance(new Vec2(coordinateIniziali.x,coordinateIniziali.y),new Vec2(piuVicino.x,piuVicino.y)))){
                        piuVicino=coordinateSlot;
                        trovato=true;
                        trovatoIsSlot=x==1;
                        continue;
                    }else if ((premutoUP&&coordinateSlot.y<coordinateIniziali.y)&&
                    (Operazioni.calculateDistance(new Vec2(coordinateIniziali.x,coordinateIniziali.y),new Vec2(coordinateSlot.x,coordinateSlot.y))<Operazioni.calculateDistance(new Vec2(coordinateIniziali.x,coordinateIniziali.y),new Vec2(piuVicino.x,piuVicino.y)))){
                        piuVicino=coordinateSlot;
                        trovato=true;
                        trovatoIsSlot=x==1;
                        continue;
                    }
                }
            }

            // indexOf compares by value, so when two candidates share the same point the first one
            // is returned. If nothing was found, the sentinel is normally not in the widget list
            // and the result is -1.
            final int index=CoordinateSlotDisponibili.get(trovatoIsSlot).indexOf(piuVicino);
            // -1 clears trovato, so no cursor move happens.
            if(index==-1) trovato=false;
            else if (trovatoIsSlot){
                // The slot is read back from the parallel list at the same index.
                Slot scelto = SlotIndexAW.get(index);
                // Slot coordinates here are GUI-relative; the GUI offset and half-slot centring
                // are added when the cursor is placed.
                piuVicino=new Vector2i(scelto.f_40220_,scelto.f_40221_);
            }else{
                // The widget is read back from the parallel list at the same index.
                AbstractWidget scelto = IndexAW.get(index);
                // Targets the widget's centre. With integer division, a widget at x=160 with width
                // 51 gives 160+25=185.
                piuVicino=new Vector2i(scelto.m_252754_() + scelto.m_5711_() / 2,scelto.m_252907_() + scelto.m_93694_() / 2);
            }
            // The cursor is placed only when a target was found and mapped back to its element.
            if (trovato) {
                if(trovatoIsSlot){
                    // Adds getGuiLeft and getGuiTop plus 8 to reach the slot centre, then
                    // multiplies by the window's m_85449_ factor before handing the value to GLFW.
                    final Vector2f finalPiuVicino = new Vector2f((float) ((piuVicino.x + containerScreen.getGuiLeft()+8)* mc.m_91268_().m_85449_()),(float) ((piuVicino.y + containerScreen.getGuiTop()+8)* mc.m_91268_().m_85449_()));
                    // Runs on the client executor like other GLFW window calls.
                    mc.execute(() -> { GLFW.glfwSetCursorPos(mc.m_91268_().m_85439_(), finalPiuVicino.x, finalPiuVicino.y);});
                }else{
                    // Widget coordinates are already in screen space and only need the m_85449_
                    // factor.
                    final Vector2f finalPiuVicino = new Vector2f((float) (piuVicino.x * mc.m_91268_().m_85449_()),(float) (piuVicino.y * mc.m_91268_().m_85449_()));
                    mc.execute(() -> { GLFW.glfwSetCursorPos(mc.m_91268_().m_85439_(), finalPiuVicino.x, finalPiuVicino.y);});
                }

            }
            // The cooldown restarts on each call that passes the entry check, even when no target
            // was found, so holding a direction repeats at the cooldown's pace.
            CooldownManager.crea("CooldownChangeGEL", 150);

        }

        /**
         * Chooses by the shared isLeftClickSelectPressed flag: when it is true it calls m_6375_,
         * otherwise m_6348_, so callers must update the flag first. Each call shifts the
         * coordinates by the screen's m_264198_ offsets. The screen is null-checked inside the
         * task, because it can close between queuing and running.
         */
        private static void simulateClick(Minecraft mc, double mouseX, double mouseY, int button){
            if (ControllerKeyInputEvent.isLeftClickSelectPressed) mc.execute(() -> {if(mc.f_91080_ != null)  mc.f_91080_.m_6375_(mouseX - mc.f_91080_.m_264198_().m_274563_(), mouseY - mc.f_91080_.m_264198_().m_274449_(), button);});
            else mc.execute(() -> {if(mc.f_91080_ != null)  mc.f_91080_.m_6348_(mouseX - mc.f_91080_.m_264198_().m_274563_(), mouseY - mc.f_91080_.m_264198_().m_274449_(), button);});
        }
        
        /**
         * Puts all four handler lambdas into ControllerKeyInputEvent before startInputListener is
         * called, so the listener starts with every field set. Each lambda captures mc once.
         */
        public static void KeyInputEvents(){
            // Read once and captured by every lambda below, which all use the same client
            // instance.
            final Minecraft mc = Minecraft.m_91087_();
            // Runs for general combos with no world or screen precondition, and prints and
            // swallows any exception.
            ControllerKeyInputEvent.generalInputSituation=()->{
                try {
                    // ShiftOn is cleared when there is no player or a screen is open, so sneaking
                    // does not stay latched across menus.
                    if (mc.f_91074_ == null || mc.f_91080_ != null) {ControllerKeyInputEvent.ShiftOn =false;}
 
                    //Ouverture du menu de la manette
                    if (ControllerKeyMapping.ControllerKeyMappingKeyClass.containsKey("gamepad_plus.key.screen.open_settings") &&
                        ControllerKeyMapping.ControllerKeyBinds.containsKey("gamepad_plus.key.screen.open_settings") &&(
                        ControllerKeyUtils.isDoubleKeyPressed(ControllerKeyMapping.ControllerKeyBinds.get("gamepad_plus.key.screen.open_settings")) &&
                        ControllerKeyUtils.isDoubleKeyClicked(ControllerKeyMapping.ControllerKeyBinds.get("gamepad_plus.key.screen.open_settings")))) {
                        //Apre il menu dei settaggi
                        mc.execute(()->mc.m_91152_(new ControllerSettingsScreen()));
                    }
            
                    //Screen
                    if(//Se esiste la keymapping
                        ControllerKeyMapping.ControllerKeyMappingKeyClass.containsKey("key.screenshot")&&
                        //e il combo
                        ControllerKeyUtils.isDoubleKeyClicked(ControllerKeyMapping.ControllerKeyBinds.get("key.screenshot"))){
                            // The screenshot is taken on the client executor. Framebuffer and game
                            // directory are read there, at the moment the task runs.
                            mc.execute(() -> {
                                // The framebuffer and the game directory are the two inputs
                                // m_92289_ needs to grab the image and choose where to save it.
                                RenderTarget framebuffer = mc.m_91385_();
                                File gameDirectory = mc.f_91069_;
                        
                                // Usa Minecraft's grabScreenshot
                                Screenshot.m_92289_(gameDirectory, framebuffer, (screenshotFile) -> {
                                    // Mostra messaggio in chat
                                    mc.f_91065_.m_93076_().m_93785_(screenshotFile);
                                });
                            });
                    }

                }catch(Exception e){e.printStackTrace();}
            };
            // Handles in-world input. It returns true when skipped (no player, or a screen is
            // open) or after an exception, and returns false after processing the frame.
            ControllerKeyInputEvent.inGamePlayerInputSituation=()->{
                try {
                    //ESEGUE SOLO SE SI E' IN PARTITA ED IL PLAYER E' PRESENTE
                    if(mc.f_91074_ == null || mc.f_91080_ != null)return true;

                    // Safe to keep as a local because the null check just above returned early
                    // when there was no player.
                    LocalPlayer player = mc.f_91074_;
                    
                    // Every known bind is checked each pass. A single controller state can trigger
                    // several keys in one pass.
                    for(String keyName : ControllerKeyMapping.ControllerKeyBinds.keySet()){
                        // Names missing from either the KeyMapping map or the bind map are
                        // skipped, which keeps the get calls below from returning null for
                        // unmapped names.
                        if(!(ControllerKeyMapping.ControllerKeyMappingKeyClass.containsKey(keyName) && ControllerKeyMapping.ControllerKeyBinds.containsKey(keyName))) continue;
                        // Click and press are read separately: a click is a single event, while
                        // pressed stays true as long as the combo is held.
                        boolean isClicked=ControllerKeyUtils.isDoubleKeyClicked(ControllerKeyMapping.ControllerKeyBinds.get(keyName));
                        boolean isPressed=ControllerKeyUtils.isDoubleKeyPressed(ControllerKeyMapping.ControllerKeyBinds.get(keyName));
                        
                        // Attack and use copy the live pressed state into the vanilla key every
                        // pass with m_90837_, so holding the button keeps the action going.
                        if ((keyName.equals("key.use")||keyName.equals("key.attack"))&& ControllerKeyMapping.ControllerKeyMappingKeyClass.get(keyName)!=null){
                            // The map value is cast to KeyMapping because the map holds it
                            // untyped; a value of another type would throw here and be caught
                            // below.
                            KeyMapping.m_90837_(((KeyMapping) ControllerKeyMapping.ControllerKeyMappingKeyClass.get(keyName)).getKey(),isPressed);
                        }

                        //Abbassarsi
                        if (keyName.equals("key.sneak")&&!ControllerConfigManager.controllerConfig.sneak_toggle) ControllerKeyInputEvent.ShiftOn=isPressed;
                
                        // Held-but-not-new input repeats only for the two hotbar scroll keys,
                        // gated by the changeSlotHotbar cooldown.
                        if (isPressed&&!isClicked){
                            // Any other held key, or a scroll key still in cooldown, skips to the
                            // next bind.
                            if (!((keyName.equals("gamepad_plus.key.hotbar.scrollright")||keyName.equals("gamepad_plus.key.hotbar.scrollleft"))&&CooldownManager.terminato("changeSlotHotbar"))) continue;
                            // The inventory's selected slot index is read once, so both branches
                            // compute from the same starting value.
                            int currentSlot = player.m_150109_().f_35977_;
                            if (keyName.equals("gamepad_plus.key.hotbar.scrollright")) {
                                // Moves right with wrap-around: slot 8 becomes (8+1)%9=0.
                                player.m_150109_().f_35977_ = (currentSlot + 1) % 9;
                                CooldownManager.crea("changeSlotHotbar", 150);
                            }else {
                                // Adding 8 modulo 9 steps left without a negative index: slot 0
                                // becomes 8 and slot 3 becomes 2.
                                player.m_150109_().f_35977_ = (currentSlot + 8) % 9;
                                CooldownManager.crea("changeSlotHotbar", 150);
                            }
                        }else if(isClicked){
                            // Menu pausa
                            if (keyName.equals("gamepad_plus.key.pause_screen")){
                              // Opening the pause screen is queued on the client executor; the
                              // same pattern is used for the settings screen above.
                              mc.execute(() -> mc.m_91152_(new PauseScreen(true)));
                            }else if (keyName.equals("key.sneak")&&ControllerConfigManager.controllerConfig.sneak_toggle){
                                // In toggle mode each click flips ShiftOn. In hold mode the line
                                // above sets it from the pressed state instead.
                                ControllerKeyInputEvent.ShiftOn = !ControllerKeyInputEvent.ShiftOn;
                            }else if (keyName.equals("key.sprint")){
                                // Sprint is turned on by a click; nothing here turns it off.
                                player.m_6858_(true);
                            } else {
                                // Other clicked keys are forwarded to their vanilla KeyMapping
                                // through m_90835_ when one is mapped.
                                if (ControllerKeyMapping.ControllerKeyMappingKeyClass.get(keyName)!=null){
                                    KeyMapping.m_90835_(((KeyMapping) ControllerKeyMapping.ControllerKeyMappingKeyClass.get(keyName)).getKey());
                                }
                            }
                        }
                    }

                    // The right stick turns the camera. The null check covers a frame where no
                    // axis value has been stored yet.
                    ControllerKeyInputEvent.DoubleFloat RightValues=ControllerKeyInputEvent.ControllerValues.get(ControllerValue.RIGHT_AXIS);
                    if (RightValues != null) {
                        // Values within ±0.15 on an axis are treated as 0, so resting stick drift
                        // does not turn the camera.
                        float deadzone = 0.15f; // puoi regolarlo
                        float asseX = RightValues.A();
                        float asseY = RightValues.B();
                    
                        // Applica deadzone
                        float deltaX = Math.abs(asseX) > deadzone ? asseX : 0;
                        // Each axis is filtered on its own, so a purely horizontal push gives
                        // deltaY = 0.
                        float deltaY = Math.abs(asseY) > deadzone ? asseY : 0;
                    
                        // Example: asseX=0.5, asseY=0.1 and sensitivity 1.0 give deltaX=0.5 and
                        // deltaY=0. The turn is then 1.0 on X and 0 on Y.
                        if (deltaX != 0 || deltaY != 0) {
                            // The sensitivity is read from the config on every frame, so changes
                            // apply without restarting.
                            float sensibility = (float) ControllerConfigManager.controllerConfig.joystick_camera_sensitivity;
                    
                            // Movimento regolare sia in giù che in alto
                            float finalTurnX = deltaX * sensibility * 2;
                            // The factor 2 scales both axes equally, so the stick direction is
                            // kept.
                            float finalTurnY = deltaY * sensibility * 2;
                    
                            // Identica logica usata per il mouse
                            player.m_19884_(finalTurnY, finalTurnX); // attenzione: inverti X e Y
                        }
                    }
                    // false reports that the in-world frame was handled.
                    return false;
                } catch(Exception e){
                    // Exceptions are caught per frame so one bad bind does not stop the listener.
                    e.printStackTrace();
                    // An exception counts as not handled, the same result as the skip case.
                    return true;
                }
            };
            // Handles container screens while a player exists. It returns true when no player or
            // no screen is present, when the screen is not a container, or after an exception.
            ControllerKeyInputEvent.inGamePlayerScreenInputSituation=()->{
                try {
                    //ESEGUE SOLO SE SI E' IN PARTITA ED IL PLAYER E' PRESENTE
                    if(mc.f_91074_ == null || mc.f_91080_ == null) return true;

                    // The screen is read once so the instanceof check and the later casts see the
                    // same object.
                    Screen currentScreen=mc.f_91080_;
                    // Only AbstractContainerScreen instances are handled; other screens fall
                    // through to return true.
                    if(currentScreen instanceof AbstractContainerScreen<?> containerScreen) {
                        // Rescales the raw cursor position by the ratio m_85445_ to m_85443_ into
                        // the coordinate space of screen widgets. For example, 400 with sizes 427
                        // and 854 gives 200.
                        double mouseX = mc.f_91067_.m_91589_()*mc.m_91268_().m_85445_()/mc.m_91268_().m_85443_();
                        double mouseY = mc.f_91067_.m_91594_()*mc.m_91268_().m_85446_()/mc.m_91268_().m_85444_();
                        // slotId is -1 when no slot is under the cursor. It is captured now for
                        // the queued inventory clicks below.
                        int slotId=containerScreen.getSlotUnderMouse()==null?-1:containerScreen.getSlotUnderMouse().f_40219_;
                        // The menu's container id is read once and reused by every queued click in
                        // this pass.
                        int containerId=mc.f_91074_.f_36096_.f_38840_;

                        
                        for(String keyName : ControllerKeyMapping.ControllerKeyBinds.keySet()){
                            // Besides unmapped names, binds that are not currently pressed are
                            // skipped, so isPressed is true for the rest of the loop body.
                            if(!(ControllerKeyMapping.ControllerKeyMappingKeyClass.containsKey(keyName) && ControllerKeyMapping.ControllerKeyBinds.containsKey(keyName)) || !ControllerKeyUtils.isDoubleKeyPressed(ControllerKeyMapping.ControllerKeyBinds.get(keyName))) continue;
                            // isCreativeScreen keeps the take_half and quick_move clicks below
                            // away from creative screens, where this handler already deals with
                            // quick_move.
                            boolean isClicked=ControllerKeyUtils.isDoubleKeyClicked(ControllerKeyMapping.ControllerKeyBinds.get(keyName)),
                            isPressed=ControllerKeyUtils.isDoubleKeyPressed(ControllerKeyMapping.ControllerKeyBinds.get(keyName)),isCreativeScreen=mc.f_91080_ instanceof CreativeModeInventoryScreen;
                            
                            // The creative-only actions run on a click, before the common close
                            // and select handling below.
                            if (mc.f_91080_ instanceof CreativeModeInventoryScreen creativeScreen && isClicked) {
                                // Quick move
                                if(keyName.equals("gamepad_plus.key.screen.quick_move") && containerScreen.getSlotUnderMouse() != null){                            
                                    final Slot hovered = creativeScreen.getSlotUnderMouse();
                                    //In quel caso è il Packet sbagliato quindi mandiamo il packet base quando lo slot manca di active
                                    //quickMove non può essere fatta sugli slot di armatura e hotbar (vedi
                                    //CreativeModeInventoryScreen), quindi vediamo di mitigare questo problema
                                    if (hovered!=null&&hovered.m_6657_()&&(hovered.f_40219_<45||hovered.f_40219_>53)&&!creativeScreen.m_258017_()){
                                        //SERVE L'IMPLEMENTAZIONE DEL CLASSE BASE
                                        System.out.println("PACKET RIMOSSO!");
                                    }
                                } else if (keyName.equals("gamepad_plus.key.screen.creative.next_page") || keyName.equals("gamepad_plus.key.screen.creative.previous_page")){
                                    // Reads the private pages list by reflection. If the field is
                                    // not present, the exception reaches the catch below and the
                                    // handler returns true.
                                    Field pagesField = CreativeModeInventoryScreen.class.getDeclaredField("pages");
                                    pagesField.setAccessible(true);
                        
                                    // The unchecked cast trusts that the reflected field holds
                                    // CreativeTabsScreenPage entries.
                                    @SuppressWarnings("unchecked")
                                    List<CreativeTabsScreenPage> pages = (List<CreativeTabsScreenPage>) pagesField.get(creativeScreen);
                                    
                                    // opr is +1 for next_page and -1 for previous_page.
                                    int opr=keyName.equals("gamepad_plus.key.screen.creative.next_page") ? 1 : -1;
                        
                                    // If the current page is not in the list, indexOf gives -1, so
                                    // next goes to 0 and previous to -2, which wraps to the last
                                    // page.
                                    int result=pages.indexOf(creativeScreen.getCurrentPage()) + opr;
                        
                                    // Wraps both ways: with 3 pages, index 2+1=3 becomes 0 and
                                    // index 0-1=-1 becomes 2.
                                    if (result >= pages.size()) result=0;
                                    else if (result < 0) result=pages.size() - 1;
                        
                                    // The wrapped index is always within range, so get cannot fail
                                    // here unless the list is empty.
                                    CreativeTabsScreenPage nextPage = pages.get(result);
                                    // The new page is set directly, without going through a queued
                                    // task.
                                    creativeScreen.setCurrentPage(nextPage);
                                }
                            }
                            
                            // Since every remaining bind is pressed, this block effectively runs
                            // only for clicks.
                            if(!isPressed||isClicked){
                                // Pressed but not newly clicked binds are skipped here.
                                if(!isClicked) continue;
                                // close calls m_6915_ on the player rather than m_7379_ on the
                                // screen as the general handler does.
                                if(keyName.equals("gamepad_plus.key.screen.close")){
                                    // Queued on the client executor; the player is read when the
                                    // task runs.
                                    mc.execute(()->mc.f_91074_.m_6915_());
                                } else if (keyName.equals("gamepad_plus.key.screen.select")) {
                                    // Sends m_6375_ then m_6348_ with button 0 in one task, a full
                                    // click at the cursor. These are the two calls simulateClick
                                    // chooses between.
                                    mc.execute(()->{mc.f_91080_.m_6375_(mouseX, mouseY, 0);mc.f_91080_.m_6348_(mouseX, mouseY, 0);});
                                } else if (!isCreativeScreen && (keyName.equals("gamepad_plus.key.screen.take_half") && containerScreen.getSlotUnderMouse() != null)){
                                    // take_half sends a PICKUP click with button 1 on the captured
                                    // slot. It runs only when a slot is under the cursor and the
                                    // screen is not creative.
                                    mc.execute(()->mc.f_91072_.m_171799_(containerId, slotId, 1, ClickType.PICKUP, mc.f_91074_));
                                }else if(!isCreativeScreen&&keyName.equals("gamepad_plus.key.screen.quick_move")&&containerScreen.getSlotUnderMouse()!=null){
                                    // quick_move sends a QUICK_MOVE click with button 0, under the
                                    // same slot and non-creative conditions.
                                    mc.execute(()->mc.f_91072_.m_171799_(containerId, slotId,0,ClickType.QUICK_MOVE, mc.f_91074_));
                                }
                            }
                        }

                        //Scroll + Analogico
                        if(CooldownManager.terminato("CooldownScrollOnScreen")&&(ControllerKeyInputEvent.ControllerValues.get(ControllerValue.RIGHT_AXIS).A() > 0.01f||ControllerKeyInputEvent.ControllerValues.get(ControllerValue.RIGHT_AXIS).A() < -0.01f)){
                            // Uno "step" di scroll nel verso dell'input Y, anche con lo stick spinto solo in parte
                            int steps = (int) Math.signum(-ControllerKeyInputEvent.ControllerValues.get(ControllerValue.RIGHT_AXIS).A());
                            // Example: A=0.4 gives steps=-1 and A=-0.02 gives +1. Any push beyond
                            // ±0.01 scrolls exactly one step per cooldown period of 100.
                            mc.execute(()->fireScroll(mc, steps));
                            // The cooldown limits scrolling to one step per 100-unit period
                            // however far the stick is pushed.
                            CooldownManager.crea("CooldownScrollOnScreen",100);
                        }
                            
                        // === MUOVE CURSORE CON ANALOGICO ===
                        moveCursor(ControllerKeyInputEvent.ControllerValues.get(ControllerValue.LEFT_AXIS).B(),ControllerKeyInputEvent.ControllerValues.get(ControllerValue.LEFT_AXIS).A(), 1e-2f);
                        // true lets quickNavigation include container slots as targets.
                        quickNavigation(mc, mouseX, mouseY, true);
                        
                        // false reports that the container screen was handled this frame.
                        return false;
                    }
                    // Reached for non-container screens, which are left to the general screen
                    // handler.
                    return true;
                } catch(Exception e){e.printStackTrace();return true;}
            };


            // Handles any open screen and returns nothing. While the settings screen is capturing
            // a key binding, it skips all key, scroll and cursor processing.
            ControllerKeyInputEvent.generalScreenInputSituation=()->{

                // Any exception is printed and the rest of the frame's screen handling is dropped.
                try {
                    //ESEGUE SOLO SE C'E' UNO SCHERMO APERTO
                    if(mc.f_91080_ == null) return;

                    // Same rescaling as in the container handler, so both handlers pass cursor
                    // points in the same space.
                    double mouseX = mc.f_91067_.m_91589_()*mc.m_91268_().m_85445_()/mc.m_91268_().m_85443_();
                    double mouseY = mc.f_91067_.m_91594_()*mc.m_91268_().m_85446_()/mc.m_91268_().m_85444_();
                    // Defaults to false, so every screen other than the settings screen is always
                    // processed.
                    boolean isInputKeySetOn=false;
                    
                                        //Se Il menu delle impostazioni è aperto
                    if(mc.f_91080_ instanceof ControllerSettingsScreen controllerSettingsScreen) {//Se è aperto cambia pagina col tasto Destro e Sinistro
                        // getInputKeySet is true while the settings screen is waiting for a key.
                        // Controller input must then reach the screen unchanged, so it is not
                        // turned into actions.
                        isInputKeySetOn=controllerSettingsScreen.getInputKeySet();
                        if(!isInputKeySetOn){
                            // RB alone, with NULL as the second key, moves forward a page and LB
                            // alone moves back. RB is checked first, so it wins when both are
                            // clicked.
                            if(ControllerKeyUtils.isDoubleKeyClicked(new ControllerKeyBind(ControllerKey.RB, ControllerKey.NULL))){
                                controllerSettingsScreen.cambiaPagina(true);
                            } else if (ControllerKeyUtils.isDoubleKeyClicked(new ControllerKeyBind(ControllerKey.LB, ControllerKey.NULL))) {
                                // The else branch means only one page change happens per pass.
                                controllerSettingsScreen.cambiaPagina(false);
                            }
                        }
                    }

                    // All key, scroll and cursor processing below waits until the settings screen
                    // stops capturing a key.
                    if(!isInputKeySetOn){
                        // Every bind is checked each pass while a screen is open.
                        for(String keyName : ControllerKeyMapping.ControllerKeyBinds.keySet()){
                            // Same map check as the other handlers, so the lookups below never use
                            // an unmapped name.
                            if(!(ControllerKeyMapping.ControllerKeyMappingKeyClass.containsKey(keyName) && ControllerKeyMapping.ControllerKeyBinds.containsKey(keyName))) continue;
                                // Click and press are read once per bind and reused by the select
                                // and close logic below.
                                boolean isClicked=ControllerKeyUtils.isDoubleKeyClicked(ControllerKeyMapping.ControllerKeyBinds.get(keyName)),
                                isPressed=ControllerKeyUtils.isDoubleKeyPressed(ControllerKeyMapping.ControllerKeyBinds.get(keyName));
                            
                            //Se la key è "gamepad_plus.key.screen.select" e il suo stato è diverso da quello impostato
                            if (keyName.equals("gamepad_plus.key.screen.select")&&(isPressed!=ControllerKeyInputEvent.isLeftClickSelectPressed)) {
                                // The flag is updated before simulateClick, which reads it to
                                // choose between press and release.
                                ControllerKeyInputEvent.isLeftClickSelectPressed=isPressed;
                                // Fires only when the held state changes, so holding select
                                // produces one press and letting go produces one release, which
                                // allows dragging.
                                simulateClick(mc, mouseX - mc.f_91080_.m_264198_().m_274563_(), mouseY - mc.f_91080_.m_264198_().m_274449_(), 0);
                            }
                            // Only clicked binds pass this check; pressed-only binds fall to
                            // continue.
                            if(!isPressed||isClicked){
                                // Same pattern as the container handler: pressed but not newly
                                // clicked binds are skipped.
                                if(!isClicked) continue;
                                if(keyName.equals("gamepad_plus.key.screen.close")){
                                    // close calls m_7379_ on the current screen from the client
                                    // executor.
                                    mc.execute(()->mc.f_91080_.m_7379_());
                                } else if (ControllerKeyMapping.ControllerKeyMappingKeyClass.get(keyName)!=null){
                                    // Other clicked keys are forwarded as a single m_90835_ on
                                    // their vanilla KeyMapping, so screen hotkeys still work.
                                    KeyMapping.m_90835_(((KeyMapping) ControllerKeyMapping.ControllerKeyMappingKeyClass.get(keyName)).getKey());
                                }
                            }
                        }


                        //Scroll + Analogico
                        if(CooldownManager.terminato("CooldownScrollOnScreen")&&(ControllerKeyInputEvent.ControllerValues.get(ControllerValue.RIGHT_AXIS).A() > 0.01f||ControllerKeyInputEvent.ControllerValues.get(ControllerValue.RIGHT_AXIS).A() < -0.01f)){
                            // Uno "step" di scroll nel verso dell'input Y, anche con lo stick spinto solo in parte
                            int steps = (int) Math.signum(-ControllerKeyInputEvent.ControllerValues.get(ControllerValue.RIGHT_AXIS).A());
                            // steps is final and captured by the task, so the queued scroll uses
                            // this pass's direction.
                            mc.execute(()->fireScroll(mc, steps));
                            // The same CooldownScrollOnScreen timer is shared with the container
                            // handler, so scrolling keeps one pace across both.
                            CooldownManager.crea("CooldownScrollOnScreen",100);
                        }

                        // === MUOVE CURSORE CON ANALOGICO ===
                        moveCursor(ControllerKeyInputEvent.ControllerValues.get(ControllerValue.LEFT_AXIS).B(),ControllerKeyInputEvent.ControllerValues.get(ControllerValue.LEFT_AXIS).A(), 1e-2f);

                        // false keeps quickNavigation to widgets only. Slots are reached only
                        // through the container handler's call.
                        quickNavigation(mc, mouseX, mouseY, false);
                    }
                } catch(Exception e){
                    // Printed and swallowed so that the listener keeps running on the next pass.
                    e.printStackTrace();
                }
            };

            // Called last, after all four handler fields are set.
            ControllerKeyInputEvent.startInputListener(Minecraft.m_91087_());
        }
    }
}
