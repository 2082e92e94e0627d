/*
 * Static helpers that a Forge mod calls for small jobs: random numbers and interpolation of
 * numbers, vectors and ARGB colours; a downward ray cast to find the distance to ground; item
 * lookups from registry ids or blocks; inventory filling and item dropping; block-position
 * arithmetic and distances; NBT storage of Vec3i values; text round-trips of vectors and block
 * states; web lookups of a player's face image and name by UUID; and reading the current creative
 * tab. The class has no fields, so no state is shared and calls need no order. The text produced
 * by getVec3iString, getVec3String and getBlockStateString is exactly what getVec3iFromString,
 * getVec3FromString, getValueInsideTag, getBlockFromString and getPropertiesStringToBlock parse
 * back.
 */
package elnonex.gamepad_plus.robautile;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Tuple;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.PistonType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.block.state.properties.RailShape;
import net.minecraft.world.level.block.state.properties.RedstoneSide;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.block.state.properties.StairsShape;
import net.minecraft.world.level.block.state.properties.WallSide;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import elnonex.gamepad_plus.gamepad_plus.MOD;

/**
 * Every member is static except getItemFromId, which needs an instance even though it reads no
 * instance state.
 */
public class Operazioni {
    /**
     * nextDouble lies in [0, 1), so the result lies in [min, max); for example min 2, max 5 and a
     * draw of 0.5 give 2 + 0.5 * 3 = 3.5. A new Random is built on every call.
     */
    public static double getRandomBetween(double min, double max) {
        Random random = new Random();
        return random.nextDouble() * (max - min) + min;
    }
    /**
     * Both ends are inclusive because nextInt's bound is exclusive and the code adds 1: (1, 6)
     * calls nextInt(6), giving 0..5, and shifting by 1 gives 1..6. When min equals max the bound
     * is 1 and min is returned; when max is below min the bound is not positive and nextInt throws
     * IllegalArgumentException.
     */
    public static int getRandomBetween(int min, int max) {
        Random random = new Random();
        return random.nextInt((max - min) + 1) + min;
    }

    /**
     * t is not clamped: 0 gives start, 1 gives end, and values outside [0, 1] extrapolate;
     * lerp(10, 20, 0.25) = 10 + 0.25 * 10 = 12.5.
     */
    public static double lerp(double start, double end, double t) {
        return start + t * (end - start);
    }

    public static float lerp(float start, float end, float t) {
        return  start + t * (end - start);
    }

    /**
     * Returns the straight-line distance from the entity's position to the first collider block
     * within distanzaMax below it, or Double.MAX_VALUE when nothing is hit, so a caller comparing
     * the result with a threshold reads "no ground" as very far away.
     */
    public static double getDistanceToGround(Level level, Entity entity, double distanzaMax) {
        Vec3 startPosition = entity.m_20182_(); // Posizione iniziale dell'entità
        Vec3 endPosition = startPosition.m_82492_(0, distanzaMax, 0); // Calcola la posizione finale nella direzione verso il basso

        // Esegui un ray trace nel mondo
        BlockHitResult result = level.m_45547_(new ClipContext(
                startPosition, // Punto di partenza
                endPosition,   // Punto di arrivo
                ClipContext.Block.COLLIDER, // Tipo di blocco da considerare
                ClipContext.Fluid.NONE,     // Ignora i fluidi
                entity // Entità che domanda il raytrace
        ));

        // Verifica se il raggio ha colpito un blocco
        if (result.m_6662_() == HitResult.Type.BLOCK) {
            // The ray is vertical, so this distance equals the drop in height; an entity at y = 70
            // above a surface at y = 64 gets 6.
            return result.m_82450_().m_82554_(startPosition);
        } else {
            // Nessun blocco solido sotto l'entità entro il raggio specificato
            return Double.MAX_VALUE;
        }
    }

