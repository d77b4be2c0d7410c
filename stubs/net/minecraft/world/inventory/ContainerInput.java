// Stand-in for Minecraft's ContainerInput: the kind of container click (THROW is the one the mod sends).
package net.minecraft.world.inventory;

public enum ContainerInput {
    THROW
}
