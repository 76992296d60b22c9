// Stand-in for the Bukkit API (Minecraft server host): what can shoot a projectile.
package org.bukkit.projectiles;

public interface ProjectileSource {
}
