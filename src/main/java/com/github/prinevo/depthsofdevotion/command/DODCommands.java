/*
 * Builds one Brigadier command tree under the literal "devotion" when Forge fires its
 * command-registration event. Each branch maps to a small handler that reads or changes a player's
 * devotion or betrayer flag through DODData, prints quest status from DODQuestData, or forwards an
 * ability name to DODAbilityEvents. Every handler treats the source's player as the actor. Changes
 * are written first and the value is then rendered with DODData.display, so replies show the state
 * after the write. Each handler returns 1, Brigadier's count of successful executions.
 */
package com.github.prinevo.depthsofdevotion.command;

import com.github.prinevo.depthsofdevotion.data.DODData;
import com.github.prinevo.depthsofdevotion.data.DODQuestData;
import com.github.prinevo.depthsofdevotion.event.DODAbilityEvents;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The annotation subscribes the static register method below to the Forge event bus.
 */
@Mod.EventBusSubscriber(modid = "depthsofdevotion", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class DODCommands {
    private DODCommands() {
    }

    /**
     * Bare /devotion and /devotion get both show the caller their own line. /devotion get <player>
     * shows that player's line to the caller. The betrayer, add, decrease and set branches each
     * carry the same requires predicate with level 2. The root, quest, get and ability branches
     * have none.
     */
    @SubscribeEvent
    public static void register(RegisterCommandsEvent event) {
        // add and decrease share change, and decrease negates its parsed amount first, so
        // /devotion decrease 5 calls change with -5.0. The amount-only forms of add and decrease
        // pass the caller as both actor and target, while set only accepts the player-plus-amount
        // form.
        event.getDispatcher().register(
                Commands.m_82127_("devotion")
                        .executes(ctx -> showSelf(ctx.getSource().m_81375_()))
                        .then(Commands.m_82127_("quest")
                                .executes(ctx -> quest(ctx.getSource().m_81375_())))
                        .then(Commands.m_82127_("betrayer")
                                .requires(src -> src.m_6761_(2))
                                .then(Commands.m_82127_("add")
                                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                                .executes(ctx -> betrayer(ctx.getSource().m_81375_(), EntityArgument.m_91474_(ctx, "player"), true))))
                                .then(Commands.m_82127_("remove")
                                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                                .executes(ctx -> betrayer(ctx.getSource().m_81375_(), EntityArgument.m_91474_(ctx, "player"), false)))))
                        .then(Commands.m_82127_("get")
                                .executes(ctx -> showSelf(ctx.getSource().m_81375_()))
                                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                        .executes(ctx -> show(ctx.getSource().m_81375_(), EntityArgument.m_91474_(ctx, "player")))))
                        .then(Commands.m_82127_("ability")
                                .then(Commands.m_82129_("ability", StringArgumentType.word())
                                        .executes(ctx -> {
                                            // The ability argument is a single word and is handed
                                            // over as typed. The command reports 1 whatever
                                            // useAbility does with it.
                                            DODAbilityEvents.useAbility(ctx.getSource().m_81375_(), StringArgumentType.getString(ctx, "ability"));
                                            return 1;
                                        })))
                        .then(Commands.m_82127_("add")
                                .requires(src -> src.m_6761_(2))
                                .then(Commands.m_82129_("amount", DoubleArgumentType.doubleArg())
                                        .executes(ctx -> change(ctx.getSource().m_81375_(), ctx.getSource().m_81375_(), DoubleArgumentType.getDouble(ctx, "amount"))))
                                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                        .then(Commands.m_82129_("amount", DoubleArgumentType.doubleArg())
                                                .executes(ctx -> change(ctx.getSource().m_81375_(), EntityArgument.m_91474_(ctx, "player"), DoubleArgumentType.getDouble(ctx, "amount"))))))
                        .then(Commands.m_82127_("decrease")
                                .requires(src -> src.m_6761_(2))
                                .then(Commands.m_82129_("amount", DoubleArgumentType.doubleArg())
                                        .executes(ctx -> change(ctx.getSource().m_81375_(), ctx.getSource().m_81375_(), -DoubleArgumentType.getDouble(ctx, "amount"))))
                                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                        .then(Commands.m_82129_("amount", DoubleArgumentType.doubleArg())
                                                .executes(ctx -> change(ctx.getSource().m_81375_(), EntityArgument.m_91474_(ctx, "player"), -DoubleArgumentType.getDouble(ctx, "amount"))))))
                        .then(Commands.m_82127_("set")
                                .requires(src -> src.m_6761_(2))
                                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                        .then(Commands.m_82129_("amount", DoubleArgumentType.doubleArg())
                                                .executes(ctx -> set(ctx.getSource().m_81375_(), EntityArgument.m_91474_(ctx, "player"), DoubleArgumentType.getDouble(ctx, "amount")))))));
    }

    private static int showSelf(ServerPlayer player) {
        return show(player, player);
    }

    /**
     * Sends only the viewer one line: the target's name and a colon in gray, then the component
     * DODData.display builds for the target.
     */
    private static int show(ServerPlayer viewer, ServerPlayer target) {
        viewer.m_213846_(Component.m_237113_(target.m_36316_().getName() + ": ")
                .m_130940_(ChatFormatting.GRAY)
                .m_7220_(DODData.display(target)));
        return 1;
    }

    /**
     * Sends the status component from DODQuestData unchanged and writes no state.
     */
    private static int quest(ServerPlayer player) {
        player.m_213846_(DODQuestData.status(player));
        return 1;
    }

    /**
     * The flag is written before the reply is built. true reports "Added" in red, false reports
     * "Removed" in green. Only the actor receives a message.
     */
    private static int betrayer(ServerPlayer actor, ServerPlayer target, boolean value) {
        DODData.setBetrayer(target, value);
        actor.m_213846_(Component.m_237113_((value ? "Added" : "Removed") + " betrayer status for " + target.m_36316_().getName())
                .m_130940_(value ? ChatFormatting.RED : ChatFormatting.GREEN));
        return 1;
    }

    /**
     * Applies amount through DODData.addDevotion, then reads the stored value back through display
     * for the "Now" part, so the reply reflects whatever addDevotion stored. The amount prints as
     * a double, so an input of 5 reads "by 5.0".
     */
    private static int change(ServerPlayer actor, ServerPlayer target, double amount) {
        DODData.addDevotion(target, amount);
        actor.m_213846_(Component.m_237113_("Changed " + target.m_36316_().getName() + " by " + amount + ". Now: ")
                .m_130940_(ChatFormatting.GRAY)
                .m_7220_(DODData.display(target)));
        // Reference comparison: when a player changes their own devotion, actor and target are the
        // same object, so the target notice is skipped and the player sees a single line.
        if (actor != target) {
            target.m_213846_(Component.m_237113_("Your Devotion changed by " + amount + ". ")
                    .m_130940_(ChatFormatting.DARK_RED)
                    .m_7220_(DODData.display(target)));
        }
        return 1;
    }

    /**
     * Same flow as change, but the value is replaced through DODData.setDevotion. The echoed value
     * comes from display after the write, not from amount itself.
     */
    private static int set(ServerPlayer actor, ServerPlayer target, double amount) {
        DODData.setDevotion(target, amount);
        actor.m_213846_(Component.m_237113_("Set " + target.m_36316_().getName() + " to ")
                .m_130940_(ChatFormatting.GRAY)
                .m_7220_(DODData.display(target)));
        // Skips the second message when the actor set their own value, for the same reason as in
        // change.
        if (actor != target) {
            target.m_213846_(Component.m_237113_("Your Devotion was set to ")
                    .m_130940_(ChatFormatting.DARK_RED)
                    .m_7220_(DODData.display(target)));
        }
        return 1;
    }
}
