/*
 * Turns a player's click with a bandage-material item into a bandage use: clicks are dropped if
 * the item isn't a bandage material or the config disables that click side, otherwise
 * BandageManager decides and the event is cancelled on success.
 */
package pelsabex.bandages.listeners;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

import pelsabex.bandages.BandageManager;
import pelsabex.bandages.BandageType;
import pelsabex.bandages.PaperHealing;
import pelsabex.bandages.Setting;

public class UsageListener implements Listener {

    @EventHandler
    public void bandageUse(PlayerInteractEvent e) {
        ItemStack item = e.getItem(); Player player = e.getPlayer();
        Action action = e.getAction();

        if (item == null) return;
        if (!BandageType.isMaterial(item.getType())) return;

        if ((action == Action.RIGHT_CLICK_AIR || action == Action.RIGHT_CLICK_BLOCK)
                && !PaperHealing.getCfgBoolean(Setting.RIGHTCLICKABLE)) return;
        if ((action == Action.LEFT_CLICK_AIR || action == Action.LEFT_CLICK_BLOCK)
                && !PaperHealing.getCfgBoolean(Setting.LEFTCLICKABLE)) return;

        // Actions that are neither right nor left clicks, such as PHYSICAL, pass both config
        // checks and still reach useBandage.
        if (BandageManager.useBandage(player, item))
        e.setCancelled(true);
    }
}
