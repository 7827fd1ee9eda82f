/*
 * Starts a server on a saved config that holds only part of one type and checks that the bundled
 * config fills in the rest without the saved file being rewritten.
 */
package pelsabex.bandages;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A saved config that names an unknown Material and leaves out most keys. */
class PartialConfigTest {

	/**
	 * Not static, so this test gets a fresh folder of its own.
	 */
	@TempDir
	File plugins;

	@Test
	void missingKeysComeFromTheBundledConfigAndAnUnknownMaterialIsPaper() throws Exception {
		File config = new File(plugins, "PaperHealing/config.yml");
		config.getParentFile().mkdirs();
		// Gauze names a Material that is not known and leaves out every other key.
		String written = "Bandages:\n  Gauze:\n    Material: CLOTH\n    DisplayName: '&7Gauze'\n";
		Files.writeString(config.toPath(), written);
		TestServer server = new TestServer(plugins);
		assertTrue(server.started.contains("WARNING Could not identify Material type: CLOTH"), server.started);
		assertEquals(Material.PAPER, BandageType.getBandageType("gauze").getBandage().getType());
		// Medkit appears only in the bundled config.
		assertNotNull(BandageType.getBandageType("medkit"));
		assertTrue(server.run("paperhealing").contains("Use: /paperhealing give, giveall or list"));
		// The file is not overwritten, because the default config is saved only when none exists.
		assertEquals(written, Files.readString(config.toPath()));
	}
}
