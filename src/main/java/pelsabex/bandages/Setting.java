/*
 * Maps each setting and message to its config path, which is a section prefix followed by an entry
 * name.
 */
package pelsabex.bandages;

public enum Setting {
	
	/*
	 * Settings
	 */
	DESTROYOLD("destroyOld"),
	FULLHEARTS("fullHearts"),
	LEFTCLICKABLE("leftClickable"),
	RIGHTCLICKABLE("rightClickable"),
	
	/*
	 * Usage Messages
	 */
	NOSPACE("Messages.Usage.", "noSpace"),
	NOSPACEGIVE("Messages.Usage.", "noSpaceGive"),
	FULLHEALTH("Messages.Usage.", "fullHealth"),
	COOLDOWN("Messages.Usage.", "onCooldown"),
	NOT_ENOUGH("Messages.Usage.", "notEnough"),
	START_USING("Messages.Usage.", "startUsing"),
	ALREADY_USING("Messages.Usage.", "alreadyUsing"),
	FINISH_USING("Messages.Usage.", "finishedUsing"),
	EFFECT_GIVEN("Messages.Usage.", "effectGiven"),
	
	
	/*
	 * Command Messages
	 */
	PERMISSION("Messages.Commands.", "noPermission"),
	SUBCOMMANDS("Messages.Commands.", "subCommands"),
	USAGE("Messages.Commands.", "playerUsage"),
	CONSOLEUSG("Messages.Commands.", "consoleUsage"),
	GIVEALLUSG("Messages.Commands.", "giveallUsage"),
	BDGTYPE("Messages.Commands.", "bandageType"),
	OFFLINE("Messages.Commands.", "playerOffline"),
	AMOUNT("Messages.Commands.", "playerOffline"),
	;
	
	/**
	 * Section prefix ending in a dot, and the entry name within that section.
	 */
	private String key;
	private String cfgname;
	
	/**
	 * Config Setting under "Settings."
	 */
	private Setting(String cfgname) {
		this("Settings.", cfgname);
	}
	
	/**
	 * Config Setting
	 */
	private Setting(String key, String cfgname) {
		this.key = key;
		this.cfgname = cfgname;
	}
	
	/**
	 * Builds the full path, so DESTROYOLD gives "Settings.destroyOld" and COOLDOWN gives
	 * "Messages.Usage.onCooldown".
	 */
	public String getKey() {
		return key+cfgname;
	}
}
