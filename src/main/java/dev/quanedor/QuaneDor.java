/*
 * Client-only entry point that creates a single QuaneDorClient and connects it to the game. It
 * registers the client's key mappings on the mod bus. It also forwards end-of-tick, screen
 * mouse-press and screen key-press events to the client on the game bus.
 */
package dev.quanedor;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(value = QuaneDor.MOD_ID, dist = Dist.CLIENT)
public final class QuaneDor {
    public static final String MOD_ID = "quanedor";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public QuaneDor(IEventBus modEventBus, ModContainer modContainer) {
        // All rewind state lives in this one instance, so every listener below must share it.
        QuaneDorClient client = new QuaneDorClient();

        modEventBus.addListener(QuaneDorClient::registerKeyMappings);
        NeoForge.EVENT_BUS.addListener((ClientTickEvent.Post event) -> client.tick(event));
        NeoForge.EVENT_BUS.addListener((ScreenEvent.MouseButtonPressed.Pre event) -> client.handleMouseClick(event));
        NeoForge.EVENT_BUS.addListener((ScreenEvent.KeyPressed.Pre event) -> client.handleKeyPress(event));

        LOGGER.info("Loot Rewind NeoForge is ready.");
    }
}
