// Stand-in for Minecraft 1.20.1's BlockTags: the tags this mod tests; no stand-in block is known to belong to them.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> f_13035_ = tag("f_13035_");
    public static final TagKey<Block> f_13089_ = tag("f_13089_");
    public static final TagKey<Block> f_13090_ = tag("f_13090_");
    public static final TagKey<Block> f_13096_ = tag("f_13096_");
    public static final TagKey<Block> f_13097_ = tag("f_13097_");
    public static final TagKey<Block> f_13106_ = tag("f_13106_");

    private BlockTags() {
    }

    private static TagKey<Block> tag(String name) {
        return new TagKey<>(new ResourceLocation("minecraft", name), Set.of());
    }
}
