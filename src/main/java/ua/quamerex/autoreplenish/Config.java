/*
 * Declares the mod's options on a Forge config spec and copies their values into public static
 * fields that other classes read, such as the enabled and per-category flags used by the
 * ghost-click handler. Entries are added to the shared BUILDER in field order. SPEC is built from
 * them afterwards. onLoad refreshes the plain fields whenever a config event arrives.
 */
package ua.quamerex.autoreplenish;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = "autoreplenish", bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {
    /**
     * Every define call below adds to this one builder, so the static initialisers must run before
     * SPEC is built.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    
    private static final ForgeConfigSpec.BooleanValue ENABLED = BUILDER
            .comment("Enable automatic hotbar replenishment")
            .define("enabled", true);
            
    private static final ForgeConfigSpec.BooleanValue REPLENISH_BLOCKS = BUILDER
            .comment("Replenish blocks automatically")
            .define("replenishBlocks", true);
            
    private static final ForgeConfigSpec.BooleanValue REPLENISH_FOOD = BUILDER
            .comment("Replenish food automatically")
            .define("replenishFood", true);
            
    private static final ForgeConfigSpec.BooleanValue REPLENISH_ARROWS = BUILDER
            .comment("Replenish arrows automatically")
            .define("replenishArrows", true);
            
    private static final ForgeConfigSpec.BooleanValue PRESERVE_INVENTORY_ORDER = BUILDER
            .comment("Try to preserve inventory order when replenishing")
            .define("preserveInventoryOrder", true);

    /**
     * This must stay after all define calls, since build only includes entries added so far.
     */
    static final ForgeConfigSpec SPEC = BUILDER.build();

    /**
     * These fields hold false until onLoad first runs, not the declared true defaults, so readers
     * see every feature off before then.
     */
    public static boolean enabled;
    public static boolean replenishBlocks;
    public static boolean replenishFood;
    public static boolean replenishArrows;
    public static boolean preserveInventoryOrder;

    /**
     * Subscribing to the parent ModConfigEvent receives both its loading and reloading events, so
     * edits to the config file are picked up too.
     */
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        enabled = ENABLED.get();
        replenishBlocks = REPLENISH_BLOCKS.get();
        replenishFood = REPLENISH_FOOD.get();
        replenishArrows = REPLENISH_ARROWS.get();
        preserveInventoryOrder = PRESERVE_INVENTORY_ORDER.get();
    }
}
