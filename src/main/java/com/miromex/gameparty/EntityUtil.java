/*
 * Tests whether an entity is a LivingEntity; null gives false, since instanceof rejects null.
 */
package com.miromex.gameparty;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;

public final class EntityUtil {

	public static boolean isLivingEntity(Entity entity) {
		if(entity instanceof LivingEntity) return true;
		else return false;
	}
	
}
