// Stand-in for Forge's NetworkRegistry: makes the mod's channel.
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkRegistry {
    private NetworkRegistry() {
    }

    /**
     * Ignores the name, under which Forge registers the channel.
     */
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAcceptor, Predicate<String> serverAcceptor) {
        return new SimpleChannel(version, clientAcceptor, serverAcceptor);
    }
}