    /**
     * Blends two ARGB colours channel by channel after clamping t to [0, 1]. Each blended channel
     * is truncated toward zero by the int cast: blending 0xFF000000 into 0xFFFFFFFF at t = 0.5
     * keeps alpha 255 and gives (int) 127.5 = 127 for red, green and blue, which is 0xFF7F7F7F.
     */
    public static int lerpColor(int colorStart, int colorEnd, float t) {
        // Assicurati che t sia compreso tra 0.0 e 1.0
        t = Math.max(0.0f, Math.min(1.0f, t));

        // Estrai i componenti ARGB da ciascun colore
        int a1 = (colorStart >> 24) & 0xFF;  // Alpha del primo colore
        int r1 = (colorStart >> 16) & 0xFF;  // Rosso del primo colore
        int g1 = (colorStart >> 8) & 0xFF;   // Verde del primo colore
        int b1 = colorStart & 0xFF;          // Blu del primo colore

        int a2 = (colorEnd >> 24) & 0xFF;    // Alpha del secondo colore
        int r2 = (colorEnd >> 16) & 0xFF;    // Rosso del secondo colore
        int g2 = (colorEnd >> 8) & 0xFF;     // Verde del secondo colore
        int b2 = colorEnd & 0xFF;            // Blu del secondo colore

        // Interpolazione lineare di ciascun componente (ARGB)
        int a = (int) (a1 + (a2 - a1) * t);
        int r = (int) (r1 + (r2 - r1) * t);
        int g = (int) (g1 + (g2 - g1) * t);
        int b = (int) (b1 + (b2 - b1) * t);

        // Combina i componenti ARGB in un singolo intero
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * Masking after each shift keeps only 8 bits, so any alpha byte in hex has no effect; 0xFF8000
     * gives (1.0, 128/255 ≈ 0.502, 0.0).
     */
    public static Vec3 getColorFromHex(int hex) {
        // Convertiamo l'HEX in una terna RGB (il canale alpha viene ignorato)
        int r = (hex >> 16) & 0xFF; // Rosso (8 bit)
        int g = (hex >> 8) & 0xFF; // Verde (8 bit)
        int b = hex & 0xFF; // Blu (8 bit)

        // Normalizziamo il valore in un intervallo di [0, 1]
        return new Vec3(r/255F, g/255F, b/255F);
    }

    /**
     * Euclidean distance between the two points, computed from the differences of their two
     * components; for differences of 3 and 4 the result is 5.
     */
    public static float calculateDistance(Vec2 point1, Vec2 point2) {
        float dx = point2.f_82470_ - point1.f_82470_;
        float dy = point2.f_82471_ - point1.f_82471_;

        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * When the registry lookup yields null, the empty-stack constant ItemStack.f_41583_ is
     * returned instead of a stack built from null.
     */
    public static ItemStack getItemStackFromId(String itemId) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(itemId));
        if (item != null) return new ItemStack(item);
        else return ItemStack.f_41583_;
    }

    /**
     * Tries Item.m_41439_ first, then the block's own m_5456_ when the result equals
     * Items.f_41852_, and only then a fixed block-to-item table for a few specific blocks. A block
     * not covered by any step still yields a stack of the Items.f_41852_ item.
     */
    public static ItemStack getCorrectItemStackFromId(Block blocco) {
        Item item = Item.m_41439_(blocco); // Ottiene l'Item corrispondente al blocco

        if (item == Items.f_41852_) {
            item = blocco.m_5456_();
        }

        // Se l'item è vuoto, il blocco non ha un item corrispondente: usa un item sostitutivo
        if (item == Items.f_41852_) {
            if (blocco.equals(Blocks.f_50082_)) {
                item = Items.f_42000_;
            } else if (blocco.equals(Blocks.f_50123_)) {
                item = Items.f_41978_;
            }else if (blocco.equals(Blocks.f_49990_) || blocco.equals(Blocks.f_50628_)) {
                item = Items.f_42447_;
            }else if (blocco.equals(Blocks.f_49991_)) {
                item = Items.f_42448_;
            }
        }

        return new ItemStack(item);
    }

