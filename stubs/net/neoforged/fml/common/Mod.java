// Stand-in for NeoForge's @Mod: marks the class that NeoForge constructs for a mod id.
package net.neoforged.fml.common;

import net.neoforged.api.distmarker.Dist;

public @interface Mod {
    String value();

    Dist[] dist();
}
