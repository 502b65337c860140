/*
 * Client screen that shows a sect welcomer's dialogue in a full-width bar along the bottom edge,
 * built only from the S2COpenWelcomerScreenPacket given to the constructor. Each render pass
 * paints a translucent layer over the whole screen, then renderDialogueBar lays out the portrait,
 * title, wrapped dialogue, objective row and action hint from f_96543_ and f_96544_. The tick
 * counter only drives a pulsing line. The hint from actionLine and the packet sent by the confirm
 * keys follow the same order of checks, complete before hasQuest, so the text shown always matches
 * what the key sends.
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

public final class DODWelcomerDialogueScreen extends Screen {
    /**
     * Snapshot read on every frame for all text, flags and the welcomer id, so the screen keeps
     * showing the values it was opened with.
     */
    private final S2COpenWelcomerScreenPacket data;
    /**
     * Raised once per m_86600_ call and read only by the sine in renderDialogueBar.
     */
    private int ticks;

    public DODWelcomerDialogueScreen(S2COpenWelcomerScreenPacket data) {
        super(Component.m_237113_("Sect Welcomer"));
        this.data = data;
    }

    @Override
    public void m_86600_() {
        this.ticks++;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Runs before renderDialogueBar and the superclass pass, so this 0x66000000 layer is
        // painted first and everything else lands over it.
        graphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0x66000000);
        renderDialogueBar(graphics, mouseX, mouseY, partialTick);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    private void renderDialogueBar(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Clamps f_96544_/5 into 102..118: a height of 540 gives 108, 400 gives 80 raised to 102,
        // and 700 gives 140 cut to 118.
        int boxH = Math.min(118, Math.max(102, this.f_96544_ / 5));
        int boxY = this.f_96544_ - boxH;
        // At width 960: margin 25, portraitW 96, textX 147, textRight 935, textW 788.
        int margin = Math.max(22, this.f_96543_ / 38);
        int portraitW = Math.min(104, Math.max(76, this.f_96543_ / 10));
        int portraitX = margin;
        int portraitY = boxY + 20;
        int portraitH = boxH - 28;
        int textX = portraitX + portraitW + 26;
        int textRight = this.f_96543_ - margin;
        int textW = Math.max(120, textRight - textX);
        // The sine times 45 plus 125 ranges over 80..170, and at 0.12 per tick one cycle takes
        // about 52 ticks; adding partialTick smooths the motion between ticks.
        int flame = 125 + (int) (Math.sin((this.ticks + partialTick) * 0.12F) * 45.0);
        // flame occupies the top byte over a fixed 0x8A1400, so only the opacity of this line
        // pulses.
        int glow = (flame << 24) | 0x8A1400;

        // Dark cinematic dialogue box.
        graphics.m_280509_(0, boxY, this.f_96543_, this.f_96544_, 0xEC040101);
        graphics.m_280509_(margin, boxY + 10, this.f_96543_ - margin, boxY + 12, 0xFF360706);
        graphics.m_280509_(margin, boxY + 13, this.f_96543_ - margin, boxY + 16, 0xFFFF8A00);
        graphics.m_280509_(margin, boxY + 17, this.f_96543_ - margin, boxY + 18, glow);

        // Portrait frame.
        graphics.m_280509_(portraitX, portraitY, portraitX + portraitW, portraitY + portraitH, 0xA6120302);
        graphics.m_280509_(portraitX + 3, portraitY + 3, portraitX + portraitW - 3, portraitY + portraitH - 3, 0x661F0604);
        // Anchor is centred in the frame shifted 5 left and 12 above the bottom edge; scale is
        // portraitW/3 clamped to 25..34, so 96 gives 32.
        renderWelcomer(graphics, portraitX + portraitW / 2 - 5, this.f_96544_ - 12, Math.min(34, Math.max(25, portraitW / 3)), mouseX, mouseY);

        // Character budget is textW/6 with a floor of 18; textW 788 allows 131.
        String title = shorten(data.title(), Math.max(18, textW / 6));
        graphics.m_280614_(this.f_96547_, Component.m_237113_(title).m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD), textX, boxY + 27, 0xFFFFFFFF, true);
        // At most two wrapped lines, starting 20 below the title; any further text is dropped.
        drawWrapped(graphics, data.dialogue(), textX, boxY + 47, textW, 0xFFEDE6D0, 2);

        int objectiveY = this.f_96544_ - 30;
        if (data.hasQuest()) {
            String progress = data.progress() + "/" + data.goal();
            int progressW = this.f_96547_.m_92895_(progress);
            // Reserves space on the right for the hint drawn after this block, at least 118 or its
            // measured width plus 12.
            int actionReserve = Math.max(118, this.f_96547_.m_92895_(actionLine()) + 12);
            // With textW 788, progressW 20 and a reserve of 118: 788-20-118-18 = 632, an objective
            // budget of 105 characters, and the counter drawn at textX+644.
            int objectiveW = Math.max(70, textW - progressW - actionReserve - 18);
            String objective = shorten(data.objective(), Math.max(14, objectiveW / 6));
            graphics.m_280614_(this.f_96547_, Component.m_237113_(objective).m_130940_(data.complete() ? ChatFormatting.GREEN : ChatFormatting.YELLOW), textX, objectiveY, 0xFFFFFFFF, false);
            graphics.m_280614_(this.f_96547_, Component.m_237113_(progress).m_130940_(data.complete() ? ChatFormatting.GREEN : ChatFormatting.GOLD), textX + objectiveW + 12, objectiveY, 0xFFFFFFFF, true);
        } else {
            // Without a quest, a fixed line replaces both the objective and the counter.
            graphics.m_280614_(this.f_96547_, Component.m_237113_("A covenant begins with obedience.").m_130940_(ChatFormatting.YELLOW), textX, objectiveY, 0xFFFFFFFF, false);
        }

        String action = actionLine();
        // x is textRight minus the measured width, so the hint ends exactly at textRight.
        graphics.m_280614_(this.f_96547_, Component.m_237113_(action).m_130944_(ChatFormatting.GREEN, ChatFormatting.BOLD), textRight - this.f_96547_.m_92895_(action), this.f_96544_ - 16, 0xFFFFFFFF, true);
    }

    private void renderWelcomer(GuiGraphics graphics, int x, int y, int scale, int mouseX, int mouseY) {
        Minecraft mc = Minecraft.m_91087_();
        // With no level there is no lookup; a missing id or a non-living entity falls through to
        // the silhouette.
        Entity entity = mc.f_91073_ == null ? null : mc.f_91073_.m_6815_(data.welcomerId());
        if (entity instanceof LivingEntity living) {
            // Both offsets are zero when the mouse sits at (x, y-52), and each pixel away adds
            // 0.1; a mouse 50 px left of x gives 5.0.
            InventoryScreen.m_274545_(graphics, x, y, scale, (x - mouseX) * 0.10F, (y - 52 - mouseY) * 0.10F, living);
            return;
        }
        // Fallback silhouette when the welcomer entity is not loaded client-side.
        int px = x - 16;
        // The silhouette spans x-21..x+21 and y-54..y+20 around the anchor.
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
        // Lines are placed 11 apart and the loop stops at maxLines; if wrapping yields no lines,
        // nothing is drawn.
        for (FormattedCharSequence line : this.f_96547_.m_92923_(Component.m_237113_(text), width)) {
            graphics.m_280649_(this.f_96547_, line, x, lineY, color, false);
            lineY += 11;
            lines++;
            if (lines >= maxLines) break;
        }
    }

    /**
     * complete is checked first, so a finished quest shows CLAIM even though hasQuest is also
     * true; m_7933_ uses the same order.
     */
    private String actionLine() {
        if (data.complete()) return "ENTER: CLAIM REWARD";
        if (data.hasQuest()) return "ENTER: CLOSE";
        return "ENTER: ACCEPT";
    }

    private String shorten(String text, int max) {
        if (text == null) return "";
        // For max of 3 or more the result is exactly max long: a 25-character text with max 18
        // becomes 15 characters plus "...". Null yields an empty string.
        return text.length() > max ? text.substring(0, Math.max(0, max - 3)) + "..." : text;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Enter, keypad Enter or Space confirm the shown action.
        if (keyCode == 257 || keyCode == 335 || keyCode == 32) {
            // A quest that is held but not complete sends no packet, matching the CLOSE hint.
            if (data.complete()) {
                DODNetwork.CHANNEL.sendToServer(new C2SWelcomerActionPacket(data.welcomerId(), "claim"));
            } else if (!data.hasQuest()) {
                DODNetwork.CHANNEL.sendToServer(new C2SWelcomerActionPacket(data.welcomerId(), "accept"));
            }
            // Reached by every confirm key after any send, then returns true; other keys go to the
            // superclass handler.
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
