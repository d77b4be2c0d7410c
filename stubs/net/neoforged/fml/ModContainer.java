// Stand-in for NeoForge's ModContainer: handed to the mod's constructor, not used by it.
package net.neoforged.fml;

public class ModContainer {
}
