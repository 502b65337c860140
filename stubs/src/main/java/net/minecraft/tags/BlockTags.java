// Stand-in for Minecraft 1.20.1's BlockTags: the tags this mod tests, holding the stand-in blocks that belong to them.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Tags are fixed here, either empty or with one block; Minecraft fills them from loaded data
 * packs.
 */
public final class BlockTags {
    public static final TagKey<Block> f_13035_ = tag("f_13035_");
    public static final TagKey<Block> f_13089_ = tag("f_13089_");
    public static final TagKey<Block> f_13090_ = tag("planks", Blocks.f_50705_);
    public static final TagKey<Block> f_13096_ = tag("wooden_stairs", Blocks.f_50086_);
    public static final TagKey<Block> f_13097_ = tag("wooden_slabs", Blocks.f_50398_);
    public static final TagKey<Block> f_13106_ = tag("logs", Blocks.f_49999_);

    private BlockTags() {
    }

    private static TagKey<Block> tag(String name, Block... blocks) {
        return new TagKey<>(new ResourceLocation("minecraft", name), Set.of(blocks));
    }
}
