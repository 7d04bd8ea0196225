// Stand-in for the Bukkit API of a Minecraft server, not the real one: what a block holds beside
// its material.
package org.bukkit.block;

public class BlockState {
}
