// Stand-in for Minecraft 1.20.1's Items: the vanilla items this mod names, under their vanilla ids (field names where unsure).
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public final class Items {
    public static final Item f_41852_ = reg("air");
    public static final Item f_41912_ = reg("f_41912_");
    public static final Item f_41954_ = reg("f_41954_");
    public static final Item f_41999_ = reg("f_41999_");
    public static final Item f_42413_ = reg("coal");
    public static final Item f_42415_ = reg("diamond");
    public static final Item f_42417_ = reg("gold_ingot");
    public static final Item f_42418_ = reg("netherite_ingot");
    public static final Item f_42419_ = reg("netherite_scrap");
    public static final Item f_42436_ = reg("f_42436_");
    public static final Item f_42451_ = reg("redstone");
    public static final Item f_42525_ = reg("f_42525_");
    public static final Item f_42546_ = reg("f_42546_");
    public static final Item f_42583_ = reg("rotten_flesh");
    public static final Item f_42584_ = reg("ender_pearl");
    public static final Item f_42587_ = reg("f_42587_");
    public static final Item f_42588_ = reg("f_42588_");
    public static final Item f_42593_ = reg("f_42593_");
    public static final Item f_42616_ = reg("emerald");
    public static final Item f_42677_ = reg("f_42677_");
    public static final Item f_42692_ = reg("quartz");
    public static final Item f_42754_ = reg("f_42754_");
    public static final Item f_42755_ = reg("f_42755_");
    public static final Item f_42758_ = reg("f_42758_");
    public static final Item f_42763_ = reg("f_42763_");
    public static final Item f_42787_ = reg("f_42787_");
    public static final Item f_42792_ = reg("f_42792_");

    static {
        // Block items are registered with their blocks.
        Blocks.f_50016_.getClass();
    }

    private Items() {
    }

    /**
     * Gives every item default properties, so all stack to 64, while in Minecraft ender pearls
     * stack to 16.
     */
    private static Item reg(String id) {
        Item item = new Item(new Item.Properties());
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", id), item);
        return item;
    }
}
