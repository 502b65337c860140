// Stand-in for Minecraft 1.20.1's Attributes: the attributes this mod names.
package net.minecraft.world.entity.ai.attributes;

/**
 * Unlike Minecraft's ranged attributes, these have no minimum or maximum clamp.
 */
public final class Attributes {
    public static final Attribute f_22276_ = new Attribute("generic.max_health", 20.0D);
    public static final Attribute f_22277_ = new Attribute("generic.follow_range", 32.0D);
    public static final Attribute f_22278_ = new Attribute("generic.knockback_resistance", 0.0D);
    public static final Attribute f_22279_ = new Attribute("generic.movement_speed", 0.7D);

    private Attributes() {
    }
}