    /**
     * Returns the text between the first opening tag and the first closing tag with the same name,
     * or an empty string when either tag is missing, the closing tag comes first, or any exception
     * occurs (for example a null input).
     */
    public static String getValueInsideTag(String input, String Tag) {
        try{
            int start = input.indexOf("<"+Tag+">");
            int end = input.indexOf("</"+Tag+">");

            if (start == -1 || end == -1 || start >= end) {
                return "";
            }
            // The offset skips the opening tag: its length is Tag.length() plus 2 for the angle
            // brackets. For "<bid>minecraft:stone</bid>" with Tag "bid", start is 0, the substring
            // begins at 0 + 3 + 2 = 5 and ends where "</bid>" begins, giving "minecraft:stone".
            return input.substring(start+Tag.length()+2, end);} catch (Exception e){return "";}
    }

    /**
     * Works in two passes and returns how many items could not be placed. The first pass keeps
     * inserting fresh copies of stack while m_36062_ does not return -1; the second pass tops up
     * existing stacks that m_150942_ matches with stack. Because of this order, new stacks are
     * created before partial stacks are filled.
     */
    public static int addItemToInventory(Inventory pInventory, ItemStack stack, int quantity) {
        int quantitaRimasta = quantity;

        // Riempi gli slot vuoti
        while (pInventory.m_36062_() != -1 && quantitaRimasta > 0) {
            ItemStack stackNuovo = stack.m_41777_();
            // Each copy holds the lesser of the remaining count and the item's maximum stack size:
            // with 100 items and a maximum of 64, the first copy takes 64, which leaves 36, and
            // the next copy takes those 36.
            stackNuovo.m_41764_(quantitaRimasta >= stack.m_41741_() ? stack.m_41741_() : quantitaRimasta);
            quantitaRimasta = quantitaRimasta-stackNuovo.m_41613_();
            pInventory.m_36054_(stackNuovo);
        }

        for (int slot = 0; slot < pInventory.m_6643_(); slot++) {
            if (quantitaRimasta <= 0) break; // Se non ci sono più oggetti da aggiungere, esci dal ciclo

            ItemStack stackSlot = pInventory.m_8020_(slot);

            // Controlla se l'item nello slot è lo stesso di quello da aggiungere
            if (ItemStack.m_150942_(stackSlot, stack)) {
                // Calcola quanti oggetti si possono mettere nello slot corrente (massimo lo stack dell'item)
                int quantitaChePuoMettere = stackSlot.m_41741_() - stackSlot.m_41613_();

                // The free space in the slot is capped at what is still left, so a slot holding 60
                // of 64 receives only 2 when 2 remain.
                if (quantitaChePuoMettere > quantitaRimasta) {
                    quantitaChePuoMettere = quantitaRimasta;
                }

                // Aggiorna la quantità nello slot corrente
                stackSlot.m_41764_(stackSlot.m_41613_() + quantitaChePuoMettere);
                quantitaRimasta -= quantitaChePuoMettere;
            }
        }

        return quantitaRimasta; // Ritorna la quantità che non è riuscita a essere aggiunta
    }

    /**
     * Spawns the stack as an item entity only when the level's f_46443_ flag is false and the
     * stack is not empty (m_41619_). The 0.5 offsets put a whole-number position at the centre of
     * its block: (3, 64, -2) becomes (3.5, 64.5, -1.5).
     */
    public static void dropItem(Level level, Vec3 pos, ItemStack stack) {
        if (!level.f_46443_&&!stack.m_41619_()) {
            level.m_7967_(new ItemEntity(level, pos.f_82479_ + 0.5, pos.f_82480_ + 0.5, pos.f_82481_ + 0.5, stack));
        }
    }

    /**
     * Component-wise sum; (10, 64, 10) plus (1, 0, -1) gives (11, 64, 9).
     */
    public static BlockPos SommaBlockPos(BlockPos blockPos, BlockPos offsetBloccoSecondario) {
        int x = blockPos.m_123341_() + offsetBloccoSecondario.m_123341_();
        int y = blockPos.m_123342_() + offsetBloccoSecondario.m_123342_();
        int z = blockPos.m_123343_() + offsetBloccoSecondario.m_123343_();
        return new BlockPos(x, y, z);
    }

