/*
 * Turns a tagged bandage item into healing: useBandage reads the item's "bandage" NBT tag,
 * resolves its BandageType, runs a chain of refusal checks, then takes the needed items and
 * schedules the heal. Per-player state is kept in two metadata keys that hold an end time in epoch
 * milliseconds: "paperhealing.using" while a bandage is being applied and "paperhealing.cooldown"
 * afterwards. A scheduled task removes each key again.
 */
package pelsabex.bandages;

import io.github.bananapuncher714.nbteditor.NBTEditor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.scheduler.BukkitRunnable;

public class BandageManager {
	
	public static void giveBandage(Player player, BandageType type, int amount) {
		player.getInventory().addItem(type.getBandage(amount));
	}
	
	/**
	 * Returns false only for an untagged item or an unknown type, and every refusal still returns
	 * true. The checks run in the order full health, too few items, already using, on cooldown, so
	 * only the first failing one is reported.
	 */
	public static boolean useBandage(Player player, ItemStack item) {
		String type = (String) NBTEditor.getItemTag(item, "bandage");
		if(type == null) return false;
		BandageType btype = BandageType.getBandageType(type);
		if(btype == null) {
			PaperHealing.getLog().warning(player.getName()+" has used an unknown BandageType: "+type);
			if (PaperHealing.getCfgBoolean(Setting.DESTROYOLD)) {
				PaperHealing.getLog().warning(Setting.DESTROYOLD.getKey()+": true - Destroyed!");
				player.setItemInHand(null);
			}
			return false;
		}
		if(player.getHealth() >= player.getMaxHealth()) {
			Messages.fullhealthMessage(player);
			return true;
		}
		if(!hasEnough(player, btype)) {
			Messages.notenoughMessage(player);
			return true;
		}
		if(player.hasMetadata("paperhealing.using")) {
			long t = player.getMetadata("paperhealing.using").get(0).asLong();
			Messages.alreadyusingMessage(player, t);
			return true;
		}
		if(player.hasMetadata("paperhealing.cooldown")) {
			long t = player.getMetadata("paperhealing.cooldown").get(0).asLong();
			Messages.cooldownMessage(player, t);
			return true;
		}
		Messages.startusingMessage(player, btype);
		removeBandages(player, btype);
		applyEffects(player, btype);
		return true;
	}
	
	/**
	 * Adds up the stack sizes of matching bandages in slot order and returns true as soon as the
	 * sum reaches AmountUsed. An empty inventory returns false.
	 */
	public static boolean hasEnough(Player player, BandageType type) {
		int count = 0;
		for (ItemStack i : player.getInventory().getContents()) {
	        if (i != null && i.getType() != Material.AIR) {
	        	if(BandageType.isMaterial(i.getType())) {
	        		String nbt = (String) NBTEditor.getItemTag(i, "bandage");
	        		// Untagged items and items whose tag names a type that is gone are passed over.
	        		if(nbt == null || BandageType.getBandageType(nbt) == null) 
	        			continue;
	        		if(BandageType.getBandageType(nbt).isType(type))
	        			count += i.getAmount();
	        	}
	        	if(count >= type.getAmountUsed()) return true;
	        }
		}
		return false;
	}
	
	/**
	 * Takes whole matching stacks while they fit into what is still owed, then shrinks the first
	 * larger stack. For example, AmountUsed 5 over stacks of 3 and 4 removes the 3-stack and
	 * leaves 2 in the other. It expects hasEnough to have passed first.
	 */
	public static void removeBandages(Player player, BandageType type) {
		int toremove = type.getAmountUsed();
		Inventory inv = player.getInventory();
		for (ItemStack i : inv.getContents()) {
	        if (i != null && i.getType() != Material.AIR) {
	        	if(BandageType.isMaterial(i.getType())) {
	        		String nbt = (String) NBTEditor.getItemTag(i, "bandage");
	        		if(nbt == null || BandageType.getBandageType(nbt) == null) 
	        			continue;
	        		if(BandageType.getBandageType(nbt).isType(type)) {
	        			if(i.getAmount() <= toremove) {
	        				toremove -= i.getAmount();
	        				inv.removeItem(i);
	        			} else if (i.getAmount() >= toremove) {
	        				i.setAmount(i.getAmount()-toremove);
	        				toremove = 0;
	        			}
	        		}
	        	}
	        	if(toremove == 0) {
	        		player.updateInventory();
	        		return;
	        	}
			}
		}
	}
	
	/**
	 * Ticks become milliseconds at 50 per tick, so a cooldown of 100 ticks stores now + 5000 ms
	 * and the key is removed after the same 100 ticks. A cooldown of 0 or less sets nothing.
	 */
	public static void applyCooldown(Player player, BandageType type) {
    	if(type.getCooldown() > 0l) {
        	player.setMetadata("paperhealing.cooldown", new FixedMetadataValue(PaperHealing.getInstance(), System.currentTimeMillis()+(type.getCooldown() * 50l)));
        	new BukkitRunnable() {
        		public void run() {
        			player.removeMetadata("paperhealing.cooldown", PaperHealing.getInstance());
        		}
        	}.runTaskLater(PaperHealing.getInstance(), type.getCooldown());
    	}
	}
	
	public static void applyEffects(Player player, BandageType type) {
		applyEffects(player, type, false);
	}
	
	/**
	 * A non-instant use marks the player as using until now + TimeToUse ms and heals after
	 * TimeToUse ticks. An instant use heals after one tick without that mark, and the task picks
	 * its message by whether the mark is present. The cooldown starts only when the heal lands.
	 */
	public static void applyEffects(Player player, BandageType type, boolean instant) {
		if(!instant) player.setMetadata("paperhealing.using", new FixedMetadataValue(PaperHealing.getInstance(), System.currentTimeMillis()+(type.getTimeToUse() * 50l)));
		new BukkitRunnable() {
			public void run() {
				if(player.hasMetadata("paperhealing.using")) {
					player.removeMetadata("paperhealing.using", PaperHealing.getInstance());
					Messages.finishedusingMessage(player, type.getHealing());
				} else Messages.effectgivenMessage(player, type);
				applyCooldown(player, type);
				player.setHealth(Double.min(player.getHealth()+type.getHealing(), player.getMaxHealth()));
				if(type.getRegen() > 0 && type.getRegenTime() > 0l) {
					// Spacing in ticks by integer division: RegenTime 100 and Regen 4 give 25, so
					// one health point is added every 25 ticks, capped at max health.
					long halftime = Math.round(type.getRegenTime()/type.getRegen());
					new BukkitRunnable() {
						int healed = 0;
						public void run() {
							if(healed >= type.getRegen()) {
								cancel();
								return;
							}
							healed++;
							player.setHealth(Double.min(player.getHealth()+1, player.getMaxHealth()));
						}
					}.runTaskTimer(PaperHealing.getInstance(), halftime, halftime);
				}
			}
		}.runTaskLater(PaperHealing.getInstance(), instant ? 1 : type.getTimeToUse());
	}
	
}
