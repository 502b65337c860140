// Stand-in for Minecraft 1.20.1's InventoryScreen: entities are not drawn by the stand-in.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.LivingEntity;

public final class InventoryScreen {
    private InventoryScreen() {
    }

    public static void m_274545_(GuiGraphics graphics, int x, int y, int scale, float angleX, float angleY, LivingEntity entity) {
    }
}