    public static int getEuclideaBlockDistance(BlockPos pos1, BlockPos pos2) {
        // m_123331_ is treated as a squared distance, which is why it is square-rooted before
        // rounding: (0,0,0) to (3,4,0) gives the square root of 25, which is 5, while (0,0,0) to
        // (1,1,0) gives about 1.41, which rounds to 1.
        return (int) Math.round(Math.sqrt(pos1.m_123331_(pos2)));
    }

    /**
     * Sum of the absolute differences on each axis; (0,0,0) and (3,-4,2) give 3 + 4 + 2 = 9.
     */
    public static int getManhattanBlockDistance(BlockPos pos1, BlockPos pos2) {
        return Math.abs(pos1.m_123341_() - pos2.m_123341_()) +
                Math.abs(pos1.m_123342_() - pos2.m_123342_()) +
                Math.abs(pos1.m_123343_() - pos2.m_123343_());
    }

    /**
     * When turned on, the item's "Enchantments" list is replaced by a single entry with id
     * "minecraft:glowing" and level 1, so any enchantments already present are overwritten. When
     * turned off, the whole "Enchantments" key is removed, along with every entry it held.
     */
    public static void glowingItemStack(ItemStack item, boolean effectOn) {
        if (effectOn) {
            CompoundTag tag = item.m_41784_();
            ListTag Encs = new ListTag();
            CompoundTag Enc = new CompoundTag();
            Enc.m_128359_("id", "minecraft:glowing");
            Enc.m_128405_("lvl", 1);
            Encs.add(Enc);
            tag.m_128365_("Enchantments", Encs);
        }else {
            CompoundTag tag = item.m_41784_();
            tag.m_128473_("Enchantments");
        }
    }

    /**
     * Stores the vector as an int array [x, y, z] under the key nome + "_Vec3i", so "pos" is
     * written as "pos_Vec3i". Nothing is written when either vec or nbt is null.
     */
    public static void saveVec3iToNBTIntArray(String nome, Vec3i vec, CompoundTag nbt) {
        if (vec != null && nbt != null) {
            nbt.m_128385_(nome+"_Vec3i", new int[] { vec.m_123341_(), vec.m_123342_(), vec.m_123343_() });
        }
    }

    /**
     * Returns null when nbt is null or the key is absent. The stored array is read by index 0 to
     * 2, so it must hold at least three values.
     */
    public static Vec3i getVec3iByNBTIntArray(String nome, CompoundTag nbt) {
        if (nbt != null && nbt.m_128441_(nome+"_Vec3i")) {
            int[] valori = nbt.m_128465_(nome+"_Vec3i");
            return new Vec3i(valori[0], valori[1], valori[2]);
        }
        return null;
    }

