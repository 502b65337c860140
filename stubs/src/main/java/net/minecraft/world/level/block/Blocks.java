// Stand-in for Minecraft 1.20.1's Blocks: the vanilla blocks this mod names, under their vanilla ids (field names where unsure).
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.registries.ForgeRegistries;

public final class Blocks {
    /**
     * Each block here is a bare Block or a stub kind with few or no properties, unlike
     * Minecraft's. There, for example, water carries a level, oak_log an axis, and lantern hanging
     * and waterlogged values, so those values cannot be set here.
     */
    public static final Block f_49990_ = reg("water", new Block(p()), false);
    public static final Block f_49992_ = reg("sand", new Block(p()), true);
    public static final Block f_49993_ = reg("red_sand", new Block(p()), true);
    public static final Block f_49994_ = reg("gravel", new Block(p()), true);
    public static final Block f_49999_ = reg("oak_log", new Block(p()), true);
    /**
     * No item is registered for air here, unlike Minecraft, whose items include an air item for
     * this block.
     */
    public static final Block f_50016_ = reg("air", new AirBlock(p()), false);
    public static final Block f_50034_ = reg("grass", new Block(p()), true);
    public static final Block f_50035_ = reg("fern", new Block(p()), true);
    /**
     * This block registers under an id equal to its field name, which is not the id Minecraft
     * gives it, so a key built from the vanilla id does not match it.
     */
    public static final Block f_50058_ = reg("f_50058_", new Block(p()), true);
    public static final Block f_50062_ = reg("f_50062_", new Block(p()), true);
    public static final Block f_50064_ = reg("f_50064_", new Block(p()), true);
    public static final Block f_50069_ = reg("stone", new Block(p()), true);
    public static final Block f_50078_ = reg("f_50078_", new Block(p()), true);
    public static final Block f_50079_ = reg("f_50079_", new Block(p()), true);
    public static final Block f_50081_ = reg("torch", new Block(p()), true);
    public static final Block f_50082_ = reg("wall_torch", new Block(p(), BlockStateProperties.f_61374_) { }, false);
    public static final Block f_50086_ = reg("oak_stairs", new StairBlock(p()), true);
    public static final Block f_50087_ = reg("chest", new ChestBlock(p()), true);
    public static final Block f_50091_ = reg("f_50091_", new Block(p()), true);
    public static final Block f_50092_ = reg("f_50092_", new Block(p()), true);
    public static final Block f_50093_ = reg("f_50093_", new Block(p()), true);
    public static final Block f_50094_ = reg("f_50094_", new Block(p()), true);
    public static final Block f_50108_ = reg("f_50108_", new Block(p()), true);
    public static final Block f_50122_ = reg("f_50122_", new Block(p()), true);
    public static final Block f_50129_ = reg("clay", new Block(p()), true);
    public static final Block f_50132_ = reg("oak_fence", new FenceBlock(p()), true);
    public static final Block f_50134_ = reg("netherrack", new Block(p()), true);
    public static final Block f_50135_ = reg("soul_sand", new Block(p()), true);
    public static final Block f_50136_ = reg("soul_soil", new Block(p()), true);
    public static final Block f_50139_ = reg("soul_torch", new Block(p()), true);
    public static final Block f_50140_ = reg("soul_wall_torch", new Block(p(), BlockStateProperties.f_61374_) { }, false);
    public static final Block f_50185_ = reg("f_50185_", new Block(p()), true);
    public static final Block f_50192_ = reg("oak_fence_gate", new FenceGateBlock(p()), true);
    public static final Block f_50195_ = reg("mycelium", new Block(p()), true);
    public static final Block f_50200_ = reg("f_50200_", new Block(p()), true);
    public static final Block f_50214_ = reg("f_50214_", new Block(p()), true);
    public static final Block f_50222_ = reg("stone_bricks", new Block(p()), true);
    public static final Block f_50223_ = reg("mossy_stone_bricks", new Block(p()), true);
    public static final Block f_50224_ = reg("cracked_stone_bricks", new Block(p()), true);
    public static final Block f_50225_ = reg("chiseled_stone_bricks", new Block(p()), true);
    public static final Block f_50228_ = reg("f_50228_", new Block(p()), true);
    public static final Block f_50249_ = reg("f_50249_", new Block(p()), true);
    public static final Block f_50250_ = reg("f_50250_", new Block(p()), true);
    public static final Block f_50255_ = reg("f_50255_", new Block(p()), true);
    public static final Block f_50256_ = reg("f_50256_", new Block(p()), true);
    public static final Block f_50334_ = reg("f_50334_", new Block(p()), true);
    public static final Block f_50335_ = reg("f_50335_", new Block(p()), true);
    public static final Block f_50336_ = reg("f_50336_", new Block(p()), true);
    public static final Block f_50350_ = reg("f_50350_", new Block(p()), true);
    public static final Block f_50359_ = reg("tall_grass", new Block(p()), true);
    public static final Block f_50360_ = reg("large_fern", new Block(p()), true);
    public static final Block f_50398_ = reg("oak_slab", new SlabBlock(p()), true);
    public static final Block f_50440_ = reg("grass_block", new Block(p()), true);
    public static final Block f_50444_ = reg("f_50444_", new Block(p()), true);
    public static final Block f_50451_ = reg("f_50451_", new Block(p()), true);
    public static final Block f_50470_ = reg("f_50470_", new Block(p()), true);
    public static final Block f_50493_ = reg("dirt", new Block(p()), true);
    public static final Block f_50546_ = reg("coarse_dirt", new Block(p()), true);
    public static final Block f_50599_ = reg("f_50599_", new Block(p()), true);
    public static final Block f_50617_ = reg("f_50617_", new Block(p()), true);
    public static final Block f_50618_ = reg("f_50618_", new Block(p()), true);
    public static final Block f_50619_ = reg("f_50619_", new Block(p()), true);
    public static final Block f_50620_ = reg("f_50620_", new Block(p()), true);
    public static final Block f_50621_ = reg("f_50621_", new Block(p()), true);
    public static final Block f_50622_ = reg("f_50622_", new Block(p()), true);
    public static final Block f_50623_ = reg("f_50623_", new Block(p()), true);
    public static final Block f_50624_ = reg("f_50624_", new Block(p()), true);
    public static final Block f_50625_ = reg("f_50625_", new Block(p()), true);
    public static final Block f_50652_ = reg("cobblestone", new Block(p()), true);
    public static final Block f_50654_ = reg("f_50654_", new Block(p()), true);
    public static final Block f_50655_ = reg("f_50655_", new Block(p()), true);
    public static final Block f_50657_ = reg("f_50657_", new SlabBlock(p()), true);
    public static final Block f_50661_ = reg("f_50661_", new FenceBlock(p()), true);
    public static final Block f_50665_ = reg("f_50665_", new FenceGateBlock(p()), true);
    public static final Block f_50667_ = reg("f_50667_", new StairBlock(p()), true);
    public static final Block f_50679_ = reg("f_50679_", new Block(p()), true);
    public static final Block f_50680_ = reg("f_50680_", new Block(p()), true);
    public static final Block f_50681_ = reg("lantern", new Block(p()), true);
    public static final Block f_50682_ = reg("soul_lantern", new Block(p()), true);
    public static final Block f_50683_ = reg("campfire", new Block(p()), true);
    public static final Block f_50684_ = reg("soul_campfire", new Block(p()), true);
    public static final Block f_50695_ = reg("f_50695_", new Block(p()), true);
    public static final Block f_50699_ = reg("crimson_nylium", new Block(p()), true);
    public static final Block f_50705_ = reg("oak_planks", new Block(p()), true);
    public static final Block f_50706_ = reg("f_50706_", new Block(p()), true);
    public static final Block f_50715_ = reg("f_50715_", new Block(p()), true);
    public static final Block f_50730_ = reg("blackstone", new Block(p()), true);
    public static final Block f_50734_ = reg("polished_blackstone", new Block(p()), true);
    public static final Block f_50735_ = reg("polished_blackstone_bricks", new Block(p()), true);
    public static final Block f_50738_ = reg("polished_blackstone_brick_slab", new SlabBlock(p()), true);
    public static final Block f_50739_ = reg("polished_blackstone_brick_stairs", new StairBlock(p()), true);
    public static final Block f_50740_ = reg("polished_blackstone_brick_wall", new WallBlock(p()), true);
    public static final Block f_152468_ = reg("f_152468_", new Block(p()), true);
    public static final Block f_152469_ = reg("f_152469_", new Block(p()), true);
    public static final Block f_152481_ = reg("f_152481_", new Block(p()), true);
    public static final Block f_152549_ = reg("f_152549_", new Block(p()), true);
    public static final Block f_220834_ = reg("f_220834_", new Block(p()), true);
    public static final Block f_220864_ = reg("mud", new Block(p()), true);

    private Blocks() {
    }

    /**
     * Every block here gets blank properties, strength 0 and no tool needed, unlike Minecraft,
     * where stone, for one, has strength 1.5 and needs the right tool.
     */
    private static BlockBehaviour.Properties p() {
        return BlockBehaviour.Properties.m_284310_();
    }

    private static Block reg(String id, Block block, boolean withItem) {
        ResourceLocation key = new ResourceLocation("minecraft", id);
        ForgeRegistries.BLOCKS.register(key, block);
        if (withItem) ForgeRegistries.ITEMS.register(key, new BlockItem(block, new Item.Properties()));
        return block;
    }
}
