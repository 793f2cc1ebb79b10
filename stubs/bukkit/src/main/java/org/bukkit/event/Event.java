// Stand-in for Bukkit's Event: every stand-in event can be cancelled, and the server prints each one it fires.
package org.bukkit.event;

public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	public String getEventName() {
		return getClass().getSimpleName();
	}
}
