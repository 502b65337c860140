// Stand-in for Minecraft 1.20.1's ServerLevel: the server's view, villages, saved data, and the host's output lines.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.registries.ForgeRegistries;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    public final List<BlockPos> villages = new ArrayList<>();

    public ServerLevel(MinecraftServer server, RandomSource random) {
        super(Level.f_46428_, false, random);
        this.server = server;
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    public void setGameTime(long time) {
        this.gameTime = time;
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    public Entity m_8791_(UUID uuid) {
        for (Entity entity : entities.values()) {
            if (entity.m_20148_().equals(uuid)) return entity;
        }
        return null;
    }

    public boolean m_8802_(BlockPos pos) {
        for (BlockPos village : villages) {
            // Checks only the listed village positions, not Minecraft's point-of-interest village
            // sections.
            if (village.m_123331_(pos) <= 64 * 64) return true;
        }
        return false;
    }

    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Draws nothing and returns 0; Minecraft returns how many players were sent the particles.
        return 0;
    }

    private static String id(Entity entity) {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        return String.valueOf(id);
    }

    @Override
    protected void entityAdded(Entity entity) {
        if (entity instanceof Player) return;
        server.print(String.format(java.util.Locale.ROOT, "[spawn #%d %s %.1f %.1f %.1f]", entity.m_19879_(), id(entity), entity.m_20185_(), entity.m_20186_(), entity.m_20189_()));
    }

    @Override
    public void removeEntity(Entity entity, Entity.RemovalReason reason) {
        super.removeEntity(entity, reason);
        if (reason != Entity.RemovalReason.KILLED) server.print("[removed #" + entity.m_19879_() + " " + id(entity) + "]");
    }

    @Override
    public void entityDied(LivingEntity entity) {
        server.print("[died #" + entity.m_19879_() + " " + id(entity) + "]");
        // Removes a dead non-player at once; Minecraft removes it with KILLED only after its
        // 20-tick death animation.
        if (!(entity instanceof Player)) entity.m_142687_(Entity.RemovalReason.KILLED);
    }
}
