/*
 * Shows the welcomer content in a centred panel at most 430 wide and 126 tall, sitting 18 above
 * the bottom edge, built from the packet given to the constructor. The render method derives the
 * panel box from f_96543_ and f_96544_, draws the frame, pulsing line, portrait, title, two
 * wrapped dialogue lines, objective row and action hint inside it, and runs the superclass pass
 * last. The hint and the confirm-key packet both check complete before hasQuest, so a quest that
 * is held but unfinished only shows CLOSE and sends nothing.
 */
package com.github.prinevo.depthsofdevotion.client.screen;

import com.github.prinevo.depthsofdevotion.network.C2SWelcomerActionPacket;
import com.github.prinevo.depthsofdevotion.network.DODNetwork;
import com.github.prinevo.depthsofdevotion.network.S2COpenWelcomerScreenPacket;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public final class DODWelcomerQuestScreen extends Screen {
    /**
     * Read on every frame and never replaced, so the values shown are those sent when the screen
     * opened.
     */
    private final S2COpenWelcomerScreenPacket data;
    /**
     * Only feeds the pulse sine in the render method.
     */
    private int ticks;

    public DODWelcomerQuestScreen(S2COpenWelcomerScreenPacket data) {
        super(Component.m_237113_("Sect Welcomer"));
        this.data = data;
    }

    @Override
    public void m_86600_() {
        this.ticks++;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0x66000000);
        // At 960x540: w 430, x 265, y 396, textX 385, textRight 677, textW 292; on a 300-wide
        // screen w drops to 268.
        int w = Math.min(430, this.f_96543_ - 32);
        int h = 126;
        int x = (this.f_96543_ - w) / 2;
        int y = this.f_96544_ - h - 18;
        int portraitW = 96;
        int textX = x + portraitW + 24;
        int textRight = x + w - 18;
        int textW = Math.max(120, textRight - textX);
        // Pulse ranges over 60..160, and at 0.13 per tick one cycle takes about 48 ticks.
        int pulse = 110 + (int) (Math.sin((this.ticks + partialTick) * 0.13F) * 50.0);
        graphics.m_280509_(x, y, x + w, y + h, 0xEE050202);
        graphics.m_280509_(x + 8, y + 8, x + w - 8, y + 10, 0xFF3C0906);
        graphics.m_280509_(x + 8, y + 11, x + w - 8, y + 14, 0xFFFF8A00);
        // Pulse fills the top byte, so only this line's opacity changes.
        graphics.m_280509_(x + 8, y + 15, x + w - 8, y + 16, (pulse << 24) | 0x8A1400);
        graphics.m_280509_(x + 12, y + 22, x + portraitW, y + h - 10, 0x99130302);
        graphics.m_280509_(x + 15, y + 25, x + portraitW - 3, y + h - 13, 0x661F0604);
        // Portrait anchor sits 56 right of and 110 below the panel corner at a fixed scale of 31.
        renderWelcomer(graphics, x + 56, y + 110, 31, mouseX, mouseY);

        // Budget is max(18, textW/6); textW 292 gives 48 characters.
        String title = shorten(data.title(), Math.max(18, textW / 6));
        graphics.m_280614_(this.f_96547_, Component.m_237113_(title).m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD), textX, y + 28, 0xFFFFFFFF, true);
        drawWrapped(graphics, data.dialogue(), textX, y + 48, textW, 0xFFEDE6D0, 2);

        // The objective row sits between the two dialogue lines at 48 and 59 and the hint at h-18
        // = 108.
        int objectiveY = y + 83;
        if (data.hasQuest()) {
            String progress = data.progress() + "/" + data.goal();
            int progressW = this.f_96547_.m_92895_(progress);
            // With textW 292, progressW 20 and a reserve of 112: 292-20-112-18 = 142, an objective
            // budget of 23 characters, and the counter at textX+154.
            int actionReserve = Math.max(112, this.f_96547_.m_92895_(actionLine()) + 8);
            int objectiveW = Math.max(70, textW - progressW - actionReserve - 18);
            String objective = shorten(data.objective(), Math.max(14, objectiveW / 6));
            graphics.m_280614_(this.f_96547_, Component.m_237113_(objective).m_130940_(data.complete() ? ChatFormatting.GREEN : ChatFormatting.YELLOW), textX, objectiveY, 0xFFFFFFFF, false);
            graphics.m_280614_(this.f_96547_, Component.m_237113_(progress).m_130940_(data.complete() ? ChatFormatting.GREEN : ChatFormatting.GOLD), textX + objectiveW + 12, objectiveY, 0xFFFFFFFF, true);
        } else {
            graphics.m_280614_(this.f_96547_, Component.m_237113_("Take the task. Feed the covenant.").m_130940_(ChatFormatting.YELLOW), textX, objectiveY, 0xFFFFFFFF, false);
        }

        String action = actionLine();
        graphics.m_280614_(this.f_96547_, Component.m_237113_(action).m_130944_(ChatFormatting.GREEN, ChatFormatting.BOLD), textRight - this.f_96547_.m_92895_(action), y + h - 18, 0xFFFFFFFF, true);
        // Runs after all panel drawing, unlike the backdrop at the top.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    private void renderWelcomer(GuiGraphics graphics, int x, int y, int scale, int mouseX, int mouseY) {
        Minecraft mc = Minecraft.m_91087_();
        Entity entity = mc.f_91073_ == null ? null : mc.f_91073_.m_6815_(data.welcomerId());
        if (entity instanceof LivingEntity living) {
            // Offsets are zero when the mouse sits at (x, y-48), with 0.1 per pixel of distance.
            InventoryScreen.m_274545_(graphics, x, y, scale, (x - mouseX) * 0.10F, (y - 48 - mouseY) * 0.10F, living);
            return;
        }
        // Fallback silhouette when the welcomer entity is not loaded client-side.
        int px = x - 16;
        // The silhouette spans x-21..x+21 and y-54..y+20; it is used when no level is loaded or
        // the id does not resolve to a living entity.
        int py = y - 62;
        graphics.m_280509_(px, py + 8, px + 32, py + 40, 0xFF240805);
        graphics.m_280509_(px + 6, py + 19, px + 13, py + 28, 0xFFFFC14A);
        graphics.m_280509_(px + 21, py + 19, px + 28, py + 28, 0xFFFFC14A);
        graphics.m_280509_(px + 9, py + 23, px + 13, py + 28, 0xFF000000);
        graphics.m_280509_(px + 24, py + 23, px + 28, py + 28, 0xFF000000);
        graphics.m_280509_(px + 14, py + 29, px + 19, py + 42, 0xFF5C180E);
        graphics.m_280509_(px - 5, py + 40, px + 37, py + 82, 0xFF1C0504);
        graphics.m_280509_(px + 8, py + 40, px + 25, py + 82, 0xFF7A1308);
        graphics.m_280509_(px + 10, py + 60, px + 23, py + 64, 0xFFFF8A00);
    }

    private void drawWrapped(GuiGraphics graphics, String text, int x, int y, int width, int color, int maxLines) {
        int lineY = y;
        int lines = 0;
        // Stops after maxLines lines spaced 11 apart; leftover wrapped text is not drawn.
        for (FormattedCharSequence line : this.f_96547_.m_92923_(Component.m_237113_(text), width)) {
            graphics.m_280649_(this.f_96547_, line, x, lineY, color, false);
            lineY += 11;
            lines++;
            if (lines >= maxLines) break;
        }
    }

    private String actionLine() {
        // Completion outranks hasQuest here, in the same order as the key handler.
        if (data.complete()) return "ENTER: CLAIM REWARD";
        if (data.hasQuest()) return "ENTER: CLOSE";
        return "ENTER: ACCEPT";
    }

    private String shorten(String text, int max) {
        if (text == null) return "";
        // Cuts to max-3 characters plus "..." only when the text is longer than max; null becomes
        // an empty string.
        return text.length() > max ? text.substring(0, Math.max(0, max - 3)) + "..." : text;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Enter, keypad Enter or Space confirm the shown action.
        if (keyCode == 257 || keyCode == 335 || keyCode == 32) {
            if (data.complete()) {
                DODNetwork.CHANNEL.sendToServer(new C2SWelcomerActionPacket(data.welcomerId(), "claim"));
            } else if (!data.hasQuest()) {
                DODNetwork.CHANNEL.sendToServer(new C2SWelcomerActionPacket(data.welcomerId(), "accept"));
            }
            // Called for every confirm key after any send; the key then reports true, and all
            // other keys go to the superclass.
            this.m_7379_();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
