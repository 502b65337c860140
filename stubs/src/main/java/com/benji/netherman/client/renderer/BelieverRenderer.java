// Stand-in for the Netherman mod's BelieverRenderer: created and kept, draws nothing.
package com.benji.netherman.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class BelieverRenderer {
    public BelieverRenderer(EntityRendererProvider.Context context) {
    }
}
