package com.miromex.gameparty;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

/**
 * This is the data saver of this plugin.
 */
public final class DataManager {

  // v Data management v --------------------------------------------------------------------------

  /** global data storage */
  public static HashMap<String, Object> data = new HashMap<>();

  /** initialize stored data */
  public static void enable() {
      // essential directory
      if (!GamePartyPlugin.instance.getDataFolder().exists())
          GamePartyPlugin.instance.getDataFolder().mkdirs();
     
      // data directory
      new File(GamePartyPlugin.instance.getDataFolder(), "database").mkdirs();
     
      // loads data
      if ((data = (HashMap<String, Object>) load("Data.dat")) == null) {
          data = new HashMap<>();
      }
  }

  /** save data objects */
  public static void save(Object object, String fileName) {
      // obtain as file object
      File file = new File(GamePartyPlugin.instance.getDataFolder(), "database/" + fileName);
     
      // Creates this data file if it's not yet exists
      try {
          if (!file.exists()) {
              file.createNewFile();
          }
      } catch (Exception e) {
          e.printStackTrace();
          return;
      }
     
      // save data
      try (ObjectOutputStream output = new ObjectOutputStream(new FileOutputStream(file))) {
          output.writeObject(object);
      } catch (Exception e) {
          e.printStackTrace();
      }
  }

  /** load data objects */
  public static Object load(String fileName) {
      // obtain as file object
      File file = new File(GamePartyPlugin.instance.getDataFolder(), "database/" + fileName);
     
      // get data
      Object object; try (ObjectInputStream input = new ObjectInputStream(new FileInputStream(file))) {
          object = input.readObject();
      } catch (Exception e) {
          // An unreadable data file is reported and kept aside, so the next save does not overwrite it.
          if (file.exists()) {
              e.printStackTrace();
              file.renameTo(new File(file.getPath() + ".broken"));
          }
          return null;
      }
     
      return object;
  }

  /** restore party data */
  public static void restorePartyData() {
      // restore data
      if (!data.isEmpty()) {
          PartyDataStore.partyNames         = (HashMap) data.get("nameParty");
          PartyDataStore.memberRanks        = (HashMap) data.get("memberParty");
          PartyDataStore.applications       = (HashMap) data.get("applicant");
          PartyDataStore.partyExp           = (HashMap) data.get("expParty");
          PartyDataStore.partyLevels        = (HashMap) data.get("levelParty");
          PartyDataStore.playerParties      = (HashMap) data.get("playerParty");
          PartyDataStore.invitations        = (HashMap) data.get("partyInvitation");
      }
  }

  /** save plugin data */
  public static void saveData() {
      data.put("nameParty",             PartyDataStore.partyNames);
      data.put("memberParty",           PartyDataStore.memberRanks);
      data.put("applicant",             PartyDataStore.applications);
      data.put("expParty",              PartyDataStore.partyExp);
      data.put("levelParty",            PartyDataStore.partyLevels);
      data.put("playerParty",           PartyDataStore.playerParties);
      data.put("partyInvitation",       PartyDataStore.invitations);
  }

  // ^ Data management ^ --------------------------------------------------------------------------

}
