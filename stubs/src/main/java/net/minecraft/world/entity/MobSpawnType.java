// Stand-in for Minecraft 1.20.1's MobSpawnType.
package net.minecraft.world.entity;

public enum MobSpawnType { COMMAND, EVENT }
