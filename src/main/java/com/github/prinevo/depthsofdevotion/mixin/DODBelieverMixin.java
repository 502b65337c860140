/*
 * Mixin on BelieverEntity that declares no injections or members.
 */
package com.github.prinevo.depthsofdevotion.mixin;

import com.benji.netherman.entity.BelieverEntity;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(BelieverEntity.class)
public abstract class DODBelieverMixin {
}
