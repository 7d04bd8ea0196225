// Stand-in for the Bukkit API of a Minecraft server, not the real one: a block of the world; a
// sign post carries a sign as its state.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {

	private final Material type;
	private final BlockState state;

	public Block(Material type) {
		this.type = type;
		this.state = type == Material.SIGN_POST ? new Sign() : new BlockState();
	}

	public Material getType() {
		return type;
	}

	public BlockState getState() {
		return state;
	}
}
