package it.mri.pvpgames.utilities;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Logger;

/**
 * File helpers: default .yml files written from the jar, and the world folder deleted and copied
 * from a saved map.
 */
public class FileManager {

	static Logger log = Logger.getLogger("Minecraft");

	/**
	 * Writes a bundled resource to dest. A resource the jar lacks (null) writes nothing, and a
	 * failed write is only logged.
	 */
	public static void copy(InputStream in, File dest) {
		if (in == null) {
			log.warning("[SpHxPvPGames] " + dest.getName() + " not found in the jar.");
			return;
		}
		try {
			Files.copy(in, dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
			in.close();
		} catch (IOException e) {
			log.warning("[SpHxPvPGames] Error writing " + dest.getName() + " : " + e.getMessage());
		}
	}

	/**
	 * Copies src (a folder with all it holds, or a single file) over dest. A missing src throws.
	 */
	public static void copyDirectory(File src, File dest) throws IOException {
		if (src.isDirectory()) {
			if (!dest.exists()) {
				dest.mkdirs();
			}
			for (String child : src.list()) {
				copyDirectory(new File(src, child), new File(dest, child));
			}
		} else {
			Files.copy(src.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	/**
	 * Deletes a folder and everything in it.
	 */
	public static void deleteDir(File dir) {
		if (dir.isDirectory()) {
			for (File child : dir.listFiles()) {
				deleteDir(child);
			}
		}
		dir.delete();
	}

	public static void deleteFile(File file) {
		file.delete();
	}
}