    /**
     * Picks the axis with the largest absolute difference, and its sign decides which way along
     * that axis. Only a strictly largest x or y wins; ties and the zero vector fall through to the
     * z branch. For example dx = 2, dz = 2 gives SOUTH, and dx = 3, dy = 3, dz = 0 gives NORTH
     * because dz is not positive.
     */
    public static Direction getDirectionBetween(Vec3 vec1, Vec3 vec2) {
        double dx = vec2.f_82479_ - vec1.f_82479_;
        double dy = vec2.f_82480_ - vec1.f_82480_;
        double dz = vec2.f_82481_ - vec1.f_82481_;

        if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > Math.abs(dz)) {
            return dx > 0 ? Direction.EAST : Direction.WEST;
        } else if (Math.abs(dy) > Math.abs(dx) && Math.abs(dy) > Math.abs(dz)) {
            return dy > 0 ? Direction.UP : Direction.DOWN;
        } else {
            return dz > 0 ? Direction.SOUTH : Direction.NORTH;
        }
    }

    /**
     * Writes the "x=1,y=2,z=3" form that getVec3iFromString reads back.
     */
    public static String getVec3iString(Vec3i v) {
        return "x="+v.m_123341_()+",y="+v.m_123342_()+",z="+v.m_123343_();
    }

    public static String getVec3String(Vec3 v) {
        return "x="+v.m_7096_()+",y="+v.m_7098_()+",z="+v.m_7094_();
    }

    /**
     * Removes '=', 'x', 'y' and 'z' and then splits on commas, so "x=1,y=-2,z=3" becomes "1,-2,3".
     * An empty string returns the constant Vec3i.f_123288_, and fewer than three parts or
     * non-numeric text makes the parse throw.
     */
    public static Vec3i getVec3iFromString(String v) {
        if (v.isEmpty())return Vec3i.f_123288_;
        v = v.replaceAll("=","").replaceAll("x","").replaceAll("y","").replaceAll("z","");
        String[] p = v.split(",");
        return new Vec3i(Integer.parseInt(p[0]),Integer.parseInt(p[1]),Integer.parseInt(p[2]));
    }

    /**
     * Same stripping and splitting as the Vec3i parser, but each part is parsed as a double; an
     * empty string returns the constant Vec3.f_82478_.
     */
    public static Vec3 getVec3FromString(String v) {
        if (v.isEmpty())return Vec3.f_82478_;
        v = v.replaceAll("=","").replaceAll("x","").replaceAll("y","").replaceAll("z","");
        String[] p = v.split(",");
        return new Vec3(Double.parseDouble(p[0]),Double.parseDouble(p[1]),Double.parseDouble(p[2]));
    }

    /**
     * Produces "<bid>" plus the block's registry id plus "</bid>", followed by the properties
     * block or the literal text "null" when the state has no properties, for example
     * "<bid>minecraft:stone</bid>null".
     */
    public static String getBlockStateString(BlockState state) {
        Block block = state.m_60734_();
        String id = ForgeRegistries.BLOCKS.getKey(block).toString();
        String nbtString = "null";
        if (state.m_61147_().size()>0) nbtString = Operazioni.ConvertPropertiesToString(state);
        return "<bid>"+id+"</bid>"+nbtString;
    }

    @SuppressWarnings({"rawtypes"})
    public static String ConvertPropertiesToString(BlockState state){
        String compilation = "<properties>";
        for (Property p : state.m_61147_()) {
            // Each property becomes a <propertie> element holding its name, its value's string
            // form and its value class, followed by the separator ";!v!;". The class name comes
            // from Class.toString with "class " removed, so nested types keep their "$" form, such
            // as "net.minecraft.core.Direction$Axis", which the parser's switch matches.
            compilation = compilation+"<propertie><name>"+p.m_61708_()+"</name><value>"+state.m_61143_(p)+"</value><classe>"+p.m_61709_().toString().replace("class ","")+"</classe></propertie>;!v!;";
        }
        compilation = compilation+"</properties>";
        return compilation;
    }

    public static Block getBlockFromString(String v) {
        // Takes a plain registry id such as the text extracted between <bid> tags.
        return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(v));
    }

    /**
     * Rebuilds a state by starting from the block's default state and applying the saved values.
     * Properties that were not saved, saved names the block does not have, and value classes
     * missing from the switch all keep their default value.
     */
    @SuppressWarnings({"rawtypes","unchecked"})
    public static BlockState getPropertiesStringToBlock(Block blocco, String proprieta) {
        BlockState state = blocco.m_49966_();
        HashMap<String,Tuple<String,String>> data = new HashMap<>();
        proprieta = proprieta.replace("<properties>","").replace("</properties>","");
        // The entry is split on ";!v!;" and empty pieces are skipped. The offsets 6, 7 and 8 are
        // the lengths of "<name>", "<value>" and "<classe>", which the substrings step past to map
        // each name to a (value, class) pair.
        for (String v : proprieta.split(";!v!;")) if (!v.equals("")) data.put(v.substring(v.indexOf("<name>")+6,v.indexOf("</name>")),new Tuple<>(v.substring(v.indexOf("<value>")+7,v.indexOf("</value>")),v.substring(v.indexOf("<classe>")+8,v.indexOf("</classe>"))));
        for (Property p : state.m_61147_()) {
            if (data.containsKey(p.m_61708_())) {
                String valore = data.get(p.m_61708_()).m_14418_();
                String nome_classe = data.get(p.m_61708_()).m_14419_();
                switch (nome_classe) {
                    // Values are upper-cased so that lower-case saved text such as "north" matches
                    // the enum constant NORTH; a value with no matching constant makes valueOf
                    // throw IllegalArgumentException. Boolean.valueOf ignores case, and digits are
                    // unchanged by upper-casing.
                    case "net.minecraft.core.Direction" -> state = state.m_61124_(p, Direction.valueOf(valore.toUpperCase()));
                    case "net.minecraft.world.level.block.state.properties.Half" -> state = state.m_61124_(p, Half.valueOf(valore.toUpperCase()));
                    case "net.minecraft.world.level.block.state.properties.StairsShape" -> state = state.m_61124_(p, StairsShape.valueOf(valore.toUpperCase()));
                    case "java.lang.Boolean" -> state = state.m_61124_(p, Boolean.valueOf(valore.toUpperCase()));
                    case "net.minecraft.world.level.block.state.properties.DoubleBlockHalf" -> state = state.m_61124_(p, DoubleBlockHalf.valueOf(valore.toUpperCase()));
                    case "net.minecraft.world.level.block.state.properties.DoorHingeSide" -> state = state.m_61124_(p, DoorHingeSide.valueOf(valore.toUpperCase()));
                    case "net.minecraft.world.level.block.state.properties.BedPart" -> state = state.m_61124_(p, BedPart.valueOf(valore.toUpperCase()));
                    case "java.lang.Integer" -> state = state.m_61124_(p, Integer.valueOf(valore.toUpperCase()));
                    case "net.minecraft.core.Direction$Axis" -> state = state.m_61124_(p, Direction.Axis.valueOf(valore.toUpperCase()));
                    case "net.minecraft.world.level.block.state.properties.SlabType" -> state = state.m_61124_(p, SlabType.valueOf(valore.toUpperCase()));
                    case "net.minecraft.world.level.block.state.properties.AttachFace" -> state = state.m_61124_(p, AttachFace.valueOf(valore.toUpperCase()));
                    case "net.minecraft.world.level.block.state.properties.WallSide" -> state = state.m_61124_(p, WallSide.valueOf(valore.toUpperCase()));
                    case "net.minecraft.world.level.block.state.properties.RailShape" -> state = state.m_61124_(p, RailShape.valueOf(valore.toUpperCase()));
                    case "net.minecraft.world.level.block.state.properties.ChestType" -> state = state.m_61124_(p, ChestType.valueOf(valore.toUpperCase()));
                    case "net.minecraft.world.level.block.state.properties.RedstoneSide" -> state = state.m_61124_(p, RedstoneSide.valueOf(valore.toUpperCase()));
                    // Only the text "NORMAL" maps to PistonType.DEFAULT; any other value becomes
                    // STICKY.
                    case "net.minecraft.world.level.block.state.properties.PistonType" -> state = state.m_61124_(p, valore.toUpperCase().equals("NORMAL") ? PistonType.DEFAULT : PistonType.STICKY);
                }
            }
        }
        return state;
    }

    /**
     * A direction that is not one of the four horizontal ones keeps index 0 and is rotated as if
     * it were NORTH. Each rotation moves one step through NORTH, EAST, SOUTH, WEST: EAST at index
     * 1 with 3 rotations gives (1 + 3) % 4 = 0, which is NORTH. rotations is expected to be
     * non-negative, because Java's % keeps the sign of a negative operand.
     */
    public static Direction rotateFacing(Direction currentFacing, int rotations) {
        Direction[] directions = { Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST };

        // Trova l'indice dell'orientamento corrente
        int currentIndex = 0;
        for (int i = 0; i < directions.length; i++) {
            if (directions[i] == currentFacing) {
                currentIndex = i;
                break;
            }
        }

        // Calcola il nuovo indice dopo le rotazioni
        int newIndex = (currentIndex + rotations) % directions.length;

        return directions[newIndex];
    }

    /**
     * Per-axis interpolation with t unclamped; the midpoint of (0,0,0) and (2,4,6) at t = 0.5 is
     * (1,2,3).
     */
    public static Vec3 lerp(Vec3 start, Vec3 end, double t) {
        double x = start.f_82479_ + (end.f_82479_ - start.f_82479_) * t;
        double y = start.f_82480_ + (end.f_82480_ - start.f_82480_) * t;
        double z = start.f_82481_ + (end.f_82481_ - start.f_82481_) * t;
        return new Vec3(x, y, z);
    }

    public Item getItemFromId(String id) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
    }

    /**
     * Downloads an 8-pixel helm face image for the UUID from the Minotar service, blocking the
     * calling thread. Any exception is printed and turned into null; ImageIO.read also returns
     * null when no reader recognises the data.
     */
    public static BufferedImage getPlayerFace(UUID uuid) {
        try {
            String url = "https://minotar.net/helm/"+uuid+"/8";
            // Scarica l'immagine utilizzando l'API di Minotar
            try (InputStream inputStream = new URL(url).openStream()) {
                return ImageIO.read(inputStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Looks up the profile on the Mojang session server, sending the UUID with its dashes removed
     * and allowing 500 ms each for connecting and reading. A non-200 status returns null, while
     * any exception (timeout, bad JSON or a missing "name" field) returns an empty string, so
     * callers can tell the two cases apart.
     */
    public static String getPlayerNameFromUUID(UUID uuid) {
        try {
            URL url = new URL("https://sessionserver.mojang.com/session/minecraft/profile/" + uuid.toString().replaceAll("-",""));
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("GET");
            con.setConnectTimeout(500);
            con.setReadTimeout(500);

            int status = con.getResponseCode();
            if (status != 200) { // 200 significa che la chiamata ha avuto successo
                return null; // L'utente non esiste o c'è stato un errore
            }

            StringBuilder content = new StringBuilder();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
                String line;
                while ((line = in.readLine()) != null) {
                    content.append(line);
                }
            }

            // The whole response body is joined into one string before parsing, and the player
            // name is taken from its "name" field.
            JsonObject obj = JsonParser.parseString(content.toString()).getAsJsonObject();
            return obj.get("name").getAsString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Cuts the input into consecutive pieces of chunkSize characters, and the last piece may be
     * shorter: "abcdefg" with 3 gives "abc", "def", "g". An empty input gives an empty list.
     * chunkSize must be positive for the loop to advance.
     */
    public static List<String> splitStringByLength(String input, int chunkSize) {
        List<String> result = new ArrayList<>();
        int length = input.length();

        for (int i = 0; i < length; i += chunkSize) {
            result.add(input.substring(i, Math.min(length, i + chunkSize)));
        }

        return result;
    }

    /**
     * Linear scan that returns the key of the first entry, in the map's iteration order, whose
     * value equals value; Objects.equals lets null values match. If no entry matches, the result
     * is null; if several do, the map's order decides which key is returned.
     */
    public static <K, V> K mapGetKeyFromValue(Map<K, V> map, V value) {
        for (Map.Entry<K, V> entry : map.entrySet()) {
            if (Objects.equals(entry.getValue(), value)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Logs whether the current screen is the creative inventory, then reads the tab from that
     * screen's field named "f_98507_" through reflection. It returns null when another screen is
     * open, and also when the field cannot be found or read, in which case the error is logged.
     */
    public static CreativeModeTab getCurrentTab() {
        MOD.LOGGER.info(String.valueOf(Minecraft.m_91087_().f_91080_ instanceof CreativeModeInventoryScreen));
        if (Minecraft.m_91087_().f_91080_ instanceof CreativeModeInventoryScreen screen) {
            try {
                Field field = CreativeModeInventoryScreen.class.getDeclaredField("f_98507_");
                // Lets field.get succeed even when the field is not public.
                field.setAccessible(true);
                return ((CreativeModeTab) field.get(screen));
            } catch (ReflectiveOperationException e) {
                MOD.LOGGER.error(e.getMessage());
                return null;
            }
        }
        return null;
    }
}
