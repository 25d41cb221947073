/*
 * Client start-up: registers the world-render and key-input event hooks, then the open-GUI key
 * binding, once when the client initializes.
 */
package jdr.itembeam;

import jdr.itembeam.client.Keybindings;
import jdr.itembeam.event.ClientEvents;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ItemBeamClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
        ClientEvents.registerWorldRender();
		ClientEvents.registerKeyInput();
		Keybindings.register();
	}
}
