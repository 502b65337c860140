// Stand-in for Minecraft 1.20.1's SoundEvents: the sounds this mod names, under their field names.
package net.minecraft.sounds;

/**
 * Each sound is named after its field here, not after its real identifier in Minecraft, and
 * playing one does nothing.
 */
public final class SoundEvents {
    public static final SoundEvent f_11705_ = new SoundEvent("minecraft:f_11705_");
    public static final SoundEvent f_11739_ = new SoundEvent("minecraft:f_11739_");
    public static final SoundEvent f_11745_ = new SoundEvent("minecraft:f_11745_");
    public static final SoundEvent f_12382_ = new SoundEvent("minecraft:f_12382_");
    public static final SoundEvent f_12496_ = new SoundEvent("minecraft:f_12496_");
    public static final SoundEvent f_12508_ = new SoundEvent("minecraft:f_12508_");
    public static final SoundEvent f_12509_ = new SoundEvent("minecraft:f_12509_");
    public static final SoundEvent f_12557_ = new SoundEvent("minecraft:f_12557_");
    public static final SoundEvent f_12558_ = new SoundEvent("minecraft:f_12558_");
    public static final SoundEvent f_12563_ = new SoundEvent("minecraft:f_12563_");
    public static final SoundEvent f_144243_ = new SoundEvent("minecraft:f_144243_");

    private SoundEvents() {
    }
}
