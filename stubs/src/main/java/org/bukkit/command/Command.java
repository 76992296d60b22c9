// Stand-in for the Bukkit API (Minecraft server host): a command's name, usage and permission.
package org.bukkit.command;

public class Command {
	private final String name;
	/**
	 * Starts empty in this stub, whereas Bukkit's Command(String) sets the usage to a slash
	 * followed by the name.
	 */
	private String usage = "";
	private String permission;
	private String permissionMessage;

	protected Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getUsage() {
		return usage;
	}

	public Command setUsage(String usage) {
		this.usage = usage == null ? "" : usage;
		return this;
	}

	public String getPermission() {
		return permission;
	}

	public void setPermission(String permission) {
		this.permission = permission;
	}

	public String getPermissionMessage() {
		return permissionMessage;
	}

	public Command setPermissionMessage(String message) {
		permissionMessage = message;
		return this;
	}
}
