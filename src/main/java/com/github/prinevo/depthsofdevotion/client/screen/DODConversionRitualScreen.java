/*
 * A client-side timing game opened from a server packet: the user steers a cursor along a bar to
 * keep it inside a window around a moving target. Each tick call first moves the cursor from the
 * held-key flags. It then fills the bind meter while the cursor is aligned, or the fracture meter
 * while it is not. Two filled binds send a completion packet carrying the villager id and close
 * the screen; two fractures close it without sending anything. The render path only reads this
 * state. The key press and release handlers set the three flags that the tick reads.
 */
package com.github.prinevo.depthsofdevotion.client.screen;

import com.github.prinevo.depthsofdevotion.network.C2SConversionCompletePacket;
import com.github.prinevo.depthsofdevotion.network.DODNetwork;
import com.github.prinevo.depthsofdevotion.network.S2COpenConversionScreenPacket;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class DODConversionRitualScreen extends Screen {
    private final S2COpenConversionScreenPacket data;

    /**
     * Count of ticks since the screen opened; it drives the target's sine phase, the cursor drift
     * and the glow pulse every 7 ticks.
     */
    private int ticks;
    /**
     * Rounds won and lost, 0 to 2. Each success also speeds the target, narrows the window and
     * makes fracture grow faster.
     */
    private int success;
    private int fail;
    /**
     * Glow timer, counted down each tick; the target's cross glow has a radius of 11 plus this
     * value.
     */
    private int pulse;
    /**
     * While this is positive, the status line shows BOUND or BROKEN, chosen by goodMessage, in
     * place of the live hint.
     */
    private int messageTicks;
    private boolean left;
    private boolean right;
    private boolean steady;
    private boolean goodMessage;

    /**
     * Cursor position as a fraction of the bar, clamped to 0..1; every round restarts it at 0.20.
     */
    private double playerPos = 0.20D;
    private double playerVel;
    /**
     * Progress toward winning and losing a round; each one finishes the round when it reaches 100.
     */
    private double bind;
    private double fracture;
    /**
     * Phase offset in [0, 1) for the target's sine wave, reseeded on each round reset.
     */
    private double targetSeed;

    private static final int PANEL = 0xD80A0505;
    private static final int PANEL_INNER = 0xB80F0707;
    private static final int BORDER = 0xFF6E231C;
    private static final int BORDER_DIM = 0xFF2A0B09;
    private static final int TEXT_RED = 0xFFE14039;
    private static final int TEXT_GOLD = 0xFFFFB85C;
    private static final int TEXT_MUTED = 0xFFCFA982;
    private static final int GOOD = 0xFF45E65A;
    private static final int BAD = 0xFFFF4B42;
    private static final int IVORY = 0xFFEDE7D8;
    private static final int EMBER = 0xFFD6642B;

    public DODConversionRitualScreen(S2COpenConversionScreenPacket data) {
        super(Component.m_237113_("Conversion Rite"));
        this.data = data;
        // Example: villager id 5 and difficulty 2 give 455 + 74 = 529, so the seed is 0.529.
        // floorMod keeps negative ids in range too.
        this.targetSeed = Math.floorMod(data.villagerId() * 91 + data.difficulty() * 37, 1000) / 1000.0D;
    }

    @Override
    public void m_86600_() {
        ticks++;
        if (pulse > 0) pulse--;
        if (messageTicks > 0) messageTicks--;

        // Input adds to velocity, and damping then caps the speed. Holding one direction settles
        // near 0.79*0.0115/0.21 ≈ 0.043 per tick, or about 0.020 with steady held.
        double input = 0.0D;
        if (left) input -= 0.0115D;
        if (right) input += 0.0115D;
        playerVel += input;
        // A small sine push, offset by villager id, makes the cursor drift even when no key is
        // held.
        playerVel += Math.sin((ticks + data.villagerId() * 13) * 0.071D) * 0.00065D;
        playerVel *= steady ? 0.64D : 0.79D;
        playerPos += playerVel;
        // Zeroing velocity at either edge stops the cursor from pressing against the clamp and
        // then springing back.
        if (playerPos < 0.0D) {
            playerPos = 0.0D;
            playerVel = 0.0D;
        }
        if (playerPos > 1.0D) {
            playerPos = 1.0D;
            playerVel = 0.0D;
        }

        if (isAligned()) {
            // Example: aligned without steady fills 0.88 per tick, about 114 ticks to 100; with
            // steady it takes about 85.
            bind += steady ? 1.18D : 0.88D;
            fracture = Math.max(0.0D, fracture - 0.70D);
            if (ticks % 7 == 0) pulse = 5;
        } else {
            bind = Math.max(0.0D, bind - 0.46D);
            // Example: difficulty 2 with no successes adds 0.628 per tick, about 160 misaligned
            // ticks to 100; each success adds 0.16 more.
            fracture += 0.58D + data.difficulty() * 0.024D + success * 0.16D;
        }

        // Bind is checked before fracture. The second success returns at once, so no state changes
        // after the packet is sent.
        if (bind >= 100.0D) {
            success++;
            goodMessage = true;
            messageTicks = 20;
            pulse = 10;
            if (success >= 2) {
                DODNetwork.CHANNEL.sendToServer(new C2SConversionCompletePacket(data.villagerId()));
                m_7379_();
                return;
            }
            // success was already incremented, so the reseed below sees the new count.
            resetRound(true);
        }

        if (fracture >= 100.0D) {
            fail++;
            goodMessage = false;
            messageTicks = 22;
            pulse = 10;
            if (fail >= 2) {
                m_7379_();
                return;
            }
            resetRound(false);
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Dims the whole screen, then centres a panel of at most 620 by 286 with a 17-pixel margin
        // on each side.
        graphics.m_280509_(0, 0, f_96543_, f_96544_, 0x8A000000);
        int panelW = Math.min(620, f_96543_ - 34);
        int panelH = Math.min(286, f_96544_ - 34);
        int x = (f_96543_ - panelW) / 2;
        int y = (f_96544_ - panelH) / 2;
        drawPanel(graphics, x, y, panelW, panelH);
        drawHeader(graphics, x, y, panelW);
        drawBar(graphics, x, y, panelW);
        drawCounters(graphics, x, y, panelW, panelH);
        drawStatus(graphics, x, y, panelW, panelH);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    private void drawPanel(GuiGraphics graphics, int x, int y, int w, int h) {
        graphics.m_280509_(x, y, x + w, y + h, PANEL);
        graphics.m_280509_(x + 1, y + 1, x + w - 1, y + h - 1, PANEL_INNER);
        graphics.m_280509_(x + 12, y, x + w - 12, y + 1, BORDER);
        graphics.m_280509_(x + 12, y + h - 1, x + w - 12, y + h, BORDER);
        graphics.m_280509_(x, y + 12, x + 1, y + h - 12, BORDER);
        graphics.m_280509_(x + w - 1, y + 12, x + w, y + h - 12, BORDER);
        drawCorner(graphics, x + 15, y + 15, 1, 1);
        drawCorner(graphics, x + w - 15, y + 15, -1, 1);
        drawCorner(graphics, x + 15, y + h - 15, 1, -1);
        drawCorner(graphics, x + w - 15, y + h - 15, -1, -1);
    }

    /**
     * sx and sy are +1 or -1 and mirror the L-shaped bracket toward the panel's inside, so one
     * routine serves all four corners.
     */
    private void drawCorner(GuiGraphics graphics, int x, int y, int sx, int sy) {
        graphics.m_280509_(x, y, x + 18 * sx, y + sy, EMBER);
        graphics.m_280509_(x, y, x + sx, y + 18 * sy, EMBER);
        graphics.m_280509_(x + 3 * sx, y + 3 * sy, x + 13 * sx, y + 4 * sy, BORDER_DIM);
        graphics.m_280509_(x + 3 * sx, y + 3 * sy, x + 4 * sx, y + 13 * sy, BORDER_DIM);
    }

    private void drawHeader(GuiGraphics graphics, int x, int y, int w) {
        graphics.m_280653_(
                f_96547_, Component.m_237113_("CONVERSION RITE").m_130940_(ChatFormatting.BOLD), x + w / 2, y + 30, TEXT_RED);
        // Names longer than 42 characters are cut so the header fits.
        graphics.m_280653_(
                f_96547_, Component.m_237113_(shorten(data.name(), 42)), x + w / 2, y + 48, TEXT_GOLD);
    }

    private void drawBar(GuiGraphics graphics, int x, int y, int w) {
        // The bar is inset 77 pixels on each side. For example, a 620-wide panel gives a 466-pixel
        // bar, and a target at 0.5 sits at barX + 233.
        int barW = w - 154;
        int barX = x + 77;
        int barY = y + 132;
        int barH = 18;

        double target = targetPos();
        double window = hitWindow();
        int targetX = barX + (int) (target * barW);
        int playerX = barX + (int) (playerPos * barW);
        // The zone is not clamped. The target stays within 0.16..0.84 and the window is at most
        // 0.07, so the zone always stays inside the bar.
        int zoneL = barX + (int) ((target - window) * barW);
        int zoneR = barX + (int) ((target + window) * barW);
        boolean aligned = isAligned();

        graphics.m_280509_(barX - 8, barY - 8, barX + barW + 8, barY + barH + 8, 0xAA050101);
        graphics.m_280509_(barX, barY, barX + barW, barY + barH, 0xFF120504);
        graphics.m_280509_(barX, barY + 8, barX + barW, barY + 10, 0xFF44110C);
        // Five tick marks, at 0, 1/4, 1/2, 3/4 and the full width.
        for (int i = 0; i <= 4; i++) {
            int tx = barX + i * barW / 4;
            graphics.m_280509_(tx - 1, barY + 5, tx + 1, barY + 13, 0xFF6B3324);
        }

        graphics.m_280509_(zoneL, barY - 3, zoneR, barY + barH + 3, aligned ? 0x445FEA63 : 0x3329100D);
        graphics.m_280509_(zoneL, barY - 4, zoneL + 1, barY + barH + 4, aligned ? GOOD : EMBER);
        graphics.m_280509_(zoneR - 1, barY - 4, zoneR, barY + barH + 4, aligned ? GOOD : EMBER);
        // The player cursor is drawn after the target and reaches further (±31 against ±27), so it
        // shows on top when the two overlap.
        drawTargetCursor(graphics, targetX, barY + barH / 2, aligned);
        drawPlayerCursor(graphics, playerX, barY + barH / 2, aligned);

        // min caps the fill at the full bar width, even though bind can go past 100 on its final
        // tick.
        int fillW = (int) (barW * Math.min(1.0D, bind / 100.0D));
        graphics.m_280509_(barX, barY + barH + 15, barX + barW, barY + barH + 18, 0xFF120504);
        graphics.m_280509_(barX, barY + barH + 15, barX + fillW, barY + barH + 18, aligned ? GOOD : EMBER);
    }

    private void drawPlayerCursor(GuiGraphics graphics, int x, int y, boolean aligned) {
        int c = aligned ? 0xFFFFFFFF : IVORY;
        graphics.m_280509_(x - 2, y - 31, x + 2, y + 31, c);
        graphics.m_280509_(x - 8, y - 31, x + 8, y - 24, c);
        graphics.m_280509_(x - 8, y + 24, x + 8, y + 31, c);
        graphics.m_280509_(x - 5, y - 5, x + 5, y + 5, c);
        graphics.m_280509_(x - 2, y - 2, x + 2, y + 2, aligned ? TEXT_GOLD : 0xFF1A0705);
    }

    private void drawTargetCursor(GuiGraphics graphics, int x, int y, boolean aligned) {
        int c = aligned ? TEXT_GOLD : 0xFFD65A35;
        graphics.m_280509_(x - 2, y - 27, x + 2, y + 27, c);
        graphics.m_280509_(x - 9, y - 27, x + 9, y - 21, c);
        graphics.m_280509_(x - 9, y + 21, x + 9, y + 27, c);
        graphics.m_280509_(x - 6, y - 6, x + 6, y + 6, c);
        graphics.m_280509_(x - 3, y - 3, x + 3, y + 3, 0xFF160504);
        if (aligned) {
            int r = 11 + pulse;
            graphics.m_280509_(x - r, y - 1, x + r, y + 1, 0x55FFD171);
            graphics.m_280509_(x - 1, y - r, x + 1, y + r, 0x55FFD171);
        }
    }

    private void drawCounters(GuiGraphics graphics, int x, int y, int w, int h) {
        int cy = y + h - 82;
        int leftX = x + w / 2 - 145;
        int rightX = x + w / 2 + 145;
        graphics.m_280653_(
                f_96547_,
                Component.m_237113_("SUCCESS  " + success + "/2").m_130940_(ChatFormatting.BOLD),
                leftX,
                cy - 18,
                GOOD);
        graphics.m_280653_(
                f_96547_,
                Component.m_237113_("FAIL  " + fail + "/2").m_130940_(ChatFormatting.BOLD),
                rightX,
                cy - 18,
                BAD);
        // A pip fills once its count reaches it: the first pip at 1, the second at 2.
        drawPip(graphics, leftX - 17, cy + 4, success > 0, true);
        drawPip(graphics, leftX + 17, cy + 4, success > 1, true);
        drawPip(graphics, rightX - 17, cy + 4, fail > 0, false);
        drawPip(graphics, rightX + 17, cy + 4, fail > 1, false);
    }

    private void drawPip(GuiGraphics graphics, int x, int y, boolean filled, boolean good) {
        int c = good ? GOOD : BAD;
        graphics.m_280509_(x - 7, y - 7, x + 7, y + 7, c);
        graphics.m_280509_(x - 5, y - 5, x + 5, y + 5, filled ? c : 0xFF080202);
        if (filled) graphics.m_280509_(x - 2, y - 2, x + 3, y + 3, good ? 0xFF8AFF94 : 0xFFFF8378);
    }

    private void drawStatus(GuiGraphics graphics, int x, int y, int w, int h) {
        String text;
        int color;
        // The outcome message takes priority over the live percentage, which takes priority over
        // the control hint.
        if (messageTicks > 0) {
            text = goodMessage ? "BOUND" : "BROKEN";
            color = goodMessage ? GOOD : BAD;
        } else if (isAligned()) {
            int pct = (int) Math.min(100.0D, bind);
            text = "HOLD  " + pct + "%";
            color = GOOD;
        } else {
            text = steady ? "STEADY" : "A / D TO ALIGN  •  SPACE TO STEADY";
            color = TEXT_GOLD;
        }
        graphics.m_280653_(
                f_96547_, Component.m_237113_(text).m_130940_(ChatFormatting.BOLD), x + w / 2, y + h - 28, color);
    }

    private boolean isAligned() {
        // drawBar uses the same targetPos and hitWindow, so the zone on screen matches this test.
        return Math.abs(playerPos - targetPos()) <= hitWindow();
    }

    private double targetPos() {
        // Example: difficulty 2 with no successes gives 0.0474 radians per tick, one full sweep in
        // about 133 ticks, swinging between 0.16 and 0.84.
        double speed = 0.043D + data.difficulty() * 0.0022D + success * 0.010D;
        return 0.50D + Math.sin(ticks * speed + targetSeed * Math.PI * 2.0D) * 0.34D;
    }

    private double hitWindow() {
        // Example: difficulty 4 with one success gives 0.07 - 0.01 - 0.012 = 0.048. The window
        // never drops below 0.030.
        return Math.max(0.030D, 0.070D - data.difficulty() * 0.0025D - success * 0.012D);
    }

    private void resetRound(boolean successRound) {
        bind = 0.0D;
        // A won round keeps most of the fracture it built up, less 52; a lost round clears it
        // fully.
        fracture = successRound ? Math.max(0.0D, fracture - 52.0D) : 0.0D;
        playerPos = 0.20D;
        playerVel = 0.0D;
        // Example: seed 0.529, one success, no fails, villager 5 gives 5290 + 557 + 83 + 5 = 5935,
        // so the new seed is 0.5935.
        targetSeed = Math.floorMod((int) (targetSeed * 10_000.0D) + 557 + success * 83 + fail * 149 + data.villagerId(), 10_000)
                / 10_000.0D;
    }

    private String shorten(String text, int max) {
        if (text == null) return "";
        // With max 42, the result keeps 39 characters plus "...", staying within max; null becomes
        // an empty string.
        return text.length() > max ? text.substring(0, Math.max(0, max - 3)) + "..." : text;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Key codes are compared raw. The release handler below must list the same codes, or a
        // flag can stay set after the key is let go.
        if (keyCode == 65 || keyCode == 263) {
            left = true;
            return true;
        }
        if (keyCode == 68 || keyCode == 262) {
            right = true;
            return true;
        }
        if (keyCode == 32 || keyCode == 257 || keyCode == 335) {
            steady = true;
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_7920_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 65 || keyCode == 263) {
            left = false;
            return true;
        }
        if (keyCode == 68 || keyCode == 262) {
            right = false;
            return true;
        }
        if (keyCode == 32 || keyCode == 257 || keyCode == 335) {
            steady = false;
            return true;
        }
        return super.m_7920_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
