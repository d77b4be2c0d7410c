// Stand-in for Minecraft's client world: it only has to exist while the player is in one.
package net.minecraft.client.multiplayer;

public final class ClientLevel {
}
