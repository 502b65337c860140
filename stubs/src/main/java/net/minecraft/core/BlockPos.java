// Stand-in for Minecraft 1.20.1's BlockPos: a block position, only the members this mod and the host use.
package net.minecraft.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class BlockPos extends Vec3i {
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    /** above. */
    public BlockPos m_7494_() {
        return m_7918_(0, 1, 0);
    }

    /** below. */
    public BlockPos m_7495_() {
        return m_7918_(0, -1, 0);
    }

    /** offset: a new position moved by dx, dy, dz. */
    public BlockPos m_7918_(int dx, int dy, int dz) {
        return new BlockPos(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz);
    }

    /** asLong: x in the top 26 bits, then z in 26 bits, then y in the low 12 bits. */
    public long m_121878_() {
        return (((long) m_123341_() & 0x3FFFFFFL) << 38)
                | (((long) m_123343_() & 0x3FFFFFFL) << 12)
                | ((long) m_123342_() & 0xFFFL);
    }

    /** immutable: a BlockPos is already immutable. */
    public BlockPos m_7949_() {
        return this;
    }

    /** betweenClosed: every position in the box with both corners included, x fastest, then y, then z. */
    public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) {
        int minX = Math.min(a.m_123341_(), b.m_123341_());
        int minY = Math.min(a.m_123342_(), b.m_123342_());
        int minZ = Math.min(a.m_123343_(), b.m_123343_());
        int maxX = Math.max(a.m_123341_(), b.m_123341_());
        int maxY = Math.max(a.m_123342_(), b.m_123342_());
        int maxZ = Math.max(a.m_123343_(), b.m_123343_());
        return () -> new Iterator<>() {
            private int x = minX;
            private int y = minY;
            private int z = minZ;
            private boolean done = false;

            @Override
            public boolean hasNext() {
                return !done;
            }

            @Override
            public BlockPos next() {
                if (done) {
                    throw new NoSuchElementException();
                }
                BlockPos pos = new BlockPos(x, y, z);
                if (x < maxX) {
                    x++;
                } else if (y < maxY) {
                    x = minX;
                    y++;
                } else if (z < maxZ) {
                    x = minX;
                    y = minY;
                    z++;
                } else {
                    done = true;
                }
                return pos;
            }
        };
    }

    /** containing: the block holding the point (each coordinate floored). */
    public static BlockPos m_274561_(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** A position that can be moved in place; m_7949_ gives a fixed copy. */
    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() {
            super(0, 0, 0);
        }

        /** set: moves this position and returns it. */
        public MutableBlockPos m_122178_(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        @Override
        public BlockPos m_7949_() {
            return new BlockPos(m_123341_(), m_123342_(), m_123343_());
        }
    }
}
