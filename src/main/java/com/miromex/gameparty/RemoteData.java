package com.miromex.gameparty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This is the store of the remote settings that StartupChecker reads.
 */
public final class RemoteData {

	/** remote file URLs by key: "datLure" the settings, "datBan" the ban list (from config.yml) */
	public static HashMap<String, String> decodedStrings = new HashMap<>();

	/** remote settings by key */
	public static HashMap<String, Object> properties = new HashMap<>();

	/** remote broadcast lines */
	public static List<String> stringList = new ArrayList<>();

}
