// Stand-in for Minecraft's client start: loads the mod, then plays the player actions typed on standard input and prints what the game shows.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;

import com.google.gson.Gson;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoader;

public class Main {
    private final ModLoader loader;
    private final Minecraft minecraft = new Minecraft();
    private final LocalPlayer player = minecraft.f_91074_;

    public Main(ModLoader loader) {
        this.loader = loader;
    }

    /**
     * Unlike the game's Main, which launches the full client, this one reads only --gameDir (run
     * when absent), prints the mod's key bindings and then plays standard input line by line.
     */
    public static void main(String[] args) throws Exception {
        int gameDirAt = Arrays.asList(args).indexOf("--gameDir");
        ModLoader loader = new ModLoader(Path.of(gameDirAt < 0 ? "run" : args[gameDirAt + 1]));
        loader.load();
        System.out.println("loaded mod " + loader.modId);
        Map<?, ?> lang = new Gson().fromJson(new InputStreamReader(Main.class.getResourceAsStream(
                "/assets/" + loader.modId + "/lang/en_us.json"), StandardCharsets.UTF_8), Map.class);
        for (KeyMapping key : KeyMapping.ALL) {
            System.out.println("key " + lang.get(key.name) + " in " + lang.get(key.category) + ": " + (char) key.key);
        }
        Main client = new Main(loader);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String shown = client.run(line);
            if (!shown.isEmpty()) {
                System.out.println(shown);
            }
        }
    }

    /** Plays one typed action and returns what it printed, one line a message or draw. */
    public String run(String line) throws Exception {
        List<String> out = new ArrayList<>();
        String[] words = line.trim().split("\\s+");
        Inventory inventory = player.m_150109_();
        // The held stack is read before the command runs, so use, useblock and drop act on the
        // slot that was selected before this line.
        ItemStack held = inventory.m_8020_(inventory.f_35977_);
        try {
            switch (line.isBlank() || line.startsWith("#") ? "" : words[0]) {
                case "" -> { }
                case "give" -> inventory.setItem(Objects.checkIndex(Integer.parseInt(words[1]), 36),
                        new ItemStack(Items.byId(words[2]), Integer.parseInt(words[3])));
                case "select" -> inventory.f_35977_ = Objects.checkIndex(Integer.parseInt(words[1]), 9);
                case "key" -> {
                    // GLFW's codes for letters and digits are their ASCII codes; the press is
                    // handled on the next tick, as in the game.
                    if (words[1].length() != 1) {
                        throw new IllegalArgumentException();
                    }
                    KeyMapping.click(Character.toUpperCase(words[1].charAt(0)));
                    tick();
                }
                case "tick" -> {
                    for (int n = words.length > 1 ? Integer.parseInt(words[1]) : 1; n > 0; n--) {
                        tick();
                    }
                }
                case "use" -> post(held.m_41619_() ? new PlayerInteractEvent.RightClickEmpty(player)
                        : new PlayerInteractEvent.RightClickItem(player));
                case "useblock" -> {
                    post(new PlayerInteractEvent.RightClickBlock(player));
                    if (held.m_41720_() instanceof BlockItem) {
                        held.shrink(1);
                    }
                }
                case "attack" -> post(new PlayerInteractEvent.LeftClickBlock(player));
                case "drop" -> held.shrink(1);
                case "click" -> minecraft.f_91072_.m_171799_(player.f_36096_.f_38840_, Integer.parseInt(words[1]),
                        Integer.parseInt(words[2]), ClickType.valueOf(words[3]), player);
                case "inv" -> {
                    for (int i = 0; i < inventory.size(); i++) {
                        ItemStack stack = inventory.m_8020_(i);
                        if (!stack.m_41619_()) {
                            out.add(i + " " + stack.m_41613_() + " " + stack.m_41786_().getString());
                        }
                    }
                }
                case "reload" -> loader.reload();
                // This sleeps in real time and advances no ticks.
                case "wait" -> Thread.sleep(Long.parseLong(words[1]));
                case "render" -> {
                    GuiGraphics graphics = new GuiGraphics();
                    for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
                        post(new RenderGuiOverlayEvent.Post(overlay.type(), graphics));
                    }
                    out.addAll(graphics.drawn);
                }
                default -> throw new IllegalArgumentException();
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException | NoSuchElementException e) {
            out.add("unknown command: " + line);
        }
        out.addAll(player.shown);
        player.shown.clear();
        return String.join("\n", out);
    }

    /** One client tick, with the player's tick inside it. */
    private void tick() {
        // Unlike the game's tick, nothing else updates: only the game time moves, between the
        // client and player events.
        post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        player.m_9236_().gameTime++;
        post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    private static void post(Event event) {
        MinecraftForge.EVENT_BUS.post(event);
    }
}
