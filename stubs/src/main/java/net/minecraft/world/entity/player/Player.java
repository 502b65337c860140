// Stand-in for Minecraft 1.20.1's Player: profile, inventory, sneaking, dropping and messages.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final GameProfile profile;
    private final Inventory inventory = new Inventory();

    protected Player(Level level, GameProfile profile) {
        super(EntityType.f_20532_, level);
        this.profile = profile;
        m_20084_(profile.getId());
    }

    public GameProfile m_36316_() {
        return profile;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public abstract boolean m_7500_();

    /**
     * Fixed at 1.62, unlike Minecraft, where crouching or swimming lowers the eye height.
     */
    @Override
    public float getEyeHeight() {
        return 1.62F;
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(profile.getName());
    }

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.m_36056_() : super.m_21120_(hand);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        ContainerHelper.saveAllItems(tag, "Inventory", inventory);
        tag.m_128405_("SelectedItemSlot", inventory.f_35977_);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        ContainerHelper.loadAllItems(tag, "Inventory", inventory);
        inventory.f_35977_ = tag.m_128451_("SelectedItemSlot");
    }

    public void m_5661_(Component message, boolean actionBar) {
    }

    /**
     * Ignores includeThrower and gives the drop no motion or pickup delay, unlike Minecraft's
     * drop.
     */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrower) {
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + getEyeHeight() - 0.3D, m_20189_(), stack.m_41777_());
        m_9236_().m_7967_(item);
        return item;
    }
}
