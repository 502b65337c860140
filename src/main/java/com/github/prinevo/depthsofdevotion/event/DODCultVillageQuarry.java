/*
 * Digs a square open pit near a village and places a staircase and a chest beside it. build takes
 * a fixed site from the village center and radius. It carves a 17 by 17 pit nine blocks deep with
 * walled sides, a patterned floor and a ring at surface level, then lays the steps and chest and
 * returns the pit's surface center.
 */
package com.github.prinevo.depthsofdevotion.event;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.levelgen.Heightmap;

public final class DODCultVillageQuarry {
    private DODCultVillageQuarry() {
    }

    public static BlockPos build(ServerLevel level, BlockPos villageCenter, int villageRadius) {
        BlockPos center = findSite(level, villageCenter, villageRadius);
        int radius = 8;
        int depth = 9;
        int topY = center.m_123342_();

        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        // Scans 21 by 21 columns, radius plus 2 each way. Offset 9 forms the ring and offsets up
        // to 8 form the pit. Cells at offset 10 are changed only where the other axis sits at
        // offset 9.
        for (int x = center.m_123341_() - radius - 2; x <= center.m_123341_() + radius + 2; x++) {
            for (int z = center.m_123343_() - radius - 2; z <= center.m_123343_() + radius + 2; z++) {
                int dx = Math.abs(x - center.m_123341_());
                int dz = Math.abs(z - center.m_123343_());
                boolean frame = dx == radius + 1 || dz == radius + 1;
                boolean inside = dx <= radius && dz <= radius;

                // Inside the pit only the surface and lower layers change. topY is cleared, and
                // the eight layers below get wall at offset 8 and are emptied elsewhere. topY - 9
                // becomes floor.
                for (int y = topY + 4; y >= topY - depth; y--) {
                    pos.m_122178_(x, y, z);
                    if (frame && y == topY) {
                        level.m_7731_(pos, Blocks.f_50735_.m_49966_(), 3);
                    } else if (inside) {
                        if (y == topY - depth) {
                            level.m_7731_(pos, floorBlock(x, z), 3);
                        } else if (y < topY) {
                            if (dx == radius || dz == radius) {
                                level.m_7731_(pos, Blocks.f_50730_.m_49966_(), 3);
                            } else {
                                level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                            }
                        } else if (y == topY) {
                            level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                        }
                    }
                }
            }
        }

        // Runs after carving, so the steps overwrite cleared cells. Nine steps each move one block
        // along x and one lower, from x - 7 to x + 1 along row z - 7, ending at topY - 8 just
        // above the floor.
        for (int i = 0; i < depth; i++) {
            BlockPos step = new BlockPos(center.m_123341_() - radius + 1 + i, topY - i, center.m_123343_() - radius + 1);
            level.m_7731_(step, Blocks.f_50739_.m_49966_(), 3);
        }

        // The chest stands one block above topY at x + 10, outside the ring, on a frame block
        // placed under it.
        BlockPos chest = new BlockPos(center.m_123341_() + radius + 2, topY + 1, center.m_123343_());
        level.m_7731_(chest, Blocks.f_50087_.m_49966_().m_61124_(ChestBlock.f_51479_, ChestType.SINGLE), 3);
        level.m_7731_(chest.m_7495_(), Blocks.f_50735_.m_49966_(), 3);
        return center;
    }

    /**
     * Uses a fixed offset of radius - 14 on both x and z, so a village radius of 52 puts the pit
     * center 38 blocks toward +x and +z, at surface height.
     */
    private static BlockPos findSite(ServerLevel level, BlockPos center, int radius) {
        int x = center.m_123341_() + radius - 14;
        int z = center.m_123343_() + radius - 14;
        int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
        return new BlockPos(x, y, z);
    }

    /**
     * Floor blocks come from a fixed hash of the coordinates, so every build gives the same
     * pattern. Residues 0, 1 and 2 of 9 give three variants, and the other six give the base
     * block. For x = 1, z = 0 the value is 31 mod 9 = 4, giving the base block.
     */
    private static BlockState floorBlock(int x, int z) {
        int pick = Math.floorMod(x * 31 + z * 17, 9);
        if (pick == 0) return Blocks.f_50706_.m_49966_();
        if (pick == 1) return Blocks.f_152469_.m_49966_();
        if (pick == 2) return Blocks.f_152468_.m_49966_();
        return Blocks.f_50734_.m_49966_();
    }
}
