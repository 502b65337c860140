// Stand-in for Minecraft 1.20.1's BlockHitResult: passed to a block's use; the mod reads nothing from it.
package net.minecraft.world.phys;

public class BlockHitResult {
}
