// Stand-in for Bukkit's Entity: here only players are entities.
package org.bukkit.entity;

public abstract class Entity {
	public abstract EntityType getType();
}
