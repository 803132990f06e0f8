/*
 * Fills the static messages map key by key from the i18n.Messages bundles, colorizing each value
 * with ChatUtil before storing it.
 */
package com.miromex.gameparty;

import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;

public final class MessageLoader {
	
	/**
	 * The map is never cleared, so loading again overwrites existing keys and keeps the rest.
	 */
	public static HashMap<String, String> messages = new HashMap<>();
	
    public static void loadMessages() {
        Locale locale = new Locale("en");
        ResourceBundle messagesEnglish = ResourceBundle.getBundle("i18n.Messages", locale);
        // Keys come from the bundle for the JVM default locale; for each key, the English bundle's
        // text is used when it has that key.
        ResourceBundle messagesCustom = ResourceBundle.getBundle("i18n.Messages");
        
        // Read default first
        for (String key : messagesCustom.keySet()) {
        	String defaultMessage = ChatUtil.colorize(messagesCustom.getString(key));
        	// Then read ours
        	if(messagesEnglish.containsKey(key)) {
        		String ourMessage = ChatUtil.colorize(messagesEnglish.getString(key));
        		messages.put(key, ourMessage);
        	}
        	else {
        		messages.put(key, defaultMessage);
        	}
        }
        
    }
	
}
